// Stand-in for the Skedway backend (it replaces the real server, which can't be had here):
// the legacy PHP API under /Workspace/Workspace/ws/app/ (Retrofit calls and the HttpURLConnection SkedwayWebservice calls).
package stubs.server

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.time.*
import java.util.Base64
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

/**
 * Serves the app's older endpoints by path over the shared in-memory StubState. Most paths first
 * resolve the caller from its authToken parameter or bearer token; the company lookup, login and
 * password-recovery paths do not. Handlers read or change the users, bookings, vehicles and survey
 * answers kept in that state, so one call's changes are seen by the next. An unknown path, or a
 * favourite call with a method other than PUT or DELETE, gives null instead of a response. Booking
 * edits and repeating series go through saveScheduling, which calls occurrences to spread a rule
 * over day offsets. smartSuggestions builds the one-tap list from today's free slots.
 */
fun StubState.legacyUser(r: Req) = userByToken(r.p("authToken") ?: r.bearer) ?: throw StubError(401, "Session expired", "Invalid or missing authToken.")

private fun JsonObject.str(n: String) = get(n)?.takeIf { !it.isJsonNull }?.asString
private fun JsonObject.bool(n: String) = get(n)?.takeIf { !it.isJsonNull }?.asBoolean
private fun JsonObject.int(n: String) = get(n)?.takeIf { !it.isJsonNull }?.asInt
private fun JsonObject.ints(n: String) = (get(n) as? JsonArray)?.mapNotNull { it.takeIf { !it.isJsonNull }?.asInt }

