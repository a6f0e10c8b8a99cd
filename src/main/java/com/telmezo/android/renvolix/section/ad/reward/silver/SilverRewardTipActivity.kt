/*
 * Shows a silver-coin reward popup built from a SilverCoinRewardData passed in the intent extra
 * "data". start packs the data into the intent. onCreate closes the screen at once when the extra
 * is missing; otherwise initView fills the title, the reward slots and the center image. initView
 * also decides whether the watch-ad button appears and logs a "pop" event. Both buttons log
 * "click" events that reuse the same parameter map, and setRewardShow fills one icon and label
 * pair from the gift looked up by id.
 */
package com.telmezo.android.renvolix.section.ad.reward.silver

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.gift.GiftManager
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.data.bean.SilverCoinRewardData
import com.telmezo.android.renvolix.data.bean.SilverCoinRewardItemData
import com.telmezo.android.renvolix.databinding.DialogSilverCoinRewardTipBinding
import com.telmezo.android.renvolix.section.ad.AdManager
import com.telmezo.android.renvolix.utils.GsonUtils
import com.telmezo.android.renvolix.utils.getAppString
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setOnDebouncedClickListener
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import dagger.hilt.android.AndroidEntryPoint
import image.GlideImageOptions
import image.loadStaticImageWithDefaults
import image.toImageInfo
import com.telmezo.android.renvolix.common.baseview.KaraActivity

@AndroidEntryPoint
class SilverRewardTipActivity : KaraActivity<DialogSilverCoinRewardTipBinding>() {

    companion object {
        /**
         * A null rewardData is accepted here, but onCreate then finishes without showing anything.
         */
        fun start(context: Context, rewardData: SilverCoinRewardData?) {
            val intent = Intent(context, SilverRewardTipActivity::class.java)
            // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a
            // non-Activity context such as an application or service.
            if (context !is Activity) {
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            intent.putExtra("data", rewardData)
            context.startActivity(intent)
        }
    }

    /**
     * Set only in onCreate from the intent extra; initView runs only after it is non-null.
     */
    private var mRewardData: SilverCoinRewardData? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The extra is null-checked before initView runs, so the views are never filled from
        // missing data.
        if (intent?.getParcelableExtra<SilverCoinRewardData>("data") != null) {
            mRewardData = intent?.getParcelableExtra("data")
            initView()
        } else {
            finish()
        }
    }

    override fun bindingView(): DialogSilverCoinRewardTipBinding {
        return DialogSilverCoinRewardTipBinding.inflate(
            layoutInflater
        )
    }

    override fun getStatusBarView(): View? {
        return null
    }

