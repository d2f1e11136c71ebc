/*
 * Singleton no-argument callable whose invoke body is empty, so calling it does nothing.
 */
package com.daltavo.skedway.newapp.features.availconfig.enroll

internal object EnrollScreenAction1 : () -> Unit { override fun invoke() {}}