fun StubState.legacy(r: Req, path: String): Res? {
    if (path == "listCompany.php") {
        val email = r.need("email")
        val list = users.filter { it.email.equals(email, true) }.map { u -> companyOf(u).let { c ->
            mapOf("id" to c.id, "name" to c.name, "logoUrl" to c.logoUrl, "saml" to if (c.sso) "${r.base}${WEB}sso.php?companyId=${c.id}" else null,
                "passwordCreated" to (u.password != null), "username" to u.email, "primaryColor" to c.primaryColor, "integration" to 0,
                "wizardApp" to u.wizardApp, "loginExclusiveSSO" to c.ssoOnly) } }
        if (list.isEmpty()) throw StubError(404, "E-mail not found", "No Skedway account uses $email.")
        return ok(list)
    }
    if (path == "login.php") {
        val (token, u) = login(r.need("email"), r.p("password"), r.int("companyId"))
        if (companyOf(u).ssoOnly) { tokens.remove(token); throw StubError(403, "Use SSO", "${companyOf(u).name} only allows single sign-on.") }
        return ok(loginData(token, u))
    }
    if (path == "recoverPassword.php") {
        val email = r.need("email")
        val found = users.filter { it.email.equals(email, true) && (r.int("companyId") ?: it.companyId) == it.companyId }
        if (found.isEmpty()) throw StubError(404, "E-mail not found", "No Skedway account uses $email.")
        // an e-mail in several companies: the app asks which one and sends its companyId
        if (found.size > 1) return Res(409, mapOf("error" to mapOf("title" to "Several companies", "message" to "$email is used in more than one company."),
            "companies" to found.map { companyOf(it).let { c -> mapOf("id" to c.id, "name" to c.name, "logoUrl" to c.logoUrl) } }))
        passwordRecoveries += email
        return ok(mapOf("message" to "Instructions to reset your password were sent to $email."))
    }
    val u = legacyUser(r); val c = companyOf(u); val token = r.p("authToken") ?: r.bearer; val zone = zoneOf(u.timezone, ZoneOffset.UTC)
    fun spaceOr404(s: Space?) = s?.takeIf { site(it).companyId == c.id } ?: throw StubError(404, "Space not found", "This space was not found.")
    fun bookingOr404(id: Int) = booking(id)?.takeIf { it.isFor(u) || it.userId == u.id } ?: throw StubError(404, "Booking not found", "Booking $id was not found.")
    fun attendees(q: String?) = users.filter { it.companyId == c.id && it.id != u.id && (q.isNullOrBlank() || it.name.contains(q, true) || it.email.contains(q, true)) }
    fun envelope(items: List<Any?>, limit: Int, offset: Int) = mapOf("response" to items.drop(offset).take(limit), "size" to items.size,
        "limit" to limit, "offset" to offset, "hasNextPage" to (offset + limit < items.size))
    return when (path) {
        "sync.php" -> ok(mapOf("lastSync" to leg(Instant.now()), "hasFacialModule" to c.facialModule, "planProducts" to planProducts(c),
            "amenities" to amenities.filter { it.companyId == c.id }.map { a -> mapOf("id" to a.id, "name" to a.name, "bindable" to a.bindable,
                "requestable" to a.requestable, "removed" to false, "spaces" to spacesOf(c.id).filter { a.id in it.amenities }.map { it.id }) },
            "user" to userLegacy(u), "company" to companyLegacy(c), "companySecret" to mapOf("secret" to c.secret, "additionalSecret" to c.additionalSecret),
            "hasFacialBiometry" to u.facial, "userReadLatestPolicy" to u.readPolicy))
        "getScheduling.php" -> {
            val b = r.int("schedulingId")?.let { bookingOr404(it) }
                ?: bookings.firstOrNull { it.integrationId == r.p("integrationId") && it.integrationEmail.equals(r.p("integrationEmail"), true) && it.isFor(u) }
                ?: return Res(204, null)
            ok(schedulingJson(b, u, r.base, token))
        }
        "listHappening.php" -> ok(happening(u).map { schedulingJson(it, u, r.base, token) })
        "getSpaceByEmail.php" -> spaceByEmail(r.need("email"))?.takeIf { site(it).companyId == c.id }
            ?.let { ok(spaceJson(it, u, r.base, token, full = true).let { m -> if (r.bool("bringSchedule") == false) m - "schedulings" else m }) } ?: Res(204, null)
        "v2/getSpace.php" -> ok(spaceJson(spaceOr404(r.int("spaceId")?.let { space(it) } ?: spaceByEmail(r.need("email"))), u, r.base, token))
        "listSpaceMap.php", "listSmartSpaces.php" -> {
            val s = parseDate(r.need("startDate"), zone)!!; val e = parseDate(r.need("endDate"), zone)!!; val cap = r.int("capacity") ?: 1
            val type = r.int("baseType") ?: r.int("typeId")
            ok(spacesOf(c.id).filter { sp -> (r.int("companySiteId")?.let { site(sp).id == it } ?: true) && (r.int("buildingId")?.let { building(sp).id == it } ?: true) &&
                (r.int("floorId")?.let { sp.floorId == it } ?: true) && (type == null || sp.typeId == type) && sp.capacity >= cap }
                .map { spaceJson(it, u, r.base, token, s, e, cap) }.filter { path == "listSpaceMap.php" || it["schedulingAvailable"] == true })
        }
        "suggestAttendee.php" -> ok(attendees(r.p("query")).take(r.int("limit") ?: 12).map { mapOf("id" to it.id, "name" to it.name, "email" to it.email, "pictureUrl" to "") })
        "v2/suggestAttendee.php" -> ok(envelope(attendees(r.p("query")).map { userBrief(it) - "userId" }, r.int("limit") ?: 20, r.int("offset") ?: 0))
        "suggestCostCenter.php" -> ok(costCenters.filter { it.companyId == c.id && r.p("query").orEmpty().let { q -> it.name.contains(q, true) || it.costCenter.contains(q, true) } }
            .take(r.int("limit") ?: 12).map { mapOf("id" to it.id, "costCenter" to it.costCenter, "name" to it.name) })
        "favoriteSpace.php" -> {
            val s = spaceOr404(space(r.needInt("spaceId")))
            when (r.method) { "PUT" -> u.favorites += s.id; "DELETE" -> u.favorites -= s.id; else -> return null }
            ok(mapOf("favorite" to (s.id in u.favorites)))
        }
        "createIssue.php" -> {
            val j = JsonParser.parseString(r.need("issue")).asJsonObject; val s = spaceOr404(space(j.int("spaceId")))
            issues += mapOf("id" to id(), "spaceId" to s.id, "userId" to u.id, "asset" to j.int("asset"), "amenityIds" to j.ints("amenityIds"),
                "description" to j.str("description"), "created" to Instant.now().toString())
            ok()
        }
        "checkHasScheduling.php" -> {
            val s = parseDate(r.need("startDate"))!!; val e = parseDate(r.need("endDate"))!!; val t = r.needInt("baseType")
            ok(mapOf("hasScheduling" to bookings.any { it.isFor(u) && it.baseType == t && it.overlaps(s, e) }))
        }
        "v3/checkIn.php" -> {
            val b = checkIn(u, r.needInt("schedulingId"), r.need("spaceEmail"), r.p("lat")?.toDoubleOrNull(), r.p("lng")?.toDoubleOrNull())
            ok(mapOf("id" to b.id, "userCheckInDate" to leg(checkedIn(b, u))))
        }
        "v4/saveScheduling.php", "v3/saveScheduling.php" -> ok(saveScheduling(u, JsonParser.parseString(r.need("scheduling")).asJsonObject, r.bool("recurrence") == true))
        "answerScheduling.php" -> {
            val resp = r.needInt("response").takeIf { it in 1..4 } ?: throw StubError(400, "Invalid answer", "Response must be 1 to 4.")
            val a = bookings.flatMap { it.attendees }.firstOrNull { it.id == r.needInt("attendeeId") && it.userId == u.id }
                ?: throw StubError(404, "Invitation not found", "This invitation was not found.")
            a.response = resp; ok()
        }
        "cancelScheduling.php" -> { cancel(u, r.needInt("schedulingId"), r.p("reason"), r.bool("recurrence") == true); ok() }
        "v2/getAccessBadge.php" -> {
            val mac = Mac.getInstance("HmacSHA256").apply { init(SecretKeySpec(c.secret.toByteArray(), "HmacSHA256")) }
            val stamp = Instant.now().epochSecond / 30
            ok(mapOf("badgeToken" to "${u.id}.$stamp." + Base64.getUrlEncoder().withoutPadding().encodeToString(mac.doFinal("${u.id}:${u.pin}:$stamp".toByteArray()))))
        }
        "lockerAuth.php" -> {
            if (!c.locker) throw StubError(403, "Lockers unavailable", "Your company has no smart lockers.")
            ok(mapOf("token" to java.util.UUID.randomUUID().toString().also { lockerTokens[it] = u.id }))
        }
        "listUserScheduling.php" -> {
            val who = user(r.needInt("userId"))?.takeIf { it.companyId == c.id } ?: throw StubError(404, "User not found", "This colleague was not found.")
            ok(bookings.filter { !it.canceled && it.isFor(who) && it.effectiveEnd > Instant.now() }.sortedBy { it.start }.map { b ->
                val s = space(b.spaceIds.first())!!
                mapOf("id" to b.id, "startDate" to leg(b.start), "endDate" to leg(b.end), "location" to location(s), "spaceName" to s.name, "spaceId" to s.id,
                    "mapBookingUrl" to "${r.base}${WEB}map.php?floorId=${s.floorId}&near=${s.id}&startTime=${leg(b.start)}&endTime=${leg(b.end)}&authToken=$token".replace(" ", "%20"))
            })
        }
        "checkOut.php" -> { checkOut(u, r.needInt("schedulingId")); ok() }
        "createDeviceToken.php" -> { u.pushTokens += r.need("token"); ok() }
        "logout.php" -> { u.pushTokens -= r.p("token").orEmpty(); tokens.remove(token); ok() }
        "v3/pageSchedulings.php" -> {
            val day = parseDay(r.p("date"), LocalDate.now(zone)); val from = day.atStartOfDay(zone).toInstant(); val to = day.plusDays(1).atStartOfDay(zone).toInstant()
            ok(bookings.filter { it.isFor(u) && it.overlaps(from, to) }.sortedBy { it.start }.take(r.int("pageSize") ?: 30).map { schedulingJson(it, u, r.base, token) })
        }
        "latestPolicy.php" -> {
            val text = c.policy.content[r.lang] ?: c.policy.content[r.lang.take(2)] ?: c.policy.content.values.firstOrNull()
                ?: throw StubError(404, "No policy", "Your company has no privacy policy.")
            ok(mapOf("validity" to c.policy.validity, "policyTranslation" to mapOf("content" to text, "lang" to (c.policy.content.keys.firstOrNull { c.policy.content[it] == text } ?: r.lang))))
        }
        "saveUserPolicyAcceptance.php" -> { u.readPolicy = true; ok() }
        "listBoardPosts.php" -> ok(posts.filter { it.companyId == c.id }.map { p -> mapOf("id" to p.id, "title" to p.title, "postContent" to p.postContent,
            "pictureUrl" to p.pictureUrl, "videoUrl" to (p.videoUrl ?: p.videoId?.let { "https://www.youtube.com/watch?v=$it" }), "createdDate" to p.createdDate) })
        "syncSchedulableType.php" -> ok(mapOf("id" to c.id, "extra" to mapOf("printer" to c.printer, "healthCheck" to c.healthCheck, "locker" to c.locker),
            "types" to c.types.mapNotNull { types[it] }.map { t ->
                val sp = spacesOf(c.id).filter { it.typeId == t.id }
                mapOf("id" to t.id, "name" to t.name, "iconSvg" to t.iconSvg, "primaryColorHex" to t.primaryColorHex, "secondaryColorHex" to t.secondaryColorHex,
                    "info" to t.info, "schedulable" to sp.isNotEmpty(), "smartBooking" to (t.smartBooking && c.appSmartBooking), "amenityRequest" to t.amenityRequest,
                    "allowsGuests" to t.allowsGuests, "checkHasScheduling" to t.checkHasScheduling, "allDayEvent" to t.allDayEvent,
                    "hasSpaceIntegrated" to sp.any { it.integrated }, "privacy" to t.privacy,
                    "sites" to sp.map { site(it) }.distinct().map { site -> siteLegacy(site) + ("buildings" to sp.map { building(it) }.distinct().filter { it.siteId == site.id }.map { b ->
                        mapOf("id" to b.id, "name" to b.name, "floors" to sp.map { floor(it) }.distinct().filter { it.buildingId == b.id }
                            .map { f -> mapOf("id" to f.id, "name" to f.name, "floorLevel" to f.floorLevel, "has3dMap" to f.has3dMap) }) }) })
            }))
        "getSurvey.php", "answerSurvey.php" -> {
            val s = c.survey?.takeIf { c.healthCheck && (r.int("typeId") ?: 1) == 1 } ?: throw StubError(404, "No health statement", "Your company asks no health statement.")
            val last = surveyAnswers.lastOrNull { it.userId == u.id && it.surveyId == s.id && it.validUntil > Instant.now() }
            when (path) {
                "getSurvey.php" -> ok(mapOf("survey" to mapOf("updatedUserName" to s.updatedUserName, "interruptUse" to s.interruptUse, "surveyTranslation" to mapOf(
                    "surveyId" to s.id, "title" to s.title, "content" to s.content, "contentMessage" to s.contentMessage, "infoMessage" to s.infoMessage,
                    "infoMessagePositive" to s.infoMessagePositive, "infoMessageNegative" to s.infoMessageNegative)),
                    "surveyHistory" to last?.takeIf { r.int("checkUserAnswer") == 1 }?.let { mapOf("response" to it.response, "surveyTitle" to s.title, "interruptUse" to s.interruptUse) }))
                else -> {
                    if (r.needInt("surveyId") != s.id) throw StubError(404, "Survey not found", "This health statement was not found.")
                    val resp = r.needInt("response").takeIf { it in 0..1 } ?: throw StubError(400, "Invalid answer", "Response must be 0 or 1.")
                    val now = Instant.now().truncatedTo(java.time.temporal.ChronoUnit.SECONDS)
                    val a = SurveyAnswer(u.id, s.id, resp, now, now.plus(Duration.ofHours(s.validHours))).also { surveyAnswers += it }
                    ok(mapOf("createdDate" to leg(a.created), "validUntil" to leg(a.validUntil)))
                }
            }
        }
        "listSmartBooking.php" -> ok(smartSuggestions(u, r.base, token))
        "createScheduling.php" -> {
            val s = spaceOr404(spaceByEmail(r.need("spaceEmail")))
            // Local time with a literal 'Z', as listSmartBooking.php writes it
            val b = book(u, listOf(s.id), parseDate(r.need("startDate").removeSuffix("Z"), zone)!!, parseDate(r.need("endDate").removeSuffix("Z"), zone)!!, u.timezone, null)
            ok(mapOf("id" to b.id))
        }
        "v2/updatePassword.php" -> {
            if (u.password != r.p("currentPassword")) throw StubError(400, "Wrong password", "The current password is incorrect.")
            if (r.need("newPassword").length < 6) throw StubError(400, "Weak password", "The new password needs at least 6 characters.")
            u.password = r.need("newPassword"); ok()
        }
        "v3/updateProfile.php" -> { r.p("pin")?.let { u.pin = it }; r.p("companyPhone")?.let { u.companyPhone = it }; r.p("mobilePhone")?.let { u.mobilePhone = it }; ok() }
        "listVehicleConfig.php" -> ok(mapOf("type" to vehicleTypes.map { mapOf("id" to it.id, "name" to it.name) }, "color" to vehicleColors.map { mapOf("id" to it.id, "name" to it.name) }))
        "listVehicleBodywork.php" -> ok(bodyworks.filter { it.typeId == r.needInt("typeId") }.map { mapOf("id" to it.id, "name" to it.name) })
        "listUserVehicle.php" -> ok(vehicles.filter { it.userId == u.id }.drop(r.int("offset") ?: 0).take(r.int("limit") ?: 100).map { v ->
            mapOf("id" to v.id, "vehiclePlate" to v.plate, "vehicleBrand" to v.brand, "vehicleName" to v.name, "vehicleTypeId" to v.typeId,
                "vehicleBodyworkId" to v.bodyworkId, "vehicleColorId" to v.colorId, "removed" to false, "vehicleTypeName" to vehicleTypes.firstOrNull { it.id == v.typeId }?.name,
                "vehicleBodyworkName" to bodyworks.firstOrNull { it.id == v.bodyworkId }?.name, "vehicleColorName" to vehicleColors.firstOrNull { it.id == v.colorId }?.name) })
        "saveVehicle.php" -> {
            val plate = r.need("plate").uppercase().replace(" ", "")
            val v = vehicles.firstOrNull { it.userId == u.id && (it.id == r.int("id") || it.plate == plate) }
            if (r.bool("removed") == true) { vehicles.remove(v ?: throw StubError(404, "Vehicle not found", "No vehicle with plate $plate.")); return ok() }
            if (v == null && vehicles.any { it.plate == plate }) throw StubError(409, "Plate in use", "The plate $plate is already registered.")
            (v ?: Vehicle(id(), u.id, plate).also { vehicles += it }).apply { this.plate = plate; brand = r.p("brand").orEmpty(); name = r.p("name").orEmpty()
                typeId = r.needInt("typeId"); bodyworkId = r.int("bodyworkId") ?: 0; colorId = r.int("colorId") ?: 0 }
            ok()
        }
        "listCompanySite.php" -> sites.filter { it.companyId == c.id }.let { l -> ok(envelope(l.map { s -> mapOf("id" to s.id, "name" to s.name, "timezone" to s.timezone,
            "openingTime" to s.opening, "closingTime" to s.closing, "workday" to s.workday) }, 100, 0)) }
        "listBuilding.php" -> ok(envelope(buildings.filter { it.siteId == r.needInt("companySiteId") && sites.any { s -> s.id == it.siteId && s.companyId == c.id } }.map { b ->
            mapOf("id" to b.id, "name" to b.name, "latitude" to b.latitude, "longitude" to b.longitude, "checkInRadius" to b.checkInRadius) }, 100, 0))
        "listFloor.php" -> ok(envelope(floors.filter { it.buildingId == r.needInt("buildingId") }.map { f -> val sp = spaces.filter { it.floorId == f.id }
            mapOf("id" to f.id, "name" to f.name, "has3dMap" to f.has3dMap, "hasRoom" to sp.any { it.typeId == 2 }, "hasDesk" to sp.any { it.typeId == 1 }) }, 100, 0))
        "listSpaceWizard.php" -> ok(envelope(spaces.filter { it.floorId == r.needInt("floorId") && it.typeId == r.needInt("baseType") }.map { mapOf("id" to it.id, "name" to it.name) },
            r.int("limit") ?: 100, r.int("offset") ?: 0))
        "getWizard.php" -> ok(wizard(u))
        "saveWizard.php" -> {
            val j = JsonParser.parseString(r.need("wizard")).asJsonObject
            j.int("currentSiteId")?.let { u.siteId = it }; j.int("buildingId")?.let { u.buildingId = it }; j.int("floorId")?.let { u.floorId = it }
            j.int("floorIdDesk")?.let { u.floorIdDesk = it }; j.str("workdayStart")?.let { u.workdayStart = it }; j.int("timeSlot")?.let { u.timeSlot = it }
            (j.get("weekday") as? JsonArray)?.let { a -> u.weekdays = a.map { !it.isJsonNull && it.asBoolean }.toMutableList() }
            val favs = (j.ints("favoriteDesk").orEmpty() + j.ints("favoriteRoom").orEmpty())
            if (j.has("favoriteDesk") || j.has("favoriteRoom")) u.favorites = (u.favorites.filter { f -> space(f)?.typeId !in listOf(1, 2) } + favs).toMutableSet()
            u.wizardApp = false; ok()
        }
        else -> null
    }
}

