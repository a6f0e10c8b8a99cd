/*
 * Builds string-keyed parameter maps for analytics events and hands each one to AppLog.logEvent
 * with a category and an event name. The events cover mv plays, url loading, list shows and
 * clicks, follows, likes, comments, gifts and audiobook screens. The singleton keeps state that is
 * shared across calls: a site and refer map (commonExtras) that is merged into most events, the
 * current mv with its start time, paused seconds and highest progress, and a url track id that
 * ties url_track_start to the url_failed, url_timeout or url_delay that follows it. A play is
 * meant to run as logPlayStart, then pause bookkeeping and updateMaxProgress while it plays, then
 * logPlayEnd or logPlay to report the visit/play event. The playStarted flag stops a play already
 * closed by logPlayEnd from being reported again by logPlay. Gift events also read live-room and
 * ktv-room state from LiveRoomApi, the current activity and roomRepository.
 */
package app.stats

import android.text.TextUtils
import com.google.android.exoplayer2.ExoPlaybackException
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.baseview.KaraBaseActivity
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.common.config.ServerConfig
import com.telmezo.android.renvolix.common.log.AnalyticsTracker
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.log.DebugLog
import com.telmezo.android.renvolix.common.notification.NotificationManager2
import com.telmezo.android.renvolix.data.bean.MV
import com.telmezo.android.renvolix.family.data.bean.Family
import com.telmezo.android.renvolix.live.LiveActivity
import com.telmezo.android.renvolix.live.api.LiveRoomApi
import com.telmezo.android.renvolix.liveroom.LiveRoomBase
import com.telmezo.android.renvolix.liveroom.carriage.CarriageStatus
import com.telmezo.android.renvolix.liveroom.match.MatchState
import com.telmezo.android.renvolix.liveroom.repository.LiveRoomRepository
import com.telmezo.android.renvolix.media.GlobalPlayer
import logging.Logger2
import pagepath.PathTracker
import java.text.NumberFormat
import java.util.HashMap
import java.util.UUID
import java.util.concurrent.TimeUnit
import kotlin.math.max

object VisitTracker : LiveRoomBase() {

    /** VisitTracker itself, for the callers that write VisitTracker.instance.x(...). */
    val instance: VisitTracker
        get() = this

    /**
     * Epoch second at which the current pause began; 0 means no pause is open. updatePausedSeconds
     * closes the pause and resets this to 0.
     */
    private var pauseStartSec: Long = 0
    /**
     * Whole seconds paused during the current play. It is subtracted in true_play_duration and
     * zeroed after each play report and by logPlayStart.
     */
    private var pausedSeconds: Long = 0
    /**
     * Epoch second the current play started; 0 means unset. The report methods fill it with "now"
     * when it is still 0, so true_play_duration never spans back to the epoch.
     */
    private var playStartSec: Long = 0
    /**
     * Set by logPlayStart and cleared only by logPlay. logPlayEnd reads it but leaves it in place.
     */
    var currentMv: MV? = null
        private set
    /**
     * Highest progress/duration ratio seen for the current play, kept by updateMaxProgress. It is
     * reset to 0.0 after each play report.
     */
    private var maxProgress: Double = 0.0
    /**
     * Site and refer parameters merged into most events. It is replaced wholesale by setRefer,
     * which stores the caller's map reference, and it is edited in place by setSite.
     */
    private var commonExtras: HashMap<String, String>? = null
    /**
     * True once logPlayEnd has reported the current play, so the next logPlay skips its own
     * report. logPlay and clearPlayReported set it back to false.
     */
    private var playStarted: Boolean = false
    /**
     * Whether the play being reported was auto-played. logPlayEnd sets it from GlobalPlayer for
     * the next play, and logPlay clears it.
     */
    private var autoPlay: Boolean = false
    /**
     * Set once url_failed or url_delay has been logged for the current url track, so a later
     * url_timeout for the same track is dropped. logUrlTrackStart clears it.
     */
    private var urlDelayReported = false
    /**
     * Random id created by logUrlTrackStart and sent with every url event until the next track
     * start.
     */
    private var urlTrackId = ""

    /**
     * Switch-type values reported as switch_type on play events. typeNone is also the starting
     * value of both switch-type fields.
     */
    const val typeNext = "next"
    const val typePrevious = "previous"
    const val typeNone = "none"

    /**
     * Consumed by the next logPlayStart call, which then returns without logging or resetting any
     * state.
     */
    private var skipPlayStart: Boolean = false
    /**
     * Reported as is_landscape on video-book and audiobook events.
     */
    private var landscape: Boolean = false

    fun setSkipPlayStart(skipPlayStart: Boolean) {
        this.skipPlayStart = skipPlayStart
    }

    /**
     * Adds commonExtras into the caller's own map, so the caller's map is changed. When extras is
     * null, nothing is merged and null is passed on to AppLog.
     */
    fun logPageShow(extras: HashMap<String, String>?) {
        extras?.let {
            commonExtras?.let { commonExtras ->
                it.putAll(commonExtras)
            }
        }
        AppLog.logEvent("page", "page_show", extras)
    }

    /**
     * Creates commonExtras on first use. A non-empty site is stored under "site", and an empty
     * site removes that key, so the play reports later drop site as well.
     */
    fun setSite(site: String) {
        if (commonExtras == null) {
            commonExtras = HashMap()
        }
        if (!TextUtils.isEmpty(site)) {
            commonExtras?.put("site", site)
        } else {
            commonExtras?.remove("site")
        }
    }

    /**
     * Reports a url load failure. It returns without logging when either mv or e is null. It marks
     * the track as reported so that logUrlTimeout stays silent afterwards.
     */
    fun logUrlFailed(
        mv: MV?,
        e: Exception?,
        durationTime: Double,
        playerRetryCount: Int,
        connectDuration: Double
    ) {
        if (mv == null || e == null) {
            return
        }
        urlDelayReported = true
        val extras = HashMap<String, String>()
        extras["url_track_id"] = urlTrackId
        extras["mv_id"] = "${mv.mvId}"
        extras["url"] = mv.videoUrl ?: ""
        extras["fail_duration"] = "$durationTime"
        extras["connect_duration"] = "$connectDuration"
        // The retry count is reported minus one, so a player that connected on its first try
        // (count 1) reports "0".
        extras["connect_retrytime"] = "${playerRetryCount - 1}"
        // Only ExoPlaybackException carries the cause message, error type and renderer index;
        // other exceptions are reported without err_* keys.
        if (e is ExoPlaybackException) {
            extras["err_msg"] = "${e.cause?.message}"
            extras["err_code"] = "${e.type}"
            extras["err_domain"] = "${e.rendererIndex}"
        }
        extras["foreground"] = "${App.isForeground}"
        extras["play_type"] = "${mv.playType}"
        extras["vocal_type"] = "${mv.vocalType}"
        extras["play_subtype"] = "${mv.playSubtype}"
        extras["mv_type"] = "${mv.mvType}"
        // commonExtras go in last, so a site or refer stored there overwrites any key already set
        // above.
        commonExtras?.let {
            extras.putAll(it)
        }
        AppLog.logEvent("mv", "url_failed", extras)
    }

