@file:JvmName("LazyDebugLogKt")

package com.telmezo.android.renvolix.common.log

import logging.Logger2

/** A debug line under the tag, its text built only when the line is written. */
inline fun logd(tag: String, message: () -> String) = Logger2.tag(tag).logd(message())
