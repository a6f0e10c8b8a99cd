/*
 * Shows a silver-coin task reward popup whose data arrives as a parcelable intent extra under the
 * key "data", which launch puts there. onCreate reads that extra and closes the screen at once if
 * it is missing; otherwise initView fills in the title, reward icons and labels and decides
 * whether the watch-ad button appears. initView also builds one shared map of analytics
 * parameters, logs it once as a "pop" event, merges it into each button's "click" event and passes
 * a copy to AdManager.showRewardAd. setGiftData is the shared helper that renders one reward item
 * into an icon and a label.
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
import com.telmezo.android.renvolix.databinding.DialogSilverCoinSingleTipBinding
import com.telmezo.android.renvolix.section.ad.AdManager
import com.telmezo.android.renvolix.utils.GsonUtils
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setOnDebouncedClickListener
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import image.loadStaticImageWithDefaults

/**
 * 银瓜子任务奖励弹窗，展示一倍的奖励，可看广告再领一次
 * */
class SilverRewardTipSingleActivity : Hilt_SilverRewardTipSingleActivity<DialogSilverCoinSingleTipBinding>() {
    /**
     * Set only in onCreate from the intent, and initView runs only when it is non-null, though the
     * code still reads it through safe calls.
     */
    private var mRewardData: SilverCoinRewardData? = null


    override fun getStatusBarView(): View? {
        return null
    }

    override fun bindingView(): DialogSilverCoinSingleTipBinding {
        return DialogSilverCoinSingleTipBinding.inflate(layoutInflater)
    }

