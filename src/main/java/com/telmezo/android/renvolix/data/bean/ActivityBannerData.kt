package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName
import com.telmezo.android.renvolix.section.ktv.home.IRoomFeedData

// feed flow
data class ActivityBannerData(
        @SerializedName("activity_banner")
        val activityBanner: ActivityBannerBean? = null
) : IRoomFeedData
