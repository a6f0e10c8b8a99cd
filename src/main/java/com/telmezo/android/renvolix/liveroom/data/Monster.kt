/*
 * Models a room monster whose life drops as gifts arrive, and derives life text, progress, time
 * windows and drawables from it. Times compare against ServerConfig's current time divided by
 * 1000, so startTime and endTime are in seconds.
 */
package com.telmezo.android.renvolix.liveroom.data

import com.google.gson.annotations.SerializedName
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.config.ServerConfig

data class Monster(
        @SerializedName("monster_id")
        val monsterId: Int = 0,
        @SerializedName("level")
        val level: Int = 0,
        @SerializedName("start_time")
        val startTime: Long = 0,
        @SerializedName("end_time")
        val endTime: Long = 0,
        @SerializedName("gift_threshold")
        var giftThreshold: Int = 1,
        @SerializedName("gift_count")
        var giftCount: Int = 0,
        @SerializedName("people_threshold")
        val peopleThreshold: Int = 1,
        @SerializedName("people_count")
        var peopleCount: Int = 0
) {
    /**
     * Remaining life as padded text: threshold 10 and count 3 give " 7 / 10 ".
     */
    val leftLife: String
        get() = " ${giftThreshold - giftCount} / $giftThreshold "

    val isDestoryed: Boolean
        get() {
            return giftCount >= giftThreshold
        }


    /**
     * Percent of life left, by integer division: threshold 10 and count 3 give 70. maxOf stops a
     * zero threshold from dividing by zero.
     */
    fun leftLifeProgress() = (giftThreshold - giftCount) * 100 / maxOf(1, giftThreshold)

    val isDisplayTime: Boolean
        get() {
            val currTime = ServerConfig.getCurrentTime()/1000
            // Opens 67 seconds before startTime and closes 7 seconds after endTime; both bounds
            // are exclusive.
            return (currTime > startTime - 60 - 2 - 5) && (currTime < endTime + 2 + 5)
        }

    val isFightTime: Boolean
        get() {
            val currTime = ServerConfig.getCurrentTime()/1000
            return (currTime > startTime) && (currTime < endTime)
        }

    /**
     * Levels 4 and 5 share one hat drawable, level 6 has its own, and any other level uses the
     * yellow one.
     */
    fun getLevelHatResId(level: Int): Int {
        return when (level) {
            4 -> R.drawable.ic_senior_monster_monster
            5 -> R.drawable.ic_senior_monster_monster
            6 -> R.drawable.ic_ultra_monster_monster


            else -> R.drawable.ic_yellow_monster_monster
        }
    }

    /**
     * Levels 2 to 6 each get their own rewards drawable; any other level, including 1, uses the
     * yellow one.
     */
    fun getLevelResId(level: Int): Int {
        return when(level){
            2-> R.drawable.ic_gray_monster_rewards
            3->R.drawable.ic_blue_monster_rewards
            4->R.drawable.ic_senior_monster_rewards
            5->R.drawable.ic_legendary_monster_rewards
            6->R.drawable.ic_ultra_monster_rewards
            else -> R.drawable.ic_yellow_monster_rewards
        }
    }
}
