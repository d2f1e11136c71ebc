package com.daltavo.skedway.newapp.utils.digital_id

/** The content of the digital ID badge before encryption; [expirationDateTime] is in epoch seconds. */
data class DigitalId(val userId: Int, val companyId: Int, val expirationDateTime: Long)
