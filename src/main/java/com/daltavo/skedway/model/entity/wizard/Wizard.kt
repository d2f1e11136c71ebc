/*
 * Holds wizard settings in mutable fields that each default to null, so any subset can be set
 * after construction.
 */
package com.daltavo.skedway.model.entity.wizard

/**
 * In weekday, both the list and each of its entries may be null.
 */
data class Wizard(
    var currentSiteId: Int? = null,
    var buildingId: Int? = null,
    var floorId: Int? = null,
    var floorIdDesk: Int? = null,
    var weekday: List<Boolean?>? = null,
    var workdayStart: String? = null,
    var timeSlot: Int? = null,
    var favoriteDesk: List<Int>? = null,
    var favoriteRoom: List<Int>? = null,
    var companyProductDesk: Boolean? = null,
    var companyProductRoom: Boolean? = null,
    var hasRulesGroup: Boolean? = null
)
