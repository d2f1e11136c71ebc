/*
 * Pairs an optional numeric id with an optional presence sensor.
 */
package com.daltavo.skedway.newapp.features.home.model

data class UserAsset(val id: Int?, val presenceSensor: PresenceSensor?)
