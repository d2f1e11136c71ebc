package com.daltavo.skedway.model.webservice

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.appcompat.content.res.AppCompatResources
import com.daltavo.skedway.R
import org.json.JSONObject

/** An error answer of the legacy web service: its HTTP [code], the `error` envelope's title and message, and the whole answer [json]. */
class WebserviceException(message: String?, val code: Int, val title: String? = null, val json: JSONObject? = null) : Exception(message) {

    fun getIcon(context: Context): Drawable? =
        AppCompatResources.getDrawable(context, R.drawable.ic_error)?.apply { setBounds(0, 0, intrinsicWidth, intrinsicHeight) }
}
