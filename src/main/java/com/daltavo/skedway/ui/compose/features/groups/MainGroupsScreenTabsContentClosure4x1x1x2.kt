/*
 * Draws an 18dp left-caret icon tinted blackRegular when the captured MyGroupsEventsUiState has
 * isEnableBackIcon set, and transparent otherwise.
 */
package com.daltavo.skedway.ui.compose.features.groups

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.daltavo.skedway.R
import com.daltavo.skedway.ui.compose.features.groups.mygroups.MyGroupsEventsUiState
import com.daltavo.skedway.ui.compose.theme.blackRegular

internal class MainGroupsScreenTabsContentClosure4x1x1x2(private val state: MyGroupsEventsUiState) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The null contentDescription marks the icon as decorative for accessibility services.
        Icon(
            painter = painterResource(id = R.drawable.ic_caret_left_fill),
            contentDescription = null,
            modifier = Modifier.size(18.dp),
            tint = if (state.isEnableBackIcon) {
                blackRegular
            } else {
                // A transparent tint hides the caret but keeps its 18dp space, so the layout stays
                // the same either way.
                Color.Transparent
            })
    }

}
