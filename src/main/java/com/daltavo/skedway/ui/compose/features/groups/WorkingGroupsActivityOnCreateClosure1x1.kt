/*
 * Sets the status bar to mintCool with dark icons, then draws the activity's groups flow inside a
 * Material 3 Surface.
 */
package com.daltavo.skedway.ui.compose.features.groups

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import com.daltavo.skedway.ui.compose.theme.mintCool
import com.google.accompanist.systemuicontroller.rememberSystemUiController

internal class WorkingGroupsActivityOnCreateClosure1x1(private val activity: WorkingGroupsActivity) {
    @Composable
    operator fun invoke() {
        val systemUiController = rememberSystemUiController()
        systemUiController.setStatusBarColor(mintCool, true)
        // A new MyGroupsFlowContent is created and invoked each time the Surface content composes.
        Surface(content = { MyGroupsFlowContent(activity)() })
    }
}
