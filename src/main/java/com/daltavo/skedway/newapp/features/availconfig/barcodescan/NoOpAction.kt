/*
 * Does nothing when invoked; usable wherever a () -> Unit is required.
 */
package com.daltavo.skedway.newapp.features.availconfig.barcodescan

internal object NoOpAction: () -> Unit {

    override fun invoke() {

    }

}
