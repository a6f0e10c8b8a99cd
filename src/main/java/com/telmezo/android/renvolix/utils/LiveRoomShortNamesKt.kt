package com.telmezo.android.renvolix.utils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch as scopeLaunch
import com.telmezo.android.renvolix.data.bean.HttpResponse
import retrofit2.Response

// Other names that the live-room repository and view models give to the launchers of
// CommonCoroutineKt and to the value checks of UiExtensionsKt.

/** Runs block on the shared Default scope; the caller does not wait for it. */
fun launch(block: suspend CoroutineScope.() -> Unit): Job = launchCoroutine(block = block)

/** Runs block on the shared IO scope. */
fun launchCorInIo(block: suspend CoroutineScope.() -> Unit): Job = launchCoroutineByIO(block = block)

fun launchCoroutineOnDefault(block: suspend CoroutineScope.() -> Unit): Job = launchCoroutine(block = block)

fun launchCoroutineOnScope(scope: CoroutineScope, block: suspend CoroutineScope.() -> Unit): Job =
    scope.launchCoroutine(block = block)

/** Launches in this scope on the IO dispatcher. */
fun CoroutineScope.launchOnIo(block: suspend CoroutineScope.() -> Unit): Job = launchCoroutineByIO(block = block)

fun CoroutineScope.launchIoCoroutine(block: suspend CoroutineScope.() -> Unit): Job = launchCoroutineByIO(block = block)

/** Launches in this scope on the main dispatcher. */
fun CoroutineScope.launchCorByMain(block: suspend CoroutineScope.() -> Unit): Job = launchCoroutineByMain(block = block)

/** Launches in this scope, starting block at once in the caller's thread until its first suspension. */
fun CoroutineScope.launchCoroutineByUnconfined(block: suspend CoroutineScope.() -> Unit): Job =
    scopeLaunch(Dispatchers.Unconfined, block = block)

/** The app's string for resId. */
fun appString(resId: Int): String = getAppString(resId)

fun isValueOne(value: Int?): Boolean = value.isValueOne()

fun isValueThree(value: Int?): Boolean = value.isValueThree()

fun isStateTwo(value: Int?): Boolean = value == 2

/** Play way type 3 is the avatar mode. */
fun Int?.isAvatarPlayWayType(): Boolean = this == 3

fun Int?.isFlagOne(): Boolean = this == 1

/** True when time (millis) lies less than a day before now. */
fun isWithinLastDay(time: Long): Boolean = System.currentTimeMillis() - time < 24 * 60 * 60 * 1000L

fun <A, B> A.toPair(second: B): Pair<A, B> = Pair(this, second)

fun <A, B, C> A.toTriple(second: B, third: C): Triple<A, B, C> = Triple(this, second, third)

/** Unwraps the response into success (its data) or fail, as unwrapHttpResponse does. */
suspend fun <T> Response<HttpResponse<T>>.consume(success: ((T) -> Unit)?, fail: ((Throwable) -> Unit)?) =
    unwrapHttpResponse(success, fail)

/** Collects flow in scope (the call form of Flow.collectFlow). */
fun <T> collectFlow(flow: kotlinx.coroutines.flow.Flow<T>, scope: CoroutineScope, callback: suspend (value: T) -> Unit) =
    flow.collectFlow(scope, callback)

/** Role mic state 3: the user is on the singer's mic (1 is a pending request to sing). */
fun isSingerMicState(state: Int?): Boolean = state == 3
