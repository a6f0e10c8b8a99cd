/*
 * Gives the landscape score activity its dependencies once its context is ready. The constructor
 * registers a listener, and the listener calls inject(). inject() takes this instance's component,
 * casts it to SingScoreLandscapeActivityInjector and passes the activity to it.
 */
package com.telmezo.android.renvolix.section.sing;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.viewbinding.ViewBinding;

import com.telmezo.android.renvolix.common.baseview.KaraActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_SingScoreLandscapeActivity<V extends ViewBinding> extends KaraActivity<V> {

    /**
     * Set before the injector runs, so a repeated inject() call does nothing.
     */
    private boolean injected = false;

    Hilt_SingScoreLandscapeActivity() {
        // Called from the constructor so that every instance registers the listener.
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
            ((SingScoreLandscapeActivityInjector) (
                (GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)
                ).generatedComponent()).injectSingScoreLandscapeActivity(
                (SingScoreLandscapeActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}
