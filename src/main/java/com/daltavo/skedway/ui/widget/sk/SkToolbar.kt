/*
 * A Toolbar that inflates its own layout and sets its title, highlighted word and back icon from
 * XML attributes at construction. Callers can later change the title or attach a back-button
 * action. setTitle repeats the same text-then-span steps as the attribute setup, so both paths
 * render the title the same way.
 */
package com.daltavo.skedway.ui.widget.sk

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat

import com.daltavo.skedway.R
import com.daltavo.skedway.app.extension.setTextSpan
import com.daltavo.skedway.databinding.SkToolbarBinding

class SkToolbar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
): Toolbar(context, attrs) {

    private val binding = SkToolbarBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        context.obtainStyledAttributes(attrs, R.styleable.SkToolbar, 0, 0)
            .apply {
                try {
                    setupButton(this)
                } finally {
                    recycle()
                }
            }
    }

    /**
     * Each call replaces the previous click listener, and calling it with no argument leaves a
     * click that does nothing.
     */
    fun onButtonListener(callback: () -> Unit = {}) {
        binding.backButton.setOnClickListener {
            callback()
        }
    }

    // Indices refer to positions in the SkToolbar styleable array
    private fun setupButton(attr: TypedArray){
        val skTitle = attr.getString(2)
        val skWordToHighlight = attr.getString(0)
        val skBackIcon = attr.getDrawable(1)

        // A missing title attribute yields an empty title instead of null.
        binding.titleText.text = skTitle.orEmpty()
        binding.titleText.setTextSpan(skWordToHighlight.orEmpty())

        // Without a back-icon attribute, the button falls back to ic_back.
        binding.backButton.setImageDrawable(skBackIcon ?: ContextCompat.getDrawable(context, R.drawable.ic_back))
    }

    fun setTitle(title: String?, customWord: String? = "") {
        binding.titleText.text = title.orEmpty()
        // A null customWord is turned into an empty string, the same as the default.
        binding.titleText.setTextSpan(customWord.orEmpty())
    }
}
