/*
 * Gives SingPreviewActivity its dependencies when its context becomes available. The constructor
 * registers a listener that calls inject(). inject() casts this instance to
 * GeneratedComponentManagerHolder, treats its component as a SingPreviewActivityInjector and calls
 * injectSingPreviewActivity with the activity.
 */
package com.telmezo.android.renvolix.section.singnew.preview;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.viewbinding.ViewBinding;

import com.telmezo.android.renvolix.common.baseview.KaraActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_SingPreviewActivity<V extends ViewBinding> extends KaraActivity<V> {
    /**
     * Set to true before injecting, so injection happens at most once per instance, however often
     * inject() runs.
     */
    private boolean injected = false;

    Hilt_SingPreviewActivity() {
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        this.addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    @Override
    protected void inject() {
        if (!injected) {
            // The cast throws ClassCastException unless UnsafeCasts.unsafeCast(this) returns a SingPreviewActivity.
            injected = true;
            ((SingPreviewActivityInjector) (
                (GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)
                ).generatedComponent()).injectSingPreviewActivity(
                (SingPreviewActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}
