/*
 * Shows a full-screen error state: a fixed error icon above a title and a message, all centered on
 * both axes. Both texts share color, size and font, so only the title's heavier weight sets it
 * apart.
 */
package com.daltavo.skedway.newapp.features.qrcodecenter.view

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
import com.daltavo.skedway.ui.compose.theme.greenCadet400
import com.daltavo.skedway.ui.compose.theme.manropeFamily

@Composable
fun QrCodeCenterErrorView(
    title: String,
    message: String,
) {
    // Filling the whole size is what lets the centered arrangement put the group mid-screen rather
    // than at the top, while the 24dp padding keeps wrapped text off the edges.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(24.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // With a null content description, accessibility services skip the icon, so the title text
        // carries the meaning.
        Image(
            modifier = Modifier
                .size(40.dp),
            painter = painterResource(R.drawable.ic_error),
            contentDescription = null
        )
        Text(
            modifier = Modifier.padding(top = 12.dp),
            text = title,
            color = greenCadet400,
            fontSize = 18.sp,
            fontWeight = FontWeight.SemiBold,
            fontFamily = manropeFamily,
            letterSpacing = 0.sp,
            textAlign = TextAlign.Center
        )
        // The same 12dp top padding as the title keeps the gaps between icon, title and message
        // equal.
        Text(
            modifier = Modifier.padding(top = 12.dp),
            text = message,
            color = greenCadet400,
            fontSize = 18.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = manropeFamily,
            letterSpacing = 0.sp,
            textAlign = TextAlign.Center
        )
    }
}

@Preview
@Composable
private fun QrCodeCenterErrorPreview() {
    // Fixed sample strings let the IDE preview render the view without a caller.
    QrCodeCenterErrorView(
        title = "Ocorreu um erro",
        message = "Tente novamente mais tarde."
    )
}
