/*
 * Keeps composable lambdas for the time picker dialog as fields of a singleton object, so each is
 * built once and the same instance is passed on every recomposition. Two of them draw the cancel
 * and confirm button labels with the same 15sp SemiBold styling. The third wraps a separate
 * closure object.
 */
package com.daltavo.skedway.ui.compose.alerts

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.daltavo.skedway.R
import com.daltavo.skedway.ui.compose.theme.manropeFamily
import com.daltavo.skedway.ui.compose.theme.mintBlack

object `ComposableSingletons$TimePickerDialogKt` {

    /**
     * Wraps the closure object as a composable lambda under a fixed key, with tracking turned off.
     */
    internal val lambda_1: @Composable () -> Unit = composableLambdaInstance(-65272098, false, ComposableSingletonsTimePickerDialogKtClosure) as @Composable () -> Unit

    // Label of the time picker's cancel button
    internal val lambda_2: @Composable RowScope.() -> Unit = {
        Text(stringResource(id = R.string.action_cancel), color = mintBlack, fontSize = 15.sp, fontFamily = manropeFamily, fontWeight = FontWeight.SemiBold)
    }

    // Label of the time picker's confirm button
    internal val lambda_3: @Composable RowScope.() -> Unit = {
        Text(stringResource(id = R.string.ok), color = mintBlack, fontSize = 15.sp, fontFamily = manropeFamily, fontWeight = FontWeight.SemiBold)
    }
}
