/*
 * Audio live-room screen on top of BaseAvFragment: it inflates its own layout, binds the shared
 * include sections to that root, and inflates either the anchor or the audience bottom bar from
 * view stubs. Background images go through a lazily created LiveBackgroundHelper, which loads URLs
 * from viewModel.backGroundUrl and also handles images picked and returned through
 * onActivityResult. Observers registered in initObservers react to mute state, background URL and
 * list, the room-effect countdown and monster status, each gated by shouldReceiveLiveData.
 * basicPresenter is wired in initViews and released in onDestroyView, while backgroundHelper is
 * released in onRelease.
 */
package com.telmezo.android.renvolix.live.fragment

import android.annotation.SuppressLint
import android.app.Activity.RESULT_OK
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.databinding.FireworkTogetherLayoutBinding
import com.telmezo.android.renvolix.databinding.FragmentLiveAudioBinding
import com.telmezo.android.renvolix.databinding.IncludeFragmentAvCommonBinding
import com.telmezo.android.renvolix.databinding.IncludeFragmentAvCommonTopBinding
import com.telmezo.android.renvolix.databinding.IncludeLiveAccumulateGiftLayoutBinding
import com.telmezo.android.renvolix.databinding.IncludeLiveAnchorLayoutBinding
import com.telmezo.android.renvolix.databinding.IncludeLiveAudienceLayoutBinding
import com.telmezo.android.renvolix.databinding.IncludeLiveCommonCenterBinding
import com.telmezo.android.renvolix.databinding.IncludeLiveTopLayoutBinding
import com.telmezo.android.renvolix.databinding.LayoutLiveHintAnchorAfkBinding
import com.telmezo.android.renvolix.databinding.LayoutTrafficRewardCountDownBinding
import com.telmezo.android.renvolix.firework.ui.FireWorkTogetherPresenter
import com.telmezo.android.renvolix.live.util.LiveBackgroundHelper
import com.telmezo.android.renvolix.live.util.observeWhen
import com.telmezo.android.renvolix.liveroom.RoomState
import com.telmezo.android.renvolix.utils.DensityUtils2
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import com.telmezo.android.renvolix.utils.stopAnimatedDrawable
import com.telmezo.basic.utils.TimeUtils
import dagger.hilt.android.AndroidEntryPoint
import image.loadFrameSequenceWithDefaults
import image.loadStaticImageWithDefaults

/**
 * 音频直播间
 */
@AndroidEntryPoint
class AudioFragment : BaseAvFragment<FragmentLiveAudioBinding>() {

    /**
     * Built lazily on first use, so viewModel is read at that point rather than at construction;
     * the helper gets the room's originLiveType.
     */
    protected val backgroundHelper: LiveBackgroundHelper by lazy {
        LiveBackgroundHelper(
            this,
            viewModel,
            liveType = viewModel.originLiveType
        )
    }

    private val basicPresenter = AudioBasicUiPresenter()


    /**
     * 点击更新背景
     */
    fun clickUpdateBg(dismissCallback: (() -> Unit)? = null) {
        // The chooser receives the negation of avatar mode, the same flag used when binding the
        // view and loading the default background.
        backgroundHelper.showBackgroundChooser(!viewModel.isAvatarMode(), dismissCallback)
    }

    override val containerViewId: ViewGroup
        get() = mViewBinding.clContent

    override fun getStatusBarView(): View? {
        return mViewBinding.statusBarView
    }

    override fun inflateCountDown() {
        // A ViewStub loses its parent once inflated, so this check makes repeated calls a no-op
        // instead of inflating twice.
        if (mViewBinding.stubTrafficCountDown.parent != null) {
            mViewStubCountDownViewBinding =
                LayoutTrafficRewardCountDownBinding.bind(mViewBinding.stubTrafficCountDown.inflate())
        }
    }

    override fun bindingView(): FragmentLiveAudioBinding {
        return FragmentLiveAudioBinding.inflate(layoutInflater)
    }

