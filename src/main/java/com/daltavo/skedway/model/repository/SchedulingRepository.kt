/*
 * Loads schedulings from the server and turns the JSON replies into Scheduling entities, each
 * wrapped in a ResultData. Every public method first gets an auth token with blockingGetAuthToken
 * and passes it to a SkedwayWebservice call. With that call it passes a callback that reads the
 * open HttpURLConnection body through an android.util.JsonReader. The callbacks hand the reader to
 * one of the private read functions, which walk the JSON token by token and fill a new Scheduling
 * field by field, including its nested request, amenities, spaces and attendees. Any exception on
 * the way, from getting the token to a JSON value of the wrong type, is caught in the public
 * method and returned as ResultData.error rather than thrown.
 */
package com.daltavo.skedway.model.repository

import android.content.Context
import android.util.JsonReader
import com.daltavo.skedway.R
import com.daltavo.skedway.model.entity.Amenity
import com.daltavo.skedway.model.entity.Scheduling
import com.daltavo.skedway.model.entity.SchedulingAttendee
import com.daltavo.skedway.model.entity.SchedulingRequest
import com.daltavo.skedway.model.webservice.SkedwayWebservice
import com.daltavo.skedway.utils.JsonUtils
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.nio.charset.StandardCharsets

/**
 * The Context goes to the parent repository and is also used for the webservice calls and the
 * error strings below; the class declares no state of its own besides it.
 */
class SchedulingRepository(private val context: Context): AbstractRepository(context) {

    /**
     * Collects the current authentication token.
     */
    fun fetchAuthToken(): ResultData<String> {
        // A failure in blockingGetAuthToken is caught and returned as ResultData.error, so callers
        // check the result instead of catching exceptions.
        return try {
            val authToken = blockingGetAuthToken()
            ResultData.success(authToken)
        } catch (e: Exception) {
            ResultData.error(e)
        }
    }

    /**
     * Collects scheduling boarding pass information by ID.
     */
    fun getById(schedulingId: Int): ResultData<Scheduling> {
        return try {
            val authToken = blockingGetAuthToken()
            // The callback parses the body as a boarding pass whatever the HTTP status is; a body
            // that is not the expected JSON object makes the JsonReader throw, which ends in the
            // catch below. use closes the JsonReader, and with it the InputStreamReader and the
            // connection's input stream, even when parsing throws.
            val scheduling = SkedwayWebservice.getScheduling(context, authToken, schedulingId) { urlConnection ->
                JsonReader(InputStreamReader(urlConnection.inputStream, StandardCharsets.UTF_8)).use { reader ->
                    readSchedulingBoardingPass(reader)
                }
            }

            // The callback itself never returns null, so a null here can only come from
            // getScheduling; it becomes a localized not-found error instead of a success without a
            // value.
            if (scheduling != null) {
                ResultData.success(scheduling)
            } else {

                ResultData.error(context.getString(R.string.error_scheduling_not_found))
            }
        } catch (e: Exception) {
            ResultData.error(e)
        }
    }

    /**
     * Collects scheduling boarding pass information by its integration e-mail and ID.
     */
    fun getByIntegration(integrationEmail: String, integrationId: String): ResultData<Scheduling> {
        return try {
            val authToken = blockingGetAuthToken()
            // A 204 No Content status makes the callback return null without reading the body at
            // all; every other status, error codes included, is parsed as a boarding pass.
            val scheduling = SkedwayWebservice.getScheduling(context, authToken, integrationEmail, integrationId) { urlConnection ->
                if (urlConnection.responseCode != HttpURLConnection.HTTP_NO_CONTENT)
                    JsonReader(InputStreamReader(urlConnection.inputStream, StandardCharsets.UTF_8)).use { reader ->
                        readSchedulingBoardingPass(reader)
                    }
                else null
            }

            // Example: a 204 reply gives null from the callback, then this branch, then
            // ResultData.error with the error_scheduling_not_found text.
            if (scheduling != null) {
                ResultData.success(scheduling)
            } else {

                ResultData.error(context.getString(R.string.error_scheduling_not_found))
            }
        } catch (e: Exception) {
            ResultData.error(e)
        }
    }

