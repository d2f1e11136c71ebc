// Stand-in for the Skedway backend (it replaces the real server, which can't be had here):
// the JSON shapes shared by several calls, with the field names of the app's models and parsers.
package stubs.server

import java.time.*

fun StubState.baseType(id: Int) = types[id]?.let { mapOf("id" to it.id, "icon" to it.iconSvg, "name" to it.name, "primaryColorHex" to it.primaryColorHex, "secondaryColorHex" to it.secondaryColorHex) }

fun userBrief(u: User) = mapOf("id" to u.id, "userId" to u.id, "name" to u.name, "email" to u.email, "pin" to u.pin, "pictureUrl" to "")

fun StubState.companyLegacy(c: Company) = mapOf("id" to c.id, "name" to c.name, "logoUrl" to c.logoUrl, "checkInMethod" to c.checkInMethod,
    "allowRequestNotes" to c.allowRequestNotes, "showGoalsSummary" to c.showGoalsSummary, "bookingRoomFilterAllFloors" to c.bookingRoomFilterAllFloors,
    "appWizard" to c.appWizard, "appSmartBooking" to c.appSmartBooking, "appAdditionalElement" to c.appAdditionalElement)

fun StubState.userLegacy(u: User) = mapOf("id" to u.id, "pin" to u.pin, "email" to u.email, "role" to u.role, "name" to u.name,
    "companyPhone" to u.companyPhone, "mobilePhone" to u.mobilePhone, "pictureUrl" to "", "spaceLevel" to u.spaceLevel, "buildingId" to u.buildingId,
    "floorId" to u.floorId, "floorIdDesk" to u.floorIdDesk, "loginDevice" to true, "expiredPassword" to u.expiredPassword, "companyId" to u.companyId,
    "companySiteId" to siteOf(u).id, "currentSiteId" to u.siteId, "workdayStart" to u.workdayStart, "timezone" to u.timezone, "wizardApp" to u.wizardApp,
    "timeSlot" to u.timeSlot, "hasFacialBiometry" to u.facial, "userReadLatestPolicy" to u.readPolicy)

fun StubState.planProducts(c: Company) = c.products.map { mapOf("id" to c.id * 1000 + it, "productId" to it, "removed" to false) }

fun StubState.loginData(token: String, u: User) = companyOf(u).let { c ->
    mapOf("authToken" to token, "company" to companyLegacy(c), "user" to userLegacy(u), "hasFacialModule" to c.facialModule, "planProducts" to planProducts(c))
}

fun StubState.siteLegacy(site: Site): Map<String, Any?> {
    val (open, close) = openingHours(site, LocalDate.now(site.zone))
    return mapOf("id" to site.id, "name" to site.name, "lang" to site.lang, "timezone" to site.timezone, "address" to site.address,
        "addressNumber" to site.number, "addressComplement" to site.complement, "neighborhood" to site.neighborhood, "city" to site.city,
        "state" to site.state, "country" to site.country, "openingDateTimeUTC" to leg(open), "closingDateTimeUTC" to leg(close),
        "openingTime" to site.opening + ":00", "closingTime" to site.closing + ":00", "workday" to site.workday)
}

fun mapUrl(base: String, s: Space, token: String?) = "$base${WEB}map.php?floorId=${s.floorId}&spaceId=${s.id}" + (token?.let { "&authToken=$it" } ?: "")

