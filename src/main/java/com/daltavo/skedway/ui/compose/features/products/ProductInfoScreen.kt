/*
 * Shows a full-screen card describing one SkType: an icon tile, the type's name, its info text
 * rendered from HTML, and a close button at the bottom. The card background and the icon tint come
 * from the type's hex colour strings via fromHex, and the icon comes from its SVG via
 * convertSvgToPainter. Closing is left to the caller through onCloseClick; the screen keeps no
 * state of its own beyond its scroll position.
 */
package com.daltavo.skedway.ui.compose.features.products

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.text.HtmlCompat
import com.daltavo.skedway.app.extension.convertSvgToPainter
import com.daltavo.skedway.app.extension.fromHex
import com.daltavo.skedway.model.entity.SkType
import com.daltavo.skedway.ui.compose.theme.blackDark
import com.daltavo.skedway.ui.compose.theme.greyThin
import com.daltavo.skedway.ui.compose.theme.simpleWhite
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.google.android.material.textview.MaterialTextView

@Composable
fun ProductInfoScreen(
    skType: SkType,
    onCloseClick: () -> Unit = {},
) {

    // The status bar is set to greyThin with dark icons each time this composable runs, because
    // the call sits directly in the composition body.
    val systemUiController = rememberSystemUiController()

    systemUiController.setStatusBarColor(
        color = greyThin,
        darkIcons = true
    )

    // Modifier order matters here: padding before background leaves a 16dp margin outside the
    // rounded card, and background before verticalScroll keeps the card fixed while its content
    // scrolls inside it. SpaceBetween pushes the close-button column to the bottom when the
    // content is shorter than the card.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(16.dp)
            .background(
                shape = RoundedCornerShape(16.dp),
                color = skType.secondaryColorHex.fromHex,
            )
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.Start,
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(24.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            Box(
                modifier = Modifier
                    .size(56.dp)
                    .background(
                        shape = RoundedCornerShape(16.dp),
                        color = simpleWhite,
                    ),
                contentAlignment = Alignment.Center,
            ) {
                // The tint recolours the SVG's shapes with the type's primary colour, so the icon
                // matches the type whatever colours the SVG itself contains.
                Icon(
                    painter = skType.iconSvg.convertSvgToPainter(),
                    contentDescription = null,
                    modifier = Modifier.size(24.dp),
                    tint = skType.primaryColorHex.fromHex,
                )
            }

            Text(
                text = skType.name,
                color = blackDark,
                fontSize = 42.sp,
                fontWeight = FontWeight.Normal,
                lineHeight = 48.sp,
            )

            // A MaterialTextView is used here because it can display the Spanned result of
            // HtmlCompat.fromHtml. The factory creates the view once, and the update block sets
            // its text again on recomposition.
            AndroidView(factory = { MaterialTextView(it) }) {
                it.text = HtmlCompat.fromHtml(skType.info, HtmlCompat.FROM_HTML_MODE_LEGACY)
                // TextView.setTextSize(float) takes scaled pixels, so this matches the 16.sp used
                // elsewhere in Compose.
                it.textSize = 16.0f
            }
        }

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // A zero-width transparent border and transparent colours leave only the icon visible.
            // The icon's own tint of blackDark overrides the transparent contentColor, so the
            // cross still shows.
            OutlinedButton(
                onClick = onCloseClick,
                border = BorderStroke(0.dp, Color.Transparent),
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = Color.Transparent,
                    contentColor = Color.Transparent
                ),
                content = {
                    Icon(
                        imageVector = Icons.Default.Close,
                        contentDescription = null,
                        tint = blackDark,
                    )
                },
            )
        }
    }
}

@Preview
@Composable
private fun ProductInfoScreenPreview() {
    // Only skType is passed, so onCloseClick falls back to its default no-op.
    ProductInfoScreen(
        SkType(
            id = 0,
            name = "Desk",
            iconSvg = "",
            primaryColorHex = "#a79cdf",
            secondaryColorHex = "#eae7f5",
            info = "Info",
        )
    )
}
