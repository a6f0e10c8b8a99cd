/*
 * Extends the Unity player view so that input reaches Unity through injectEvent and its internal
 * Context references can be swapped after construction. The constructor makes the background
 * transparent and keeps the application context. getNetworkConnectivity uses that context to build
 * a missing NetworkConnectivity object by reflection before delegating. setContextByReflect
 * rewrites the Context held by the player, by its View base and by several helper objects,
 * skipping each helper that is null. kill only logs.
 */
package app.unity;

import android.content.Context;
import android.content.res.Configuration;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.unity3d.player.AudioVolumeHandler;
import com.unity3d.player.Camera2Wrapper;
import com.unity3d.player.HFPStatus;
import com.unity3d.player.IUnityPlayerLifecycleEvents;
import com.unity3d.player.NetworkConnectivity;
import com.unity3d.player.OrientationLockListener;
import com.unity3d.player.UnityPlayer;

import logging.AppLogger;
import reflection.Reflect;
import app.strings.StringBuilders;
import tags.TagFactory;
import tech.renlefen.mgp.logger.SudLogger;

public class SudUnityPlayer extends UnityPlayer {

    public static final String TAG = TagFactory.build(SudUnityPlayer.class, StringBuilders.create("SudMGP "));

    public Context appContext = null;

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    public SudUnityPlayer(Context context, IUnityPlayerLifecycleEvents eventListener) {
        super(context, eventListener);

        // Color value 0 is fully transparent on Android, so content behind the player shows
        // through.
        setBackgroundColor(0);

        appContext = context.getApplicationContext();
    }

    /**
     * 如果内部变量 m_NetworkConnectivity 为 null，先通过反射用 ApplicationContext 创建它，再调用父类方法
     */
    public int getNetworkConnectivity() {
        // The field is read and written by name on UnityPlayer and is created only when found
        // null, so later calls reuse the same object built from the application context.
        if (Reflect.getField(UnityPlayer.class, this, "m_NetworkConnectivity") == null) {
            Reflect.setField(UnityPlayer.class, this, "m_NetworkConnectivity", new NetworkConnectivity(appContext));
        }
        return super.getNetworkConnectivity();
    }

    public void kill() {
        AppLogger.log("SudUnityPlayer", "SudUnityPlayer kill");
        SudLogger.d(TAG, "SudUnityPlayer kill");
    }

    /**
     * 手势
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touch, key and generic motion events all go to injectEvent, whose result is returned as
        // whether the event was consumed.
        return injectEvent(event);
    }

    /**
     * 按键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return injectEvent(event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return injectEvent(event);
    }

    /**
     * 移动事件
     */
    @Override
    public boolean onGenericMotionEvent(MotionEvent event) {
        return injectEvent(event);
    }

    /**
     * 根据上层提供的新的Context变量，更新Unity内部包含的一些旧Context变量
     */
    public void setContextByReflect(Context context) {
        // mContext is replaced on both UnityPlayer and View, because each class keeps its own
        // field of that name.
        Reflect.setField(UnityPlayer.class, this, "mContext", context);
        Reflect.setField(View.class, this, "mContext", context);

        // Each helper is fetched from UnityPlayer and skipped when null; its Context field, a or
        // b, is then set by name.
        Object HFPStatus = Reflect.getField(UnityPlayer.class, this, "m_HFPStatus");
        if (HFPStatus != null) {
            Reflect.setField(HFPStatus.class, HFPStatus, "a", context);
        }

        Object m_Camera2Wrapper = Reflect.getField(UnityPlayer.class, this, "m_Camera2Wrapper");
        if (m_Camera2Wrapper != null) {
            Reflect.setField(Camera2Wrapper.class, m_Camera2Wrapper, "a", context);
        }

        Object glView = Reflect.getField(UnityPlayer.class, this, "mGlView");
        if (glView != null) {
            Reflect.setField(View.class, glView, "mContext", context);
        }

        Object AudioVolumeHandlerObj = Reflect.getField(UnityPlayer.class, this, "m_AudioVolumeHandler");
        if (AudioVolumeHandlerObj != null) {
            // For the audio handler, the Context sits one level deeper: in the listener stored in
            // field a, looked up through that listener's runtime class.
            Object HfpVolumeListener = Reflect.getField(AudioVolumeHandler.class, AudioVolumeHandlerObj, "a");
            if (HfpVolumeListener != null) {
                Reflect.setField(HfpVolumeListener.getClass(), HfpVolumeListener, "a", context);
            }
        }

        Object OrientationLockListenerObj = Reflect.getField(UnityPlayer.class, this, "m_OrientationLockListener");
        if (OrientationLockListenerObj != null) {
            Reflect.setField(OrientationLockListener.class, OrientationLockListenerObj, "b", context);
        }
    }
}
