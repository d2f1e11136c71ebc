/*
 * Backs the home screen, keeping one StateFlow per section: products, catalog types, today's
 * bookings, goals, attendance, posts, suggestions, focus mode, the digital id and NFC.
 * Construction starts the section loads, sends the push token and installs the dialog callbacks
 * that some states carry. Most updates use copy, so fields and callbacks that a change does not
 * touch are kept. An NFC tag moves through initNfcProcess, getHappening, then checkin or
 * getAssetByEmail (which takes an anonymous booking or creates one and checks in), ending in
 * showNfcResult or showNfcError. The digital id is regenerated by a loop that
 * startDigitalIdGeneration and stopDigitalIdGeneration control.
 */
package com.daltavo.skedway.newapp.features.home

import android.content.Context
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.toMutableStateList
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.daltavo.skedway.R
import com.daltavo.skedway.app.extension.FormatDate
import com.daltavo.skedway.app.extension.format
import com.daltavo.skedway.app.extension.getAuthToken
import com.daltavo.skedway.app.extension.getUserEmail
import com.daltavo.skedway.app.extension.getUserName
import com.daltavo.skedway.app.extension.getUserPictureUrl
import com.daltavo.skedway.app.extension.isValidEmail
import com.daltavo.skedway.content.SkedwayPreferences
import com.daltavo.skedway.model.User
import com.daltavo.skedway.model.entity.SchedulingAux
import com.daltavo.skedway.model.entity.SpaceAux
import com.daltavo.skedway.newapp.features.home.model.FocusModeRequest
import com.daltavo.skedway.newapp.features.home.state.AttendanceSummaryUiState
import com.daltavo.skedway.newapp.features.home.state.CatalogUiState
import com.daltavo.skedway.newapp.features.home.state.FocusModeUiState
import com.daltavo.skedway.newapp.features.home.state.GoalsSummaryUiState
import com.daltavo.skedway.newapp.features.home.state.HomeUiState
import com.daltavo.skedway.newapp.features.home.state.NfcStateMessage
import com.daltavo.skedway.newapp.features.home.state.NfcUiState
import com.daltavo.skedway.newapp.features.home.state.PostsUiState
import com.daltavo.skedway.newapp.features.home.state.RefreshHomeState
import com.daltavo.skedway.newapp.features.home.state.SuggestionUiState
import com.daltavo.skedway.newapp.features.qrcodecenter.model.CheckInRequest
import com.daltavo.skedway.newapp.network.repository.HomeRepository
import com.daltavo.skedway.newapp.network.utils.onError
import com.daltavo.skedway.newapp.network.utils.onSuccess
import com.daltavo.skedway.newapp.utils.GlobalStates
import com.daltavo.skedway.repository.subscription.NewHomeRepository
import com.daltavo.skedway.repository.subscription.PrivacyPolicyRepository
import com.daltavo.skedway.repository.subscription.ProductRepository
import com.daltavo.skedway.ui.compose.features.products.ProductUiState
import com.google.firebase.messaging.FirebaseMessaging
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The Context is stored as appContext and used for preferences, the auth token and the user
 * profile lookups, both during construction and in later calls such as refreshDigitalId and
 * saveUserPolicyAcceptance.
 */
