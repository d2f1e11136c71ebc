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

class HomeViewModel(
    context: Context,
    private val repository: HomeRepository,
    private val newHomeRepository: NewHomeRepository,
    private val productRepository: ProductRepository,
    private val policyRepository: PrivacyPolicyRepository
) : ViewModel() {

    private var digitalIdGenerationJob: Job? = null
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
    private val _productUiState = MutableStateFlow(ProductUiState())
    private val _focusModeUiState = MutableStateFlow(FocusModeUiState())

    val focusModeUiState = _focusModeUiState.asStateFlow()

    private val appContext: Context = context

    val prefs = SkedwayPreferences.getInstance(appContext)
    private val hasProductBoard = prefs.appAdditionalElement == 3
    private val showGoalsSummary = prefs.showGoalsSummary()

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

        _attendanceSummaryUiState.update { currentState ->
            currentState.copy(
                onDateUpdated = { show ->
                    _attendanceSummaryUiState.value =
                        _attendanceSummaryUiState.value.copy(showDateSelector = show)
                },
                onMemberSelected = { show ->
                    _attendanceSummaryUiState.value =
                        _attendanceSummaryUiState.value.copy(showMemberSelector = show)
                }
            )
        }

        _productUiState.update { currentState ->
            currentState.copy(
                onHideAnimate = { show ->
                    _productUiState.value =
                        _productUiState.value.copy(onShowAnimate = show)
                }
            )
        }

        _focusModeUiState.update { currentState ->
            currentState.copy(
                onDurationUpdated = { show ->
                    _focusModeUiState.value =
                        _focusModeUiState.value.copy(showDurationSelector = show)
                },
                onResetFocusModeDialog = {
                    _focusModeUiState.value =
                        _focusModeUiState.value.copy(error = null)
                }
            )
        }


    }

    override fun onCleared() {
        super.onCleared()
        stopDigitalIdGeneration()
    }

    // Regenerates the encrypted digital id every 10 seconds until stopped.
    fun startDigitalIdGeneration() {
        digitalIdGenerationJob?.cancel()
        digitalIdGenerationJob = viewModelScope.launch {
            while (true) {
                refreshDigitalId()
                delay(10000)
            }
        }
    }

    fun stopDigitalIdGeneration() {
        digitalIdGenerationJob?.cancel()
        digitalIdGenerationJob = null
        _homeUiState.update {
            it.copy(
                digitalIdError = null,
                encryptedDigitalId = null
            )
        }
    }

    private fun refreshDigitalId() = viewModelScope.launch {
        val userName = appContext.getUserName()
        val userPictureUrl = appContext.getUserPictureUrl()
        val userEmail = appContext.getUserEmail()
        _homeUiState.update {
            it.copy(
                isLoadingDigitalId = true,
                user = User(
                    name = userName,
                    profilePicture = userPictureUrl,
                    email = userEmail,
                )
            )
        }
        val encryptedDigitalId = repository.generateEncryptedDigitalId()
        if (encryptedDigitalId != null) {
            _homeUiState.update {
                it.copy(
                    isLoadingDigitalId = false,
                    digitalIdError = null,
                    encryptedDigitalId = encryptedDigitalId
                )
            }
        } else {
            _homeUiState.update {
                it.copy(
                    isLoadingDigitalId = false,
                    digitalIdError = true,
                    encryptedDigitalId = null
                )
            }
        }
    }

    fun getSchedulingToday() = viewModelScope.launch {
        _homeUiState.value = HomeUiState(isLoadingScheduling = true)
        repository.getSchedulingToday()
            .onSuccess { schedulingData ->
                _homeUiState.update {
                    it.copy(
                        schedulingData = schedulingData,
                        schedulingError = null,
                        isLoadingScheduling = false
                    )
                }

            }
            .onError { error ->
                _homeUiState.update {
                    it.copy(
                        schedulingError = error,
                        isLoadingScheduling = false
                    )
                }
            }
    }

    private fun getDbCatalogTypes() = viewModelScope.launch {
        val types = repository.getDbCatalogTypes() ?: arrayListOf()
        _catalogUiState.update { it.copy(catalogTypes = types) }
    }

    fun getGoalsSummary() = viewModelScope.launch {
        _goalsSummaryUiState.value = GoalsSummaryUiState(isLoadingSummary = true, enableGoalsSummary = showGoalsSummary)

        repository.getGoalsSummary()
            .onSuccess { goalsSummaryData ->
                _goalsSummaryUiState.update {
                    it.copy(
                        goalsSummaryData = goalsSummaryData,
                        goalsSummaryError = null,
                        isLoadingSummary = false,
                        enableGoalsSummary = showGoalsSummary
                    )
                }


            }
            .onError { error ->
                _goalsSummaryUiState.update {
                    it.copy(
                        goalsSummaryError = error,
                        isLoadingSummary = false,
                        enableGoalsSummary = showGoalsSummary
                    )
                }
            }
    }

    fun getAttendanceSummary(groupId: Int?) = viewModelScope.launch {
        val selectedDate = Calendar.getInstance().time
        val apiFormattedDate = selectedDate.format(FormatDate.dateSave)

        _attendanceSummaryUiState.value = AttendanceSummaryUiState(isLoadingSummary = true)

        repository.getAttendanceSummary(
            groupId = groupId,
            selectedDate = apiFormattedDate
        )
            .onSuccess { summaryData ->
                _attendanceSummaryUiState.update {
                    it.copy(
                        summaryData = summaryData,
                        summaryError = null,
                        isLoadingSummary = false
                    )
                }
            }
            .onError { error ->
                _attendanceSummaryUiState.update {
                    it.copy(
                        summaryError = error,
                        isLoadingSummary = false
                    )
                }
            }
    }

    fun stopAnimationGoalsSummary() = viewModelScope.launch {
        _goalsSummaryUiState.update { it.copy(startAnimation = false) }
    }

    fun getGroups() = viewModelScope.launch {
        repository.getGroups()
            .onSuccess { groups ->
                _attendanceSummaryUiState.update {
                    it.copy(
                        groupData = groups,
                        groupError = null,
                        isLoadingMember = false
                    )
                }
            }
            .onError { error ->
                _attendanceSummaryUiState.update {
                    it.copy(
                        groupError = error,
                        isLoadingMember = false
                    )
                }
            }
    }

    fun getPosts() = viewModelScope.launch {
        _postsUiState.value = PostsUiState(isEnablePostsBoard = true, isLoadingPosts = true)
        repository.getPosts()
            .onSuccess { postsResponse ->
                _postsUiState.update {
                    it.copy(
                        postsData = postsResponse.posts,
                        postsError = null,
                        isLoadingPosts = false,
                        isEnablePostsBoard = true
                    )
                }
            }
            .onError { error ->
                _postsUiState.update {
                    it.copy(
                        postsError = error,
                        isLoadingPosts = false,
                        isEnablePostsBoard = true
                    )
                }
            }
    }

    fun getSuggestions() = viewModelScope.launch {
        _suggestionsUiState.value = SuggestionUiState(isLoadingSuggestion = true, isEnableSuggestionsBoard = true)
        repository.getSuggestions()
            .onSuccess { suggestionResponse ->
                _suggestionsUiState.update {
                    it.copy(
                        suggestionsData = suggestionResponse.content,
                        suggestionsError = null,
                        isLoadingSuggestion = false,
                        isEnableSuggestionsBoard = true
                    )
                }
            }
            .onError { error ->
                _suggestionsUiState.update {
                    it.copy(
                        suggestionsError = error,
                        isLoadingSuggestion = false,
                        isEnableSuggestionsBoard = true
                    )
                }
            }
    }

    fun setFocusMode(request: FocusModeRequest) = viewModelScope.launch {
        _focusModeUiState.value = FocusModeUiState(isLoading = true)

        repository.setFocusMode(request)
            .onSuccess {
                _focusModeUiState.update {
                    it.copy(
                        isLoading = false,
                        error = null
                    )
                }
            }
            .onError {
                _focusModeUiState.update {
                    it.copy(
                        isLoading = false,
                        error = it.error
                    )
                }
            }
    }

    fun getFirebase(context: Context) {
        val authToken = context.getAuthToken().orEmpty()
        val instance = SkedwayPreferences.getInstance(context)
        if (instance.isSendPushToken) {
            FirebaseMessaging.getInstance().token
                .addOnCompleteListener { task ->
                    if (!task.isSuccessful) return@addOnCompleteListener
                    val token = task.result
                    sendPushToken(authToken, token) { isSuccess ->
                        if (isSuccess) instance.isSendPushToken = false
                    }
                }
        }
    }

    private fun fetchProducts(authToken: String) = viewModelScope.launch(Dispatchers.IO) {
        val apiResult = productRepository.fetchProducts(authToken)
        val data = apiResult.data
        if (data != null) {
            _productUiState.update {
                it.copy(
                    catalog = data.types?.toMutableStateList() ?: mutableStateListOf(),
                    isLoading = false,
                    isLoaded = true,
                    errorType = null,
                    onShowAnimate = false
                )
            }
        }

        val errorType = apiResult.errorType
        if (errorType != null) {
            _productUiState.update {
                it.copy(
                    isLoading = false,
                    isLoaded = false,
                    errorType = errorType,
                    onShowAnimate = true
                )
            }
        }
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
            if (callback.code() in 200..302) result(true) else result(false)
        }
    }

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
            it.copy(showFacialBiometryDialog = !instance.hasFacialBiometry && instance.hasFacialModule())
        }
    }

    private fun getPolicy(authToken: String) = viewModelScope.launch {
        val apiResult = policyRepository.getPolicy(authToken)
        val data = apiResult.data
        if (data != null) {
            _homeUiState.update {
                it.copy(
                    privacyPolicyResponse = data
                )
            }
            RefreshHomeState.showPrivacyPolicyDialog = true
        }
    }

    fun saveUserPolicyAcceptance() = viewModelScope.launch {
        val authToken = appContext.getAuthToken().orEmpty()
        val apiResult = policyRepository.saveUserPolicyAcceptance(authToken)
        when (apiResult.code()) {
            200 -> {
                with(prefs.editor) {
                    putBoolean("userReadLatestPolicy", true)
                    commit()
                }
                RefreshHomeState.showPrivacyPolicyDialog = false
            }
        }
    }

    fun initNfcProcess(tagContent: String) = viewModelScope.launch {
        getHappening(tagContent)
    }

    private fun getHappening(assetEmail: String) = viewModelScope.launch {
        // Ignore new tags while one is still being processed
        if (_nfcUiState.value.processingTag) return@launch

        _nfcUiState.update {
            it.copy(
                processingTag = true,
                isLoading = true,
                nfcStateMessage = NfcStateMessage.Status(R.string.checking_open_schedules)
            )
        }
        repository.getHappening()
            .onSuccess { happeningResponse ->
                val isInScheduling = happeningResponse.scheduledSlot ?: kotlin.run {
                    getAssetByEmail(assetEmail)
                    return@onSuccess
                }

                when {
                    isInScheduling > 0 -> {
                        _nfcUiState.update {
                            it.copy(
                                processingTag = false,
                                isLoading = false,
                                isSuccess = true,
                                nfcStateMessage = NfcStateMessage.Status(R.string.welcome_to_the_board)
                            )
                        }
                        GlobalStates.setContentNfcTag(null)
                    }

                    else -> {
                        _nfcUiState.update {
                            it.copy(
                                isLoading = false,
                                nfcStateMessage = null
                            )
                        }
                    }
                }
            }
            .onError { _ ->
                _nfcUiState.update {
                    it.copy(
                        processingTag = false,
                        isLoading = false,
                        isError = true,
                        nfcStateMessage = null
                    )
                }
            }
    }

    private fun checkin(checkInRequest: CheckInRequest, stateMessage: NfcStateMessage) =
        viewModelScope.launch {
            _nfcUiState.update {
                it.copy(
                    isLoading = true,
                    nfcStateMessage = stateMessage
                )
            }
            repository.checkin(checkInRequest)
                .onSuccess { _ ->
                    GlobalStates.setContentNfcTag(null)
                    _nfcUiState.update {
                        it.copy(
                            processingTag = false,
                            isLoading = false,
                            isSuccess = true,
                            nfcStateMessage = NfcStateMessage.Status(R.string.welcome)
                        )
                    }
                }
                .onError { _ ->
                    _nfcUiState.update {
                        it.copy(
                            processingTag = false,
                            isLoading = false,
                            isError = true,
                            nfcStateMessage = null
                        )
                    }
                }
        }

    private fun getAssetByEmail(assetEmail: String) = viewModelScope.launch {
        repository.getAssetByEmail(assetEmail)
            .onSuccess { assetResponse ->
                when (assetResponse.asset) {
                    null -> _nfcUiState.update {
                        it.copy(
                            processingTag = false,
                            isLoading = false,
                            nfcStateMessage = null
                        )
                    }

                    else -> {
                        if (hasProductBoard) {
                            fetchProducts(appContext.getAuthToken().orEmpty())
                        }
                        _nfcUiState.update {
                            it.copy(
                                processingTag = false,
                                isLoading = false,
                                nfcStateMessage = null
                            )
                        }
                    }
                }
            }
            .onError { _ ->
                _nfcUiState.update {
                    it.copy(
                        processingTag = false,
                        isLoading = false,
                        isError = true,
                        nfcStateMessage = null
                    )
                }
            }
    }

    private fun createScheduling(spaceAux: SpaceAux) = viewModelScope.launch {
        _nfcUiState.update {
            it.copy(
                isLoading = true,
                nfcStateMessage = NfcStateMessage.Status(R.string.creating_a_booking)
            )
        }
        repository.createScheduling(spaceAux)
            .onSuccess { _ ->
                _nfcUiState.update {
                    it.copy(
                        processingTag = false,
                        isLoading = false,
                        isSuccess = true,
                        nfcStateMessage = NfcStateMessage.Status(R.string.welcome)
                    )
                }
            }
            .onError { _ ->
                _nfcUiState.update {
                    it.copy(
                        processingTag = false,
                        isLoading = false,
                        isError = true,
                        nfcStateMessage = null
                    )
                }
            }
    }

    private fun takeAnonymousScheduling(anonymousScheduling: SchedulingAux) = viewModelScope.launch {
        _nfcUiState.update {
            it.copy(
                isLoading = true,
                nfcStateMessage = NfcStateMessage.Status(R.string.taking_anonymous_scheduling)
            )
        }

        repository.takeAnonymousScheduling(anonymousScheduling)
            .onSuccess { _ ->
                GlobalStates.setContentNfcTag(null)

                _nfcUiState.update {
                    it.copy(
                        processingTag = false,
                        isLoading = false,
                        isSuccess = true,
                        nfcStateMessage = NfcStateMessage.Status(R.string.welcome)
                    )
                }
            }
            .onError { _ ->
                _nfcUiState.update {
                    it.copy(
                        processingTag = false,
                        isLoading = false,
                        isError = true,
                        nfcStateMessage = null
                    )
                }
            }
    }

    fun closeNfcProcess() = viewModelScope.launch {
        GlobalStates.setContentNfcTag(null)
        _nfcUiState.value = NfcUiState()
        getSchedulingToday()
    }

}
