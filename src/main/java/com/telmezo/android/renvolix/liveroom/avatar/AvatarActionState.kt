package com.telmezo.android.renvolix.liveroom.avatar

/**
 * Each state holds an Int code: 1 when the avatar can be driven, 0 when it cannot.
 */
sealed class AvatarActionState(val value: Int) {
    object Enabled : AvatarActionState(1)//可驱动
    object Disabled: AvatarActionState(0)//不可驱动

    // The names the session uses for the sing-auto switch (SingAutoState).
    companion object {
        val Open: AvatarActionState get() = Enabled
        val Close: AvatarActionState get() = Disabled
    }
}
