package com.telmezo.android.renvolix.live.dialog

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.databinding.DialogLiveRewardBinding

/**
 * The new anchor's welfare: rewards for staying live 10, 30 and 60 minutes, with the time already
 * live (seconds) against each. onDismiss runs when it closes.
 */
class LiveRewardDialog(
    activity: Activity,
    private val welfareTime: Long,
    private val onDismiss: () -> Unit
) : Dialog(activity, R.style.translucent_dialog) {

    private val mViewBinding = DialogLiveRewardBinding.inflate(LayoutInflater.from(activity))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(mViewBinding.root)
        val minutes = welfareTime / 60
        listOf(mViewBinding.txtTime1 to 10L, mViewBinding.txtTime2 to 30L, mViewBinding.txtTime3 to 60L).forEach { (view, goal) ->
            view.text = context.getString(R.string.live_reward_progress, minutes.coerceAtMost(goal), goal)
        }
        mViewBinding.btnClose.setOnClickListener { dismiss() }
        setOnDismissListener { onDismiss() }
    }
}
