/*
 * Builds a reusable button as a LinearLayout that inflates an icon and a text view over a tinted
 * background drawable. Construction runs setLayout, which reads the XML attributes for text, icon,
 * colors, padding and enabled state and passes each to the public setters. The background color is
 * kept in a field so setEnableButton can tint with it, or with a faded version when disabled.
 */
package br.com.dalterio.facesdk.ui.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.Size
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import br.com.dalterio.facesdk.R
import br.com.dalterio.facesdk.utils.adjustAlpha
import br.com.dalterio.facesdk.utils.dpToPx

class CustomButtonView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {


    /**
     * Assigned in setLayout during init, so they are ready before any setter can run.
     */
    lateinit var ivIcon: ImageView
    lateinit var tvText: TextView
    /**
     * Starts as white and is read by setEnableButton, so the enabled and disabled tints follow the
     * latest setBgColor call.
     */
    private var bgColor = Color.WHITE;
    init {
        setLayout(attrs)
    }




    private fun setLayout(attrs: AttributeSet?) {
        inflate(context, R.layout.view_custom_button, this)

        ivIcon = findViewById<ImageView>(R.id.ivCustomButtonIcon)
        tvText = findViewById<TextView>(R.id.tvCustomButtonText)

        setBackgroundResource(R.drawable.facesdk_bg_custom_button_enabled)
        // Mutating gives this view its own drawable state, so tinting does not change other views
        // that load the same background resource.
        background = background.mutate()

        attrs?.let {
            val array = context.obtainStyledAttributes(it, R.styleable.CustomButtonView)

            setText(array.getString(R.styleable.CustomButtonView_text))
            // A missing iconRes yields 0, which setImageResource ignores, so the layout's default
            // icon stays.
            setImageResource(array.getResourceId(R.styleable.CustomButtonView_iconRes, 0))

            // Invalid or missing color strings are ignored
            val textColor = try {
                Color.parseColor(array.getString(R.styleable.CustomButtonView_textColor))
            } catch (e: Exception) {
                null
            }
            textColor?.let { color -> setTextColor(color) }

            val iconColor = try {
                Color.parseColor(array.getString(R.styleable.CustomButtonView_iconColor))
            } catch (e: Exception) {
                null
            }
            // Runs after setImageResource because setIconColor tints the current drawable, so an
            // icon has to be in place first.
            iconColor?.let { color -> setIconColor(color) }

            val bgColor = try {
                Color.parseColor(array.getString(R.styleable.CustomButtonView_bgColor))
            } catch (e: Exception) {
                null
            }
            bgColor?.let { color -> setBgColor(color) }
          
            // Falls back to 10dp converted to pixels when no padding attribute is given.
            setPadding(array.getDimensionPixelSize(R.styleable.CustomButtonView_padding, context.dpToPx(10f)))

            setEnableButton(array.getBoolean(R.styleable.CustomButtonView_buttonEnabled, true))

            // Every value is read before this call, because the TypedArray must not be used after
            // it is recycled.
            array.recycle()
        }
    }

    fun setEnableButton(enable: Boolean) {
        isEnabled = enable

        if (enable) 
            background.setTint(bgColor)
        else {
            // adjustAlpha receives the stored color with factor 0.4 to give the faded disabled
            // tint.
            background.setTint(adjustAlpha(bgColor, 0.4f))
        }
        refreshDrawableState()

        tvText.isEnabled = enable
        ivIcon.isEnabled = enable
    }

    fun setTextVisibility(isVisible: Boolean) {
        tvText.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    fun setIconVisibility(isVisible: Boolean) {
        ivIcon.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    fun setText(buttonText: String?) {
        tvText.text = buttonText
    }

    fun setTextColor(color: Int) {
        tvText.setTextColor(color)
    }

    fun setImageResource(resourceId: Int) {
        if (resourceId != 0) {
            ivIcon.setImageResource(resourceId)
        }
    }

    fun setImageDrawable(drawable: Drawable) {
        ivIcon.setImageDrawable(drawable)
    }

    fun setIconColor(color: Int) {
        ivIcon.drawable.setTint(color)
    }

    fun setBgColor(color: Int) {
        bgColor = color;
        background.setTint(color)
    }

    fun setSize(size: Size) {
        // These set minimums only, so content or layout parameters can still make the view larger.
        minimumWidth = size.width
        minimumHeight = size.height
    }

    fun setPadding(padding: Int) {
        setPadding(padding, padding, padding, padding)
    }

    companion object {
        private const val TAG = "FaceSDK/CustomButtonView"
    }
}
