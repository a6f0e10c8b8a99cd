/*
 * Keeps the push token synced through PushTokenManager. A token refresh hands RefreshTokenRunnable
 * to the background executor. While the service is alive, each NetworkEvent is handled on a
 * background thread and re-syncs the token if the device is connected and the token is not yet
 * synced. Event bus registration in onCreate and removal in onDestroy limit network handling to
 * that window.
 */
package com.telmezo.android.renvolix.section.notification;

import android.content.Context;

import com.google.firebase.iid.FirebaseInstanceIdService;
import com.telmezo.android.renvolix.app.App;
import app.eventbus.EventBusHelper;
import com.telmezo.android.renvolix.event.NetworkEvent;
import com.telmezo.android.renvolix.utils.executor.Executors;
import com.telmezo.basic.utils.NetworkUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class InstanceIDListenerService extends FirebaseInstanceIdService {
    @Override
    public void onTokenRefresh() {
        Executors.INSTANCE.background().execute((Runnable)RefreshTokenRunnable.INSTANCE);
    }

    @Subscribe(
            threadMode = ThreadMode.BACKGROUND
    )
    public final void onNetworkEvent(NetworkEvent event) {
        // Both checks must pass; with no connection or an already synced token, nothing happens.
        // The label is the same one RefreshTokenRunnable passes.
        if(NetworkUtils.isConnected((Context)App.AppHolder.getInstance()) && !PushTokenManager.Companion.isTokenSynced()) {
            PushTokenManager.Companion.syncToken("MMInstanceIDListenerService.onTokenRefresh");
        }

    }

    @Override
    public void onCreate() {
        super.onCreate();
        EventBusHelper.INSTANCE.register((Object)this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.INSTANCE.unregister((Object)this);
    }
}
