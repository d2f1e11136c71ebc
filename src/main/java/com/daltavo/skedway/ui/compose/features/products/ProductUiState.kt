/*
 * Holds the state of the products feature: a Compose snapshot list of SkType entries, loading and
 * success flags, an optional error, and the error dialog flag with its change callback.
 */
package com.daltavo.skedway.ui.compose.features.products

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.daltavo.skedway.model.entity.SkType
import com.daltavo.skedway.ui.compose.components.SkErrorType

/**
 * The defaults describe the start of a load: isLoading is true, the list is empty, there is no
 * error, the dialog is hidden and the change callback does nothing.
 */
data class ProductUiState(
    var skTypes: SnapshotStateList<SkType> = mutableStateListOf(),
    val isLoading: Boolean = true,
    val isSuccess: Boolean = false,
    val error: SkErrorType? = null,
    val showErrorDialog: Boolean = false,
    val onShowErrorDialogChange: (Boolean) -> Unit = {},
)
