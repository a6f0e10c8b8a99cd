/*
 * Base activity that injects PlaybackActivity's fields once, as soon as a context is available.
 * The constructor registers the listener. inject() gets the component from the activity cast to
 * GeneratedComponentManagerHolder, casts that component to PlaybackActivityComponent and passes it
 * this activity.
 */
package com.telmezo.android.renvolix.section.playback;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.viewbinding.ViewBinding;

import com.telmezo.android.renvolix.common.baseview.BaseKaraActivityWithBus;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_PlaybackActivity<V extends ViewBinding> extends BaseKaraActivityWithBus<V> {

    private boolean injected = false;

    Hilt_PlaybackActivity() {
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    @Override
    protected void inject() {
        // The flag is set before injecting, so any later call, from the listener or from
        // elsewhere, does nothing.
        if (!injected) {
            injected = true;
            ((PlaybackActivityComponent) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).inject((PlaybackActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}
