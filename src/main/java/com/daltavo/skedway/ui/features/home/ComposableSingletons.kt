/*
 * Keeps three composable lambdas as object fields, so each is created once and the same instance
 * is reused: a dot-loading indicator, that indicator wrapped in MaterialTheme, and an empty-list
 * message. lambda_2 reads lambda_1, which works because object properties initialize in
 * declaration order. lambda_3 joins the title and subtitle into one annotated string, so both
 * render in a single centered Text.
 */
package com.daltavo.skedway.ui.features.home

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.daltavo.skedway.R
import com.daltavo.skedway.ui.compose.components.DotLoading
import com.daltavo.skedway.ui.compose.theme.greenCadet
import com.daltavo.skedway.ui.compose.theme.manropeFamily
import com.daltavo.skedway.ui.compose.theme.mintDark

internal object MainFragmentSingletons {

    // Loading indicator
    internal val lambda_1: @Composable () -> Unit = {
        DotLoading()
    }

    // Loading indicator inside the Material theme
    internal val lambda_2: @Composable () -> Unit = {
        MaterialTheme(content = lambda_1)
    }

    // Empty-list message: plain title followed by a styled subtitle
    internal val lambda_3: @Composable () -> Unit = {
        val modifier = Modifier.padding(start = 0.dp, end = 0.dp)
        val text = buildAnnotatedString {
            // Appended outside any span, so the title takes the Text's own style: mintDark, 18sp,
            // SemiBold.
            append(stringResource(R.string.empty_list_text_title))
            // This span overrides color, size and weight only for text appended inside its block.
            withStyle(
                SpanStyle(
                    color = greenCadet,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Normal,
                    fontFamily = manropeFamily
                )
            ) {
                // No separator is appended, so the subtitle follows the title directly unless the
                // resource text itself supplies spacing or a line break.
                append(stringResource(R.string.empty_list_text_subtitle))
            }
        }
        Text(
            text = text,
            modifier = modifier,
            color = mintDark,
            fontSize = 18.sp,
            fontWeight = FontWeight.SemiBold,
            fontFamily = manropeFamily,
            textAlign = TextAlign.Center
        )
    }
}
