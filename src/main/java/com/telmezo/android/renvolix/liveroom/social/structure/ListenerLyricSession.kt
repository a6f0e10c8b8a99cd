/*
 * Drives what a listener sees while another user in the live room sings: a card for the singer,
 * and the song or MV lyric kept in step with playback. The init block collects repository flows
 * for mic state, current play, progress, auto-scroll and last position. Mic and play changes
 * rebuild the singer card, and the other flows feed the fields that the reader coroutine uses to
 * estimate playback time. downloadLyric (also reached through refresh) fetches the lyric file with
 * RxJava, parses it with AesUtil on the IO dispatcher, publishes it and restarts the reader, which
 * emits the estimated time on progressFlow every step. release cancels the reader and any pending
 * download.
 */
package com.telmezo.android.renvolix.liveroom.social.structure

import android.graphics.Color
import android.util.Log
import androidx.fragment.app.FragmentActivity
import schedulers.IoScheduler
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.log.AnalyticsTracker
import com.telmezo.android.renvolix.data.bean.ImageInfo
import com.telmezo.android.renvolix.data.bean.MV
import com.telmezo.android.renvolix.data.bean.Song
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.liveroom.repository.LiveRoomRepository
import com.telmezo.android.renvolix.liveroom.viewmodels.LiveRoomViewModel
import com.telmezo.android.renvolix.section.sing.download.SongDownloadHelper
import com.telmezo.android.renvolix.utils.disposeSubscriptionIfActive
import com.telmezo.android.renvolix.utils.isCodeThree
import com.telmezo.android.renvolix.utils.launchInScope
import com.telmezo.basic.utils.AesUtil
import com.telmezo.basic.view.lyric.Lyric
import io.reactivex.Maybe
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import java.util.HashMap
import java.util.UUID
import kotlin.math.abs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import mainthread.MainScheduler
import app.liveroom2.NormalOtherSingingUiState
import app.liveroom2.SocialOtherSingLyricDataUiState
import app.liveroom2.SocialOtherSingingLyricUiState
import app.liveroom2.SocialOtherSingingUiState

class ListenerLyricSession(model: LiveRoomViewModel, val roomRepository: LiveRoomRepository) {

    companion object {
        /**
         * The reader adds this many milliseconds to its estimate and then sleeps for the same
         * time, so between position messages the estimate keeps pace with real time.
         */
        private const val READER_TIME_STEP = 100L
        /**
         * Lines are revealed only once the estimate is past 500 ms, so a position that has just
         * been reset to zero does not reveal lyrics at once.
         */
        private const val LOAD_SUSPEND_TIME = 500L
    }

    val viewModel: LiveRoomViewModel = model

    /**
     * Holds the running lyric download; each new download disposes it first, so only the latest
     * fetch can call back.
     */
    private var disposableLyricDownload: Disposable? = null
    private var disposableLyricLoad: Disposable? = null

    /**
     * Added to the estimated time before it is emitted or compared with lastSeekTime; it takes the
     * MV's value and is zero for plain songs.
     */
    private var phraseOffset: Long = 0
    /**
     * Latest position reported by the repository; the reader snaps to it whenever the estimate
     * drifts 500 ms or more away.
     */
    private var lastPosition: Long = 0
    /**
     * Written both by the progress collector and by the reader coroutine.
     */
    @Volatile private var currentTime: Long = 0

    /**
     * When false, the reader stops extrapolating and copies lastPosition on every tick.
     */
    private var autoScroll = true

    private val otherSingInfoState = MutableStateFlow<SocialOtherSingingUiState?>(null)
    val otherSingInfoStateFlow: StateFlow<SocialOtherSingingUiState?> = otherSingInfoState

    private val otherSingSongState = MutableStateFlow<NormalOtherSingingUiState?>(null)
    val otherSingSongStateFlow: StateFlow<NormalOtherSingingUiState?> = otherSingSongState

