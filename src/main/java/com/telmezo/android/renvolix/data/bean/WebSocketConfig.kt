/*
 * Carries socket settings as two nested groups, a backoff group and a retry group, each prefilled
 * with built-in values.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin emits a no-argument constructor and Gson keeps these
 * defaults for keys absent from the JSON.
 */
data class WebSocketConfig(
    @SerializedName("backoff") val backoff: SocketBackOffConfig = SocketBackOffConfig(),
    @SerializedName("retry") val retry: SocketRetryConfig = SocketRetryConfig()
) {
    data class SocketBackOffConfig(
        @SerializedName("initial") val initial: Long = 1000,
        @SerializedName("factor") val factor: Float = 1.2f,
        @SerializedName("max_delay") val maxDelay: Long = 30000L
    )

    data class SocketRetryConfig(
        @SerializedName("initial") val initial: Long = 100,
        @SerializedName("timeout") val timeout: Long = 5000,
        @SerializedName("max_retry") val maxRetry: Int = 3
    )
}
