/*
 * Shows a Compose form for adding, updating or deleting a user's vehicle, driven by request-state
 * flows from VehicleViewModel. While each flow is in its init state, composition itself starts the
 * fetch or save, and later passes show a progress dialog, an error view or the result. The vehicle
 * config fills the type and color dropdowns through setupVehicleConfigFields. The bodywork list
 * loads only for type id 2. A save or delete sets a flag that composes SaveVehicle, and its
 * callback clears that flag and calls reloadRegister. Every exit goes through onBackPressed, which
 * calls reload on the view model before popping the back stack.
 */
package com.daltavo.skedway.ui.compose.features.vehicle

import android.content.Context
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.navigation.NavHostController
import com.daltavo.skedway.R
import com.daltavo.skedway.app.extension.getAuthToken
import com.daltavo.skedway.base.sk.SkRequestState
import com.daltavo.skedway.ui.compose.alerts.SkDialogVehicleState
import com.daltavo.skedway.ui.compose.components.SimpleToolbar
import com.daltavo.skedway.ui.compose.components.SkButtonRound
import com.daltavo.skedway.ui.compose.components.SkDialogProgress
import com.daltavo.skedway.ui.compose.components.SkDropdownMenu
import com.daltavo.skedway.ui.compose.components.SkErrorType
import com.daltavo.skedway.ui.compose.components.SkErrorView
import com.daltavo.skedway.ui.compose.components.SkTextField
import com.daltavo.skedway.ui.compose.theme.fireOpalDark
import com.daltavo.skedway.ui.compose.theme.interFontFamily
import com.daltavo.skedway.ui.compose.theme.mintDark
import com.daltavo.skedway.ui.compose.theme.seaGreenDark
import com.daltavo.skedway.ui.compose.utils.SkOnBackPressed
import com.daltavo.skedway.ui.features.vehicle.SkVehicle
import com.daltavo.skedway.ui.features.vehicle.SkVehicleConfig
import com.daltavo.skedway.ui.features.vehicle.VehicleViewModel

/**
 * The form works in edit mode when viewModel.selectedVehicle is non-null and in add mode
 * otherwise. The selected vehicle seeds the initial field values, switches the labels, locks the
 * plate field and shows the delete action.
 */
