/*
 * A shared, stateless task that asks PushTokenManager to sync the push token, tagged with the same
 * label the service's network handler uses; onTokenRefresh runs it on a background executor.
 */
package com.telmezo.android.renvolix.section.notification;

final class RefreshTokenRunnable implements Runnable {
    public static final RefreshTokenRunnable INSTANCE = new RefreshTokenRunnable();

    @Override
    public final void run() {
        PushTokenManager.Companion.syncToken("MMInstanceIDListenerService.onTokenRefresh");
    }

    RefreshTokenRunnable() {
    }
}
