/*
 * Retry callable: each invoke reruns TVSingActivity's free-space check for the given activity.
 */
package com.telmezo.android.renvolix.section.me.setting.tv

import androidx.appcompat.app.AppCompatActivity

internal class RequestPermissionAgain(private val activity: AppCompatActivity) :
    Function0<Unit> by c@{ TVSingActivity.forwardCheckFreeSpace(activity) }