fun StubState.wizard(u: User) = companyOf(u).let { c -> mapOf("currentSiteId" to u.siteId, "buildingId" to u.buildingId, "floorId" to u.floorId,
    "floorIdDesk" to u.floorIdDesk, "weekday" to u.weekdays, "workdayStart" to u.workdayStart, "timeSlot" to u.timeSlot,
    "favoriteDesk" to u.favorites.filter { space(it)?.typeId == 1 }, "favoriteRoom" to u.favorites.filter { space(it)?.typeId == 2 },
    "companyProductDesk" to (1 in c.types), "companyProductRoom" to (2 in c.types), "hasRulesGroup" to false) }

/** Creates or edits a booking from the app's `Scheduling.toJSON()`; a new booking with a rule (rrule) is the series it describes (the app sends recurrence=false when creating). */
fun StubState.saveScheduling(u: User, j: JsonObject, recurrence: Boolean): Map<String, Any?> {
    val zone = zoneOf(j.str("timezone") ?: u.timezone, ZoneOffset.UTC)
    val start = parseDate(j.str("startDate") ?: throw StubError(400, "Missing start", "startDate is required."), zone)!!
    val end = parseDate(j.str("endDate") ?: throw StubError(400, "Missing end", "endDate is required."), zone)!!
    val att = (j.get("attendees") as? JsonArray)?.map { it.asJsonObject }.orEmpty()
    val spaceIds = att.filter { it.bool("isResource") == true }.mapNotNull { it.int("spaceId") ?: spaceByEmail(it.str("email"))?.id }.distinct()
    val people = att.filter { it.bool("isResource") != true && it.bool("host") != true }
    val invited = people.mapNotNull { p -> user(p.int("userId"))?.takeIf { it.companyId == u.companyId } ?: users.firstOrNull { it.companyId == u.companyId && it.email.equals(p.str("email"), true) } }
    val guests = people.mapNotNull { it.str("email") }.filter { e -> invited.none { it.email.equals(e, true) } }
    if (guests.isNotEmpty() && spaceIds.mapNotNull { space(it) }.any { types[it.typeId]?.allowsGuests == false })
        throw StubError(400, "Guests not allowed", "This kind of space does not accept external guests.")
    fun fill(b: Booking) = b.apply { details = j.str("details"); privacy = j.bool("privacy") ?: false; where = j.str("where"); costCenter = j.str("costCenter")
        parking = j.bool("parking")
        (j.get("request") as? JsonObject)?.let { rq -> notes = rq.str("notes") ?: ""; requestAmenities = rq.ints("amenities").orEmpty() } }
    val editing = j.int("id")?.let { id -> booking(id)?.takeIf { it.userId == u.id && !it.canceled } ?: throw StubError(404, "Booking not found", "Booking $id was not found.") }
    val created = mutableListOf<Booking>()
    try {
        if (editing != null) created += fill(book(u, spaceIds.ifEmpty { editing.spaceIds }, start, end, zone.id, j.str("subject"), editing = editing))
        else {
            val offsets = if (!j.str("rrule").isNullOrBlank()) occurrences(j.str("rrule")!!, start.atZone(zone).toLocalDate()) else listOf(0L)
            offsets.forEach { d -> created += fill(book(u, spaceIds, start.atZone(zone).plusDays(d).toInstant(), end.atZone(zone).plusDays(d).toInstant(), zone.id, j.str("subject"), invited, guests)) }
            if (offsets.size > 1) created.forEach { it.rrule = j.str("rrule"); it.masterId = created.first().id }
        }
        if (j.bool("parking") == true && editing == null) spacesOf(u.companyId).filter { it.typeId == 4 }.firstOrNull { p -> bookings.none { p.id in it.spaceIds && it.overlaps(start, end) } }
            ?.let { created += book(u, listOf(it.id), start, end, zone.id, null) }
    } catch (e: StubError) { if (editing == null) bookings.removeAll(created); throw e }
    val first = created.first()
    return mapOf("id" to first.id, "availableParkingForBooking" to (spacesOf(u.companyId).filter { it.typeId == 4 }.any { p -> bookings.none { p.id in it.spaceIds && it.overlaps(start, end) } }))
}

