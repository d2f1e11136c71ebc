/*
 * Adds debounced reloading to the field dialogs. Text edits schedule the subclass's reload for
 * when typing pauses for 250 ms, or run it at once when the text is cleared.
 */
package com.daltavo.skedway.ui.widget

import android.os.Handler
import android.text.Editable
import android.text.TextWatcher

abstract class AbstractSearchDialog : AbstractFieldDialog(), TextWatcher {

    /**
     * A Handler built without a Looper binds to the creating thread's looper, so delayed reloads
     * run on that thread.
     */
    private val handler: Handler = Handler()
    private val reloadCallback: Runnable = Runnable { reload() }

    protected abstract fun reload()

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
    override fun afterTextChanged(s: Editable) {}

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        // Dropping the pending callback restarts the 250 ms wait on each keystroke, so quick
        // typing yields a single reload.
        handler.removeCallbacks(reloadCallback)
        // Reload immediately when cleared, otherwise debounce typing
        if (s.isEmpty())
            reload()
        else
            handler.postDelayed(reloadCallback, 250)
    }
}
