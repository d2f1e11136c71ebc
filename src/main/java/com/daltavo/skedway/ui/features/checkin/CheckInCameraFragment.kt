/*
 * Scans QR codes with the back camera and, when one decodes to an email address, sends a check-in
 * with the scheduling id and coordinates given to newInstance. onStart checks the camera
 * permission and either builds the camera right away or asks for it, and the permission result
 * either builds it or shows an error layout. createCameraSource binds a camera controller with an
 * ML Kit analyzer, whose results feed handleImageAnalysisResult, which validates the text and
 * calls checkIn on the view model. checkInLiveData, observed from onViewCreated, then opens a
 * success or error dialog.
 */
package com.daltavo.skedway.ui.features.checkin

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.camera.core.CameraSelector
import androidx.camera.mlkit.vision.MlKitAnalyzer
import androidx.camera.view.CameraController.COORDINATE_SYSTEM_VIEW_REFERENCED
import androidx.camera.view.LifecycleCameraController
import androidx.camera.view.PreviewView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.daltavo.skedway.R
import com.daltavo.skedway.app.extension.goToHome
import com.daltavo.skedway.base.BaseError
import com.daltavo.skedway.model.BookingViewModel
import com.daltavo.skedway.ui.widget.DialogLocationType
import com.daltavo.skedway.ui.widget.PermissionLocationDialog
import com.daltavo.skedway.view.ErrorLayoutHelper
import com.daltavo.skedway.view.SnackbarHelper
import com.google.android.material.snackbar.Snackbar
import com.google.mlkit.vision.barcode.BarcodeScanner
import com.google.mlkit.vision.barcode.BarcodeScanning
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/* Check in event with QR code scanner. */
class CheckInCameraFragment : Fragment() {

