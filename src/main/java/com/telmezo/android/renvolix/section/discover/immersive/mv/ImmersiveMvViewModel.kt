/*
 * Backs an immersive MV page by loading the MV's details once, exposing playback and UI state as
 * LiveData, and driving a pooled ExoAudioPlayer looked up by player id. initMV must run first: it
 * sets playerId and the highlight flags that getUrl, the duration getters and the caption helpers
 * read. start posts a 40 ms main-thread polling loop. Each tick pushes position and duration into
 * this class and ImmersivePlayerPool and counts buffering stalls; pause and onCleared stop the
 * loop. Lyrics come from a cache, a decrypted local file or a fresh download, and are then marked
 * for chorus parts. Play/stop callbacks feed play statistics and accumulated paused time.
 */
package com.telmezo.android.renvolix.section.discover.immersive.mv

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.video.VideoSize
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.api.HttpApi
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.avatar.AvatarRepository2
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.common.gift.GiftManager
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.log.DebugLog
import com.telmezo.android.renvolix.common.network.HttpClientManager
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.common.storage.StoragePrefs
import com.telmezo.android.renvolix.data.bean.DanmakuList
import com.telmezo.android.renvolix.data.bean.MV
import com.telmezo.android.renvolix.data.repository.MvQueue
import com.telmezo.android.renvolix.media.GlobalPlayer
import com.telmezo.android.renvolix.media.player.AudioPlayer
import com.telmezo.android.renvolix.media.player.exo.ExoAudioPlayer
import com.telmezo.android.renvolix.oke.OkeFragment
import com.telmezo.android.renvolix.section.login.LoginActivity
import com.telmezo.android.renvolix.section.playback.statistics.MvPlayStatisticsManager
import com.telmezo.android.renvolix.section.playback.statistics.PlayStatus
import com.telmezo.android.renvolix.section.sing.download.SongDownloadHelper
import com.telmezo.android.renvolix.section.singnew.cache.LyricCache
import com.telmezo.android.renvolix.utils.DeviceHardware
import com.telmezo.android.renvolix.utils.DisplayUtils
import com.telmezo.android.renvolix.utils.PriorityLevel
import com.telmezo.android.renvolix.utils.ResponseUnwrapper
import com.telmezo.android.renvolix.utils.formatDurationSeconds
import com.telmezo.android.renvolix.utils.launchCoroutine
import com.telmezo.android.renvolix.utils.launchInScope
import com.telmezo.android.renvolix.utils.showIconToast
import com.telmezo.android.renvolix.utils.toastErrorDefault
import com.telmezo.basic.utils.AesUtil
import com.telmezo.basic.utils.UIUtils
import com.telmezo.basic.view.lyric.Lyric
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import okhttp3.Request
import timber.log.Timber
import java.lang.ref.WeakReference
import java.util.HashMap
import java.util.HashSet

/**
 * Receives both AudioPlayer.Listener callbacks (onStart, onStop, onComplete) and Player.Listener
 * callbacks (video size, position discontinuity); recycle detaches it from the pooled ExoPlayer.
 */
