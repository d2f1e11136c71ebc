package com.daltavo.skedway.ui.features.home

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel

import com.daltavo.skedway.model.NewHomeViewModel

import org.koin.androidx.viewmodel.ext.android.getSharedViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Implementation of [NewHomeViewModel] lazy provider.
 *
 * @param host where shared ViewModel is provided, which could be [Fragment] context,
 * @param key is the qualifier of the ViewModel definition,
 * @param getParameters to inject parameters to ViewModel.
 */
class MainFragmentSpecialInlinedSharedViewModelDefaultClosure(
    private val host: Fragment,
    private val key: Qualifier?,
    private val getParameters: (() -> ParametersHolder)?
) : () -> ViewModel {

    override fun invoke(): ViewModel {
        return host.getSharedViewModel(
            qualifier = key,
            clazz = NewHomeViewModel::class,
            parameters = getParameters
        )
    }
}
