/*
 * Maps a conversation-list payload both from JSON via Gson and into the Room table
 * conversation_list, so one object serves as network bean and cached row.
 */
package com.telmezo.android.renvolix.data.bean

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

/**
 * Room generates id, and Gson skips it because it is transient; Room ignores conversations and
 * aiUnreadCount, so they live only on parsed objects and stay at their null defaults when Room
 * builds a bean from a row.
 */
@Entity(tableName = "conversation_list")
data class ConversationListBean(
    @ColumnInfo(name = "id")
    @PrimaryKey(autoGenerate = true)
    @Transient
    var id: Long = 0,

    @SerializedName("cur_uid")
    @ColumnInfo(name = "current_uid")
    var curUid: String? = null,

    @SerializedName("is_first")
    @ColumnInfo(name = "is_first")
    var isFirst: Boolean? = false,

    @SerializedName("unread_count")
    @ColumnInfo(name = "unread_count")
    var unreadCount: Int? = null,

    @SerializedName("conversations")
    @Ignore
    var conversations: List<ConversationItem>? = null,

    @SerializedName("new_friends")
    @ColumnInfo(name = "new_friends")
    var newFriends: ConversationNewFriend? = null,

    @SerializedName("ai_unread_count")
    @Ignore
    var aiUnreadCount: Int? = null


)