    /**
     * Koin-provided view model; its checkIn call and checkInLiveData pair are this screen's only
     * link to the check-in request.
     */
    private val viewModel: BookingViewModel by viewModel()
    private lateinit var cameraPreview: PreviewView
    private lateinit var errorLayout: ViewGroup
    private lateinit var hintText: TextView
    private lateinit var progressBar: ProgressBar
    /**
     * A new executor is made on each createCameraSource call, and it is shut down in onStop and
     * onDestroy.
     */
    private var cameraExecutor: ExecutorService? = null
    /**
     * The same scanner is registered with MlKitAnalyzer and used as the key to read its results,
     * so the !! reads rely on createCameraSource having run first.
     */
    private var barcodeScanner: BarcodeScanner? = null
    /**
     * Becomes true once an email-shaped code is accepted; while true, every later analyzer frame
     * is ignored.
     */
    private var validatingQrCode = false

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ) = inflater.inflate(R.layout.fragment_check_in_camera, container, false).also { view ->
        cameraPreview = view.findViewById(R.id.camera_preview)
        errorLayout = view.findViewById(R.id.error_layout)
        // Hint and progress start hidden; the hint appears only once the camera is bound.
        hintText = view.findViewById<TextView>(R.id.hint_text).apply {
            visibility = View.GONE
        }
        progressBar = view.findViewById<ProgressBar>(R.id.progress_bar).apply {
            visibility = View.GONE
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupObservers()
    }

    override fun onDestroy() {
        super.onDestroy()
        cameraExecutor?.shutdown()
        barcodeScanner?.close()
    }

    /**
     * Closes the scanner whenever the fragment stops; onStart builds a new one, so scanning
     * resumes after returning to the screen.
     */
    override fun onStop() {
        super.onStop()
        cameraExecutor?.shutdown()
        barcodeScanner?.close()
    }

    /**
     * Only grantResults[0] is checked because one permission was requested; an empty array, as
     * from a cancelled request, counts as denied.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        if (requestCode == REQUEST_PERMISSION_CAMERA) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                activity?.let { createCameraSource(it) }
            } else {
                ErrorLayoutHelper.getInstance(errorLayout)
                    .setErrorIcon(R.drawable.ic_visibility_off)
                    .setErrorMessage(R.string.error_camera_access_not_granted)
                    .show()
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    /**
     * Runs on every start, so the camera is rebuilt each time after onStop closed the previous
     * scanner.
     */
    override fun onStart() {
        super.onStart()
        val activity = activity ?: return
        val permission = Manifest.permission.CAMERA

        // Checks whether the permission has already been granted
        if (ActivityCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
            createCameraSource(activity)
        } else {
            // Requests the required permissions
            requestPermissions(arrayOf(permission), REQUEST_PERMISSION_CAMERA)
        }
    }

    private fun setupObservers() {
        // The pair may hold a result, an error or both, and each half is handled on its own.
        viewModel.checkInLiveData.observe(viewLifecycleOwner) {
            if (it.first != null) setupSuccess()
            it.second?.let { apiError ->
                setupError(apiError.title.orEmpty(), apiError.message ?: BaseError.GenericError.print())
            }
        }
    }

    private fun setupSuccess() {
        showProgress(false)
        // Dismissing the success dialog returns RESULT_OK with the success message to the calling
        // activity and closes it.
        PermissionLocationDialog(requireContext()) {
            val intent = Intent().apply {
                putExtra("com.daltavo.skedway.EXTRA_MESSAGE", getString(R.string.success_checked_in))
            }
            activity?.setResult(Activity.RESULT_OK, intent)
            activity?.finish()
        }.show(DialogLocationType.TypeSuccess)
    }

    private fun setupError(title: String, message: String) {
        showProgress(false)
        PermissionLocationDialog(requireContext(), {
            goToHome()
        }).show(DialogLocationType.TypeError(title, message))
    }

    private fun checkIn(spaceEmail: String) {
        showProgress(true)
        // Missing arguments or a missing key give -1, which is passed on to the view model
        // unchanged.
        val schedId = arguments?.getInt(ARG_SCHEDULING_ID, -1) ?: -1
        val latitude = arguments?.getString(ARG_LATITUDE)
        val longitude = arguments?.getString(ARG_LONGITUDE)
        viewModel.checkIn(schedId, spaceEmail, latitude, longitude)
    }

    private fun createCameraSource(activity: Activity) {
        cameraExecutor = Executors.newSingleThreadExecutor()

        val cameraController = LifecycleCameraController(activity)
        cameraController.cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA
        barcodeScanner = BarcodeScanning.getClient()
        // Both the analyzer and its result callback use the main executor, so results arrive on
        // the UI thread.
        cameraController.setImageAnalysisAnalyzer(
            ContextCompat.getMainExecutor(activity),
            MlKitAnalyzer(
                listOf(barcodeScanner!!),
                COORDINATE_SYSTEM_VIEW_REFERENCED,
                ContextCompat.getMainExecutor(activity)) { result ->
                handleImageAnalysisResult(result)
            }
        )
        // Binding to the fragment's lifecycle lets CameraX start and stop the camera with it, and
        // attaching the controller to the preview shows the frames.
        cameraController.bindToLifecycle(this)
        cameraPreview.controller = cameraController
        hintText.visibility = View.VISIBLE
    }

    private fun handleImageAnalysisResult(result: MlKitAnalyzer.Result) {
        if (validatingQrCode) return
        // Only the first barcode in a frame is used; frames with no barcode or no display value do
        // nothing.
        result.getValue(barcodeScanner!!)?.firstOrNull()?.displayValue?.let {
            activity?.runOnUiThread {
                // QR Code is supposed to be an email
                if (!Patterns.EMAIL_ADDRESS.matcher(it).matches()) {
                    SnackbarHelper.show(hintText, R.string.error_invalid_qr_code, Snackbar.LENGTH_SHORT)
                }
                else {
                    validatingQrCode = true
                    checkIn(it)
                }
            }
        }
    }

    /**
     * Passing false hides only the progress bar; the hint and error layout stay as showing
     * progress left them.
     */
    private fun showProgress(show: Boolean) {
        if (show) {
            hintText.visibility = View.GONE
            errorLayout.visibility = View.GONE
            progressBar.visibility = View.VISIBLE
        }
        else {
            progressBar.visibility = View.GONE
        }
    }

    companion object {

        /**
         * Matched in onRequestPermissionsResult to pick out the camera request.
         */
        private const val REQUEST_PERMISSION_CAMERA = 2
        private const val ARG_SCHEDULING_ID = "com.daltavo.skedway.ARG_SCHEDULING_ID"
        private const val ARG_LATITUDE = "com.daltavo.skedway.ARG_LATITUDE"
        private const val ARG_LONGITUDE= "com.daltavo.skedway.ARG_LONGITUDE"

        /**
         * The keys are read back in checkIn, and null arguments are stored as null values in the
         * bundle.
         */
        fun newInstance(schedulingId: Int?, latitude: String?, longitude: String?) =
            CheckInCameraFragment().apply {
                arguments = bundleOf(Pair(ARG_SCHEDULING_ID, schedulingId), Pair(ARG_LATITUDE, latitude), Pair(ARG_LONGITUDE, longitude))
            }
    }
}
