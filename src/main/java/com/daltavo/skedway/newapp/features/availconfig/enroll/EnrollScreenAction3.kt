/*
 * Singleton callable with an empty invoke, so each call has no effect.
 */
package com.daltavo.skedway.newapp.features.availconfig.enroll

internal object EnrollScreenAction3 : () -> Unit { override fun invoke() {}}
