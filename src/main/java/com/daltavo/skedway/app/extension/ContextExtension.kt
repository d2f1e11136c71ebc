/*
 * Context extension functions that resolve resources, show toasts, read stored user profile values
 * and open the app's screens. Each navigation helper builds an explicit Intent for one activity,
 * puts ids or Gson JSON payloads into extras under string keys, and calls startActivity on the
 * receiving context. goToBooking chooses its target screen from the booking type's id and from
 * values kept in preferences. checkOut and goToFacialBiometry send the stored auth token, using an
 * empty string when none is stored.
 */
package com.daltavo.skedway.app.extension

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.net.Uri
import android.text.format.DateFormat
import android.widget.Toast

import androidx.annotation.ColorRes
import androidx.annotation.FontRes
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

import com.daltavo.skedway.R
import com.daltavo.skedway.base.AnalyticsText
import com.daltavo.skedway.content.LockerPreferences
import com.daltavo.skedway.content.SkedwayPreferences
import com.daltavo.skedway.di.SKUrl
import com.daltavo.skedway.model.NewHomeViewModel
import com.daltavo.skedway.model.data.GoalSchedulings
import com.daltavo.skedway.model.entity.GroupAttendee
import com.daltavo.skedway.model.entity.Scheduling
import com.daltavo.skedway.model.entity.SkType
import com.daltavo.skedway.newapp.features.boardpost.Post
import com.daltavo.skedway.newapp.features.home.model.Suggestion
import com.daltavo.skedway.ui.compose.features.groups.WorkingGroupsActivity
import com.daltavo.skedway.ui.compose.features.nearby.NearbyBookingActivity
import com.daltavo.skedway.ui.compose.features.smart.SmartBookingActivity
import com.daltavo.skedway.ui.features.boardingpass.NewBoardingPassActivity
import com.daltavo.skedway.ui.features.booking.activity.BookingWizardActivity
import com.daltavo.skedway.ui.features.home.maxboard.BoardPostActivity
import com.daltavo.skedway.ui.features.locker.DisclaimerActivity
import com.daltavo.skedway.ui.features.locker.LockerActivity
import com.daltavo.skedway.ui.features.more.MoreActivity
import com.daltavo.skedway.ui.features.print.PrinterActivity
import com.daltavo.skedway.ui.features.qrcode.MainQrCodeActivity
import com.daltavo.skedway.ui.features.web.FormWebViewActivity
import com.daltavo.skedway.utils.Analytics
import com.daltavo.skedway.utils.SkUtils
import com.google.gson.Gson

fun Context.color(@ColorRes id: Int) : Int{
    return ContextCompat.getColor(this, id)
}

/**
 * JvmName gives Java callers a plain colorOf(context, id) function that delegates to the extension
 * above.
 */
@JvmName("colorOf")
fun color(context: Context, @ColorRes id: Int): Int = context.color(id)

fun Context.toast(message: String) {
    Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
}

fun Context.colorStateList(@ColorRes id: Int) : ColorStateList? {
    return ContextCompat.getColorStateList(this, id)
}

fun Context.getFont(@FontRes font: Int) : Typeface? {
    return ResourcesCompat.getFont(this, font)
}

fun Context.checkOut(
    homeViewModel: NewHomeViewModel,
    schedulingId: Int,
    reload: () -> Unit
) {
    // The boolean passed to the callback decides between calling reload and showing the generic
    // unknown-error toast.
    homeViewModel.checkOut(this.getAuthToken().orEmpty(), schedulingId) { checkOutSuccess ->
        if (checkOutSuccess) reload() else toast(getString(R.string.error_unknow))
    }
}

fun Context.goToFacialBiometry() {
    // The auth token is run through SkUtils.basicEncrypt and appended as the t query parameter,
    // and the ACTION_VIEW intent lets whichever app handles the URL open it.
    val url =
        SKUrl.faceWizardUrl + "?t=" + SkUtils.basicEncrypt(getAuthToken().orEmpty())
    val i = Intent(Intent.ACTION_VIEW, Uri.parse(url))
    // The flag is written synchronously with commit before the page opens, so it is set even if
    // the user never finishes the flow.
    val editor = SkedwayPreferences.getInstance(this).editor
    editor.putBoolean("hasFacialBiometry", true)
    editor.commit()
    startActivity(i)
}

fun Context.goToPlayStore() {
    val uri = Uri.parse("https://play.google.com/store/apps/details?id=com.daltavo.skedway")
    val myAppLinkToMarket = Intent(Intent.ACTION_VIEW)
    myAppLinkToMarket.data = uri
    // setPackage limits the intent to the Play Store app, so no chooser or browser is offered;
    // without that app, startActivity throws ActivityNotFoundException.
    myAppLinkToMarket.setPackage("com.android.vending")
    startActivity(myAppLinkToMarket)
}

/**
 * Follows the chain of baseContext links through ContextWrapper layers until it reaches an
 * Activity, so themed or wrapped contexts still resolve; a chain with no Activity, such as the
 * application context, ends in IllegalStateException.
 */
fun Context.findActivity(): Activity {
    var context = this
    while (context is ContextWrapper) {
        if (context is Activity) return context
        context = context.baseContext
    }
    throw IllegalStateException("no activity")
}

