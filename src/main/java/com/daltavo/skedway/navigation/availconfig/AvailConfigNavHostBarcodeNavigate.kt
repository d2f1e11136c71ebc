/*
 * Adapts a NavHostController into a two-string callback that opens the barcode scan screen with
 * the given SSID and password.
 */
package com.daltavo.skedway.navigation.availconfig

import androidx.navigation.NavHostController

internal class AvailConfigNavHostBarcodeNavigate(
    private val navController: NavHostController
): (String, String) -> Unit {
    override fun invoke(ssid: String, passwd: String) {
        navController.navigateToBarcodeScanScreen(
            ssid = ssid, passwd = passwd
        )
    }
}
