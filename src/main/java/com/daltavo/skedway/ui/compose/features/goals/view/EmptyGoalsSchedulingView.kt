/*
 * Shows the empty state of the goals scheduling list: an illustration, a bold centred message and,
 * optionally, a button to book. It is stateless. The caller decides whether the button appears
 * through mustPayToSched and handles its tap.
 */
package com.daltavo.skedway.ui.compose.features.goals.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.daltavo.skedway.R
import com.daltavo.skedway.ui.compose.components.SkButtonRound
import com.daltavo.skedway.ui.compose.theme.manropeFamily
import com.daltavo.skedway.ui.compose.theme.mintDark

/** No bookings this month; with [mustPayToSched] it offers to book a desk ([onClick]). */
@Composable
fun EmptyGoalsSchedulingView(mustPayToSched: Boolean, onClick: () -> Unit) {
    Column(
        modifier = Modifier.fillMaxWidth().padding(start = 32.dp, top = 48.dp, end = 32.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(24.dp)
    ) {
        // A null contentDescription makes the picture decorative, so accessibility services skip
        // it.
        Image(painterResource(id = R.drawable.empty_history), contentDescription = null)
        Text(
            text = stringResource(id = R.string.you_dont_have_schedules),
            modifier = Modifier.fillMaxWidth(),
            color = mintDark,
            fontSize = 18.sp,
            fontFamily = manropeFamily,
            textAlign = TextAlign.Center,
            fontWeight = FontWeight.Bold
        )
        // The button is only composed when mustPayToSched is true. Otherwise the view offers no
        // action.
        if (mustPayToSched) SkButtonRound(text = R.string.action_book, action = onClick)
    }
}
