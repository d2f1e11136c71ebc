package br.com.dalterio.facesdk.ui.fragment

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.hardware.camera2.CameraCharacteristics
import android.os.Bundle
import android.os.CountDownTimer
import android.util.Log
import android.util.Size
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.SurfaceHolder
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope

import br.com.dalterio.facesdk.Config
import br.com.dalterio.facesdk.R
import br.com.dalterio.facesdk.camera.CameraSource
import br.com.dalterio.facesdk.camera.CameraSource.CameraSourceFlashMode
import br.com.dalterio.facesdk.camera.CameraSource.CameraSourceListener
import br.com.dalterio.facesdk.config.FaceButtonOptions
import br.com.dalterio.facesdk.config.FaceFeedbackTextOptions
import br.com.dalterio.facesdk.config.FaceFlashButtonOptions
import br.com.dalterio.facesdk.config.FaceTextOptions
import br.com.dalterio.facesdk.config.enums.FaceCameraLensDirection
import br.com.dalterio.facesdk.config.enums.FaceImageFormat
import br.com.dalterio.facesdk.ml.FaceDetectorHelper
import br.com.dalterio.facesdk.ui.view.CustomButtonView
import br.com.dalterio.facesdk.ui.view.MaskFormatView
import br.com.dalterio.facesdk.utils.AutoFitSurfaceView
import br.com.dalterio.facesdk.utils.dpToPx
import br.com.dalterio.facesdk.utils.getPreviewOutputSize
import br.com.dalterio.facesdk.utils.rotateBitmap
import br.com.dalterio.facesdk.utils.WrappedDrawable

import java.io.ByteArrayOutputStream

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Fragment responsible for displaying the camera interface for face capture.
 * 
 * This fragment handles:
 * - Camera preview and face detection
 * - Auto-capture functionality and timers
 * - Camera controls (switch camera, flash toggle)
 * - UI customization based on configuration
 * - Face detection feedback and status display
 * 
 * The fragment uses real-time face detection and provides
 * customizable UI elements including buttons, text, and mask overlays.
 */
class FaceCameraFragment : Fragment() {

    companion object {
        /** Log tag for debugging and error reporting */
        private const val TAG = "FaceSDK/FaceCameraFragment"

        /**
         * Creates a new instance of FaceCameraFragment.
         * 
         * @return New FaceCameraFragment instance
         */
        fun newInstance() = FaceCameraFragment()
    }

    // UI Components
    /** Camera preview surface view */
    private lateinit var surfaceView: AutoFitSurfaceView
    
    /** Face detection mask overlay view */
    private lateinit var maskFormatView: MaskFormatView
    
    /** Animation view for flash effect on capture */
    private lateinit var flashingScreenAnimationView: View
    
    // Text Views
    /** Screen title display */
    private lateinit var tvScreenTitle: TextView
    
    /** Help/instruction text display */
    private lateinit var tvHelpText: TextView
    
    /** Loading indicator text */
    private lateinit var tvLoading: TextView
    
    /** Face detection feedback message display */
    private lateinit var tvFeedbackMessage: TextView
    
    // Buttons
    /** Back navigation button */
    private lateinit var btnBack: CustomButtonView
    
    /** Switch camera (front/back) button */
    private lateinit var btnSwitchCamera: CustomButtonView
    
    /** Flash toggle button */
    private lateinit var btnFlash: CustomButtonView
    
    /** Photo capture button */
    private lateinit var btnCapture: CustomButtonView
    
    // Core Components
    /** Camera source manager for handling camera operations */
    internal lateinit var cameraSource: CameraSource
    
    /** Face detection helper */
    private lateinit var faceDetectorHelper: FaceDetectorHelper

    // Camera State
    /** Current camera lens direction (front/back) */
    private var lensDirection = Config.config.lensDirection
    
    /** Flag indicating if flash is enabled */
    private var flashEnabled = Config.config.flashEnabled
    
    // Timer Management
    /** Flag indicating if auto-capture timer is active */
    private var isAutoCaptureTimerActive = false

    /** Flag indicating if max face detection timer is active */
    private var isMaxFaceDetectionTimerActive = false

    // Continuous Capture
    /** Flag indicating if next preview frame should be sent for capture */
    private var shouldSendPhoto = false

    /** Flag indicating if the frame reader was stopped on pause while the camera stayed open */
    private var isFrameReaderPaused = false

    /**
     * Stops all active timers and cancels pending operations.
     */
    private fun stopAllTimers() {
        autoCaptureTimer.cancel()
        isAutoCaptureTimerActive = false

        maxFaceDetectionTimer.cancel()
        isMaxFaceDetectionTimerActive = false
    }

