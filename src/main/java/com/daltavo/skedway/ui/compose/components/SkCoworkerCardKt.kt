/*
 * Renders one coworker row: a rounded avatar loaded by Glide from a URL, the name above the email,
 * and an optional close icon pushed to the far end by a weighted spacer. The row and the icon each
 * carry their own click handler, so tapping the icon runs callbackCloseButton while tapping
 * elsewhere in the row runs callback. A preview renders the card with sample data and an empty
 * image URL.
 */
package com.daltavo.skedway.ui.compose.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.daltavo.skedway.R
import com.daltavo.skedway.ui.compose.theme.mintBlack
import com.daltavo.skedway.ui.compose.theme.greyDark
import com.daltavo.skedway.ui.compose.theme.manropeFamily
import com.skydoves.landscapist.ImageOptions
import com.skydoves.landscapist.glide.GlideImage

/**
 * The defaults show the close icon and make both handlers no-ops, so a caller that passes only the
 * three strings gets a removable card that does nothing on tap.
 */
@Composable
fun SkCoworkerCard(
    name: String,
    email: String,
    pictureUrl: String,
    showRemoveButton: Boolean = true,
    callback: () -> Unit = {},
    callbackCloseButton: () -> Unit = {},
) {
    // Padding comes before clickable, so the 8dp margin (12dp on the end side, by start, top, end,
    // bottom order) lies outside the tappable area.
    Row(
        Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(8.dp, 8.dp, 12.dp, 8.dp)
            .clickable {
                callback.invoke()
            },
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // Crop fills the 40dp square, and the 10dp clip then rounds its corners.
        GlideImage(
            imageModel = { pictureUrl },
            modifier = Modifier
                .size(40.dp)
                .clip(RoundedCornerShape(10.dp)),
            imageOptions = ImageOptions(contentScale = ContentScale.Crop)
        )
        // The start padding sets a 16dp gap between the avatar and the texts.
        Column(
            modifier = Modifier
                .wrapContentWidth()
                .padding(start = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = name,
                color = mintBlack,
                fontFamily = manropeFamily,
                fontSize = 18.sp,
                fontStyle = FontStyle.Normal,
                fontWeight = FontWeight.Normal,
                letterSpacing = 0.sp,
            )

            Text(
                text = email,
                color = greyDark,
                fontFamily = manropeFamily,
                fontSize = 12.sp,
                fontStyle = FontStyle.Normal,
                fontWeight = FontWeight.Normal,
                letterSpacing = 0.sp,
            )
        }
        
        // Weight 1f takes all width left after the avatar and texts, which places the close icon
        // at the row's end.
        Spacer(modifier = Modifier.weight(1f))
        
        // When this is false, no icon is drawn and the spacer still fills the rest of the row.
        if (showRemoveButton) {
            // align(Alignment.Top) overrides the row's vertical centering, so the icon sits 6dp
            // below the top instead of level with the texts.
            Image(
                painter = painterResource(R.drawable.ic_close_black),
                contentDescription = "",
                Modifier
                    .padding(top = 6.dp)
                    .size(24.dp)
                    .clip(RoundedCornerShape(16.dp))
                    .align(Alignment.Top)
                    .clickable {
                        callbackCloseButton.invoke()
                    },
                contentScale = ContentScale.Crop
            )
        }        
    }
}

/**
 * Arguments are passed by position in declaration order, so the empty string is the picture URL.
 */
@Preview
@Composable
fun SkCoworkerCardPreview() {

    SkCoworkerCard(
        "Alex Sample",
        "alex.sample@mail.example",
        "",
        true,
        {},
        {}
    )
}
