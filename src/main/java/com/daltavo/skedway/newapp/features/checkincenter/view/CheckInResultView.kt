/*
 * Draws a check-in result as a fixed-height rounded card with a half-transparent white background,
 * holding a 24dp icon followed by a message of up to two lines in the primary color. The preview
 * shows one success example.
 */
package com.daltavo.skedway.newapp.features.checkincenter.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CardColors
import androidx.compose.material3.Card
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
import com.daltavo.skedway.ui.compose.theme.manropeFamily
import com.daltavo.skedway.ui.compose.theme.primaryColor
import com.daltavo.skedway.ui.compose.theme.simpleWhite

/**
 * The icon must be a drawable resource id, because it is passed to painterResource. The message is
 * shown as given.
 */
@Composable
fun CheckInResultView(
    icon: Int,
    message: String
) {
    val shape = RoundedCornerShape(20.dp)
    // The 0.5 alpha lets whatever is behind the card show through. The card is not clickable and
    // takes no enabled flag, so the container and content colors are the ones that apply.
    val colors = CardColors(
        containerColor = simpleWhite.copy(alpha = 0.5f),
        contentColor = primaryColor,
        disabledContainerColor = primaryColor,
        disabledContentColor = primaryColor
    )

    // The height is fixed at 72dp, so the card never grows with long text. After the Row's 8dp top
    // and bottom padding, 56dp are left for the icon and text.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .height(72.dp),
        shape = shape,
        colors = colors
    ) {
        Row(
            modifier = Modifier.fillMaxSize().padding(horizontal = 16.dp, vertical = 8.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The icon has no tint argument, so it takes the card's content color, primaryColor.
            // With a null description, screen readers skip it and only the message is announced.
            Icon(
                painter = painterResource(id = icon),
                contentDescription = null,
                modifier = Modifier.size(24.dp)
            )
            // Anything past two lines ends in an ellipsis, which keeps long messages inside the
            // fixed card height.
            Text(
                modifier = Modifier.padding(start = 8.dp),
                text = message,
                color = primaryColor,
                fontSize = 16.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = manropeFamily,
                letterSpacing = 0.sp,
                textAlign = TextAlign.Start,
                maxLines = 2,
                overflow = TextOverflow.Ellipsis
            )
        }
    }
}

@Preview(
    showBackground = true,
)
@Composable
fun CheckInResultPreview() {
    // The 4dp spacing only matters if more result cards are added to this preview.
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.spacedBy(4.dp),
        horizontalAlignment = Alignment.Start
    ) {
        CheckInResultView(R.drawable.ic_check, "Check-in realizado com sucesso!")
    }
}
