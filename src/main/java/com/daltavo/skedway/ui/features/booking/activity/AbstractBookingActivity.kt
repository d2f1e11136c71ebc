/*
 * Provides a base activity for booking forms that keeps the user's entries in one shared
 * Scheduling object and draws parts of it into views. Subclasses supply the form and implement
 * moveDataToScheduling, which is called before state is saved and before the scheduling is
 * prepared for upload. The open* methods show dialogs whose listeners write the chosen value back
 * into scheduling and then redraw the related view, so the object and the screen stay in step.
 * prepareSchedulingToSave returns an adjusted clone for upload, and showProgress switches between
 * the form and a progress bar.
 */
package com.daltavo.skedway.ui.features.booking.activity

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.daltavo.skedway.R
import com.daltavo.skedway.content.SkedwayPreferences
import com.daltavo.skedway.model.FinishBookingItem
import com.daltavo.skedway.model.entity.Scheduling
import com.daltavo.skedway.model.entity.SchedulingAttendee
import com.daltavo.skedway.model.entity.Space
import com.daltavo.skedway.ui.features.booking.adapter.FinishBookingAdapter
import com.daltavo.skedway.ui.widget.AttendeeSearchDialog
import com.daltavo.skedway.ui.widget.CostCenterPickerDialog
import com.daltavo.skedway.ui.widget.RecurrenceConfigDialog
import com.daltavo.skedway.ui.widget.SchedulingRequestDialog
import com.daltavo.skedway.utils.AndroidUtils
import com.daltavo.skedway.utils.DateFormatter
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import java.util.ArrayList
import java.util.Calendar

/**
 * Handles common data entry fields.
 */
abstract class AbstractBookingActivity : AppCompatActivity() {

    /**
     * Bundle keys; KEY_SCHEDULING is the key under which onSaveInstanceState stores the scheduling
     * parcel.
     */
    companion object {
        @JvmStatic
        val KEY_SCHEDULING = "scheduling"
        const val KEY_DESK_MINUTES = "deskMinutes"
        const val KEY_DESK_CHIP_ID = "deskChipID"
        const val KEY_DESK_IS_CUSTOM = "deskIsCustom"
    }

    /**
     * Shared state for the whole form: dialogs and subclasses write into it, and the draw methods
     * read from it. It starts as an empty Scheduling until a subclass replaces or fills it.
     */
    var scheduling: Scheduling = Scheduling()
    /**
     * Both views are lateinit and must be assigned by the subclass before showProgress runs,
     * otherwise access throws UninitializedPropertyAccessException.
     */
    protected lateinit var progressBar: View
    protected lateinit var formLayout: View
    

