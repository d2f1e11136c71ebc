// Stand-in for the Skedway backend (it replaces the real server, which can't be had here):
// the HTTP plumbing (JDK HttpServer on 127.0.0.1), routing by base path, error formats and date formats.
package stubs.server

import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.Headers
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.time.*
import java.time.format.DateTimeFormatter

val gson = GsonBuilder().disableHtmlEscaping().create()
const val LEGACY = "/Workspace/Workspace/ws/app/"
const val WEB = "/Workspace/Workspace/webview/app/"

class Req(val method: String, val path: String, val params: Map<String, List<String>>, val headers: Headers, val raw: ByteArray, val host: String) {
    val body get() = String(raw, Charsets.UTF_8)
    fun p(n: String) = params[n]?.firstOrNull()
    fun all(n: String) = params[n].orEmpty()
    fun int(n: String) = p(n)?.toIntOrNull()
    fun bool(n: String) = p(n)?.toBoolean()
    fun need(n: String) = p(n)?.takeIf { it.isNotEmpty() } ?: throw StubError(400, "Missing parameter", "Parameter '$n' is required.")
    fun needInt(n: String) = need(n).toIntOrNull() ?: throw StubError(400, "Invalid parameter", "Parameter '$n' must be a number.")
    fun json(): JsonObject = try { JsonParser.parseString(body).asJsonObject } catch (e: Exception) { throw StubError(400, "Invalid body", "The request body must be a JSON object.") }
    val bearer get() = headers.getFirst("Authorization")?.removePrefix("Bearer")?.trim()
    val lang get() = p("lang") ?: "en_US"
    val base get() = "http://$host"
}

class Res(val code: Int, val body: Any?, val type: String = "application/json; charset=utf-8")

fun ok(body: Any? = emptyMap<String, Any>(), code: Int = 200) = Res(code, body)
fun html(title: String, body: String, script: String = "") = Res(200,
    "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\"><title>$title</title>" +
        "<script>$script</script></head><body>$body</body></html>", "text/html; charset=utf-8")
fun esc(s: String?) = s.orEmpty().replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;")

// Date formats of the two APIs.
val LEGACY_DATE: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss").withZone(ZoneOffset.UTC)
val ISO_DATE: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(ZoneOffset.UTC)
fun leg(i: Instant?) = i?.let { LEGACY_DATE.format(it) }
fun iso(i: Instant?) = i?.let { ISO_DATE.format(it) }
fun rfc(i: Instant, zone: ZoneId): String = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssZ").withZone(zone).format(i)
fun fmtLocal(i: Instant, tz: String): String = DateTimeFormatter.ofPattern("dd/MM HH:mm").withZone(ZoneId.of(tz)).format(i)
fun zoneOf(tz: String?, fallback: ZoneId): ZoneId = try { tz?.let { ZoneId.of(it) } ?: fallback } catch (e: Exception) { fallback }

