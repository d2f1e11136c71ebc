/*
 * Shows a card holding a message, with a button below it, and passes the button's clicks to the
 * caller's callback. When no callback is given, a click does nothing.
 */
package com.daltavo.skedway.newapp.features.home.view.attendancesummary

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardColors
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.daltavo.skedway.R
import com.daltavo.skedway.newapp.features.home.view.scheduling.CardButton
import com.daltavo.skedway.ui.compose.theme.green
import com.daltavo.skedway.ui.compose.theme.simpleWhite

@Composable
fun CreateGroupView(onCreateGroupClick: () -> Unit = { }) {
  // A gap of 2dp separates the card from the button below it, and only the card's top corners are
  // rounded.
  Column(
    modifier = Modifier,
    verticalArrangement = Arrangement.spacedBy(2.dp),
    horizontalAlignment = Alignment.Start
  ) {
    Card(
      modifier = Modifier
        .fillMaxWidth()
        .wrapContentSize(),
      shape = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp, bottomEnd = 0.dp, bottomStart = 0.dp),
      colors = CardColors(simpleWhite.copy(alpha = 0.5f), green, green, green)
    ) {
      Box(modifier = Modifier.padding(10.dp), contentAlignment = Alignment.Center) {
        // The 20dp spacing only goes between children, so with a single Text it adds no space.
        Column(
          modifier = Modifier, verticalArrangement = Arrangement.spacedBy(20.dp)
        ) {
          Text(text = stringResource(id = R.string.create_group_message))
        }
      }
    }
    CardButton(text = stringResource(id = R.string.new_group),
               onClick = onCreateGroupClick)
  }
}

/**
 * The preview uses the default empty callback at a width of 200dp.
 */
@Preview(showBackground = true, widthDp = 200)
@Composable
private fun CreateGroupViewPreview() {
  CreateGroupView()
}
