package com.telmezo.android.renvolix.liveroom.avatar

/** Whether the avatar's automatic sing actions are on (Open) or off (Close). */
enum class SingAutoState {
    Open,
    Close
}