    /**
     * Called when the fragment becomes visible to the user.
     * Resets the capture UI and restarts face detection.
     */
    override fun onResume() {
        super.onResume()

        activity?.runOnUiThread {
            hideLoading()

            tvFeedbackMessage.text = ""
            maskFormatView.setFrameColor(Config.config.mask.frameColor)
        }

        updateUIProperties()

        // This is set only by onPause, where the camera stays open. onStop clears it after
        // close(), so a resume after a stop never starts a reader on a closed camera.
        if (isFrameReaderPaused) {
            isFrameReaderPaused = false

            lifecycleScope.launch(context = Dispatchers.Main) {
                cameraSource.startFrameReader()
            }
        }

        // Once maxFaceDetectionTimer has fired, isFaceDetectionEnabled stays false for the rest of
        // this fragment's life. The detector is then not restarted on later resumes.
        if (isFaceDetectionEnabled) {
            faceDetectorHelper.start()

            // Reset face detection timer
            maxFaceDetectionTimer.cancel()
            // With the flag cleared, the next result other than NO_DETECTION opens a fresh
            // detection window.
            isMaxFaceDetectionTimerActive = false
        }
    }

    /**
     * Called when the fragment is no longer in the foreground.
     * Pauses camera operations and stops timers.
     */
    override fun onPause() {
        super.onPause()

        // Frames stop before the detector is cleared, so no new frame reaches a cleared detector.
        // Timers are cancelled so that neither auto-capture nor the detection timeout fires while
        // paused.
        cameraSource.stopFrameReader()
        isFrameReaderPaused = true
        faceDetectorHelper.clearFaceDetector()

        stopAllTimers()
    }

    /**
     * Called when the fragment is no longer visible to the user.
     * Closes camera resources.
     */
    override fun onStop() {
        super.onStop()

        isFrameReaderPaused = false
        cameraSource.close()
    }

    /**
     * Called when the fragment is being destroyed.
     * Cleans up camera resources and restores window brightness.
     */
    override fun onDestroy() {
        super.onDestroy()

        // This must run before destroy(). updateWindowBrightness still queries
        // cameraSource.isFlashEnabled(), even when closing. -1f hands brightness control back to
        // the system.
        updateWindowBrightness(isClosingSdk = true)

        cameraSource.destroy()
    }

