/*
 * Renders one title string as a single-line heading in the theme's font and colour, and adds a
 * design-time preview that feeds it a sample title.
 */
package com.daltavo.skedway.newapp.features.home.view

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.daltavo.skedway.ui.compose.theme.manropeFamily
import com.daltavo.skedway.ui.compose.theme.mintBlack

@Composable
fun HomeTitle(title: String) {
    // Text returns Unit, so returning it is the same as just calling it. The padding leaves no gap
    // on top and 12dp on the other sides, and a title wider than the space is cut to one line
    // ending in an ellipsis.
    return Text(
            modifier = Modifier.padding(start = 12.dp, top = 0.dp, end = 12.dp, bottom = 12.dp),
            text = title,
            color = mintBlack,
            fontSize = 18.sp,
            fontWeight = FontWeight.SemiBold,
            fontFamily = manropeFamily,
            letterSpacing = 0.sp,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
    )
}

@Preview()
@Composable
fun HomeTitlePreview() {
    HomeTitle(title = "Disponibilidade")
}
