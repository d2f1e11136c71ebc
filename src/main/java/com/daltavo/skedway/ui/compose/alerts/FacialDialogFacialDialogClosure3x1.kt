/*
 * Builds the facial dialog content by wrapping both FacialInfo button callbacks. Each wrapper also
 * hides the dialog through showDialog and sets the shared alreadyShownFacialBiometryDialog flag.
 */
package com.daltavo.skedway.ui.compose.alerts

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.daltavo.skedway.newapp.features.home.state.RefreshHomeState

// Dialog content; both actions close the dialog and mark it as already shown
internal class FacialDialogFacialDialogClosure3x1(private val onStartClick: () -> Unit, private val showDialog: MutableState<Boolean>, private val dirty: Int) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // remember keeps each wrapper lambda across recompositions until its keys change. If
        // onStartClick throws, the dialog stays open and the flag stays unset.
        FacialInfo(onStartClick = remember(onStartClick, showDialog) {
            {
                onStartClick()
                showDialog.value = false
                RefreshHomeState.alreadyShownFacialBiometryDialog = true
            }
        }, onLaterClick = remember(showDialog) {
            {
                RefreshHomeState.alreadyShownFacialBiometryDialog = true
                showDialog.value = false
            }
        })
    }
}