/** Day offsets of the occurrences of an RFC 5545 rule (FREQ DAILY/WEEKLY/MONTHLY, INTERVAL, COUNT, UNTIL, BYDAY), at most one year. */
fun occurrences(rule: String, first: LocalDate): List<Long> {
    val p = rule.removePrefix("RRULE:").split(';').mapNotNull { it.split('=').takeIf { kv -> kv.size == 2 }?.let { kv -> kv[0].uppercase() to kv[1] } }.toMap()
    // A rule without COUNT stops at 100 occurrences in this stub, where RFC 5545 lets a rule with
    // neither COUNT nor UNTIL repeat without end.
    val interval = p["INTERVAL"]?.toLongOrNull() ?: 1; val count = p["COUNT"]?.toIntOrNull() ?: 100
    val until = p["UNTIL"]?.take(8)?.let { LocalDate.parse(it, java.time.format.DateTimeFormatter.BASIC_ISO_DATE) } ?: first.plusYears(1)
    // Only the last two letters of each BYDAY entry are read. An RFC 5545 ordinal such as 1MO or
    // -1FR therefore counts as every Monday or Friday, not the first Monday or last Friday of the
    // month.
    val days = p["BYDAY"]?.split(',')?.map { d -> DayOfWeek.values().first { it.name.startsWith(d.takeLast(2)) } } ?: listOf(first.dayOfWeek)
    val out = mutableListOf<LocalDate>(); var d = first
    while (out.size < count && d <= until && d <= first.plusYears(1)) {
        // Only DAILY and MONTHLY get their own step; any other FREQ, YEARLY included, is walked
        // week by week with BYDAY, unlike RFC 5545. BYDAY is not applied to DAILY or MONTHLY
        // rules. MONTHLY uses plusMonths, which moves a 31 January start to 28 or 29 February,
        // where RFC 5545 drops an occurrence whose date does not exist.
        when (p["FREQ"]) {
            "DAILY" -> { out += d; d = d.plusDays(interval) }
            "MONTHLY" -> { out += d; d = first.plusMonths(interval * out.size) }
            else -> { val weekStart = d.minusDays(d.dayOfWeek.value - 1L)
                (0L..6L).map { weekStart.plusDays(it) }.filter { it.dayOfWeek in days && it >= first && it <= until }.forEach { if (out.size < count) out += it }
                d = weekStart.plusWeeks(interval) }
        }
    }
    return out.map { java.time.temporal.ChronoUnit.DAYS.between(first, it) }
}

