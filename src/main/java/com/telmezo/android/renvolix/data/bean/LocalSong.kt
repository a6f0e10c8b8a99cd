/*
 * Stores one locally sung song as a row of the Room table local_song and carries it between
 * components as a Parcelable. Only id and name sit in the primary constructor, so equals,
 * hashCode, toString and copy see just those two, while the many body properties hold paths,
 * scores, mix settings and chorus data. writeToParcel and the Parcel constructor move the same
 * fields in one fixed order, ending with three String maps stored as a count followed by pairs.
 * toSong copies the state into a Song, and the predicates read vocalType, playType and mvType plus
 * app-wide singletons such as ConfigManager, AccountManager and StoragePrefs.
 */
package com.telmezo.android.renvolix.data.bean

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.google.gson.reflect.TypeToken
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.account.NewUserBenefitManager
import com.telmezo.android.renvolix.common.config.ConfigManager
import com.telmezo.android.renvolix.common.storage.StoragePrefs
import com.telmezo.android.renvolix.section.song.challenge.SongChallengeUtil
import com.telmezo.android.renvolix.utils.ActivityUtils
import com.telmezo.android.renvolix.utils.GsonUtils

/** 长上传14天更新时间阈值。 */
const val DEFAULT_TIMEOUT_MILLIS = 1000L * 60 * 60 * 24 * 14
/**
 * Same value as the fallback mvDurationLimit and the initial limit in LocalSong, which spell out
 * 20L themselves.
 */
const val UPLOAD_DURATION_THRESHOLD = 20L

