/*
 * Shows the product types from ProductViewModel's state in a bottom sheet that has its own small
 * navigation host, with a list route and an info route. A product click closes the sheet and hands
 * off to the activity's navigation, the home view model or a booking. An info click first stores
 * the type in skType, and the info content then reads it back, so that field must be set before
 * the info route draws.
 */
package com.daltavo.skedway.ui.widget

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ComposeView
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import androidx.navigation.findNavController
import com.daltavo.skedway.R
import com.daltavo.skedway.app.extension.getAuthToken
import com.daltavo.skedway.app.extension.goToBooking
import com.daltavo.skedway.base.AnalyticsText
import com.daltavo.skedway.base.BaseBottomSheet
import com.daltavo.skedway.model.NewHomeViewModel
import com.daltavo.skedway.model.ProductViewModel
import com.daltavo.skedway.model.entity.CompanyPlanProduct
import com.daltavo.skedway.model.entity.SkType
import com.daltavo.skedway.ui.compose.features.products.ProductInfoScreen
import com.daltavo.skedway.ui.compose.features.products.ProductUiState
import com.daltavo.skedway.ui.compose.features.products.ProductsSectionFindScreen
import com.daltavo.skedway.ui.compose.routes.ProductRoutes
import com.daltavo.skedway.ui.features.home.MainFragmentDirections
import com.daltavo.skedway.utils.Analytics
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/** The classic home's products button: the company's bookable products (and extras), each opening its booking. */
class ProductPlanDialog : BaseBottomSheet() {

    private val productViewModel: ProductViewModel by viewModel()
    /**
     * homeViewModel is activity-scoped, so a survey request made after the sheet is dismissed
     * still has a live model.
     */
    private val homeViewModel: NewHomeViewModel by activityViewModel()
    /**
     * Unset until an info click; reading it earlier throws, and ProductPlanInfoContent turns that
     * into null.
     */
    lateinit var skType: SkType

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            // The State itself, not its value, is handed down so that screens reading it recompose
            // when the view model emits.
            setContent { BindProductPlanFlow(productViewModel.uiState.collectAsState()) }
        }

    @Composable
    private fun BindProductPlanFlow(state: State<ProductUiState>) {
        val navController = rememberNavController()
        NavHost(navController, ProductRoutes.Home.routeName, builder = BindProductPlanFlowNavGraph(state, this, navController))
    }

    /** The printer is a destination of the classic home's graph, whose back arrow pops it; the health statement asks the company's survey, which the home shows; the others start their booking. */
    fun onProductClick(type: SkType) {
        // The activity is taken before dismiss(), and every later step goes through it rather than
        // through the closing sheet.
        val activity = requireActivity()
        dismiss()
        // Printer and survey ids are checked first; every other id, unknown ones included, goes to
        // goToBooking.
        if (type.id.toInt() == CompanyPlanProduct.ID_PRINTER) {
            Analytics.trackEvent(AnalyticsText.PRODUCT_PRINTER_CLICKED)
            activity.findNavController(R.id.nav_host_fragment).run {
                // Popping to mainFragment while keeping it puts the printer directly above the
                // main screen, whatever was stacked in between.
                popBackStack(R.id.mainFragment, false)
                navigate(MainFragmentDirections.toPrinterFragment())
            }
        } else if (type.id.toInt() == CompanyPlanProduct.ID_SURVEY) {
            Analytics.trackEvent(AnalyticsText.PRODUCT_HEALTH_STATEMENT_CLICKED)
            // With no auth token nothing is requested, and the sheet has already closed.
            activity.getAuthToken()?.let { homeViewModel.getSurvey(it) }
        } else activity.goToBooking(type)
    }

    companion object {
        fun open(context: AppCompatActivity) = ProductPlanDialog().show(context.supportFragmentManager, "ProductPlanDialog")
    }
}

/**
 * The info click sets skType before navigating; in the other order the info route could read an
 * old or unset value.
 */
@Composable
internal fun ProductPlanHomeContent(state: State<ProductUiState>, dialog: ProductPlanDialog, controller: NavHostController) =
    ProductsSectionFindScreen(
        productList = state.value.skTypes,
        onClick = { dialog.onProductClick(it) },
        onClickInfo = {
            Analytics.trackEvent(AnalyticsText.PRODUCT_INFO_CLICKED)
            dialog.skType = it
            controller.navigate(ProductRoutes.Info.routeName)
        },
    )

@Composable
internal fun ProductPlanInfoContent(dialog: ProductPlanDialog, controller: NavHostController) {
    val skType = runCatching { dialog.skType }.getOrNull()
    if (skType == null) {
        // A recreated dialog has no chosen product yet: go back to the list.
        LaunchedEffect(Unit) { controller.popBackStack() }
        // Nothing is drawn while the LaunchedEffect pops the route; it is keyed on Unit, so it
        // runs once per entry into composition.
        return
    }
    ProductInfoScreen(skType = skType, onCloseClick = { controller.popBackStack() })
}
