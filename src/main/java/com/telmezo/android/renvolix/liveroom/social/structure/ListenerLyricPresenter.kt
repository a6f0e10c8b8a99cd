/*
 * Drives two listener-side song displays in the live room, the social other-singing panel and the
 * scrolling single-line lyric bar, from flows on the view model's listener lyric session. The view
 * binding must be set before bind(model, owner), because that call starts the collectors, and they
 * read the bindings and the view model. Each flow is collected in its own child coroutine under
 * one repeatOnLifecycle block. A null panel state hides that panel and cancels its cover spin. A
 * non-null state fills the panel, starts the spin and calls the session's refresh. Filling either
 * panel, and hiding the social one, also posts a delayed read of the gift anchor's window position
 * to the firework session.
 */
package com.telmezo.android.renvolix.liveroom.social.structure

import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.telmezo.android.mini_anko.textColor
import com.telmezo.android.renvolix.app.AppResourceCache
import com.telmezo.android.renvolix.databinding.FragmentLiveRoomBinding
import com.telmezo.android.renvolix.databinding.IncludeKtvSocialOtherSingingBinding
import com.telmezo.android.renvolix.liveroom.LiveRoomActivity
import com.telmezo.android.renvolix.liveroom.log.LiveRoomLog
import com.telmezo.android.renvolix.liveroom.viewmodels.LiveRoomViewModel
import com.telmezo.android.renvolix.utils.dpIntToPx
import com.telmezo.android.renvolix.utils.findActivityOfView
import com.telmezo.android.renvolix.utils.launchInScope
import com.telmezo.android.renvolix.utils.launchInScopeNow
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import app.liveroom2.NormalOtherSingingUiState
import app.liveroom2.SocialOtherSingingUiState
import image.loadStaticImageWithDefaults

class ListenerLyricPresenter {

    private lateinit var mViewBinding: FragmentLiveRoomBinding
    private lateinit var otherSingBinding: IncludeKtvSocialOtherSingingBinding
    private lateinit var viewModel: LiveRoomViewModel
    private lateinit var viewLifecycleOwner: LifecycleOwner

    /**
     * Builds a new spin on each call: one full turn about the view's own center every 5000 ms. The
     * linear interpolator keeps the speed even, and the spin restarts without end until it is
     * cancelled. Giving each cover its own instance keeps the two views from sharing one animation
     * object.
     */
    private fun createSongCoverAnimation(): Animation {
        return RotateAnimation(
            0f, 360f,
            Animation.RELATIVE_TO_SELF,
            0.5f,
            Animation.RELATIVE_TO_SELF,
            0.5f
        ).apply {
            duration = 5000
            interpolator = LinearInterpolator()
            repeatMode = Animation.RESTART
            repeatCount = Animation.INFINITE
        }
    }

    private fun initObserver() {
        viewLifecycleOwner.run {
            lifecycleScope.launchInScope {
                // All five collectors are children of this block. They are cancelled when the
                // owner falls below CREATED and launched again if it returns there.
                repeatOnLifecycle(Lifecycle.State.CREATED) {
                    launchInScope {
                        viewModel.listenerLyricSession.otherSingingFlow()
                            .collect(::updateOtherSingingUi)
                    }
                    launchInScope {
                        viewModel.listenerLyricSession.normalOtherSingingFlow()
                            .collect(::updateNormalUi)
                    }
                    launchInScope {
                        viewModel.listenerLyricSession.lyricStateFlow()
                            .collect { data ->
                                data ?: return@collect
                                otherSingBinding.lyricView.setVisibleOrGone(data.lyricShow)
                                otherSingBinding.tvSongName.setVisibleOrGone(data.songNameShow)
                            }
                    }
                    launchInScope {
                        viewModel.listenerLyricSession.singleLineLyricStateFlow()
                            .collect { data ->
                                data ?: kotlin.run {
                                    LiveRoomLog.logLyricListenerShow(false)
                                    return@collect
                                }
                                LiveRoomLog.logLyricListenerShow(true)
                                mViewBinding.ktvScrollLyricViewLayout.singleLineLyricView.setVisibleOrGone(
                                    data.lyricShow
                                )
                                mViewBinding.ktvScrollLyricViewLayout.songName.setVisibleOrGone(data.songNameShow)
                                mViewBinding.ktvScrollLyricViewLayout.singDesc.setVisibleOrGone(data.songNameShow)
                            }
                    }
                    launchInScope {
                        viewModel.listenerLyricSession.lyricLinesFlow()
                            .collect { data ->
                                data ?: return@collect
                                // The same lyric goes to both views so they show the same text.
                                // The social view is set back to left alignment on every emission.
                                otherSingBinding.lyricView.setLyric(data.lyric, data.showVocalMark)
                                otherSingBinding.lyricView.setAlignLeft(true)
                                mViewBinding.ktvScrollLyricViewLayout.singleLineLyricView.setLyric(
                                    data.lyric, data.showVocalMark
                                )
                            }
                    }
                    launchInScope {
                        viewModel.listenerLyricSession.progressFlow()
                            .collect { progress ->
                                progress ?: return@collect
                                // Each progress value is pushed to both lyric views, so they
                                // advance together.
                                otherSingBinding.lyricView.setProgress(progress)
                                mViewBinding.ktvScrollLyricViewLayout.singleLineLyricView.setProgress(
                                    progress
                                )
                            }
                    }
                }
            }
        }
    }

