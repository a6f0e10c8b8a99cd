package com.telmezo.android.renvolix.live.fragment

import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.storage.StoragePrefs
import com.telmezo.android.renvolix.databinding.IncludeFragmentAvCommonBinding
import com.telmezo.android.renvolix.databinding.IncludeLiveAccumulateGiftLayoutBinding
import com.telmezo.android.renvolix.databinding.IncludeLiveTopLayoutBinding
import com.telmezo.android.renvolix.databinding.LayoutLiveAnchorGuideFunctionBinding
import com.telmezo.android.renvolix.databinding.LayoutTrafficRewardCountDownBinding
import com.telmezo.android.renvolix.live.dialog.FansClubJoinTipDialog
import com.telmezo.android.renvolix.liveroom.monster.MonsterFragment
import com.telmezo.android.renvolix.liveroom.widget.LiveQuickCommentWidget
import com.telmezo.android.renvolix.utils.DisplayUtils
import com.telmezo.android.renvolix.utils.isOneOrThree
import com.telmezo.android.renvolix.utils.isVisible
import com.telmezo.android.renvolix.utils.launchInScope
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.addFragment
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

abstract class BaseAvFragment<V : ViewBinding> : BaseAvSkeletonFragment<V>(), LiveQuickCommentWidget.QuickCommentListener {
    private var beautyGuideJob: Job? = null
    private var mIncludeAvCommonBinding: IncludeFragmentAvCommonBinding? = null
    private var mLayoutLiveAnchorGuideFunctionBinding: LayoutLiveAnchorGuideFunctionBinding? = null
    private var mViewStubAccumulateGiftBinding: IncludeLiveAccumulateGiftLayoutBinding? = null
    private var mViewStubCountDownViewBinding: LayoutTrafficRewardCountDownBinding? = null
    private var mViewStubTopLayoutViewBinding: IncludeLiveTopLayoutBinding? = null
    private var shareGuideJob: Job? = null
    private var showingFunctionGuideTime = 0L
    private var singGuideJob: Job? = null

    private var trafficView: View? = null

    private fun changeLocationForFirework() {
        lifecycleScope?.launchInScope {
            // Waits for the entry views to be laid out so their window positions can be read.
            delay(1000)
            // Anchor the firework below the first visible entry icon, otherwise fall back to a fixed offset
            val target = when {
                trafficView?.isVisible() == true -> trafficView
                getMViewStubAccumulateGiftBinding()?.fireworkIcon?.isVisible() == true -> getMViewStubAccumulateGiftBinding()?.fireworkIcon
                getMViewStubCountDownViewBinding()?.trafficBoxCountDownText?.isVisible() == true -> getMViewStubCountDownViewBinding()?.trafficBoxCountDownText
                getMViewStubTopLayoutViewBinding()?.wishBottleTv?.isVisible() == true -> getMViewStubTopLayoutViewBinding()?.wishBottleTv
                else -> null
            }
            if (target != null) {
                val location = IntArray(2) { 0 }
                target.getLocationInWindow(location)
                // y is the target's bottom plus 10dp, e.g. top 200px, height 60px, density 3 gives
                // 200 + 60 + 30 = 290.
                viewModel.fireWorkSession.getFireworkDispatch()
                    .emitSize(location[0], (location[1] + target.height + DisplayUtils.dpIntToPxWithContext(mViewBinding.root.context, 10).toInt()))
            } else {
                // With no visible entry, x is 0 and y is 120dp.
                viewModel.fireWorkSession.getFireworkDispatch()
                    .emitSize(0, DisplayUtils.dpIntToPxWithContext(mViewBinding.root.context, 120).toInt())
            }
        }
    }

    private fun checkAddMonsterFragment() {
        // The tag check keeps repeated calls from adding a second MonsterFragment.
        if (childFragmentManager.findFragmentByTag("MonsterFragment") == null) {
            val liveType = if (viewModel.isVideo()) "live_video" else "live_audio"
            addFragment(
                MonsterFragment.newInstance(
                    liveType,
                    hashMapOf(),
                    viewModel.referMap?.get("live_attach_from_refer").orEmpty()
                ), R.id.container_monster, false, "MonsterFragment"
            )
        }
    }

