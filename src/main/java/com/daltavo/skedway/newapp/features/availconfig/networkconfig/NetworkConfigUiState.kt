/*
 * Holds the typed Wi-Fi name and password, both empty at first, with the callbacks that change
 * them.
 */
package com.daltavo.skedway.newapp.features.availconfig.networkconfig

data class NetworkConfigUiState(
    val networkName: String = "",
    val password: String = "",
    val onNetworkNameChange: (String) -> Unit = {},
    val onPasswordChange: (String) -> Unit = {},
)
