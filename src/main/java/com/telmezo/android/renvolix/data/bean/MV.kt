/*
 * Defines the MV record that Gson fills from JSON through its SerializedName keys, that Android
 * carries between components as a Parcelable, and that turns into Song objects for playback and
 * singing flows. writeToParcel and the Parcel constructor must walk the same fields in the same
 * order, and a few nullable numbers are written as fixed defaults. The boolean helpers classify an
 * item from playType with playSubtype (a subtype's meaning depends on its playType, see the
 * constants at the end), vocalType, mvType and accRate, and several of them read the
 * AccountManager, AdManager and ClientConfigManager singletons. toSong, toFakeSong and toEditSong
 * write into this MV's own song object when one is set, so the returned Song is shared with the
 * MV. Equality rests only on mvId, playType and playSubtype, while each instance also carries its
 * own random UUID for player ids.
 */
package com.telmezo.android.renvolix.data.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.family.data.bean.Family
import com.telmezo.android.renvolix.section.ad.AdManager
import com.telmezo.android.renvolix.utils.ActivityUtils
import java.util.UUID
import kotlin.random.Random

/**
 * Only mvId and giftUsers are primary-constructor properties, so only they take part in the
 * generated copy() and componentN() functions; equals, hashCode and toString are overridden
 * further down.
 */
