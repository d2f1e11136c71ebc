/*
 * A face-capture overlay that stacks three image views from a layout: a tinted background overlay,
 * a tinted frame outline, and a clip drawable whose level is animated to show progress. The
 * constructor inflates the layout and applies any XML attributes, so the image views exist before
 * any public setter runs. setMaskFormat swaps all three drawables together, and the color setters
 * tint whichever drawables are loaded at that moment. The start and stop methods share a started
 * flag and the animator field, so a second start is ignored until stop resets them.
 */
package br.com.dalterio.facesdk.ui.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.Log
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.graphics.drawable.DrawableCompat
import br.com.dalterio.facesdk.R
import br.com.dalterio.facesdk.config.enums.FaceMaskFormat

class MaskFormatView(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs) {

    companion object {
        private const val TAG = "FaceSDK/MaskFormatView"
    }

    private lateinit var ivBackgroundColor: ImageView
    private lateinit var ivMaskFormat: ImageView
    private lateinit var ivMaskFormatProgressAnimation: ImageView

    /**
     * Guards startFaceDetectionProgressAnimation against restarting; only
     * stopFaceDetectionProgressAnimation clears it, so a run that ends on its own still leaves it
     * true.
     */
    private var isFaceDetectionProgressAnimationStarted: Boolean = false
    private var faceDetectionProgressAnimator: ValueAnimator? = null

    private var bgColor: Int = Color.parseColor("#CC000000")
    private var frameColor: Int = Color.WHITE
    private var frameEnabledColor: Int = Color.parseColor("#16AC81")
    private var frameErrorColor: Int = Color.parseColor("#E25353")
    /**
     * Duration in milliseconds of one progress run from empty to full, 3000 ms unless set
     * otherwise.
     */
    private var animationDuration: Long = 3000L

    init {
        setLayout(attrs)
    }

    private fun setLayout(attrs: AttributeSet?) {
        // Inflation must come first so the findViewById lookups below find the three image views;
        // every later setter relies on these lateinit fields.
        FrameLayout.inflate(context, R.layout.view_mask_format, this)
        ivBackgroundColor = findViewById(R.id.ivBackgroundColor)
        ivMaskFormat = findViewById(R.id.ivMaskFormat)
        ivMaskFormatProgressAnimation = findViewById(R.id.ivMaskFormatProgressAnimation)
        attrs?.let {
            val attributes = context.obtainStyledAttributes(
                attrs,
                R.styleable.MaskFormatView
            )
            // The mask format is applied before the colors so that the tint calls below act on the
            // drawables of the chosen shape.
            if (attributes.hasValue(R.styleable.MaskFormatView_maskFormat)) {
                val maskFormatIndex = attributes.getInt(
                    R.styleable.MaskFormatView_maskFormat,
                    0
                )

                // The integer attribute is used directly as an enum ordinal, e.g. 1 picks the
                // second FaceMaskFormat constant; an index outside the enum throws here.
                val maskFormat = FaceMaskFormat.values()[maskFormatIndex]
                setMaskFormat(maskFormat)
            }

            if (attributes.hasValue(R.styleable.MaskFormatView_maskBgColor)) {
                val maskBgColorAttributes = attributes.getString(
                    R.styleable.MaskFormatView_maskBgColor
                )

                // A missing or unparsable string makes parseColor throw, so the field keeps its
                // earlier value, and that value is still applied on the next line.
                bgColor = try {
                    Color.parseColor(maskBgColorAttributes)
                } catch (ex: Exception) {
                    bgColor
                }
                setBgColor(bgColor)
            }

            if (attributes.hasValue(R.styleable.MaskFormatView_frameColor)) {
                val frameColorAttributes = attributes.getString(
                    R.styleable.MaskFormatView_frameColor
                )

                frameColor = try {
                    Color.parseColor(frameColorAttributes)
                } catch (ex: Exception) {
                    frameColor
                }
                setFrameColor(frameColor)
            }

            if (attributes.hasValue(R.styleable.MaskFormatView_frameEnabledColor)) {
                val frameEnabledColorAttributes = attributes.getString(
                    R.styleable.MaskFormatView_frameEnabledColor
                )

                frameEnabledColor = try {
                    Color.parseColor(frameEnabledColorAttributes)
                } catch (ex: Exception) {
                    frameEnabledColor
                }
                setFrameAnimatorColor(frameEnabledColor)
            }

            // This color is only stored; no drawable is tinted with it here.
            if (attributes.hasValue(R.styleable.MaskFormatView_frameErrorColor)) {
                val frameErrorColorAttributes = attributes.getString(
                    R.styleable.MaskFormatView_frameErrorColor
                )

                frameErrorColor = try {
                    Color.parseColor(frameErrorColorAttributes)
                } catch (ex: Exception) {
                    frameErrorColor
                }
            }

            if (attributes.hasValue(R.styleable.MaskFormatView_animationDuration)) {
                // Read as an int and widened to Long; setAnimationDuration then clamps negative
                // values.
                val animationDuration = attributes.getInt(
                    R.styleable.MaskFormatView_animationDuration,
                    /* Default Duration */
                    this.animationDuration.toInt()
                ).toLong()

                setAnimationDuration(animationDuration)
            }

            // Releases the TypedArray; this only happens on the path where attrs is non-null.
            attributes.recycle()
        }
    }

