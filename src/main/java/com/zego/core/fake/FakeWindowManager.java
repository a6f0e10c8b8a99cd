/*
 * Implements WindowManager so that adding, updating and removing views does nothing and no default
 * display is reported. Window-metrics queries still get real answers from the application's own
 * window manager. FakeActivity returns it for the window service on API 30+.
 */
package com.zego.core.fake;

import android.app.Application;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.view.WindowMetrics;

import androidx.annotation.RequiresApi;

import com.zego.core.ZALog;

public class FakeWindowManager implements WindowManager {

    private static String TAG = "FakeWindowManager";

    private Application mApplication;

    public FakeWindowManager(Application application){
        mApplication = application;
    }

    @Override
    public void addView(View view, ViewGroup.LayoutParams layoutParams) {
        // noop
    }

    @Override
    public void updateViewLayout(View view, ViewGroup.LayoutParams layoutParams) {
        // noop
    }

    @Override
    public void removeView(View view) {
        // noop
    }

    @Override
    public void removeViewImmediate(View view) {
        // noop
    }

    @Override
    public Display getDefaultDisplay() {
        // Callers get null here, so any caller that uses the result must handle a missing display.
        return null;
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.R)
    public WindowMetrics getMaximumWindowMetrics() {
        // The real window manager and its display are looked up on every call. The display is
        // fetched before the version check but only used in the fallback branch.
        WindowManager windowManager = (WindowManager) mApplication.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            ZALog.i(TAG, "getMaximumWindowMetrics maximumWindowMetrics");
            // On API 30+ the real maximum metrics are passed through unchanged.
            return windowManager.getMaximumWindowMetrics();
        } else {
            ZALog.i(TAG, "getMaximumWindowMetrics displayMetrics");
            // The fallback builds bounds from the display's pixel size. A 1080x2340 display gives
            // bounds (0, 0, 1080, 2340), and the insets are derived from WindowInsets.CONSUMED.
            DisplayMetrics displayMetrics = new DisplayMetrics();
            display.getMetrics(displayMetrics);
            int w = displayMetrics.widthPixels;
            int h = displayMetrics.heightPixels;

            Rect bounds = new Rect(0, 0, w, h);
            WindowInsets insets = WindowInsets.CONSUMED.inset(
                    bounds.left, bounds.top, bounds.right, bounds.bottom
            );
            return new WindowMetrics(bounds, insets);
        }
    }

}
