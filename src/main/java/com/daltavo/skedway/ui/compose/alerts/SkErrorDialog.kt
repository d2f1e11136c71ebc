/*
 * Shows an SkErrorView in a rounded white dialog whose single button runs onButtonClick.
 */
package com.daltavo.skedway.ui.compose.alerts

import androidx.annotation.StringRes
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import com.daltavo.skedway.R
import com.daltavo.skedway.ui.compose.components.SkErrorType
import com.daltavo.skedway.ui.compose.components.SkErrorView
import com.daltavo.skedway.ui.compose.theme.simpleWhite

@Composable
fun SkErrorDialog(
    error: SkErrorType,
    @StringRes textButton: Int = R.string.ok,
    onButtonClick: () -> Unit
) {
    // Dismissing by back or by an outside tap runs the same callback as the button, so both ways
    // out take one path.
    Dialog(onDismissRequest = onButtonClick) {
        Surface(shape = RoundedCornerShape(16.dp), color = simpleWhite) {
            SkErrorView(type = error, textButton = textButton, action = onButtonClick)
        }
    }
}
