/*
 * Declares a singleton action object; calling it like a function does nothing and returns Unit.
 */
package com.daltavo.skedway.newapp.features.faceregister

internal data object FaceSuccessViewAction {
	operator fun invoke() {
	}
}
