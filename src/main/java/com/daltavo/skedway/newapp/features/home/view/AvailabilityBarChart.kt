/*
 * Draws a titled card holding a row of vertical bars, one for each label and count pair, with each
 * bar's height scaled against a total and grown from zero when it first appears.
 * AvailabilityBarChart lays out the heading, a chip group and the chart, and passes the data and
 * total to BarChart. AssetsChipGroup keeps the selected id in remembered state and passes it to
 * each AssetChip, which reports clicks back through a callback. The chip selection is never passed
 * to the chart. BarChartExample feeds seven fixed pairs against a total of 100.
 */
package com.daltavo.skedway.newapp.features.home.view

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.daltavo.skedway.R
import com.daltavo.skedway.ui.compose.components.RoundedLightCard
import com.daltavo.skedway.ui.compose.theme.green
import com.daltavo.skedway.ui.compose.theme.manropeFamily
import com.daltavo.skedway.ui.compose.theme.simpleWhite

/**
 * Public entry point; the caller supplies the pairs in display order and the total that sets the
 * full bar height, and both are passed unchanged to BarChart.
 */
@Composable
fun AvailabilityBarChart(totalAssets: Int, data: List<Pair<String, Int>>) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        HomeTitle("Disponibilidade")
        RoundedLightCard {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(12.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp)

            ) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = "Posições disponíveis",
                        color = green,
                        fontSize = 17.sp,
                        fontWeight = FontWeight.Normal,
                        fontFamily = manropeFamily
                    )
                    AssetsChipGroup()
                }
                BarChart(data, totalAssets)
            }
        }
    }
}

@Composable
private fun BarChart(data: List<Pair<String, Int>>, totalAssets: Int) {
    // maxHeight is both the drawn track height and the scale, so a value equal to totalAssets
    // fills the whole track; for example, 70 of 100 gives 0.7 × 150 = 105 dp.
    val maxHeight = 150.dp
    val barWidth = 16.dp
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceAround,
        verticalAlignment = Alignment.Bottom
    ) {
        // The pairs are destructured into label and value, and bars appear left to right in list
        // order.
        data.forEach { (label, value) ->
            var animationPlayed by remember { mutableStateOf(false) }
            // The division is done in Float, so the result is not cut down by integer division;
            // for example, 20 / 100f = 0.2, which gives 30 dp.
            val animatedHeight by animateFloatAsState(
                targetValue = if (animationPlayed) (value / totalAssets.toFloat()) * maxHeight.value else 0f,
                animationSpec = tween(durationMillis = 1000),
                label = ""
            )
            // Once the first composition is done, this sets the flag so the bar animates from 0 to
            // its target over 1000 ms. After that the flag stays true, so a later change in value
            // animates from the current height to the new one.
            LaunchedEffect(value) { animationPlayed = true }
            Column(
                modifier = Modifier.wrapContentWidth().wrapContentHeight(),
                verticalArrangement = Arrangement.Bottom,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = value.toString(),
                    modifier = Modifier.padding(bottom = 4.dp),
                    color = green,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Normal,
                    fontFamily = manropeFamily
                )
                // Both boxes are pinned to the bottom: the faded full-height track goes first and
                // the solid fill is drawn over it.
                Box(contentAlignment = Alignment.BottomCenter) {
                    Box(
                        modifier = Modifier
                            .height(maxHeight)
                            .width(barWidth)
                            .background(green.copy(alpha = 0.3f), shape = CircleShape)
                    )
                    // translationY moves only where the layer is drawn, not its layout slot, and
                    // the offset reaches zero when animatedHeight equals maxHeight.
                    Box(
                        modifier = Modifier
                            .size(barWidth, animatedHeight.dp)
                            .background(green, shape = CircleShape)
                            .graphicsLayer { translationY = maxHeight.value - animatedHeight }
                    )
                }
                Text(
                    text = label,
                    modifier = Modifier.padding(top = 4.dp),
                    color = green,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Normal,
                    fontFamily = manropeFamily
                )
            }
        }
    }
}

@Composable
fun AssetsChipGroup() {
    // This list is rebuilt on every recomposition, but the selection is remembered and starts at
    // the first id, 1. If the list were empty, it would start at 0.
    val assets = mutableListOf(1, 4)
    val selected = remember { mutableIntStateOf(assets.firstOrNull() ?: 0) }
    Row(
        modifier = Modifier.wrapContentWidth(),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.Top
    ) {
        // Each chip gets the current selection and writes the clicked id back into the state,
        // which recomposes the whole group.
        assets.forEach { type ->
            AssetChip(
                id = type,
                selected = selected.intValue
            ) { selected.intValue = it }
        }
    }
}

@Composable
fun AssetChip(
    id: Int,
    selected: Int,
    onSelected: (Int) -> Unit
) {
    // A chip is highlighted only when its id matches the shared selection, so exactly one chip in
    // the group shows the filled style.
    val isSelected = selected == id
    val background = if (isSelected) green else Color.Transparent
    val iconTint = if (isSelected) simpleWhite else green
    Box(
        contentAlignment = Alignment.TopStart,
        modifier = Modifier
            .size(32.dp)
            .clip(RoundedCornerShape(8.dp))
            .background(background)

            .clickable { onSelected(id) }
    ) {
        Row(
            modifier = Modifier.padding(6.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // Id 1 shows the desk drawable and any other id shows the parking drawable.
            Icon(
                painter = painterResource(
                    if (id == 1) R.drawable.ic_new_simple_desk else R.drawable.ic_new_simple_parking
                ),
                contentDescription = "check",
                modifier = Modifier.size(32.dp),
                tint = iconTint
            )
        }
    }
}

@Composable
fun BarChartExample() {
    // The values do not need to add up to the total, because each one is scaled on its own against
    // 100.
    val data = listOf(
        "Hoje" to 20,
        "Ter" to 50,
        "Qua" to 30,
        "Qui" to 70,
        "Sex" to 10,
        "Sab" to 30,
        "Dom" to 40
    )

    AvailabilityBarChart(100, data)
}
