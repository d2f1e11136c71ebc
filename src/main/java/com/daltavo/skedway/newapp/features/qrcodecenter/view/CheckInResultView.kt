/*
 * Renders one check-in result as a rounded card that holds an icon and a message, plus a preview
 * of a success sample. CheckInResultView takes a drawable resource id and already-resolved text,
 * so callers must turn string resources into text first. The card fills its parent's width at a
 * fixed 72dp height.
 */
package com.daltavo.skedway.newapp.features.qrcodecenter.view

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardColors
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.daltavo.skedway.R
import com.daltavo.skedway.ui.compose.theme.greenCadet400
import com.daltavo.skedway.ui.compose.theme.manropeFamily
import com.daltavo.skedway.ui.compose.theme.simpleWhite

@Composable
fun CheckInResultView(@DrawableRes icon: Int, message: String) {

    val shape = RoundedCornerShape(20.dp)
    // The container is simpleWhite at alpha 0.5, so the background behind the card shows through
    // at half strength. The content color and both disabled colors are greenCadet400.
    val cardColors = CardColors(
        containerColor = simpleWhite.copy(alpha = 0.5F),
        contentColor = greenCadet400,
        disabledContainerColor = greenCadet400,
        disabledContentColor = greenCadet400,
    )

    Card (
        modifier = Modifier
            .fillMaxWidth()
            .height(72.dp),
        shape = shape,
        colors = cardColors,
    ) {
        Row(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 16.dp, vertical = 8.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {

            // With a null contentDescription, accessibility services read only the message text.
            // With no tint given, the icon takes the card's contentColor.
            Icon(
                painter = painterResource(id = icon),
                contentDescription = null,
                modifier = Modifier
                    .size(24.dp),
            )

            // Of the 72dp height, 8dp of vertical padding on each side leaves 56dp for the row.
            // Text longer than two lines at 16sp is cut off with an ellipsis.
            Text(
                modifier = Modifier.padding(start = 8.dp),
                text = message,
                color = greenCadet400,
                fontWeight = FontWeight.Normal,
                fontFamily = manropeFamily,
                fontSize = 16.sp,
                letterSpacing = 0.sp,
                textAlign = TextAlign.Start,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
            )
        }


    }
}

@Preview
@Composable
fun CheckInResultPreview() {
    // The 4dp spacing only has an effect when several results are stacked, but this preview holds
    // just one.
    Column(
        verticalArrangement = Arrangement.spacedBy(4.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        CheckInResultView(icon = R.drawable.ic_check, message = "Check-in realizado com sucesso!")
    }
}
