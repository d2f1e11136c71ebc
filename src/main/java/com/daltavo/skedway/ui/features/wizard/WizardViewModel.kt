/*
 * Loads each step of a setup wizard from the repository (the saved wizard, companies, buildings
 * for a company, floors for a building, spaces for a floor) and saves the result. Each load runs
 * in a viewModelScope coroutine and posts to its own LiveData as a Pair of payload and error
 * message. The ID that one step returns is the input to the next step. The class also holds the
 * caller's current choices between screens: the wizard, the company, the floor lists and the
 * 3D-map flags. It builds the URL for the map web view.
 */
package com.daltavo.skedway.ui.features.wizard

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.daltavo.skedway.base.BaseResult
import com.daltavo.skedway.model.entity.wizard.Wizard
import com.daltavo.skedway.model.entity.wizard.WizardCompany
import com.daltavo.skedway.model.entity.wizard.WizardFloor
import com.daltavo.skedway.model.entity.wizard.WizardListBuilding
import com.daltavo.skedway.model.entity.wizard.WizardListCompany
import com.daltavo.skedway.model.entity.wizard.WizardListFloor
import com.daltavo.skedway.model.entity.wizard.WizardListSpace
import com.daltavo.skedway.repository.subscription.WizardRepository
import com.daltavo.skedway.utils.SKEnvironment
import com.daltavo.skedway.utils.SkUtils
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.net.URLEncoder
import java.nio.charset.StandardCharsets

class WizardViewModel(
    private val repository: WizardRepository
) : ViewModel() {

    /**
     * Each stream carries Pair(payload, null) on success or Pair(null, message) on error. The
     * private mutable versions are exposed read-only further down.
     */
    private val _wizardLiveData: MutableLiveData<Pair<Wizard?, String?>> =
        MutableLiveData()
    private val _siteLiveData: MutableLiveData<Pair<WizardListCompany?, String?>> =
        MutableLiveData()
    private val _buildingLiveData: MutableLiveData<Pair<WizardListBuilding?, String?>> =
        MutableLiveData()
    private val _floorsLiveData: MutableLiveData<Pair<WizardListFloor?, String?>> =
        MutableLiveData()
    private val _deskLiveData: MutableLiveData<Pair<WizardListSpace?, String?>> =
        MutableLiveData()
    private val _roomLiveData: MutableLiveData<Pair<WizardListSpace?, String?>> =
        MutableLiveData()
    private val _saveLiveData: MutableLiveData<Pair<Unit?, String?>> = MutableLiveData()
    /**
     * These working values are public vars that screens read and write; they live as long as the
     * ViewModel, so they survive configuration changes.
     */
    var wizard: Wizard = Wizard()
    var company: WizardCompany = WizardCompany()

    /**
     * Page size passed to getSpaces together with offset.
     */
    private val limit = 100
    private var offset: Int = 0

    val wizardLiveData: LiveData<Pair<Wizard?, String?>> = _wizardLiveData
    val siteLiveData: LiveData<Pair<WizardListCompany?, String?>> = _siteLiveData
    val buildingLiveData: LiveData<Pair<WizardListBuilding?, String?>> = _buildingLiveData
    val floorsLiveData: LiveData<Pair<WizardListFloor?, String?>> = _floorsLiveData
    val deskLiveData: LiveData<Pair<WizardListSpace?, String?>> = _deskLiveData
    val roomLiveData: LiveData<Pair<WizardListSpace?, String?>> = _roomLiveData
    val saveLiveData: LiveData<Pair<Unit?, String?>> = _saveLiveData

    var listFloorRoom: List<WizardFloor> = emptyList()
    var listFloorDesk: List<WizardFloor> = emptyList()

    var selectedFloorDeskHas3DMap: Boolean = false
    var selectedFloorRoomHas3DMap: Boolean = false

    /**
     * Data and message are checked separately, so a result carrying both posts twice, data first.
     * Because postValue only keeps the latest pending value, an observer may then see only the
     * message pair.
     */
    fun getWizard(authToken: String) = viewModelScope.launch {
        val returnData = repository.getWizard(authToken)

        returnData.data?.let {
            // The cast throws ClassCastException if the repository returns a different type, and
            // that ends the coroutine.
            _wizardLiveData.postValue(Pair(it as Wizard, null))
        }

        returnData.message?.let {
            _wizardLiveData.postValue(Pair(null, it))
        }
    }

    fun getCompanies(authToken: String) = viewModelScope.launch {
        val returnData = repository.getCompanies(authToken)

        returnData.data?.let {
            _siteLiveData.postValue(Pair(it as WizardListCompany, null))
        }

        returnData.message?.let {
            _siteLiveData.postValue(Pair(null, it))
        }
    }

    fun getBuildings(authToken: String, companyID: Int) = viewModelScope.launch {
        val returnData = repository.getBuildings(authToken, companyID)

        returnData.data?.let {
            _buildingLiveData.postValue(Pair(it as WizardListBuilding, null))
        }

        returnData.message?.let {
            _buildingLiveData.postValue(Pair(null, it))
        }
    }

    fun getFloors(authToken: String, buildingID: Int) = viewModelScope.launch {
        val returnData = repository.getFloors(authToken, buildingID)

        returnData.data?.let {
            _floorsLiveData.postValue(Pair(it as WizardListFloor, null))
        }

        returnData.message?.let {
            _floorsLiveData.postValue(Pair(null, it))
        }
    }

    // baseType 1 goes to the desk stream, any other value to the room stream
    fun getSpaces(authToken: String, floorID: Int, baseType: Int) = viewModelScope.launch {
        // Requests at most limit (100) spaces starting at the current offset.
        val returnData = repository.getSpaces(authToken, floorID, baseType, limit, offset)

        returnData.data?.let {
            if (baseType == 1)
                _deskLiveData.postValue(Pair(it as WizardListSpace, null))
            else
                _roomLiveData.postValue(Pair(it as WizardListSpace, null))
        }

        returnData.message?.let {
            if (baseType == 1)
                _deskLiveData.postValue(Pair(null, it))
            else
                _roomLiveData.postValue(Pair(null, it))

        }
    }

    /**
     * The wizard argument here is a serialized String and is separate from the wizard property.
     */
    fun saveWizard(authToken: String, wizard: String) = viewModelScope.launch {
        val returnData = repository.saveWizard(authToken, wizard)

        returnData.data?.let {
            _saveLiveData.postValue(Pair(it as Unit, null))
        }

        returnData.message?.let {
            _saveLiveData.postValue(Pair(null, it))
        }
    }

    /**
     * Builds the URL synchronously. environment is used as an index into SKEnvironment.values(),
     * so a value outside 0 until the enum size throws ArrayIndexOutOfBoundsException.
     */
    fun getWebViewUrl(environment: Int, authToken: String, floorID: Int, baseType: Int): String {
        // Only the language is URL-encoded as UTF-8; the other values are added as they are.
        val encodedLang = URLEncoder.encode(SkUtils.lang, StandardCharsets.UTF_8.toString())
        // For example, floorID 12 with baseType 1 ends the URL with "&floorId=12&baseType=1".
        return SKEnvironment.values()[environment].webViewBaseUrl + "v1/map-wizard-favorite.php?authToken=" + authToken +
                "&lang=" + encodedLang + "&floorId=" + floorID + "&baseType=" + baseType
    }

    /**
     * Posts Pair(null, null) so that floor observers get a value with neither data nor error and
     * can reset.
     */
    fun clear() = viewModelScope.launch { _floorsLiveData.postValue(Pair(null, null)) }

}