    private fun updateNormalUi(data: NormalOtherSingingUiState?) {
        data ?: run {
            mViewBinding.ktvScrollLyricViewLayout.run {
                root.setVisibleOrGone(false)
                // Cancelling stops a hidden cover from spinning. The return leaves updateNormalUi
                // from inside both run blocks.
                songCover.animation?.cancel()
                return
            }
        }
        mViewBinding.ktvScrollLyricViewLayout.run {
            //设置礼物位置
            updateSocialGiftViewLocation()

            root.setBackgroundResource(data.backgroundRes)
            songCover.loadStaticImageWithDefaults(data.image)
            currentSongVipMark.setVisibleOrGone(data.showVip)
            songName.text = data.songName
            songName.textColor = data.lyricTextColor
            singDesc.textColor = data.lyricTextColor
            singDesc.setText(data.desc)
            singleLineLyricView.setTextColor(data.lyricTextColor)
            root.setVisibleOrGone(true)
            // Starting a new animation on the view replaces the one it had, so repeated states do
            // not stack spins.
            songCover.startAnimation(createSongCoverAnimation())
            // The width left over once singDesc's current width is taken out. For example, 600 -
            // 40 - 120 gives 440 px. singDesc.width is 0 until that view has been laid out.
            songName.maxWidth =
                AppResourceCache.getMaxLines() - AppResourceCache.getDimenFull().toInt() - singDesc.width
            // The click is cleared when there is no VIP mark. Otherwise a listener from an earlier
            // state would stay on the view and open that earlier state's song.
            if (data.showVip) {
                root.setOnClickListener {
                    viewModel.listenerLyricSession.onSongClick(data.song, getActivity())
                }
            } else {
                root.setOnClickListener(null)
            }

        }

        // Runs only after a non-null state; the null branch returns before reaching it.
        viewModel.listenerLyricSession.refresh()
    }

    private fun updateOtherSingingUi(data: SocialOtherSingingUiState?) {
        data ?: run {
            otherSingBinding.run {
                root.setVisibleOrGone(false)
                songIv.animation?.cancel()
                //设置礼物位置
                updateSocialGiftViewLocation()
                return
            }
        }
        //设置礼物位置
        updateSocialGiftViewLocation()

        otherSingBinding.run {
            bg.setBackgroundResource(data.backgroundRes)
            iv.loadStaticImageWithDefaults(data.image)
            tvTop.text = data.textTop
            vipIv.setVisibleOrGone(data.showVip)
            tvSongName.text = data.songName
            songIv.startAnimation(createSongCoverAnimation())

            root.setVisibleOrGone(true)
            if (data.showVip) {
                root.setOnClickListener {
                    viewModel.listenerLyricSession.onSongClick(data.song, getActivity())
                }
            } else {
                root.setOnClickListener(null)
            }
        }
        viewModel.listenerLyricSession.refresh()
    }

    /**
     * The 500 ms delay lets the layout settle before the position is read. The y value is shifted
     * down by 10 dp. For example, a position of (40, 900) at density 3 is emitted as (40, 930).
     * Each call posts a separate read.
     */
    private fun updateSocialGiftViewLocation() {
        mViewBinding.socialGiftViewSpace.postDelayed({
            val array = intArrayOf(0, 0)
            mViewBinding.socialGiftViewSpace.getLocationInWindow(array)
            viewLifecycleOwner.lifecycleScope.launchInScopeNow {
                viewModel.fireWorkSession.dispatch().emitSize(
                    array[0], array[1] + mViewBinding.root.context.dpIntToPx(10).toInt()
                )
            }
        }, 500)
    }

    /**
     * Must run before bind(model, owner), since every collector and update method dereferences
     * these lateinit bindings.
     */
    fun bindViewBinding(viewBinding: FragmentLiveRoomBinding) {
        this.mViewBinding = viewBinding
        this.otherSingBinding = mViewBinding.socialOtherSinging
    }

    /**
     * The model must be a LiveRoomViewModel. Any other type leaves viewModel unset, yet
     * initObserver is still called. Calling bind again starts a second set of collectors.
     */
    fun bind(model: ViewModel, viewLifecycleOwner: LifecycleOwner) {
        this.viewLifecycleOwner = viewLifecycleOwner
        if (model is LiveRoomViewModel) {
            viewModel = model
        }
        initObserver()
    }

    // The names LiveRoomBottomComponent binds and releases the presenter by.
    fun bind(viewBinding: FragmentLiveRoomBinding) = bindViewBinding(viewBinding)

    /**
     * Forwards to bind(model, owner), so the same order rule applies: bind the view first.
     */
    fun bindViewModel(model: ViewModel, viewLifecycleOwner: LifecycleOwner) = bind(model, viewLifecycleOwner)

    /**
     * Only stops the two cover spins. The collectors end with the owner's lifecycle, not here.
     */
    fun release() = stopAnimations()

    fun stopAnimations() {
        // Safe-call on animation covers a cover that has never been started.
        mViewBinding.ktvScrollLyricViewLayout.songCover.animation?.cancel()
        otherSingBinding.songIv.animation?.cancel()
    }

    fun getActivity(): FragmentActivity? {
        // Returns null when the view's activity is not a LiveRoomActivity, and onSongClick
        // receives that null.
        return mViewBinding.root.findActivityOfView() as? LiveRoomActivity
    }

}
