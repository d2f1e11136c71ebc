/*
 * Draws the one-row header of the reservations screen: a title, an optional menu button and a
 * filter button that carries a badge with the active filter count. It keeps no state of its own.
 * The caller supplies the text, the count and both click callbacks, which default to doing
 * nothing.
 */
package com.daltavo.skedway.newapp.features.reservations.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.IconButton
import androidx.compose.material3.TextButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.daltavo.skedway.R
import com.daltavo.skedway.newapp.components.SkBadge
import com.daltavo.skedway.ui.compose.theme.mintBlack
import com.daltavo.skedway.ui.compose.theme.manropeFamily

/**
 * menuWord is shown only inside the menu button, so it never appears when icon is null, even if a
 * word is passed.
 */
@Composable
fun ReservationToolbar(title: String, filterCount: Int, icon: Painter? = null, menuWord: String? = null, onMenuClick: () -> Unit = {}, onFilterClick: () -> Unit = {}) {
    // Padding is applied only at the start, so the filter button sits against the row's end edge.
    Row(modifier = Modifier
        .fillMaxWidth()
        .height(54.dp)
        .background(Color.Transparent, RoundedCornerShape(48.dp))
        .padding(start = 8.dp), verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.SpaceAround) {
        Spacer(Modifier.size(1.dp))
        // weight(1f) gives the title all the width the buttons leave free, so a long title is cut
        // with an ellipsis instead of pushing the buttons out of the row.
        Text(modifier = Modifier.weight(1f), text = title, color = mintBlack, fontSize = 20.sp, fontWeight = FontWeight.Medium, fontFamily = manropeFamily, letterSpacing = 0.sp, textAlign = TextAlign.Start, overflow = TextOverflow.Ellipsis,
            softWrap = false,    // forces a single line
            maxLines = 1,)
        // Switches between the bookings to come and the history
        icon?.let { TextButton(onClick = onMenuClick) { Image(it, contentDescription = "", colorFilter = ColorFilter.tint(mintBlack)); menuWord?.let { word -> Text(word, color = mintBlack, fontFamily = manropeFamily) } } }
        IconButton(onClick = onFilterClick) {
            Box(contentAlignment = Alignment.Center) {
                // The 40 dp circle with 8 dp padding on every side leaves a 24 dp area for the
                // tinted filter glyph.
                Image(painterResource(id = R.drawable.ic_filter), contentDescription = "", modifier = Modifier
                    .clip(CircleShape)
                    .size(40.dp)
                    .padding(8.dp), colorFilter = ColorFilter.tint(mintBlack))
                // A badge appears only for a positive count; zero or a negative value shows the
                // plain icon. For example, 3 shows the text "3".
                if (filterCount > 0) {
                    // The offset moves the badge 4 dp left and 4 dp down from the top-end corner,
                    // so it overlaps the icon's edge.
                    SkBadge(
                        filterCount.toString(),
                        Modifier
                            .align(Alignment.TopEnd)
                            .offset(x = (-4).dp, y = 4.dp)
                    )
                }
            }
        }
    }
}

@Preview
@Composable
private fun ReservationToolbarPreview() {
    // No icon is passed, so the preview shows only the title and the filter button with a "2"
    // badge.
    ReservationToolbar(title = "Reservas", filterCount = 2)
}
