/*
 * Private singleton callback accepting a nullable FocusModeRequest; invoke ignores it, null
 * included.
 */
package com.daltavo.skedway.newapp.features.home

import com.daltavo.skedway.newapp.features.home.model.FocusModeRequest

private object HomeScreenAction20 : (FocusModeRequest?) -> Unit {
    override fun invoke(request: FocusModeRequest?) {
    }
}
