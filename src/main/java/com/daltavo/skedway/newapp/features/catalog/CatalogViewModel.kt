/*
 * Loads the catalogue once, when the view model is created, on the IO dispatcher. The result is
 * exposed as a read-only StateFlow that starts with an empty list. The screen keeps seeing that
 * empty list until the load finishes, or for good if both sources give nothing.
 */
package com.daltavo.skedway.newapp.features.catalog

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.daltavo.skedway.app.extension.getAuthToken
import com.daltavo.skedway.model.entity.SkType
import com.daltavo.skedway.repository.subscription.ProductRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

data class CatalogUiState(val skTypes: List<SkType> = listOf())

/** The company's product types for the Catalog tab: the stored catalogue, fetched from the server when none is stored. */
class CatalogViewModel(private val repository: ProductRepository, context: Context) : ViewModel() {
    private val _uiState = MutableStateFlow(CatalogUiState())
    val uiState = _uiState.asStateFlow()

    init {
        viewModelScope.launch(Dispatchers.IO) {
            // The server is asked only when the stored list is empty. A missing data or types
            // field falls back to an empty list.
            val types = repository.fetchDbProducts().ifEmpty {
                // A missing token is sent as an empty string rather than null.
                repository.fetchProducts(context.getAuthToken().orEmpty()).data?.types.orEmpty()
            }
            // MutableStateFlow.update sets the new list atomically, so it can be called from the
            // IO coroutine.
            _uiState.update { it.copy(skTypes = types) }
        }
    }
}