    private val lyricVisibilityState = MutableStateFlow<SocialOtherSingingLyricUiState?>(null)
    val lyricVisibilityStateFlow: StateFlow<SocialOtherSingingLyricUiState?> = lyricVisibilityState

    private val songNameVisibilityState = MutableStateFlow<SocialOtherSingingLyricUiState?>(null)
    val songNameVisibilityStateFlow: StateFlow<SocialOtherSingingLyricUiState?> = songNameVisibilityState

    private val lyricState = MutableStateFlow<SocialOtherSingLyricDataUiState?>(null)
    val lyricStateFlow: StateFlow<SocialOtherSingLyricDataUiState?> = lyricState

    /**
     * Created with no replay and no buffer, so an emit with no collectors is dropped, and with
     * collectors it suspends until they take the value.
     */
    private val progressChannel = MutableSharedFlow<Long>()
    val progressFlow: SharedFlow<Long> = progressChannel

    fun progressFlow(): SharedFlow<Long> = progressChannel

    /**
     * Lyric time at which hidden lines become visible; -1 means no reveal is pending, and hiding
     * the lyric resets it to -1.
     */
    private var lastSeekTime = -1L
    private var readerJob: Job? = null

    init {
        model.launchInCoroutine {
            launchInScope {
                // 其他人唱歌的ui
                roomRepository.micStateFlow().collect {
                    // Null mic states are skipped, and any non-null one rebuilds the singer card.
                    it?.let {
                        updateOtherSingUiState()
                    }
                }
            }

            launchInScope {
                roomRepository.currentPlayLiveData().distinctUntilChanged().collect {
                    updateOtherSingUiState()
                }
            }

            launchInScope {
                // 监听进度
                roomRepository.progressLiveData().distinctUntilChanged().collect {
                    // A zero or negative progress value resets the estimate and pauses
                    // extrapolation until the next lastPosition arrives.
                    if (it <= 0) {
                        //当前进度复位
                        currentTime = 0
                        autoScroll = false
                    }
                }
            }

            launchInScope {
                roomRepository.autoScrollLiveData().distinctUntilChanged().collect {
                    autoScroll = it
                }
            }
            launchInScope {
                roomRepository.lastPositionLiveData().distinctUntilChanged().collect {
                    // Because a reset sets currentTime to 0 and autoScroll to false, the first
                    // position after it turns stepping back on; a later autoScroll value can still
                    // override this.
                    if (currentTime == 0L) {
                        //收到第一条进度消息，将autoScroll赋值
                        autoScroll = true
                    }
                    lastPosition = it
                }
            }
        }
    }

    /** 展示唱歌界面歌词 */
    private fun updateOtherSingLyric(lyric: Lyric, showVocalMark: Boolean) {
        // The reader is restarted before the lyric is published, so ticks for the new lyric begin
        // at once.
        updateProgressJob()
        viewModel.launchInCoroutine {
            lyricState.emit(SocialOtherSingLyricDataUiState(lyric, showVocalMark))
        }
    }

    /**
     * Hiding the lyric also cancels the reader, so progress stops until the next lyric load; both
     * flows get the same state object.
     */
    private suspend fun updateOtherSingLyricView(lyricShow: Boolean, songNameShow: Boolean) {
        val state = SocialOtherSingingLyricUiState(lyricShow, songNameShow)
        if (!lyricShow) {
            lastSeekTime = -1L
            readerJob?.cancel()
        }

        lyricVisibilityState.emit(state)
        songNameVisibilityState.emit(state)
    }

    /**
     * Disposes and then clears both subscriptions, so a later release or new load finds nothing
     * stale.
     */
    private fun releaseDisposables() {
        disposableLyricLoad?.disposeSubscriptionIfActive()
        disposableLyricDownload?.disposeSubscriptionIfActive()
        disposableLyricDownload = null
        disposableLyricLoad = null
    }

