/*
 * Debug screen that shows the topic view in its owner-or-MC mode. The companion start method opens
 * it from any Context.
 */
package com.telmezo.android.renvolix.section.debug

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.telmezo.android.renvolix.common.baseview.KaraActivity
import com.telmezo.android.renvolix.databinding.ActivityDebugTopicBinding

class DebugTopicActivity : KaraActivity<ActivityDebugTopicBinding>() {
    override fun getStatusBarView(): View? {
        return null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs after super.onCreate and always passes true, so the topic view is never shown
        // in its other mode on this screen.
        mViewBinding.topicView.isOwnerOrMc(true)
    }

    override fun onDestroy() {
        super.onDestroy()
    }


    override fun bindingView(): ActivityDebugTopicBinding {
        return ActivityDebugTopicBinding.inflate(layoutInflater)
    }

    companion object {
        /**
         * Uses a plain explicit Intent with no extra flags.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, DebugTopicActivity::class.java))
        }
    }
}
