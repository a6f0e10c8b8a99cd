/*
 * Binds the song-loading screen's views to LiveData from its view model and from the sing view
 * model. Each observer reacts to a change by setting button text, load status, view visibility or
 * header views, and most of them then call notifyUpdate with flags that choose which regions to
 * redraw. Loading runs as a chain: when lyric data arrives the code checks the vocal, loads the
 * lyric and refreshes the song info, and loadState 1 marks completion. Every observer is tied to
 * viewLifecycleOwner, so initObserver has to run once the view exists. The fields songInfo and
 * isFirstSing are read by several observers.
 */
package com.telmezo.android.renvolix.section.song.load

import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.event.LyricLoadedEvent
import app.eventbus.EventBusHelper
import app.selection.ClipSingSelectedEvent
import com.telmezo.android.mini_anko.setImageRes
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.baseview.KaraFragment
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.data.bean.SongInfo
import com.telmezo.android.renvolix.databinding.ActivitySongLoadBinding
import com.telmezo.android.renvolix.databinding.ItemSongLoadLoungeBinding
import com.telmezo.android.renvolix.live.dialog.wheeloffortune.WheelOfFortuneActivity
import com.telmezo.android.renvolix.media.AudioParameter
import com.telmezo.android.renvolix.section.singnew.SingLogger
import com.telmezo.android.renvolix.utils.launchCoroutine
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.utils.setVisibleOrGone

/**
 * Song-loading screen built on KaraFragment with its view binding; it also receives the adapter's
 * teach-sing clicks.
 */
