package com.daltavo.skedway.ui.compose.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.daltavo.skedway.R
import com.daltavo.skedway.ui.compose.theme.simpleBlack

/** Circular back icon shown by [SkHeader]. */
@JvmField
internal val skHeaderBackIcon: @Composable () -> Unit = {
    Image(
        painterResource(R.drawable.ic_back),
        stringResource(R.string.back),
        modifier = Modifier
            .clip(CircleShape)
            .size(16.dp),
        colorFilter = ColorFilter.tint(simpleBlack)
    )
}
