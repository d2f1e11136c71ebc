package com.daltavo.skedway.ui.compose.features.search

import android.content.Context
import androidx.lifecycle.ViewModel
import com.daltavo.skedway.model.entity.SkType
import com.daltavo.skedway.utils.SkUtils

class SearchViewModel : ViewModel() {

    // Product types offered on the search screen, looked up by id
    fun fetchSearchTypes(context: Context): List<SkType> {
        return listOf(
            SkUtils.getProductTypeBy(context, 35),
            SkUtils.getProductTypeBy(context, 43),
            SkUtils.getProductTypeBy(context, 44)
        )
    }

}
