/*
 * Hosts the working-groups screens: onCreate loads preferences, turns on edge-to-edge with a
 * transparent dark status bar, and sets Compose content made of a header above a navigation host.
 * Screens in the nav graph report desk or meeting-room booking requests through callbacks. The
 * activity turns each request into an intent for BookingWizardActivity that carries base type 1 or
 * 2, the date and, for rooms, the attendees. One remembered boolean is shared by the header's back
 * action and the graph builder. Font scale is pinned to 1.0 before the base context attaches.
 */
package com.daltavo.skedway.ui.compose.features.groups

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle

import androidx.activity.SystemBarStyle
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController

import com.daltavo.skedway.R
import com.daltavo.skedway.content.SkedwayPreferences
import com.daltavo.skedway.model.entity.SchedulingAttendee
import com.daltavo.skedway.newapp.theme.SkedwayTheme
import com.daltavo.skedway.ui.compose.components.SkHeader
import com.daltavo.skedway.ui.compose.routes.MyGroupsRoutes
import com.daltavo.skedway.ui.features.booking.activity.BookingWizardActivity
import com.daltavo.skedway.utils.SkUtils

import kotlinx.coroutines.DelicateCoroutinesApi

class WorkingGroupsActivity : AppCompatActivity() {
    /**
     * Assigned in setupPreferences during onCreate; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var prefs: SkedwayPreferences

    @DelicateCoroutinesApi
    @ExperimentalMaterialApi
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before setContent, so prefs is already set when any composable first runs.
        setupPreferences()

        enableEdgeToEdge(
            statusBarStyle = SystemBarStyle.dark(Color.TRANSPARENT),
        )

        setContent {
            SkedwayTheme {
                // The room lambda destructures the Pair into attendees and date before forwarding
                // them.
                BindMyGroupsFlow(
                    onSchedulingWorkPositionClick = { date -> goToSchedulingDeskPositionScreen(date) },
                    onSchedulingMeetingRoomClick = { (attendees, date) ->
                        goToSchedulingRoomScreen(attendees, date)
                    },
                )
            }
        }
    }

    /**
     * Copies the incoming configuration and forces fontScale to 1.0, so text ignores the system
     * font-size setting. The override has to be applied before super.attachBaseContext, while the
     * activity's resources are not yet created.
     */
    override fun attachBaseContext(newBase: Context?) {
        val config = newBase?.resources?.configuration
        val overrideConfiguration = Configuration(config)
        overrideConfiguration.fontScale = 1.0f
        applyOverrideConfiguration(overrideConfiguration)
        super.attachBaseContext(newBase)
    }

    private fun setupPreferences() {
        prefs = SkedwayPreferences.getInstance(this)
    }

    private fun goToSchedulingDeskPositionScreen(date: String) {
        val intent = Intent(this, BookingWizardActivity::class.java)
        // Base type 1 marks a desk-position booking and 2 a meeting-room booking. These key
        // strings and values are plain literals, so any change must be matched on the receiving
        // side.
        intent.putExtra("KEY_BASE_TYPE", 1)
        intent.putExtra("KEY_DATE", date)
        startActivity(intent)
    }

    internal fun goToSchedulingRoomScreen(
        attendees: ArrayList<SchedulingAttendee>,
        date: String,
    ) {
        val intent = Intent(this, BookingWizardActivity::class.java)
        intent.putExtra(
            "KEY_BASE_TYPE",
            2,
        )
        // The list goes in as parcelables, which requires SchedulingAttendee to be Parcelable.
        intent.putParcelableArrayListExtra("KEY_ATTENDEES", attendees)
        intent.putExtra("KEY_DATE", date)
        startActivity(intent)
    }

    /**
     * Outer layout only: it applies the bottom inset padding and delegates everything else to
     * SetupNavHost. Callbacks are passed through unchanged.
     */
    @Composable
    @ExperimentalMaterialApi
    @DelicateCoroutinesApi
    fun BindMyGroupsFlow(
        onSchedulingWorkPositionClick: (String) -> Unit,
        onSchedulingMeetingRoomClick: (Pair<ArrayList<SchedulingAttendee>, String>) -> Unit = {},
        onErrorButtonClick: () -> Unit = {},
    ) {
        Column(
            modifier =
                Modifier
                    .fillMaxSize()
                    .padding(
                        start = 0.dp,
                        top = 0.dp,
                        end = 0.dp,
                        bottom =
                            if (SkUtils.isEdgeToEdgeEnabled(this)) {
                                24.dp
                            } else {
                                64.dp
                            },
                    ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            SetupNavHost(
                onSchedulingWorkPositionClick,
                onSchedulingMeetingRoomClick,
                onErrorButtonClick,
            )
        }
    }

    @Composable
    @ExperimentalMaterialApi
    @DelicateCoroutinesApi
    private fun SetupNavHost(
        onSchedulingWorkPositionClick: (String) -> Unit,
        onSchedulingMeetingRoomClick: (Pair<ArrayList<SchedulingAttendee>, String>) -> Unit,
        onErrorButtonClick: () -> Unit = {},
    ) {
        val context = LocalContext.current
        val navController = rememberNavController()
        // Null when no back-dispatcher owner is provided in the composition, so headerAction
        // receives a nullable value.
        val onBackPressedDispatcher =
            LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
        // remember keeps the same MutableState across recompositions. The header action and
        // navHostBuilder receive this one object, so a write by either is seen by the other.
        val isCurrentDestinationDetailScreen = remember { mutableStateOf(false) }

        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            SkHeader(
                context = context,
                primaryText = R.string.working_groups_primary_text,
                secondaryText = R.string.working_groups_secondary_text,
                showBackButton = true,
                action = {
                    headerAction(
                        navController,
                        onBackPressedDispatcher,
                        isCurrentDestinationDetailScreen,
                    )
                },
            )
            // The graph always starts at the Main route. navController is shared with the header
            // so its back action can work on the same back stack.
            NavHost(
                navController = navController,
                startDestination = MyGroupsRoutes.Main.routeName,
            ) {
                navHostBuilder(
                    navController,
                    onSchedulingWorkPositionClick,
                    onErrorButtonClick,
                    onSchedulingMeetingRoomClick,
                    context,
                    isCurrentDestinationDetailScreen,
                )
            }
        }
    }
}