    private suspend fun updateOtherSingUiState() {
        // The card is cleared when there is no current performer, when the current account is the
        // one on the mic, or when roleMicState is code three.
        if (!viewModel.hasCurrent() ||
                viewModel.isCurrentMicUser(AccountManager.instance.currentUidOrFallback) ||
                viewModel.roleMicState.isCodeThree()) {
            otherSingInfoState.emit(null)
            otherSingSongState.emit(null)
            updateOtherSingLyricView(false, false)
            releaseDisposables()
            return
        }

        var mixType = false
        var nowPlayName: String? = null
        var nowPlayCover: ImageInfo? = null
        var bottomTitle = ""
        var openLyricParam = R.string.main_song_lyric_live_show

        var undertakeSong: Song? = null
        var manageUser: User? = roomRepository.currentInfo()?.user
        // An MV is used when playType is 2 and an MV is present, and otherwise the song is used.
        // With neither, the name and cover stay null and bottomTitle stays empty.
        roomRepository.currentPlay()?.let { currentPlay ->
            if (currentPlay.playType == 2 && currentPlay.mv != null) {
                mixType = currentPlay.mv?.mixType == 1
                // Falls back to the MV's song name when it has no title.
                nowPlayName = if (currentPlay.mv?.title == null) currentPlay.mv?.songName else currentPlay.mv?.title
                nowPlayCover = currentPlay.mv?.coverUrl

                bottomTitle = "「$nowPlayName」"
                openLyricParam = R.string.main_mv_lyric_live_show
                undertakeSong = currentPlay.mv?.song
            } else {
                if (currentPlay.song != null) {
                    // For songs the HQ flag comes from downloadHq == 1, while for MVs it comes
                    // from the MV's mixType.
                    mixType = currentPlay.downloadHq == 1
                    nowPlayName = currentPlay.song?.name
                    nowPlayCover = currentPlay.song?.cover

                    bottomTitle = "「" + currentPlay.song?.name + "」"
                    openLyricParam = R.string.main_song_lyric_live_show
                    undertakeSong = currentPlay.song
                }
            }
        }



        // After this branch exactly one of the two card flows is non-null: the compact card in a
        // party room, or the cover card otherwise.
        if (roomRepository.isPartyRoom()) {
            //小团播
            otherSingInfoState.emit(SocialOtherSingingUiState(
                    manageUser?.avatarUrl,
                    App.context.getString(
                            R.string.PartyRoom_Singing
                    ).format(manageUser?.screenName),
                    mixType,
                    nowPlayName,
                    if (mixType) R.drawable.ic_flag_hq_song else R.drawable.ic_flag_normal_tag,
                    undertakeSong))
            otherSingSongState.emit(null)
        } else {
            //大房
            otherSingSongState.emit(NormalOtherSingingUiState(
                    nowPlayCover,
                    bottomTitle,
                    openLyricParam,
                    mixType,
                    if (mixType)  R.drawable.ic_mic_hq_tip else R.drawable.ic_mic_ordinary_tip,
                    if (mixType) Color.parseColor("#F9D693") else Color.parseColor("#ffffff"),
                    undertakeSong
            ))
            otherSingInfoState.emit(null)
        }
    }

    /**
     * Example: currentTime 3000, lastPosition 3200 and autoScroll on give 3100; with lastPosition
     * 4000 the gap is 1000, so it snaps to 4000. It calls itself after each delay until readerJob
     * is cancelled.
     */
    private suspend fun updateProgress() {
        // 与最新进度相差不大时按步长推进，否则对齐最新进度
        currentTime =
                if (abs(currentTime - lastPosition) < 500 && autoScroll) {
                    currentTime + READER_TIME_STEP
                } else {
                    lastPosition
                }
        progressChannel.emit(currentTime + phraseOffset)
        // The inner check is true only when the two times are equal, so lines appear once
        // currentTime + phraseOffset reaches lastSeekTime. Example: lastSeekTime 12000 and offset
        // 0 give false at 11900 and true at 12000.
        if (lastSeekTime != -1L && currentTime > LOAD_SUSPEND_TIME) {
            // 进度到达定位的歌词时间后显示歌词
            val shouldCheckPosition = if (currentTime + phraseOffset <= lastSeekTime)
                (lastSeekTime - currentTime - phraseOffset) <= 0L else true

            if (shouldCheckPosition) {
                updateOtherSingLyricView(true, false)
            }
        }
        delay(READER_TIME_STEP)
        updateProgress()
    }

