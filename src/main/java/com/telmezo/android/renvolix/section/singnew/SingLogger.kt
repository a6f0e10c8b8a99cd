/*
 * Builds the analytics events of one singing session and hands each one to AppLog as a key–value
 * map, from entering the sing screen through recording, preview, save and upload. A full
 * logSingEntry starts a session: it binds currentSongId, restarts the stay-time clock, resets the
 * take count and rebuilds commonParams and headsetParams from the song and the refer map. Most
 * report methods then copy headsetParams and commonParams into a fresh map, add their own keys and
 * send it under "sing", usually with currentSongId as the event value. Several reports also write
 * song fields into commonParams, so those keys ride along on every later event until the next full
 * logSingEntry. The short functions near the end pass their arguments straight to these reports
 * under the names the screens call them by.
 */
package com.telmezo.android.renvolix.section.singnew

import android.text.TextUtils
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.executor.FileUtils2
import app.executor.ServiceExecutors
import com.google.gson.GsonBuilder
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.config.ServerConfig
import com.telmezo.android.renvolix.common.log.AnalyticsTracker
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.storage.StoragePaths
import com.telmezo.android.renvolix.common.storage.StoragePrefs
import com.telmezo.android.renvolix.data.bean.LocalExtraKeys
import com.telmezo.android.renvolix.data.bean.LocalSong
import com.telmezo.android.renvolix.data.bean.MV
import com.telmezo.android.renvolix.data.bean.Song
import com.telmezo.android.renvolix.liveroom.repository.LiveRoomRepository
import com.telmezo.android.renvolix.media.AudioParameter
import com.telmezo.android.renvolix.section.experiment.ReinstallPetitionDialog
import com.telmezo.android.renvolix.section.singnew.broadcast.HeadsetPlugReceiver
import com.telmezo.android.renvolix.section.singnew.preview.getTemplateBySong
import com.telmezo.android.renvolix.utils.GsonUtils
import com.telmezo.android.renvolix.utils.SongUtils
import com.telmezo.basic.media.score.SkillMidiEvent
import com.telmezo.basic.utils.MD5Util
import kotlinx.coroutines.launch
import java.util.concurrent.TimeUnit

/**
 * Holds one recording session's log state. commonParams is a baseline that most events merge in.
 * Many methods also write into it, so those keys persist into later events until logSingEntry
 * clears it.
 */
object SingLogger {

    /**
     * Returns the object itself, so Java-style callers reach the same single shared state through
     * an instance property.
     */
    val instance: SingLogger
        get() = this

    /** Sings counted today (prefs key per day; nothing counts them up yet, so 0 until a writer adds to it). */
    fun getDailySingCount(): Int {
        // The key suffix is the device's current date formatted as yyyyMMdd with Locale.US, so the
        // key changes at local midnight and its digits are ASCII whatever the device locale is.
        val day = java.text.SimpleDateFormat("yyyyMMdd", java.util.Locale.US).format(java.util.Date())
        // Reads the default prefs; a day with no stored value gives 0.
        return StoragePrefs.getDefaultPrefs().getInt("daily_sing_count_$day", 0)
    }

    //长录页面绑定歌的id
    var currentSongId: String = ""
    //表示单前绑定歌的来源位置
    var currentRef: String = ""

    //表示第多次录唱歌了，在录唱界面维护
    var recordCount = 0
        /**
         * Changed only by logSingEntry, which resets it to 0, and by increaseRecordCount.
         */
        private set
    @JvmStatic
    var pendingTag: String = ""
    //发布页的来源，UploadManager 上传成功时读取
    var publishRefer: String = ""
    //发布前的编辑次数
    var editCount = 0

    /**
     * Overwrites publishRefer, the same field callers can set directly; nothing here clears it, so
     * the last value stays until another call replaces it.
     */
    fun setRefer(refer: String) {
        publishRefer = refer
    }
    /**
     * Set only in logSingEntry. It is read for stay_duration.
     */
    private var startTimeMs = 0L

    //播放前的公共参数
    val commonParams = HashMap<String, String>()
    //播放时的头的参数
    val headsetParams = HashMap<String, String>()

    // The publish log's extra (segment_type and the like) and the sing page's extra, which the save
    // and preview screens merge into song.eventLogExtra: the page's first, then the publish log's.
    val logExtra = HashMap<String, String>()
    val pageExtra = HashMap<String, String>()

    /**
     * Returns the shared map itself, not a copy, so whatever a caller puts into it stays for every
     * later reader.
     */
    fun getPublishLogExtra(): HashMap<String, String> = logExtra

    /**
     * As with getPublishLogExtra, the live pageExtra map is returned, and a caller's changes are
     * seen by everyone else who reads it.
     */
    fun getSingLogExtra(): HashMap<String, String> = pageExtra

    /** The parameters of the record prepare event: the headset's, then the common ones. */
    fun getPrepareParams(): HashMap<String, String> = headsetParams

    /**
     * Returns the live commonParams map, so a caller that adds keys changes the baseline of every
     * later event until a full logSingEntry clears it.
     */
    fun getPrepareExtraParams(): HashMap<String, String> = commonParams

    /** The headset and common parameters, as the start of a video record event's extra. */
    fun getRecordExtraParams(): HashMap<String, Any> = HashMap<String, Any>().apply {
        // headsetParams goes in first and commonParams second, so on a shared key the baseline
        // value wins; the result is a new map, so a caller may change it without touching the
        // shared state.
        putAll(headsetParams)
        putAll(commonParams)
    }

    //乐句音高提示，以逗号分隔
    private val pitchStringBuilder = StringBuilder()


    /**
     * 更新开关耳机的参数信息，key为headset为，为是否开关耳机的情况
     *
     * @param headset    是否戴了耳机
     */
    fun updateHeadsetInfo(headset: Boolean) {
        // The flag becomes "1" or "0", and bluetooth takes the receiver's headset name at the
        // moment of the call; both stay in headsetParams, so every later event that copies that
        // map carries the new state.
        headsetParams["headset"] = if (headset) "1" else "0"
        headsetParams["bluetooth"] = HeadsetPlugReceiver.headsetName
        // The event gets a fresh copy with commonParams merged last, and currentSongId is the
        // event value.
        val param = HashMap<String, String>()
        param.putAll(headsetParams)
        param.putAll(commonParams)
        AppLog.recordEvent("sing", "headset_info", currentSongId, param)
    }

    /**
     * 上报耳机设备信息
     *
     * @param devices   设备描述
     */
    fun reportHeadsetDevice(devices: String) {
        // Same merge order as updateHeadsetInfo, but the device description is the event value, so
        // the song id is not in the value slot here.
        val map = HashMap<String, String>()
        map.putAll(headsetParams)
        map.putAll(commonParams)
        AppLog.recordEvent("sing", "headset_device", devices, map)
    }

    /**
     * 保存人声增益调节
     */
    fun saveVocalGain(progress: Int) {
        // Sends only the slider progress as a value event, with neither headsetParams nor
        // commonParams.
        AppLog.logValueEvent("sing", "save_vocal_gain", progress.toString())
    }

    /**
     * 在播放状态下，声音的播放情况
     */
    fun reportVolumePlay(song: Song) {
        // Only commonParams is merged, and it goes in first, so the audio keys below replace any
        // same-named baseline keys.
        val params = HashMap<String, String>()
        params.putAll(commonParams)
        // Volumes are divided by 100 as floats, so a preVoice of 80 is sent as "0.8".
        params["voice"] = (AudioParameter.preVoice / 100.0f).toString()
        params["music"] = (AudioParameter.preMusic / 100.0f).toString()
        params["tone"] = AudioParameter.pitchShift.toString()
        // alignShift is divided by 1000 as a float: 250 is sent as "0.25".
        params["voice_latency"] = (AudioParameter.alignShift * 1.0f / 1000).toString()
        params["guide"] = AudioParameter.isGuideOn.toString()
        params["effect_id"] = AudioParameter.effectPosition.toString()
        AppLog.recordEvent("sing", "volume_play", currentSongId, params)
    }

    /**
     * 准备预览录唱歌曲，播放页面的音量描述
     */
    fun reportPreUpload(song: Song) {
        // These two keys are written into commonParams, not only into this event, so later events
        // carry the song's mix type and accompaniment rate until the next full logSingEntry.
        commonParams["mix_type"] = song.localMixType.toString()
        commonParams["acc_rate"] = song.localAccRate.toString()
        val params = HashMap<String, String>()
        params["score"] = song.score.toString()
        params["rec_duration"] = (song.localMvDuration * 1.0f / 1000).toString()
        params["song_duration"] = (song.duration * 1.0f / 1000).toString()
        params["effect_id"] = AudioParameter.effectPosition.toString()
        params["play_type"] = song.playType.toString()
        params["voice_latency"] = (AudioParameter.alignShift * 1.0f / 1000).toString()
        params["voice_volume"] = AudioParameter.preVoice.toString()
        params["voice_factor"] = AudioParameter.vocalGain.toString()
        params["acc_factor"] = AudioParameter.accGain.toString()
        params["voice_tone"] = song.voiceTone.toString()
        params["play_subtype"] = song.playSubtype.toString()
        params["vocal_type"] = song.vocalType.toString()
        params["vocal_lyric_part"] = song.vocalLyricPart.toString()
        // headsetParams and then commonParams go in last, so on a shared key (vocal_type and
        // vocal_lyric_part, which logSingEntry puts into the baseline) the baseline value replaces
        // the song value set above.
        params.putAll(headsetParams)
        params.putAll(commonParams)
        AppLog.recordEvent("sing", "pre_upload", currentSongId, params)
    }


