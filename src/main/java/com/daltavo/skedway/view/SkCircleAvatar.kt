/*
 * A round avatar view that shows either a picture loaded with Glide or initials built from a name.
 * Construction inflates the sk_circle_avatar layout into this frame and finds the image, the text
 * and their two card containers. It styles them once from the SkCircleAvatar attributes. setAvatar
 * and setInitials each fill one container and call the gone extension on both containers with
 * opposite arguments.
 */
package com.daltavo.skedway.view

import android.content.Context
import android.content.res.TypedArray
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import com.daltavo.skedway.R
import com.daltavo.skedway.app.extension.color
import com.daltavo.skedway.app.extension.gone
import com.bumptech.glide.Glide
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView

class SkCircleAvatar: FrameLayout {

    private var avatar: AppCompatImageView? = null
    private var initialsText: MaterialTextView? = null
    private var containerInitials: MaterialCardView? = null
    private var containerAvatar: MaterialCardView? = null

    constructor(context: Context) : super(context) {
        setup(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?): super(context, attrs) {
        setup(context, attrs)
    }

    constructor(context: Context,
                attrs: AttributeSet?,
                defStyleAttr: Int): super(context, attrs, defStyleAttr) {
        setup(context, attrs)
    }

    /**
     * All three constructors end here, so the children exist and are styled however the view is
     * created.
     */
    private fun setup(context: Context, attrs: AttributeSet?) {
        (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
            .inflate(R.layout.sk_circle_avatar, this, true)

        // The TypedArray is recycled right after setSize, so nothing may read it later.
        val attributes: TypedArray = context.obtainStyledAttributes(attrs, R.styleable.SkCircleAvatar)

        this.avatar = findViewById(R.id.userAvatar)
        this.initialsText = findViewById(R.id.userInitials)
        this.containerAvatar = findViewById(R.id.containerAvatar)
        this.containerInitials = findViewById(R.id.containerInitials)

        setSize(attributes)
        attributes.recycle()
    }

    // Indices refer to attributes within R.styleable.SkCircleAvatar
    private fun setSize(attributes: TypedArray) {
        val backgroundColor = attributes.getColor(
            0,
            context.color(R.color.sk_color_primary),
        )
        val textColor = attributes.getColor(
            5,
            context.color(R.color.sk_color_green_dark),
        )
        // Without the attribute the size falls back to 24 pixels, since getDimension returns the
        // default unconverted. A size of 48 gives a radius of 24, which makes the cards and the
        // text background circles.
        val size = attributes.getDimension(1, 24f).toInt()
        val radius = size / 2
        val strokeColor = attributes.getColor(
            3,
            context.color(R.color.sk_color_green_dark),
        )
        val strokeWidth = attributes.getDimension(4, 0f).toInt()
        val textSize = attributes.getDimension(2, 14f)

        val shape = GradientDrawable()
        shape.cornerRadius = radius.toFloat()
        shape.setColor(backgroundColor)

        // Both cards get the same square size, corner radius and stroke so either one fills the
        // same circle when shown.
        this.containerInitials?.also { card ->
            card.layoutParams = LayoutParams(size, size)
            card.radius = radius.toFloat()
            card.strokeWidth = strokeWidth
            card.setStrokeColor(strokeColor)
        }
        this.containerAvatar?.also { card ->
            card.layoutParams = LayoutParams(size, size)
            card.radius = radius.toFloat()
            card.strokeWidth = strokeWidth
            card.setStrokeColor(strokeColor)
        }
        this.initialsText?.also { text ->
            text.background = shape
            // Alpha 120 out of 255 leaves the background color roughly half transparent behind the
            // initials.
            text.background.alpha = 120
            text.setTextColor(textColor)
            text.textSize = textSize
        }
    }

    /**
     * Sets the avatar image using [Glide] to load by given [String] url.
     * @param pictureUrl The URl of picture to load into avatar image.
     */
    fun setAvatar(pictureUrl: String) {
        avatar?.also { img -> Glide.with(context).load(pictureUrl).into(img) }
        containerAvatar?.also { cont -> cont.gone(false) }
        containerInitials?.also { cont -> cont.gone() }
    }

    /**
     * Sets the name like initials replacing the avatar image.
     * @param name The name source to set string abbreviation as text of view.
     */
    fun setInitials(name: String) {
        // A blank name is used as is. Otherwise each word of three or more characters gives its
        // first letter, keeping its case, and the first two are joined. So "Maria de Souza Lima"
        // gives "MS" and "Al Bo" gives an empty string.
        val text = if (name.isBlank()) {
            name
        } else {
            name.split(' ')
                .filter { validPart -> validPart.length > 2 }
                .mapNotNull { stringPart -> stringPart.firstOrNull()?.toString() }
                .take(2)
                .reduceOrNull { first, second -> first.plus(second) }
                .orEmpty()
        }

        this.initialsText?.text = text
        this.containerInitials?.also { cont -> cont.gone(false) }
        this.containerAvatar?.also { cont -> cont.gone() }
    }
}
