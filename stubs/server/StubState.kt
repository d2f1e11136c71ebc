// Stand-in for the Skedway backend (it replaces the real server, which can't be had here):
// the in-memory state, seeded from stubs/data/stub-data.json, and the booking rules that change it.
package stubs.server

import com.google.gson.Gson
import java.time.*
import java.util.UUID

class Type(val id: Int = 0, val name: String = "", val iconSvg: String = "", val primaryColorHex: String = "", val secondaryColorHex: String = "",
           val info: String = "", val smartBooking: Boolean = false, val amenityRequest: Boolean = false, val allowsGuests: Boolean = false,
           val checkHasScheduling: Boolean = false, val allDayEvent: Boolean = false, val hasSpaceIntegrated: Boolean = false, val privacy: Boolean = false)
class Goals(val monthGoal: Int = 0, val weekGoal: Int = 0, val calculationType: String = "checkin")
class Policy(val validity: String = "", val content: Map<String, String> = emptyMap())
class Company(val id: Int = 0, val name: String = "", val logoUrl: String = "", val primaryColor: Long? = null, val sso: Boolean = false,
              val ssoOnly: Boolean = false, val types: List<Int> = emptyList(), val products: List<Int> = emptyList(), val secret: String = "",
              val additionalSecret: String = "", val flags: Map<String, Boolean> = emptyMap(), val facialModule: Boolean = false,
              val checkInMethod: Int = 1, val appAdditionalElement: Int = 0, val appWizard: Boolean = false, val appSmartBooking: Boolean = false,
              val allowRequestNotes: Boolean = false, val bookingRoomFilterAllFloors: Boolean = false, val showGoalsSummary: Boolean = false,
              val useUserPersonalData: Boolean = false, val locker: Boolean = false, val printer: Boolean = false, val healthCheck: Boolean = false,
              val goals: Goals? = null, val policy: Policy = Policy(), val survey: Survey? = null)
/** The company's health statement (getSurvey.php type 1); an answer holds for [validHours]. */
class Survey(val id: Int = 0, val title: String = "", val contentMessage: String = "", val content: String = "", val infoMessage: String? = null,
             val infoMessagePositive: String? = null, val infoMessageNegative: String? = null, val interruptUse: Boolean = false,
             val updatedUserName: String = "", val validHours: Long = 24)
