package com.daltavo.skedway.model.webservice

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.appcompat.content.res.AppCompatResources
import com.daltavo.skedway.R

/** An error answer of the legacy web service: its HTTP [code] and the `error` envelope's title and message. */
class WebserviceException(message: String?, val code: Int, val title: String? = null) : Exception(message) {

    fun getIcon(context: Context): Drawable? =
        AppCompatResources.getDrawable(context, R.drawable.ic_error)?.apply { setBounds(0, 0, intrinsicWidth, intrinsicHeight) }
}
