/*
 * Shows a form for reporting a problem with the Space passed in the intent: it fills in the
 * space's name and type, then builds checkboxes in one layout, asset boxes first (only for some
 * base types) and then one per amenity. The boxes are rebuilt on every create, so
 * onSaveInstanceState saves the checked tags and the draw methods re-check them. On the report
 * button, createEntity reads the checked boxes, ORs the asset tags into one flag and gathers the
 * amenity tags into an array. attemptReport requires at least one selection, then report hands the
 * issue to the view model and shows progress until its callback.
 */
package com.daltavo.skedway.ui.features.issue

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.content.ContextCompat
import com.daltavo.skedway.R
import com.daltavo.skedway.app.extension.toast
import com.daltavo.skedway.model.NewSpaceViewModel
import com.daltavo.skedway.model.entity.Space
import com.daltavo.skedway.model.entity.SpaceAmenity
import com.daltavo.skedway.model.entity.SpaceIssue
import com.daltavo.skedway.utils.AnalyticsDelegate
import com.daltavo.skedway.utils.AndroidUtils

class SpaceIssueReportNewActivity : AppCompatActivity() {

    private lateinit var toolbar: ComposeView
    private lateinit var formLayout: View
    private lateinit var progressBar: View
    private lateinit var amenitiesLabel: TextView
    /**
     * Set only from the EXTRA_SPACE intent extra; the intent must carry it, since onCreate reads
     * space.name right after.
     */
    private lateinit var space: Space
    /**
     * Holds both asset and amenity checkboxes, and onSaveInstanceState and createEntity cast every
     * child to CheckBox, so only CheckBoxes may be added here.
     */
    private lateinit var amenitiesLayout: ViewGroup
    private lateinit var descriptionEdit: TextView
    /**
     * Created lazily on first access, which happens only when a report is sent.
     */
    private val viewModel: NewSpaceViewModel by lazy(
        LazyThreadSafetyMode.SYNCHRONIZED,
        SpaceIssueReportNewActivitySpecialInlinedViewModelDefaultClosure(this, null, null)
    )



