/*
 * Wraps a Camera2 device so a caller gets a live preview on an AutoFitSurfaceView, a stream of
 * rotated Bitmap frames and on-demand JPEG stills. initializeCamera must run first: it opens the
 * device, builds a JPEG reader and a YUV preview reader, creates one session over the view and
 * both readers, and starts a repeating preview request. Several methods return early while the
 * session is null. Preview frames are converted on the image-reader thread and passed to
 * onPreviewFrame, while takePhoto matches its JPEG to the capture result by sensor timestamp
 * before calling onTakePhoto. close releases session, device and readers; destroy only stops the
 * two handler threads.
 */
package br.com.dalterio.facesdk.camera

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.ImageFormat
import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraDevice
import android.hardware.camera2.CameraManager
import android.hardware.camera2.CameraMetadata
import android.hardware.camera2.CaptureRequest
import android.hardware.camera2.CaptureResult
import android.hardware.camera2.TotalCaptureResult
import android.media.Image
import android.media.ImageReader
import android.os.Handler
import android.os.HandlerThread
import android.util.Log
import android.util.Size
import android.util.SparseIntArray
import android.view.Surface

import br.com.dalterio.facesdk.Config
import br.com.dalterio.facesdk.config.enums.FaceCameraLensDirection
import br.com.dalterio.facesdk.config.enums.FaceResolutionPreset
import br.com.dalterio.facesdk.utils.AutoFitSurfaceView
import br.com.dalterio.facesdk.utils.configureResolution
import br.com.dalterio.facesdk.utils.getBitmap

import java.io.IOException
import java.util.concurrent.ArrayBlockingQueue

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * lensFacing chooses which camera id is opened, and flashMode is applied by setFlashMode. When
 * continuousCaptureEnabled is true, preview frames use the same size as stills.
 */
