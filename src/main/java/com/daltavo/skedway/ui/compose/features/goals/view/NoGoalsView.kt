/*
 * Draws a centered one-line message from the you_dont_have_goals string inside a rounded grey
 * pill, with a design-time preview of it.
 */
package com.daltavo.skedway.ui.compose.features.goals.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.daltavo.skedway.R
import com.daltavo.skedway.ui.compose.theme.greyThin
import com.daltavo.skedway.ui.compose.theme.manropeFamily
import com.daltavo.skedway.ui.compose.theme.mintBlack

/**
 * Takes no parameters and keeps no state, so callers only place it; the text and colors come from
 * string resources and theme values.
 */
@Composable
fun NoGoalsView() {

    // Padding is applied before height and background, so the 20dp top gap stays outside the grey
    // fill. The whole row is 74dp tall: 20dp of padding plus the 54dp pill. The 48dp radius is
    // more than half of 54dp, so the corners are clamped and the ends come out fully rounded.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 20.dp)
            .height(54.dp)
            .background(greyThin, RoundedCornerShape(48.dp)),
        horizontalArrangement = Arrangement.SpaceAround,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) gives the text the full row width, so SpaceAround has no spare space to
        // share. The text is centered by TextAlign.Center instead, and long text is cut to one
        // line with an ellipsis.
        Text(
            modifier = Modifier.weight(1f),
            text = stringResource(R.string.you_dont_have_goals),
            color = mintBlack,
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium,
            fontFamily = manropeFamily,
            letterSpacing = 0.sp,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
    }
}

/**
 * Private, so only this file and the IDE preview can use it.
 */
@Preview
@Composable
private fun NoGoalsPreview() {
    NoGoalsView()
}
