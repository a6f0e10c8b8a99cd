/*
 * Declares start, stop and destroy callbacks, each taking a LifecycleOwner, on top of the
 * LifecycleObserver type.
 */
package com.telmezo.karabanner.util;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

public interface BannerLifecycleObserver extends LifecycleObserver {

    void onDestroy(LifecycleOwner owner);

    void onStart(LifecycleOwner owner);

    void onStop(LifecycleOwner owner);

}