    /**
     * Reports a load that exceeded the client's own time limit. It is skipped when mv is null or
     * when a failure or delay was already reported for this url track.
     */
    fun logUrlTimeout(
        mv: MV?,
        playerRetryCount: Int,
        connectDuration: Double,
        readyDelay: Double,
        pannelName: String
    ) {
        if (mv == null || urlDelayReported) {
            return
        }
        val extras = HashMap<String, String>()
        extras["url_track_id"] = urlTrackId
        extras["mv_id"] = "${mv.mvId}"
        extras["url"] = mv.videoUrl ?: ""
        extras["err_msg"] = "Failed by custom time out"
        // The error code is the configured mv player timeout with a minus sign in front, for
        // example "-10" when the config holds 10.
        extras["err_code"] = "-${ClientConfigManager.xConfig.mvConfig.mvPlayerTimeut}"
        extras["err_domain"] = "com.renvolix.mv.timeout"
        extras["connect_duration"] = "$connectDuration"
        extras["connect_retrytime"] = "${playerRetryCount - 1}"
        extras["ready_delay"] = "$readyDelay"
        extras["pannel_name"] = pannelName

        extras["foreground"] = "${App.isForeground}"
        extras["play_type"] = "${mv.playType}"
        extras["vocal_type"] = "${mv.vocalType}"
        extras["play_subtype"] = "${mv.playSubtype}"
        extras["mv_type"] = "${mv.mvType}"

        commonExtras?.let {
            extras.putAll(it)
        }

        AppLog.logEvent("mv", "url_timeout", extras)
    }

    /**
     * Reports how long the url took to play. It always marks the track as reported, even when
     * valid is not 1.
     */
    fun logUrlDelay(
        mv: MV?,
        playDelay: Double,
        readyDelay: Double,
        valid: Int,
        playerRetryCount: Int,
        connectDuration: Double,
        playerDuration: Double = 0.0
    ) {
        if (mv == null) {
            return
        }
        urlDelayReported = true
        val extras = HashMap<String, String>()
        extras["url_track_id"] = urlTrackId
        extras["mv_id"] = "${mv.mvId}"
        extras["url"] = mv.videoUrl ?: ""
        extras["connect_duration"] = "$connectDuration"
        extras["connect_retrytime"] = "${playerRetryCount - 1}"
        // Only a valid measurement (valid == 1) carries play_delay, ready_delay and valid. Any
        // other value sends only player_duration, which defaults to 0.0.
        if (valid == 1) {
            extras["play_delay"] = "$playDelay"
            extras["ready_delay"] = "$readyDelay"
            extras["valid"] = "$valid"
        } else {
            extras["player_duration"] = "$playerDuration"
        }
        extras["foreground"] = "${App.isForeground}"
        extras["play_type"] = "${mv.playType}"
        extras["play_subtype"] = "${mv.playSubtype}"
        extras["mv_type"] = "${mv.mvType}"

        commonExtras?.let {
            extras.putAll(it)
        }
        // vocal_type is written after commonExtras, so it wins over any vocal_type stored there.
        extras["vocal_type"] = "${mv.vocalType}"
        AppLog.logEvent("mv", "url_delay", extras)
    }

    /**
     * Opens a new url track. It clears the reported flag and draws a fresh UUID that the later
     * failure, timeout or delay events will carry.
     */
    fun logUrlTrackStart(mv: MV?) {
        if (mv == null) {
            return
        }
        urlDelayReported = false
        urlTrackId = UUID.randomUUID().toString()
        val extras = HashMap<String, String>()
        extras["url_track_id"] = urlTrackId
        extras["mv_id"] = "${mv.mvId}"
        extras["url"] = mv.videoUrl ?: ""
        extras["foreground"] = "${App.isForeground}"
        extras["play_type"] = "${mv.playType}"
        extras["vocal_type"] = "${mv.vocalType}"
        extras["play_subtype"] = "${mv.playSubtype}"
        extras["mv_type"] = "${mv.mvType}"
        commonExtras?.let {
            extras.putAll(it)
        }
        AppLog.logEvent("mv", "url_track_start", extras)
    }

    fun logClickSing(mvId: String) {
        AppLog.logEvent("mv", "click_sing", hashMapOf("mv_id" to mvId))
    }

    fun logClickComment(mvId: String) {
        AppLog.logEvent("mv", "click_comment", hashMapOf("mv_id" to mvId))
    }

    /**
     * Refer of the playback screen, set together with lastRefer by setRefer. logComment and
     * logVisit(…, true) read it.
     */
    var playbackRefer: String? = null
        private set

    /**
     * Stores the type that the play report after next will carry (see logPlayEnd). It is not reset
     * after use, so it keeps applying until it is changed.
     */
    fun setNextSwitchType(type: String) {
        nextSwitchType = type
    }

    fun getTypeNone(): String {
        return typeNone
    }

    fun getTypeNext(): String {
        return typeNext
    }

    fun getTypePrevious(): String {
        return typePrevious
    }

    /**
     * Last non-empty refer passed to setRefer. It is sent as referdetail on share and follow
     * events and as refer on play_start.
     */
    var lastRefer: String? = null
        private set

    /**
     * Renaming the JVM setter avoids a clash with the explicit setNextSwitchType(String) function
     * above, which would otherwise have the same JVM signature.
     */
    @set:JvmName("putNextSwitchType")
    var nextSwitchType = typeNone
    /**
     * Switch type reported by the next play report. Each report sends this value and then replaces
     * it with nextSwitchType.
     */
    private var switchType = typeNone

    fun setPauseStartSec(pauseStartSec: Long) {
        this.pauseStartSec = pauseStartSec
    }

    /**
     * Closes an open pause by adding the seconds since pauseStartSec to pausedSeconds. Example: a
     * pause opened at 1000 and closed at 1012 adds 12. It returns the running total and does
     * nothing more when no pause is open.
     */
    fun updatePausedSeconds(): Long {
        if (pauseStartSec != 0L) {
            pausedSeconds += (System.currentTimeMillis() / 1000 - pauseStartSec)
            pauseStartSec = 0L
        }
        return pausedSeconds
    }

    fun setLandscape(landscape: Boolean) {
        this.landscape = landscape
    }

    /**
     * An empty refer is ignored entirely, and commonExtras is then left unchanged too. Otherwise
     * extras replaces commonExtras, and a null extras clears it.
     */
    fun setRefer(refer: String, extras: HashMap<String, String>?) {
        if(TextUtils.isEmpty(refer)){
            return
        }
        this.lastRefer = refer
        this.commonExtras = extras
        this.playbackRefer = refer
    }

