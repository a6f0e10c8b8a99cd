package com.telmezo.android.renvolix.section.notification

import com.google.gson.annotations.SerializedName
import com.telmezo.android.renvolix.data.bean.ImageInfo

// 任务进度
data class TaskProgressData(
    @SerializedName("task_type")
    var taskType: Int? = null,
    @SerializedName("id")
    var id: String? = null,
    @SerializedName("order")
    var order: Int? = null, // 任务顺序
    @SerializedName("image")
    var image: ImageInfo? = null,
    @SerializedName("title")
    var title: String? = null, // 标题
    @SerializedName("sub_title")
    var subTitle: String? = null, // 副标题
    @SerializedName("text")
    var text: String? = null,        // 任务内容
)
