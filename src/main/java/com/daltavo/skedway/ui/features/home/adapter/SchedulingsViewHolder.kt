/*
 * Binds one booking (NewScheduling) into a reused list row and turns taps into the callbacks
 * passed to the constructor. The adapter builds rows through create and calls bind for each
 * position. bind fills the texts and the Compose icon, then decides which action buttons show and
 * how they look, from the item's form, its check-in flags and its local dates compared with the
 * current time. Rows are reused, so bind resets the colors, visibility and listeners it changes,
 * using button styles captured from the layout when the holder is built. The private
 * MaterialButton extensions hold the color, icon and enabled rules for the form and finished
 * states.
 */
package com.daltavo.skedway.ui.features.home.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.daltavo.skedway.R
import com.daltavo.skedway.app.extension.FormatDate
import com.daltavo.skedway.app.extension.format
import com.daltavo.skedway.app.extension.gone
import com.daltavo.skedway.app.extension.show
import com.daltavo.skedway.content.SkedwayPreferences
import com.daltavo.skedway.databinding.ItemNewSchedulingBinding
import com.daltavo.skedway.model.entity.NewScheduling
import com.daltavo.skedway.utils.DateFormatter
import com.daltavo.skedway.utils.SkUtils
import com.google.android.material.button.MaterialButton
import java.util.Date

/**
 * Each callback is called only from listeners set in bind. callbackCheckIn gets false for a
 * check-in tap and true for a check-out tap.
 */