    /**
     * 点击录唱按钮，触发录唱事件
     */
    fun reportRecord(
        recordDuration: Long,
        songDuration: Long,
        songTag: String,
        song: Song? = null,
        lyricFontSize: String? = null,
        isAbTest: Boolean = false
    ) {
        // A finished take clears the restart flag, so the record_start of the following take is
        // logged again.
        skipRecordStart = false
        // With a song, six mix and score fields are written into commonParams and persist for
        // later events; without one the baseline keeps its earlier values.
        song?.let {
            commonParams["mix_type"] = song.localMixType.toString()
            commonParams["acc_rate"] = song.localAccRate.toString()
            commonParams["segment_type"] = song.segmentType.toString()
            commonParams["strict_score"] = song.strictScore.toString()
            commonParams["paragraph_verse_score"] =
                song.paragraphVerseScore.toString()
            commonParams["paragraph_refrain_score"] =
                song.paragraphRefrainScore.toString()
        }
        // The baseline goes in first here, so the keys set below (song_id, record_id, vocal_type
        // and the rest) override same-named keys from commonParams.
        val params = HashMap<String, String>()
        params.putAll(headsetParams)
        params.putAll(commonParams)
        // once is "1" only while recordCount is 0, which means the first take since the last full
        // logSingEntry.
        params["once"] = if (recordCount > 0) "0" else "1"
        // user_id is present only for a logged-in user; a logged-in state with no current user
        // object sends an empty string.
        if (AccountManager.isLoggedIn()) {
            val uid = AccountManager.currentUser?.uid ?: ""
            params["user_id"] = uid
        }
        // Score and phrase scores go out only for songs that can be scored, that is canScore == 1.
        if (song != null && song.canScore == 1) {
            params["score"] = song.score.toString()
            params["phrases"] = song.phraseScore.toString()
        }
        params["rec_duration"] = (recordDuration * 1.0f / 1000).toString()
        params["song_duration"] = (songDuration * 1.0f / 1000).toString()
        // Seconds since the last full logSingEntry: a session started 90500 ms earlier gives
        // "90.5".
        params["stay_duration"] =
            ((System.currentTimeMillis() - startTimeMs) * 1.0f / 1000).toString()
        params["action_tag"] = songTag
        params["voice_factor"] = AudioParameter.echoGain.toString()
        params["voice_volume"] = AudioParameter.recordVoice.toString()
        params["guide_type"] = AudioParameter.guideState.toString()
        // With a null song, this and the other song?.x.toString() values below become the string
        // "null", because Kotlin's toString on a null receiver returns "null".
        params["denoise"] = song?.isDenoise.toString()
        // record_size is the formatted size of the file at the fixed vocal PCM record path, read
        // when the event is built.
        val formatSize = SongUtils.formatMvSize(StoragePaths.getRecordVocalPcmPath())
        params["record_size"] = formatSize.toString()
        // bg_type and category are copied from the song's local extras only when the key exists; a
        // present key with a null value gives an empty string.
        song?.let {
            song.localExtras?.let {
                if (it.containsKey(LocalExtraKeys.BG_TYPE.toString())) {
                    val bgType: String = it[LocalExtraKeys.BG_TYPE.toString()] ?: ""
                    params["bg_type"] = bgType
                }
                if (it.containsKey("refer")) {
                    val category: String = it["refer"] ?: ""
                    params["category"] = category
                }
            }
        }
        params["bg_type_id"] = song?.singBgResourceId.toString()
        params["lyric_size"] = lyricFontSize ?: ""
        params["vocal_type"] = song?.vocalType.toString()
        params["song_id"] = currentSongId
        // For an A/B take the record id gets ":js" appended: a localRecordId of "r1" gives
        // "r1:js", and a song with no id gives ":js".
        if (isAbTest){
            params["record_id"] = (song?.localRecordId?:"") + ":js"
        }else{
            params["record_id"] = song?.localRecordId?:""
        }
        // The event value is currentSongId rather than the song's own id, so the take is filed
        // under the song bound by the last logSingEntry or setCurrentSongId.
        AppLog.recordEvent("sing", "record", currentSongId, params)
        // AnalyticsTracker.trackSing is called once for each record event, right after it is sent.
        AnalyticsTracker.trackSing()
    }

    /**
     * 展示歌曲准备就绪的事件
     */
    fun reportRecordPrepare(defaultSampleRate: String?, initScoreInfo: String) {
        // Headset and baseline keys first, then the prepare keys, which replace any same-named
        // baseline keys.
        val params = HashMap<String, String>().apply {
            putAll(headsetParams)
            putAll(commonParams)
            // A null default sample rate is sent as an empty string rather than left out.
            put("default_sample", defaultSampleRate ?: "")
            put("record_mode",  SingRecordConfig.recorderName)
            put("init_score_info", initScoreInfo)
            val isNewPlayer =
                StoragePrefs.getDefaultPrefs().getBoolean("is_new_player", true)
            put("last_version_is_new", if(isNewPlayer) "yes" else "no")
        }

        AppLog.recordEvent("sing", "record_prepare", currentSongId, params)
    }

    /**
     * 展示准备录唱的准备就绪的事件
     */
    fun reportRecordPrepared(streams: String) {
        val params = HashMap<String, String>().apply {
            putAll(headsetParams)
            putAll(commonParams)
            // An empty string skips parsing; otherwise the JSON object is read with Gson and all
            // of its entries are merged over the headset and baseline keys.
            if (!TextUtils.isEmpty(streams)) {
                // Any parse or cast failure is swallowed, and the event still goes out with only
                // the headset and common keys.
                try {
                    val stats = GsonUtils.getDefaultGson().fromJson(
                        streams,
                        Map::class.java
                    ) as Map<String, String>
                    putAll(stats)
                } catch (ignore: Exception) {
                }
            }
        }

        AppLog.recordEvent("sing", "record_prepared", currentSongId, params)
    }


    fun recordScore(song: Song, label: String, extra: Map<String, String>? = null) {
        // The caller's extra goes in first, so the song fields below replace any same keys in it;
        // commonParams is not merged into this event.
        val eventExtra = HashMap<String, String>()
        if (extra != null) {
            eventExtra.putAll(extra)
        }
        eventExtra["song_id"] = song.id.toString()
        eventExtra["is_hq"] = song.localMixType.toString()
        eventExtra["is_ugc"] = if (song.isUgc) "1" else "0"
        eventExtra["is_score_song"] = song.canScore.toString()
        eventExtra["vocal_type"] = song.vocalType.toString()
        // Sent under the "record_score" category with the caller's label, not under "sing".
        AppLog.logEvent("record_score", label, eventExtra)
    }

    /**
     * Set only by a restart in logSingEntry. It is cleared by a normal logSingEntry, reportRecord
     * and reportCancel, so only the record_start right after a restart is suppressed.
     */
    private var skipRecordStart = false

    /**
     * 录唱开始，预处理prepare完成之后的最后事件
     */
    fun reportRecordStart(
        currentSong: Song? = null,
        songDuration: Long = 0L,
        extra: HashMap<String, String>? = null,
        isAbTest: Boolean = false
    ) {
        // After a restart in logSingEntry this returns before anything runs, so neither the event
        // nor the commonParams writes below happen for that take.
        if (skipRecordStart) {
            return
        }
        // Runs on every take start that is not skipped, before the event is built.
        ReinstallPetitionDialog.setShouldShow(false)
        currentSong?.let { commonParams["segment_type"] = currentSong.segmentType.toString() }
        // Written into commonParams even for a null song, in which case mv_type becomes the string
        // "null" for this and every later event.
        commonParams["mv_type"] = currentSong?.mvType.toString()
        val params = HashMap<String, String>()
        // Extra keys go into commonParams, not just this event. They stay on every later event
        // until the next full logSingEntry clears commonParams.
        extra?.let { commonParams.putAll(it) }
        // headsetParams, then the baseline (now with the extra keys), then the keys below, which
        // win on any clash.
        params.putAll(headsetParams)
        params.putAll(commonParams)
        params["guide_type"] = AudioParameter.guideState.toString()
        params["voice_factor"] = AudioParameter.echoGain.toString()
        params["voice_volume"] = AudioParameter.recordVoice.toString()
        params["song_duration"] = (songDuration * 1.0f / 1000).toString()
        // room_label and tag_content are read from LiveRoomRepository at the time of the call.
        params["room_label"] = LiveRoomRepository.getRoomLabel()
        params["tag_content"] = LiveRoomRepository.getTagContent()
        // A null song or a null landscape value is sent as "0".
        params["landscape"] = "${currentSong?.landscape?:"0"}"


        params["vocal_type"] = currentSong?.vocalType.toString()
        params["song_id"] = currentSongId
        // Same ":js" rule as in reportRecord: "r1" becomes "r1:js" for an A/B take.
        if (isAbTest){
            params["record_id"] = (currentSong?.localRecordId?:"") + ":js"
        }else{
            params["record_id"] = currentSong?.localRecordId?:""
        }
        currentSong?.let {
            it.localExtras?.let {
                if (it.containsKey("refer")) {
                    val category = it["refer"] ?: ""
                    params["category"] = category
                }
            }
        }
        AppLog.recordEvent("sing", "record_start", currentSongId, params)
        //记录用户已经唱过歌
        ProcessLifecycleOwner.get().lifecycleScope.launch {
            StoragePrefs.getPrefs("tip_record")
                .edit()
                .putBoolean("user_level_has_sing", true)
                .apply()
        }
    }