/** Reads a date the app sends: with an offset or 'Z' it is absolute; without, "yyyy-MM-dd HH:mm:ss" is UTC (legacy) and 'T' forms are in [zone]. */
fun parseDate(s: String?, zone: ZoneId = ZoneOffset.UTC): Instant? {
    if (s.isNullOrBlank()) return null
    val t = s.trim()
    for (p in listOf("yyyy-MM-dd'T'HH:mm:ss[.SSS]XX", "yyyy-MM-dd'T'HH:mm:ss[.SSS]XXX", "yyyy-MM-dd HH:mm:ss[.SSS]XX"))
        try { return OffsetDateTime.parse(t, DateTimeFormatter.ofPattern(p)).toInstant() } catch (e: Exception) {}
    try { return LocalDateTime.parse(t, DateTimeFormatter.ofPattern("yyyy-MM-d HH:mm[:ss]")).atOffset(ZoneOffset.UTC).toInstant() } catch (e: Exception) {}
    try { return LocalDateTime.parse(t, DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm[:ss][.SSS]")).atZone(zone).toInstant() } catch (e: Exception) {}
    return try { LocalDate.parse(t).atStartOfDay(zone).toInstant() } catch (e: Exception) { throw StubError(400, "Invalid date", "'$s' is not a valid date.") }
}
fun parseDay(s: String?, fallback: LocalDate): LocalDate = if (s.isNullOrBlank()) fallback else
    try { LocalDate.parse(s.take(10)) } catch (e: Exception) { throw StubError(400, "Invalid date", "'$s' is not a date (yyyy-MM-dd).") }

enum class Style { LEGACY, REST, GOALS }

/** The stand-in server. [start] binds 127.0.0.1 ([port] 0 = any free port); [state] is the live in-memory data. */
class StubServer(val state: StubState = loadState()) {
    private var server: HttpServer? = null
    val port: Int get() = server?.address?.port ?: -1
    val baseUrl get() = "http://127.0.0.1:$port"

    fun start(port: Int = 0): StubServer {
        server = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0).apply {
            createContext("/") { ex -> synchronized(state) { handle(ex) } }
            start()
        }
        return this
    }

    fun stop() { server?.stop(0); server = null }

    private fun handle(ex: HttpExchange) {
        val res = try {
            val raw = ex.requestBody.readBytes()
            val params = linkedMapOf<String, MutableList<String>>()
            fun parse(q: String?) = q?.split('&')?.filter { it.isNotEmpty() }?.forEach {
                val (k, v) = it.split('=', limit = 2).let { p -> p[0] to p.getOrElse(1) { "" } }
                params.getOrPut(URLDecoder.decode(k, "UTF-8")) { mutableListOf() } += URLDecoder.decode(v, "UTF-8")
            }
            parse(ex.requestURI.rawQuery)
            if (ex.requestHeaders.getFirst("Content-Type")?.startsWith("application/x-www-form-urlencoded") == true) parse(String(raw))
            val host = ex.requestHeaders.getFirst("Host") ?: "127.0.0.1:$port"
            route(Req(ex.requestMethod.uppercase(), ex.requestURI.path, params, ex.requestHeaders, raw, host))
        } catch (e: Exception) {
            Res(500, mapOf("error" to mapOf("title" to "Server error", "message" to (e.message ?: e.toString()))))
        }
        val bytes = when (val b = res.body) { null -> ByteArray(0); is String -> b.toByteArray(); else -> gson.toJson(b).toByteArray() }
        ex.responseHeaders.set("Content-Type", res.type)
        ex.sendResponseHeaders(res.code, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        ex.responseBody.use { it.write(bytes) }
    }

    fun route(r: Req): Res {
        val p = r.path
        val style = when {
            p.startsWith(LEGACY) || p.startsWith("/v1/porta/") || p.startsWith(WEB) -> Style.LEGACY
            p.startsWith("/user-app/goals/scheduling/history") -> Style.GOALS
            else -> Style.REST
        }
        return try {
            when {
                p.startsWith(LEGACY) -> state.legacy(r, p.removePrefix(LEGACY))
                p.startsWith(WEB) -> state.web(r, p.removePrefix(WEB))
                p.startsWith("/v1/porta/") -> state.locker(r, p.removePrefix("/v1/porta/"))
                // The /array/…/config branch two lines down always returns the same body: feature
                // flags on, session recording off and surveys off, whatever project token is in
                // the path. PostHog's real remote config reports each of these from the project's
                // own settings.
                p.startsWith("/decide") || p.startsWith("/flags") -> state.flags(r)
                // PostHog SDK remote config: it loads the flags only when told there are some
                p.startsWith("/array/") && p.endsWith("/config") -> ok(mapOf("hasFeatureFlags" to true, "sessionRecording" to false, "surveys" to false))
                else -> state.rest(r, p.trim('/'))
            } ?: throw StubError(404, "Not found", "${r.method} ${r.path} is not served.")
        } catch (e: StubError) {
            val err = mapOf("title" to e.title, "message" to e.message)
            Res(e.code, when (style) {
                Style.LEGACY -> mapOf("error" to err)
                Style.GOALS -> err
                Style.REST -> mapOf("error" to mapOf("statusCode" to e.code) + err)
            })
        }
    }
}

fun main() {
    val port = System.getProperty("stub.port")?.toIntOrNull() ?: 8089
    val s = StubServer().start(port)
    println("Skedway stub server at ${s.baseUrl}/ (legacy API ${s.baseUrl}$LEGACY, new API ${s.baseUrl}/); app host: -Dskedway.local.host=127.0.0.1:${s.port}")
}
