/*
 * Groups a SudUnityPlayerMgr, an Activity and a view callback into final fields, typed as the
 * empty SudUnityPlayerMgr.LifecycleHolder marker.
 */
package app.unity;

import android.app.Activity;

public class ActivityBinding implements SudUnityPlayerMgr.LifecycleHolder {

    public final callbacks.ViewCallback callback;
    public final Activity activity;
    public final SudUnityPlayerMgr playerRef;

    public ActivityBinding(SudUnityPlayerMgr playerRef, Activity activity, callbacks.ViewCallback callback) {
        this.playerRef = playerRef;
        this.activity = activity;
        this.callback = callback;
    }
}
