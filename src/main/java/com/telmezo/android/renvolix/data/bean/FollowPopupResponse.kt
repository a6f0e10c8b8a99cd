/*
 * Gson-mapped reply saying whether a popup may be shown and when to ask next.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class FollowPopupResponse(@SerializedName("can_pop") val canPop: Int,          //等于1时，表示可弹窗
                               @SerializedName("next_req_ts") val nextReqTs: Long) //下次可请求时间戳
