/*
 * Walks a location hierarchy for a setup wizard: company sites, then the buildings of a site, the
 * floors of a building and the spaces on a floor. Each list is fetched with the id chosen at the
 * level above. getWizard reads the stored wizard, and saveWizard writes one back as a single
 * string.
 */
package com.daltavo.skedway.repository.api

import com.daltavo.skedway.model.entity.wizard.Wizard
import com.daltavo.skedway.model.entity.wizard.WizardListBuilding
import com.daltavo.skedway.model.entity.wizard.WizardListCompany
import com.daltavo.skedway.model.entity.wizard.WizardListFloor
import com.daltavo.skedway.model.entity.wizard.WizardListSpace
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface WizardApi {

    /**
     * Spaces are paged by limit and offset and filtered by baseType; the caller must supply all
     * three, since none has a default.
     */
    @GET("listSpaceWizard.php")
    suspend fun getSpaces(
        @Query("authToken") authToken: String,
        @Query("floorId") floorID: Int,
        @Query("baseType") baseType: Int,
        @Query("limit") limit: Int,
        @Query("offset") offset: Int,
    ): Response<WizardListSpace>

    @GET("listFloor.php")
    suspend fun getFloors(
        @Query("authToken") authToken: String,
        @Query("buildingId") buildingID: Int
    ): Response<WizardListFloor>

    /**
     * The argument is named companyID but is sent as companySiteId, the id taken from a
     * getCompanies entry.
     */
    @GET("listBuilding.php")
    suspend fun getBuildings(
        @Query("authToken") authToken: String,
        @Query("companySiteId") companyID: Int
    ): Response<WizardListBuilding>

    @GET("listCompanySite.php")
    suspend fun getCompanies(@Query("authToken") authToken: String): Response<WizardListCompany>

    /**
     * The whole wizard is passed as one query string, so the caller decides how it is serialised.
     */
    @GET("saveWizard.php")
    suspend fun saveWizard(
        @Query("authToken") authToken: String,
        @Query("wizard") wizard: String
    ): Response<Unit>

    @GET("getWizard.php")
    suspend fun getWizard(@Query("authToken") authToken: String): Response<Wizard>

}
