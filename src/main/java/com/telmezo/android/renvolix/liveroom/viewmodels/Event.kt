package com.telmezo.android.renvolix.liveroom.viewmodels

/**
 * The event keys of the live room's DynamicLiveData (placeholder values: each key holds its own
 * name).
 */
object Event {
    const val LIVE_ROOM_TRAFFIC_REWARD_BOX_OPEN = "LIVE_ROOM_TRAFFIC_REWARD_BOX_OPEN"
    const val LIVE_ROOM_SHOW_SERIES_TAB = "LIVE_ROOM_SHOW_SERIES_TAB"
    const val LIVE_ROOM_MONSTER_DESTROY_LEVEL = "LIVE_ROOM_MONSTER_DESTROY_LEVEL"
    const val LIVE_ROOM_MONSTER_START_STOP_STATUS = "LIVE_ROOM_MONSTER_START_STOP_STATUS"
    const val LIVE_ROOM_REWARD_BOX_ID_ASSIGN = "LIVE_ROOM_REWARD_BOX_ID_ASSIGN"
    const val SHOW_JANK_REDUCER_WINDOW = "SHOW_JANK_REDUCER_WINDOW"
}
