/*
 * Key-value store used across the app. The native MMKV library is not served, so the same calls
 * are backed by the platform's SharedPreferences, set once by the Application.
 */
package com.calsano.outdoorsec.util

import android.content.Context
import android.content.SharedPreferences

object MMKVStore {
    private lateinit var prefs: SharedPreferences

    fun init(context: Context) {
        prefs = context.getSharedPreferences("mmkv_default", Context.MODE_PRIVATE)
    }

    fun getString(key: String, default: String): String = prefs.getString(key, default) ?: default
    fun putString(key: String, value: String) = prefs.edit().putString(key, value).apply()
    fun getBoolean(key: String, default: Boolean): Boolean = prefs.getBoolean(key, default)
    fun putBoolean(key: String, value: Boolean) = prefs.edit().putBoolean(key, value).apply()
    fun getInt(key: String, default: Int): Int = prefs.getInt(key, default)
    fun putInt(key: String, value: Int) = prefs.edit().putInt(key, value).apply()
    fun getFloat(key: String, default: Float): Float = prefs.getFloat(key, default)
    fun putFloat(key: String, value: Float) = prefs.edit().putFloat(key, value).apply()
    fun remove(key: String) = prefs.edit().remove(key).apply()
}
