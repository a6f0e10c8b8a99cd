/*
 * Models one song, carrying the server catalog fields parsed through their Gson names, the local
 * paths, scoring results and chorus settings of a recording, and the state that the sing and
 * publish flows attach to it. The object crosses Android components as a Parcelable, and the
 * Parcel constructor reads values in exactly the order writeToParcel writes them, so a field added
 * to one must go in at the same position in the other. mergeSong folds a newer copy with the same
 * id into this one, mostly overwriting only where the incoming value differs from its default.
 * toLocalSong first records the resource URLs in use into localExtras and then copies state into a
 * LocalSong. Entitlement answers such as getMixType, the isEarly getter and isSingleBoughtValidity
 * are worked out at each call from AccountManager, NewUserBenefitManager, ServerConfig and
 * ConfigManager rather than stored.
 */
package com.telmezo.android.renvolix.data.bean

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import androidx.room.Ignore
import com.google.gson.annotations.SerializedName
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.account.NewUserBenefitManager
import com.telmezo.android.renvolix.common.config.ConfigManager
import com.telmezo.android.renvolix.common.config.ServerConfig
import com.telmezo.android.renvolix.common.log.DebugLog
import com.telmezo.android.renvolix.section.singnew.bean.MvAnimationTemplate
import com.telmezo.android.renvolix.utils.ActivityUtils
import com.telmezo.android.renvolix.utils.GsonUtils
import com.telmezo.basic.utils.TimeUtils
import com.telmezo.basic.utils.getFormatSize
import timber.log.Timber

/**
 * Only id and name are primary-constructor properties, so the data class's generated copy() and
 * componentN() cover just those two, and a copy() starts every other field from its initializer;
 * clone() keeps them all. Property initializers below run in declaration order before any
 * secondary constructor body, so the values the Parcel constructor reads replace them.
 */