    /**
     * Lists the schedulings that are currently happening.
     */
    fun listHappening(): ResultData<List<Scheduling>> {
        return try {
            val authToken = blockingGetAuthToken()
            // The inner return sends the callback's ResultData straight out of listHappening, so
            // whatever SkedwayWebservice.listHappening yields is the method result, while
            // exceptions thrown inside still reach the catch below. Only HTTP 200 has its body
            // parsed.
            return SkedwayWebservice.listHappening(context, authToken) { urlConnection ->
                if (urlConnection.responseCode == HttpURLConnection.HTTP_OK) {
                    // The capacity of 5 is only a starting size; the list grows as needed, and an
                    // empty JSON array gives an empty list, not an error.
                    val scheduleList = ArrayList<Scheduling>(5)
                    // The body must be a top-level JSON array of scheduling objects. Each element
                    // is read with readScheduling, the fuller parser that also reads costCenter.
                    JsonReader(InputStreamReader(urlConnection.inputStream, StandardCharsets.UTF_8)).use { reader ->
                        reader.beginArray()
                        while (reader.hasNext()) {
                            // readScheduling consumes exactly one object, so after each call the
                            // reader sits on the next element or at the end of the array, which
                            // hasNext then reports.
                            scheduleList.add(readScheduling(reader))
                        }
                        reader.endArray()
                    }

                    ResultData.success(scheduleList)
                }
                // any other response means no scheduling found
                else ResultData.success(emptyList())
            }
        } catch (e: Exception) {
            ResultData.error(e)
        }
    }