    /**
     * Called to create the fragment's view hierarchy.
     * Inflates the camera interface layout.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_face_camera, container, false)
    }

    /**
     * Called immediately after onCreateView().
     * Initializes all UI components, camera source, and face detector.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Initialize UI components
        surfaceView = view.findViewById(R.id.surfaceView)

        flashingScreenAnimationView = view.findViewById(R.id.flashingScreenAnimationView)

        maskFormatView = view.findViewById(R.id.maskFormatView)

        tvScreenTitle = view.findViewById(R.id.tvScreenTitle)
        tvHelpText = view.findViewById(R.id.tvHelpText)
        tvLoading = view.findViewById(R.id.tvLoading)
        tvFeedbackMessage = view.findViewById(R.id.tvFeedbackMessage)

        btnBack = view.findViewById(R.id.btnBack)
        btnSwitchCamera = view.findViewById(R.id.btnSwitchCamera)
        btnFlash = view.findViewById(R.id.btnFlash)
        btnCapture = view.findViewById(R.id.btnCapture)

        // Initialize face detector
        val multipleFacesEnabled = Config.config.faceDetection.multipleFacesEnabled

        val scoreThreshold = Config.config.faceDetection.scoreThreshold

        faceDetectorHelper = FaceDetectorHelper(
            context = requireContext(),
            scoreThreshold = scoreThreshold,
            multipleFacesEnabled = multipleFacesEnabled,
            listener = object : FaceDetectorHelper.DetectorListener {
                override fun onResults(status: FaceDetectorHelper.DetectionStatus) {
                    // Results are moved to the UI thread. The flag is rechecked on delivery
                    // because maxFaceDetectionTimer may have disabled detection after the result
                    // was posted.
                    activity?.runOnUiThread {
                        if (isFaceDetectionEnabled) {
                            processFaceDetectionResult(status)
                        }
                    }
                }
            }
        )

        // Initialize camera configuration
        val lensFacingInt = when (lensDirection) {
            FaceCameraLensDirection.FRONT -> CameraCharacteristics.LENS_FACING_FRONT
            else -> CameraCharacteristics.LENS_FACING_BACK
        }

        val continuousCaptureEnabled = Config.config.continuousCapture.enabled

        // A single capture fires the flash as a still photo (ALWAYS). Continuous capture takes its
        // frames from the preview, so it needs the torch kept on (TORCH). switchFlashMode applies
        // the same mapping, and the two must stay in sync.
        val flashMode = if (flashEnabled && !continuousCaptureEnabled) {
            CameraSourceFlashMode.ALWAYS
        } else if (flashEnabled) {
            CameraSourceFlashMode.TORCH
        } else {
            CameraSourceFlashMode.OFF
        }

        val selectedResolutionPreset = Config.config.resolutionPreset

        // This counter lives in the listener closure for as long as this cameraSource does.
        // onResume does not reset it, and only continuous capture increments it.
        var numFramesCaptured = 0
        cameraSource = CameraSource(
            activity = requireActivity(),
            surfaceView = surfaceView,
            continuousCaptureEnabled = continuousCaptureEnabled,
            lensFacing = lensFacingInt,
            flashMode = flashMode,
            resolutionPreset = selectedResolutionPreset,
            listener = object : CameraSourceListener {
                override fun onTakePhoto(imageBytes: ByteArray, rotationDegrees: Int) {
                    var photoBitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.size)

                    // The bitmap handed on is the one decoded back from the PNG bytes. PNG is
                    // lossless, so the quality value of 100 has no effect.
                    if (Config.config.imageFormat == FaceImageFormat.PNG) {
                        ByteArrayOutputStream().use { stream ->
                            photoBitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)

                            val pngImageBytes = stream.toByteArray()

                            photoBitmap = BitmapFactory.decodeByteArray(pngImageBytes, 0, pngImageBytes.size)
                        }
                    }

                    // Still photos are rotated by the reported sensor rotation and mirrored
                    // horizontally when the front lens is active. Preview frames sent in
                    // continuous mode skip this step.
                    val finalBitmap = rotateBitmap(
                        source = photoBitmap,
                        rotationDegrees = rotationDegrees,
                        flipHorizontally = isFrontFace(),
                        flipVertically = false
                    )

                    Config.callback.onFaceCapture(finalBitmap)

                    hideLoading()

                    // A single capture ends the flow: the callback gets exactly one bitmap and
                    // then the activity finishes.
                    activity?.finish()
                }

                override fun onPreviewFrame(bitmap: Bitmap) {
                    if (!continuousCaptureEnabled) {
                        faceDetectorHelper.detectFace(bitmap)
                    } else {
                        // shouldSendPhoto is raised only by autoCaptureTimer.onFinish and is
                        // cleared by the first frame that sees it. This sends at most one preview
                        // frame per timeToCapture interval. Face detection is not run on this
                        // path.
                        if (shouldSendPhoto) {
                            shouldSendPhoto = false

                            var photoBitmap = bitmap

                            if (Config.config.imageFormat == FaceImageFormat.PNG) {
                                ByteArrayOutputStream().use { stream ->
                                    photoBitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)

                                    val pngImageBytes = stream.toByteArray()

                                    photoBitmap = BitmapFactory.decodeByteArray(pngImageBytes, 0, pngImageBytes.size)
                                }
                            }

                            Config.callback.onFaceCapture(photoBitmap)

                            numFramesCaptured++

                            val maxNumberFrames = Config.config.continuousCapture.maxNumberFrames

                            // The check is an exact match, so with maxNumberFrames = 3 the
                            // activity finishes after the third frame. A value of 0 or less never
                            // matches, so the activity is not finished here.
                            if (numFramesCaptured == maxNumberFrames) {
                                activity?.finish()
                            }
                        } else {
                            // The timer restarts only on a frame that was not sent. For example,
                            // with timeToCapture = 500 ms, frames go out roughly every 500 ms plus
                            // the wait for the next preview frame.
                            if (!isAutoCaptureTimerActive) {
                                isAutoCaptureTimerActive = true

                                autoCaptureTimer.start()
                            }
                        }
                    }
                }
            }
        )

        surfaceView.apply {
            holder.addCallback(object : SurfaceHolder.Callback {

                override fun surfaceCreated(holder: SurfaceHolder) {
                    // Selects appropriate preview size and configures view finder
                    val previewSize = getPreviewOutputSize(
                        display = surfaceView.display,
                        characteristics = cameraSource.characteristics,
                        targetClass = SurfaceHolder::class.java
                    )

                    Log.i(TAG, "View finder size: ${surfaceView.width} x ${surfaceView.height}")

                    Log.i(TAG, "Selected preview size: $previewSize")

                    surfaceView.setAspectRatio(previewSize.width, previewSize.height)

                    // To ensure that size is set, initialize camera in the view's thread
                    view.post {
                        lifecycleScope.launch(context = Dispatchers.Main) {
                            // Both calls run in order inside one coroutine, so the frame reader
                            // starts only after initializeCamera has returned.
                            cameraSource.apply {
                                initializeCamera()

                                startFrameReader()
                            }
                        }
                    }
                }

                override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) =
                    Unit

                override fun surfaceDestroyed(holder: SurfaceHolder) = Unit
            })
        }

        updateUIProperties()

        updateWindowBrightness()

        // All four buttons are disabled so that a second tap cannot start a competing action. They
        // are re-enabled on the next pass of the message loop.
        btnBack.setOnClickListener { view ->
            view.isEnabled = false
            btnFlash.isEnabled = false
            btnSwitchCamera.isEnabled = false
            btnCapture.isEnabled = false

            activity?.finish()

            view.post {
                view.isEnabled = true
                btnFlash.isEnabled = true
                btnSwitchCamera.isEnabled = true
                btnCapture.isEnabled = true
            }
        }

        btnFlash.setOnClickListener { view ->
            view.isEnabled = false
            btnBack.isEnabled = false
            btnSwitchCamera.isEnabled = false
            btnCapture.isEnabled = false

            // The order matters: updateWindowBrightness reads the flash state from cameraSource,
            // so setFlashMode has to run first.
            switchFlashMode()

            updateUIProperties()
            updateWindowBrightness()

            view.post {
                view.isEnabled = true
                btnBack.isEnabled = true
                btnSwitchCamera.isEnabled = true
                btnCapture.isEnabled = true
            }
        }

        btnSwitchCamera.setOnClickListener { view ->
            view.isEnabled = false
            btnBack.isEnabled = false
            btnFlash.isEnabled = false
            btnCapture.isEnabled = false

            switchCamera()

            updateUIProperties()
            updateWindowBrightness()

            view.post {
                view.isEnabled = true
                btnBack.isEnabled = true
                btnFlash.isEnabled = true
                btnCapture.isEnabled = true
            }
        }

        // autoCaptureTimer also ends up here through performClick, so manual and automatic capture
        // share this path.
        btnCapture.setOnClickListener { view ->
            view.isEnabled = false
            btnBack.isEnabled = false
            btnFlash.isEnabled = false
            btnSwitchCamera.isEnabled = false

            surfaceView.post(animationTask)

            // takePhoto runs off the main thread. Its result arrives through onTakePhoto, which
            // finishes the activity.
            lifecycleScope.launch(context = Dispatchers.IO) {
                // Perform photo capture in the background
                cameraSource.takePhoto()
            }

            view.post {
                view.isEnabled = true
                btnBack.isEnabled = true
                btnFlash.isEnabled = true
                btnSwitchCamera.isEnabled = true
            }
        }
    }

    /**
     * Switches between front and back camera.
     * Updates camera source and UI accordingly.
     */
    private fun switchCamera() {
        // The reader stops before the lens switch and is not restarted in this method.
        // lensDirection is flipped locally and must match the lens that switchLensFacing selects,
        // since mirroring and brightness depend on it.
        cameraSource.stopFrameReader()

        lensDirection = if (isFrontFace()) {
            FaceCameraLensDirection.BACK
        } else {
            FaceCameraLensDirection.FRONT
        }

        activity?.runOnUiThread {
            tvFeedbackMessage.text = ""
            maskFormatView.setFrameColor(Config.config.mask.frameColor)
            // The capture button stays hidden until the next processed detection result sets its
            // visibility again.
            btnCapture.visibility = View.GONE
        }

        lifecycleScope.launch(context = Dispatchers.Main) {
            cameraSource.switchLensFacing()
        }
    }