data class MV(
        @SerializedName("mv_id") var mvId: Long = 0,
        @SerializedName("gift_users") var giftUsers: List<SimpleUser>? = null
) : Parcelable {
        @SerializedName("title") var title: String? = null
        @SerializedName("cover_url") var coverUrl: ImageInfo? = null //封面图
        @SerializedName("img") var img: ImageInfo? = null
        @SerializedName("play_photos") var playPhotos: MutableList<ImageInfo>? = mutableListOf()
        @SerializedName("video_url") var videoUrl: String? = null
        @SerializedName("video_urls") var videoUrls: List<VideoClarity>? = null
        @SerializedName("video_sound_url") var videoSoundUrl: String? = null
        @SerializedName("short_url") var shortUrl: String? = null
        @SerializedName("lyric_url") var lyricUrl: String? = null
        @SerializedName("description") var desc: String? = null
        @SerializedName("user") var user: User? = null
        @SerializedName("official_user") var officialUser: User? = null
        @SerializedName("ctime") var ctime: Long = 0
        @SerializedName("song_id") var songId: Long = 0
        @SerializedName("duration") var duration: Int = 0
        @SerializedName("view_count") var viewCount: Int = 0
        @SerializedName("like_count") var likeCount: Int = 0
        @SerializedName("comment_count") var commentCount: Int = 0
        @SerializedName("share_count") var shareCount: Int = 0
        @SerializedName("has_liked") var hasLiked: Int = 0
        @SerializedName("visible_type") var visibleType: Int = 0
        @SerializedName("extra") var extra: MvExtra? = null
        @SerializedName("extras") var extras: Extra? = null
        @SerializedName("gift_count") var giftCount: Int = 0
        @SerializedName("type") var type: String? = null
        /**
         * Width and height feed isLandScapePlay, which ignores the size test when either is null
         * or 0.
         */
        @SerializedName("width") var vWidth: Int? = 0
        @SerializedName("height") var vHeight: Int? = 0
        /**
         * 2 is PLAY_TYPE_ORIGIN_COVER; together with playSubtype this value drives the play-mode
         * checks below and is one of the three fields in equals and hashCode.
         */
        @SerializedName("play_type") var playType: Int = 2 //默认 2
        /**
         * The property's JVM getter is already getPlayType, so this function takes another JVM
         * name to avoid a signature clash; Kotlin callers still see both.
         */
        @JvmName("getPlayTypeOf")
        fun getPlayType(): Int = playType
        @SerializedName("play_subtype") var playSubtype: Int = 0
        @SerializedName("control_flag") var controlFlag: Int = 0
        @SerializedName("score") var score: Double = 0.0
        var recItem: RecItem? = null //推荐Item
        var sendGiftRec: SendGiftReco? = null
        var pokeRecommend: PokeRecItem? = null
        var isPlaying: Boolean = false
        var isFirstTimePlay: Boolean = false
        @SerializedName("log_extra") var serverLogExtra: String? = null
        var logExtra: HashMap<String, String> = hashMapOf()
        @SerializedName("play_at") var playAt: Long = 0
        var progress: Float = 0.0f
        /** Set by the global player: whether this play is the first of a different MV (not parcelled). */
        var firstTimePlay: Boolean
                get() = isFirstTimePlay
                /**
                 * The isFirstTimePlay property already owns the JVM setter setFirstTimePlay, so
                 * this setter is renamed; both names read and write the same isFirstTimePlay
                 * value.
                 */
                @JvmName("setFirstTimePlayValue") set(value) { isFirstTimePlay = value }
        @SerializedName("file_size") var fileSize: Long = 0
        @SerializedName("sing_rule_type") var singRuleType: Int = 0
        @SerializedName("is_new") var isNew: Boolean = false
        @SerializedName("can_be_top") var canBeTop: Boolean = false
        @SerializedName("is_top") var isTop: Boolean = false
        @SerializedName("song") var song: Song? = null
        @SerializedName("ori_song") var oriSong: Song? = null
        @SerializedName("song_name") val songName: String? = null
        @SerializedName("wish_id") var wishId: String? = null
        @SerializedName("mv_carousel_comments") var mvCarouselComments: List<MvCarouselComments>? = mutableListOf()
        /**
         * Parcelled as an entry count followed by key and value strings; the Parcel constructor
         * puts the entries back into this default map.
         */
        var songExtraTransform: HashMap<String, String>? = hashMapOf()
        /**
         * Stored as a fraction rather than a percent; getScoreResourceId maps it to a grade
         * drawable and toEditSong copies it onto the Song.
         */
        @SerializedName("cumulate_score_rate") var cumulateScoreRate: Float = -1f
        @SerializedName("mix_type") var mixType: Int = 0
        /**
         * A percent, so 100 is the normal rate; isNormalRate resets null and 0 to 100, getRateStr
         * formats it as a multiplier, and writeToParcel writes null as 100.
         */
        @SerializedName("acc_rate") var accRate: Int? = 100
        @SerializedName("skill_medal") var skillMedal: Int = 0
        /**
         * When not blank, this string wins over mvId in obtainMvId and obtainMvIdLong, and it
         * alone makes isMv true.
         */
        @SerializedName("mv_id_str") var mvIdStr: String? = null
        @SerializedName("z") var z: String? = null
        @SerializedName("rank_show_tips") var rankShowTips: String? = null
        @SerializedName("is_friend") var isFriend: Boolean = false
        @SerializedName("rank_show_str") var rankShowStr: String? = null
        @SerializedName("uid") var uid: String? = null
        @SerializedName("expose_info") var exposeInfo: MVExposeInfoBean? = null
        @SerializedName("has_favorite") var hasFavorite: Int = 0
        var localLyricPath: String? = null //for local
        var localMvPath: String? = null
        var localRecordTrackPath: String? = null
        //一起唱专用↓↓↓↓↓↓
        @SerializedName("vocal_type") var vocalType: Int = 0
        @SerializedName("vocal_source_head_user") var vocalSourceHeadUser: User? = null
        @SerializedName("vocal_source_tail_user") var vocalSourceTailUser: User? = null
        @SerializedName("vocal_source_head_uid") var vocalSourceHeadUid: String? = null
        @SerializedName("vocal_source_tail_uid") var vocalSourceTailUid: String? = null
        @SerializedName("vocal_semi_mv_id") var vocalSemiMvId: Long = 0
        @SerializedName("vocal_source_mv_id") var vocalSourceMvId: Long? = 0
        @SerializedName("vocal_recent_join_user") var vocalRecentJoinUser: List<User>? = null
        @SerializedName("vocal_count") var vocalCount: Int? = 0
        @SerializedName("vocal_lyric_mark") var vocalLyricMark: String? = null
        @SerializedName("vocal_lyric_part") var vocalLyricPart: String? = null
        @SerializedName("chorus_mv") var chorusMV: List<MV>? = null
        //一起唱专用↑↑↑↑↑↑
        @SerializedName("mv_type") var mvType: Int? = 0
        @SerializedName("mv_trial_info") var mvTrialInfo: MvTrialInfo? = null
        @SerializedName("label_rec") var labelRec: String = ""
        /**
         * 1 limits danmaku on another user's item to followers, as canSendDanmaku checks.
         */
        @SerializedName("danmaku_privileges") var danmakuPrivileges: Int? = 0
        @SerializedName("danmaku_count") var danmakuCount: Long? = 0
        @SerializedName("phrase_offset") var phraseOffset: Long = 0L
        @SerializedName("better_choice") var betterChoice: Boolean = false
        @SerializedName("rd_type") var micType: Int = 0
        /**
         * A positive value makes isLimitVisible true; toEditSong copies it with null as 0.
         */
        @SerializedName("public_expire") var publicExpire: Int? = 0
        @SerializedName("sync_family_moment") var syncFamilyMoment: String? = null
        /**
         * Left null unless parsed; notHasBookPlayPermission treats only an explicit false as not
         * bought.
         */
        @SerializedName("is_buy") var isBuy: Boolean? = null
        @SerializedName("video_buy_type") var videoBuyType: Int? = null
        @SerializedName("book_id") var bookId: String? = null
        @SerializedName("book_video_id") var bookVideoId: String? = null
        var videoBookList: List<MV>? = null //付费mv单集集合
        @SerializedName("button_text") var buttonText: String? = null
        @SerializedName("book_price") val bookPrice: Int? = null
        val episode: String? = null
        @SerializedName("content") var content: String? = null
        @SerializedName("cell_type") val cellType: String? = null
        @SerializedName("open_url") var openUrl: String? = null
        @SerializedName("ad_id") val adId: String? = null
        var downloadSrc: String? = null
        //勋章
        @SerializedName("badges") var badges: List<RecommendBadge>? = null
        @SerializedName("vip_enabled") val vipEnable: String? = null
        @SerializedName("event_extra") var eventExtra: EventExtra? = null
        @SerializedName("lounge") var lounge: Lounge? = null
        @SerializedName("record_track_url") var recordTrackUrl: String? = null
        @SerializedName("rank_info") var rankInfo: RankInfo? = null
        @SerializedName("room_info") var roomInfo: RoomInfoData? = null
        @SerializedName("score_visible") var scoreVisible: Int = 0
        @SerializedName("hashtag") var hashtag: MvHashTag? = null
        @SerializedName("relation") var relation: Int = 0
        @SerializedName("track_extra") var trackExtra: TrackExtra? = null
        @SerializedName("immersion_start") var immersionStart: Int = 0
        @SerializedName("immersion_end") var immersionEnd: Int = 0
        @SerializedName("immersion_url") var immersionUrl: String? = null
        @SerializedName("immersion_preview") var immersionPreview: ImageInfo? = null
        @SerializedName("full_preview") var fullPreview: ImageInfo? = null
        @SerializedName("feeling") var feeling: SongFeeling? = null
        @SerializedName("fwd_show") var fwdShow: ShareForward? = null
        /**
         * checkShowSingGuide passes only when this is null or empty; writeToParcel writes null as
         * an empty string.
         */
        @SerializedName("song_ab_value") var songAbValue: String? = null
        /**
         * toFakeSong copies a non-null value into the Song's songStatusInLiveForAnchor.
         */
        @SerializedName("reserved_status") var reservedStatus: Int? = 0
        var isLocalNew: Boolean = false
        @SerializedName("family") var family: Family? = null
        /**
         * showHqReward needs at least four entries here.
         */
        @SerializedName("hq_reward_item") var hqRewardList: List<HqRewardItem>? = null
        @SerializedName("gift_coin_count") var giftCoinCount: Long? = null
        var isCompleteMv: Boolean = false
        var recReason: String? = null
        var needRankCallTarget: Boolean = false
        var position: Int = -1

        /**
         * Created anew for every instance, including copy(), createMV() and parcel reads, because
         * it is never written to the parcel; getPlayerId and getVpId derive from it, so two MVs
         * that are equal can still have different player ids.
         */
        private var randomId = UUID.randomUUID()
        private var radomLongId = Random.nextLong()

        /**
         * Rebuilds an MV from the layout writeToParcel produces: mvId first through the primary
         * constructor, so giftUsers stays null, then each field in write order. Fields not read
         * here, such as the vocal users, badges and family, keep their declared defaults.
         */
        constructor(parcel: Parcel) : this(parcel.readLong()) {
                user = parcel.readParcelable(User::class.java.classLoader)
                title = parcel.readString()
                coverUrl = parcel.readParcelable(ImageInfo::class.java.classLoader)
                videoUrl = parcel.readString()
                videoUrls = parcel.createTypedArrayList(VideoClarity.CREATOR)
                videoSoundUrl = parcel.readString()
                shortUrl = parcel.readString()
                lyricUrl = parcel.readString()
                desc = parcel.readString()
                ctime = parcel.readLong()
                songId = parcel.readLong()
                duration = parcel.readInt()
                viewCount = parcel.readInt()
                likeCount = parcel.readInt()
                commentCount = parcel.readInt()
                shareCount = parcel.readInt()
                hasLiked = parcel.readInt()
                visibleType = parcel.readInt()
                extra = parcel.readParcelable(MvExtra::class.java.classLoader)
                extras = parcel.readParcelable(Extra::class.java.classLoader)
                giftCount = parcel.readInt()
                type = parcel.readString()
                officialUser = parcel.readParcelable(User::class.java.classLoader)
                controlFlag = parcel.readInt()
                score = parcel.readDouble()
                playType = parcel.readInt()
                playSubtype = parcel.readInt()
                // Reads into the existing playPhotos list, which defaults to an empty mutable
                // list, instead of assigning a new one.
                parcel.readTypedList(playPhotos ?: mutableListOf(), ImageInfo.CREATOR)
                playAt = parcel.readLong()
                fileSize = parcel.readLong()
                singRuleType = parcel.readInt()
                isNew = parcel.readByte() != 0.toByte()
                canBeTop = parcel.readByte() != 0.toByte()
                isTop = parcel.readByte() != 0.toByte()
                song = parcel.readParcelable(Song::class.java.classLoader)
                oriSong = parcel.readParcelable(Song::class.java.classLoader)
                wishId = parcel.readString()
                cumulateScoreRate = parcel.readFloat()
                mixType = parcel.readInt()
                // writeToParcel stores a null accRate as 100, so the restored value is never null.
                accRate = parcel.readInt()
                skillMedal = parcel.readInt()
                mvIdStr = parcel.readString()
                z = parcel.readString()
                rankShowTips = parcel.readString()
                isFriend = parcel.readByte() != 0.toByte()
                rankShowStr = parcel.readString()
                uid = parcel.readString()
                exposeInfo = parcel.readParcelable(MVExposeInfoBean::class.java.classLoader)
                hasFavorite = parcel.readInt()
                localLyricPath = parcel.readString()
                localMvPath = parcel.readString()
                localRecordTrackPath = parcel.readString()
                mvCarouselComments = parcel.createTypedArrayList(MvCarouselComments.CREATOR)
                vocalType = parcel.readInt()
                vocalSourceHeadUid = parcel.readString()
                vocalSourceTailUid = parcel.readString()
                vocalSemiMvId = parcel.readLong()
                // vocalCount and mvType were written with null as 0, so they come back as 0 rather
                // than null.
                vocalCount = parcel.readInt()
                mvType = parcel.readInt()
                // labelRec is non-null, so a null from readString becomes an empty string.
                labelRec = parcel.readString() ?: ""
                mvTrialInfo = parcel.readParcelable(MvTrialInfo::class.java.classLoader)
                danmakuPrivileges = parcel.readInt()
                danmakuCount = parcel.readLong()
                phraseOffset = parcel.readLong()
                betterChoice = parcel.readByte() != 0.toByte()
                micType = parcel.readInt()
                publicExpire = parcel.readInt()
                hashtag = parcel.readParcelable(MvHashTag::class.java.classLoader)
                syncFamilyMoment = parcel.readString()
                recReason = parcel.readString()
                trackExtra = parcel.readParcelable(TrackExtra::class.java.classLoader)
                immersionStart = parcel.readInt()
                immersionEnd = parcel.readInt()
                immersionUrl = parcel.readString()
                scoreVisible = parcel.readInt()
                relation = parcel.readInt()
                immersionPreview = parcel.readParcelable(ImageInfo::class.java.classLoader)
                fullPreview = parcel.readParcelable(ImageInfo::class.java.classLoader)
                feeling = parcel.readParcelable(SongFeeling::class.java.classLoader)
                fwdShow = parcel.readParcelable(ShareForward::class.java.classLoader)
                // The writer puts the entry count before the pairs, and each pair is two strings,
                // key then value.
                val songExtraTransformSize = parcel.readInt()
                (0 until songExtraTransformSize).forEach { _ ->
                        // 先读出键值，保证 map 为空时也消费 parcel 数据
                        val key = parcel.readString() ?: ""
                        val value = parcel.readString() ?: ""
                        songExtraTransform?.put(key, value)
                }
                reservedStatus = parcel.readInt()
                // writeToParcel already turns null into an empty string, so after a round trip
                // this is never null.
                songAbValue = parcel.readString() ?: ""
        }

        /**
         * Builds a new MV from mvId, giftUsers and a few display and play fields; the video book
         * fields are copied only when isVideoBook() is true. The result equals this MV under
         * equals, because mvId, playType and playSubtype are copied, yet it gets its own randomId
         * and so a different getPlayerId().
         */
        fun createMV(): MV {
                val mv = MV(mvId, giftUsers)
                mv.mvIdStr = mvIdStr
                mv.user = user
                mv.coverUrl = coverUrl
                mv.videoUrl = videoUrl
                mv.phraseOffset = phraseOffset
                mv.title = title
                mv.song = song
                mv.playType = playType
                mv.visibleType = visibleType
                mv.playSubtype = playSubtype
                if (isVideoBook()) {
                        mv.mvType = mvType
                        mv.isBuy = isBuy
                        mv.bookId = bookId
                        mv.videoBuyType = videoBuyType
                }
                return mv
        }

        /**
         * The unset default of -1, or any rate outside 0.32 to 1.0, falls to the else resource.
         */
        fun getScoreResourceId(): Int {
                // when takes the first range that matches, so a shared bound goes to the higher
                // grade: 0.92 gives ic_score_anl and 0.82 gives ic_score_apl, while 0.85 gives
                // ic_score_apl and 0.40 gives ic_score_epl.
                return when (cumulateScoreRate) {
                        in 0.92f..1.0f -> {
                                R.drawable.ic_score_anl
                        }
                        in 0.82f..0.92f -> {
                                R.drawable.ic_score_apl
                        }
                        in 0.72f..0.82f -> {
                                R.drawable.ic_score_bpl
                        }
                        in 0.62f..0.72f -> {
                                R.drawable.ic_score_cpl
                        }
                        in 0.52f..0.62f -> {
                                R.drawable.ic_score_dpl
                        }
                        in 0.32f..0.52f -> {
                                R.drawable.ic_score_epl
                        }
                        else -> {
                                R.drawable.ic_score_fpl
                        }
                }
        }

        /** getPlayerId(), for the callers that read it as a property. */
        val playerId: String
            /**
             * The property's JVM getter would be getPlayerId and clash with the function below, so
             * it is renamed; every property alias in this class uses the same pattern.
             */
            @JvmName("playerIdValue") get() = getPlayerId()

        fun getPlayerId(): String {
                // Joins mvId and this instance's UUID with an underscore, so the id differs for
                // every instance even when mvId is the same.
                return "${mvId}_$randomId"
        }

        fun getVpId(): Long {
                // Adds the masked high half of randomId to mvId, so like getPlayerId it varies per
                // instance.
                return mvId + generateUniqueLongId().toLong()
        }

        private fun generateUniqueLongId(): Long {
                val significantBits = randomId.mostSignificantBits
                // Clearing the sign bit of the UUID's upper 64 bits gives a value from 0 to
                // Long.MAX_VALUE; upper bits of -1, for example, become 9223372036854775807.
                return significantBits and 0x7FFFFFFFFFFFFFFF
        }

        fun getVideoBookTitle(): String? = title

        /** isPlayTypeNewVideo(), for the callers that read it as a property. */
        val isPlayTypeNewVideo
            @JvmName("isPlayTypeNewVideoValue") get() = isPlayTypeNewVideo()

        /**
         * Any video MV (playType 3) whose subtype is not PLAY_SUBTYPE_VIDEO_LOCAL (0).
         */
        fun isPlayTypeNewVideo() = playType == 3 && playSubtype != 0

        /** isLandScapePlay(), for the callers that read it as a property. */
        val isLandScapePlay: Boolean
            @JvmName("isLandScapePlayValue") get() = isLandScapePlay()

        // 横屏：midi 横屏模板，或宽高比不小于 16:9
        fun isLandScapePlay(): Boolean {
                if (isLandScapeMidiTemplete()) return true
                // Cross-multiplying compares width/height with 16/9 without division: 1920x1080
                // gives 17280 against 17280 and counts as landscape, while 1080x1920 gives 9720
                // against 30720 and does not.
                if ((vWidth ?: 0) != 0 && (vHeight ?: 0) != 0 && vWidth!! * 9 >= vHeight!! * 16) return true
                return false
        }

        /** isLandScapeMidiTemplete(), for the callers that read it as a property. */
        val isLandScapeMidiTemplete
            @JvmName("isLandScapeMidiTempleteValue") get() = isLandScapeMidiTemplete()

        //midi模板 横屏
        fun isLandScapeMidiTemplete() = playType == 1 && playSubtype == 6

        /** isLandScapeSingVideo(), for the callers that read it as a property. */
        val isLandScapeSingVideo
            @JvmName("isLandScapeSingVideoValue") get() = isLandScapeSingVideo()

        /**
         * playType 3 with PLAY_SUBTYPE_VIDEO_LANDSCAPE (4); isLandScapePlay does not use this
         * check and relies on the landscape MIDI template and the video size instead.
         */
        fun isLandScapeSingVideo() = playType == 3 && playSubtype == 4

        /** isVideoBook(), for the callers that read it as a property. */
        val isVideoBook: Boolean
            @JvmName("isVideoBookValue") get() = isVideoBook()

        /**
         * True only for mvType 10; a null mvType gives false.
         */
        fun isVideoBook(): Boolean = mvType != null && mvType == 10
        /**
         * 是否无访问权限
         */
        fun notHasBookPlayPermission(): Boolean {
                // A null isBuy does not count as not bought, so only an explicit false together
                // with videoBuyType 1 returns true.
                return isVideoBook() && isBuy == false && videoBuyType == 1
        }

        /** isMidiTemplete(), for the callers that read it as a property. */
        val isMidiTemplete
            @JvmName("isMidiTempleteValue") get() = isMidiTemplete()

        /**
         * playType 1 (PLAY_TYPE_DYNAMIC_MV) with PLAY_SUBTYPE_MIDI (5); subtype 6 on the same play
         * type is the landscape MIDI template instead.
         */
        fun isMidiTemplete() = playType == 1 && playSubtype == 5

        /** isFullScreenVideoPlay(), for the callers that read it as a property. */
        val isFullScreenVideoPlay
            @JvmName("isFullScreenVideoPlayValue") get() = isFullScreenVideoPlay()

        /**
         * Either the MIDI template or a video MV that isLandScapePlay rejects; playType 3 at
         * 1080x1920 is full screen, at 1920x1080 it is not.
         */
        fun isFullScreenVideoPlay() = isMidiTemplete() || (playType == 3 && !isLandScapePlay())

        /** isNormalMv(), for the callers that read it as a property. */
        val isNormalMv
            @JvmName("isNormalMvValue") get() = isNormalMv()

        /**
         * playType 2 with subtype 0 is normal, playType 1 with subtype 5 is not, and playType 1
         * with any subtype other than 5 or 6 still counts as normal.
         */
        fun isNormalMv() = playType != 3 && !isMidiTemplete() && !isLandScapeMidiTemplete()

        /** isChorus(), for the callers that read it as a property. */
        val isChorus: Boolean
            @JvmName("isChorusValue") get() = isChorus()

        fun isChorus(): Boolean = vocalType == 1 || vocalType == 2 || vocalType == 3

        /** isChorusHalf(), for the callers that read it as a property. */
        val isChorusHalf: Boolean
            @JvmName("isChorusHalfValue") get() = isChorusHalf()

        /**
         * vocalType 2 is chorus but not half chorus.
         */
        fun isChorusHalf(): Boolean = vocalType == 1 || vocalType == 3

        /** isAd(), for the callers that read it as a property. */
        val isAd: Boolean
            @JvmName("isAdValue") get() = isAd()

        /**
         * A null adId, an empty one or one made of spaces all mean not an ad.
         */
        fun isAd(): Boolean = !adId.isNullOrBlank()

        /**
         * Starts from toSong(), so the result is this MV's own song when one is set, then copies
         * the edit fields. Duration here is in seconds and becomes milliseconds, e.g. 185 becomes
         * 185000, and the Song's localMvPath takes the remote videoUrl.
         */
        fun toEditSong(): Song {
                return toSong().apply {
                        playType = this@MV.playType
                        playSubtype = this@MV.playSubtype
                        playPhotos = this@MV.playPhotos
                        visibleType = this@MV.visibleType
                        localPublicExpire = this@MV.publicExpire ?: 0
                        cover = this@MV.coverUrl
                        syncFamilyMoment = this@MV.syncFamilyMoment
                        localMvPath = this@MV.videoUrl
                        localMvDuration = this@MV.duration * 1000L //ms
                        localRecordTrackPath = this@MV.localRecordTrackPath
                        cumulateScoreRate = this@MV.cumulateScoreRate
                }
        }

        //歌词传透
        fun toSong(): Song {
                // song.let makes no copy: when song is set, s is the same object, so every
                // assignment below also changes this.song and repeated calls return that instance.
                // Only a null song gives a new Song().
                return song.let {
                        val s = if (it != null) {
                                it
                        } else {
                                Song()
                        }
                        // mixType 1 fills the hq music and lyric paths and sets both mix types to
                        // 1; any other value fills the plain paths and sets 0. A null lyricUrl
                        // leaves the existing lyric path in place, while a null videoUrl writes an
                        // empty string.
                        if (mixType == 1) {
                                s.hqMusicPath = videoUrl ?: ""
                                lyricUrl?.let { lyric ->
                                        s.hqLyricPath = lyric
                                }
                                s.localMixType = 1
                                s.aimMixType = 1
                        } else {
                                s.musicPath = videoUrl ?: ""
                                lyricUrl?.let { lyric ->
                                        s.lyricPath = lyric
                                }
                                s.localMixType = 0
                                s.aimMixType = 0
                        }
                        // Both vocal ids take this MV's id, the owner is the MV's user, and the
                        // partner is whoever AccountManager reports as the current user at call
                        // time.
                        s.vocalSourceMvId = mvId
                        s.vocalSemiMvId = mvId
                        s.vocalType = vocalType
                        s.songOwner = user
                        s.songPartner = AccountManager.currentUser
                        //添加一起唱歌词传透
                        s.vocalLyricPart = vocalLyricPart
                        s.vocalLyricMark = vocalLyricMark
                        return s
                }
        }

        /**
         * Runs toSong first and then overwrites its paths: the sound URL wins over the video URL
         * and goes into both hq and plain music paths, and the lyric URL goes into both lyric
         * paths. isHq and aimMixType come straight from mixType, a null mvType becomes 0, a
         * missing user or screenName keeps the Song's existing artist, and relatedMV links back to
         * this MV.
         */
        fun toFakeSong(): Song {
                return toSong().apply {
                        isEnabled = 1
                        val vs = this@MV.videoSoundUrl ?: this@MV.videoUrl
                        vs?.let {
                                hqMusicPath = it
                                musicPath = it
                        }
                        this@MV.lyricUrl?.let {
                                hqLyricPath = it
                                lyricPath = it
                        }
                        localMusicPath = this@MV.localMvPath
                        localLyricPath = this@MV.localLyricPath
                        isHq = this@MV.mixType
                        aimMixType = this@MV.mixType
                        localMetadata = "choose:my"
                        // The mv_id entry is set only when mvIdStr is not null; otherwise any
                        // existing entry stays.
                        this@MV.mvIdStr?.let { localExtras["mv_id"] = it }
                        mvType = this@MV.mvType ?: 0
                        phraseOffset = this@MV.phraseOffset
                        id = this@MV.mvId
                        name = this@MV.title ?: ""
                        artist = this@MV.user?.screenName ?: artist
                        this@MV.reservedStatus?.apply {
                                songStatusInLiveForAnchor = this
                        }
                        relatedMV = this@MV
                }
        }

        /** getMvIdString(), for the callers that read it as a property. */
        val mvIdString: String
            @JvmName("mvIdStringValue") get() = getMvIdString()

        /**
         * Returns mvIdStr when it is neither null nor empty, else mvId as text; unlike obtainMvId,
         * a string of spaces is returned as is, so with mvId 42 and mvIdStr " " this gives " " and
         * obtainMvId gives "42".
         */
        fun getMvIdString() = if (mvIdStr.isNullOrEmpty().not()) mvIdStr.takeIf { it!!.isNotEmpty() }
                ?: mvId.toString() else mvId.toString()

        fun obtainMvId(): String {
                return if (!mvIdStr.isNullOrBlank()) mvIdStr!! else mvId.toString()
        }

        fun obtainMvIdLong(): Long {
                // toLong throws NumberFormatException when a non-blank mvIdStr is not a plain
                // number, such as "abc"; a blank one falls back to mvId.
                return if (!mvIdStr.isNullOrBlank()) mvIdStr!!.toLong() else mvId
        }

        override fun describeContents(): Int {
                return 0
        }

        override fun equals(other: Any?): Boolean {
                if (other == null || other !is MV) {
                        return false
                }
                // Only mvId, playType and playSubtype decide equality, so the same id in another
                // play mode is a different item, while differences in title, counts or randomId
                // are ignored.
                return other.mvId == mvId && other.playType == playType && other.playSubtype == playSubtype
        }

        override fun hashCode(): Int {
                // Built from the same three fields as equals so that equal items share a hash;
                // mvId 7, playType 2 and playSubtype 0 give 31 * (31 * 7 + 2) + 0 = 6789.
                return 31 * (31 * mvId.hashCode() + playType) + playSubtype
        }

        /**
         * Writes fields in the exact order the Parcel constructor reads them, so adding, removing
         * or moving a write needs the same change there. Nullable Int and Long fields go through
         * writeInt and writeLong with a default, 100 for accRate and 0 or an empty string
         * elsewhere.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeLong(mvId)
                parcel.writeParcelable(user, flags)
                parcel.writeString(title)
                parcel.writeParcelable(coverUrl, flags)
                parcel.writeString(videoUrl)
                parcel.writeTypedList(videoUrls)
                parcel.writeString(videoSoundUrl)
                parcel.writeString(shortUrl)
                parcel.writeString(lyricUrl)
                parcel.writeString(desc)
                parcel.writeLong(ctime)
                parcel.writeLong(songId)
                parcel.writeInt(duration)
                parcel.writeInt(viewCount)
                parcel.writeInt(likeCount)
                parcel.writeInt(commentCount)
                parcel.writeInt(shareCount)
                parcel.writeInt(hasLiked)
                parcel.writeInt(visibleType)
                parcel.writeParcelable(extra, flags)
                parcel.writeParcelable(extras, flags)
                parcel.writeInt(giftCount)
                parcel.writeString(type)
                parcel.writeParcelable(officialUser, flags)
                parcel.writeInt(controlFlag)
                parcel.writeDouble(score)
                parcel.writeInt(playType)
                parcel.writeInt(playSubtype)
                parcel.writeTypedList(playPhotos)
                parcel.writeLong(playAt)
                parcel.writeLong(fileSize)
                parcel.writeInt(singRuleType)
                parcel.writeByte(if (isNew) 1 else 0)
                parcel.writeByte(if (canBeTop) 1 else 0)
                parcel.writeByte(if (isTop) 1 else 0)
                parcel.writeParcelable(song, flags)
                parcel.writeParcelable(oriSong, flags)
                parcel.writeString(wishId)
                parcel.writeFloat(cumulateScoreRate)
                parcel.writeInt(mixType)
                parcel.writeInt(accRate ?: 100)
                parcel.writeInt(skillMedal)
                parcel.writeString(mvIdStr)
                parcel.writeString(z)
                parcel.writeString(rankShowTips)
                parcel.writeByte(if (isFriend) 1 else 0)
                parcel.writeString(rankShowStr)
                parcel.writeString(uid)
                parcel.writeParcelable(exposeInfo, flags)
                parcel.writeInt(hasFavorite)
                parcel.writeString(localLyricPath)
                parcel.writeString(localMvPath)
                parcel.writeString(localRecordTrackPath)
                parcel.writeTypedList(mvCarouselComments)
                parcel.writeInt(vocalType)
                parcel.writeString(vocalSourceHeadUid)
                parcel.writeString(vocalSourceTailUid)
                parcel.writeLong(vocalSemiMvId)
                parcel.writeInt(vocalCount ?: 0)
                parcel.writeInt(mvType ?: 0)
                parcel.writeString(labelRec)
                parcel.writeParcelable(mvTrialInfo, flags)
                parcel.writeInt(danmakuPrivileges ?: 0)
                parcel.writeLong(danmakuCount ?: 0)
                parcel.writeLong(phraseOffset)
                parcel.writeByte(if (betterChoice) 1 else 0)
                parcel.writeInt(micType)
                parcel.writeInt(publicExpire ?: 0)
                parcel.writeParcelable(hashtag, flags)
                parcel.writeString(syncFamilyMoment)
                parcel.writeString(recReason)
                parcel.writeParcelable(trackExtra, flags)
                parcel.writeInt(immersionStart)
                parcel.writeInt(immersionEnd)
                parcel.writeString(immersionUrl)
                parcel.writeInt(scoreVisible)
                parcel.writeInt(relation)
                parcel.writeParcelable(immersionPreview, flags)
                parcel.writeParcelable(fullPreview, flags)
                parcel.writeParcelable(feeling, flags)
                parcel.writeParcelable(fwdShow, flags)
                // The count goes first, then each key followed by its value, matching the loop in
                // the Parcel constructor.
                songExtraTransform?.let {
                        parcel.writeInt(it.size)
                        it.keys.forEach { key ->
                                parcel.writeString(key)
                                parcel.writeString(it[key])
                        }
                }
                parcel.writeInt(reservedStatus ?: 0)
                parcel.writeString(songAbValue ?: "")
                // ActivityUtils.writeMvExtras gets this MV and the parcel after every field above
                // is written, so whatever it writes follows songAbValue.
                ActivityUtils.writeMvExtras(this, parcel)
        }

        override fun toString(): String {
                // Prints only the constructor properties, e.g. MV(mvId=42, giftUsers=null).
                return "MV(mvId=$mvId, giftUsers=$giftUsers)"
        }

        /**
         * True only when mvIdStr is not blank; a non-zero mvId alone does not count.
         */
        fun isMv(): Boolean = mvIdStr.isNullOrBlank().not()

        /** isLimitVisible(), for the callers that read it as a property. */
        val isLimitVisible: Boolean
            @JvmName("isLimitVisibleValue") get() = isLimitVisible()

        /**
         * Elvis binds tighter than the comparison, so this reads (publicExpire ?: 0) > 0, and
         * null, 0 and negative values give false.
         */
        fun isLimitVisible(): Boolean = publicExpire ?: 0 > 0

        /**
         * Naming the companion CREATOR gives MV the static CREATOR field that Android's Parcelable
         * machinery looks up.
         */
        companion object CREATOR : Parcelable.Creator<MV> {
                override fun createFromParcel(parcel: Parcel): MV {
                        return MV(parcel)
                }

                override fun newArray(size: Int): Array<MV?> {
                        return arrayOfNulls(size)
                }
        }

        // 非本人作品且仅限关注者发弹幕时，需已关注
        fun canSendDanmaku(): Boolean {
                // If the uid is not a different one, or danmakuPrivileges is anything but 1,
                // including null, sending is allowed; otherwise the result is isFollow().
                if (AccountManager.instance.isDifferentUid(uid) && danmakuPrivileges == 1) {
                        return danmakuPrivileges == 1 && isFollow()
                }
                return true
        }

        /** isFollow(), for the callers that read it as a property. */
        val isFollow: Boolean
            @JvmName("isFollowValue") get() = isFollow()

        fun isFollow(): Boolean {
                // A relation of 1 or 3 in extra counts as following; a null extra or relation
                // gives false.
                return (extra?.relation != null && extra?.relation == 1) ||
                        extra?.relation != null && extra?.relation == 3
        }

        fun isFollowEachOther(): Boolean {
                // Only relation 3, so every mutual follow is also a follow under isFollow.
                return extra?.relation != null && extra?.relation == 3
        }

        /** isScoreVisible(), for the callers that read it as a property. */
        val isScoreVisible: Boolean
            @JvmName("isScoreVisibleValue") get() = isScoreVisible()

        /**
         * scoreVisible 为 0 时可见
         */
        fun isScoreVisible(): Boolean {
                return scoreVisible == 0
        }

        //是否展示热品奖励徽章
        fun showHqReward(): Boolean {
                // A null list returns false, as does a list with fewer than four entries, such as
                // three; with enough entries the badge shows only when AccountManager does not
                // report a different user.
                return hqRewardList?.let {
                        if (it.size < 4) return false
                        if (AccountManager.instance.isDifferentUser(user)) return false //本人进入
                        return true
                } ?: return false
        }

        /**
         * Each check returns false early, in order: chorus items, singRuleType 1, any positive
         * mvType and a non-normal accRate. isNormalRate may write 100 into accRate as a side
         * effect of this call.
         */
        fun checkShowSingGuide(): Boolean {
                if (isChorus()) return false
                if (singRuleType == 1) return false
                if ((mvType ?: 0) > 0) return false
                if (!isNormalRate()) return false
                // mixType 为 1 时，需会员、单曲购买有效或 hq 奖励之一
                if (mixType == 1 && !AccountManager.instance.isVip()) {
                        // With a null song the comparison with false fails, so this line does not
                        // return false; only a song reporting false while
                        // AdManager.hasRewardCount("hq") is false stops the guide.
                        if (song?.isSingleBoughtValidity() == false && !AdManager.hasRewardCount("hq")) return false
                }
                return songAbValue.isNullOrEmpty()
        }

        /** isNormalRate(), for the callers that read it as a property. */
        val isNormalRate: Boolean
            @JvmName("isNormalRateValue") get() = isNormalRate()

        // accRate 为空、0 或 100 时视为正常并重置为 100
        fun isNormalRate(): Boolean {
                val rateValue = accRate
                // Rates such as 85 or 120 return false and leave accRate as it is; null and 0 are
                // rewritten to 100, so even reading the isNormalRate property changes accRate.
                if (rateValue != null && rateValue != 100 && rateValue != 0) return false
                this.accRate = 100
                return true
        }

        /**
         * accRate 以百分比存储，转为倍率文本
         */
        fun getRateStr() = try {
                // A rate that is not a multiple of ten needs two decimals: 85 gives "0.85", 120
                // gives "1.2", and null counts as 100 and gives "1.0".
                if (((accRate ?: 100) % 10) != 0) {
                        "%.2f".format(((accRate ?: 100) / 100f))
                } else {
                        "%.1f".format(((accRate ?: 100) / 100f))
                }
        } catch (e: Exception) {
                "1.0"
        }

        /** isTrialLimitFree(), for the callers that read it as a property. */
        val isTrialLimitFree: Boolean
            @JvmName("isTrialLimitFreeValue") get() = isTrialLimitFree()

        /**
         * 是否可以试听
         */
        fun isTrialLimitFree(): Boolean {
                //mvTrialInfo 可试听并且 canary 开关打开
                mvTrialInfo?.apply {
                        // A null mvTrialInfo, a trialType other than 1, a null canary block or a
                        // guideMvTrial other than 1 each give false.
                        if ((trialType == 1) && ClientConfigManager.getClientConfig().canary?.guideMvTrial == 1) return true
                }
                return false
        }
}

