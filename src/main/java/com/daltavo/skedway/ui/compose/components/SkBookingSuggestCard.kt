/*
 * Renders a centered suggestion line in one of two forms, chosen by overload. The first formats a
 * resource around a barber's name and passes the Text to TextSkeleton along with the enabled flag.
 * The second joins three resource strings into styled text that accepts taps only when enabled.
 * Both use Manrope at 14sp and drop font padding by merging into the ambient text style.
 */
package com.daltavo.skedway.ui.compose.components

import androidx.annotation.StringRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.sp

import com.daltavo.skedway.R
import com.daltavo.skedway.ui.compose.theme.lilacRegular
import com.daltavo.skedway.ui.compose.theme.manropeFamily

@Suppress("FunctionName")
@Composable
internal fun SkBookingSuggestCard(
    @StringRes uiSuggest: Int,
    barberName: String,
    enabled: Boolean,
    action: () -> Unit = {},
) {
    TextSkeleton(enabled = enabled) {
        // The resource is formatted with REPLACEHOLDER as its first argument and the localized
        // barber label as its second, and then every REPLACEHOLDER in the result is replaced with
        // barberName. For example, a pattern "%1$s is your %2$s" becomes "<barberName> is your
        // <barber label>".
        Text(
            text = stringResource(
                id = uiSuggest,
                REPLACEHOLDER, stringResource(
                    id = R.string.user_type_barber,
                )
            ).replace(oldValue = REPLACEHOLDER, newValue = barberName),
            textAlign = TextAlign.Center,
            fontFamily = manropeFamily,
            fontWeight = FontWeight.Medium,
            fontSize = 14.sp,
            color = lilacRegular,
            style = LocalTextStyle.current.merge(
                TextStyle(
                    platformStyle = PlatformTextStyle(includeFontPadding = false),
                )
            )
        )
    }
}

@Suppress("FunctionName")
@Composable
internal fun SkBookingSuggestCard(
    @StringRes uiSuggest: Int,
    uiActed: Int,
    userJob: Int,
    enabled: Boolean,
    action: () -> Unit = {},
) {
    val context = LocalContext.current
    Text(
        text = buildAnnotatedString {
            // The three pieces are joined with single spaces, and only the middle one is SemiBold
            // and underlined. For strings "A", "B" and "C", the text reads "A B C" with B styled.
            append(context.getString(uiSuggest))
            append(" ")
            withStyle(
                style = SpanStyle(
                    fontWeight = FontWeight.SemiBold,
                    textDecoration = TextDecoration.Underline
                )
            ) {
                append(context.getString(uiActed))
            }
            append(" ")
            append(context.getString(userJob))
        },
        modifier = if (enabled) {
            // When enabled, taps anywhere on the text call action and show no ripple, because
            // indication is null. When disabled, the text gets a plain Modifier and action is
            // never called.
            Modifier.clickable(
                indication = null,
                interactionSource = remember {
                    MutableInteractionSource()
                },
                onClick = action
            )
        } else {
            Modifier
        },
        textAlign = TextAlign.Center,
        fontFamily = manropeFamily,
        fontWeight = FontWeight.Medium,
        fontSize = 14.sp,
        color = MaterialTheme.colors.onSurface,
        style = LocalTextStyle.current.merge(
            TextStyle(
                platformStyle = PlatformTextStyle(includeFontPadding = false),
            )
        )
    )
}
