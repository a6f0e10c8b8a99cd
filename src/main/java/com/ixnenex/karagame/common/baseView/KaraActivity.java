/*
 * Base activity that runs the game setup on every creation, reports each resume and pause to
 * analytics under the subclass's simple class name, and records lifecycle timestamps in
 * milliseconds. A listener registered in onCreate and removed in onDestroy forwards app-wide
 * foreground and background changes to overridable hooks. It also memoizes findViewById results
 * per id in a lazily created map.
 */
package com.ixnenex.karagame.common.baseView;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import android.view.View;

import com.ixnenex.karagame.business.analytics.Analytics;
import com.ixnenex.karagame.common.util.ActivityHelper;
import com.ixnenex.karagame.setup.KaraGameSetup;

import java.util.HashMap;

public class KaraActivity extends AppCompatActivity {
    /**
     * Evaluated on the runtime class, so a subclass reports analytics under its own simple name
     * rather than KaraActivity.
     */
    private final String tag = getClass().getSimpleName();
    private boolean logEnabled = true;
    private boolean restored;
    private long createdTime;
    private long resumeTime;
    private long pauseTime;
    private long destroyTime;

    /**
     * Ignores which activity changed state, so every live instance gets the hooks; the anonymous
     * class holds this activity, which is why onDestroy must unregister it.
     */
    private final AppLifecycle.LifecycleCallbacks lifecycleListener = new AppLifecycle.LifecycleCallbacks() {
        @Override
        public void onForeground(Activity activity) {
            onAppForeground();
        }

        @Override
        public void onBackground(Activity activity) {
            onAppBackground();
        }
    };

    /**
     * Together with getPauseTime, lets subclasses measure visible time: resumed at 1000 and paused
     * at 4500 gives 3500 ms.
     */
    protected final long getResumeTime() {
        return resumeTime;
    }

    protected final long getPauseTime() {
        return pauseTime;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        KaraGameSetup.init();
        restored = savedInstanceState != null;
        createdTime = System.currentTimeMillis();
        AppLifecycle.Companion.addLifecycleCallbacks(lifecycleListener);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (logEnabled) {
            Analytics.Companion.onPageStart(tag, (Context) this);
        }
        resumeTime = System.currentTimeMillis();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (logEnabled) {
            Analytics.Companion.onPageEnd(tag, (Context) this);
        }
        pauseTime = System.currentTimeMillis();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        destroyTime = System.currentTimeMillis();
        Context context = (Context) this;
        ActivityHelper.INSTANCE.release(context);
        ActivityHelper.INSTANCE.clear(context);
        AppLifecycle.Companion.removeLifecycleCallbacks(lifecycleListener);
    }

    private HashMap<Integer, View> viewCache;

    /**
     * A null lookup is stored but retried on the next call, since get returns null for it.
     */
    public View findCachedView(int viewId) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = viewCache.get(viewId);
        if (view == null) {
            view = findViewById(viewId);
            viewCache.put(viewId, view);
        }
        return view;
    }

    public void onAppForeground() {}

    public void onAppBackground() {}
}
