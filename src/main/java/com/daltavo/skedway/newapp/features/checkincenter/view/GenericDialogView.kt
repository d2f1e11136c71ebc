/*
 * Draws a dialog-style card made of up to three stacked white blocks on a light grey backing: a
 * header with optional icon, title and subtitle, a message that is always shown, and a row of up
 * to two tappable button labels. Each optional part is left out when its argument is null. Each
 * button is a pair of label and click callback, so the caller decides what a tap does, including
 * dismissing the dialog. A private preview renders two sample configurations.
 */
package com.daltavo.skedway.newapp.features.checkincenter.view

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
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
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.daltavo.skedway.R
import com.daltavo.skedway.ui.compose.theme.greyLight
import com.daltavo.skedway.ui.compose.theme.greyRegular
import com.daltavo.skedway.ui.compose.theme.green
import com.daltavo.skedway.ui.compose.theme.manropeFamily
import com.daltavo.skedway.ui.compose.theme.mintBlack
import com.daltavo.skedway.ui.compose.theme.primaryColor
import com.daltavo.skedway.ui.compose.theme.simpleWhite

/**
 * Only message is required; icon, title, subtitle and either button may be null and are then not
 * drawn. The modifier applies to the outer card only, so callers size or position the whole dialog
 * through it.
 */
@Composable
fun GenericDialogView(
    icon: Painter?,
    title: String?,
    subtitle: String?,
    message: String,
    leftButton: Pair<String, () -> Unit>?,
    rightButton: Pair<String, () -> Unit>?,
    modifier: Modifier = Modifier
) {
    Card(
        modifier = modifier,
        shape = RoundedCornerShape(28.dp),
        colors = CardColors(
            containerColor = greyLight,
            contentColor = mintBlack,
            disabledContainerColor = mintBlack,
            disabledContentColor = mintBlack
        )
    ) {
        // The 12dp padding and 2dp spacing let the card's grey container show as a frame and as
        // thin dividers between the header, the message and the button row. The clip comes last in
        // the chain, so it rounds the children drawn inside with 20dp corners.
        Column(
            modifier = Modifier
                .padding(12.dp)
                .background(Color.Transparent)
                .clip(RoundedCornerShape(20.dp)),
            verticalArrangement = Arrangement.spacedBy(2.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The header keeps its 32dp padding even when icon, title and subtitle are all null,
            // so it then still draws as an empty white strip 64dp tall.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(simpleWhite)
                    .padding(32.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                icon?.let {
                    // contentDescription is null, so accessibility services treat the icon as
                    // decorative and announce only the texts.
                    Icon(
                        painter = icon,
                        contentDescription = null,
                        modifier = Modifier
                            .size(25.dp)
                    )
                }
                title?.let {
                    // The 12dp gap is added only when an icon sits above, so a title without an
                    // icon starts at the top of the block. The subtitle below has no top padding
                    // and sits directly under the title.
                    Text(
                        modifier = Modifier.padding(top = if (icon != null) 12.dp else 0.dp),
                        text = title,
                        color = mintBlack,
                        textAlign = TextAlign.Center,
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = manropeFamily,
                        letterSpacing = 0.sp,
                    )
                }
                subtitle?.let {
                    Text(
                        text = subtitle,
                        color = mintBlack,
                        textAlign = TextAlign.Center,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Normal,
                        fontFamily = manropeFamily,
                        letterSpacing = 0.sp,
                    )
                }
            }
            // The message always gets its own white block, with 20dp side padding instead of the
            // header's 32dp, which leaves longer text more room per line.
            Text(
                text = message,
                modifier = Modifier
                    .fillMaxWidth()
                    .background(simpleWhite)
                    .padding(
                        vertical = 32.dp,
                        horizontal = 20.dp,
                    ),
                color = mintBlack,
                textAlign = TextAlign.Center,
                fontSize = 16.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = manropeFamily,
                letterSpacing = 0.sp,
            )
            // Each present button has weight 1f, so they share the row width equally. A single
            // button spans the full width, while two split it around the 2dp gap. With both
            // buttons null the row has no children.
            Row(
                horizontalArrangement = Arrangement.spacedBy(2.dp),
                verticalAlignment = Alignment.Top
            ) {
                leftButton?.let {
                    // The background is set before clickable, so the ripple draws over the grey
                    // fill. Padding comes after clickable, so the whole 20dp-tall area responds to
                    // taps. The pair's lambda is passed straight through as the click handler.
                    Text(
                        text = leftButton.first,
                        modifier = Modifier
                            .fillMaxWidth()
                            .weight(1f)
                            .background(greyRegular)
                            .clickable(
                                onClick = leftButton.second,
                            )
                            .padding(vertical = 20.dp),
                        color = primaryColor,
                        textAlign = TextAlign.Center,
                        fontSize = 18.sp,
                        fontWeight = FontWeight.SemiBold,
                        fontFamily = manropeFamily,
                        letterSpacing = 0.sp,
                    )
                }
                rightButton?.let {
                    // Same layout as the left button, but with a green fill and white text.
                    Text(
                        text = rightButton.first,
                        modifier = Modifier
                            .fillMaxWidth()
                            .weight(1f)
                            .background(green)
                            .clickable(
                                onClick = rightButton.second
                            )
                            .padding(vertical = 20.dp),
                        color = simpleWhite,
                        textAlign = TextAlign.Center,
                        fontSize = 18.sp,
                        fontWeight = FontWeight.SemiBold,
                        fontFamily = manropeFamily,
                        letterSpacing = 0.sp,
                    )
                }
            }
        }
    }
}

@Composable
@Preview
private fun GenericDialogPreview() {
    // The first sample uses an icon, title, subtitle and a lone right button. The second uses only
    // a title, a message and both buttons, covering the no-icon title padding and the split button
    // row.
    Column(
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start
    ) {
        GenericDialogView(
            icon = painterResource(R.drawable.ic_qr_code_scanner),
            title = "Oops!",
            subtitle = "QR Code inválido",
            message = "O QR Code apresentado não se encontra nos padrões do aplicativo Skedway",
            leftButton = null,
            rightButton = "Ok" to {},
        )
        GenericDialogView(
            icon = null,
            title = "Check-out",
            subtitle = null,
            message = "Deseja realmente realizar o check-out?",
            leftButton = "Fechar" to {},
            rightButton = "Ok" to {},
        )
    }
}
