/*
 * Renders an asset's details as the body of a bottom sheet, with the asset's name as the sheet
 * subtitle. Rows for availability, an optional geolocation check-in note, capacity, location and
 * an optional amenities list are built from the same icon, title and subtitle pieces defined
 * below. Every field is read through safe calls, so a null asset still shows the fixed titles with
 * blank subtitles.
 */
package com.daltavo.skedway.newapp.features.qrcodebooking.view

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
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
import com.daltavo.skedway.newapp.components.BottomSheetContent
import com.daltavo.skedway.newapp.features.qrcodebooking.model.Asset
import com.daltavo.skedway.newapp.features.qrcodebooking.model.sampleAsset
import com.daltavo.skedway.ui.compose.theme.greenCadet
import com.daltavo.skedway.ui.compose.theme.manropeFamily
import com.daltavo.skedway.ui.compose.theme.simpleWhite

/**
 * With a null asset, the geolocation and amenities conditions are false, so only the availability,
 * capacity and location sections appear.
 */
@Composable
fun AssetDetailsContentView(asset: Asset?) {
    BottomSheetContent(
        subtitle = asset?.details?.name
    ) {
        Column(
            verticalArrangement = Arrangement.spacedBy(24.dp)
        ) {
            // Availability
            AssetDetailsRow(
                icon = R.drawable.ic_availability,
                title = R.string.availability,
                subtitle = asset?.details?.availability ?: ""
            )

            // Geolocation
            if (asset?.details?.geoLocation == true) {
                // Shown only when geoLocation is exactly true; a null flag counts as false.
                AssetDetailsRow(
                    icon = R.drawable.ic_check_circle_fill,
                    title = R.string.action_check_in,
                    subtitle = stringResource(R.string.geolocation_checkin_validation)
                )
            }

            // Capacity
            AssetDetailsRow(
                icon = R.drawable.ic_working_group,
                title = R.string.prompt_capacity,
                subtitle = asset?.details?.capacity?.toString()
            )

            // Location section
            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                AssetDetailsIcon(
                    icon = R.drawable.ic_location
                )
                // Stacking the three location rows in one column lets the outer row center the
                // single location icon against all three lines.
                Column {
                    AssetDetailsRow(title = R.string.site, subtitle = asset?.location?.site)
                    AssetDetailsRow(title = R.string.building, subtitle = asset?.location?.building)
                    AssetDetailsRow(title = R.string.floor, subtitle = asset?.location?.floor)
                }
            }

            // Amenities
            if (asset?.details?.amenities != null && asset.details.amenities.isNotEmpty()) {
                // Reached only for a non-null list with at least one entry, so an empty list shows
                // no amenities header.
                val amenities = asset.details.amenities

                Column() {
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        AssetDetailsIcon(
                            icon = R.drawable.ic_amenities
                        )
                        AssetDetailsTitle(text = R.string.prompt_amenities)
                    }

                    // The 40dp start padding equals the 32dp icon tile plus the 8dp row spacing,
                    // so amenity entries line up under the title text rather than the icon.
                    LazyColumn(
                        contentPadding = PaddingValues(
                            start = 40.dp
                        ),
                    ) {
                        // The result of AssetDetailsAmenitiesList is invoked with this
                        // LazyListScope as receiver, which is how the entries become list items.
                        AssetDetailsAmenitiesList(amenities)(this)
                    }
                }
            }
        }
    }
}

/**
 * The location rows pass no icon, so they begin directly with the title.
 */
@Composable
fun AssetDetailsRow(
    @DrawableRes icon: Int? = null,
    @StringRes title: Int,
    subtitle: String?
) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        if (icon != null) {
            AssetDetailsIcon(icon = icon)
        }
        AssetDetailsTitle(text = title)
        // Null becomes an empty string here, so AssetDetailsSubtitle's null check never fires from
        // this path and an empty Text is still placed, for example when capacity is null.
        AssetDetailsSubtitle(text = subtitle ?: "")
    }
}

@Composable
private fun AssetDetailsIcon(
    @DrawableRes icon: Int
) {
    // The 32dp tile size is the width the amenities padding is measured against.
    Box(
        modifier = Modifier
            .size(32.dp)
            .background(color = simpleWhite, shape = RoundedCornerShape(8.dp)),
        contentAlignment = Alignment.Center
    ) {
        Icon(
            painter = painterResource(icon),
            contentDescription = "",
            modifier = Modifier.size(20.dp),
            tint = greenCadet
        )
    }
}

@Composable
private fun AssetDetailsTitle(
    @StringRes text: Int
) {
    // Matches the subtitle's color, size and family; only the semi-bold weight sets the title
    // apart.
    Text(
        text = stringResource(id = text),
        color = greenCadet,
        fontSize = 16.sp,
        fontWeight = FontWeight.SemiBold,
        fontFamily = manropeFamily,
        letterSpacing = 0.sp,
        textAlign = TextAlign.Start,
    )
}

@Composable
internal fun AssetDetailsSubtitle(text: String?) {
    // Callers passing null get no Text at all.
    if (text == null) return

    Text(
        text = text,
        color = greenCadet,
        fontSize = 16.sp,
        fontFamily = manropeFamily,
        letterSpacing = 0.sp,
    )
}

/*
PREVIEWS
*/


@Preview()
@Composable
private fun AssetDetailsIconPreview() {
    AssetDetailsIcon(icon = R.drawable.ic_reservation_toolbar_icon)
}

@Preview()
@Composable
private fun AssetDetailsContentViewPreview() {
    // Which conditional sections appear depends on sampleAsset's geoLocation flag and amenities
    // list.
    AssetDetailsContentView(
        asset = sampleAsset
    )
}