    /**
     * Stored through setLastGain and read back through getLastGain; no event built here includes
     * it.
     */
    private var lastGain = 0

    fun getLastGain(): Int = lastGain

    /**
     * 录唱界面的是否开启回声的开关动态日志
     *
     * @param isOpen 回声是否开启
     */
    fun switchEcho(isOpen : Boolean) {
        // The on/off state is the event value, as "true" or "false", with headset and baseline
        // keys as params.
        val map = HashMap<String, String>()
        map.putAll(headsetParams)
        map.putAll(commonParams)
        AppLog.recordEvent("sing", "switch_echo", isOpen.toString(), map)
    }

    /**
     * 切换录唱模式的动态，变更打开的前状态
     */
    fun switchRecordMode(isCompatibleMode: Boolean) {
        // true maps to the value "AudioRecord" and false to "Oboe"; no session keys are sent.
        if (isCompatibleMode){
            AppLog.logValueEvent("sing", "switch_record_mode", "AudioRecord")
        }else{
            AppLog.logValueEvent("sing", "switch_record_mode", "Oboe")
        }
    }

    /**
     * 计分说明入口的点击日志
     * @param song
     */
    fun reportEntranceClick(song: Song) {
        // Only the song id is sent, under the "instructions" category.
        val map = HashMap<String, String>()
        map["song_id"] = song.id.toString()
        AppLog.logEvent("instructions", "entrance_click", map)
    }


    /**
     * 二次编辑时在后台检查人声文件，文件为空则上报错误
     */
    fun clickSecondEdit(song: Song, isOpenTogIn: Boolean) {
        // Nothing is checked when isOpenTogIn is false.
        if (isOpenTogIn) {
            // The file check runs on ServiceExecutors' cached executor, so disk access does not
            // hold the caller's thread; the event is sent from that worker thread.
            ServiceExecutors.cachedExecutor.execute(Runnable {
                // An error is logged only when FileUtils2.isFileNonEmpty returns false; a null
                // vocalPath is sent as an empty string.
                if (!FileUtils2.isFileNonEmpty(song.vocalPath)) {
                    val map = HashMap<String, String>()
                    map["song_id"] = song.id.toString()
                    map["vocal_path"] = song.vocalPath ?: ""
                    AppLog.logEvent("sing", "second_edit_error", map)
                }
            })

        }
    }


    /**
     * 上报乐句音高提示，上报后清空
     */
    fun reportPhrasePitch() {
        val params = HashMap<String, String>()
        params.putAll(commonParams)
        // Tips are joined with a trailing comma: appendPitch(3) then appendPitch(5) gives "3,5,".
        // With nothing appended, pitch_tips is an empty string.
        val strPitch = pitchStringBuilder.toString()
        params["pitch_tips"] = strPitch
        AppLog.recordEvent("sing", "phrase_pitch", currentSongId, params)
        // Clearing after the send makes each report cover only the tips appended since the
        // previous report.
        pitchStringBuilder.setLength(0)
    }


    fun setEchoFlag(echoFlag: Boolean) {
        this@SingLogger.echoFlag = echoFlag
    }

    private var echoFlag = false


    /** The pitch tip of a phrase, kept for the phrase_pitch report (appendPitch). */
    fun logPitchTips(pitchTips: Int) = appendPitch(pitchTips)

    /**
     * Appends the value and a comma; nothing is sent until reportPhrasePitch.
     */
    fun appendPitch(score: Int) {
        pitchStringBuilder.append(score).append(",")
    }


    /**
     * Overwrites the value that getLastGain returns.
     */
    fun setLastGain(lastGain: Int) {
        this@SingLogger.lastGain = lastGain
    }


    /**
     * 唱唱开始界面的拖动，可能用户导致的节奏偏移
     */
    fun reportAlignShift(progress: Int) {
        // Only commonParams goes out; the drag progress is the event value in place of the song
        // id.
        val params = HashMap<String, String>()
        params.putAll(commonParams)
        AppLog.recordEvent("sing", "align_shift", progress.toString(), params)
    }


    /**
     * 取消事件，可能是返回界面或者重新录制
     *
     * @param type 触发事件的类型
     */
    fun reportCancel(type: Int, currentSong: Song?,skilCountMap: HashMap<Int, SkillMidiEvent>?, recordDuration: Long, songDuration: Long) {
        // Cancelling clears the restart flag, so the next take's record_start is logged.
        skipRecordStart = false
        // Mix, rate and segment type are written into commonParams and persist for later events.
        currentSong?.let {
            commonParams["mix_type"] = currentSong.localMixType.toString()
            commonParams["acc_rate"] = currentSong.localAccRate.toString()
            commonParams["segment_type"] = currentSong.segmentType.toString()
        }
        val params = kotlin.collections.HashMap<String, String>()
        params.putAll(commonParams)
        params["cancel_type"] = type.toString()
        // Score, durations and stay time are added only for cancel type 1; any other type carries
        // just the baseline and cancel_type.
        if (type == 1) {
            if (currentSong != null && currentSong.canScore == 1){
                params["score"] = currentSong.score.toString()
                params["phrases"] = currentSong.phraseScore.toString()
            }
            params["stay_duration"] = ((System.currentTimeMillis() - startTimeMs) * 1.0f / 1000).toString()
            params["rec_duration"] = (recordDuration * 1.0f / 1000).toString()
            params["song_duration"] = (songDuration * 1.0f / 1000).toString()
        }
        // cancel is sent first; for a scorable song the same map is then extended and sent again
        // as skill, so the skill event also carries cancel_type and, for type 1, the durations.
        AppLog.recordEvent("sing", "cancel", currentSongId, params)

        if (currentSong != null && currentSong.canScore==1){
            params["glissando_total"] = currentSong.glissandoTotal.toString()
            params["mordent_total"] = currentSong.mordentTotal.toString()
            params["vibrato_total"] = currentSong.vibratoTotal.toString()
            params["type"] = type.toString()
            if (skilCountMap != null) {
                // The skill map is serialized with the gson field defined below, whose pretty
                // printing makes skill_info a multi-line JSON string.
                var keyValueStr: String = gson.toJson(skilCountMap)
                params["skill_info"] = keyValueStr
            }
            AppLog.recordEvent("sing", "skill", currentSongId, params)
        }
    }

    /**
     * 唱唱界面的试听弹窗日志
     * @param mv
     */
    fun logAuditionShow(mv: MV?) {
        // A null mv logs nothing.
        if (mv == null) {
            return
        }
        // Built inline with the same seven keys that mvLogParams produces and a fixed site; no
        // session keys are merged.
        AppLog.logEvent(
            "sing", "record_page:show_audition", hashMapOf(
                "mv_id" to mv.mvId.toString(),
                "song_id" to (mv.song?.id).toString(),
                "play_type" to mv.playType.toString(),
                "play_subtype" to mv.playSubtype.toString(),
                "vocal_type" to mv.vocalType.toString(),
                "mv_type" to mv.mvType.toString(),
                "site" to "record_page_rec"
            )
        )
    }

    /** MV fields shared by the load page's guide and invite logs. */
    private fun mvLogParams(mv: MV, site: String): HashMap<String, String> = hashMapOf(
        "mv_id" to mv.mvId.toString(),
        "song_id" to (mv.song?.id).toString(),
        "play_type" to mv.playType.toString(),
        "play_subtype" to mv.playSubtype.toString(),
        "vocal_type" to mv.vocalType.toString(),
        "mv_type" to mv.mvType.toString(),
        "site" to site
    )

    /** The guide MV shown on the load page, in the form of logAuditionShow. A null mv logs nothing. */
    fun logGuideShow(mv: MV?) {
        if (mv == null) return
        AppLog.logEvent("sing", "record_page:show_guide", mvLogParams(mv, "record_page_rec"))
    }

