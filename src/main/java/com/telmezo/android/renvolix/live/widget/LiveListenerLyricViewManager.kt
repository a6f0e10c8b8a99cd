/*
 * Shows the listener-side lyric panel in a live room. It follows the view model's song id, singing
 * flag and progress streams, and it loads the lyric from the song's local file when the ready song
 * has none. Between stream updates, a ticker advances the lyric view every 100 ms. The lyric
 * switch flips chooseViewModel.showLyric and saves the choice; the showLyric observer then opens
 * or hides the panel. Opening or hiding the panel calls updateSlotGiftPosition, which turns the
 * panel's (or chat list's) window position into a screen fraction for the gift view model. Call
 * destroy or reset to cancel a pending tick.
 */
package com.telmezo.android.renvolix.live.widget

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import androidx.lifecycle.lifecycleScope
import com.telmezo.android.mini_anko.setBackgroundRes
import com.telmezo.android.mini_anko.setImageRes
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.AppResourceCache
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.storage.StoragePrefs
import com.telmezo.android.renvolix.databinding.LayoutLiveAudienceGuideLyricBinding
import com.telmezo.android.renvolix.live.fragment.BaseAvFragment
import com.telmezo.android.renvolix.live.util.observeWhen
import com.telmezo.android.renvolix.live.viewmodels.LiveViewModel
import com.telmezo.android.renvolix.section.singnew.bean.SingContext
import com.telmezo.android.renvolix.utils.isVisible
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import com.telmezo.basic.utils.AesUtil
import com.telmezo.basic.view.lyric.Lyric
import logging.Logger2
import app.executor.ServiceExecutors
import image.loadStaticImageWithDefaults
import kotlin.math.abs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.UUID

/**
 * use after BaseAvFragment initialized, need to check the shouldReceiveLiveData() flag
 */