    override fun initAnchorView() {
        // Unlike inflateCountDown there is no parent check, so this stub must be inflated only
        // once per view.
        mViewStubAnchorLayoutViewBinding =
            IncludeLiveAnchorLayoutBinding.bind(mViewBinding.liveAnchorBottomVs.inflate())

        mViewStubAnchorLayoutViewBinding?.run {
            liveAnchorStartSingBtn.setOnClickListener {
                showChooseSongFragment()
            }

            // The beauty button is hidden for this audio room.
            liveAnchorBeautyBtn.setGone()
            liveAnchorShareBtn.setOnClickListener {
                showShareDialog()
            }

            liveAnchorGiftBtn.setOnClickListener {
                showGift()
            }
        }
        val imageView = mViewBinding.liveAudioBg
        // Only the anchor path binds the background view to the helper; the audience path loads
        // images straight into liveAudioBg instead.
        backgroundHelper.bindBackgroundView(imageView, !viewModel.isAvatarMode())
        super.initAnchorView()
    }

    override fun initAudienceView() {
        mViewStubAudienceLayoutViewBinding =
            IncludeLiveAudienceLayoutBinding.bind(mViewBinding.liveAudienceBottomVs.inflate())
        mViewStubAudienceLayoutViewBinding?.run {
            liveAudiGiftBtn.setOnClickListener {
                showGift()
            }

            liveAudiSingBtn.setOnClickListener {
                showChooseSongFragment()
            }
        }
        super.initAudienceView()
    }

    override fun initBindViewBinding() {
        // Each include binding is bound to the same root and finds its child views by id anywhere
        // in this layout.
        mIncludeLiveCommonCenterBinding = IncludeLiveCommonCenterBinding.bind(mViewBinding.root)
        mIncludeAvCommonBinding = IncludeFragmentAvCommonBinding.bind(mViewBinding.root)
        mViewStubTopLayoutViewBinding = IncludeLiveTopLayoutBinding.bind(mViewBinding.root)
        mViewStubAccumulateGiftBinding =
            IncludeLiveAccumulateGiftLayoutBinding.bind(mViewBinding.root)
        mIncludeAvCommonTopBinding = IncludeFragmentAvCommonTopBinding.bind(mViewBinding.root)
        mLayoutLiveHintAnchorAfkBinding =
            LayoutLiveHintAnchorAfkBinding.bind(mViewBinding.root)
        mViewStubSeriesGiftBinding = mViewBinding.includeSeriesGiftLayout
        mLiveEndTimeTv = mViewBinding.liveEndTimeTime
        mLiveEndTimeGroup = mViewBinding.liveEndTimeGroup
        // The presenter is created only if absent, so a later call reuses the existing instance.
        if (fireWorkTogetherPresenter == null) {
            fireWorkTogetherPresenter =
                FireWorkTogetherPresenter()
        }

        mIncludeAvCommonBinding?.let {
            // Inflates the firework stub inside the common include and hands its binding to the
            // presenter; skipped when that include binding is null.
            fireWorkTogetherPresenter?.setBinding(FireworkTogetherLayoutBinding.bind(it.liveFireWorkTogether.inflate()))
        }
    }

    @SuppressLint("SetTextI18n")
    override fun initObservers() {
        super.initObservers()

        viewModel.isMute.observeWhen(viewLifecycleOwner, ::shouldReceiveLiveData) {

            // Only the anchor sees the mute tip; for audience members the value is ignored.
            if (viewModel.isAnchor()) {
                val tvMuteTip = mViewStubTopLayoutViewBinding?.tvMuteTip
                tvMuteTip?.setVisibleOrGone(it)
            }
        }


        viewModel.backGroundUrl.observeWhen(viewLifecycleOwner, ::shouldReceiveLiveData) { new ->
            if (!new.isNullOrEmpty()) { // 背景地址
                // The dark overlay is shown only for GIF URLs, e.g. "a.gif" shows it and "a.png"
                // hides it.
                mViewBinding.audioLiveBgBlack.setVisibleOrGone(new.endsWith(".gif"))
                // Audience members load a static image directly, while the anchor goes through the
                // helper.
                if (viewModel.isAudience()) {
                    mViewBinding.liveAudioBg.loadStaticImageWithDefaults(new, c = this)
                } else {
                    backgroundHelper.loadBackground(new)
                }
            } else {
                // A null or empty URL falls back to the helper's default background.
                backgroundHelper.loadDefaultBackground(!viewModel.isAvatarMode())
            }
        }
        // When the background list changes, the current URL is applied again; a null or empty URL
        // does nothing here, with no fallback to the default.
        backgroundHelper.getBackgroundList().observeWhen(viewLifecycleOwner, ::shouldReceiveLiveData) {
            viewModel.backGroundUrl.value?.takeIf { new ->
                new.isNotEmpty()
            }?.let { bgUrl ->
                mViewBinding.audioLiveBgBlack.setVisibleOrGone(bgUrl.endsWith(".gif"))
                if (viewModel.isAudience()) {
                    mViewBinding.liveAudioBg.loadStaticImageWithDefaults(bgUrl, c = this)
                } else {
                    backgroundHelper.loadBackground(bgUrl)
                }
            }
        }

        // Each countdown value is formatted by TimeUtils into the end-time label.
        viewModel.animManager.roomEffectCountdownLiveData.observeWhen(viewLifecycleOwner, ::shouldReceiveLiveData) { new ->
            mViewBinding.liveEndTimeTime.text = TimeUtils.getDurationTimeStr(new)
        }


        monsterViewModel.run {
            monsterStatus.observeWhen(viewLifecycleOwner, ::shouldReceiveLiveData) { new ->
                if (!viewModel.isAvatarMode()) {
                    when (new) {
                        RoomState.EndedState -> {
                            showFailureAnimOnOwner()
                        }
                        else -> {}
                    }
                }
            }
        }

    }

