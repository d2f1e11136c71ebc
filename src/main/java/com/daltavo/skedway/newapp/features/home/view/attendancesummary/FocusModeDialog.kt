/*
 * Offers focus-mode durations and turns the user's choice into an activation request. The list
 * comes from FocusModeDuration.getFocusModeDuration, using the booking's end date. Each item's end
 * time comes from getFocusEndDateTime. Whether the dialog shows is decided by FocusModeUiState,
 * while FocusModeSwitchState.rollbackSwitchState is a shared flag set here when the user backs
 * out.
 */
package com.daltavo.skedway.newapp.features.home.view.attendancesummary

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import com.daltavo.skedway.R
import com.daltavo.skedway.newapp.features.home.model.FocusModeDuration
import com.daltavo.skedway.newapp.features.home.model.FocusModeRequest
import com.daltavo.skedway.newapp.features.home.model.SchedulingToday
import com.daltavo.skedway.newapp.features.home.state.FocusModeSwitchState
import com.daltavo.skedway.newapp.features.home.state.FocusModeUiState
import com.daltavo.skedway.newapp.features.home.view.attendancesummary.components.FocusModeDialogItem

// Asked when the focus switch is turned on: how long the desk's presence sensor stays in focus mode.
// Dismissing it turns the switch back.
@Composable
fun FocusModeDialog(
    focusModeUiState: FocusModeUiState,
    homeScheduling: SchedulingToday,
    onSetFocusModeTime: (FocusModeRequest?) -> Unit,
) {
    if (!focusModeUiState.showFocusModeDialog) return
    // Without an asset in today's booking there is no id for the request, so nothing is shown and
    // the visibility flag is left as it is.
    val assetId = homeScheduling.userAsset?.id ?: return
    // A tap outside or the back key hides the dialog and also sets the rollback flag. Picking a
    // duration only hides it.
    Dialog(onDismissRequest = {
        focusModeUiState.onShowFocusModeDialogChange(false)
        FocusModeSwitchState.rollbackSwitchState = true
    }) {
        Surface(shape = RoundedCornerShape(20.dp)) {
            Column {
                Text(stringResource(R.string.focus), modifier = Modifier.padding(16.dp))
                // The durations are recomputed on every recomposition from the booking's end date.
                val durations = FocusModeDuration.getFocusModeDuration(homeScheduling.endDate)
                durations.forEachIndexed { index, duration ->
                    FocusModeDialogItem(stringResource(duration.title), index == durations.lastIndex) {
                        focusModeUiState.onShowFocusModeDialogChange(false)
                        // The request always uses the action "ACTIVATE" and the asset id read
                        // above. onSetFocusModeTime gets a non-null request here, although its
                        // type allows null.
                        onSetFocusModeTime(FocusModeRequest(assetId, "ACTIVATE", homeScheduling.getFocusEndDateTime(duration)))
                    }
                }
            }
        }
    }
}