    private var isEnterGuide = false
    /**
     * The flag is set before the audience check, so this runs at most once per fragment instance,
     * even for audiences.
     */
    private fun checkShowAnchorFunctionGuide() {
        if (isEnterGuide) {
            return
        }
        isEnterGuide = true
        if (viewModel.isAudience()) {
            return
        }
        // 1 means this device has already started the guide once, so later entries skip straight
        // to posting showAnchorFunctionGuide.
        val anchorGuideFunctionState = StoragePrefs.getNewDevicePrefs()
            .getInt("live_anchor_function_guide", 0)
        if (anchorGuideFunctionState == 1) {
            viewModel.showAnchorFunctionGuide.postValue(true)
            return
        }
        if (anchorGuideFunctionState != 1) {
            // The flag is saved before the guide appears, so a guide that is interrupted still
            // counts as shown next time.
            val editor = StoragePrefs.getNewDevicePrefs().edit()
            editor.putInt("live_anchor_function_guide", 1)
            editor.apply()

            // A ViewStub can be inflated only once and has no parent afterwards, so a second
            // inflate is skipped.
            if (mIncludeAvCommonBinding?.stubLiveGuideAnchor?.parent != null) {
                mIncludeAvCommonBinding?.stubLiveGuideAnchor?.let {
                    mLayoutLiveAnchorGuideFunctionBinding = LayoutLiveAnchorGuideFunctionBinding.bind(it.inflate())
                }
            }
            // Three steps of 3000 ms each; every skipped step subtracts 3000, e.g. skipping beauty
            // then sing leaves 3000.
            showingFunctionGuideTime = 9000
            // A tap skips the guide step currently shown and continues with the next one
            mLayoutLiveAnchorGuideFunctionBinding?.liveAnchorGuideView?.setOnClickListener {
                // The remaining steps run in a new coroutine, because the step being shown is
                // cancelled.
                if (beautyGuideJob != null) {
                    beautyGuideJob?.cancel()
                    beautyGuideJob = null
                    mLayoutLiveAnchorGuideFunctionBinding?.liveGuideBeauty?.setGone()
                    showingFunctionGuideTime -= 3000
                    lifecycleScope.launchWhenResumed {
                        showSingGuide()
                        singGuideJob = null

                        showShareGuide()
                        shareGuideJob = null
                    }
                }
                if (singGuideJob != null) {
                    singGuideJob?.cancel()
                    singGuideJob = null
                    mLayoutLiveAnchorGuideFunctionBinding?.liveGuideSing?.setGone()
                    showingFunctionGuideTime -= 3000
                    lifecycleScope.launchWhenResumed {
                        showShareGuide()
                        shareGuideJob = null
                    }
                }
                // Skipping the last step hides the whole guide and posts the same signal as a
                // device that has already seen it.
                if (shareGuideJob != null) {
                    shareGuideJob?.cancel()
                    shareGuideJob = null
                    mLayoutLiveAnchorGuideFunctionBinding?.liveAnchorGuideView?.setGone()
                    showingFunctionGuideTime = 0
                    viewModel.showAnchorFunctionGuide.postValue(true)
                }
            }
            // The steps run in order and only while resumed; each job is cleared once its step
            // ends so a tap sees which step is active.
            lifecycleScope.launchWhenResumed {
                showBeautyGuide()
                beautyGuideJob = null

                showSingGuide()
                singGuideJob = null

                showShareGuide()
                shareGuideJob = null
            }
        }
    }

    private var showFansJoinTipDialogJob: Job? = null

    private fun checkShowFansClubJoinTipDialog() {
        if (viewModel.followOwnerState.value.isOneOrThree()) {
            // The limited special gift dialog takes priority; this tip is skipped while it needs
            // showing.
            if (viewModel.checkLimitSpecialGiftDialogNeedShow()) {
                return
            }
            val joinTipDialogFlag = StoragePrefs.getDefaultPrefs().getBoolean("live_show_fans_club_join_tip_dialog", true)
            if (joinTipDialogFlag) {
                // Only one 10 s timer is pending at a time; a new call restarts it.
                showFansJoinTipDialogJob?.cancel()
                showFansJoinTipDialogJob = lifecycleScope.launchWhenCreated {
                    delay(10_000)
                    // The flag is cleared only when the tip is actually shown, so a user who joins
                    // within 10 s may still be offered it later.
                    if (isActive && viewModel.notJoinFansClub()) {
                        val editor = StoragePrefs.getDefaultPrefs().edit()
                        editor.putBoolean("live_show_fans_club_join_tip_dialog", false) //value改为false，表示粉丝团弹过次弹窗了
                        editor.apply()

                        FansClubJoinTipDialog.create().showDialog(activity, "FansClubJoinTipDialog")
                    }
                }
            }
        }
    }
}
