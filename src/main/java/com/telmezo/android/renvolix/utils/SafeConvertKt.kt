@file:JvmName("SafeConvertKt")

package com.telmezo.android.renvolix.utils

import io.reactivex.Observable

/** The text as an Int, 0 when it is null or not a whole number, rather than throwing. */
fun String?.toIntSafely(): Int = this?.trim()?.toIntOrNull() ?: 0

/** The items of the stream as T (the feedback media picked in the screen), each cast in turn. */
inline fun <reified T : Any> Observable<*>.mapToPath(): Observable<T> = cast(T::class.java)
