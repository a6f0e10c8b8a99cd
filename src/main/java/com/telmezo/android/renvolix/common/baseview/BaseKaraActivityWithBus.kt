/*
 * Base activity that listens on the default EventBus from creation until destruction. After a
 * login event that carries a uid, it opens the billing detail screen for non-members when
 * App.loginAction is 6.
 */
package com.telmezo.android.renvolix.common.baseview

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.viewbinding.ViewBinding
import app.event.LoginEvent
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.section.billing.BillingDetailActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@SuppressLint("Registered")
abstract class BaseKaraActivityWithBus<V : ViewBinding> : KaraActivity<V>() {

    /**
     * Delivered on the main thread, so it can start an activity whatever thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBaseLoginEvent(event: LoginEvent) {
        if (!event.hasUid()) {
            return
        }
        // Any other loginAction value leaves the screen unchanged.
        when (App.loginAction) {
            6 -> {
                if (!AccountManager.instance.isMember()) {
                    BillingDetailActivity.start(this)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        // Unregistering before super.onDestroy stops events reaching an activity that is being
        // torn down.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }
}
