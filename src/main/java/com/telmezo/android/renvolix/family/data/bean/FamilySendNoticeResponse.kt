/*
 * Carries the notice-all count and permission flag; fields absent from the JSON keep 0 and false.
 */
package com.telmezo.android.renvolix.family.data.bean

import com.google.gson.annotations.SerializedName

data class FamilySendNoticeResponse(
    @SerializedName("notice_all_count") var noticeAllCount: Int = 0,
    @SerializedName("can_send_notice_all") var canSendNoticeAll: Boolean = false
)
