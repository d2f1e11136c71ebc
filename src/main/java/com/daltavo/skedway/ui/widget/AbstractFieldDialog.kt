/*
 * Base for full-screen dialog fragments that animate in from a chosen screen height. A caller
 * records a view's vertical screen position with setPivotView before showing the dialog. When the
 * dialog appears, its decor view slides from that offset up to its resting place while fading from
 * half to full opacity.
 */
package com.daltavo.skedway.ui.widget

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import com.daltavo.skedway.R

abstract class AbstractFieldDialog : DialogFragment() {

    /**
     * Screen y of the pivot view in pixels. It stays 0 if setPivotView is never called, so the
     * dialog then only fades in.
     */
    private var pivotY: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.AppTheme_Dialog_FullScreen)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val d = super.onCreateDialog(savedInstanceState)
        // Slide the dialog in from the pivot view's vertical position while fading it in
        d.setOnShowListener {
            val anim = ObjectAnimator.ofPropertyValuesHolder(
                d.window?.decorView,
                PropertyValuesHolder.ofFloat("translationY", pivotY.toFloat(), 0f),
                PropertyValuesHolder.ofFloat("alpha", .5f, 1f)
            )
            anim.duration = 300
            anim.start()
        }
        return d
    }

    fun setPivotView(view: View) {
        val loc = IntArray(2)
        view.getLocationOnScreen(loc)
        // loc[1] is the y coordinate. For example, a view at y=840 makes the window start 840 px
        // lower and rise over 300 ms.
        pivotY = loc[1]
    }
}