    private fun showFailureAnimOnOwner() {
        // Reuses the animation view if one is still attached, so rapid repeats do not stack views;
        // after removal a new one is created next time.
        var imageView: ImageView? = mViewBinding.clContent.findViewById(R.id.animationImageView)
        if (imageView == null) {
            imageView = ImageView(requireContext()).also {
                it.id = R.id.animationImageView
                // Results in a 78dp square, centered horizontally and placed 71dp below
                // head_obs_ll.
                val layoutParams = ConstraintLayout.LayoutParams(
                    DensityUtils2.dpIntToPxInt(78),
                    DensityUtils2.dpIntToPxInt(78)
                )
                layoutParams.topMargin = DensityUtils2.dpIntToPxInt(71)
                layoutParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                layoutParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                layoutParams.topToBottom = R.id.head_obs_ll
                mViewBinding.clContent.addView(it, layoutParams)
            }

        }
        val imageViewRef: ImageView = requireNotNull(imageView)
        imageViewRef.loadFrameSequenceWithDefaults(
            "file:///android_asset/monster/monster_fight_punish.png"
        )
        // After 5000 ms the animation is stopped and the view removed, unless isFinished() reports
        // the screen is already finished.
        imageViewRef.postDelayed({
            if (isFinished()) return@postDelayed
            imageViewRef.stopAnimatedDrawable()
            mViewBinding.clContent.removeView(imageViewRef)
        }, 5000)
    }

    override fun initTag() {
        liveTag = "live_audio"
    }

    override fun initViews() {
        super.initViews()
        mViewBinding.liveExit.setOnClickListener {
            showExitDialog(0)
        }

        mViewBinding.liveVideoAnchorLayer.setUpContext(viewModel, this)
        mViewBinding.liveVideoAnchorLayer?.setOnClickListener {
            // Tapping the owner layer opens the owner's card only in portrait; apply sets site on
            // the same owner object the live data holds.
            if (!viewModel.isLandscape()) {
                viewModel.owner.value?.let {
                    showUserCard(it.apply { site = "room_owner_profile_pic" })
                }
            }
        }

        // The binding is set before initialize so the presenter has views to work with.
        basicPresenter.setViewBinding(mViewBinding)
        basicPresenter.initialize(viewModel, this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 10001 with RESULT_OK reaches the helper; cancelled or other results
        // are ignored.
        if (resultCode == RESULT_OK && requestCode == 10001) {
            backgroundHelper.handlePickedImage(data)
        }

    }

    override fun onDestroyView() {
        // The presenter is released before super tears down the view.
        basicPresenter.release()
        super.onDestroyView()
    }

    override fun onRelease() {
        super.onRelease()
        backgroundHelper.release()
    }

    companion object {

        /**
         * @param extra 附加参数
         */
        fun newInstance(extra: HashMap<String, String>? = null) = AudioFragment().apply {
            // The map is stored under the "EXTRA" key; a null map is stored as null.
            arguments = Bundle().apply {
                putSerializable("EXTRA", extra)
            }
        }
    }

}
