package com.daltavo.skedway.app.extension

import android.content.Context
import com.daltavo.skedway.content.SkedwayPreferences

/**
 * Extension package for return user and company data.
 */

fun getUserId(context: Context): String {
    return SkedwayPreferences.getInstance(context).userEmail.toString()
}

fun getCompanyId(context: Context): String {
    return SkedwayPreferences.getInstance(context).companyId.toString()
}