class SurveyAnswer(val userId: Int, val surveyId: Int, val response: Int, val created: Instant, val validUntil: Instant)
class Site(val id: Int = 0, val companyId: Int = 0, val name: String = "", val lang: String = "", var timezone: String = "UTC",
           val address: String = "", val number: String = "", val complement: String = "", val neighborhood: String = "", val city: String = "",
           val state: String = "", val country: String = "", val opening: String = "08:00", val closing: String = "20:00", val workday: String = "8:00") {
    val zone: ZoneId get() = ZoneId.of(timezone)
}
class Building(val id: Int = 0, val siteId: Int = 0, val name: String = "", val latitude: Double = 0.0, val longitude: Double = 0.0, val checkInRadius: Int = 200)
class Floor(val id: Int = 0, val buildingId: Int = 0, val name: String = "", val floorLevel: Double = 0.0, val has3dMap: Boolean = false)
class Amenity(val id: Int = 0, val companyId: Int = 0, val name: String = "", val bindable: Boolean = false, val requestable: Boolean = false)
class Space(val id: Int = 0, val floorId: Int = 0, val typeId: Int = 1, val name: String = "", val email: String = "", val capacity: Int = 1,
            val minCapacity: Int = 1, val level: Int = 1, val amenities: List<Int> = emptyList(), val description: String? = null,
            val pictureUrl: String? = null, val area: Double? = null, val checkIn: Boolean = true, val checkInAdvance: Int = 15,
            val geo: Boolean = false, val form: Boolean = false, val presenceSensor: Boolean = false, val issueReport: Boolean = true,
            val integrated: Boolean = false, val blocked: Boolean = false) {
    @Transient var focusUntil: Instant? = null; @Transient var sensor: Map<String, Any?>? = null
}
class User(val id: Int = 0, val companyId: Int = 0, val email: String = "", var password: String? = null, val name: String = "", var pin: String = "",
           val role: String = "user", var siteId: Int = 0, var buildingId: Int? = null, var floorId: Int? = null, var floorIdDesk: Int? = null,
           val timezone: String = "UTC", var workdayStart: String = "09:00", var timeSlot: Int = 1,
           var weekdays: MutableList<Boolean> = mutableListOf(false, true, true, true, true, true, false), val spaceLevel: Int = 1,
           var companyPhone: String? = null, var mobilePhone: String? = null, var facial: Boolean = false, var readPolicy: Boolean = true,
           var expiredPassword: Boolean = false, var wizardApp: Boolean = false, var favorites: MutableSet<Int> = mutableSetOf()) {
    @Transient var face: ByteArray? = null; @Transient var pushTokens = mutableSetOf<String>()
}
class Group(val id: Int = 0, var owner: Int = 0, var name: String = "", var order: Int = 0, var members: MutableList<Int> = mutableListOf()) {
    @Transient var created: Instant = Instant.now(); @Transient var updated: Instant = created
}
class Named(val id: Int = 0, val name: String = "", val typeId: Int? = null, val companyId: Int = 0, val costCenter: String = "")
class Vehicle(val id: Int = 0, val userId: Int = 0, var plate: String = "", var brand: String = "", var name: String = "",
              var typeId: Int = 0, var bodyworkId: Int = 0, var colorId: Int = 0)
class Post(val id: Int = 0, val companyId: Int = 0, val title: String = "", val postContent: String? = null, val pictureUrl: String? = null,
           val videoUrl: String? = null, val videoId: String? = null, val userName: String? = null, val createdDate: String? = null)
class Locker(val qrCode: String = "", val companyId: Int = 0, val location: String = "", var holder: String? = null) { var opened = 0 }
class SeedBooking(val spaceIds: List<Int> = emptyList(), val userId: Int? = null, val day: Long = 0, val start: String = "09:00", val end: String = "18:00",
                  val subject: String = "", val attendees: List<Int> = emptyList(), val checkedIn: Boolean = false)

class Attendee(val id: Int, val userId: Int?, val email: String, val name: String?, val host: Boolean, var response: Int = 1, var checkIn: Instant? = null)
class Booking(val id: Int, var userId: Int?, var spaceIds: List<Int>, var start: Instant, var end: Instant, var timezone: String,
              var subject: String, var baseType: Int) {
    var details: String? = null; var privacy = false; var where: String? = null; var costCenter: String? = null; var rrule: String? = null
    var masterId: Int? = null; var parking: Boolean? = null; var notes: String? = null; var requestAmenities = listOf<Int>()
    var attendees = mutableListOf<Attendee>(); var checkIn: Instant? = null; var checkOut: Instant? = null; var canceled = false
    var cancelReason: String? = null; var formAnswered = false; var integrationEmail: String? = null; var integrationId: String? = null
    val anonymous get() = userId == null
    val effectiveEnd get() = checkOut?.takeIf { it < end } ?: end
    fun isFor(u: User) = userId == u.id || attendees.any { it.userId == u.id && it.response != 3 }
    fun overlaps(s: Instant, e: Instant) = !canceled && start < e && s < effectiveEnd
}

class Seed(val types: List<Type> = emptyList(), val companies: List<Company> = emptyList(), val sites: List<Site> = emptyList(),
           val buildings: List<Building> = emptyList(), val floors: List<Floor> = emptyList(), val amenities: List<Amenity> = emptyList(),
           val spaces: List<Space> = emptyList(), val users: List<User> = emptyList(), val groups: List<Group> = emptyList(),
           val vehicleTypes: List<Named> = emptyList(), val vehicleColors: List<Named> = emptyList(), val bodyworks: List<Named> = emptyList(),
           val vehicles: List<Vehicle> = emptyList(), val posts: List<Post> = emptyList(), val costCenters: List<Named> = emptyList(),
           val lockers: List<Locker> = emptyList(), val bookings: List<SeedBooking> = emptyList())

