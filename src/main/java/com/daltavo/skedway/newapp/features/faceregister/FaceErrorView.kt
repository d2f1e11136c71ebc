/*
 * Renders an error panel in Jetpack Compose with a title, an optional message and two pill-shaped
 * buttons that pass their clicks to the caller's onCancel and onTryAgain callbacks. A full-size
 * Box pins two decorative drawables to its top-right and bottom-right corners and centers the text
 * column over them. The panel keeps no state of its own, so what it shows depends only on the
 * parameters. The preview at the end draws it with sample strings.
 */
package com.daltavo.skedway.newapp.features.faceregister

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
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
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.daltavo.skedway.R
import com.daltavo.skedway.ui.compose.theme.blackDark
import com.daltavo.skedway.ui.compose.theme.deepSaffronDark
import com.daltavo.skedway.ui.compose.theme.greyLight
import com.daltavo.skedway.ui.compose.theme.mintBlack
import com.daltavo.skedway.ui.compose.theme.simpleWhite
import com.daltavo.skedway.ui.theme.fontManrope

/**
 * Every parameter has a default, so a bare call shows the fallback title, no message, and two
 * buttons whose clicks do nothing.
 */
@Composable
fun FaceErrorView(
    title: String? = null,
    message: String? = null,
    onCancel: () -> Unit = {},
    onTryAgain: () -> Unit = {}
){
    Column (
        modifier = Modifier.wrapContentSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ){
        // The Box fills all the space it is given, so the corner images anchor to the parent's
        // edges rather than to the text. Later children draw over earlier ones, which puts the
        // centered column on top of both images.
        Box(
            modifier = Modifier
                .fillMaxSize()
        ){
            Image(
                painter = painterResource(id = R.drawable.facial_dialog_top_element_gray),
                contentDescription = "",
                modifier = Modifier.align(Alignment.TopEnd)
            )
            Image(
                painter = painterResource(id = R.drawable.facial_dialog_bottom_element_gray),
                contentDescription = "",
                modifier = Modifier.align(Alignment.BottomEnd)
            )
            // spacedBy(16.dp) puts 16dp between each child that is emitted. When message is null,
            // no Text is added, so the title sits 16dp above the button row rather than 32dp.
            Column (
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.Center),
                verticalArrangement = Arrangement.spacedBy(16.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ){
                Card(
                    modifier = Modifier.size(48.dp),
                    shape = RoundedCornerShape(16.dp),
                    elevation = 0.dp,
                    backgroundColor = blackDark
                ) {

                }
                // The fallback string resource is used only when title is null. An empty string is
                // still shown as given, which leaves a blank line.
                Text(
                    text = title ?: stringResource(id = R.string.error_unknow),
                    color = mintBlack,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Medium,
                    fontFamily = fontManrope,
                    textAlign = TextAlign.Start
                )
                message?.let {
                    Text(
                        text = it,
                        color = mintBlack,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Normal,
                        fontFamily = fontManrope,
                        textAlign = TextAlign.Start
                    )
                }
                // The 32dp top padding adds to the column's 16dp spacing, so the buttons start
                // 48dp below the text above them.
                Row (
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 32.dp),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.Top
                ){
                    // RoundedCornerShape(100) takes a percentage, so the corners round fully into
                    // pill ends. With contentPadding set to zero, all inner spacing comes from the
                    // content, which faceErrorLambda2 builds using the Row scope passed as this.
                    Button(
                        onClick = {onCancel()},
                        modifier = Modifier
                            .padding(8.dp)
                            .wrapContentSize(),
                        shape = RoundedCornerShape(100),
                        colors = ButtonDefaults.buttonColors(
                            backgroundColor = greyLight,
                            contentColor = simpleWhite
                        ),
                        contentPadding = PaddingValues(0.dp)
                    ){
                        faceErrorLambda2(this)
                    }
                    // This button matches the cancel button except for the deepSaffronDark
                    // background. Its content comes from faceErrorLambda3, which also receives the
                    // Row scope.
                    Button(
                        onClick = {onTryAgain()},
                        modifier = Modifier
                            .padding(8.dp)
                            .wrapContentSize(),
                        shape = RoundedCornerShape(100),
                        colors = ButtonDefaults.buttonColors(
                            backgroundColor = deepSaffronDark,
                            contentColor = simpleWhite
                        ),
                        contentPadding = PaddingValues(0.dp)
                    ){
                        faceErrorLambda3(this)
                    }
                }
            }
        }
    }

}

@Composable
@Preview
fun FaceErrorPreview(){
    // The preview passes both a title and a message, so it shows the full layout rather than the
    // null fallbacks.
    FaceErrorView(title = "Erro desconhecido", message = "Tente novamente")
}
