package com.daltavo.skedway.ui.features.qrcode

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * Adapta uma função para um [Observer] de LiveData.
 * @param function Função anônima chamada quando o LiveData tiver seu valor atualizado.
 */
internal class MainQrCodeFragmentSamAndroidxLifecycleObserverClosure0(
    private val function: ( Any? ) -> Unit ) : Observer<Any?>, FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?): Boolean {
        return if (other is Observer<*> && other is FunctionAdapter) getFunctionDelegate() == other.getFunctionDelegate() else false
    }

    override fun hashCode(): Int = getFunctionDelegate().hashCode()

    override fun onChanged(t: Any?) {
        function( t )
    }

}
