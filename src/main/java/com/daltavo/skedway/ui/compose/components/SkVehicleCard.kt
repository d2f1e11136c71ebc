/*
 * Renders one tappable row for a vehicle: the plate in bold over a secondary line of its
 * descriptive fields, with a small arrow icon on the right. The card reads only the vehicle it is
 * given and leaves the tap response to the caller's action lambda. The private helper builds the
 * secondary line, and the card calls it on each composition.
 */
package com.daltavo.skedway.ui.compose.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.daltavo.skedway.R
import com.daltavo.skedway.ui.compose.theme.greyDark
import com.daltavo.skedway.ui.compose.theme.manropeFamily
import com.daltavo.skedway.ui.compose.theme.mintBlack
import com.daltavo.skedway.ui.features.vehicle.SkVehicle

/**
 * The caller owns the click behaviour, since the card only invokes action and keeps no state of
 * its own.
 */
@Composable
fun SkVehicleCard(skVehicle: SkVehicle, action: () -> Unit) {
    // Modifier order matters here: clickable comes after padding, so the touch target is the area
    // inside the 12dp padding, not the full card width and height.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(
                color = Color.Transparent,
                shape = RoundedCornerShape(20.dp)
            )
            .padding(12.dp)
            .clickable { action() },
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Text takes only the width it needs, and SpaceBetween pushes the arrow to the far right
        // edge.
        Column(
            modifier = Modifier
                .wrapContentWidth()
        ) {
            // A null plate shows as an empty string, so the Text still takes its place in the
            // layout.
            Text(
                text = skVehicle.vehiclePlate ?: "",
                modifier = Modifier.padding(bottom = 2.dp),
                color = mintBlack,
                fontSize = 18.sp,
                fontStyle = FontStyle.Normal,
                fontWeight = FontWeight.Bold,
                fontFamily = manropeFamily
            )

            Text(
                text = getVehicleInfo(skVehicle),
                color = greyDark,
                fontSize = 12.sp,
                fontStyle = FontStyle.Normal,
                fontWeight = FontWeight.Medium,
                fontFamily = manropeFamily
            )
        }

        Image(
            painter = painterResource(id = R.drawable.ic_new_arrow_rigth),
            contentDescription = "",
            modifier = Modifier
                .size(12.dp)
                .clip(RoundedCornerShape(16.dp))
                .align(Alignment.CenterVertically),
            contentScale = ContentScale.Crop
        )
    }
}

/**
 * Null fields are dropped before joining, so no stray separators appear: brand "Fiat", name null,
 * bodywork "Hatch" and colour "Red" give "Fiat - Hatch - Red", and all four null give "".
 */
private fun getVehicleInfo(skVehicle: SkVehicle): String {
    return listOfNotNull(
        skVehicle.vehicleBrand,
        skVehicle.vehicleName,
        skVehicle.vehicleBodyworkName,
        skVehicle.vehicleColorName
    ).joinToString(" - ")
}