/** One-tap suggestions: the next free slot today on the user's favourite or usual spaces, as long as the site's workday
 *  (halved unless the user's time slot is 2, the whole day) and ending at closing at the latest, as the app's getSchedulingEnd. */
fun StubState.smartSuggestions(u: User, base: String, token: String?): List<Map<String, Any?>> {
    val site = siteOf(u); val now = Instant.now().truncatedTo(java.time.temporal.ChronoUnit.MINUTES); val (_, close) = openingHours(site, LocalDate.now(site.zone))
    val length = Duration.ofHours(site.workday.substringBefore(':').toLong() / (if (u.timeSlot == 2) 1 else 2))
    val fmt = java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss'Z'").withZone(zoneOf(u.timezone, site.zone))
    val candidates = (u.favorites.mapNotNull { space(it) } + spacesOf(u.companyId).filter { it.floorId == u.floorIdDesk || it.floorId == u.floorId })
        .distinct().filter { types[it.typeId]?.smartBooking == true && !it.blocked && it.level <= u.spaceLevel }
    return candidates.mapNotNull { s ->
        freeSlots(s, maxOf(now, openingHours(site, LocalDate.now(site.zone)).first), close).firstOrNull { it.second >= minOf(it.first.plus(length), close) }
            ?.let { (from, _) -> mapOf("now" to (from == now), "startDate" to fmt.format(from), "endDate" to fmt.format(minOf(from.plus(length), close)),
                "spaceName" to s.name, "spaceId" to s.id.toString(), "spaceEmail" to s.email, "baseType" to s.typeId, "location" to location(s), "mapUrl" to mapUrl(base, s, token)) }
    }.take(3)
}
