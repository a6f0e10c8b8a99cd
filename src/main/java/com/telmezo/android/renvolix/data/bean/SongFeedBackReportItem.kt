package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

//"id": 1,
//"type": "report",
//"text": "翻唱/抄袭他人作品"
data class SongFeedBackReportItem(
    @SerializedName("id") var optionId: Long? = 0,
    @SerializedName("type") var type: String = "",
    @SerializedName("text") var text: String? = ""
)
