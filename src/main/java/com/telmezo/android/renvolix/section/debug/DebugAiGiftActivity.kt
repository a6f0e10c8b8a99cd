/*
 * Debug screen whose three buttons open the AI gift create, send and history sheets through the
 * shared AiGiftManager, with this activity as host; onDestroy asks the manager to dismiss them
 * all.
 */
package com.telmezo.android.renvolix.section.debug

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.telmezo.android.renvolix.common.baseview.KaraActivity
import com.telmezo.android.renvolix.databinding.ActivityDebugAiGiftBinding
import com.telmezo.android.renvolix.liveroom.aigift.AiGiftManager
import com.telmezo.android.renvolix.liveroom.aigift.bean.AigcGiftParam

/**
 * AI礼物功能，测试类
 */
class DebugAiGiftActivity : KaraActivity<ActivityDebugAiGiftBinding>() {
    companion object {
        fun start(activity: Activity) {
            val intent = Intent(activity, DebugAiGiftActivity::class.java)
            activity.startActivity(intent)
        }
    }

    /**
     * Resolved on first use, which is either the first button tap or, if no button was tapped, the
     * dismissAll call in onDestroy.
     */
    private val aiGiftManager: AiGiftManager by lazy {
        AiGiftManager.getInstance()
    }

    private fun initView() {
        mViewBinding.btnAiGiftCreate.setOnClickListener {
            aiGiftManager.showCreateSheet(this, null, "", "")
        }
        mViewBinding.btnAiGiftSend.setOnClickListener {
            // The gift parameters are fixed literals, so every tap opens the send sheet for the
            // same gift.
            aiGiftManager.showSendSheet(
                this, null, AigcGiftParam(
                    7202L,
                    7202L,
                    "aigc_7202_1",
                    false,
                    "",
                    "",
                    0
                )
            )
        }
        mViewBinding.btnAiGiftHistory.setOnClickListener {
            aiGiftManager.showHistorySheet(this)
        }
    }

    override fun bindingView() = ActivityDebugAiGiftBinding.inflate(layoutInflater)

    override fun getStatusBarView(): View? {
        return null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs after super.onDestroy so that sheets opened from here are told to close along with
        // their host activity.
        aiGiftManager.dismissAll()
    }
}
