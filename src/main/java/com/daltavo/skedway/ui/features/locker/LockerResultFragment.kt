/*
 * Shows the result of a locker lookup and lets the user go on to book one. Navigation arguments
 * give the scanned code, location, status and origin. The header is coloured by availability. When
 * the locker is taken, nearby lockers are requested from LockerViewModel, and its LiveData pair is
 * rendered as up to two locker cards, a closing dialog or a retry error. onCreateView must bind
 * views and read arguments before drawHeader runs, because the header uses both the views and
 * qrCode.
 */
package com.daltavo.skedway.ui.features.locker

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.daltavo.skedway.R
import com.daltavo.skedway.app.extension.gone
import com.daltavo.skedway.app.extension.show
import com.daltavo.skedway.ui.features.locker.model.LockerResult
import com.google.android.material.button.MaterialButton
import org.koin.androidx.viewmodel.ext.android.viewModel

class LockerResultFragment : Fragment() {

    /**
     * Location and qrCode start as the navigation arguments; qrCode is overwritten when the user
     * books or retries with a nearby locker.
     */
    private lateinit var location: String
    private lateinit var qrCode: String
    /**
     * A value of 0 means available (see isAvailable); any other value, for example 2, turns the
     * header to colorReserved and starts a nearby-locker search.
     */
    private var status: Int = 0
    private var isMainOrigin = false