    /**
     * Reads one JSON object into a new Scheduling. The reader must be positioned at the start of
     * an object. The method consumes that object and nothing more, so the caller can continue with
     * the next token. Keys it does not know are skipped with skipValue, which consumes nested
     * objects and arrays whole. Keys that are absent leave the Scheduling defaults in place.
     */
    private fun readScheduling(reader: JsonReader): Scheduling {
        val scheduling = Scheduling()

        reader.beginObject()
        while (reader.hasNext())
            // Values read with reader.nextString, nextBoolean or nextInt must have that JSON type,
            // and a JSON null throws there. The other values go through the JsonUtils helpers. If
            // a key repeats, its later value overwrites the earlier one. userCheckedInDate is kept
            // as a raw string, while userCheckInDate and the other dates go through readCalendar.
            when (reader.nextName()) {
                "id" -> scheduling.id = JsonUtils.readInt(reader)
                "subject" -> scheduling.subject = reader.nextString()
                "location" -> scheduling.location = JsonUtils.readString(reader)
                "details" -> scheduling.details = JsonUtils.readString(reader)
                "userPictureUrl" -> scheduling.userPictureUrl = JsonUtils.readString(reader)
                "availableParkingForBooking" -> scheduling.availableParkingForBooking = reader.nextBoolean()
                "startDate" -> scheduling.startDate = JsonUtils.readCalendar(reader)
                "endDate" -> scheduling.endDate = JsonUtils.readCalendar(reader)
                "guests" -> scheduling.guests = reader.nextInt()
                "parking" -> scheduling.parking = reader.nextBoolean()
                "rrule" -> scheduling.rrule = JsonUtils.readString(reader)
                "where" -> scheduling.where = JsonUtils.readString(reader)
                "costCenter" -> scheduling.costCenter = JsonUtils.readString(reader)
                "integrationUid" -> scheduling.integrationUid = JsonUtils.readString(reader)
                "integrationId" -> scheduling.integrationId = JsonUtils.readString(reader)
                "integrationEmail" -> scheduling.integrationEmail = JsonUtils.readString(reader)
                "masterId" -> scheduling.masterId = JsonUtils.readInt(reader)
                "onlineMeetingUrl" -> scheduling.onlineMeetingUrl = JsonUtils.readString(reader)
                "userId" -> scheduling.userId = reader.nextInt()
                "baseType" -> scheduling.baseType = reader.nextInt()
                "spaceCfgCheckIn" -> scheduling.spaceCfgCheckIn = reader.nextBoolean()
                "checkoutDate" -> scheduling.checkoutDate = JsonUtils.readCalendar(reader)
                "canceled" -> scheduling.canceled = reader.nextBoolean()
                "privacy" -> scheduling.privacy = reader.nextBoolean()
                "isAllDay" -> scheduling.isAllDay = reader.nextBoolean()
                "userCheckInDate" -> scheduling.userCheckInDate = JsonUtils.readCalendar(reader)
                "timezone" -> scheduling.timezone = JsonUtils.readTimeZone(reader)
                "userName" -> scheduling.userName = JsonUtils.readString(reader)
                "userEmail" -> scheduling.userEmail = JsonUtils.readString(reader)
                "userCheckedInDate" -> scheduling.userCheckedInDate = JsonUtils.readString(reader)
                "boardingPassQrCode" -> scheduling.boardingPassQrCode = JsonUtils.readString(reader)

                "request" -> {
                    // The request object is attached to the scheduling first and filled in place
                    // while its nested object is read; a JSON null for request makes beginObject
                    // throw.
                    val request = SchedulingRequest().also {
                        scheduling.request = it
                    }

                    reader.beginObject()
                    while (reader.hasNext())
                        when (reader.nextName()) {
                            "id" -> request.id = JsonUtils.readInt(reader)
                            "status" -> request.status = reader.nextInt()
                            "userId" -> request.userId = reader.nextInt()
                            "notes" -> request.notes = JsonUtils.readString(reader)
                            "amenities" -> {
                                // A present but empty amenities array still assigns an empty list,
                                // so request.amenities is set whenever the key appears.
                                val amenities = ArrayList<Amenity>().also {
                                    request.amenities = it
                                }

                                reader.beginArray()
                                while (reader.hasNext()) {
                                    // Each Amenity is added before it is filled. Only id and name
                                    // are kept, and both are read directly, so each must be
                                    // present in the right JSON type and not null.
                                    val amenity = Amenity().also {
                                        amenities.add(it)
                                    }

                                    reader.beginObject()
                                    while (reader.hasNext())
                                        when (reader.nextName()) {
                                            "id" -> amenity.id = reader.nextInt()
                                            "name" -> amenity.name = reader.nextString()
                                            else -> reader.skipValue()
                                        }
                                    reader.endObject()
                                }
                                reader.endArray()
                            }
                            else -> reader.skipValue()
                        }
                    // Each endObject and endArray closes its matching begin call. Without one, the
                    // reader would stay inside the nested value and every following key would be
                    // read at the wrong level.
                    reader.endObject()
                }

                "spaces" -> {
                    // spaces reuses SchedulingAttendee but fills only name, mapUrl and email; a
                    // second spaces key would replace this list, not add to it.
                    val spaces = ArrayList<SchedulingAttendee>().also {
                        scheduling.spaces = it
                    }

                    reader.beginArray()
                    while (reader.hasNext()) {
                        val space = SchedulingAttendee().also {
                            spaces.add(it)
                        }

                        reader.beginObject()
                        while (reader.hasNext())
                            when (reader.nextName()) {
                                "name" -> space.name = JsonUtils.readString(reader)
                                "mapUrl" -> space.mapUrl = JsonUtils.readString(reader)
                                "email" -> space.email = JsonUtils.readString(reader)
                                else -> reader.skipValue()
                            }
                        reader.endObject()
                    }
                    reader.endArray()
                }

                "attendees" -> {
                    val attendees = ArrayList<SchedulingAttendee>().also {
                        scheduling.attendees = it
                    }

                    reader.beginArray()
                    while (reader.hasNext()) {
                        val attendee = SchedulingAttendee().also {
                            attendees.add(it)
                        }

                        reader.beginObject()
                        while (reader.hasNext())
                            // The JSON key isResource sets the resource property, and
                            // checkedInDate is parsed with readTimestamp, unlike the scheduling
                            // dates, which use readCalendar. host, checkedIn and response are read
                            // directly and so must be non-null.
                            when (reader.nextName()) {
                                "id" -> attendee.id = JsonUtils.readInt(reader)
                                "name" -> attendee.name = JsonUtils.readString(reader)
                                "email" -> attendee.email = JsonUtils.readString(reader)
                                "host" -> attendee.host = reader.nextBoolean()
                                "checkedIn" -> attendee.checkedIn = reader.nextBoolean()
                                "response" -> attendee.response = reader.nextInt()
                                "userId" -> attendee.userId = JsonUtils.readInt(reader)
                                "groupId" -> attendee.groupId = JsonUtils.readInt(reader)
                                "isResource" -> attendee.resource = reader.nextBoolean()
                                "spaceId" -> attendee.spaceId = JsonUtils.readInt(reader)
                                "beaconUuid" -> attendee.beaconUuid = JsonUtils.readString(reader)
                                "beaconMajor" -> attendee.beaconMajor = JsonUtils.readInt(reader)
                                "beaconMinor" -> attendee.beaconMinor = JsonUtils.readInt(reader)
                                "userPictureUrl" -> attendee.userPictureUrl = JsonUtils.readString(reader)
                                "checkedInDate" -> attendee.checkedInDate = JsonUtils.readTimestamp(reader)
                                else -> reader.skipValue()
                            }
                        reader.endObject()
                    }
                    reader.endArray()
                }

                else -> reader.skipValue()
            }
        // Consuming the closing brace leaves the reader at the next array element, which the loop
        // in listHappening relies on.
        reader.endObject()

        return scheduling
    }

