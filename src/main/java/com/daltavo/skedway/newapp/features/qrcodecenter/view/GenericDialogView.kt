/*
 * Draws a card-shaped dialog in Jetpack Compose whose parts are all optional: an icon with a title
 * and subtitle in one white block, a separate message block, and a row of up to two tappable
 * buttons. Each part is drawn only when its parameter is non-null, and the message must also be
 * non-blank, so callers build each variant just by choosing which arguments to pass. Button
 * actions arrive as lambdas and run on tap. The view keeps no state of its own.
 */
package com.daltavo.skedway.newapp.features.qrcodecenter.view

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
import com.daltavo.skedway.ui.compose.theme.green
import com.daltavo.skedway.ui.compose.theme.greenCadet400
import com.daltavo.skedway.ui.compose.theme.greyLight
import com.daltavo.skedway.ui.compose.theme.greyRegular
import com.daltavo.skedway.ui.compose.theme.manropeFamily
import com.daltavo.skedway.ui.compose.theme.mintBlack
import com.daltavo.skedway.ui.compose.theme.simpleWhite

/**
 * Each button is a Pair of its label and the action run when it is tapped, and a null pair hides
 * that button. The caller's modifier is applied only to the outer Card, never to the inner blocks.
 */
@Composable
fun GenericDialogView(
    modifier: Modifier = Modifier,
    icon: Painter? = null,
    title: String? = null,
    subtitle: String? = null,
    message: String? = null,
    leftButton: Pair<String, () -> Unit>? = null,
    rightButton: Pair<String, () -> Unit>? = null
) {
    val shape = RoundedCornerShape(28.dp)

    // CardColors takes the container, content, disabled container and disabled content colors in
    // that order. The card background is therefore greyLight, and mintBlack is the default color
    // for content inside it.
    Card (
        modifier = modifier,
        shape = shape,
        colors = CardColors(greyLight, mintBlack, mintBlack, mintBlack)
    ) {
        // The 2.dp spacing between stacked blocks leaves thin strips where the greyLight card
        // shows through, which act as dividers. The 20.dp clip rounds the blocks' corners inside
        // the card's larger 28.dp corners.
        Column (
            modifier = Modifier
                .padding(12.dp)
                .background(Color.Transparent)
                .clip(RoundedCornerShape(20.dp)),
            verticalArrangement = Arrangement.spacedBy(2.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Column (
                modifier = Modifier
                    .fillMaxWidth()
                    .background(simpleWhite)
                    .padding(32.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                if (icon != null)
                    Icon(
                        painter = icon,
                        contentDescription = null,
                        modifier = Modifier.size(25.dp)
                    )
                // The title gets 12.dp of top padding only when an icon sits above it. With no
                // icon it starts right at the block's own 32.dp padding.
                if (title != null)
                Text(
                    text = title,
                    modifier = Modifier.padding(top = if (icon != null) 12.dp else 0.dp),
                    color = mintBlack,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = manropeFamily,
                    letterSpacing = 0.sp,
                    textAlign = TextAlign.Center
                )
                // The subtitle has no top padding, so it sits directly under the title or icon, or
                // at the top when both are absent.
                if (subtitle != null)
                Text(
                    text = subtitle,
                    color = mintBlack,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Normal,
                    fontFamily = manropeFamily,
                    letterSpacing = 0.sp,
                    textAlign = TextAlign.Center
                )
            }
            // A blank message such as "   " is skipped just like null, so no empty white block
            // with 64.dp of vertical padding appears.
            if (message != null && message.isNotBlank())
            Text(
                text = message,
                modifier = Modifier
                    .fillMaxWidth()
                    .background(simpleWhite)
                    .padding(horizontal = 20.dp, vertical = 32.dp),
                color = mintBlack,
                fontSize = 16.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = manropeFamily,
                letterSpacing = 0.sp,
                textAlign = TextAlign.Center
            )
            // With both buttons present, weight(1f) on each gives them equal widths, split by a
            // 2.dp gap. With neither button, the Row draws nothing.
            Row (
                horizontalArrangement = Arrangement.spacedBy(2.dp)
            ) {
                if (leftButton != null)
                // The background and clickable come before padding, so the whole area, including
                // 16.dp above and below the label, is both colored and tappable.
                Text(
                    text = leftButton.first,
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f)
                        .background(greyRegular)
                        .clickable { leftButton.second() }
                        .padding(vertical = 16.dp),
                    color = greenCadet400,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.SemiBold,
                    fontFamily = manropeFamily,
                    letterSpacing = 0.sp,
                    textAlign = TextAlign.Center
                )
                // The right button is styled as the primary action: a green fill with white text,
                // against the grey fill and green text of the left one.
                if (rightButton != null)
                Text(
                    text = rightButton.first,
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f)
                        .background(green)
                        .clickable { rightButton.second() }
                        .padding(vertical = 16.dp),
                    color = simpleWhite,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.SemiBold,
                    fontFamily = manropeFamily,
                    letterSpacing = 0.sp,
                    textAlign = TextAlign.Center
                )
            }
        }
    }
}

/**
 * Stacks two variants for the design preview. The first has an icon, title, subtitle, message and
 * only a right button. The second has a title, message and both buttons. All actions are empty
 * lambdas.
 */
@Composable
@Preview
private fun GenericDialogPreview() {
    Column (
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start
    ) {
        GenericDialogView(
            icon = painterResource(R.drawable.ic_qr_code_scanner),
            title = "Oops!",
            subtitle = "QR Code inválido",
            message = "O QR Code apresentado não se encontra nos padrões do aplicativo Agendix",
            rightButton = "Ok" to {}
        )
        GenericDialogView(
            title = "Check-out",
            message = "Deseja realmente realizar o check-out?",
            leftButton = "Fechar" to {},
            rightButton = "Ok" to {}
        )
    }
}