/**
 * Values for MV.playType; the play-mode checks test 1 and 3, and 2 is the field's default.
 */
const val PLAY_TYPE_ORIGIN_COVER_OLDVERSOIN = 0

const val PLAY_TYPE_DYNAMIC_MV = 1

const val PLAY_TYPE_ORIGIN_COVER = 2

const val PLAY_TYPE_VIDEO_MV = 3

const val MV_LEVEL_NORMAL = 0

const val MV_LEVEL_CRYSTAL = 1

const val MV_LEVEL_SILVER = 2

const val MV_LEVEL_GOLD = 3

const val MV_LEVEL_DIAMOND = 4

const val WISH_POOL = "wish_pool"     //心愿池音乐

const val SIMPLE_TYPE_LOOUNGE = "lounge"    //休息室音乐

const val SIMPLE_TYPE_MV = "mv"

const val VARIETY_SHOW = "variety_show"

const val HIGH_QUALITY ="high_quality"

const val CHAT_COIN ="chat_coin"

/**
 * Subtypes read together with playType 1 in the checks above: 5 selects isMidiTemplete and 6
 * selects isLandScapeMidiTemplete.
 */
const val PLAY_SUBTYPE_ORIGIN = 0

const val PLAY_SUBTYPE_FIRST = 1

const val PLAY_SUBTYPE_SECOND = 2

const val PLAY_SUBTYPE_AI_DOUBLE = 3

const val PLAY_SUBTYPE_AI_MULTI = 4

const val PLAY_SUBTYPE_MIDI = 5

const val PLAY_SUBTYPE_LANDSCAPE = 6

/**
 * Subtypes for playType 3. Their values overlap the set above, so a subtype only has meaning next
 * to its playType: 4 selects isLandScapeSingVideo, and any non-zero value makes isPlayTypeNewVideo
 * true.
 */
const val PLAY_SUBTYPE_VIDEO_LOCAL = 0

const val PLAY_SUBTYPE_VIDEO_RECORD = 1

const val PLAY_SUBTYPE_VIDEO_RECORD_NO_AUDIO_TRACK = 2

const val PLAY_SUBTYPE_VIDEO_RECORD_CAMERA = 3

const val PLAY_SUBTYPE_VIDEO_LANDSCAPE = 4

const val PLAY_SUBTYPE_VIDEO_LIVE_FRAGMENT=5

const val PLAY_SUBTYPE_VIDEO_SENYONG_RECORD = 6

const val PLAY_SUBTYPE_VIDEO_SENYONG_IMAGE = 7