    // on menu item selected
    override fun onOptionsItemSelected(item:MenuItem): Boolean {


        // The toolbar up button cancels the booking: the caller receives RESULT_CANCELED and the
        // activity closes. Any other item is reported as not handled.
        if (item.itemId == android.R.id.home) {
            setResult(Activity.RESULT_CANCELED)
            finish()
            return true
            }
        return false
        }
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Pending form values are pulled into scheduling first, so the parcel written below holds
        // what the user typed, not only what dialogs set.
        moveDataToScheduling()
        outState.putParcelable(KEY_SCHEDULING, scheduling)
    }

    /**
     * Move data filled by the user into the scheduling object associate to this Activity.
     */
    abstract fun moveDataToScheduling()

    /**
     * Draw a list of attendees. For each attendee, an attendee chip is added
     * to the given [attendeeGroup] chip group, and the chip label is defined
     * from the user's name or email.
     */
    fun drawAttendeeList(attendeesText: TextView, attendeeGroup: ChipGroup) {
        // Avatars are cropped to a circle, and the same placeholder drawable is shown while
        // loading and when loading fails.
        val avatarRequestOptions = RequestOptions.circleCropTransform()
                .placeholder(R.drawable.user_placeholder_circle)
                .error(R.drawable.user_placeholder_circle)
        val inflater = LayoutInflater.from(this)
        // Clearing first makes the method safe to call repeatedly without duplicating chips, as
        // the attendee dialog does after each change.
        attendeeGroup.removeAllViews()
        scheduling.attendees?.forEach { attendee ->
            val chip: Chip = inflater.inflate(
                    R.layout.item_chip_attendee,
                    attendeeGroup,
                    false
            ) as Chip
            chip.isCloseIconVisible = false
            // The label falls back to the email when the name is null or empty.
            chip.text =
                if (attendee.name.isNullOrEmpty()) attendee.email
                else attendee.name
            // The attendee itself is kept in the tag so a chip can be mapped back to its data.
            chip.tag = attendee
            // A CustomViewTarget is needed because the image goes into the chip's icon rather than
            // an ImageView. Each callback only swaps chipIcon.
            Glide.with(this)
                    .load(attendee.userPictureUrl)
                    .apply(avatarRequestOptions)
                    .into(object : CustomViewTarget<Chip, Drawable>(chip) {
                        override fun onLoadFailed(errorDrawable: Drawable?) {
                            chip.chipIcon = errorDrawable
                        }

                        override fun onResourceCleared(placeholder: Drawable?) {
                            chip.chipIcon = placeholder
                        }

                        override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                            chip.chipIcon = resource
                        }
                    })
            attendeeGroup.addView(chip)
        }
        // The prompt hint shows only when no chip was added, for example when attendees is null or
        // empty.
        if (attendeeGroup.childCount > 0) attendeesText.hint = null
        else attendeesText.setHint(R.string.prompt_invite_attendees)
    }

    /**
     * Draw the scheduling's date and time.
     */
    fun drawDateTime(dateTimeText: TextView) {
        // Both dates are required. The text is the formatted date, a newline, then the start and
        // end hours joined by "  -  ". If either date is missing, the text and its line spacing
        // are reset.
        if (scheduling.startDate != null && scheduling.endDate != null) {
            val startDate: Calendar = scheduling.startDate ?: return
            val endDate: Calendar = scheduling.endDate ?: return
            val context = this
            val dateFormat = DateFormatter.getInstance(context, DateFormatter.Format.DATE)
            val hourFormat = DateFormatter.getInstance(context, DateFormatter.Format.HOUR)
            val dateTimeStr = (
                dateFormat.format(startDate)
                    .plus('\n')
                    .plus(hourFormat.format(startDate))
                    .plus("  -  ")
                    .plus(hourFormat.format(endDate))
                )
            // A line spacing multiplier of 1.2 separates the date line from the hour line, and the
            // else branch restores it to 1.0.
            dateTimeText.setLineSpacing(0F, 1.2F)
            dateTimeText.text = dateTimeStr
        }
        else {
            dateTimeText.setLineSpacing(0F, 1F)
            dateTimeText.text = null
        }
    }

    /**
     * Draw a list of the chosen spaces. For each space, a space chip is added to
     * the given [spaceGroup] chip group, and the chip label is defined
     * from the space name.
     */
    protected open fun drawSpaceList(spaceText: TextView, spaceGroup: ChipGroup) {
        // This follows drawAttendeeList without avatars. It is open so subclasses may draw spaces
        // differently.
        spaceGroup.removeAllViews()
        val inflater = LayoutInflater.from(this)
        scheduling.spaces?.forEach { attendee ->
            val chip: Chip = inflater.inflate(
                R.layout.item_chip_space,
                spaceGroup,
                false
            ) as Chip
            chip.isCloseIconVisible = false
            chip.text = attendee.name
            chip.tag = attendee
            spaceGroup.addView(chip)
        }
        if (spaceGroup.childCount > 0) spaceText.hint = null else spaceText.setHint(R.string.prompt_add_spaces)
    }

    /**
     * Open the [AttendeeSearchDialog] for the user to pick attendee(s).
     * @param[spaces] Optional. Collection of the previously picked spaces. Defaults to null.
     * @param[capacityText] Optional. Text displayed as "attendees capacity/spaces capacity".
     */
    fun openAttendeeSearch(view: TextView, group: ChipGroup,
                           spaces: Collection<SchedulingAttendee>? = null, capacityText: TextView? = null) {
        // Capacity sums each space's spaceCapacity, counting null as 0, and names are joined with
        // ", ". For example, spaces A (capacity 8) and B (null) give capacity 8 and "A, B".
        var capacity = 0
        val spaceName = StringBuilder()
        spaces?.forEach {space ->
            capacity += space.spaceCapacity ?: 0
            space.name?.let { name ->
                if (spaceName.isNotEmpty())
                    spaceName.append(", ")
                spaceName.append(name)
            }
        }

        AttendeeSearchDialog().apply {
            setArguments(scheduling.attendees, capacity, spaceName.toString())
            setPivotView(view)
            // When the dialog finishes, the returned list replaces scheduling.attendees and the
            // chips are redrawn from it.
            setOnDoneListener {
                scheduling.attendees = it
                drawAttendeeList(view, group)
                capacityText?.let { target ->
                    var people = 0
                    it.forEach {attendee ->
                        if (attendee.spaceId == null) // filter out spaces
                            people++
                    }
                    styleCapacityText(target, capacity, people, spaceName.toString())
                }
            }
        }.show(supportFragmentManager, "attendeeSearchDialog")
    }

    /**
     * Open the [CostCenterPickerDialog].
     */
    fun openCostCenterSearch(view: TextView) {
        // Only the code of the chosen option is kept, both in scheduling and as the view's text.
        CostCenterPickerDialog()
            .apply {
                setPivotView(view)
                setOnCostCenterSetListener { option ->
                    scheduling.costCenter = option.code
                    view.text = option.code
                }
            }.show(supportFragmentManager, "costCenterPickerDialog")
    }

    /**
     * Open [RecurrenceConfigDialog].
     */
    fun openRecurrenceOptions(view: TextView) {
        RecurrenceConfigDialog()
            .apply {
                // The dialog is seeded with the current rule and the end date in milliseconds, or
                // with the current time when no end date is set.
                setArguments(scheduling.rrule, scheduling.endDate?.timeInMillis ?: System.currentTimeMillis())
                setPivotView(view)
                setOnRecurrenceSetListener {
                    scheduling.rrule = it
                    // The label is rebuilt from scheduling rather than from the dialog result, so
                    // it reflects the rule as stored.
                    view.text = scheduling.getRecurrencePhrase(view.context)
                }
            }.show(supportFragmentManager, "recurrenceConfigDialog")
    }

    override fun attachBaseContext(newBase: Context?) {
        // overriding font size
        val override = Configuration(newBase?.resources?.configuration)
        override.fontScale = 1F
        applyOverrideConfiguration(override)
        super.attachBaseContext(newBase)
    }

    /**
     * Opens [SchedulingRequestDialog] to get the user's request details
     * for approval of the scheduling.
     */
    fun openRequestDialog(view: TextView, spaces: java.util.ArrayList<Space>) {
        // The picked spaces go to the dialog's constructor, and the current request seeds it. When
        // a request is set, it is stored and its phrase is shown in view.
        SchedulingRequestDialog(spaces)
            .apply {
                setArguments(scheduling.request)
                setPivotView(view)
                setOnRequestSetListener {
                    scheduling.request = it
                    view.text = scheduling.request?.getPhrase(this@AbstractBookingActivity)
                }
            }.show(supportFragmentManager, "schedulingRequestDialog")
    }

    /**
     * This works like openRequestDialog but for a list screen. The phrase is written into the
     * element at index 9, so the list must hold at least ten items, and the adapter is then
     * refreshed. No pivot view is set here.
     */
    fun openNewRequestDialog(item: java.util.ArrayList<FinishBookingItem>,
                             adapter: FinishBookingAdapter,
                             spaces: java.util.ArrayList<Space>) {
        SchedulingRequestDialog(spaces)
            .apply {
                setArguments(scheduling.request)
                setOnRequestSetListener {
                    scheduling.request = it
                    item[9].subtitle = scheduling.request?.getPhrase(this@AbstractBookingActivity)
                    adapter.notifyDataSetChanged()
                }
            }.show(supportFragmentManager, "newSchedulingRequestDialog")
    }

    /**
     * Returns a clone of the scheduling object associated with this activity
     * after making sure it is ready to be uploaded.
     * If there is a description, replaces the new lines (\n) by HTML breaks (<br>).
     * If there is a not-null recurrence configuration, moves the recurrence
     * information into the end time.
     * If no attendee is the scheduling host, adds the logged user as host.
     */
    fun prepareSchedulingToSave(): Scheduling {
        // Subclass form values are flushed first so the clone below includes them.
        moveDataToScheduling()
        val context = this
        val prefs = SkedwayPreferences.getInstance(context)
        // All adjustments below are made on the object returned by clone(), and that object is
        // what gets returned.
        return (scheduling.clone() as Scheduling).apply {
            // subject cannot be null or empty
            if (subject.isNullOrEmpty())
                // An empty subject is replaced by the logged user's name from preferences. A
                // details text such as "a\nb" is sent as "a<br>b".
                subject = prefs.userName
            // description cannot have line breaks
            details = details?.replace("\n", "<br>")
            // if there's a recurrence configuration, place the recurrence code
            // into the end calendar
            if (!rrule.isNullOrEmpty())
                moveRecurrenceToEndTime()
            // isHostSet ends true if at least one attendee has host set.
            var isHostSet = false
            attendees?.forEach { attendee ->
                if (attendee.host) {
                    isHostSet = true
                    return@forEach
                }
            }
            if (!isHostSet) {
                // If attendees is null, a new list with capacity 1 is created and assigned to the
                // clone, so the host entry can be added in either case.
                val hostList = attendees ?: ArrayList<SchedulingAttendee>(1).also { attendees = it }
                // The logged user from preferences becomes the host, with response = 1 and
                // resource = false.
                hostList.add(SchedulingAttendee().apply {
                    userId = prefs.userId
                    name = prefs.userName
                    email = prefs.userEmail
                    host = true
                    response = 1
                    resource = false
                })
            }
        }
    }

    /**
     * Colors the background of [TextView] and shows the used capacity.
     */
    fun styleCapacityText(textView: TextView, capacity: Int, used: Int,
                          spaceName: String) {
        // Nothing is styled when capacity is below 1, for example when no picked space has a
        // capacity. The view then keeps its current text and background.
        if (capacity < 1) return

        val context = textView.context
        // Text and background are chosen by comparing used with capacity. With capacity 6, used 0
        // shows the added-attendees label on the surface color, 4 uses the free color, 6 the full
        // color, and 7 the exceeded text with the over color.
        val (text, color) = when {
            used == 0 -> {
                Pair(
                        getString(R.string.Added_attendees),
                        AndroidUtils.getStyledAttrColor(context, R.attr.colorSurface))
            }
            used < capacity -> {
                // Used x free
                Pair(
                        getString(R.string.capacity_used_total, used.toString(), capacity.toString()),
                        ContextCompat.getColor(context, R.color.colorCapacityFree))
            }
            used == capacity -> {
                // Fully used capacity
                Pair(
                        getString(R.string.capacity_used_total, used.toString(), capacity.toString()),
                        ContextCompat.getColor(context, R.color.colorCapacityFull))
            }
            else -> {
                // Overused capacity
                Pair(
                        getString(R.string.capacity_used_total_exceeded, used.toString(), capacity.toString()),
                        ContextCompat.getColor(context, R.color.colorCapacityOver))
            }
        }
        textView.setBackgroundColor(color)
        textView.text = text
    }

    /**
     * Show the form to the user or a progress bar.
     */
    protected fun showProgress(show: Boolean) {
        // System short animation duration
        val shortAnimTime = resources.getInteger(android.R.integer.config_shortAnimTime)
        // The form's visibility is set at once, and it is set again in onAnimationEnd when its
        // alpha animation finishes.
        formLayout.run {
            visibility = if (show) View.GONE else View.VISIBLE
            animate()
                .setDuration(shortAnimTime.toLong())
                .alpha((if (show) 0 else 1).toFloat())
                .setListener(object: AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        formLayout.visibility = if (show) View.GONE else View.VISIBLE
                    }
                })
        }
        // The progress bar mirrors the form, with the opposite visibility and target alpha over
        // the same system short duration.
        progressBar.run {
            visibility = if (show) View.VISIBLE else View.GONE
            animate()
                .setDuration(shortAnimTime.toLong())
                .alpha((if (show) 1 else 0) .toFloat())
                .setListener(object: AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        progressBar.visibility = if (show) View.VISIBLE else View.GONE
                    }
                })
        }
    }

}
