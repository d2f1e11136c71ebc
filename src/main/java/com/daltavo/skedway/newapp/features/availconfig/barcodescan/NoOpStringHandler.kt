/*
 * Accepts a string and ignores it; usable wherever a (String) -> Unit is required.
 */
package com.daltavo.skedway.newapp.features.availconfig.barcodescan

internal object NoOpStringHandler: (String) -> Unit {

    override fun invoke(withWhat: String) {

    }

}