    /**
     * Builds one map of event parameters that feeds the pop event and both click handlers; each
     * handler copies it before adding btn_name, so one click's button name never leaks into
     * another event.
     */
    private fun initView() {
        // A null data object or a false isFirst both pick the "normal" popup name.
        val popName = if (mRewardData?.isFirst == true) {
            "task_center_get_silver_coin_again_detail"
        } else {
            "task_center_get_silver_coin_again_normal"
        }
        // If no ad is found for "default_ad", the remaining count reads as 0 and the watch-ad
        // button stays hidden.
        val defaultAd = AdManager.getRewardAdByPosition("default_ad")
        // The watch-ad button needs a link, an ad still available and a silver reward for watching it
        val showGetAgainBtn = ((mRewardData?.openUrl?.isNotEmpty() == true)
            && ((defaultAd?.adRemainCount ?: 0) > 0 || defaultAd?.adRemainCount == -1)
            && (mRewardData?.adSilverRewardCount ?: 0) > 0)
        // Empty or null reward lists are sent as an empty string; otherwise the whole list is
        // serialized to JSON.
        val advanceRewardStr = if (mRewardData?.advanceRewards.isNullOrEmpty()) {
            ""
        } else {
            GsonUtils.createGson().toJson(mRewardData?.advanceRewards)
        }
        val normalRewardStr = if (mRewardData?.rewards.isNullOrEmpty()) {
            ""
        } else {
            GsonUtils.createGson().toJson(mRewardData?.rewards)
        }
        val parmas = HashMap<String, String>()
        parmas["popup_name"] = popName
        // A null taskName is written as the text "null" here, while the reward event below sends
        // an empty string instead.
        parmas["task_type"] = "${mRewardData?.taskName}"
        parmas["normal_reward"] = normalRewardStr
        parmas["advanced_reward"] = advanceRewardStr
        // "true" when advanceRewards has at least one item, otherwise "false".
        parmas["is_advanced"] = "${mRewardData?.advanceRewards.isNullOrEmpty().not()}"
        parmas["is_get_again_btn_show"] = "$showGetAgainBtn"
        parmas["phase_id"] = "${AccountManager.currentUser?.silverPhaseId}"
        if (showGetAgainBtn) {
            // Added only when the button is visible, so hidden-button events carry no get-again
            // amount.
            parmas["get_again_silver_amount"] = "${mRewardData?.adSilverRewardCount}"
        }
        mViewBinding.btnWatchAd.setVisibleOrGone(showGetAgainBtn)
        // The plain button logs btn_name "ok" and closes the popup.
        mViewBinding.btnCancel.setOnClickListener {
            val clickEventParam = HashMap<String, String>()
            clickEventParam.putAll(parmas)
            clickEventParam["btn_name"] = "ok"
            AppLog.logEvent("popup", "click", clickEventParam)
            finish()
        }
        mViewBinding.btnWatchAd.setOnDebouncedClickListener {
            val clickEventParam = HashMap<String, String>()
            clickEventParam.putAll(parmas)
            clickEventParam["btn_name"] = "get_silver_coin_again"
            AppLog.logEvent("popup", "click", clickEventParam)
            val rewardEventParam = HashMap<String, String>()
            rewardEventParam["popup_name"] = popName
            rewardEventParam["task_type"] = mRewardData?.taskName ?: ""
            // The popup closes only when AdManager runs this callback.
            AdManager.showRewardAd(this, "default_ad", "", rewardEventParam) { finish() }
        }
        mViewBinding.tvAdReward.text =
            String.format(getAppString(R.string.silver_coin_each_reward), mRewardData?.adSilverRewardCount)
        // Runs only when data is present, which onCreate already guarantees.
        mRewardData?.run {
            mViewBinding.tvTitle.text = title
            mViewBinding.groupReward.setVisibleOrGone(isFirst)
            // Only the first two rewards are shown. Index 0 fills the light slot and index 1 fills
            // the silver slot plus its tag. Further items are ignored, and a shorter list leaves
            // the unused slots as the layout defines them.
            for ((index, rewardData) in rewards.withIndex()) {
                when (index) {
                    0 -> {
                        setRewardShow(
                            mViewBinding.includeTop1.ivLight,
                            mViewBinding.includeTop1.tvLightNum,
                            rewardData
                        )
                    }

                    1 -> {
                        setRewardShow(
                            mViewBinding.includeTop1.ivSilver,
                            mViewBinding.includeTop1.tvSilverNum,
                            rewardData
                        )
                        // The tag view is visible only for a non-empty tag; a null tag is shown as
                        // an empty string.
                        mViewBinding.includeTop1.tvTag2.setVisibleOrGone(rewardData.tag.isNullOrEmpty().not())
                        mViewBinding.includeTop1.tvTag2.text = rewardData.tag ?: ""
                    }
                }
            }
            if (advanceRewards.isNullOrEmpty()) {
                mViewBinding.includeTop2.root.setGone()
            } else {
                mViewBinding.includeTop2.root.setVisible()
                // Exactly two advanced rewards use the left and right slots. Any other size uses
                // the single slot and shows only the first item, so with three rewards only the
                // first is displayed.
                when (advanceRewards.size) {
                    2 -> {
                        advanceRewards.getOrNull(0)?.run {
                            setRewardShow(
                                mViewBinding.includeTop2.ivLeft,
                                mViewBinding.includeTop2.tvLeftNum,
                                this
                            )
                        }
                        advanceRewards.getOrNull(1)?.run {
                            setRewardShow(
                                mViewBinding.includeTop2.ivRight,
                                mViewBinding.includeTop2.tvRightNum,
                                this
                            )
                        }
                        mViewBinding.includeTop2.twoRewardGroup.setVisible()
                        mViewBinding.includeTop2.ivSingle.setGone()
                        mViewBinding.includeTop2.tvSingle.setGone()
                    }

                    else -> {
                        advanceRewards.getOrNull(0)?.run {
                            setRewardShow(
                                mViewBinding.includeTop2.ivSingle,
                                mViewBinding.includeTop2.tvSingle,
                                this
                            )
                        }
                        mViewBinding.includeTop2.twoRewardGroup.setGone()
                        mViewBinding.includeTop2.ivSingle.setVisible()
                        mViewBinding.includeTop2.tvSingle.setVisible()
                    }
                }
            }
        }

        // When toImageInfo yields null, the default drawable is loaded directly; a failed load of
        // a real image falls back to the same drawable.
        mRewardData?.pic.toImageInfo(mRewardData?.picLight)?.let {
            mViewBinding.ivRewardCenter.loadStaticImageWithDefaults(
                it,
                options = GlideImageOptions.Builder().errorDrawable(R.drawable.default_task_completed)
            )
        } ?: run {
            mViewBinding.ivRewardCenter.loadStaticImageWithDefaults(R.drawable.default_task_completed)
        }
        val popParams = HashMap<String, String>()
        popParams.putAll(parmas)
        // show_reward repeats is_get_again_btn_show in the form "1" or "0".
        popParams["show_reward"] = if (showGetAgainBtn) "1" else "0"
        AppLog.logEvent("popup", "pop", popParams)
    }

    @SuppressLint("SetTextI18n")
    private fun setRewardShow(ivLight: ImageView, tvLight: TextView, rewardData: SilverCoinRewardItemData) {
        val giftData = GiftManager.getGiftItem(rewardData.giftId)
        ivLight.loadStaticImageWithDefaults(giftData?.iconUrl?.panel)
        tvLight.text = "${giftData?.name} x${rewardData.count}"
        if (rewardData.giftId != 6004L) {
            tvLight.setTextColor(getColor(com.telmezo.basic.R.color.color_1))
        } else {
            tvLight.setTextColor(getColor(com.telmezo.basic.R.color.color_6))
        }
    }
}
