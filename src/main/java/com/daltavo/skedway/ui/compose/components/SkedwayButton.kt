/*
 * SkedwayButton draws a full-width Material button with 8dp rounded corners. Its colors follow
 * isEnabled. Its content is either a small spinner while loading or a one-line label, optionally
 * followed by a right-arrow icon. The caller's flags choose among these branches, and the preview
 * shows the default case.
 */
package com.daltavo.skedway.ui.compose.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.ButtonElevation
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.daltavo.skedway.R
import com.daltavo.skedway.ui.compose.theme.greyDark
import com.daltavo.skedway.ui.compose.theme.lilacRegular
import com.daltavo.skedway.ui.compose.theme.manropeFamily
import com.daltavo.skedway.ui.compose.theme.mintBlack
import com.daltavo.skedway.ui.compose.theme.mintCool

/**
 * The nullable textDecoration, fontWeight and elevation values go straight to Text and Button.
 * isLoading only swaps the content, so onPressed can still fire while the spinner shows unless
 * isEnabled is also false.
 */
@Composable
fun SkedwayButton(
    modifier: Modifier = Modifier,
    text:String,
    textDecoration: TextDecoration? = TextDecoration.None,
    textSize: TextUnit = 16.sp,
    isLoading:Boolean = false,
    isEnabled:Boolean = true,
    hasIcon:Boolean = false,
    fontWeight: FontWeight? = FontWeight.Normal,
    verticalPaddingValues:Dp = 8.dp,
    elevation: ButtonElevation? = ButtonDefaults.elevation(
        defaultElevation = 0.dp
    ),
    onPressed:()->Unit
) {

    // The caller's modifier comes first, and vertical padding and fillMaxWidth are added after it.
    // contentPadding uses the single-value PaddingValues, so the default 8.dp applies to all four
    // sides, not just top and bottom.
    Button(
        modifier = modifier
            .padding(top = 4.dp, bottom = 4.dp)
            .wrapContentHeight()
            .fillMaxWidth(),
        elevation = elevation,
        enabled = isEnabled,
        shape = RoundedCornerShape(8.dp),
        onClick = onPressed,
        colors = ButtonDefaults.buttonColors(
            backgroundColor = if(isEnabled) lilacRegular else mintCool,
            contentColor = if(isEnabled) mintBlack else greyDark ,
        ),
            contentPadding = PaddingValues(
                verticalPaddingValues
            )

    ) {
        // While loading, the spinner replaces both the label and the icon. It stays 20dp and
        // mintBlack whatever the enabled state is.
        if (isLoading) {
            CircularProgressIndicator(
                color= mintBlack,
                modifier = Modifier.size(20.dp),
                strokeWidth = 1.5.dp,
            )
        } else {
            Row (
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 8.dp),
                horizontalArrangement =
                    if(hasIcon) {
                        // With an icon, SpaceBetween and the label's weight push the arrow to the
                        // right edge. Without one, the label sits in the centre.
                        Arrangement.Absolute.SpaceBetween
                    } else {
                        Arrangement.Center
                    },
                verticalAlignment = Alignment.CenterVertically
            ) {
                // With an icon, weight(1f) gives the label the width left after the 8dp spacer and
                // the icon, so a long label is ellipsised before reaching the arrow. The label
                // keeps to one line, and its 40.sp line height sets the row's height.
                Text(
                    text = text,
                    modifier = if(hasIcon){ Modifier.weight(1f)} else{ Modifier },
                    fontSize = textSize,
                    fontStyle = FontStyle.Normal,
                    fontWeight = fontWeight,
                    fontFamily = manropeFamily,
                    letterSpacing = 0.sp,
                    textDecoration = textDecoration,
                    lineHeight = 40.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
                if (hasIcon) {
                    Spacer(modifier=Modifier.width(8.dp))
                    Icon(
                        painter = painterResource(id = R.drawable.ic_arrow_right),
                        contentDescription = ""
                    )
                }
            }
        }
    }

}

/**
 * The preview uses every default: enabled, not loading and no icon, so it shows only a centred
 * label.
 */
@Preview
@Composable
private fun SkedwayButtonPreview() {
    SkedwayButton(
        text = "Configuracão dos dispositivos",
        onPressed = { }
    )
}