    /** The invite (guide) MV shown on the load page, with the page's refer map. A null mv logs nothing. */
    fun logInviteShow(mv: MV?, refer: Map<String, String>?) {
        if (mv == null) return
        // The refer entries go in after the MV keys, so a refer key with the same name (site, for
        // one) replaces the MV value.
        AppLog.logEvent("sing", "record_page:show_invite",
            mvLogParams(mv, "record_page_rec").apply { refer?.let { putAll(it) } })
    }

    /**
     * A click on the load page's teaching (guide) MV, in the form of logGuideShow. A null mv logs
     * nothing. The event name is rebuilt (the original logger is not in the sources).
     */
    fun logTeachingMv(mv: MV?) {
        if (mv == null) return
        AppLog.logEvent("sing", "record_page:click_guide", mvLogParams(mv, "record_page_rec"))
    }

    /**
     * A click on the load page's semi-chorus MV (join chorus), in the form of logInviteShow
     * without a refer map. The event name is rebuilt (the original logger is not in the sources).
     */
    fun logMv(mv: MV?) {
        if (mv == null) return
        AppLog.logEvent("sing", "record_page:click_invite", mvLogParams(mv, "record_page_rec"))
    }

    /**
     * A null song sends "null" as song_id and an empty song_name; no session keys are merged.
     */
    private fun songClick(label: String, song: Song?) {
        AppLog.logEvent("sing", label, hashMapOf(
            "song_id" to (song?.id).toString(),
            "song_name" to song?.name.orEmpty()
        ))
    }

    /** The guide button on the load page. */
    fun logGuideClick(song: Song?) = songClick("record_page:click_guide", song)

    /** The feedback entry of the guide popup. */
    fun logFeedbackClick(song: Song?) = songClick("record_page:click_feedback", song)

    /** The user-manual entry of the guide popup. */
    fun logManualClick(song: Song?) = songClick("record_page:click_manual", song)

    /**
     * 发表mv 进入移除云空间网络的埋点
     * @param refer 来源
     * @param mvId  mvId
     */
    fun reportStopUpload(refer: String, mvId: String) {
        // Only refer and mv id go out; no session keys.
        val logParams = HashMap<String, String>()
        logParams["refer"] = refer
        logParams["mv_id"] = mvId
        AppLog.logEvent("sing", "stop_upload", logParams)
    }

    /** A sing-flow event with one value (e.g. "upload" with the uploaded mv id), with the sing-log extras. */
    fun report(event: String, value: String) {
        // Starts from a copy of commonParams, so adding value leaves the shared baseline alone; a
        // baseline key named value is replaced.
        val logParams = HashMap<String, String>(commonParams)
        logParams["value"] = value
        AppLog.logEvent("sing", event, logParams)
    }

    /** Reports the preview page's data (SingPreviewActivity.getPreviewReportData) over commonParams. */
    fun report(data: Map<String, String>) {
        // The caller's data replaces baseline keys of the same name; the event label is always
        // "preview".
        val logParams = HashMap<String, String>(commonParams)
        logParams.putAll(data)
        AppLog.logEvent("sing", "preview", logParams)
    }

    /** The sing room id allotted for the lite user's first sing; empty while none is allotted. */
    var allotSingRoomId: String = ""

    /**
     * Returns allotSingRoomId as it stands; nothing in this object sets it.
     */
    fun allotsingRoomID(): String = allotSingRoomId

    /**
     * A null mv sends only site; with an mv its id and four type fields are added. Sent under
     * "sing" as "click".
     */
    fun reportClick(mv: MV?, site: String = "sing:record_page") {
        val logParams = hashMapOf(
            "site" to site
        )
        if (mv != null) {
            logParams["mv_id"] = mv.mvId.toString()
            logParams["play_type"] = mv.playType.toString()
            logParams["play_subtype"] = mv.playSubtype.toString()
            logParams["vocal_type"] = mv.vocalType.toString()
            logParams["mv_type"] = mv.mvType.toString()
        }
        AppLog.logEvent("sing", "click", logParams)
    }

    /**
     * 访问页的点击日志
     * @param mv
     * @param site
     */
    fun reportVisitClick(mv: MV?, site: String = "sing:record_page") {
        // Same keys as reportClick, but sent under the "visit" category.
        val logParams = hashMapOf(
            "site" to site
        )
        if (mv != null) {
            logParams["mv_id"] = mv.mvId.toString()
            logParams["play_type"] = mv.playType.toString()
            logParams["play_subtype"] = mv.playSubtype.toString()
            logParams["vocal_type"] = mv.vocalType.toString()
            logParams["mv_type"] = mv.mvType.toString()
        }
        AppLog.logEvent("visit", "click", logParams)
    }

    //显示mv的位置
    fun reportView(mv: MV?, ref: HashMap<String, String>?, site: String = "sing:record_page") {
        // The ref entries go in first, so the MV fields, server_timestamp and site set after them
        // replace same-named ref keys.
        val deliveryLogMap = HashMap<String, String>()
        if (ref != null) {
            deliveryLogMap.putAll(ref)
        }
        if (mv != null) {
            deliveryLogMap["mv_id"] = mv.mvId.toString()
            deliveryLogMap["play_type"] = mv.playType.toString()
            deliveryLogMap["play_subtype"] = mv.playSubtype.toString()
            deliveryLogMap["vocal_type"] = mv.vocalType.toString()
            deliveryLogMap["mv_type"] = mv.mvType.toString()
        }
        // The server time in milliseconds is cut to whole seconds: 1500 ms gives "1".
        deliveryLogMap["server_timestamp"] =
            TimeUnit.MILLISECONDS.toSeconds(ServerConfig.getServerTime()).toString()
        deliveryLogMap["site"] = site


        AppLog.logEvent("sing", "view", deliveryLogMap)
    }

    //显示mv的位置
    fun reportVisitView(mv: MV?, site: String = "sing:record_page") {
        // Same keys as reportVisitClick, plus log_extra when there is an mv.
        val logParams = hashMapOf(
            "site" to site
        )
        if (mv != null) {
            logParams["mv_id"] = mv.mvId.toString()
            logParams["play_type"] = mv.playType.toString()
            logParams["play_subtype"] = mv.playSubtype.toString()
            logParams["vocal_type"] = mv.vocalType.toString()
            logParams["mv_type"] = mv.mvType.toString()
            if (!logParams.containsKey("log_extra")) {
                // log_extra is the MV's serverLogExtra turned into a string; a null value becomes
                // "null".
                logParams["log_extra"] = mv.serverLogExtra.toString()
            }
        }

        AppLog.logEvent("visit", "view", logParams)
    }

    /**
     * 资源解密耗时
     *
     * @param type     解密类型
     * @param duration 解密耗时
     */
    fun reportDecrypt(type: String, duration: Long) {
        // Only type and duration are sent, with currentSongId as the value; the session baseline
        // is not merged.
        val params = HashMap<String, String>()
        params["type"] = type
        params["decrypt_duration"] = duration.toString()
        AppLog.recordEvent("sing", "decrypt", currentSongId, params)
    }

    fun reportDownload(
        isSuccess: Boolean,
        costTime: Long,
        song: Song?,
        isLocal: Boolean, refer: String
    ) {

        val deliveryLogMap = HashMap<String, String>()
        // result and is_local are sent as "1" or "0".
        deliveryLogMap["result"] = if (isSuccess) "1" else "0"
        deliveryLogMap["is_local"] = if (isLocal) "1" else "0"
        deliveryLogMap["download_duration"] = costTime.toString()
        // The song's mix and rate are stored in commonParams before it is copied, so this event
        // and later ones carry them.
        song?.let {
            commonParams["mix_type"] = song.localMixType.toString()
            commonParams["acc_rate"] = song.localAccRate.toString()
        }


        // The baseline goes in after the download keys, so a baseline key named result, is_local
        // or download_duration would replace them.
        deliveryLogMap.putAll(commonParams)
        val tmpRef: CharSequence? = commonParams["refer"]
        // source joins the given refer with the session's: "home" with a baseline refer of
        // "search" gives "home>search"; a missing or blank baseline refer gives just "home".
        deliveryLogMap["source"] = if (tmpRef?.isBlank() != false) {
            refer
        } else {
            refer + ">" + commonParams["refer"]
        }

        AppLog.recordEvent("sing", "download", currentSongId, deliveryLogMap)
    }

    /**
     * from is the event value; only commonParams is sent as params.
     */
    fun resetAlignShift(from: String) {
        val params = java.util.HashMap<String, String>()
        params.putAll(commonParams)
        AppLog.recordEvent("sing", "reset_align_shift", from, params)
    }

    /**
     * 录唱次数加一
     */
    fun increaseRecordCount() {
        // Also called by the restart path of logSingEntry; only a full logSingEntry sets it back
        // to 0.
        recordCount++
    }