    /**
     * Mv fields come from currentMv when one is set. Caller extras and then commonExtras are
     * merged last, so they can overwrite the mv fields and refer.
     */
    fun logShare(refer: String, extras: HashMap<String, String>?) {
        val temp = HashMap<String, String?>()
        currentMv?.let {
            temp["song_id"] = "${it.songId}"
            temp["anchor_id"] = "${it.user?.uid ?: ""}"
            temp["mv_id"] = it.mvIdStr ?: "${it.mvId}"
            temp["vocal_type"] = "${it.vocalType}"
            temp["acc_rate"] = "${it.accRate}"
            temp["play_type"] = "${it.playType}"
            temp["play_subtype"] = "${it.playSubtype}"
            temp["mv_type"] = "${it.mvType}"
        }
        temp["refer"] = refer
        temp["referdetail"] = "${lastRefer ?: ""}"
        extras?.let {
            temp.putAll(it)
        }
        commonExtras?.let {
            temp.putAll(it)
        }
        AppLog.logEvent("visit", "share", temp)
    }

    /**
     * refer is written after extras, so a non-null refer argument wins over a "refer" key in
     * extras.
     */
    fun logFamilyView(refer: String? = null, extras: HashMap<String, String>? = null) {
        val temp = HashMap<String, String?>()
        extras?.let {
            temp.putAll(it)
        }
        refer?.let {
            temp["refer"] = it
        }
        AppLog.logEvent("family", "view", temp)
    }

    /**
     * Merge order decides which value wins. Fixed keys come first, then extras, extra, params and
     * commonExtras, then the mv fields, then path and the ktv labels. Mv fields therefore override
     * caller maps.
     */
    fun logFollow(
        refer: String,
        toUid: String? = null,
        mv: MV? = null,
        songId: String? = null,
        extras: HashMap<String, String>? = null,
        extra: Map<String, String>? = null,
        params: Map<String, String>? = null
    ) {
        val temp = HashMap<String, String?>()
        temp["refer"] = refer
        temp["referdetail"] = "${lastRefer ?: ""}"
        toUid?.let {
            temp["anchor_id"] = it
            temp["to_uid"] = it
        }
        songId?.let {
            temp["song_id"] = it
        }
        AccountManager.currentUser?.let {
            temp["uid"] = it.uid
        }
        extras?.let {
            temp.putAll(it)
        }
        // extra and params are the other names callers give the extras.
        extra?.let { temp.putAll(it) }
        params?.let { temp.putAll(it) }
        commonExtras?.let {
            temp.putAll(it)
        }
        mv?.let {
            temp["mv_id"] = "${it.mvIdStr ?: it.mvId}"
            temp["vocal_type"] = "${it.vocalType}"
            temp["acc_rate"] = "${it.accRate}"
            temp["play_type"] = "${it.playType}"
            temp["play_subtype"] = "${it.playSubtype}"
            temp["mv_type"] = "${it.mvType}"

            // With an mv, anchor_id is replaced by the mv's uid or its user's uid, even when toUid
            // was given. When both are null the string "null" is sent.
            val token = it.uid ?: it.user?.uid
            temp["anchor_id"] = "$token"

            // A log_extra supplied through any of the caller maps is kept; otherwise the mv's
            // serverLogExtra is used.
            if (!temp.containsKey("log_extra")) {
                temp["log_extra"] = "${it.serverLogExtra}"
            }
        }
        temp["path"] = PathTracker.getPath()

        //ktv标签
        temp["ktv_room_label"] = LiveRoomRepository.roomLabel
        temp["ktv_tag_content"] = LiveRoomRepository.tagContent
        AppLog.logEvent("user", "follow", temp)
    }

    /**
     * Unlike logFollow, the mv fields are written before the caller maps and commonExtras here, so
     * those maps can override them. anchorId fills only anchor_id, not to_uid.
     */
    fun logUnfollow(
        refer: String,
        anchorId: String? = null,
        mv: MV? = null,
        songId: String? = null,
        extras: HashMap<String, String>? = null,
        extra: Map<String, String>? = null,
        params: Map<String, String>? = null
    ) {
        val temp = HashMap<String, String?>()
        temp["refer"] = refer
        temp["referdetail"] = "${lastRefer ?: ""}"
        anchorId?.let {
            temp["anchor_id"] = it
        }
        mv?.let {
            temp["mv_id"] = it.mvIdStr ?: "${it.mvId}"
            temp["vocal_type"] = "${it.vocalType}"
            temp["acc_rate"] = "${it.accRate}"
            temp["play_type"] = "${it.playType}"
            temp["play_subtype"] = "${it.playSubtype}"
            temp["mv_type"] = "${it.mvType}"
        }
        songId?.let {
            temp["song_id"] = it
        }
        AccountManager.currentUser?.let {
            temp["uid"] = it.uid
        }
        extras?.let {
            temp.putAll(it)
        }
        extra?.let { temp.putAll(it) }
        params?.let { temp.putAll(it) }
        commonExtras?.let {
            temp.putAll(it)
        }
        AppLog.logEvent("user", "unfollow", temp)
    }

    /**
     * Returns "0" for a null mv or for an mv without a relation, "-1" when the mv's user is the
     * signed-in account, and otherwise the mv extra's relation as a string.
     */
    fun getRelationship(mv: MV?): String {
        return when (mv) {
            null -> {
                "0"
            }
            else -> {
                when {
                    AccountManager.instance.isSameUser(mv.user) -> {
                        "-1"
                    }
                    mv.extra?.relation != null -> {
                        return "${mv.extra?.relation}"
                    }
                    else -> "0"
                }
            }
        }
    }

    /**
     * Sends nothing for a null mv. mv_id is included only when mvIdStr is present, and anchor_id
     * becomes "null" when the mv has no user.
     */
    fun logLike(mv: MV?, refer: String?, extras: HashMap<String, String>?) {
        if (mv == null) return
        val temp = HashMap<String, String?>()
        extras?.let {
            temp.putAll(it)
        }
        refer?.let {
            temp["refer"] = it
        }
        temp["path"] = PathTracker.getPath()
        mv.mvIdStr?.let {
            temp["mv_id"] = it
        }
        temp["song_id"] = "${mv.songId}"
        temp["anchor_id"] = "${mv.user?.uid}"
        temp["vip"] = "${AccountManager.instance.isMember()}"
        temp["vocal_type"] = "${mv.vocalType}"

        AppLog.logEvent("visit", "like", temp)
    }

    /**
     * Mirrors logLike with the event name "unlike"; the same fields are sent in the same order.
     */
    fun logUnlike(mv: MV?, refer: String?, extras: HashMap<String, String>?) {
        if (mv == null) return
        val temp = HashMap<String, String?>()
        extras?.let {
            temp.putAll(it)
        }
        refer?.let {
            temp["refer"] = it
        }
        temp["path"] = PathTracker.getPath()
        mv.mvIdStr?.let {
            temp["mv_id"] = it
        }
        temp["song_id"] = "${mv.songId}"
        temp["anchor_id"] = "${mv.user?.uid}"
        temp["vip"] = "${AccountManager.instance.isMember()}"
        temp["vocal_type"] = "${mv.vocalType}"

        AppLog.logEvent("visit", "unlike", temp)
    }

