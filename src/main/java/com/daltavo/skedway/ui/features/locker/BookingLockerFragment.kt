/*
 * Runs a single locker screen. The locker code and its starting state come from navigation
 * arguments, and each button sends a LockerRequest through LockerViewModel. The observed result
 * then updates the buttons, the lock animation and the local status. Booking and returning flip
 * status to the target value before the call, so a failed or warned response flips it back.
 * Opening sends 2 and leaves status alone, which openLockerClicked records. After a successful
 * return, a delayed Runnable shows a closing dialog that onDestroyView cancels, and toolbar and
 * system back leave the screen according to status.
 */
package com.daltavo.skedway.ui.features.locker

import android.app.AlertDialog
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.airbnb.lottie.LottieAnimationView
import com.daltavo.skedway.R
import com.daltavo.skedway.app.extension.gone
import com.daltavo.skedway.app.extension.show
import com.daltavo.skedway.ui.features.locker.model.LockerRequest
import com.daltavo.skedway.ui.features.locker.model.LockerResult
import com.daltavo.skedway.utils.LottieContainer
import com.google.android.material.button.MaterialButton
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Implements Runnable so the fragment itself can be posted to handler as the delayed task.
 */
class BookingLockerFragment : Fragment(), Runnable {

    private val args: BookingLockerFragmentArgs by navArgs()
    private val viewModel: LockerViewModel by viewModel()