class HomeViewModel(
    context: Context,
    private val repository: HomeRepository,
    private val newHomeRepository: NewHomeRepository,
    private val productRepository: ProductRepository,
    private val policyRepository: PrivacyPolicyRepository
) : ViewModel() {

    /**
     * Holds the running regeneration loop, or null when no loop runs; start cancels any earlier
     * job before replacing it, so only one loop is kept here.
     */
    private var digitalIdGenerationJob: Job? = null
    /**
     * Filled only by getDbCatalogTypes, which fetchProducts launches after its own result is
     * handled.
     */
    private val _catalogUiState = MutableStateFlow(CatalogUiState())
    val catalogUiState = _catalogUiState.asStateFlow()
    private val _homeUiState = MutableStateFlow(HomeUiState())
    val homeUiState: StateFlow<HomeUiState> = _homeUiState.asStateFlow()
    private val _nfcUiState = MutableStateFlow(NfcUiState())
    val nfcUiState: StateFlow<NfcUiState> = _nfcUiState.asStateFlow()
    private val _goalsSummaryUiState = MutableStateFlow(GoalsSummaryUiState())
    val goalsSummaryUiState: StateFlow<GoalsSummaryUiState> =
        _goalsSummaryUiState.asStateFlow()
    private val _attendanceSummaryUiState = MutableStateFlow(AttendanceSummaryUiState())
    val attendanceSummaryUiState: StateFlow<AttendanceSummaryUiState> =
        _attendanceSummaryUiState.asStateFlow()
    private val _postsUiState = MutableStateFlow(PostsUiState())
    val postsUiState: StateFlow<PostsUiState> = _postsUiState.asStateFlow()
    private val _suggestionsUiState = MutableStateFlow(SuggestionUiState())
    val suggestionsUiState: StateFlow<SuggestionUiState> = _suggestionsUiState.asStateFlow()
    /**
     * Written by fetchProducts and by the showErrorDialog callback that init installs.
     */
    private val _productUiState = MutableStateFlow(ProductUiState())
    private val _focusModeUiState = MutableStateFlow(FocusModeUiState())

    val focusModeUiState = _focusModeUiState.asStateFlow()

    private val appContext: Context = context

    /**
     * Both flags below are read once when the ViewModel is built, so preference changes made later
     * do not affect this instance.
     */
    val prefs = SkedwayPreferences.getInstance(appContext)
    private val hasProductBoard = prefs.appAdditionalElement == 3
    private val showGoalsSummary = prefs.showGoalsSummary()

    /**
     * The loads below are all launched without waiting, so they may finish in any order, and each
     * one writes only its own state flow.
     */
    init {
        fetchProducts(appContext.getAuthToken().orEmpty())
        getSchedulingToday()

        if (showGoalsSummary) {
            getGoalsSummary()
        }

        getAttendanceSummary(null)
        getSuggestions()

        if (hasProductBoard) {
            getPosts()
        }

        getFirebase(appContext)

        showFacialBiometryDialog(appContext)

        if (!prefs.userReadLatestPolicy) {
            getPolicy(appContext.getAuthToken().orEmpty())
        }

        // These callbacks read .value when they run, so they change the latest state. They last
        // only because later writes to these flows use copy; assigning a fresh state object would
        // drop them.
        _attendanceSummaryUiState.update { currentState ->
            currentState.copy(
                onGroupsLoadingChange = { show ->
                    _attendanceSummaryUiState.value =
                        _attendanceSummaryUiState.value.copy(onGroupsLoading = show)
                },
                onShowGroupsDialogChange = { show ->
                    _attendanceSummaryUiState.value =
                        _attendanceSummaryUiState.value.copy(showGroupsDialog = show)
                }
            )
        }

        _productUiState.update { currentState ->
            currentState.copy(
                onShowErrorDialogChange = { show ->
                    _productUiState.value =
                        _productUiState.value.copy(showErrorDialog = show)
                }
            )
        }

        _focusModeUiState.update { currentState ->
            currentState.copy(
                onShowFocusModeDialogChange = { show ->
                    _focusModeUiState.value =
                        _focusModeUiState.value.copy(showFocusModeDialog = show)
                },
                onErrorChange = {
                    _focusModeUiState.value =
                        _focusModeUiState.value.copy(onError = null)
                }
            )
        }


    }

    override fun onCleared() {
        super.onCleared()
        // viewModelScope is cancelled when the ViewModel is cleared; this also resets the digital
        // id fields.
        stopDigitalIdGeneration()
    }

    // Regenerates the encrypted digital id every 10 seconds until stopped.
    fun startDigitalIdGeneration() {
        // Cancelling first means repeated calls leave a single loop instead of loops running side
        // by side.
        digitalIdGenerationJob?.cancel()
        digitalIdGenerationJob = viewModelScope.launch {
            while (true) {
                // refreshDigitalId launches its own coroutine and returns at once, so the ten
                // seconds are counted from each launch, not from when the request finishes.
                refreshDigitalId()
                delay(10000)
            }
        }
    }

    fun stopDigitalIdGeneration() {
        digitalIdGenerationJob?.cancel()
        digitalIdGenerationJob = null
        // Clears the id and the error flag; onDigitalIdLoading is not changed here.
        _homeUiState.update {
            it.copy(
                onDigitalIdError = null,
                encryptedDigitalId = null
            )
        }
    }

    /**
     * Each run reads the name, picture URL and e-mail again, so a profile change shows on the next
     * tick. A null result from the repository is treated as failure: the error flag is set and the
     * previous id is cleared.
     */
    private fun refreshDigitalId() = viewModelScope.launch {
        val userName = appContext.getUserName()
        val userPictureUrl = appContext.getUserPictureUrl()
        val userEmail = appContext.getUserEmail()
        _homeUiState.update {
            it.copy(
                onDigitalIdLoading = true,
                digitalIdUser = User(
                    name = userName,
                    pictureUrl = userPictureUrl,
                    email = userEmail,
                )
            )
        }
        val encryptedDigitalId = repository.generateEncryptedDigitalId()
        if (encryptedDigitalId != null) {
            _homeUiState.update {
                it.copy(
                    onDigitalIdLoading = false,
                    onDigitalIdError = null,
                    encryptedDigitalId = encryptedDigitalId
                )
            }
        } else {
            _homeUiState.update {
                it.copy(
                    onDigitalIdLoading = false,
                    onDigitalIdError = true,
                    encryptedDigitalId = null
                )
            }
        }
    }

    /**
     * Called during init and again by closeNfcProcess. On error the previous schedulingToday list
     * is kept and only the error and loading fields change.
     */
    fun getSchedulingToday() = viewModelScope.launch {
        _homeUiState.update { it.copy(onSchedulingTodayLoading = true, onSchedulingTodayError = null) }
        repository.getSchedulingToday()
            .onSuccess { schedulingData ->
                _homeUiState.update {
                    it.copy(
                        schedulingToday = schedulingData.data?.schedulings.orEmpty(),
                        onSchedulingTodayError = null,
                        onSchedulingTodayLoading = false
                    )
                }

            }
            .onError { error ->
                _homeUiState.update {
                    it.copy(
                        onSchedulingTodayError = error,
                        onSchedulingTodayLoading = false
                    )
                }
            }
    }

    /**
     * A null result becomes an empty list, so catalogTypes is never set to null here.
     */
    private fun getDbCatalogTypes() = viewModelScope.launch {
        val types = repository.getDbCatalogTypes() ?: arrayListOf()
        _catalogUiState.update { it.copy(catalogTypes = types) }
    }

    fun getGoalsSummary() = viewModelScope.launch {
        // Replaces the whole state instead of copying, so any earlier goalsSummary, error and
        // other fields go back to their defaults while loading. Every branch writes
        // showGoalsSummary from the flag read at construction.
        _goalsSummaryUiState.value = GoalsSummaryUiState(onLoading = true, showGoalsSummary = showGoalsSummary)

        repository.getGoalsSummary()
            .onSuccess { goalsSummaryData ->
                _goalsSummaryUiState.update {
                    it.copy(
                        goalsSummary = goalsSummaryData.data,
                        onError = null,
                        onLoading = false,
                        showGoalsSummary = showGoalsSummary
                    )
                }


            }
            .onError { error ->
                _goalsSummaryUiState.update {
                    it.copy(
                        onError = error,
                        onLoading = false,
                        showGoalsSummary = showGoalsSummary
                    )
                }
            }
    }

    /**
     * The start date is always today's date, formatted with FormatDate.dateSave. Init passes a
     * null groupId; other callers can pass a group id to load that group's summary.
     */
    fun getAttendanceSummary(groupId: Int?) = viewModelScope.launch {
        val selectedDate = Calendar.getInstance().time
        val apiFormattedDate = selectedDate.format(FormatDate.dateSave)

        _attendanceSummaryUiState.update { it.copy(onLoading = true, onError = null) }

        repository.getAttendanceSummary(
            groupId = groupId,
            startDate = apiFormattedDate
        )
            .onSuccess { summaryData ->
                _attendanceSummaryUiState.update {
                    it.copy(
                        attendanceSummary = summaryData.data,
                        onError = null,
                        onLoading = false
                    )
                }
            }
            .onError { error ->
                _attendanceSummaryUiState.update {
                    it.copy(
                        onError = error,
                        onLoading = false
                    )
                }
            }
    }

    /**
     * Changes only loadAnimation; all other fields of the goals summary stay as they are.
     */
    fun stopAnimationGoalsSummary() = viewModelScope.launch {
        _goalsSummaryUiState.update { it.copy(loadAnimation = false) }
    }

    /**
     * Nothing in this method sets onGroupsLoading to true; the onGroupsLoadingChange callback from
     * init can. On error the earlier groups list is kept and the error itself is not stored.
     */
    fun getGroups() = viewModelScope.launch {
        repository.getGroups()
            .onSuccess { groups ->
                _attendanceSummaryUiState.update {
                    it.copy(
                        groups = groups.data.orEmpty(),
                        onGroupsLoading = false
                    )
                }
            }
            .onError { error ->
                _attendanceSummaryUiState.update {
                    it.copy(
                        onGroupsLoading = false
                    )
                }
            }
    }

    /**
     * Starts from a fresh state with showBoard true, so earlier posts are cleared while loading.
     * Init calls it only when hasProductBoard is set.
     */
    fun getPosts() = viewModelScope.launch {
        _postsUiState.value = PostsUiState(showBoard = true, onLoading = true)
        repository.getPosts()
            .onSuccess { postsResponse ->
                _postsUiState.update {
                    it.copy(
                        posts = postsResponse.data.orEmpty(),
                        onError = null,
                        onLoading = false,
                        showBoard = true
                    )
                }
            }
            .onError { error ->
                _postsUiState.update {
                    it.copy(
                        onError = error,
                        onLoading = false,
                        showBoard = true
                    )
                }
            }
    }

    /**
     * Follows the same pattern as getPosts: a fresh loading state, then the list or the error,
     * with showSuggestions kept true in every branch.
     */
    fun getSuggestions() = viewModelScope.launch {
        _suggestionsUiState.value = SuggestionUiState(onLoading = true, showSuggestions = true)
        repository.getSuggestions()
            .onSuccess { suggestionResponse ->
                _suggestionsUiState.update {
                    it.copy(
                        suggestions = suggestionResponse.data.orEmpty(),
                        onError = null,
                        onLoading = false,
                        showSuggestions = true
                    )
                }
            }
            .onError { error ->
                _suggestionsUiState.update {
                    it.copy(
                        onError = error,
                        onLoading = false,
                        showSuggestions = true
                    )
                }
            }
    }

    /**
     * Only the loading and error fields change; showFocusModeDialog is left as it was, whatever
     * the result.
     */
    fun setFocusMode(request: FocusModeRequest) = viewModelScope.launch {
        _focusModeUiState.update { it.copy(onLoading = true, onError = null) }

        repository.setFocusMode(request)
            .onSuccess {
                _focusModeUiState.update {
                    it.copy(
                        onLoading = false,
                        onError = null
                    )
                }
            }
            .onError { error ->
                _focusModeUiState.update {
                    it.copy(
                        onLoading = false,
                        onError = error
                    )
                }
            }
    }

    /**
     * Runs only when the preferences ask for the push token to be sent. The auth token is read
     * when this method is called, not when Firebase returns. A failed token task is skipped with
     * no state change.
     */
    fun getFirebase(context: Context) {
        val authToken = context.getAuthToken().orEmpty()
        val instance = SkedwayPreferences.getInstance(context)
        if (instance.isSendPushToken()) {
            FirebaseMessaging.getInstance().token
                .addOnCompleteListener { task ->
                    if (!task.isSuccessful) return@addOnCompleteListener
                    val token = task.result
                    sendPushToken(authToken, token, FirebaseTokenSaver(instance, token))
                }
        }
    }

    /**
     * Runs on Dispatchers.IO. data and errorType are checked one after the other, so if both are
     * set the error update runs second and wins, and if both are null the product state is left
     * unchanged.
     */
    private fun fetchProducts(authToken: String) = viewModelScope.launch(Dispatchers.IO) {
        val apiResult = productRepository.fetchProducts(authToken)
        val data = apiResult.data
        if (data != null) {
            _productUiState.update {
                it.copy(
                    skTypes = data.types?.toMutableStateList() ?: mutableStateListOf(),
                    isLoading = false,
                    isSuccess = true,
                    error = null,
                    showErrorDialog = false
                )
            }
        }

        val errorType = apiResult.errorType
        if (errorType != null) {
            _productUiState.update {
                it.copy(
                    isLoading = false,
                    isSuccess = false,
                    error = errorType,
                    showErrorDialog = true
                )
            }
        }
        // Launched whatever the product result was.
        getDbCatalogTypes()
    }

    private fun sendPushToken(
        authToken: String,
        token: String,
        result: (Boolean) -> Unit
    ) {
        viewModelScope.launch {
            val callback =
                newHomeRepository.sendFirebaseToken(authToken = authToken, token = token)
            // The range includes both ends, so 200 to 302 count as success: a 204 gives true and a
            // 304 gives false.
            if (callback.code() in 200..302) result(true) else result(false)
        }
    }

    /**
     * Uses the same 200 to 302 success rule as sendPushToken, but calls the logout endpoint.
     */
    private fun logoutPushToken(
        authToken: String,
        token: String,
        result: (Boolean) -> Unit
    ) {
        viewModelScope.launch {
            val callback =
                newHomeRepository.logoutFirebaseToken(authToken = authToken, token = token)
            if (callback.code() in 200..302) result(true) else result(false)
        }
    }

    /**
     * Uses the stored firebaseToken, or an empty string when none is stored. This method only
     * passes the server outcome on to result; it clears no local preferences itself.
     */
    fun logout(context: Context, result: (Boolean) -> Unit) {
        val authToken = context.getAuthToken().orEmpty()
        val prefs = SkedwayPreferences.getInstance(context)
        val token = prefs.firebaseToken.orEmpty()
        logoutPushToken(authToken, token) callback@{ isSuccess ->
            if (!isSuccess) {
                result(false)
                return@callback
            }
            result(true)
        }
    }

    private fun showFacialBiometryDialog(context: Context) {
        val instance = SkedwayPreferences.getInstance(context)
        _homeUiState.update {
            // Shown only when the user has no facial biometry yet and the facial module is
            // available; the value is computed once, during init.
            it.copy(showFacialBiometryDialog = !instance.hasFacialBiometry && instance.hasFacialModule())
        }
    }

    /**
     * Called by init only while prefs.userReadLatestPolicy is false. The dialog flag lives in the
     * shared RefreshHomeState. A result without data changes nothing, so no dialog is shown.
     */
    private fun getPolicy(authToken: String) = viewModelScope.launch {
        val apiResult = policyRepository.getPolicy(authToken)
        val data = apiResult.data
        if (data != null) {
            _homeUiState.update {
                it.copy(
                    privacyPolicy = data
                )
            }
            RefreshHomeState.showPrivacyPolicyDialog = true
        }
    }

    fun saveUserPolicyAcceptance() = viewModelScope.launch {
        val authToken = appContext.getAuthToken().orEmpty()
        val apiResult = policyRepository.saveUserPolicyAcceptance(authToken)
        // Only an exact 200 marks the policy as read; any other code leaves the preference and the
        // dialog flag unchanged, so the dialog stays up.
        when (apiResult.code()) {
            200 -> {
                with(prefs.editor) {
                    putBoolean("userReadLatestPolicy", true)
                    // commit writes the preference synchronously before the dialog flag is
                    // cleared.
                    commit()
                }
                RefreshHomeState.showPrivacyPolicyDialog = false
            }
        }
    }

    // The tag holds an asset e-mail, or "skd_error=<message>" when the activity could not read it (InitNfcProcess)
    fun initNfcProcess(tagContent: String) = viewModelScope.launch {
        if (tagContent.isValidEmail()) {
            getHappening(tagContent)
        } else {
            // Captures the text after skd_error= up to the next & or the end of the string, so
            // "skd_error=Timeout&x=1" gives "Timeout". If there is no match, a generic string
            // resource is shown instead.
            val apiMsg = Regex("skd_error=([^&]*)").find(tagContent)?.groupValues?.get(1)
            showNfcError(if (apiMsg != null) NfcStateMessage.Api(apiMsg) else NfcStateMessage.Status(R.string.tag_could_not_be_read))
        }
    }

    /**
     * Clears processingTag so the next tag is accepted. customize turns on the custom button,
     * which asset lookup and booking creation errors request.
     */
    private fun showNfcError(message: NfcStateMessage, customize: Boolean = false) = _nfcUiState.update {
        it.copy(processingTag = false, showLoading = false, showCloseButton = true, showCustomButton = customize, onStateMessage = message)
    }

    /**
     * processingTag stays true during the three-second wait, so tags read in that time are ignored
     * until closeNfcProcess resets the state.
     */
    private fun showNfcResult(message: String) = viewModelScope.launch {
        GlobalStates.setContentNfcTag(null)
        _nfcUiState.update { it.copy(showLoading = false, onStateMessage = NfcStateMessage.Api(message)) }
        // Leave the message on screen for a moment before closing
        delay(3000)
        closeNfcProcess()
    }

    private fun getHappening(assetEmail: String) = viewModelScope.launch {
        // Ignore new tags while one is still being processed
        if (_nfcUiState.value.processingTag) return@launch

        _nfcUiState.update {
            it.copy(
                processingTag = true,
                showLoading = true,
                onStateMessage = NfcStateMessage.Status(R.string.checking_open_schedules)
            )
        }
        // The tag e-mail is lowercased before matching, so an entry in assetEmails only matches if
        // it is stored in lower case too.
        val email = assetEmail.lowercase()
        repository.getHappening()
            .onSuccess { happeningResponse ->
                // OnHappeningLoaded: a booking happening now on this asset is checked in, else the asset is booked
                val happeningNow = happeningResponse.data?.firstOrNull { it.assetEmails.orEmpty().contains(email) }
                when {
                    // No match means no booking covers this asset now, so the asset is looked up
                    // to be booked. A match for which isCheckIn() is false ends with the
                    // asset-not-available error.
                    happeningNow == null -> getAssetByEmail(email)
                    happeningNow.isCheckIn() -> checkin(
                        CheckInRequest(happeningNow.id ?: 0, email, null, null),
                        NfcStateMessage.Status(R.string.scheduling_found_checking_you_in)
                    )
                    else -> showNfcError(NfcStateMessage.Status(R.string.asset_not_available))
                }
            }
            .onError { error -> showNfcError(NfcStateMessage.Api(error.message.orEmpty())) }
    }

    /**
     * Shows the given step message, then ends either in showNfcResult with the server's message or
     * in showNfcError without the custom button.
     */
    private fun checkin(checkInRequest: CheckInRequest, stateMessage: NfcStateMessage) =
        viewModelScope.launch {
            _nfcUiState.update {
                it.copy(
                    showLoading = true,
                    onStateMessage = stateMessage
                )
            }
            repository.checkin(checkInRequest)
                .onSuccess { response -> showNfcResult(response.message) }
                .onError { error -> showNfcError(NfcStateMessage.Api(error.message.orEmpty())) }
        }

    // AssetByEmailSuccessHandler: take the asset's anonymous booking, else book the asset and check in
    private fun getAssetByEmail(assetEmail: String) = viewModelScope.launch {
        repository.getAssetByEmail(assetEmail)
            .onSuccess { asset ->
                val anonymous = asset.schedulings?.firstOrNull { it.anonymousUser }
                // Only the first anonymous booking is taken; without one a new booking is created
                // for the asset.
                if (anonymous != null) takeAnonymousScheduling(anonymous) else createScheduling(asset)
            }
            .onError { error -> showNfcError(NfcStateMessage.Api(error.message.orEmpty()), customize = true) }
    }

    /**
     * After the booking is created it is checked in at once, using its id (0 if null) and the
     * asset e-mail (empty if null).
     */
    private fun createScheduling(spaceAux: SpaceAux) = viewModelScope.launch {
        _nfcUiState.update {
            it.copy(
                showLoading = true,
                onStateMessage = NfcStateMessage.Status(R.string.creating_a_booking)
            )
        }
        repository.createScheduling(spaceAux)
            .onSuccess { scheduling ->
                checkin(
                    CheckInRequest(scheduling.id ?: 0, spaceAux.email.orEmpty(), null, null),
                    NfcStateMessage.Status(R.string.processing_checkin)
                )
            }
            .onError { error -> showNfcError(NfcStateMessage.Api(error.message.orEmpty()), customize = true) }
    }

    private fun takeAnonymousScheduling(anonymousScheduling: SchedulingAux) = viewModelScope.launch {
        _nfcUiState.update {
            it.copy(
                showLoading = true,
                onStateMessage = NfcStateMessage.Status(R.string.taking_anonymous_scheduling)
            )
        }

        repository.takeAnonymousScheduling(anonymousScheduling)
            .onSuccess { response -> showNfcResult(response.message) }
            .onError { error -> showNfcError(NfcStateMessage.Api(error.message.orEmpty())) }
    }

    /**
     * Resetting to a fresh NfcUiState clears processingTag and all messages. Today's bookings are
     * then reloaded so a booking made by NFC appears.
     */
    fun closeNfcProcess() = viewModelScope.launch {
        GlobalStates.setContentNfcTag(null)
        _nfcUiState.value = NfcUiState()
        getSchedulingToday()
    }

}