/** A space as the legacy JsonReader parser and the Gson `Space` model read it; [full] adds companySite and schedulings (not Gson-safe). */
fun StubState.spaceJson(s: Space, u: User, base: String, token: String?, from: Instant? = null, to: Instant? = null, capacity: Int = 1, full: Boolean = false): Map<String, Any?> {
    val site = site(s); val now = Instant.now().truncatedTo(java.time.temporal.ChronoUnit.MINUTES)
    val (open, close) = openingHours(site, LocalDate.now(site.zone))
    val window = if (from != null && to != null) freeSlots(s, from, to).firstOrNull()?.takeIf { it.first == from && it.second == to }
        else freeSlots(s, maxOf(now, open), close).firstOrNull()
    val available = window != null && !s.blocked && s.capacity >= capacity && s.level <= u.spaceLevel
    val m = linkedMapOf<String, Any?>("id" to s.id, "companySiteId" to site.id, "companySiteName" to site.name, "typeId" to s.typeId,
        "typeName" to types[s.typeId]?.name, "name" to s.name, "email" to s.email, "level" to s.level, "capacity" to s.capacity,
        "floorName" to floor(s).name, "pictureUrl" to s.pictureUrl, "favorite" to (s.id in u.favorites), "baseType" to s.typeId,
        "description" to s.description, "area" to s.area, "areaUom" to s.area?.let { 1 }, "objectName" to building(s).name,
        "issuesCount" to issues.count { it["spaceId"] == s.id }, "schedulingAvailable" to available, "checkInAdvance" to s.checkInAdvance,
        "issueReport" to s.issueReport, "integrated" to s.integrated, "checkInGeolocation" to s.geo, "hasCheckInForm" to s.form,
        "schedulingAvailabilityStart" to window?.first?.let { rfc(it, site.zone) }, "schedulingAvailabilityEnd" to window?.second?.let { rfc(it, site.zone) },
        "mapUrl" to mapUrl(base, s, token),
        "amenities" to s.amenities.mapNotNull { a -> amenities.firstOrNull { it.id == a } }.map { mapOf("id" to s.id * 1000 + it.id, "amenityId" to it.id, "amenityName" to it.name, "quantity" to 1) })
    if (full) {
        m["companySite"] = siteLegacy(site)
        m["schedulings"] = bookings.filter { s.id in it.spaceIds && !it.canceled && it.effectiveEnd > now }.sortedBy { it.start }.map { b ->
            val o = user(b.userId)
            mapOf("id" to b.id, "subject" to if (b.privacy && o?.id != u.id) "Private" else b.subject, "userName" to (o?.name ?: "Anonymous"),
                "startDate" to leg(b.start), "endDate" to leg(b.end), "guests" to b.attendees.count { !it.host }, "privacy" to b.privacy,
                "userPictureUrl" to "", "userId" to (o?.id ?: 0), "checkoutDate" to leg(b.effectiveEnd), "availableParkingForBooking" to false,
                "anonymousUser" to b.anonymous, "baseType" to b.baseType, "timezone" to b.timezone, "location" to location(s))
        }
    }
    return m
}

