/*
 * Finishes a successful login: it stores the returned company, user and plan-product data in
 * preferences, registers an Android account holding the auth token, turns on hourly and immediate
 * sync for the app's provider, and then moves the hosting login screen to face registration or a
 * home screen. createAccount runs these steps in that order. goToMainScreen reads the facial flags
 * that setupPrefs has just written. loginSSO is a separate entry point that only opens the SSO
 * activity and waits for its result.
 */
package com.daltavo.skedway

import android.accounts.Account
import android.accounts.AccountManager
import android.content.ContentResolver
import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.daltavo.skedway.content.SkedwayPreferences
import com.daltavo.skedway.model.entity.LoginData
import com.daltavo.skedway.newapp.features.faceregister.FaceRegisterActivity
import com.daltavo.skedway.newapp.features.home.HomeActivity
import com.daltavo.skedway.newapp.utils.featureflags.SkedwayFeatureFlags
import com.daltavo.skedway.ui.features.home.MainActivity
import com.daltavo.skedway.ui.features.login.LoginSSOActivity
import com.daltavo.skedway.ui.features.signin.NewLoginActivity

internal object SKLogin {
    /**
     * Intent extra key under which loginSSO passes the SSO URL.
     */
    private const val EXTRA_URL = "com.daltavo.skedway.EXTRA_URL"

    /**
     * Preferences are written first because goToMainScreen decides the next screen from the stored
     * facial flags. If company or user is null, setupPrefs stores nothing, but the account, the
     * sync setup and the navigation still happen.
     */
    fun createAccount(fragment: Fragment, environment: Int, email: String, password: String?, data: LoginData) = fragment.run {
        setupPrefs(data, environment)

        val account = getAccount(email, password, data)
        setPeriodicSync(account)
        requestSync(account)

        goToMainScreen()
    }

    /**
     * The result comes back to the fragment under requestCode, so the caller must handle that code
     * when the activity returns.
     */
    fun loginSSO(fragment: Fragment, url: String, requestCode: Int) = fragment.run {
        val intent = Intent(requireContext(), LoginSSOActivity::class.java)
        intent.putExtra(EXTRA_URL, url)
        startActivityForResult(intent, requestCode)
    }

    /**
     * Navigation happens only when the fragment sits in a NewLoginActivity. Any other host, or a
     * detached fragment with a null activity, leads to no screen change.
     */
    private fun Fragment.goToMainScreen() {
        activity?.let { activity ->
            if (activity is NewLoginActivity) {
                val prefs = SkedwayPreferences.getInstance(activity)
                // Face registration is shown when the company has the facial module and the user
                // either has no biometry registered or the flag forces the screen. For example,
                // with the module on, biometry registered and the flag off, the check falls
                // through to the home-screen choice.
                if (prefs.hasFacialModule() && (!prefs.hasFacialBiometry || SkedwayFeatureFlags.showMandatoryFacialBiometryScreen())) {
                    FaceRegisterActivity.open(activity)
                    activity.finish()
                } else if (SkedwayFeatureFlags.useNewHome(activity)) {
                    HomeActivity.open(activity)
                } else {
                    MainActivity.open(activity)
                }

                activity.finish()
            }
        }

    }

    /**
     * The manual extra asks for a sync to run right away instead of waiting for the periodic
     * schedule.
     */
    private fun requestSync(account: Account) {
        ContentResolver.requestSync(
            account,
            "com.daltavo.skedway.provider",
            bundleOf(ContentResolver.SYNC_EXTRAS_MANUAL to true)
        )
    }

    /**
     * Marks the account as syncable for the provider, lets it sync automatically, and schedules a
     * periodic sync every 60 * 60 = 3600 seconds, which is hourly, with no extras.
     */
    private fun setPeriodicSync(account: Account) {
        ContentResolver.setIsSyncable(account, "com.daltavo.skedway.provider", 1)
        ContentResolver.setSyncAutomatically(account, "com.daltavo.skedway.provider", true)
        ContentResolver.addPeriodicSync(account, "com.daltavo.skedway.provider", Bundle(), 60 * 60L)
    }

