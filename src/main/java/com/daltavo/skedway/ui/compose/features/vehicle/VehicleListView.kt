/*
 * Draws the vehicle list screen: a scaffold with a top bar, an add button and a body driven by the
 * view model's userVehiclesState flow. The body collects that state, and the state alone picks
 * what is drawn. Init starts a fetch with the stored auth token, loading shows a spinner, success
 * shows one card per vehicle, and error shows an error view. Tapping a card stores that vehicle in
 * the view model's selectedVehicle before opening the same register route the add button uses, so
 * the selection stays on the shared view model when that route opens.
 */
package com.daltavo.skedway.ui.compose.features.vehicle

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.FloatingActionButton
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import com.daltavo.skedway.R
import com.daltavo.skedway.app.extension.getAuthToken
import com.daltavo.skedway.base.sk.SkRequestState
import com.daltavo.skedway.ui.compose.components.SkErrorType
import com.daltavo.skedway.ui.compose.components.SkErrorView
import com.daltavo.skedway.ui.compose.components.SkVehicleCard
import com.daltavo.skedway.ui.compose.routes.VehiclesRoutes
import com.daltavo.skedway.ui.compose.theme.greenCadet
import com.daltavo.skedway.ui.compose.theme.greyBg
import com.daltavo.skedway.ui.compose.theme.greyDark
import com.daltavo.skedway.ui.compose.theme.mintBlack
import com.daltavo.skedway.ui.features.vehicle.VehicleViewModel
import com.daltavo.skedway.ui.theme.fontManrope

@Composable
fun VehicleListView(navController: NavHostController, viewModel: VehicleViewModel) {
    Scaffold(
        topBar = { TopBar() },
        floatingActionButton = { FAB(navController) }
    ) {
        it.calculateBottomPadding()
        Body(navController, viewModel)
    }
}


@Composable
fun FAB(navController: NavHostController) {
    // This is the material (not material3) button, which is why its colour is set through
    // backgroundColor.
    FloatingActionButton(
        onClick = { navController.navigate(VehiclesRoutes.Register.routeName) },
        backgroundColor = greenCadet
    ) {
        AppIcons.Add()
    }
}

@Composable
fun Body(navController: NavHostController, viewModel: VehicleViewModel) {
    val context = LocalContext.current

    // Each new state from the flow recomposes Body, so the values below and the when block are
    // worked out again for every emission.
    val userVehicleState by viewModel.userVehiclesState.collectAsState()
    // Both follow the request's state: written during composition they would recompose it without end
    val noVehicleRegistered = (userVehicleState as? SkRequestState.SkStateSuccess)?.data?.isEmpty() == true
    // Center is used for loading or an empty success so the spinner or the empty text sits
    // mid-screen. For example, data = [] gives noVehicleRegistered = true and Center, while a list
    // of three vehicles gives Top.
    val columnVerticalArrangement: Arrangement.Vertical =
        if (userVehicleState is SkRequestState.SkStateLoading || noVehicleRegistered) Arrangement.Center else Arrangement.Top

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(greyBg)
            .padding(top = 40.dp),
        verticalArrangement = columnVerticalArrangement,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        when (val request = userVehicleState) {
            is SkRequestState.SkStateInit -> {
                // With a token the fetch starts here, and the states it emits recompose this
                // block. Without a token no fetch is made and a generic error is shown instead.
                val token = context.getAuthToken()
                token?.let {
                    viewModel.fetchUserVehicles(token)
                } ?: run {
                    SkErrorView(SkErrorType.GenericError)
                }
            }

            is SkRequestState.SkStateLoading -> {
                // This sits centred because the loading state switched the column to
                // Arrangement.Center.
                CircularProgressIndicator(
                    color = mintBlack
                )
            }

            is SkRequestState.SkStateSuccess -> {
                val vehiclesToShow = request.data
                LazyColumn(
                    modifier = Modifier.fillMaxWidth(),
                    contentPadding = PaddingValues(horizontal = 24.dp, vertical = 24.dp),
                    verticalArrangement = Arrangement.spacedBy(16.dp)
                ) {
                    // Each click lambda captures its own skVehicle, so selectedVehicle is set to
                    // the tapped vehicle and not to the last one in the list.
                    items(vehiclesToShow) { skVehicle ->
                        val onVehicleListDetailsClick: () -> Unit = {
                            viewModel.selectedVehicle = skVehicle
                            navController.navigate(VehiclesRoutes.Register.routeName)
                        }
                        // The card takes the click lambda built just above.
                        SkVehicleCard(skVehicle, onVehicleListDetailsClick)

                    }
                }
            }

            is SkRequestState.SkStateError -> {
                // print error
                SkErrorView(type = request.errorType)
            }

            else -> {}
        }

        // An empty success list gives the LazyColumn nothing to draw, so this text is the only
        // visible content there. It is also centred by the Center arrangement.
        if (noVehicleRegistered) {
            Text(
                text = stringResource(id = R.string.no_vehicle_registered),
                modifier = Modifier.padding(24.dp),
                color = greyDark,
                fontSize = 20.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = fontManrope,
                textAlign = TextAlign.Center
            )
        }
    }
}
