package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

// 获取在线观众接口的返回格式
data class OnlineAudienceResponse(@SerializedName("has_more") var hasMore: Boolean = false,
                                  /*当前页的分页信息*/
                                  @SerializedName("pagination") var pagination: Pagination?,
                                  /*除自己外的在线观众*/
                                  @SerializedName("audiences") var audiences: List<OnlineAudience>?,
                                  /*自己的在线观众信息*/
                                  @SerializedName("viewer") var viewer: OnlineAudience?,
                                  @SerializedName("live_start") var liveStart: Long = 0L)
