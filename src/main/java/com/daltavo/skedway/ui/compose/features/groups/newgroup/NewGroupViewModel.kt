/*
 * Creates, edits and deletes one working group. State sits in a StateFlow whose UI callbacks are
 * built in initialState. Member changes edit the coworkers, newMembers and removedMembers lists of
 * the current state in place. An update sends only the newMembers and removedMembers lists, while
 * a create sends every coworker. The user search flow is cached per term. Create and update go
 * through save, which toggles the button spinner and sets the home refresh flag on success.
 */
package com.daltavo.skedway.ui.compose.features.groups.newgroup

import android.content.Context
import androidx.compose.runtime.toMutableStateList
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.daltavo.skedway.base.sk.SkBaseResult
import com.daltavo.skedway.model.NewGroup
import com.daltavo.skedway.model.UpdateGroup
import com.daltavo.skedway.model.User
import com.daltavo.skedway.newapp.features.home.state.RefreshHomeState
import com.daltavo.skedway.repository.subscription.MyGroupsRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** Creates, edits and deletes one working group; members come from the paged user search. */
class NewGroupViewModel(
    private val repository: MyGroupsRepository,
    private val context: Context,
) : ViewModel() {

    /**
     * initialState runs while this property is being set up. Its callbacks only touch _uiState
     * later, when they are called.
     */
    private val _uiState: MutableStateFlow<NewGroupUiState> = MutableStateFlow(initialState())
    val uiState: StateFlow<NewGroupUiState> = _uiState.asStateFlow()

    /**
     * The last search term and its flow are cached, so calling findUsers again with the same term
     * returns the same flow instead of starting paging over.
     */
    private var usersTerm: String? = null
    private var users: Flow<PagingData<User>> = flowOf(PagingData.empty())

    private fun initialState(): NewGroupUiState = NewGroupUiState(
        onNameChange = { name -> _uiState.update { it.copy(name = name, showNameGroupError = false) } },
        onShowErrorNameChange = { show -> _uiState.update { it.copy(showNameGroupError = show) } },
        onShowErrorAddMemberChange = { show -> _uiState.update { it.copy(showAddMemberError = show) } },
        onRemoveMember = { user -> remove(user, _uiState.value.isUpdateGroup) },
        onShowCancelDialogChange = { show -> _uiState.update { it.copy(showCancelDialog = show) } },
        onShowErrorDialogChange = { show -> _uiState.update { it.copy(showErrorDialog = show) } },
        onSearchedNameChange = { term -> _uiState.update { it.copy(searchTerm = term) } },
        onShowConfirmDeleteDialogChange = { show, _ -> _uiState.update { it.copy(showConfirmDeleteDialog = show) } },
    )

    fun findUsers(term: String): Flow<PagingData<User>> {
        if (term != usersTerm) {
            usersTerm = term
            // A blank term gives empty paging. Any other term is cached in viewModelScope, so
            // loaded pages survive a collector restarting.
            users = if (term.isBlank()) flowOf(PagingData.empty()) else repository.fetchUsers(term).cachedIn(viewModelScope)
        }
        return users
    }

    fun getGroup(groupId: Int) = viewModelScope.launch {
        _uiState.update { it.copy(isLoading = true) }
        val response = repository.getGroup(groupId)
        val group = response.data?.data
        _uiState.update {
            it.copy(
                isLoading = false, isUpdateGroup = true, getGroupIsSuccess = group != null, name = group?.name ?: it.name,
                coworkers = group?.members.orEmpty().toMutableStateList(), error = response.errorType, showErrorDialog = response.errorType != null,
            )
        }
    }

    fun add(user: User, isUpdate: Boolean) {
        val state = _uiState.value
        // Adding is blocked unless isAddMember is true, and a user whose userId is already listed
        // is skipped.
        if (!state.isAddMember || state.coworkers.any { it.userId == user.userId }) return
        state.coworkers.add(user)
        // In update mode, adding back someone removed in this session cancels the pending removal
        // instead of marking them new. For example, removing user 7 puts 7 in removedMembers, and
        // adding 7 back takes it out again.
        if (isUpdate && !state.removedMembers.remove(user.userId.toInt())) state.newMembers.add(user.userId.toInt())
        _uiState.update { it.copy(showAddMemberError = false) }
    }

    fun remove(user: User, isUpdate: Boolean) {
        val state = _uiState.value
        if (!state.coworkers.removeAll { it.userId == user.userId }) return
        // This mirrors add: removing someone added in this session drops them from newMembers, and
        // otherwise the removal is recorded. A user who is not listed changes nothing.
        if (isUpdate && !state.newMembers.remove(user.userId.toInt())) state.removedMembers.add(user.userId.toInt())
    }

    /**
     * Only the search term is reset. The cached user flow stays until findUsers gets another term.
     */
    fun clear() = _uiState.update { it.copy(searchTerm = "") }

    fun clearList() {
        // Replaces the whole state with a fresh one, including new callbacks and lists. The cached
        // search term and flow are kept.
        _uiState.value = initialState()
    }

    fun createGroup() = save {
        // The trimmed name is sent with every coworker's id, since a new group has no earlier
        // member list to compare against.
        repository.createGroup(NewGroup(it.name.trim(), members = it.coworkers.map { user -> user.userId.toInt() }))
    }

    fun updateGroup(groupId: Int) = save {
        repository.updateGroup(groupId, UpdateGroup(it.name.trim(), it.newMembers, it.removedMembers))
    }

    fun deleteGroup(groupId: Int, result: (Boolean) -> Unit) = viewModelScope.launch {
        _uiState.update { it.copy(isButtonLoading = true) }
        // Only HTTP 202 counts as deleted. Any exception becomes false through runCatching.
        val deleted = runCatching { repository.removeGroup(groupId).code() == 202 }.getOrDefault(false)
        // The confirmation dialog closes whether or not the delete worked. isDeleteGroup and
        // isSuccess both take the result.
        _uiState.update { it.copy(isButtonLoading = false, showConfirmDeleteDialog = false, isDeleteGroup = deleted, isSuccess = deleted) }
        if (deleted) RefreshHomeState.refreshAttendance = true
        // The callback runs after the state update and the refresh flag.
        result(deleted)
    }

    private fun save(call: suspend (NewGroupUiState) -> SkBaseResult<*>) = viewModelScope.launch {
        _uiState.update { it.copy(isButtonLoading = true) }
        // The call reads the state after the spinner is set. Success is judged only by
        // response.data not being null.
        val response = call(_uiState.value)
        _uiState.update {
            it.copy(isButtonLoading = false, isSuccess = response.data != null, error = response.errorType, showErrorDialog = response.errorType != null)
        }
        if (response.data != null) RefreshHomeState.refreshAttendance = true
    }
}
