/*
 * Defines two fixed button labels for the NFC sheet. Each is a single line of Manrope text at
 * 16.sp. The close label is greenCadet400, and the customize-booking label is simpleWhite. Neither
 * label holds state.
 */
package com.daltavo.skedway.newapp.features.home.view

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.daltavo.skedway.R
import com.daltavo.skedway.ui.compose.theme.greenCadet400
import com.daltavo.skedway.ui.compose.theme.manropeFamily
import com.daltavo.skedway.ui.compose.theme.simpleWhite

/**
 * The RowScope receiver matches the content slot type of Material 3 buttons, so this value can be
 * passed to one directly.
 */
internal val nfcCloseButtonContent: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(R.string.action_close),
        color = greenCadet400,
        fontSize = 16.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = manropeFamily,
        maxLines = 1,
    )
}

internal val nfcCustomizeBookingButtonContent: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(R.string.customize_a_booking),
        color = simpleWhite,
        fontSize = 16.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = manropeFamily,
        maxLines = 1,
    )
}
