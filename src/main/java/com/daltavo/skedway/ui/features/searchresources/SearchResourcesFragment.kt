/*
 * Shows a Compose list of product types inside a fragment, and sends each tap either to another
 * fragment through the fragment's navigation graph or to an info page in an inner NavHost. The
 * info action stores the chosen type in skType, and the Info route then reads it from there.
 * skType is saved as its id and rebuilt in onCreateView, so the Info route still has a type after
 * the fragment is recreated. The activity's bottom navigation, found in onAttach, is shown on the
 * list, hidden on the info page and shown again when the fragment is destroyed.
 */
package com.daltavo.skedway.ui.features.searchresources

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.fragment.findNavController
import com.daltavo.skedway.base.AnalyticsText
import com.daltavo.skedway.content.SkedwayPreferences
import com.daltavo.skedway.model.entity.SkType
import com.daltavo.skedway.ui.compose.features.products.ProductInfoScreen
import com.daltavo.skedway.ui.compose.features.products.ProductsSectionFindScreen
import com.daltavo.skedway.ui.compose.routes.ProductRoutes
import com.daltavo.skedway.ui.features.home.BottomNavigationInterface
import com.daltavo.skedway.utils.Analytics
import com.daltavo.skedway.utils.SkUtils

class SearchResourcesFragment : Fragment() {

    /**
     * Null when the host activity does not implement BottomNavigationInterface, and every call
     * uses ?., so showing and hiding are then skipped.
     */
    private var bottomNavInterface: BottomNavigationInterface? = null
    /**
     * Set only by the info action or by restoring saved state, and it must be set before the Info
     * route reads it.
     */
    private lateinit var skType: SkType


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Restores the type before setContent, so the Info route can read skType when it is
        // composed again.
        savedInstanceState?.let {
            if (it.containsKey("skTypeId")) {
                skType = SkUtils.getProductTypeBy(requireContext(), it.getInt("skTypeId"))
            }
        }
        return ComposeView(requireContext()).apply {
            setContent {
                BindFindFlow()
            }
        }
    }

    @Composable
    fun BindFindFlow() {
        // Drives only the inner Home/Info graph, unlike findNavController in setupNavigation,
        // which leaves this fragment.
        val navController = rememberNavController()

        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            NavHost(
                navController = navController,
                startDestination = ProductRoutes.Home.routeName
            ) {
                composable(ProductRoutes.Home.routeName) {
                    // Called during composition, so it runs again on each recomposition of this
                    // route.
                    bottomNavInterface?.show()
                    // The list is rebuilt from preferences each time Home composes.
                    ProductsSectionFindScreen(
                        productList = getProductSearchResourceList(requireContext()),
                        onClick = { selectedProductType ->
                            setupNavigation(selectedProductType.id.toInt())
                        },
                        onClickInfo = { selectedProductType ->
                            skType = selectedProductType
                            navController.navigate(ProductRoutes.Info.routeName)
                        },
                        productOnboarding = false
                    )
                }

                composable(ProductRoutes.Info.routeName) {
                    bottomNavInterface?.hide()
                    ProductInfoScreen(
                        skType = skType,
                        onCloseClick = { navController.popBackStack() },
                    )
                }
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        bottomNavInterface = activity as? BottomNavigationInterface
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Reading an uninitialized lateinit throws, so no key is written when no type was ever
        // chosen, and onCreateView then skips restoring.
        if (::skType.isInitialized) {
            outState.putInt("skTypeId", skType.id.toInt())
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Keeps the bar from staying hidden if the fragment is destroyed while the Info page is
        // showing.
        bottomNavInterface?.show()
    }

    /**
     * Type 42 always comes first, and the others follow in a fixed order, each only when its
     * preference flag is set. For example, with only the desk flag set, the result is [42, 44].
     */
    private fun getProductSearchResourceList(context: Context): List<SkType>{
        val optionsList = mutableListOf<SkType>(
            SkUtils.getProductTypeBy(context, 42)
        )

        val sharedPreferences = SkedwayPreferences.getInstance(context)
        if (sharedPreferences.hasProductNearbyBooking()) {
            optionsList.add(SkUtils.getProductTypeBy(context, 35))
        }

        if (sharedPreferences.hasProductGroupOfFriends()) {
            optionsList.add(SkUtils.getProductTypeBy(context, 43))
        }

        if (sharedPreferences.hasProductDesk()) {
            optionsList.add(SkUtils.getProductTypeBy(context, 44))
        }

        return optionsList
    }

    /**
     * Ids that match no branch do nothing. Only ids 43 and 35 log an analytics event before
     * navigating.
     */
    private fun setupNavigation(baseType: Int){
        when (baseType) {
            42 -> {
                findNavController().navigate(SearchResourcesFragmentDirections.toReservationsFragment())
            }
            43->{
                Analytics.trackEvent(AnalyticsText.PRODUCT_WORKING_GROUPS_CLICKED)
                findNavController().navigate(SearchResourcesFragmentDirections.toMyGroupsFragment())
            }
            44->{
                findNavController().navigate(SearchResourcesFragmentDirections.toHistoryAndGoalsFragment())
            }
            35->{
                Analytics.trackEvent(AnalyticsText.PRODUCT_NEARBY_BOOKING_CLICKED)
                findNavController().navigate(SearchResourcesFragmentDirections.toNearbyFragment())
            }
        }
    }
}
