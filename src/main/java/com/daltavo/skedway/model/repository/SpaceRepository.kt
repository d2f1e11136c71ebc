/*
 * Fetches spaces from the Skedway webservice and turns the JSON responses into Space objects. Each
 * public method first gets an auth token, then calls the matching webservice method with a lambda
 * that reads the connection's stream, and wraps the outcome in ResultData. All three public
 * methods parse each space through readSpaceJson, which walks one JSON object with a streaming
 * JsonReader, including nested amenities, company site and schedulings. Any exception thrown along
 * the way, from the token call, the request or the parsing, is caught and returned as an error
 * result instead of being thrown.
 */
package com.daltavo.skedway.model.repository

import android.content.Context
import android.util.JsonReader
import com.daltavo.skedway.R
import com.daltavo.skedway.model.entity.CompanySite
import com.daltavo.skedway.model.entity.Scheduling
import com.daltavo.skedway.model.entity.Space
import com.daltavo.skedway.model.entity.SpaceAmenity
import com.daltavo.skedway.model.webservice.SkedwayWebservice
import com.daltavo.skedway.utils.JsonUtils
import java.net.HttpURLConnection
import java.nio.charset.StandardCharsets
import java.io.InputStreamReader
import java.util.Calendar

/**
 * The context is used both for the webservice calls and for localized error text.
 */
class SpaceRepository(private val context: Context) : AbstractRepository(context) {

    /**
     * Looks up one space by email. bringSchedule is passed through to the webservice, and a
     * space's schedulings are only filled when the response contains a schedulings array.
     */
    fun getByEmail(email: String, bringSchedule: Boolean = false): ResultData<Space?> {
        return try {
            val authToken = blockingGetAuthToken()
            val data = SkedwayWebservice.getSpaceByEmail(context, authToken, email, bringSchedule) { connection ->
                return@getSpaceByEmail if (connection.responseCode == HttpURLConnection.HTTP_NO_CONTENT) {
                    // A 204 No Content response means no space matches, so the body is not read
                    // and the lambda yields null.
                    null
                } else {
                    // The body is decoded as UTF-8, and use closes the reader, and with it the
                    // connection's input stream, even if parsing throws.
                    val jsonReader = JsonReader(InputStreamReader(connection.inputStream, StandardCharsets.UTF_8))
                    jsonReader.use {
                        readSpaceJson(it)
                    }
                }
            }
            // Null data is turned into an error with the localized not-found text, so a success
            // from this method never carries null although the type allows it.
            if (data != null) {
                ResultData.success(data)
            } else {
                val message = context.getString(R.string.error_space_not_found)
                ResultData.error(message)
            }
        } catch (e: Exception) {
            // Parse failures land here too, for example a JSON null in a field read with nextInt,
            // nextBoolean or nextString, because those JsonReader calls throw on a null token.
            ResultData.error(e)
        }
    }

    /**
     * Lists spaces for a floor plan between the two dates. The site, building and floor ids are
     * required while baseType may be null, and capacity defaults to 1.
     */
    fun listSpaceMap(startDate: Calendar, endDate: Calendar, companySiteId: Int, buildingId: Int, floorId: Int,
                     baseType: Int?, capacity: Int = 1): ResultData<List<Space>> {
        return try {
            val authToken = blockingGetAuthToken()
            // The list is created outside the lambda so the parsed spaces can be returned after
            // the webservice call.
            val list = ArrayList<Space>()
            SkedwayWebservice.listSpaceMap(context, authToken,startDate, endDate, companySiteId, buildingId, floorId,
                baseType,
                capacity) { connection ->
                val jsonReader = JsonReader(InputStreamReader(connection.inputStream, StandardCharsets.UTF_8))
                // The body must be a top-level JSON array, and an empty array yields a successful
                // empty list.
                jsonReader.use { reader ->
                    reader.beginArray()
                    while (reader.hasNext()) {
                        list.add(readSpaceJson(reader))
                    }
                    reader.endArray()
                }
            }
            ResultData.success(list)
        } catch (e: Exception) {
            // If parsing fails midway, spaces already added are dropped, since the error result
            // carries no data.
            ResultData.error(e)
        }
    }

