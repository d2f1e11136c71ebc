/*
 * Two sign-in choice buttons built in Jetpack Compose, one for single sign-on and one for
 * credentials, each with an icon and a label in a row. Both share the same style: no elevation,
 * pill-shaped corners, a white background and dark content. The caller supplies the click action,
 * which does nothing by default. Each button has a light-mode preview with a background, called
 * with that default action.
 */
package com.daltavo.skedway.ui.features.signin.type

import android.content.res.Configuration.UI_MODE_NIGHT_NO
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Apps
import androidx.compose.material.icons.filled.Person
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.daltavo.skedway.ui.compose.theme.mintBlack
import com.daltavo.skedway.ui.compose.theme.simpleWhite

@Composable
internal fun SSOButton(onClick: () -> Unit = {}) {
    // Zero default elevation keeps the button flat, and RoundedCornerShape(100) sets each corner
    // to 100 percent, which gives fully round ends at any size.
    Button(
        onClick = onClick,
        elevation =
        ButtonDefaults.elevation(
            defaultElevation = 0.dp
        ),
        shape = RoundedCornerShape(100),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = simpleWhite,
            contentColor = mintBlack
        ),
        contentPadding = PaddingValues(16.dp)
    ) {
        // Vertical centering lines the icon up with the text's middle, whatever the font size.
        Row(
            modifier = Modifier,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The second argument is the icon's content description, read by accessibility
            // services.
            Icon(
                Icons.Filled.Apps,
                "Go to Single Sign On Menu"
            )
            // An 8dp gap between the icon and the label.
            Spacer(modifier = Modifier.width(8.dp))
            Text("Single Sign On")
        }
    }
}

/**
 * Same style values as SSOButton, written out again here, so a style change has to be made in both
 * functions.
 */
@Composable
internal fun CredentialsButton(onClick: () -> Unit = {}) {
    Button(
        onClick = onClick,
        elevation =
        ButtonDefaults.elevation(
            defaultElevation = 0.dp
        ),
        shape = RoundedCornerShape(100),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = simpleWhite,
            contentColor = mintBlack
        ),
        contentPadding = PaddingValues(16.dp)
    ) {
        Row(
            modifier = Modifier,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                Icons.Filled.Person,
                "Log in using credentials"
            )
            Spacer(modifier = Modifier.width(8.dp))
            Text(text = "Credentials")
        }
    }
}


/**
 * Called with no arguments, so tapping in the preview runs the default empty action.
 */
@Preview(
    uiMode = UI_MODE_NIGHT_NO,
    showBackground = true
)
@Composable
internal fun SSOButtonPreview() {
    SSOButton()
}


@Preview(
    uiMode = UI_MODE_NIGHT_NO,
    showBackground = true
)
@Composable
internal fun CredentialsButtonPreview() {
    CredentialsButton()
}
