/*
 * Provides one reusable composable lambda that draws the sending icon at its intrinsic size,
 * tinted white, for any slot that takes a no-argument composable.
 */
package com.daltavo.skedway.newapp.features.faceregister

import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import com.daltavo.skedway.R
import com.daltavo.skedway.ui.compose.theme.simpleWhite

internal val faceSendingLambda1: @Composable () -> Unit = @Composable {
    Icon(
        painter = painterResource(id = R.drawable.ic_sending),
        contentDescription = "",
        modifier = Modifier.wrapContentSize(),
        tint = simpleWhite
    )
}
