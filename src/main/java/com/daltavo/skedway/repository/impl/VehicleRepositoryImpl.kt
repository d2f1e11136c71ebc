/*
 * Loads and saves a user's vehicles through VehicleApi and turns each raw response into an
 * SkBaseResult. Each public method wraps one API call in getResult from SkApiSource, then checks
 * the outcome in a fixed order: data, then errorType, then errorJson, and finally a generic error.
 * Error bodies are parsed by handleErrorReturn, which uses the stored Context to build localized
 * messages. The language code is shared by every request.
 */
package com.daltavo.skedway.repository.impl

import android.content.Context
import com.daltavo.skedway.R
import com.daltavo.skedway.base.BaseError
import com.daltavo.skedway.base.sk.SkApiSource
import com.daltavo.skedway.base.sk.SkBaseErrorResponse
import com.daltavo.skedway.base.sk.SkBaseResult
import com.daltavo.skedway.repository.api.VehicleApi
import com.daltavo.skedway.repository.subscription.VehicleRepository
import com.daltavo.skedway.ui.compose.components.SkErrorType
import com.daltavo.skedway.ui.features.vehicle.SkVehicle
import com.daltavo.skedway.ui.features.vehicle.SkVehicleCharacteristic
import com.daltavo.skedway.ui.features.vehicle.SkVehicleConfig
import com.daltavo.skedway.utils.SkUtils
import com.google.gson.Gson

class VehicleRepositoryImpl(private val api: VehicleApi,
                            private val context: Context) : SkApiSource(), VehicleRepository {

    /**
     * Read once when the repository is built, so a later change to SkUtils.lang does not reach
     * this instance's requests until a new one is created.
     */
    private val lang: String = SkUtils.lang

    override suspend fun fetchUserVehicles(authToken: String): SkBaseResult<List<SkVehicle>> {
        // The order of the checks below decides the outcome: if data is present it wins even when
        // error fields are also set, and errorType is used before any raw error JSON.
        var result = getResult { api.fetchUserVehicles(authToken, lang) }
        result.data?.let {
            return SkBaseResult.success(it)
        }
        result.errorType?.let {
            return SkBaseResult.error(it)
        }
        result.errorJson?.let {
            return SkBaseResult.error(handleErrorReturn(it))
        }
        // This is reached only when getResult filled none of data, errorType or errorJson.
        return SkBaseResult.error(SkErrorType.GenericError)
    }

    override suspend fun fetchVehicleConfig(authToken: String): SkBaseResult<SkVehicleConfig> {
        var result = getResult { api.fetchVehicleConfig(authToken, lang) }
        result.data?.let {
            return SkBaseResult.success(it)
        }
        result.errorType?.let {
            return SkBaseResult.error(it)
        }
        result.errorJson?.let {
            return SkBaseResult.error(handleErrorReturn(it))
        }
        return SkBaseResult.error(SkErrorType.GenericError)
    }

    override suspend fun fetchVehicleBodywork(authToken: String, typeId: Int): SkBaseResult<List<SkVehicleCharacteristic>> {
        var result = getResult { api.fetchVehicleBodywork(authToken, lang, typeId) }
        result.data?.let {
            return SkBaseResult.success(it)
        }
        result.errorType?.let {
            return SkBaseResult.error(it)
        }
        result.errorJson?.let {
            return SkBaseResult.error(handleErrorReturn(it))
        }
        return SkBaseResult.error(SkErrorType.GenericError)
    }

    override suspend fun addUserVehicle(authToken: String, skVehicle: SkVehicle): SkBaseResult<Unit> {
        // Null vehicle fields are sent as empty strings or 0 rather than left out, so a vehicle
        // with no colour chosen is sent with colour id 0.
        var result = getResult { api.addUserVehicle(
            authToken,
            lang,
            skVehicle.vehiclePlate ?: "",
            skVehicle.vehicleBrand ?: "",
            skVehicle.vehicleName ?: "",
            skVehicle.vehicleTypeId ?: 0,
            skVehicle.vehicleBodyworkId ?: 0,
            skVehicle.vehicleColorId ?: 0,
            skVehicle.removed
        ) }
        result.data?.let {
            return SkBaseResult.success(it)
        }
        result.errorType?.let {
            return SkBaseResult.error(it)
        }
        result.errorJson?.let {
            return SkBaseResult.error(handleErrorReturn(it))
        }
        return SkBaseResult.error(SkErrorType.GenericError)
    }

    override suspend fun editUserVehicle(authToken: String, skVehicle: SkVehicle): SkBaseResult<Unit> {
        // Sends the same fields as addUserVehicle plus the id; a null id becomes 0, so the request
        // still goes out and the server decides how to handle it.
        var result = getResult { api.editUserVehicle(
            authToken,
            lang,
            skVehicle.id ?: 0,
            skVehicle.vehiclePlate ?: "",
            skVehicle.vehicleBrand ?: "",
            skVehicle.vehicleName ?: "",
            skVehicle.vehicleTypeId ?: 0,
            skVehicle.vehicleBodyworkId ?: 0,
            skVehicle.vehicleColorId ?: 0,
            skVehicle.removed
        ) }
        result.data?.let {
            return SkBaseResult.success(it)
        }
        result.errorType?.let {
            return SkBaseResult.error(it)
        }
        result.errorJson?.let {
            return SkBaseResult.error(handleErrorReturn(it))
        }
        return SkBaseResult.error(SkErrorType.GenericError)
    }

    /**
     * Blank JSON gives an UnknownError with the generic message. Any other JSON is read as
     * SkBaseErrorResponse and shown as a SimpleError: a fixed icon and local texts, plus the
     * server's title and message, where a null message becomes an empty string.
     */
    private fun handleErrorReturn(json: String) : SkErrorType {
        return if (json.isNotBlank()) {
            // Any exception raised while parsing the body or reading its error fields falls
            // through to the catch below.
            try {
                val errorResponse = Gson().fromJson(json, SkBaseErrorResponse::class.java)
                SkErrorType.SimpleError(
                    R.drawable.ic_rule,
                    context.getString(R.string.ops), null,
                    context.getString(R.string.contact_your_manager_to_validate_your_permissions),
                    errorResponse.error.title,
                    errorResponse.error.message ?: ""
                )
            } catch (e: Exception) {
                // The raw body is kept as the exception message, so unreadable server output can
                // still be seen.
                SkErrorType.UnknownError(Exception(json))
            }
        } else {
            SkErrorType.UnknownError(Exception(BaseError.GenericError.print()))
        }
    }

}
