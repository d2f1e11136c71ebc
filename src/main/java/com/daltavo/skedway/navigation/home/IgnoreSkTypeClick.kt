/*
 * Shared SkType click handler that ignores its argument and returns Unit.
 */
package com.daltavo.skedway.navigation.home

import com.daltavo.skedway.model.entity.SkType

internal object IgnoreSkTypeClick : (SkType) -> Unit {
    override fun invoke(skType: SkType) = Unit
}
