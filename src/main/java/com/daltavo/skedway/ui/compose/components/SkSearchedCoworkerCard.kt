/*
 * Renders one coworker search result as a raised white card showing a cropped square photo beside
 * the coworker's name and email.
 */
package com.daltavo.skedway.ui.compose.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.daltavo.skedway.model.entity.nearby.AttendeeSearch
import com.daltavo.skedway.ui.compose.theme.manropeFamily
import com.daltavo.skedway.ui.compose.theme.mintBlack
import com.daltavo.skedway.ui.compose.theme.simpleWhite
import com.skydoves.landscapist.ImageOptions
import com.skydoves.landscapist.glide.GlideImage

@Composable
fun SkSearchedCoworkerCard(coworker: AttendeeSearch) {
    // The padding sits outside the card's shape, so it acts as a margin: 32dp on each side and
    // 135dp from the top of whatever hosts the card.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(start = 32.dp, top = 135.dp, end = 32.dp),
        shape = RoundedCornerShape(12.dp),
        backgroundColor = simpleWhite,
        elevation = 15.dp
    ) {

        // The 24dp padding insets the contents from the card's edges, and centering vertically
        // keeps the 54dp photo aligned with the two-line text block beside it.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(24.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // Crop scales the picture until it fills the whole 54dp square and trims the overflow,
            // so a non-square photo keeps its proportions instead of stretching; the clip then
            // rounds the square's corners.
            GlideImage(
                imageModel = { coworker.pictureUrl },
                modifier = Modifier
                    .size(54.dp)
                    .clip(RoundedCornerShape(16.dp)),
                imageOptions = ImageOptions(contentScale = ContentScale.Crop))

            // The start padding leaves a 16dp gap between the photo and the text column.
            Column(
                modifier = Modifier
                    .wrapContentWidth()
                    .padding(start = 16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {

                // A null name falls back to an empty string, so Text always receives a value; the
                // 8dp bottom padding separates the name from the email below it.
                Text(
                    text = coworker.name ?: "",
                    modifier = Modifier
                        .padding(bottom = 8.dp),
                    color = mintBlack,
                    fontSize = 18.sp,
                    fontStyle = FontStyle.Normal,
                    fontWeight = FontWeight.Normal,
                    fontFamily = manropeFamily
                )
                // The email uses the same styling as the name but at 10sp, so it reads as a
                // secondary line.
                Text(
                    text = coworker.email ?: "",
                    color = mintBlack,
                    fontSize = 10.sp,
                    fontStyle = FontStyle.Normal,
                    fontWeight = FontWeight.Normal,
                    fontFamily = manropeFamily
                )
            }
        }
    }
}
