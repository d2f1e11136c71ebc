/*
 * Shows a modal success dialog after a group is created, updated or deleted. It stacks a check
 * icon, a two-part title and an OK button inside a rounded white card. The flags pick the title
 * text, and the button hands control back through confirmBack.
 */
package com.daltavo.skedway.ui.compose.alerts

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import com.daltavo.skedway.R
import com.daltavo.skedway.ui.compose.components.SkButtonRound
import com.daltavo.skedway.ui.compose.components.SkIconRound
import com.daltavo.skedway.ui.compose.theme.libreBaskervilleFamily
import com.daltavo.skedway.ui.compose.theme.manropeFamily
import com.daltavo.skedway.ui.compose.theme.mintBlack

/**
 * isDelete is read only when isUpdate is true.
 */
@Composable
fun SkNewGroupSuccessDialog(
	isUpdate: Boolean,
	isDelete: Boolean,
	confirmBack: () -> Unit
) {
	// Back presses and outside taps are ignored, so the dialog stays until the caller stops
	// composing it, normally from confirmBack.
	Dialog(onDismissRequest = { /* do nothing */ }, content = {
		Surface(
			shape = RoundedCornerShape(16.dp),
			color = Color.White,
		) {
			Column(
				modifier = Modifier
					.padding(32.dp)
					.wrapContentHeight()
					.fillMaxWidth(),
				verticalArrangement = Arrangement.Center,
				horizontalAlignment = Alignment.CenterHorizontally
			) {
				SkIconRound(
					iconColor = mintBlack,
					icon = painterResource(id = R.drawable.ic_check)
				)

				// isUpdate and isDelete both true gives the delete title, and isUpdate alone gives
				// the update title. When isUpdate is false, the new-group title is used even if
				// isDelete is true.
				val title = buildAnnotatedString {
					if (isUpdate)
						if (isDelete)
							append(stringResource(R.string.delete_group_success_title))
						else
							append(stringResource(R.string.update_group_success_title))
					else
						append(stringResource(R.string.new_group_success_title))
					// This span covers only the appended success word, overriding the Text's 20sp
					// font with 26sp bold italic underlined serif.
					withStyle(
						SpanStyle(
							color = mintBlack,
							fontSize = 26.sp,
							fontWeight = FontWeight.Bold,
							fontStyle = FontStyle.Italic,
							fontFamily = libreBaskervilleFamily,
							textDecoration = TextDecoration.Underline
						)
					) {
						append(stringResource(R.string.successfully))
					}
				}

				// The color, size and font here style the unspanned leading part of the title.
				Text(
					modifier = Modifier.padding(vertical = 24.dp),
					text = title,
					color = mintBlack,
					fontSize = 20.sp,
					fontFamily = manropeFamily,
					textAlign = TextAlign.Center
				)
				SkButtonRound(
					text = R.string.ok,
					action = { confirmBack() }
				)
			}
		}
	})
}

@Preview
@Composable
fun SkNewGroupSuccessDialogPreview() {
	// Previews the new-group variant with an empty callback.
	SkNewGroupSuccessDialog(
		isUpdate = false,
		isDelete = false
	) {}
}
