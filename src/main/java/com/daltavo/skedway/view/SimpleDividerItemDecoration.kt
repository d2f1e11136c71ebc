/*
 * Draws a one-pixel divider in the colorDivider theme color beneath every child the RecyclerView
 * currently holds, spanning the list's width minus its horizontal padding.
 */
package com.daltavo.skedway.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RectShape
import androidx.recyclerview.widget.RecyclerView
import com.daltavo.skedway.R
import com.daltavo.skedway.utils.AndroidUtils

class SimpleDividerItemDecoration(context: Context) : RecyclerView.ItemDecoration() {

    private val divider: ShapeDrawable

    init {
        val color = AndroidUtils.getStyledAttrColor(context, R.attr.colorDivider)
        divider = ShapeDrawable(RectShape())
        divider.paint.color = color
        divider.intrinsicHeight = 1
        divider.intrinsicWidth = 1
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val left = parent.paddingLeft
        val right = parent.width - parent.paddingRight

        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val params = child.layoutParams as RecyclerView.LayoutParams

            // The line starts just below the child's bottom margin: a child ending at y=100 with
            // an 8px margin gets a divider from 108 to 109.
            val top = child.bottom + params.bottomMargin
            val bottom = top + divider.intrinsicHeight

            divider.setBounds(left, top, right, bottom)
            divider.draw(c)
        }
    }
}
