/*
 * A circular progress spinner for buttons, tinted via AndroidUtils.getStyledAttrColor and drawn
 * with the btn_progress_stroke dimension as its stroke width.
 */
package com.daltavo.skedway.view

import android.content.Context
import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import com.daltavo.skedway.R
import com.daltavo.skedway.utils.AndroidUtils

class ButtonProgressDrawable(context: Context): CircularProgressDrawable(context) {

    init {
        val dimen = context.resources.getDimension(R.dimen.btn_progress_stroke)
        setColorSchemeColors(AndroidUtils.getStyledAttrColor(context, R.color.colorPrimary))
        strokeWidth = dimen
    }
}