    /**
     * Toggles flash mode between on and off.
     * Updates the camera source accordingly.
     */
    private fun switchFlashMode() {
        flashEnabled = !flashEnabled

        val flashMode = if (flashEnabled && !Config.config.continuousCapture.enabled) {
            CameraSourceFlashMode.ALWAYS
        } else if (flashEnabled && Config.config.continuousCapture.enabled) {
            CameraSourceFlashMode.TORCH
        } else {
            CameraSourceFlashMode.OFF
        }

        // TORCH is used only for continuous capture. This matches the mapping used when the camera
        // source is created.
        cameraSource.setFlashMode(null, flashMode)
    }

    /**
     * Checks if the current camera is front-facing.
     * 
     * @return true if using front camera, false otherwise
     */
    private fun isFrontFace(): Boolean {
        return lensDirection == FaceCameraLensDirection.FRONT
    }

    /**
     * Updates the window brightness.
     * Sets maximum brightness for front camera when flash is off,
     * otherwise restores the default brightness.
     * 
     * @param isClosingSdk whether the SDK is being closed
     */
    private fun updateWindowBrightness(isClosingSdk: Boolean = false) {
        val activity = activity ?: return

        // The flash state comes from cameraSource rather than flashEnabled. Maximum brightness
        // (1f) applies only with the front lens, flash off, and the SDK not closing.
        val flashIsEnabled = cameraSource.isFlashEnabled()

        val brightnessLevel = if (!isClosingSdk && isFrontFace() && !flashIsEnabled) {
            1f
        } else {
            -1f
        }

        // The attributes are assigned back to the window, because changing the returned object
        // alone does not update the window.
        activity.window.attributes = (activity.window.attributes).apply {
            screenBrightness = brightnessLevel
        }
    }

