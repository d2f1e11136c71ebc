/*
 * Runs a MediaPipe face detector in live-stream mode on one background thread and turns each
 * frame's result into a positioning status for a listener. start() creates the executor and queues
 * detector setup. detectFace() wraps a Bitmap and queues asynchronous detection. MediaPipe then
 * calls handleLivestreamResult or handleLivestreamError, which report back and clear isComputing.
 * While that flag is set, new frames are recycled and dropped, so at most one frame is processed
 * at a time.
 */
package br.com.dalterio.facesdk.ml

import android.content.Context
import android.graphics.Bitmap
import android.graphics.RectF
import android.os.SystemClock
import android.util.Log
import com.google.mediapipe.framework.image.BitmapImageBuilder
import com.google.mediapipe.framework.image.MPImage
import com.google.mediapipe.tasks.core.BaseOptions
import com.google.mediapipe.tasks.core.Delegate
import com.google.mediapipe.tasks.vision.core.RunningMode
import com.google.mediapipe.tasks.vision.facedetector.FaceDetector
import com.google.mediapipe.tasks.vision.facedetector.FaceDetectorResult
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import kotlin.math.abs

class FaceDetectorHelper(
  private val context: Context,
  private val scoreThreshold: Float = 0.7f,
  private val multipleFacesEnabled: Boolean = false,
  private val listener: DetectorListener? = null
) {

  private var backgroundExecutor: ExecutorService? = null
  private var faceDetector: FaceDetector? = null

  /**
   * Set on the caller's thread in detectFace and cleared only by the result or error callbacks or
   * by clearFaceDetector.
   */
  private var isComputing: Boolean = false

  companion object {
    private const val TAG = "FaceSDK/FaceDetectorHelper"
  }

  fun start() {
    backgroundExecutor = Executors.newSingleThreadExecutor()
    setupFaceDetector()
  }

  fun clearFaceDetector() {
    // Closing is queued on the executor so that it runs after any setup or detection tasks already
    // waiting there. The shutdown and unbounded wait below block the caller until that close has
    // run.
    backgroundExecutor?.execute {
      faceDetector?.close()
      faceDetector = null
    }

    backgroundExecutor?.shutdown()
    backgroundExecutor?.awaitTermination(Long.MAX_VALUE, TimeUnit.NANOSECONDS)
    backgroundExecutor = null

    // Reset so that frames are accepted again after a later start().
    isComputing = false
  }

  /**
   * Returns true only when both are null, as after clearFaceDetector() or before start().
   */
  private fun isClosed(): Boolean {
    return faceDetector == null && backgroundExecutor == null
  }

  private fun setupFaceDetector() {
    backgroundExecutor?.execute {
      // Create the base options for the face detector using MediaPipe's model
      // path and the CPU delegate
      val baseOptionsBuilder = BaseOptions.builder()

      // Run the model on the CPU
      baseOptionsBuilder.setDelegate(Delegate.CPU)
      baseOptionsBuilder.setModelAssetPath("face_detection_short_range.tflite")

      // If building fails, faceDetector stays null and the error is only logged.
      // IllegalStateException is a subclass of RuntimeException, so its catch must come first to
      // be reached.
      try {
        val baseOptions = baseOptionsBuilder.build()
        // Create an option builder with base options and specific
        // options only use for Face Detection.
        val optionsBuilder =
          FaceDetector.FaceDetectorOptions.builder()
            .setBaseOptions(baseOptions)
            .setMinDetectionConfidence(scoreThreshold)
            .setRunningMode(RunningMode.LIVE_STREAM)
            .setResultListener { result, image -> handleLivestreamResult(result, image) }
            .setErrorListener(this::handleLivestreamError)

        val options = optionsBuilder.build()
        faceDetector = FaceDetector.createFromOptions(context, options)
      } catch (e: IllegalStateException) {
        Log.e(TAG, "TFLite failed to load model with error: ${e.message}")
      } catch (e: RuntimeException) {
        Log.e(TAG, "Face detector failed to load model with error: ${e.message}")
      }
    }
  }

  fun detectFace(bitmap: Bitmap) {
    if (isClosed() || isComputing) {
      bitmap.recycle()
      return
    }

    isComputing = true

    // Live-stream mode needs a timestamp with each frame. The result carries it back as
    // timestampMs().
    val frameTime = SystemClock.uptimeMillis()

    // Convert the input Bitmap object to an MPImage object to run inference
    val mpImage = BitmapImageBuilder(bitmap).build()

    backgroundExecutor?.execute {
      faceDetector?.detectAsync(mpImage, frameTime)
    }
  }

  // Return the detection result to this FaceDetectorHelper's caller
  private fun handleLivestreamResult(result: FaceDetectorResult, input: MPImage) {
    val finishTimeMs = SystemClock.uptimeMillis()
    val inferenceTime = finishTimeMs - result.timestampMs()

    val detections = result.detections()

    // An empty list gives NO_DETECTION. More than one face with multipleFacesEnabled false gives
    // MULTIPLE_DETECTIONS. Otherwise only the first detection is checked for alignment.
    val detectionStatus = if (detections.isEmpty()) {
      DetectionStatus.NO_DETECTION
    } else {
      if (!multipleFacesEnabled && detections.size > 1) {
        DetectionStatus.MULTIPLE_DETECTIONS
      } else {
        isFaceAligned(detections[0].boundingBox(), input.width, input.height)
      }
    }

    listener?.onResults(detectionStatus)

    isComputing = false
  }

  // Return errors thrown during detection to this FaceDetectorHelper's caller
  private fun handleLivestreamError(error: RuntimeException) {
    Log.e(TAG, error.message ?: "An unknown error has occurred")
    isComputing = false
  }

  enum class DetectionStatus {
    OK,
    DETECTION_DISABLED,
    NO_DETECTION,
    MULTIPLE_DETECTIONS,
    TOO_CLOSE,
    TOO_FAR,
    TOO_LEFT,
    TOO_RIGHT,
    TOO_UP,
    TOO_DOWN
  }

  interface DetectorListener {
    fun onResults(status: DetectionStatus)
  }

  /**
   * The face width is checked before its position, so a face that is too close or too far is
   * reported as such wherever it sits. Example with a 480x640 image: validW is 168..240, validX is
   * 200..280 and validY is 280..360.
   */
  private fun isFaceAligned(face: RectF, imageWidth: Int, imageHeight: Int): DetectionStatus {
    // ------------ Valores (substituir por relativos) -----------
    val w = face.width()
    val centerX = face.centerX()
    val centerY = face.centerY()

    val validW = (imageWidth * 0.35f)..(imageWidth * 0.50f)
    // imageWidth/2 is integer division, so an odd width is truncated first (481 gives 240).
    val validX = ((imageWidth/2) - 40f)..((imageWidth/2) + 40f)
    val validY = ((imageHeight/2) - 40f)..((imageHeight/2) + 40f)
    // -----------------------------------------------------------

    val testW = w in validW
    val testX = centerX in validX
    val testY = centerY in validY

    return if (!testW) {
      if (w > validW.endInclusive) {
        DetectionStatus.TOO_CLOSE
      } else {
        DetectionStatus.TOO_FAR
      }
    } else if (!testX && !testY) {
      val diffX = if (centerX > validX.endInclusive) {
        abs(centerX - validX.endInclusive) // TOO LEFT
      } else{
        abs(validX.start - centerX) // TOO RIGHT
      }

      val diffY = if (centerY > validY.endInclusive) {
        abs(centerY - validY.endInclusive) // TOO UP
      } else{
        abs(validY.start - centerY) // TOO DOWN
      }

      // A tie goes to the horizontal axis.
      if (diffX >= diffY) {
        if (centerX > validX.endInclusive) {
          DetectionStatus.TOO_LEFT
        } else {
          DetectionStatus.TOO_RIGHT
        }
      } else {
        if (centerY > validY.endInclusive) {
          DetectionStatus.TOO_UP
        } else {
          DetectionStatus.TOO_DOWN
        }
      }
    } else if (!testX) {
      // A center right of the range maps to TOO_LEFT, and a center below the range (larger y) maps
      // to TOO_UP.
      if (centerX > validX.endInclusive) {
        DetectionStatus.TOO_LEFT
      } else {
        DetectionStatus.TOO_RIGHT
      }
    } else if (!testY) {
      if (centerY > validY.endInclusive) {
        DetectionStatus.TOO_UP
      } else {
        DetectionStatus.TOO_DOWN
      }
    } else {
      DetectionStatus.OK
    }
  }
}
