/*
 * Base activity that injects a LoungeDetailActivity once a context is available. The constructor
 * registers a listener, and the listener calls inject(). inject() casts this to the component
 * holder, casts its generated component to LoungeDetailActivityInjector, and passes this activity
 * in.
 */
package com.telmezo.android.renvolix.advancelounge.ui;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.viewbinding.ViewBinding;

import com.telmezo.android.renvolix.common.baseview.KaraActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_LoungeDetailActivity<V extends ViewBinding>
        extends KaraActivity<V> {

    /**
     * Set before the component call, so later inject() calls, from the listener or elsewhere, do
     * nothing.
     */
    private boolean injected = false;

    Hilt_LoungeDetailActivity() {
        super();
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
            injected = true;
            ((LoungeDetailActivityInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).inject(
                    (LoungeDetailActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}