    /**
     * Reads only id, availableParkingForBooking and startDate from one object and skips every
     * other key, nested request, spaces and attendees included, so those stay at their Scheduling
     * defaults. availableParkingForBooking must be a non-null JSON boolean.
     */
    private fun readSchedulingReturn(reader: JsonReader): Scheduling {
        val scheduling = Scheduling()
        reader.beginObject()
        while (reader.hasNext())
            when (reader.nextName()) {
                "id" -> scheduling.id = JsonUtils.readInt(reader)
                "availableParkingForBooking" -> scheduling.availableParkingForBooking = reader.nextBoolean()
                "startDate" -> scheduling.startDate = JsonUtils.readCalendar(reader)
                else -> reader.skipValue()
            }
        reader.endObject()
        return scheduling
    }


    /**
     * Parses the single object returned to getById and getByIntegration. It walks the object like
     * readScheduling and reads the same keys and nested structures, except costCenter. That key
     * falls through to skipValue here, so a scheduling loaded this way keeps the default
     * costCenter.
     */
    private fun readSchedulingBoardingPass(reader: JsonReader): Scheduling {
        val scheduling = Scheduling()

        reader.beginObject()
        while (reader.hasNext())
            // The key list and value readers match readScheduling one for one apart from
            // costCenter. A field added to one parser and not the other makes single lookups and
            // the happening list return differently filled objects.
            when (reader.nextName()) {
                "id" -> scheduling.id = JsonUtils.readInt(reader)
                "subject" -> scheduling.subject = reader.nextString()
                "location" -> scheduling.location = JsonUtils.readString(reader)
                "details" -> scheduling.details = JsonUtils.readString(reader)
                "userPictureUrl" -> scheduling.userPictureUrl = JsonUtils.readString(reader)
                "availableParkingForBooking" -> scheduling.availableParkingForBooking = reader.nextBoolean()
                "startDate" -> scheduling.startDate = JsonUtils.readCalendar(reader)
                "endDate" -> scheduling.endDate = JsonUtils.readCalendar(reader)
                "guests" -> scheduling.guests = reader.nextInt()
                "parking" -> scheduling.parking = reader.nextBoolean()
                "rrule" -> scheduling.rrule = JsonUtils.readString(reader)
                "where" -> scheduling.where = JsonUtils.readString(reader)
                "integrationUid" -> scheduling.integrationUid = JsonUtils.readString(reader)
                "integrationId" -> scheduling.integrationId = JsonUtils.readString(reader)
                "integrationEmail" -> scheduling.integrationEmail = JsonUtils.readString(reader)
                "masterId" -> scheduling.masterId = JsonUtils.readInt(reader)
                "onlineMeetingUrl" -> scheduling.onlineMeetingUrl = JsonUtils.readString(reader)
                "userId" -> scheduling.userId = reader.nextInt()
                "baseType" -> scheduling.baseType = reader.nextInt()
                "spaceCfgCheckIn" -> scheduling.spaceCfgCheckIn = reader.nextBoolean()
                "checkoutDate" -> scheduling.checkoutDate = JsonUtils.readCalendar(reader)
                "canceled" -> scheduling.canceled = reader.nextBoolean()
                "privacy" -> scheduling.privacy = reader.nextBoolean()
                "isAllDay" -> scheduling.isAllDay = reader.nextBoolean()
                "userCheckInDate" -> scheduling.userCheckInDate = JsonUtils.readCalendar(reader)
                "timezone" -> scheduling.timezone = JsonUtils.readTimeZone(reader)
                "userName" -> scheduling.userName = JsonUtils.readString(reader)
                "userEmail" -> scheduling.userEmail = JsonUtils.readString(reader)
                "userCheckedInDate" -> scheduling.userCheckedInDate = JsonUtils.readString(reader)
                "boardingPassQrCode" -> scheduling.boardingPassQrCode = JsonUtils.readString(reader)

                "request" -> {
                    // Same nested request and amenities handling as in readScheduling: each object
                    // is attached first, then filled, and unknown keys are skipped.
                    val request = SchedulingRequest().also {
                        scheduling.request = it
                    }

                    reader.beginObject()
                    while (reader.hasNext())
                        when (reader.nextName()) {
                            "id" -> request.id = JsonUtils.readInt(reader)
                            "status" -> request.status = reader.nextInt()
                            "userId" -> request.userId = reader.nextInt()
                            "notes" -> request.notes = JsonUtils.readString(reader)
                            "amenities" -> {
                                val amenities = ArrayList<Amenity>().also {
                                    request.amenities = it
                                }

                                reader.beginArray()
                                while (reader.hasNext()) {
                                    val amenity = Amenity().also {
                                        amenities.add(it)
                                    }

                                    reader.beginObject()
                                    while (reader.hasNext())
                                        when (reader.nextName()) {
                                            "id" -> amenity.id = reader.nextInt()
                                            "name" -> amenity.name = reader.nextString()
                                            else -> reader.skipValue()
                                        }
                                    reader.endObject()
                                }
                                reader.endArray()
                            }
                            else -> reader.skipValue()
                        }
                    reader.endObject()
                }

                "spaces" -> {
                    // As in readScheduling, spaces keep only name, mapUrl and email, and an empty
                    // array still assigns an empty list.
                    val spaces = ArrayList<SchedulingAttendee>().also {
                        scheduling.spaces = it
                    }

                    reader.beginArray()
                    while (reader.hasNext()) {
                        val space = SchedulingAttendee().also {
                            spaces.add(it)
                        }

                        reader.beginObject()
                        while (reader.hasNext())
                            when (reader.nextName()) {
                                "name" -> space.name = JsonUtils.readString(reader)
                                "mapUrl" -> space.mapUrl = JsonUtils.readString(reader)
                                "email" -> space.email = JsonUtils.readString(reader)
                                else -> reader.skipValue()
                            }
                        reader.endObject()
                    }
                    reader.endArray()
                }

                "attendees" -> {
                    val attendees = ArrayList<SchedulingAttendee>().also {
                        scheduling.attendees = it
                    }

                    reader.beginArray()
                    while (reader.hasNext()) {
                        val attendee = SchedulingAttendee().also {
                            attendees.add(it)
                        }

                        reader.beginObject()
                        while (reader.hasNext())
                            // Same attendee keys as in readScheduling, including the isResource to
                            // resource mapping and the readTimestamp parsing of checkedInDate.
                            when (reader.nextName()) {
                                "id" -> attendee.id = JsonUtils.readInt(reader)
                                "name" -> attendee.name = JsonUtils.readString(reader)
                                "email" -> attendee.email = JsonUtils.readString(reader)
                                "host" -> attendee.host = reader.nextBoolean()
                                "checkedIn" -> attendee.checkedIn = reader.nextBoolean()
                                "response" -> attendee.response = reader.nextInt()
                                "userId" -> attendee.userId = JsonUtils.readInt(reader)
                                "groupId" -> attendee.groupId = JsonUtils.readInt(reader)
                                "isResource" -> attendee.resource = reader.nextBoolean()
                                "spaceId" -> attendee.spaceId = JsonUtils.readInt(reader)
                                "beaconUuid" -> attendee.beaconUuid = JsonUtils.readString(reader)
                                "beaconMajor" -> attendee.beaconMajor = JsonUtils.readInt(reader)
                                "beaconMinor" -> attendee.beaconMinor = JsonUtils.readInt(reader)
                                "userPictureUrl" -> attendee.userPictureUrl = JsonUtils.readString(reader)
                                "checkedInDate" -> attendee.checkedInDate = JsonUtils.readTimestamp(reader)
                                else -> reader.skipValue()
                            }
                        reader.endObject()
                    }
                    reader.endArray()
                }

                else -> reader.skipValue()
            }
        // Closing the top-level object here leaves the reader at the end of the document, after
        // which use in the callers closes the stream.
        reader.endObject()

        return scheduling
    }


}
