@file:JvmName("NotificationEnabledKt")

package com.telmezo.android.renvolix.utils

import android.content.Context

/** isNotificationEnabled with the cached state (not forced), as a Context extension. */
fun Context.isNotificationEnabledDefault(): Boolean = isNotificationEnabled(this)

/** isNotificationEnabled with the cached state (not forced). */
@JvmName("isNotificationEnabledDefaultOf")
fun isNotificationEnabledDefault(context: Context): Boolean = isNotificationEnabled(context)
