/*
 * Handles a tap on an in-app banner. It logs a click event, takes the banner off the screen at
 * once, and then opens its URL in a web view with no title, using the activity the banner was
 * shown on.
 */
package com.telmezo.android.renvolix.section.notification;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.telmezo.android.renvolix.common.analytics.Analytics2;
import com.telmezo.android.renvolix.section.webview.WebViewLauncher;
import com.telmezo.android.renvolix.utils.ViewUtils;

final class NotificationClickListener implements View.OnClickListener {
    final InnerNotificationManager.NotificationView view;
    final String content;
    final Activity activity;
    final String url;

    @Override
    public final void onClick(View it) {
        Analytics2.logEvent$default(Analytics2.INSTANCE, "in_app_message", "click", false, 4, (Object)null);
        // Removing the banner detaches it, which cancels its pending five-second hide through
        // onDetachedFromWindow.
        ViewUtils.removeFromParent((View)this.view);
        WebViewLauncher.open((Context)this.activity, this.url, (String)null);
    }

    NotificationClickListener(InnerNotificationManager.NotificationView view, String content, Activity activity, String url) {
        this.view = view;
        this.content = content;
        this.activity = activity;
        this.url = url;
    }
}
