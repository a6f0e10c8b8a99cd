/*
 * Shows the outcome of a singing challenge round by inflating one of three view stubs (result,
 * revival, skip) and filling it from the view model's scoreState and challengeConfig. Each show
 * method records a guideState number, binds its stub only while the stub still has a parent, then
 * sets texts, images and click handlers. Buttons log a click and then call challengeResurrection,
 * open a reward ad, open a restart dialog or go to onClickChallengeBtn. A null challengeConfig
 * selects the standard layout with level texts, otherwise a branch layout with configured images
 * and button titles is used. Revival and skip also store a challengeState and post a
 * ChallengeStateEvent carrying the same value.
 */
package com.telmezo.android.renvolix.section.sing

import android.view.Gravity
import android.view.View
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.baseview.KaraActivity
import com.telmezo.android.renvolix.common.dialog.KaraConfirmDialog
import com.telmezo.android.renvolix.databinding.FragmentSingScoreBinding
import com.telmezo.android.renvolix.databinding.LayoutRecordChallengeResultBinding
import com.telmezo.android.renvolix.databinding.LayoutRecordChallengeRevivalBinding
import com.telmezo.android.renvolix.databinding.LayoutRecordChallengeSkipBinding
import com.telmezo.android.renvolix.section.ad.AdManager
import com.telmezo.android.renvolix.section.song.challenge.SongChallengeUtil
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.utils.setVisibleWithAlpha
import app.event.ChallengeStateEvent
import app.eventbus.EventBusHelper
import image.loadStaticImageWithDefaults

// Builds and shows the challenge result screens (failed, revival, skip and succeeded) and wires up their buttons.
class SingScoreActivity : KaraActivity<FragmentSingScoreBinding>(), View.OnClickListener {

    /**
     * Shared by the failed and succeeded screens; it stays null until the result stub is first
     * inflated, and later calls reuse it because the inflated stub no longer has a parent.
     */
    private var mViewStubResultBinding: LayoutRecordChallengeResultBinding? = null
    /**
     * Set on the first revival show and reused afterwards, like the result binding.
     */
    private var mViewStubRevivalBinding: LayoutRecordChallengeRevivalBinding? = null
    /**
     * Set on the first skip show and reused afterwards.
     */
    private var mViewStubSkipBinding: LayoutRecordChallengeSkipBinding? = null

    /**
     * Merged into the reward ad's parameters after popup_name, so a popup_name entry here would
     * replace that value.
     */
    private val eventLogExtra = HashMap<String, String>()
    /**
     * Passed as the refer argument when the reward ad is opened.
     */
    private var refer: String = ""

    /**
     * Records which screen was last shown: 1 succeeded, 2 failed, 4 revival, 5 skip; the same
     * number goes to showChallengeSucceedGuide.
     */
    private var guideState = 0