/** A rule of the server was broken: [code] is the HTTP status, [title] and [message] go into the error body. */
class StubError(val code: Int, val title: String, message: String) : Exception(message)

class StubState(seed: Seed) {
    val types = seed.types.associateBy { it.id }
    val companies = seed.companies.associateBy { it.id }
    val sites = seed.sites; val buildings = seed.buildings; val floors = seed.floors; val amenities = seed.amenities
    val spaces = seed.spaces; val users = seed.users.toMutableList(); val posts = seed.posts; val costCenters = seed.costCenters
    val vehicleTypes = seed.vehicleTypes; val vehicleColors = seed.vehicleColors; val bodyworks = seed.bodyworks; val lockers = seed.lockers
    val groups = seed.groups.toMutableList(); val vehicles = seed.vehicles.toMutableList()
    val bookings = mutableListOf<Booking>()
    val tokens = mutableMapOf<String, Int>()          // auth token -> user id
    val lockerTokens = mutableMapOf<String, Int>()    // locker gateway token -> user id
    val issues = mutableListOf<Map<String, Any?>>()   // reported problems (legacy and new API)
    val lockerLog = mutableListOf<String>()           // locker gateway requests: "email use qrCode"
    val passwordRecoveries = mutableListOf<String>()
    val surveyAnswers = mutableListOf<SurveyAnswer>()  // health statements answered
    private var nextId = 1000

    init {
        seed.bookings.forEach { sb ->
            val space = space(sb.spaceIds.first())!!; val zone = site(space).zone
            val day = LocalDate.now(zone).plusDays(sb.day)
            val b = book(sb.userId?.let { user(it) }, sb.spaceIds, day.atTime(LocalTime.parse(sb.start)).atZone(zone).toInstant(),
                day.atTime(LocalTime.parse(sb.end)).atZone(zone).toInstant(), zone.id, sb.subject, sb.attendees.mapNotNull { user(it) }, past = true)
            if (sb.checkedIn) { b.checkIn = b.start; b.attendees.firstOrNull { it.host }?.checkIn = b.start }
        }
    }

    fun id() = ++nextId
    fun user(id: Int?) = users.firstOrNull { it.id == id }
    fun space(id: Int?) = spaces.firstOrNull { it.id == id }
    fun spaceByEmail(email: String?) = spaces.firstOrNull { it.email.equals(email, true) }
    fun floor(s: Space) = floors.first { it.id == s.floorId }
    fun building(s: Space) = buildings.first { it.id == floor(s).buildingId }
    fun site(s: Space) = sites.first { it.id == building(s).siteId }
    fun companyOf(s: Space) = companies.getValue(site(s).companyId)
    fun companyOf(u: User) = companies.getValue(u.companyId)
    fun siteOf(u: User) = sites.firstOrNull { it.id == u.siteId } ?: sites.first { it.companyId == u.companyId }
    fun spacesOf(c: Int) = spaces.filter { site(it).companyId == c }
    fun booking(id: Int?) = bookings.firstOrNull { it.id == id }
    fun location(s: Space) = "${site(s).name} - ${building(s).name} - ${floor(s).name}"

    fun login(email: String?, password: String?, companyId: Int?): Pair<String, User> {
        val u = users.firstOrNull { it.email.equals(email, true) && (companyId == null || companyId <= 0 || it.companyId == companyId) }
        if (u == null || u.password == null || u.password != password) throw StubError(401, "Login failed", "E-mail or password is incorrect.")
        return issueToken(u) to u
    }
    fun issueToken(u: User) = UUID.randomUUID().toString().also { tokens[it] = u.id }
    fun userByToken(token: String?) = token?.let { tokens[it] }?.let { user(it) }