/** A booking as the legacy JsonReader parsers and the Gson `NewScheduling` model read it. */
fun StubState.schedulingJson(b: Booking, u: User, base: String, token: String?): Map<String, Any?> {
    val owner = user(b.userId); val sp = b.spaceIds.mapNotNull { space(it) }; val mine = checkedIn(b, u)
    val parkingFree = types.containsKey(4) && companyOf(u).types.contains(4) && spacesOf(u.companyId).filter { it.typeId == 4 }.any { p ->
        bookings.none { p.id in it.spaceIds && it.overlaps(b.start, b.end) } }
    return mapOf("id" to b.id, "subject" to b.subject, "location" to sp.firstOrNull()?.let { location(it) }, "details" to b.details,
        "userPictureUrl" to "", "availableParkingForBooking" to parkingFree, "startDate" to leg(b.start), "endDate" to leg(b.end),
        "guests" to b.attendees.count { !it.host }, "parking" to (b.parking ?: false), "rrule" to b.rrule, "where" to b.where,
        "costCenter" to b.costCenter, "masterId" to b.masterId, "integrationEmail" to b.integrationEmail, "integrationId" to b.integrationId,
        "userId" to (owner?.id ?: 0), "userName" to owner?.name, "userEmail" to owner?.email, "baseType" to b.baseType,
        "spaceCfgCheckIn" to sp.any { it.checkIn }, "checkoutDate" to leg(b.effectiveEnd), "canceled" to b.canceled, "privacy" to b.privacy,
        "isAllDay" to (types[b.baseType]?.allDayEvent ?: false), "showAs" to 2, "timezone" to b.timezone, "userCheckInDate" to leg(b.start.minusSeconds(sp.filter { it.checkIn }.maxOfOrNull { it.checkInAdvance * 60L } ?: 0)),
        "userCheckedInDate" to leg(mine), "checkIn" to sp.any { it.checkIn }, "boardingPassQrCode" to "SKEDWAY:${b.id}:${u.id}",
        "request" to b.notes?.let { mapOf("id" to b.id, "status" to 1, "userId" to (owner?.id ?: 0), "notes" to it,
            "amenities" to b.requestAmenities.mapNotNull { a -> amenities.firstOrNull { it.id == a } }.map { mapOf("id" to it.id, "name" to it.name) }) },
        "spaces" to sp.map { s -> mapOf("id" to s.id, "name" to s.name, "email" to s.email, "companySiteName" to site(s).name,
            "buildingName" to building(s).name, "floorName" to floor(s).name, "mapUrl" to mapUrl(base, s, token),
            "address" to site(s).address, "checkInGeolocation" to s.geo) },
        "attendees" to b.attendees.map { a -> mapOf("id" to a.id, "schedulingId" to b.id, "userId" to a.userId, "name" to (a.name ?: a.email),
            "email" to a.email, "host" to a.host, "checkedIn" to (a.checkIn != null), "response" to a.response, "isResource" to false, "userPictureUrl" to "") }
            // the booked spaces are attendees too, right after the host (the app finds the room by its spaceId)
            .let { l -> l.take(1) + sp.map { s -> mapOf("schedulingId" to b.id, "name" to s.name, "email" to s.email, "spaceId" to s.id, "isResource" to true, "host" to false) } + l.drop(1) },
        "customForm" to customForm(b, base, token))
}

fun StubState.customForm(b: Booking, base: String, token: String?) = b.spaceIds.mapNotNull { space(it) }.firstOrNull { it.form }
    ?.takeIf { !b.formAnswered }?.let { mapOf("actionId" to 1, "actionName" to "Check-in form", "url" to "$base${WEB}form.php?schedulingId=${b.id}" + (token?.let { "&authToken=$it" } ?: "")) }

/** A booking as the new API's `ReservationItem`. */
fun StubState.reservationItem(b: Booking, u: User) = mapOf("id" to b.id, "subject" to b.subject, "startDate" to iso(b.start), "endDate" to iso(b.end),
    "checkInDate" to iso(checkedIn(b, u)), "checkOutDate" to iso(b.checkOut), "baseType" to baseType(b.baseType),
    "hostName" to (user(b.userId)?.name ?: "Anonymous"), "location" to b.spaceIds.firstNotNullOfOrNull { space(it) }?.let { location(it) })

fun meta(total: Int, count: Int, limit: Int, page: Int) = mapOf("totalItems" to total, "itemCount" to count, "itemsPerPage" to limit,
    "totalPages" to if (limit <= 0) 1 else (total + limit - 1) / limit, "currentPage" to page)

fun links(r: Req, page: Int, pages: Int): Map<String, String?> {
    fun at(n: Int) = r.base + r.path + "?" + r.params.filterKeys { it != "page" }.flatMap { (k, v) -> v.map { "$k=$it" } }.plus("page=$n").joinToString("&")
    return mapOf("first" to at(1), "previous" to if (page > 1) at(page - 1) else null, "next" to if (page < pages) at(page + 1) else null, "last" to at(maxOf(pages, 1)))
}

/** Page [page] (from 1) of [items] with [limit] per page, as `{data, meta, links}`. */
fun <T> paged(r: Req, items: List<T>, page: Int, limit: Int, map: (T) -> Any?): Map<String, Any?> {
    val l = if (limit <= 0) 20 else limit; val slice = items.drop((page - 1) * l).take(l)
    val m = meta(items.size, slice.size, l, page)
    return mapOf("data" to slice.map(map), "meta" to m, "links" to links(r, page, (m["totalPages"] as Int)))
}
