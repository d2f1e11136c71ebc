package com.daltavo.skedway.ui.widget

internal object RecurrenceSelectListener : Function1<String, Unit> {
    override fun invoke(
        value: String,
    ) {
        // Default listener: ignores the selection.
    }
}
