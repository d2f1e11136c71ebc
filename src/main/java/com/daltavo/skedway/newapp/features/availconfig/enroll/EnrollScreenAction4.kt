/*
 * Singleton no-argument callable whose invoke body is empty; calls change no state.
 */
package com.daltavo.skedway.newapp.features.availconfig.enroll

internal object EnrollScreenAction4 : () -> Unit { override fun invoke() {}}
