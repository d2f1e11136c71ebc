/*
 * Wraps each endpoint of the legacy service in a function that builds a parameter map and passes
 * it to call. call opens an HttpURLConnection, hands it to the caller's block and disconnects in
 * every case. Endpoints with an auth token take the environment from saved preferences, send a GET
 * query string and throw a WebserviceException for status 400 or more before the block runs. Login
 * and password recovery take the environment as an argument, POST a form body and leave error
 * handling to their block. error builds that exception from an error answer.
 */
package com.daltavo.skedway.model.webservice

import android.content.Context
import android.net.Uri
import com.daltavo.skedway.content.SkedwayPreferences
import com.daltavo.skedway.utils.SKEnvironment
import org.json.JSONObject
import java.net.HttpURLConnection
import java.net.URL
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

/** The legacy PHP web service (`…/ws/app/`), called over HttpURLConnection; [block] reads the answer. */
object SkedwayWebservice {

    /**
     * 20,000 ms, that is 20 seconds, used separately for the connect timeout and the read timeout.
     */
    private const val TIMEOUT = 20_000

    /**
     * With checked = false the block also sees 4xx answers, so the caller can read the error body
     * itself.
     */
    fun <T> login(context: Context, environment: Int, email: String, password: String, companyId: Int?, block: (HttpURLConnection) -> T): T =
        call(environment, "login.php", mapOf("email" to email, "password" to password, "companyId" to companyId), post = true, checked = false, block = block)

    fun <T> recoverPassword(context: Context, environment: Int, email: String, companyId: Int?, block: (HttpURLConnection) -> T): T =
        call(environment, "recoverPassword.php", mapOf("email" to email, "companyId" to companyId), post = true, checked = false, block = block)

    fun <T> sync(context: Context, authToken: String, lastSync: String?, block: (HttpURLConnection) -> T): T =
        call(context, "sync.php", mapOf("authToken" to authToken, "lastSync" to lastSync), block)

    fun <T> getScheduling(context: Context, authToken: String, schedulingId: Int, block: (HttpURLConnection) -> T): T =
        call(context, "getScheduling.php", mapOf("authToken" to authToken, "schedulingId" to schedulingId), block)

    fun <T> getScheduling(context: Context, authToken: String, integrationEmail: String, integrationId: String, block: (HttpURLConnection) -> T): T =
        call(context, "getScheduling.php", mapOf("authToken" to authToken, "integrationEmail" to integrationEmail, "integrationId" to integrationId), block)

    fun <T> listHappening(context: Context, authToken: String, block: (HttpURLConnection) -> T): T =
        call(context, "listHappening.php", mapOf("authToken" to authToken), block)

    fun <T> getSpaceByEmail(context: Context, authToken: String, email: String, bringSchedule: Boolean, block: (HttpURLConnection) -> T): T =
        call(context, "getSpaceByEmail.php", mapOf("authToken" to authToken, "email" to email, "bringSchedule" to bringSchedule), block)

    /**
     * Both dates are sent in the UTC text form of format, and a null baseType is left out of the
     * query.
     */
    fun <T> listSpaceMap(context: Context, authToken: String, startDate: Calendar, endDate: Calendar, companySiteId: Int, buildingId: Int, floorId: Int,
                         baseType: Int?, capacity: Int, block: (HttpURLConnection) -> T): T =
        call(context, "listSpaceMap.php", mapOf("authToken" to authToken, "startDate" to format(startDate), "endDate" to format(endDate),
            "companySiteId" to companySiteId, "buildingId" to buildingId, "floorId" to floorId, "baseType" to baseType, "capacity" to capacity), block)

    fun <T> listSmartSpaces(context: Context, authToken: String, startDate: Calendar, endDate: Calendar, companySiteId: Int?, buildingId: Int?, floorId: Int?,
                            typeId: Int?, capacity: Int, block: (HttpURLConnection) -> T): T =
        call(context, "listSmartSpaces.php", mapOf("authToken" to authToken, "startDate" to format(startDate), "endDate" to format(endDate),
            "companySiteId" to companySiteId, "buildingId" to buildingId, "floorId" to floorId, "typeId" to typeId, "capacity" to capacity), block)

    fun <T> suggestAttendee(context: Context, authToken: String, query: String, limit: Int, block: (HttpURLConnection) -> T): T =
        call(context, "suggestAttendee.php", mapOf("authToken" to authToken, "query" to query, "limit" to limit), block)

    fun <T> suggestCostCenter(context: Context, authToken: String, query: String, limit: Int, block: (HttpURLConnection) -> T): T =
        call(context, "suggestCostCenter.php", mapOf("authToken" to authToken, "query" to query, "limit" to limit), block)

    /** The legacy date form: "yyyy-MM-dd HH:mm:ss" in UTC. */
    private fun format(c: Calendar): String =
        SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }.format(c.time)

    /**
     * The environment is read from preferences on every request, so a change applies from the next
     * call on.
     */
    private fun <T> call(context: Context, path: String, params: Map<String, Any?>, block: (HttpURLConnection) -> T): T =
        call(SkedwayPreferences.getInstance(context).appEnvironment, path, params, post = false, checked = true, block = block)

    /** Sends [params] (query string, or form body when [post]); when [checked], an answer of 400 or more throws its [WebserviceException]. */
    private fun <T> call(environment: Int, path: String, params: Map<String, Any?>, post: Boolean, checked: Boolean, block: (HttpURLConnection) -> T): T {
        // Null values are dropped, and the rest are URL-encoded. For example, mapOf("a" to 1, "b"
        // to null, "c" to true) gives "a=1&c=true". With no non-null parameters the query is the
        // empty string.
        val query = Uri.Builder().apply { params.forEach { (k, v) -> if (v != null) appendQueryParameter(k, v.toString()) } }.build().encodedQuery.orEmpty()
        // environment is an index into SKEnvironment.values(); an index out of range throws
        // ArrayIndexOutOfBoundsException.
        val base = SKEnvironment.values()[environment].baseUrl + path
        // With POST the parameters go only in the body, so the URL stays bare.
        val connection = URL(if (post) base else "$base?$query").openConnection() as HttpURLConnection
        try {
            connection.connectTimeout = TIMEOUT
            connection.readTimeout = TIMEOUT
            if (post) {
                connection.requestMethod = "POST"
                connection.doOutput = true
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8")
                // The query is already percent-encoded, so its bytes are plain ASCII whatever the
                // charset.
                connection.outputStream.use { it.write(query.toByteArray()) }
            }
            // Reading responseCode sends the request and waits for the status.
            if (checked && connection.responseCode >= 400) throw error(connection)
            return block(connection)
        } finally {
            // The connection closes once block returns, so block must finish reading the body
            // before it returns.
            connection.disconnect()
        }
    }

    /** The `{"error": {"title", "message"}}` envelope of an error answer. */
    fun error(connection: HttpURLConnection): WebserviceException {
        // The status is read first; the message below falls back to the HTTP reason phrase.
        val code = connection.responseCode
        // Without an error body, or when reading it fails, body is null.
        val body = try { connection.errorStream?.bufferedReader()?.use { it.readText() } } catch (e: Exception) { null }
        // A body that is not JSON leaves json null, and the exception then carries only the status
        // line.
        val json = try { body?.let { JSONObject(it) } } catch (e: Exception) { null }
        val error = json?.optJSONObject("error")
        // An empty or missing message falls back to the status text. For example, a 404 with body
        // "oops" gives message "Not Found", a null title and null json.
        return WebserviceException(error?.optString("message")?.takeIf { it.isNotEmpty() } ?: connection.responseMessage, code,
            error?.optString("title"), json)
    }
}
