/*
 * Builds the navigation graph for a setup flow that starts at a home screen and moves forward
 * through network config, barcode scan, QR code scan and enrollment. Each screen gets lambdas that
 * call navigation helpers on the shared controller, so the Wi-Fi SSID and password entered early
 * are carried forward and later screens add the barcode, SMS-notify flag and default service. Back
 * actions mostly pop the controller's stack.
 */
package com.daltavo.skedway.navigation.availconfig

import android.app.Activity
import android.content.Context
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally

@Composable
fun AvailConfigNavHost(
    context: Context,
    navController: NavHostController,
) {

    // Dispatcher used to handle the back press from the home screen
    val onBackPressedDispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher

    // Forward navigation slides the new screen in from the right and the old one out to the left,
    // each by a fixed 1000 pixels plus a fade; popping mirrors this.
    NavHost(
        navController = navController,
        startDestination = "availConfigHome",
        enterTransition = {
            slideInHorizontally(initialOffsetX = { width -> 1000 }) + fadeIn()
        },
        exitTransition = {
            slideOutHorizontally(targetOffsetX = { width -> -1000 }) + fadeOut()
        },
        popEnterTransition = {
            slideInHorizontally(initialOffsetX = { width -> -1000 }) + fadeIn()
        },
        popExitTransition = {
            slideOutHorizontally(targetOffsetX = { width -> 1000 }) + fadeOut()
        },
    ) {
        // As the start destination, home hands back presses to the activity's dispatcher instead
        // of the nav stack; with no dispatcher owner the safe call makes this a no-op.
        availConfigHomeScreen(
            context = context,
            onNavigateToNetworkConfig = {
                navController.navigateToNetworkConfigScreen()
            },
            onPopBackStack = {
                onBackPressedDispatcher?.onBackPressed()
            },
        )
        networkConfigScreen(
            context = context,
            onNavigateToBarcodeScan = { ssid, password ->
                navController.navigateToBarcodeScanScreen(ssid, password)
            },
            onPopBackStack = {
                navController.popBackStack()
            },
        )
        barcodeScanScreen(
            context = context,
            onNavigateToQrCodeScan = { ssid, password, barcode ->
                navController.navigateToQrCodeScanScreen(ssid, password, barcode)
            },
            onPopBackStack = {
                navController.popBackStack()
            }
        )
        // Adds the SMS-notify flag and default service to the values passed along.
        qrCodeScanScreen(
            context = context,
            onNavigateToEnroll = { ssid, password, barcode, smsNotify, defaultService ->
                navController.navigateToAvailEnrollScreen(ssid, password, barcode, smsNotify, defaultService)
            },
            onPopBackStack = {
                navController.popBackStack()
            }
        )
        // Re-enrolling returns to barcode scan with only SSID and password, while viewing the list
        // finishes the host activity.
        availEnrollScreen(
            context = context,
            onNavigationToEnrollScreen = { ssid, password ->
                navController.navigateToBarcodeScanScreen(ssid, password)
            },

            onBackPress = {
                navController.popBackStack()
            },

            onViewListAction = {
                (context as Activity).finish()
            }
        )
    }
}
