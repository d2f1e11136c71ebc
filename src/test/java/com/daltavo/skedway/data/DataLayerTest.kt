package com.daltavo.skedway.data

import android.accounts.Account
import android.accounts.AccountManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.util.JsonReader
import androidx.paging.PagingSource
import androidx.test.core.app.ApplicationProvider
import com.daltavo.skedway.base.BaseResult
import com.daltavo.skedway.content.SkedwayPreferences
import com.daltavo.skedway.di.SKUrl
import com.daltavo.skedway.model.database.BuildingDao
import com.daltavo.skedway.model.database.CostCenterDao
import com.daltavo.skedway.model.database.FloorDao
import com.daltavo.skedway.model.entity.Building
import com.daltavo.skedway.model.entity.BuildingAndFloor
import com.daltavo.skedway.model.entity.CostCenter
import com.daltavo.skedway.model.entity.Floor
import com.daltavo.skedway.model.entity.LoginData
import com.daltavo.skedway.model.entity.Scheduling
import com.daltavo.skedway.model.entity.SchedulingAttendee
import com.daltavo.skedway.model.webservice.SkedwayWebservice
import com.daltavo.skedway.newapp.network.api.ReservationService
import com.daltavo.skedway.newapp.network.repository.ProfileRepository
import com.daltavo.skedway.newapp.network.utils.NetworkResult
import com.daltavo.skedway.repository.paging.FuturePagingSource
import com.daltavo.skedway.repository.subscription.BoardingPassRepository
import com.daltavo.skedway.repository.subscription.BookingRepository
import com.daltavo.skedway.ui.features.SkedwayApplication
import com.posthog.PostHog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowAccountManager
import org.robolectric.shadows.ShadowNetworkCapabilities
import stubs.server.StubServer
import java.io.InputStreamReader
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

/** The AccountManager's authenticator: when no token is stored, it logs in again with the account's password (as app/admin/Authenticator does). */
@Implements(AccountManager::class)
class LoggingInAccountManager : ShadowAccountManager() {
    /**
     * When no token is stored, this logs in with the account's password and stores the new token,
     * so the next call finds it. A refused login (non-200) gives null, and nothing is stored.
     */
    @Implementation
    public override fun blockingGetAuthToken(account: Account, authTokenType: String, notifyAuthFailure: Boolean): String? =
        super.blockingGetAuthToken(account, authTokenType, notifyAuthFailure)
            ?: DataLayerTest.login(account.name, getPassword(account))?.also { setAuthToken(account, authTokenType, it) }
}

