/*
 * Shows a placeholder for an empty search result: an icon centered above a semibold title and a
 * normal-weight message, all tinted greenCadet400. The preview stacks two of these views on the
 * skedwayGradient background, one using the group-not-found drawable and one using the
 * colleague-not-found drawable.
 */
package com.daltavo.skedway.newapp.features.qrcodebooking.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.daltavo.skedway.R
import com.daltavo.skedway.app.extension.skedwayGradient
import com.daltavo.skedway.model.Group
import com.daltavo.skedway.model.User
import com.daltavo.skedway.ui.compose.theme.greenCadet400

/**
 * The view takes no Modifier, so its size and position come from the parent layout. The Column
 * wraps its content, which means the centered arrangement only shows when the parent gives it
 * extra room.
 */
@Composable
fun SearchEmptyView(
    icon: Painter,
    title: String,
    message: String,
) {
    Column(
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Because contentDescription is null, screen readers skip the icon and announce only the
        // two texts.
        Icon(
            painter = icon,
            contentDescription = null,
            tint = greenCadet400,
        )
        // The title and message each stay on one line and end with an ellipsis instead of
        // wrapping. They differ only in font weight and in top padding, 8dp for the title and 4dp
        // for the message.
        Text(
            modifier = Modifier.padding(top = 8.dp),
            text = title,
            color = greenCadet400,
            fontSize = 16.sp,
            fontWeight = FontWeight.SemiBold,
            letterSpacing = 0.sp,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
        Text(
            modifier = Modifier.padding(top = 4.dp),
            text = message,
            color = greenCadet400,
            fontSize = 16.sp,
            fontWeight = FontWeight.Normal,
            letterSpacing = 0.sp,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
    }
}

@Preview
@Composable
private fun SearchEmptyPreview() {
    val user1 = User(name = "Ana Ribeiro")
    val user2 = User(name = "Bruno Costa")

    val group = Group(
        name = "Android",
        members = listOf(
            user1,
            user2,
        ),
    )

    // Consecutive views get 40dp of space between them. Alignment.Start places each view at the
    // left edge, while its icon and texts stay centered within its own width.
    Column(
        modifier = Modifier
            .skedwayGradient()
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(40.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        SearchEmptyView(
            icon = painterResource(R.drawable.new_ic_group_not_found),
            title = "Grupo não encontrado",
            message = "Pesquise por outro nome de grupo",
        )

        SearchEmptyView(
            icon = painterResource(R.drawable.new_ic_colleague_not_found),
            title = "Nenhum colaborador encontrado",
            message = "Pesquise por outro colaborador",
        )
    }
}
