/*
 * Shows who occupies an asset as a white row with rounded bottom corners: the occupant's avatar
 * sits beside a column holding their name and email. Data goes from AssetAvailability.occupantUser
 * into a User for the avatar and into two single-line texts. A missing occupant yields blank texts
 * rather than a failure. A preview feeds it a sample occupant.
 */
package com.daltavo.skedway.newapp.features.qrcodebooking.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.daltavo.skedway.model.User
import com.daltavo.skedway.newapp.components.UserAvatar
import com.daltavo.skedway.newapp.features.qrcodebooking.model.AssetAvailability
import com.daltavo.skedway.newapp.features.qrcodebooking.model.sampleOccupantUser
import com.daltavo.skedway.ui.compose.theme.greenCadet
import com.daltavo.skedway.ui.compose.theme.manropeFamily
import com.daltavo.skedway.ui.compose.theme.simpleWhite

@Composable
fun AssetOccupantInfoView(assetAvailability: AssetAvailability) {
    val occupantUser = assetAvailability.occupantUser
    // A null occupant or a null field becomes an empty string, so the texts render blank instead
    // of showing null.
    val name = occupantUser?.name.orEmpty()
    val email = occupantUser?.email.orEmpty()
    // Built only for UserAvatar; profilePictureURL stays null when there is no occupant or no
    // picture.
    val user = User(
        profilePictureURL = occupantUser?.pictureUrl,
        name = name,
    )
    // Only the bottom corners are rounded. The background comes before the padding, so the white
    // fill also covers the 12 dp inset.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                color = simpleWhite,
                shape = RoundedCornerShape(
                    bottomStart = 20.dp,
                    bottomEnd = 20.dp
                )
            )
            .padding(12.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        UserAvatar(user = user)
        Column(
            horizontalAlignment = Alignment.Start
        ) {
            // One line with an ellipsis, so a long name is cut off instead of making the row
            // taller; the email below follows the same rule.
            Text(
                text = name,
                color = greenCadet,
                fontSize = 14.sp,
                fontFamily = manropeFamily,
                letterSpacing = 0.sp,
                lineHeight = 20.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            Text(
                text = email,
                color = greenCadet,
                fontSize = 14.sp,
                fontFamily = manropeFamily,
                letterSpacing = 0.sp,
                lineHeight = 20.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }
    }
}

@Preview
@Composable
private fun OccupantUserContentViewPreview() {
    // Uses the sample occupant so the avatar and both texts have data to show.
    AssetOccupantInfoView(
        assetAvailability = AssetAvailability(
            "Busy",
            sampleOccupantUser,
            null,
            null
        )
    )
}
