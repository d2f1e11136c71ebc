/*
 * Builds the product list for the products screen from the local database, then appends extra
 * product types enabled in SkedwayPreferences. Loading runs on an IO coroutine started at
 * construction. It stores a new ProductUiState through a compare-and-set loop, then adds the
 * extras to that state's list in place.
 */
package com.daltavo.skedway.model

import android.content.Context
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.toMutableStateList
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.daltavo.skedway.app.extension.getAuthToken
import com.daltavo.skedway.content.SkedwayPreferences
import com.daltavo.skedway.model.entity.SkType
import com.daltavo.skedway.repository.subscription.ProductRepository
import com.daltavo.skedway.ui.compose.features.products.ProductUiState
import com.daltavo.skedway.utils.SkUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class ProductViewModel(
    private val repository: ProductRepository,
    context: Context
) : ViewModel() {
    val authToken = context.getAuthToken().orEmpty()
    private val _uiState: MutableStateFlow<ProductUiState> = MutableStateFlow(ProductUiState())
    val uiState = _uiState.asStateFlow()

    private val _productLiveData: MutableLiveData<SkType> = MutableLiveData()
    val productLiveData: LiveData<SkType>
        get() = _productLiveData

    init {
        fetchDbProducts(context)
    }

    private fun fetchDbProducts(context: Context) = viewModelScope.launch(Dispatchers.IO) {
        var skTypes: List<SkType>? = null
        // A null result from the database leaves skTypes null, which becomes an empty list below.
        repository.fetchDbProducts()?.run { skTypes = this}

        while (true) {
            val currentUiState = _uiState.value
            val updatedSkTypes = skTypes?.toMutableStateList() ?: mutableStateListOf()
            // Only the last field keeps its default
            val newUiState = currentUiState.copy(
                updatedSkTypes,
                false,
                true,
                null,
                false
            )

            // Retries with a fresh snapshot if another writer changed the state between the read
            // and this write, so a concurrent update is not overwritten.
            if (_uiState.compareAndSet(currentUiState, newUiState)) {
                break
            }
        }

        // Runs only after the new state is stored, so the extras go into the list just set.
        getProductExtrasList(context)
    }

    /**
     * Delegates straight to the repository without switching threads.
     */
    fun getProductBy(id: Long) = repository.getDbProductBy(id)

    private fun getProductExtrasList(
        context: Context
    ) {
        val preferences = SkedwayPreferences.getInstance(context)

        // Adds to the existing state list in place rather than emitting a new state object.
        if (preferences.hasLocker()) _uiState.value.skTypes.add(SkUtils.getProductTypeBy(context, 27))
        if (preferences.hasHealthCheck()) _uiState.value.skTypes.add(SkUtils.getProductTypeBy(context, 30))
        if (preferences.hasPrinter()) _uiState.value.skTypes.add(SkUtils.getProductTypeBy(context, 38))
    }
}
