/*
 * Builds one shared Gson, OkHttpClient and Retrofit on the first init call and creates Retrofit
 * service proxies from them. init and resetForTest are synchronized, and init writes the volatile
 * initialized flag last, so a thread that reads true also sees the built fields. createService and
 * gson check that flag and throw IllegalStateException until init has run. Interceptors run in
 * insertion order, and the logger, when enabled, comes before the header interceptor.
 */
package com.calsano.outdoorsec.net.http

import android.content.Context
import com.calsano.outdoorsec.net.api.ApiConfig
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/**
 * 网络模块统一入口：
 * 1. 不使用 DI 框架，通过 init() 初始化 OkHttpClient + Retrofit + Gson。
 * 2. init 支持传入 baseUrl，便于在不同环境(测试/正式) 切换。
 * 3. createService 提供 reified 泛型的便捷重载。
 * 4. 线程安全：使用 @Synchronized 保证初始化唯一性。
 */
object NetworkManager {

    /**
     * Volatile so the unsynchronized checks in createService and gson see the latest value.
     */
    @Volatile
    private var initialized = false

    private lateinit var gson: Gson

    private lateinit var okHttpClient: OkHttpClient

    private lateinit var retrofit: Retrofit

    /** 单元测试用：重置初始化状态（调用后需重新 init） */
    @Synchronized
    fun resetForTest() {
        // Only the flag is cleared; the next init rebuilds Gson, the client and Retrofit from
        // scratch.
        initialized = false
    }

    /**
     * 初始化网络栈。
     * @param context Context
     * @param baseUrl 后端根地址，必须以 '/' 结尾
     * @param enableLog 是否开启日志拦截器
     *
     * 要求：必须在 Application.onCreate 中尽早调用，后续 createService 才可用。
     * 重复调用直接 return。
     */
    @Synchronized
    fun init(context: Context, baseUrl: String = ApiConfig.BASE_URL, enableLog: Boolean = true) {
        // A later call returns here, so a different baseUrl or enableLog passed after the first
        // init is ignored.
        if (initialized) return
        // Lenient parsing accepts loosely formed JSON, such as unquoted names, instead of failing.
        gson = GsonBuilder().setLenient().create()

        val interceptors = mutableListOf<Interceptor>()
        if (enableLog) interceptors += HttpLogger()
        interceptors += CommonHeaderInterceptor()

        val builder = OkHttpClient.Builder()
            .connectTimeout(ApiConfig.CONNECT_TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .readTimeout(ApiConfig.READ_TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .writeTimeout(ApiConfig.WRITE_TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .callTimeout(ApiConfig.CALL_TIMEOUT_SECONDS, TimeUnit.SECONDS)
        interceptors.forEach { builder.addInterceptor(it) }
        okHttpClient = builder.build()

        // Retrofit rejects a baseUrl whose path does not end in '/' by throwing
        // IllegalArgumentException.
        retrofit = Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()

        initialized = true
    }

    /**
     * 利用 reified 泛型的便捷创建方式（调用方：NetworkManager.createService<MyApi>()）
     * 注意：必须先调用 init。
     */
    inline fun <reified T> createService(): T = createService(T::class.java)

    fun <T> createService(serviceClass: Class<T>): T {
        check(initialized) { "NetworkManager 必须先在 Application.onCreate 中调用 init() 初始化" }
        return retrofit.create(serviceClass)
    }

    fun gson(): Gson {
        check(initialized) { "NetworkManager 必须先 init() 后才能使用 gson()" }
        return gson
    }
}
