/*
 * Shows a message as centered text on a full-width white strip with square top corners and bottom
 * corners rounded by 20dp; the preview renders it with a sample message.
 */
package com.daltavo.skedway.newapp.features.qrcodebooking.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.daltavo.skedway.ui.compose.theme.greenCadet
import com.daltavo.skedway.ui.compose.theme.manropeFamily
import com.daltavo.skedway.ui.compose.theme.simpleWhite

@Composable
fun BlockedContentView(message: String) {
    // Background comes before padding, so the white shape also covers the 12dp inset around the
    // text; swapping the two would leave the padding outside the white area.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                color = simpleWhite,
                shape =  RoundedCornerShape(
                    topStart = 0.dp,
                    topEnd = 0.dp,
                    bottomEnd = 20.dp,
                    bottomStart = 20.dp
                )
            )
            .padding(12.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // TextAlign.Center centers each line of a long message that wraps, while the Row's
        // centering only places the text block as a whole.
        Text(
            text = message,
            color = greenCadet,
            fontSize = 16.sp,
            fontFamily = manropeFamily,
            textAlign = TextAlign.Center
        )
    }
}

@Preview
@Composable
private fun BlockedContentViewPreview() {
    BlockedContentView(
        message = "Asset removed from the system. Contact a manager."

    )
}
