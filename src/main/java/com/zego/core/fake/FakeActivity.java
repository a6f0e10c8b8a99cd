/*
 * Stands in for an Activity by wrapping an Application, so code that asks for an Activity can get
 * one without a real screen. The constructor makes the application the base context and writes it
 * into Activity's private mApplication field by reflection. Lifecycle and UI queries return
 * neutral values or do nothing. Window and window-service requests get fake objects on API 30+,
 * and every other service comes from the application.
 */
package com.zego.core.fake;

import android.app.Activity;
import android.app.Application;
import android.app.LoaderManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.zego.core.ZALog;

import java.lang.reflect.Field;

public class FakeActivity extends Activity {

    private static String TAG = "FakeActivity";

    private Application mApplication;

    public FakeActivity(Application application){
        mApplication = application;

        // Inherited Context methods resolve through the application once it is the base context.
        attachBaseContext(application);

        try {
            // If the field is missing or cannot be set, the error is only printed and construction
            // continues.
            Field field = Activity.class.getDeclaredField("mApplication");
            field.setAccessible(true);
            field.set(this, application);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            e.printStackTrace();
        }
    }


    @Override
    public void registerActivityLifecycleCallbacks(Application.ActivityLifecycleCallbacks callback) {
        // noop
    }

    @Override
    public void unregisterActivityLifecycleCallbacks(Application.ActivityLifecycleCallbacks callback) {
        // noop
    }

    public LoaderManager getLoaderManager() {
        return null;
    }

    public View getCurrentFocus() {
        return null;
    }

    public Intent getIntent() {
        return new Intent();
    }

    public void setIntent(Intent newIntent){
        // noop
    }

    public boolean isFinishing() {
        return false;
    }

    @Override
    public Window getWindow() {
        // Each call builds a new FakeWindow, so callers never get the same instance twice.
        return new FakeWindow(mApplication.getApplicationContext());
    }

    @Override
    public Object getSystemService(String service) {
        ZALog.i(TAG, "getSystemService nsme:"+service);

        // on API 30+ the window service is replaced by a fake window manager
        if(Build.VERSION.SDK_INT >= 30){
            // getWindowManager comes through here, so on API 30+ it gets a new FakeWindowManager
            // on every call, and below that it gets the application's window manager.
            if (service.equals("window")) {
                return new FakeWindowManager(mApplication);
            }
        }
        return mApplication.getSystemService(service);
    }

    @Override
    public WindowManager getWindowManager() {
        return (WindowManager)this.getSystemService(Context.WINDOW_SERVICE);
    }

}
