/*
 * Turns camera frames and camera data into things the face camera can use: density-scaled pixels,
 * a capture size from camcorder profiles, a preview size bounded by the screen, and an upright
 * Bitmap from a YUV_420_888 frame. getBitmap packs the frame's planes into NV21, goes through
 * JPEG, then calls rotateBitmap for rotation and mirroring.
 */
package br.com.dalterio.facesdk.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.Matrix
import android.graphics.Point
import android.graphics.Rect
import android.graphics.YuvImage
import android.hardware.camera2.CameraCharacteristics
import android.media.CamcorderProfile
import android.media.Image
import android.util.Size
import android.util.TypedValue
import android.view.Display
import br.com.dalterio.facesdk.config.enums.FaceResolutionPreset
import java.io.ByteArrayOutputStream
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * Scales by display density and rounds, so 16 dp at density 2.0 gives 32 px.
 */
fun Context.dpToPx(dp: Float): Int =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.displayMetrics).roundToInt()

fun dpToPx(context: Context, dp: Int): Int = context.dpToPx(dp.toFloat())

/** [color] with its alpha multiplied by [factor]. */
fun adjustAlpha(color: Int, factor: Float): Int =
    Color.argb((Color.alpha(color) * factor).roundToInt(), Color.red(color), Color.green(color), Color.blue(color))

fun rotateBitmap(source: Bitmap, rotationDegrees: Int, flipHorizontally: Boolean, flipVertically: Boolean): Bitmap {
    val matrix = Matrix().apply {
        postRotate(rotationDegrees.toFloat())
        postScale(if (flipHorizontally) -1f else 1f, if (flipVertically) -1f else 1f)
    }
    // The new bitmap takes the transformed bounds, so rotating 640x480 by 90 degrees gives
    // 480x640; the flips are applied after the rotation.
    return Bitmap.createBitmap(source, 0, 0, source.width, source.height, matrix, true)
}

/** Camcorder qualities from FaceResolutionPreset.MAX down to LOW, then the lowest the camera has. */
private val QUALITIES = intArrayOf(
    CamcorderProfile.QUALITY_HIGH, CamcorderProfile.QUALITY_2160P, CamcorderProfile.QUALITY_1080P,
    CamcorderProfile.QUALITY_720P, CamcorderProfile.QUALITY_480P, CamcorderProfile.QUALITY_QVGA, CamcorderProfile.QUALITY_LOW
)

/** Frame size of the best camcorder profile of [cameraId] at or below [preset]. */
@Suppress("DEPRECATION")
fun configureResolution(cameraId: Int, preset: FaceResolutionPreset): Size {
    // Drops one quality per ordinal below MAX, so MAX starts at QUALITY_HIGH; the first profile
    // the camera has wins, and if there is none it throws. The preset's ordinal must not exceed
    // MAX's, because drop rejects a negative count.
    val quality = QUALITIES.drop(FaceResolutionPreset.MAX.ordinal - preset.ordinal)
        .firstOrNull { CamcorderProfile.hasProfile(cameraId, it) }
        ?: throw IllegalArgumentException("No capture session available for current capture session.")
    val profile = CamcorderProfile.get(cameraId, quality)
    return Size(profile.videoFrameWidth, profile.videoFrameHeight)
}

/** Largest output size for [targetClass] that fits the display, at most 1080p. */
@Suppress("DEPRECATION")
fun <T> getPreviewOutputSize(display: Display, characteristics: CameraCharacteristics, targetClass: Class<T>): Size {
    val screen = Point().also { display.getRealSize(it) }
    // A screen at least 1920 on its long side or 1080 on its short side is capped at 1920x1080, so
    // 2400x1080 gives 1920x1080 while 1280x720 keeps its own size.
    val hd = max(screen.x, screen.y) >= 1920 || min(screen.x, screen.y) >= 1080
    val maxLong = if (hd) 1920 else max(screen.x, screen.y)
    val maxShort = if (hd) 1080 else min(screen.x, screen.y)
    val config = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP)!!
    // Sizes are tried from largest area down, and either orientation may fit; first throws when no
    // size fits.
    return config.getOutputSizes(targetClass).sortedByDescending { it.width * it.height }
        .first { max(it.width, it.height) <= maxLong && min(it.width, it.height) <= maxShort }
}

/** Bitmap of a YUV_420_888 frame, rotated by [rotation] and mirrored for the front camera; null for other formats. */
fun Image.getBitmap(rotation: Int, isFacingFront: Boolean, flipVertically: Boolean): Bitmap? {
    if (format != ImageFormat.YUV_420_888) return null
    // Luma plus quarter-size V and U, so 640x480 needs 460800 bytes.
    val nv21 = ByteArray(width * height * 3 / 2)
    var pos = 0
    val y = planes[0]
    // Copies row by row, since rowStride can exceed width with padding that must be skipped.
    for (row in 0 until height) {
        y.buffer.position(row * y.rowStride)
        y.buffer.get(nv21, pos, width)
        pos += width
    }
    val u = planes[1]
    val v = planes[2]
    // NV21 interleaves V then U, one pair per 2x2 pixel block.
    for (row in 0 until height / 2) for (col in 0 until width / 2) {
        nv21[pos++] = v.buffer.get(row * v.rowStride + col * v.pixelStride)
        nv21[pos++] = u.buffer.get(row * u.rowStride + col * u.pixelStride)
    }
    val jpeg = ByteArrayOutputStream().use {
        YuvImage(nv21, ImageFormat.NV21, width, height, null).compressToJpeg(Rect(0, 0, width, height), 90, it)
        it.toByteArray()
    }
    // A failed decode also returns null.
    val bitmap = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.size) ?: return null
    return rotateBitmap(bitmap, rotation, isFacingFront, flipVertically)
}