class SchedulingsViewHolder(
    private val binding: ItemNewSchedulingBinding,
    private val callback: (NewScheduling) -> Unit,
    private val callbackBoardingPass: (Int) -> Unit,
    private val callbackMapUrl: (String) -> Unit,
    private val callbackCheckIn: (scheduling: NewScheduling, canCheckOut: Boolean) -> Unit,
    private val callbackConfirm: (formCustomUrl: String) -> Unit,
    private val callbackFinish: (formCustomUrl: String) -> Unit
) :
    RecyclerView.ViewHolder(binding.root) {

    // The buttons' looks from the layout, put back on a reused row
    private val checkInBackground = binding.btnCheckIn.run { backgroundTintList?.getColorForState(drawableState, 0) }
    private val mapStroke = binding.btnMap.strokeColor
    private val mapIconTint = binding.btnMap.iconTint
    private val mapTextColors = binding.btnMap.textColors

    companion object {
        /**
         * This is the customForm.actionId value that marks a check-in form. bind uses it to flip
         * the confirm and finish button styles.
         */
        const val ACTION_CHECK_IN = 1

        fun create(
            parent: ViewGroup,
            callback: (NewScheduling) -> Unit,
            callbackBoardingPass: (Int) -> Unit,
            callbackMapUrl: (String) -> Unit,
            callbackCheckIn: (scheduling: NewScheduling, canCheckOut: Boolean) -> Unit,
            callbackConfirm: (formCustomUrl: String) -> Unit,
            callbackFinish: (formCustomUrl: String) -> Unit
        ): SchedulingsViewHolder {
            // The row is inflated with attachToRoot false, because RecyclerView attaches rows
            // itself.
            val itemBinding = ItemNewSchedulingBinding
                .inflate(LayoutInflater.from(parent.context), parent, false)
            return SchedulingsViewHolder(
                itemBinding,
                callback,
                callbackBoardingPass,
                callbackMapUrl,
                callbackCheckIn,
                callbackConfirm,
                callbackFinish
            )
        }
    }

    /**
     * The dates are local-time values taken from the item. Every one except startDate may be null,
     * and a null date simply fails its check below.
     */
    fun bind(item: NewScheduling) {
        // The context is resolved once, on first use, and every string and color lookup below goes
        // through it.
        val context by lazy { itemView.context }

        val startDate = item.getStartDateGMTLocal()
        val endDateGMTLocal = item.getEndDateGMTLocal()
        val userCheckInDateGMTLocal = item.getUserCheckInDateGMTLocal()
        val userCheckedInDateGMTLocal = item.getUserCheckedInDateGMTLocal()
        val checkoutDateGMTLocal = item.getCheckoutDateGMTLocal()

        val dateFormatter = DateFormatter
            .getInstance(context, DateFormatter.Format.HOUR)

        // A booking with no start date returns here, before any view is set.
        if (startDate == null) {
            return
        }

        dateFormatter.format(startDate)

        // Only items with an id get their texts, icon, map colors and these listeners here. Items
        // without an id are filled in the non-form branch further down.
        if (item.id != null) {
            binding.bookingTxtDate.text = startDate.format(FormatDate.dateWithoutDayOfWeek)
            binding.bookingTxtTime.text = startDate.format(FormatDate.hour24)
            binding.bookingTxtSubject.text = item.subject
            val space = item.spaces?.firstOrNull()
            // Only the first space is shown, and having no space gives an empty label.
            binding.bookingTxtSpace.text = space?.name ?: ""

            setupIconType(
                binding.iconTypeComposeView,
                item.iconSvg ?: "",
                item.primaryColorHex ?: "",
                item.secondaryColorHex ?: ""
            )

            val mapUrl = item.spaces?.firstOrNull()?.mapUrl
            // A non-empty map URL gets the slate gray stroke, icon and text. Otherwise the colors
            // captured from the layout are put back, so a reused row does not keep the gray.
            if (!mapUrl.isNullOrEmpty()) {
                binding.btnMap.setStrokeColorResource(R.color.color_slate_gray_light)
                binding.btnMap.setIconTintResource(R.color.color_slate_gray_light)
                binding.btnMap.setTextColor(ContextCompat.getColor(context, R.color.color_slate_gray_light))
            } else {
                binding.btnMap.strokeColor = mapStroke
                binding.btnMap.iconTint = mapIconTint
                binding.btnMap.setTextColor(mapTextColors)
            }

            binding.root.setOnClickListener { callback.invoke(item) }
            binding.bookingTxtTime.setOnClickListener { callbackBoardingPass(item.id ?: 0) }
            binding.btnMap.setOnClickListener { 
                // The URL is read again at tap time, and a null URL makes the tap do nothing.
                item.spaces?.firstOrNull()?.mapUrl?.let {
                    callbackMapUrl(it)
                }
            }
        }

        //region Custom Form
        if (item.isForm()) {

            // Form bookings replace the single check-in button with the confirm and finish pair.
            binding.btnCheckIn.gone()
            binding.layoutFormButtons.show()

            val isCheckInForm = item.customForm?.actionId == ACTION_CHECK_IN

            binding.btnConfirm.setConfirmButton(context, isCheckInForm)

            // Finish is enabled when setFinishButton gets false. Take a check-in form (actionId 1)
            // whose user has checked in and whose start is still ahead: it gets false, so Finish
            // is active. If the start has passed, or nobody has checked in, it gets true and
            // Finish stays gray and disabled. A non-check-in form gets the opposite in each case.
            if (userCheckedInDateGMTLocal == null) {
                binding.btnFinish.setFinishButton(context, isCheckInForm)
            } else {
                if (startDate.after(Date())) {
                    binding.btnFinish.setFinishButton(context, !isCheckInForm)
                } else {
                    binding.btnFinish.setFinishButton(context, isCheckInForm)
                }
            }

            // Taps pass the form URL, and only when one exists.
            binding.btnConfirm.setOnClickListener { item.customForm?.url?.let(callbackConfirm) }
            binding.btnFinish.setOnClickListener { item.customForm?.url?.let(callbackFinish) }

        } else {
            binding.layoutFormButtons.gone()
            binding.btnCheckIn.show()
            // The layout's tint color is restored here, because a reused row may still carry the
            // parking background set for a blocked check-out.
            checkInBackground?.let { binding.btnCheckIn.setBackgroundColor(it) }

            if (item.id != null) {
                binding.btnCheckIn.text =
                    context.getString(R.string.action_check_in) // Default state
                // Without item.checkIn the check-in flow is off and the button is hidden.
                if (item.checkIn) {
                    if (userCheckedInDateGMTLocal == null) {
                        if (item.id != null) {
                            binding.btnCheckIn.gone()

                            // Check-in is offered only once the check-in time has passed and while
                            // no check-in is recorded. Passing false tells callbackCheckIn that no
                            // check-out is possible yet.
                            if (userCheckInDateGMTLocal != null && userCheckInDateGMTLocal.before(
                                    Date()
                                )
                            ) {
                                binding.btnCheckIn.show()
                                binding.btnCheckIn.text =
                                    context.getString(R.string.action_check_in)
                                binding.btnCheckIn.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_check_in, 0)
                                binding.btnCheckIn.setOnClickListener {
                                    callbackCheckIn(
                                        item,
                                        false
                                    )
                                }
                            } else {
                                binding.btnCheckIn.gone()
                            }
                        }

                    } else {
                        binding.btnCheckIn.text =
                            context.getString(R.string.action_check_out)
                        // This is the stored user id, compared with the booking's userId below.
                        val userIdSelected = SkedwayPreferences.getInstance(context).userId


                        // Check-out is shown but not clickable while the start is still in the
                        // future, or when the booking's userId differs from the stored one. For
                        // example, a checked-in booking that starts in an hour shows Check out on
                        // the parking background and ignores taps.
                        if (startDate.after(Date()) || item.userId != userIdSelected) {
                            binding.btnCheckIn.show()
                            binding.btnCheckIn.text =
                                context.getString(R.string.action_check_out)
                            binding.btnCheckIn.setCompoundDrawablesWithIntrinsicBounds(0,
                                0,
                                R.drawable.ic_arrow_check_out,
                                0
                            )
                            binding.btnCheckIn.setBackgroundColor(
                                context.getColor(R.color.sk_color_primary_parking_background)
                            )
                            binding.btnCheckIn.isClickable = false
                        } else {
                            binding.btnCheckIn.show()
                            binding.btnCheckIn.text =
                                context.getString(R.string.action_check_out)
                            binding.btnCheckIn.setCompoundDrawablesWithIntrinsicBounds(0,
                                0,
                                R.drawable.ic_arrow_check_out,
                                0
                            )

                            // This restores clickability that the blocked branch or
                            // setFinishedSchedulingButton may have cleared on this reused row.
                            binding.btnCheckIn.isClickable = true
                            binding.btnCheckIn.setOnClickListener {
                                callbackCheckIn(
                                    item,
                                    true
                                )
                            }
                        }
                    }

                } else {
                    binding.btnCheckIn.gone()
                }

                // A passed end or a passed checkout switches the button to the finished state.
                // Visibility is left as it is, so a hidden button stays hidden.
                if (endDateGMTLocal?.before(Date()) == true) {
                    binding.btnCheckIn.setFinishedSchedulingButton(context)
                }
                if (checkoutDateGMTLocal?.before(Date()) == true) {
                    binding.btnCheckIn.setFinishedSchedulingButton(context)
                }
            } else {

                // Items without an id show the user name as the title and the subject in the space
                // line.
                binding.bookingTxtDate.text = startDate.format(FormatDate.dateWithoutDayOfWeek)

                binding.bookingTxtTime.text = startDate.format(FormatDate.hour24)
                binding.bookingTxtSubject.text = item.userName
                binding.bookingTxtSpace.text = item.subject

                // The icon comes from the product type that SkUtils.getProductTypeBy returns for
                // 42, not from the item.
                val idvType = SkUtils.getProductTypeBy(context, 42)

                setupIconType(
                    binding.iconTypeComposeView,
                    idvType.iconSvg,
                    idvType.primaryColorHex,
                    idvType.secondaryColorHex
                )
                // These listeners are cleared so that taps on a reused row do not reach the
                // boarding pass or map callbacks with another item's data.
                binding.bookingTxtTime.setOnClickListener(null)
                binding.btnMap.setOnClickListener(null)


                binding.btnCheckIn.gone()

                binding.root.setOnClickListener { callback.invoke(item) }


                // In this branch the button appears only to show the finished state; otherwise it
                // stays hidden.
                if (endDateGMTLocal?.before(Date()) == true || checkoutDateGMTLocal?.before(
                        Date()
                    ) == true
                ) {
                    binding.btnCheckIn.show()
                    binding.btnCheckIn.setFinishedSchedulingButton(context)
                }
            }
        }
        //endregion
    }

    /**
     * For a check-in form the button reads confirm_booking, has the arrow icon on the parking
     * color and is enabled. Otherwise it reads confirmed_booking in mint, with a check-circle icon
     * on the primary background, and is disabled.
     */
    private fun MaterialButton.setConfirmButton(context: Context, isCheckInForm: Boolean) {
        text = context.getString(
            if (isCheckInForm)
                R.string.confirm_booking
            else
                R.string.confirmed_booking
        )

        setTextColor(
            if (isCheckInForm)
                ContextCompat.getColor(context, R.color.white)
            else
                ContextCompat.getColor(context, R.color.color_mint_medium)
        )

        setCompoundDrawablesWithIntrinsicBounds(
            0,
            0,
            if (isCheckInForm)
                R.drawable.ic_arrow_check_in
            else
                R.drawable.ic_check_circle,
            0
        )

        setBackgroundColor(
            if (isCheckInForm)
                ContextCompat.getColor(context, R.color.sk_color_primary_parking)
            else
                ContextCompat.getColor(context, R.color.sk_color_primary_background)
        )
        isEnabled = isCheckInForm
    }

    /**
     * The flag works the other way round from setConfirmButton. true gives a gray, disabled button
     * with dark text and the error icon. false gives an enabled button with white text and the
     * arrow icon on the parking color.
     */
    private fun MaterialButton.setFinishButton(context: Context, isCheckInForm: Boolean) {
        text = context.getString(R.string.finish_book)
        setTextColor(
            if (isCheckInForm)
                ContextCompat.getColor(context, R.color.color_black_light)
            else
                ContextCompat.getColor(context, R.color.white)
        )

        setCompoundDrawablesWithIntrinsicBounds(
            0,
            0,
            if (isCheckInForm)
                R.drawable.ic_error_circle
            else
                R.drawable.ic_arrow_check_in,
            0
        )
        setBackgroundColor(
            if (isCheckInForm)
                ContextCompat.getColor(context, R.color.sk_background_gray)
            else
                ContextCompat.getColor(context, R.color.sk_color_primary_parking)
        )
        isEnabled = !isCheckInForm
    }

    /**
     * The click listener stays in place, but isClickable false makes taps ignored. Text color and
     * background are not changed.
     */
    private fun MaterialButton.setFinishedSchedulingButton(context: Context) {
        text = context.getString(R.string.finished)
        setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        isClickable = false
    }

    private fun setupIconType(
        composeView: ComposeView,
        iconSvg: String,
        primaryColor: String,
        secondaryColor: String
    ) {
        composeView.apply {
            // The composition lasts until the view tree's lifecycle owner is destroyed, not just
            // until detach, so rows scrolled off screen keep it. Each call to setContent replaces
            // the content with the new icon and colors.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            setContent {
                IconTypeContent(
                    iconSvg = iconSvg,
                    primaryColor = primaryColor,
                    secondaryColor = secondaryColor
                )
            }
        }
    }
}
