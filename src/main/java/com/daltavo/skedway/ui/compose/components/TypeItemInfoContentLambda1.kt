package com.daltavo.skedway.ui.compose.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

import com.daltavo.skedway.R
import com.daltavo.skedway.ui.compose.theme.blackDark
import com.daltavo.skedway.ui.compose.theme.manropeFamily

/** "Close" label of the outlined button in [TypeItemInfoContent]. */
@JvmField
internal val typeItemInfoCloseLabel: @Composable RowScope.() -> Unit = {
    Text(
        stringResource(R.string.action_close),
        color = blackDark,
        fontSize = 15.sp,
        fontStyle = FontStyle.Normal,
        fontWeight = FontWeight.SemiBold,
        fontFamily = manropeFamily,
        lineHeight = 40.sp
    )
}