class ImmersiveMvViewModel constructor(val avatarRepository: AvatarRepository2) : ViewModel(),
    AudioPlayer.Listener, Player.Listener {

    /**
     * Holds the Rx subscriptions from getMvInfo and downloadLyric so onCleared can dispose them
     * together.
     */
    private val disposables = CompositeDisposable()
    val mv: MutableLiveData<MV> = MutableLiveData()
    val isPlaying: MutableLiveData<Boolean> = MutableLiveData()
    val lyric: MutableLiveData<Lyric> = MutableLiveData()
    val progress: MutableLiveData<Long> = MutableLiveData()
    val playComplete: MutableLiveData<Boolean> = MutableLiveData()
    val prepared: MutableLiveData<Boolean> = MutableLiveData()
    val danmakuCount: MutableLiveData<Long> = MutableLiveData()

    val playStartFirst: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * Receives the requested like state only after the server call succeeds; failures leave it
     * unchanged and show a toast.
     */
    private val _likeResp: MutableLiveData<Boolean> = MutableLiveData()
    val likeResp: MutableLiveData<Boolean> = _likeResp

    /**
     * Read by onStop: while false, lastPlayTime is reset to 0, so the next calculatePausedTime
     * adds nothing.
     */
    var resumed = false

    /**
     * Bound to the main looper, so the progress loop and its LiveData updates run on the UI
     * thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Has no replay, so an emission made while nothing is collecting is lost.
     */
    private val _showAvatarMallPanel = MutableSharedFlow<Boolean>()
    val showAvatarMallPanel: SharedFlow<Boolean> = _showAvatarMallPanel.asSharedFlow()

    /**
     * Holds the player only weakly, so a recycled player is not kept alive by the polling loop.
     */
    private val updateProgressRunnable = object : Runnable {
        private var playerRef: WeakReference<ExoAudioPlayer>? = null

        fun setPlayerRef(playerRef: WeakReference<ExoAudioPlayer>?) {
            this.playerRef = playerRef
        }

        override fun run() {
            playerRef?.get()?.let { player ->
                updateProgress(player)
            }
            // Reposts itself even when the player reference is gone; only removeCallbacks in
            // pause, start or onCleared ends the loop.
            handler.postDelayed(this, 40)
        }
    }

    /**
     * Set by initMV; once non-empty, getCurrentPlayer uses it instead of the id passed in.
     */
    var playerId: String? = null

    /**
     * Player duration in ms, refreshed on every progress tick and reset to 0 by prepare and
     * onCleared; getPlayPercent and seekWithPercent read it.
     */
    var mDuration = 0L
    var mvPlayed: Boolean = false

    /**
     * Seconds spent stopped, summed by calculatePausedTime from onStop and onStart timestamps;
     * lastPlayTime is the epoch second of the last counted stop, or 0.
     */
    var pausedTime: Long = 0
    var lastPlayTime: Long = 0
    /**
     * Positions already counted as a stall, so a single frozen position adds to bufferCount at
     * most once.
     */
    var set: HashSet<Long> = HashSet()
    var bufferCount = 0

    /**
     * Set to the wall-clock time when prepare is issued; lastPosition and lastMs record the last
     * position that moved and when it did.
     */
    var parepareMs = 0L
    var startMs = 0L
    var lastPosition = 0L
    var lastMs = 0L

    /**
     * Resumes where the global player left off, but only if it last played the same URL this MV
     * would use now.
     */
    fun checkResume() {
        val mv = mv.value ?: return

        GlobalPlayer.getInstance().playerData?.let {
            if (TextUtils.equals(it.url, getUrl(mv))) {
                seekTo(mv.playerId, it.progress)
            }
        }
    }

    /**
     * Set before the lyric checks, so initLyric makes one attempt per ViewModel even when the MV
     * has no lyric.
     */
    var lyricLoaded = false

    /**
     * Recorded by start: true when the player was already in STATE_READY when play was requested.
     */
    var isPreparedBeforeStart = false
    val totalPlayedPercent = MutableLiveData<Int>()
    var hasPaused = false
    var lastStartPercent = 0
    val showHeartGiftBtn = MutableLiveData<Boolean>()
    val videoSizeData = MutableLiveData<VideoSize>()

    val hideIndicatorLiveData = MutableLiveData<Boolean>()

    /**
     * User preference for highlight-clip playback, read in initMV; hasHighlight says whether this
     * MV has an immersionUrl. Together they select URL, duration and caption.
     */
    var isHighlight = false

    var hasHighlight = false

    /**
     * Dims the control only when highlight mode is wanted but this MV has no highlight clip.
     */
    fun getAlpha(): Float = if (isHighlight && !hasHighlight) 0.6f else 1.0f

    /**
     * Three cases: highlight wanted but missing, highlight wanted and present, highlight not
     * wanted.
     */
    fun getHighlightText(): Int = if (isHighlight && !hasHighlight) {
        R.string.mv_playtype_cancel
    } else if (isHighlight) {
        R.string.mv_caption_immersive
    } else {
        R.string.mv_caption_immersed
    }

    /**
     * True for a small-pixel screen or a device ranked LOW.
     */
    fun isSmallPixelPhone(): Boolean =
        UIUtils.isSmallPixelPhone(App.getInstance()) || DeviceHardware.deviceLevel == PriorityLevel.LOW

    /**
     * 先按配置的码率挑选视频链接，其次按屏幕分辨率挑选，都不匹配时返回null
     */
    private fun findBestVideoUrl(mv: MV): String? {
        // No video URLs means no choice here; getUrl then falls back to mv.videoUrl.
        val videoUrls = mv.videoUrls
        if (videoUrls.isNullOrEmpty()) return null

        // A configured bitrate wins. The return inside forEach leaves findBestVideoUrl at the
        // first match. With bitRateType 6 and definitions [3, 6, 9], the definition-6 URL is
        // returned.
        val immersiveDefinition = ClientConfigManager.xConfig.bitRateConfig
        if (immersiveDefinition != null && immersiveDefinition.bitRateType > 0) {
            videoUrls
                .filter { it.definition == immersiveDefinition.bitRateType }
                .forEach {
                    return it.videoUrl
                }
        }

        // Otherwise the screen-width bucket decides. 1080 picks definition 9 and 720 picks
        // definition 6, each falling back to immersionUrl. 360 takes the first URL. Any other
        // bucket gives null, so getUrl uses mv.videoUrl.
        return when(DisplayUtils.screenWidthBucket()){
            1080->{
                videoUrls
                    .filter { it.definition == 9 }
                    .forEach{
                        return it.videoUrl
                    }
                mv.immersionUrl
            }
            720->{
                videoUrls
                    .filter { it.definition == 6 }
                    .forEach{
                        return it.videoUrl
                    }
                mv.immersionUrl
            }
            360->{
                videoUrls[0].videoUrl
            }
            else->null
        }

    }

    /**
     * The highlight clip is used only when it is both wanted and present; otherwise the
     * best-matching URL is used, then mv.videoUrl.
     */
    fun getUrl(mv: MV): String? {
        return if (isHighlight && hasHighlight) {
            mv.immersionUrl
        } else {
            findBestVideoUrl(mv) ?: mv.videoUrl
        }
    }

    /**
     * Runs the request only while mv is empty, so the first MV fetched or posted blocks later
     * calls.
     */
    fun getMvInfo(currentMv: MV, loadLyric: Boolean = false) {
        if (mv.value != null) {
            return
        }
        disposables.add(
            ResponseUnwrapper.unwrapOnMainThread(
                MvQueue.getInstance().requestMvInfoFor(
                    currentMv,
                    refer = "immersion",
                    source = "immersion"
                )
            )
                .subscribe({

                    it.mv?.apply {
                        // Keeps the caller's serverLogExtra on the fetched MV before publishing it
                        // and handing it to the statistics manager.
                        this.serverLogExtra = currentMv.serverLogExtra
                        mv.value = this
                        MvPlayStatisticsManager.getInstance().putMv(this)
                        this@ImmersiveMvViewModel.danmakuCount.postValue(this.danmakuCount ?: 0L)

                        // Lyrics load only when requested, and not for the playSubtype 5 with
                        // playType 1 combination.
                        if (loadLyric && !(playSubtype == 5 && playType == 1)) {
                            initLyric(App.getInstance(), this)
                        }
                    }

                    // Tags the series gift with the current MV's id string before emitting it.
                    it.seriesGiftInfo?.let { info ->
                        GiftManager.getInstance().emitSeriesGift(info.apply { targetId = mv.value?.mvIdStr })
                    }

                }, {

                    // On failure the passed-in MV is published anyway and the lyric is cleared, so
                    // observers still receive an MV.
                    mv.postValue(currentMv)
                    lyric.postValue(null)
                })
        )
    }

    /**
     * Sends 1 for like and 0 for unlike; on success logs a user event with anchor, MV id and
     * relationship, then publishes the new state.
     */
    fun clickLike(like: Boolean) {
        mv.value?.let {
            val body = LikeRequestBody(it.mvId.toString(), it.user?.uid ?: "", if (like) 1 else 0, 1)
            ResponseUnwrapper.unwrapOnMainThread(HttpManager.api.mvLike(body))
                .subscribe({
                    val action = if (like) "like" else "unlike"
                    AppLog.logEvent(
                        "user",
                        action,
                        hashMapOf(
                            "anchor_id" to (mv.value?.user?.uid ?: ""),
                            "mv_id" to (mv.value?.mvId?.toString() ?: ""),
                            "relationship" to (mv.value?.user?.relation?.toString() ?: "")
                        )
                    )
                    _likeResp.value = like
                }, { throwable ->
                    App.getInstance().toastErrorDefault(throwable)
                })
        }
    }

    /**
     * Pool position in ms shown as seconds, e.g. 12500 becomes "12.5".
     */
    fun getPlayDuration() = (ImmersivePlayerPool.getInstance().position / 1000f).toString()


    /**
     * Uses mvIdStr when present, else the numeric id. With no MV loaded it returns an empty
     * Observable that completes without items.
     */
    fun loadMvDanmaku(cursor: Long = 0, all: Int = 0): Observable<DanmakuList> {
        val mvId = mv.value?.let {
            if(it.mvIdStr!= null) {
                it.mvIdStr
            } else {
                it.mvId.toString()
            }
        }
        val api: HttpApi = HttpManager.api
        if (mvId == null) {
            return Observable.empty()
        }
        return ResponseUnwrapper.unwrapOnMainThread(api.getDanmakuList(mvId, cursor))
    }

    /**
     * Integer percent, e.g. 30000 of 120000 ms gives 25; returns 0 until a progress tick has set
     * mDuration.
     */
    fun getPlayPercent(playerId: String, currentPosition: Long): Int {
        return if (mDuration <= 0) 0 else (currentPosition * 100 / mDuration).toInt()
    }

    /**
     * The from label names the caller in the pool's lookup.
     */
    fun getCurrentPlayer(playerId: String, from: String): ExoAudioPlayer? {
        return ImmersivePlayerPool.getInstance()
            .obtainPlayer(
                if (!TextUtils.isEmpty(this.playerId)) this.playerId!! else playerId,
                from,
                true
            )
    }

    fun getCurrentPosition(playerId: String): Long {
        return getCurrentPlayer(playerId, "getCurrentPosition")?.currentPosition ?: 0
    }

    /**
     * Milliseconds: the clip span when the highlight is used, otherwise the MV duration in seconds
     * times 1000 (215 becomes 215000).
     */
    fun getDuration(): Long {
        val mv = mv.value ?: return 0
        return if (isHighlight && hasHighlight) {
            mv.immersionEnd.toLong() - mv.immersionStart
        } else {
            mv.duration.toLong() * 1000
        }
    }

    /**
     * Seconds as a float string, e.g. a clip from 30000 to 60000 gives "30.0"; empty when
     * highlight is wanted but missing.
     */
    fun getDurationStr(): String {
        val mv = mv.value ?: return ""
        return if (isHighlight && !hasHighlight) {
            ""
        } else {
            if (isHighlight) {
                ((mv.immersionEnd - mv.immersionStart) / 1000f).toString()
            } else {
                mv.duration.toFloat().toString()
            }
        }
    }

    /**
     * Unlike getDurationStr, a wanted-but-missing highlight shows the full MV duration.
     */
    fun getDurationStrWithSeek(): String {
        val mv = mv.value ?: return ""
        return if (isHighlight && !hasHighlight) {
            formatDurationSeconds(mv.duration.toLong())
        } else {
            if (isHighlight) {
                formatDurationSeconds((mv.immersionEnd.toLong() - mv.immersionStart) / 1000)
            } else {
                formatDurationSeconds(mv.duration.toLong())
            }
        }
    }

    /**
     * Fraction of the player's own duration, e.g. 30000 of 120000 gives "0.25"; "0" when there is
     * no player or duration is not positive.
     */
    fun getProgressPercentStr(playerId: String): String {
        getCurrentPlayer(playerId, "getProgressPercentStr")?.run {
            return if (duration > 0) {
                (currentPosition.toFloat() / duration).toString()
            } else {
                "0"
            }
        }
        return "0"
    }

    fun initLyric(context: Context, mv: MV) {
        if (lyricLoaded) {
            return
        }
        DebugLog.logDebug(Timber.tag(TAG), "initLyric: " + mv.lyricUrl)
        lyricLoaded = true
        if (mv.song == null || TextUtils.isEmpty(mv.lyricUrl)) return
        // Lyric loading runs in viewModelScope so it is cancelled with the ViewModel.
        viewModelScope.launchInScope {
            getLyric(context, mv)
        }
    }

    /**
     * The stored preference wins. Its default is true only when a canary config exists with
     * immDefaultPlay 0.
     */
    fun initMV(context: Context, mv: MV) {
        DebugLog.logDebug(Timber.tag(TAG), "prepare " + mv.playerId)
        playerId = mv.playerId
        isHighlight =
            StoragePrefs.getNewDevicePrefs().getBoolean(
                "key_hight_light",
                ClientConfigManager.getClientConfig().canary.let {
                    it != null && it.immDefaultPlay == 0
                }
            )
        hasHighlight = !TextUtils.isEmpty(mv.immersionUrl)
    }

    /**
     * Pauses triggered by the "onPause" source are not reported to statistics. When showPauseBtn
     * is false, isPlaying is left untouched.
     */
    fun pause(playerId: String, from: String, showPauseBtn: Boolean = true) {
        if(from != "onPause"){
            MvPlayStatisticsManager.getInstance().mvPlayPostStatus(
                PlayStatus.immersive_pause,
                mv.value?.mvId ?: 0L,
            )
        }
        if(showPauseBtn) {
            isPlaying.postValue(false)
        }
        getCurrentPlayer(playerId, "pause $from")?.run {
            pause()
            DebugLog.logMessage("pause ${this.isPlaying()} " + playerId)
        }

        // Stops progress polling; start restarts it.
        handler.removeCallbacks(updateProgressRunnable)
    }

    /**
     * mDuration is zeroed so percent math yields 0 until the new media's first progress tick.
     */
    fun prepare(playerId: String, url: String) {
        getCurrentPlayer(playerId, "prepare $url")?.run {
            parepareMs = System.currentTimeMillis()
            prepare(url)
            mDuration = 0
        }
    }

    /**
     * Returns the player to the pool, then looks it up to remove this listener.
     */
    fun recycle(playerId: String?, from: String) {
        playerId?.let {
            ImmersivePlayerPool.getInstance().recyclePlayer(it, from)
            getCurrentPlayer(it, "recycle")?.exoPlayer?.removeListener(this)
        }
    }

    fun seekTo(playerId: String, progress: Long) {
        getCurrentPlayer(playerId, "seekto")?.run {
            seekTo(progress)
        }
    }

    /**
     * E.g. mDuration 200000 and 25 percent seeks to 50000 ms; before the first tick it seeks to 0.
     */
    fun seekWithPercent(playerId: String, percent: Int) {
        getCurrentPlayer(playerId, "seekWithPercent")?.run {
            seekTo((mDuration * percent / 100))
        }
    }

    /**
     * Emitted from viewModelScope because emit suspends.
     */
    fun showAvatarMallPanel(){
        viewModelScope.launchCoroutine {
            _showAvatarMallPanel.emit(true)
        }
    }

    /**
     * Logged-out users are sent to login and no sheet opens.
     */
    fun showOkeFragment(activity: FragmentActivity?) {
        if(isNotLoginAndJump(activity)){
            return
        }
        activity?.apply {
            OkeFragment.newInstance("play_back", mv.value?.user?.let { listOf(it) }, mv.value)
                .show(supportFragmentManager, "OkeFragment")
        }
    }

    /**
     * isPlaying is posted true even if the player already runs. Playback start and polling restart
     * happen only when the player is not playing, and the removeCallbacks before post keeps a
     * single loop.
     */
    fun start(playerId: String, from: String) {
        getCurrentPlayer(playerId, "start $from")?.run {
            isPreparedBeforeStart = getPlayerState() == Player.STATE_READY
            if (this@ImmersiveMvViewModel.isPlaying.value != true) {
                this@ImmersiveMvViewModel.isPlaying.postValue(true)
            }
            if (isPlaying() == false) {
                start()
                DebugLog.logMessage("start ${this.isPlaying()} " + playerId)
                handler.removeCallbacks(updateProgressRunnable)
                updateProgressRunnable.setPlayerRef(WeakReference(this))
                handler.post(updateProgressRunnable)
            }
        }
    }

    /**
     * Decides from the isPlaying LiveData, not the player. hasPaused records that the user paused.
     */
    fun togglePlay() {
        mv.value?.apply {
            playerId?.let {
                if (this@ImmersiveMvViewModel.isPlaying.value == true) {
                    hasPaused = true
                    pause(it, "toggle", showPauseBtn = false)
                } else {
                    start(it, "toggle")
                }
            }
        }
    }

    /**
     * Recycles the player, zeroes the duration, disposes subscriptions and stops polling with the
     * player reference cleared.
     */
    override fun onCleared() {
        recycle(mv.value?.playerId, "onCleared")
        mDuration = 0
        ResponseUnwrapper.disposeIfActive(disposables)
        handler.removeCallbacks(updateProgressRunnable.apply { setPlayerRef(null) })
        super.onCleared()
    }

    /**
     * Observers receive completion both from here and from an automatic position discontinuity.
     */
    override fun onComplete() {
        playComplete.postValue(true)
    }

    override fun onError(e: Exception?) {}

    /**
     * Posts prepared once; later starts see true and skip.
     */
    override fun onPlaybackStart() {
        if(prepared.value != true) {
            prepared.postValue(true)
        }
    }

    override fun onPrepared() {}

    override fun onReady() {}

    /**
     * Reports the play to statistics, folds any stop interval into pausedTime, and posts
     * playStartFirst on the first start only.
     */
    override fun onStart() {
        MvPlayStatisticsManager.getInstance().mvPlayPostStatus(
            PlayStatus.immersive_play,
            mv.value?.mvId ?: 0L,
        )

        MvPlayStatisticsManager.getInstance().updatePlayStatus(PlayStatus.immersive_play, mv.value?.mvId ?: 0L)

        calculatePausedTime()
        mvPlayed = true

        if(playStartFirst.value != true) {
            playStartFirst.postValue(true)
        }
    }

    /**
     * Stamps the stop in epoch seconds only while the page is resumed.
     */
    override fun onStop() {
        lastPlayTime = if (resumed) System.currentTimeMillis() / 1000 else 0
        DebugLog.logInfo(
            Timber.tag("MV数据统计"),
            "onStop--$lastPlayTime"
        )
    }

    override fun onVideoSizeChanged(videoSize: VideoSize) {
        super<Player.Listener>.onVideoSizeChanged(videoSize)
        // Uses setValue, which LiveData accepts only on the main thread.
        videoSizeData.value = videoSize
    }

    override fun onPositionDiscontinuity(
        oldPosition: Player.PositionInfo,
        newPosition: Player.PositionInfo,
        reason: Int
    ) {
        if (reason == 0) { // automatic transition at the end of the item
            playComplete.postValue(true)
        }
    }

    override fun onTimelineChanged() {}

    override fun onTransferInit(retryCount: Int) {}

    override fun onTransferStart() {}

    /**
     * E.g. lastPlayTime 1000 and now 1030 adds 30 seconds, then clears the stamp so the interval
     * is not counted twice.
     */
    fun calculatePausedTime() {
        if (lastPlayTime != 0L) {
            pausedTime += System.currentTimeMillis() / 1000 - lastPlayTime
            lastPlayTime = 0L
        }
    }

    /**
     * Called every 40 ms from the polling loop with the weakly held player.
     */
    private fun updateProgress(player: ExoAudioPlayer) {
        val currentMs = System.currentTimeMillis()
        val position = player.currentPosition
        mDuration = player.duration


        // position unchanged for 1-2 seconds counts as one buffering stall
        if (position == lastPosition && !set.contains(lastPosition) && currentMs - lastMs in 1000..2000) {
            // E.g. position frozen at 5000 while 1000–2000 ms pass since it last moved: the first
            // such tick counts one stall and records 5000, and later ticks skip it.
            bufferCount++
            set.add(lastPosition)
        }

        // lastMs changes only when the position moves, so the elapsed time measures how long
        // playback has been frozen.
        if (position != lastPosition) {
            lastPosition = position
            lastMs = System.currentTimeMillis()
        }
        // Shares position and duration through the pool; getPlayDuration reads the position from
        // there.
        val pool = ImmersivePlayerPool.getInstance()
        pool.position = position
        pool.duration = mDuration

        progress.postValue(
            position
        )
    }

    /**
     * For a downloaded MV, tries the URL cache, then decrypts the local lyric file and caches it.
     * Any miss, or an MV not downloaded, triggers a download. Without a lyricUrl the lyric is
     * cleared.
     */
    private fun getLyric(context: Context, mv: MV) {
        if (mv.lyricUrl != null) {
            if (SongDownloadHelper.getInstance(context).isMvDownloaded(mv)) {
                var ly = LyricCache.getInstance().getLyricByUrl(mv.lyricUrl!!)
                if (ly == null) {
                    ly = AesUtil.getDataWithTextpassword2(mv.localLyricPath,
                            Lyric::class.java,
                            hashMapOf(
                                    "is_login" to AccountManager.isLoggedIn.toString(),
                                    "url" to mv.lyricUrl!!,
                                    "mv_id" to mv.mvId.toString()
                            ))
                }
                if (ly != null) {
                    LyricCache.getInstance().putLyricByUrl(mv.lyricUrl!!, ly)
                    processLyric(ly, mv)
                } else {
                    downloadLyric(context, mv)
                }
            } else {
                downloadLyric(context, mv)
            }
        } else {
            lyric.postValue(null)
        }
    }

    /**
     * reduce keeps only the last download emission, the finished file. If the download emits
     * nothing, neither callback runs and the lyric stays unchanged.
     */
    private fun downloadLyric(context: Context, mv: MV) {
        SongDownloadHelper.getInstance(context)
                .also { helper ->
                    mv.downloadSrc = "immersive"
                }
                .getMvDownload(mv)
                .reduce { _, t2 -> t2 }
                .map {
                    val path = it.finalFilePath
                    // Decryption runs on the io scheduler. A null result is not cached, and the !!
                    // turns it into an error that clears the lyric.
                    val output = AesUtil.getDataWithTextpassword2(path,
                            Lyric::class.java,
                            hashMapOf("is_login" to AccountManager.isLoggedIn.toString()
                                    , "url" to mv.lyricUrl!!
                                    , "mv_id" to mv.mvId.toString()),
                            "mv")
                    if (output != null) {
                        LyricCache.getInstance().putLyricByUrl(mv.lyricUrl!!, output)
                    }
                    output!!
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                        onError = {
                            it.printStackTrace()
                            lyric.postValue(null)
                        },
                        onSuccess = {
                            processLyric(it, mv)
                        }
                )
                .run(disposables::add)
    }

    /**
     * Runs on Dispatchers.Default, so the result is published with postValue.
     */
    private fun processLyric(ly: Lyric, mv: MV) {
        viewModelScope.launch(Dispatchers.Default) {
          Lyric.checkChangeUgcLyric(ly)
            // Chorus MVs and vocalType 4 get head and tail singer marks. All others have every
            // line's vocalMark reset to -1.
            if (mv.isChorus || mv.vocalType == 4) {
                ly.isMarked = false
                val headUser = mv.vocalSourceHeadUser?.toLyricUser()
                val tailUser = mv.vocalSourceTailUser?.toLyricUser()
                ly.addVocalMark(
                  mv.vocalLyricMark,
                  headUser,
                  tailUser,
                  mv.vocalLyricPart,
                  mv.vocalType,
                  App.getInstance()
                )
            } else {
                ly.lyricLineList?.forEach {
                    it.vocalMark = -1
                }
            }
            lyric.postValue(ly)
        }
    }

    /**
     * If the global player last held this MV's URL, its start flag decides; otherwise the caller's
     * pre-jump state is returned.
     */
    fun isPlayerPaused(pausedBeforeJump: Boolean): Boolean {
        val mv = mv.value ?: return false
        val playerData = GlobalPlayer.getInstance().playerData
        return if (TextUtils.equals(playerData?.url, getUrl(mv))) {
            playerData?.isStart == false
        } else {
            pausedBeforeJump
        }
    }

    /**
     * Returns true whenever logged out, even when activity is null and no login screen can open.
     */
    fun isNotLoginAndJump(activity: FragmentActivity?): Boolean {
        if (!AccountManager.isLoggedIn) {
            val params = HashMap<String, String>()
            activity?.let {LoginActivity.start(it, "play_back", params, null, null, false)}
            return true
        }
        return false
    }

    /**
     * When the avatar is not ready, starts downloading resource 104 and returns false, so callers
     * must check again later.
     */
    fun checkAvatarResourceReady(): Boolean {
        val avatarReady = avatarRepository.isAvatarReady(false)
        if(!avatarReady){
            avatarRepository.downloadResource(104, false, null)
            return false
        }
        return true
    }

    /**
     * Sends a HEAD request for the chosen URL and shows the size in whole MB. E.g. 5,500,000 bytes
     * gives 5. A missing header or anything under 1 MB shows no toast, and errors are only
     * printed.
     */
    fun checkNonWifiTips(context: Context, mv: MV) {
        viewModelScope.launchInScope {
            try {
                val url = getUrl(mv)
                url?.let {
                    val request = Request.Builder()
                        .url(it)
                        .head()
                        .build()
                    val contentLength = FirebasePerfOkHttpClient.execute(
                        HttpClientManager.getInstance(App.getInstance()).apiClient.newCall(request))
                        .header("content-length")?.toLong()?: 0L
                    val mb = contentLength / (1024 * 1024)
                    // The toast is shown on the main thread after the network call.
                    withContext(Dispatchers.Main){
                        if(mb > 0) {
                            context.run {
                                showIconToast(
                                    this,
                                    this.getString(R.string.mv_play_non_wifi_tips, mb.toString()),
                                    null
                                )
                            }
                        }
                    }
                }
            }catch (e: Exception){
                e.printStackTrace()
            }

        }
    }

    companion object {
        /**
         * Tag for this class's debug log lines.
         */
        const val TAG = "ImmersiveMvViewModel"
    }
}