    private val args: LockerResultFragmentArgs by navArgs()
    private val viewModel: LockerViewModel by viewModel()
    /**
     * Set only when a nearby-locker response arrives, so code reading it checks isInitialized or
     * runs only in the unavailable case.
     */
    private lateinit var lockersNearResult: LockerResult
    private lateinit var toolbar: Toolbar
    private lateinit var headerLayout: ViewGroup
    private lateinit var lockersNearLayout: ViewGroup
    private lateinit var errorLayout: ViewGroup
    private lateinit var cardFirstLocker: CardView
    private lateinit var cardSecondLocker: CardView
    private lateinit var tvStatus: TextView
    private lateinit var tvLockerNumber: TextView
    private lateinit var tvLockerLocation: TextView
    private lateinit var tvLockersNearTitle: TextView
    private lateinit var tvLocationFirstLocker: TextView
    private lateinit var tvLocationSecondLocker: TextView
    private lateinit var progressBar: ProgressBar
    private lateinit var tvError: TextView
    private lateinit var btnBook: MaterialButton
    private lateinit var btnBookFirstLocker: MaterialButton
    private lateinit var btnBookSecondLocker: MaterialButton
    private lateinit var btnError: MaterialButton

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_locker_result, container, false)
        initViews(view)
        setupToolbar(view)
        readArgs()
        drawHeader(isAvailable())
        setupObservers()
        setupListeners()
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This callback is tied to viewLifecycleOwner and is added after the one from onCreate.
        // The dispatcher runs the most recently added enabled callback, so it handles back presses
        // while the view exists.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner
        ) {
            // Opened from the main screen, the fragment closes the whole activity; otherwise it
            // returns to the previous destination.
            if (isMainOrigin) {
                activity?.finish()
            } else {
                findNavController().popBackStack()
            }
        }
    }

    private fun initViews(view: View) {
        toolbar = view.findViewById(R.id.toolbarLockerResult)
        headerLayout = view.findViewById(R.id.headerLayout)
        lockersNearLayout = view.findViewById(R.id.lockersNearLayout)
        cardFirstLocker = view.findViewById(R.id.cardFirstLocker)
        cardSecondLocker = view.findViewById(R.id.cardSecondLocker)
        tvStatus = view.findViewById(R.id.tvStatus)
        tvLockerNumber = view.findViewById(R.id.tvLockerNumber)
        tvLockerLocation = view.findViewById(R.id.tvLockerLocation)
        tvLockersNearTitle = view.findViewById(R.id.tvLockersNearTitle)
        tvLocationFirstLocker = view.findViewById(R.id.tvLocationFirstLocker)
        tvLocationSecondLocker = view.findViewById(R.id.tvLocationSecondLocker)
        progressBar = view.findViewById(R.id.progressBar)
        btnBook = view.findViewById(R.id.btnBook)
        btnBookFirstLocker = view.findViewById(R.id.btnBookFirstLocker)
        btnBookSecondLocker = view.findViewById(R.id.btnBookSecondLocker)
        errorLayout = view.findViewById(R.id.error_layout)
        tvError = view.findViewById(R.id.error_text)
        btnError = view.findViewById(R.id.error_button)
    }

    private fun setupToolbar(view: View) {
        toolbar = view.findViewById<Toolbar>(R.id.toolbarLockerResult)
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back)
        toolbar.title = getString(R.string.locker)
        // Does the same as the back-press callback, so the toolbar arrow and system back behave
        // alike.
        toolbar.setNavigationOnClickListener {
            if (isMainOrigin) {
                activity?.finish()
            } else {
                findNavController().popBackStack()
            }
        }
    }

    private fun readArgs() {
        qrCode = args.qrCode
        location = args.location
        status = args.status
        isMainOrigin = args.isMainOrigin
    }

    private fun setupListeners() {
        btnBook.setOnClickListener {
            navToBookingLocker(0)
        }

        btnBookFirstLocker.setOnClickListener {
            navToBookingLocker(0)
        }

        btnBookSecondLocker.setOnClickListener {
            navToBookingLocker(1)
        }

        // On retry, if a previous response exists, the search restarts from its first locker's
        // code instead of the scanned one, and qrCode keeps that new value.
        btnError.setOnClickListener {
            if (::lockersNearResult.isInitialized) {
                qrCode = lockersNearResult.description.firstLocker.qrCode
            }
            getLockersNear(qrCode)
        }
    }

    /**
     * Pos 0 picks the first nearby locker and 1 the second, but only when the scanned locker is
     * unavailable. When it is available, the scanned qrCode is booked whatever pos is.
     */
    private fun navToBookingLocker(pos: Int) {
        if (!isAvailable()) {
            this.qrCode = if (pos == 0) {
                lockersNearResult.description.firstLocker.qrCode
            } else {
                lockersNearResult.description.secondLocker.qrCode
            }
        }
        val action = LockerResultFragmentDirections.navigateToBookingLocker(qrCode)
        findNavController().navigate(action)
    }

    private fun drawHeader(isAvailable: Boolean) {
        val text: String
        val color: Int

        // In the unavailable branch, the book button is hidden and the nearby request is fired
        // before the header views are filled.
        if (isAvailable) {
            text = getString(R.string.available_now)
            color = R.color.sk_color_primary_locker
        } else {
            text = getString(R.string.not_available)
            btnBook.gone()
            getLockersNear(qrCode)
            color = R.color.colorReserved
        }
        setViews(color, text)
    }

    /**
     * The status parameter shadows the integer field and holds the header text.
     * headerBackgroundColor is a colour resource id, resolved through ContextCompat.
     */
    private fun setViews(headerBackgroundColor: Int, status: String) {

        headerLayout.setBackgroundColor(ContextCompat.getColor(requireContext(), headerBackgroundColor))
        tvStatus.text = status
        tvLockerNumber.text = qrCode
        tvLockerLocation.text = location
    }

    private fun isAvailable() = status == 0

    private fun setupObservers() {
        // Each emission is a pair: first is the success result and second an error. Both are
        // checked, so one emission could render content and the error layout together.
        viewModel.lockersNearLiveData.observe(viewLifecycleOwner) {
            it.first?.let { success ->
                setupSuccess(success)
            }
            if (it.second != null) {
                setupError()
            }
        }
    }

    private fun setupSuccess(data: LockerResult) {
        lockersNearResult = data
        progressBar.gone()
        // A response with zero found rows shows a dialog instead of the cards, and the nearby
        // layout stays hidden.
        if (data.status.foundRows == 0)
            showDialog()
        else {
            lockersNearLayout.show()
            setDescriptionLockers(lockersNearResult)
        }
    }

    private fun getLockersNear(qrCode: String) {
        viewModel.getLockersNear(qrCode)
    }

    private fun setupError() {
        progressBar.gone()
        errorLayout.show()
        btnError.show()
        tvError.text = getString(R.string.error_looking_for_nearby_lockers)
    }

    private fun setDescriptionLockers(locker: LockerResult?) {
        // Each card is shown only when its locker has a non-empty code. A null anywhere in the
        // chain counts as absent, so a response with only one locker shows one card.
        if (locker?.description?.firstLocker?.qrCode?.isNotEmpty() == true) {
            cardFirstLocker.show()
            tvLocationFirstLocker.text = locker.description.firstLocker.location
        }

        if (locker?.description?.secondLocker?.qrCode?.isNotEmpty() == true) {
            cardSecondLocker.show()
            tvLocationSecondLocker.text = locker.description.secondLocker.location
        }
    }

    private fun showDialog() {
        val builder = AlertDialog.Builder(context)
        builder.setMessage(getString(R.string.no_locker_available))
            .setCancelable(false)
            .setPositiveButton(getString(R.string.action_close)) { _, _ ->
                findNavController().popBackStack()
            }
        val alertDialog: AlertDialog = builder.create()
        alertDialog.show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Registered against the fragment lifecycle, so it handles back only while no later
        // callback, such as the one from onViewCreated, is enabled; it always pops the back stack.
        activity?.onBackPressedDispatcher?.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    findNavController().popBackStack()
                }
            })
    }
}