class LiveListenerLyricViewManager(val fragment: BaseAvFragment<*>,
                                   val viewModel : LiveViewModel = fragment.viewModel) {

    /**
     * Written by the observers and by the ticker, which runs through ServiceExecutors.instance;
     * the lyric view itself is only updated through the main handler.
     */
    @Volatile
    private var progress = 0L
    /**
     * Last progress value received from the stream; the ticker snaps back to it whenever its own
     * count drifts too far.
     */
    private var latestProgressMs = 0L
    /**
     * Period of the ticker and also the amount it adds to progress on each tick.
     */
    private val intervalMs = 100L
    /**
     * While false, the ticker does not count on its own and simply copies latestProgressMs every
     * tick.
     */
    private var singing = true

    /**
     * One full turn every 5 s around the view's centre, restarting forever with constant speed; it
     * is cancelled in hideAudienceLyric.
     */
    private fun createRotateAnimation(): Animation {

        return RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, 1, 0.5f).also {
            it.duration = 5000L
            it.interpolator = LinearInterpolator()
            it.repeatMode = Animation.RESTART
            it.repeatCount = RotateAnimation.INFINITE
        }
    }

    /**
     * Bound only when the guide stub is inflated, so it stays null until the first switch-off that
     * shows the guide.
     */
    private var guideLyricBinding: LayoutLiveAudienceGuideLyricBinding? = null

    /**
     * The !! requires showLyric to hold a value before any click; postValue means the showLyric
     * observer reacts on a later main-thread pass, not inside this call.
     */
    @SuppressLint("CheckResult")
    private fun onLyricSwitchClick(view: View) {

        // 切歌词开关
        val curShowLyric = fragment.chooseViewModel.showLyric.value!!
        val switched = !curShowLyric
        fragment.chooseViewModel.showLyric.postValue(switched)

        // Preference writes run off the main thread, and view work is handed back to Main.
        fragment.lifecycleScope.launch(Dispatchers.Default) {
            StoragePrefs.newDevicePrefs.edit()
                    .putInt("live_lyric_show", if (switched) {
                        1
                    } else {
                        0
                    }).apply()
            // The guide appears at most once per device: only when the lyric is switched off and
            // the stored guide flag is not yet 1, and the flag is set before the view is inflated.
            if (!switched && StoragePrefs.newDevicePrefs.getInt("live_lyric_show_guide", 0) != 1) {
                StoragePrefs.newDevicePrefs.edit()
                        .putInt("live_lyric_show_guide", 1).apply()

                launch(Dispatchers.Main){
                    // A ViewStub has a parent only until it is inflated, so this check keeps
                    // inflate from running twice.
                    if (fragment.mIncludeAvCommonBinding?.stubLiveGuideAudienceLyric?.parent != null) {
                        fragment.mIncludeAvCommonBinding?.stubLiveGuideAudienceLyric?.let { stub ->
                            guideLyricBinding = LayoutLiveAudienceGuideLyricBinding.bind(stub.inflate())
                        }
                    }
                    // The guide stays visible for 3 s; the coroutine belongs to the fragment's
                    // lifecycle scope.
                    delay(3000)
                    guideLyricBinding?.liveGuideLyricView?.setGone()
                }
            }
        }
    }

    /**
     * Attached only for HQ songs (see showSingPanelForAudience). It logs the click with the room
     * type and member flag, then asks AccountManager to show its login flow with these source
     * labels.
     */
    private fun onLyricLayoutClick(view: View) {

        val pageName = if (viewModel.isVideo()) "live_room" else "radio_room"
        val map  = hashMapOf("is_member" to if (AccountManager.instance.isMember()) "1" else "0")
        AppLog.logEvent(pageName,"hq_songwords_bar_click", map)

        fragment.activity?.run {
            AccountManager.instance.showLogin(this, "highQuality", null, "room_appointment_page_hq_song" , null)
        }

    }

    /**
     * Each run re-posts itself, so a single post starts a chain that lasts until removeCallbacks
     * or until the lyric layout is gone.
     */
    private val progressTicker = object : Runnable {

        override fun run() {

            if (  fragment.mIncludeLiveCommonCenterBinding?.audienceLyricLayout  == null ||
                    fragment.mIncludeLiveCommonCenterBinding!!.audienceLyricLayout!!.isVisible.not() ) {
                // Returning without re-posting ends the chain; only showSingPanelForAudience
                // starts it again.
                ServiceExecutors.instance.removeCallbacks(this)
                return
            }

            // 没有在唱的时候可能会cache多次进度，需要校正
            if (abs(progress - latestProgressMs) < 500 && singing) {
                progress += intervalMs
            } else {
                progress = latestProgressMs;
            }

            // setProgress runs on the main thread, with the value read when the posted block
            // executes.
            ServiceExecutors.mainHandler.post { fragment.mIncludeLiveCommonCenterBinding?.audienceLyricView?.setProgress(progress) }

            ServiceExecutors.instance.postDelayed(this, intervalMs)
        }
    }

    /**
     * Every observer is gated by shouldReceiveLiveData, so updates are ignored while the fragment
     * says it should not receive them.
     */
    @SuppressLint("CheckResult")
    fun observeStreams() {

        viewModel.songProgressMsInStream.observeWhen(fragment.viewLifecycleOwner, { fragment.shouldReceiveLiveData() }) {
            // progress is 0 only before the first update or after reset, or after songIdInStream
            // reports no song, so the first value after that marks the host as singing.
            if (progress == 0L) singing = true // first value indicates singing now
            // A zero value clears progress at once instead of waiting for the ticker's 500 ms
            // resync.
            if (it == 0L) progress = it
            Logger2.tag("audience_sing").info("audienceSingProgress=${progress}, ms=${it}")
            latestProgressMs = it
        }


        viewModel.singingInStream.observeWhen(fragment.viewLifecycleOwner, { fragment.shouldReceiveLiveData() }) {
            Logger2.tag("audience_sing").info("isSinging=${it}")
            singing = it
        }


        viewModel.songIdInStream.observeWhen(fragment.viewLifecycleOwner, { fragment.shouldReceiveLiveData() }) {
            // A null or non-positive id means no song, so the counters stop and the ticker falls
            // back to copying the stream value.
            if ((it ?: 0L) <= 0L) {
                progress = 0L
                singing = false
            }
        }

        // Opening needs a ready song; without one the panel hides even though the switch is on.
        // The switch icon is refreshed in both cases.
        fragment.chooseViewModel.showLyric.observeWhen(fragment.viewLifecycleOwner, { fragment.shouldReceiveLiveData() }) { audioShowLyric ->
            if (audioShowLyric) {
                fragment.chooseViewModel.readySongForAudience.value?.also { readySongForAudience ->
                    fragment.lifecycleScope.launch { showSingPanelForAudience(readySongForAudience) }
                } ?: hideAudienceLyric()

            } else {
                hideAudienceLyric()
            }
            fragment.mIncludeLiveCommonCenterBinding?.audienceLyricSwitch?.let { setImageRes(it, if (audioShowLyric) R.drawable.ic_song_show_lyric_on else R.drawable.ic_song_show_lyric_off) }
        }

        // On every play-way emission, this re-enables sing data and re-posts true, so the
        // showLyric observer rebuilds the panel for the current ready song. Without a ready song,
        // the emission is skipped.
        fragment.lifecycleScope.launch {
            viewModel.playWayTypeFlow.collect { playWayType->

                enableConsumeSingData = true

                val song = fragment.chooseViewModel.readySongForAudience.value?.song ?: return@collect
                val currentSongId = song.id
                if (fragment.chooseViewModel.showLyric.value == true) {
                    // 重新发送以再次触发歌词显示
                    fragment.chooseViewModel.showLyric.postValue(true)
                }
            }

        }

    }

    /**
     * Checked first in showSingPanelForAudience; the play-way collector sets it to true.
     */
    private var enableConsumeSingData = true

    /**
     * Must run after showLyric has a value, because of the !!; it sets both the click handler and
     * the initial icon.
     */
    fun initLyricSwitch() {
        fragment.mIncludeLiveCommonCenterBinding?.audienceLyricSwitch?.setOnClickListener(::onLyricSwitchClick)
        val curShowLyric = fragment.chooseViewModel.showLyric.value!!
        fragment.mIncludeLiveCommonCenterBinding?.audienceLyricSwitch?.let { setImageRes(it, if (curShowLyric) R.drawable.ic_song_show_lyric_on else R.drawable.ic_song_show_lyric_off) }
    }

    fun stopProgressTicker() {
        // Removes only pending posts of progressTicker.
        ServiceExecutors.instance.removeCallbacks(progressTicker)
    }

    /** Starts following the stream's song, progress and lyric switch (observeStreams). */
    fun initObservers() = observeStreams()

    /** Stops the progress ticker when the view goes away. */
    fun destroy() = stopProgressTicker()

    /**
     * Forgets the followed song: the ticker stops, the progress counters go back to 0 and the
     * audience lyric panel closes until the next song shows it again.
     */
    fun reset() {
        stopProgressTicker()
        progress = 0L
        latestProgressMs = 0L
        hideAudienceLyric()
    }

    /**
     * 动态更新slot礼物的位置
     */
    fun updateSlotGiftPosition() {
        // The 100 ms delay lets visibility changes made just before the call settle before the
        // view's position is read.
        fragment.lifecycleScope.launch {
            delay(100)
            // The panel is used while it is visible; otherwise the chat list is.
            val targetView =
                if (fragment.mIncludeLiveCommonCenterBinding?.audienceLyricLayout?.visibility == View.VISIBLE) {
                    fragment.mIncludeLiveCommonCenterBinding?.audienceLyricLayout
                } else {
                    fragment.mIncludeLiveCommonCenterBinding?.liveChatRv
                }

            val location = IntArray(2)
            // With a null target, location stays (0, 0), which gives a slightly negative fraction.
            targetView?.getLocationInWindow(location)

            val activity = fragment.activity
            if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
                // 计算位置并调用setSlotGiftPosition方法
                val position = ((location[1] * 1.0f) - AppResourceCache.getStatusBarHeight()) / AppResourceCache.getScreenHeight()
                fragment.giftEffectViewModel.setSlotGiftPosition(position)
            }
        }
    }

    /**
     * Returns without touching the UI while sing data is disabled or the fragment is not resumed.
     */
    suspend fun showSingPanelForAudience(it: SingContext) {
        if (!enableConsumeSingData) return

        if (!fragment.isResumed) return

        // With neither lyric nor midi, the lyric is read on IO from the song's local lyric path.
        // The !! requires the song to be present.
        val currentValue = if (it.lyric == null && it.midi == null) {
            val newReadySong = withContext(Dispatchers.IO) {
                val song = it.song!!
                val path = song.localLyricPath

                val passwordMap = hashMapOf<String, String>()
                passwordMap["record_id"] = UUID.randomUUID().toString()
                passwordMap["song_id"] = "${song.id}"
                passwordMap["url"] = "${song.lyricPath}"
                passwordMap["is_login"] = AccountManager.instance.isLoggedIn().toString()

                // The map carries a fresh random record id plus the song id, lyric URL and login
                // state with the read.
                val lyric = AesUtil.getDataWithTextpassword2(path,Lyric::class.java, passwordMap)

                SingContext(it.song, null, lyric)
            }
            // Stores the loaded context so later opens reuse the lyric instead of reading the file
            // again.
            fragment.chooseViewModel.readySongForAudience.postValue(newReadySong)

            newReadySong
        } else {
            it
        }

        // Re-checked after loading, since the switch may have been turned off while the IO step
        // ran.
        if (fragment.chooseViewModel.showLyric.value == false) {
            hideAudienceLyric()
            return
        }

        //UI
        fragment.mIncludeLiveCommonCenterBinding?.audienceLyricLayout?.setVisible()
        updateSlotGiftPosition()
        fragment.mIncludeLiveCommonCenterBinding?.audienceLyricView?.setAlignLeft(true)


        fragment.mIncludeLiveCommonCenterBinding?.audienceLyricMvTag?.let { audienceLyricMvTag ->
            audienceLyricMvTag.setVisibleOrGone(currentValue.song?.isMv == true)
        }

        val isHq = currentValue.song?.downloadHq == 1

        // HQ songs get the gold background and text and a click that leads to the login flow; the
        // pro tag shows unless the song is an MV.
        if (isHq) {
            fragment.mIncludeLiveCommonCenterBinding?.audienceLyricProTag?.let { audienceLyricProTag ->
                audienceLyricProTag.setVisibleOrGone(currentValue.song?.isMv == false)
            }

            fragment.mIncludeLiveCommonCenterBinding?.audienceLyricLayout?.setBackgroundRes(R.drawable.lyric_track_bg_hq)
            fragment.mIncludeLiveCommonCenterBinding?.audienceLyricView?.setTextColor(Color.parseColor("#F9D693"))
            fragment.mIncludeLiveCommonCenterBinding?.audienceLyricLayout?.setOnClickListener(this::onLyricLayoutClick)
        } else {

            fragment.mIncludeLiveCommonCenterBinding?.audienceLyricProTag?.setGone()
            fragment.mIncludeLiveCommonCenterBinding?.audienceLyricLayout?.setBackgroundRes(R.drawable.bg_signing_song_label_normal)
            fragment.mIncludeLiveCommonCenterBinding?.audienceLyricView?.setTextColor(Color.parseColor("#ffffff"))
            // Clears any HQ click handler left from an earlier song.
            fragment.mIncludeLiveCommonCenterBinding?.audienceLyricLayout?.setOnClickListener(null)
        }

        currentValue.lyric?.let { readyLyric ->
            val canScrollTemp = readyLyric.canScrollLyric()

            // Scrollable lyrics start from 0, and the ticker is restarted; stopping it first keeps
            // only one chain of posts.
            if (canScrollTemp) {
                fragment.mIncludeLiveCommonCenterBinding?.audienceLyricView?.setVisibleOrGone(true)
                fragment.mIncludeLiveCommonCenterBinding?.audienceLyricView?.setLyric(readyLyric, false)
                fragment.mIncludeLiveCommonCenterBinding?.audienceLyricView?.setProgress(0L)

                fragment.mIncludeLiveCommonCenterBinding?.audienceLyricStatus?.setVisibleOrGone(false)

                // 开始按 100ms 推进进度
                stopProgressTicker()
                ServiceExecutors.instance.postDelayed(progressTicker, intervalMs)
            } else {

                // Non-scrollable lyrics show a selected loading status instead of the lyric view.
                fragment.mIncludeLiveCommonCenterBinding?.audienceLyricView?.setVisibleOrGone(false)

                fragment.mIncludeLiveCommonCenterBinding?.audienceLyricStatus?.setVisibleOrGone(true)
                fragment.mIncludeLiveCommonCenterBinding?.audienceLyricStatus?.isSelected = true
                fragment.mIncludeLiveCommonCenterBinding?.audienceLyricStatus?.text = fragment.context?.getString(R.string.cutting_loading)
            }
        } ?: let {
            // Reached when no lyric could be obtained; the status shows the download text.
            fragment.mIncludeLiveCommonCenterBinding?.audienceLyricView?.setVisibleOrGone(false)

            fragment.mIncludeLiveCommonCenterBinding?.audienceLyricStatus?.setVisibleOrGone(true)
            fragment.mIncludeLiveCommonCenterBinding?.audienceLyricStatus?.text = fragment.context?.getString(R.string.cutting_lyric_download)
        }

        currentValue.song?.also { readySong ->
            fragment.mIncludeLiveCommonCenterBinding?.audienceLyricCover?.loadStaticImageWithDefaults(readySong.cover?.firstValidUrl)
            // A new rotation starts on every call, replacing the cover's current animation.
            fragment.mIncludeLiveCommonCenterBinding?.audienceLyricCover?.startAnimation(createRotateAnimation())
        }


    }

    /**
     * 关闭唱歌面板以及相应状态
     */
    fun hideAudienceLyric() {
        // The ticker is not stopped here; it ends itself on its next run, once the layout is gone.
        fragment.mIncludeLiveCommonCenterBinding?.audienceLyricCover?.animation?.cancel()
        fragment.mIncludeLiveCommonCenterBinding?.audienceLyricLayout?.setGone()
        // 将礼物位置重置为默认位置
        updateSlotGiftPosition()
    }
}