    fun setAnimationDuration(duration: Long) {
        animationDuration = duration

        // Negative durations become zero, e.g. -500 is stored as 0.
        if (animationDuration < 0) {
            animationDuration = 0L
        }
    }

    fun setFrameAnimatorColor(color: Int) {
       try {
           // Tints the drawable currently loaded in the progress image; if there is no drawable,
           // the resulting exception is logged rather than passed to the caller.
           val wrappedDrawable = ivMaskFormatProgressAnimation.drawable
           DrawableCompat.setTint(wrappedDrawable, color)
       } catch (ex: Exception) {
           Log.e(
               TAG,
               "Error trying to set mask format progress animation color. "
               + ex.message
           )
       }
    }

    fun setFrameColor(color: Int) {
        try {
            val wrappedDrawable = ivMaskFormat.drawable
            DrawableCompat.setTint(wrappedDrawable, color)
        } catch (ex: Exception) {
            Log.e(
                TAG,
                "Error trying to set frame color. "
                        + ex.message
            )
        }
    }

    fun setBgColor(color: Int) {
        try {
            val wrappedDrawable = ivBackgroundColor.drawable
            DrawableCompat.setTint(wrappedDrawable, color)
        } catch (ex: Exception) {
            Log.e(
                TAG,
                "Error trying to set background color. "
                        + ex.message
            )
        }
    }

    fun setMaskFormat(maskFormat: FaceMaskFormat) {
        when(maskFormat) {
            FaceMaskFormat.ELLIPSE -> {
                ivBackgroundColor.setImageResource(R.drawable.overlay_ellipse)
                ivMaskFormat.setImageResource(R.drawable.face_shape_ellipse)
                ivMaskFormatProgressAnimation.setImageResource(R.drawable.clip_face_shape_ellipse)
            }
            FaceMaskFormat.SQUARE -> {
                ivBackgroundColor.setImageResource(R.drawable.overlay_square)
                ivMaskFormat.setImageResource(R.drawable.face_shape_square)
                ivMaskFormatProgressAnimation.setImageResource(R.drawable.clip_face_shape_square)
            }
            else -> {
                ivBackgroundColor.setImageResource(R.drawable.overlay_custom)
                ivMaskFormat.setImageResource(R.drawable.face_shape_custom)
                ivMaskFormatProgressAnimation.setImageResource(R.drawable.clip_face_shape_custom)
            }
        }
    }

    fun startFaceDetectionProgressAnimation() {
        if (!isFaceDetectionProgressAnimationStarted) {
            isFaceDetectionProgressAnimationStarted = true
            try {
                // Resetting the level makes each run begin with an empty clip.
                ivMaskFormatProgressAnimation.drawable.level = 0

                faceDetectionProgressAnimator = ValueAnimator.ofFloat(0f, 1f)
                faceDetectionProgressAnimator?.let {
                    // Maps animation progress 0..1 onto the clip drawable level range 0..10000
                    it.addUpdateListener { valueAnimator ->
                        val level = ((valueAnimator.animatedValue as Float) * 10000).toInt()
                        // For example, an animatedValue of 0.25 gives level 2500, which reveals a
                        // quarter of the clip drawable.
                        ivMaskFormatProgressAnimation.drawable.level = level
                    }
                    // The duration is read when the animation starts, so a later
                    // setAnimationDuration call only affects the next run.
                    it.setDuration(animationDuration)
                    it.start()
                }
            } catch (ex: Exception) {
                Log.e(TAG, "Error when try start face detection progress animation. ${ex}")
            }
        }
    }

    fun stopFaceDetectionProgressAnimation() {
        try {
            faceDetectionProgressAnimator?.let {
                // The listeners are removed before cancelling so the animator no longer writes a
                // level after the reset below.
                it.removeAllUpdateListeners()
                it.cancel()
            }
            faceDetectionProgressAnimator = null
            // Empties the clip and clears the flag, which lets the next start call run again.
            ivMaskFormatProgressAnimation.drawable.level = 0
            isFaceDetectionProgressAnimationStarted = false
        } catch (ex: Exception) {
            Log.e(TAG, "Error when try stop face detection progress animation. ${ex}")
        }
    }

}
