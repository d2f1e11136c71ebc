/*
 * Stores and reads boolean flags by key in a private SharedPreferences file, so values persist
 * across launches.
 */
package com.daltavo.skedway.content

import android.content.Context
import android.content.SharedPreferences

class LockerPreferences(context: Context) {
    private val PREFS_NAME = "LockerPreferences"
    private val sharedPref: SharedPreferences = context.getSharedPreferences(
        PREFS_NAME, Context.MODE_PRIVATE
    )

    fun save(KEY_NAME: String, value: Boolean) {
        val editor = sharedPref.edit()
        editor.putBoolean(KEY_NAME, value)
        // apply writes to disk in the background, but a later get still sees the new value at
        // once.
        editor.apply()
    }

    fun get(KEY_NAME: String): Boolean {
        // A key that was never saved reads as false.
        return sharedPref.getBoolean(KEY_NAME, false)
    }
}