/** The data layer against the stub server, reached through the Local environment. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [LoggingInAccountManager::class])
class DataLayerTest {

    companion object {
        /**
         * Started once, when the class loads, so that its port is known before localHost runs.
         */
        private val server = StubServer().start()
        private const val TYPE = "com.daltavo.skedway"

        /**
         * The Local environment reads its host from this property. It must be set before any test
         * resolves an address.
         */
        @JvmStatic @BeforeClass
        fun localHost() { System.setProperty("skedway.local.host", "127.0.0.1:${server.port}") }

        /**
         * The property outlives the class in the same JVM, so it is cleared along with the stopped
         * server.
         */
        @JvmStatic @AfterClass
        fun stopServer() { System.clearProperty("skedway.local.host"); server.stop() }

        /**
         * Any status but 200 gives null rather than an exception. A null password is sent as an
         * empty string.
         */
        fun login(email: String, password: String?): String? =
            SkedwayWebservice.login(app, 2, email, password.orEmpty(), 1) { c ->
                if (c.responseCode != 200) null else JsonReader(InputStreamReader(c.inputStream)).use { LoginData.createFrom(it) }.authToken
            }

        private val app get() = ApplicationProvider.getApplicationContext<SkedwayApplication>()
    }

    private lateinit var account: Account
    private lateinit var token: String

    @Before
    fun signIn() {
        // Gives the default network the internet capability, so code that checks connectivity goes
        // on to make requests.
        val cm = app.getSystemService(ConnectivityManager::class.java)!!
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork,
            ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
        // Code 2 is the environment whose addresses use the stub server's host (see the
        // environment test).
        SkedwayPreferences.getInstance(app).editor.putInt(SkedwayPreferences.PREF_APP_ENVIRONMENT, 2).commit()
        account = Account("ana@acme.example", TYPE)
        shadowOf(AccountManager.get(app)).addAccount(account)
        AccountManager.get(app).setPassword(account, "ana12345")
        // Each test gets a fresh token from the server. The !! fails setup if the login is
        // refused.
        token = login(account.name, "ana12345")!!
        AccountManager.get(app).setAuthToken(account, TYPE, token)
    }

    @After
    fun tearDown() {
        // Koin's global context would otherwise survive into the next test.
        stopKoin()
        PostHog.close()
    }

    private inline fun <reified T : Any> koin(): T = GlobalContext.get().get()

    /**
     * commit() writes synchronously, so SKUrl read straight after sees the new code.
     */
    private fun setEnvironment(code: Int) =
        SkedwayPreferences.getInstance(app).editor.putInt(SkedwayPreferences.PREF_APP_ENVIRONMENT, code).commit()

    /**
     * Books desk 502 at hour:00 UTC daysAhead days from now, for two hours. For example, desk(3)
     * runs 10:00–12:00 and desk(3, 11) runs 11:00–13:00, an hour of overlap.
     */
    private fun desk(daysAhead: Int, hour: Int = 10) = Scheduling().apply {
        subject = "Desk"
        timezone = TimeZone.getTimeZone("UTC")
        startDate = Calendar.getInstance(timezone).apply { add(Calendar.DAY_OF_MONTH, daysAhead); set(Calendar.HOUR_OF_DAY, hour); set(Calendar.MINUTE, 0) }
        endDate = (startDate!!.clone() as Calendar).apply { add(Calendar.HOUR_OF_DAY, 2) }
        attendees = arrayListOf(SchedulingAttendee().apply { spaceId = 502; email = "desk-a02@acme.example"; resource = true })
    }

    /**
     * Loads the first page when page is null, with room for 20 items. The cast throws if the load
     * returns an error instead of a page.
     */
    private fun future(page: Int?) = runBlocking {
        val today = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Calendar.getInstance().time)
        FuturePagingSource(koin<ReservationService>(), today, null, null, null)
            .load(PagingSource.LoadParams.Refresh(page, 20, false)) as PagingSource.LoadResult.Page
    }

    @Test
    fun environmentCodesPickTheirAddressesAndLocalComesFromTheProperty() {
        val local = "127.0.0.1:${server.port}"
        val expected = listOf(
            0 to ("https://api.company.example/ws/app/" to "https://internal-api.company.example/"),
            1 to ("https://dev.company.example/ws/app/" to "https://dev-internal-api.company.example/"),
            2 to ("http://$local/Workspace/Workspace/ws/app/" to "http://$local/"),
            3 to ("https://uat.company.example/ws/app/" to "https://internal-api.company.example/"),
            4 to ("https://staging.company.example/ws/app/" to "https://staging.company.example/"))
        expected.forEach { (code, urls) ->
            setEnvironment(code)
            assertEquals(urls, SKUrl.baseUrl to SKUrl.newBaseUrl)
        }
        // The loop leaves code 4 set, yet the locker address is still expected on the local host.
        assertEquals("http://$local/v1/porta/", SKUrl.lockerBaseUrl)
    }

    @Test
    fun bookingIsMadeListedRefusedWhenOverlappingAndCancelled() = runBlocking {
        val bookings = koin<BookingRepository>()
        val id = bookings.saveScheduling(token, false, desk(3), null).data!!.id!!
        assertTrue(future(null).data.any { it.id == id })

        // Same desk and day as the booking above, overlapping it by one hour.
        val clash: BaseResult<*> = bookings.saveScheduling(token, false, desk(3, 11), null)
        assertNull(clash.data)
        assertTrue(clash.code >= 400)

        assertEquals(200, koin<BoardingPassRepository>().cancelScheduling(token, id, "plans changed", null).code)
        assertFalse(future(null).data.any { it.id == id })
    }

    @Test
    fun futureBookingsArePagedByTwenty() {
        val bookings = koin<BookingRepository>()
        val before = future(null).data.size
        // Tops the list up to 21, whatever earlier tests left. Each booking is on its own day, 30
        // or more days ahead, so none overlap.
        runBlocking { repeat(21 - before) { bookings.saveScheduling(token, false, desk(30 + it), null) } }
        val first = future(null)
        assertEquals(20, first.data.size)
        // Pages are numbered from 1, so 21 items give a second page keyed 2 holding one item.
        assertEquals(2, first.nextKey)
        val second = future(2)
        assertEquals(1, second.data.size)
        assertNull(second.nextKey)
    }

    @Test
    fun oldApiErrorEnvelopeGivesTheServerMessageAnd401() = runBlocking {
        // The old API's error envelope is mapped to the code, the message and a title.
        val result = koin<BookingRepository>().saveScheduling("not-a-token", false, desk(5), null)
        assertEquals(401, result.code)
        assertEquals("Invalid or missing authToken.", result.message)
        assertEquals("Session expired", result.title)
    }

    @Test
    fun expiredTokenIsRefreshedOnceAnd401ComesThroughWhenNoneIsValid() = runBlocking {
        // The stored token is refused. The call must fetch a new one through
        // LoggingInAccountManager's login and retry once.
        AccountManager.get(app).setAuthToken(account, TYPE, "expired")
        assertTrue(koin<ProfileRepository>().getProfile() is NetworkResult.Success)
        assertNotNull(AccountManager.get(app).peekAuthToken(account, TYPE).takeIf { it != "expired" })

        // With the wrong password the re-login fails too, so the second 401 reaches the caller.
        AccountManager.get(app).setPassword(account, "wrong")
        AccountManager.get(app).setAuthToken(account, TYPE, "expired")
        val failure = koin<ProfileRepository>().getProfile() as? NetworkResult.Error
        assertEquals(401, failure?.error?.statusCode)
        assertEquals("Missing or invalid Bearer token.", failure?.error?.message)
    }

    @Test
    fun databaseOpensAndItsDaosJoinBuildingsAndFloors() = runBlocking(Dispatchers.IO) {
        val buildings = koin<BuildingDao>()
        val floors = koin<FloorDao>()
        buildings.insert(Building(100, "Tower"))
        floors.insert(Floor(1000, "Ground", 0.0, true))
        // The join row is the only link between building 100 and floor 1000 that
        // getAllFloorsBy(100) can follow.
        buildings.insert(BuildingAndFloor(100, 1000))
        assertEquals(listOf(Floor(1000, "Ground", 0.0, true)), floors.getAllFloorsBy(100))
        koin<CostCenterDao>().insert(CostCenter().apply { id = 7; code = "CC-7"; createdDate = 1 })
        // Only one cost center exists, so single() also fails if any other row is returned.
        assertEquals("CC-7", koin<CostCenterDao>().getPage(5).single().code)
    }
}
