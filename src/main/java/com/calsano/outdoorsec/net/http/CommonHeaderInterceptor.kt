/*
 * OkHttp interceptor that copies each outgoing request and sets a fixed User-Agent on the copy.
 * When the session holds a non-empty access token, it also sets a Bearer Authorization header
 * before passing the request on.
 */
package com.calsano.outdoorsec.net.http

import com.calsano.outdoorsec.net.api.ApiConfig
import com.calsano.outdoorsec.ui.profile.UserSession
import okhttp3.Interceptor
import okhttp3.Response

class CommonHeaderInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request().newBuilder()
            .header(ApiConfig.HEADER_USER_AGENT, ApiConfig.USER_AGENT_DEFAULT)
            .apply {
                // The token is fetched anew on every request, and a null or empty token sends no
                // Authorization header.
                UserSession.getAccessToken()
                    ?.takeIf { it.isNotEmpty() }
                    ?.let { header(ApiConfig.HEADER_AUTHORIZATION, "${ApiConfig.BEARER_PREFIX}$it") }
            }
            .build()
        return chain.proceed(request)
    }
}