class SongLoadFragment :
    KaraFragment<ActivitySongLoadBinding>(),
    SongLoadAdapter.TeachSingClickListener {
    companion object {
        /**
         * The bundle is set as the fragment's arguments before the fragment is attached, so
         * Android keeps it when the fragment is recreated.
         */
        fun newInstance(bundle: Bundle): SongLoadFragment {
            return SongLoadFragment().also {
                it.arguments = bundle
            }
        }
    }

    /**
     * Stays null until sing type 2 inflates the lounge stub.
     */
    private var mViewStubLoungerBinding: ItemSongLoadLoungeBinding? = null

    /**
     * When true, the sing groups stay hidden and loadState 1 jumps straight to goToSing.
     */
    private var isFirstSing = false

    /**
     * Set only by the mLiveSongInfo observer, so it can still be null when a sing-type change
     * passes it to checkInsertHeader.
     */
    private var songInfo: SongInfo? = null

    private fun initObserver() {
        // Only true starts the ad check; false is ignored.
        getViewModel().readyLoadAd.observe(viewLifecycleOwner, Observer {
            if (it) checkLoadAd()
        })

        // 歌曲类型
        getViewModel().mSingType.observe(
            viewLifecycleOwner,
            Observer {
                // -1 is skipped, so nothing changes until a real type is posted.
                if (it == -1) return@Observer
                checkHeaderView()
                when (it) {
                    0 -> {
                        mViewBinding.songLoadStatusBtn.setCompleteText(getString(R.string.Common_Sing))
                        checkInsertHeader(songInfo)
                    }
                    // 合唱
                    1 -> {
                        initChorusResource()
                        mViewBinding.songLoadStatusBtn.setCompleteText(getString(R.string.Common_Sing))
                        // A clip counts as chosen if either bound is above zero. For example,
                        // start 0 and end 45000 posts the clip event; only when both are 0 does
                        // the header get checked again.
                        if (getViewModel().clipStartPosition > 0 || getViewModel().clipEndPosition > 0) {
                            EventBusHelper.instance.post(ClipSingSelectedEvent(0, 0, 0, 0, true))
                        } else {
                            checkHeaderView()
                        }
                        checkInsertHeader(songInfo)
                    }
                    2 -> {
                        // A ViewStub loses its parent once inflated, so this inflates only the
                        // first time and later type-2 updates keep the existing binding.
                        mViewBinding.songLoadHeaderLoungeStub.apply {
                            if (parent != null) mViewStubLoungerBinding =
                                ItemSongLoadLoungeBinding.bind(inflate())
                        }
                        mViewBinding.songLoadStatusBtn.setCompleteText(getString(R.string.Sing_KTVRoom_Creat))
                        checkInsertHeader(songInfo)

                        if (getViewModel().clipStartPosition > 0 || getViewModel().clipEndPosition > 0) {
                            EventBusHelper.instance.post(ClipSingSelectedEvent(0, 0, 0, 0, true))
                        } else {
                            checkHeaderView()
                        }
                    }
                }
                // Sets only the first redraw flag, while the chorus observers below set the bottom
                // or top flag.
                notifyUpdate(true, false, false)
                if (isFirstSing) {
                    mViewBinding.groupSongSing.setGone()
                    mViewBinding.songSingClips.setVisibleOrGone(false)
                    mViewBinding.groupRecordMode.setGone()
                } else {
                    mViewBinding.groupSongSing.setVisible()
                    mViewBinding.groupRecordMode.apply {
                        // Returning here leaves the record-mode group's visibility as it was.
                        if (ClientConfigManager.recordVideoSettings.disableRecord) {
                            return@apply
                        }
                        // Type 0 shows the record-mode group unless isFirstSingHideVideoRec says
                        // otherwise; types 1 and 2 always hide it.
                        when (it) {
                            0 -> setVisibleOrGone(
                                !isFirstSingHideVideoRec()
                            )
                            1, 2 -> setVisibleOrGone(
                                false
                            )
                        }
                    }
                }
            }
        )

        // 合唱类型
        getViewModel().mChorusSingType.observe(
            viewLifecycleOwner,
            Observer {
                if (it != -1) {
                    // 绘制底部
                    notifyUpdate(false, true, false)
                }
            }
        )

        // 合唱自动匹配类型
        getViewModel().mChorusAutoSingType.observe(
            viewLifecycleOwner,
            Observer {
                if (it != -1) {
                    // 绘制顶部
                    notifyUpdate(false, false, true)
                }
            }
        )

        getViewModel().currentProgress.observe(
            viewLifecycleOwner,
            Observer {
                mViewBinding.songLoadStatusBtn.apply {
                    // Every progress value switches the button back to load status 1 before
                    // setting the progress.
                    setLoadStatus(1)
                    setProgress(it)
                }
            }
        )

        getViewModel().mLyricData.observe(
            viewLifecycleOwner,
            Observer {
                if (null != it) {
                    // The vocal is checked before the lyric loads. Then all three regions are
                    // redrawn and the song info is refreshed by the current song id.
                    checkLyricVocal(it.meta?.vocal)

                    loadLyric(it)

                    // 刷新UI
                    notifyUpdate(true, true, true)

                    getViewModel().updateSongInfo(getViewModel().song.id)
                }

                // Posted even when the value is null. Because it is sticky, subscribers that
                // register later still get it.
                EventBusHelper.instance.postSticky(LyricLoadedEvent())
            }
        )

        getViewModel().wheelOfFortuneResultLiveData.observe(viewLifecycleOwner) {
        }

        getViewModel().wheelOfFortuneLiveData.observe(
            viewLifecycleOwner,
            Observer {
                // The wheel opens only when openUrl is present and the fragment still has a
                // context.
                it?.openUrl?.let { url ->
                    context?.let { context ->
                        WheelOfFortuneActivity.checkAndShowWheel(
                            context,
                            url,
                            "song_load"
                        )
                    }
                }
            }
        )

        getViewModel().billingRequestLiveData.observe(viewLifecycleOwner, Observer {
            if (it) {
                // Product details load only when the request flag is true.
                getBillingVM().loadProductDetail()
            }
        })

        val state = Lifecycle.State.CREATED
        viewLifecycleOwner.lifecycleScope.launchCoroutine {
            repeatOnLifecycle(state) {
            }
        }
        viewLifecycleOwner.lifecycleScope.launchCoroutine {
            repeatOnLifecycle(state) {
            }
        }
        val startedState = Lifecycle.State.STARTED
        viewLifecycleOwner.lifecycleScope.launchCoroutine {
            repeatOnLifecycle(startedState) {
            }
        }

        getViewModel().loadState.observe(
            viewLifecycleOwner,
            Observer {
                when (it) {
                    1 -> {
                        mViewBinding.songLoadStatusBtn.setLoadStatus(0)
                        // For isSenyouSong songs the clip button is always hidden. Otherwise it
                        // shows only when lyrics are loaded, isUgcLyric is exactly false (null
                        // also hides it) and there is no member limit.
                        if (getViewModel().song.isSenyouSong) {
                            mViewBinding.songSingClips.setGone()
                        } else {
                            mViewBinding.songSingClips.setVisibleOrGone(getViewModel().mLyricData.value != null && getViewModel().mLyricData.value?.isUgcLyric == false && !isMemberLimit())
                        }
                        checkHeaderView()

                        // A first-time singer goes straight to singing once loading finishes.
                        if (isFirstSing) goToSing()
                    }
                    // Failure shows the error text and status 2. Values other than 1 and 2 change
                    // nothing.
                    2 -> {
                        mViewBinding.loadingHintText.text = getString(R.string.sing_load_error_desc)
                        mViewBinding.songLoadStatusBtn.setLoadStatus(2)
                    }
                }
            }
        )

        getSingViewModel().recordMode.observe(
            viewLifecycleOwner,
            Observer {
                when (it) {
                    0 -> {
                        // Mode 0 selects audio. The HQ background shows only when isHq and
                        // aimMixType are both 1; otherwise resource 0 clears it.
                        mViewBinding.recordModeAudio.isSelected = true
                        mViewBinding.recordModeVideo.isSelected = false
                        mViewBinding.loadContainer.setBackgroundResource(R.drawable.default_cover)
                        mViewBinding.songLoadStatusBtn.setCompleteText(getString(R.string.Common_Sing))
                        UmengLogger.instance.logEvent("sing", "sing_page_show")
                        mViewBinding.hqBgView.setImageRes(if (getViewModel().song.isHq == 1 && getViewModel().song.aimMixType == 1) R.drawable.default_img_hq_mixcast else 0)
                    }
                    else -> {
                        mViewBinding.recordModeAudio.isSelected = false
                        mViewBinding.recordModeVideo.isSelected = true
                        mViewBinding.loadContainer.setBackgroundResource(0)
                        mViewBinding.songLoadStatusBtn.setCompleteText(getString(R.string.Common_Next))
                        mViewBinding.hqBgView.setImageRes(0)
                        // postValue delivers on the main thread later, so the mSingType observer
                        // runs after this observer has finished.
                        getViewModel().mSingType.postValue(0)
                        UmengLogger.instance.logEvent("sing", "video_page_show")
                    }
                }
                notifyUpdate(true, true, true)
            }
        )

        getViewModel().withHeadset.observe(
            viewLifecycleOwner,
            Observer {
                // The headset state is written to the global AudioParameter and to the song as 1
                // or 0, then the header is checked again.
                AudioParameter.withEarPhone = it
                getViewModel().song.withEarPhone = if (it) 1 else 0
                SingLogger.instance.logWithEarPhone(it)
                checkHeaderView()
            }
        )

        getViewModel().lastSingVocalLyricMark.observe(viewLifecycleOwner) {
        }

        getViewModel().mLiveSongInfo.observe(
            viewLifecycleOwner,
            Observer { info ->
                if (info != null && (info.song?.id ?: 0L) > 0L) {
                    // Only info whose song id is above 0 is kept. Null info or id 0 leaves the
                    // earlier songInfo in place.
                    songInfo = info
                    checkInsertHeader(info)
                    // The header is rechecked only when the feed includes a room.
                    if (songInfo?.roomFeed?.data?.room != null) {
                        checkHeaderView()
                    }
                }
            }
        )

        viewLifecycleOwner.lifecycleScope.launchCoroutine {
            repeatOnLifecycle(startedState) {
            }
        }

        getViewModel().isShowMemberLimitTag().observe(
            viewLifecycleOwner,
            Observer {
                mViewBinding.songLoadMemberLimitTag.setVisibleOrGone(it)
                // The limit time falls back to 30 when recordConfig or vipLimitTime is null, and
                // it is passed to the format string as text.
                mViewBinding.songLoadMemberLimitTag.text = getString(R.string.sing_mixer_submit_limit_desc, (ClientConfigManager.recordConfig?.vipLimitTime ?: 30L).toString())
            }
        )
    }
}
