/*
 * Reads one object through the JsonUtils readers, driven by a hand-written JsonReader loop. Each
 * field name picks the reader that consumes its value. The test then checks UTC date parsing, zone
 * and time values, and that JSON nulls come back as Kotlin null for timestamps, ints and strings.
 */
package com.daltavo.skedway.utils

import android.app.Application
import android.util.JsonReader
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.StringReader
import java.util.TimeZone

/** The legacy server's JSON: dates `yyyy-MM-dd HH:mm:ss` in UTC, nulls where a value is missing. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class JsonUtilsTest {

    @Test
    fun readsUtcDatesAndNulls() {
        // Uses a non-UTC default zone so that reading the start in the device zone would fail.
        // With São Paulo at UTC−3, that would give 1715356800000 instead of 1715346000000.
        TimeZone.setDefault(TimeZone.getTimeZone("America/Sao_Paulo"))
        val json = """{"start":"2024-05-10 13:00:00","checkedIn":null,"zone":"Europe/Lisbon","open":"07:00:00","capacity":null,"name":null}"""
        val values = mutableMapOf<String, Any?>()
        JsonReader(StringReader(json)).use { reader ->
            reader.beginObject()
            while (reader.hasNext()) {
                when (val name = reader.nextName()) {
                    "start" -> values[name] = JsonUtils.readCalendar(reader)
                    "checkedIn" -> values[name] = JsonUtils.readTimestamp(reader)
                    "zone" -> values[name] = JsonUtils.readTimeZone(reader)
                    "open" -> values[name] = JsonUtils.readTime(reader)
                    "capacity" -> values[name] = JsonUtils.readInt(reader)
                    "name" -> values[name] = JsonUtils.readString(reader)
                }
            }
            // endObject only succeeds when the next token is the closing brace. Reaching it also
            // checks that each reader, including those given null, consumed exactly its value.
            reader.endObject()
        }
        // 13:00 UTC is 10:00 in São Paulo
        assertEquals(1715346000000L, (values["start"] as java.util.Calendar).timeInMillis)
        assertNull(values["checkedIn"])
        assertEquals("Europe/Lisbon", (values["zone"] as TimeZone).id)
        // The time is compared through toString, so the check covers only the printed HH:mm:ss
        // form, not its type.
        assertEquals("07:00:00", values["open"].toString())
        assertNull(values["capacity"])
        assertNull(values["name"])
    }
}
