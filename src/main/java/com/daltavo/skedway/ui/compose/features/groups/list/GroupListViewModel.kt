package com.daltavo.skedway.ui.compose.features.groups.list

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.toMutableStateList
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.daltavo.skedway.model.Group
import com.daltavo.skedway.model.GroupDetail
import com.daltavo.skedway.model.Reorder
import com.daltavo.skedway.newapp.features.home.state.RefreshHomeState
import com.daltavo.skedway.repository.subscription.MyGroupsRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * ViewModel responsável pela lógica de UI relacionada à listagem de grupos.
 *
 * Gerencia o estado da lista de grupos, reordenação, exclusão e tratamento de erros
 * usando StateFlow para reatividade.
 *
 * @property repository Repositório para operações de dados de grupos
 */
class GroupListViewModel(
    private val repository: MyGroupsRepository,
) : ViewModel() {

    private val _uiState = MutableStateFlow(GroupListUiState())
    val uiState: StateFlow<GroupListUiState> = _uiState.asStateFlow()

    init {
        fetchGroups()
        _uiState.update { state ->
            state.copy(
                onShowErrorChange = { show ->
                    _uiState.value = _uiState.value.copy(showError = show)
                },
                onGroupRename = { isRenaming, groupName ->
                    _uiState.value = _uiState.value.copy(
                        isRenaming = isRenaming,
                        groupName = groupName
                    )
                },
                onSelectedGroupChange = { group ->
                    _uiState.value = _uiState.value.copy(selectedGroup = group)
                }
            )
        }
    }

    /**
     * Busca a lista de grupos do servidor e atualiza o estado da UI.
     *
     * - Em sucesso: atualiza lista de grupos
     * - Em erro: atualiza tipo de erro e exibe mensagem
     *
     * @return Job da coroutine que executa a operação
     */
    private fun fetchGroups() = viewModelScope.launch {
        val response = repository.fetchGroups()

        response.data?.let { responseData ->
            _uiState.update { state ->
                state.copy(
                    groups = responseData.data?.toMutableStateList() ?: mutableStateListOf(),
                    isLoading = false,
                    isLoaded = true,
                    showError = false
                )
            }
        }

        response.errorType?.let { type ->
            _uiState.update { state ->
                state.copy(
                    errorType = type,
                    isLoading = false,
                    isLoaded = false,
                    showError = true
                )
            }
        }
    }

    /**
     * Adiciona um grupo diretamente à lista, sem reconstruir toda a lista.
     *
     * @param group Grupo a ser adicionado
     */
    fun add(group: Group) {
        _uiState.value.groups.add(
            element = group
        )
    }

    /**
     * Adiciona um grupo em uma posição específica da lista.
     *
     * @param index Posição onde inserir o grupo (0-based)
     * @param group Grupo a ser inserido
     */
    fun addAt(index: Int, group: Group) {
        _uiState.value.groups.add(
            index = index,
            element = group
        )
    }

    fun remove(group: Group) {
        _uiState.value.groups.remove(
            element = group,
        )
    }

    /**
     * Move o grupo da posição [fromIndex] para [toIndex] e salva a nova ordem.
     */
    fun reorder(toIndex: Int, fromIndex: Int) {
        val group = _uiState.value.groups.removeAt(fromIndex)
        _uiState.value.groups.add(
            index = toIndex,
            element = group,
        )
        saveReorder()
    }

    /**
     * Salva a nova ordem dos grupos no servidor após reordenação.
     *
     * Envia um objeto Reorder contendo mapeamento de IDs com suas novas posições.
     *
     * @return Job da coroutine que executa a operação
     */
    private fun saveReorder() = viewModelScope.launch {
        val details = _uiState.value.groups.mapIndexed { index, group ->
            GroupDetail(
                id = group.id.toInt(),
                order = index
            )
        }
        repository.reorderGroups(reorder = Reorder(ArrayList(details)))
        RefreshHomeState.refreshAttendance = true
    }

    /**
     * Exclui um grupo do servidor e atualiza o estado de exclusão.
     *
     * Fluxo:
     * 1. Marca estado como "deletando"
     * 2. Executa exclusão no servidor
     * 3. Atualiza estado e invoca callback com resultado (202 = sucesso)
     * 4. Marca necessidade de refresh da tela de frequência
     *
     * @param groupId ID do grupo a ser excluído
     * @param result Callback que recebe true se exclusão foi bem-sucedida
     * @return Job da coroutine que executa a operação
     */
    fun deleteGroup(groupId: Int, result: (Boolean) -> Unit) = viewModelScope.launch {
        _uiState.value = _uiState.value.copy(
            isDeleting = true
        )
        val response = repository.removeGroup(groupId = groupId)
        _uiState.value = _uiState.value.copy(
            isRenaming = false,
            isDeleting = false
        )
        result(response.code() == 202)
        RefreshHomeState.refreshAttendance = true
    }
}
