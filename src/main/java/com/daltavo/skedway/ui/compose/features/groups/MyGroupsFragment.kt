/*
 * Fragment that hosts the groups Compose content inside a view-binding layout and turns its two
 * scheduling callbacks into launches of BookingWizardActivity. onAttach stores the host activity
 * if it implements BottomNavigationInterface; onViewCreated hides that navigation and onDestroy
 * shows it again.
 */
package com.daltavo.skedway.ui.compose.features.groups

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import com.daltavo.skedway.content.SkedwayPreferences
import com.daltavo.skedway.databinding.FragmentMyGroupsBinding
import com.daltavo.skedway.model.entity.SchedulingAttendee
import com.daltavo.skedway.ui.features.booking.activity.BookingWizardActivity
import com.daltavo.skedway.ui.features.home.BottomNavigationInterface
import com.daltavo.skedway.utils.AnalyticsDelegate

class MyGroupsFragment : Fragment() {

    private var _binding: FragmentMyGroupsBinding? = null
    private lateinit var prefs : SkedwayPreferences
    /**
     * Throws if read before onCreateView has set _binding.
     */
    private val binding get() = _binding!!

    private var bottomNavInterface: BottomNavigationInterface? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentMyGroupsBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireContext().let {
            AnalyticsDelegate.getInstance(it)
        }

        setupPreferences()

        bottomNavInterface?.hide()

        binding.myGroupsComposeView.apply {
            // Disposal follows the view's lifecycle owner rather than the fragment, so the
            // composition is dropped whenever the view is torn down.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            setContent {
                // Meeting-room clicks deliver a pair: first is the attendee list, second the date.
                BindMyGroupsFlow(
                    onSchedulingWorkPositionClick = { date ->
                        goToSchedulingDeskPositionScreen(date)
                    },
                    onSchedulingMeetingRoomClick = {
                        goToSchedulingRoomScreen(it.first, it.second)
                    }
                )
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        // Showing the navigation here rather than in onDestroyView keeps it hidden for as long as
        // the fragment lives.
        bottomNavInterface?.show()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // as? leaves the field null for other hosts, so hide and show become no-ops.
        bottomNavInterface = activity as? BottomNavigationInterface
    }

    private fun setupPreferences() {
        prefs = SkedwayPreferences.getInstance(requireContext())
    }

    private fun goToSchedulingDeskPositionScreen(date: String) {
        val intent = Intent(requireContext(), BookingWizardActivity::class.java).apply {
            // Base type 1 carries only a date, while the room path uses 2 and also adds attendees.
            putExtra("KEY_BASE_TYPE", 1)
            putExtra("KEY_DATE", date)
        }
        startActivity(intent)
    }

    private fun goToSchedulingRoomScreen(attendees: ArrayList<SchedulingAttendee>, date: String) {
        val intent = Intent(requireContext(), BookingWizardActivity::class.java).apply {
            putExtra("KEY_BASE_TYPE", 2)
            // This extra requires an ArrayList of Parcelable elements.
            putParcelableArrayListExtra("KEY_ATTENDEES", attendees)
            putExtra("KEY_DATE", date)
        }
        startActivity(intent)
    }
}
