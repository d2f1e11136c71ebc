/*
 * Declares loading and saving a wizard plus a chained lookup: companies, then buildings by company
 * id, floors by building id, and spaces by floor id. Every lookup payload is nullable inside
 * BaseResult.
 */
package com.daltavo.skedway.repository.subscription

import com.daltavo.skedway.base.BaseResult
import com.daltavo.skedway.model.entity.wizard.Wizard
import com.daltavo.skedway.model.entity.wizard.WizardListBuilding
import com.daltavo.skedway.model.entity.wizard.WizardListCompany
import com.daltavo.skedway.model.entity.wizard.WizardListFloor
import com.daltavo.skedway.model.entity.wizard.WizardListSpace

interface WizardRepository {
    suspend fun getWizard(
        authToken: String
    ): BaseResult<Wizard?>

    /**
     * The wizard is sent as a String, while getWizard returns a Wizard object.
     */
    suspend fun saveWizard(
        authToken: String,
        wizard: String
    ): BaseResult<Unit>

    suspend fun getCompanies(
        authToken: String,
    ): BaseResult<WizardListCompany?>

    suspend fun getBuildings(
        authToken: String,
        companyID: Int
    ): BaseResult<WizardListBuilding?>

    suspend fun getFloors(
        authToken: String,
        buildingID: Int
    ): BaseResult<WizardListFloor?>

    /**
     * Adds baseType, limit and offset on top of the floor id, unlike the other lookups.
     */
    suspend fun getSpaces(
        authToken: String,
        floorID: Int,
        baseType: Int,
        limit: Int,
        offset: Int
    ): BaseResult<WizardListSpace?>
}
