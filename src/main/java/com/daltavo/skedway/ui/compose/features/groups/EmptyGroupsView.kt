/*
 * Shows a full-screen empty state for working groups: a message and a button that starts the first
 * group. Both are centred as one block.
 */
package com.daltavo.skedway.ui.compose.features.groups

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.daltavo.skedway.R
import com.daltavo.skedway.ui.compose.components.SkButtonRound
import com.daltavo.skedway.ui.compose.theme.greenCadet
import com.daltavo.skedway.ui.compose.theme.manropeFamily

@Composable
fun EmptyGroupsView(onCreateFirstGroup: () -> Unit) {
    Column(
        modifier = Modifier.fillMaxSize().padding(32.dp),
        verticalArrangement = Arrangement.spacedBy(32.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = stringResource(R.string.create_group_message),
            color = greenCadet,
            fontSize = 18.sp,
            fontFamily = manropeFamily,
            textAlign = TextAlign.Center,
        )
        // The button shows its icon and passes the tap straight to onCreateFirstGroup.
        SkButtonRound(text = R.string.my_first_group, showIcon = true, action = onCreateFirstGroup)
    }
}
