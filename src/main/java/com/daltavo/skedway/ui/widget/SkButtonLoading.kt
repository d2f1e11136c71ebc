/*
 * Wraps a MaterialButton and a ProgressBar, inflated from a layout into this frame, so callers can
 * switch between a labelled button and a loading state. Every constructor runs setup, which
 * inflates the layout, finds both children and styles them from XML attributes before recycling
 * the TypedArray. The label and icon tint read there are kept in fields so hideLoading can restore
 * what showLoading clears. Clicks go to the inner button.
 */
package com.daltavo.skedway.ui.widget

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar

import com.daltavo.skedway.R
import com.daltavo.skedway.app.extension.color
import com.daltavo.skedway.app.extension.colorStateList
import com.daltavo.skedway.app.extension.disable
import com.daltavo.skedway.app.extension.enable
import com.daltavo.skedway.app.extension.gone
import com.google.android.material.button.MaterialButton

class SkButtonLoading : FrameLayout {

    /**
     * Null until setup finds the child views; later calls use safe calls, so a layout without
     * these ids makes them do nothing.
     */
    private var skButton: MaterialButton? = null
    private var skProgress: ProgressBar? = null
    private var skColorIcon: ColorStateList? = null
    /**
     * Saved so hideLoading can put the label back after showLoading blanks it.
     */
    private var skText: String? = ""

    constructor(context: Context) : super(context) {
        setup(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        setup(context, attrs)
    }

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        setup(context, attrs)
    }

    private fun setup(context: Context, attrs: AttributeSet?) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // attachToRoot is true, so the children become children of this frame and the findViewById
        // calls below can reach them.
        inflater.inflate(R.layout.sk_button_loading, this, true)

        val typed = context.obtainStyledAttributes(
            attrs,
            R.styleable.SkButtonLoading
        )
        skButton = findViewById(R.id.skButton)
        skProgress = findViewById(R.id.skLoading)

        customize(typed)

        typed.recycle()
    }

    // Indices refer to positions in the SkButtonLoading styleable array
    private fun customize(attributes: TypedArray) {
        skText = attributes.getString(4)
        skColorIcon = attributes.getColorStateList(1)

        skButton?.apply {
            text = skText
            attributes.getColorStateList(3)?.let {
                setTextColor(it)
            }
            // Falls back to the dark green colour when index 0 is not set in XML.
            background.setTint(
                attributes.getColor(
                    0,
                    color(this@SkButtonLoading.context, R.color.sk_color_green_dark)
                )
            )
            compoundDrawableTintList = skColorIcon
        }
        skProgress?.apply {
            indeterminateDrawable?.setTint(attributes.getColor(
                2,
                color(this@SkButtonLoading.context, R.color.white)
            ))
        }
    }

    /**
     * Listeners go only to the inner button; the frame itself keeps none.
     */
    override fun setOnClickListener(l: OnClickListener?) {
        skButton?.setOnClickListener(l)
    }

    fun showLoading() {
        skButton?.apply {
            text = ""
            disable(this)
            // A transparent tint hides the icon while loading; skColorIcon holds the tint to
            // restore.
            compoundDrawableTintList = this@SkButtonLoading.context.colorStateList(android.R.color.transparent)
        }
        skProgress?.apply {
            gone(false)
        }
    }

    fun hideLoading() {
        skButton?.apply {
            text = skText
            // Re-enables the button even if disable(true) was called before loading.
            enable(this)
            compoundDrawableTintList = skColorIcon
        }
        skProgress?.apply {
            gone()
        }
    }

    fun disable(disableButton: Boolean) {
        if (disableButton)
            skButton?.let { disable(it) }
        else
            skButton?.let { enable(it) }
    }

    fun removeIcon() {
        // Zeros clear all four compound drawables.
        skButton?.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        skButton?.textAlignment = View.TEXT_ALIGNMENT_CENTER
    }

}
