/*
 * Exposes the wizard endpoints of WizardApi as suspend functions. Each one passes its arguments
 * unchanged to the matching api call inside getResult from BaseApiSource, so callers get a
 * BaseResult instead of the raw call result. The lookups narrow step by step: buildings take a
 * company ID, floors a building ID, and spaces a floor ID.
 */
package com.daltavo.skedway.repository.impl

import com.daltavo.skedway.base.BaseApiSource
import com.daltavo.skedway.base.BaseResult
import com.daltavo.skedway.model.entity.wizard.Wizard
import com.daltavo.skedway.model.entity.wizard.WizardListBuilding
import com.daltavo.skedway.model.entity.wizard.WizardListCompany
import com.daltavo.skedway.model.entity.wizard.WizardListFloor
import com.daltavo.skedway.model.entity.wizard.WizardListSpace
import com.daltavo.skedway.repository.api.WizardApi
import com.daltavo.skedway.repository.subscription.WizardRepository

class WizardRepositoryImpl(private val api: WizardApi) : BaseApiSource(), WizardRepository {


	override suspend fun getWizard(authToken: String): BaseResult<Wizard> = getResult { api.getWizard(authToken) }

	override suspend fun getCompanies(authToken: String): BaseResult<WizardListCompany> = getResult { api.getCompanies(authToken) }

	override suspend fun getBuildings(authToken: String, companyID: Int): BaseResult<WizardListBuilding> = getResult { api.getBuildings(authToken, companyID) }

	override suspend fun getFloors(authToken: String, buildingID: Int): BaseResult<WizardListFloor> = getResult { api.getFloors(authToken, buildingID) }

	/**
	 * limit and offset are forwarded as given for paging, with no defaults or range checks applied
	 * here.
	 */
	override suspend fun getSpaces(authToken: String, floorID: Int, baseType: Int, limit: Int, offset: Int): BaseResult<WizardListSpace> = getResult { api.getSpaces(authToken, floorID, baseType, limit, offset) }

	/**
	 * The wizard arrives already as a String, so any serialization must happen before this call.
	 * The Unit result type carries no data back.
	 */
	override suspend fun saveWizard(authToken: String, wizard: String): BaseResult<Unit> = getResult { api.saveWizard(authToken, wizard) }
}
