/*
 * Forwards start, stop and destroy lifecycle events from annotated callbacks to a
 * BannerLifecycleObserver, passing along the owner supplied at construction. Each callback first
 * hands its event name to BannerLog, which discards it.
 */
package com.telmezo.karabanner.util;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

public class BannerLifecycleObserverAdapter implements LifecycleObserver {

    private final LifecycleOwner mLifecycleOwner;
    private final BannerLifecycleObserver mObserver;

    public BannerLifecycleObserverAdapter(LifecycleOwner lifecycleOwner, BannerLifecycleObserver observer) {
        // The owner is kept here rather than taken from the event, so every forwarded call reports
        // this same owner.
        mLifecycleOwner = lifecycleOwner;
        mObserver = observer;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        BannerLog.log("onDestroy");
        mObserver.onDestroy(mLifecycleOwner);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        BannerLog.log("onStart");
        mObserver.onStart(mLifecycleOwner);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onStop() {
        BannerLog.log("onStop");
        mObserver.onStop(mLifecycleOwner);
    }

}