    /**
     * Wall-clock play time minus pauses, clamped at zero. Example: start 100, end 160 and 15
     * paused gives "45"; 70 paused gives "0" rather than "-10".
     */
    private fun playedSeconds(endTimeInSeconds: Long, startTimeInSeconds: Long, pausedTimeSeconds: Long): String {
        val trueDuration = max(endTimeInSeconds - startTimeInSeconds - pausedTimeSeconds, 0L)
        return trueDuration.toString()
    }

    /** Closes the previous song's play before the next one starts (GlobalPlayer). */
    fun reportLastPlayEnd() = logPlayEnd()

    /** The play being watched: its mv, as uploadVisit takes it. */
    fun currentVisit(): MV? = currentMv

    /** Finishes and reports the given play (see logPlay). */
    fun uploadVisit(visit: MV?) = logPlay(visit)

    /**
     * How loading the mv went: delays in seconds from the player's set-up, result 1 ready, 0
     * given up (cleared before ready).
     */
    fun logPlayResult(
        mv: MV?,
        startDelay: Double,
        readyDelay: Double,
        result: Int,
        retryCount: Int,
        transferDelay: Double,
        setDelay: Double? = null
    ) {
        // Mv fields are added only when mv is non-null. set_delay is sent only when the caller
        // passes it.
        val extras = HashMap<String, String?>()
        mv?.let {
            extras["mv_id"] = "${it.mvIdStr ?: it.mvId}"
            extras["play_type"] = "${it.playType}"
            extras["mv_type"] = "${it.mvType}"
        }
        extras["start_delay"] = "$startDelay"
        extras["ready_delay"] = "$readyDelay"
        extras["result"] = "$result"
        extras["retry_count"] = "$retryCount"
        extras["transfer_delay"] = "$transferDelay"
        setDelay?.let { extras["set_delay"] = "$it" }
        AppLog.logEvent("mv", "play_result", extras)
    }

    // An mv shown in or clicked from a list: where (refer), at which position, with the server's
    // log_extra and the caller's extras (which win over the mv fields).
    private fun logMvListEvent(label: String, mv: MV?, refer: String?, position: Int, serverLogExtra: String?, extra: Map<String, String?>?) {
        // The caller's extra map is merged last, so it overrides refer, position and log_extra as
        // well as the mv fields.
        val extras = HashMap<String, String?>()
        mv?.let {
            extras["mv_id"] = "${it.mvIdStr ?: it.mvId}"
            extras["play_type"] = "${it.playType}"
            extras["play_subtype"] = "${it.playSubtype}"
            extras["mv_type"] = "${it.mvType}"
            extras["anchor_id"] = "${it.uid ?: it.user?.uid}"
        }
        extras["refer"] = refer ?: ""
        extras["position"] = "$position"
        // A null or empty serverLogExtra leaves the key out instead of sending an empty value.
        if (!serverLogExtra.isNullOrEmpty()) extras["log_extra"] = serverLogExtra
        extra?.let { extras.putAll(it) }
        AppLog.logEvent("mv", label, extras)
    }

    fun logMvShow(mv: MV?, refer: String?, position: Int, serverLogExtra: String?, extra: Map<String, String?>? = null) =
        logMvListEvent("show", mv, refer, position, serverLogExtra, extra)

    /**
     * This and the two wrappers below it are further names for logMvShow, so each one sends an mv
     * "show" event.
     */
    fun logMvItemShow(mv: MV?, refer: String?, position: Int, serverLogExtra: String?, extra: Map<String, String?>? = null) =
        logMvShow(mv, refer, position, serverLogExtra, extra)

    fun logMvExposure(mv: MV?, refer: String?, position: Int, serverLogExtra: String?, extra: Map<String, String?>? = null) =
        logMvShow(mv, refer, position, serverLogExtra, extra)

    fun logMvImpression(mv: MV?, source: String?, index: Int, serverLogExtra: String?, logExtra: Map<String, String?>? = null) =
        logMvShow(mv, source, index, serverLogExtra, logExtra)

    /**
     * Maps the click's view spot to refer, its index to position and sideData to log_extra, and
     * sends the event as "click".
     */
    fun logMvClick(mv: MV?, viewSpot: String?, index: Int, sideData: String?, logExtra: Map<String, String?>? = null) =
        logMvListEvent("click", mv, viewSpot, index, sideData, logExtra)

    /**
     * Reports the current play as a type-3 visit/play event and leaves currentMv set. The pause is
     * closed and playStartSec is filled before the null check, so these side effects happen even
     * without an mv.
     */
    fun logPlayEnd() {
        updatePausedSeconds()
        if (playStartSec == 0L) {
            playStartSec = System.currentTimeMillis() / 1000L
        }
        val playEndTime = System.currentTimeMillis() / 1000L
        val mv = currentMv ?: return
        val extra = HashMap<String, String?>()
        // Starts from mv.logExtra, which logPlayStart filled with the start parameters (refer,
        // site, play_time_start and others). The keys set below replace those copies.
        extra.putAll(mv.logExtra)
        if (autoPlay)extra["auto_play"] = "1"
        extra.remove("auto_play_source")
        // The switch type reported here is the one stored before this call. Example:
        // setNextSwitchType("next") made during play A shows up on the report after A's, because
        // A's report sends the old switchType and only then copies "next" into it.
        extra["switch_type"] = switchType
        switchType = nextSwitchType
        extra["duration"] = "${mv.duration}"
        extra["anchor_id"] = "${mv.user?.uid ?: ""}"
        extra["play_time_start"] = "${playStartSec}"
        extra["play_time_end"] = "$playEndTime"
        // Formats with the default locale and at most three fraction digits, so a ratio of 0.66666
        // becomes "0.667" in an English locale.
        extra["play_max_progress"] = NumberFormat.getNumberInstance().run {
            maximumFractionDigits = 3
            this.format(maxProgress)
        }
        if (!mv.serverLogExtra.isNullOrEmpty()) {
            extra["log_extra"] = mv.serverLogExtra ?: ""
        }
        extra["vocal_type"] = "${mv.vocalType}"
        // A positive publicExpire reports "oneday". Zero, a negative value or null reports
        // "forever".
        mv.publicExpire?.let {
            if (it > 0) {
                extra["visible_time"] = "oneday"
            } else {
                extra["visible_time"] = "forever"
            }
        } ?: run {
            extra["visible_time"] = "forever"
        }
        extra["play_type"] = "${mv.playType}"
        extra["play_subtype"] = "${mv.playSubtype}"
        extra["mv_type"] = "${mv.mvType}"
        extra["video_preview"] = mv.logExtra["video_preview"] ?: "0"
        extra["cover_gif"] = "${if (mv.coverUrl?.isGif == true) 1 else 0}"
        // Player position in milliseconds turned into seconds, for example 45230 gives "45.23".
        // This differs from true_play_duration, which is wall-clock time minus pauses.
        extra["play_duration"] = "${GlobalPlayer.instance.currentPosition / 1000f}"
        extra["true_play_duration"] = playedSeconds(playEndTime,playStartSec,pausedSeconds)
        DebugLog.log(Logger2.tag("VisitLogger"),"pausedTimeSeconds_2=======${pausedSeconds}")
        extra["type"] = "3"
        // site follows the current commonExtras, so a site copied in at start is dropped if
        // commonExtras no longer holds one.
        if (commonExtras?.containsKey("site") == true) {
            extra["site"] = "${commonExtras?.get("site")}"
        } else {
            extra.remove("site")
        }
        if (!TextUtils.isEmpty(mv.recReason)) {
            extra["rec_reason"] = mv.recReason!!
            extra["mv_source"] = "local_mv_player"
        }
        // Uses the server's log_extra only when neither mv.logExtra nor the step above supplied
        // one. A null serverLogExtra is sent as the string "null".
        if (!extra.containsKey("log_extra")) {
            extra["log_extra"] = "${mv.serverLogExtra}"
        }
        if(!extra.containsKey("relationship")){
            extra["relationship"] = getRelationship(mv)
        }
        if(mv.isVideoBook()){
            extra["book_id"] = mv.bookId ?: ""
            extra["book_video_id"] = mv.bookVideoId
            //0竖屏 1横屏
            extra["is_landscape"] = if(landscape) "1" else "0"
        }
        AppLog.logEvent("visit", "play", extra)
        DebugLog.log(Logger2.tag("VisitLogger"),"true_duration=========${playedSeconds(playEndTime,playStartSec,pausedSeconds)}")
        // Readies state for the next play. Setting playStarted makes the following logPlay skip
        // its report, and currentMv and playStartSec are left as they are.
        autoPlay = GlobalPlayer.instance.autoPlay
        maxProgress = 0.0
        playStarted = true
        pausedSeconds = 0L
    }