    /**
     * Processes face detection results and updates UI accordingly.
     * 
     * @param detectionStatus the result of face detection analysis
     */
    private fun processFaceDetectionResult(detectionStatus: FaceDetectorHelper.DetectionStatus) {
        // Start maximum face detection timer
        if (detectionStatus != FaceDetectorHelper.DetectionStatus.NO_DETECTION && !isMaxFaceDetectionTimerActive) {
            // The window opens on the first result that is not NO_DETECTION. onFinish never clears
            // this flag, so its own DETECTION_DISABLED call does not restart the timer.
            isMaxFaceDetectionTimerActive = true

            maxFaceDetectionTimer.start()
        }

        val feedbackTextEnabled = Config.config.feedbackText.enabled
        if (feedbackTextEnabled) {
            tvFeedbackMessage.visibility = View.VISIBLE
        }

        // Update capture button default style
        if (detectionStatus != FaceDetectorHelper.DetectionStatus.DETECTION_DISABLED && (Config.config.faceDetection.autoCapture || !Config.config.captureButton.enabled)) {
            btnCapture.visibility = View.GONE
        } else {
            btnCapture.visibility = View.VISIBLE
        }

        val feedbackTextMessage = when (detectionStatus) {
            FaceDetectorHelper.DetectionStatus.DETECTION_DISABLED -> ""
            FaceDetectorHelper.DetectionStatus.NO_DETECTION -> Config.config.feedbackText.messages.noFaceDetectedMessage
            FaceDetectorHelper.DetectionStatus.OK -> Config.config.feedbackText.messages.detectedFaceIsCenteredMessage
            FaceDetectorHelper.DetectionStatus.TOO_CLOSE -> Config.config.feedbackText.messages.detectedFaceIsTooCloseMessage
            FaceDetectorHelper.DetectionStatus.TOO_FAR -> Config.config.feedbackText.messages.detectedFaceIsTooFarMessage
            FaceDetectorHelper.DetectionStatus.TOO_UP -> Config.config.feedbackText.messages.detectedFaceIsTooUpMessage
            FaceDetectorHelper.DetectionStatus.TOO_DOWN -> Config.config.feedbackText.messages.detectedFaceIsTooDownMessage
            FaceDetectorHelper.DetectionStatus.TOO_LEFT -> Config.config.feedbackText.messages.detectedFaceIsOnTheLeftMessage
            FaceDetectorHelper.DetectionStatus.TOO_RIGHT -> Config.config.feedbackText.messages.detectedFaceIsOnTheRightMessage
            FaceDetectorHelper.DetectionStatus.MULTIPLE_DETECTIONS -> Config.config.feedbackText.messages.multipleFacesDetectedMessage
        }
        tvFeedbackMessage.text = feedbackTextMessage

        // With auto-capture, the face has to stay OK for the whole timeToCapture. Any other status
        // cancels the timer, so at 2000 ms it takes two unbroken seconds of OK results.
        if (detectionStatus == FaceDetectorHelper.DetectionStatus.OK) {
            if (Config.config.faceDetection.autoCapture) {
                maskFormatView.setFrameColor(Config.config.mask.frameColor)

                maskFormatView.startFaceDetectionProgressAnimation()
            } else {
                maskFormatView.stopFaceDetectionProgressAnimation()

                maskFormatView.setFrameColor(Config.config.mask.frameEnabledColor)

                // In manual mode the button is enabled only while the status is OK. The else
                // branch disables it again on any other detected status.
                btnCapture.setEnableButton(true)
            }

            if (Config.config.faceDetection.autoCapture) {
                if (!isAutoCaptureTimerActive) {
                    isAutoCaptureTimerActive = true
                    autoCaptureTimer.start()
                }
            }
        } else {
            // The error colour marks positional or multiple-face problems. No face, or detection
            // switched off, keeps the neutral frame colour.
            val frameColor = if (detectionStatus != FaceDetectorHelper.DetectionStatus.NO_DETECTION &&
                detectionStatus != FaceDetectorHelper.DetectionStatus.DETECTION_DISABLED) {
                Config.config.mask.frameErrorColor
            } else {
                Config.config.mask.frameColor
            }

            maskFormatView.stopFaceDetectionProgressAnimation()
            maskFormatView.setFrameColor(frameColor)

            if (detectionStatus == FaceDetectorHelper.DetectionStatus.DETECTION_DISABLED) {
                btnCapture.setEnableButton(true)
            } else {
                if (!Config.config.faceDetection.autoCapture) {
                    btnCapture.setEnableButton(false)
                }
            }

            // Any status other than OK resets the countdown, so the next OK result restarts it
            // from the full duration.
            autoCaptureTimer.cancel()
            isAutoCaptureTimerActive = false
        }
    }