    /**
     * Same flow as listSpaceMap, but every location filter and the type id may be null, and the
     * type is passed as typeId instead of baseType.
     */
    fun listSmartSpaces(startDate: Calendar, endDate: Calendar,
                     companySiteId: Int?, buildingId: Int?, floorId: Int?, typeId: Int?, capacity: Int = 1): ResultData<List<Space>> {
        return try {
            val authToken = blockingGetAuthToken()
            val list = ArrayList<Space>()
            SkedwayWebservice.listSmartSpaces(context, authToken,startDate, endDate, companySiteId, buildingId, floorId,
                typeId,
                capacity) { connection ->
                val jsonReader = JsonReader(InputStreamReader(connection.inputStream, StandardCharsets.UTF_8))
                // Each array element is one space object, read in order, so the list keeps the
                // server's order.
                jsonReader.use { reader ->
                    reader.beginArray()
                    while (reader.hasNext()) {
                        list.add(readSpaceJson(reader))
                    }
                    reader.endArray()
                }
            }
            ResultData.success(list)
        } catch (e: Exception) {
            ResultData.error(e)
        }
    }

    /**
     * Reads exactly one JSON object from the current reader position into a new Space and leaves
     * the reader just after its closing brace, which lets callers loop over an array. Keys not
     * listed are skipped with skipValue, and keys absent from the JSON leave the Space's defaults
     * untouched. If a key repeats, the later value wins. For example
     * {"id":5,"extra":{},"amenities":[{"amenityId":2}]} gives id 5, the extra object skipped, and
     * one amenity with amenityId 2.
     */
    private fun readSpaceJson(reader: JsonReader): Space {
        val space = Space()
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.nextName()) {
                "id" -> space.id = reader.nextInt()
                "name" -> space.name = reader.nextString()
                "email" -> space.email = JsonUtils.readString(reader)
                "typeId" -> space.typeId = JsonUtils.readInt(reader)
                "typeName" -> space.typeName = JsonUtils.readString(reader)
                "baseType" -> space.baseType = JsonUtils.readInt(reader)
                "objectName" -> space.objectName = JsonUtils.readString(reader)
                "pictureUrl" -> space.pictureUrl = JsonUtils.readString(reader)
                "phone" -> space.phone = JsonUtils.readString(reader)
                "level" -> space.level = reader.nextInt()
                "capacity" -> space.capacity = JsonUtils.readInt(reader)
                "area" -> space.area = JsonUtils.readDouble(reader)
                "areaUom" -> space.areaUom = JsonUtils.readInt(reader)
                "description" -> space.description = JsonUtils.readString(reader)
                "checkInGeolocation" -> space.checkInGeolocation = reader.nextBoolean()
                "integrated" -> space.integrated = reader.nextBoolean()
                "favorite" -> space.favorite = reader.nextBoolean()
                "schedulingAvailable" -> space.schedulingAvailable = reader.nextBoolean()
                "floorName" -> space.floorName = JsonUtils.readString(reader)
                "checkInAdvance" -> space.checkInAdvance = reader.nextInt()
                "hasCheckInForm" -> space.hasCheckInForm = reader.nextBoolean()
                "issueReport" -> space.issueReport = reader.nextBoolean()
                "issuesCount" -> space.issuesCount = reader.nextInt()
                "companySiteId" -> space.companySiteId = reader.nextInt()
                "companySiteName" -> space.companySiteName = JsonUtils.readString(reader)
                "schedulingAvailabilityStart" -> space.schedulingAvailabilityStart = JsonUtils.readString(reader)
                "schedulingAvailabilityEnd" -> space.schedulingAvailabilityEnd = JsonUtils.readString(reader)
                "amenities" -> {
                    // The list is attached to the space before it is filled, so every amenity
                    // added below is visible on the space, and an empty array still sets an empty
                    // list.
                    val amenities = ArrayList<SpaceAmenity>()
                    space.amenities = amenities
                    reader.beginArray()
                    while (reader.hasNext()) {
                        val amenity = SpaceAmenity()
                        amenities.add(amenity)
                        reader.beginObject()
                        while (reader.hasNext()) {
                            when (reader.nextName()) {
                                "id" -> amenity.id = reader.nextInt()
                                "amenityId" -> amenity.amenityId = reader.nextInt()
                                "amenityName" -> amenity.amenityName = reader.nextString()
                                "quantity" -> amenity.quantity = JsonUtils.readInt(reader)
                                else -> reader.skipValue()
                            }
                        }
                        // Each amenity object must be closed before the next array element or the
                        // closing bracket can be read.
                        reader.endObject()
                    }
                    reader.endArray()
                }
                "companySite" -> {
                    // The nested site object is parsed in place. Its timezone and opening and
                    // closing times are read with dedicated JsonUtils helpers, while the UTC
                    // date-times and workday use readString.
                    val companySite = CompanySite()
                    space.companySite = companySite
                    reader.beginObject()
                    while (reader.hasNext()) {
                        when (reader.nextName()) {
                            "id" -> companySite.id = reader.nextInt()
                            "name" -> companySite.name = reader.nextString()
                            "timezone" -> companySite.timezone = JsonUtils.readTimeZone(reader)
                            "country" -> companySite.country = JsonUtils.readString(reader)
                            "state" -> companySite.state = JsonUtils.readString(reader)
                            "neighborhood" -> companySite.neighborhood = JsonUtils.readString(reader)
                            "city" -> companySite.city = JsonUtils.readString(reader)
                            "address" -> companySite.address = JsonUtils.readString(reader)
                            "addressNumber" -> companySite.addressNumber = JsonUtils.readString(reader)
                            "addressComplement" -> companySite.addressComplement = JsonUtils.readString(reader)
                            "openingDateTimeUTC" -> companySite.openingDateTimeUTC = JsonUtils.readString(reader)
                            "closingDateTimeUTC" -> companySite.closingDateTimeUTC = JsonUtils.readString(reader)
                            "openingTime" -> companySite.openingTime = JsonUtils.readTime(reader)
                            "closingTime" -> companySite.closingTime = JsonUtils.readTime(reader)
                            "workday" -> companySite.workday = JsonUtils.readString(reader)
                            else -> reader.skipValue()
                        }
                    }
                    reader.endObject()
                }
                "schedulings" -> {
                    // Schedulings are collected the same way as amenities, one Scheduling per
                    // array element, with start, end and checkout dates read through
                    // JsonUtils.readCalendar.
                    val schedulings = ArrayList<Scheduling>()
                    space.schedulings = schedulings
                    reader.beginArray()
                    while (reader.hasNext()) {
                        val scheduling = Scheduling()
                        schedulings.add(scheduling)
                        reader.beginObject()
                        while (reader.hasNext()) {
                            when (reader.nextName()) {
                                "id" -> scheduling.id = JsonUtils.readInt(reader)
                                "subject" -> scheduling.subject = reader.nextString()
                                "userName" -> scheduling.userName = JsonUtils.readString(reader)
                                "startDate" -> scheduling.startDate = JsonUtils.readCalendar(reader)
                                "endDate" -> scheduling.endDate = JsonUtils.readCalendar(reader)
                                "guests" -> scheduling.guests = reader.nextInt()
                                "privacy" -> scheduling.privacy = reader.nextBoolean()
                                "userPictureUrl" -> scheduling.userPictureUrl = JsonUtils.readString(reader)
                                "userId" -> scheduling.userId = reader.nextInt()
                                "checkoutDate" -> scheduling.checkoutDate = JsonUtils.readCalendar(reader)
                                "availableParkingForBooking" -> scheduling.availableParkingForBooking = reader.nextBoolean()
                                "anonymousUser" -> scheduling.anonymousUser = reader.nextBoolean()
                                "baseType" -> scheduling.baseType = reader.nextInt()
                                "timezone" -> scheduling.timezone = JsonUtils.readTimeZone(reader)
                                "location" -> scheduling.location = JsonUtils.readString(reader)
                                else -> reader.skipValue()
                            }
                        }
                        reader.endObject()
                    }
                    reader.endArray()
                }
                else -> reader.skipValue()
            }
        }
        // Consuming the closing brace here keeps the reader aligned for the caller's next hasNext
        // check.
        reader.endObject()

        return space
    }

}
