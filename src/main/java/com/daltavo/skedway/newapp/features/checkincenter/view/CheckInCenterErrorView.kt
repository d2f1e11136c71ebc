/*
 * Shows a full-screen error state: a centered column with an error icon, a semibold title and a
 * regular-weight message, all styled from the app theme.
 */
package com.daltavo.skedway.newapp.features.checkincenter.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.daltavo.skedway.R
import com.daltavo.skedway.ui.compose.theme.manropeFamily
import com.daltavo.skedway.ui.compose.theme.primaryColor

/**
 * Stateless: it only displays the two given strings and offers no retry action, so the caller
 * decides when to show it and what text to pass.
 */
@Composable
fun CheckInCenterErrorView(title: String, message: String) {
    // Filling all available space and centering on both axes keeps the block in the middle of any
    // host container, while the 24 dp padding keeps long text off the edges.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(24.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // A null contentDescription marks the icon as decorative, so accessibility services skip
        // it and read only the title and message.
        Image(
            painter = painterResource(id = R.drawable.ic_error),
            contentDescription = null,
            modifier = Modifier.size(40.dp)
        )

        // Title and message use the same size, color and centering and differ only in weight. The
        // 12 dp top padding spaces each one below the element above it.
        Text(
            text = title,
            fontFamily = manropeFamily,
            fontWeight = FontWeight.SemiBold,
            fontSize = 18.sp,
            letterSpacing = 0.sp,
            color = primaryColor,
            textAlign = TextAlign.Center,
            modifier = Modifier.padding(top = 12.dp)
        )

        Text(
            text = message,
            fontFamily = manropeFamily,
            fontWeight = FontWeight.Normal,
            fontSize = 18.sp,
            letterSpacing = 0.sp,
            color = primaryColor,
            textAlign = TextAlign.Center,
            modifier = Modifier.padding(top = 12.dp)
        )
    }
}

/**
 * Renders the view with sample text in the IDE preview only.
 */
@Preview
@Composable
private fun CheckInCenterErrorPreview() {
    CheckInCenterErrorView(title = "Ocorreu um erro", message = "Tente novamente mais tarde.")
}
