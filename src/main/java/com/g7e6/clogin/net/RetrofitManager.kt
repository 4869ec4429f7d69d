/*
 * Caches one Retrofit per API base address, all sharing a single OkHttp client with 15-second
 * connect, read and write timeouts.
 */
package com.g7e6.clogin.net

import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * One Retrofit per API base address, built on first use and reused after that.
 */
object RetrofitManager {
    /**
     * Keyed by obtainApiUrl(), so two domains with the same address share one instance.
     */
    private val mRetrofitMap = HashMap<String, Retrofit>()

    private val mClient: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .writeTimeout(15, TimeUnit.SECONDS)
            .build()
    }

    /**
     * Synchronized so that concurrent first calls for one address build only one Retrofit.
     */
    @Synchronized
    fun getRetrofit(domain: IDomain): Retrofit {
        val baseUrl = domain.obtainApiUrl()
        return mRetrofitMap.getOrPut(baseUrl) {
            Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(mClient)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
        }
    }
}