@Composable
fun RegisterVehicleView(
    navController: NavHostController,
    viewModel: VehicleViewModel
) {
    val context = LocalContext.current
    // Each collected state recomposes the screen when its flow emits, so the fetch and save
    // branches below run again on every emission.
    val configState by viewModel.configState.collectAsState()
    val bodyworkState by viewModel.bodyworkState.collectAsState()
    val addVehicleState by viewModel.addVehicleState.collectAsState()
    // This flag actually records whether the config has loaded. It is overwritten with the
    // helper's return value on every composition and gates the whole form.
    var shouldFetchConfig by remember { mutableStateOf(false) }
    // This flag only becomes true when the type dropdown picks id 2. It starts false even when
    // editing, which is why the bodywork check also looks at the selected vehicle's stored type.
    var bodyworkEnabled = remember { mutableStateOf(false) }

    // These lists are not remembered, so each composition starts them empty and the config helper
    // refills them. They cannot pile up duplicates, but they hold entries only during passes where
    // the config state is Success.
    val type: MutableList<Pair<Int, String>> = mutableListOf()
    val color: MutableList<Pair<Int, String>> = mutableListOf()

    val selectedVehicle = viewModel.selectedVehicle
    var addVehicle by remember { mutableStateOf(false) }
    // When true, the save request is sent with removed set, which turns the save into a deletion.
    // It also switches the result dialog's color and message.
    var excludeDialog by remember { mutableStateOf(false) }
    var showConfirmAlert by remember { mutableStateOf(false) }
    // An id of 0 means nothing is chosen yet. At save time, type and color fall back to the first
    // config entry, but bodywork is sent as 0.
    var vehicleType by remember { mutableStateOf(selectedVehicle?.vehicleTypeId ?: 0) }
    var vehicleBodywork by remember { mutableStateOf(selectedVehicle?.vehicleBodyworkId ?: 0) }
    var vehicleColor by remember { mutableStateOf(selectedVehicle?.vehicleColorId ?: 0) }
    var brandText by remember { mutableStateOf(selectedVehicle?.vehicleBrand ?: "") }
    var modelText by remember { mutableStateOf(selectedVehicle?.vehicleName ?: "") }
    var plateText by remember { mutableStateOf(selectedVehicle?.vehiclePlate ?: "") }
    // Each error holds a string resource id, or null when the field has no error.
    var brandError by remember { mutableStateOf<Int?>(null) }
    var modelError by remember { mutableStateOf<Int?>(null) }
    var plateError by remember { mutableStateOf<Int?>(null) }

    val keyboardController = LocalSoftwareKeyboardController.current
    val focusManager = LocalFocusManager.current

    val toolbarTitle = if (selectedVehicle == null) R.string.add_vehicle
    else R.string.update_vehicle

    Column(
        modifier = Modifier.verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        SimpleToolbar(stringResource(toolbarTitle)) {
            onBackPressed(viewModel, navController)
        }

        Column(
            modifier = Modifier
                .wrapContentHeight()
                .background(Color.White).padding(24.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            // This runs during composition on every pass. Success yields true and Error yields
            // false, while Init and Loading keep the previous value. For example, once the config
            // has loaded, a later Loading state keeps the form visible under the progress dialog.
            shouldFetchConfig = setupVehicleConfigFields(
                configState = configState,
                context = context,
                viewModel = viewModel,
                configFetched = shouldFetchConfig,
                type = type,
                color = color
            )

            if (shouldFetchConfig) {
                // Picking id 2 shows the bodywork menu, and any other id hides it unless the
                // edited vehicle is stored with type 2.
                SkDropdownMenu(
                    modifier = Modifier.padding(bottom = 8.dp),
                    label = stringResource(R.string.action_vehicles),
                    selectedItem = vehicleType,
                    listItems = type,
                    action = { selectedId ->
                        vehicleType = selectedId
                        bodyworkEnabled.value = selectedId == 2
                    }
                )

                // The blank check runs as the user types, so clearing the field shows the required
                // error at once. Next hides the keyboard and clears focus instead of moving to the
                // following field.
                SkTextField(
                    modifier = Modifier.padding(bottom = 8.dp),
                    label = stringResource(R.string.brand),
                    value = brandText,
                    updatedValue = {
                        brandText = it
                        brandError = if (it.isBlank()) R.string.error_field_required else null
                    },
                    keyboardType = KeyboardType.Text,
                    imeAction = ImeAction.Next,
                    keyboardActions = KeyboardActions(
                        onNext = {
                            keyboardController?.hide()
                            focusManager.clearFocus()
                        }
                    ),
                    errorMessage = brandError
                )

                // The second clause keeps the bodywork menu visible while editing a vehicle stored
                // as type 2. For example, switching such a vehicle to type 1 still shows the menu,
                // because the stored type is checked, not the current selection.
                if (bodyworkEnabled.value || selectedVehicle?.vehicleTypeId == 2) {
                    when (bodyworkState) {
                        is SkRequestState.SkStateInit -> {
                            // The fetch is triggered from composition while the state is Init,
                            // always with typeId 2. Without an auth token, nothing is requested or
                            // shown.
                            context.getAuthToken()?.let { authToken ->
                                viewModel.fetchVehicleBodywork(authToken, typeId = 2)
                            }
                        }

                        is SkRequestState.SkStateLoading -> {
                            SkDialogProgress()
                        }

                        is SkRequestState.SkStateError -> {
                            SkErrorView(type = (bodyworkState as SkRequestState.SkStateError).errorType)
                        }

                        is SkRequestState.SkStateSuccess -> {
                            val bodywork = (bodyworkState as SkRequestState.SkStateSuccess).data
                            val pairs = mutableListOf<Pair<Int, String>>()
                            // A null id maps to 0 and a null name maps to an empty label.
                            bodywork.forEach { pairs.add(Pair(it.id ?: 0, it.name.orEmpty())) }

                            SkDropdownMenu(
                                modifier = Modifier.padding(bottom = 8.dp),
                                label = stringResource(R.string.bodywork),
                                selectedItem = vehicleBodywork,
                                listItems = pairs,
                                action = { selectedId -> vehicleBodywork = selectedId }
                            )
                        }

                        else -> {
                            /* NO-OP */
                        }
                    }
                }

                SkTextField(
                    modifier = Modifier.padding(bottom = 8.dp),
                    label = stringResource(R.string.vehicle_model),
                    value = modelText,
                    updatedValue = {
                        modelText = it
                        modelError = if (it.isBlank()) R.string.error_field_required else null
                    },
                    keyboardType = KeyboardType.Text,
                    errorMessage = modelError,
                    imeAction = ImeAction.Done
                )

                SkDropdownMenu(
                    modifier = Modifier.padding(bottom = 8.dp),
                    label = stringResource(R.string.color),
                    selectedItem = vehicleColor,
                    listItems = color,
                    action = { selectedId -> vehicleColor = selectedId }
                )

                // The field shows the plate uppercased, while plateText keeps the text as entered,
                // and that stored text is what the save sends. Editing the plate is disabled when
                // updating an existing vehicle.
                SkTextField(
                    modifier = Modifier.padding(bottom = 8.dp),
                    label = stringResource(R.string.plate),
                    value = plateText.uppercase(),
                    updatedValue = {
                        plateText = it
                        plateError = if (it.isBlank()) R.string.error_field_required else null
                    },
                    keyboardType = KeyboardType.Text,
                    errorMessage = plateError,
                    imeAction = ImeAction.Done,
                    enabled = selectedVehicle == null,
                    allCaps = true
                )

                val buttonText =
                    if (selectedVehicle != null) R.string.update_vehicle else R.string.action_save

                // The checks run in order and flag only the first blank field. For example, if
                // brand and model are both blank, only the brand error is set on this tap. Passing
                // clears the delete flag, so the request is a plain register or update.
                SkButtonRound(
                    text = buttonText, action = {
                        if (brandText.isBlank()) {
                            brandError = R.string.error_field_required
                        } else if (modelText.isBlank()) {
                            modelError = R.string.error_field_required
                        } else if (plateText.isBlank()) {
                            plateError = R.string.error_field_required
                        } else {
                            excludeDialog = false
                            addVehicle = true
                        }
                    }, verticalPaddingValues = 32.dp
                )

                // The delete action appears only in edit mode and uses the same validation, but it
                // opens a confirmation instead of saving directly.
                selectedVehicle?.let {
                    TextButton(
                        onClick = {
                            if (brandText.isBlank()) {
                                brandError = R.string.error_field_required
                            } else if (modelText.isBlank()) {
                                modelError = R.string.error_field_required
                            } else if (plateText.isBlank()) {
                                plateError = R.string.error_field_required
                            } else {
                                showConfirmAlert = true
                            }
                        },
                        content = {
                            Text(text = stringResource(R.string.action_delete))
                        })
                }

                // While this flag is true, SaveVehicle stays composed and drives the save request.
                // Only its callback or the dialog's No button clears it.
                if (addVehicle) {
                    // Writing state here during composition triggers another pass. For example, if
                    // no type was picked and the config lists types, the first pair's id is used.
                    if (type.size > 0 && vehicleType == 0) {
                        vehicleType = type.first().first
                    }

                    if (color.size > 0 && vehicleColor == 0) {
                        vehicleColor = color.first().first
                    }

                    SaveVehicle(
                        vehicleState = addVehicleState,
                        context = context,
                        viewModel = viewModel,
                        vehicle = SkVehicle(
                            vehicleBrand = brandText,
                            vehicleName = modelText,
                            vehicleColorId = vehicleColor,
                            vehicleTypeId = vehicleType,
                            vehicleBodyworkId = vehicleBodywork,
                            vehiclePlate = plateText,
                            removed = excludeDialog
                        ),
                        excludeDialog = excludeDialog,
                        navController = navController,
                        callback = {
                            addVehicle = false
                            viewModel.reloadRegister()
                        })
                }

                // Yes starts the save with excludeDialog set, so the request marks the vehicle
                // removed. No resets all three flags. The empty dismiss handler means tapping
                // outside does not close the dialog.
                if (showConfirmAlert) {
                    AlertDialog(
                        onDismissRequest = { },
                        confirmButton = {
                            TextButton(
                                onClick = {
                                    excludeDialog = true
                                    addVehicle = true
                                    showConfirmAlert = false
                                },
                                content = {
                                    Text(text = stringResource(R.string.yes).uppercase())
                                })
                        },
                        dismissButton = {
                            TextButton(onClick = {
                                excludeDialog = false
                                addVehicle = false
                                showConfirmAlert = false
                            }, content = {
                                Text(text = stringResource(R.string.no).uppercase())
                            })
                        },
                        title = { Text(text = stringResource(R.string.delete_vehicle).uppercase()) },
                        text = { Text(text = stringResource(R.string.exclude_vehicle_message)) },
                    )
                }

                // System back takes the same path as the toolbar back arrow.
                SkOnBackPressed {
                    onBackPressed(viewModel, navController)
                }
            }
        }
    }
}

// Fills the type and color lists from the loaded config; returns whether the config is available.
@Composable
private fun ColumnScope.setupVehicleConfigFields(
    configState: SkRequestState<SkVehicleConfig>,
    context: Context,
    viewModel: VehicleViewModel,
    configFetched: Boolean,
    type: MutableList<Pair<Int, String>>,
    color: MutableList<Pair<Int, String>>
): Boolean {
    // Starting from the caller's previous value lets Init, Loading and any other state return it
    // unchanged.
    var fetchDone = configFetched

    when (configState) {
        is SkRequestState.SkStateInit -> {
            // With a token, the config is requested. The elvis branch shows a generic error view
            // when no token is available.
            context.getAuthToken()?.let {
                viewModel.fetchVehicleConfig(authToken = it)
            } ?: SkErrorView(type = SkErrorType.GenericError)
        }

        is SkRequestState.SkStateLoading -> {
            SkDialogProgress()
        }

        is SkRequestState.SkStateSuccess -> {
            // The config is marked available before the lists are filled, so the form shows even
            // when both lists come back null and stay empty.
            fetchDone = true
            // A null type list leaves the dropdown empty. Null ids become 0 and null names become
            // empty labels.
            configState.data.type?.let { vehicleTypes ->
                vehicleTypes.forEach {
                    type.add(
                        Pair(
                            it.id ?: 0,
                            it.name.orEmpty()
                        )
                    )
                }
            }

            configState.data.color?.let { vehicleColors ->
                vehicleColors.forEach {
                    color.add(
                        Pair(
                            it.id ?: 0,
                            it.name.orEmpty()
                        )
                    )
                }
            }

        }

        is SkRequestState.SkStateError -> {
            // Returning false on error hides the whole form, leaving only the error view under the
            // toolbar.
            fetchDone = false
            SkErrorView(type = configState.errorType)
        }

        else -> {
            /* NO-OP */
        }
    }

    return fetchDone
}

/**
 * Runs one save request through its states. Init sends addUserVehicle from composition, which does
 * nothing without a token. Loading shows progress, Success shows a result dialog, and Error shows
 * an error dialog with OK. Both dialogs call the callback, which the caller uses to stop composing
 * this function.
 */
@Composable
private fun SaveVehicle(
    vehicleState: SkRequestState<Unit>,
    context: Context,
    viewModel: VehicleViewModel,
    vehicle: SkVehicle,
    excludeDialog: Boolean,
    navController: NavHostController,
    callback: () -> Unit
) {
    // In the error state this flag is set true on every pass. OK sets it false, but the dialog
    // only goes away because the callback makes the caller stop composing SaveVehicle.
    var openDialog = remember { mutableStateOf(false) }

    when (vehicleState) {
        is SkRequestState.SkStateInit -> {
            context.getAuthToken()?.let {
                viewModel.addUserVehicle(authToken = it, skVehicle = vehicle)
            }
        }

        is SkRequestState.SkStateLoading -> {
            SkDialogProgress()
        }

        is SkRequestState.SkStateSuccess -> {
            // The deletion result uses the fire-opal color and the excluded message, and a
            // register or update uses mint with the registered message.
            SkDialogVehicleState(
                iconBackgroundColor = if (excludeDialog) fireOpalDark else mintDark,
                msg = if (excludeDialog) R.string.vehicle_excluded else R.string.vehicle_registered
            ) {
                // The form stays composed while it leaves: take the save back first, or the reload sends it again
                callback()
                // The screen then leaves through the same path as a back press, which calls reload
                // before popping.
                onBackPressed(viewModel, navController)
            }
        }

        is SkRequestState.SkStateError -> {
            openDialog.value = true


            if (openDialog.value) {
                // The empty dismiss handler keeps the dialog open until OK is pressed.
                Dialog(onDismissRequest = { }) {
                    Surface(
                        shape = RoundedCornerShape(16.dp),
                        color = Color.White,
                    ) {
                        Column(
                            modifier = Modifier.padding(24.dp),
                            horizontalAlignment = Alignment.CenterHorizontally,
                            verticalArrangement = Arrangement.Center
                        ) {
                            Icon(
                                painter = painterResource(id = R.drawable.ic_warn),
                                contentDescription = null,
                                modifier = Modifier.padding(bottom = 8.dp)
                            )

                            Text(
                                text = stringResource(R.string.generic_error_message_title),
                                fontFamily = interFontFamily,
                                fontSize = 24.sp
                            )

                            Text(
                                text = stringResource(R.string.generic_error_message_body),
                                fontFamily = interFontFamily,
                                fontSize = 16.sp,
                                textAlign = TextAlign.Center,
                                modifier = Modifier.padding(top = 8.dp, bottom = 16.dp)
                            )

                            // OK hides this dialog and runs the caller's callback, which ends the
                            // attempt and calls reloadRegister. The user stays on the form and can
                            // try again.
                            Button(
                                onClick = {
                                    openDialog.value = false
                                    callback.invoke()
                                },
                                border = BorderStroke(1.dp, color = seaGreenDark),
                                modifier = Modifier.wrapContentWidth(),
                                shape = RoundedCornerShape(10.dp),
                                colors = ButtonDefaults.buttonColors(contentColor = seaGreenDark)
                            ) {
                                Text(
                                    text = stringResource(R.string.ok).uppercase(),
                                    fontFamily = interFontFamily,
                                    fontWeight = FontWeight.Bold,
                                    fontSize = 16.sp
                                )
                            }
                        }
                    }
                }
            }
        }

        else -> {
            /* NO-OP */
        }
    }
}

/**
 * Shared by the toolbar, the system back and the success dialog. It calls reload on the view model
 * while this screen is still on the back stack, then pops it.
 */
private fun onBackPressed(viewModel: VehicleViewModel, navController: NavHostController) {
    viewModel.reload()
    navController.popBackStack()
}