    /**
     * 录唱开始界面的分区日志
     */
    fun logSingEntry(refer: HashMap<String, String>, song: Song, recordId: String) {
        // A restart of the bound song (refer "restart" while currentSongId is set) only marks the
        // next record_start to be skipped and counts one more take, then returns: commonParams,
        // headsetParams, startTimeMs and the song id stay, and no enter event is sent. Example:
        // the first take has recordCount 0, so reportRecord sends once "1"; after one restart the
        // count is 1 and once is "0".
        if (refer["refer"] == "restart" && currentSongId.isNotEmpty()) {
            skipRecordStart = true
            increaseRecordCount()
            return
        }
        // AudioParameter.cleanPreValue runs first on every full entry, before any value is read
        // for the new session.
        AudioParameter.cleanPreValue()
        currentSongId = song.id.toString()
        recordCount = 0
        skipRecordStart = false
        // stay_duration in reportRecord and reportCancel is measured from this time. Before any
        // logSingEntry the value is 0, so the duration would be the whole epoch time.
        startTimeMs = System.currentTimeMillis()
        // The baseline is cleared and refilled from the refer map, so no key from an earlier
        // session survives; the song keys below replace same-named refer keys.
        commonParams.clear()
        commonParams.putAll(refer)
        commonParams["mix_type"] = song.localMixType.toString()
        commonParams["acc_rate"] = song.localAccRate.toString()
        commonParams["is_early"] = song.isEarly.toString()
        commonParams["is_hq"] = song.isHq.toString()
        // This record_id is the caller's recordId; reportRecord and reportRecordStart later send
        // the song's localRecordId over it in their own events.
        commonParams["record_id"] = recordId
        val isNewPlayer =
            LazyHolder.getHolder().isEnabled()
        commonParams["new_player"] = if (isNewPlayer) "yes" else "no"
        val newPlayerSwitchValue =
            StoragePrefs.getDefaultPrefs().getBoolean("is_new_player", true)
        commonParams["new_player_switch"] = if (newPlayerSwitchValue) "on" else "off"
        commonParams["song_id"] = currentSongId
        val isLogin = AccountManager.isLoggedIn()
        commonParams["is_login"] = if (isLogin) "1" else "0"
        // The headset state is read fresh from the receiver on each full entry and written into
        // headsetParams, replacing the previous session's values.
        headsetParams["headset"] = if (HeadsetPlugReceiver.isHeadsetOn(App.context)) "1" else "0"
        headsetParams["bluetooth"] = HeadsetPlugReceiver.headsetName

        commonParams["vocal_type"] = song.vocalType.toString()
        commonParams["vocal_lyric_part"] = song.vocalLyricPart.toString()
        commonParams["headset_echo_on"] = AudioParameter.isHeadsetEchoOn.toString()
        commonParams["headset_echo_supported"] = AudioParameter.isHeadsetEchoSupported.toString()
        commonParams["headset_echo_supported_locally"] = AudioParameter.isHeadsetEchoSupportedLocally.toString()
        // For vocalType 1 the stored lyric mode maps "H" to 1, "T" to 2, "HT" to 3 and "empty" to
        // 0; any other value, or none, leaves chorus_lyric_mode out.
        if (song.vocalType == 1) {
            val lyricMode = song.localExtras.get(LocalExtraKeys.LYRIC_MODE.toString())
            if (lyricMode != null) {
                when (lyricMode) {
                    "H" -> {
                        commonParams["chorus_lyric_mode"] = "1"
                    }
                    "T" -> {
                        commonParams["chorus_lyric_mode"] = "2"
                    }
                    "HT" -> {
                        commonParams["chorus_lyric_mode"] = "3"
                    }
                    "empty" -> {
                        commonParams["chorus_lyric_mode"] = "0"
                    }
                    else -> {

                    }
                }
            }
        }

        commonParams["segment_type"] = song.segmentType.toString()

        // semi_mv_id is added only when vocalSemiMvId is non-zero.
        if (song.vocalSemiMvId != 0L) {
            commonParams["semi_mv_id"] = song.vocalSemiMvId.toString()
        }
        if (App.isDebug && commonParams["refer"].isNullOrBlank()) {
        }


        // The song's own logEvents go in last, so they replace any key set above, song_id and
        // record_id included.
        song.extra?.let { extra ->
            extra.logEvents?.let {
                if (it.isNullOrEmpty().not()) {
                    commonParams.putAll(it)
                }
            }
        }
        // enter is sent with commonParams itself as params, after every key is in place.
        AppLog.recordEvent("sing", "enter", currentSongId, commonParams)

    }

    fun reportXRunCount(xRunCount: Long) {
        // Sent as a plain value event; no session keys.
        AppLog.logValueEvent("sing", "XRunCount", "$xRunCount")
    }

    /**
     *  录唱开始界面的前预览录音日志
     */
    fun reportEnterPreview(song: Song) {
            val deliveryLogMap = HashMap<String, String>()
            // segment_type goes into commonParams and persists for later events.
            commonParams["segment_type"] = song.segmentType.toString()
            deliveryLogMap.putAll(commonParams)
            // Baseline first, then the preview keys, which replace same-named baseline keys.
            deliveryLogMap["landscape"] = song.landscape.toString()

            // These record volumes are sent as stored, while reportVolumeRecord divides the same
            // fields by 100.
            deliveryLogMap["voice"] = AudioParameter.recordVoice.toString()
            deliveryLogMap["music"] = AudioParameter.recordMusic.toString()
            deliveryLogMap["tone"] = AudioParameter.pitchShift.toString()
            // headset and bluetooth are read from the receiver at call time, not from
            // headsetParams.
            deliveryLogMap["headset"] =  if (HeadsetPlugReceiver.isHeadsetOn(App.context)) "1" else "0"
            deliveryLogMap["bluetooth"] = HeadsetPlugReceiver.headsetName
            // For a scorable song, the sub-scores, skill counts, grade counts and totals are
            // gathered in one map and sent as a single JSON string in score_parts.
            if (song.canScore == 1){
                deliveryLogMap["cumulate_score_rate"] = (song.cumulateScoreRate).toString()
                val scoreFloats = HashMap<String, String>()
                scoreFloats["pitch"] = (song.pitchScore).toString()
                scoreFloats["smooth"] = (song.smoothScore).toString()
                scoreFloats["stability"] = (song.stabilityScore).toString()
                scoreFloats["modulation"] = (song.modulationScore).toString()
                scoreFloats["rhythm"] = (song.rhythmScore).toString()

                scoreFloats["vibrato"] = song.vibrato.toString()
                scoreFloats["mordent"] = song.mordent.toString()
                scoreFloats["glissando"] = song.glissando.toString()
                scoreFloats["vibratoTotal"] = song.vibratoTotal.toString()
                scoreFloats["mordentTotal"] = song.mordentTotal.toString()
                scoreFloats["glissandoTotal"] = song.glissandoTotal.toString()
                scoreFloats["skillScoreRate"] = song.skillScoreRate.toString()

                //等级
                scoreFloats["perfect"] = song.perfect.toString()
                scoreFloats["great"] = song.great.toString()
                scoreFloats["good"] = song.good.toString()
                scoreFloats["cool"] = song.cool.toString()

                //总分
                scoreFloats["score"] = song.score.toString()
                scoreFloats["cumulateScoreRate"] = song.cumulateScoreRate.toString()
                deliveryLogMap["score_parts"] =
                    GsonUtils.getInstance().getGson().toJson(scoreFloats).toString()
            }
            deliveryLogMap["vocal_agc_gain"] = AudioParameter.vocalGain.toString()
            AppLog.recordEvent("sing", "enter_preview", currentSongId, deliveryLogMap)
    }



    /**
     *  录唱开始界面的专门正式信息的log
     */
    fun reportError(errorCode: Int, msg: String, song: Song? = null, param: HashMap<String, String>? = null){
        // Baseline first, then the caller's param, then the error keys and song fields, each
        // replacing same-named keys before it.
        val params = HashMap<String, String>()
        params.putAll(commonParams)
        param?.let {
            params.putAll(it)
        }
        params["error_code"] = errorCode.toString()
        params["error_msg"] = msg
        // Like reportRecord, the size of the vocal PCM file is read at the time of the error.
        val formatSize = SongUtils.formatMvSize(StoragePaths.getRecordVocalPcmPath())
        params["record_size"] = formatSize.toString()
        // With a song, its basic fields, paths and types are added; null paths are sent as "null".
        song?.let {
            it.run {
                //基础信息
                params["song_id"] = id.toString()
                params["song_name"] = name
                params["duration"] = duration.toString()
                //基础链接
                params["musicPath"] = musicPath.toString()
                params["vocalPath"] = vocalPath.toString()
                //类型
                params["playType"] = playType.toString()
                params["playSubType"] = playSubtype.toString()
                params["vocalType"] = vocalType.toString()
                params["segmentType"] = segmentType.toString()
                params["mvType"] = mvType.toString()
                params["localMvDuration"] = localMvDuration.toString()
                params["isHq"] = isHq.toString()
                params["localMusicPath"] = localMusicPath.toString()
            }
        }


        AppLog.recordEvent("sing", "error", currentSongId, params)
    }

