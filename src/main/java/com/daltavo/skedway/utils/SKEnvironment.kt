/*
 * Lists the backend environments the app can target. Each has a display string resource, a numeric
 * id, API and web view base URLs, and an optional face wizard URL that only Production and
 * Development set.
 */
package com.daltavo.skedway.utils

import com.daltavo.skedway.R

/**
 * The numeric ids run 0 to 4 in declaration order.
 */
enum class SKEnvironment(val environmentName: Int, val environment: Int, private val url: String, private val webViewUrl: String, val faceWizardUrl: String? = null) {
    Production(R.string.env_production, 0, "https://api.company.example/ws/app/", "https://api.company.example/webview/app/", "https://api.company.example/redirect/face-wizard.php"),
    Development(R.string.env_development, 1, "https://dev.company.example/ws/app/", "https://dev.company.example/webview/app/", "https://dev.company.example/redirect/face-wizard.php"),
    Local(R.string.env_local, 2, "http://10.0.2.2/Workspace/Workspace/ws/app/", "http://10.0.2.2/Workspace/Workspace/webview/app/"),
    Uat(R.string.env_uat, 3, "https://uat.company.example/ws/app/", "https://uat.company.example/webview/app/"),
    Staging(R.string.env_staging, 4, "https://staging.company.example/ws/app/", "https://staging.company.example/webview/app/");

    /**
     * These are computed on each read, so setting the host property later still changes the URLs
     * returned afterwards.
     */
    val baseUrl: String get() = url.atLocalHost()
    val webViewBaseUrl: String get() = webViewUrl.atLocalHost()
}

/** The Local environment's fixed address 10.0.2.2, replaced by the system property `skedway.local.host` when given. */
fun String.atLocalHost(): String = System.getProperty("skedway.local.host")?.let { replace("10.0.2.2", it) } ?: this
