/*
 * Shows the check-in screen for one scheduling passed in the launching intent, with one tab for
 * each check-in method enabled in the saved preferences. onCreate reads the scheduling, the
 * coordinates and the current user. buildCheckInMethods then fills the parallel titles and methods
 * lists, which the inner PagerAdapter turns into pass or camera fragments. Leaving through the
 * home button or the error layout finishes with RESULT_CANCELED, while a background check-in
 * broadcast handled by CheckInReceiver finishes with RESULT_OK.
 */
package com.daltavo.skedway.ui.features.checkin

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Rect
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager

import com.daltavo.skedway.R
import com.daltavo.skedway.content.SkedwayPreferences
import com.daltavo.skedway.model.entity.Scheduling
import com.daltavo.skedway.utils.AnalyticsDelegate
import com.daltavo.skedway.view.ButtonProgressDrawable
import com.daltavo.skedway.view.ErrorLayoutHelper
import com.google.android.material.tabs.TabLayout

import java.util.ArrayList

class CheckInActivity : AppCompatActivity() {
    private lateinit var beaconLayout: ViewGroup
    private var checkInReceiver: CheckInReceiver? = null
    private lateinit var errorLayout: ViewGroup
    private var latitude: String? = null
    private var longitude: String? = null

    /**
     * titles and methods stay index-aligned: the tab at position i shows titles[i] and builds its
     * fragment from methods[i], so both lists must always be changed together at the same index.
     */
    private val titles = ArrayList<String>(2)
    private val methods = ArrayList<Int>(2)
    /**
     * Stays -1 when the intent carries no scheduling; attendeeId becomes null when getAttendee
     * finds no attendee for the current user.
     */
    private var schedulingId: Int? = -1
    private var attendeeId: Int? = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_check_in)
        AnalyticsDelegate.getInstance(this)

        setSupportActionBar(findViewById<View>(R.id.toolbar) as Toolbar)
        supportActionBar?.run {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
            setHomeAsUpIndicator(R.drawable.ic_arrow_back_black_24dp)
        }

        errorLayout = findViewById(R.id.error_layout)
        beaconLayout = findViewById(R.id.beacon_layout)

        SkedwayPreferences.getInstance(this).run {
            val userId = userId

            val scheduling = intent.getParcelableExtra<Scheduling>(EXTRA_SCHEDULING)

            latitude = intent.getStringExtra(EXTRA_LATITUDE)
            longitude = intent.getStringExtra(EXTRA_LONGITUDE)

            // Without a scheduling extra, buildCheckInMethods never runs, so no adapter is set on
            // the pager and the beacon layout keeps its inflated visibility.
            scheduling?.let { scheduling ->
                schedulingId = scheduling.id

                attendeeId = scheduling.getAttendee(userId)?.id
                buildCheckInMethods(this, scheduling)
            }
        }

    }

    /**
     * Fixing fontScale at 1.0 makes the layouts ignore the system font size setting; the override
     * is applied before the base context is attached, ahead of any resource use.
     */
    override fun attachBaseContext(newBase: Context?) {
        val configuration = Configuration(newBase?.resources?.configuration)
        configuration.fontScale = 1.0f
        applyOverrideConfiguration(configuration)

        super.attachBaseContext(newBase)
    }

    override fun onDestroy() {
        super.onDestroy()

        checkInReceiver?.let {
            try {
                unregisterReceiver(checkInReceiver)
            } catch (ex: IllegalArgumentException) {
                // Ignored: the receiver may not be registered
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                setResult(Activity.RESULT_CANCELED)
                finish()
                return true
            }
        }

        return false
    }

    /**
     * Reads the check-in bit mask and adds a tab for each enabled method. For 0x3 the tabs are
     * Pass then Camera; for 0x403 Camera is inserted at index 0, giving Camera then Pass; for 0x1
     * only Camera is added and the tab strip is hidden.
     */
    private fun buildCheckInMethods(skedwayPreferences: SkedwayPreferences,
                                    scheduling: Scheduling) {
        val checkInMethods = skedwayPreferences.checkInMethod

        val checkInMethodPass = 0x2
        if (checkInMethods and checkInMethodPass > 0x0) {
            titles.add(getString(R.string.Pass))
            methods.add(checkInMethodPass) // 0x2
        }

        val checkInMethodCamera = 0x1
        if (checkInMethods and checkInMethodCamera > 0x0) {
            // Flag 0x400 puts the camera tab first
            if (checkInMethods and 0x400 > 0x0) {
                titles.add(0, getString(R.string.Camera))
                methods.add(0, checkInMethodCamera) // 0x1
            } else {
                titles.add(getString(R.string.Camera))
                methods.add(checkInMethodCamera) // 0x1
            }
        }

        // With no enabled method, both the pager and the tab strip are hidden, so the screen
        // offers nothing to choose.
        if (methods.size > 0) {
            findViewById<ViewPager>(R.id.view_pager).also {
                it.adapter = PagerAdapter(supportFragmentManager)

                findViewById<TabLayout>(R.id.tab_layout).also { tabLayout ->
                    tabLayout.setupWithViewPager(it)

                    if (methods.size == 1) {
                        tabLayout.visibility = View.GONE
                    }
                }
            }
        } else {
            findViewById<ViewPager>(R.id.view_pager).visibility = View.GONE
            findViewById<TabLayout>(R.id.tab_layout).visibility = View.GONE
        }

        // The beacon layout is hidden whichever branch ran above.
        beaconLayout.visibility = View.GONE
    }

    /**
     * Places a progress drawable at the start of the beacon text, sized from btn_progress_size and
     * started through start() before it is attached.
     */
    private fun prepareBeaconLayout() {
        val size = resources.getDimension(R.dimen.btn_progress_size).toInt()
        val progressDrawable = ButtonProgressDrawable(beaconLayout.context).apply {
            bounds = Rect(0, 0, size, size)
            start()
        }

        beaconLayout.findViewById<TextView>(R.id.beacon_text)
            .setCompoundDrawablesRelative(progressDrawable, null, null, null)
    }

    /**
     * Shows the error layout with the given message and a close button that finishes with
     * RESULT_CANCELED, the same result the home button gives.
     */
    private fun showErrorMessage(errorMessage: String) {
        ErrorLayoutHelper.getInstance(errorLayout).run {
            setErrorIcon(R.drawable.ic_error_outline_black_48dp)
            setErrorMessage(errorMessage)
            setButtonAction(getString(R.string.action_close)) {
                setResult(Activity.RESULT_CANCELED)
                finish()
            }

            show()
        }
    }

    /**
     * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT resumes only the page on screen; neighbouring pages
     * stay at most started.
     */
    private inner class PagerAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(fm,
            FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

        override fun getCount(): Int {
            return titles.size
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return titles[position]
        }

        override fun getItem(position: Int): Fragment {
            // Any value other than 0x2 yields the camera fragment, which receives the coordinates
            // instead of the attendee id.
            return when (methods[position]) {
                0x2 -> { // PASS
                    CheckInPassFragment.newInstance(schedulingId, attendeeId)
                }
                else -> {
                    CheckInCameraFragment.newInstance(schedulingId, latitude, longitude)
                }
            }
        }

    }

    private inner class CheckInReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Broadcasts with any other action are ignored and leave the activity open.
            if (intent.action == "com.daltavo.skedway.ACTION_BACKGROUND_CHECK_IN") {
                setResult(Activity.RESULT_OK)
                finish()
            }
        }
    }

    companion object {
        const val EXTRA_SCHEDULING = "com.daltavo.skedway.EXTRA_SCHEDULING"
        const val EXTRA_LATITUDE = "com.daltavo.skedway.EXTRA_LATITUDE"
        const val EXTRA_LONGITUDE = "com.daltavo.skedway.EXTRA_LONGITUDE"
    }
}
