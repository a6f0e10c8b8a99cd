/*
 * Delays SingActivity's member injection until a context is available. The constructor registers a
 * listener whose callback calls inject(). inject() casts this instance to
 * GeneratedComponentManagerHolder, treats its component as a SingActivityInjector and passes the
 * activity to injectSingActivity.
 */
package com.telmezo.android.renvolix.section.singnew;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.viewbinding.ViewBinding;

import com.telmezo.android.renvolix.common.baseview.KaraActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_SingActivity<V extends ViewBinding> extends KaraActivity<V> {
    /**
     * Guards inject() so that only its first call injects, whether that call comes from the
     * listener or elsewhere; later calls return at once.
     */
    private boolean injected = false;

    Hilt_SingActivity() {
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
            // The cast throws ClassCastException unless UnsafeCasts.unsafeCast(this) returns a SingActivity.
            injected = true;
            ((SingActivityInjector) (
                (GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)
                ).generatedComponent()).injectSingActivity(
                (SingActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}
