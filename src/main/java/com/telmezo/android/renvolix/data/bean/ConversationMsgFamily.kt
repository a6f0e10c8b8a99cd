/*
 * Holds a family message payload that Gson fills from JSON.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class ConversationMsgFamily(
        @SerializedName("family_id_str")
        var familyId: String? = null,
        @SerializedName("name")
        var name: String? = null,
        @SerializedName("cover_url")
        var coverUrl: ImageInfo? = null,
        @SerializedName("cell_count")
        var cellCount: String? = null,
        var shareOrInvite: Int = 0
): BaseConversationMsg()