    fun reportExitPreview(song: Song){
            // exit_preview merges no commonParams or headsetParams; the headset state is read from
            // the receiver at call time.
            val params = HashMap<String, String>()
            params["rec_duration"] = (song.localMvDuration * 1.0f / 1000).toString()
            params["song_duration"] = (song.duration * 1.0f / 1000).toString()
            params["effect_id"] = AudioParameter.effectPosition.toString()
            params["play_type"] = song.playType.toString()
            params["voice_latency"] = (AudioParameter.alignShift * 1.0f / 1000).toString()
            params["voice_volume"] = AudioParameter.preVoice.toString()
            params["voice_factor"] = AudioParameter.vocalGain.toString()
            params["acc_factor"] = AudioParameter.accGain.toString()
            params["headset"] = if (HeadsetPlugReceiver.isHeadsetOn(App.context)) "1" else "0"
            params["bluetooth"] = HeadsetPlugReceiver.headsetName

            params["vocal_type"] = song.vocalType.toString()
            params["vocal_lyric_part"] = song.vocalLyricPart.toString()
            params["segment_type"] = song.segmentType.toString()
            params["landscape"] = song.landscape.toString()
            AppLog.recordEvent("sing", "exit_preview", currentSongId, params)
    }




    /**
     * 点击保存时候的参数
     */
    fun saveParam(voiceVol: Int, voiceTone: Int, voiceLatency: Int, effectId: Int) {
        // The call's values go in first and the baseline after, so a baseline key with the same
        // name replaces them.
        val params = java.util.HashMap<String, String>()
        params["effect_id"] = effectId.toString()
        params["voice_latency"] = voiceLatency.toString()
        params["voice_volume"] = voiceVol.toString()
        params["voice_factor"] = AudioParameter.vocalGain.toString()
        params["voice_tone"] = voiceTone.toString()
        params.putAll(commonParams)
        AppLog.recordEvent("sing", "save_param", currentSongId, params)
    }

    /**
     * 保存录唱作品时的日志
     *
     * @param song
     * @param autoSave
     */
    fun saveRecord(song: Song, autoSave: Int = 0) {

        // Mix and rate are stored in commonParams for later events; this event itself does not
        // merge commonParams.
        commonParams["mix_type"] = song.localMixType.toString()
        commonParams["acc_rate"] = song.localAccRate.toString()
        val params = java.util.HashMap<String, String>()
        // The song's eventLogExtra goes in first, so every key set below replaces a same-named key
        // in it.
        params.putAll(song.eventLogExtra)
        params["score"] = song.score.toString()



        params["rec_duration"] = (song.localMvDuration * 1.0f / 1000).toString()
        params["song_duration"] = (song.duration * 1.0f / 1000).toString()
        params["effect_id"] = AudioParameter.effectPosition.toString()
        params["voice_latency"] = (AudioParameter.alignShift * 1.0f / 1000).toString()
        params["voice_volume"] = AudioParameter.preVoice.toString()
        params["voice_factor"] = AudioParameter.vocalGain.toString()
        params["acc_factor"] = AudioParameter.accGain.toString()
        params["voice_tone"] = song.voiceTone.toString()
        params["play_type"] = song.playType.toString()
        params["play_subtype"] = song.playSubtype.toString()
        params["vocal_type"] = song.vocalType.toString()
        params["vocal_lyric_part"] = song.vocalLyricPart.toString()
        params["auto_save"] = autoSave.toString()
        val musicSource = SongUtils.getMusicSourceType(song.musicSource)
        params["perform_type"] = musicSource.toString()
        params["mv_type"] = song.mvType.toString()
        params["cover_type"] = "${song.cover?.fromSource}"
        params["denoise"] = "${song.isDenoise}"
        // cover_gif is "1" only when a cover exists and isGif is true; a null cover sends
        // cover_type "null".
        params["cover_gif"] = if (song.cover?.isGif == true) "1" else "0"
        params["has_gif"] = if (!song.hasGif()) "0" else "1"


        // bg_type, category and bg_type_id go out only for landscape-template songs, and the first
        // two only when the local extras hold them.
        if (song.isLandscapeTemplate()) {
            song.localExtras?.let { map ->
                if (map.containsKey(LocalExtraKeys.BG_TYPE.toString())) {
                    val bgType: String = map[LocalExtraKeys.BG_TYPE.toString()] ?: ""
                    params["bg_type"] = bgType
                }
                if (map.containsKey("refer")) {
                    val category: String = map["refer"] ?: ""
                    params["category"] = category
                }
            }
            params["bg_type_id"] = song.singBgResourceId.toString()
        }

        params["song_id"] = currentSongId
        //非合唱的ab录唱，record_id加上":js"后缀
        if (!song.isChorus() && song.isAbSong()){
            params["record_id"] =  (song?.localRecordId ?:"") + ":js"
        }else{
            params["record_id"] = song?.localRecordId?:""
        }
        // The value is currentSongId, the song bound to the session.
        AppLog.recordEvent("sing", "save", currentSongId, params)
    }


    fun saveError(msg: String) {
        // Only the message is sent, as a value event.
        AppLog.logValueEvent("sing", "save_error", msg)
    }


    /**
     * 录唱的声音
     */
    fun reportVolumeRecord(hasGuide: Boolean) {
        val params = HashMap<String, String>()
        params.putAll(commonParams)
        // Volumes are divided by 100: a recordVoice of 80 gives "0.8".
        params["voice"] = (AudioParameter.recordVoice * 1.0f / 100).toString()
        params["music"] = (AudioParameter.recordMusic * 1.0f / 100).toString()
        params["tone"] = AudioParameter.pitchShift.toString()
        // guide is added only when the caller says the song has a guide.
        if (hasGuide) {
            params["guide"] = AudioParameter.isGuideOn.toString()
        }
        AppLog.recordEvent("sing", "volume_record", currentSongId, params)
    }

    /**
     * 删除录唱作品
     *
     * @param song 被删除的作品
     */
    fun reportRecordDelete(song: Song) {
        // record_id is added only when present; no session keys are merged, and the value is
        // currentSongId, not the deleted song's id.
        val params = HashMap<String, String>()
        song.localRecordId?.let {
            params["record_id"] = it
        }
        params["song_id"] = song.id.toString()
        params["score"] = song.score.toString()
        params["can_score"] = song.canScore.toString()
        params["vocal_type"] = song.vocalType.toString()
        AppLog.recordEvent("sing", "record_delete", currentSongId, params)
    }

    /**
     * 批量删除录唱作品
     *
     * @param songs 被删除的作品
     */
    fun reportRecordDeleteAll(songs: List<LocalSong>) {
        // One record_delete event per record, in list order; an empty list sends nothing.
        for (record in songs) {
            val params = HashMap<String, String>()
            record.localRecordId?.let {
                params["record_id"] = it
            }
            params["song_id"] = record.id.toString()
            params["score"] = record.score.toString()
            params["can_score"] = record.canScore.toString()
            params["vocal_type"] = record.vocalType.toString()
            AppLog.recordEvent("sing", "record_delete", currentSongId, params)
        }
    }

    /**
     * 录唱反馈按钮的点击
     */
    fun recordFeedback(song: Song) {
        // Only the song id is sent.
        val extraData = HashMap<String, String>()
        extraData["song_id"] = song.id.toString()
        AppLog.logEvent("sing", "record_feedback_btn_click", extraData)
    }

    /**
     * 问题反馈按钮的点击
     */
    fun problemFeedback(song: Song) {
        // Only the song id is sent.
        val extraData = HashMap<String, String>()
        extraData["song_id"] = song.id.toString()
        AppLog.logEvent("sing", "problem_feedback_btn_click", extraData)
    }




    fun logSingMode(singMode: SingMode?, duration: Long) {
        // NORMAL drops fragment_song_duration from commonParams, CUT sets it to the given
        // duration, and null or any other mode leaves it as it is; the key then rides on every
        // later event that merges commonParams.
        when (singMode) {
            SingMode.NORMAL -> {
                if (commonParams.containsKey("fragment_song_duration")) {
                    commonParams.remove("fragment_song_duration")
                }
            }
            SingMode.CUT -> {
                commonParams.put("fragment_song_duration", duration.toString())
            }
            else -> {
            }
        }
    }



