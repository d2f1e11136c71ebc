/*
 * Draws one board post as a fixed-height, tappable card: the post picture fills a rounded box and
 * a title bar with an arrow icon sits over its bottom edge. The card's width follows the device
 * screen width, so cards resize across devices while the height stays 150dp. A tap anywhere on the
 * card calls the caller's onPostClick, which does nothing by default. A private preview renders
 * the card with a sample Post.
 */
package com.daltavo.skedway.newapp.features.boardpost

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import coil.compose.AsyncImage

import com.daltavo.skedway.R
import com.daltavo.skedway.ui.compose.theme.manropeFamily
import com.daltavo.skedway.ui.compose.theme.simpleBlack
import com.daltavo.skedway.ui.compose.theme.simpleWhite

@Composable
fun PostItemView(
    post: Post,
    onPostClick: () -> Unit = {}
) {
    // Box stacks its children in order, so the Row is drawn over the image and pinned bottom-left.
    // For example, on a 400dp-wide screen the card is 280dp by 150dp, and the half-transparent
    // white background shows wherever the image does not cover it.
    Box(
        contentAlignment = Alignment.BottomStart,
        modifier = Modifier
            .height(150.dp)
            .width((LocalConfiguration.current.screenWidthDp * 0.7).dp) // 70% of the screen width
            .background(color = simpleWhite.copy(alpha = 0.5f), shape = RoundedCornerShape(20.dp))
            .clickable {
                onPostClick()
            }
    ) {
        // The clip repeats the card's 20dp corners so the picture does not poke past them;
        // FillWidth keeps the aspect ratio and matches the card width, so height may be cropped or
        // leave gaps.
        AsyncImage(
            model = post.pictureUrl,
            contentDescription = "",
            modifier = Modifier
                .clip(RoundedCornerShape(20.dp))
                .fillMaxSize(),
            contentScale = ContentScale.FillWidth,
        )
        // The transparent-to-black gradient keeps the white text readable over any picture, and
        // the 32dp top padding gives it room to fade in; only the bottom corners are rounded to
        // match the card.
        Row(
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    brush = Brush.verticalGradient(listOf(Color.Transparent, simpleBlack)),
                    shape = RoundedCornerShape(bottomEnd = 20.dp, bottomStart = 20.dp)
                )
                .padding(start = 12.dp, end = 12.dp, bottom = 16.dp, top = 32.dp)
        ) {
            // weight(1f) gives the title only the space left after the spacer and icon, so a long
            // title is cut to one line with an ellipsis instead of pushing the arrow off the card.
            Text(
                text = post.title,
                modifier = Modifier.weight(1f),
                color = simpleWhite,
                fontSize = 15.sp,
                fontFamily = manropeFamily,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
            Spacer(Modifier.size(8.dp))
            Icon(
                painter = painterResource(R.drawable.ic_new_arrow_maxboard),
                contentDescription = "",
                tint = simpleWhite
            )
        }
    }
}

@Preview(name = "PostItemView")
@Composable
private fun PostItemViewPreview() {
    // Sample post used only by the design-time preview.
    PostItemView(
        post = Post(
            id = 0,
            title = "Skedway Week",
            postContent = null,
            pictureUrl = "",
        )
    )
}
