package com.daltavo.skedway.content

import android.content.SyncResult
import android.os.Bundle
import com.daltavo.skedway.testing.StubSession
import org.junit.After
import org.junit.BeforeClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SyncAdapterTest {
    companion object {
        @JvmStatic @BeforeClass
        fun startServer() { StubSession.server }
    }

    @After
    fun tearDown() = StubSession.signOut()

    @Test
    fun syncStoresTheCompanyAndUserSettings() {
        val account = StubSession.signIn()
        val provider = StubSession.app.contentResolver.acquireContentProviderClient("com.daltavo.skedway.provider")!!
        SyncAdapter(StubSession.app, true).onPerformSync(account, Bundle(), "com.daltavo.skedway.provider", provider, SyncResult())

        val prefs = StubSession.prefs
        assertEquals("acme-secret-key-0123456789abcdef", prefs.companySecret)
        assertTrue(prefs.hasFacialModule())
        assertNotEquals("2017-01-01 00:00:00", prefs.lastSync)
        assertFalse(prefs.userReadLatestPolicy)
        assertTrue(prefs.hasProductParking() && !prefs.hasPrinter())
    }
}
