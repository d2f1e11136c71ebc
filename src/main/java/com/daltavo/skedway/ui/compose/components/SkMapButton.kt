/*
 * Renders a small map text button that opens a URL in WebViewActivity, and greys out and disables
 * the button when no usable URL is given. The composable builds the launch Intent up front from
 * mapUrl. It derives both the enabled flag and the tint from the same null-or-blank test. While
 * isLoading is true, it overlays a fading placeholder on the icon and the label.
 */
package com.daltavo.skedway.ui.compose.components

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.TextButton
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.daltavo.skedway.R
import com.daltavo.skedway.ui.compose.theme.green
import com.daltavo.skedway.ui.compose.theme.greyRegular
import com.daltavo.skedway.ui.compose.theme.manropeFamily
import com.daltavo.skedway.ui.features.web.WebViewActivity
import com.google.accompanist.placeholder.material.fade
import com.google.accompanist.placeholder.material.placeholder
import com.google.accompanist.placeholder.PlaceholderHighlight

@Composable
fun SkMapButton(mapUrl: String?, isLoading: Boolean = false) {
    val context = LocalContext.current
    // The Intent is rebuilt on every composition and captured by onClick. It carries the
    // show_title extra as false and passes the URL as its data, with null mapped through orEmpty
    // before parsing.
    val mapIntent = Intent(context, WebViewActivity::class.java).apply {
        putExtra("show_title", false)
        data = Uri.parse(mapUrl.orEmpty())
    }
    // The button is enabled only for a non-null URL with at least one non-whitespace character.
    // For example, a value of three spaces gives false, so the disabled TextButton never reaches
    // startActivity with it.
    val isEnabled = !(mapUrl == null || mapUrl.isBlank())
    TextButton(
        onClick = { context.startActivity(mapIntent) },
        modifier = Modifier.height(26.dp),
        enabled = isEnabled,
        elevation = ButtonDefaults.elevation(
            defaultElevation = 0.dp,
        ),
        shape = RoundedCornerShape(2.dp),
        contentPadding = PaddingValues(horizontal = 10.dp)
    )   {
        // This repeats the test behind isEnabled, so the icon and label turn greyRegular exactly
        // when the button is disabled and green otherwise.
        val tintColor = if (mapUrl == null || mapUrl.isBlank()) {
            greyRegular
        } else {
            green
        }
        // isLoading only draws the placeholder over the icon and label and never feeds into
        // isEnabled, so a non-blank URL keeps the button enabled while the placeholder shows.
        Icon(
            painterResource(id = R.drawable.ic_map),
            contentDescription = "",
            modifier = Modifier
                .size(16.dp)
                .placeholder(
                    visible = isLoading,
                    color = greyRegular,
                    highlight = PlaceholderHighlight.fade()
                ),
            tint = tintColor
        )
        Text(
            text = stringResource(R.string.find_on_the_map),
            modifier = Modifier
                .padding(start = 8.dp)
                .placeholder(
                    visible = isLoading,
                    color = greyRegular,
                    highlight = PlaceholderHighlight.fade()
                ),
            color = tintColor,
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium,
            fontFamily = manropeFamily,
            letterSpacing = 0.sp
        )
    }
}

@Preview
@Composable
private fun SkMapButtonPreview() {
    // A blank URL previews the disabled, grey state.
    SkMapButton(mapUrl = "")
}
