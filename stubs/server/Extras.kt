// Stand-in for the Skedway backend (it replaces the real server, which can't be had here):
// the locker gateway (/v1/porta/), the PostHog feature-flag answers (/decide/, /flags/) and the web pages the app opens.
package stubs.server

import java.time.Instant
import java.util.UUID

/** Locker gateway: it would command door hardware; here it records each request and keeps who holds which locker. */
fun StubState.locker(r: Req, path: String): Res? {
    val u = user(lockerTokens[r.headers.getFirst("x-api-tk")]) ?: throw StubError(401, "Unauthorized", "Invalid x-api-tk token.")
    val mine = lockers.filter { it.companyId == u.companyId }
    fun desc(l: Locker?) = mapOf("UsoRecurso" to if (l?.holder != null) 1 else 0, "QRCode" to l?.qrCode.orEmpty(), "CustomUserId" to l?.holder.orEmpty(), "Local" to l?.location.orEmpty())
    fun result(found: List<Locker>, changed: Int = 0, warning: Int = 0) = ok(mapOf("D" to mapOf("0" to desc(found.getOrNull(0)), "1" to desc(found.getOrNull(1))),
        "S" to mapOf("foundRows" to found.size, "changedRows" to changed, "warningStatus" to warning, "server" to "skedway-stub", "elapsedTime" to 0.001)))
    fun own(email: String?) = email?.takeIf { it.equals(u.email, true) } ?: throw StubError(403, "Not allowed", "CustomUserId must be your own e-mail.")
    return when {
        path == "14" && r.method == "GET" -> own(r.p("CustomUserId")).let { e -> result(mine.filter { it.holder.equals(e, true) }) }
        path == "12" && r.method == "GET" -> result(mine.filter { it.qrCode == r.p("QRCode") })
        path == "11" && r.method == "GET" -> { own(r.p("CustomUserId"))
            val scanned = mine.firstOrNull { it.qrCode == r.p("QRCode") } ?: return result(emptyList())
            result(mine.filter { it.holder == null && it.location == scanned.location }.sortedBy { it.qrCode != scanned.qrCode }) }
        path == "10" && r.method == "PUT" -> {
            val j = r.json(); val email = own(j.get("CustomUserId")?.asString); val use = j.get("Uso")?.asInt ?: -1
            val l = mine.firstOrNull { it.qrCode == j.get("QRCode")?.asString } ?: return result(emptyList(), warning = 1)
            lockerLog += "${Instant.now()} $email $use ${l.qrCode}"
            val okNow = when (use) {
                1 -> (l.holder == null && mine.none { it.holder.equals(email, true) }).also { if (it) l.holder = email }
                0 -> l.holder.equals(email, true).also { if (it) l.holder = null }
                2 -> l.holder.equals(email, true).also { if (it) l.opened++ }
                else -> false
            }
            result(listOf(l), if (okNow) 1 else 0, if (okNow) 0 else 1)
        }
        else -> null
    }
}

/** PostHog flags answer (decide v3 and flags v2 shapes together), computed from the companies' flags in the seed data. */
fun StubState.flags(r: Req): Res {
    val distinct = runCatching { r.json().get("distinct_id")?.asString }.getOrNull()
    val who = users.firstOrNull { it.email.equals(distinct, true) || it.id.toString() == distinct }
    val all = companies.values; val names = all.flatMap { it.flags.keys }.toSortedSet()
    val on = names.associateWith { n -> who?.let { companyOf(it).flags[n] == true } ?: all.any { it.flags[n] == true } }
    val payloads = mapOf("use-new-home" to gson.toJson(mapOf("forAll" to all.all { it.flags["use-new-home"] == true },
        "enabledCompanies" to all.filter { it.flags["use-new-home"] == true }.map { it.id }))).filterKeys { on[it] == true }
    // errorsWhileComputingFlags is always false and quotaLimited always empty here, whereas
    // PostHog sets the former when some flags could not be evaluated and lists quota-limited
    // products in the latter.
    return ok(mapOf("featureFlags" to on, "featureFlagPayloads" to payloads, "errorsWhileComputingFlags" to false, "quotaLimited" to emptyList<String>(),
        "requestId" to UUID.randomUUID().toString(),
        "flags" to on.mapValues { (k, v) -> mapOf("key" to k, "enabled" to v, "metadata" to mapOf("id" to names.indexOf(k) + 1, "version" to 1, "payload" to payloads[k])) }))
}

private fun result(title: String, json: String, extra: String = "") =
    html(title, "<p>Done.</p>$extra", "function getResultJSON(){return $json;}")

