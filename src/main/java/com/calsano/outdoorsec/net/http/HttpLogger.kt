/*
 * OkHttp interceptor that logs each request line and the response's code and timing.
 */
package com.calsano.outdoorsec.net.http

import android.util.Log
import okhttp3.Interceptor
import okhttp3.Response

class HttpLogger : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        Log.d(TAG, "--> ${request.method} ${request.url}")
        val start = System.nanoTime()
        val response = chain.proceed(request)
        val ms = (System.nanoTime() - start) / 1_000_000
        Log.d(TAG, "<-- ${response.code} ${response.request.url} (${ms}ms)")
        return response
    }

    companion object {
        const val TAG = "HttpLogger"
    }
}
