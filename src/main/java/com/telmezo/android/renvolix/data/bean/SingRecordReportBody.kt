package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class SingRecordReportBody(
    @SerializedName("song_id")
    val songId: Long,
    @SerializedName("duration")
    val duration: Int,// seconds
    @SerializedName("site")
    val site: String? ="",// 上传者
    @SerializedName("score")
    val score: Double, // 得分，单位 「%」，比如 90%  保留四位小数
    @SerializedName("play_type")
    val playType: Int? = 2, // 唱歌类型，1-audio, 2-audio & video
    @SerializedName("with_earphone")
    val withEarphone: Int?,//是否带耳机
    @SerializedName("can_score")
    val canScore: Boolean?,//是否可以评分
    @SerializedName("cumulate_score_rate")
    val cumulateScoreRate: Float, //累积得分率，上报平均分
    @SerializedName("mix_type")
    val mixType: Int? = null,//唱歌类型，0-接唱 1-合唱 2-领唱 3-分唱
    @SerializedName("play_subtype")
    val playSubtype: Int? = 0,// 播放子类型，0-默认 ，1-一唱到底，2-KTV Room
    @SerializedName("vocal_type")
    val vocalType: Int? = 0,//人声类型，0-正常，2-翻唱3.0画中画，3-翻唱3.0模版
    @SerializedName("vocal_semi_mv_id")
    val vocalSemiMVId: Long? = null, //vocal_type传2时，必传，后台模板id
    @SerializedName("mv_type")
    val mvType: Int? = 0,//伴奏视频取值，0-PK歌曲，1-PK剧情
    @SerializedName("mv_id")
    val mvId: Long? = null,// mv id（伴奏视频id），当mv_type为1时必传
    @SerializedName("sing_refer")
    val singRefer: String? = null,
    @SerializedName("room_id")
    val roomId: String? = null,// 唱歌记录所属的房间id，字符串类型
    @SerializedName("record_id")
    val recordId: String? = null,// 唱歌视频id，字符串类型
    @SerializedName("site_349")
    val site349: String? = null,//上传者站点id，直播站点id
    @SerializedName("uuid")
    val refUUID: String? = null,// 直播间的uuid
) {
    /** Where the song was sung, in detail (JSON name a placeholder: README). */
    @SerializedName("sing_site_detail")
    var singSiteDetail: String? = null

    /** The local id of this sing's record (JSON name a placeholder: README). */
    @SerializedName("mv_local_identify")
    var mvLocalIdentify: String? = null

    /** The report under the sing screen's names: id, singSite, withEarPhone, mvLocalPath (the record), singSource, entryId (the room). */
    constructor(
        id: Long, duration: Int, singSite: String?, score: Double, playType: Int?, withEarPhone: Int?,
        canScore: Boolean?, cumulateScoreRate: Float, mixType: Int?, playSubtype: Int?, vocalType: Int?,
        vocalSemiMvId: Long?, mvType: Int?, mvLocalPath: String?, singSiteDetail: String?, singSource: String?,
        entryId: String?, mvLocalIdentify: String?
    ) : this(
        songId = id, duration = duration, site = singSite, score = score, playType = playType,
        withEarphone = withEarPhone, canScore = canScore, cumulateScoreRate = cumulateScoreRate, mixType = mixType,
        playSubtype = playSubtype, vocalType = vocalType, vocalSemiMVId = vocalSemiMvId, mvType = mvType,
        singRefer = singSource, roomId = entryId, recordId = mvLocalPath
    ) {
        this.singSiteDetail = singSiteDetail
        this.mvLocalIdentify = mvLocalIdentify
    }
}
