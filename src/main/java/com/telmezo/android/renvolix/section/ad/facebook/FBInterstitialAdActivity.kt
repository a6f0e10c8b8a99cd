/*
 * Shows the already loaded app-wide ad from a dedicated activity and then closes itself. The start
 * method launches it and sets isCreatedFromAd, which stays true until the activity is destroyed.
 * While the activity is alive it listens on the event bus and finishes on any FromSourceEvent.
 */
package com.telmezo.android.renvolix.section.ad.facebook

import android.content.Context
import android.content.Intent
import android.os.Bundle
import org.greenrobot.eventbus.Subscribe
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.baseview.KaraBaseActivity
import com.telmezo.android.renvolix.common.log.AnalyticsTracker
import app.event.FromSourceEvent
import app.eventbus.EventBusHelper

class FBInterstitialAdActivity : KaraBaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Registered in onCreate and unregistered in onDestroy so the subscriber never outlives
        // the activity.
        EventBusHelper.register(this)
        if (App.ad?.isAdLoaded == true) {
            AnalyticsTracker.logLabelEvent("ad", "facebook_ad_show")
            App.ad?.show()
            finish()
        }
    }

    override fun onDestroy() {
        EventBusHelper.unregister(this)
        if (isCreatedFromAd) {
            isCreatedFromAd = false
        }
        super.onDestroy()
    }


    @Subscribe
    fun onExitAppEvent(event: FromSourceEvent) {
        finish()
    }

    companion object {

        var isCreatedFromAd: Boolean = false

        fun start(context: Context?) {
            if (context == null) {
                return
            }
            val intent = Intent(context, FBInterstitialAdActivity::class.java)
            // This flag is needed because context may not be an Activity, and starting an activity
            // from any other context requires a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            isCreatedFromAd = true
            context.startActivity(intent)
        }
    }
}
