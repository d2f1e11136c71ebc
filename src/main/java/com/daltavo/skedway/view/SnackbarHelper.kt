package com.daltavo.skedway.view

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.core.text.HtmlCompat
import com.daltavo.skedway.R
import com.daltavo.skedway.model.repository.ResultData
import com.google.android.material.snackbar.Snackbar

object SnackbarHelper {

    private const val MAX_LINES = 10

    /**
     * Shows a snackbar message displaying the string extra
     * "com.daltavo.skedway.EXTRA_MESSAGE" added in the provided [intent]
     * into the given [Snackbar] view without any action.
     *
     * @param view The view to find a parent from.
     * @param intent A desired intent, with extra, to be extracted for snack message.
     * @param duration How long to display the message. Either [Snackbar.LENGTH_SHORT], [Snackbar.LENGTH_LONG],
     * [Snackbar.LENGTH_INDEFINITE], or a custom duration in milliseconds.
     */
    fun show(view: View?, intent: Intent?, duration: Int) {
        if (view == null || intent == null || !intent.hasExtra("com.daltavo.skedway.EXTRA_MESSAGE"))
            return

        val message = intent.getStringExtra("com.daltavo.skedway.EXTRA_MESSAGE")!!
        Snackbar.make(view, message, duration).also {
            val mTextView = it.view.findViewById<TextView>(R.id.snackbar_text)
            mTextView.maxLines = MAX_LINES
            it.show()
        }
    }

    /**
     * Shows a snackbar message using the given text
     * into the given [Snackbar] view without any action.
     *
     * @param view The view to find a parent from.
     * @param text The message to be displayed.
     * @param duration How long to display the message. Either [Snackbar.LENGTH_SHORT], [Snackbar.LENGTH_LONG],
     * [Snackbar.LENGTH_INDEFINITE], or a custom duration in milliseconds.
     */
    fun show(view: View?, text: CharSequence, duration: Int) {
        view ?: return
        Snackbar.make(view, text, duration).also {
            val mTextView = it.view.findViewById<TextView>(R.id.snackbar_text)
            mTextView.maxLines = MAX_LINES
            it.show()
        }
    }

    /**
     * Shows a snackbar message into the given [Snackbar] view without any action.
     *
     * @param view The view to find a parent from.
     * @param resId String resource to display the message.
     * @param duration How long to display the message. Either [Snackbar.LENGTH_SHORT], [Snackbar.LENGTH_LONG],
     * [Snackbar.LENGTH_INDEFINITE], or a custom duration in milliseconds.
     */
    fun show(view: View?, resId: Int, duration: Int) {
        view ?: return
        Snackbar.make(view, resId, duration).also {
            val mTextView = it.view.findViewById<TextView>(R.id.snackbar_text)
            mTextView.maxLines = MAX_LINES
            it.show()
        }
    }

    /**
     * Shows a snackbar message using the text "message" inside of [ResultData]
     * into the given [Snackbar] view without any action.
     *
     * @param view The view to find a parent from.
     * @param resultData The [ResultData] with the message to be displayed.
     * @param duration How long to display the message. Either [Snackbar.LENGTH_SHORT], [Snackbar.LENGTH_LONG],
     * [Snackbar.LENGTH_INDEFINITE], or a custom duration in milliseconds.
     */
    fun show(view: View?, resultData: ResultData<*>, duration: Int) {
        view ?: return
        val message = resultData.message
            ?.takeIf { it.isNotEmpty() }
            ?:
            resultData.cause
                ?.message
                ?:
                view.context.getString(R.string.error_unknow)

        Snackbar.make(view, message, duration).also {
            val mTextView = it.view.findViewById<TextView>(R.id.snackbar_text)
            mTextView.maxLines = MAX_LINES
            it.show()
        }
    }

    /**
     * Shows a snackbar error message with a dismiss action using the text "message"
     * inside of [ResultData] into the given [Snackbar] view.
     *
     * @param view The view to find a parent from.
     * @param resultData The [ResultData] with the message to be displayed.
     */
    fun showError(view: View?, resultData: ResultData<*>) {
        view ?: return
        val message = resultData.message
            ?.takeIf { it.isNotEmpty() }
            ?.let { HtmlCompat.fromHtml(it, 0) }
            ?:
            resultData.cause
                ?.message
                ?.let { HtmlCompat.fromHtml(it, 0) }
                ?:
                HtmlCompat.fromHtml(
                    view.context.getString(R.string.error_unknow),
                    HtmlCompat.FROM_HTML_MODE_LEGACY)

        val snack = Snackbar.make(view, message, Snackbar.LENGTH_INDEFINITE).also {
            val action: (View) -> Unit = { _: View -> it.dismiss() }
            it.setAction(R.string.action_dismiss, action)
            val mTextView = it.view.findViewById<TextView>(R.id.snackbar_text)
            mTextView.maxLines = MAX_LINES
        }
        snack.show()
    }

    /**
     * Shows a snackbar error message with a retry action using the given text
     * into the given [Snackbar] view.
     *
     * @param view The view to find a parent from.
     * @param text The text to be displayed.
     * @param listener The callback to execute when button is pressed.
     */
    fun showError(view: View?, text: CharSequence, listener: (View) -> Unit) {
        view ?: return
        val message = HtmlCompat.fromHtml(text.toString(), 0)

        val snack = Snackbar.make(view, message, Snackbar.LENGTH_INDEFINITE).also {
            it.setAction(R.string.action_retry, listener)
            val mTextView = it.view.findViewById<TextView>(R.id.snackbar_text)
            mTextView.maxLines = MAX_LINES
        }
        snack.show()
    }
}
