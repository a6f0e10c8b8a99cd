/*
 * Shows a tip screen that lists up to four received rewards, each with an image, an amount and an
 * optional unit. Callers use launch, which stores the list in a companion field shared by every
 * instance and then starts the activity. The list travels through that field rather than the
 * intent, so it must be set before onCreate runs initView. setGift fills one reward slot, and
 * onDestroy clears the shared list unless the activity is being recreated.
 */
package com.telmezo.android.renvolix.section.login.guide

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.telmezo.android.mini_anko.setImageRes
import com.telmezo.android.renvolix.common.baseview.KaraActivity
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.data.bean.RegressRewardWSBean
import com.telmezo.android.renvolix.databinding.ActivityReceiveRegressRewardTipBinding

class ReceivedRegressRewardTipActivity: KaraActivity<ActivityReceiveRegressRewardTipBinding>() {

    companion object {

        /**
         * Shared by all instances of this screen. A null value means initView fills no slot, so
         * only the close button is wired.
         */
        private var rewardList: List<RegressRewardWSBean>? = null

        fun setRewardList(list: List<RegressRewardWSBean>?) {
            rewardList = list
        }

        /**
         * REFER and EXTRA go into the intent, but the list is stored in rewardList before
         * startActivity so the new instance finds it when created. If launch is called twice
         * before the first screen is created, the later list wins.
         */
        fun launch(
            ctx: Context,
            list: List<RegressRewardWSBean>,
            refer: String? = null,
            extra: HashMap<String?, String?>? = null,
        ) {
            val intent = Intent(ctx, ReceivedRegressRewardTipActivity::class.java)
            intent.putExtra("REFER", refer)
            intent.putExtra("EXTRA", extra)
            // Starting an activity from a context that is not an Activity requires
            // FLAG_ACTIVITY_NEW_TASK.
            if (ctx !is Activity) {
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            setRewardList(list)
            ctx.startActivity(intent)
        }
    }

    private fun initView() {
        mViewBinding.regressRewardTipClose.setOnClickListener {
            finish()
        }
        // Sizes 1 to 4 fill that many slots in list order. An empty list or one longer than four
        // matches no branch, so no slot is filled.
        rewardList?.let { list ->
            when (list.size) {
                1 -> {
                    setGift(
                        list[0],
                        mViewBinding.regressRewardTipGift1,
                        mViewBinding.regressRewardTipContent1,
                        mViewBinding.regressRewardTipContentUnit1
                    )
                }
                2 -> {
                    setGift(
                        list[0],
                        mViewBinding.regressRewardTipGift1,
                        mViewBinding.regressRewardTipContent1,
                        mViewBinding.regressRewardTipContentUnit1
                    )
                    setGift(
                        list[1],
                        mViewBinding.regressRewardTipGift2,
                        mViewBinding.regressRewardTipContent2,
                        mViewBinding.regressRewardTipContentUnit2
                    )
                }
                3 -> {
                    setGift(
                        list[0],
                        mViewBinding.regressRewardTipGift1,
                        mViewBinding.regressRewardTipContent1,
                        mViewBinding.regressRewardTipContentUnit1
                    )
                    setGift(
                        list[1],
                        mViewBinding.regressRewardTipGift2,
                        mViewBinding.regressRewardTipContent2,
                        mViewBinding.regressRewardTipContentUnit2
                    )
                    setGift(
                        list[2],
                        mViewBinding.regressRewardTipGift3,
                        mViewBinding.regressRewardTipContent3,
                        mViewBinding.regressRewardTipContentUnit3
                    )
                }
                4 -> {
                    setGift(
                        list[0],
                        mViewBinding.regressRewardTipGift1,
                        mViewBinding.regressRewardTipContent1,
                        mViewBinding.regressRewardTipContentUnit1
                    )
                    setGift(
                        list[1],
                        mViewBinding.regressRewardTipGift2,
                        mViewBinding.regressRewardTipContent2,
                        mViewBinding.regressRewardTipContentUnit2
                    )
                    setGift(
                        list[2],
                        mViewBinding.regressRewardTipGift3,
                        mViewBinding.regressRewardTipContent3,
                        mViewBinding.regressRewardTipContentUnit3
                    )
                    setGift(
                        list[3],
                        mViewBinding.regressRewardTipGift4,
                        mViewBinding.regressRewardTipContent4,
                        mViewBinding.regressRewardTipContentUnit4
                    )
                }
            }
        }

    }

    /**
     * Makes the image and amount views visible. The unit view becomes visible only when countText
     * has text after "<em>". For "10<em>coins</em>", the split gives ["10", "coins</em>"], so the
     * amount shows "×10" and the unit shows "coins". Without "<em>", only the amount is set. A
     * null countText leaves both texts unchanged.
     */
    private fun setGift(reward: RegressRewardWSBean, iv: ImageView, tv: TextView, tvUnit: TextView) {
        iv.visibility = View.VISIBLE
        tv.visibility = View.VISIBLE
        // A null giftId, or any id other than the four listed, sets no image, so the view keeps
        // whatever image the layout gives it.
        when (reward.giftId?.toLong()) {
            1000L -> iv.setImageRes(2131231779)
            4000L -> iv.setImageRes(2131231780)
            5000L -> iv.setImageRes(2131231778)
            100L -> iv.setImageRes(2131231781)
        }
        // countText holds the amount before "<em>" and the unit wrapped in "<em>...</em>"
        val texts = reward.countText?.split("<em>")
        texts?.getOrNull(0)?.let { tv.text = "×$it" }
        texts?.getOrNull(1)?.replace("</em>", "")?.let {
            tvUnit.visibility = View.VISIBLE
            tvUnit.text = it
        }
    }
    override fun getStatusBarView(): View? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
        // Logged on each onCreate, so a recreated instance logs the show event again.
        UmengLogger.logEvent("tips_return", "received_rewards_show")
    }

    override fun onDestroy() {
        // Drops the list so it is not held after this screen closes; kept when recreated by a configuration change.
        if (!isChangingConfigurations) {
            rewardList = null
        }
        super.onDestroy()
    }

    override fun onStop() {
        // Passing 0 for both animations means no transition animation is applied.
        overridePendingTransition(0, 0)
        super.onStop()
    }

    override fun bindingView(): ActivityReceiveRegressRewardTipBinding {
        return ActivityReceiveRegressRewardTipBinding.inflate(layoutInflater)
    }
}
