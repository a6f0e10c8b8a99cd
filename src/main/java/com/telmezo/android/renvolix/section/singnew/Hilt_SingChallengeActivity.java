/*
 * Extends SingActivity and adds its own injection hook. The constructor registers a
 * context-available listener that calls inject(), which takes this instance's component as a
 * SingChallengeActivityInjector and passes the activity to injectSingChallengeActivity.
 */
package com.telmezo.android.renvolix.section.singnew;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_SingChallengeActivity extends SingActivity {
    /**
     * This flag is private to this class, so it shares no state with any flag in SingActivity; it
     * makes this inject() act only once.
     */
    private boolean injected = false;

    Hilt_SingChallengeActivity() {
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
            ((SingChallengeActivityInjector) (
                (GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)
                ).generatedComponent()).injectSingChallengeActivity(
                (SingChallengeActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}
