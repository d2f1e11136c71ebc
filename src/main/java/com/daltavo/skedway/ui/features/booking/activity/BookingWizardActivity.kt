/*
 * Hosts the booking wizard: onCreate reads a product type, a scheduling, attendees and a date from
 * the launching intent, sets the booking navigation graph in the fragment container and, on a
 * fresh start, builds the initial scheduling. The step, map flags, chosen spaces and scheduling
 * come back from the saved bundle after recreation instead of being rebuilt. Map availability
 * follows the observed floor count when the 3D product preference is on. Fragments talk to the
 * activity through Communicator, and activeButtons forwards to the wizard's first page under the
 * nav host.
 */
package com.daltavo.skedway.ui.features.booking.activity

import androidx.navigation.fragment.NavHostFragment
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import com.daltavo.skedway.R
import com.daltavo.skedway.app.extension.toCalendar
import com.daltavo.skedway.content.SkedwayPreferences
import com.daltavo.skedway.model.ProductViewModel
import com.daltavo.skedway.model.database.SkedwayDatabase
import com.daltavo.skedway.model.entity.Scheduling
import com.daltavo.skedway.model.entity.SchedulingAttendee
import com.daltavo.skedway.model.entity.SkType
import com.daltavo.skedway.model.entity.Space
import com.daltavo.skedway.ui.features.booking.Communicator
import com.daltavo.skedway.ui.features.booking.fragment.BookingWizard1Fragment
import com.daltavo.skedway.utils.AnalyticsDelegate
import com.daltavo.skedway.utils.DateUtils
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.sql.Time
import java.util.Calendar

class BookingWizardActivity : AbstractBookingActivity(), Communicator {

    /**
     * Spaces picked in the wizard, kept across recreation as a parcelable list; the capacity of 5
     * only presizes it.
     */
    var selectedSpaces = ArrayList<Space>(5)
    /**
     * Wizard step, starting at 1, written to and read from the saved bundle.
     */
    private var step = 1
    lateinit var type: SkType
    var typeId = 0
    /**
     * Optional day as a yyyy-MM-dd string from the intent; when null the booking starts from the
     * current time.
     */
    private var date: String? = null

    /**
     * Set from the floor count on a fresh start and from the bundle after recreation.
     */
    var hasMap = false
    var useMap = false
    var hasProductFleet = false

    /**
     * Each id stays -1 until something assigns it.
     */
    var selectedSiteId: Int = -1
    var selectedBuildingId: Int = -1
    var selectedFloorId: Int = -1

    private val viewModel: ProductViewModel by viewModel()
    private lateinit var fragmentContainer: View
    private var attendees: ArrayList<SchedulingAttendee> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.statusBarColor = ContextCompat
            .getColor(this, R.color.color_mint_cool)

