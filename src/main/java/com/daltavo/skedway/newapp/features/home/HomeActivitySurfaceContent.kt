/*
 * Renders the home screen inside a Material 3 Surface. It maps the current navigation route to the
 * highlighted bottom-bar item and logs an analytics event for some routes. It then passes the
 * selection, navigation actions and nav host content to SkedwayApp. The selection and the tracking
 * are recomputed only when the destination changes.
 */
package com.daltavo.skedway.newapp.features.home

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.navigation.NavDestination
import androidx.navigation.NavHostController
import com.daltavo.skedway.base.AnalyticsText
import com.daltavo.skedway.ui.compose.components.BottomAppBarItem
import com.daltavo.skedway.utils.Analytics

internal class HomeActivitySurfaceContent(
    private val currentDestination: NavDestination?,
    private val navController: NavHostController
) {
    @Composable
    internal fun Content() {
        Surface {
            val selectedBottomBarItem =
                remember(currentDestination) {
                    // A null destination or an unrecognised route falls back to Home, and neither
                    // Home case logs an event.
                    mutableStateOf(
                        when (currentDestination?.route) {
                            "home" -> BottomAppBarItem.Home
                            "catalog" -> {
                                Analytics.trackEvent(AnalyticsText.CatalogBookingStarted)
                                BottomAppBarItem.Catalog
                            }

                            "reservations" -> {
                                Analytics.trackEvent(AnalyticsText.BookingsScreenAccessed)
                                BottomAppBarItem.Bookings
                            }

                            "utilitiesRoute" -> {
                                Analytics.trackEvent(AnalyticsText.UtilitiesMenuClicked)
                                BottomAppBarItem.Utilities
                            }

                            "qrCodeCenterRoute" -> {
                                Analytics.trackEvent(AnalyticsText.QrCodeCenterAccessed)
                                BottomAppBarItem.QrCode
                            }

                            else -> BottomAppBarItem.Home
                        }
                    )
                }
            // The last argument is true only for home, reservations, utilitiesRoute and
            // qrCodeCenterRoute; "catalog" and any other route give false, even though catalog
            // still selects a bar item.
            SkedwayApp(
                selectedBottomBarItem.value,
                NavigateItemAction(
                    navController = navController
                ),
                OpenCatalogAction(
                    navController = navController
                ),
                false,
                currentDestination?.route in listOf(
                    "home",
                    "reservations",
                    "utilitiesRoute",
                    "qrCodeCenterRoute"
                )
            ) {
                SkedwayNavHostContent(navController = navController)
            }
        }
    }
}