    /**
     * Cancels any earlier reader first, so only one loop writes currentTime.
     */
    private fun updateProgressJob() {
        readerJob?.cancel()
        readerJob = viewModel.launchInCoroutine {
            updateProgress()
        }
    }

    private fun downloadMvLyric(mv: MV) {
        Log.e("dev", "下载-mv ${mv.song?.id}")
        // Set before the download starts, so the reader restarted after loading applies it.
        phraseOffset = mv.phraseOffset

        downloadMvLyricFile(mv,
                downloadSuccess = {
                    viewModel.launchInCoroutine {
                        val lyric = withContext(Dispatchers.IO) {
                            val localLyricPath = mv.localLyricPath
                            val params = HashMap<String, String>()
                            params["is_login"] = AccountManager.instance.isLoggedIn.toString()
                            params["url"] = mv.lyricUrl!!
                            params["mv_id"] = mv.mvId.toString()
                            AesUtil.getDataWithTextpassword2(
                                    localLyricPath, Lyric::class.java, params,
                                    "mv"
                            )
                        }
                        // If parsing fails or the lyric cannot scroll, nothing is published, and
                        // the song-name-only view set by downloadLyric stays.
                        if (lyric != null && lyric.canScrollLyric()) {

                            // With an offset, lines appear at the start of the line holding that
                            // offset; without one, they appear at the first line.
                            lastSeekTime = if (phraseOffset != 0L) {
                                lyric.getLineTime(lyric.findLyricPosition(phraseOffset))
                            } else {
                                lyric.firstLineTime
                            }
                            updateOtherSingLyric(lyric, false)
                        }
                    }
                },
                downloadError = {
                }
        )
    }

    private fun downloadSongLyric(song: Song, downloadHq: Int?) {
        Log.e("dev", "下载-song ${song.id}")
        // Clears any MV offset left over. A null downloadHq is stored as is, but localMixType
        // falls back to 0.
        phraseOffset = 0
        song.downloadHq = downloadHq
        song.localMixType = downloadHq ?: 0
        downloadSongLyricFile(song,
                downloadSuccess = {
                    viewModel.launchInCoroutine {
                        val lyric = withContext(Dispatchers.IO) {
                            val localLyricPath = song.localLyricPath
                            val params = HashMap<String, String>()
                            // A fresh random record id is sent on every load.
                            params["record_id"] = UUID.randomUUID().toString()
                            params["song_id"] = song.id.toString()
                            params["url"] = song.lyricPath.toString()
                            params["is_login"] = AccountManager.instance.isLoggedIn.toString()
                            AesUtil.getDataWithTextpassword2(localLyricPath, Lyric::class.java, params)
                        }
                        if (lyric != null && lyric.canScrollLyric()) {

                            lastSeekTime = lyric.firstLineTime
                            updateOtherSingLyric(lyric, false)
                        }
                    }
                },
                downloadError = {
                }
        )
    }

    /**
     * Cancels the reader and pending downloads but leaves the collectors started in init running
     * in the view model's scope.
     */
    fun release() {
        readerJob?.cancel()
        releaseDisposables()
    }

