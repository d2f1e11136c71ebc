/*
 * Renders one tappable list row with a single-line name on the left and an arrow icon on the
 * right, on a white background. The caller sets isLastItem so that only the final row gets rounded
 * bottom corners, which lets a stack of rows read as one card. Taps go to onItemClick.
 */
package com.daltavo.skedway.newapp.features.home.view.attendancesummary.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.daltavo.skedway.R
import com.daltavo.skedway.ui.compose.theme.greenCadet400
import com.daltavo.skedway.ui.compose.theme.manropeFamily
import com.daltavo.skedway.ui.compose.theme.simpleWhite

@Composable
fun GroupsItem(
  name: String,
  isLastItem: Boolean,
  onItemClick: () -> Unit = {},
) {
  // The background comes before the padding, so white fills the whole row. The clickable comes
  // after the padding, so only the area inside the 24dp inset responds to taps.
  Row(
    modifier = Modifier
      .fillMaxWidth()
      .background(
        color = simpleWhite,
        shape = RoundedCornerShape(
          bottomEnd = if (isLastItem) 16.dp else 0.dp,
          bottomStart = if (isLastItem) 16.dp else 0.dp
        )
      )
      .padding(24.dp)
      .clickable { onItemClick.invoke() },
    horizontalArrangement = Arrangement.SpaceBetween,
    verticalAlignment = Alignment.CenterVertically,
  ) {
    // The weight makes the text take whatever width the spacer and 20dp icon leave. Long names are
    // then cut off with an ellipsis instead of pushing the icon out.
    Text(
      modifier = Modifier.weight(1f),
      text = name,
      fontSize = 18.sp,
      fontWeight = FontWeight.Normal,
      fontFamily = manropeFamily,
      color = greenCadet400,
      overflow = TextOverflow.Ellipsis,
      maxLines = 1
    )
    Spacer(modifier = Modifier.width(16.dp))

    Icon(
      modifier = Modifier.size(20.dp),
      painter = painterResource(id = R.drawable.ic_arrow_login),
      contentDescription = "",
      tint = greenCadet400
    )
  }
}

@Preview(showBackground = true)
@Composable
private fun GroupsItemPreview() {
  // Passing true for isLastItem shows the rounded bottom corners, and the default no-op click
  // handler is used.
  GroupsItem(
    "Batutas",
    true
  )
}