    @SuppressLint("SetTextI18n")
    private fun initView() {
        val tagName = "silver"
        val reward = AdManager.getRewardAdByPosition(tagName)
        // The get-again button shows only when all three hold: openUrl is non-empty, the "silver"
        // ad slot's remaining count is above zero or exactly -1, and adSilverRewardCount is
        // positive. For example, remaining count 0 hides the button, while -1 with a non-empty
        // openUrl and a count of 50 shows it.
        val showGetAgain =
            !mRewardData?.openUrl.isNullOrEmpty()
                    && (((reward?.adRemainCount ?: 0) > 0)
                    || reward?.adRemainCount == -1) && (mRewardData?.adSilverRewardCount ?: 0) > 0

        // 1 when advanceRewards has entries and 0 when it is null or empty; the value is logged as
        // "is_advanced" and also decides whether the list is serialised.
        val isAdvanced = if (mRewardData?.advanceRewards.isNullOrEmpty()) {
            0
        } else {
            1
        }
        val advRewardsStr = if (isAdvanced == 0) {
            ""
        } else {
            GsonUtils.instance.getGson().toJson(mRewardData?.advanceRewards)
        }
        // Null or empty reward lists are logged as an empty string instead of JSON.
        val rewardStr = if (mRewardData?.rewards.isNullOrEmpty()) {
            ""
        } else {
            GsonUtils.instance.getGson().toJson(mRewardData?.rewards)
        }

        // A null taskName or phase id becomes the literal text "null" through the string
        // templates.
        val eventParams = hashMapOf(
            "popup_name" to "task_center_get_silver_coin_again_simple",
            "task_type" to "${mRewardData?.taskName}",
            "normal_reward" to rewardStr,
            "advanced_reward" to advRewardsStr,
            "is_advanced" to "$isAdvanced",
            "is_get_again_btn_show" to if (showGetAgain) "1" else "0",
            "phase_id" to "${AccountManager.currentUser?.silverPhaseId}"
        )
        // The amount is logged only when the button is shown, so the key is absent otherwise.
        if (showGetAgain) {
            eventParams["get_again_silver_amount"] = "${mRewardData?.adSilverRewardCount}"
        }

        mViewBinding.btnCancel.setOnClickListener {
            val params = hashMapOf(
                "btn_name" to "ok"
            )
            params.putAll(eventParams)
            AppLog.logEvent("popup", "click", params)
            finish()
        }
        mViewBinding.btnWatchAd.setOnDebouncedClickListener {
            val params = hashMapOf(
                "btn_name" to "get_silver_coin_again"
            )
            params.putAll(eventParams)
            AppLog.logEvent("popup", "click", params)
            // A fresh HashMap copy is handed to the ad manager, so it gets its own map, and the
            // popup closes in the completion callback.
            AdManager.showRewardAd(this, tagName, "", HashMap(eventParams)) {
                finish()
            }
        }

        val showRewardEventParams = hashMapOf<String, Any>()
        showRewardEventParams.putAll(eventParams)
        mRewardData?.apply {
            mViewBinding.tvTitle.text = title
            // Only the first normal reward is rendered. With exactly two advanced rewards it fills
            // the left slot and both right slots. With one, or with more than two, the second
            // layout shows it beside only the first advanced reward, so three advanced rewards
            // still show only one of them.
            rewards.firstOrNull()?.apply {
                val advRewards = advanceRewards
                if (!advRewards.isNullOrEmpty()) {
                    if (advRewards.size == 2) {
                        this.setGiftData(mViewBinding.leftIv, mViewBinding.leftTv)
                        advRewards.getOrNull(0)?.setGiftData(mViewBinding.rightIv1, mViewBinding.rightTv1)
                        advRewards.getOrNull(1)?.setGiftData(mViewBinding.rightIv2, mViewBinding.rightTv2)
                    } else{
                        this.setGiftData(mViewBinding.leftIv2, mViewBinding.leftTv2)
                        advRewards.getOrNull(0)?.setGiftData(mViewBinding.right2Iv1, mViewBinding.right2Tv1)
                    }
                } else {
                    this.setGiftData(mViewBinding.rewardIv, mViewBinding.rewardTv)
                }
            }
            // adSilverRewardCount is formatted into the resource string even when the button is
            // hidden.
            mViewBinding.getRewardTv.text = String.format(getString(R.string.string_silver_coin_get_again), adSilverRewardCount)
            mViewBinding.btnWatchAd.setVisibleOrGone(showGetAgain)


            showRewardEventParams["show_reward"] = if (showGetAgain) {
                "1"
            } else {
                "0"
            }
        }
        // Group visibility is chosen by advanced-reward count: 2 shows newGiftGroup, any other
        // positive count shows newGiftGroup2, and zero shows the plain reward views.
        val advRewardCount = mRewardData?.advanceRewards?.size ?: 0
        if (advRewardCount == 2) {
            mViewBinding.newGiftGroup.setVisible()
            mViewBinding.newGiftGroup2.setGone()
            mViewBinding.rewardTv.setGone()
            mViewBinding.rewardIv.setGone()
        } else if (advRewardCount > 0) {
            mViewBinding.newGiftGroup.setGone()
            mViewBinding.newGiftGroup2.setVisible()
            mViewBinding.rewardTv.setGone()
            mViewBinding.rewardIv.setGone()
        } else {
            mViewBinding.newGiftGroup.setGone()
            mViewBinding.newGiftGroup2.setGone()
            mViewBinding.rewardTv.setVisible()
            mViewBinding.rewardIv.setVisible()
        }


        AppLog.logEvent("popup", "pop", eventParams)
    }

    @SuppressLint("SetTextI18n")
    private fun SilverCoinRewardItemData.setGiftData(rightIv1: ImageView, rightTv1: TextView) {
        val resource = GiftManager.getGiftItem(giftId)
        val url = resource?.iconUrl?.panel
        rightIv1.loadStaticImageWithDefaults(url)
        rightTv1.text = "${resource?.name}\nx${count}"
        if (giftId != 6004L) {
            rightTv1.setTextColor(getColor(com.telmezo.basic.R.color.color_1))
        } else {
            rightTv1.setTextColor(getColor(com.telmezo.basic.R.color.color_6))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // True only when the intent exists and its "data" extra parses to a non-null object.
        var fieldSet = false
        intent?.also {
            mRewardData = it.getParcelableExtra("data")
            fieldSet = mRewardData != null
        }
        if (fieldSet) {
            initView()
        } else {
            finish()
        }
    }


    companion object {
        /**
         * A context that is not an Activity needs FLAG_ACTIVITY_NEW_TASK to start an activity. A
         * null rewardData still launches the screen, which then finishes in onCreate.
         */
        fun launch(context: Context, rewardData: SilverCoinRewardData?) {
            val intent = Intent(context, SilverRewardTipSingleActivity::class.java)
            if (context !is Activity) {
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            intent.putExtra("data", rewardData)
            context.startActivity(intent)
        }
    }
}
