/*
 * Constants for the HTTP layer: base addresses, timeouts, header names, the User-Agent string and
 * the response codes treated as success. currentBaseUrl picks an address by a debug flag, and
 * isSuccessV2 checks a response code against three accepted values.
 */
package com.calsano.outdoorsec.net.api

object ApiConfig {
    // 调试地址
    const val DEBUG_BASE_URL = "https://app.backend.example/"
    // 正式地址
    const val RELEASE_BASE_URL = "https://app.backend.example/"
    /**
     * This, not currentBaseUrl, is the default baseUrl of NetworkManager.init.
     */
    const val BASE_URL = "https://apps.company.example/api/"

    const val CONNECT_TIMEOUT_SECONDS = 10L
    const val READ_TIMEOUT_SECONDS = 15L
    const val WRITE_TIMEOUT_SECONDS = 15L
    const val CALL_TIMEOUT_SECONDS = 30L

    const val HEADER_AUTHORIZATION = "Authorization"
    const val HEADER_USER_AGENT = "User-Agent"
    const val BEARER_PREFIX = "Bearer "
    const val CODE_SUCCESS = 0
    const val CODE_SUCCESS_V2 = 1
    const val CODE_HTTP_OK = 200

    const val USER_AGENT_DEFAULT = "AndroidEmptyProject/1.0 (com.qingkong.uvguard; Android)"

    /** 根据 debug 标志提供当前应使用的 baseUrl（默认 debug 用 DEBUG_BASE_URL） */
    fun currentBaseUrl(isDebug: Boolean): String {
        return if (isDebug) DEBUG_BASE_URL else RELEASE_BASE_URL
    }

    fun isSuccessV2(code: Int?): Boolean {
        // Null matches no constant, so a missing code counts as failure; 0, 1 and 200 pass, 2
        // fails.
        return code == CODE_SUCCESS || code == CODE_SUCCESS_V2 || code == CODE_HTTP_OK
    }
}