    /**
     * The account is named by the email under the app's account type. The result of
     * addAccountExplicitly is not checked, so the auth token is set and the account is returned
     * even when adding fails.
     */
    private fun Fragment.getAccount(email: String, password: String?, data: LoginData): Account {
        val account = Account(email, "com.daltavo.skedway")
        val am = AccountManager.get(requireContext())
        am.addAccountExplicitly(account, password, null)
        am.setAuthToken(account, "com.daltavo.skedway", data.authToken)
        return account
    }

    /**
     * Returns before writing anything if the login data lacks a company or a user.
     */
    private fun Fragment.setupPrefs(data: LoginData, environment: Int) {
        val company = data.company ?: return
        val user = data.user ?: return

        val hasFacialModule = data.hasFacialModule

        // Every product flag starts false and all of them are written, so a product missing from
        // the plan is stored as false and replaces any earlier true value.
        var product3Deeway = false
        var productAmenity = false
        var productCostCenter = false
        var productIssueReport = false
        var productRequests = false
        var productParking = false
        var productSurvey = false
        var productOffice365 = false
        var productGSuite = false
        var productNearbyBooking = false
        var productFleet = false
        var productGroupOfFriends = false
        var productPrinter = false

        // Map plan product ids to the product flags
        data.planProducts?.forEach {
            // Product ids not listed here are ignored. A repeated id just sets the same flag to
            // true again.
            when(it.productId) {
                30 -> productSurvey = true
                29 -> productParking = true
                3 -> productIssueReport = true
                4 -> productRequests = true
                10 -> product3Deeway  = true
                11 -> productCostCenter = true
                16 -> productAmenity  = true
                5 -> productOffice365 = true
                6 -> productGSuite = true
                35 -> productNearbyBooking = true
                38 -> productPrinter = true
                42 -> productGroupOfFriends = true
                44 -> productFleet = true
            }
        }

        SkedwayPreferences.getInstance(requireContext()).editor.run {
            putInt("appEnvironment", environment)

            putInt("companyId", company.id)
            putString("companyName", company.name)
            putString("companySecret", company.secret)
            putString("companyAdditionalSecret", company.additionalSecret)
            putInt("checkInMethod", company.checkInMethod)
            putString("companyLogoUrl", company.logoUrl)
            putInt("appAdditionalElement", company.appAdditionalElement)
            putBoolean("companyAppWizard", company.appWizard)
            putBoolean("companyAllowRequestNotes", company.allowRequestNotes)
            putBoolean("bookingRoomFilterAllFloors", company.bookingRoomFilterAllFloors)
            putBoolean("smartBooking", company.appSmartBooking)

            putBoolean("showGoalsSummary", company.showGoalsSummary)

            putInt("companySiteId", user.companySiteId)
            putInt("userId", user.id)
            // A missing floor is stored as -1, since putInt needs a non-null value. The building
            // id below is handled the same way.
            putInt("userFloorId", user.floorId ?: -1)
            putString("name", user.name)
            putString("userEmail", user.email)
            putString("userRole", user.role)
            putString("userPin", user.pin)
            putString("userCompanyPhone", user.companyPhone)
            putString("userMobilePhone", user.mobilePhone)
            putString("userPictureUrl", user.pictureUrl)
            putInt("userSpaceLevel", user.spaceLevel)
            putString("userTimeZone", user.timezone)
            putInt("userBuildingId", user.buildingId ?: -1)
            putBoolean("wizardApp", user.wizardApp)
            putBoolean("loginDevice", user.loginDevice)
            putBoolean("hasFacialBiometry", user.hasFacialBiometry)
            putBoolean("hasFacialModule", hasFacialModule)
            putBoolean("userReadLatestPolicy", user.userReadLatestPolicy)

            putBoolean("product3Deeway", product3Deeway)
            putBoolean("productAmenity", productAmenity)
            putBoolean("productCostCenter", productCostCenter)
            putBoolean("productIssueReport", productIssueReport)
            putBoolean("productRequests", productRequests)
            putBoolean("productParking", productParking)
            putBoolean("productSurvey", productSurvey)
            putBoolean("productOffice365", productOffice365)
            putBoolean("productGSuite", productGSuite)
            putBoolean("productNearbyBooking", productNearbyBooking)
            putBoolean("productPrinter", productPrinter)
            putBoolean("productGroupOfFriends", productGroupOfFriends)
            putBoolean("productFleet", productFleet)
            commit()
        }
    }
}
