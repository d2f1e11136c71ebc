package com.daltavo.skedway.utils

import com.daltavo.skedway.R

enum class SKNewEnvironment(val environmentName: Int, val environment: Int, val baseUrl: String) {
    Production(R.string.env_production, 0, "https://internal-api.company.example/"),
    Development(R.string.env_development, 1, "https://dev-internal-api.company.example/"),
    Staging(R.string.env_development, 4, "https://staging.company.example/")
}