    /**
     * Reports a play and then always ends it. currentMv is preferred over playMv, and nothing
     * happens when both are null. type is sent as the event's "type", unlike the fixed "3" used by
     * logPlayEnd.
     */
    fun logPlay(playMv: MV? = null, type :Int = 0) {
        val mv = currentMv ?: playMv ?: return
        updatePausedSeconds()
        if (playStartSec == 0L) {
            playStartSec = System.currentTimeMillis() / 1000L
        }
        val playEndTime = System.currentTimeMillis() / 1000L

        // Skips the report when logPlayEnd already sent one for this play; the state reset below
        // still runs.
        if (!playStarted) {
            val extra = HashMap<String, String?>()
            extra.putAll(mv.logExtra)
            if (autoPlay) extra["auto_play"] = "1"
            extra.remove("auto_play_source")
            extra["switch_type"] = switchType
            switchType = nextSwitchType
            extra["duration"] = "${mv.duration}"
            extra["anchor_id"] = "${mv.user?.uid ?: ""}"
            extra["play_time_start"] = "${playStartSec}"
            extra["play_time_end"] = "$playEndTime"
            extra["play_max_progress"] = NumberFormat.getNumberInstance().run {
                maximumFractionDigits = 3
                this.format(maxProgress)
            }
            extra["vocal_type"] = "${mv.vocalType}"
            mv.publicExpire?.let {
                if (it > 0) {
                    extra["visible_time"] = "oneday"
                } else {
                    extra["visible_time"] = "forever"
                }
            } ?: run {
                extra["visible_time"] = "forever"
            }
            extra["play_type"] = "${mv.playType}"
            extra["play_subtype"] = "${mv.playSubtype}"
            extra["mv_type"] = "${mv.mvType}"
            extra["video_preview"] = mv.logExtra["video_preview"] ?: "0"
            extra["cover_gif"] = "${if (mv.coverUrl?.isGif == true) 1 else 0}"
            extra["play_duration"] = "${GlobalPlayer.instance.currentPosition / 1000f}"
            extra["true_play_duration"] = playedSeconds(playEndTime,playStartSec,pausedSeconds)
            DebugLog.log(Logger2.tag("VisitLogger"),"pausedTimeSeconds_4=======${pausedSeconds}")
            extra["type"] = "$type"
            // Resets the mv's stored video_preview after it has been read, so a later start or
            // report of the same mv sends "0" unless the flag is set again.
            mv.logExtra.put("video_preview", "0")
            if (commonExtras?.containsKey("site") == true) {
                extra["site"] = "${commonExtras?.get("site")}"
            } else {
                extra.remove("site")
            }
            if (!TextUtils.isEmpty(mv.recReason)) {
                extra["rec_reason"] = mv.recReason!!
                extra["mv_source"] = "local_mv_player"
            }
            DebugLog.log(Logger2.tag("VisitLogger"),"true_duration=========${playedSeconds(playEndTime,playStartSec, pausedSeconds)}")
            pausedSeconds = 0L
            if (!extra.containsKey("log_extra")) {
                extra["log_extra"] = "${mv.serverLogExtra}"
            }
            if(!extra.containsKey("relationship")){
                extra["relationship"] = getRelationship(mv)
            }
            if(mv.isVideoBook()){
                extra["book_id"] = mv.bookId ?: ""
                extra["book_video_id"] = mv.bookVideoId
                //0竖屏 1横屏
                extra["is_landscape"] = if(landscape) "1" else "0"
            }
            AppLog.logEvent("visit", "play", extra)
            autoPlay = false
        }
        // Ends the play whether or not a report was sent. logPlayStart must set a new mv before
        // the next report.
        currentMv = null
        maxProgress = 0.0
        playStarted = false
    }

    /**
     * Lets the next logPlay report again after a logPlayEnd.
     */
    fun clearPlayReported() {
        if (playStarted) {
            playStarted = false
        }
    }

    /**
     * Keeps the highest ratio seen, for example progress 30000 of duration 120000 gives 0.25. A
     * zero duration is ignored so that no division by zero happens.
     */
    fun updateMaxProgress(progress: Long, duration: Long) {
        if (duration == 0L) {
            return
        }
        maxProgress = max(progress.toDouble() / duration, maxProgress)
    }

    /**
     * Unlike markPlayStart, this overwrites a start time that is already set.
     */
    fun setPlayStartNow() {
        playStartSec = System.currentTimeMillis() / 1000
    }

    fun clearPlayStart() {
        playStartSec = 0
    }

    /**
     * Sets the start time only when it is still unset, so repeated calls keep the first one.
     */
    fun markPlayStart() {
        if (playStartSec == 0L) {
            playStartSec = System.currentTimeMillis() / 1000
        }
    }

