package com.telmezo.android.renvolix.section.sing;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.viewbinding.ViewBinding;

import com.telmezo.android.renvolix.common.baseview.KaraActivity;

import qb.c_2;
import qb.e;

/**
 * Package-private constructor, so only classes in this package can extend this base.
 */
public abstract class Hilt_SingScoreLandscapeActivity<V extends ViewBinding> extends KaraActivity<V> {

    /**
     * Makes inject() a no-op after its first run, however often it is reached.
     */
    private boolean injected = false;

    Hilt_SingScoreLandscapeActivity() {
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        // Injection waits for an available context rather than running inside the constructor.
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
            // The flag is set before injecting, so a throwing injection is never retried.
            injected = true;
            ((SingScoreLandscapeActivityInjector) (
                (c_2) e.a(this)
                ).generatedComponent()).injectSingScoreLandscapeActivity(
                (SingScoreLandscapeActivity) e.a(this));
        }
    }
}
