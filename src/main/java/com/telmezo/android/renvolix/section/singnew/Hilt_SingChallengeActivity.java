package com.telmezo.android.renvolix.section.singnew;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import qb.c_2;
import qb.e;

public abstract class Hilt_SingChallengeActivity extends SingActivity {
    /**
     * This private flag alone decides whether injectSingChallengeActivity runs for this object.
     */
    private boolean injected = false;

    Hilt_SingChallengeActivity() {
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        // Injection happens once a context becomes available, not in the constructor.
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
            // Flag set first, so a failed injection leaves the flag set and is not repeated.
            injected = true;
            ((SingChallengeActivityInjector) (
                (c_2) e.a(this)
                ).generatedComponent()).injectSingChallengeActivity(
                (SingChallengeActivity) e.a(this));
        }
    }
}