    /**
     * 点击私密上传
     */
    fun reportClickPrivateUpload(song: Song) {
        // Mix and rate are stored in commonParams and persist.
        commonParams["mix_type"] = song.localMixType.toString()
        commonParams["acc_rate"] = song.localAccRate.toString()
        val params = java.util.HashMap<String, String>()
        params["score"] = song.score.toString()
        params["rec_duration"] = (song.localMvDuration * 1.0f / 1000).toString()
        params["song_duration"] = (song.duration * 1.0f / 1000).toString()
        params["effect_id"] = AudioParameter.effectPosition.toString()
        params["play_type"] = song.playType.toString()
        params["voice_latency"] = (AudioParameter.alignShift * 1.0f / 1000).toString()
        params["voice_volume"] = AudioParameter.preVoice.toString()
        params["voice_factor"] = AudioParameter.vocalGain.toString()
        params["acc_factor"] = AudioParameter.accGain.toString()
        params["voice_tone"] = song.voiceTone.toString()
        params["play_subtype"] = song.playSubtype.toString()
        params["vocal_type"] = song.vocalType.toString()
        params["vocal_lyric_part"] = song.vocalLyricPart.toString()
        // headsetParams and the baseline go in last, so baseline keys such as vocal_type replace
        // the song values set above.
        params.putAll(headsetParams)
        params.putAll(commonParams)
        AppLog.recordEvent("sing", "click_private_upload", currentSongId, params)
    }

    /**
     * 上报发布mv的埋点
     * @param refer     来源
     */
    fun reportUpload(refer: String, song: Song, visible: Int?, hasEditCover: Boolean,
                     previewEditType: Int, familySourceType: Int?,
                     tagName:String?,tagId:String?,uploadSite:String?
    ) {
        val extraData = HashMap<String, String>()

        // eventLogExtra goes in first, so every key below replaces a same-named one; commonParams
        // is not merged.
        extraData.putAll(song.eventLogExtra)
        extraData["refer"] = refer
        extraData["score"] = song.score.toString()
        extraData["play_type"] = song.playType.toString()
        extraData["can_score"] = song.canScore.toString()

        song.localMetadata?.let {
            extraData["metadata"] = it
        }

        extraData["rec_duration"] = (song.localMvDuration * 1.0f / 1000).toString()
        extraData["song_duration"] = (song.duration * 1.0f / 1000).toString()
        extraData["visible"] = visible.toString()
        // Here voice_latency is the raw alignShift, while the other events divide it by 1000.
        extraData["voice_latency"] = AudioParameter.alignShift.toString()
        extraData["cover_changed"] = if(hasEditCover)"1" else "0"
        extraData["with_earphone"] = song.withEarPhone.toString()
        extraData["mix_type"] = song.localMixType.toString()
        extraData["acc_rate"] = song.localAccRate.toString()
        extraData["is_early"] = song.isEarly.toString()
        extraData["is_hq"] = song.isHq.toString()
        extraData["song_id"] = song.id.toString()
        extraData["effect_id"] = song.effectId.toString()
        extraData["music_volume"] = song.musicVolume.toString()
        extraData["voice_volume"] = song.vocalVolume.toString()
        extraData["voice_factor"] = AudioParameter.vocalGain.toString()
        // mic_id is read from the live room prefs under the record id; 0, the default when nothing
        // is stored, leaves the key out.
        val micId = StoragePrefs.getLiveRoomSingPrefs().getLong(song.localRecordId, 0)
        if(micId != 0L){
            extraData["mic_id"] = micId.toString()
        }

        extraData["voice_tone"] = song.voiceTone.toString()
        extraData["play_subtype"] = song.playSubtype.toString()
        extraData["vocal_type"] = song.vocalType.toString()
        extraData["vocal_lyric_part"] = song.vocalLyricPart.toString()
        extraData["from_suno"] = if (song.mvType.toInt() == 6) "1" else "0"
        // Same lyric mode mapping as in logSingEntry: "H" 1, "T" 2, "HT" 3, "empty" 0, and
        // anything else leaves the key out.
        if (song.vocalType == 1) {
            song.localExtras.get(LocalExtraKeys.LYRIC_MODE.toString())?.let { lyricMode ->
                when(lyricMode) {
                    "H" -> {
                        extraData["chorus_lyric_mode"] = "1"
                    }
                    "T" -> {
                        extraData["chorus_lyric_mode"] = "2"
                    }
                    "HT" -> {
                        extraData["chorus_lyric_mode"] = "3"
                    }
                    "empty" -> {
                        extraData["chorus_lyric_mode"] = "0"
                    }
                }
            }
        }
        extraData["preview_edit_type"] = previewEditType.toString()
        // familySourceType 0 or -1 means no family sync; any other value, null included, turns it
        // on. With sync on, 2 gives "self", 3 "specific", and anything else, null included, "all".
        val synchroFamily = !( (familySourceType == 0 || familySourceType == -1))
        extraData["synchro_family"] = if (synchroFamily) "1" else "0"
        if (synchroFamily) {
            val family = if(familySourceType == 2) {
                "self"
            } else if(familySourceType == 3) {
                "specific"
            } else {
                "all"
            }
            extraData["family"] = family
        }
        // A playType of 1 counts as a photo work.
        val isPhoto = song.playType == 1
        var photoHashStr = ""
        var playPhotos = ""
        // For photo works the photo uris are joined with commas in list order, so two photos give
        // "uri1,uri2"; for other play types the string stays empty. The joined string is then
        // hashed with MD5Util.md5.
        song.playPhotos?.let {
            if (isPhoto) {
                it.forEach { info ->
                    playPhotos = if (TextUtils.isEmpty(playPhotos)) {
                        "${info.uri}"
                    } else {
                        "${playPhotos},${info.uri}"
                    }
                }
            }
        }
        photoHashStr = MD5Util.md5(playPhotos)
        extraData["picture_hash"] = photoHashStr


        extraData["visible_time"] = if(song.isLimitVisible) "oneday" else "forever"
        // A null tag name, tag id or upload site is sent as the string "null", because string
        // templates print null that way.
        extraData["topic_name"] = "${tagName}"
        extraData["topic_id"] = "${tagId}"

        extraData["upload_site"] = "${uploadSite}"

        extraData["perform_type"] = SongUtils.getMusicSourceType(song.musicSource).toString()
        extraData["mv_type"] = song.mvType.toString()
        extraData["cover_type"] = "${song.cover?.fromSource}"
        extraData["roll_reward_id"] = song.localSingPublishLuckyId
        extraData["denoise"] = "${song.isDenoise}"
        extraData["cover_gif"] = if (song.cover?.isGif == true) "1" else "0"
        extraData["has_gif"] = if (song.hasGif()) "1" else "0"
        extraData["platform"] = song.getShareChannelToStr()
        extraData["has_feature"] = if (song.hasSelectHighLight()) "1" else "0"
        extraData["score_hide"] = if(song.isScoreVisible) "0" else "1"
        // score_level is SongUtils.getScoreRank of the cumulative score rate.
        extraData["score_level"] =  SongUtils.getScoreRank(song.cumulateScoreRate).toString()
        extraData["upload_to_cloud"] = "${song.cloudPrivateUpload}"
        extraData["is_member"] = if(AccountManager.isMember() ) "1" else "0"

        // The template keys are added only when getTemplateBySong finds a template; its name is
        // resolved from the string resource through the app context.
        getTemplateBySong(song)?.let {
            extraData["is_vip_template"] = it.level.toString()
            extraData["template_name"] = App.context.getString(it.textId)
            extraData["template_index"] = it.index.toString()
        }
        if (song.isLandscapeTemplate()) {
            song.localExtras?.let { map ->
                if (map.containsKey(LocalExtraKeys.BG_TYPE.toString())) {
                    val bgType: String = map[LocalExtraKeys.BG_TYPE.toString()] ?: ""
                    extraData["bg_type"] = bgType
                }
                if (map.containsKey("refer")) {
                    val category: String = map["refer"] ?: ""
                    extraData["category"] = category
                }
            }
            extraData["bg_type_id"] = song.singBgResourceId.toString()
        }
        extraData["is_first_recommend"] = (if (song.isUseFirstRecommend) 1 else 0).toString()

        //非合唱的ab录唱，record_id加上":js"后缀
        if (!song.isChorus() && song.isAbSong()){
            extraData["record_id"] =  (song?.localRecordId ?:"") + ":js"
        }else{
            extraData["record_id"] = song?.localRecordId?:""
        }
        extraData["tone"] = AudioParameter.pitchShift.toString()
        // by_challenge is "1" for a challenge song, or for a non-challenge song whose first
        // challenge succeeded or whose logByChallenge is 1; otherwise the key is absent.
        if(!song.isChallenge &&
            (song.scoreState?.firstChallengeSuccess == true || song.logByChallenge == 1)){
            extraData["by_challenge"] = "1"
        }else if(song.isChallenge){
            extraData["by_challenge"] = "1"
        }

        // challenge_level goes out only for challenge songs.
        if (song.isChallenge){//是挑战
            extraData["challenge_level"] = song.challengeLevel.toString()
        }

        // Unlike most events, the value is the song's own id, not currentSongId.
        AppLog.recordEvent("sing", "upload", song.id.toString(), extraData)
    }

    /**
     * Pretty printing makes its output multi-line; reportCancel uses it for skill_info.
     */
    val gson = GsonBuilder()
        .enableComplexMapKeySerialization()
        .setPrettyPrinting()
        .create()