    /**
     * The suppression covers setting window.statusBarColor below.
     */
    @Suppress("DEPRECATION")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_issue_report_new)
        AnalyticsDelegate.getInstance(this)
        window?.statusBarColor = ContextCompat.getColor(this, R.color.color_mint_cool)

        // If the extra is missing, space stays uninitialized and the access to space.name below
        // throws.
        intent.getParcelableExtra<Space>(EXTRA_SPACE)?.apply {
            space = this
        }
        toolbar = findViewById(R.id.report_toolbar_compose_view)
        setupToolbar()

        formLayout = findViewById(R.id.form_layout)
        progressBar = findViewById(R.id.progress_bar)
        amenitiesLabel = findViewById(R.id.amenities_label)
        amenitiesLayout = findViewById(R.id.amenities_layout)
        descriptionEdit = findViewById(R.id.description_edit)
        findViewById<TextView>(R.id.space_name).run {
            text = space.name
        }
        findViewById<TextView>(R.id.space_type).run {
            text = space.typeName
        }
        findViewById<View>(R.id.report_button).run {
            setOnClickListener {
                attemptReport()
            }
        }
        // Asset boxes are added before amenity boxes, so they appear first in the layout; both
        // re-check boxes from the saved id lists when savedInstanceState is not null.
        drawAssetCheckboxes(savedInstanceState)
        drawAmenityCheckboxes(space.amenities, savedInstanceState)
        savedInstanceState?.apply {
            descriptionEdit.text = getCharSequence(KEY_DESCRIPTION)
        }
    }

    @Suppress("DEPRECATION", "OVERRIDE_DEPRECATION")
    override fun attachBaseContext(newBase: Context?) {
        // Copies the incoming configuration with fontScale pinned to 1.0, so the system font size
        // setting does not scale text here; it is applied before super.attachBaseContext, before
        // any resources are loaded.
        val override = Configuration(newBase?.resources?.configuration)
        override.fontScale = 1.0f
        applyOverrideConfiguration(override)
        super.attachBaseContext(newBase)
    }



    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The toolbar's up/home action closes the screen with a cancelled result and reports
            // nothing.
            android.R.id.home -> {
                setResult(RESULT_CANCELED)
                finish()
                true
            }
            else -> false
        }
    }

    private fun setupToolbar() {
        toolbar.apply {
            // Keeps the Compose toolbar alive until the view tree's lifecycle is destroyed, then
            // disposes the composition.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                MaterialTheme { SpaceIssueReportNewActivitySetupToolbarClosure1x1x1(this@SpaceIssueReportNewActivity)() }
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putCharSequence(KEY_DESCRIPTION, descriptionEdit.text)

        //amenities/assets
        val checkChildrenTotal = amenitiesLayout.childCount
        // Checked boxes are split by view id: the three asset ids go to assetIds and every other
        // box goes to amenityIds. Assets are saved as their separate tags (1, 2, 4), not as the
        // combined flag, because drawAssetCheckboxes restores them by tag.
        val assetIds = ArrayList<Int>(3)
        val amenityIds = ArrayList<Int>()
        for (i in 0 until checkChildrenTotal) {
            val checkbox = amenitiesLayout.getChildAt(i) as CheckBox
            if (checkbox.isChecked) {
                if (checkbox.getId() ==  R.id.checkbox_asset_lighting
                    || checkbox.getId() == R.id.checkbox_asset_furniture
                    || checkbox.getId() == R.id.checkbox_asset_air_conditioning) {
                    assetIds.add(checkbox.tag as Int)
                } else {
                    amenityIds.add(checkbox.tag as Int)
                }
            }
        }

        // Empty lists are not stored, so on restore the key is missing, getIntegerArrayList gives
        // null and no box is re-checked.
        if (assetIds.isNotEmpty()) {
            outState.putIntegerArrayList(KEY_ASSET_IDS, assetIds)
        }

        if (amenityIds.isNotEmpty()) {
            outState.putIntegerArrayList(KEY_AMENITY_IDS, amenityIds)
        }
    }

    /**
     * Attempt issue report.
     */
    private fun attemptReport() {
        val issue = createEntity()
        amenitiesLabel.run {
            error = null
        }
        // amenityIds is null exactly when no amenity is checked, and asset is 0 exactly when no
        // asset is checked, so the error shows only when nothing at all is selected; the
        // description is not required.
        if (issue.amenityIds == null && issue.asset == 0) {
            amenitiesLabel.run {
                error = getString(R.string.error_amenity_required)
                requestFocus()
            }
        } else {
            AndroidUtils.hideSoftKeyboard(descriptionEdit)
            report(issue)
        }
    }

    /**
     * Example: lighting (tag 1) and air conditioning (tag 4) checked along with amenities whose
     * ids are 7 and 9 gives asset = 1 or 4 = 5 and amenityIds = [7, 9]; with no amenity checked,
     * amenityIds is null rather than an empty array.
     */
    private fun createEntity(): SpaceIssue {
        //(bitwise) assets and (array) amenities
        val checkChildrenTotal = amenitiesLayout.childCount
        val assetIds = ArrayList<Int>(3)
        val amenityIds = ArrayList<Int>()
        for (i in 0 until checkChildrenTotal) {
            val checkbox = amenitiesLayout.getChildAt(i) as CheckBox
            if (checkbox.isChecked) {
                if (checkbox.getId() ==  R.id.checkbox_asset_lighting
                    || checkbox.getId() == R.id.checkbox_asset_furniture
                    || checkbox.getId() == R.id.checkbox_asset_air_conditioning) {
                    assetIds.add(checkbox.tag as Int)
                } else {
                    amenityIds.add(checkbox.tag as Int)
                }
            }
        }

        return SpaceIssue().apply {
            spaceId = space.id
            asset = decodeBitwiseList(assetIds)
            this.amenityIds = if (amenityIds.isEmpty()) null else amenityIds.toIntArray()
            description = descriptionEdit.text.toString()
        }
    }

    /**
     * ORs every value into one int, e.g. [1, 2, 4] gives 7; a duplicate value changes nothing, and
     * null or empty gives 0.
     */
    private fun decodeBitwiseList(list: Collection<Int>?): Int {
        return if (list == null || list.isEmpty()) {
            0
        } else list.fold(0) { flags, flag -> flags or flag }
    }

    /**
     * Amenity boxes get no view id, so the id checks in createEntity and onSaveInstanceState put
     * them in the amenity group; their tag is the amenity id. A null amenities list draws nothing.
     */
    private fun drawAmenityCheckboxes(amenities: List<SpaceAmenity>?, savedInstanceState: Bundle?) {
        val amenityIds = savedInstanceState?.getIntegerArrayList(KEY_AMENITY_IDS)
        val padding = resources.getDimension(R.dimen.margin_mini).toInt()
        if (amenities != null) {
            for (amenity in amenities) {
                val checkbox = CheckBox(this).apply {
                    setPadding(0, padding, 0, padding)
                    tag = amenity.amenityId
                    text = amenity.amenityName
                }
                amenitiesLayout.addView(checkbox)
                if (amenityIds != null) {
                    if (amenityIds.contains(amenity.amenityId)) {
                        checkbox.isChecked = true
                    }
                }
            }
        }
    }

    /**
     * Tags 1, 2 and 4 are separate bits, so decodeBitwiseList can OR them together without losing
     * any of them.
     */
    private fun drawAssetCheckboxes(savedInstanceState: Bundle?) {
        // asset checkboxes are only shown for base types 1 and 2
        when (space.baseType) {
            1, 2 -> {}
            else -> return
        }

        val padding = resources.getDimension(R.dimen.margin_mini).toInt()
        val checkLighting = CheckBox(this).apply {
            id = R.id.checkbox_asset_lighting
            tag = 1
            setText(R.string.Lighting)
            setPadding(0, padding, 0, padding)
        }
        val checkFurniture = CheckBox(this).apply {
            id = R.id.checkbox_asset_furniture
            tag = 2
            setText(R.string.Furniture)
            setPadding(0, padding, 0, padding)
        }
        val checkAirConditioning = CheckBox(this).apply {
            id = R.id.checkbox_asset_air_conditioning
            tag = 4
            setText(R.string.Air_conditioning)
            setPadding(0, padding, 0, padding)
        }
        // The display order (lighting, air conditioning, furniture) differs from the tag order;
        // restoring works by tag, so this order doesn't affect it.
        amenitiesLayout.apply {
            addView(checkLighting)
            addView(checkAirConditioning)
            addView(checkFurniture)
        }

        // Each asset box is set from whether its own tag is in the saved list.
        val list = savedInstanceState?.getIntegerArrayList(KEY_ASSET_IDS)
        if (list != null) {
            checkLighting.isChecked = list.contains(1)
            checkFurniture.isChecked = list.contains(2)
            checkAirConditioning.isChecked = list.contains(4)
        }
    }

    /**
     * Send report.
     */
    private fun report(spaceIssue: SpaceIssue) {
        // The form is hidden while the view model works; the callback shows it again whatever the
        // outcome.
        showProgress(true)
        // On success the screen closes with a toast; on failure a generic error goes on the
        // amenities label and the user can try again.
        viewModel.report(spaceIssue) { success ->
            showProgress(false)
            if (success) {
                toast(getString(R.string.success_issue_report))
                finish()
            } else {
                amenitiesLabel.run {
                    error = getString(R.string.error_unknow)
                    requestFocus()
                }
            }
        }
    }

    /**
     * Shows the progress UI and hides the form.
     */
    private fun showProgress(show: Boolean) {
        // Visibility is set right away and again in each listener once the alpha animation ends,
        // so both views finish in the state that matches show.
        val shortAnimTime = resources.getInteger(android.R.integer.config_shortAnimTime)

        formLayout.run {
            visibility = if (show) View.GONE else View.VISIBLE
            animate().setDuration(shortAnimTime.toLong()).alpha(
                (if (show) 0 else 1).toFloat()
            ).setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    visibility = if (show) View.GONE else View.VISIBLE
                }
            })
        }

        progressBar.run {
            visibility = if (show) View.VISIBLE else View.GONE
            animate().setDuration(shortAnimTime.toLong())
                .alpha((if (show) 1 else 0).toFloat())
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        visibility = if (show) View.VISIBLE else View.GONE
                    }
                })
        }
    }

    companion object {

        /**
         * Keys for the description and the checked asset and amenity tags that onSaveInstanceState
         * writes and onCreate reads back.
         */
        private const val KEY_DESCRIPTION = "description"
        private const val KEY_ASSET_IDS = "assetIds"
        private const val KEY_AMENITY_IDS = "amenityIds"

        /**
         * The [Space] to report.
         */
        const val EXTRA_SPACE = "com.daltavo.skedway.EXTRA_SPACE"
    }
}
