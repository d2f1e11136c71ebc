/*
 * Draws the common body of a bottom sheet: a white panel rounded only at the top, a centred grey
 * drag handle, an optional title and subtitle in the Manrope family, and then the caller's
 * content. BottomSheetContent places DragHandleView itself, so callers pass only what goes below
 * the texts.
 */
package com.daltavo.skedway.newapp.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.daltavo.skedway.ui.compose.theme.greenCadet
import com.daltavo.skedway.ui.compose.theme.greyMedium
import com.daltavo.skedway.ui.compose.theme.manropeFamily
import com.daltavo.skedway.ui.compose.theme.mintBlack
import com.daltavo.skedway.ui.compose.theme.simpleWhite

@Composable
fun DragHandleView() {
    // The bar is 40 by 4 dp. Its 2 dp corner radius is half its height, which rounds both ends
    // fully.
    Box(
        modifier = Modifier
            .width(40.dp)
            .height(4.dp)
            .background(greyMedium, RoundedCornerShape(2.dp))
    )
}

@Composable
fun BottomSheetContent(
    title: String? = null,
    subtitle: String? = null,
    content: @Composable () -> Unit
) {
    // The background is applied before the padding, so the white rounded panel also covers the 24
    // dp inset. spacedBy puts 16 dp between the handle, title, subtitle and content.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(simpleWhite, RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp))
            .padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) { DragHandleView() }
        // A null title emits nothing, so it leaves no empty row and no extra 16 dp gap. The same
        // holds for a null subtitle.
        title?.let {
            Text(text = it, color = mintBlack, fontSize = 20.sp, fontFamily = manropeFamily, fontWeight = FontWeight.SemiBold)
        }
        subtitle?.let {
            Text(text = it, color = greenCadet, fontSize = 16.sp, fontFamily = manropeFamily)
        }
        // content is drawn last, inside the column, so it gets the panel's padding and spacing.
        content()
    }
}