    private fun showChallengeFailed() {
        // Set before the binding check, so it reads 2 even when the method returns early.
        guideState = 2
        // A ViewStub leaves its parent once inflated, so this branch runs only on the first call;
        // later calls keep the earlier binding and overwrite its state.
        if (mViewBinding.layoutRecordChallengeResult.parent != null) {
            mViewStubResultBinding = LayoutRecordChallengeResultBinding.bind(mViewBinding.layoutRecordChallengeResult.inflate())
        }

        // Without a binding nothing is shown, and no log or guide call is made.
        val binding = mViewStubResultBinding ?: return
        viewModel.challengeConfig.let {
            if (it == null) {
                popShowLog("challenge_fail")
                binding.recordChallengeResultFailed.setVisible()

                binding.recordChallengeResultTitle.text = getString(R.string.record_challenge_failed)
                binding.recordChallengeResultTitle.setVisible()
                binding.recordChallengeResultIv.setImageResource(R.drawable.image_single_pk_result_failed)
                binding.recordChallengeResultAd.text =
                        "${getString(R.string.record_challenge_rise_by_ad)}(${getString(
                                R.string.record_challenge_rise_remain_times,
                                viewModel.scoreState?.remainAdResurrectionTimes?.toString()
                        )})"
                binding.recordChallengeResultAd.setOnClickListener {
                    popClickLog("challenge_fail", "ad")
                    AdManager.openRewardAdActivity(this, "resurrection", refer, hashMapOf<String, String>().apply {
                        this["popup_name"] = "challenge_fail"
                        putAll(eventLogExtra)
                    })
                }
                // A null count is treated as 0, so with 0 or null remaining the ad button is
                // faded; its click listener set above stays attached.
                val remainTimes = viewModel.scoreState?.remainAdResurrectionTimes
                if ((remainTimes ?: 0) <= 0) {
                    binding.recordChallengeResultAd.setVisibleWithAlpha(false)
                }
                binding.recordChallengeResultGold.text = "${getString(R.string.record_challenge_gold)}" +
                        "(${getString(R.string.record_challenge_gold_remain_times, viewModel.scoreState?.resurrectionCoin)})"
                binding.recordChallengeResultGold.setOnClickListener {
                    popClickLog("challenge_fail", "rise")
                    // The coin-priced retry passes 2, while the skip button below passes 4.
                    viewModel.challengeResurrection(2)
                }
                // A missing skipCoin becomes an empty string format argument instead of null.
                binding.recordChallengeResultSkip.text = getString(R.string.record_challenge_skip, viewModel.scoreState?.skipCoin ?: "")
                binding.recordChallengeResultSkip.setOnClickListener {
                    popClickLog("challenge_fail", "skip")
                    viewModel.challengeResurrection(4)
                }
                binding.recordChallengeResultReset.setOnClickListener {
                    popClickLog("challenge_fail", "restart")
                    popShowLog("challenge_restart_confirm")
                    // Both dialog actions receive this activity; the title is left empty and only
                    // the content text is shown.
                    KaraConfirmDialog(
                            this,
                            title = "",
                            content = getString(R.string.record_challenge_cancel_restart_content),
                            cancelText = getString(R.string.song_challenge_exit),
                            confirmText = getString(R.string.song_challenge_restart),
                            cancelAction = CancelRestartAction(this),
                            confirmAction = ConfirmRestartAction(this)
                    ).show()
                }
                // Only the standard failed layout shows the guide; the branch layout does not call
                // it.
                showChallengeSucceedGuide(mViewBinding.layoutRecordChallengeGuideViewHolder, 2)
            } else {
                // The branch failure reuses the succeed group of the result layout, with the
                // failure image and configured button title.
                popShowLog("branch_attack_fail")
                binding.recordChallengeResultSucceed.setVisible()
                binding.recordChallengeResultIv.loadStaticImageWithDefaults(viewModel.challengeConfig?.resultFailImage)
                // Zeroing the layout size collapses the next-level text while leaving its
                // visibility unchanged, unlike the title, which is hidden with setGone.
                binding.recordChallengeResultNextContent.layoutParams.height = 0
                binding.recordChallengeResultNextContent.layoutParams.width = 0
                binding.recordChallengeResultTitle.setGone()
                binding.recordChallengeResultNextBtn.text = viewModel.challengeConfig?.resultButtonTitle
                binding.recordChallengeResultNextBtn.setOnClickListener {
                    popClickLog("branch_attack_fail", "return_challenge")
                    onClickChallengeBtn()
                }
            }
            // Runs for both layouts; the key string is the only difference from the succeeded
            // screen's call.
            showChallengeTaskTxt(binding.recordChallengeResultContent, "challenge_result_failed")
        }
    }

    private fun showChallengeRevival() {
        // State and event are set before the stub is inflated, so listeners hear 1 even if no
        // binding is produced.
        viewModel.scoreState?.challengeState = 1
        EventBusHelper.post(ChallengeStateEvent(1))
        guideState = 4
        popShowLog("rise_success")
        if (mViewBinding.layoutRecordChallengeRevival.parent != null) {
            mViewStubRevivalBinding = LayoutRecordChallengeRevivalBinding.bind(mViewBinding.layoutRecordChallengeRevival.inflate())
        }
        // Safe calls are used rather than an early return, so the guide below is shown even
        // without a binding.
        val binding = mViewStubRevivalBinding
        binding?.recordChallengeRevivalNextBtn?.setOnClickListener {
            popClickLog("rise_success", "continue")
            onClickChallengeBtn()
        }

        viewModel.scoreState?.nextLevel?.let {
            binding?.recordChallengeRevivalContent?.let { textView ->
                textView.text = SongChallengeUtil.buildLevelTitle(
                        it.level?.toString(),
                        SongChallengeUtil.getNextLevelText(it))
                // lineCount is only known after layout, so the check is posted; for example two
                // lines align to START and one line centres.
                textView.post {
                    textView.gravity = if (textView.lineCount > 1) Gravity.START else Gravity.CENTER
                }
            }
        }

        showChallengeSucceedGuide(mViewBinding.layoutRecordChallengeGuideViewHolder , 4)
    }

    private fun showChallengeSkip() {
        guideState = 5
        // Skip stores 2, matching the event value, where revival stores 1.
        viewModel.scoreState?.challengeState = 2
        EventBusHelper.post(ChallengeStateEvent(2))
        popShowLog("challenge_skip_success")
        if (mViewBinding.layoutRecordChallengeSkip.parent != null) {
            mViewStubSkipBinding = LayoutRecordChallengeSkipBinding.bind(mViewBinding.layoutRecordChallengeSkip.inflate())
        }
        val binding = mViewStubSkipBinding
        binding?.recordChallengeSkipNextBtn?.setOnClickListener {
            popClickLog("challenge_skip_success", "continue")
            onClickChallengeBtn()
        }
    }

    /**
     * Shares the result stub with the failed screen, so a failed screen shown earlier leaves its
     * views set in the same binding.
     */
    private fun showChallengeSucceed() {
        guideState = 1
        val binding: LayoutRecordChallengeResultBinding
        if (mViewBinding.layoutRecordChallengeResult.parent != null) {
            mViewStubResultBinding = LayoutRecordChallengeResultBinding.bind(mViewBinding.layoutRecordChallengeResult.inflate())
        }
        binding = mViewStubResultBinding ?: return
        // The succeed group is shown for both layouts, before the config branch.
        binding.recordChallengeResultSucceed.setVisible()
        viewModel.challengeConfig.let {
            if (it == null) {
                popShowLog("challenge_success")
                binding.recordChallengeResultTitle.text = getString(R.string.record_challenge_passed)
                binding.recordChallengeResultTitle.setVisible()
                binding.recordChallengeResultIv.setImageResource(R.drawable.image_single_pk_result_succeed)

                // No next level means the final stage is passed: a closing text and a go-back
                // label are shown, while the same log and onClickChallengeBtn call are kept.
                if (viewModel.scoreState?.nextLevel == null) {
                    binding.recordChallengeResultNextContent.text = getString(R.string.record_challenge_passed_final)
                    binding.recordChallengeResultNextBtn.text = getString(R.string.song_challenge_go_back)
                    binding.recordChallengeResultNextBtn.setOnClickListener {
                        popClickLog("challenge_success", "next")
                        onClickChallengeBtn()
                    }
                } else {
                    // The level title is built from the level number and SongChallengeUtil's
                    // next-level text, as on the revival screen.
                    viewModel.scoreState?.nextLevel?.let { level ->
                        binding.recordChallengeResultNextContent.text = SongChallengeUtil.buildLevelTitle(
                                level.level?.toString(),
                                SongChallengeUtil.getNextLevelText(level))
                    }

                    binding.recordChallengeResultNextBtn.text = getString(R.string.record_challenge_btn_continue)
                    binding.recordChallengeResultNextBtn.setOnClickListener {
                        popClickLog("challenge_success", "next")
                        onClickChallengeBtn()
                    }
                }
                showChallengeSucceedGuide(mViewBinding.layoutRecordChallengeGuideViewHolder, 1)
            } else {
                popShowLog("branch_attack_success")
                binding.recordChallengeResultTitle.setGone()
                binding.recordChallengeResultIv.loadStaticImageWithDefaults(viewModel.challengeConfig?.resultSuccessImage)
                binding.recordChallengeResultNextContent.layoutParams.height = 0
                binding.recordChallengeResultNextContent.layoutParams.width = 0
                binding.recordChallengeResultNextBtn.text = viewModel.challengeConfig?.resultButtonTitle
                binding.recordChallengeResultNextBtn.setOnClickListener {
                    popClickLog("branch_attack_success", "return_challenge")
                    onClickChallengeBtn()
                }
            }
            // Task text is refreshed for both layouts with the succeeded key.
            showChallengeTaskTxt(binding.recordChallengeResultContent, "challenge_result_succeed")
        }
    }
}
