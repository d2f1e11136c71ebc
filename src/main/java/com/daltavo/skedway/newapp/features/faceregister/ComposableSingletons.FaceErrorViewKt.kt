/*
 * Holds three fixed face-error UI pieces as top-level composable lambdas: a white alert icon and
 * two single-line labels, one for closing and one for retrying. Because they are stored in vals,
 * each lambda is built once and can be reused in any matching slot. The two label lambdas take
 * RowScope as receiver, so callers can only invoke them inside a row-scoped slot.
 */
package com.daltavo.skedway.newapp.features.faceregister

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.daltavo.skedway.R
import com.daltavo.skedway.ui.compose.theme.manropeFamily
import com.daltavo.skedway.ui.compose.theme.mintBlack
import com.daltavo.skedway.ui.compose.theme.simpleWhite

internal val faceErrorLambda1: @Composable () -> Unit = @Composable {
    Icon(
        painter = painterResource(id = R.drawable.ic_alert),
        contentDescription = "",
        modifier = Modifier.wrapContentSize(),
        tint = simpleWhite
    )
}

internal val faceErrorLambda2: @Composable RowScope.() -> Unit = @Composable {
    // The 40sp line height with one maximum line gives the label a fixed height, and longer
    // translations end in an ellipsis instead of wrapping.
    Text(
        text = stringResource(R.string.action_close),
        Modifier.padding(horizontal = 24.dp),
        color = mintBlack,
        fontSize = 15.sp,
        fontStyle = FontStyle.Normal,
        fontWeight = FontWeight.Normal,
        fontFamily = manropeFamily,
        letterSpacing = 0.sp,
        lineHeight = 40.sp,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
    )
}

internal val faceErrorLambda3: @Composable RowScope.() -> Unit = @Composable {
    // Styled the same as the close label except for the text color, so any style change must be
    // made in both.
    Text(
        text = stringResource(R.string.try_again),
        Modifier.padding(horizontal = 24.dp),
        color = simpleWhite,
        fontSize = 15.sp,
        fontStyle = FontStyle.Normal,
        fontWeight = FontWeight.Normal,
        fontFamily = manropeFamily,
        letterSpacing = 0.sp,
        lineHeight = 40.sp,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
    )
}
