package com.telmezo.android.renvolix.common.network.interceptor

/**
 * Marks a Retrofit method (or a whole API interface) whose failed requests RetryInterceptor
 * repeats: up to maxRetries more times (capped at 5), intervalMs apart.
 */
@Target(AnnotationTarget.FUNCTION, AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class Retry(val maxRetries: Int = 1, val intervalMs: Long = 1000L)
