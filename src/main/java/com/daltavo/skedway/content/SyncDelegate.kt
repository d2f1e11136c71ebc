/*
 * Runs one account sync at a time. performSync takes a one-permit semaphore, gets an auth token
 * and clears the stored sync timestamp when the database schema version has grown, then passes
 * control to syncBase. syncBase calls the web service and reads the JSON response as a stream,
 * building company, user, secret, amenity and plan-product values in local variables. Once parsing
 * ends, those values are copied into SkedwayPreferences through one editor and committed with the
 * server's new lastSync, and only after that are amenities written to the database. Amenities
 * flagged as removed are deleted while they are being read.
 */
package com.daltavo.skedway.content

import android.accounts.Account
import android.content.Context
import android.util.JsonReader
import android.util.Log
import com.daltavo.skedway.model.data.CompanySecret
import com.daltavo.skedway.model.database.SkedwayDatabase
import com.daltavo.skedway.model.entity.Amenity
import com.daltavo.skedway.model.entity.Company
import com.daltavo.skedway.model.entity.CompanyPlanProduct
import com.daltavo.skedway.model.entity.SpaceId
import com.daltavo.skedway.model.entity.UserAccount
import com.daltavo.skedway.model.webservice.SkedwayWebservice
import com.daltavo.skedway.utils.AccountUtils
import com.daltavo.skedway.utils.JsonUtils
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.sync.Semaphore
import java.io.InputStreamReader
import java.nio.charset.StandardCharsets

/**
 * A stateless singleton whose only shared state is the semaphore, so every caller in the process
 * contends for the same permit.
 */
object SyncDelegate {
    /**
     * With a single permit, at most one sync runs at a time. Callers use tryAcquire rather than
     * the suspending acquire, so a caller never waits for a running sync.
     */
    private val semaphore = Semaphore(permits = 1)

    /**
     * Returns false only when another sync already holds the permit. Every other path returns
     * true, including a missing token and a caught exception, so the result only shows whether
     * this call ran.
     */
    fun performSync(context: Context, account: Account): Boolean {
        // Fails fast without touching the token, database or preferences when a sync is already in
        // progress.
        if(!semaphore.tryAcquire()) return false

        try {
            // With no token the sync is skipped but still reported as true. The finally block
            // below still releases the permit.
            val token = AccountUtils.blockingGetAuthToken(context, account) ?: return true

            // Reads the schema version from the open SQLite helper so it can be compared with the
            // version recorded after the previous sync.
            val currentDbVersion = SkedwayDatabase.getInstance(context).openHelper.readableDatabase.version
            val preferences = SkedwayPreferences.getInstance(context)
            // When the schema is newer, for example 7 against a stored 6, the stored lastSync is
            // removed and 7 is recorded. commit is synchronous, so the removal is done before the
            // lastSync argument below is read.
            if(currentDbVersion > preferences.dbVersion){
                preferences.editor.apply {
                    remove("lastSync")
                    putInt("dbVersion", currentDbVersion)
                    commit()
                }
            }

            // syncBase catches its own exceptions. The catch below therefore only sees failures
            // from token lookup, database access or preferences.
            syncBase(context, token, preferences.lastSync)
        }
        catch (e: Exception){
            // The failure is reported to Crashlytics and not rethrown, so the method still returns
            // true.
            FirebaseCrashlytics.getInstance().recordException(e)
        }
        finally {
            // Releasing in finally keeps an exception from holding the permit, which would make
            // every later call return false.
            semaphore.release()
        }

        return true
    }