/** Web pages under /Workspace/Workspace/webview/app/: SSO login, booking form, maps. */
fun StubState.web(r: Req, path: String): Res? {
    if (path == "sso.php") {
        val c = companies[r.int("companyId")]?.takeIf { it.sso } ?: throw StubError(404, "Unknown company", "This company has no SSO.")
        if (r.method != "POST") return html("Skedway SSO - ${esc(c.name)}", "<h3>${esc(c.name)} sign-in</h3><form method=\"post\" action=\"sso.php?companyId=${c.id}\">" +
            "<input name=\"email\" type=\"email\" placeholder=\"E-mail\"><input name=\"password\" type=\"password\" placeholder=\"Password\"><button>Sign in</button></form>")
        val u = users.firstOrNull { it.email.equals(r.p("email"), true) && it.companyId == c.id }
        val res = when {
            u == null -> mapOf("errorCode" to "user_not_found", "errorDetails" to "No user ${r.p("email")} at ${c.name}.")
            u.password != r.p("password") -> mapOf("errorCode" to "authentication_error", "errorDetails" to "Wrong password.")
            else -> mapOf("data" to loginData(issueToken(u), u))
        }
        return result("Skedway SSO result", gson.toJson(res))
    }
    val u = userByToken(r.p("authToken")) ?: throw StubError(401, "Session expired", "Invalid or missing authToken.")
    return when (path) {
        "form.php" -> {
            val b = booking(r.int("schedulingId"))?.takeIf { it.isFor(u) } ?: throw StubError(404, "Booking not found", "This booking was not found.")
            if (r.p("answer") == null) html("Check-in form", "<h3>${esc(b.subject)}</h3><form method=\"post\" action=\"form.php?schedulingId=${b.id}&authToken=${r.p("authToken")}\">" +
                "<label><input type=\"checkbox\" name=\"answer\" value=\"yes\" required> I confirm the health and safety rules</label><button>Send</button></form>")
            else { b.formAnswered = true; result("Skedway WebView result", "{\"answered\":true}") }
        }
        "v1/map-wizard-favorite.php" -> {
            val list = spaces.filter { it.floorId == r.int("floorId") && it.typeId == r.int("baseType") && companyOf(it).id == u.companyId }
            if (r.p("done") == null) html("Skedway favourites", "<form>" + listOf("authToken", "floorId", "baseType", "lang").joinToString("") { "<input type=\"hidden\" name=\"$it\" value=\"${esc(r.p(it))}\">" } +
                list.joinToString("") { "<label><input type=\"checkbox\" name=\"ids\" value=\"${it.id}\"${if (it.id in u.favorites) " checked" else ""}>${esc(it.name)}</label><br>" } +
                "<input type=\"hidden\" name=\"done\" value=\"1\"><button>Save</button></form>")
            else result("Skedway WebView Map result", gson.toJson(r.all("ids").mapNotNull { it.toIntOrNull() }.filter { id -> list.any { it.id == id } }))
        }
        "map.php", "webview-map.php", "webview-map-finder.php" -> {
            val picked = r.int("pickSpace")?.let { space(it) }
            if (picked != null) return result("Skedway WebView Map result", gson.toJson(mapOf("id" to picked.id, "capacity" to picked.capacity, "name" to picked.name,
                "integrated" to picked.integrated, "email" to picked.email, "siteName" to site(picked).name, "buildingName" to building(picked).name, "floorName" to floor(picked).name)),
                "<div id=\"resultJson\">[${picked.id}]</div>")
            val from = parseDate(r.p("startTime")) ?: Instant.now(); val to = parseDate(r.p("endTime")) ?: from.plusSeconds(3600)
            val focus = spaceByEmail(r.p("spaceEmail")) ?: space(r.int("spaceId") ?: r.int("near"))
            val floorId = r.int("floorId") ?: focus?.floorId
            val list = spaces.filter { companyOf(it).id == u.companyId && it.floorId == floorId && (r.int("baseType")?.let { t -> it.typeId == t } ?: true) && it.capacity >= (r.int("capacity") ?: 1) }
            val pick = path == "webview-map.php" || r.p("near") != null
            html("Skedway map", "<h3>${focus?.let { esc(location(it)) } ?: ""}</h3><ul>" + list.joinToString("") { s ->
                val free = bookings.none { s.id in it.spaceIds && it.overlaps(from, to) } && !s.blocked
                "<li${if (s == focus) " style=\"font-weight:bold\"" else ""}>${esc(s.name)} - ${if (free) "free" else "busy"}" +
                    (if (pick && free) " <a href=\"${r.path.substringAfterLast('/')}?pickSpace=${s.id}&authToken=${r.p("authToken")}\">choose</a>" else "") + "</li>"
            } + "</ul>")
        }
        else -> null
    }
}
