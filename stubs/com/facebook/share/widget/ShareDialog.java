// Stand-in for Facebook Share's ShareDialog: there is no Facebook app or service here, so showing
// the dialog shares nothing and the registered callback gets onError, on the main looper.
package com.facebook.share.widget;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;

public class ShareDialog {
    private FacebookCallback<Sharer.Result> callback;

    public ShareDialog(Activity activity) {
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<Sharer.Result> callback) {
        this.callback = callback;
    }

    public void show(ShareLinkContent content) {
        final FacebookCallback<Sharer.Result> cb = callback;
        if (cb != null) {
            new Handler(Looper.getMainLooper()).post(() -> cb.onError(new FacebookException("Facebook is not available")));
        }
    }
}
