/*
 * Suspending extension that starts the fragment's camera source, so it must be called from a
 * coroutine.
 */
package br.com.dalterio.facesdk.ui.fragment

internal suspend fun FaceCameraFragment.initializeCameraSource(){
     cameraSource.initializeCamera()
}
