package com.daltavo.skedway.newapp.features.utilities

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.daltavo.skedway.model.entity.SkType
import com.daltavo.skedway.ui.compose.components.TypeItemInfoContent

// Dialog content for the selected type (the decompiled TypeInfoSheet); dismissing toggles the dialog flag.
@Composable
fun UtilitiesDialogContent(skType: MutableState<SkType?>, showDialog: MutableState<Boolean>) {
    skType.value?.let { value ->
        TypeItemInfoContent(skType = value, onDismiss = { showDialog.value = !showDialog.value })
    }
}
