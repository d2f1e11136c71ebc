/*
 * Shows the nearby Compose flow inside a view-binding layout while the host's bottom navigation is
 * hidden. onAttach keeps the activity if it implements BottomNavigationInterface. onViewCreated
 * hides the bar, decodes an attendee from NearbyBookingActivity's JSON intent extra and sets the
 * Compose content. onDestroy shows the bar again.
 */
package com.daltavo.skedway.ui.compose.features.nearby

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment

import com.daltavo.skedway.databinding.FragmentNearbyBinding
import com.daltavo.skedway.model.entity.GroupAttendee
import com.daltavo.skedway.ui.features.home.BottomNavigationInterface
import com.daltavo.skedway.utils.AnalyticsDelegate
import com.google.gson.Gson

class NearbyFragment : Fragment() {
    private var _binding: FragmentNearbyBinding? = null
    /**
     * Throws if it is read before onCreateView assigns _binding.
     */
    private val binding get() = _binding!!

    private var bottomNavInterface: BottomNavigationInterface? = null

    private var attendee: GroupAttendee? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentNearbyBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        AnalyticsDelegate.getInstance(requireContext())
        bottomNavInterface?.hide()

        // A missing extra or a different host activity gives a null string, which Gson maps to
        // null, and any parse exception is caught, so attendee may be null.
        attendee = try {
            val map = (activity as? NearbyBookingActivity)?.intent?.getStringExtra(NearbyBookingActivity.EXTRA_MAP)
            Gson().fromJson(map, GroupAttendee::class.java)
        } catch (e: Exception) {
            null
        }

        binding.nearbyComposeView.apply {
            // Disposes the composition when the view tree's lifecycle is destroyed, which ties it
            // to the fragment view rather than to window detach.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                BindNearbyFlow(attendee = attendee)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        bottomNavInterface?.show()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        bottomNavInterface = activity as? BottomNavigationInterface
    }
}