    /**
     * Begins tracking mv. It resets pause counters, stores it as currentMv and stamps the start
     * second, then logs visit/play_start. It returns early, without any of this, when a skip was
     * requested.
     */
    fun logPlayStart(mv: MV) {
        if (skipPlayStart) {
            skipPlayStart = false
            return
        }
        pauseStartSec = 0
        pausedSeconds = 0L
        currentMv = mv
        playStartSec = System.currentTimeMillis() / 1000
        currentMv ?: return
        // values must be non-null: the map is copied into mv.logExtra below
        val temp = HashMap<String, String>()
        temp["mv_id"] = "${currentMv?.mvId}"
        temp["song_id"] = "${currentMv?.songId}"
        temp["anchor_id"] = "${currentMv?.user?.uid ?: ""}"

        currentMv?.let {
            if (!TextUtils.isEmpty(it.serverLogExtra)) {
                temp["log_extra"] = it.serverLogExtra!!
            }
        }
        // Refer comes from lastRefer, but a refer already in mv.logExtra wins. Once an mv has been
        // started, its stored refer keeps winning on later starts.
        lastRefer?.let {
            temp["refer"] = it
        }
        currentMv?.logExtra?.get("refer")?.let {
            temp["refer"] = it
        }
        if (commonExtras == null) {
            temp.remove("site")
        }
        commonExtras?.let {
            temp.putAll(it)
        }
        // When mv.logExtra marks the play as user-started, an auto_play_source that commonExtras
        // may have supplied is dropped.
        if (currentMv?.logExtra?.containsKey("user_click_play") == true) {
            temp.remove("auto_play_source")
        }
        temp["video_preview"] = currentMv?.logExtra?.get("video_preview") ?: "0"
        temp["vocal_type"] = "${currentMv?.vocalType}"
        currentMv?.publicExpire?.let {
            if (it > 0) {
                temp["visible_time"] = "oneday"
            } else {
                temp["visible_time"] = "forever"
            }
        } ?: run {
            temp["visible_time"] = "forever"
        }
        temp["play_type"] = "${currentMv?.playType}"
        temp["play_subtype"] = "${currentMv?.playSubtype}"
        temp["mv_type"] = "${currentMv?.mvType}"
        temp["cover_gif"] = "${if (currentMv?.coverUrl?.isGif == true) 1 else 0}"
        temp["play_time_start"] = playStartSec.toString()

        if (!TextUtils.isEmpty(mv.recReason)) {
            temp["rec_reason"] = mv.recReason!!
            temp["mv_source"] = "local_mv_player"
        }
        // Only the fields gathered so far are kept on the mv for logPlayEnd and logPlay. The
        // fallback log_extra, relationship and book fields below go into this event only, and the
        // reports recompute them.
        mv.logExtra.putAll(temp)
        if (!temp.containsKey("log_extra")) {
            temp["log_extra"] = "${mv.serverLogExtra}"
        }
        if(!temp.containsKey("relationship")){
            temp["relationship"] = getRelationship(mv)
        }
        if (mv.isVideoBook()) {
            temp["book_id"] = mv.bookId ?: ""
            temp["book_video_id"] = mv.bookVideoId ?: ""
            temp["is_landscape"] = if (landscape) "1" else "0"
        }
        AppLog.logEvent("visit", "play_start", temp)
    }

    /**
     * Starts from mv.logExtra, then writes the mv fields and playbackRefer. Caller extras and
     * commonExtras are merged afterwards, so they win; the book fields come last.
     */
    fun logComment(mv: MV, extras: HashMap<String, String>?) {
        val temp = HashMap<String, String?>()
        temp.putAll(mv.logExtra)

        temp["mv_id"] = "${mv.mvId}"
        temp["song_id"] = "${mv.songId}"
        temp["anchor_id"] = "${mv.user?.uid ?: ""}"
        temp["vocal_type"] = "${mv.vocalType}"
        temp["play_type"] = "${mv.playType}"
        temp["play_subtype"] = "${mv.playSubtype}"
        temp["mv_type"] = "${mv.mvType}"
        temp["acc_rate"] = "${mv.accRate}"
        playbackRefer?.let {
            temp["refer"] = it
        }
        extras?.let {
            temp.putAll(it)
        }
        commonExtras?.let {
            temp.putAll(it)
        }
        if (mv.isVideoBook()) {
            temp["book_id"] = mv.bookId ?: ""
            temp["book_video_id"] = mv.bookVideoId
        }
        AppLog.logEvent("visit", "comment", temp)
    }

    /**
     * site is sent as refer. Caller extras are merged before the currentMv play fields, so those
     * three fields win when an mv is playing.
     */
    fun logProfileVisit(uid: String, site: String, extras: HashMap<String, String>?) {
        val temp = HashMap<String, String?>()
        temp["uid"] = uid
        temp["refer"] = site
        extras?.let {
            temp.putAll(it)
        }
        currentMv?.let {
            temp["play_type"] = it.playType.toString()
            temp["play_subtype"] = it.playSubtype.toString()
            temp["mv_type"] = it.mvType.toString()
        }
        AppLog.logEvent("visit", "profile", temp)
    }


    /** A visit that no MV refers to (song detail rows): the given extras only. */
    fun logVisit(extra: java.util.HashMap<String, String>?) = logVisit(extra, false)

    /**
     * With mvRefer, playbackRefer and commonExtras are added first. The caller's extras always go
     * in last and win. The event is sent as visit/gift.
     */
    fun logVisit(extras: java.util.HashMap<String, String>?, mvRefer: Boolean) {
        val map = HashMap<String, String?>().apply {
            if(mvRefer){
                playbackRefer?.let {
                    this["refer"] = it
                }
                commonExtras?.let {
                    putAll(it)
                }
            }
            extras?.let { putAll(it) }
        }
        AppLog.logEvent("visit", "gift", map)
    }

    /** logGift under the name the wish bottle uses (extra = otherExtra). */
    fun logGiftSend(
        giftId: Long,
        giftCount: Int?,
        mvId: String?,
        songId: String?,
        receiverUid: String,
        refer: String,
        extra: HashMap<String, String>? = null
    ) = logGift(giftId, giftCount, mvId, songId, receiverUid, refer, otherExtra = extra)

    /** logGift under the name the room's gift send uses (the room mic id in the mv id slot). */
    fun logSendGift(
        giftId: Long,
        giftCount: Int?,
        mvId: String?,
        songId: String?,
        receiverUid: String,
        refer: String,
        roomType: Int? = null
    ) = logGift(giftId, giftCount, mvId, songId, receiverUid, refer, roomType)

    /** logGift under the name the monster fight uses (extras = otherExtra). */
    fun logGiftEvent(
        giftId: Long,
        giftCount: Int?,
        mvId: String?,
        songId: String?,
        receiverUid: String,
        refer: String,
        extras: Map<String, String>? = null
    ) = logGift(giftId, giftCount, mvId, songId, receiverUid, refer, otherExtra = extras?.let { HashMap(it) })

    /** A light stick combo is logged as the gift it sends (play_type in extraParams tells it apart). */
    fun logLightStickCombo(
        giftId: Long,
        giftCount: Int?,
        mvId: String?,
        songId: String?,
        receiverUid: String?,
        refer: String,
        extraParams: HashMap<String, String>? = null
    ) = logGift(giftId, giftCount, mvId, songId, receiverUid ?: "", refer, otherExtra = extraParams)

