/*
 * Draws a fixed-size product card: a tinted rounded box whose whole surface calls onProductClick.
 * Its top row holds an icon badge, a right-aligned details label and a small info button. The
 * product title sits at the bottom. Colors come from hex strings read through fromHex, and the
 * icon comes from an SVG string. The title is drawn by AutoResizingText, which keeps laying out
 * the text and shrinking its font until the text fits the card's width. Only then does the title
 * become visible. The info button records an analytics event before it calls its own callback.
 */
package com.daltavo.skedway.ui.compose.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.isUnspecified
import androidx.compose.ui.unit.sp
import com.daltavo.skedway.R
import com.daltavo.skedway.app.extension.convertSvgToPainter
import com.daltavo.skedway.app.extension.fromHex
import com.daltavo.skedway.base.AnalyticsText
import com.daltavo.skedway.ui.compose.theme.mintBlack
import com.daltavo.skedway.ui.compose.theme.simpleWhite
import com.daltavo.skedway.utils.Analytics

@Composable
fun ItemProductsSection(
    productTitle: String,
    productIcon: String,
    iconColor: String,
    backgroundColor: String,
    onProductClick: () -> Unit = {},
    onProductInfoClick: () -> Unit = {},
) {
    // Padding comes after clickable, so the 16dp inset still responds to taps. The card stays
    // 155x166dp whatever the title length.
    Box(
        modifier = Modifier
            .size(width = 155.dp, height = 166.dp)
            .background(
                backgroundColor.fromHex,
                RoundedCornerShape(16.dp)
            )
            .clickable { onProductClick() }
            .padding(16.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // SpaceBetween pins the top row to the top edge and the title to the bottom edge of the
        // padded area.
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top,
            ) {
                Box(
                    modifier = Modifier
                        .size(40.dp)
                        .background(
                            simpleWhite,
                            RoundedCornerShape(12.dp)
                        ),
                    contentAlignment = Alignment.Center,
                ) {
                    Icon(
                        convertSvgToPainter(productIcon, blackSVG = false),
                        contentDescription = null,
                        tint = iconColor.fromHex,
                        modifier = Modifier
                            .size(22.dp)
                    )
                }
                // weight(1f) gives the label all the space left between the badge and the info
                // button, so TextAlign.End places it right beside the button.
                Text(stringResource(R.string.Details), Modifier.weight(1f).padding(end = 4.dp), color = iconColor.fromHex, fontSize = 12.sp, textAlign = TextAlign.End)
                // This inner clickable takes taps on the 20dp circle, so they go to the info
                // callback instead of the card's onProductClick. The clip comes first, so the
                // touch feedback stays round.
                Box(
                    modifier = Modifier
                        .clip(CircleShape)
                        .size(20.dp)
                        .clickable {
                            // The event is recorded before the callback runs.
                            Analytics.trackEvent(AnalyticsText.PRODUCT_INFO_CLICKED)
                            onProductInfoClick()
                        },
                    contentAlignment = Alignment.TopEnd
                ) {
                    Icon(
                        painter = painterResource(id = R.drawable.ic_rounded_new_info),
                        contentDescription = null,
                        tint = iconColor.fromHex,
                        modifier = Modifier
                            .clip(CircleShape)
                            .size(16.dp)
                    )
                }
            }
            AutoResizingText(
                text = productTitle,
            )
        }
    }
}

@Composable
fun AutoResizingText(
    text: String,
    modifier: Modifier = Modifier
) {

    // The base size is set to 18sp, so the isUnspecified branch in tryMakingTextSmaller is not
    // taken with this style.
    val style = TextStyle(
        fontSize = 18.sp,
    )
    // remember keeps the shrunken style across recompositions, so each layout pass starts from the
    // last size rather than from 18sp again.
    var resizedTextStyle by remember { mutableStateOf(style) }
    // Stays false until a layout fits, which keeps oversized attempts from ever being painted.
    var shouldDraw by remember { mutableStateOf(false) }

    // Shrinks the font by 5%, starting from the default size when the base style has none
    fun tryMakingTextSmaller(defaultFontSize: TextUnit) {
        if (style.fontSize.isUnspecified) {
            resizedTextStyle = resizedTextStyle.copy(
                fontSize = defaultFontSize,
            )
        }
        // Each overflow multiplies the size by 0.95, for example 18sp to 17.1sp to 16.245sp.
        // Changing the state relayouts the text, and the loop repeats until the width fits.
        resizedTextStyle = resizedTextStyle.copy(
            fontSize = resizedTextStyle.fontSize * 0.95,
        )
    }

    Text(
        text = text,
        modifier = modifier.drawWithContent { if (shouldDraw) drawContent() },
        color = mintBlack,
        fontWeight = FontWeight.Normal,
        textAlign = TextAlign.Start,
        lineHeight = 20.sp,
        softWrap = text.contains(" "),
        onTextLayout = { textLayoutResult ->
            if (textLayoutResult.didOverflowWidth) {
                tryMakingTextSmaller(
                    defaultFontSize = 18.sp,
                )
            } else {
                // After this the text is drawn and resizing stops.
                shouldDraw = true
            }
        },
        style = resizedTextStyle
    )
}

@ThemePreview
@Composable
fun ItemProductsSectionPreview() {
    // The preview uses an empty icon string and the same hex color for both icon and background.
    ItemProductsSection(
        productTitle = "Estacionamiento",
        productIcon = "",
        iconColor = "#B6C4C9",
        backgroundColor = "#B6C4C9"
    )
}
