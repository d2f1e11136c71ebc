/*
 * Serves cost centers from a local history in SkedwayDatabase and from web service suggestions.
 * getHistory and insert use costCenterDao directly, and each insert is stamped with the current
 * time. suggest fetches an auth token and reads the response as a JSON array of objects into
 * CostCenter instances. It returns success with the list, or an error that wraps any exception.
 */
package com.daltavo.skedway.model.repository

import android.content.Context
import android.util.JsonReader
import com.daltavo.skedway.model.database.SkedwayDatabase
import com.daltavo.skedway.model.entity.CostCenter
import com.daltavo.skedway.model.webservice.SkedwayWebservice
import java.io.InputStreamReader
import java.nio.charset.StandardCharsets

class CostCenterRepository(private val context: Context) : AbstractRepository(context) {

    fun getHistory(limit: Int = 20): List<CostCenter> {
        return SkedwayDatabase.getInstance(context).costCenterDao.getPage(limit)
    }

    fun insert(costCenter: CostCenter) {
        costCenter.createdDate = System.currentTimeMillis()
        SkedwayDatabase.getInstance(context).costCenterDao.insert(costCenter)
    }

    /**
     * Blocks waiting for the token, so it must not run on the main thread; an empty JSON array
     * gives success with an empty list.
     */
    fun suggest(query: String, limit: Int): ResultData<List<CostCenter>> {
        try {
            val authToken = blockingGetAuthToken()
            val output = mutableListOf<CostCenter>()

            SkedwayWebservice.suggestCostCenter(context, authToken, query, limit) {
                JsonReader(InputStreamReader(it.inputStream, StandardCharsets.UTF_8)).use { reader ->
                    reader.beginArray()
                    while (reader.hasNext()) {
                        val costCenter = CostCenter()
                        output.add(costCenter)

                        reader.beginObject()
                        while (reader.hasNext()) {
                            when (reader.nextName()) {
                                "costCenter" -> costCenter.code = reader.nextString()
                                "id" -> costCenter.id = reader.nextInt()
                                "name" -> costCenter.name = reader.nextString()
                                else -> reader.skipValue()
                            }
                        }
                        reader.endObject()
                    }
                    reader.endArray()
                }
            }

            // Output holds whatever the callback added before suggestCostCenter returned.
            return ResultData.Companion.success(output)
        } catch (err: Exception) {
            return ResultData.Companion.error(err)
        }
    }
}
