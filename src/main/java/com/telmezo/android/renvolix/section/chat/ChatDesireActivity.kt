/*
 * Opens a screen that hosts ChatDesireFragment. start builds an explicit intent and routes it
 * through startActivitySafely, which logs the call before starting it. The fragment is added only
 * on first creation, and a label event is logged each time the screen is started.
 */
package com.telmezo.android.renvolix.section.chat

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.baseview.KaraActivity
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.databinding.ActivityChatDesireBinding
import com.telmezo.android.renvolix.utils.addFragment
import com.safedk.android.utils.Logger

class ChatDesireActivity : KaraActivity<ActivityChatDesireBinding>() {
    companion object {
        fun start(context: Context) {
            startActivitySafely(context, Intent(context, ChatDesireActivity::class.java))
        }

        // Logs the call before starting the activity; a null intent is skipped.
        @JvmStatic
        fun startActivitySafely(context: Context, intent: Intent?) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
            if (intent == null) {
                return
            }
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On a restore, savedInstanceState is non-null and the fragment manager brings back the
        // existing fragment, so adding another here would stack a duplicate in the container.
        if (savedInstanceState == null) {
            addFragment(ChatDesireFragment.newInstance(), R.id.container)
        }
    }

    override fun onStart() {
        super.onStart()
        // This runs on every onStart, so returning from the background logs show again, not only
        // the first launch.
        AppLog.logLabelEvent("chat_wish", "show")
    }

    override fun isAttachMiniPlayer(): Boolean {
        return true
    }

    override fun getStatusBarView(): View? {
        return mViewBinding.statusBarView
    }

    override fun bindingView(): ActivityChatDesireBinding {
        // The layout is inflated with no parent.
        return ActivityChatDesireBinding.inflate(layoutInflater)
    }
}
