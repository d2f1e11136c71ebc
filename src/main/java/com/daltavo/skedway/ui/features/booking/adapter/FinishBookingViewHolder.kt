/*
 * Binds one row of the booking summary, and the row's role comes from its adapter position rather
 * than from the item. The position constants decide which icon view is shown, which SkType flag
 * controls the container, and which callback receives a click, a text change or a switch toggle.
 * bind first sets visibility and texts from the item flags. It then installs listeners that read
 * bindingAdapterPosition again when the user acts, forward the value to the adapter's callbacks
 * and log an analytics event.
 */
package com.daltavo.skedway.ui.features.booking.adapter

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.recyclerview.widget.RecyclerView
import com.daltavo.skedway.R
import com.daltavo.skedway.app.extension.changeIconColorBy
import com.daltavo.skedway.app.extension.convertSvgToPainter
import com.daltavo.skedway.app.extension.gone
import com.daltavo.skedway.app.extension.show
import com.daltavo.skedway.base.AnalyticsText
import com.daltavo.skedway.databinding.ItemFinishBookingBinding
import com.daltavo.skedway.model.FinishBookingItem
import com.daltavo.skedway.model.entity.SkType
import com.daltavo.skedway.utils.Analytics

class FinishBookingViewHolder(
    itemView: ItemFinishBookingBinding,
    private val callbackMap: (String) -> Unit,
    private val callbackSubject: (String) -> Unit,
    private val callbackDetails: (String) -> Unit,
    private val callbackPrivacy: (Boolean) -> Unit,
    private val callbackLink: (Boolean) -> Unit,
    private val callbackAmenities: () -> Unit,
) : RecyclerView.ViewHolder(itemView.root) {
    private val container = itemView.finishBookingContainer
    private val txtTitle = itemView.finishBookingTxtTitle
    private val txtContent = itemView.finishBookingTxtContent
    private val imgIcon = itemView.finishBookingImgIcon
    private val imgIconTypeCompose = itemView.finishBookingComposeView
    private val switcher = itemView.finishBookingSwitch
    private val editContent = itemView.finishBookingEditContent

    /**
     * These counters live as long as the holder, so each insertion event is logged at most once
     * per holder, across rebinds and keystrokes alike.
     */
    private var countSubject = 0
    private var countDetails = 0

    fun bind(
        item: FinishBookingItem,
        type: SkType,
    ) {
        // These flags only turn views on. bind never hides them here, so when a flag is false the
        // view stays as it was.
        if (item.showEditText) editContent.show()
        if (item.addLink || item.enablePrivacy) switcher.show()
        if (item.isSubject) editContent.hint = itemView.context.getString(R.string.prompt_scheduling_details)

        // A null icon leaves the ImageView's current icon untouched.
        item.icon?.let { icon ->
            imgIcon.changeIconColorBy(icon)
        }

        txtTitle.text = item.title
        txtContent.text = item.subtitle

        if (item.isAmenities) {
            txtContent.isEnabled = true
        }

        // Only position 4 (TYPE) draws the SkType's SVG icon through Compose. Every other position
        // uses the plain ImageView and hides the Compose view.
        if (bindingAdapterPosition == TYPE) {
            imgIcon.gone()
            imgIconTypeCompose.show()
            setupIconType(imgIconTypeCompose, type.iconSvg)
        } else {
            imgIcon.show()
            imgIconTypeCompose.gone()
        }

        // The position picks which SkType flag decides the container. For example, position 6
        // (LINK) needs both type.allowsGuests and item.addLink, and positions 1 and 5 both use
        // allowsGuests. Positions without a case leave the container as it is.
        when (bindingAdapterPosition) {
            DETAILS, ATTENDEES -> container.show(type.allowsGuests)
            LINK -> container.show(type.allowsGuests && item.addLink)
            PRIVACY -> container.show(type.privacy)
            AMENITIES -> container.show(type.amenityRequest)
        }

        // The position is read when the click happens, not when the row is bound. At position 7
        // (ADDRESS) the subtitle goes to the map callback, and a null subtitle returns with no
        // call and no event. Position 9 opens amenities, and a click at any other position does
        // nothing.
        txtContent.setOnClickListener {
            when (bindingAdapterPosition) {
                ADDRESS -> {
                    callbackMap(item.subtitle ?: return@setOnClickListener)
                    Analytics.trackEvent(AnalyticsText.BOOKING_ADDRESS_CLICKED)
                }
                AMENITIES -> {
                    callbackAmenities()
                    Analytics.trackEvent(AnalyticsText.BOOKING_AMENITY_CLICKED)
                }
            }
        }

        editContent.addTextChangedListener(
            object : TextWatcher {
                override fun onTextChanged(
                    s: CharSequence,
                    start: Int,
                    before: Int,
                    count: Int,
                ) {
                }

                override fun beforeTextChanged(
                    s: CharSequence,
                    start: Int,
                    count: Int,
                    after: Int,
                ) {
                }

                // Position 0 is the subject. Every other position that shows the edit text is
                // treated as details, and each change sends the full current text.
                override fun afterTextChanged(text: Editable) {
                    // The subject field sits at position 0.
                    if (bindingAdapterPosition == 0) {
                        callbackSubject(editContent.text.toString())
                        if (countSubject < 1) {
                            Analytics.trackEvent(AnalyticsText.BOOKING_INSERTED_SUBJECT)
                            ++countSubject
                        }
                    } else {
                        callbackDetails(editContent.text.toString())
                        if (countDetails < 1) {
                            Analytics.trackEvent(AnalyticsText.BOOKING_INSERTED_DETAILS)
                            ++countDetails
                        }
                    }
                }
            },
        )

        // The link and privacy rows share this switch. Position 6 (LINK) goes to callbackLink and
        // every other position goes to callbackPrivacy. The activation event is logged on every
        // toggle, whether on or off.
        switcher.setOnCheckedChangeListener { _, isChecked ->
            if (bindingAdapterPosition == LINK) {
                callbackLink(isChecked)
                Analytics.trackEvent(AnalyticsText.BOOKING_LINK_ACTIVATED)
            } else {
                callbackPrivacy(isChecked)
                Analytics.trackEvent(AnalyticsText.BOOKING_PRIVACY_ACTIVATED)
            }
        }
    }

    /**
     * Renders the SVG string as a 24dp Material icon tinted with color_green_cadet, and setContent
     * replaces any earlier content on rebind. The dispose strategy keeps the composition until the
     * view tree's lifecycle is destroyed, so it survives the row being detached while scrolling.
     */
    private fun setupIconType(
        composeView: ComposeView,
        image: String,
    ) {
        composeView.apply {
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed,
            )
            setContent {
                MaterialTheme {
                    Icon(
                        painter = convertSvgToPainter(image),
                        contentDescription = null,
                        modifier = Modifier.size(24.dp),
                        tint = colorResource(id = R.color.color_green_cadet),
                    )
                }
            }
        }
    }

    /**
     * These are adapter positions, not view types or ids. Position 0, the subject, has no constant
     * and is matched as a literal 0 in the text watcher.
     */
    companion object {
        const val DETAILS = 1
        const val ATTENDEES = 5
        const val TYPE = 4
        const val ADDRESS = 7
        const val LINK = 6
        const val PRIVACY = 8
        const val AMENITIES = 9

        fun create(
            parent: ViewGroup,
            callbackMap: (String) -> Unit,
            callbackSubject: (String) -> Unit,
            callbackDetails: (String) -> Unit,
            callbackPrivacy: (Boolean) -> Unit,
            callbackLink: (Boolean) -> Unit,
            callbackAmenities: () -> Unit,
        ): FinishBookingViewHolder =
            FinishBookingViewHolder(
                ItemFinishBookingBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false,
                ),
                callbackMap,
                callbackSubject,
                callbackDetails,
                callbackPrivacy,
                callbackLink,
                callbackAmenities,
            )
    }
}
