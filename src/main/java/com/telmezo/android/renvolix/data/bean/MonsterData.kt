/*
 * Holds two URL strings plus icon, promotion and event-page objects, each read by Gson from a
 * snake_case key.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

/**
 * Every field has a default, so a no-argument instance uses the built-in URLs and
 * default-constructed nested objects.
 */
data class MonsterData(
    @SerializedName("monster_lettery")
    val monsterLettery: String = "https://cdn.media-host.example/int/video/1710320906_dbeed55240f60ee1b49cd1924336a35a.mp4",
    @SerializedName("lettery_fall")
    val letteryFall: String = "https://cdn.media-host.example/int/video/1710321418_fe3dd89ec404301a66f900f64c35051b.mp4",
    @SerializedName("monster_icon")
    val monsterIcons: MonsterIcons = MonsterIcons(),
    @SerializedName("promotion")
    val promotion: Promotion = Promotion(),
    @SerializedName("event_page")
    val eventPage: EventPage = EventPage()
)