    // Time to wait before capturing
    /** Delay before auto capture, or between frames in continuous capture */
    private val timeToCapture = if (Config.config.continuousCapture.enabled) {
        Config.config.continuousCapture.timeToCapture
    } else {
        Config.config.faceDetection.timeToCapture
    }

    /**
     * Timer for automatic photo capture.
     * Triggers capture after the specified time to capture.
     */
    private val autoCaptureTimer = object : CountDownTimer(timeToCapture, timeToCapture) {
        override fun onTick(ticks: Long) {}

        override fun onFinish() {
            if (Config.config.continuousCapture.enabled) {
                // Clearing the active flag lets the next frame without a pending send start
                // another interval.
                shouldSendPhoto = true
                isAutoCaptureTimerActive = false
            } else {
                // Time has elapsed, capture the image
                activity?.runOnUiThread {
                    showLoading()
                }

                // The detector is cleared first so that no further results change the UI while the
                // capture runs. performClick then invokes the capture button's click listener.
                faceDetectorHelper.clearFaceDetector()

                btnCapture.performClick()
            }
        }
    }

    /**
     * Shows loading state and hides capture button when auto capture is disabled.
     * Updates UI to indicate processing state.
     */
    private fun showLoading() {
        val autoCaptureEnabled = Config.config.faceDetection.autoCapture

        // With auto-capture the button is already hidden by detection handling, so only manual
        // mode needs to hide it here.
        if (!autoCaptureEnabled) {
            btnCapture.visibility = View.GONE
        }

        val loadingTextEnabled = Config.config.loadingText.enabled
        if (loadingTextEnabled) {
            tvLoading.visibility = View.VISIBLE
        }
    }

    /**
     * Hides loading state and restores capture button visibility.
     * Returns UI to normal state.
     */
    private fun hideLoading() {
        activity?.runOnUiThread {
            val continuousCaptureEnabled = Config.config.continuousCapture.enabled

            val autoCaptureEnabled = Config.config.faceDetection.autoCapture

            if (!autoCaptureEnabled && Config.config.captureButton.enabled) {
                // In continuous mode the capture button stays hidden even when it is configured as
                // enabled.
                btnCapture.visibility = if (continuousCaptureEnabled) View.GONE else View.VISIBLE
            }

            tvLoading.visibility = View.GONE
        }
    }

    /**
     * Animation task for flash effect on photo capture.
     * Creates a brief white flash to indicate the capture.
     */
    private val animationTask: Runnable by lazy {
        Runnable {
            // A white overlay with alpha 150 of 255 is shown for 50 ms.
            flashingScreenAnimationView.setBackground(ColorDrawable(Color.argb(150, 255, 255, 255)))

            flashingScreenAnimationView.postDelayed({
                flashingScreenAnimationView.background = null
            }, 50L)
        }
    }

    // Time for face detection before disabling detection
    /** Total time for face detection before disabling detection */
    private val maxFaceDetectionTime = Config.config.faceDetection.maxFaceDetectionTime
        .coerceAtLeast(1L)

    /** Flag controlling whether face detection is enabled */
    private var isFaceDetectionEnabled = Config.config.faceDetection.enabled

    /**
     * Timer for maximum face detection duration.
     * Disables face detection after the specified time has elapsed.
     */
    private val maxFaceDetectionTimer = object : CountDownTimer(maxFaceDetectionTime, maxFaceDetectionTime) {
        override fun onTick(ticks: Long) {}

        override fun onFinish() {
            // Disable face detection
            isFaceDetectionEnabled = false

            faceDetectorHelper.clearFaceDetector()

            processFaceDetectionResult(FaceDetectorHelper.DetectionStatus.DETECTION_DISABLED)
        }
    }

