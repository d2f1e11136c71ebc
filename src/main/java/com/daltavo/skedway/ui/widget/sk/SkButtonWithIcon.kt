/*
 * A FrameLayout button that inflates its layout into itself and fills its text and start icon from
 * XML attributes while it is being built. It can swap its icons and text for a progress bar while
 * work is loading. showLoading and hideLoading toggle the same four child views in opposite
 * directions, so calling either one again has no further effect.
 */
package com.daltavo.skedway.ui.widget.sk

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.core.content.ContextCompat

import com.daltavo.skedway.R
import com.daltavo.skedway.app.extension.hide
import com.daltavo.skedway.app.extension.show
import com.daltavo.skedway.databinding.SkButtonWithIconBinding

class SkButtonWithIcon @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val binding = SkButtonWithIconBinding.inflate(LayoutInflater.from(context), this, true)

    private var skTextButton: String? = null

    init {
        // A view built in code without attributes gets null for both the text and the icon.
        context.obtainStyledAttributes(attrs, R.styleable.SkButtonWithIcon, 0, 0)
            .apply {
                try {
                    customize(this)
                } finally {
                    // recycle runs in finally, so the TypedArray is released even if customize
                    // throws.
                    recycle()
                }
            }
    }

    // Indices refer to positions in the SkButtonWithIcon styleable array
    private fun customize(attributes: TypedArray) {
        val skTextButton = attributes.getString(1)
        val skIconButton = attributes.getDrawable(0)
        this.skTextButton = skTextButton

        binding.buttonText.text = skTextButton

        binding.iconStart.setImageDrawable(skIconButton)
        // The safe call skips tinting when the progress bar has no indeterminate drawable.
        binding.progressBar.indeterminateDrawable?.setTint(
            ContextCompat.getColor(context, R.color.color_mint_black)
        )
    }

    fun showLoading(){
        binding.iconStart.hide()
        binding.buttonText.hide()
        binding.iconEnd.hide()

        binding.progressBar.show()
    }

    fun hideLoading(){
        // This shows iconEnd whether or not it was visible before showLoading.
        binding.iconStart.show()
        binding.buttonText.show()
        binding.iconEnd.show()

        binding.progressBar.hide()
    }

}
