@file:JvmName("LockScreenHelpersKt")

package com.telmezo.android.renvolix.utils

import android.app.Activity

/** The activity's content draws under a transparent status bar (KaraImmersionManager's immersive form). */
fun makeStatusBarTransparent(activity: Activity) =
    KaraImmersionManager.setImmersiveStatusBar(activity, activity.window)

/** Epoch seconds as formatDate(sec) gives them ("yyyy/MM/dd"). */
fun Long.formatDate(): String = formatDate(this)

/** formatClock(millis) ("HH:mm") with the millis as receiver. */
fun Long.formatClock(): String = formatClock(this)
