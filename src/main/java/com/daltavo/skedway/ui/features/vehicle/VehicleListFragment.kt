/*
 * Hosts a Compose navigation flow that moves between the vehicle list and vehicle registration
 * screens, handing both the same Koin-provided view model. When attached, it keeps the host
 * activity if that activity implements BottomNavigationInterface. It hides that bottom bar once
 * the view is created and shows it again only in onDestroy.
 */
package com.daltavo.skedway.ui.features.vehicle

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
import com.daltavo.skedway.ui.compose.features.vehicle.RegisterVehicleView
import com.daltavo.skedway.ui.compose.features.vehicle.VehicleListView
import com.daltavo.skedway.ui.compose.routes.VehiclesRoutes
import com.daltavo.skedway.ui.compose.theme.mintCool
import com.daltavo.skedway.ui.features.home.BottomNavigationInterface
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import org.koin.androidx.compose.koinViewModel

class VehicleListFragment : Fragment() {

  companion object {
    fun newInstance(): VehicleListFragment {
      return VehicleListFragment()
    }
  }

  /**
   * Null when the host activity does not implement the interface, which makes both hide and show
   * no-ops.
   */
  private var bottomNavInterface: BottomNavigationInterface? = null

  override fun onViewCreated(
    view: View,
    savedInstanceState: Bundle?
  ) {
    super.onViewCreated(view, savedInstanceState)
    bottomNavInterface?.hide()
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ) = ComposeView(requireContext()).apply {
    setContent {
      BindVehicleListFlow()
    }
  }

  override fun onDestroy() {
    super.onDestroy()
    bottomNavInterface?.show()
  }

  override fun onAttach(context: Context) {
    super.onAttach(context)
    // The safe cast yields null instead of throwing for other activities.
    bottomNavInterface = activity as? BottomNavigationInterface
  }

  /**
   * The view model is resolved once per composition and passed to both destinations, so the list
   * and register screens share one instance.
   */
  @Composable
  fun BindVehicleListFlow(
    viewModel: VehicleViewModel = koinViewModel()
  ) {
    val navController = rememberNavController()
    val systemUiController = rememberSystemUiController()
    // Runs on every recomposition; the true argument requests dark status bar icons over the
    // mintCool color.
    systemUiController.setStatusBarColor(mintCool, true)
    Column(
      modifier = Modifier.fillMaxSize(),
      verticalArrangement = Arrangement.Top,
      horizontalAlignment = Alignment.Start
    ) {
      // The flow always opens on the list route, and the remembered controller keeps its back
      // stack across recompositions.
      NavHost(navController = navController, startDestination = VehiclesRoutes.List.routeName) {
        composable(VehiclesRoutes.List.routeName) {
          VehicleListView(navController, viewModel)
        }
        composable(VehiclesRoutes.Register.routeName) {
          RegisterVehicleView(navController, viewModel)
        }
      }
    }
  }
}