    // The reports above under the names that the sing, preview and save screens call them by.

    fun logXRunCount(xRunCount: Number) = reportXRunCount(xRunCount.toLong())

    /**
     * The value is passed on unchanged and becomes the align_shift event value.
     */
    fun logAlignShift(ms: Int) = reportAlignShift(ms)

    /**
     * Forwards to reportRecordPrepare without change.
     */
    fun logPrepare(defaultSampleRate: String?, initScoreInfo: String) = reportRecordPrepare(defaultSampleRate, initScoreInfo)

    /**
     * Forwards the streams JSON to reportRecordPrepared, which ignores an empty or unreadable
     * string.
     */
    fun logCaptureStreams(streams: String) = reportRecordPrepared(streams)

    /**
     * Forwards to switchEcho without change.
     */
    fun logEcho(isOpen: Boolean) = switchEcho(isOpen)

    /**
     * Forwards to saveVocalGain without change.
     */
    fun logVocalGain(progress: Int) = saveVocalGain(progress)

    /**
     * Forwards to saveError without change.
     */
    fun recordSaveError(msg: String) = saveError(msg)

    /** The saved recording's log (saveRecord), under the save screen's name. */
    fun logSaveResult(song: Song, autoSave: Int) = saveRecord(song, autoSave)

    /**
     * Same as updateHeadsetInfo: writes headsetParams and sends headset_info.
     */
    fun updateHeadsetState(headset: Boolean) = updateHeadsetInfo(headset)

    /**
     * Forwards the device description to reportHeadsetDevice.
     */
    fun reportUnmatchedHeadset(devices: String) = reportHeadsetDevice(devices)

    /**
     * Forwards to reportError with the extra map as its param.
     */
    fun logError(errorCode: Int, msg: String, song: Song? = null, extra: HashMap<String, String>? = null) =
        reportError(errorCode, msg, song, extra)

    /**
     * Same forwarding as logError.
     */
    fun reportAudioError(errorCode: Int, msg: String, song: Song? = null, extra: HashMap<String, String>? = null) =
        reportError(errorCode, msg, song, extra)

    /**
     * Forwards unchanged to reportDownload, so the song's mix and rate are written into
     * commonParams here too.
     */
    fun logDownload(isSuccess: Boolean, costTime: Long, song: Song?, isLocal: Boolean, refer: String) =
        reportDownload(isSuccess, costTime, song, isLocal, refer)

    fun logUpload(refer: String, song: Song, visible: Int?, hasEditCover: Boolean, previewEditType: Int,
                  familySourceType: Int?, tagName: String?, tagId: String?, uploadSite: String?) =
        reportUpload(refer, song, visible, hasEditCover, previewEditType, familySourceType, tagName, tagId, uploadSite)

    /**
     * Sends one record_delete per record through reportRecordDeleteAll.
     */
    fun logDelete(songs: List<LocalSong>) = reportRecordDeleteAll(songs)

    /**
     * A publish from the score screen, with its upload result and privacy choices, logged under
     * "sing" (the event name "sing_publish" is a placeholder: the files don't give it).
     */
    fun logSingPublish(source: String, song: Song, uploadResult: Int, hasUpdatePrivacy: Boolean,
                       privacyType: Int, ablum: Int, collageId: String, challengeId: String,
                       uploadSite: String) {
        // Only the given values and the song ids are sent, with no session keys; a null
        // localRecordId becomes "null".
        val extra = hashMapOf(
            "source" to source,
            "song_id" to song.id.toString(),
            "record_id" to song.localRecordId.toString(),
            "upload_result" to uploadResult.toString(),
            "has_update_privacy" to (if (hasUpdatePrivacy) "1" else "0"),
            "privacy_type" to privacyType.toString(),
            "album" to ablum.toString(),
            "collage_id" to collageId,
            "challenge_id" to challengeId,
            "upload_site" to uploadSite
        )
        AppLog.logEvent("sing", "sing_publish", extra)
    }

    /** reportUpload with the parameter names of the publish screen. */
    fun logPublish(refer: String, song: Song, publishType: Int?, isEdited: Boolean, previewEditType: Int,
                   modeType: Int?, tagStr: String?, tagIdStr: String?, uploadSite: String?) =
        reportUpload(refer, song, publishType, isEdited, previewEditType, modeType, tagStr, tagIdStr, uploadSite)

    /**
     * Forwards unchanged to reportDownload.
     */
    fun logSongLoad(isSuccess: Boolean, costTime: Long, song: Song?, isLocal: Boolean, refer: String) =
        reportDownload(isSuccess, costTime, song, isLocal, refer)

    /**
     * Forwards unchanged to reportDownload.
     */
    fun logDownloadResult(isSuccess: Boolean, costTime: Long, song: Song?, isLocal: Boolean, refer: String) =
        reportDownload(isSuccess, costTime, song, isLocal, refer)

    /**
     * The preview screen's entry once its files are ready: the enter_preview event. A second edit
     * logs it the same way.
     */
    @Suppress("UNUSED_PARAMETER")
    fun logPreviewSong(song: Song, secondEdit: Boolean) = reportEnterPreview(song)

    /** The saved work's voice volume, tone, latency and effect (saveParam). */
    fun logAudioParams(voiceVol: Int, voiceTone: Int, voiceLatency: Int, effectId: Int) =
        saveParam(voiceVol, voiceTone, voiceLatency, effectId)

    /**
     * The JVM name is currentSongIdTo because the currentSongId property already generates a JVM
     * setter setCurrentSongId(String), and the two would clash.
     */
    @JvmName("currentSongIdTo")
    fun setCurrentSongId(songId: String) {
        currentSongId = songId
    }

    /**
     * Forwards unchanged to reportDownload.
     */
    fun logSongDownload(isSuccess: Boolean, costTime: Long, song: Song?, isLocal: Boolean, refer: String) =
        reportDownload(isSuccess, costTime, song, isLocal, refer)

    /**
     * Forwards unchanged to reportDownload.
     */
    fun logLoad(isSuccess: Boolean, costTime: Long, song: Song?, isLocal: Boolean, refer: String) =
        reportDownload(isSuccess, costTime, song, isLocal, refer)

    /** The decrypt time of a lyric or midi file, as the loaders time it. */
    fun logCostTime(type: String, duration: Long) = reportDecrypt(type, duration)

    /**
     * Same as logCostTime: forwards to reportDecrypt.
     */
    fun recordDuration(type: String, duration: Long) = reportDecrypt(type, duration)

    /** The record volumes, logged a moment after the last volume drag (volume_record). */
    fun logGuide(hasGuide: Boolean) = reportVolumeRecord(hasGuide)

    /**
     * Same as logGuide: forwards to reportVolumeRecord.
     */
    fun logGuideState(hasGuide: Boolean) = reportVolumeRecord(hasGuide)

    /** The play volumes of the work, logged a moment after the last volume change (volume_play). */
    fun logSong(song: Song) = reportVolumePlay(song)

    /** The end of a take (the record event), as the sing screen calls it. */
    fun logSingComplete(recordDuration: Long, songDuration: Long, songTag: String, song: Song?,
                        lyricFontSize: String?, isAbTest: Boolean) =
        reportRecord(recordDuration, songDuration, songTag, song, lyricFontSize, isAbTest)

    /** The start of a take once the recorder is prepared (reportRecordStart). */
    fun logPrepared(song: Song?, songDuration: Long, extra: HashMap<String, String>?, isAbTest: Boolean) =
        reportRecordStart(song, songDuration, extra, isAbTest)

    /** The phrase pitch tips gathered during the take, reported once it ends. */
    fun reportSingResult() = reportPhrasePitch()

    /** The headset state of the load screen (headset_info). */
    fun logWithEarPhone(headset: Boolean) = updateHeadsetInfo(headset)

    /** The load screen starts checking a song: later events carry its id. */
    fun onCheckSongStart(songId: String) = setCurrentSongId(songId)

    /** A sing event with an optional value (an upload id and the like), logged under "sing". */
    fun logEvent(label: String, value: String = "") = AppLog.log("sing", label, value)

    /** A step of the sing flow, logged under "sing". */
    fun log(label: String) = AppLog.log("sing", label)

    /** A step of the sing flow, such as "start" from the preview, logged as a "sing" label. */
    fun logStep(step: String) = log(step)

    /** The MV that the playback screen loaded (its id string), logged under "sing". */
    fun logMvId(mvId: String) = logEvent("mv_id", mvId)

    /** The decrypt time of a lyric or midi file. */
    fun logDuration(type: String, duration: Long) = reportDecrypt(type, duration)

    /** A finished song download's time, in the download log (mix stands for the local flag, msg for the refer). */
    fun logDuration(isSuccess: Boolean, costTime: Long, song: Song?, mix: Boolean, msg: String) =
        logDownload(isSuccess, costTime, song, mix, msg)

}
