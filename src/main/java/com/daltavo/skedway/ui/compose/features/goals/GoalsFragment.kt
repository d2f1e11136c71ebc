/*
 * Hosts the goals screen as a Compose view inside a fragment, passing the Koin-injected
 * GoalsViewModel and three navigation callbacks to BindGoalsFlow. Records are reloaded on every
 * resume, so the screen refreshes after the launched boarding-pass or booking activity returns.
 * The host's bottom navigation is hidden once the view exists and shown again on destroy. That
 * relies on onAttach having stored the activity first.
 */
package com.daltavo.skedway.ui.compose.features.goals

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import com.daltavo.skedway.app.extension.back
import com.daltavo.skedway.content.SkedwayPreferences
import com.daltavo.skedway.databinding.FragmentGoalsBinding
import com.daltavo.skedway.model.data.GoalSchedulings
import com.daltavo.skedway.model.entity.Scheduling
import com.daltavo.skedway.ui.features.boardingpass.NewBoardingPassActivity
import com.daltavo.skedway.ui.features.booking.activity.BookingWizardActivity
import com.daltavo.skedway.ui.features.home.BottomNavigationInterface
import com.daltavo.skedway.utils.AnalyticsDelegate
import org.koin.androidx.viewmodel.ext.android.viewModel

class GoalsFragment : Fragment() {

    private var _binding: FragmentGoalsBinding? = null
    /**
     * Throws a NullPointerException if read before onCreateView assigns _binding.
     */
    private val binding get() = _binding!!

    private val viewModel by viewModel<GoalsViewModel>()

    private var prefs: SkedwayPreferences? = null
    private var bottomNavInterface: BottomNavigationInterface? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentGoalsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // onResume also runs when the user comes back from an activity started here, so it is the
        // point where data reloads.
        viewModel.refreshRecords()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AnalyticsDelegate.getInstance(requireContext())
        setupPreferences()
        // The bar stays hidden for the fragment's whole life because only onDestroy shows it
        // again. If the host activity does not implement the interface, both calls do nothing.
        bottomNavInterface?.hide()
        binding.goalsComposeView.apply {
            // Ties disposal of the composition to the lifecycle owner found in the view tree
            // rather than to window detachment.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                BindGoalsFlow(
                    viewModel = viewModel,
                    onToolbarClick = ::closeGoals,
                    onSchedulingHistoryClick = ::showSchedulingDetails,
                    onNewSchedulingClick = ::bookNewDesk,
                )
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        bottomNavInterface?.show()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A safe cast, so a host activity without BottomNavigationInterface leaves the field null
        // instead of throwing.
        bottomNavInterface = activity as? BottomNavigationInterface
    }

    private fun setupPreferences() {
        prefs = SkedwayPreferences.getInstance(requireContext())
    }

    fun closeGoals() {
        back()
    }

    fun showSchedulingDetails(schedulingGoal: GoalSchedulings) {
        val boardingPassIntent = Intent(requireContext(), NewBoardingPassActivity::class.java)
        val scheduling = Scheduling().apply {
            // Only the id is copied from the goal item. Every other field keeps whatever
            // Scheduling() gives it.
            id = schedulingGoal.id
        }
        boardingPassIntent.putExtra("com.daltavo.skedway.EXTRA_SCHEDULING", scheduling)
        startActivity(boardingPassIntent)
    }

    fun bookNewDesk() {
        val bookingIntent = Intent(requireContext(), BookingWizardActivity::class.java)
        // The booking wizard reads this key, and the value 1 is passed as is.
        bookingIntent.putExtra("KEY_BASE_TYPE", 1)
        startActivity(bookingIntent)
    }
}
