/*
 * Draws the face registration instructions screen as one stateless composable. A full-size box
 * layers two decorative corner images beneath a padded content column, which holds a tile, a
 * two-tone title, a description and two buttons. Title and description text come from the optional
 * language payload when it supplies them, otherwise from string resources. The title is split on
 * newlines so its first and second lines can be styled differently. The two buttons only forward
 * taps to the caller's callbacks, and a preview renders the resource fallbacks.
 */
package com.daltavo.skedway.newapp.features.faceregister

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.daltavo.skedway.R
import com.daltavo.skedway.newapp.utils.featureflags.payloads.FacialBiometryInfoLanguage
import com.daltavo.skedway.ui.compose.theme.blackBlack
import com.daltavo.skedway.ui.compose.theme.deepSaffronDark
import com.daltavo.skedway.ui.compose.theme.greyLight
import com.daltavo.skedway.ui.compose.theme.manropeFamily
import com.daltavo.skedway.ui.compose.theme.mintBlack
import com.daltavo.skedway.ui.compose.theme.simpleWhite
import com.daltavo.skedway.ui.theme.fontManrope

/**
 * Every parameter has a default, so calling it with no arguments is valid: both callbacks then do
 * nothing and all text comes from resources.
 */
@Composable
fun FaceInstructionsView(
    language: FacialBiometryInfoLanguage? = null,
    onStartClick: () -> Unit = {},
    onLaterClick: () -> Unit = {}
) {
    Column(
        modifier = Modifier.wrapContentSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The box fills the available size so the two images can pin to its top-end and bottom-end
        // corners. The content column is declared after them, so it draws on top of the images.
        Box(
            modifier = Modifier.fillMaxSize()
        ) {
            Image(
                painter = painterResource(R.drawable.facial_dialog_top_element),
                contentDescription = "",
                modifier = Modifier.align(Alignment.TopEnd)
            )
            Image(
                painter = painterResource(R.drawable.facial_dialog_bottom_element),
                contentDescription = "",
                modifier = Modifier.align(Alignment.BottomEnd)
            )
            // The padding leaves 72dp clear at the top, and spacedBy puts 16dp between the text
            // block, the spacer and the button row.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(start = 24.dp, top = 72.dp, end = 24.dp, bottom = 32.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp),
                horizontalAlignment = Alignment.Start
            ) {
                Column(
                    modifier = Modifier.padding(start = 16.dp, end = 16.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // With an empty content lambda, this renders only as a plain 48dp white square
                    // with 16dp rounded corners above the title.
                    Card(
                        modifier = Modifier.size(48.dp),
                        shape = RoundedCornerShape(16.dp),
                        backgroundColor = simpleWhite,
                        elevation = 0.dp //to remove shadow
                    ) {

                    }
                    // The resource fallback is used both when language is null and when its title
                    // is null. split always returns at least one element, so title[0] below exists
                    // even for an empty string. For example, "Register\nyour photo" gives
                    // ["Register", "your photo"], while "a\nb\nc" shows only "a" and "b" because
                    // lines after the second are never read.
                    val title = language?.title?.split("\n") ?: stringResource(R.string.register_your_security_photo).split("\n")
                    val titleText = buildAnnotatedString {
                        withStyle(
                            SpanStyle(
                                color = blackBlack,
                                fontSize = 32.sp,
                                fontWeight = FontWeight.Normal,
                                fontFamily = manropeFamily
                            )
                        ) {
                            append(title[0])
                        }
                        // The newline removed by split is put back in front of the second part so
                        // it starts on its own line. Its span sets no fontSize, so it takes the
                        // Text's 32sp.
                        if (title.size > 1) {
                            val part2 = title[1]
                            withStyle(
                                SpanStyle(
                                    color = deepSaffronDark,
                                    fontWeight = FontWeight.SemiBold,
                                    fontFamily = manropeFamily
                                )
                            ) {
                                append("\n$part2")
                            }
                        }
                    }

                    // Setting lineHeight equal to the 32sp font size keeps the two title lines
                    // tightly stacked.
                    Text(
                        text = titleText,
                        modifier = Modifier
                            .padding(top = 16.dp)
                            .fillMaxWidth(),
                        fontSize = 32.sp,
                        fontWeight = FontWeight.Normal,
                        fontFamily = manropeFamily,
                        textAlign = TextAlign.Start,
                        lineHeight = 32.sp,
                    )

                    // Unlike the title, the description is not split, so any newlines in it
                    // display as plain line breaks in a single style. It falls back to the
                    // resource when language or its description is null.
                    Text(
                        text = language?.description ?: stringResource(R.string.facial_instructions),
                        modifier = Modifier.padding(top = 32.dp),
                        color = mintBlack,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Normal,
                        fontFamily = fontManrope,
                        textAlign = TextAlign.Start
                    )
                }
                // The weighted spacer takes all height left in the column, pushing the button row
                // to the bottom padding. Without it, the buttons would sit directly under the
                // description.
                Spacer(modifier = Modifier.weight(1f))
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = 24.dp)
                    ,
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.Top
                ) {
                    // RoundedCornerShape(100) is a percentage, which gives fully rounded pill
                    // ends. Zero content padding means the inner Text's 8dp by 16dp padding alone
                    // sets the button's inner spacing.
                    Button(
                        modifier = Modifier
                            .padding(horizontal = 16.dp, vertical = 8.dp)
                            .wrapContentSize(),
                        shape = RoundedCornerShape(100),
                        colors = ButtonDefaults.buttonColors(
                            backgroundColor = greyLight,
                            contentColor = simpleWhite
                        ),
                        contentPadding = PaddingValues(0.dp),
                        onClick = onLaterClick
                    ) {
                        Text(
                            modifier = Modifier
                                .padding(
                                    vertical = 8.dp,
                                    horizontal = 16.dp
                                ),
                            text = stringResource(id = R.string.img_later),
                            textAlign = TextAlign.Center,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Bold,
                            color = simpleWhite,
                            fontFamily = manropeFamily
                        )
                    }
                    // This button is styled like the one before it except for the saffron
                    // background, and it triggers onStartClick instead of onLaterClick.
                    Button(
                        modifier = Modifier
                            .padding(horizontal = 16.dp, vertical = 8.dp)
                            .wrapContentSize(),
                        shape = RoundedCornerShape(100),
                        colors = ButtonDefaults.buttonColors(
                            backgroundColor = deepSaffronDark,
                            contentColor = simpleWhite
                        ),
                        contentPadding = PaddingValues(0.dp),
                        onClick = onStartClick
                    ) {
                        Text(
                            modifier = Modifier
                                .padding(
                                    vertical = 8.dp,
                                    horizontal = 16.dp
                                ),
                            text = stringResource(id = R.string.continue_cta),
                            textAlign = TextAlign.Center,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Bold,
                            color = simpleWhite,
                            fontFamily = manropeFamily
                        )
                    }
                }
            }
        }
    }
}

@Preview
@Composable
fun FaceInstructionsPreview() {
    // Passing null for the language makes the preview show the resource title and description.
    FaceInstructionsView(null)
}
