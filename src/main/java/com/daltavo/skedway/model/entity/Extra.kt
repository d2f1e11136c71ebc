/*
 * Holds three feature flags, each false unless set at construction.
 */
package com.daltavo.skedway.model.entity

data class Extra(
		val printer: Boolean = false,
		val healthCheck: Boolean = false,
		val locker: Boolean = false
)
