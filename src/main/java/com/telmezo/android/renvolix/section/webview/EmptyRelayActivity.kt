/*
 * Relay screen that opens the web view for a URL passed in its intent, stays subscribed to the
 * event bus while alive, and closes on the first touch it receives.
 */
package com.telmezo.android.renvolix.section.webview

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import app.eventbus.EventBusHelper
import com.telmezo.android.renvolix.common.baseview.KaraActivity
import com.telmezo.android.renvolix.databinding.ActivityEmptyRelayBinding

class EmptyRelayActivity : KaraActivity<ActivityEmptyRelayBinding>() {
    override fun getStatusBarView(): View? {
        return null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The URL comes from the "URL" extra that start puts in; a missing extra passes null.
        WebViewLauncher.launch(this, intent?.getStringExtra("URL"))
        EventBusHelper.register(this)
    }

    override fun onDestroy() {
        // Unregistered before super.onDestroy so the registration from onCreate does not outlive
        // the activity.
        EventBusHelper.unregister(this)
        super.onDestroy()
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // A tap anywhere closes the relay screen
        if (event?.action == MotionEvent.ACTION_DOWN) finish()
        return super.onTouchEvent(event)
    }

    override fun bindingView(): ActivityEmptyRelayBinding =
        ActivityEmptyRelayBinding.inflate(layoutInflater)

    companion object {
        fun start(ctx: Context, url: String) {
            val intent = Intent(ctx, EmptyRelayActivity::class.java)
            intent.putExtra("URL", url)
            // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
            if (ctx !is Activity) intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            ctx.startActivity(intent)
        }
    }
}
