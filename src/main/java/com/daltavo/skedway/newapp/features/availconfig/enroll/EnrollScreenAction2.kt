/*
 * Singleton no-argument callable; invoking it performs no work and returns Unit.
 */
package com.daltavo.skedway.newapp.features.availconfig.enroll

internal object EnrollScreenAction2 : () -> Unit { override fun invoke() {}}
