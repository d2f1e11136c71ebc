/*
 * Serves vehicle registration: it reads the vehicle config, reads the bodywork options for a
 * vehicle type, lists the user's vehicles and saves new or edited ones. Adding and editing both
 * call saveVehicle.php with GET and carry every field as a query parameter.
 */
package com.daltavo.skedway.repository.api

import com.daltavo.skedway.ui.features.vehicle.SkVehicle
import com.daltavo.skedway.ui.features.vehicle.SkVehicleCharacteristic
import com.daltavo.skedway.ui.features.vehicle.SkVehicleConfig
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface VehicleApi {

    /**
     * lang is nullable here, unlike in the other calls; when it is null, Retrofit leaves it out of
     * the URL.
     */
    @GET("listVehicleConfig.php")
    suspend fun fetchVehicleConfig(
        @Query("authToken") authToken: String,
        @Query("lang") lang: String?,
    ): Response<SkVehicleConfig>

    /**
     * typeId names the vehicle type whose bodywork options are requested.
     */
    @GET("listVehicleBodywork.php")
    suspend fun fetchVehicleBodywork(
        @Query("authToken") userToken: String,
        @Query("lang") lang: String,
        @Query("typeId") typeId: Int,
    ): Response<List<SkVehicleCharacteristic>>

    /**
     * Callers that omit paging send limit=100 and offset=0, so fetching beyond that takes explicit
     * offsets.
     */
    @GET("listUserVehicle.php")
    suspend fun fetchUserVehicles(
        @Query("authToken") userToken: String,
        @Query("lang") lang: String,
        @Query("limit") limit: Int = 100,
        @Query("offset") offset: Int = 0,
    ): Response<List<SkVehicle>>

    /**
     * Sends no id, which is the only parameter difference from editUserVehicle; removed goes out
     * as true or false.
     */
    @GET("saveVehicle.php")
    suspend fun addUserVehicle(
        @Query("authToken") userToken: String,
        @Query("lang") lang: String,
        @Query("plate") plate: String,
        @Query("brand") brandName: String,
        @Query("name") modelName: String,
        @Query("typeId") typeId: Int,
        @Query("bodyworkId") bodyworkId: Int,
        @Query("colorId") colorId: Int,
        @Query("removed") isRemove: Boolean,
    ): Response<Unit>

    /**
     * Same parameters as addUserVehicle, plus id to name the vehicle being changed.
     */
    @GET("saveVehicle.php")
    suspend fun editUserVehicle(
        @Query("authToken") userToken: String,
        @Query("lang") lang: String,
        @Query("id") id: Int,
        @Query("plate") plate: String,
        @Query("brand") brandName: String,
        @Query("name") modelName: String,
        @Query("typeId") typeId: Int,
        @Query("bodyworkId") bodyworkId: Int,
        @Query("colorId") colorId: Int,
        @Query("removed") isRemove: Boolean,
    ): Response<Unit>

}
