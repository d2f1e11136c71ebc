/*
 * Holds two stored composable lambdas for the email sign-in screen. lambda_2 wraps lambda_1 in
 * MaterialTheme, and lambda_1 draws a centered, white, 30sp headline whose last phrase is set in
 * italic serif. Both lambdas follow one pattern. They skip their body when the masked flags equal
 * 0x02 and the composer is skipping. Otherwise they emit their content between matching trace
 * start and end calls.
 */
package com.daltavo.skedway.ui.features.signin.email

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.daltavo.skedway.R
import com.daltavo.skedway.ui.compose.theme.libreBaskervilleFamily
import com.daltavo.skedway.ui.compose.theme.manropeFamily
import com.daltavo.skedway.ui.compose.theme.simpleWhite

@Suppress("UNCHECKED_CAST")
object `ComposableSingletons$SignInEmailFragmentKt` {
    /**
     * The lambda is created once with a fixed key and kept in this val, so every caller gets the
     * same instance. The cast gives back the declared parameter types.
     */
    internal val lambda_1: Function2<Composer, Int, Unit> =
        composableLambdaInstance(1101524749, false) { composer: Composer, i: Int ->
            if ((i and 0x0B) != 0x02 || !composer.skipping) {
                // Tracing runs only while a trace is in progress. This start is matched by the
                // traceEventEnd below, so both must stay in the same branch.
                if (isTraceInProgress()) {
                    traceEventStart(
                        1101524749,
                        i,
                        -1,
                        "com.daltavo.skedway.ui.features.signin.email.ComposableSingletons\$SignInEmailFragmentKt.lambda-1.<anonymous> (SignInEmailFragment.kt:88)"
                    )
                }
                // The whole string uses Manrope at 30sp. A span added in the builder changes the
                // style only over its own range.
                Text(
                    buildAnnotatedString {
                        append(stringResource(R.string.enjoy_your_best_in_person_work_experience))
                        withStyle(
                            SpanStyle(
                                color = simpleWhite,
                                fontSize = 30.sp,
                                fontWeight = FontWeight.Normal,
                                fontStyle = FontStyle.Italic,
                                fontFamily = libreBaskervilleFamily,
                            )
                        ) {
                            // The leading space is appended inside the span, so it also takes the
                            // italic serif style. It keeps the phrase apart from the text before
                            // it.
                            append(" " + stringResource(R.string.in_person))
                        }
                    },
                    modifier = Modifier.padding(horizontal = 0.dp, vertical = 4.dp),
                    color = simpleWhite,
                    fontSize = 30.sp,
                    fontFamily = manropeFamily,
                    letterSpacing = 0.sp,
                    textAlign = TextAlign.Center,
                    )
                 if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                // When skipping, the composer jumps past this group and keeps its earlier output
                // unchanged.
                composer.skipToGroupEnd()
            }
        } as Function2<Composer, Int, Unit>

    internal val lambda_2: Function2<Composer, Int, Unit> =
        composableLambdaInstance(-795950279, false) { composer: Composer, i: Int ->
            if ((i and 0x0B) != 0x02 || !composer.skipping) {
                if (isTraceInProgress()) {
                    traceEventStart(
                        -795950279,
                        i,
                        -1,
                        "com.daltavo.skedway.ui.features.signin.email.ComposableSingletons\$SignInEmailFragmentKt.lambda-2.<anonymous> (SignInEmailFragment.kt:87)"
                    )
                }
                // lambda_1 is passed as the theme content, so the headline is composed inside the
                // material3 MaterialTheme. The Text it calls comes from the older material
                // package.
                MaterialTheme(content = lambda_1)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                composer.skipToGroupEnd()
            }
        } as Function2<Composer, Int, Unit>
}