    /** Books [spaceIds] for [owner] (null = anonymous booking made at the space); a space can't be booked twice for overlapping times. */
    fun book(owner: User?, spaceIds: List<Int>, start: Instant, end: Instant, timezone: String, subject: String?, invited: List<User> = emptyList(),
             guests: List<String> = emptyList(), editing: Booking? = null, past: Boolean = false): Booking {
        if (!past && !end.isAfter(Instant.now())) throw StubError(400, "Booking in the past", "The booking must end in the future.")
        if (!end.isAfter(start)) throw StubError(400, "Invalid period", "The end of the booking must be after its start.")
        if (spaceIds.isEmpty()) throw StubError(400, "No space", "Choose a space to book.")
        val list = spaceIds.map { space(it) ?: throw StubError(404, "Space not found", "Space $it does not exist.") }
        list.forEach { s ->
            if (owner != null && companyOf(s).id != owner.companyId) throw StubError(403, "Not allowed", "${s.name} belongs to another company.")
            if (s.blocked) throw StubError(409, "Space blocked", "${s.name} is blocked for bookings.")
            if (owner != null && s.level > owner.spaceLevel) throw StubError(403, "Not allowed", "You may not book ${s.name}.")
            bookings.firstOrNull { it !== editing && s.id in it.spaceIds && it.overlaps(start, end) }?.let {
                throw StubError(409, "Space unavailable", "${s.name} is already booked from ${fmtLocal(it.start, timezone)} to ${fmtLocal(it.effectiveEnd, timezone)}.")
            }
        }
        val b = editing ?: Booking(id(), owner?.id, spaceIds, start, end, timezone, "", list.first().typeId).also { bookings += it }
        b.spaceIds = spaceIds; b.start = start; b.end = end; b.timezone = timezone; b.baseType = list.first().typeId
        b.subject = subject?.takeIf { it.isNotBlank() } ?: (types[b.baseType]?.name ?: "Booking") + " - " + list.joinToString { it.name }
        if (editing == null) {
            owner?.let { b.attendees += Attendee(id(), it.id, it.email, it.name, true, 2) }
            invited.filter { it.id != owner?.id }.forEach { b.attendees += Attendee(id(), it.id, it.email, it.name, false) }
            guests.filter { g -> b.attendees.none { it.email.equals(g, true) } }.forEach { b.attendees += Attendee(id(), null, it, null, false) }
        }
        return b
    }

    fun cancel(u: User, id: Int, reason: String?, series: Boolean) {
        val b = booking(id)?.takeIf { !it.canceled && it.isFor(u) } ?: throw StubError(404, "Booking not found", "Booking $id was not found.")
        if (b.userId != u.id) throw StubError(403, "Not allowed", "Only the organiser can cancel this booking.")
        val all = if (series && b.masterId != null) bookings.filter { it.masterId == b.masterId && it.start >= b.start } else listOf(b)
        all.forEach { it.canceled = true; it.cancelReason = reason }
    }

    /** Check-in at a space (QR e-mail [spaceEmail]); geolocated spaces need [lat]/[lng] within the building's radius. */
    fun checkIn(u: User, id: Int, spaceEmail: String?, lat: Double?, lng: Double?, now: Instant = Instant.now()): Booking {
        val b = booking(id)?.takeIf { !it.canceled && it.isFor(u) } ?: throw StubError(404, "Booking not found", "Booking $id was not found.")
        val s = spaceByEmail(spaceEmail)?.takeIf { it.id in b.spaceIds }
            ?: throw StubError(400, "Invalid QR code", "This QR code does not belong to the booked space.")
        if (!s.checkIn) throw StubError(400, "No check-in", "${s.name} does not use check-in.")
        if (now < b.start.minusSeconds(s.checkInAdvance * 60L)) throw StubError(400, "Too early", "Check-in opens ${s.checkInAdvance} minutes before the start.")
        if (now >= b.effectiveEnd) throw StubError(400, "Booking ended", "This booking has already ended.")
        if (s.geo) {
            val bl = building(s)
            if (lat == null || lng == null) throw StubError(400, "Location needed", "This space validates your location at check-in.")
            if (distance(lat, lng, bl.latitude, bl.longitude) > bl.checkInRadius) throw StubError(400, "Too far", "You are too far from ${bl.name} to check in.")
        }
        val a = b.attendees.firstOrNull { it.userId == u.id }
        if ((if (b.userId == u.id) b.checkIn else a?.checkIn) != null) throw StubError(409, "Already checked in", "You have already checked in.")
        if (b.userId == u.id) b.checkIn = now
        a?.checkIn = now
        return b
    }

