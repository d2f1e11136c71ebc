package com.daltavo.skedway.model.data

/**
 * Segredos da empresa.
 * - [secret]: valor principal
 * - [additionalSecret]: valor adicional
 * Ambos podem ser nulos.
 */
data class CompanySecret(
    val secret: String? = null,
    val additionalSecret: String? = null
)
