package com.daltavo.skedway.model.data

/** Um registro de acesso com sua data. */
data class GoalAccess(val date: String?)
