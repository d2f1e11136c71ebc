/*
 * Groups a site, building and floor into one value with data-class equality.
 */
package com.daltavo.skedway.ui.features.profile

import com.daltavo.skedway.model.entity.Building
import com.daltavo.skedway.model.entity.Floor
import com.daltavo.skedway.model.entity.Site

data class Location (
		val site: Site,
		val building: Building,
		val floor: Floor,
)