    /**
     * Builds the user/gift event. refer selects which room or site fields are filled. Later layers
     * overwrite earlier ones in this order: ktv labels, otherExtra, match fields, then
     * addCommonExtras. A permission guide is then shown on the current activity.
     */
    fun logGift(
        giftId: Long,
        giftCount: Int?,
        mvId: String?,
        songId: String?,
        receiverUid: String,
        refer: String,
        roomType : Int? = null,
        vocalType: Int? = null,
        tagId: String? = null,
        otherExtra: HashMap<String, String>? = null
    ) {
        val extra = HashMap<String, String?>()
        extra["mv_id"] = mvId ?: ""
        extra["song_id"] = songId ?: ""
        extra["receiver_uid"] = receiverUid
        extra["gift_id"] = "$giftId"
        giftCount?.run {
            extra["gift_count"] = "$this"
        }

        // "play_back", "rcv_rank", "fast_gift_entrance" and "rank" each add one or two fixed keys.
        // The two live refers read the live room. Any other refer is treated as a ktv room and
        // reads roomRepository.
        when(refer){
            "play_back" -> {
                extra["site"] = "mv"
                extra["vocal_type"] = "${vocalType ?: ""}"
            }
            "rcv_rank" -> {
                extra["site"] = "rcv_rank"
            }
            "fast_gift_entrance" -> {
                extra["by_fast_gift_entrance"] = "1"
            }
            "rank" -> {
                extra["site"] = "rank"
            }
            "live_video", "live_audio" -> {
                extra["room_id"] = LiveRoomApi.getRoomId()
                extra["owner_id"] = LiveRoomApi.getAnchorUid()
                // A missing fans club reports state -1 and level 0.
                extra["fans_status"] = "${LiveRoomApi.getFansClubInfo()?.state ?: -1}"
                extra["fans_level"] = "${LiveRoomApi.getFansClubInfo()?.level ?: 0}"
                val activity = KaraBaseActivity.currentActivity()
                // Singing state, song and play way are added only when the foreground activity is
                // a LiveActivity. room_is_singing is "1" when it has a current song.
                if (activity != null && activity is LiveActivity) {
                    val flag =  if(activity.viewModel.getCurrentSong() == null){
                        "0"
                    }else{
                        "1"
                    }
                    extra["room_is_singing"] = flag
                    if (activity.viewModel.getCurrentSong() != null) {
                        extra["song_id"] =
                            "${activity.viewModel.getCurrentSong()?.id ?: 0}"
                    }
                    extra["play_way_type"] =
                        "${activity.viewModel.playWayTypeFlow.value}"
                }
                extra["site"] = if(refer == "live_video"){
                    "live_room"
                }else{
                    "radio_room"
                }

                val monster = LiveRoomApi.getMonster()
                if(monster != null){
                    otherExtra?.let {
                        // Monster fields are added only when otherExtra is passed, it lacks
                        // is_monster_enter and the monster is in fight time. A null otherExtra
                        // never adds them.
                        if(!it.containsKey("is_monster_enter") && monster.isFightTime){
                            extra["monsert_id"] = "${monster.monsterId}"
                            extra["is_monster_enter"] = "0"
                            extra["monster_level"] = "${monster.level}"
                            extra["gold_count"] = "$giftCount"
                        }
                    }
                }
            }
            else ->{
                extra["site"] = "ktv"
                extra["play_way_type"] = "${roomRepository.getPlayWayType()}"
                extra["room_id"] = roomRepository.getRoomId()
                // For gift id 5000 the room owner's uid replaces the passed receiver.
                extra["receiver_uid"] = if (giftId == 5000L) roomRepository.getOwnerUid() else receiverUid
                val family : Family? = roomRepository.getFamily()
                // A room with no family reports "self". Otherwise the family type 1 reports
                // "official", and any other type reports "diy" along with the family id.
                extra["room_type"] = if(family == null){
                    "self"
                }else{
                    "family"
                }
                family?.run {
                    extra["family_type"] = if(familyType == 1){
                        "official"
                    }else{
                        "diy"
                    }
                    extra["family_id"] = "${familyId ?: ""}"
                }
                // Both carriage keys depend on the carriage status being Ongoing. Outside it they
                // report "0" and "-1"; a missing carriage level also reports "-1".
                extra["activity_during_christmas_carriage"] = if(roomRepository.getCarriageManager() is CarriageStatus.Ongoing){
                    "1"
                }else{
                    "0"
                }
                extra["activity_christmas_carriage_level"] = if(roomRepository.getCarriageManager() is CarriageStatus.Ongoing){
                    "${roomRepository.getChristmasCarriage()?.level ?: -1}"
                }else{
                    "-1"
                }
                val room = roomRepository.getRoom()
                room?.monster?.let {
                    otherExtra?.let {otherExtra ->
                        if(!otherExtra.containsKey("is_monster_enter") && it.isFightTime){
                            extra["monsert_id"] = it.monsterId.toString()
                            extra["is_monster_enter"] = "0"
                            extra["monster_level"] = "${it.level}"
                            extra["gold_count"] = "$giftCount"
                        }
                    }
                }
                // tag is "welcome" only when the room's refer map has a non-null "tag_welcome"
                // entry.
                val map = roomRepository.referMap
                if(map != null){
                    if(map["tag_welcome"] != null){
                        extra["tag"] = "welcome"
                    }
                }
            }
        }
        tagId?.run {
            extra["activity_id"] = this
        }
        currentMv?.let {
            extra["play_type"] = "${it.playType}"
            extra["play_subtype"] = "${it.playSubtype}"
            extra["mv_type"] = "${it.mvType}"
        }

        //ktv标签
        extra["ktv_room_label"] = LiveRoomRepository.roomLabel
        extra["ktv_tag_content"] = LiveRoomRepository.tagContent

        // otherExtra can overwrite anything set above, but not the match fields or the room fields
        // added after it.
        otherExtra?.let {
            extra.putAll(it)
        }

        if(!roomRepository.matchId.isNullOrBlank()) {
            extra["match_id"] = roomRepository.matchId ?: ""
        }
        // A negative round (for example -1) leaves the key out.
        if(roomRepository.currentMatchRound >= 0) {
            extra["round"] = "${roomRepository.currentMatchRound}"
        }
        if(roomRepository.matchState != null) {
            // Prepare reports 0, MatchStart 1 and Gaming 2. Any other non-null state reports -1.
            extra["match_state"] = when (roomRepository.matchState) {
                is MatchState.Prepare -> {
                    0
                }

                is MatchState.MatchStart -> {
                    1
                }

                is MatchState.Gaming -> {
                    2
                }

                else -> {
                    -1
                }
            }.toString()
        }

        addCommonExtras(extra)

        AppLog.logEvent("user", "gift", extra)

        // Runs after the event is logged and only when there is a current activity that is not
        // finishing.
        KaraBaseActivity.currentActivity()?.let {
            if(!it.isFinishing){
                NotificationManager2.showPermissionGuide(it,5)
            }
        }
    }

