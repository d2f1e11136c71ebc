/*
 * Shows the success screen after a face photo has been registered, as one Compose function with a
 * preview. Decorative images sit in the screen corners behind a padded column. The column holds a
 * two-part heading, a message and a Done button pinned to the bottom. The only outside input is
 * the onDone callback, which runs when the button is pressed.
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
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Button
import androidx.compose.material.Card
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.daltavo.skedway.R
import com.daltavo.skedway.ui.compose.theme.deepSaffronDark
import com.daltavo.skedway.ui.compose.theme.blackBlack
import com.daltavo.skedway.ui.compose.theme.mintBlack
import com.daltavo.skedway.ui.compose.theme.simpleWhite
import com.daltavo.skedway.ui.compose.theme.manropeFamily
import com.daltavo.skedway.ui.theme.fontManrope

/**
 * Stateless: each recomposition rebuilds the same layout from string and drawable resources, and
 * the caller decides what Done does through onDone.
 */
@Composable
fun FaceSuccessView(onDone: () -> Unit = {}) {
    Column(
        verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally,
        modifier = Modifier.wrapContentSize()
    ) {
        // Box children are drawn in order, so the two images are placed first and the content
        // column is drawn over them.
        Box(
            modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart
        ) {
            // Aligned to the top-right corner regardless of the Box's TopStart default, so it
            // stays pinned there as the screen width changes.
            Image(
                painter = painterResource(id = R.drawable.facial_dialog_top_element),
                contentDescription = "",
                modifier = Modifier.align(Alignment.TopEnd)
            )
            // Anchored to the bottom-right corner, so it ends up under the Done button area on
            // tall screens.
            Image(
                painter = painterResource(id = R.drawable.facial_dialog_bottom_element),
                contentDescription = "",
                modifier = Modifier.align(Alignment.BottomEnd)
            )

            // Fills the Box so the weighted Spacer below has a bounded height to share. spacedBy
            // adds 16dp between the heading block, the spacer and the button row.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(start = 24.dp, top = 72.dp, end = 24.dp, bottom = 32.dp),
                horizontalAlignment = Alignment.Start,
                verticalArrangement = Arrangement.spacedBy(16.dp)
            ) {
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                    modifier = Modifier.padding(start = 16.dp, end = 16.dp)
                ) {
                    // An empty 48dp white rounded tile with zero elevation, so it draws no shadow
                    // over the background.
                    Card(
                        shape = RoundedCornerShape(16.dp), backgroundColor = simpleWhite,
                        elevation = 0.dp, modifier = Modifier.size(48.dp)
                    ) { }

                    // The first resource uses the base style, black and normal weight. The
                    // appended span starts with a newline, so the second resource sits on its own
                    // line in saffron and semibold. lineHeight equals the 32sp font size, so the
                    // two lines are set tightly.
                    Text(
                        buildAnnotatedString {
                            append(stringResource(R.string.photo_registered))
                            withStyle(
                                SpanStyle(
                                    color = deepSaffronDark,
                                    fontWeight = FontWeight.SemiBold,
                                    fontFamily = manropeFamily)) {
                                append("\n")
                                append(stringResource(id = R.string.successfully_2))
                            }},
                        fontSize = 32.sp,
                        fontFamily = manropeFamily,
                        fontWeight = FontWeight.Normal,
                        textAlign = TextAlign.Start,
                        lineHeight = 32.sp,
                        color = blackBlack,
                        modifier = Modifier
                            .padding(top = 16.dp)
                            .fillMaxWidth(), )

                    // The 32dp top padding adds to the parent's own spacing, so the message sits
                    // well below the heading.
                    Text(text = stringResource(R.string.photo_registered_message),
                        modifier = Modifier.padding(top = 32.dp),
                        fontSize = 14.sp, fontFamily = fontManrope, fontWeight = FontWeight.Normal,
                        textAlign = TextAlign.Start,
                        color = mintBlack)
                }
                // weight(1f) takes all height left after the heading block and button row, which
                // pushes the row to the bottom of the padded column.
                Spacer(modifier = Modifier.weight(1f))
                // The button's bottom gap is the row's 24dp plus the column's 32dp padding, so
                // 56dp above the screen edge.
                Row(Modifier
                    .fillMaxWidth()
                    .padding(bottom = 24.dp),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.Top) {
                    // RoundedCornerShape(100) is a percentage, so the button is pill-shaped. With
                    // contentPadding at 0dp, the button's size comes only from the text's own
                    // padding.
                    Button(
                        onClick = { onDone.invoke() }, shape = RoundedCornerShape(100),
                        colors = ButtonDefaults.buttonColors(
                            backgroundColor = deepSaffronDark,
                            contentColor = simpleWhite
                        ),
                        modifier = Modifier
                            .padding(vertical = 8.dp, horizontal = 16.dp)
                            .wrapContentSize(),
                        contentPadding = PaddingValues(0.dp)
                    ) {
                        // The 8dp top and bottom padding plus the 24sp line height give the button
                        // its height. Ellipsis applies only if the label is wider than the space
                        // available.
                        Text(
                            textAlign = TextAlign.Center,
                            text = stringResource(id = R.string.done),
                            color = simpleWhite,
                            overflow = TextOverflow.Ellipsis,
                            style = TextStyle(
                                lineHeight = 24.sp,
                                fontFamily = fontManrope,
                                fontWeight = FontWeight.SemiBold,
                                letterSpacing = 0.25.sp
                            ),
                            modifier = Modifier.padding(top = 8.dp, bottom = 8.dp)
                        )
                    }
                }
            }
        }
    }
}

/**
 * Uses the default no-op onDone, so the preview renders without a callback.
 */
@Composable
@Preview
fun FaceSuccessPreview() {
    FaceSuccessView()
}
