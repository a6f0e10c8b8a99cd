package com.telmezo.android.renvolix.family.data.bean

import com.google.gson.annotations.SerializedName
import com.telmezo.android.renvolix.data.bean.User

data class FamilyUserItem(
    @SerializedName("family")
    var family: Family?,
    @SerializedName("family_relation")
    var familyRelation: FamilyRelation?,
    @SerializedName("unread_moment_count")
    var unReadMomentCount: Int = 0,
    @SerializedName("room_user_count")
    var room_user_count: Int = 0,
    @SerializedName("room_users")
    var users: List<User>?,
    @SerializedName("room_id")
    var roomId: String?,

    // 房间里正在点歌
    @SerializedName("room_current_song")
    var roomCurrentSong: String?,
    @SerializedName("is_in_room")
    var inRoom: Boolean? = null,

    @SerializedName("content")
    var content: String? = null,
    @SerializedName("open_url")
    var openUrl: String? = null,
    var visitSource: Int = 1
) {

    fun hasUnreadMoment(): Boolean {
        if (unReadMomentCount <= 0) {
            return false
        }

        if (familyRelation?.cellType == 20
                || familyRelation?.cellType == 10
                || familyRelation?.cellType == 1) {
            return true
        }
        return false
    }
}
