/*
 * The signed-in session: the access token that CommonHeaderInterceptor sends as a Bearer header.
 */
package com.calsano.outdoorsec.ui.profile

import com.calsano.outdoorsec.util.MMKVStore

object UserSession {
    private const val KEY_ACCESS_TOKEN = "user_access_token"

    fun getAccessToken(): String? = MMKVStore.getString(KEY_ACCESS_TOKEN, "").ifEmpty { null }
}
