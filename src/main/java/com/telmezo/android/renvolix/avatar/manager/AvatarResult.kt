/*
 * A closed set of avatar download states: eight singleton objects plus AvatarError, which carries
 * a code and an optional message.
 */
package com.telmezo.android.renvolix.avatar.manager

sealed class AvatarResult {
    /** Resources downloaded: Completed (service initializing) or Paused (resources and service ready). */
    val isSuccess: Boolean
        get() = this == Completed || this == Paused

    object Idle : AvatarResult()

    object Loading : AvatarResult()

    object Completed : AvatarResult()

    object Failed : AvatarResult()

    object Paused : AvatarResult()

    /**
     * Ready is not counted by isSuccess.
     */
    object Ready : AvatarResult()

    object Cancelled : AvatarResult()

    object Empty : AvatarResult()

    /** 下载错误 */
    data class AvatarError(val code: String, val message: String? = null) : AvatarResult()
}
