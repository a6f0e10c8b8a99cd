/*
 * Activity that only hosts ChatDeviceMessageFragment, adding it to the R.id.ay1 container when it
 * is created. start is the entry point and builds the explicit intent.
 */
package com.telmezo.android.renvolix.section.chat

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.baseview.KaraActivity
import com.telmezo.android.renvolix.databinding.ActivityChatDeviceMessageBinding
import com.telmezo.android.renvolix.utils.addFragmentNow
import com.safedk.android.utils.Logger

class ChatDeviceMessageActivity: KaraActivity<ActivityChatDeviceMessageBinding>() {

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, ChatDeviceMessageActivity::class.java)
            safePerformActivityStart(context, intent)
        }

        // Logs the call through SafeDK before starting the activity
        @JvmStatic
        fun safePerformActivityStart(context: Context, intent: Intent?) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
            // A null intent starts nothing, though the log line above has already been written.
            if (intent == null) {
                return
            }
            context.startActivity(intent)
        }
    }

    override fun getStatusBarView(): View? {
        // Returns no status bar view to the base class.
        return null
    }

    override fun bindingView(): ActivityChatDeviceMessageBinding {
        return ActivityChatDeviceMessageBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        addFragmentNow(ChatDeviceMessageFragment.create(), R.id.ay1)
    }
}