    fun checkOut(u: User, id: Int, now: Instant = Instant.now()): Booking {
        val b = booking(id)?.takeIf { !it.canceled && it.userId == u.id } ?: throw StubError(404, "Booking not found", "Booking $id was not found.")
        if (b.checkOut != null) throw StubError(409, "Already checked out", "You have already checked out.")
        if (now < b.start && b.checkIn == null) throw StubError(400, "Not started", "This booking has not started yet.")
        b.checkOut = now
        return b
    }

    /** The bookings of [u] happening at [now] (check-in window included). */
    fun happening(u: User, now: Instant = Instant.now()) = bookings.filter { b ->
        !b.canceled && b.isFor(u) && b.checkOut == null && now < b.end &&
            now >= b.start.minusSeconds(b.spaceIds.mapNotNull { space(it) }.maxOfOrNull { it.checkInAdvance * 60L } ?: 0)
    }.sortedBy { it.start }

    fun checkedIn(b: Booking, u: User) = if (b.userId == u.id) b.checkIn else b.attendees.firstOrNull { it.userId == u.id }?.checkIn

    /** Free periods of [s] between [from] and [to]. */
    fun freeSlots(s: Space, from: Instant, to: Instant): List<Pair<Instant, Instant>> {
        val out = mutableListOf<Pair<Instant, Instant>>(); var t = from
        bookings.filter { s.id in it.spaceIds && it.overlaps(from, to) }.sortedBy { it.start }.forEach {
            if (it.start > t) out += t to it.start
            if (it.effectiveEnd > t) t = it.effectiveEnd
        }
        if (t < to) out += t to to
        return out
    }

    fun openingHours(site: Site, day: LocalDate): Pair<Instant, Instant> =
        day.atTime(LocalTime.parse(site.opening)).atZone(site.zone).toInstant() to day.atTime(LocalTime.parse(site.closing)).atZone(site.zone).toInstant()

    /** Days on site of [u] within [from, to) (check-ins, or bookings when the company counts bookings). */
    fun daysOnSite(u: User, from: LocalDate, to: LocalDate, zone: ZoneId): List<Booking> {
        val byCheckIn = companyOf(u).goals?.calculationType != "scheduling"
        return bookings.filter { b -> !b.canceled && b.isFor(u) && (!byCheckIn || checkedIn(b, u) != null) &&
            b.start.atZone(zone).toLocalDate().let { it >= from && it < to } }
    }
}

fun distance(la1: Double, lo1: Double, la2: Double, lo2: Double): Double {
    val r = 6371000.0; val dLa = Math.toRadians(la2 - la1); val dLo = Math.toRadians(lo2 - lo1)
    val a = Math.sin(dLa / 2).let { it * it } + Math.cos(Math.toRadians(la1)) * Math.cos(Math.toRadians(la2)) * Math.sin(dLo / 2).let { it * it }
    return 2 * r * Math.asin(Math.sqrt(a))
}

fun loadState(json: String = StubState::class.java.getResourceAsStream("/stub-data.json")!!.reader().readText()) =
    StubState(Gson().fromJson(json, Seed::class.java))
