/*
 * Checks that DateFormatter follows the device's 12/24-hour setting and can format in a given
 * zone. The default locale is pinned to US and the default zone to UTC, so the expected strings
 * are fixed. The 12/24 setting is written through Robolectric's settings provider before each
 * getInstance call, so each formatter is created after the setting it should follow. One formatter
 * is then reused for a UTC call and a zone-override call.
 */
package com.daltavo.skedway.utils

import android.app.Application
import android.provider.Settings
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/** Booking times are shown in the user's 12/24-hour setting and, when asked, in the booking's own time zone. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DateFormatterTest {

    @Test
    fun formatsHoursInTheUserSettingAndTheGivenZone() {
        Locale.setDefault(Locale.US)
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"))
        val context = ApplicationProvider.getApplicationContext<Application>()
        val date = Date(1715346300000L) // 2024-05-10 13:05 UTC

        Settings.System.putString(context.contentResolver, Settings.System.TIME_12_24, "12")
        // Some Android and ICU versions put a narrow no-break space (U+202F) before AM/PM. Mapping
        // it to a plain space lets the assertion hold on either.
        assertEquals("1:05 PM", DateFormatter.getInstance(context, DateFormatter.Format.HOUR).format(date).replace('\u202F', ' '))

        Settings.System.putString(context.contentResolver, Settings.System.TIME_12_24, "24")
        val hour = DateFormatter.getInstance(context, DateFormatter.Format.HOUR)
        assertEquals("13:05", hour.format(date))
        // São Paulo is UTC−3 in May 2024, so 13:05 UTC becomes 10:05.
        assertEquals("10:05", hour.format(date, TimeZone.getTimeZone("America/Sao_Paulo")))
    }
}
