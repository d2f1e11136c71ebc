/*
 * Serves attendees from two sources: a local history kept in SkedwayDatabase and suggestions from
 * the web service. History reads and inserts go straight to attendeeDao, and each insert is
 * stamped with the current time. Suggestions first get an auth token, then parse the JSON array in
 * the response into Attendee objects. Any thrown exception is turned into an error ResultData
 * instead of propagating.
 */
package com.daltavo.skedway.model.repository

import android.content.Context
import android.util.JsonReader
import com.daltavo.skedway.model.database.SkedwayDatabase
import com.daltavo.skedway.model.entity.Attendee
import com.daltavo.skedway.model.webservice.SkedwayWebservice
import com.daltavo.skedway.utils.JsonUtils
import java.io.InputStreamReader
import java.nio.charset.StandardCharsets

class AttendeeRepository(private val context: Context) : AbstractRepository(context) {

    fun getHistory(limit: Int = 20): List<Attendee> {
        return SkedwayDatabase.getInstance(context).attendeeDao.getPage(limit)
    }

    fun insert(attendee: Attendee) {
        // Set before the insert so each stored row records when it was added.
        attendee.createdDate = System.currentTimeMillis()
        SkedwayDatabase.getInstance(context).attendeeDao.insert(attendee)
    }

    /**
     * Blocks while waiting for the token. For example, [{"id":3,"name":"A","extra":1}] yields one
     * Attendee with id 3 and name A, and extra is skipped.
     */
    fun suggest(query: String, limit: Int): ResultData<List<Attendee>> {
        try {
            val authToken = blockingGetAuthToken()
            val output = mutableListOf<Attendee>()

            SkedwayWebservice.suggestAttendee(context, authToken, query, limit) {
                JsonReader(InputStreamReader(it.inputStream, StandardCharsets.UTF_8)).use { reader ->
                    reader.beginArray()
                    while (reader.hasNext()) {
                        // The attendee is added before its fields are read and then filled in
                        // place; if parsing fails midway, the catch discards the whole list.
                        val attendee = Attendee()
                        output.add(attendee)

                        reader.beginObject()
                        while (reader.hasNext()) {
                            when (reader.nextName()) {
                                "pictureUrl" -> attendee.pictureUrl = JsonUtils.readString(reader)
                                "id" -> attendee.id = reader.nextInt()
                                "name" -> attendee.name = reader.nextString()
                                "email" -> attendee.email = reader.nextString()
                                else -> reader.skipValue()
                            }
                        }
                        reader.endObject()
                    }
                    reader.endArray()
                }
            }

            // Holds only what the callback parsed before suggestAttendee returned.
            return ResultData.Companion.success(output)
        } catch (err: Exception) {
            return ResultData.Companion.error(err)
        }
    }
}
