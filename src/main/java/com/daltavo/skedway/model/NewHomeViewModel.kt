/*
 * Holds the home screen's state and runs its requests: survey, scheduling, board-post, policy and
 * product calls each launch in viewModelScope, await a repository and publish to a private
 * MutableLiveData or StateFlow that the screen reads through a read-only property. The five
 * Triple-typed streams first post a loading triple, then a data triple and/or a message triple.
 * Location comes from the FusedLocationProviderClient, either as continuous updates through one
 * shared callback or as a one-off last-known fix. Push-token, checkout and policy-acceptance calls
 * report through a Boolean callback derived from the HTTP status code instead of LiveData. The
 * getNowHappening and get...Schedulings helpers are pure list transforms applied to already
 * fetched schedulings.
 */
package com.daltavo.skedway.model

import android.content.Context
import android.location.Location
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.toMutableStateList
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.daltavo.skedway.app.extension.FormatDate
import com.daltavo.skedway.app.extension.format
import com.daltavo.skedway.app.extension.getAuthToken
import com.daltavo.skedway.content.SkedwayPreferences
import com.daltavo.skedway.model.entity.AnswerSurvey
import com.daltavo.skedway.model.entity.NewScheduling
import com.daltavo.skedway.model.entity.PrivacyPolicyResponse
import com.daltavo.skedway.model.entity.SkType
import com.daltavo.skedway.model.entity.SurveyResult
import com.daltavo.skedway.model.entity.SurveyStatus
import com.daltavo.skedway.repository.subscription.NewHomeRepository
import com.daltavo.skedway.repository.subscription.PrivacyPolicyRepository
import com.daltavo.skedway.repository.subscription.ProductRepository
import com.daltavo.skedway.ui.compose.components.SkErrorType
import com.daltavo.skedway.ui.compose.features.products.ProductUiState
import com.daltavo.skedway.ui.features.home.maxboard.MaxboardModel
import com.daltavo.skedway.utils.SkUtils
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.tasks.OnCompleteListener
import com.google.firebase.messaging.FirebaseMessaging
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class NewHomeViewModel (
    private val repository: NewHomeRepository,
    private val policyRepository: PrivacyPolicyRepository,
    private val productRepository: ProductRepository,
    private val fusedLocationProviderClient: FusedLocationProviderClient
) : ViewModel() {
    /**
     * Each Triple here and in the four streams below is (data, error message, loading); a request
     * posts (null, null, true) before calling the repository, then (data, null, false) or (null,
     * message, false).
     */
    private val _surveyResultLiveData = MutableLiveData<Triple<SurveyResult?, String?, Boolean>>()
    val surveyResultLiveData : LiveData<Triple<SurveyResult?, String?, Boolean>> get() = _surveyResultLiveData

    private val _surveyStatusLiveData = MutableLiveData<Triple<SurveyStatus?, String?, Boolean>>()
    val surveyStatusLiveData : LiveData<Triple<SurveyStatus?, String?, Boolean>> get() = _surveyStatusLiveData

    private val _answerSurveyLiveData = MutableLiveData<Triple<AnswerSurvey?, String?, Boolean>>()
    val answerSurveyLiveData : LiveData<Triple<AnswerSurvey?, String?, Boolean>> get() = _answerSurveyLiveData

    private val _schedulingLiveData = MutableLiveData<Triple<List<NewScheduling>?, String?, Boolean>>()
    val schedulingLiveData : LiveData<Triple<List<NewScheduling>?, String?, Boolean>> get() = _schedulingLiveData

    private val _maxboardLiveData = MutableLiveData<Triple<List<MaxboardModel>?, String?, Boolean>>()
    val maxboardLiveData : LiveData<Triple<List<MaxboardModel>?, String?, Boolean>> get() = _maxboardLiveData

    private val _policyLiveData = MutableLiveData<PrivacyPolicyResponse>()
    val policyLiveData : LiveData<PrivacyPolicyResponse> get() = _policyLiveData

    private val _uiState = MutableStateFlow(ProductUiState())
    val uiState: StateFlow<ProductUiState> = _uiState.asStateFlow()

    private val _productLiveData = MutableLiveData<List<SkType>>()
    val productLiveData: LiveData<List<SkType>> get() = _productLiveData

    private val _productApiLiveData = MutableLiveData<Pair<Boolean, SkErrorType?>>()
    val productApiLiveData: LiveData<Pair<Boolean, SkErrorType?>> get() = _productApiLiveData

    /**
     * Internal rather than private, so code elsewhere in the module can post to it as well as the
     * getter-exposed locationLiveData.
     */
    internal val _locationLiveData = MutableLiveData<Location?>()
    val locationLiveData: LiveData<Location?> get() = _locationLiveData

    /**
     * Shared by every requestLocationUpdates call; fastestInterval lets deliveries arrive faster
     * than interval when other location requests on the device produce fixes.
     */
    private val locationRequest = LocationRequest.create().apply {
        interval = 10000 // 10 segundos
        fastestInterval = 5000 // 5 segundos
        priority = LocationRequest.PRIORITY_HIGH_ACCURACY
    }

    /**
     * A single instance is needed because removeLocationUpdates only unregisters the exact
     * callback object that requestLocationUpdates registered.
     */
    private val locationCallback = object : LocationCallback() {
        override fun onLocationResult(result: LocationResult) {
            // From a batch of several fixes, posts the one with the largest accuracy value; if the
            // list is empty, maxByOrNull returns null and lastLocation is posted instead.
            _locationLiveData.postValue(result.locations.maxByOrNull { it.accuracy } ?: result.lastLocation)
            super.onLocationResult(result)
        }
    }

    init {
        _uiState.update {
            it.copy {
                _uiState.value = _uiState.value.copy(showErrorDialog = it)
            }
        }
    }

    /**
     * The null Looper makes callbacks run on the calling thread's looper, which is the main thread
     * because viewModelScope dispatches on Main.
     */
    fun requestLocationUpdates() = viewModelScope.launch{
        fusedLocationProviderClient.requestLocationUpdates(locationRequest, locationCallback, null)
    }

    fun removeLocationUpdates() = viewModelScope.launch {
        fusedLocationProviderClient.removeLocationUpdates(locationCallback)
    }

    /**
     * A successful task can still carry a null Location when no fix is cached; a failed task posts
     * null directly.
     */
    fun updateCurrentLocation() = viewModelScope.launch {
        val onLocation = NewHomeViewModelUpdateCurrentLocationClosure1x1(this@NewHomeViewModel)
        fusedLocationProviderClient.lastLocation
            .addOnSuccessListener { location: Location? -> onLocation(location) }
            .addOnFailureListener { _locationLiveData.postValue(null) }
    }

    /**
     * postValue only delivers the latest pending value, so a quick response can replace the
     * loading triple before observers see it; if both data and message are present, the message
     * triple is posted last and wins.
     */
    fun getSurvey(authToken: String) = viewModelScope.launch {
        _surveyResultLiveData.postValue(Triple(null, null, true))
        val response = repository.getSurvey(authToken, TYPE_HEALTH_DECLARATION, CHECK_USER_ANSWER)
        if (response.data != null) _surveyResultLiveData.postValue(Triple(response.data, null, false))
        response.message?.let { _surveyResultLiveData.postValue(Triple(null, response.message, false)) }
    }

    fun getSurveyStatus(authToken: String) = viewModelScope.launch {
        _surveyStatusLiveData.postValue(Triple(null, null, true))
        val response = repository.getSurveyStatus(authToken, TYPE_HEALTH_DECLARATION)
        if (response.data != null) _surveyStatusLiveData.postValue(Triple(response.data, null, false))
        response.message?.let { _surveyStatusLiveData.postValue(Triple(null, response.message, false)) }
    }

    fun answerSurvey(authToken: String, response: Int, surveyId: Int) = viewModelScope.launch {
        _answerSurveyLiveData.postValue(Triple(null, null, true))
        val result = repository.answerSurvey(authToken, response, surveyId)
        if (result.data != null) _answerSurveyLiveData.postValue(Triple(result.data, null, false))
        result.message?.let { _answerSurveyLiveData.postValue(Triple(null, result.message, false)) }
    }

    /**
     * Missing auth or Firebase tokens become empty strings, so the logout request is still sent;
     * the caller's result is wrapped together with the Firebase token before being passed on.
     */
    fun logout(context: Context, result: (Boolean) -> Unit) {
        val token = getAuthToken(context) ?: ""
        context.run {
            val firebaseToken =  SkedwayPreferences.getInstance(this).firebaseToken ?: ""
            logoutPushToken(
                authToken = token,
                firebaseToken = firebaseToken,
                result = NewHomeViewModelLogoutClosure(firebaseToken, result),
            )

        }
    }

    /**
     * Any status from 200 through 302 counts as success, e.g. 204 gives true and 401 gives false;
     * the callback runs on the coroutine's Main thread.
     */
    private fun logoutPushToken(authToken: String, firebaseToken: String, result: (Boolean) -> Unit) {
        viewModelScope.launch {
            repository.logoutFirebaseToken(authToken, firebaseToken).also { resultResponse ->
                result(resultResponse.code() in 200 .. 302)
            }
        }
    }

    /**
     * Does nothing unless preferences.isSendPushToken() is true; a failed token task returns
     * without invoking any result callback.
     */
    fun getFirebase(context: Context) {
        context.run {
            val token = getAuthToken(this) ?: ""
            val preferences = SkedwayPreferences.getInstance(this)

            if (preferences.isSendPushToken()){
                FirebaseMessaging.getInstance().token.addOnCompleteListener(OnCompleteListener { task ->
                    if (!task.isSuccessful) return@OnCompleteListener
                    task.result.also { firebaseToken ->
                        sendPushToken(
                            authToken = token,
                            firebaseToken = firebaseToken,
                            result = NewHomeViewModelGetFirebaseClosure1x1(preferences, firebaseToken),
                        )
                    }
                })
            }
        }
    }

    private fun sendPushToken(authToken: String, firebaseToken: String, result: (Boolean) -> Unit) {
        viewModelScope.launch {
            repository.sendFirebaseToken(authToken, firebaseToken).also { resultResponse ->
                result(resultResponse.code() in 200 .. 302)
            }
        }
    }

    /**
     * Runs on Dispatchers.IO because each scheduling triggers a synchronous database lookup via
     * getProductBy; the icon and colors are copied onto the scheduling objects in place before the
     * list is posted.
     */
    fun getSchedulings(authToken: String, date: Date, location: Location?) = viewModelScope.launch(Dispatchers.IO) {
        _schedulingLiveData.postValue(Triple(null, null, true))
        val formatDate = getDate(date)
        val response = repository.getSchedulings(authToken, formatDate, PAGE_SIZE, location)
        if (response.data != null)  {
            response.data.forEach {
                // A null baseType, or no matching product, leaves type null, so all three fields
                // are set to null.
                val type = it.baseType?.let { baseType -> getProductBy(baseType.toLong()) }
                it.iconSvg = type?.iconSvg
                it.primaryColorHex = type?.primaryColorHex
                it.secondaryColorHex = type?.secondaryColorHex
            }
            _schedulingLiveData.postValue(Triple(response.data, null, false))
        }
        // A 401 posts nothing after the loading triple, so observers keep seeing loading = true
        // for that request.
        response.message?.let {
            if (response.code != 401) _schedulingLiveData.postValue(Triple(null, response.message, false))
        }
    }

    /**
     * Produces the string sent as the date parameter of getSchedulings, using the
     * FormatDate.dateSave pattern.
     */
    fun getDate(date: Date) = date.format(FormatDate.dateSave)

    fun getBoardPosts(authToken: String) = viewModelScope.launch {
        _maxboardLiveData.postValue(Triple(null, null, true))
        val response = repository.getBoardPosts(authToken)
        if (response.data != null) {
            _maxboardLiveData.postValue(Triple(response.data, null, false))
        }
        response.message?.let {
            _maxboardLiveData.postValue(Triple(null, response.message, false))
        }
    }

    /**
     * sortedWith is stable, so the first ordering survives as the tie-breaker inside the final
     * descending ordering; filtering in between only drops items hidden from the now-happening
     * list.
     */
    fun getNowHappening(nowHappeningItems: List<NewScheduling>) = nowHappeningItems
        .sortedWith(NewHomeViewModelGetNowHappeningInlinedSortedByClosure())
        .filter { it.isShowNowHappeningItem() }
        .sortedWith(NewHomeViewModelGetNowHappeningInlinedSortedByDescendingClosure())

    /**
     * subtract returns an insertion-ordered set, so the sorted order is kept, items equal to a
     * now-happening scheduling are removed and any duplicates collapse to one.
     */
    fun getNextSchedulings(nextSchedulingsItems: List<NewScheduling>, nowHappeningSchedulings: List<NewScheduling>) = nextSchedulingsItems
        .filter { it.isShowItem() }
        .sortedWith(NewHomeViewModelGetNextSchedulingsInlinedSortedByClosure())
        .subtract(nowHappeningSchedulings)
        .toList()

    fun getFormSchedulings(formSchedulingsItems: List<NewScheduling>) = formSchedulingsItems
        .filter { it.isForm() }
        .sortedWith(NewHomeViewModelGetFormSchedulingsInlinedSortedByClosure())
        .toList()

    /**
     * Three stable sorts in a row: the last comparator is the primary key, and each earlier one
     * only breaks ties left by the sorts after it.
     */
    fun getAllSchedulings(allSchedulingsItems: List<NewScheduling>) = allSchedulingsItems
        .sortedWith(NewHomeViewModelGetAllSchedulingsInlinedSortedByClosure())
        .sortedWith(NewHomeViewModelGetAllSchedulingsInlinedSortedByDescendingClosure())
        .sortedWith(NewHomeViewModelGetAllSchedulingsInlinedSortedByDescendingClosure2())

    /**
     * Unlike the push-token calls, only exactly 200 is success; a 201 or 204 yields false.
     */
    fun checkOut(authToken: String, schedulingId: Int, result: (Boolean) -> Unit) {
        viewModelScope.launch {
            repository.checkOut(authToken, schedulingId).also { resultResponse ->
                result(resultResponse.code() == 200)
            }
        }
    }

    /**
     * Posts only on data; a failed or empty response leaves policyLiveData unchanged and reports
     * nothing.
     */
    fun getPolicy(authToken: String) = viewModelScope.launch {
        val response = policyRepository.getPolicy(authToken)
        if (response.data != null) {
            _policyLiveData.postValue(response.data)
        }
    }

    fun saveUserPolicyAcceptance(authToken: String, result: (Boolean) -> Unit) = viewModelScope.launch {
        policyRepository.saveUserPolicyAcceptance(authToken).also { resultResponse ->
            result(resultResponse.code() == 200)
        }
    }

    /**
     * Data and errorType are checked independently; if both are set, the error branch runs second,
     * so the final uiState shows the error dialog. Null types become an empty state list.
     */
    fun fetchProducts(authToken: String) = viewModelScope.launch (Dispatchers.IO) {
        val result = productRepository.fetchProducts(authToken)

        if (result.data != null) {
            _productApiLiveData.postValue(Pair(true, null))
            _uiState.update { state ->
                state.copy(
                    skTypes = result.data.types?.toMutableStateList() ?: mutableStateListOf(),
                    isLoading = false,
                    showErrorDialog = false,
                    error = null,
                    isSuccess = true,
                )
            }
        }

        if (result.errorType != null) {
            _productApiLiveData.postValue(Pair(false, result.errorType))

            _uiState.update { state ->
                state.copy(
                    isLoading = false,
                    isSuccess = false,
                    showErrorDialog = true,
                    error = result.errorType,
                )
            }
        }
    }

    /**
     * Appends one extra entry from SkUtils.getProductTypeBy after the database rows; a null
     * database result yields a list holding only that entry.
     */
    fun fetchDbProducts(context: Context) = viewModelScope.launch {
        val productList = productRepository.fetchDbProducts()?.toMutableList() ?: mutableListOf()
        productList.add(SkUtils.getProductTypeBy(context, 42))
        _productLiveData.postValue(productList)
    }

    /**
     * Called synchronously per scheduling, which is why getSchedulings runs on the IO dispatcher.
     */
    private fun getProductBy(id: Long) = productRepository.getDbProductBy(id)

    companion object {
        // PAGE_SIZE is the page size for getSchedulings; the two survey constants share the value
        // 1 but fill different repository parameters.
        private const val PAGE_SIZE = 30
        private const val CHECK_USER_ANSWER = 1
        private const val TYPE_HEALTH_DECLARATION = 1
    }
}
