package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

//使用说明
data class FunctionUseInstructionConfig(
    @SerializedName("main_url")
    var mainUrl: String = "",
    @SerializedName("sing_func_url")
    var singFuncUrl: String = "",
    @SerializedName("sing_operate_url")
    var singOperateUrl: String = "",
    @SerializedName("publish_operate_url")
    var publishOperateUrl: String = "" // 发布操作
)
