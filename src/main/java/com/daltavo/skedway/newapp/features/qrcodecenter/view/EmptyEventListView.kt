/*
 * Draws a full-size placeholder column: a 40 dp smile icon over two lines of text. Both lines use
 * the same font, size and color and differ only in weight. It takes no parameters or state, so it
 * shows only what the two string resources hold. The preview below calls it with no setup.
 */
package com.daltavo.skedway.newapp.features.qrcodecenter.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.daltavo.skedway.R
import com.daltavo.skedway.ui.compose.theme.greenCadet400
import com.daltavo.skedway.ui.compose.theme.manropeFamily

@Composable
fun EmptyEventListView() {
    // The column fills its parent and centers its children horizontally. spacedBy adds 8 dp
    // between neighbouring children only, not before the first or after the last.
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Because contentDescription is null, accessibility services treat the icon as decorative,
        // so the two texts alone carry the message.
        Image(
            modifier = Modifier.size(40.dp),
            painter = painterResource(id = R.drawable.ic_smile),
            contentDescription = null
        )
        // SemiBold sets this line apart from the Normal-weight line below, which shares all of its
        // other styling.
        Text(
            text = stringResource(id = R.string.everything_is_fine),
            fontFamily = manropeFamily,
            fontSize = 18.sp,
            fontWeight = FontWeight.SemiBold,
            color = greenCadet400,
            letterSpacing = 0.sp
        )
        // Apart from weight, this line is styled exactly like the one above, so a change to font,
        // size or color belongs on both.
        Text(
            text = stringResource(id = R.string.no_events_open),
            fontFamily = manropeFamily,
            fontSize = 18.sp,
            fontWeight = FontWeight.Normal,
            color = greenCadet400,
            letterSpacing = 0.sp
        )
    }
}

/**
 * showBackground draws a background behind the composable in the IDE preview.
 */
@Preview(showBackground = true)
@Composable
private fun EmptyEventListViewPreview() {
    EmptyEventListView()
}
