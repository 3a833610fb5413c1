/*
 * Builds and caches two Retrofit services in companion-object state. The hub service takes its
 * base URL from the network type, and the alarm service takes one from its caller. Both use the
 * same client setup: 30-second connect, read and write timeouts and an interceptor that can
 * redirect every request. The getters return null until the matching init method has run, so init
 * must come first.
 */
package com.ixtevo.emergencycall.net

import com.ixtevo.emergencycall.EmergencyApplication
import com.ixtevo.emergencycall.utils.Lg
import java.util.concurrent.TimeUnit
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class ApiClient {

    companion object {

        val TAG = ApiClient::class.java.simpleName

        /**
         * Built once. Later initHubApi calls keep this instance even if the network type has since
         * changed.
         */
        private var sHubApi: HubApi? = null
        val hubApi:HubApi? get() = sHubApi

        private var sAlarmApi: AlarmApi? = null
        val alarmApi get() = sAlarmApi

        fun initHubApi() {
            if (sHubApi == null) {
                sHubApi = initApiService(ApiConstant.getHubServers(EmergencyApplication.getNetworkType()), HubApi::class.java)
            }
        }

        fun initAlarmApi(alarmUrl:String) {
            // Unlike the hub service, each call builds and stores a new instance. Anyone still
            // holding the previous one keeps its old base URL.
            sAlarmApi = initApiService(alarmUrl, AlarmApi::class.java)
        }

        // 时间设置
        val TIME_OUT = 30000

        /**
         * The client of every request the app makes. With the JVM system property
         * emergencycall.server set (e.g. http://127.0.0.1:8080), each request goes to that scheme,
         * host and port, its path kept.
         */
        fun newOkHttpClient(): OkHttpClient {
            // Read once per client build. HttpUrl.get throws IllegalArgumentException for a value
            // that is not an http or https URL, so a bad property makes service creation fail.
            val server = System.getProperty("emergencycall.server")?.let { HttpUrl.get(it) }
            // okhttp 设置
            return OkHttpClient().newBuilder()
                .connectTimeout(TIME_OUT.toLong(), TimeUnit.MILLISECONDS)
                .readTimeout(TIME_OUT.toLong(), TimeUnit.MILLISECONDS)
                .writeTimeout(TIME_OUT.toLong(), TimeUnit.MILLISECONDS)
                // 拦截器，直接放行请求, 设置了 emergencycall.server 时发往该服务器
                .addInterceptor { chain ->
                    val request = chain.request()
                    // Only the scheme, host and port are replaced. The path and query from the
                    // service's base URL and endpoint stay as they were.
                    chain.proceed(if (server == null) request else request.newBuilder()
                        .url(request.url().newBuilder().scheme(server.scheme()).host(server.host()).port(server.port()).build()).build())
                }
                .build()
        }

        /**
         * 初始化 api 接口服务
         */
        private fun <T> initApiService(baseUrl: String, clazz: Class<T>): T {

            Lg.i(TAG, "---initApiService===${baseUrl}")
            // Each service gets its own new OkHttpClient, so the hub and alarm services do not
            // share a connection pool.
            var okHttpClient = newOkHttpClient()

            // Retrofit's baseUrl throws IllegalArgumentException when the URL cannot be parsed or
            // does not end in a slash. Both init methods then fail instead of storing a service.
            val retrofit: Retrofit = Retrofit.Builder()
                // 设置请求地址，末尾必须带斜杠
                .baseUrl(baseUrl)
                // 设置转换工厂，我用的 Gson 转换器
                .addConverterFactory(GsonConverterFactory.create())
                // 增加 OkHttpClient
                .client(okHttpClient)
                .build()

            return retrofit.create(clazz)
        }
    }
}
