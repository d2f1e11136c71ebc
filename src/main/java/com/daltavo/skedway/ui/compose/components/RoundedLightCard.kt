/*
 * Wraps content in a Material 3 card with 16dp corners and the app's card colour. fillMaxWidth is
 * chained after the caller's modifier, so the card always spans the width it is given.
 */
package com.daltavo.skedway.ui.compose.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.daltavo.skedway.ui.compose.theme.cardColor

@Composable
fun RoundedLightCard(modifier: Modifier = Modifier, content: @Composable () -> Unit) {
    Card(
        modifier = modifier.fillMaxWidth(),
        shape = RoundedCornerShape(16.dp),
        colors = CardDefaults.cardColors(containerColor = cardColor)
    ) {
        content()
    }
}