    /**
     * lastSync may be null and is passed to the web service unchanged.
     */
    private fun syncBase(context: Context, authToken: String, lastSync: String?){
        try {
            Log.i("SkedwayApp", "Starting synchronization. Last execution: $lastSync")

            // All parsing happens inside this callback. Results stay in local variables until the
            // whole response object has been read, so preferences are written in one batch
            // afterwards.
            SkedwayWebservice.sync(context, authToken, lastSync){ connection ->
                var company: Company? = null
                var account: UserAccount? = null
                var newLastSync: String? = null
                var secret: CompanySecret? = null
                var amenities: ArrayList<Amenity>? = null
                var planProducts: ArrayList<CompanyPlanProduct>? = null

                // These defaults apply when the response leaves the keys out. Unlike the groups
                // above, these three flags are written on every sync.
                var hasFacialBiometry = true
                var hasFacialModule = false
                var userReadLatestPolicy = true

                // The DAO is fetched before parsing because removed amenities are deleted as soon
                // as they are read.
                val amenityDao = SkedwayDatabase.getInstance(context).amenityDao

                // JsonReader pulls tokens from the connection stream as they are consumed,
                // decoding UTF-8, instead of loading the whole body first.
                val dataReader = JsonReader(InputStreamReader(connection.inputStream, StandardCharsets.UTF_8))
                dataReader.beginObject()
                // Each top-level key is dispatched by name. Every branch must consume exactly one
                // value, and unknown keys go through skipValue so the reader stays aligned on the
                // next name.
                while (dataReader.hasNext()) {
                    when(dataReader.nextName()){
                        "lastSync" -> newLastSync = dataReader.nextString()
                        "hasFacialModule" -> hasFacialModule = dataReader.nextBoolean()

                        "planProducts" -> {
                            // A new list is created each time the key is seen, so a repeated
                            // planProducts key replaces the items read earlier.
                            planProducts = arrayListOf()
                            var product: CompanyPlanProduct?
                            dataReader.beginArray()
                            while (dataReader.hasNext()) {
                                // The product is added to the list before its fields are read and
                                // is then filled in place. Fields missing from the object keep the
                                // entity defaults.
                                product = CompanyPlanProduct()
                                planProducts!!.add(product)
                                dataReader.beginObject()
                                while (dataReader.hasNext()) {
                                    when(dataReader.nextName()){
                                        "id" -> product.id = dataReader.nextInt()
                                        "productId" -> product.productId = dataReader.nextInt()
                                        "removed" -> product.removed = dataReader.nextBoolean()

                                        else -> dataReader.skipValue()
                                    }
                                }
                                // Each endObject and endArray must match its begin call, or the
                                // next hasNext or nextName reads the wrong nesting level and
                                // throws.
                                dataReader.endObject()
                            }

                            dataReader.endArray()
                            // Logs how many entries were parsed, including those marked removed.
                            Log.i("SkedwayApp", "${planProducts!!.size} plan products have been read.")
                        }

                        "amenities" -> {
                            // Only amenities that are not marked removed end up in this list.
                            amenities = arrayListOf()
                            dataReader.beginArray()
                            while(dataReader.hasNext()) {
                                val amenity = Amenity()
                                // The removed flag is held in a local variable rather than on the
                                // entity and only decides which branch below gets the amenity.
                                var removed = false

                                dataReader.beginObject()
                                while (dataReader.hasNext()) {
                                    when(dataReader.nextName()){
                                        "id" -> amenity.id = dataReader.nextInt()

                                        "name" -> amenity.name = dataReader.nextString()
                                        "bindable" -> amenity.bindable = dataReader.nextBoolean()
                                        "requestable" -> amenity.requestable = dataReader.nextBoolean()
                                        "removed" -> removed = dataReader.nextBoolean()
                                        "spaces" -> {
                                            // The spaces value is an array of plain integers, and
                                            // each integer is wrapped in a SpaceId.
                                            val spaces = arrayListOf<SpaceId>()
                                            dataReader.beginArray()
                                            while (dataReader.hasNext()) {
                                                val space = SpaceId()
                                                space.id = dataReader.nextInt()

                                                spaces.add(space)
                                            }
                                            dataReader.endArray()

                                            amenity.spaces = spaces
                                        }

                                        else -> dataReader.skipValue()
                                    }
                                }
                                dataReader.endObject()

                                // Deletion happens right away, before the rest of the response is
                                // parsed and before preferences are committed. The deleted amenity
                                // is the object built from the payload.
                                if (removed)
                                    amenityDao.delete(amenity)
                                else
                                    amenities.add(amenity)
                            }
                            dataReader.endArray()
                            // Counts only the amenities kept for insertion.
                            Log.i("SkedwayApp", "${amenities.size} scheduling reasons have been read.")
                        }

                        "user" -> {
                            // A fresh UserAccount is filled, so any key the server omits keeps the
                            // entity default, and that default is what gets written to preferences
                            // below.
                            account = UserAccount()

                            dataReader.beginObject()
                            while (dataReader.hasNext()) {
                                // A JSON null on a key read with plain nextString, nextInt or
                                // nextBoolean makes JsonReader throw, which ends the whole sync in
                                // the outer catch. The keys read through JsonUtils are the ones
                                // stored as nullable below.
                                when(dataReader.nextName()){
                                    "id" -> account.id = dataReader.nextInt()
                                    "pin" -> account.pin = dataReader.nextString()
                                    "email" -> account.email = dataReader.nextString()
                                    "role" -> account.role = dataReader.nextString()
                                    "name" -> account.name = dataReader.nextString()
                                    "companyPhone" -> account.companyPhone = JsonUtils.readString(dataReader)
                                    "mobilePhone" -> account.mobilePhone = JsonUtils.readString(dataReader)
                                    "pictureUrl" -> account.pictureUrl = dataReader.nextString()
                                    "spaceLevel" -> account.spaceLevel = dataReader.nextInt()
                                    "buildingId" -> account.buildingId = JsonUtils.readInt(dataReader)
                                    "floorId" -> account.floorId = JsonUtils.readInt(dataReader)
                                    "floorIdDesk" -> account.floorIdDesk = JsonUtils.readInt(dataReader)
                                    "loginDevice" -> account.loginDevice = dataReader.nextBoolean()
                                    "expiredPassword" -> account.expiredPassword = dataReader.nextBoolean()
                                    "companyId" -> account.companyId = dataReader.nextInt()
                                    "companySiteId" -> account.companySiteId = dataReader.nextInt()

                                    "currentSiteId" -> account.currentSiteId = dataReader.nextInt()
                                    "workdayStart" -> account.workdayStart = dataReader.nextString()
                                    "timezone" -> account.timezone = dataReader.nextString()
                                    "wizardApp" -> account.wizardApp = dataReader.nextBoolean()
                                    "timeSlot" -> account.timeSlot = dataReader.nextInt()

                                    else -> dataReader.skipValue()
                                }
                            }
                            dataReader.endObject()
                        }

                        "company" -> {
                            // Fills a new Company. Only the listed fields are read, and any other
                            // company keys are skipped.
                            company = Company()

                            dataReader.beginObject()
                            while (dataReader.hasNext()) {
                                when(dataReader.nextName()){
                                    "id" -> company.id = dataReader.nextInt()
                                    "name" -> company.name = dataReader.nextString()
                                    "checkInMethod" -> company.checkInMethod = dataReader.nextInt()
                                    "logoUrl" -> company.logoUrl = dataReader.nextString()

                                    "appAdditionalElement" -> company.appAdditionalElement = dataReader.nextInt()
                                    "appWizard" -> company.appWizard = dataReader.nextBoolean()
                                    "appSmartBooking" -> company.appSmartBooking = dataReader.nextBoolean()
                                    "allowRequestNotes" -> company.allowRequestNotes = dataReader.nextBoolean()
                                    "bookingRoomFilterAllFloors" -> company.bookingRoomFilterAllFloors = dataReader.nextBoolean()
                                    "showGoalsSummary" -> company.showGoalsSummary = dataReader.nextBoolean()

                                    else -> dataReader.skipValue()
                                }
                            }
                            dataReader.endObject()
                        }

                        "companySecret" -> {
                            // The pair is built only after its object closes, so secret is
                            // non-null whenever the companySecret key was present, even if its
                            // sub-keys were not.
                            dataReader.beginObject()

                            var secret_ = ""
                            var additionalSecret_ = ""
                            while (dataReader.hasNext()) {
                                when(dataReader.nextName()){
                                    "secret" -> secret_ = dataReader.nextString()
                                    "additionalSecret" -> additionalSecret_ = dataReader.nextString()

                                    else -> dataReader.skipValue()
                                }
                            }
                            dataReader.endObject()

                            secret = CompanySecret(secret_, additionalSecret_)
                        }

                        "hasFacialBiometry" -> hasFacialBiometry = dataReader.nextBoolean()
                        "userReadLatestPolicy" -> userReadLatestPolicy = dataReader.nextBoolean()

                        else -> dataReader.skipValue()
                    }
                }
                // Closing the top-level object before close ends the parse. Closing the JsonReader
                // also closes the InputStreamReader and the connection stream under it.
                dataReader.endObject()
                dataReader.close()

                // A single editor collects every change below so that one commit writes them
                // together.
                val editor = SkedwayPreferences.getInstance(context).editor

                // Each group is written only if its section was present in the response. Keys from
                // earlier syncs stay as they were otherwise.
                if(secret != null) {
                    editor.putString("companySecret", secret!!.secret)
                    editor.putString("companyAdditionalSecret", secret!!.additionalSecret)
                }

                if(company != null){
                    editor.putString("companyName", company!!.name)
                    editor.putInt("checkInMethod", company!!.checkInMethod)
                    editor.putString("companyLogoUrl", company!!.logoUrl)
                    editor.putInt("appAdditionalElement", company!!.appAdditionalElement)
                    editor.putBoolean("companyAppWizard", company!!.appWizard)
                    editor.putBoolean("companyAllowRequestNotes", company!!.allowRequestNotes)
                    editor.putBoolean("bookingRoomFilterAllFloors", company!!.bookingRoomFilterAllFloors)
                    editor.putBoolean("smartBooking", company!!.appSmartBooking)
                    editor.putBoolean("showGoalsSummary", company!!.showGoalsSummary)
                }

                if(account != null){
                    editor.putInt("companyId", account!!.companyId)
                    editor.putInt("companySiteId", account!!.companySiteId)
                    editor.putInt("currentSiteId", account!!.currentSiteId)
                    editor.putInt("userId", account!!.id)
                    // Null ids are stored as -1 because putInt needs a value. A floorId of null
                    // becomes -1, while a floorId of 12 is stored as 12. The same applies to
                    // floorIdDesk and buildingId.
                    editor.putInt("userFloorId", account!!.floorId ?: -1)
                    editor.putInt("userFloorIdDesk", account!!.floorIdDesk ?: -1)
                    editor.putString("name", account!!.name)
                    editor.putString("userEmail", account!!.email)
                    editor.putString("userRole", account!!.role)
                    editor.putString("userPin", account!!.pin)
                    editor.putString("userCompanyPhone", account!!.companyPhone)
                    editor.putString("userMobilePhone", account!!.mobilePhone)
                    editor.putString("userPictureUrl", account!!.pictureUrl)
                    editor.putInt("userSpaceLevel", account!!.spaceLevel)
                    editor.putString("userTimeZone", account!!.timezone)
                    editor.putInt("userBuildingId", account!!.buildingId ?: -1)
                    editor.putBoolean("wizardApp", account!!.wizardApp)
                    // workdayStart and timeSlot are each written under two keys, so readers of
                    // either key see the same value.
                    editor.putString("workdayStart", account!!.workdayStart)
                    editor.putInt("timeSlot", account!!.timeSlot)
                    editor.putString("userWorkDayStart", account!!.workdayStart)
                    editor.putInt("userTimeSlot", account!!.timeSlot)
                    editor.putBoolean("loginDevice", account!!.loginDevice)
                }

                // Each handled productId maps to one flag set to the negation of removed. For
                // example, productId 29 with removed false stores productParking as true, and with
                // removed true stores it as false. Ids not listed are ignored, and for a repeated
                // id the later entry wins.
                if(planProducts != null) {
                    planProducts?.forEach { product ->
                        when (product.productId){
                            3 -> editor.putBoolean("productIssueReport", !product.removed)
                            4 -> editor.putBoolean("productRequests", !product.removed)
                            5 -> editor.putBoolean("productOffice365", !product.removed)
                            10 -> editor.putBoolean("product3Deeway", !product.removed)
                            11 -> editor.putBoolean("productCostCenter", !product.removed)
                            16 -> editor.putBoolean("productAmenity", !product.removed)
                            29 -> editor.putBoolean("productParking", !product.removed)
                            30 -> editor.putBoolean("productSurvey", !product.removed)
                            35 -> editor.putBoolean("productNearbyBooking", !product.removed)
                            38 -> editor.putBoolean("productPrinter", !product.removed)
                            42 -> editor.putBoolean("productGroupOfFriends", !product.removed)
                            44 -> editor.putBoolean("productFleet", !product.removed)
                        }
                    }
                }

                // These flags are written on every sync, using the defaults above when the
                // response left them out.
                editor.putBoolean("hasFacialBiometry", hasFacialBiometry)
                editor.putBoolean("hasFacialModule", hasFacialModule)
                editor.putBoolean("userReadLatestPolicy", userReadLatestPolicy)

                // In SharedPreferences, putString with a null value removes the key. A response
                // without lastSync therefore clears the stored timestamp rather than keeping the
                // old one.
                editor.putString("lastSync", newLastSync)
                // commit writes synchronously and runs only after parsing succeeded. Any exception
                // during parsing skips every preference change made in this block.
                editor.commit()

                // An empty or absent list skips the insert. Because this runs after the commit, a
                // failed insert is only logged, and the new lastSync has already been stored.
                if(amenities != null && !amenities!!.isEmpty()) {
                    try {
                        amenityDao.insertAll(amenities!!)
                    }
                    catch (e: Exception){
                        Log.e("SkedwayApp", "Error updating amenities database.", e)
                    }
                }
            }
        }
        catch (e: Exception){
            // Network, parse and write failures all end here and are logged only, so performSync
            // does not send them to Crashlytics.
            Log.e("SkedwayApp", "Error synchronizing account.", e)
        }
    }
}