    /**
     * Updates all UI properties based on current configuration.
     * Applies styling and visibility settings to all UI components.
     */
    private fun updateUIProperties() {
        // Initial UI visibility
        updateTextProperties(tvScreenTitle, Config.config.titleText, true)

        updateTextProperties(tvHelpText, Config.config.helpText, true)

        // The loading text's visibility is driven only by showLoading and hideLoading.
        updateTextProperties(tvLoading, Config.config.loadingText, false)

        updateFeedbackTextProperties(tvFeedbackMessage, Config.config.feedbackText)

        // Once detection has timed out or was never enabled, the feedback text is blanked but
        // still shown if configured.
        if (!Config.config.continuousCapture.enabled && !isFaceDetectionEnabled) {
            activity?.runOnUiThread {
                tvFeedbackMessage.text = ""
                val feedbackTextEnabled = Config.config.feedbackText.enabled
                if (feedbackTextEnabled) {
                    tvFeedbackMessage.visibility = View.VISIBLE
                }
            }
        }

        updateButtonProperties(btnBack, Config.config.backButton, true)

        updateFlashButtonProperties(btnFlash, Config.config.flashButton)

        updateButtonProperties(btnSwitchCamera, Config.config.switchCameraButton, true)

        // The capture button's visibility is left to the detection and loading logic.
        updateButtonProperties(btnCapture, Config.config.captureButton, false)

        // Show capture button
        if (!Config.config.continuousCapture.enabled && !isFaceDetectionEnabled && Config.config.captureButton.enabled) {
            btnCapture.visibility = View.VISIBLE

        } else if (!Config.config.continuousCapture.enabled && isFaceDetectionEnabled && !Config.config.faceDetection.autoCapture && Config.config.captureButton.enabled) {
            btnCapture.visibility = View.VISIBLE
            btnCapture.setEnableButton(false)
        }

        maskFormatView.visibility = if (!Config.config.mask.enabled) View.GONE else View.VISIBLE
        maskFormatView.setMaskFormat(Config.config.mask.type)
        maskFormatView.setFrameColor(Config.config.mask.frameColor)
        maskFormatView.setFrameAnimatorColor(Config.config.mask.frameEnabledColor)
        maskFormatView.setBgColor(Config.config.mask.backgroundColor)

        // The progress animation uses faceDetection.timeToCapture even when continuous capture
        // supplies the timer's duration.
        maskFormatView.setAnimationDuration(Config.config.faceDetection.timeToCapture)
    }

    /**
     * Updates flash button properties based on configuration.
     * 
     * @param btnFlash the flash button to update
     * @param buttonOptions the button configuration options
     */
    private fun updateFlashButtonProperties(btnFlash: CustomButtonView, buttonOptions: FaceFlashButtonOptions) {
        // Any exception, such as the null assertion on the icon drawable, is logged. The remaining
        // properties are then left unapplied.
        try {
            btnFlash.visibility = if (buttonOptions.enabled) View.VISIBLE else View.GONE

            // Text label visibility
            if (flashEnabled) {
                btnFlash.setTextVisibility(isVisible = buttonOptions.flashOnLabelOptions.enabled)
            } else {
                btnFlash.setTextVisibility(isVisible = buttonOptions.flashOffLabelOptions.enabled)
            }

            // Icon visibility
            if (flashEnabled) {
                btnFlash.setIconVisibility(isVisible = buttonOptions.flashOnIconOptions.enabled)
            } else {
                btnFlash.setIconVisibility(isVisible = buttonOptions.flashOffIconOptions.enabled)
            }

            // Label content
            if (flashEnabled) {
                btnFlash.setText(buttonOptions.flashOnLabelOptions.content)
            } else {
                btnFlash.setText(buttonOptions.flashOffLabelOptions.content)
            }

            // Label color
            if (flashEnabled) {
                btnFlash.setTextColor(buttonOptions.flashOnLabelOptions.textColor)
            } else {
                btnFlash.setTextColor(buttonOptions.flashOffLabelOptions.textColor)
            }

            // Icon file
            if (flashEnabled) {
                btnFlash.setImageResource(buttonOptions.flashOnIconOptions.iconFile)
            } else {
                btnFlash.setImageResource(buttonOptions.flashOffIconOptions.iconFile)
            }

            // Icon width and height
            val iconWidth = if (flashEnabled) {
                dpToPx(requireContext(), buttonOptions.flashOnIconOptions.iconSize.width)
            } else {
                dpToPx(requireContext(), buttonOptions.flashOffIconOptions.iconSize.width)
            }
            val iconHeight = if (flashEnabled) {
                dpToPx(requireContext(), buttonOptions.flashOnIconOptions.iconSize.height)
            } else {
                dpToPx(requireContext(), buttonOptions.flashOffIconOptions.iconSize.height)
            }
            // This reads the drawable that setImageResource just installed, so that call must come
            // first. The wrapper is sized in pixels and installed on the button at the end.
            val iconDrawable = WrappedDrawable(btnFlash.ivIcon.drawable!!)
            iconDrawable.setBounds(0, 0, iconWidth, iconHeight)

            // Button size
            val buttonWidth = dpToPx(requireContext(), buttonOptions.buttonSize.width)
            val buttonHeight = dpToPx(requireContext(), buttonOptions.buttonSize.height)
            btnFlash.setSize(Size(buttonWidth, buttonHeight))

            // Icon color
            if (flashEnabled) {
                btnFlash.setIconColor(buttonOptions.flashOnIconOptions.iconColor)
            } else {
                btnFlash.setIconColor(buttonOptions.flashOffIconOptions.iconColor)
            }

            // Button background color
            btnFlash.setBgColor(buttonOptions.backgroundColor)

            // Padding
            btnFlash.setPadding(dpToPx(requireContext(), buttonOptions.buttonPadding))

            // Apply icon to button icon view
            btnFlash.setImageDrawable(iconDrawable)
        } catch (e: Exception) {
            Log.e(TAG, "Error when trying to set button properties. $e")
        }
    }