        // Missing extra gives type id 1, and an unknown id falls back to an empty SkType instead
        // of null.
        typeId = intent.getIntExtra(KeyTypeId, 1)
        type = viewModel.getProductBy(typeId.toLong()) ?: SkType()
        scheduling = intent.getParcelableExtra(KEY_SCHEDULING) ?: Scheduling()
        // API 33 and later use the typed overload, older releases the deprecated one; a missing
        // extra becomes an empty list.
        attendees = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableArrayListExtra("KEY_ATTENDEES", SchedulingAttendee::class.java)
                ?: ArrayList()
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableArrayListExtra("KEY_ATTENDEES") ?: ArrayList()
        }
        date = intent.getStringExtra("KEY_DATE")


        // The cast requires the container to hold a NavHostFragment; anything else throws here.
        setContentView(R.layout.activity_booking_wizard)
        (supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment).navController.setGraph(R.xml.nav_booking)
        fragmentContainer = findViewById(R.id.fragment_container)
        AnalyticsDelegate.getInstance(this)

        // After recreation the bundle wins and createInitialScheduling is not run; selectedSpaces
        // is still empty at this point, so addAll simply restores it.
        if (savedInstanceState != null) {
            hasMap = savedInstanceState.getBoolean(KEY_HAS_MAP)
            useMap = savedInstanceState.getBoolean(KEY_USE_MAP)
            step = savedInstanceState.getInt(KEY_STEP)
            scheduling = savedInstanceState.getParcelable(KEY_SCHEDULING) ?: Scheduling()
            savedInstanceState.getParcelableArrayList<Space>(KEY_SPACES)
                ?.let { selectedSpaces.addAll(it) }
        }
        else {
            createInitialScheduling()

            if (SkedwayPreferences.getInstance(this).hasProduct3Deeway()) {
                // Observed with this activity as lifecycle owner, so hasMap follows the floor
                // table while it is active; zero rows means no map.
                SkedwayDatabase.getInstance(application).floorDao.getCount().observe(this) {
                    hasMap = it > 0
                }
            }
        }
        // Read again on each create rather than saved in the bundle.
        hasProductFleet = SkedwayPreferences.getInstance(this).hasProductFleet()
    }

    /**
     * Writes the keys that onCreate reads back; hasProductFleet and the site, building and floor
     * ids are not written here.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        outState.putInt(KEY_STEP, step)
        outState.putBoolean(KEY_HAS_MAP, hasMap)
        outState.putBoolean(KEY_USE_MAP, useMap)
        outState.putParcelableArrayList(KEY_SPACES, selectedSpaces)
    }

    override fun moveDataToScheduling() {

    }

    /**
     * Builds a new scheduling from the intent and preferences: user id, default time zone, an
     * empty space list, start and end time, and the attendee list.
     */
    private fun createInitialScheduling() {
        val preferences = SkedwayPreferences.getInstance(this)
        val hasBookingConflict = intent.extras?.getParcelable<Scheduling>(KEY_SCHEDULING)

        // Null only when the intent has no extras at all; a missing key inside existing extras
        // reads as false.
        val isParkingFromDesk = intent.extras?.getBoolean(KEY_IS_PARKING_FROM_DESK)

        scheduling = intent.getParcelableExtra(KEY_SCHEDULING) ?: Scheduling()
        scheduling.userId = preferences.userId
        scheduling.timezone = DateUtils.defaultTimeZone
        scheduling.attendees = attendees
        scheduling.spaces = ArrayList(1)

        val timeZone = scheduling.timezone?.id
        // Seconds are cleared; when a date is passed, its hour and minute come from this value.
        val currentTime = Calendar.getInstance().apply { set(Calendar.SECOND, 0) }
        var calendar: Calendar? = currentTime

        // The day comes from the date string parsed in the scheduling time zone and the clock from
        // now, so a run at 14:37 gives that day at 14:37:00.
        date?.let {
            calendar = it.toCalendar("yyyy-MM-dd", timeZone.toString())
            calendar?.apply {
                set(Calendar.HOUR_OF_DAY, currentTime[Calendar.HOUR_OF_DAY])
                set(Calendar.MINUTE, currentTime[Calendar.MINUTE])
                set(Calendar.SECOND, currentTime[Calendar.SECOND])
            }
        }

        // now takes calendar's instant so isToday tests the chosen day; with no calendar it stays
        // the real current time.
        val now = Calendar.getInstance()
        if (calendar != null) {
            now.timeInMillis = calendar!!.timeInMillis
        }

        // Any day other than today is passed to DateUtils.updateTime with the user's work-day
        // start, or 08:00:00 when none is stored.
        if (!DateUtils.isToday(now) && calendar != null) {
            DateUtils.updateTime(calendar!!,
                Time.valueOf(preferences.userWorkDayStart ?: "08:00:00"), false)
        }

        // With a scheduling in the extras, its dates are replaced only when the parking-from-desk
        // flag is explicitly false; otherwise the passed dates stay. Without one, both dates take
        // calendar.
        hasBookingConflict?.let {
            if (isParkingFromDesk == false) {
                scheduling.startDate = calendar
                scheduling.endDate = calendar?.clone() as Calendar
            }
        } ?: run {
            // End is a clone, so changing one date later leaves the other as it is.
            scheduling.startDate = calendar
            scheduling.endDate = calendar?.clone() as Calendar
        }

        // The current user is added as the host, ahead of any passed attendees
        val host = SchedulingAttendee().apply {
            this.userId = preferences.userId
            this.userPictureUrl = preferences.userPictureUrl
            this.name = preferences.userName
            this.email = preferences.userEmail
            this.host = true
            this.response = 1
            this.resource = false
        }

        // This replaces the earlier assignment; passed attendees keep their order and are not
        // checked against the host.
        scheduling.attendees = arrayListOf(host)
        if (attendees.isNotEmpty()) {
            attendees.forEach { attendee -> scheduling.attendees?.add(attendee) }
        }
    }

    /**
     * Looks among the nav host's child fragments for the first BookingWizard1Fragment and has it
     * refresh its buttons; nothing happens when none is attached.
     */
    override fun activeButtons() {
        supportFragmentManager.findFragmentById(R.id.fragment_container)?.childFragmentManager
            ?.fragments?.firstOrNull { it is BookingWizard1Fragment }?.let {
            val fragment = it as BookingWizard1Fragment
            fragment.activeButtons()
        }
    }

    companion object {
        /**
         * Public keys are intent extras the launcher may set; the private ones name saved-state
         * entries.
         */
        const val KeyTypeId = "KEY_BASE_TYPE"

        const val KEY_IS_PARKING_FROM_DESK = "KEY_IS_PARKING_FROM_DESK"

        private const val KEY_SPACES = "spaces"
        private const val KEY_USE_MAP = "useMap"
        private const val KEY_STEP = "step"
        private const val KEY_HAS_MAP = "hasMap"
    }
}
