/*
 * Singleton callback taking an SkType and ignoring it completely.
 */
package com.daltavo.skedway.newapp.features.home

import com.daltavo.skedway.model.entity.SkType

internal object HomeScreenLambda7 : (SkType) -> Unit {
    override fun invoke(type: SkType) {}
}
