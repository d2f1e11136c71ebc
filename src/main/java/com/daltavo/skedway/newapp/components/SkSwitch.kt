/*
 * Wraps a Material 3 switch in a themed style and a shrink factor. The caller owns the on/off
 * state: the switch only shows the `checked` value passed in and reports taps through
 * `onCheckedChange`. The preview stacks the three looks the colors cover: on, off, and
 * disabled-off.
 */
package com.daltavo.skedway.newapp.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.daltavo.skedway.ui.compose.theme.greenCadet400
import com.daltavo.skedway.ui.compose.theme.greyNormal
import com.daltavo.skedway.ui.compose.theme.mintCool
import com.daltavo.skedway.ui.compose.theme.simpleWhite

/**
 * With the default empty `onCheckedChange`, a tap changes nothing on screen, because `checked`
 * must be updated by the caller and recomposed.
 */
@Composable
fun SkSwitch(
    modifier: Modifier = Modifier,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit = {},
    enabled: Boolean = true,
    scale: Float = 0.8f,
) {
    Row(
        verticalAlignment = Alignment.Top
    ) {
        // Disabled states use transparent tracks, so a disabled switch is drawn only as a
        // half-alpha border and thumb over whatever lies behind it.
        val style = SwitchDefaults.colors(
            checkedThumbColor = simpleWhite,
            checkedTrackColor = greenCadet400,
            checkedBorderColor = Color.Transparent,
            uncheckedThumbColor = greenCadet400,
            uncheckedTrackColor = mintCool,
            uncheckedBorderColor = greenCadet400,

            disabledCheckedThumbColor = greenCadet400.copy(alpha = 0.5f),
            disabledCheckedTrackColor = Color.Transparent,
            disabledCheckedBorderColor = greenCadet400.copy(alpha = 0.5f),

            disabledUncheckedThumbColor = greyNormal.copy(alpha = 0.5f),
            disabledUncheckedTrackColor = Color.Transparent,
            disabledUncheckedBorderColor = greyNormal.copy(alpha = 0.5f)
        )
        // The caller's modifier comes first and `scale` is applied after it. Scaling only changes
        // drawing, not layout, so at the default 0.8 the switch looks 80% size but still takes its
        // full-size space. `align` overrides the Row's Top alignment for this child.
        Switch(
            checked = checked,
            onCheckedChange = onCheckedChange,
            modifier = modifier
                .scale(scale)
                .align(alignment = Alignment.CenterVertically)
                .padding(bottom = 0.dp),
            enabled = enabled,
            colors = style
        )
    }
}

@Composable
@Preview
private fun SkSwitchPreview() {
    // `spacedBy(8.dp)` keeps the three sample switches apart, since each one still reserves full
    // layout size despite its scale.
    Column(
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start
    ) {
        SkSwitch(checked = true)
        SkSwitch(checked = false)
        SkSwitch(checked = false, enabled = false)
    }
}