    fun downloadSongLyricFile(song: Song, downloadSuccess: () -> Unit, downloadError: () -> Unit) {
        val helper = SongDownloadHelper.getInstance(App.context)
        song.downloadSrc = song.downloadSrc + "ktv_song_lyric"
        disposableLyricDownload?.disposeSubscriptionIfActive()
        // doOnNext stores each emitted file path and reduce keeps the last result, so
        // localLyricPath holds the final path. Both callbacks run on the main thread. If the
        // download emits nothing, reduce completes empty and neither callback runs.
        disposableLyricDownload = helper.getSongDownloadWithMix(song)
                .subscribeOn(IoScheduler.io())
                .observeOn(MainScheduler.mainThread())
                .doOnNext { result -> song.localLyricPath = result.finalFilePath }
                .reduce { _, t2 -> t2 }
                .flatMap { Maybe.just(song) }.subscribeBy(
                        onError = {
                            it.printStackTrace()
                            disposableLyricLoad?.dispose()
                            downloadError()
                        },
                        onSuccess = {
                            disposableLyricLoad?.dispose()
                            downloadSuccess()
                        }
                )
    }

    fun downloadMvLyricFile(mv: MV, downloadSuccess: () -> Unit, downloadError: () -> Unit) {
        val helper = SongDownloadHelper.getInstance(App.context)
        mv.downloadSrc = mv.downloadSrc + "ktv_mv_lyric"
        disposableLyricDownload?.disposeSubscriptionIfActive()
        // Same pipeline as the song version, without mapping the result back to the MV.
        disposableLyricDownload = helper.getMvDownload(mv)
                .subscribeOn(IoScheduler.io())
                .observeOn(MainScheduler.mainThread())
                .doOnNext { result -> mv.localLyricPath = result.finalFilePath }
                .reduce { _, t2 -> t2 }.subscribeBy(
                        onError = {
                            it.printStackTrace()
                            disposableLyricLoad?.dispose()
                            downloadError()
                        },
                        onSuccess = {
                            disposableLyricLoad?.dispose()
                            downloadSuccess()
                        }
                )
    }

    fun onHighQualitySongClick(song: Song?, activity: FragmentActivity?) {
        // Members and songs that are null or already bought on their own do nothing. Other clicks
        // are logged with is_member "0", and the billing page opens only when an activity is
        // given.
        if (!AccountManager.instance.isMember) {
            if (song != null && !song.isSingleBoughtValidity) {
                AnalyticsTracker.logEvent(
                        "ktv_room",
                        "hq_songwords_bar_click",
                        mapOf("is_member" to if (AccountManager.instance.isMember) "1" else "0")
                )
                activity?.let {
                    AccountManager.instance.openBillingPage(
                            it,
                            "highQuality",
                            source = "room_appointment_page_hq_song"
                    )
                }
            }
        }
    }

    // The names ListenerLyricPresenter uses for the session's flows and actions.
    fun otherSingingFlow(): StateFlow<SocialOtherSingingUiState?> = otherSingInfoStateFlow

    fun normalOtherSingingFlow(): StateFlow<NormalOtherSingingUiState?> = otherSingSongStateFlow

    /**
     * Returns the lyric visibility state, not the lyric data; the lines come from lyricLinesFlow.
     */
    fun lyricStateFlow(): StateFlow<SocialOtherSingingLyricUiState?> = lyricVisibilityStateFlow

    fun singleLineLyricStateFlow(): StateFlow<SocialOtherSingingLyricUiState?> = songNameVisibilityStateFlow

    fun lyricLinesFlow(): StateFlow<SocialOtherSingLyricDataUiState?> = lyricStateFlow

    fun onSongClick(song: Song?, activity: FragmentActivity?) = onHighQualitySongClick(song, activity)

    /** Loads the lyric of what is playing now (shown once it reaches its first line). */
    fun refresh() = downloadLyric()

    fun downloadLyric() {
        viewModel.launchInCoroutine {
            // Returns quietly when nothing is playing.
            val currentPlay = roomRepository.currentPlay() ?: return@launchInCoroutine
            // Hides the lyric and cancels the old reader before fetching, so the previous lyric's
            // timing does not run against the new song.
            updateOtherSingLyricView(false, true)
            if (currentPlay.playType == 2 && currentPlay.mv != null) {
                downloadMvLyric(currentPlay.mv!!)
            } else {
                if (currentPlay.song != null) {
                    downloadSongLyric(currentPlay.song!!, currentPlay.downloadHq)
                }
            }
        }
    }
}
