// Stand-in for the Skedway backend (it replaces the real server, which can't be had here):
// the new REST API (Bearer token, BaseResponse envelopes, ISO dates in UTC) served at the host root.
package stubs.server

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.time.*
import java.time.temporal.TemporalAdjusters

private fun JsonObject.s(n: String) = get(n)?.takeIf { !it.isJsonNull }?.asString
private fun JsonObject.i(n: String) = get(n)?.takeIf { !it.isJsonNull }?.asInt
private fun JsonObject.d(n: String) = get(n)?.takeIf { !it.isJsonNull }?.asDouble
private fun JsonObject.ints(n: String) = (get(n) as? JsonArray)?.map { it.asInt }.orEmpty()

fun env(data: Any?, meta: Any? = null, links: Any? = null) = ok(mapOf("data" to data, "meta" to meta, "links" to links))

fun StubState.rest(r: Req, path: String): Res? {
    val u = userByToken(r.bearer) ?: throw StubError(401, "Unauthorized", "Missing or invalid Bearer token.")
    val c = companyOf(u); val uz = zoneOf(u.timezone, ZoneOffset.UTC); val now = Instant.now(); val seg = path.split('/'); val m = r.method
    fun group(id: String) = groups.firstOrNull { it.id.toString() == id && it.owner == u.id } ?: throw StubError(404, "Group not found", "Group $id was not found.")
    fun colleagues(ids: List<Int>) = ids.map { id -> user(id)?.takeIf { it.companyId == c.id } ?: throw StubError(400, "Unknown member", "User $id is not in your company.") }
    fun groupJson(g: Group) = mapOf("id" to g.id, "name" to g.name, "owner" to g.owner, "order" to g.order, "createdDate" to iso(g.created),
        "updatedDate" to iso(g.updated), "members" to g.members.mapNotNull { user(it) }.map { userBrief(it) })
    fun asset(key: String) = (spaceByEmail(key) ?: key.toIntOrNull()?.let { space(it) })?.takeIf { site(it).companyId == c.id }
        ?: throw StubError(404, "Asset not found", "No space matches '$key'.")
    fun filtered(list: List<Booking>): List<Booking> {
        val types = r.all("baseType").flatMap { it.split(',') }.mapNotNull { it.trim().toIntOrNull() }; val ci = r.bool("checkIn")
        return list.filter { (types.isEmpty() || it.baseType in types) && (ci == null || (checkedIn(it, u) != null) == ci) }
    }
    return when {
        path == "user-app/profile" && m == "GET" -> siteOf(u).let { site ->
            val fl = floors.firstOrNull { it.id == (u.floorIdDesk ?: u.floorId) }; val bl = buildings.firstOrNull { it.id == (fl?.buildingId ?: u.buildingId) }
            env(mapOf("userId" to u.id, "name" to u.name, "email" to u.email, "pin" to u.pin, "profilePicture" to "", "timeSlot" to u.timeSlot,
                "spaceLevel" to u.spaceLevel, "workdayStart" to u.workdayStart, "facialRecognition" to u.facial, "companyPhone" to u.companyPhone,
                "mobilePhone" to u.mobilePhone, "companyUseUserPersonalData" to c.useUserPersonalData,
                "weekdays" to (0..6).filter { u.weekdays.getOrElse(it) { false } }.map { DayOfWeek.SUNDAY.plus(it.toLong()).getDisplayName(java.time.format.TextStyle.FULL, java.util.Locale.forLanguageTag(r.lang.replace('_', '-'))) },
                "location" to mapOf("site" to siteLegacy(site), "building" to bl?.let { mapOf("id" to it.id, "name" to it.name) },
                    "floor" to fl?.let { mapOf("id" to it.id, "name" to it.name, "floorLevel" to it.floorLevel, "has3dMap" to it.has3dMap) })))
        }
        path == "user-app/posts" -> ok(mapOf("data" to posts.filter { it.companyId == c.id }))
        path == "v2/user-app/schedulings/today" -> {
            val z = zoneOf(r.p("timezone"), uz); val day = LocalDate.now(z); val from = day.atStartOfDay(z).toInstant(); val to = day.plusDays(1).atStartOfDay(z).toInstant()
            val list = bookings.filter { it.isFor(u) && it.overlaps(from, to) }.sortedBy { it.start }
            env(mapOf("availableActions" to happening(u).size, "schedulings" to list.map { b ->
                val sp = b.spaceIds.mapNotNull { space(it) }; val sensor = sp.firstOrNull { it.presenceSensor }
                mapOf("id" to b.id, "subject" to b.subject, "startDate" to iso(b.start), "endDate" to iso(b.end), "assetNames" to sp.joinToString { it.name },
                    "assetPicture" to sp.firstNotNullOfOrNull { it.pictureUrl }, "checkedIn" to (checkedIn(b, u) != null), "baseType" to baseType(b.baseType),
                    "customForm" to customForm(b, r.base, r.bearer), "baseCount" to sp.size,
                    "userAsset" to sensor?.let { mapOf("id" to it.id, "presenceSensor" to mapOf("focusActive" to ((it.focusUntil ?: now) > now))) })
            }))
        }
        path == "user-app/goals/scheduling/summary" -> {
            val g = c.goals; val today = LocalDate.now(uz); val week = today.with(DayOfWeek.MONDAY); val month = today.withDayOfMonth(1)
            fun days(a: LocalDate, b: LocalDate) = daysOnSite(u, a, b, uz).map { it.start.atZone(uz).toLocalDate() }.distinct().size
            env(mapOf("goals" to (g != null), "monthGoal" to g?.monthGoal, "weekGoal" to g?.weekGoal,
                "countDaysOnSiteMonth" to days(month, month.plusMonths(1)), "countDaysOnSiteWeek" to days(week, week.plusWeeks(1))))
        }
        path == "user-app/goals/scheduling/history" -> {
            val g = c.goals ?: throw StubError(404, "No goals", "Your company has no attendance goals.")
            val day = parseDay(r.p("date"), LocalDate.now(uz)); val month = day.withDayOfMonth(1); val week = day.with(DayOfWeek.MONDAY)
            val inMonth = daysOnSite(u, month, month.plusMonths(1), uz)
            ok(mapOf("data" to mapOf("goals" to mapOf("monthGoal" to g.monthGoal, "weekGoal" to g.weekGoal, "calculationType" to g.calculationType,
                "totalDaysOnSiteMonth" to inMonth.map { it.start.atZone(uz).toLocalDate() }.distinct().size,
                "totalDaysOnSiteWeek" to daysOnSite(u, week, week.plusWeeks(1), uz).map { it.start.atZone(uz).toLocalDate() }.distinct().size),
                "history" to mapOf(
                    "scheduling" to bookings.filter { !it.canceled && it.isFor(u) && it.start <= now && it.start.atZone(uz).toLocalDate().withDayOfMonth(1) == month }.sortedBy { it.start }
                        .map { mapOf("id" to it.id, "subject" to it.subject, "startDate" to iso(it.start), "checkinDate" to iso(checkedIn(it, u))) },
                    "access" to bookings.mapNotNull { b -> checkedIn(b, u)?.takeIf { it.atZone(uz).toLocalDate().withDayOfMonth(1) == month } }.sorted().map { mapOf("date" to iso(it)) }))))
        }
        path == "friend-group" && m == "GET" -> ok(mapOf("data" to groups.filter { it.owner == u.id }.sortedBy { it.order }.map { groupJson(it) }))
        path == "friend-group" && m == "POST" -> {
            val j = r.json(); val name = j.s("name")?.trim().takeUnless { it.isNullOrEmpty() } ?: throw StubError(400, "Name required", "Give the group a name.")
            if (groups.any { it.owner == u.id && it.name.equals(name, true) }) throw StubError(409, "Duplicate group", "You already have a group called $name.")
            val g = Group(id(), u.id, name, j.i("order") ?: (groups.filter { it.owner == u.id }.maxOfOrNull { it.order } ?: 0) + 1,
                colleagues(j.ints("members")).map { it.id }.distinct().toMutableList()).also { groups += it }
            Res(201, mapOf("data" to groupJson(g), "statusCode" to 201, "status" to "Created"))
        }
        path == "friend-group/batch" && m == "PUT" -> {
            val list = (r.json().get("groups") as? JsonArray)?.map { it.asJsonObject }.orEmpty()
            list.forEach { o -> group(o.i("id").toString()).apply { order = o.i("order") ?: order; updated = now } }; ok()
        }
        seg[0] == "friend-group" && seg.last() == "attendance" -> {
            val g = if (seg.size == 4) group(seg[1]) else groups.filter { it.owner == u.id }.minByOrNull { it.order }
            val start = parseDay(r.p("startDate"), LocalDate.now(uz)); val end = parseDay(r.p("endDate"), start.plusDays(6))
            if (end < start || end > start.plusDays(62)) throw StubError(400, "Invalid period", "endDate must be after startDate (at most 62 days).")
            val days = generateSequence(start) { it.plusDays(1) }.takeWhile { it <= end }.map { d ->
                val from = d.atStartOfDay(uz).toInstant(); val to = d.plusDays(1).atStartOfDay(uz).toInstant()
                mapOf("date" to d.toString(), "attendees" to g?.members.orEmpty().mapNotNull { user(it) }.flatMap { mu ->
                    bookings.filter { it.userId == mu.id && it.overlaps(from, to) }.map { b -> val s = space(b.spaceIds.first())!!
                        mapOf("id" to mu.id, "scheduling" to b.id, "startDate" to iso(b.start), "endDate" to iso(b.end), "name" to mu.name, "email" to mu.email, "pictureUrl" to "",
                            "mapBookingUrl" to "${r.base}${WEB}map.php?floorId=${s.floorId}&near=${s.id}&startTime=${leg(b.start)}&endTime=${leg(b.end)}&authToken=${r.bearer}".replace(" ", "%20")) } })
            }.toList()
            ok(mapOf("data" to mapOf("days" to days, "groupId" to g?.id, "groupName" to g?.name), "statusCode" to 200, "status" to "OK"))
        }
        seg[0] == "friend-group" && seg.size == 2 -> {
            val g = group(seg[1])
            when (m) {
                "GET" -> ok(mapOf("data" to groupJson(g), "statusCode" to 200, "status" to "OK"))
                "PATCH" -> { val j = r.json(); j.s("name")?.takeIf { it.isNotBlank() }?.let { g.name = it.trim() }
                    g.members.addAll(colleagues(j.ints("newMembers")).map { it.id }.filter { it !in g.members }); g.members.removeAll(j.ints("removedMembers")); g.updated = now
                    ok(mapOf("data" to groupJson(g), "statusCode" to 200, "status" to "OK")) }
                "DELETE" -> { groups.remove(g); Res(202, mapOf("statusCode" to 202, "status" to "Accepted")) }
                else -> null
            }
        }
        path == "users" -> {
            val q = r.p("filterName"); val all = users.filter { it.companyId == c.id && it.id != u.id && (q.isNullOrBlank() || it.name.contains(q, true) || it.email.contains(q, true)) }
            val p = paged(r, all, r.int("page") ?: 1, r.int("limit") ?: maxOf(all.size, 1)) { userBrief(it) }
            ok(mapOf("items" to p["data"], "meta" to p["meta"], "links" to p["links"]))
        }
        path == "user-app/schedulings/checkin" && m == "POST" -> { val j = r.json()
            val b = checkIn(u, j.i("schedulingId") ?: throw StubError(400, "Missing booking", "schedulingId is required."), j.s("spaceEmail"), j.d("lat"), j.d("lng"))
            ok(mapOf("statusCode" to 200, "message" to "Check-in done at ${b.spaceIds.mapNotNull { space(it)?.name }.joinToString()}.", "schedulingIds" to listOf(b.id))) }
        path == "user-app/schedulings/checkout" && m == "POST" -> {
            checkOut(u, r.json().i("schedulingId") ?: throw StubError(400, "Missing booking", "schedulingId is required."))
            ok(mapOf("statusCode" to 200, "message" to "Check-out done.")) }
        path == "user-app/schedulings/happening" -> env(happening(u).map { b ->
            val sp = b.spaceIds.mapNotNull { space(it) }; val mine = checkedIn(b, u)
            mapOf("id" to b.id, "subject" to b.subject, "startDate" to iso(b.start), "endDate" to iso(b.end), "assetEmails" to sp.map { it.email },
                "assetNames" to sp.joinToString { it.name }, "baseType" to baseType(b.baseType), "checkedIn" to (mine != null), "geolocationCheckin" to sp.any { it.geo },
                "action" to when { mine == null && sp.any { it.checkIn } -> "checkin"; mine != null && b.userId == u.id -> "checkout"; else -> null })
        })
        path == "user-app/schedulings/future" || path == "user-app/schedulings/history" -> {
            val z = zoneOf(r.p("timezone"), uz); val from = parseDay(r.p("startDate"), LocalDate.now(z)); val to = r.p("endDate")?.let { parseDay(it, from) }
            val future = path.endsWith("future")
            val list = filtered(bookings.filter { b -> !b.canceled && b.isFor(u) && b.start.atZone(z).toLocalDate().let { it >= from && (to == null || it <= to) } &&
                (if (future) b.checkOut == null && b.end > now else b.checkOut != null || b.end <= now) })
            ok(paged(r, if (future) list.sortedBy { it.start } else list.sortedByDescending { it.start }, r.int("page") ?: 1, r.int("limit") ?: 20) { reservationItem(it, u) })
        }
        path == "user-app/schedulings/suggestion" -> {
            val today = LocalDate.now(uz); val start = LocalTime.parse(u.workdayStart.padStart(5, '0'))
            ok(mapOf("data" to c.types.filter { t -> spacesOf(c.id).any { it.typeId == t } }.mapNotNull { t ->
                generateSequence(today) { it.plusDays(1) }.take(14).firstOrNull { d -> u.weekdays.getOrElse(d.dayOfWeek.value % 7) { false } &&
                    d.atTime(start).atZone(uz).toInstant() > now && bookings.none { it.isFor(u) && it.baseType == t && it.overlaps(d.atStartOfDay(uz).toInstant(), d.plusDays(1).atStartOfDay(uz).toInstant()) } }
                    ?.let { d -> mapOf("date" to iso(d.atTime(start).atZone(uz).toInstant()), "baseType" to baseType(t),
                        "text" to "Book a ${types[t]?.name?.lowercase()} for ${d.dayOfWeek.getDisplayName(java.time.format.TextStyle.FULL, java.util.Locale.ENGLISH)}, $d") }
            }))
        }
        path == "user-app/focus-mode/toggle" && m == "POST" -> { val j = r.json()
            val s = space(j.i("assetId"))?.takeIf { it.presenceSensor } ?: throw StubError(404, "No sensor", "This space has no presence sensor.")
            if (happening(u).none { s.id in it.spaceIds && checkedIn(it, u) != null }) throw StubError(403, "Not your desk", "Check in at ${s.name} to use focus mode.")
            val until = parseDate(j.s("focusEndDateTime") ?: j.s("until"), uz)
            s.focusUntil = if ((s.focusUntil ?: now) > now || j.s("action") == "DEACTIVATE") null else until ?: now.plusSeconds(3600)
            ok(mapOf("focusActive" to (s.focusUntil != null), "focusEndDateTime" to iso(s.focusUntil))) }
        path == "user-app/presence-sensor/enroll" && m == "POST" -> { val j = r.json()
            val s = space(j.i("assetId"))?.takeIf { site(it).companyId == c.id } ?: throw StubError(404, "Asset not found", "This space was not found.")
            if (j.s("serial").isNullOrBlank() || j.s("ssid").isNullOrBlank()) throw StubError(400, "Missing data", "ssid and serial are required.")
            s.sensor = mapOf("ssid" to j.s("ssid"), "password" to j.s("password"), "serial" to j.s("serial"), "by" to u.id)
            ok(mapOf("statusCode" to 200, "message" to "Sensor ${j.s("serial")} enrolled at ${s.name}.")) }
        path == "user-app/users/search" -> {
            val q = r.p("query").orEmpty(); val all = users.filter { it.companyId == c.id && it.id != u.id && (it.name.contains(q, true) || it.email.contains(q, true)) }
            ok(paged(r, all, r.int("page") ?: 1, r.int("limit") ?: 20) { mapOf("id" to it.id, "name" to it.name, "email" to it.email, "pictureUrl" to "") })
        }
        path == "user-app/anonymous-scheduling/identify" && m == "POST" -> {
            val b = booking(r.json().i("schedulingId"))?.takeIf { it.anonymous && !it.canceled && it.effectiveEnd > now && site(space(it.spaceIds.first())!!).companyId == c.id }
                ?: throw StubError(404, "Booking not found", "There is no anonymous booking to take.")
            b.userId = u.id; b.attendees.add(0, Attendee(id(), u.id, u.email, u.name, true, 2)); b.checkIn = now
            ok(mapOf("data" to mapOf("id" to b.id), "statusCode" to 200, "message" to "The booking is now yours."))
        }
        seg.size == 4 && path.startsWith("user-app/qrcode-central/assets/") && m == "GET" -> asset(seg[3]).let { s ->
            val site = site(s)
            ok(mapOf("statusCode" to 200, "data" to mapOf("asset" to mapOf("id" to s.id, "issueReport" to s.issueReport, "presenceSensor" to s.presenceSensor,
                "location" to mapOf("site" to site.name, "building" to building(s).name, "floor" to floor(s).name),
                "message" to if (s.blocked) mapOf("title" to "Unavailable", "description" to "${s.name} is blocked for bookings.") else null,
                "details" to mapOf("name" to s.name, "pictureUrl" to s.pictureUrl, "isFavorite" to (s.id in u.favorites), "geoLocation" to s.geo,
                    "openTime" to site.opening, "closingTime" to site.closing, "availability" to "${site.opening} - ${site.closing}", "capacity" to s.capacity,
                    "minCapacity" to s.minCapacity, "allowGuest" to (types[s.typeId]?.allowsGuests ?: false),
                    "amenities" to s.amenities.mapNotNull { a -> amenities.firstOrNull { it.id == a } }.map { mapOf("id" to it.id, "name" to it.name) })))))
        }
        path == "user-app/qrcode-central/scheduling" && m == "POST" -> { val j = r.json()
            val s = asset(j.i("assetId")?.toString() ?: throw StubError(400, "Missing asset", "assetId is required."))
            val z = zoneOf(r.p("timezone"), uz)
            val invited = j.get("attendees")?.takeIf { it.isJsonArray }?.asJsonArray?.map { it.asString }.orEmpty()
            val b = book(u, listOf(s.id), parseDate(j.s("startDate"), z) ?: throw StubError(400, "Missing start", "startDate is required."),
                parseDate(j.s("endDate"), z) ?: throw StubError(400, "Missing end", "endDate is required."), z.id, null,
                invited.mapNotNull { e -> users.firstOrNull { it.companyId == c.id && it.email.equals(e, true) } }, invited.filter { e -> users.none { it.email.equals(e, true) } })
            ok(mapOf("statusCode" to 200, "message" to "${s.name} booked.", "data" to mapOf("geoLocation" to s.geo, "form" to s.form, "id" to b.id)))
        }
        seg.size == 4 && seg[1] == "assets" && seg[3] == "availability" -> asset(seg[2]).let { s ->
            val site = site(s); val (_, close) = openingHours(site, LocalDate.now(site.zone)); val z = zoneOf(r.p("timezone"), site.zone)
            val t = now.truncatedTo(java.time.temporal.ChronoUnit.MINUTES).plusSeconds(60); val current = bookings.firstOrNull { s.id in it.spaceIds && it.overlaps(now, now.plusSeconds(1)) }
            val slot = freeSlots(s, t, close).firstOrNull()?.takeIf { it.first == t && Duration.between(t, it.second).toMinutes() >= 15 }
            val hm = java.time.format.DateTimeFormatter.ofPattern("HH:mm").withZone(z)
            ok(mapOf("statusCode" to 200, "data" to when {
                s.blocked -> mapOf("status" to "BLOCKED", "message" to mapOf("title" to "Unavailable", "description" to "${s.name} is blocked for bookings."))
                current?.anonymous == true -> mapOf("status" to "ANONYMOUS", "schedulingId" to current.id, "message" to mapOf("title" to "Occupied", "description" to "Someone is using ${s.name} without identification."))
                current != null -> user(current.userId).let { o -> mapOf("status" to "BUSY", "occupantUser" to mapOf("name" to o?.name, "pictureUrl" to "", "email" to o?.email),
                    "message" to mapOf("title" to "Busy", "description" to "Booked until ${hm.format(current.effectiveEnd)}.")) }
                slot == null -> mapOf("status" to "NO_TIME_AVAILABLE", "message" to mapOf("title" to "No time available", "description" to "${s.name} has no free time left today."))
                else -> mapOf("status" to "FREE", "timeBlocks" to (listOf(30L to "30 min", 60L to "1h", 120L to "2h").filter { t.plusSeconds(it.first * 60) < slot.second }
                    .map { (min, label) -> mapOf("label" to label, "startDate" to iso(t), "endDate" to iso(t.plusSeconds(min * 60))) } +
                    mapOf("label" to "Until ${hm.format(slot.second)}", "startDate" to iso(t), "endDate" to iso(slot.second))))
            }))
        }
        seg.size == 4 && seg[1] == "assets" && seg[3] == "issue-report" && m == "POST" -> asset(seg[2]).let { s -> val j = r.json()
            if (!s.issueReport) throw StubError(403, "Not allowed", "Issues can't be reported for ${s.name}.")
            issues += mapOf("id" to id(), "spaceId" to s.id, "userId" to u.id, "amenityIds" to j.ints("amenitiesId"), "description" to j.s("description"), "created" to now.toString())
            ok(mapOf("statusCode" to 200, "message" to "Issue reported.")) }
        seg.size == 4 && seg[1] == "assets" && seg[3] == "favorite" && m in listOf("PUT", "DELETE") -> asset(seg[2]).let { s ->
            if (m == "PUT") u.favorites += s.id else u.favorites -= s.id; ok(mapOf("statusCode" to 200, "isFavorite" to (s.id in u.favorites))) }
        path == "user-app/face" && m == "POST" -> {
            val img = multipart(r, "face")?.takeIf { it.size > 2 && it[0] == 0xFF.toByte() && it[1] == 0xD8.toByte() }
                ?: throw StubError(400, "No face image", "Send a JPEG in the multipart part 'face'.")
            u.face = img; u.facial = true; ok(mapOf("statusCode" to 200, "message" to "Face registered."))
        }
        else -> null
    }
}

/** The bytes of the multipart/form-data part named [name]. */
fun multipart(r: Req, name: String): ByteArray? {
    val boundary = r.headers.getFirst("Content-Type")?.substringAfter("boundary=", "")?.trim('"')?.takeIf { it.isNotEmpty() } ?: return null
    val text = String(r.raw, Charsets.ISO_8859_1)
    return text.split("--$boundary").firstOrNull { it.substringBefore("\r\n\r\n").contains("name=\"$name\"") }
        ?.substringAfter("\r\n\r\n")?.removeSuffix("\r\n")?.toByteArray(Charsets.ISO_8859_1)
}