data class Song(
        @SerializedName("song_id") var id: Long = 0,
        @SerializedName("song_name") var name: String = ""
) : BaseSearchSongBean(), Parcelable, Cloneable {

    /**
     * 点歌api返回曲目下载的路径
     */
    @Ignore
    var downloadSrc: String? = null

    /**
     * writeToParcel does not write these fields, from adCellType down to
     * uploadedRecordTrackFileUri, and the Parcel constructor does not read them; downloadSrc above
     * is left out in the same way. A Song passed through a Parcel comes out with them at their
     * initial values, so for example adId becomes null and isAd() turns false on the receiving
     * side.
     */
    @SerializedName("cell_type")
    var adCellType: String? = null
    @SerializedName("ad_id")
    var adId: String? = null
    @SerializedName("vip_enabled")
    var adVipEnable: String? = null
    var callfanUids: List<String>? = null
    var chatRewardUsers: List<User>? = null
    @SerializedName("data")
    var chorusMV: MV? = null
    @SerializedName("is_favorite")
    var isFavorite: Int = 0
    var relatedMV: MV? = null
    var scoreState: ScoreState? = null
    var shouldCost: Boolean? = null
    var shouldCostEarly: Boolean? = null
    @SerializedName("start_duration")
    var startDuration: Int = 0
    var type: String? = null
    @Ignore
    var uploadedRecordTrackFileUri: String? = null

    /**
     * mergeSong treats an artistId of 0 and an empty artist as unknown and keeps the values
     * already held.
     */
    @SerializedName("artist_id")
    var artistId: Long = 0
    @SerializedName("artist_name")
    var artist: String = ""
    @SerializedName("collect_id")
    var collectionId: Long? = null
    @SerializedName("description")
    var description: String? = null
    @SerializedName("album")
    var album: String? = null

    @SerializedName("composer")
    var composer: String? = null
    @SerializedName("lyricist")
    var lyricist: String? = null
    @SerializedName("song_level")
    var songLevel: String? = null

    /*ui相关*/
    @SerializedName(value = "cover_url")
    var cover: ImageInfo? = null

    /*音频相关*/
    /**
     * 文件路径或者url
     */
    @SerializedName(value = "music_path")
    var musicPath: String? = null
    @SerializedName(value = "lyric_path")
    var lyricPath: String? = null
    @SerializedName(value = "guide_path")
    var guidePath: String? = null
    @SerializedName(value = "midi_path")
    var midiPath: String? = null

    /*排序相关*/
    @SerializedName(value = "sort_tag")
    var sortTag: String? = null
    @SerializedName(value = "sort_name")
    var sortName: String? = null
    @SerializedName(value = "song_timestamp")
    var lastSingTime: Long = 0

    /**
     * In mergeSong a score of 0.0 and a canScore of -1 count as unknown and do not overwrite
     * stored values; isSupportLandScape needs canScore to be exactly 1.
     */
    @SerializedName(value = "score")
    var score = 0.0
    @SerializedName(value = "can_score")
    var canScore = -1
    @SerializedName(value = "duration")
    var duration: Int = 0
    @SerializedName(value = "source")
    var source: String? = null
    @SerializedName(value = "highlight_song_name")
    var highlightSongName: String? = null
    @SerializedName(value = "highlight_lyric")
    var highlightLyric: String? = null
    @SerializedName(value = "highlight_description")
    var highlightDesc: String? = null

    @SerializedName(value = "extras")
    var extras: SongExtras? = null

    /**
     * 图片的列表
     */
    @SerializedName(value = "play_photos")
    var playPhotos: List<ImageInfo>? = mutableListOf()

    /**
     * playType and playSubtype together choose the media kind in the predicates near the end:
     * playType 3 is video, playType 1 with subtype 5 or 6 is a MIDI or landscape template, and
     * playType 3 with subtype 5 or 4 is a live fragment or a landscape sing video. The default of
     * 2 matches none of them.
     */
    @SerializedName(value = "play_type")
    var playType: Int = 2

    @SerializedName(value = "play_subtype")
    var playSubtype: Int = 0

    @SerializedName(value = "play_count")
    var playCount: Long? = 0L

    @SerializedName(value = "highlight_artist_name")
    var highlightArtistName: String? = null

    @SerializedName(value = "charge_link")
    var chargeLink: String? = null
    /**
     * A Kotlin property named isEnabled already gets the JVM accessors isEnabled() and
     * setEnabled(int), so the two functions below take other JVM names to avoid a signature clash.
     * Kotlin callers see both the property and the functions. The default of -1 is what a missing
     * JSON key leaves.
     */
    @SerializedName(value = "is_enabled")
    var isEnabled: Int = -1
    /** isEnabled as calls, for the sing screen. */
    @JvmName("isEnabledOf")
    fun isEnabled(): Int = isEnabled
    @JvmName("setEnabledOf")
    fun setEnabled(value: Int) { isEnabled = value }

    @SerializedName(value = "status_desc")
    var statusDesc: String? = ""

    @SerializedName(value = "rec_reason")
    var recReason: String? = ""

    /**
     * 是否是抢先歌
     */
    @SerializedName(value = "is_early")
    var isEarly: Int = 0
        //如果当前用户身份显示缩量，那么始终返回0
        get() = if (NewUserBenefitManager.isSongMemberLimited(this)) {
            // While the new-user benefit manager limits this song, every read reports 0 and the
            // backing field keeps the server value. writeToParcel, mergeSong and toLocalSong all
            // read through this getter, so a copy taken while the song is limited carries 0 as its
            // stored value.
            0
        } else {
            // An unlimited song exposes the stored value, which isEarlySong and isNormalSong
            // compare with 1.
            field
        }
    /** isEarly, for the callers that call it. */
    @JvmName("isEarlyNow") fun isEarly(): Int = isEarly

    /**
     * 是否是高清歌
     */
    @SerializedName(value = "is_hq")
    var isHq: Int = 0
    /** isHq, for the callers that call it. */
    @JvmName("isHqNow") fun isHq(): Int = isHq
    /**
     * 权益期限
     */
    @SerializedName(value = "early_left")
    var earlyLeft: Long = 0

    /**
     * The HQ paths are non-null and default to empty. mergeSong copies only non-empty incoming HQ
     * paths, and recordCurrentRecordResource switches to the HQ set only when hqLyricPath is
     * non-empty.
     */
    @SerializedName(value = "hq_music_path")
    var hqMusicPath: String = ""
    @SerializedName(value = "hq_midi_path")
    var hqMidiPath: String = ""
    @SerializedName(value = "hq_lyric_path")
    var hqLyricPath: String = ""
    @SerializedName(value = "hq_guide_path")
    var hqGuidePath: String = ""

    @SerializedName(value = "guide_voice_path")
    var guideVoicePath: String = ""
    @SerializedName(value = "hq_guide_voice_path")
    var hqGuideVoicePath: String = ""

    /**
     * mergeSong treats -1 as unknown and keeps the current count in that case.
     */
    @SerializedName(value = "current_online")
    var roomCurrentOnline: Int = -1

    @SerializedName(value = "use_early_type")
    var useEarlyType: Int = 0

    var singUid: String? = null

    /**
     * 已录音本地
     */
    var localMusicPath: String? = null
    var localLyricPath: String? = null
    var localGuidePath: String? = null
    var localVoiceGuidePath: String? = null
    var localMidiPath: String? = null
    /*试听歌曲本地*/
    var localSecondMusicPath: String? = null
    var localSecondLyricPath: String? = null
    var localSecondGuidePath: String? = null
    var localSecondMidiPath: String? = null

    var localRecordTrackPath: String? = null
    var localMvPath: String? = null
    var localMvDuration: Long = 0
    var localMetadata: String? = null
    var localRecordId: String? = null

    /**
     * The generated setter is given another JVM name so that setLocalMixType below can keep the
     * plain one. A value of 0 lets the A/B song apply in isAbSong, getAbSongValue and
     * recordCurrentRecordResource, and 1 makes getMusicPathContainAB return hqMusicPath. mergeSong
     * treats 0 as unset.
     */
    @set:JvmName("localMixTypeValue")
    var localMixType: Int = 0
    fun setLocalMixType(value: Int) { localMixType = value }
    /**
     * A percentage. isEnoughToUpload multiplies localMvDuration by localAccRate / 100f, so with
     * 150 a duration of 14000 counts as 21000. mergeSong treats 100 as unset.
     */
    var localAccRate: Int = 100
    var phraseScore: String? = null
    var wishId: String? = null
    var wishList: List<Wish>? = null
    /**
     * -1f marks a rate not yet computed; mergeSong copies an incoming rate only when it differs
     * from -1f.
     */
    var cumulateScoreRate = -1f
    /** The phrases scored in the song (the room's wheel of fortune); not a column, not parcelled. */
    @Ignore
    var moods: Int = 0
    var skillScoreRate: Float = 0f
    /**
     * From skillScoreRate through rhythmScore, mergeSong copies a scoring value only when the
     * incoming one is non-zero, so a fresh copy holding zeros does not wipe a stored result.
     * toLocalSong copies these counts unconditionally, but skillScoreRate is not among the fields
     * it copies.
     */
    var vibrato = 0
    var vibratoTotal = 0
    var mordent = 0
    var mordentTotal = 0
    var glissando = 0
    var glissandoTotal = 0
    var skillMedal = 0
    var vocalVolume = 0
    var musicVolume = 0
    var tone = 0
    var withEarPhone = 1
    /**
     * Holds one of the VISIBLE_TYPE_* constants; the default of 1 equals VISIBLE_TYPE_PUBLIC.
     */
    var visibleType = 1
    var perfect = 0
    var great = 0
    var good = 0
    var cool = 0
    var logByChallenge = 0 // 标记此首歌跟某个挑战事件有关
    var pitchScore: Float = 0f
    var smoothScore: Float = 0f
    var stabilityScore: Float = 0f
    var modulationScore: Float = 0f
    var rhythmScore: Float = 0f
    var matchDropGlissandiCount: Int = 0
    var matchRiseGlissandiCount: Int = 0
    var vibratoDepth: Int = 0
    var vibratoRate: Int = 0
    var lowPitchRange: Int = 0
    var highPitchRange: Int = 0
    var emotionScore: Float = 0f
    var rhythmPrecise: Int = 0
    var accLowPitchRange: Int = 0
    var accHighPitchRange: Int = 0
    var aiCommentJson: String? = null
    var aecAiCommentJson: String? = null
    var volumeDuration: Float = 0f
    var midiDuration: Float = 0f
    /**
     * SCORE_ENGINE_VERSION_AI at the end of the file names the value 1.
     */
    var scoreEngineVersion = 0

    /**
     * -1 means unset, and mergeSong copies any other incoming value. recordCurrentRecordResource
     * reads 1 as a request for the HQ resource set. The setter's JVM name is changed for the same
     * reason as for localMixType.
     */
    @set:JvmName("aimMixTypeValue")
    var aimMixType = -1
    fun setAimMixType(value: Int) { aimMixType = value }
    var effectId: Int = 1
    var voiceTone: Int = 0  //音色
    // 是否是由激励广告解锁的高清歌
    var isHqReward : Boolean = false
    /**
     * getMixType counts any value above 0 as an HQ entitlement; the ACCQUIRE_HQ_FROM_* constants
     * give 1 to 3, and the default of -1 means none.
     */
    var hqRewardFrom = -1
    /**
     * A value of 1 is checked by getMixType, isMemberDaySong, isMemberIconShow and isFreeSong, and
     * 2 by isFree2. mergeSong copies this field even when the incoming value is 0.
     */
    @SerializedName(value = "is_free")
    var isFree: Int = 0
    /** isFree, for the callers that call it. */
    @JvmName("isFreeNow") fun isFree(): Int = isFree
    @SerializedName(value = "is_hq_new")
    var isHqNew: Int = 0
    @SerializedName(value = "is_ugc")
    var isUgc = false
    @SerializedName(value = "ugc_desc")
    var ugcDesc: String? = null
    @SerializedName(value = "uid")
    var uid: String? = null
    /**
     * Holds one of the VOCAL_TYPE_* constants. It drives isChorus, isAiChorus,
     * showAvatarBeforeLyric and the AI chorus getters, and mergeSong skips an incoming
     * VOCAL_TYPE_NONE.
     */
    var vocalType = VOCAL_TYPE_NONE
    var vocalLyricPart: String? = ""
    var vocalLyricMark: String? = ""

    /**
     * 作品制作者的相关信息
     */
    var songOwner: User? = null
    var songPartner: User? = null

    var vocalSourceMvId: Long = 0
    var vocalSemiMvId: Long = 0
    var vocalTypeSource: Int = 0

    @SerializedName(value = "is_vocal")
    var isVocal: Int = 0
    @SerializedName(value = "is_hq_vocal")
    var isHqVocal: Int = 0

    /*额外信息，根据不同的业务场景使用不同的key*/
    var localExtras = HashMap<String, String>()
    @SerializedName(value = "extra")
    var extra: SongExtra? = null

    /*客户端正在使用变量*/
    var rank = 0                    //唱歌结果页面的榜单
    var totalPeople = 0             //唱歌结果页面的榜单
    var aiRemark = ""
    // 此唱点击教唱的状态
    var clickTeachSing = 0

    var startAction = 0
    var skillInfo: String? = null
    var midiUnit: String? = null // 教唱midiUnit数据

    var vocalPath: String? = null
    var originCover: String? = null
    var vocalVoiceGain = 1.0f   // 原唱人声增益
    var preReverb = 50          // 混响
    var preSpace = 50           // 延迟
    var effectKey = 0           // 变声效果
    var alignShift = 0
    var editNumber = 0
    /**
     * -1 stands for no smart-mix choice; this value and smartEffectType are parcelled and copied
     * by toLocalSong.
     */
    var smartNoteIndex = -1     // 智能混音index

    var isBluetooth = false    // 是否使用蓝牙
    var smartEffectType = -1    // 智能推荐效果

    var preVoice = 1.0f

    var h5Extra: String? = null
    var syncFamilyMoment: String? = null
    /**
     * Holds string flags read by the challenge getters, such as "is_challenge" equal to "1". It
     * starts as an empty map, so the put calls in the Parcel constructor have a map to fill.
     */
    var songExtraTransform: HashMap<String, String>? = HashMap()

    /*房间相关*/
    @SerializedName(value = "bg_url")
    var roomBgUrl: String? = null
    /**
     * Maps the JSON key "name", while the song title comes from "song_name". After a parcel round
     * trip the four room strings come back as "" rather than null.
     */
    @SerializedName(value = "name")
    var roomName: String? = null
    @SerializedName(value = "open_url")
    var roomOpenUrl: String? = null
    @SerializedName(value = "text")
    var roomText: String? = null

    /**
     * isLimitVisible compares this value with TimeUtils.ONE_DAY, and mergeSong ignores an incoming
     * 0.
     */
    var localPublicExpire = 0
    var localTagId = 0L

    @SerializedName(value = "lyric_text")
    var lyricText: String? = ""

    /**
     * isFirstSingScore reports true only for 1.
     */
    var localFirstSingScore: Int = 0
    var localSingScoreEnterType: Int = 0   //曲目进入评分页的跳转方式

    var localSingPublishLuckyId: String = ""

    /**
     * 0 counts as a normal video in isNormalVideo, 3 is checked by isPureVideo and unBindSong, and
     * only 4 lets getVideoInscriptionId return a stored id.
     */
    var mvType: Int = 0
    var phraseOffset: Long = 0
    var sourceMvId: Long = 0
    var firstFrameTime: Long = 0
    /**
     * Holds one of the MUSIC_SOURCE_* values at the end of the file; canEnterAIChorus refuses 3,
     * which is MUSIC_SOURCE_NONE.
     */
    var musicSource: Int = 0

    var localRecordPcmPath: String = ""
    var localMusicPcmPath: String = ""

    var degree: Int = 0

    /**
     * -1 marks no cut. isEnoughToUpload turns cutEnd - cutStart into whole units by dividing by
     * 1000 for the songs on the configured list.
     */
    var cutStart: Long = -1
    var cutEnd: Long = -1
    var clipAudioStartTime: Long = 0
    var clipAudioEndTime: Long = 0
    var clipVideoStartTime: Long = 0
    var clipVideoEndTime: Long = 0
    var srcDuration: Long = 0
    var srcSegmentType: Int = 0
    var srcClipStartIndex: Int = 0
    var srcClipEndIndex: Int = 0
    // 从哪里开始的重新唱
    var restartSource: Int = RESTART_SOURCE_NONE
    // 资源裁剪片段的起始和结束位置
    var resourceClipStartPosition: Int = -1
    var resourceClipEndPosition: Int = -1

    var resourceClipStartTime: Long = -1    //资源裁剪片段的起始时间
    var resourceClipEndTime: Long = -1      //资源裁剪片段的结束时间
    var singGuideSourceMVPath: String? = ""
    var singGuideSourceMVId: Long = 0

    /**
     * Holds one of the SEGMENT_TYPE_* constants.
     */
    var segmentType = SEGMENT_TYPE_NORMAL
    var realClipStartPosition: Int = 0
    var realClipEndPosition: Int = 0
    var eqId: String? = null
    var denoise: Int = 0
    /**
     * Parcelled through writeSerializable; createChorusMvIdsJson turns it into JSON text.
     */
    var chorusMvIds: ArrayList<Long>? = null

    // AI合唱
    var aiChorusMusicUrl: List<String>? = null
    var aiChorusMultiLocalMusicUrl: String? = null
    var aiChorusMineSingState: List<Int>? = null
    var aiChorusTailSingState: List<Int>? = null
    var aiChorusUsers: List<User>? = null
    var aiChorusRecDoubleList: List<Long>? = null
    var aiChorusRecMultiList: List<Long>? = null
    /**
     * These two mute lists and localAiChorusMusicPcmPath below are not parcelled, so a parcelled
     * copy starts with empty lists and an empty path.
     */
    var aiChorusMineMuteList: List<Long> = emptyList()
    var aiChorusTailMuteList: List<Long> = emptyList()
    var localAiChorusMusicPcmPath: String = ""
    /**
     * aiChorusRecordConfigInvalid reports the recording window as unset when this value and the
     * four fields after it are all 0.
     */
    var recordSegmentType : Int = 0
    var recordClipStartPosition : Int = 0
    var recordClipEndPosition : Int = 0
    var recordPhraseOffset: Long = 0
    var recordMvDuration: Long = 0

    /**
     * -1 is the default; the value is parcelled and copied by toLocalSong unchanged.
     */
    var joinAiChorus : Int = -1
    var aiChorusVolume : Int = 50

    // 是否为每天的第一次唱歌请求一条推荐语
    var oneDayFirstSing = 0
    // 评分是否随机展示评语
    var showHighScoreRandomText = 0
    // 评分页 评语语句
    var highScoreRandomText : String? = null

    //分享渠道 1: fb   2:twitter   4:line
    var shareChannel : Int = 0
    /**
     * An inverted flag: isScoreVisible returns true only for 0.
     */
    var scoreVisible = 0
    /**
     * Nullable. writeToParcel writes null as 0, so a parcelled copy never holds null, while
     * mergeSong copies any incoming value other than 0, a null included.
     */
    @SerializedName(value = "is_ori")
    var isOriginal: Int? = 0
    /** isOriginal, for the callers that call it. */
    @JvmName("isOriginalNow") fun isOriginal(): Int? = isOriginal
    @SerializedName(value = "feeling")
    var feeling :  SongFeeling? = null

    var cloudPrivateUpload: Int = 0
    var landscape: Int? = 0

    @SerializedName(value = "fans_order_cnt")
    var fansOrderCnt: Int? = null
    /**
     * Rewritten by every call to isEnoughToUpload with the duration limit in effect at that call.
     * The default of 20 matches that method's config fallback.
     */
    var limit: Long = 20
    /**
     * The setter's JVM name is changed so that setSongStatusInLiveForAudience below can keep the
     * plain name; a null status is parcelled as 0, and the anchor status below is handled the same
     * way.
     */
    @SerializedName(value = "fans_order_status")
    @set:JvmName("songStatusInLiveForAudienceValue")
    var songStatusInLiveForAudience: Int? = 0
    fun setSongStatusInLiveForAudience(value: Int?) { songStatusInLiveForAudience = value }
    @SerializedName(value = "reserved_status")
    @set:JvmName("songStatusInLiveForAnchorValue")
    var songStatusInLiveForAnchor: Int? = 0
    fun setSongStatusInLiveForAnchor(value: Int?) { songStatusInLiveForAnchor = value }


    /**
     * getFileSize formats this size or hqfileSize and returns null for values of 0 or less.
     */
    @SerializedName(value = "music_filesize")
    var fileSize: Int = 0
    @SerializedName(value = "hq_music_filesize")
    var hqfileSize: Int = 0

    @SerializedName(value = "sing_bg_resource_id")
    var singBgResourceId: Long = 0
    @SerializedName(value = "sing_avatar_id")
    var singAvatarId: Long = 0

    var isUseFirstRecommend: Boolean = false

    var limitShare: SongLimitShare? = null

    var singReward: SingReward? = null
    @SerializedName(value = "special_sentence")
    var specialSentence: List<SpecialSentenceData>? = null

    var recordAudioDataPath: String? = null // 录音生成的临时文件地址
    @Ignore
    var autoPlayInLiveRoom = false // 是否在房间内自动播放

    /**
     * Both accessors are renamed so that getDownloadHq and setDownloadHq below can keep their
     * plain JVM names; a null value is parcelled as 0.
     */
    @get:JvmName("downloadHqValue")
    @set:JvmName("downloadHqAssign")
    var downloadHq: Int? = 0
    fun getDownloadHq(): Int? = downloadHq
    fun setDownloadHq(value: Int?) { downloadHq = value }

    var strictScore = 0f
    var paragraphVerseScore = 0f
    var paragraphRefrainScore = 0f

    @SerializedName("log_extra")
    var serverLogExtra : String? = null

    /**
     * Parcelled as a count followed by key and value pairs. mergeSong replaces this map with the
     * incoming map object when that one is non-empty.
     */
    var eventLogExtra = HashMap<String, String>()

    @SerializedName("priv_exp_desc")
    var privExpDesc: String? = null
    /**
     * isSingleBoughtValidity compares server time with this value, treating null as 0.
     * writeToParcel writes null as 0, so a parcelled copy holds 0 instead of null.
     */
    @SerializedName("priv_exp")
    var privExpTime: Long? = null // 单独购买的高清音质的权限时间戳

    /**
     * isMemberLimitSong checks for 1, and mergeSong copies this value unconditionally.
     */
    @SerializedName(value = "is_member_limit")
    var isMemberLimit: Int = 0

    @SerializedName(value = "ab_values")
    var abValues: AbValues? = null

    @SerializedName(value = "pitch_data")
    var pitchData : SongPitchData? = null   // 音高数据

    @Ignore
    var animationTemplate: MvAnimationTemplate? = null   // 视频导出动画

    /** getAbSong(), for the callers that read it as a property. */
    val abSong: SimpleSong?
        @JvmName("abSongValue") get() = getAbSong()

    /**
     * Chooses the A/B variant from the canary config value: "js" picks abValues.jsSong and "or"
     * picks abValues.orSong. Any other value, a missing config or null abValues yields null, which
     * also makes isAbSong false.
     */
    fun getAbSong(): SimpleSong? {
        val cfg = ConfigManager.xConfig.canaryV2?.songAbValue
        return when (cfg) {
            "js" -> abValues?.jsSong
            "or" -> abValues?.orSong
            else -> null
        }
    }

    /** id as a call, for the publish screen. */
    @JvmName("idOf")
    fun getId(): Long = id

    /** getMixType(), for the callers that read it as a property. */
    val mixType: Int
        @JvmName("mixTypeValue") get() = getMixType()

    /**
     * Returns 1 only for an HQ song the user may play in HQ: a member, a single purchase still
     * valid, a free song, or an HQ reward source above 0. For example, isHq 1 with no membership
     * and hqRewardFrom 2 gives 1, while isHq 0 gives 0 even for a member.
     */
    fun getMixType(): Int {
        if (isHqSong()) {
            if (AccountManager.isMember() ||
                    isSingleBoughtValidity() ||
                    isFree == 1 ||
                    hqRewardFrom > 0) {
                return 1
            }
        }
        return 0
    }

    /** getAbSongValue(), for the callers that read it as a property. */
    val abSongValue: String
        @JvmName("abSongValueProperty") get() = getAbSongValue()

    /**
     * Reports the canary A/B value only while localMixType is 0, and "" when the config is missing
     * or any other mix type is set.
     */
    fun getAbSongValue(): String {
        return if (localMixType == 0) {
            ConfigManager.xConfig.canaryV2?.songAbValue ?: ""
        } else  {
            ""
        }
    }

    /**
     * Named CREATOR so that this companion is the Parcelable.Creator that Android looks up when
     * unparcelling; it also holds the constants used by the fields above.
     */
    companion object CREATOR : Parcelable.Creator<Song> {

        /**高清获得方式 */
        const val ACCQUIRE_HQ_FROM_AD = 1

        /**
         * Values that may appear in hqRewardFrom; getMixType only checks whether the value is
         * above 0, so all three grant HQ.
         */
        const val ACCQUIRE_HQ_FROM_BUY = 2  // 单独购买
        const val ACCQUIRE_HQ_FROM_UPGRADE = 3

        /**
         * VOCAL_TYPE_NONE (-1) is the field's default and counts as unset in mergeSong. isChorus
         * covers 1 to 3, and isAiChorus covers 4 and 5.
         */
        const val VOCAL_TYPE_NONE = -1
        const val VOCAL_TYPE_ALONG = 0 // 自唱
        const val VOCAL_TYPE_HALF_CHORUS = 1 // 半和声
        const val VOCAL_TYPE_TOTAL_CHORUS = 2 // 全和声
        const val VOCAL_TYPE_SECOND_PUBLISH = 3
        const val VOCAL_TYPE_AI_DOUBLE_CHORUS = 4 //AI和声(双人)
        const val VOCAL_TYPE_AI_MULTI_CHORUS = 5 //AI和声(多人)


        //进入评分页渠道  默认渠道 & 公开渠道
        const val SING_SCORE_ENTER_TYPE_DEFAULT = 0
        /**
         * Values for localSingScoreEnterType; defaultEnterScore checks for 0.
         */
        const val SING_SCORE_ENTER_TYPE_PUBLISH = 1
        // DEBUG专用  渠道
        const val SING_SCORE_ENTER_TYPE_DEBUG_DYNAMIC = 2 //动态评分曲目进入
        const val SING_SCORE_ENTER_TYPE_DEBUG_DYNAMIC_PUBLISH = 3 //动态评分曲目发布进入


        /**
         * Values for segmentType, which also starts at SEGMENT_TYPE_NORMAL.
         */
        const val SEGMENT_TYPE_NORMAL = 0       //渐入渐出，正常
        const val SEGMENT_TYPE_SING_FRONT = 1   //前置跟唱
        const val SEGMENT_TYPE_SING_LATAR = 2   //后置跟唱

        /**
         * Values for restartSource, which starts at RESTART_SOURCE_NONE.
         */
        const val RESTART_SOURCE_NONE = -1      // 无来源
        const val RESTART_SOURCE_PREVIEW = 0    // 混音预览

        /**
         * Values for visibleType, which starts at VISIBLE_TYPE_PUBLIC.
         */
        const val VISIBLE_TYPE_PRIVATE = 0 // 仅自己可见
        const val VISIBLE_TYPE_PUBLIC = 1 // 公开可见
        const val VISIBLE_TYPE_FANS = 2 // 粉丝可见
        const val VISIBLE_TYPE_FOLLOW = 3 // 关注可见
        const val VISIBLE_TYPE_SELECTED_FRIENDS = 4 // 系统标注某些人可见
        const val VISIBLE_TYPE_LIMIT_SHARE = 5 // 限时分享可见

        /**
         * Delegates to the Parcel constructor, which reads the fields in writeToParcel's order.
         */
        override fun createFromParcel(source: Parcel) = Song(source)

        override fun newArray(size: Int): Array<Song?> = arrayOfNulls(size)

    }

    /**
     * Takes id and name through the primary constructor and then reads every remaining field in
     * the same sequence and with the same widths that writeToParcel uses. Reordering, adding or
     * dropping a read without the matching write shifts every later value.
     */
    constructor(parcel: Parcel) : this(
            parcel.readLong(),
            parcel.readString() ?: "") {
        artistId = parcel.readLong()
        artist = parcel.readString() ?: ""
        (parcel.readValue(Long::class.java.classLoader) as? Long)?.let {
            // readValue returns null when writeValue wrote a null collectionId, and in that case
            // the field keeps its initial null.
            collectionId = it
        }
        description = parcel.readString()
        album = parcel.readString()
        composer = parcel.readString()
        lyricist = parcel.readString()
        songLevel = parcel.readString()
        cover = parcel.readParcelable(ImageInfo::class.java.classLoader)
        musicPath = parcel.readString()
        lyricPath = parcel.readString()
        guidePath = parcel.readString()
        midiPath = parcel.readString()
        sortTag = parcel.readString()
        sortName = parcel.readString()
        lastSingTime = parcel.readLong()
        score = parcel.readDouble()
        canScore = parcel.readInt()
        duration = parcel.readInt()
        source = parcel.readString()
        highlightSongName = parcel.readString()
        highlightLyric = parcel.readString()
        highlightDesc = parcel.readString()
        extras = parcel.readParcelable(SongExtras::class.java.classLoader)
        playPhotos = parcel.createTypedArrayList(ImageInfo.CREATOR)
        playType = parcel.readInt()
        playSubtype = parcel.readInt()
        highlightArtistName = parcel.readString()
        chargeLink = parcel.readString()
        isEnabled = parcel.readInt()
        statusDesc = parcel.readString()
        recReason = parcel.readString()
        // The value read here is what the isEarly getter returned at write time, so it may already
        // be 0 for a limited song; this assignment goes to the backing field.
        isEarly = parcel.readInt()
        isHq = parcel.readInt()
        earlyLeft = parcel.readLong()
        hqMusicPath = parcel.readString() ?: ""
        hqGuidePath = parcel.readString() ?: ""

        guideVoicePath = parcel.readString() ?: ""
        hqGuideVoicePath = parcel.readString() ?: ""

        hqMidiPath = parcel.readString() ?: ""
        hqLyricPath = parcel.readString() ?: ""

        useEarlyType = parcel.readInt()


        singUid = parcel.readString()

        localMusicPath = parcel.readString()
        localLyricPath = parcel.readString()
        localGuidePath = parcel.readString()
        localVoiceGuidePath = parcel.readString()
        localMidiPath = parcel.readString()
        localSecondMusicPath = parcel.readString()
        localSecondLyricPath = parcel.readString()
        localSecondGuidePath = parcel.readString()
        localSecondMidiPath = parcel.readString()
        localRecordTrackPath = parcel.readString()
        localMvPath = parcel.readString()
        localMvDuration = parcel.readLong()
        localMetadata = parcel.readString()
        localRecordId = parcel.readString()
        localMixType = parcel.readInt()
        localAccRate = parcel.readInt()

        phraseScore = parcel.readString()
        wishId = parcel.readString()
        wishList = parcel.createTypedArrayList(Wish.CREATOR)
        cumulateScoreRate = parcel.readFloat()
        skillScoreRate = parcel.readFloat()
        vibrato = parcel.readInt()
        vibratoTotal = parcel.readInt()
        mordent = parcel.readInt()
        mordentTotal = parcel.readInt()
        glissando = parcel.readInt()
        glissandoTotal = parcel.readInt()
        skillMedal = parcel.readInt()
        vocalVolume = parcel.readInt()
        musicVolume = parcel.readInt()
        tone = parcel.readInt()
        withEarPhone = parcel.readInt()
        visibleType = parcel.readInt()
        perfect = parcel.readInt()
        great = parcel.readInt()
        good = parcel.readInt()
        cool = parcel.readInt()
        logByChallenge = parcel.readInt()
        pitchScore = parcel.readFloat()
        smoothScore = parcel.readFloat()
        stabilityScore = parcel.readFloat()
        modulationScore = parcel.readFloat()
        rhythmScore = parcel.readFloat()
        matchDropGlissandiCount = parcel.readInt()
        matchRiseGlissandiCount = parcel.readInt()
        vibratoDepth = parcel.readInt()
        vibratoRate = parcel.readInt()
        lowPitchRange = parcel.readInt()
        highPitchRange = parcel.readInt()
        emotionScore = parcel.readFloat()
        rhythmPrecise = parcel.readInt()
        accLowPitchRange = parcel.readInt()
        accHighPitchRange = parcel.readInt()
        aiCommentJson = parcel.readString()
        aecAiCommentJson = parcel.readString()

        volumeDuration = parcel.readFloat()
        midiDuration = parcel.readFloat()
        scoreEngineVersion = parcel.readInt()

        aimMixType = parcel.readInt()
        effectId = parcel.readInt()
        voiceTone = parcel.readInt()
        isHqReward = parcel.readByte().toInt() != 0

        isFree = parcel.readInt()
        isHqNew = parcel.readInt()
        isUgc = parcel.readByte().toInt() != 0
        ugcDesc = parcel.readString()
        uid = parcel.readString()
        vocalType = parcel.readInt()
        vocalLyricPart = parcel.readString()
        vocalLyricMark = parcel.readString()
        songOwner = parcel.readParcelable(User::class.java.classLoader)
        songPartner = parcel.readParcelable(User::class.java.classLoader)
        vocalSourceMvId = parcel.readLong()
        vocalSemiMvId = parcel.readLong()
        vocalTypeSource = parcel.readInt()
        isVocal = parcel.readInt()
        isHqVocal = parcel.readInt()

        // Reads a count and then that many key and value pairs, rebuilding localExtras; a null key
        // or value read back becomes "".
        val size = parcel.readInt()
        for (i in 0 until size) {
            val key = parcel.readString() ?: ""
            val value = parcel.readString() ?: ""
            localExtras[key] = value
        }

        extra = parcel.readParcelable(SongExtra::class.java.classLoader)
        rank = parcel.readInt()
        totalPeople = parcel.readInt()
        aiRemark = parcel.readString() ?: ""
        clickTeachSing = parcel.readInt()
        startAction = parcel.readInt()
        skillInfo = parcel.readString()
        midiUnit = parcel.readString()
        vocalPath = parcel.readString()
        originCover = parcel.readString()
        vocalVoiceGain = parcel.readFloat()
        preReverb = parcel.readInt()
        preSpace = parcel.readInt()
        effectKey = parcel.readInt()
        alignShift = parcel.readInt()
        editNumber = parcel.readInt()
        smartNoteIndex = parcel.readInt()
        isBluetooth = parcel.readByte() == 1.toByte()
        smartEffectType = parcel.readInt()
        preVoice = parcel.readFloat()
        h5Extra = parcel.readString()
        syncFamilyMoment = parcel.readString()
        //songExtraTransform

        val tempSize = parcel.readInt()
        // The entries go into the empty map that the songExtraTransform initializer created; a
        // count of 0 leaves that map empty.
        for (i in 0 until tempSize) {
            val key = parcel.readString() ?: ""
            val value = parcel.readString() ?: ""
            songExtraTransform?.put(key, value)
        }

        localPublicExpire = parcel.readInt()
        localTagId = parcel.readLong()

        roomBgUrl = parcel.readString() ?: ""
        roomName = parcel.readString() ?: ""
        roomOpenUrl = parcel.readString() ?: ""
        roomText = parcel.readString() ?: ""
        roomCurrentOnline = parcel.readInt()

        // searchCellType is declared further down, but its initializer has already run, so this
        // read replaces the default of 1.
        searchCellType = parcel.readInt()
        lyricText = parcel.readString()
        localFirstSingScore = parcel.readInt()

        //曲目发布进入渠道
        localSingScoreEnterType = parcel.readInt()
        localSingPublishLuckyId = parcel.readString() ?: ""

        mvType = parcel.readInt()
        phraseOffset = parcel.readLong()
        sourceMvId = parcel.readLong()
        firstFrameTime = parcel.readLong()
        musicSource = parcel.readInt()

        // 解析音频 PCM
        localRecordPcmPath = parcel.readString() ?: ""
        localMusicPcmPath = parcel.readString() ?: ""

        degree = parcel.readInt()
        cutStart = parcel.readLong()
        cutEnd = parcel.readLong()
        clipAudioStartTime = parcel.readLong()
        clipAudioEndTime = parcel.readLong()
        clipVideoStartTime = parcel.readLong()
        clipVideoEndTime = parcel.readLong()
        srcDuration = parcel.readLong()
        srcSegmentType = parcel.readInt()
        srcClipStartIndex = parcel.readInt()
        srcClipEndIndex = parcel.readInt()
        segmentType = parcel.readInt()
        restartSource = parcel.readInt()
        resourceClipStartPosition = parcel.readInt()
        resourceClipEndPosition = parcel.readInt()
        resourceClipStartTime = parcel.readLong()
        resourceClipEndTime = parcel.readLong()

        realClipStartPosition = parcel.readInt()
        realClipEndPosition = parcel.readInt()
        eqId = parcel.readString()

        singGuideSourceMVPath = parcel.readString()
        singGuideSourceMVId = parcel.readLong()

        denoise = parcel.readInt()

        chorusMvIds = parcel.readSerializable() as? ArrayList<Long>

        // AI合唱新增字段
        aiChorusMusicUrl = parcel.createStringArrayList()
        aiChorusMultiLocalMusicUrl = parcel.readString()
        aiChorusMineSingState = parcel.createIntArray()?.toList()
        aiChorusTailSingState = parcel.createIntArray()?.toList()
        aiChorusUsers = parcel.createTypedArrayList(User.CREATOR)
        aiChorusRecDoubleList = parcel.createLongArray()?.toList()
        aiChorusRecMultiList = parcel.createLongArray()?.toList()
        recordSegmentType = parcel.readInt()
        recordClipStartPosition = parcel.readInt()
        recordClipEndPosition = parcel.readInt()

        recordPhraseOffset = parcel.readLong()
        recordMvDuration = parcel.readLong()

        joinAiChorus = parcel.readInt()
        aiChorusVolume = parcel.readInt()

        //是否为每天的第一次唱歌请求一条推荐语
        oneDayFirstSing = parcel.readInt()
        // 评分是否随机展示评语
        showHighScoreRandomText = parcel.readInt()
        highScoreRandomText = parcel.readString()
        //分享渠道
        shareChannel = parcel.readInt()
        scoreVisible = parcel.readInt()
        // isOriginal and the nullable counters below come back as plain ints, so a null written as
        // 0 reads back as 0.
        isOriginal = parcel.readInt()

        feeling = parcel.readParcelable(SongFeeling::class.java.classLoader)

        cloudPrivateUpload = parcel.readInt()

        fansOrderCnt = parcel.readInt()
        songStatusInLiveForAudience = parcel.readInt()
        songStatusInLiveForAnchor = parcel.readInt()

        fileSize = parcel.readInt()
        hqfileSize = parcel.readInt()

        singBgResourceId = parcel.readLong()
        singAvatarId = parcel.readLong()
        landscape = parcel.readInt()

        limitShare = parcel.readParcelable(SongLimitShare::class.java.classLoader)
        singReward = parcel.readParcelable(SingReward::class.java.classLoader)
        specialSentence = parcel.createTypedArrayList(SpecialSentenceData.CREATOR)
        recordAudioDataPath = parcel.readString()
        isUseFirstRecommend = parcel.readByte() != 0.toByte()
        autoPlayInLiveRoom = parcel.readByte() != 0.toByte()
        downloadHq = parcel.readInt()

        strictScore = parcel.readFloat()
        paragraphVerseScore = parcel.readFloat()
        paragraphRefrainScore = parcel.readFloat()

        serverLogExtra = parcel.readString()
        // 日志记录
        val publishTempSize = parcel.readInt()
        // Rebuilds eventLogExtra from the count and the key and value pairs written after
        // serverLogExtra.
        for (i in 0 until publishTempSize) {
            val key = parcel.readString() ?: ""
            val value = parcel.readString() ?: ""
            eventLogExtra[key] = value
        }

        privExpDesc = parcel.readString()
        privExpTime = parcel.readLong()
        hqRewardFrom = parcel.readInt()
        isMemberLimit = parcel.readInt()
        abValues = parcel.readParcelable(AbValues::class.java.classLoader)
        // The final read, which matches the final writeParcelable of pitchData in writeToParcel.
        pitchData = parcel.readParcelable(SongPitchData::class.java.classLoader)

    }

    /**
     * Equality uses only id and name, so two copies of a song with different scores, paths or
     * flags compare equal in sets, maps and list diffs.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Song) return false
        return this.id == other.id && name == other.name
    }

    /**
     * Combines the same two fields as equals, so equal songs share a hash code.
     */
    override fun hashCode(): Int {
        return (id.hashCode() * 31) + name.hashCode()
    }

    /**
     * Writes every parcelled field in the order the Parcel constructor reads them, passing flags
     * on to the nested Parcelables.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeLong(id)
            writeString(name)
            writeLong(artistId)
            writeString(artist)
            // writeValue keeps a null collectionId distinct from a number, which a plain writeLong
            // could not do.
            writeValue(collectionId)
            writeString(description)
            writeString(album)
            writeString(composer)
            writeString(lyricist)
            writeString(songLevel)
            writeParcelable(cover, flags)
            writeString(musicPath)
            writeString(lyricPath)
            writeString(guidePath)
            writeString(midiPath)
            writeString(sortTag)
            writeString(sortName)
            writeLong(lastSingTime)
            writeDouble(score)
            writeInt(canScore)
            writeInt(duration)
            writeString(source)
            writeString(highlightSongName)
            writeString(highlightLyric)
            writeString(highlightDesc)
            writeParcelable(extras, flags)
            writeTypedList(playPhotos)
            writeInt(playType)
            writeInt(playSubtype)
            writeString(highlightArtistName)
            writeString(chargeLink)
            writeInt(isEnabled)
            writeString(statusDesc)
            writeString(recReason)
            writeInt(isEarly)
            writeInt(isHq)
            writeLong(earlyLeft)
            writeString(hqMusicPath)
            writeString(hqGuidePath)

            writeString(guideVoicePath)
            writeString(hqGuideVoicePath)

            writeString(hqMidiPath)
            writeString(hqLyricPath)

            writeInt(useEarlyType)


            writeString(singUid)

            writeString(localMusicPath)
            writeString(localLyricPath)
            writeString(localGuidePath)
            writeString(localVoiceGuidePath)
            writeString(localMidiPath)
            writeString(localSecondMusicPath)
            writeString(localSecondLyricPath)
            writeString(localSecondGuidePath)
            writeString(localSecondMidiPath)
            writeString(localRecordTrackPath)
            writeString(localMvPath)
            writeLong(localMvDuration)
            writeString(localMetadata)
            writeString(localRecordId)
            writeInt(localMixType)
            writeInt(localAccRate)

            writeString(phraseScore)
            writeString(wishId)
            writeTypedList(wishList)
            writeFloat(cumulateScoreRate)
            writeFloat(skillScoreRate)
            writeInt(vibrato)
            writeInt(vibratoTotal)
            writeInt(mordent)
            writeInt(mordentTotal)
            writeInt(glissando)
            writeInt(glissandoTotal)
            writeInt(skillMedal)
            writeInt(vocalVolume)
            writeInt(musicVolume)
            writeInt(tone)
            writeInt(withEarPhone)
            writeInt(visibleType)
            writeInt(perfect)
            writeInt(great)
            writeInt(good)
            writeInt(cool)
            writeInt(logByChallenge)
            writeFloat(pitchScore)
            writeFloat(smoothScore)
            writeFloat(stabilityScore)
            writeFloat(modulationScore)
            writeFloat(rhythmScore)
            writeInt(matchDropGlissandiCount)
            writeInt(matchRiseGlissandiCount)
            writeInt(vibratoDepth)
            writeInt(vibratoRate)
            writeInt(lowPitchRange)
            writeInt(highPitchRange)
            writeFloat(emotionScore)
            writeInt(rhythmPrecise)
            writeInt(accLowPitchRange)
            writeInt(accHighPitchRange)
            writeString(aiCommentJson)
            writeString(aecAiCommentJson)

            writeFloat(volumeDuration)
            writeFloat(midiDuration)
            writeInt(scoreEngineVersion)

            writeInt(aimMixType)
            writeInt(effectId)
            writeInt(voiceTone)
            writeInt(if (isHqReward) 1 else 0)

            writeInt(isFree)
            writeInt(isHqNew)
            writeByte(if (isUgc) 1 else 0)
            writeString(ugcDesc)
            writeString(uid)
            writeInt(vocalType)
            writeString(vocalLyricPart)
            writeString(vocalLyricMark)
            writeParcelable(songOwner, flags)
            writeParcelable(songPartner, flags)
            writeLong(vocalSourceMvId)
            writeLong(vocalSemiMvId)
            writeInt(vocalTypeSource)
            writeInt(isVocal)
            writeInt(isHqVocal)

            // Writes the localExtras entry count before the pairs because the reader loops on that
            // count.
            writeInt(localExtras.size)
            localExtras.keys.forEach {
                writeString(it)
                writeString(localExtras[it])
            }

            writeParcelable(extra, flags)
            writeInt(rank)
            writeInt(totalPeople)
            writeString(aiRemark)
            writeInt(clickTeachSing)
            writeInt(startAction)
            writeString(skillInfo)
            writeString(midiUnit)
            writeString(vocalPath)
            writeString(originCover)
            writeFloat(vocalVoiceGain)
            writeInt(preReverb)
            writeInt(preSpace)
            writeInt(effectKey)
            writeInt(alignShift)
            writeInt(editNumber)
            writeInt(smartNoteIndex)
            writeByte(if (isBluetooth) 1 else 0)

            writeInt(smartEffectType)
            writeFloat(preVoice)
            writeString(h5Extra)
            writeString(syncFamilyMoment)

            // 读取时总会读取数量，为空时写入0
            songExtraTransform?.let {
                writeInt(it.size)
                it.keys.forEach { key ->
                    writeString(key)
                    writeString(it[key])
                }

            } ?: writeInt(0)

            writeInt(localPublicExpire)
            writeLong(localTagId)

            writeString(roomBgUrl)
            writeString(roomName)
            writeString(roomOpenUrl)
            writeString(roomText)
            writeInt(roomCurrentOnline)
            writeInt(searchCellType)
            writeString(lyricText)
            writeInt(localFirstSingScore)
            writeInt(localSingScoreEnterType)
            writeString(localSingPublishLuckyId)
            writeInt(mvType)
            writeLong(phraseOffset)
            writeLong(sourceMvId)
            writeLong(firstFrameTime)
            writeInt(musicSource)
            writeString(localRecordPcmPath)
            writeString(localMusicPcmPath)
            writeInt(degree)
            writeLong(cutStart)
            writeLong(cutEnd)
            writeLong(clipAudioStartTime)
            writeLong(clipAudioEndTime)
            writeLong(clipVideoStartTime)
            writeLong(clipVideoEndTime)
            writeLong(srcDuration)
            writeInt(srcSegmentType)
            writeInt(srcClipStartIndex)
            writeInt(srcClipEndIndex)
            writeInt(segmentType)
            writeInt(restartSource)
            writeInt(resourceClipStartPosition)
            writeInt(resourceClipEndPosition)
            writeLong(resourceClipStartTime)
            writeLong(resourceClipEndTime)
            writeInt(realClipStartPosition)
            writeInt(realClipEndPosition)
            writeString(eqId)

            writeString(singGuideSourceMVPath)
            writeLong(singGuideSourceMVId)

            writeInt(denoise)

            writeSerializable(chorusMvIds)

            // AI合唱相关
            writeStringList(aiChorusMusicUrl)
            writeString(aiChorusMultiLocalMusicUrl)
            writeIntArray(aiChorusMineSingState?.toIntArray())
            writeIntArray(aiChorusTailSingState?.toIntArray())
            writeTypedList(aiChorusUsers)
            writeLongArray(aiChorusRecDoubleList?.toLongArray())
            writeLongArray(aiChorusRecMultiList?.toLongArray())
            writeInt(recordSegmentType)
            writeInt(recordClipStartPosition)
            writeInt(recordClipEndPosition)

            writeLong(recordPhraseOffset)
            writeLong(recordMvDuration)

            writeInt(joinAiChorus)
            writeInt(aiChorusVolume)
            //是否每天第一次唱歌请求一条推荐语
            writeInt(oneDayFirstSing)
            writeInt(showHighScoreRandomText)
            writeString(highScoreRandomText)
            //分享渠道
            writeInt(shareChannel)
            writeInt(scoreVisible)
            // Nullable ints from here on are written as 0 when null, so the reader always finds an
            // int.
            writeInt(isOriginal ?: 0)
            writeParcelable(feeling, flags)

            writeInt(cloudPrivateUpload)

            writeInt(fansOrderCnt ?: 0)
            //房间相关
            writeInt(songStatusInLiveForAudience ?: 0)
            writeInt(songStatusInLiveForAnchor ?: 0)

            writeInt(fileSize)
            writeInt(hqfileSize)

            writeLong(singBgResourceId)
            writeLong(singAvatarId)
            writeInt(landscape ?: 0)

            writeParcelable(limitShare, flags)
            writeParcelable(singReward, flags)
            writeTypedList(specialSentence)

            writeString(recordAudioDataPath)
            writeByte(if (isUseFirstRecommend) 1 else 0)
            writeByte(if (autoPlayInLiveRoom) 1 else 0)
            writeInt(downloadHq ?: 0)

            writeFloat(strictScore)
            writeFloat(paragraphVerseScore)
            writeFloat(paragraphRefrainScore)

            writeString(serverLogExtra)

            // 日志记录
            writeInt(eventLogExtra.size)
            eventLogExtra.keys.forEach {
                writeString(it)
                writeString(eventLogExtra[it])
            }

            writeString(privExpDesc)
            writeLong(privExpTime ?: 0L)
            writeInt(hqRewardFrom)
            writeInt(isMemberLimit)
            writeParcelable(abValues, flags)
            writeParcelable(pitchData, flags)
            ActivityUtils.writeExtra(this@Song, this)
        }
    }

    /**
     * 0 means the parcel carries no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Prints only the identity fields that equals uses.
     */
    override fun toString(): String {
        return "Song(id=$id, name=$name)"
    }

    /**
     * Object.clone makes a shallow copy: the lists, maps and nested objects such as localExtras,
     * cover and songOwner stay shared with the original.
     */
    public override fun clone(): Song {
        return super.clone() as Song
    }

    /**
     * Returns the first AI chorus URL only for a two-person AI chorus, and null for any other
     * vocal type or an empty list.
     */
    fun getAiChorusDoubleMusicUrl(): String? {
        val list = if (vocalType == VOCAL_TYPE_AI_DOUBLE_CHORUS) aiChorusMusicUrl else null
        return if (list.isNullOrEmpty()) null else list[0]
    }

    /**
     * Returns the whole URL list only for a multi-person AI chorus.
     */
    fun getAiChorusMultiMusicUrl(): List<String>? {
        return if (vocalType == VOCAL_TYPE_AI_MULTI_CHORUS) aiChorusMusicUrl else null
    }

    /**
     * Returns the first AI chorus user only for a two-person AI chorus, and null otherwise.
     */
    fun getAiChorusDoubleUser(): User? {
        val list = if (vocalType == VOCAL_TYPE_AI_DOUBLE_CHORUS) aiChorusUsers else null
        return if (list.isNullOrEmpty()) null else list[0]
    }

    fun getAiChorusMultiUser(): List<User>? {
        return if (vocalType == VOCAL_TYPE_AI_MULTI_CHORUS) aiChorusUsers else null
    }


    /**
     * 获取Mv的实体，只读取localExtras中记录的内容
     */
    /** getVideoInfo()/setVideoInfo(), for the callers that use it as a property. */
    var videoInfo: VideoInfo?
        @JvmName("videoInfoValue") get() = getVideoInfo()
        /**
         * Assigning null leaves the stored video info untouched, so this setter cannot clear it.
         */
        @JvmName("videoInfoAssign") set(value) {
            value?.let { setVideoInfo(it) }
        }

    /**
     * Rebuilds the MV info from the JSON kept in localExtras under VIDEO_INFO; nothing else is
     * consulted.
     */
    fun getVideoInfo(): VideoInfo? {
        return VideoInfo.json2Info(localExtras[LocalExtraKeys.VIDEO_INFO.toString()])
    }

    /**
     * Stores the JSON form only when VideoInfo.info2Json gives a value, so a failed conversion
     * keeps the previous entry.
     */
    fun setVideoInfo(videoInfo: VideoInfo) {
        VideoInfo.info2Json(videoInfo)?.let {
            localExtras[LocalExtraKeys.VIDEO_INFO.toString()] = it
        }
    }

    /** getVideoInscriptionId / getVideoLiveClipId as the properties the upload code reads. */
    val videoInscriptionId: String
        @JvmName("videoInscriptionIdValue") get() = getVideoInscriptionId()
    val videoLiveClipId: String?
        @JvmName("videoLiveClipIdValue") get() = getVideoLiveClipId()

    /**
     * An inscription id is reported only when mvType is 4; for every other type, and when the key
     * is absent, the result is "".
     */
    fun getVideoInscriptionId() : String {
        return if (mvType == 4) {
            localExtras[LocalExtraKeys.VIDEO_INSCRIPTION_ID.toString()] ?: ""
        } else {
            ""
        }
    }

    /**
     * Returns the stored clip id when the key is present, and "" when it is absent.
     */
    fun getVideoLiveClipId() : String? {
        return if (localExtras.containsKey(LocalExtraKeys.CLIP_ID.toString())) {
            localExtras[LocalExtraKeys.CLIP_ID.toString()]
        } else {
            ""
        }
    }

    /** isLimitVisible(), for the callers that read it as a property. */
    val isLimitVisible
        @JvmName("isLimitVisibleValue") get() = isLimitVisible()

    /**
     * True only when localPublicExpire equals TimeUtils.ONE_DAY.
     */
    fun isLimitVisible() = localPublicExpire.toLong() == TimeUtils.ONE_DAY
    /** isEnoughToUpload(), for the callers that read it as a property. */
    val isEnoughToUpload: Boolean
        @JvmName("isEnoughToUploadValue") get() = isEnoughToUpload()

    /**
     * Decides whether the recorded MV is long enough to upload. It also stores the limit in effect
     * in the limit field as a side effect.
     */
    fun isEnoughToUpload(): Boolean {
        // The cut length is divided by 1000 before the comparison, so for a song on the configured
        // list a cut of 10999 gives 10 and falls through to the check below, while 11000 gives 11
        // and returns true at once.
        if (isSenyouSong() && ((cutEnd - cutStart) / 1000).toInt() > 10) return true

        val easy = AccountManager.getProfileExtra()?.mvDurationLimit
        val configLimit =
          ConfigManager.xConfig.singFuncConfig?.mvDurationLimit ?: 20L
        // A signed-out user gets the config limit, 20 when unset. A signed-in user gets the
        // profile's mvDurationLimit when it is above 0, and the config limit otherwise.
        limit = if (!AccountManager.isLoggedIn()) {
            configLimit
        } else {
            if (easy != null && easy > 0) easy else configLimit
        }
        val target = limit * 1000

        // Passes when the raw duration or the duration scaled by localAccRate reaches the target.
        // With a limit of 20 the target is 20000, and a duration of 15000 passes at a rate of 140
        // (21000) but fails at 100.
        return if (localMvDuration >= target || ((localMvDuration * (localAccRate / 100f)).toLong()) >= target) {
            true

        } else {
            false

        }
    }

    /**
     * Picks the HQ size or the normal size and formats it; a size of 0 or less returns null.
     */
    fun getFileSize(isHq: Boolean): String? {
        val curSize = if (isHq) hqfileSize else fileSize
        return if (curSize > 0) getFormatSize(curSize.toLong()) else {
            null
        }
    }
    /**
     * True for half chorus, total chorus, second publish and two-person AI chorus; a solo song and
     * a multi-person AI chorus return false.
     */
    fun showAvatarBeforeLyric(): Boolean {
        return vocalType == VOCAL_TYPE_HALF_CHORUS ||
                vocalType == VOCAL_TYPE_TOTAL_CHORUS ||
                vocalType == VOCAL_TYPE_SECOND_PUBLISH ||
                vocalType == VOCAL_TYPE_AI_DOUBLE_CHORUS
    }

    /**
     * Takes rank and total from the new state, using 0 when either is missing. An aiRemark already
     * held here wins and is pushed into the new state; a blank one is replaced by the state's
     * remark.
     */
    fun mergeScoreState(newScoreState: ScoreState) {
        rank = newScoreState.rank ?: 0
        totalPeople = newScoreState.total ?: 0
        this.scoreState = newScoreState
        if (aiRemark.isBlank()) {
            aiRemark = newScoreState.aiRemark ?: ""
        } else {
            newScoreState.aiRemark = aiRemark
        }
    }

    /**
     * Folds a newer copy of the same song into this instance. Most fields are overwritten only
     * when the incoming value is non-null or differs from its default, a few flags are copied
     * outright, and the three string maps are replaced by the incoming map objects.
     */
    fun mergeSong(song: Song?) {

        // The same instance needs no merge; a null song or one with another id is logged and
        // ignored, so a mismatched merge leaves this song unchanged.
        if (this === song) return
        if (song == null || this.id != song.id) {
            DebugLog.logVerbose("different song, cannot merge $song")
            return
        }
        if (song.name.isNotEmpty()) name = song.name
        if (song.artistId != 0L) artistId = song.artistId
        if (song.artist.isNotEmpty()) artist = song.artist
        song.collectionId?.let { collectionId = it }
        song.description?.let { description = it }
        song.album?.let { album = it }
        song.composer?.let { composer = it }
        song.lyricist?.let { lyricist = it }
        song.songLevel?.let { songLevel = it }
        song.cover?.let { cover = it }
        // For a chorus song an existing path is kept and only a missing one is filled. isChorus is
        // read from this song's vocalType before the merge updates vocalType further down.
        song.musicPath?.let {
            if (!isChorus() || musicPath == null) {
                musicPath = it
            }
        }
        song.lyricPath?.let {
            if (!isChorus() || lyricPath == null) {
                lyricPath = it
            }
        }
        song.guidePath?.let {
            if (!isChorus() || guidePath == null) {
                guidePath = it
            }
        }
        song.midiPath?.let {
            if (!isChorus() || midiPath == null) {
                midiPath = it
            }
        }

        song.sortTag?.let { sortTag = it }
        song.sortName?.let { sortName = it }

        if (song.lastSingTime != 0L) lastSingTime = song.lastSingTime
        if (song.score != 0.0) score = song.score
        if (song.canScore != -1) canScore = song.canScore
        if (song.duration != 0) duration = song.duration
        song.source?.let { source = it }
        song.highlightSongName?.let { highlightSongName = it }
        song.highlightLyric?.let { highlightLyric = it }
        song.highlightDesc?.let { highlightDesc = it }

        song.localMetadata?.let { localMetadata = it }

        song.localRecordId?.let { localRecordId = it }
        if (song.localMixType != 0) localMixType = song.localMixType
        if (song.localAccRate != 100) localAccRate = song.localAccRate

        song.singUid?.let { singUid = it }
        song.phraseScore?.let { phraseScore = it }
        song.chargeLink?.let { chargeLink = it }

        song.wishId?.let { wishId = it }
        song.wishList?.let { wishList = it }

        
        if (song.aimMixType != -1) aimMixType = song.aimMixType

        if (song.cumulateScoreRate != -1f) cumulateScoreRate = song.cumulateScoreRate

        if (song.skillScoreRate != 0f) skillScoreRate = song.skillScoreRate

        if (song.vibrato != 0) vibrato = song.vibrato

        if (song.vibratoTotal != 0) vibratoTotal = song.vibratoTotal

        if (song.mordent != 0) mordent = song.mordent

        if (song.mordentTotal != 0) mordentTotal = song.mordentTotal

        if (song.glissando != 0) glissando = song.glissando

        if (song.glissandoTotal != 0) glissandoTotal = song.glissandoTotal

        if (song.skillMedal != 0) skillMedal = song.skillMedal

        if (song.pitchScore != 0f) pitchScore = song.pitchScore
        if (song.smoothScore != 0f) smoothScore = song.smoothScore
        if (song.stabilityScore != 0f) stabilityScore = song.stabilityScore
        if (song.modulationScore != 0f) modulationScore = song.modulationScore
        if (song.rhythmScore != 0f) rhythmScore = song.rhythmScore

        // These flags are copied even when the incoming value is 0. isEarly is read through the
        // incoming song's getter, so a limited song passes 0.
        isEarly = song.isEarly
        isHq = song.isHq

        isFree = song.isFree
        isHqNew = song.isHqNew

        isUgc = song.isUgc
        song.ugcDesc?.let {
            ugcDesc = it
        }
        song.uid?.let {
            uid = it
        }


        if (song.earlyLeft != 0L) earlyLeft = song.earlyLeft
        // HQ paths follow the chorus rule of the plain paths, using empty instead of null as the
        // missing marker.
        if (song.hqMusicPath.isNotEmpty()) {
            if (!isChorus() || hqMusicPath.isEmpty()) {
                hqMusicPath = song.hqMusicPath
            }
        }

        if (song.hqMidiPath.isNotEmpty()) {
            if (!isChorus() || hqMidiPath.isEmpty()) {
                hqMidiPath = song.hqMidiPath
            }
        }

        if (song.hqLyricPath.isNotEmpty()) {
            if (!isChorus() || hqLyricPath.isEmpty()) {
                hqLyricPath = song.hqLyricPath
            }
        }

        if (song.hqGuidePath.isNotEmpty()) {
            if (!isChorus() || hqGuidePath.isEmpty()) {
                hqGuidePath = song.hqGuidePath
            }
        }

        // The two guide voice paths ignore the chorus rule: any non-empty incoming value replaces
        // the current one.
        if (song.guideVoicePath.isNotEmpty()) {
            guideVoicePath = song.guideVoicePath
        }

        if (song.hqGuideVoicePath.isNotEmpty()) {
            hqGuideVoicePath = song.hqGuideVoicePath
        }


        song.let {
            // vocalType is updated only from a set value, and the chorus checks above have already
            // run against the old value.
            if (it.vocalType != VOCAL_TYPE_NONE) vocalType = it.vocalType
            if (!it.vocalLyricPart.isNullOrEmpty()) vocalLyricPart = it.vocalLyricPart
            if (!it.vocalLyricMark.isNullOrEmpty()) vocalLyricMark = it.vocalLyricMark
            it.songOwner?.let { owner -> songOwner = owner }
            it.songPartner?.let { partner -> songPartner = partner }
            if (it.vocalTypeSource != 0) vocalTypeSource = it.vocalTypeSource
            if (it.vocalSourceMvId != 0L) {
                vocalSourceMvId = it.vocalSourceMvId
            }
            if (it.vocalSemiMvId != 0L) {
                vocalSemiMvId = it.vocalSemiMvId
            }

            if (it.isVocal != 0) {
                isVocal = it.isVocal
            }

            if (it.isHqVocal != 0) {
                isHqVocal = it.isHqVocal
            }
        }

        // The incoming map object itself is stored, not a copy, so later changes through either
        // song show in both.
        if (song.localExtras.isNotEmpty()) {
            localExtras = song.localExtras
        }

        song.clickTeachSing.let {
            if (it != 0) {
                clickTeachSing = it
            }
        }
        song.startAction.let {
            if (it != 0) {
                startAction = it
            }
        }
        song.skillInfo?.let {
            skillInfo = it
        }
        song.midiUnit?.let {
            midiUnit = it
        }
        song.vocalPath?.let {
            vocalPath = it
        }

        // An incoming map that is null or empty keeps the current transform flags.
        song.songExtraTransform?.let {
            if (it.isNotEmpty()) {
                songExtraTransform = it
            }
        }

        if (song.localPublicExpire != 0) {
            localPublicExpire = song.localPublicExpire
        }

        if (song.localTagId != 0L) {
            localTagId = song.localTagId
        }

        song.roomBgUrl?.let { roomBgUrl = it }
        song.roomName?.let { roomName = it }
        song.roomText?.let { roomText = it }
        song.roomOpenUrl?.let { roomOpenUrl = it }

        if (song.roomCurrentOnline != -1) {
            roomCurrentOnline = song.roomCurrentOnline
        }


        // 1 is this field's initializer, so mergeSong treats it as unset.
        if (song.searchCellType != 1) {
            searchCellType = song.searchCellType
        }

        if (song.localFirstSingScore != 0) {
            localFirstSingScore = song.localFirstSingScore
        }
        if (song.localSingScoreEnterType != 0) {
            localSingScoreEnterType = song.localSingScoreEnterType
        }
        if (song.localSingPublishLuckyId.isNotEmpty()) {
            localSingPublishLuckyId = song.localSingPublishLuckyId
        }
        if (song.mvType != 0) {
            mvType = song.mvType
        }
        if (song.phraseOffset != 0L) {
            phraseOffset = song.phraseOffset
        }
        if (song.sourceMvId != 0L) {
            sourceMvId = song.sourceMvId
        }
        if (song.firstFrameTime != 0L) {
            firstFrameTime = song.firstFrameTime
        }

        if (song.localRecordPcmPath.isNotEmpty()) {
            localRecordPcmPath = song.localRecordPcmPath
        }
        if (song.localMusicPcmPath.isNotEmpty()) {
            localMusicPcmPath = song.localMusicPcmPath
        }

        if (song.eventLogExtra.isNotEmpty()) {
            eventLogExtra = song.eventLogExtra
        }

        if (song.denoise != 0) {
            denoise = song.denoise
        }

        // Any incoming value other than 0 is copied, a null included.
        if (song.isOriginal != 0) {
            isOriginal = song.isOriginal
        }

        song.limitShare?.let { limitShare = it }
        // Copied unconditionally, so a null abValues or pitchData in the incoming song clears the
        // one held here.
        isMemberLimit = song.isMemberLimit

        abValues = song.abValues
        pitchData = song.pitchData
    }

    /**
     * True for ads, member-day songs and early songs, the cases whose display depends on
     * membership state.
     */
    fun needObserveMemberState(): Boolean {
        return if (isAd()) {
            true
        } else if (isMemberDaySong()) {
            true
        } else {
            isEarlySong()
        }
    }

    /**
     * Declared here but initialized with the other properties before any constructor body runs;
     * mergeSong and the parcel code both use it.
     */
    @SerializedName(value = "search_cell_type")
    var searchCellType: Int = 1
    /** isEarlySong(), for the callers that read it as a property. */
    val isEarlySong: Boolean
        @JvmName("isEarlySongValue") get() = isEarlySong()

    /**
     * 是否抢先歌
     */
    fun isEarlySong(): Boolean {
        // Early status counts only when the song is not HQ, so a song flagged both ways is treated
        // as HQ.
        return isEarly == 1 && !isHqSong()
    }

    /** isNormalSong(), for the callers that read it as a property. */
    val isNormalSong: Boolean
        @JvmName("isNormalSongValue") get() = isNormalSong()

    fun isNormalSong(): Boolean {
        // True only when the song is neither HQ nor flagged early; the early flag is read through
        // the getter, so a limited song counts as normal.
        return !isHqSong() && !(isEarly == 1)
    }

    /** isAiChorus(), for the callers that read it as a property. */
    val isAiChorus: Boolean
        @JvmName("isAiChorusValue") get() = isAiChorus()

    /**
     * Covers the two-person and multi-person AI chorus types only.
     */
    fun isAiChorus(): Boolean {
        return vocalType == VOCAL_TYPE_AI_DOUBLE_CHORUS ||
                vocalType == VOCAL_TYPE_AI_MULTI_CHORUS
    }

    /** isDoubleAiChorus(), for the callers that read it as a property. */
    val isDoubleAiChorus: Boolean
        @JvmName("isDoubleAiChorusValue") get() = isDoubleAiChorus()

    fun isDoubleAiChorus(): Boolean {
        return vocalType == VOCAL_TYPE_AI_DOUBLE_CHORUS
    }

    /** isMultiAiChorus(), for the callers that read it as a property. */
    val isMultiAiChorus: Boolean
        @JvmName("isMultiAiChorusValue") get() = isMultiAiChorus()

    fun isMultiAiChorus(): Boolean {
        return vocalType == VOCAL_TYPE_AI_MULTI_CHORUS
    }

    /** isDenoise(), for the callers that read it as a property. */
    val isDenoise: Boolean
        @JvmName("isDenoiseValue") get() = isDenoise()

    fun isDenoise(): Boolean {
        return denoise == 1
    }

    /** isHqSong(), for the callers that read it as a property. */
    val isHqSong: Boolean
        @JvmName("isHqSongValue") get() = isHqSong()

    /**
     * 是否高清歌
     */
    fun isHqSong(): Boolean {
        // HQ is exactly isHq == 1; other non-zero values count as not HQ.
        return isHq == 1
    }

    /**
     *  是否代表歌曲属于会员日的
     */
    fun isMemberDaySong(): Boolean {
        // A song counts as member-day when it is free or flagged as new HQ.
        return isFree == 1 || isHqNew == 1
    }

    /** isMemberIconShow(), for the callers that read it as a property. */
    val isMemberIconShow: Boolean
        @JvmName("isMemberIconShowValue") get() = isMemberIconShow()

    /**
     * && binds tighter than ||, so a member sees the icon only for isHqNew 1 and a non-member only
     * for isFree 1; a member with only isFree 1 gets false.
     */
    fun isMemberIconShow(): Boolean {
        return AccountManager.isMember() && isHqNew == 1 ||
                !AccountManager.isMember() && isFree == 1
    }

    /** isAd(), for the callers that read it as a property. */
    val isAd: Boolean
        @JvmName("isAdValue") get() = isAd()

    /**
     * Null, empty or whitespace-only ad ids all mean the song is not an ad.
     */
    fun isAd(): Boolean {
        return !adId.isNullOrBlank()
    }

    fun isFreeSong() : Boolean {
        return isFree == 1
    }

    /** Free in the second tier (is_free 2), as the purchase dialogs check. */
    fun isFree2(): Boolean = isFree == 2

    /** isMemberLimitSong(), for the callers that read it as a property. */
    val isMemberLimitSong: Boolean
        @JvmName("isMemberLimitSongValue") get() = isMemberLimitSong()

    fun isMemberLimitSong() : Boolean {
        return isMemberLimit == 1
    }

    /** isFirstSingScore(), for the callers that read it as a property. */
    val isFirstSingScore: Boolean
        @JvmName("isFirstSingScoreValue") get() = isFirstSingScore()

    fun isFirstSingScore(): Boolean {
        return localFirstSingScore == 1
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so both the music path and the lyric path must
     * be non-empty for the song to be singable.
     */
    fun ableToSing(): Boolean {
        return !TextUtils.isEmpty(musicPath) && !TextUtils.isEmpty(lyricPath)
    }

    /** isChallenge(), for the callers that read it as a property. */
    val isChallenge
        @JvmName("isChallengeValue") get() = isChallenge()

    /**
     * The challenge getters below read songExtraTransform keys and yield null, or "" for
     * general_params, when the map or the key is missing.
     */
    fun isChallenge() = songExtraTransform?.get("is_challenge") == "1"

    val challengeUiMode: String?
        get() = songExtraTransform?.get("challenge_mode_key")

    val challengeLevel: String?
        get() = songExtraTransform?.get("challenge_level")

    val challengeExtraLog: String?
        get() = songExtraTransform?.get("track_params")

    val challengeExtraParams: String
        get() = songExtraTransform?.get("general_params") ?: ""

    val challengeIsDesignated: Boolean
        get() = songExtraTransform?.get("is_designated") == "1"

    /**
     * Formats the rate as a percentage with three decimals in the default locale: 0.12345 becomes
     * "12.345%".
     */
    val skillScoreDesc: String
        get() = String.format("%.3f", skillScoreRate * 100) + "%"

    /** isChorus(), for the callers that read it as a property. */
    val isChorus: Boolean
        @JvmName("isChorusValue") get() = isChorus()

    // 是否是对唱歌曲
    fun isChorus(): Boolean {
        // Human duet types only; the AI chorus types are not counted here.
        return vocalType == VOCAL_TYPE_HALF_CHORUS || vocalType == VOCAL_TYPE_TOTAL_CHORUS || vocalType == VOCAL_TYPE_SECOND_PUBLISH
    }

    /**
     * A localMixType of 1 returns hqMusicPath even when it is empty. Otherwise an active A/B song
     * wins, falling back to musicPath, for example jsSong.musicPath under config "js". Without an
     * A/B song the result is musicPath, or "" when that is null.
     */
    fun getMusicPathContainAB(): String {
        return if (localMixType == 1) {
            hqMusicPath
        } else {
            if (isAbSong()) {
                getAbSong()?.musicPath ?: musicPath ?: ""
            } else {
                musicPath ?: ""
            }
        }
    }

    /**
     * Returns the sentence indexes in list order, and an empty list when there are no special
     * sentences.
     */
    fun parseSpecialSentence(): List<Int> {
        val list = mutableListOf<Int>()
            if (!specialSentence.isNullOrEmpty()) {
                (0 until specialSentence!!.size).mapTo(list) { specialSentence!![it].sentenceIdx }
            }
        return list
    }

    /**
     * True when the enter type is SING_SCORE_ENTER_TYPE_DEFAULT.
     */
    fun defaultEnterScore() = localSingScoreEnterType == SING_SCORE_ENTER_TYPE_DEFAULT

    /** isAbSong(), for the callers that read it as a property. */
    val isAbSong: Boolean
        @JvmName("isAbSongValue") get() = isAbSong()

    /**
     * The A/B variant applies only while localMixType is 0 and getAbSong finds one.
     */
    fun isAbSong(): Boolean {
        return localMixType == 0 && getAbSong() != null
    }

    /** isLandscape(), for the callers that read it as a property. */
    val isLandscape: Boolean
        @JvmName("isLandscapeValue") get() = isLandscape()

    /**
     * A null landscape counts as portrait.
     */
    fun isLandscape(): Boolean {
        return landscape?.let {
            it == 1
        } ?: false
    }

    /** isScoreVisible(), for the callers that read it as a property. */
    val isScoreVisible: Boolean
        @JvmName("isScoreVisibleValue") get() = isScoreVisible()

    fun isScoreVisible(): Boolean {
        return scoreVisible == 0
    }

    val shareChannelToStr: String
        @JvmName("shareChannelToStrValue") get() = getShareChannelToStr()

    /**
     * Maps the channel codes 1, 2 and 4 to names; any other code, combinations included, gives "".
     */
    fun getShareChannelToStr(): String {
        return when(shareChannel) {
            1 ->  "facebook"
            2 -> "twitter"
            4 -> "line"
            else -> ""
        }
    }

    /** isValid(), for the callers that read it as a property. */
    val isValid
        @JvmName("isValidValue") get() = isValid()

    /**
     * Only negative ids are invalid, because an id of 0 passes through isNothing.
     */
    fun isValid() = id > 0 || isNothing()
    /** isNothing(), for the callers that read it as a property. */
    val isNothing
        @JvmName("isNothingValue") get() = isNothing()

    fun isNothing() = id == 0L
    /** isVideo(), for the callers that read it as a property. */
    val isVideo
        @JvmName("isVideoValue") get() = isVideo()

    /**
     * These predicates read playType, playSubtype and mvType without changing them; isPureVideo
     * reads mvType while the others read playType.
     */
    fun isVideo() = playType == 3
    /** isMidiTemplate(), for the callers that read it as a property. */
    val isMidiTemplate
        @JvmName("isMidiTemplateValue") get() = isMidiTemplate()

    fun isMidiTemplate() = playType == 1 && playSubtype == 5
    /** isLandscapeTemplate(), for the callers that read it as a property. */
    val isLandscapeTemplate
        @JvmName("isLandscapeTemplateValue") get() = isLandscapeTemplate()

    fun isLandscapeTemplate() = playType == 1 && playSubtype == 6
    fun isNormalVideo() = mvType == 0
    /** isPureVideo(), for the callers that read it as a property. */
    val isPureVideo
        @JvmName("isPureVideoValue") get() = isPureVideo()

    fun isPureVideo() = mvType == 3 && playSubtype != 5
    /** isVideoLiveFragment(), for the callers that read it as a property. */
    val isVideoLiveFragment
        @JvmName("isVideoLiveFragmentValue") get() = isVideoLiveFragment()

    fun isVideoLiveFragment() = playType == 3 && playSubtype == 5
    /** isLandScapeSingVideo(), for the callers that read it as a property. */
    val isLandScapeSingVideo
        @JvmName("isLandScapeSingVideoValue") get() = isLandScapeSingVideo()

    fun isLandScapeSingVideo() = playType == 3 && playSubtype == 4
    /** isMv(), for the callers that read it as a property. */
    val isMv: Boolean
        @JvmName("isMvValue") get() = isMv()

    /**
     * True whenever relatedMV is set; that field is not parcelled, so a parcelled copy reports
     * false.
     */
    fun isMv() = relatedMV != null
    /**
     * Only a solo vocal song that is not a video and has a music source other than
     * MUSIC_SOURCE_NONE may enter AI chorus.
     */
    fun canEnterAIChorus(): Boolean {
        return vocalType == VOCAL_TYPE_ALONG && playType != 3 && musicSource != 3
    }
    /** isSingleBoughtValidity(), for the callers that read it as a property. */
    val isSingleBoughtValidity: Boolean
        @JvmName("isSingleBoughtValidityValue") get() = isSingleBoughtValidity()

    // 是否是单独购买权限的高清音质
    fun isSingleBoughtValidity() : Boolean {
        // With privExpTime null the bound is 0, so the purchase counts as valid only while server
        // time is below the stored expiry.
        return ServerConfig.getCurrentTime() < (privExpTime ?: 0L)
    }

    /** isSupportLandScape(), for the callers that read it as a property. */
    val isSupportLandScape: Boolean
        @JvmName("isSupportLandScapeValue") get() = isSupportLandScape()

    /**
     * Needs a scorable song, a non-blank MIDI path and the horizontal-sing switch turned on in
     * config; a missing config gives false.
     */
    fun isSupportLandScape(): Boolean {
        return canScore == 1 &&
                !midiPath.isNullOrBlank() &&
                ConfigManager.xConfig.singFuncConfig?.enableHorizontalSing == true
    }

    /**
     * False when no video info is stored or immersionEnd is missing or 0 or less.
     */
    fun hasSelectHighLight(): Boolean {
        val mr = getVideoInfo() ?: return false
        return (mr.immersionEnd ?: 0) > 0
    }

    /**
     * Checks mvType 3 alone, unlike isPureVideo, which also requires playSubtype to differ from 5.
     */
    fun unBindSong() : Boolean {
        return mvType == 3
    }

    /**
     * Returns "" for a null or empty id list and the Gson JSON array otherwise.
     */
    fun createChorusMvIdsJson() : String{
        return if (chorusMvIds != null && chorusMvIds!!.isNotEmpty()) {
            GsonUtils.instance.gson.toJson(chorusMvIds)
        } else {
            ""
        }
    }

    /**
     * All five recording values at 0 mean the AI chorus recording window was never set.
     */
    fun aiChorusRecordConfigInvalid(): Boolean {
        return (recordSegmentType == 0
                && recordClipStartPosition == 0
                && recordClipEndPosition == 0
                && recordPhraseOffset == 0L
                && recordMvDuration == 0L)

    }

    /** isSenyouSong(), for the callers that read it as a property. */
    val isSenyouSong: Boolean
        @JvmName("isSenyouSongValue") get() = isSenyouSong()

    /**
     * Scans the configured list for this song's id; a missing or empty list gives false.
     */
    fun isSenyouSong() : Boolean {
        val list = ConfigManager.xConfig.senyongSongs
        if (!list.isNullOrEmpty()) {
            for (item in list) {
                if (item.songId == id) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * False when playPhotos is null or holds no GIF.
     */
    fun hasGif() : Boolean {
       return  playPhotos?.any { it.isGif() } ?: false
    }

    // 记录本次录制使用的资源地址，歌词和伴奏地址只在未记录时写入
    private fun recordCurrentRecordResource() {
        // The HQ set is used only when HQ was asked for and an HQ lyric exists, and all four URLs
        // then switch together.
        val useHq = aimMixType == 1 && hqLyricPath.isNotEmpty()
        var lyricUrl = if (useHq) hqLyricPath else lyricPath
        var musicUrl = if (useHq) hqMusicPath else musicPath
        var midiUrl = if (useHq) hqMidiPath else midiPath
        var guideUrl = if (useHq) hqGuidePath else guidePath
        val abSong = getAbSong()
        // An active A/B song replaces all four URLs, even when HQ was chosen above.
        if (abSong != null && localMixType == 0) {
            lyricUrl = abSong.lyricPath
            musicUrl = abSong.musicPath
            midiUrl = abSong.midiPath
            guideUrl = abSong.guidePath
        }
        // The lyric and music URLs are written only if absent, so the first recording's choice
        // stays. The MIDI and guide URLs below are overwritten on every call. A null path is
        // stored as the text "null" by toString.
        if (!localExtras.containsKey(LocalExtraKeys.CUR_LYRIC_URL.toString())) {
            localExtras[LocalExtraKeys.CUR_LYRIC_URL.toString()] = lyricUrl.toString()
        }
        if (!localExtras.containsKey(LocalExtraKeys.CUR_MUSIC_URL.toString())) {
            localExtras[LocalExtraKeys.CUR_MUSIC_URL.toString()] = musicUrl.toString()
        }
        localExtras[LocalExtraKeys.CUR_MIDI_URL.toString()] = midiUrl.toString()
        localExtras[LocalExtraKeys.CUR_GUIDE_URL.toString()] = guideUrl.toString()
        DebugLog.logDebug(Timber.tag("publish-param"), "localExtras:$localExtras")
    }

    /**
     * Copies the recording state into a new LocalSong. It also changes this song, because it adds
     * the current resource URLs to localExtras first.
     */
    fun toLocalSong(): LocalSong {
        val song = LocalSong(id, name)
        song.cover = cover
        song.lastSingTime = lastSingTime
        song.localLyricPath = localLyricPath
        song.localMvPath = localMvPath
        song.localMvDuration = localMvDuration
        song.score = score
        song.canScore = canScore
        song.localMetadata = localMetadata
        song.localGuidePath = localGuidePath
        song.localVoiceGuidePath = localVoiceGuidePath
        song.localMidiPath = localMidiPath
        song.localRecordTrackPath = localRecordTrackPath
        song.localMusicPath = localMusicPath
        song.localRecordId = localRecordId
        song.localMixType = localMixType
        song.localAccRate = localAccRate
        song.chargeLink = chargeLink
        song.singUid = singUid
        song.playType = playType
        song.playSubtype = playSubtype
        song.playPhotos = playPhotos
        song.phraseScore = phraseScore
        song.wishId = wishId
        song.wishListJsonStr = GsonUtils.instance.gson.toJson(wishList)
        song.cumulateScoreRate = cumulateScoreRate
        song.vibrato = vibrato
        song.vibratoTotal = vibratoTotal
        song.mordent = mordent
        song.mordentTotal = mordentTotal
        song.glissando = glissando
        song.glissandoTotal = glissandoTotal
        song.skillMedal = skillMedal
        song.vocalVolume = vocalVolume
        song.musicVolume = musicVolume
        song.tone = tone
        song.withEarPhone = withEarPhone
        song.pitchScore = pitchScore
        song.smoothScore = smoothScore
        song.stabilityScore = stabilityScore
        song.modulationScore = modulationScore
        song.rhythmScore = rhythmScore
        song.matchDropGlissandiCount = matchDropGlissandiCount
        song.matchRiseGlissandiCount = matchRiseGlissandiCount
        song.vibratoDepth = vibratoDepth
        song.vibratoRate = vibratoRate
        song.lowPitchRange = lowPitchRange
        song.highPitchRange = highPitchRange
        song.emotionScore = emotionScore
        song.rhythmPrecise = rhythmPrecise
        song.accLowPitchRange = accLowPitchRange
        song.accHighPitchRange = accHighPitchRange
        song.aiCommentJson = aiCommentJson
        song.volumeDuration = volumeDuration
        song.midiDuration = midiDuration
        song.scoreEngineVersion = scoreEngineVersion
        // Reads isEarly through the getter, so a limited song is saved with 0.
        song.early = isEarly
        song.hq = isHq
        song.effectId = effectId
        song.voice_tone = voiceTone
        song.free = isFree
        song.hqNew = isHqNew
        song.ugc = isUgc
        song.ugcDesc = ugcDesc
        song.uid = uid
        song.artist = artist
        song.vocalType = vocalType
        song.vocalLyricPart = vocalLyricPart
        song.vocalLyricMark = vocalLyricMark
        song.songOwner = songOwner
        song.songPartner = songPartner
        // LocalSong keeps these MV ids as text, so 0 becomes "0".
        song.vocalSourceMvId = vocalSourceMvId.toString()
        song.vocalSemiMvId = vocalSemiMvId.toString()
        // Must run before localExtras is handed over so the copy includes the recorded URLs.
        recordCurrentRecordResource()
        song.localSongExtras = localExtras
        song.rank = rank
        song.totalPeople = totalPeople
        song.aiRemark = aiRemark
        song.skillInfo = skillInfo
        song.midiUnit = midiUnit
        song.vocalPath = vocalPath
        song.originCover = originCover
        song.vocalVoiceGain = vocalVoiceGain
        song.preReverb = preReverb
        song.preSpace = preSpace
        song.effectKey = effectKey
        song.alignShift = alignShift
        song.editNumber = editNumber
        song.songExtra = extra
        song.smartNoteIndex = smartNoteIndex
        song.smartEffectType = smartEffectType
        song.preVoice = preVoice
        song.h5Extra = h5Extra
        song.songExtraTransform = songExtraTransform
        song.localPublicExpire = localPublicExpire
        song.localTagId = localTagId
        song.localFirstSingScore = localFirstSingScore
        song.localSingPublishLuckyId = localSingPublishLuckyId
        song.mvType = mvType
        song.phraseOffset = phraseOffset
        song.sourceMvId = sourceMvId
        song.musicSource = musicSource
        song.segmentType = segmentType
        song.realClipStartPosition = realClipStartPosition
        song.realClipEndPosition = realClipEndPosition
        song.denoise = denoise
        song.chorusMvIds = chorusMvIds
        song.aiChorusMusicUrl = aiChorusMusicUrl
        song.aiChorusMultiLocalMusicUrl = aiChorusMultiLocalMusicUrl
        song.aiChorusMineSingState = aiChorusMineSingState
        song.aiChorusTailSingState = aiChorusTailSingState
        song.aiChorusUsers = aiChorusUsers
        song.aiChorusRecDoubleList = aiChorusRecDoubleList
        song.aiChorusRecMultiList = aiChorusRecMultiList
        song.recordSegmentType = recordSegmentType
        song.recordClipStartPosition = recordClipStartPosition
        song.recordClipEndPosition = recordClipEndPosition
        song.recordPhraseOffset = recordPhraseOffset
        song.recordMvDuration = recordMvDuration
        song.joinAiChorus = joinAiChorus
        song.aiChorusVolume = aiChorusVolume
        song.eventLogExtra = eventLogExtra
        song.eqId = eqId
        song.scoreVisible = scoreVisible
        song.localIsOriginal = isOriginal
        song.singBgResourceId = singBgResourceId
        song.singAvatarId = singAvatarId
        song.landscape = landscape
        song.limitShare = limitShare
        song.singReward = singReward
        song.specialSentence = specialSentence
        song.recordAudioDataPath = recordAudioDataPath
        song.strictScore = strictScore
        song.paragraphVerseScore = paragraphVerseScore
        song.paragraphRefrainScore = paragraphRefrainScore
        song.memberLimit = isMemberLimit
        return song
    }
}

/**
 * Values stored in Song.musicSource; canEnterAIChorus refuses MUSIC_SOURCE_NONE.
 */
const val MUSIC_SOURCE_NO_ORIGINAL = 0 // 原唱歌曲不存在

const val MUSIC_SOURCE_ORIGINAL = 1

const val MUSIC_SOURCE_LOCAL_SONG = 2 // 本地歌曲

const val MUSIC_SOURCE_NONE = 3 // 数据源都为空

const val MUSIC_SOURCE_VIDEO_ONLY = 4 // 视频伴奏没原唱

const val MUSIC_SOURCE_TAKE_VIDEO = 5

/**
 * Aliases of the first two values, so MUSIC_SOURCE_SONG equals 0 and MUSIC_SOURCE_MV equals 1 and
 * cannot be told apart from them.
 */
const val MUSIC_SOURCE_SONG = MUSIC_SOURCE_NO_ORIGINAL

const val MUSIC_SOURCE_MV = MUSIC_SOURCE_ORIGINAL

/**
 * The scoreEngineVersion value given this name.
 */
const val SCORE_ENGINE_VERSION_AI = 1
