package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

/**
 * 游戏模式相关配置
 */
data class MGConfig(
        @SerializedName("main_page_url")
        val mainPageUrl: String? = "https://api.app.example/web/static/online/cli/match/dist/r_center.html",
        @SerializedName("match_page_url")
        val matchPageUrl: String? = "https://api.app.example/web/static/online/cli/match/dist/n_center.html",
        @SerializedName("game_rank_url")
        val gameRankUrl: String? = "https://api.app.example/web/static/online/cli/match/dist/user_rank.html",
        @SerializedName("matching_interval")
        val matchingInterval: Long = 2000,
        @SerializedName("game_rank")
        val gameRank: List<MGRankConfig>? = null,
        @SerializedName("game_rank_rule")
        val gameRankRule: List<String>? = null,
        @SerializedName("turn_user_choose_duration")
        var turnUserChooseDuration: Int = 10,   // 轮状态，轮到自己选歌，10s
        @SerializedName("turn_user_grab_duration")
        var turnUserGrabDuration: Int = 3,      // 轮状态，轮到自己抢歌，3s
        @SerializedName("user_pre_grab_duration")
        var userPreGrabDuration: Int = 3,       // 他人抢歌，自己没有时 自己抢歌，3s
        @SerializedName("grab_user_grab_duration")
        var grabUserGrabDuration: Int = 10,     // 自己抢走歌后，别人打断时，自己合唱状态中在预抢歌，10s
        @SerializedName("user_max_sing_duration")
        var userMaxSingDuration: Int = 20,      // 最长演唱时长，20s
        @SerializedName("user_min_sing_duration")
        var userMinSingDuration: Int = 5,        // 最短演唱时长，5s
        @SerializedName("upload_file_timeout")
        var uploadFileTimeOut: Int = 5,        // 录音文件上传超时
        @SerializedName("record_file_type")
        var recordFileType: Int = 5,        // 录音文件音源-编码类型
        @SerializedName("record_file_bitrate")
        var recordFileBitrate: Int = 64000,     // 录音文件音源-码率，bps
        @SerializedName("record_file_samplerate")
        var recordFileSampleRate: Int = 44100   // 录音文件音源-采样率，Hz

)
