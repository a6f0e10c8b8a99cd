/*
 * Shows a bottom-sheet popup telling the player they have no trial chance left and offering real
 * play. The companion show builds it and hands it to XPopup. addInnerContent binds the layout
 * named by getImplLayoutId, and initPopupContent then fills the text and wires the clicks.
 * isFirstPlay picks the description text and whether the tip group shows.
 */
package com.telmezo.android.renvolix.luckilyreel.ui.luckyscroll

import android.content.Context
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BottomPopupView
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.dialog.KaraTipDialog
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.databinding.DialogLuckyScrollsTrialNoChanceBinding
import com.telmezo.android.renvolix.utils.ActivityUtils
import com.telmezo.android.renvolix.utils.setVisibleOrGone

class LuckyScrollTrialPlayNoChanceDialog(
    val mContext: Context,
    private val isFirstPlay: Boolean = false,
    val callback: () -> Unit
) : BottomPopupView(mContext) {

    /**
     * Lateinit, so it must be bound in addInnerContent before initView or initListener reads it,
     * or they throw.
     */
    private lateinit var mViewBinding: DialogLuckyScrollsTrialNoChanceBinding

    override fun addInnerContent() {
        super.addInnerContent()
        // Binds the first child of the popup container, where the layout from getImplLayoutId is
        // expected to sit.
        mViewBinding = DialogLuckyScrollsTrialNoChanceBinding.bind(bottomPopupContainer.getChildAt(0))
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_lucky_scrolls_trial_no_chance
    }

    override fun initPopupContent() {
        super.initPopupContent()
        initView()
        initListener()
    }

    private fun initView() {
        if (isFirstPlay) {
            mViewBinding.tvDesc.text = mContext.getString(R.string.lucky_scrolls_no_card_play_tip)
        } else {
            mViewBinding.tvDesc.text = mContext.getString(R.string.lucky_scrolls_no_card_play_tip_experience)
        }
        mViewBinding.tvTip.text = "(" + mContext.getString(R.string.lucky_scrolls_coins_tip) + ")"
        // The tip group is visible only on first play and is gone otherwise, so the coins tip
        // shows only then.
        mViewBinding.groupTip.setVisibleOrGone(isFirstPlay)
    }

    private fun initListener() {
        mViewBinding.ivClose.setOnClickListener {
            dismiss()
        }
        mViewBinding.ivTip.setOnClickListener {
            // If the context resolves to no FragmentActivity, the tap shows nothing.
            ActivityUtils.getFragmentActivity(context)?.let {
                val title = it.getString(R.string.Scroll_Play_Elaborate_On)
                val content = it.getString(R.string.lucky_reel_im_tip_content)
                val confirm = it.getString(R.string.Common_RogerIt)
                KaraTipDialog(it, title, confirm, content).show()
            }
        }
        // Only this button logs the event and runs the callback; close just dismisses.
        mViewBinding.btnPlay.setOnClickListener {
            AppLog.logEvent("game", "click_realgame_now_btn", hashMapOf("game_name" to "scroll_v2"))
            // The callback runs before dismiss.
            callback()
            dismiss()
        }
    }

    companion object {
        fun show(
            context: Context,
            isFirstPlay: Boolean,
            callbqck: () -> Unit
        ) {
            val dialog = LuckyScrollTrialPlayNoChanceDialog(context, isFirstPlay, callbqck)
            XPopup.Builder(context).j(true).asCustom(dialog).show()
        }
    }

}
