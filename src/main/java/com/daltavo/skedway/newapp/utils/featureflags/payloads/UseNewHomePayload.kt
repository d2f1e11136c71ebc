/*
 * Pairs a global on/off boolean with a list of integer company ids.
 */
package com.daltavo.skedway.newapp.utils.featureflags.payloads

data class UseNewHomePayload(
    val forAll: Boolean,
    val enabledCompanies: List<Int>
)
