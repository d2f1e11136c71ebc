/*
 * Draws a fixed 155 by 166 dp catalog tile with a tinted SVG icon, a "Details" label with an info
 * button, and a title at the bottom. Tapping anywhere on the tile calls onBaseItemClick. Tapping
 * the info area first tracks PRODUCT_INFO_CLICKED through Analytics and then calls
 * onBaseItemInfoClick. The title goes through AutoResizingItemText, which keeps laying out at a
 * smaller font until the text fits the width, and stays hidden until then.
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
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.isUnspecified
import androidx.compose.ui.unit.sp
import com.daltavo.skedway.R
import com.daltavo.skedway.app.extension.convertSvgToPainter
import com.daltavo.skedway.app.extension.fromHex
import com.daltavo.skedway.base.AnalyticsText
import com.daltavo.skedway.ui.compose.theme.mintBlack
import com.daltavo.skedway.ui.compose.theme.simpleWhite
import com.daltavo.skedway.ui.compose.theme.simpleWhiteAlpha
import com.daltavo.skedway.utils.Analytics

/**
 * Each layout that overflows multiplies the title's font size by this value, so 16sp becomes
 * 15.2sp and then 14.44sp.
 */
private const val FONT_SIZE_REDUCTION_RATIO = 0.95

@Composable
fun CatalogBaseItemView(
    baseTitle: String,
    baseIcon: String,
    iconColor: String,
    onBaseItemClick: () -> Unit = {},
    onBaseItemInfoClick: () -> Unit = {},
) {
    // The clickable is applied before the padding, so the full rounded tile is the tap target
    // while the content is inset by 12dp.
    Box(
        modifier = Modifier
            .size(155.dp, 166.dp)
            .background(simpleWhiteAlpha, shape = RoundedCornerShape(16.dp))
            .clickable { onBaseItemClick() }
            .padding(12.dp),
    ) {
        // SpaceBetween keeps the header row at the top and pushes the title to the bottom of the
        // tile.
        Column(
            Modifier
                .fillMaxSize(),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.Start,
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top,
            ) {
                Box(
                    modifier = Modifier
                        .size(40.dp)
                        .background(simpleWhite, shape = RoundedCornerShape(12.dp)),
                    contentAlignment = Alignment.Center,
                ) {
                    // The icon painter is built from the baseIcon string, and the tint is the
                    // iconColor hex string parsed by fromHex.
                    Icon(
                        painter = baseIcon.convertSvgToPainter(),
                        contentDescription = null,
                        modifier = Modifier
                            .size(22.dp),
                        tint = iconColor.fromHex,
                    )
                }
                // weight(1f) gives the label all width left between the icon box and the info
                // button, and End alignment places it next to the button.
                Text(stringResource(R.string.Details), Modifier.weight(1f).padding(end = 4.dp), color = mintBlack, fontSize = 12.sp, textAlign = TextAlign.End)
                // The outer Box and the inner IconButton both track the same event before calling
                // onBaseItemInfoClick.
                Box(
                    modifier = Modifier
                        .clip(CircleShape)
                        .size(20.dp)
                        .clickable {
                            Analytics.trackEvent(AnalyticsText.PRODUCT_INFO_CLICKED)
                            onBaseItemInfoClick()
                        },
                    contentAlignment = Alignment.TopEnd
                ) {
                    IconButton(
                        modifier = Modifier,
                        onClick = {
                            Analytics.trackEvent(AnalyticsText.PRODUCT_INFO_CLICKED)
                            onBaseItemInfoClick()
                        },
                    ) {
                        Icon(
                            painter = painterResource(R.drawable.icon_info),
                            contentDescription = null,
                            modifier = Modifier
                        )
                    }
                }
            }
            AutoResizingItemText(text = baseTitle)
        }
    }
}

/**
 * Um composable de texto que automaticamente ajusta seu tamanho de fonte
 * para caber dentro do espaço disponível quando o texto é muito grande.
 */
@Composable
private fun AutoResizingItemText(
    text: String,
    modifier: Modifier = Modifier
) {
    // This style is rebuilt on every recomposition. resizedTextStyle is remembered, so a reduced
    // size survives recomposition.
    val defaultTextStyle = TextStyle(
        fontSize = 16.sp,
    )
    val resizedTextStyle = remember { mutableStateOf(defaultTextStyle) }
    // Text is only drawn once it fits without overflowing horizontally
    val shouldDraw = remember { mutableStateOf(false) }
    val defaultFontSize = 16.sp

    // Text is drawn only once shouldDraw is true, so oversized trial layouts are never shown.
    // softWrap is on only when the text has a space. Multi-word titles wrap, and only a single
    // word wider than the line overflows. A title with no space stays on one line and shrinks as a
    // whole.
    Text(
        text = text,
        modifier = modifier.drawWithContent {
            if (shouldDraw.value) {
                drawContent()
            }
        },
        color = mintBlack,
        fontWeight = FontWeight.Normal,
        textAlign = TextAlign.Start,
        softWrap = text.contains(" "), // Garante que o texto possa quebrar em múltiplas linhas
        onTextLayout = remember(defaultTextStyle, resizedTextStyle, defaultFontSize, shouldDraw) {
            { result: TextLayoutResult ->
                if (result.didOverflowWidth) {
                    if (defaultTextStyle.fontSize.isUnspecified) {
                        resizedTextStyle.value = resizedTextStyle.value.copy(
                            fontSize = defaultFontSize
                        )
                    }
                    // Writing the state recomposes the Text with the smaller style, which runs
                    // layout and this callback again. The loop repeats until the width no longer
                    // overflows. For example, a word that needs 14.44sp to fit takes two shrinks
                    // from 16sp.
                    resizedTextStyle.value = resizedTextStyle.value.copy(
                        fontSize = resizedTextStyle.value.fontSize * FONT_SIZE_REDUCTION_RATIO
                    )
                } else {
                    // The first layout that fits switches drawing on at the current size.
                    shouldDraw.value = true
                }
            }
        },
        style = resizedTextStyle.value
    )
}

@Composable
@Preview
private fun CatalogBaseItemViewPreview() {
    // Shows the tile with a sample title and tint color.
    CatalogBaseItemView(baseTitle = "Estacionamento", baseIcon = "", iconColor = "#B6C4C9")
}
