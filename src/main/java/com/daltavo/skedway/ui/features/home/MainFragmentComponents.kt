/*
 * Wraps the home's Compose pieces: the loading and empty states delegate to lambdas held in
 * MainFragmentSingletons, and the policy dialog is wrapped in MaterialTheme. The error dialog
 * stacks a failed-load error view above a full-width confirm button.
 */
package com.daltavo.skedway.ui.features.home

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import com.daltavo.skedway.ui.compose.alerts.PrivacyPoliceDialog
import com.daltavo.skedway.ui.compose.components.SkErrorType
import com.daltavo.skedway.ui.compose.components.SkErrorView
import com.daltavo.skedway.ui.compose.theme.simpleWhite

// The home's dialog and state composables MainFragment calls, over the pieces its leftover closures use.

@Composable
internal fun LoadingComponent() = MainFragmentSingletons.lambda_2()

@Composable
internal fun EmptyListComponent() = MainFragmentSingletons.lambda_3()

@Composable
internal fun PolicyDialogContentComponent(policyContent: String, onReadClick: () -> Unit) =
    MaterialTheme { PrivacyPoliceDialog(policyContent, onReadClick) }

/**
 * Both the dialog's own dismiss request (back or outside tap) and the error view's button call
 * onDismiss; only the text button calls onConfirm.
 */
@Composable
internal fun ErrorDialogComponent(
    @StringRes dismissButtonText: Int,
    @StringRes buttonText: Int,
    onDismiss: () -> Unit,
    onConfirm: () -> Unit,
) = Dialog(onDismissRequest = onDismiss) {
    // Compose's Dialog draws no background itself, so this surface gives the rounded white card.
    Surface(shape = RoundedCornerShape(16.dp), color = simpleWhite) {
        Column {
            // The error type is fixed to a failed load, whatever caused the dialog.
            SkErrorView(type = SkErrorType.FailedLoadError, textButton = dismissButtonText, action = onDismiss)
            TextButton(onClick = onConfirm, modifier = Modifier.fillMaxWidth()) { Text(stringResource(buttonText)) }
        }
    }
}
