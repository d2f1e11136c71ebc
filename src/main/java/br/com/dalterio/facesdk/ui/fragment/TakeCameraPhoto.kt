/*
 * Extension that asks the fragment's camera source to capture a photo.
 */
package br.com.dalterio.facesdk.ui.fragment

internal fun FaceCameraFragment.takeCameraPhoto() {
    cameraSource.takePhoto()
}