class CameraSource constructor(
    private val activity: Activity,
    private val surfaceView: AutoFitSurfaceView,
    private val continuousCaptureEnabled: Boolean = false,
    private var lensFacing: Int = CameraCharacteristics.LENS_FACING_FRONT,
    private var flashMode: CameraSourceFlashMode = CameraSourceFlashMode.OFF,
    private val resolutionPreset: FaceResolutionPreset = FaceResolutionPreset.MEDIUM,
    private val listener: CameraSourceListener? = null) {

    companion object {
        internal const val TAG = "FaceSDK/CameraSource"
        /**
         * Maximum images each reader holds at once; the takePhoto queue has the same capacity, and
         * ArrayBlockingQueue.add throws IllegalStateException when it is full.
         */
        private const val IMAGE_BUFFER_SIZE: Int = 3
        /**
         * Maps a display rotation constant to degrees, e.g. ROTATION_90 to 90, for
         * getRotationCompensation.
         */
        private val ORIENTATIONS = SparseIntArray().apply {
            append(Surface.ROTATION_0, 0)
            append(Surface.ROTATION_90, 90)
            append(Surface.ROTATION_180, 180)
            append(Surface.ROTATION_270, 270)
        }
    }

    /**
     * onPreviewFrame is called on imageReaderThread and onTakePhoto on cameraThread, so
     * implementations run off the main thread.
     */
    interface CameraSourceListener {
        @Throws(IOException::class)
        fun onPreviewFrame(bitmap: Bitmap)
        @Throws(IOException::class)
        fun onTakePhoto(imageBytes: ByteArray, rotationDegrees: Int)
    }

    enum class CameraSourceFlashMode {
        OFF,
        ALWAYS,
        TORCH,
        AUTO
    }

    private val cameraManager by lazy {
        activity.applicationContext.getSystemService(Context.CAMERA_SERVICE) as CameraManager
    }

    private var camera: CameraDevice? = null
    private var imageReader: ImageReader? = null
    private var previewReader: ImageReader? = null
    private lateinit var previewRequestBuilder: CaptureRequest.Builder
    private var session: CameraCaptureSession? = null
    /**
     * Picks the first camera whose LENS_FACING equals lensFacing, else the first id listed;
     * first() throws NoSuchElementException on a device with no cameras.
     */
    private var cameraId: String = cameraManager.cameraIdList.firstOrNull {
        cameraManager.getCameraCharacteristics(it).get(CameraCharacteristics.LENS_FACING) == lensFacing
    } ?: cameraManager.cameraIdList.first()

    /**
     * Replaced by switchLensFacing and read for flash availability, so it always describes the
     * current cameraId.
     */
    var characteristics: CameraCharacteristics = cameraManager.getCameraCharacteristics(cameraId)

    /**
     * Camera state callbacks, capture callbacks and repeating requests run here, separate from the
     * reader thread below that converts frames.
     */
    private val cameraThread = HandlerThread("CameraThread").apply { start() }
    private val cameraHandler = Handler(cameraThread.looper)

    private val imageReaderThread = HandlerThread("imageReaderThread").apply { start() }
    private val imageReaderHandler = Handler(imageReaderThread.looper)

    /**
     * quitSafely lets already queued messages finish; the device and readers are not closed here,
     * which is close's job.
     */
    fun destroy() {
        cameraThread.quitSafely()
        imageReaderThread.quitSafely()
    }

    /**
     * acquireLatestImage skips older queued frames and returns the newest, or null when none is
     * ready. Mirroring follows the global Config lens direction, and any exception drops the frame
     * after closing it.
     */
    private val previewFrameListener = ImageReader.OnImageAvailableListener { reader ->
        val image = reader.acquireLatestImage() ?: return@OnImageAvailableListener
        try {
            val bitmapFrame = image.getBitmap(
                rotation = getRotationCompensation(activity, cameraId, false),
                isFacingFront = Config.config.lensDirection == FaceCameraLensDirection.FRONT,
                false
            )
            // Closed before the callback so the reader slot is freed however long the listener
            // takes.
            image.close()
            if(bitmapFrame == null) return@OnImageAvailableListener
            listener?.onPreviewFrame(bitmapFrame)
        } catch (e: Exception) {
            image.close()
        }
    }

    @SuppressLint("MissingPermission")
    suspend fun initializeCamera() {
        // Open the selected camera
        camera = openCamera(cameraManager, cameraId, cameraHandler)

        // toInt throws NumberFormatException if the camera id is not numeric.
        val size = configureResolution(cameraId.toInt(), resolutionPreset)

        // initialize capture reader
        imageReader = ImageReader.newInstance(size.width, size.height, ImageFormat.JPEG, IMAGE_BUFFER_SIZE)

        // initialize preview reader
        val sizePreview = if (continuousCaptureEnabled) {
            size
        } else {
            // Without continuous capture, preview analysis uses a fixed 640x480 regardless of the
            // preset.
            Size(640, 480)
        }

        // The listener is attached at once, so frames reach onPreviewFrame as soon as the
        // repeating request starts.
        previewReader = ImageReader.newInstance(sizePreview.width, sizePreview.height, ImageFormat.YUV_420_888, IMAGE_BUFFER_SIZE).apply {
            this.setOnImageAvailableListener(previewFrameListener, imageReaderHandler)
        }

        // Create a session using the list of output surfaces,
        // this includes the [SurfaceView], [ImageReader] and [ImageReader] surface
        val targets = listOf(surfaceView.holder.surface, imageReader!!.surface, previewReader!!.surface)
        // The JPEG reader surface must be part of the session even though the preview request
        // never targets it, because takePhoto later sends a still request to it.
        session = createCaptureSession(camera!!, targets, cameraHandler)

        // Create a repeating request with preview target
        previewRequestBuilder = camera!!.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW).apply {
            // Only the view and the YUV reader get repeating frames; the JPEG reader receives
            // images only from takePhoto.
            addTarget(surfaceView.holder.surface)
            addTarget(previewReader!!.surface)
        }

        setFlashMode(previewRequestBuilder)

        // Start preview
        session!!.setRepeatingRequest(previewRequestBuilder.build(), null, cameraHandler)
    }

    @SuppressLint("MissingPermission")
    private suspend fun openCamera(manager: CameraManager, cameraId: String, handler: Handler? = null): CameraDevice = suspendCancellableCoroutine { cont ->
        manager.openCamera(cameraId, object : CameraDevice.StateCallback() {
            override fun onOpened(device: CameraDevice) = cont.resume(device)

            override fun onDisconnected(device: CameraDevice) {
                Log.w(TAG, "Camera $cameraId has been disconnected")
                device.close()
                close()
                if (cont.isActive) cont.resumeWithException(RuntimeException("Camera $cameraId has been disconnected"))
            }

            override fun onError(device: CameraDevice, error: Int) {
                val exc = RuntimeException("Camera $cameraId error: ($error)")
                Log.e(TAG, exc.message, exc)
                if (cont.isActive) cont.resumeWithException(exc)
            }
        }, handler)
    }

    /**
     * Not cancellable: the caller waits until onConfigured or onConfigureFailed resumes it.
     */
    private suspend fun createCaptureSession(device: CameraDevice, targets: List<Surface>, handler: Handler? = null): CameraCaptureSession = suspendCoroutine { cont ->
        device.createCaptureSession(targets, object : CameraCaptureSession.StateCallback() {
            override fun onConfigured(session: CameraCaptureSession) = cont.resume(session)

            override fun onConfigureFailed(session: CameraCaptureSession) {
                val exc = RuntimeException("Camera ${device.id} session configuration failed")
                Log.e(TAG, exc.message, exc)
                cont.resumeWithException(exc)
            }
        }, handler)
    }

    @SuppressLint("LongLogTag")
    fun takePhoto() {
        if(this.session == null || this.imageReader == null || this.previewReader == null) return

        // Drain any images already waiting in the capture reader
        while(true) {
            // Removes stale JPEGs so an older image cannot be matched; acquireNextImage returns
            // null once the reader is empty.
            val image = this.imageReader!!.acquireNextImage() ?: break
            image.close()
        }

        val imageQueue = ArrayBlockingQueue<Image>(IMAGE_BUFFER_SIZE)
        this.imageReader!!.setOnImageAvailableListener({ reader ->
            val image = reader.acquireNextImage()
            Log.i(TAG, "Image available in queue: ${image.timestamp}")
            imageQueue.add(image)
        }, imageReaderHandler)

        val captureRequest = this.session!!.device.createCaptureRequest(CameraDevice.TEMPLATE_STILL_CAPTURE).apply {
            addTarget(imageReader!!.surface)
        }

        // Sends one AE precapture trigger using the preview builder, which keeps that trigger
        // value set afterwards.
        this.runPreCaptureSequence(this.previewRequestBuilder)
        this.setFlashMode(captureRequest)

        this.session!!.apply {
            // Stopping the repeating request and discarding in-flight captures lets the single
            // still run without preview requests queued ahead of it. Preview stays stopped until
            // setFlashMode or initializeCamera issues a repeating request again.
            stopRepeating()
            abortCaptures()
            capture(captureRequest.build(), object : CameraCaptureSession.CaptureCallback() {
                override fun onCaptureCompleted(session: CameraCaptureSession, request: CaptureRequest, result: TotalCaptureResult) {
                    super.onCaptureCompleted(session, request, result)
                    // Preview frames stop reaching the listener here; startFrameReader reattaches
                    // it.
                    previewReader!!.setOnImageAvailableListener(null, null)

                    val timestamp = result.get(CaptureResult.SENSOR_TIMESTAMP)
                    Log.i(TAG, "Capture result received: $timestamp")

                    // Discards images until the timestamps match: with queued images at 100 and
                    // 200 and a result timestamp of 200, the 100 image is closed and the 200 image
                    // kept.
                    var image = imageQueue.take()
                    while(image.timestamp != timestamp) {
                        Log.i(TAG, "Don't matching image dequeued: ${image.timestamp}")
                        image.close()
                        image = imageQueue.take()
                    }
                    Log.i(TAG, "Matching image dequeued: ${image.timestamp}")

                    // The listener is removed before draining so no new image is added while the
                    // leftovers are closed.
                    imageReader!!.setOnImageAvailableListener(null, null)
                    while (imageQueue.size > 0) {
                        imageQueue.take().close()
                    }

                    // Copy the image's raw bytes
                    val buffer = image.planes[0].buffer
                    val imageBytes = ByteArray(buffer.remaining())
                    buffer.get(imageBytes)
                    image.close()
                    listener?.onTakePhoto(imageBytes, rotationDegrees = getRotationCompensation(activity, cameraId, false))
                }
            }, cameraHandler)
        }
    }

    /**
     * An access failure is only logged, so the capture that follows in takePhoto runs regardless.
     */
    private fun runPreCaptureSequence(captureRequestBuilder: CaptureRequest.Builder) {
        if(this.session == null) return
        try {
            captureRequestBuilder.set(
                CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER,
                CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER_START)
            session!!.capture(captureRequestBuilder.build(), null, cameraHandler)
        } catch (e: CameraAccessException) {
            Log.e(TAG, e.toString())
        }
    }

    /**
     * Has no effect before initializeCamera. With only one camera, the fallback picks the first id
     * again and the same camera is reopened.
     */
    suspend fun switchLensFacing() {
        if(camera == null) return
        lensFacing = if(isFrontFace()) CameraCharacteristics.LENS_FACING_BACK else CameraCharacteristics.LENS_FACING_FRONT
        cameraId = cameraManager.cameraIdList.firstOrNull {
            cameraManager.getCameraCharacteristics(it).get(CameraCharacteristics.LENS_FACING) == lensFacing
        } ?: cameraManager.cameraIdList.first()

        characteristics = cameraManager.getCameraCharacteristics(cameraId)

        // The device is closed before initializeCamera opens the new one and builds fresh readers
        // and a new session.
        camera!!.close()
        initializeCamera()
    }

    /**
     * With no session it returns before storing flash, so a mode set before initialization is
     * lost. Without a flash unit the new mode is stored but not applied.
     */
    fun setFlashMode(captureRequestBuilder: CaptureRequest.Builder? = null, flash: CameraSourceFlashMode? = null) {
        if(this.session == null) return

        val builder = captureRequestBuilder ?: this.previewRequestBuilder
        this.flashMode = flash ?: this.flashMode

        val available = this.characteristics.get(CameraCharacteristics.FLASH_INFO_AVAILABLE) ?: false
        if(available) {
            // ALWAYS and AUTO fire the flash through the AE mode with FLASH_MODE_OFF; only TORCH
            // drives the flash directly through FLASH_MODE_TORCH.
            when(this.flashMode) {
                CameraSourceFlashMode.OFF -> {
                    builder.set(CaptureRequest.CONTROL_AE_MODE, CameraMetadata.CONTROL_AE_MODE_ON)
                    builder.set(CaptureRequest.FLASH_MODE, CameraMetadata.FLASH_MODE_OFF)
                }
                CameraSourceFlashMode.ALWAYS -> {
                    builder.set(CaptureRequest.CONTROL_AE_MODE, CaptureRequest.CONTROL_AE_MODE_ON_ALWAYS_FLASH)
                    builder.set(CaptureRequest.FLASH_MODE, CameraMetadata.FLASH_MODE_OFF)
                }
                CameraSourceFlashMode.TORCH -> {
                    builder.set(CaptureRequest.CONTROL_AE_MODE, CameraMetadata.CONTROL_AE_MODE_ON)
                    builder.set(CaptureRequest.FLASH_MODE, CameraMetadata.FLASH_MODE_TORCH)
                }
                CameraSourceFlashMode.AUTO -> {
                    builder.set(CaptureRequest.CONTROL_AE_MODE, CaptureRequest.CONTROL_AE_MODE_ON_AUTO_FLASH)
                    builder.set(CaptureRequest.FLASH_MODE, CameraMetadata.FLASH_MODE_OFF)
                }
            }
            // Replaces the session's repeating request with one built from the given builder.
            session!!.setRepeatingRequest(builder.build(), null, cameraHandler)
        }
    }

    /**
     * A throw in any step skips the remaining ones; that error is only logged.
     */
    fun close() {
        try {
            session?.close()
            session = null
            camera?.close()
            camera = null
            imageReader?.close()
            imageReader = null
            previewReader?.close()
            previewReader = null
        } catch (e: Throwable) {
            Log.e(TAG, "Error closing camera", e)
        }
    }

    /**
     * No effect before initializeCamera or after close, since previewReader is then null.
     */
    fun startFrameReader() {
        previewReader?.setOnImageAvailableListener(previewFrameListener, imageReaderHandler)
    }

    fun stopFrameReader() {
        previewReader?.setOnImageAvailableListener(null, null)
    }

    private fun isFrontFace() = this.lensFacing == CameraCharacteristics.LENS_FACING_FRONT
    /**
     * True only when the hardware reports a flash and the mode is not OFF.
     */
    fun isFlashEnabled() = (this.characteristics.get(CameraCharacteristics.FLASH_INFO_AVAILABLE) ?: false) && this.flashMode != CameraSourceFlashMode.OFF
    /**
     * Example: sensor orientation 270 and display ROTATION_90 give (270 - 90 + 360) % 360 = 180
     * for the back branch and (270 + 90) % 360 = 0 for the front branch. The !! throws if
     * SENSOR_ORIENTATION is missing.
     */
    private fun getRotationCompensation(activity: Activity, cameraId: String, isFrontFacing: Boolean) : Int {
        val rotation = activity.windowManager.defaultDisplay.rotation
        val rotationCompensation = ORIENTATIONS.get(rotation)
        val sensorOrientation = cameraManager.getCameraCharacteristics(cameraId).get(CameraCharacteristics.SENSOR_ORIENTATION)!!
        return if (isFrontFacing) {
            (sensorOrientation + rotationCompensation) % 360
        } else {
            (sensorOrientation - rotationCompensation + 360) % 360
        }
    }
}
