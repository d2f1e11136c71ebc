package com.daltavo.skedway.utils

import com.daltavo.skedway.R

enum class SKNewEnvironment(val environmentName: Int, val environment: Int, private val url: String) {
    Production(R.string.env_production, 0, "https://internal-api.company.example/"),
    Development(R.string.env_development, 1, "https://dev-internal-api.company.example/"),
    Local(R.string.env_local, 2, "http://10.0.2.2/"),
    Staging(R.string.env_development, 4, "https://staging.company.example/");

    val baseUrl: String get() = url.atLocalHost()

    companion object {
        /** The entry of an `appEnvironment` code; Production for a code with no new-API host. */
        fun of(environment: Int) = entries.firstOrNull { it.environment == environment } ?: Production
    }
}
