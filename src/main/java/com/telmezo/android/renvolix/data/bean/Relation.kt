/*
 * Gson model of a user's relation code, follower and song counts, and current room id.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

/**
 * 1	我关注了他/她
2	他/她关注了我
3	我和他/她互相关注
4	我和他/她都没有关注
 */
data class Relation(
    @SerializedName("relation") var relation: Int? = 0,
    // relation = 1 或3 已经关注
    @SerializedName("follower_count") var followerCount: Int? = 0,
    @SerializedName("song_count") var songCount: Int? = 0,
    @SerializedName("room_id") var roomId: String? = null // 返回房间号，表示用户正在房间直播中，空表示无景象
) {
    val isFollow: Boolean
        get() {
            // A null or unlisted code, such as the default 0, compares unequal here and gives
            // false.
            return relation == 1 || relation == 3
        }
}
