/*
 * Holds one shared manager, INSTANCE, with the current SudUnityPlayer, and forwards resume, window
 * focus changes, view detachment and messages to it. Every forwarding method checks player first
 * and does nothing while it is null. The Unity lifecycle callbacks only log a warning.
 */
package app.unity;

import android.content.Context;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.unity3d.player.IUnityPlayerLifecycleEvents;
import com.unity3d.player.UnityPlayer;

import logging.AppLogger;
import app.strings.StringBuilders;
import tags.TagFactory;
import tech.renlefen.mgp.logger.SudLogger;

/**
 * 持有 SudUnityPlayer 实例，转发 Unity 生命周期、窗口焦点事件以及发往 Unity 的消息。
 */
public class SudUnityPlayerMgr implements IUnityPlayerLifecycleEvents, ViewTreeObserver.OnWindowFocusChangeListener {

    public static final String TAG = TagFactory.build(SudUnityPlayerMgr.class, StringBuilders.create("SudMGP "));

    /**
     * Eagerly created singleton; its player and appContext fields start as null.
     */
    public static final SudUnityPlayerMgr INSTANCE = new SudUnityPlayerMgr();

    public SudUnityPlayer player = null;

    public Context appContext = null;

    /**
     * 把 SudUnityPlayer 从它的父 View 中移除
     */
    public final void detachView() {
        if (player != null) {
            if (player.getParent() != null) {
                // The parent is cast to ViewGroup, so the player must sit in a ViewGroup parent
                // for the removal.
                ViewGroup viewGroup = (ViewGroup) player.getParent();
                if (viewGroup != null) {
                    viewGroup.removeView(player);
                }
            }
        }
    }

    /**
     * 让 Unity game 和 game UI loop 恢复
     */
    public final void resume() {
        if (player != null) {
            player.resume();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (player != null) {
            player.windowFocusChanged(hasFocus);
        }
    }

    @Override
    public void onUnityPlayerQuitted() {
        SudLogger.w(TAG, "onUnityPlayerQuitted");
    }

    @Override
    public void onUnityPlayerUnloaded() {
        SudLogger.w(TAG, "onUnityPlayerUnloaded");
    }


    /**
     * 向 Unity 中的对象发送消息
     */
    public void sendUnityMessage(String objectName, String methodName, String message) {
        // The send is static on UnityPlayer and does not use player. The null check only keeps
        // messages from going out before a player exists, and the message text is logged in full.
        if (player != null) {
            AppLogger.log("SudUnityPlayerMgr", "unitySendMessage data:" + message);
            UnityPlayer.UnitySendMessage(objectName, methodName, message);
        }
    }

    /**
     * Same forwarding as onWindowFocusChanged, callable directly.
     */
    public final void notifyWindowFocusChanged(boolean hasFocus) {
        if (player != null) {
            player.windowFocusChanged(hasFocus);
        }
    }

    /**
     * Empty marker type, implemented by ActivityBinding.
     */
    public interface LifecycleHolder {

    }
}
