/*
 * Provides one shared Function0 whose invoke does nothing when called.
 */
package com.daltavo.skedway.newapp.features.faceregister

// No-op callback.
internal object FaceErrorViewKtFaceErrorView2 : Function0<Unit> {
  override fun invoke() {
  }
}
