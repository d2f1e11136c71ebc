package com.daltavo.skedway.ui.widget

/**
 * Default selection listener of the recurrence configuration; it ignores the selection.
 */
internal object RecurrenceConfigDialogSelectListenerClosure : Function1<String, Unit> {

    /**
     * Called when a recurrence configuration is selected; does nothing.
     *
     * @param s The selected recurrence configuration.
     */
    override operator fun invoke(s: String) {

    }

}