@Entity(tableName = "local_song")
data class LocalSong(
    @ColumnInfo(name = "song_id")
    var id: Long = 0L,
    @ColumnInfo(name = "song_name")
    var name: String = ""
) : Parcelable {

    /**
     * Named CREATOR so the companion is exposed as the static CREATOR field that Android looks up
     * when unparcelling. Both methods forward to the Parcel constructor or to a plain null array.
     */
    companion object CREATOR : Parcelable.Creator<LocalSong> {
            override fun createFromParcel(parcel: Parcel): LocalSong {
                return LocalSong(parcel)
            }

            override fun newArray(size: Int): Array<LocalSong?> {
                return arrayOfNulls(size)
            }
        }

    /**
     * Ignored by Room, marked transient so Gson skips it, and left out of writeToParcel, so it
     * lives only in this instance. The same holds for localMVSize below.
     */
    @Ignore
    @Transient
    var isSelectedToDelete: Boolean = false
    // 本地视频文件大小
    @Ignore
    @Transient
    var localMVSize: Float = 0f

    /**
     * Percentage scale: isEnoughToUpload multiplies localMvDuration by localAccRate / 100f, so the
     * default 100 leaves the duration unchanged and 125 turns 16000 into 20000.
     */
    @ColumnInfo(name = "acc_rate")
    var localAccRate: Int = 100
    /**
     * playType 3 makes isVideo true, and playType 1 together with playSubtype 5 or 6 marks the
     * MIDI or landscape template. The default 2 matches none of these.
     */
    @ColumnInfo(name = "play_type")
    var playType: Int = 2
    /**
     * Parcelled with writeTypedList and read back with createTypedArrayList(ImageInfo.CREATOR), so
     * a null list stays null across the round trip.
     */
    @ColumnInfo(name = "play_photos")
    var playPhotos: List<ImageInfo>? = ArrayList()
    //累积的得分
    @ColumnInfo(name = "cumulate_score_rate")
    var cumulateScoreRate: Float = -1f

    //是否戴耳机
    @ColumnInfo(name = "with_earphone")
    var withEarPhone: Int = 1

    @ColumnInfo(name = "effect_id")
    var effectId: Int = 1

    //歌手
    @ColumnInfo(name = "artist_name")
    var artist: String? = ""
    //演唱歌词段
    @ColumnInfo(name = "vocal_lyric_part")
    var vocalLyricPart: String? = ""
    //歌词部分的标识
    @ColumnInfo(name = "vocal_lyric_mark")
    var vocalLyricMark: String? = ""

    /**
     * Written after all scalar fields as a count followed by key/value pairs, and getVideoInfo
     * reads its VIDEO_INFO entry. A null map is written as count 0 and comes back as the empty
     * default map, not as null.
     */
    @ColumnInfo(name = "local_song_extras")
    var localSongExtras: HashMap<String, String>? = HashMap()


    @ColumnInfo(name = "skill_info")
    var skillInfo: String? = ""
    @ColumnInfo(name = "midi_unit")
    var midiUnit: String? = ""
    //人声分轨文件路径
    @ColumnInfo(name = "vocal_path")
    var vocalPath: String? = ""
    //倍增
    @ColumnInfo(name = "vocal_voice_gain")
    var vocalVoiceGain: Float = 1f
    //混响
    @ColumnInfo(name = "pre_reverb")
    var preReverb: Int = 50
    //空间感
    @ColumnInfo(name = "pre_space")
    var preSpace: Int = 50


    @ColumnInfo(name = "origin_cover")
    var originCover: String? = ""

    @ColumnInfo(name = "smart_note_index")
    var smartNoteIndex: Int = -1
    @ColumnInfo(name = "smart_effect_type")
    var smartEffectType: Int = -1

    @ColumnInfo(name = "pre_voice")
    var preVoice: Float = 1f

    /**
     * Same parcel layout and null-to-empty behaviour as localSongExtras. toSong assigns it to the
     * Song only when it is non-null.
     */
    @ColumnInfo(name = "song_extra_transform")
    var songExtraTransform: HashMap<String, String>? = HashMap()

    /**
     * Third and last of the count-then-pairs maps in the parcel, read back after
     * songExtraTransform.
     */
    @ColumnInfo(name = "event_log_extra")
    var eventLogExtra: HashMap<String, String>? = HashMap()

    //是否加入AI合唱
    @ColumnInfo(name = "join_ai_chorus")
    var joinAiChorus: Int = -1
    /**
     * Nullable in memory, yet writeToParcel and toSong both turn null into 0, so after a parcel
     * round trip this is never null. scoreVisible and localIsOriginal below follow the same rule.
     */
    @ColumnInfo(name = "ai_chorus_volume")
    var aiChorusVolume: Int? = 0

    //分数隐藏字段
    @ColumnInfo(name = "score_visible")
    var scoreVisible: Int? = 0
    @ColumnInfo(name = "local_is_original")
    var localIsOriginal: Int? = 0
    /**
     * isLandscape requires exactly 1, so null and 0 both mean not landscape, and the parcel writes
     * null as 0.
     */
    @ColumnInfo(name = "is_landscape")
    var landscape: Int? = 0
    @ColumnInfo(name = "record_audio_data_path")
    var recordAudioDataPath: String? = ""


    /**
     * Not stored by Room and not parcelled. isEnoughToUpload overwrites it on every call with the
     * limit it just used, so it only reflects the most recent check.
     */
    @Ignore
    var limit: Long = 20L

    /**
     * Room primary key. With autoGenerate, a value of 0 is treated as unset and replaced on
     * insert. It is the third field in the parcel, so the row key survives a round trip.
     */
    @ColumnInfo(name = "key")
    @PrimaryKey(autoGenerate = true)
    var key: Int = 0
    @ColumnInfo(name = "cover_url")
    var cover: ImageInfo? = null

    /**
     * isTimeout subtracts this from System.currentTimeMillis(), so it is a millisecond epoch time,
     * and the default 0 makes any song count as timed out.
     */
    @ColumnInfo(name = "last_sing_time")
    var lastSingTime: Long = 0L

    @ColumnInfo(name = "score")
    var score: Double = 0.0

    @ColumnInfo(name = "local_lyric_path")
    var localLyricPath: String? = null

    @ColumnInfo(name = "local_mv_path")
    var localMvPath: String? = null

    /**
     * isEnoughToUpload compares this against limit * 1000, both as it stands and scaled by
     * localAccRate.
     */
    @ColumnInfo(name = "local_mv_duration")
    var localMvDuration: Long = 0L

    //是否可打分
    @ColumnInfo(name = "can_score")
    var canScore: Int = 0
    @ColumnInfo(name = "local_mv_metadata")
    var localMetadata: String? = null

    @ColumnInfo(name = "local_mv_recordid")
    var localRecordId: String? = null

    @ColumnInfo(name = "local_music_path")
    var localMusicPath: String? = null

    @ColumnInfo(name = "local_guide_path")
    var localGuidePath: String? = null

    @ColumnInfo(name = "local_voice_guide_path")
    var localVoiceGuidePath: String? = null

    @ColumnInfo(name = "local_midi_path")
    var localMidiPath: String? = null

    @ColumnInfo(name = "local_record_track_path")
    var localRecordTrackPath: String? = null

    @ColumnInfo(name = "mix_type")
    var localMixType: Int = 0

    @ColumnInfo(name = "pitch_file_path")
    var pitchFilePath: String? = null

    @ColumnInfo(name = "sing_uid")
    var singUid: String? = null

    @ColumnInfo(name = "charge_link")
    var chargeLink: String? = null

    @ColumnInfo(name = "play_subtype")
    var playSubtype: Int = 0

    @ColumnInfo(name = "phrases")
    var phraseScore: String? = null

    @ColumnInfo(name = "wish_id")
    var wishId: String? = null

    /**
     * JSON text for the wish list. toSong parses it with Gson into List<Wish>, treating null as
     * "[]" and so yielding an empty list.
     */
    @ColumnInfo(name = "wish_list_json_str")
    var wishListJsonStr: String? = null

    @ColumnInfo(name = "vibrato")
    var vibrato: Int = 0


    @ColumnInfo(name = "vibrato_total")
    var vibratoTotal: Int = 0


    @ColumnInfo(name = "mordent")
    var mordent: Int = 0


    @ColumnInfo(name = "mordent_total")
    var mordentTotal: Int = 0

    @ColumnInfo(name = "glissando")
    var glissando: Int = 0


    @ColumnInfo(name = "glissando_total")
    var glissandoTotal: Int = 0
    //技能勋章
    @ColumnInfo(name = "skill_medal")
    var skillMedal: Int = 0
    //人声mix 音量
    @ColumnInfo(name = "vocal_volume")
    var vocalVolume: Int = 0

    //音乐mix 音量
    @ColumnInfo(name = "music_volume")
    var musicVolume: Int = 0
    @ColumnInfo(name = "tone")
    var tone: Int = 0


    @ColumnInfo(name = "pitchScore")
    var pitchScore: Float = 0f        // 音准

    @ColumnInfo(name = "smoothScore")
    var smoothScore: Float = 0f       // 圆润

    @ColumnInfo(name = "stabilityScore")
    var stabilityScore: Float = 0f    // 稳定

    @ColumnInfo(name = "modulationScore")
    var modulationScore: Float = 0f

    @ColumnInfo(name = "rhythm_score")
    var rhythmScore: Float = 0f        // 节奏

    @ColumnInfo(name = "matchDropGlissandiCount")
    var matchDropGlissandiCount: Int = 0

    @ColumnInfo(name = "matchRiseGlissandiCount")
    var matchRiseGlissandiCount: Int = 0

    @ColumnInfo(name = "vibratoDepth")
    var vibratoDepth: Int = 0

    @ColumnInfo(name = "vibratoRate")
    var vibratoRate: Int = 0
    // 最低音
    @ColumnInfo(name = "lowPitchRange")
    var lowPitchRange: Int = 0
    // 最高音
    @ColumnInfo(name = "highPitchRange")
    var highPitchRange: Int = 0

    @ColumnInfo(name = "emotionScore")
    var emotionScore: Float = 0f

    @ColumnInfo(name = "rhythmPrecise")
    var rhythmPrecise: Int = 0

    @ColumnInfo(name = "accLowPitchRange")
    var accLowPitchRange = 0;

    @ColumnInfo(name = "accHighPitchRange")
    var accHighPitchRange: Int = 0

    @ColumnInfo(name = "aiCommentJson")
    var aiCommentJson: String? = null

    @ColumnInfo(name = "volumeDuration")
    var volumeDuration = 0f;

    @ColumnInfo(name = "midiDuration")
    var midiDuration = 0f;

    @ColumnInfo(name = "scoreEngineVersion")
    var scoreEngineVersion = 0

    //早鸟标志
    @ColumnInfo(name = "is_early")
    var early = 0
        get() = if (NewUserBenefitManager.instance.isLocalSongMemberLimited(this)) 0 else field

    @ColumnInfo(name = "is_hq")
    var hq = 0

    @ColumnInfo(name = "is_free")
    var free = 0

    @ColumnInfo(name = "is_hq_new")
    var hqNew = 0

    /**
     * The only Boolean among these flags. The parcel stores it as one byte, 1 for true and 0 for
     * false.
     */
    @ColumnInfo(name = "is_ugc")
    var ugc = false

    @ColumnInfo(name = "ugc_desc")
    var ugcDesc: String? = null


    // 唱歌的作者
    @ColumnInfo(name = "uid")
    var uid: String? = null

    @ColumnInfo(name = "voice_tone")
    var voice_tone: Int = 0

    //演唱模式
    @ColumnInfo(name = "vocal_type")
    var vocalType = 0

    @ColumnInfo(name = "song_owner")
    var songOwner: User? = null
    @ColumnInfo(name = "song_partner")
    var songPartner: User? = null
    /**
     * Held as a String, although toSong stores it in Song as a Long via toLong(). There, null
     * becomes 0 and text that is not a whole number throws NumberFormatException. vocalSemiMvId
     * below is handled the same way.
     */
    @ColumnInfo(name = "vocal_source_mv_id")
    var vocalSourceMvId: String? = null
    @ColumnInfo(name = "vocal_semi_mv_id")
    var vocalSemiMvId: String? = null

    //总排名
    @ColumnInfo(name = "rank")
    var rank = 0
    //总人数
    @ColumnInfo(name = "total_people")
    var totalPeople = 0
    //录音后用户提示
    @ColumnInfo(name = "ai_remark")
    var aiRemark: String? = null


    @ColumnInfo(name = "effect_key")
    var effectKey = 0

    @ColumnInfo(name = "align_shift")
    var alignShift = 0

    @ColumnInfo(name = "edit_number")
    var editNumber = 0

    @ColumnInfo(name = "song_extra")
    var songExtra: SongExtra? = null

    @ColumnInfo(name = "h5_extra")
    var h5Extra: String? = null

    @ColumnInfo(name = "local_publish_expire")
    var localPublicExpire = 0

    @ColumnInfo(name = "local_tag_id")
    var localTagId = 0L

    @ColumnInfo(name = "local_first_sing_score")
    var localFirstSingScore = 0


    @ColumnInfo(name = "mv_type")
    var mvType: Int = 0

    @ColumnInfo(name = "phrase_offset")
    var phraseOffset: Long = 0

    @ColumnInfo(name = "source_mv_id")
    var sourceMvId: Long = 0

    // 首帧时间
    @ColumnInfo(name = "first_frame_time")
    var firstFrameTime: Long = 0

    // 音源标识
    @ColumnInfo(name = "music_source")
    var musicSource = 0

    @ColumnInfo(name = "local_sing_publish_lucky_id")
    var localSingPublishLuckyId: String? = null

    @ColumnInfo(name = "segment_type")
    var segmentType: Int = 0

    @ColumnInfo(name = "real_clip_start_position")
    var realClipStartPosition: Int = 0

    @ColumnInfo(name = "real_clip_end_position")
    var realClipEndPosition: Int = 0

    @ColumnInfo(name = "eq_id")
    var eqId: String? = null

    @ColumnInfo(name = "denoise")
    var denoise: Int = 0

    /**
     * Parcelled as a long array, so a null list stays null across the round trip and a non-null
     * one comes back as a new List<Long>.
     */
    @ColumnInfo(name = "chorus_mv_id")
    var chorusMvIds: List<Long>? = null

    /**
     * AI合唱伴奏url
     */
    @ColumnInfo(name = "ai_chorus_music_url")
    var aiChorusMusicUrl: List<String>? = null

    /**
     * AI合唱多人合唱合成伴奏本地路径
     */
    @ColumnInfo(name = "ai_chorus_multi_local_music_url")
    var aiChorusMultiLocalMusicUrl: String? = null

    /**
     * AI合唱中自己的演唱状态
     */
    @ColumnInfo(name = "ai_chorus_mine_sing_state")
    var aiChorusMineSingState: List<Int>? = null

    /**
     * AI合唱tail是否演唱
     */
    @ColumnInfo(name = "ai_chorus_tail_sing_state")
    var aiChorusTailSingState: List<Int>? = null

    /**
     * getAiChorusDoubleUser uses only the first element, and only when vocalType is 4, the same
     * rule getAiChorusDoubleMusicUrl applies to aiChorusMusicUrl above.
     */
    @ColumnInfo(name = "ai_chorus_users")
    var aiChorusUsers: List<User>? = null

    @ColumnInfo(name = "ai_chorus_rec_double_list")
    var aiChorusRecDoubleList: List<Long>? = null

    @ColumnInfo(name = "ai_chorus_rec_multi_list")
    var aiChorusRecMultiList: List<Long>? = null


    @ColumnInfo(name = "record_segment_type")
    var recordSegmentType: Int = 0
    @ColumnInfo(name = "record_clip_start_position")
    var recordClipStartPosition: Int = 0
    @ColumnInfo(name = "record_clip_end_position")
    var recordClipEndPosition: Int = 0
    @ColumnInfo(name = "record_phrase_offset")
    var recordPhraseOffset: Long = 0
    @ColumnInfo(name = "record_mv_duration")
    var recordMvDuration: Long = 0


    @ColumnInfo(name = "sing_bg_resource_id")
    var singBgResourceId: Long = 0

    @ColumnInfo(name = "sing_avatar_id")
    var singAvatarId: Long = 0

    @ColumnInfo(name = "limit_share")
    var limitShare: SongLimitShare? = null

    @ColumnInfo(name = "sing_lottery_reward")
    var singReward: SingReward? = null
    @ColumnInfo(name = "special_sentence")
    var specialSentence: List<SpecialSentenceData>? = null

    @ColumnInfo(name = "strict_score")
    var strictScore: Float = 0f

    @ColumnInfo(name = "paragraph_verse_score")
    var paragraphVerseScore: Float = 0f    // 主歌
    @ColumnInfo(name = "paragraph_refrain_score")
    var paragraphRefrainScore: Float = 0f    // 副歌

    /**
     * isMemberLimit treats exactly 1 as limited. Any other value, including the default 0, is not.
     */
    @ColumnInfo(name = "is_member_limit")
    var memberLimit: Int = 0

    /** isSenyouSong(), for the callers that read it as a property. */
    val isSenyouSong: Boolean
        @JvmName("isSenyouSongValue") get() = isSenyouSong()

    /**
     * 是否是专用歌曲
     */
    fun isSenyouSong(): Boolean {
        // Linear scan of the configured list, comparing each entry's songId with id. A null or
        // empty list, or no match, yields false. The list is read from ConfigManager.xConfig on
        // each call.
        val senyongSongs = ConfigManager.xConfig.senyongSongs
        if (!senyongSongs.isNullOrEmpty()) {
            for (song in senyongSongs) {
                if (song.songId == this.id) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Must read fields in exactly the order writeToParcel writes them; a field added to one side
     * but not the other shifts every later read. Because this delegates to the primary
     * constructor, the property initializers have already run, so the three maps start as empty
     * HashMaps before the pairs are put into them. A null name reads back as "".
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readString() ?: "") {
        key = parcel.readInt()
        cover = parcel.readParcelable(ImageInfo::class.java.classLoader)
        lastSingTime = parcel.readLong()
        score = parcel.readDouble()
        localLyricPath = parcel.readString()
        localMvPath = parcel.readString()
        localMvDuration = parcel.readLong()
        canScore = parcel.readInt()
        localMetadata = parcel.readString()
        localRecordId = parcel.readString()
        localMusicPath = parcel.readString()
        localGuidePath = parcel.readString()
        localVoiceGuidePath = parcel.readString()
        localMidiPath = parcel.readString()
        localRecordTrackPath = parcel.readString()
        localMixType = parcel.readInt()
        localAccRate = parcel.readInt()
        pitchFilePath = parcel.readString()
        singUid = parcel.readString()
        chargeLink = parcel.readString()
        playType = parcel.readInt()
        playSubtype = parcel.readInt()
        playPhotos = parcel.createTypedArrayList(ImageInfo.CREATOR)
        phraseScore = parcel.readString()
        wishId = parcel.readString()
        wishListJsonStr = parcel.readString()
        cumulateScoreRate = parcel.readFloat()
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
        volumeDuration = parcel.readFloat()
        midiDuration = parcel.readFloat()
        scoreEngineVersion = parcel.readInt()
        // Sets the backing field directly. The getter still applies the NewUserBenefitManager
        // check whenever early is read later.
        early = parcel.readInt()
        hq = parcel.readInt()
        effectId = parcel.readInt()
        free = parcel.readInt()
        hqNew = parcel.readInt()
        // A non-zero byte means true, matching the 1/0 byte that writeToParcel emits.
        ugc = parcel.readByte() != 0.toByte()
        ugcDesc = parcel.readString()
        uid = parcel.readString()
        artist = parcel.readString()
        voice_tone = parcel.readInt()
        vocalType = parcel.readInt()
        vocalLyricPart = parcel.readString()
        vocalLyricMark = parcel.readString()
        songOwner = parcel.readParcelable(User::class.java.classLoader)
        songPartner = parcel.readParcelable(User::class.java.classLoader)
        vocalSourceMvId = parcel.readString()
        vocalSemiMvId = parcel.readString()
        rank = parcel.readInt()
        totalPeople = parcel.readInt()
        aiRemark = parcel.readString()
        skillInfo = parcel.readString()
        midiUnit = parcel.readString()
        vocalPath = parcel.readString()
        vocalVoiceGain = parcel.readFloat()
        preReverb = parcel.readInt()
        preSpace = parcel.readInt()
        effectKey = parcel.readInt()
        alignShift = parcel.readInt()
        originCover = parcel.readString()
        editNumber = parcel.readInt()
        songExtra = parcel.readParcelable(SongExtra::class.java.classLoader)
        smartNoteIndex = parcel.readInt()
        smartEffectType = parcel.readInt()
        preVoice = parcel.readFloat()
        h5Extra = parcel.readString()
        localPublicExpire = parcel.readInt()
        localTagId = parcel.readLong()
        localFirstSingScore = parcel.readInt()
        mvType = parcel.readInt()
        phraseOffset = parcel.readLong()
        sourceMvId = parcel.readLong()
        firstFrameTime = parcel.readLong()
        musicSource = parcel.readInt()
        localSingPublishLuckyId = parcel.readString()
        segmentType = parcel.readInt()
        realClipStartPosition = parcel.readInt()
        realClipEndPosition = parcel.readInt()
        eqId = parcel.readString()
        denoise = parcel.readInt()
        chorusMvIds = parcel.createLongArray()?.toList()
        aiChorusMusicUrl = parcel.createStringArrayList()
        aiChorusMultiLocalMusicUrl = parcel.readString()
        aiChorusMineSingState = parcel.createIntArray()?.toList()
        aiChorusTailSingState = parcel.createIntArray()?.toList()
        // User used as an expression is its companion object, which serves as the
        // Parcelable.Creator here. SpecialSentenceData below is read the same way.
        aiChorusUsers = parcel.createTypedArrayList(User)
        aiChorusRecDoubleList = parcel.createLongArray()?.toList()
        aiChorusRecMultiList = parcel.createLongArray()?.toList()
        joinAiChorus = parcel.readInt()
        recordSegmentType = parcel.readInt()
        recordClipStartPosition = parcel.readInt()
        recordClipEndPosition = parcel.readInt()
        recordPhraseOffset = parcel.readLong()
        recordMvDuration = parcel.readLong()
        // Read as plain Ints, so these nullable fields are never null after unparcelling.
        aiChorusVolume = parcel.readInt()
        scoreVisible = parcel.readInt()
        localIsOriginal = parcel.readInt()
        singBgResourceId = parcel.readLong()
        singAvatarId = parcel.readLong()
        landscape = parcel.readInt()
        limitShare = parcel.readParcelable(SongLimitShare::class.java.classLoader)
        singReward = parcel.readParcelable(SingReward::class.java.classLoader)
        specialSentence = parcel.createTypedArrayList(SpecialSentenceData)
        recordAudioDataPath = parcel.readString()
        strictScore = parcel.readFloat()
        paragraphVerseScore = parcel.readFloat()
        paragraphRefrainScore = parcel.readFloat()
        memberLimit = parcel.readInt()
        // Each map arrives as a count followed by that many key/value pairs, and a count of 0 or
        // less reads nothing. Null keys or values become "", so an entry written as ("a", null)
        // comes back as ("a", "").
        val readInt = parcel.readInt()
        if (readInt > 0) {
            for (i in 0 until readInt) {
                localSongExtras?.put(parcel.readString() ?: "", parcel.readString() ?: "")
            }
        }
        // Second map block, for songExtraTransform. It must follow the localSongExtras block
        // exactly as in writeToParcel.
        val readInt1 = parcel.readInt()
        if (readInt1 > 0) {
            for (i in 0 until readInt1) {
                songExtraTransform?.put(parcel.readString() ?: "", parcel.readString() ?: "")
            }
        }
        val readInt2 = parcel.readInt()
        if (readInt2 > 0) {
            for (i in 0 until readInt2) {
                eventLogExtra?.put(parcel.readString() ?: "", parcel.readString() ?: "")
            }
        }
    }

    /** isMemberLimit(), for the callers that read it as a property. */
    val isMemberLimit
        @JvmName("isMemberLimitValue") get() = isMemberLimit()

    fun isMemberLimit() = memberLimit == 1

    /** isChorus(), for the callers that read it as a property. */
    val isChorus
        @JvmName("isChorusValue") get() = isChorus()

    /**
     * vocalType 1, 2 and 3 count as chorus, while 4 and 5 are the AI chorus kinds below, so
     * isChorus and isAiChorus are never both true. 0 is neither.
     */
    fun isChorus() = vocalType == 1 ||
            vocalType == 2 ||
            vocalType == 3

    /** isAiChorus(), for the callers that read it as a property. */
    val isAiChorus
        @JvmName("isAiChorusValue") get() = isAiChorus()

    /**
     * Covers both AI chorus variants: 4 is the double form (isDoubleAiChorus) and 5 the multi form
     * (isMultiAiChorus).
     */
    fun isAiChorus() = vocalType == 4
            || vocalType == 5

    /** isMultiAiChorus(), for the callers that read it as a property. */
    val isMultiAiChorus
        @JvmName("isMultiAiChorusValue") get() = isMultiAiChorus()

    fun isMultiAiChorus() = vocalType == 5

    /**
     * Returns the first URL only for the double AI chorus (vocalType 4). For other types, and for
     * a null or empty list, it returns null instead of indexing.
     */
    fun getAiChorusDoubleMusicUrl(): String? {
        if (vocalType == 4 &&
            !aiChorusMusicUrl.isNullOrEmpty()
        ) {
            return aiChorusMusicUrl!![0]
        }
        return null
    }

    /**
     * Same rule as getAiChorusDoubleMusicUrl, applied to aiChorusUsers.
     */
    fun getAiChorusDoubleUser(): User? {
        if (vocalType == 4 &&
            !aiChorusUsers.isNullOrEmpty()
        ) {
            return aiChorusUsers!![0]
        }
        return null
    }

    /** isDoubleAiChorus(), for the callers that read it as a property. */
    val isDoubleAiChorus
        @JvmName("isDoubleAiChorusValue") get() = isDoubleAiChorus()

    fun isDoubleAiChorus() = vocalType == 4

    /**
     * Shows only id and name, which matches the fields equals and hashCode use.
     */
    override fun toString(): String {
        return "LocalSong(id=$id, name=$name)"
    }

    /**
     * Identity rests on id and name only, matching hashCode below. key, scores and paths are
     * ignored, so different rows of the same song compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LocalSong) return false
        if (id != other.id) return false
        if (name != other.name) return false
        return true
    }

    /**
     * Uses the same fields as equals. For id 1 the Long hash is 1, giving 31 + name.hashCode().
     */
    override fun hashCode(): Int {
        return id.hashCode() * 31 + name.hashCode()
    }

    /**
     * 转换成 Song
     */
    fun toSong(): Song {
        // Builds a new Song from id and name and copies the remaining fields one by one,
        // converting where the types differ: the wish JSON is parsed, the two vocal mv ids become
        // Longs, and null strings or Ints are replaced by "" or 0. A field added to LocalSong
        // needs its own line here, or it is lost in the conversion.
        val song = Song(this.id, this.name)
        song.cover = this.cover
        song.lastSingTime = this.lastSingTime
        song.localLyricPath = this.localLyricPath
        song.localMvPath = this.localMvPath
        song.localMvDuration = this.localMvDuration
        song.score = this.score
        song.canScore = this.canScore
        song.localMetadata = this.localMetadata
        song.localRecordId = this.localRecordId
        song.localMusicPath = this.localMusicPath
        song.localGuidePath = this.localGuidePath
        song.localVoiceGuidePath = this.localVoiceGuidePath
        song.localMidiPath = this.localMidiPath
        song.localRecordTrackPath = this.localRecordTrackPath
        song.localMixType = this.localMixType
        song.localAccRate = this.localAccRate
        song.playType = this.playType
        song.playSubtype = this.playSubtype
        song.playPhotos = this.playPhotos
        song.singUid = this.singUid
        song.chargeLink = this.chargeLink
        song.phraseScore = this.phraseScore
        song.wishId = this.wishId
        // A null string becomes "[]" and thus an empty list, while malformed JSON makes Gson throw
        // out of toSong.
        song.wishList = GsonUtils.getInstance().gson.fromJson(
            this.wishListJsonStr ?: "[]",
            object : TypeToken<List<Wish>>() {}.type
        )


        song.cumulateScoreRate = this.cumulateScoreRate

        song.vibrato = this.vibrato
        song.vibratoTotal = this.vibratoTotal
        song.mordent = this.mordent
        song.mordentTotal = this.mordentTotal
        song.glissando = this.glissando
        song.glissandoTotal = this.glissandoTotal
        song.skillMedal = this.skillMedal

        song.vocalVolume = this.vocalVolume
        song.musicVolume = this.musicVolume
        song.tone = this.tone
        song.withEarPhone = this.withEarPhone
        song.pitchScore = this.pitchScore
        song.smoothScore = this.smoothScore
        song.stabilityScore = this.stabilityScore
        song.modulationScore = this.modulationScore
        song.rhythmScore = this.rhythmScore
        song.matchDropGlissandiCount = this.matchDropGlissandiCount
        song.matchRiseGlissandiCount = this.matchRiseGlissandiCount
        song.vibratoDepth = this.vibratoDepth
        song.vibratoRate = this.vibratoRate
        song.lowPitchRange = this.lowPitchRange
        song.highPitchRange = this.highPitchRange

        song.emotionScore = this.emotionScore
        song.rhythmPrecise = this.rhythmPrecise
        song.accLowPitchRange = this.accLowPitchRange
        song.accHighPitchRange = this.accHighPitchRange
        song.aiCommentJson = this.aiCommentJson
        song.volumeDuration = this.volumeDuration
        song.midiDuration = this.midiDuration
        song.scoreEngineVersion = this.scoreEngineVersion

        // Reads through the early getter, so a song that NewUserBenefitManager reports as
        // member-limited is copied as 0.
        song.isEarly = this.early
        song.isHq = this.hq
        song.effectId = this.effectId
        song.isFree = this.free
        song.isHqNew = this.hqNew
        song.isUgc = this.ugc
        song.ugcDesc = this.ugcDesc
        song.uid = this.uid
        song.artist = this.artist ?: ""
        song.voiceTone = this.voice_tone
        song.vocalType = this.vocalType
        song.vocalLyricPart = this.vocalLyricPart
        song.vocalLyricMark = this.vocalLyricMark
        song.songPartner = this.songPartner
        song.songOwner = this.songOwner
        song.vocalSourceMvId = this.vocalSourceMvId?.toLong() ?: 0
        song.vocalSemiMvId = this.vocalSemiMvId?.toLong() ?: 0
        // The three maps are assigned only when non-null, so a null map leaves whatever default
        // Song has.
        this.localSongExtras?.let { song.localExtras = it }
        song.rank = this.rank
        song.totalPeople = this.totalPeople
        song.aiRemark = this.aiRemark ?: ""
        song.skillInfo = this.skillInfo
        song.midiUnit = this.midiUnit
        song.vocalPath = this.vocalPath
        song.originCover = this.originCover
        song.vocalVoiceGain = this.vocalVoiceGain
        song.preReverb = this.preReverb
        song.preSpace = this.preSpace
        song.effectKey = this.effectKey
        song.alignShift = this.alignShift
        song.editNumber = this.editNumber
        song.extra = this.songExtra
        song.smartNoteIndex = this.smartNoteIndex
        song.smartEffectType = this.smartEffectType
        song.preVoice = this.preVoice
        song.h5Extra = this.h5Extra
        this.songExtraTransform?.let { song.songExtraTransform = it }
        song.localPublicExpire = this.localPublicExpire
        song.localTagId = this.localTagId
        song.localFirstSingScore = this.localFirstSingScore
        song.mvType = this.mvType
        song.phraseOffset = this.phraseOffset
        song.sourceMvId = this.sourceMvId
        song.firstFrameTime = this.firstFrameTime
        song.musicSource = this.musicSource
        song.localSingPublishLuckyId = this.localSingPublishLuckyId ?: ""
        song.segmentType = this.segmentType
        song.realClipStartPosition = this.realClipStartPosition
        song.realClipEndPosition = this.realClipEndPosition
        this.eventLogExtra?.let { song.eventLogExtra = it }
        song.eqId = this.eqId
        song.denoise = this.denoise
        // Copied into a new ArrayList, so any List implementation works. Null stays null.
        song.chorusMvIds = this.chorusMvIds?.let { ArrayList(it) }
        song.aiChorusMusicUrl = this.aiChorusMusicUrl
        song.aiChorusMultiLocalMusicUrl = this.aiChorusMultiLocalMusicUrl
        song.aiChorusMineSingState = this.aiChorusMineSingState
        song.aiChorusTailSingState = this.aiChorusTailSingState
        song.aiChorusUsers = this.aiChorusUsers
        song.aiChorusRecDoubleList = this.aiChorusRecDoubleList
        song.aiChorusRecMultiList = this.aiChorusRecMultiList
        song.joinAiChorus = this.joinAiChorus
        song.recordSegmentType = this.recordSegmentType
        song.recordClipStartPosition = this.recordClipStartPosition
        song.recordClipEndPosition = this.recordClipEndPosition
        song.recordPhraseOffset = this.recordPhraseOffset
        song.recordMvDuration = this.recordMvDuration
        song.aiChorusVolume = this.aiChorusVolume ?: 0
        song.scoreVisible = this.scoreVisible ?: 0
        song.isOriginal = this.localIsOriginal ?: 0

        song.singBgResourceId = this.singBgResourceId
        song.singAvatarId = this.singAvatarId
        song.landscape = this.landscape

        song.limitShare = this.limitShare
        song.singReward = this.singReward

        song.specialSentence = this.specialSentence
        song.recordAudioDataPath = this.recordAudioDataPath

        song.strictScore = this.strictScore
        song.paragraphVerseScore = this.paragraphVerseScore
        song.paragraphRefrainScore = this.paragraphRefrainScore

        song.isMemberLimit = this.memberLimit

        // Runs after every field is set, so updateChallengeLog sees the complete Song. It is
        // invoked on each call to toSong.
        SongChallengeUtil.instance.updateChallengeLog(song)

        return song
    }

    /**
     * Works both ways. rank and total are taken from the new state, with null becoming 0, while a
     * non-blank aiRemark held here is pushed into the new state, replacing its value. aiRemark on
     * this song is never changed.
     */
    fun mergeScoreState(newScoreState: ScoreState) {
        rank = newScoreState.rank ?: 0
        totalPeople = newScoreState.total ?: 0
        if (!aiRemark.isNullOrBlank()) {
            newScoreState.aiRemark = this.aiRemark
        }

    }

    /**
     * True when the live-room prefs store a non-zero long under localRecordId. A missing entry
     * returns the default 0 and so false.
     */
    fun isFromLiveRoom(ctx: Context): Boolean {
        return StoragePrefs.getLiveRoomSingPrefs().getLong(localRecordId, 0L) != 0L
    }

    /** isPureVideo(), for the callers that read it as a property. */
    val isPureVideo
        @JvmName("isPureVideoValue") get() = isPureVideo()

    /**
     * A song with mvType 3 counts as pure video only when playType is not 3, that is, when
     * isVideo() is false.
     */
    fun isPureVideo() = mvType == 3 && playType != 3


    /** isEnoughToUpload(), for the callers that read it as a property. */
    val isEnoughToUpload: Boolean
        @JvmName("isEnoughToUploadValue") get() = isEnoughToUpload()

    // 视频时长（或按伴奏速率折算后的时长）是否达到上传下限
    fun isEnoughToUpload(): Boolean {

        // Songs from the configured list always pass. Otherwise the limit is the config value (20
        // when absent), stored in limit and multiplied by 1000. Example: limit 20 gives 20000. A
        // localMvDuration of 16000 fails the first test, but with localAccRate 125 it becomes
        // 20000 and passes. With a rate below 100 the scaled value is smaller, so only the first
        // test can pass.
        return if (isSenyouSong()) {
            true
        } else {

            val accountManager = AccountManager.instance
            val extra = accountManager.getProfileExtra()
            val profileLimit = extra?.mvDurationLimit
            val singFuncConfig = ConfigManager.xConfig.singFuncConfig
            var limitLimit = singFuncConfig?.mvDurationLimit ?: 20L
            // The profile value wins only for a logged-in account and only when it is above 0.
            // Otherwise the config value stays even if the profile holds one.
            if (accountManager.isLoggedIn() && profileLimit != null && profileLimit > 0L) {
                limitLimit = profileLimit
            }
            this.limit = limitLimit
            val limitTime = limit * 1000
            // The scaled product is computed as a Float and truncated by toLong(), so 19999.9
            // counts as 19999 and fails against 20000.
            this.localMvDuration >= limitTime ||
                    // 加速后, 视频达到要求长度
                    (localMvDuration * (localAccRate / 100f)).toLong() >= limitTime

        }

    }

    /** isMidiTemplete(), for the callers that read it as a property. */
    val isMidiTemplete
        @JvmName("isMidiTempleteValue") get() = isMidiTemplete()

    /**
     * playType 1 with playSubtype 5. isLandscapeTemplate below needs the same playType with
     * subtype 6, so the two never hold together.
     */
    fun isMidiTemplete() = playSubtype == 5 && playType == 1

    /** isLandscapeTemplate(), for the callers that read it as a property. */
    val isLandscapeTemplate
        @JvmName("isLandscapeTemplateValue") get() = isLandscapeTemplate()

    fun isLandscapeTemplate() = playType == 1 && playSubtype == 6


    /** isVideo(), for the callers that read it as a property. */
    val isVideo
        @JvmName("isVideoValue") get() = isVideo()

    fun isVideo() = playType == 3
    /**
     * Depends on mvType alone, unlike isPureVideo, and has no property wrapper.
     */
    fun isNormalVideo() = mvType == 0


    fun getVideoInfo(): VideoInfo? {
        // Looks up the entry under "VIDEO_INFO", the enum name returned by toString(). A null map
        // or a missing key passes null to json2Info.
        return VideoInfo.CREATOR.json2Info(localSongExtras?.get(LocalExtraKeys.VIDEO_INFO.toString()))

    }


    /** isFirstSingScore(), for the callers that read it as a property. */
    val isFirstSingScore
        @JvmName("isFirstSingScoreValue") get() = isFirstSingScore()

    /**
     * 首唱得分标志
     */
    fun isFirstSingScore() = localFirstSingScore == 1

    /**
     * Gson serializes fields by reflection, so transient fields are left out and early is written
     * as its stored value, not through the member-limit getter. Any exception is printed and
     * turned into "".
     */
    fun getSongStr(): String {
        return try {
            GsonUtils.gson().toJson(this)
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    /** isMemberIconShow(), for the callers that read it as a property. */
    val isMemberIconShow: Boolean
        @JvmName("isMemberIconShowValue") get() = isMemberIconShow()

    /**
     * 是否显示会员icon
     */
    fun isMemberIconShow(): Boolean {
        // Members see the icon when hqNew is 1, and non-members when free is 1. The other flag is
        // ignored in each case.
        val accountManager = AccountManager.instance
        return if (accountManager.isMember()) {
            hqNew == 1
        } else {
            free == 1
        }

    }

    // 默认14天
    fun isTimeout(timeoutMillis: Long = 1209600000L): Boolean {
        // The default equals DEFAULT_TIMEOUT_MILLIS, 14 days in milliseconds. A lastSingTime in
        // the future gives a negative difference and never times out.
        return System.currentTimeMillis() - lastSingTime >= timeoutMillis
    }

    /** isLandscape(), for the callers that read it as a property. */
    val isLandscape: Boolean
        @JvmName("isLandscapeValue") get() = isLandscape()

    fun isLandscape(): Boolean {
        return landscape == 1
    }


    /**
     * Scalars and nested Parcelables come first, then the list fields as arrays, then the three
     * maps, and ActivityUtils.writeLocalSongExtras last.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(name)
        dest.writeInt(key)
        dest.writeParcelable(cover, flags)
        dest.writeLong(lastSingTime)
        dest.writeDouble(score)
        dest.writeString(localLyricPath)
        dest.writeString(localMvPath)
        dest.writeLong(localMvDuration)
        dest.writeInt(canScore)
        dest.writeString(localMetadata)
        dest.writeString(localRecordId)
        dest.writeString(localMusicPath)
        dest.writeString(localGuidePath)
        dest.writeString(localVoiceGuidePath)
        dest.writeString(localMidiPath)
        dest.writeString(localRecordTrackPath)
        dest.writeInt(localMixType)
        dest.writeInt(localAccRate)
        dest.writeString(pitchFilePath)
        dest.writeString(singUid)
        dest.writeString(chargeLink)
        dest.writeInt(playType)
        dest.writeInt(playSubtype)
        dest.writeTypedList(playPhotos)
        dest.writeString(phraseScore)
        dest.writeString(wishId)
        dest.writeString(wishListJsonStr)
        dest.writeFloat(cumulateScoreRate)
        dest.writeInt(vibrato)
        dest.writeInt(vibratoTotal)
        dest.writeInt(mordent)
        dest.writeInt(mordentTotal)
        dest.writeInt(glissando)
        dest.writeInt(glissandoTotal)
        dest.writeInt(skillMedal)
        dest.writeInt(vocalVolume)
        dest.writeInt(musicVolume)
        dest.writeInt(tone)
        dest.writeInt(withEarPhone)
        dest.writeFloat(pitchScore)
        dest.writeFloat(smoothScore)
        dest.writeFloat(stabilityScore)
        dest.writeFloat(modulationScore)
        dest.writeFloat(rhythmScore)
        dest.writeInt(matchDropGlissandiCount)
        dest.writeInt(matchRiseGlissandiCount)
        dest.writeInt(vibratoDepth)
        dest.writeInt(vibratoRate)
        dest.writeInt(lowPitchRange)
        dest.writeInt(highPitchRange)
        dest.writeFloat(emotionScore)
        dest.writeInt(rhythmPrecise)
        dest.writeInt(accLowPitchRange)
        dest.writeInt(accHighPitchRange)
        dest.writeString(aiCommentJson)
        dest.writeFloat(volumeDuration)
        dest.writeFloat(midiDuration)
        dest.writeInt(scoreEngineVersion)
        // Goes through the early getter, so the parcel carries 0 for a song that
        // NewUserBenefitManager reports as member-limited, whatever the stored field holds.
        dest.writeInt(early)
        dest.writeInt(hq)
        dest.writeInt(effectId)
        dest.writeInt(free)
        dest.writeInt(hqNew)
        dest.writeByte(if (ugc) 1.toByte() else 0.toByte())
        dest.writeString(ugcDesc)
        dest.writeString(uid)
        dest.writeString(artist)
        dest.writeInt(voice_tone)
        dest.writeInt(vocalType)
        dest.writeString(vocalLyricPart)
        dest.writeString(vocalLyricMark)
        dest.writeParcelable(songOwner, flags)
        dest.writeParcelable(songPartner, flags)
        dest.writeString(vocalSourceMvId)
        dest.writeString(vocalSemiMvId)
        dest.writeInt(rank)
        dest.writeInt(totalPeople)
        dest.writeString(aiRemark)
        dest.writeString(skillInfo)
        dest.writeString(midiUnit)
        dest.writeString(vocalPath)
        dest.writeFloat(vocalVoiceGain)
        dest.writeInt(preReverb)
        dest.writeInt(preSpace)
        dest.writeInt(effectKey)
        dest.writeInt(alignShift)
        dest.writeString(originCover)
        dest.writeInt(editNumber)
        dest.writeParcelable(songExtra, flags)
        dest.writeInt(smartNoteIndex)
        dest.writeInt(smartEffectType)
        dest.writeFloat(preVoice)
        dest.writeString(h5Extra)
        dest.writeInt(localPublicExpire)
        dest.writeLong(localTagId)
        dest.writeInt(localFirstSingScore)
        dest.writeInt(mvType)
        dest.writeLong(phraseOffset)
        dest.writeLong(sourceMvId)
        dest.writeLong(firstFrameTime)
        dest.writeInt(musicSource)
        dest.writeString(localSingPublishLuckyId)
        dest.writeInt(segmentType)
        dest.writeInt(realClipStartPosition)
        dest.writeInt(realClipEndPosition)
        dest.writeString(eqId)
        dest.writeInt(denoise)
        // A null list skips toLongArray through ?., and writeLongArray(null) records a null array,
        // which createLongArray returns as null.
        dest.writeLongArray(chorusMvIds?.toLongArray())
        dest.writeStringList(aiChorusMusicUrl)
        dest.writeString(aiChorusMultiLocalMusicUrl)
        dest.writeIntArray(aiChorusMineSingState?.toIntArray())
        dest.writeIntArray(aiChorusTailSingState?.toIntArray())
        dest.writeTypedList(aiChorusUsers)
        dest.writeLongArray(aiChorusRecDoubleList?.toLongArray())
        dest.writeLongArray(aiChorusRecMultiList?.toLongArray())
        dest.writeInt(joinAiChorus)
        dest.writeInt(recordSegmentType)
        dest.writeInt(recordClipStartPosition)
        dest.writeInt(recordClipEndPosition)
        dest.writeLong(recordPhraseOffset)
        dest.writeLong(recordMvDuration)
        dest.writeInt(aiChorusVolume ?: 0)
        dest.writeInt(scoreVisible ?: 0)
        dest.writeInt(localIsOriginal ?: 0)
        dest.writeLong(singBgResourceId)
        dest.writeLong(singAvatarId)
        dest.writeInt(landscape?: 0)

        dest.writeParcelable(limitShare, flags)
        dest.writeParcelable(singReward, flags)
        dest.writeTypedList(specialSentence)

        dest.writeString(recordAudioDataPath)

        dest.writeFloat(strictScore)
        dest.writeFloat(paragraphVerseScore)
        dest.writeFloat(paragraphRefrainScore)
        dest.writeInt(memberLimit)

        // Each map is written as its size, then its key/value pairs in key-iteration order. A null
        // map writes only a 0 count.
        if (localSongExtras != null) {
            dest.writeInt(localSongExtras!!.size)
            for (localSongExtraKey in localSongExtras!!.keys) {
                dest.writeString(localSongExtraKey)
                dest.writeString(localSongExtras!![localSongExtraKey])
            }
        } else {
            dest.writeInt(0)
        }

        if (songExtraTransform != null) {
            dest.writeInt(songExtraTransform!!.size)
            for (songExtraTransformKey in songExtraTransform!!.keys) {
                dest.writeString(songExtraTransformKey)
                dest.writeString(songExtraTransform!![songExtraTransformKey])
            }
        } else {
            dest.writeInt(0)
        }

        if (eventLogExtra != null) {
            dest.writeInt(eventLogExtra!!.size)
            for (eventLogExtraKey in eventLogExtra!!.keys) {
                dest.writeString(eventLogExtraKey)
                dest.writeString(eventLogExtra!![eventLogExtraKey])
            }
        } else {
            dest.writeInt(0)
        }
        // Gets the same Parcel after all three maps, so anything it writes follows them in the
        // stream.
        ActivityUtils.writeLocalSongExtras(this, dest)
    }

    /**
     * Returns 0, declaring no file descriptors among the parcelled contents.
     */
    override fun describeContents(): Int {
        return 0
    }
}