fun Context.goToSchedulingDetails(schedulingHistory: GoalSchedulings) {
    // Only the id is copied into a fresh Scheduling, so every other field keeps its default value.
    Intent(this, NewBoardingPassActivity::class.java).apply {
        putExtra(
            "com.daltavo.skedway.EXTRA_SCHEDULING",
            Scheduling().apply {
                this.id = schedulingHistory.id
            }
        )
        startActivity(this)
    }
}

/**
 * Same extra key and payload shape as the GoalSchedulings overload, for callers that hold only the
 * id.
 */
fun Context.goToSchedulingDetails(schedulingId: Int) {
    Intent(this, NewBoardingPassActivity::class.java).apply {
        putExtra(
            "com.daltavo.skedway.EXTRA_SCHEDULING",
            Scheduling().apply {
                this.id = schedulingId
            }
        )
        startActivity(this)
    }
}

fun Context.goToPositionBooking() {
    // KEY_BASE_TYPE is fixed at 1 here, while goToBooking puts the chosen type's id under the same
    // key.
    Intent(this, BookingWizardActivity::class.java).apply {
        putExtra(
            "KEY_BASE_TYPE",
            1
        )
        startActivity(this)
    }
}

fun Context.goToWorkingGroups() {
    Intent(
        this,
        WorkingGroupsActivity::class.java
    ).apply {
        startActivity(this)
    }
}

fun Context.goToMoreScreen() {
    Intent(this, MoreActivity::class.java
    ).apply {
        startActivity(this)
    }
}

fun Context.goToFormWebView(formUrl: String) {
    Intent(this, FormWebViewActivity::class.java
    ).apply {
        // The form address travels as the intent's data URI, not as an extra.
        data = Uri.parse(formUrl)
        startActivity(this)
    }
}

fun Context.goToBooking(type: SkType) {
    // The listed ids are matched before smartBooking is checked, so a type with id 27 opens the
    // locker flow even when smartBooking is true.
    when (type.id.toInt()) {
        // QR code
        999 -> {
            startActivity(Intent(this, MainQrCodeActivity::class.java))
        }
        // Locker
        27 -> {
            Analytics.trackEvent(AnalyticsText.PRODUCT_LOCKER_CLICKED)
            // The stored KEY_PREF_AGREE flag picks the screen: true opens the locker directly,
            // false shows the disclaimer first.
            val intent = LockerPreferences(this)
                .get("KEY_PREF_AGREE")
                .let { accept ->
                    if (accept) {
                        Intent(this, LockerActivity::class.java)
                    } else {
                        Intent(this, DisclaimerActivity::class.java)
                    }
                }
            startActivity(intent)
        }
        // Printer
        38 -> {
            Analytics.trackEvent(AnalyticsText.PRODUCT_PRINTER_CLICKED)
            Intent(this, PrinterActivity::class.java).apply {
                // this@goToBooking is needed because inside apply, this refers to the Intent.
                this@goToBooking.startActivity(this)
            }
        }
        else -> {
            (if (type.smartBooking && SkedwayPreferences.getInstance(this).hasSmartBooking()) {
                this
            } else null)?.run {
                startActivity(
                    Intent(
                        this,
                        SmartBookingActivity::class.java
                    )
                )
            } ?: run {
                val intent = Intent(
                    this,
                    BookingWizardActivity::class.java
                ).apply {
                    putExtra(
                        "KEY_BASE_TYPE",
                        type.id.toInt()
                    )
                }
                startActivity(intent)
            }
        }
    }
}

fun Context.goToBookingFromSuggest(suggestion: Suggestion) {
    // The date string goes through toCalendar with the DateFull pattern and is reformatted in UTC
    // with the dateSave pattern; a null at any step or any thrown exception leaves dateInit null.
    val dateInit = try {
        suggestion.date?.toCalendar("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")?.time?.formatToUtc(FormatDate.dateSave.value)
    } catch (e: Exception) {
        null
    }
    Intent(
        this,
        BookingWizardActivity::class.java
    ).apply {
        // A null baseType or dateInit is still put, as a null extra under its key.
        putExtra(
            "KEY_BASE_TYPE",
            suggestion.baseType?.id
        )
        putExtra(
            "KEY_DATE",
            dateInit
        )
        startActivity(this)
    }
}

fun Context.goToNearbyScreen(attendee: GroupAttendee) {
    val intent = Intent(
        this,
        NearbyBookingActivity::class.java
    )
    // The attendee is sent as a Gson JSON string, so the receiving screen has to parse it back
    // from that string.
    intent.putExtra(
        "com.daltavo.skedway.EXTRA_NEARBY_MAP",
        Gson().toJson(attendee)
    )
    startActivity(intent)
}

fun Context.goToPostScreen(post: Post) {
    val intent = Intent(
        this,
        BoardPostActivity::class.java
    )
    // Like the nearby screen's attendee, the post travels as a Gson JSON string.
    intent.putExtra(
        "com.daltavo.skedway.EXTRA_POST",
        Gson().toJson(post)
    )
    startActivity(intent)
}

/**
 * Each getter reads one nullable field from the SkedwayPreferences instance for this context and
 * returns it unchanged.
 */
fun Context.getCompanyLogoUrl(): String? {
    return SkedwayPreferences.getInstance(this).logoUrl
}

fun Context.getUserName(): String? {
    return SkedwayPreferences.getInstance(this).userName
}

fun Context.getUserPictureUrl(): String? {
    return SkedwayPreferences.getInstance(this).userPictureUrl
}

fun Context.getUserEmail(): String? {
    return SkedwayPreferences.getInstance(this).userEmail
}
