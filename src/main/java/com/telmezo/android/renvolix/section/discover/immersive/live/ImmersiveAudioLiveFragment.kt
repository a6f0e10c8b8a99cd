/*
 * Runs the audio-only immersive live screen. It shows the owner's avatar and name, shows or hides
 * the follow button based on a follow-profile lookup, and keeps the background image and a looping
 * avatar wave animation in step with view-model state. Observers on owner, hasSound, backGroundUrl
 * and the helper's backgroundList re-run the same choices whenever one of these inputs changes.
 * The wave animation starts through AnimViewManager and stops on mute, effect-off or silence, on a
 * timer restarted by each play callback, or when the view is destroyed.
 */
package com.telmezo.android.renvolix.section.discover.immersive.live

import com.telmezo.android.renvolix.live.viewmodels.getUserFollowProfile
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.telmezo.android.mini_anko.setBackgroundRes
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.databinding.FragmentLiveAudioImmersiveBinding
import com.telmezo.android.renvolix.databinding.LayoutImmersiveLiveOverlayBinding
import com.telmezo.android.renvolix.live.util.LiveBackgroundHelper
import com.telmezo.android.renvolix.liveroom.view.AnimViewManager
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import image.loadStaticImage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ImmersiveAudioLiveFragment : ImmersiveLiveBaseFragment<FragmentLiveAudioImmersiveBinding>() {

    companion object {
        fun newInstance() = ImmersiveAudioLiveFragment()
    }

    private lateinit var animManager: AnimViewManager
    /**
     * Built lazily on first access, so one helper per fragment instance shares this fragment's
     * viewModel.
     */
    private val backgroundHelper: LiveBackgroundHelper by lazy { LiveBackgroundHelper(this, viewModel) }

    private fun checkFollowAnchor() {
        // The block waits until the lifecycle is at least CREATED, and the follow-profile request
        // is made on the IO dispatcher.
        lifecycleScope.launchWhenCreated {
            withContext(Dispatchers.IO) {
                viewModel.getUserFollowProfile(viewModel.owner.value, null) {
                    // The button changes only when the response carries extra; without it, the
                    // button keeps its current visibility.
                    it.extra?.let {
                        // relation 1 or 3: the anchor is already followed
                        if (it.relation == 1 || it.relation == 3) {
                            setGone(mViewBinding.liveAudioFollow)
                        } else {
                            setVisible(mViewBinding.liveAudioFollow)
                        }
                    }
                }
            }
        }
    }

    private fun setObservers() {
        viewModel.owner.observe(viewLifecycleOwner) {
            // An owner change reuses the last hasSound value and treats an unknown value as sound
            // present.
            showAvatarAnimate(viewModel.hasSound.value ?: true)
        }
        viewModel.hasSound.observe(viewLifecycleOwner) {
            showAvatarAnimate(it)
        }
        viewModel.backGroundUrl.observe(viewLifecycleOwner) {
            if (!it.isNullOrEmpty()) {
                // Audience viewers load the URL directly as a static image, while other roles go
                // through the helper.
                if (viewModel.isAudience) {
                    mViewBinding.liveAudioBg.loadStaticImage(it, glideWith = this@ImmersiveAudioLiveFragment)
                } else {
                    backgroundHelper.loadBackground(it)
                }
            } else {
                // The argument is true only when liveInfo exists and is not in avatar mode, so a
                // null liveInfo passes false.
                backgroundHelper.loadDefaultBackground(viewModel.liveInfo?.isAvatarMode() == false)
            }

        }
        // When the helper's background list changes, this applies the same choice again, using the
        // view model's current URL.
        backgroundHelper.backgroundList.observe(viewLifecycleOwner) {
            if (!viewModel.backGroundUrl.value.isNullOrEmpty()) {
                if (viewModel.isAudience) {
                    mViewBinding.liveAudioBg.loadStaticImage(
                        viewModel.backGroundUrl.value,
                        glideWith = this@ImmersiveAudioLiveFragment
                    )
                } else {
                    backgroundHelper.loadBackground(viewModel.backGroundUrl.value)
                }
            } else {
                backgroundHelper.loadDefaultBackground(viewModel.liveInfo?.isAvatarMode() == false)
            }

        }
    }


    private fun showAvatarAnimate(hasSound: Boolean = true) {
        if (!isAdded) return
        // The animation plays only if isMute is not true, liveEffectOn is not false (null counts
        // as on) and hasSound is true. For example, null, null and true plays the owner's
        // micDynamicStyleId, or 0 when the owner or its id is null.
        val isInvalid = viewModel.isMute.value == true || viewModel.liveEffectOn.value == false || !hasSound
        if (isInvalid) {
            stopAvatarAnimate()
            return
        }
        animManager.showAvatarAnimate(viewModel.owner.value?.micDynamicStyleId ?: 0)
    }

    private var avatarAnimJob: Job? = null

    internal fun stopAvatarAnimate() {
        // Cancelling the pending timer first stops an old timer from ending a play that starts
        // later.
        avatarAnimJob?.cancel()
        animManager.stopAnim()
    }

    override fun bindingView(): FragmentLiveAudioImmersiveBinding {
        return FragmentLiveAudioImmersiveBinding.inflate(layoutInflater)
    }

    override val chatView: RecyclerView
        get() = mViewBinding.immersiveLiveChat

    override val immersiveOverlay: LayoutImmersiveLiveOverlayBinding
        get() = mViewBinding.stubImmersiveOverlay

    override fun onQuickCommentHiddenChanged(hidden: Boolean) {

    }

    override fun initView() {
        super.initView()
        setObservers()
        mViewBinding.liveAudioHead.setAvatar(
            viewModel.liveInfo?.owner?.avatarUrl,
            viewModel.liveInfo?.owner?.avatarModifiers
        )
        mViewBinding.liveAudioAvatarName.text = viewModel.liveInfo?.owner?.screenName
        checkFollowAnchor()
        mViewBinding.stubImmersiveOverlay.immersiveLiveStatus.setBackgroundRes(R.drawable.ic_live_audio_status)

        backgroundHelper.bindBackgroundView(
            mViewBinding.liveAudioBg,
            viewModel.liveInfo?.isAvatarMode() == false
        )

        // The loop count is effectively endless, so only the stop timer or stopAvatarAnimate ends
        // the wave.
        mViewBinding.avatarWaveAnimate.setLoop(Int.MAX_VALUE)
        // stop the wave animation 3 seconds after it last started playing
        animManager = AnimViewManager(mViewBinding.avatarWaveAnimate, lifecycleScope, playCallback = {
            avatarAnimJob?.cancel()
            avatarAnimJob = lifecycleScope.launch {
                // Each play cancels the previous timer, which pushes the stop back. A play at 0s
                // and another at 2s stop at 5s.
                delay(3 * 1000L)
                stopAvatarAnimate()
            }
        })

    }

    override fun onDestroyView() {
        // The animation is stopped before super tears down the view, while the animation view
        // still exists.
        stopAvatarAnimate()
        super.onDestroyView()
    }
}
