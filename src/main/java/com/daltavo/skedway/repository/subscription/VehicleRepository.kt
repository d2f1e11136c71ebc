/*
 * Declares vehicle calls that all take an auth token and return SkBaseResult: listing, adding and
 * editing the user's vehicles, plus fetching bodywork characteristics for a type id and a vehicle
 * configuration.
 */
package com.daltavo.skedway.repository.subscription

import com.daltavo.skedway.base.sk.SkBaseResult
import com.daltavo.skedway.ui.features.vehicle.SkVehicle
import com.daltavo.skedway.ui.features.vehicle.SkVehicleCharacteristic
import com.daltavo.skedway.ui.features.vehicle.SkVehicleConfig

interface VehicleRepository {
    suspend fun fetchUserVehicles(authToken: String): SkBaseResult<List<SkVehicle>>
    suspend fun addUserVehicle(authToken: String, skVehicle: SkVehicle): SkBaseResult<Unit>
    suspend fun editUserVehicle(authToken: String, skVehicle: SkVehicle): SkBaseResult<Unit>
    suspend fun fetchVehicleBodywork(authToken: String, typeId: Int): SkBaseResult<List<SkVehicleCharacteristic>>
    /**
     * The SkVehicleConfig payload is nullable.
     */
    suspend fun fetchVehicleConfig(authToken: String): SkBaseResult<SkVehicleConfig?>
}