    /**
     * Adds room context to a gift event, overwriting same-named keys. owner_relation is added only
     * when the room's owner is not the current user, and it is skipped when there is no room.
     */
    private fun addCommonExtras(extra: java.util.HashMap<String, String?>) {
        val isGuestRoom = roomRepository.getRoom()?.owner?.isSelf?.not() == true

        if(isGuestRoom) {
            roomRepository.getRoom()?.ownerRelation?.run {
                extra["owner_relation"] = "${this.toInt()}"
            }
        }

        val hostChange = AccountManager.instance
        if(hostChange.isLoggedIn()){
            // prefer_content is sent only for a logged-in user whose room carries a non-null
            // prefer content.
            roomRepository.getRoom()?.enterRoomPrefer?.run {
                if(this.preferContent != null)extra["prefer_content"] = this.preferContent.toString()
            }
        }

        extra["is_in_social_game"] =if(roomRepository.isSocialGamePlayer(hostChange.getCurrentUidOrFallback())){
            "1"
        }else{
            "0"
        }
        // With no room loaded, room_sub_type is sent as the string "null".
        extra["room_sub_type"] = "${roomRepository.getRoom()?.roomSubType}"
        extra["room_label"] = LiveRoomRepository.roomLabel
    }

    /**
     * Sends the book id, landscape flag and paid amount exactly as given.
     */
    fun logPurchaseSuccess(bookId: String, landscape :Boolean, paidGoldAmount : String) {
        AppLog.logEvent("visit", "purchase_success", hashMapOf("book_id" to bookId, "is_landscape" to if(landscape)"1" else "0","paid_gold_amount" to paidGoldAmount))
    }

    fun logAudiobookUnlockShow() {
        AppLog.logEvent("visit", "prompt_style_show", HashMap<String,String?>().apply {
            put("path",PathTracker.getPath())
            put("prompt_name","audiobook_unlocked_popup")
            put("is_landscape",if(landscape)"1" else "0")
        })
    }

    fun logAudiobookUnlockClick() {
        AppLog.logEvent("visit", "prompt_style_btn_click", HashMap<String,String?>().apply {
            put("path",PathTracker.getPath())
            put("prompt_name","audiobook_unlocked_popup")
            put("btn_name","unlock_now")
            put("is_landscape",if(landscape)"1" else "0")
        })
    }

    /**
     * Book fields and the landscape flag are added only for video-book mvs; other mvs send path
     * alone.
     */
    fun logAudiobookEpisodeClick(mv:MV){
        AppLog.logEvent("visit", "audiobook_episode_btn_click", HashMap<String,String?>().apply {
            put("path",PathTracker.getPath())
            if(mv.isVideoBook()){
                put("book_id", mv.bookId ?: "")
                put("book_video_id",mv.bookVideoId)
                put("is_landscape",if(landscape)"1" else "0")
            }
        })
    }

    /**
     * Unlike the episode click, no is_landscape is sent, even for a video book.
     */
    fun logLandscapeClick(mv:MV){
        AppLog.logEvent("visit", "landscape_btn_click", HashMap<String,String?>().apply {
            put("path",PathTracker.getPath())
            if(mv.isVideoBook()){
                put("book_id", mv.bookId ?: "")
                put("book_video_id",mv.bookVideoId)
            }
        })
    }

    /**
     * Reports an mv being viewed in a feed at mvPosition. Caller extras overwrite the early keys,
     * but the mv fields written after them win. A non-empty logExtra argument takes priority over
     * the mv's serverLogExtra.
     */
    fun logView(
        mv: MV,
        refer: String,
        mvPosition: Int,
        logExtra: String?,
        extras: HashMap<String, String>? = null,
        isImmersive: Boolean = false,
        hasHighlight: Boolean = false
    ) {
        val temp = HashMap<String, String?>()
        temp["mv_id"] = mv.mvIdStr ?: "${mv.mvId}"
        temp["song_id"] = "${mv.songId}"
        temp["index"] = "$mvPosition"
        mv.user?.uid?.let {
            temp["anchor_id"] = it
        }
        temp["refer"] = refer
        logExtra?.let {
            if (it.isNotEmpty()) {
                temp["log_extra"] = logExtra
            }
        }
        val uid = AccountManager.currentUser?.uid
        if (AccountManager.instance.isLoggedIn() && uid != null) {
            temp["uid"] = uid
        }
        extras?.let {
            temp.putAll(it)
        }
        temp["vocal_type"] = "${mv.vocalType}"
        mv.publicExpire?.let {
            if (it > 0) {
                temp["visible_time"] = "oneday"
            } else {
                temp["visible_time"] = "forever"
            }
        } ?: run {
            temp["visible_time"] = "forever"
        }
        temp["play_type"] = "${mv.playType}"
        temp["play_subtype"] = "${mv.playSubtype}"
        temp["mv_type"] = "${mv.mvType}"
        temp["cover_gif"] = "${if (mv.coverUrl?.isGif == true) 1 else 0}"
        if (!TextUtils.isEmpty(mv.recReason)) {
            temp["rec_reason"] = mv.recReason!!
        }
        // has_feature is sent only in immersive mode, as "1" when the mv has a highlight.
        if (isImmersive) {
            temp["has_feature"] = if (hasHighlight) "1" else "0"
        }
        // Visibility details are sent only when visibleType is not 1.
        if (mv.visibleType != 1) {
            temp["visible_type"] = "${mv.visibleType}"
            temp["public_expire"] = "${mv.publicExpire}"
        }
        // Timestamp comes from the server clock kept by ServerConfig, in seconds, not from the
        // device clock.
        temp["server_timestamp"] = ServerConfig.serverTime.currentTime(TimeUnit.SECONDS).toString()
        mv.user?.recReason?.let {
            temp["user_rec_reason"] = it
        }
        if(!temp.containsKey("log_extra")){
            temp["log_extra"] = "${mv.serverLogExtra}"
        }
        if (mv.isVideoBook()) {
            temp["book_id"] = mv.bookId ?: ""
            temp["book_video_id"] = mv.bookVideoId
        }
        AppLog.logEvent("visit", "view", temp)
    }

    /**
     * For a non-book mv only the path is sent.
     */
    fun logBookShow(mv: MV) {
        val temp = HashMap<String, String?>()
        temp["path"] = PathTracker.getPath()
        if (mv.isVideoBook()) {
            temp["book_id"] = mv.bookId ?: ""
            temp["book_video_id"] = mv.bookVideoId
            temp["is_landscape"] = if(landscape) "1" else "0"
        }
        AppLog.logEvent("visit", "book_show", temp)
    }

    /**
     * Uses the numeric mvId, not mvIdStr, unlike logView and the list events.
     */
    fun logSelected(mv: MV) {
        val temp = HashMap<String, String?>()
        temp["mv_id"] = "${mv.mvId}"
        temp["song_id"] = "${mv.songId}"
        temp["vocal_type"] = "${mv.vocalType}"
        AppLog.logEvent("visit", "selected", temp)
    }

    /**
     * uid is added only when logged in with a known uid, and caller extras can override both keys.
     * After logging, the song detail is also passed to AnalyticsTracker.
     */
    fun logSongDetail(songId: Long, extras: HashMap<String, String>?) {
        AppLog.logEvent("visit", "song_detail", HashMap<String, String?>().apply {
            put("song_id", "$songId")
            val uid = AccountManager.currentUser?.uid
            if (AccountManager.instance.isLoggedIn() && uid != null) {
                put("uid", uid)
            }
            extras?.let {
                putAll(it)
            }
        })
        AnalyticsTracker.instance.trackSongDetail()
    }

}
