/*
 * Image helpers: loadImage loads a URL through Glide into the view. The other three set or tint
 * the current drawable, and their color arguments are color resource ids that are resolved with
 * context.getColor.
 */
package com.daltavo.skedway.app.extension

import android.widget.ImageView
import androidx.core.graphics.drawable.DrawableCompat
import com.daltavo.skedway.R
import com.bumptech.glide.Glide

fun ImageView.loadImage(imageUrl: String) {
    Glide.with(context)
        .load(imageUrl)
        .into(this)
}

fun ImageView.changeIconColor(color: Int) {
    DrawableCompat.setTint(this.drawable, context.getColor(color))
}

fun ImageView.changeIconColorBy(icon: Int) {
    // The new icon is set before tinting so the tint lands on it and not on the previous drawable.
    this.setImageResource(icon)
    DrawableCompat.setTint(
        this.drawable,
        context.getColor(R.color.color_green_cadet)
    )
}

fun ImageView.setDeleteIconColor(icon: Int, color: Int) {
    this.setImageResource(icon)
    DrawableCompat.setTint(
        this.drawable,
        context.getColor(color)
    )
}