    private lateinit var toolbar : Toolbar
    private lateinit var openOrCloseLayout: ViewGroup
    private lateinit var progressBar: ProgressBar
    private lateinit var tvLockerNumber: TextView
    private lateinit var qrCode: String
    private lateinit var btnBook: MaterialButton
    private lateinit var btnOpen: MaterialButton
    private lateinit var btnReturnLocker: MaterialButton
    private lateinit var lottieLock: LottieAnimationView
    /**
     * True only while an open request is pending; result handlers check it so they do not undo a
     * status flip that opening never made, and both clear it after each result.
     */
    private var openLockerClicked = false
    /**
     * Bound to the main looper, so run() and its dialog execute on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    // 0 = available, 1 = booked
    private var status = 0
    private lateinit var lottieContainer: LottieContainer

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reading args here, before onCreateView, ensures the lateinit qrCode and status are set
        // before setViews and getLockerStatus read them.
        readArgs()
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_booking_locker, container, false)
        // initViews must run first because every later step touches the bound views.
        initViews(view)
        setupToolbar()
        initLockAnimation()
        setViews()
        getLockerStatus()
        setupObservers()
        setupListeners()
        onBackPressed()
        return view
    }

    private fun initLockAnimation() {
        lottieContainer = LottieContainer(lottieLock)
        lottieContainer.updateIfReserved()
    }

    private fun setupListeners() {
        btnBook.setOnClickListener {
            // changeStatus() flips status as the request is built, so the request carries the
            // target state: from 0 it sends 1, and the observer flips it back on failure.
            bookLocker(
                LockerRequest(
                    viewModel.userEmail,
                    qrCode,
                    changeStatus()
                )
            )
        }
        // Opening does not call changeStatus, so status keeps its current value during the
        // request.
        btnOpen.setOnClickListener{
            openLockerClicked = true
            // status 2 requests opening the locker
            bookLocker(
                LockerRequest(
                    viewModel.userEmail,
                    qrCode,
                    2
                )
            )
        }
        btnReturnLocker.setOnClickListener {
            showConfirmDialog()
        }
    }

    private fun showConfirmDialog() {
        val dialogBuilder = AlertDialog.Builder(context)
        dialogBuilder.setMessage(getString(R.string.return_locker_subtitle))
            .setCancelable(false)
            .setTitle(getString(R.string.return_locker))
            .setNegativeButton(getString(R.string.action_cancel)){_,_ ->

            }
            .setPositiveButton(getString(R.string.return_locker_txt_button)) { _, _ ->
                bookLocker(
                    LockerRequest(
                        viewModel.userEmail,
                        qrCode,
                        changeStatus()
                    )
                )
            }

        dialogBuilder.create().show()
    }

    private fun getLockerStatus() {
        when (status) {
            // Status 0 keeps the layout's default views; only a booked locker needs the reserved
            // layout.
            0 -> {}
            1 -> setViewsIfReserved()
        }
    }

    private fun initViews(view: View) {
        toolbar = view.findViewById(R.id.toolbarBookingLocker)
        openOrCloseLayout = view.findViewById(R.id.animationLayout)
        progressBar = view.findViewById(R.id.progressBar)
        tvLockerNumber = view.findViewById(R.id.tvLockerNumber)
        btnBook = view.findViewById(R.id.btnBook)
        btnOpen = view.findViewById(R.id.btnOpen)
        btnReturnLocker = view.findViewById(R.id.btnReturnLocker)
        lottieLock = view.findViewById(R.id.lottieLock)
    }

    private fun setupToolbar() {
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back)
        toolbar.title = getString(R.string.locker)
        toolbar.setNavigationOnClickListener {
            navigate()
        }
    }

    private fun readArgs() {
        qrCode = args.qrCode
        status = args.status
    }

    private fun setViews() {
        tvLockerNumber.text = qrCode
    }

    private fun setupObservers() {
        viewModel.bookLockerLiveData.observe(viewLifecycleOwner) {
            // The pair holds a result in first and an error in second; each non-null part is
            // handled independently.
            it.first?.let { data ->
                setupSuccess(data)
            }
            it.second?.let {
                progressBar.gone()
                // Undoes the optimistic flip, e.g. a booking from 0 set status to 1 and the error
                // restores 0.
                if (!openLockerClicked) changeStatus()
                openLockerClicked = false
                Toast.makeText(
                    requireContext(),
                    getString(R.string.locker_book_error),
                    Toast.LENGTH_LONG
                ).show()
            }
        }
    }

    private fun setupSuccess(data: LockerResult) {
        progressBar.gone()
        with(data){
            // Inside with(data), status is the LockerResult's own field, which is why the
            // fragment's status below needs the qualified label.
            if (status.warningStatus == 0) {
                // The fragment status already holds the new state, so 0 means a return just
                // succeeded and 1 means a booking did.
                when (this@BookingLockerFragment.status) {
                    0 -> {
                        lottieContainer.updateByStatus(1)
                        // Schedules the returned-successfully dialog 1500 ms later, letting the
                        // animation play first.
                        setDelay()
                    }
                    1 -> {
                        setViewsIfReserved()
                        lottieContainer.updateByStatus(0)
                    }
                }
                // An open request arrives with status 1 unchanged, so the branch above has already
                // run; this adds the success toast and resets the animation.
                if (openLockerClicked){
                    Toast.makeText(
                        requireContext(),
                        getString(R.string.locker_opened_successfully),
                        Toast.LENGTH_SHORT
                    ).show()
                    lottieContainer.updateIfReserved()
                }
            } else if (!openLockerClicked) {
                // A non-zero warningStatus counts as rejection, so the optimistic flip is
                // reverted, except for open requests, which made none.
                changeStatus()
            }
        }
        // Cleared after every successful response, whatever its warningStatus.
        openLockerClicked = false
    }

    private fun bookLocker(request: LockerRequest) {
        progressBar.show()
        viewModel.bookLocker(request)
    }

    private fun showDialog(){
        // The dialog cannot be cancelled, and its only button finishes the whole activity.
        val dialogBuilder = AlertDialog.Builder(context)
        // set message of alert dialog
        dialogBuilder.setMessage(getString(R.string.locker_returned_successfully))
            .setCancelable(false)
            .setPositiveButton(getString(R.string.action_close)) { _, _ ->
                requireActivity().finish()
            }

        dialogBuilder.create().show()
    }

    private fun setViewsIfReserved() {
        btnBook.gone()
        openOrCloseLayout.show()
        btnBook.gone()
        openOrCloseLayout.show()
    }

    private fun changeStatus(): Int {
        // Toggles between 0 and 1 and returns the new value, e.g. 1 becomes 0; any other value is
        // left as is.
        status = when (status) {
            0 -> {
                 1
            }
            1 -> {
                0
            }
            else -> {
                status
            }
        }
        return status
    }

    private fun setDelay(){
        // Posts this fragment; run() fires once after 1500 ms.
        handler.postDelayed(this, 1500)
    }

    override fun onDestroyView() {
        // Removing the pending callback stops showDialog from running after the view, and possibly
        // the fragment, is gone.
        handler.removeCallbacks(this)
        super.onDestroyView()
    }

    private fun onBackPressed() {
        val callback: OnBackPressedCallback =
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    findNavController().currentDestination?.let {
                        // Because let is inline, this return exits handleOnBackPressed, so on
                        // another destination the press is consumed and nothing happens.
                        if (it.id != R.id.bookingLockerFragment) return
                            navigate()
                    }
                }
            }
        // Tying the callback to viewLifecycleOwner removes it when the view is destroyed, so
        // recreated views do not stack callbacks.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            callback
        )
    }

    private fun navigate() {
        // Status values other than 0 and 1 make this a no-op, leaving the user on the screen.
        when (status) {
            0 -> {
                findNavController().popBackStack()
            }
            1 -> {
                requireActivity().finish()
            }
        }
    }

    override fun run() {
        showDialog()
    }
}
