/*
 * Holds one shared UTC TimeZone so callers need not look it up.
 */
package com.daltavo.skedway

import java.util.TimeZone

object Constants {
    val UTC: TimeZone = TimeZone.getTimeZone("UTC")
}
