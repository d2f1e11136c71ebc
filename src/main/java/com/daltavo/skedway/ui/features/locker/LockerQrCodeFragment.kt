/*
 * Scans QR codes with the back camera and looks up the locker each one encodes, then opens the
 * locker result screen when a match is found. onStart checks the camera permission and either
 * builds the camera source or asks for permission. createCameraSource connects a
 * LifecycleCameraController to an ML Kit barcode analyzer. Each decoded value goes through
 * handleImageAnalysisResult to getLocker, and the lockerLiveData observer then shows a dialog,
 * navigates, or shows an error with a retry button. The flags validatingQrCode and hasNavigated,
 * read and written on the main thread, keep scanning from starting a second lookup while one is in
 * progress.
 */
package com.daltavo.skedway.ui.features.locker

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.mlkit.vision.MlKitAnalyzer
import androidx.camera.view.LifecycleCameraController
import androidx.camera.view.PreviewView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.daltavo.skedway.R
import com.daltavo.skedway.app.extension.gone
import com.daltavo.skedway.app.extension.show
import com.daltavo.skedway.ui.features.locker.model.LockerResult
import com.daltavo.skedway.view.ErrorLayoutHelper
import com.google.android.material.button.MaterialButton
import com.google.mlkit.vision.barcode.BarcodeScanner
import com.google.mlkit.vision.barcode.BarcodeScanning
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class LockerQrCodeFragment : Fragment() {

    companion object {
        private const val KEY_QR_CODE = "qrCode"
        /**
         * Request code that onRequestPermissionsResult matches to pick out the camera permission
         * answer; any other code goes to super.
         */
        private const val REQUEST_PERMISSION_CAMERA = 2
    }

    private lateinit var cameraPreview: PreviewView
    private var cameraExecutor: ExecutorService? = null
    private lateinit var errorLayout : ViewGroup
    private lateinit var lockeQrCodeLayout : ViewGroup
    private lateinit var progressBar: ProgressBar
    private lateinit var hintText: TextView
    /**
     * Set in handleImageAnalysisResult before getLocker is first called; the error button's retry
     * sends this same value again.
     */
    private lateinit var qrCode : String

    private lateinit var tvError : TextView
    private lateinit var btnError : MaterialButton

    private lateinit var barcodeScanner: BarcodeScanner
    private val viewModel: LockerViewModel by viewModel()
    /**
     * True while a lookup is pending; handleImageAnalysisResult drops every frame while it is set.
     */
    private var validatingQrCode = false
    /**
     * Set when a code is sent. It is cleared in onResume and when the invalid-code dialog is
     * dismissed, so scanning can send a new code after returning to this screen or after a
     * rejected code.
     */
    private var hasNavigated = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_locker_qr_code, container, false)
        // initViews must run first, because the calls after it use the lateinit views it assigns.
        initViews(view)
        setupObservers()
        setupListeners()
        setInitVisibility()
        return view
    }

    private fun setInitVisibility() {
        progressBar.gone()
        hintText.gone()
    }


    private fun initViews(view : View) {
        cameraPreview = view.findViewById(R.id.camera_preview)
        errorLayout = view.findViewById(R.id.error_layout)
        lockeQrCodeLayout = view.findViewById(R.id.lockeQrCodeLayout)
        progressBar = view.findViewById(R.id.progress_bar)
        hintText = view.findViewById(R.id.hint_text)
        tvError = view.findViewById(R.id.error_text)
        btnError = view.findViewById(R.id.error_button)
    }

    private fun setupListeners() {
        btnError.setOnClickListener {
            getLocker(qrCode)
        }
    }

    private fun setupObservers() {
        // The pair carries a success result in first and an error in second, and either may be
        // null; observing with viewLifecycleOwner ends delivery when the view is destroyed.
        viewModel.lockerLiveData.observe(viewLifecycleOwner) {
            it.first?.let { res -> setupSuccess(res) }

            it.second?.let { showError() }

            // Cleared after both success and error so later frames are analysed again, but
            // hasNavigated still blocks a new lookup until onResume or the dialog's dismissal.
            validatingQrCode = false
        }
    }

    private fun setupSuccess(data: LockerResult) {
        showProgress(false)
        // Zero found rows means no locker matched the code, so a dialog is shown instead of
        // navigating; dismissing it clears both flags so scanning can send again.
        if (data.status.foundRows == 0) {
            AlertDialog.Builder(requireContext())
                .setMessage(getString(R.string.error_invalid_qrcode_locker))
                .setPositiveButton(R.string.action_close) { _, _ -> }
                .setOnDismissListener { hasNavigated = false; validatingQrCode = false }.create().show()
        } else {
            // Only the first locker in the description feeds the navigation arguments.
            val qrCode = data.description.firstLocker.qrCode
            val location = data.description.firstLocker.location
            val useResource = data.description.firstLocker.useResource

            val directions = LockerQrCodeFragmentDirections.navigateToLockerResult(qrCode, useResource, location, false)
            viewModel.clearResult()
            findNavController().navigate(directions)
        }
    }

    private fun getLocker(qrCode: String) {
        showProgress(true)
        viewModel.getLocker(qrCode)
    }

    private fun showError() {
        showProgress(false)
        errorLayout.show()
        tvError.text = getString(R.string.error_when_trying_to_book_locker)
        btnError.show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Passing this ties the callback to the fragment's lifecycle; a back press finishes the
        // whole activity instead of popping the navigation stack.
        activity?.onBackPressedDispatcher?.addCallback(this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    activity?.finish()
                }
            }
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // Same cleanup as onStop, repeated for when the fragment is destroyed; the isInitialized
        // check avoids an exception when the camera was never created, for example while
        // permission is denied.
        cameraExecutor?.shutdown()
        if (::barcodeScanner.isInitialized) {
            barcodeScanner.close()
        }
    }

    override fun onStop() {
        super.onStop()
        // onStart builds a new executor and scanner each time, so a stop/start cycle replaces
        // both.
        cameraExecutor?.shutdown()
        if (::barcodeScanner.isInitialized) {
            barcodeScanner.close()
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        if (requestCode == REQUEST_PERMISSION_CAMERA) {
            // Request for camera permission.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Permission has been granted. Start the camera preview.
                activity?.let { createCameraSource(it) }
            } else {
                // Permission request was denied.
                val errorLayoutHelper: ErrorLayoutHelper = ErrorLayoutHelper.getInstance(errorLayout)
                errorLayoutHelper.setErrorIcon(R.drawable.ic_visibility_off)
                    .setErrorMessage(R.string.error_camera_access_not_granted).show()
            }
        } else super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onResume() {
        super.onResume()
        hintText.show()
        hasNavigated = false
    }

    override fun onStart() {
        super.onStart()
        val activity = activity ?: return
        // Checked on every start, so a permission revoked while the fragment was stopped is
        // requested again.
        val rc = ActivityCompat.checkSelfPermission(activity, Manifest.permission.CAMERA)
        if (rc == PackageManager.PERMISSION_GRANTED) {
            createCameraSource(activity)
        } else {
            // Fragment.requestPermissions sends the answer back to this fragment's
            // onRequestPermissionsResult.
            requestPermissions(arrayOf(Manifest.permission.CAMERA), REQUEST_PERMISSION_CAMERA)
        }
    }


    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // No QR code has been read yet before the first scan
        if (::qrCode.isInitialized) {
            outState.putString(KEY_QR_CODE, qrCode)
        }
    }

    private fun createCameraSource(activity: Activity) {
        cameraExecutor = Executors.newSingleThreadExecutor()
        val context: Context = activity
        val cameraController = LifecycleCameraController(context)

        barcodeScanner = BarcodeScanning.getClient()
        val detectors = listOf(barcodeScanner)

        // View-referenced coordinates map results to the PreviewView, which needs the controller
        // attached to cameraPreview. The main executor means handleImageAnalysisResult runs on the
        // UI thread.
        val mlKitAnalyzer = MlKitAnalyzer(
            detectors,
            ImageAnalysis.COORDINATE_SYSTEM_VIEW_REFERENCED,
            ContextCompat.getMainExecutor(context)
        ) { result: MlKitAnalyzer.Result -> handleImageAnalysisResult(result) }
        cameraController.setImageAnalysisAnalyzer(
            ContextCompat.getMainExecutor(context),
            mlKitAnalyzer
        )

        cameraController.cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA
        // Binding to the fragment lifecycle starts and stops the camera together with the
        // fragment.
        cameraController.bindToLifecycle(this)
        cameraPreview.controller = cameraController

        hintText.visibility = View.VISIBLE
    }


    private fun handleImageAnalysisResult(result: MlKitAnalyzer.Result) {
        // Example: two frames decode before the lookup returns. The first sets the flags and calls
        // getLocker, and the second returns here.
        if (validatingQrCode) return
        val barcodes = result.getValue(barcodeScanner)
        if (barcodes == null || barcodes.isEmpty()) return

        // When a frame holds several barcodes, only the first in the list is used.
        val firstBarCode = barcodes.firstOrNull()

        // A barcode without a displayValue is ignored and that frame starts no lookup.
        firstBarCode?.displayValue?.let { displayValue ->
            activity?.runOnUiThread {
                validatingQrCode = true
                qrCode = displayValue

                if (!hasNavigated) {
                    hasNavigated = true
                    getLocker(qrCode)
                }
            }
        }
    }


    private fun showProgress(show: Boolean) {
        when (show) {
            // Showing progress also hides the hint and any earlier error, so a retry clears the
            // error layout.
            true -> {
                hintText.gone()
                errorLayout.gone()
                progressBar.show()
            }
            false -> {
                progressBar.gone()
            }
        }
    }
}