    /**
     * Updates feedback text properties based on configuration.
     * 
     * @param text the TextView to update
     * @param textOptions the text configuration options
     */
    private fun updateFeedbackTextProperties(text: TextView, textOptions: FaceFeedbackTextOptions) {
        try {
            text.visibility = if (textOptions.enabled) View.VISIBLE else View.GONE

            text.typeface = ResourcesCompat.getFont(requireContext(), Config.config.fontFamily)

            text.setTextColor(textOptions.textColor)

            // Configured text sizes are interpreted as scale-independent pixels.
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, textOptions.textSize.toFloat())
        } catch (e: Exception) {
            Log.e(TAG, "Error when trying to set text properties. $e")
        }
    }

    /**
     * Updates text properties based on configuration.
     * 
     * @param text the TextView to update
     * @param textOptions the text configuration options
     * @param setVisibilityByDefault whether to set visibility based on enabled flag
     */
    private fun updateTextProperties(text: TextView, textOptions: FaceTextOptions, setVisibilityByDefault: Boolean) {
        try {
            // Callers pass false where another part of the fragment owns the view's visibility.
            if (setVisibilityByDefault) {
                text.visibility = if (textOptions.enabled) View.VISIBLE else View.GONE
            }

            text.typeface = ResourcesCompat.getFont(requireContext(), Config.config.fontFamily)

            text.setTextColor(textOptions.textColor)

            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, textOptions.textSize.toFloat())

            text.text = textOptions.content
        } catch (e: Exception) {
            Log.e(TAG, "Error when trying to set text properties. $e")
        }
    }

    /**
     * Updates button properties based on configuration.
     * 
     * @param btn the CustomButtonView to update
     * @param buttonOptions the button configuration options
     * @param setVisibilityByDefault whether to set visibility based on enabled flag
     */
    private fun updateButtonProperties(btn: CustomButtonView, buttonOptions: FaceButtonOptions, setVisibilityByDefault: Boolean) {
        try {
            if (setVisibilityByDefault) {
                btn.visibility = if (buttonOptions.enabled) View.VISIBLE else View.GONE
            }

            // Text label visibility
            btn.setTextVisibility(isVisible = buttonOptions.labelOptions.enabled)

            // Icon visibility
            btn.setIconVisibility(isVisible = buttonOptions.iconOptions.enabled)

            // Label content
            btn.setText(buttonOptions.labelOptions.content)

            // Label color
            btn.setTextColor(buttonOptions.labelOptions.textColor)

            // Icon file
            btn.setImageResource(buttonOptions.iconOptions.iconFile)

            // Icon width and height
            val iconWidth = dpToPx(requireContext(), buttonOptions.iconOptions.iconSize.width)
            val iconHeight = dpToPx(requireContext(), buttonOptions.iconOptions.iconSize.height)
            val iconDrawable = WrappedDrawable(btn.ivIcon.drawable!!)
            iconDrawable.setBounds(0, 0, iconWidth, iconHeight)

            // Button size
            val buttonWidth = dpToPx(requireContext(), buttonOptions.buttonSize.width)
            val buttonHeight = dpToPx(requireContext(), buttonOptions.buttonSize.height)
            btn.setSize(Size(buttonWidth, buttonHeight))

            // Icon color
            btn.setIconColor(buttonOptions.iconOptions.iconColor)

            // Button background color
            btn.setBgColor(buttonOptions.backgroundColor)

            // Padding
            btn.setPadding(dpToPx(requireContext(), buttonOptions.buttonPadding))

            // Apply icon to button icon view
            btn.setImageDrawable(iconDrawable)
        } catch (e: Exception) {
            Log.e(TAG, "Error when trying to set button properties. $e")
        }
    }
}
