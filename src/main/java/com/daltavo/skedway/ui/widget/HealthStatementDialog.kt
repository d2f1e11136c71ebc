package com.daltavo.skedway.ui.widget

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import com.daltavo.skedway.R
import com.daltavo.skedway.app.extension.getAuthToken
import com.daltavo.skedway.app.extension.getUserName
import com.daltavo.skedway.app.extension.gone
import com.daltavo.skedway.app.extension.invisible
import com.daltavo.skedway.app.extension.setTextHtml
import com.daltavo.skedway.app.extension.show
import com.daltavo.skedway.model.NewHomeViewModel
import com.daltavo.skedway.model.entity.AnswerSurvey
import com.google.android.material.button.MaterialButton
import org.koin.androidx.viewmodel.ext.android.viewModel

class HealthStatementDialog(
    val title: String = "",
    val contentMessage: String = "",
    val content: String = "",
    val surveyId: Int = 0,
    val name: String = "",
    val interruptUse: Boolean = false,
    val infoMessagePositive: String? = null,
    val infoMessageNegative: String? = null
) : DialogFragment() {

    private lateinit var tvTitle: TextView
    private lateinit var tvContentMessage: TextView
    private lateinit var btnNegative: MaterialButton
    private lateinit var btnPositive: MaterialButton
    private lateinit var layoutIndicators: LinearLayoutCompat
    private lateinit var indicatorOne: View
    private lateinit var indicatorTwo: View
    private lateinit var indicatorThree: View
    private lateinit var progressBar: ProgressBar

    private var screen = MAIN_SCREEN
    private var response = DO_NOT_CONFIRM

    private val newHomeViewModel by viewModel<NewHomeViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Recreated by the system without what its screen handed it: close it; the screen opens it again.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        dialog?.window?.setBackgroundDrawableResource(R.drawable.round_corner)
        val view = inflater.inflate(R.layout.health_dialog_fragment, container, false)
        initViews(view)
        setViewMainScreen()
        val (colorNegative, colorPrimary, colorTransparent) = getColors()
        setupListeners(colorPrimary, colorTransparent, colorNegative)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupObserver()
    }

    private fun setViewMainScreen() {
        tvTitle.text = title
        tvContentMessage.setTextHtml(contentMessage)
    }

    private fun getColors(): Triple<Int, Int, Int> {
        val colorNegative = ContextCompat.getColor(requireContext(), R.color.colorNegative)
        val colorPrimary = ContextCompat.getColor(requireContext(), R.color.colorPrimary)
        val colorTransparent = ContextCompat.getColor(requireContext(), android.R.color.transparent)
        return Triple(colorNegative, colorPrimary, colorTransparent)
    }

    private fun initViews(view: View) {
        tvTitle = view.findViewById(R.id.tvTitle)
        tvContentMessage = view.findViewById(R.id.tvContentMessage)
        btnNegative = view.findViewById(R.id.btnNegative)
        btnPositive = view.findViewById(R.id.btnPositive)
        layoutIndicators = view.findViewById(R.id.layoutIndicators)
        indicatorOne = view.findViewById(R.id.viewIndicatorOne)
        indicatorTwo = view.findViewById(R.id.viewIndicatorTwo)
        indicatorThree = view.findViewById(R.id.viewIndicatorThree)
        progressBar = view.findViewById(R.id.progress_bar)
    }

    private fun setupListeners(
        colorPrimary: Int,
        colorTransparent: Int,
        colorNegative: Int
    ) {
        btnNegative.setOnClickListener {
            when (screen) {
                HEALTH_STATEMENT_SCREEN -> {
                    response = DO_NOT_CONFIRM
                    goToConfirmationScreen(colorPrimary, colorTransparent, DO_NOT_CONFIRM)
                }

                CONFIRMATION_SCREEN -> {
                    backToHealthStatementScreen(colorNegative)
                }
            }
        }

        btnPositive.setOnClickListener {
            when (screen) {
                MAIN_SCREEN -> {
                    goToHealthStatementScreen(colorNegative)
                }

                HEALTH_STATEMENT_SCREEN -> {
                    response = CONFIRM
                    goToConfirmationScreen(colorPrimary, colorTransparent, CONFIRM)
                }

                CONFIRMATION_SCREEN -> {
                    answerSurvey(surveyId)
                }
            }
        }
    }

    private fun backToHealthStatementScreen(colorNegative: Int) {
        tvTitle.show()
        tvContentMessage.setTextHtml(content)
        btnPositive.text = getString(R.string.confirm)
        btnNegative.text = getString(R.string.do_not_confirm)
        btnNegative.setTextColor(colorNegative)
        btnNegative.strokeColor = ColorStateList.valueOf(colorNegative)
        indicatorOne.setBackgroundResource(R.drawable.indicator)
        indicatorTwo.setBackgroundResource(R.drawable.indicator_selected)
        indicatorThree.setBackgroundResource(R.drawable.indicator)
        screen--
    }

    private fun goToHealthStatementScreen(colorNegative: Int) {
        tvTitle.show()
        btnNegative.show()
        tvContentMessage.setTextHtml(content)
        btnPositive.text = getString(R.string.confirm)
        btnNegative.text = getString(R.string.do_not_confirm)
        btnNegative.setTextColor(colorNegative)
        btnNegative.strokeColor = ColorStateList.valueOf(colorNegative)
        indicatorOne.setBackgroundResource(R.drawable.indicator)
        indicatorTwo.setBackgroundResource(R.drawable.indicator_selected)
        screen++
    }

    private fun goToConfirmationScreen(
        colorPrimary: Int,
        colorTransparent: Int,
        response: Int
    ) {
        tvTitle.gone()
        btnNegative.show()
        btnNegative.text = getString(R.string.back)
        btnNegative.setTextColor(colorPrimary)
        btnNegative.strokeColor = ColorStateList.valueOf(colorTransparent)
        btnPositive.text = getString(R.string.action_save_health_statement)
        indicatorTwo.setBackgroundResource(R.drawable.indicator)
        indicatorThree.setBackgroundResource(R.drawable.indicator_selected)
        tvContentMessage.setTextHtml(getMessageBy(response))
        tvContentMessage.setTextColor(getMessageColor(response))
        screen++
    }

    private fun getMessageBy(response: Int): String {
        return if (response == CONFIRM) {
            if (infoMessagePositive.isNullOrBlank()) {
                getString(R.string.health_send_your_reply_as_confirm)
            } else {
                infoMessagePositive
            }
        } else {
            if (infoMessageNegative.isNullOrBlank()) {
                getString(R.string.health_send_your_reply_as_dont_confirm)
            } else {
                infoMessageNegative
            }
        }
    }

    private fun getMessageColor(response: Int): Int {
        return if (response == CONFIRM) {
            ContextCompat.getColor(requireContext(), R.color.colorPrimary)
        } else {
            ContextCompat.getColor(requireContext(), R.color.colorNegative)
        }
    }

    private fun setupObserver() {
        newHomeViewModel.answerSurveyLiveData.observe(viewLifecycleOwner) { result ->
            result.first?.let { answerSurvey ->
                setupSuccess(answerSurvey)
            }
            result.second?.let {
                setupError()
            }
            showLoading(result.third)
        }
    }

    private fun setupSuccess(answerSurvey: AnswerSurvey) {
        progressBar.gone()
        val username = getUserName(requireContext())
        HealthStatementStatusDialog(
            title,
            username,
            answerSurvey.createdDate,
            answerSurvey.validUntil,
            response,
            interruptUse
        ).show(requireFragmentManager(), TAG_HEALTH_STATEMENT_STATUS_FRAGMENT)
        dismiss()
    }

    private fun answerSurvey(idSurvey: Int) {
        val userToken = getAuthToken(requireContext())
        if (userToken != null) {
            val answerSurvey = newHomeViewModel.answerSurvey(
                userToken,
                response,
                idSurvey
            )
            if (answerSurvey == null) {
                setupError()
            }
        } else {
            setupError()
        }
    }

    private fun setupError() {
        progressBar.gone()
        layoutIndicators.show()
        Toast.makeText(
            requireContext(),
            getString(R.string.error_submit_declaration),
            Toast.LENGTH_LONG
        ).show()
    }

    private fun showLoading(load: Boolean) {
        if (load) {
            layoutIndicators.invisible()
            progressBar.show()
        }
    }

    override fun onStart() {
        super.onStart()
        val width = (resources.displayMetrics.widthPixels * 0.85).toInt()
        val height = resources.displayMetrics.heightPixels
        dialog?.window?.setLayout(width, -2)
    }

    companion object {
        private const val MAIN_SCREEN = 1
        private const val HEALTH_STATEMENT_SCREEN = 2
        private const val CONFIRMATION_SCREEN = 3
        private const val TAG_HEALTH_STATEMENT_STATUS_FRAGMENT = "health_status_fragment"
        private const val DO_NOT_CONFIRM = 0
        private const val CONFIRM = 1
    }


}
