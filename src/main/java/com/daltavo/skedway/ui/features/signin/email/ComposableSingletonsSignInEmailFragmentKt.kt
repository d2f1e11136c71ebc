/*
 * Defines two composable lambdas for the e-mail sign-in screen: one draws a centered white
 * headline built from two string resources, with the second styled differently, and the other
 * shows that headline inside MaterialTheme. The second lambda reads the first when the object is
 * initialized, so their declaration order matters.
 */
package com.daltavo.skedway.ui.features.signin.email

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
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

/**
 * Singleton holding the composable lambdas used as content on the e-mail sign-in screen.
 */
object `ComposableSingletons$SignInEmailFragmentKt` {
  internal val `lambda-1`: @Composable () -> Unit = {
          Text(
            text = buildAnnotatedString {
                // The first string takes the Text's own styling: Manrope, 30 sp, white.
                append(stringResource(R.string.enjoy_your_best_in_person_work_experience))
                // Only text appended inside this block gets the span, which switches to italic
                // Libre Baskerville while keeping the same size and color.
                withStyle(
                    style = SpanStyle(
                        color = simpleWhite,
                        fontSize = 30.sp,
                        fontStyle = FontStyle.Italic,
                        fontWeight = FontWeight.Normal,
                        fontFamily = libreBaskervilleFamily,
                    )
                ) {
                    // The leading space is added here because neither append puts one between the
                    // two resources.
                    append(" ${stringResource(R.string.in_person)}")
                }
            },
            modifier = Modifier.padding(vertical = 4.dp),
            fontSize = 30.sp,
            fontFamily = manropeFamily,
            letterSpacing = 0.sp,
            color = simpleWhite,
            textAlign = TextAlign.Center,
          )
    }


  /**
   * This works only because `lambda-1` is declared above. If the order were swapped, `lambda-1`
   * would still be null while the object initializes.
   */
  internal val `lambda-2`: @Composable () -> Unit = {
          MaterialTheme(
            content = `ComposableSingletons$SignInEmailFragmentKt`.`lambda-1`,
          )
    }


  }
