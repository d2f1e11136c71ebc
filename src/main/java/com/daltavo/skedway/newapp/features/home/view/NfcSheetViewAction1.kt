/*
 * Declares a private no-argument function object whose invocation does nothing.
 */
package com.daltavo.skedway.newapp.features.home.view

private object NfcSheetViewAction1 : Function0<Unit> {
  override operator fun invoke() {
  }
}
