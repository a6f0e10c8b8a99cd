/*
 * Implements the SDK's app-side handle for a Unity mini game, turning start, play, pause, code
 * updates and destroy into state messages for the Unity side. Every outbound message goes through
 * notifyStateChange, which caches the payload in the GameStateHolderImpl and forwards it through
 * SudUnityPlayerMgr only when LazyUtils reports the game object ready and checkMG passes. Playback
 * is driven on the shared SudUnityPlayerMgr singleton. UnityViewCallback fills in unityView,
 * unityFrameworkType and gamePath once the view exists. destroyMG tears everything down once;
 * afterwards updateCode is ignored and the state queries return an empty string.
 */
package sud.game;

import android.app.Activity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import app.bridge.GameCallbacks;
import app.bridge.LazyUtils;
import app.gamestate.GameStateHolder;
import app.gamestate.GameStateHolderImpl;
import logging.AppLogger;
import app.result.ResultUtils;
import app.strings.StringBuilders;
import app.tag.TagFactory;
import app.unity.SudUnityPlayer;
import app.unity.SudUnityPlayerMgr;

import com.unity3d.player.UnityPlayer;

import dalvik.system.DexClassLoader;

import java.io.File;
import java.nio.ByteBuffer;

import org.json.JSONObject;

import tech.renlefen.mgp.base.ThreadUtils;
import tech.renlefen.mgp.core.ISudFSMMG;
import tech.renlefen.mgp.core.ISudFSTAPP;
import tech.renlefen.mgp.core.ISudListenerNotifyStateChange;
import tech.renlefen.mgp.logger.SudLogger;
import tech.unity3d.core.IUnityCore;

public class SudUnityGame implements ISudFSTAPP, GameCallbacks {
    public static final String TAG = TagFactory.create(SudUnityGame.class, StringBuilders.create("SudMGP "));
    //是否主动调用了MGDestroyMg接口
    public boolean destroyed = false;

    public final Activity activity;
    public final FrameLayout container;
    public final long mgId;
    public final ISudFSMMG fsm;
    /**
     * Cast to GameStateHolderImpl wherever it is read; destroyMG sets it to null, after which
     * getGameState and getPlayerState return an empty string.
     */
    public GameStateHolder stateHolder;

    /**
     * Stays 4 until the ready handler in UnityViewCallback copies the value from GameInfo;
     * destroyMG sends whatever value is current at that moment.
     */
    public int unityFrameworkType = 4;
    /**
     * Overwritten by the same ready handler; a destroy that happens before readiness sends this
     * initial value.
     */
    public String gamePath = "";
    public View unityView;

    public SudUnityGame(
            Activity activity,
            long mgId,
            ISudFSMMG sudFSMMG,
            FrameLayout container,
            GameStateHolder stateHolder) {
        this.activity = activity;
        this.container = container;
        this.mgId = mgId;
        this.fsm = sudFSMMG;
        this.stateHolder = stateHolder;
    }

    /**
     * Opens unity-dex.jar in the game directory with its own DexClassLoader, using the same
     * directory for optimized output and native libraries. It builds UnityCoreImpl through its
     * no-argument constructor and returns that object's version string. Any Throwable, such as a
     * missing jar or class, is printed and the method returns null.
     */
    public final String loadUnityVersion(String gamePath)  {
        try {
            String dexPath = gamePath + File.separator + "unity-dex.jar";

            DexClassLoader unityClassLoader =
                    new DexClassLoader(dexPath, gamePath, gamePath, SudUnityGame.class.getClassLoader());

            // The parent loader is this class's loader, and parent-first delegation means
            // IUnityCore resolves to the same interface here, so the cast matches.
            IUnityCore unityCore = (IUnityCore) unityClassLoader.loadClass("tech.unity3d.core.UnityCoreImpl").getConstructor().newInstance();
            return unityCore.getVersion();
        }catch (Throwable t){
            t.printStackTrace();
        }
        return null;
    }

    @Override
    public boolean destroyMG() {
        // A repeat call returns true at once, so the teardown below runs no more than one time per
        // instance.
        if (destroyed) {
            return true;
        }
        destroyed = true;

        SudLogger.d(TAG, "_destroyMGInternal");
        AppLogger.log("UnityRealSudFSTAPPImpl", "_destroyMGInternal");

        AppLogger.log("UnityRealSudFSTAPPImpl", "notifyDestroyGame");
        SudLogger.d(TAG,"notifyDestroyGame");

        // For example, mgId 1001 before readiness produces
        // {"mgId":1001,"unityFrameworkType":4,"gamePath":""}. If building the JSON fails, an empty
        // string is sent instead.
        String dataJson = "";
        try {
            JSONObject dataJsonObj = new JSONObject();
            dataJsonObj.put("mgId", mgId);
            dataJsonObj.put("unityFrameworkType", unityFrameworkType);
            dataJsonObj.put("gamePath", gamePath);
            dataJson = dataJsonObj.toString();
        } catch (Exception e) {
            SudLogger.e(TAG, e.toString());
        }

        AppLogger.log("UnityRealSudFSTAPPImpl", "notifyDestroyGame kApp2MgStateNotifyDestroyGame");
        SudLogger.d(TAG, "notifyDestroyGame kApp2MgStateNotifyDestroyGame");
        // This is sent while the bridge and player are still set up, because notifyStateChange
        // needs the game object ready and SudUnityPlayerMgr to deliver it.
        notifyStateChange("a2ms-notify-destroy-game", dataJson,new DestroyGameCallback(this));

        ViewTreeObserver vto = container.getViewTreeObserver();
        SudUnityPlayerMgr playerMgr = SudUnityPlayerMgr.INSTANCE;
        // Undoes the listener registration made in UnityViewCallback.onUnityViewCreated.
        vto.removeOnWindowFocusChangeListener(playerMgr);
        LazyUtils lazyUtils = LazyUtils.INSTANCE;
        // The shared bridge state is cleared only when this game is the registered listener, so a
        // listener set by another instance is left alone. Clearing the maps drops the pending
        // callbacks and handles without invoking them.
        if(lazyUtils.bridgeListener == this){
            lazyUtils.bridgeListener = null;
            lazyUtils.pendingCallbacks.clear();
            lazyUtils.pendingHandles.clear();
            lazyUtils.readyCallback = null;
        }
        SudUnityPlayer sudUnityPlayer = playerMgr.player;
        if (sudUnityPlayer != null) {
            // Passes the manager's saved activityContext to the player, then drops the manager's
            // reference to it.
            sudUnityPlayer.setContextByReflect(playerMgr.activityContext);
            playerMgr.activityContext = null;
        }
        playerMgr.setWindowFocus(false);
        UnityPlayer unityPlayer = playerMgr.player;
        if (unityPlayer != null) {
            unityPlayer.pause();
        }
        playerMgr.destroy();
        if (stateHolder != null){
            // The FSM is read from the holder's fsmRef, not from the fsm field, and may be null;
            // onGameDestroyed runs only when it is present.
            ISudFSMMG sudFSMMG = ((GameStateHolderImpl) stateHolder).fsmRef.get();
            if (sudFSMMG != null){
                sudFSMMG.onGameDestroyed();
            }
            stateHolder = null;
        }
        return true;
    }

    @Override
    public String getGameState(String state) {
        if (stateHolder == null) return "";
        String stateCache = ((GameStateHolderImpl) stateHolder).gameStates.get(state);
        if (stateCache == null)
            stateCache = "{}";
        return stateCache;
    }

    @Override
    public void pushAudio(ByteBuffer byteBuffer, int sampleRate) {

    }

    @Override
    public void reloadMG() {

    }

    @Override
    public void playMG() {
        AppLogger.log("UnityRealSudFSTAPPImpl", "playMG");
        SudLogger.d(TAG, "playMG");
        SudUnityPlayerMgr.INSTANCE.resumePlayer();
        notifyStateChange("a2ms-notify-resume-game","{}",null);
    }

    @Override
    public void pauseMG() {
        AppLogger.log("UnityRealSudFSTAPPImpl", "pauseMG");
        SudLogger.d(TAG, "pauseMG");
        notifyStateChange("a2ms-notify-pause-game","{}",null);
        UnityPlayer unityPlayer = SudUnityPlayerMgr.INSTANCE.player;
        if (unityPlayer != null) {
            unityPlayer.pause();
        }
    }

    @Override
    public void stopMG() {
        AppLogger.log("UnityRealSudFSTAPPImpl", "stopMG");
        SudLogger.d(TAG, "stopMG");

    }

    @Override
    public String getPlayerState(String s, String s1) {
        if (stateHolder == null) return "";
        return ((GameStateHolderImpl) stateHolder).queryPlayerState(s,s1);
    }

    @Override
    public void startMG() {
        AppLogger.log("UnityRealSudFSTAPPImpl", "startMG");
        SudLogger.d(TAG, "startMG");
        SudUnityPlayerMgr.INSTANCE.resumePlayer();
    }

    @Override
    public View getGameView() {
        AppLogger.log("UnityRealSudFSTAPPImpl", "Unity runtime");
        SudLogger.d(TAG, "Unity runtime");
        return container;
    }

    @Override
    public void updateCode(String code, ISudListenerNotifyStateChange callback) {
        if (destroyed) return;
        if (stateHolder != null) (((GameStateHolderImpl) stateHolder)).code = code;
        String dataJson = "";
        try {
            JSONObject dataJsonObj = new JSONObject();
            dataJsonObj.put("ret_code", 0);
            dataJsonObj.put("ret_msg", "success");
            dataJsonObj.put("code", code);
            dataJson = dataJsonObj.toString();
        } catch (Exception e) {
            SudLogger.e(TAG, e.toString());
        }
        notifyStateChange("a2ms-update-code", dataJson, callback);
    }

    @Override
    public void notifyStateChange(String state, String dataJson, ISudListenerNotifyStateChange callback) {
        // The payload is cached even when delivery fails below.
        if (stateHolder != null) ((GameStateHolderImpl) stateHolder).stateCache.put(state, dataJson);
        LazyUtils lazyUtils = LazyUtils.INSTANCE;
        String bridgeTag = LazyUtils.TAG;
        SudLogger.d(bridgeTag, "sendAppCustomCommandEvent");
        // Off the main thread this only logs an error; the send still goes ahead.
        if (!ThreadUtils.checkUIThread()) {
            SudLogger.e(bridgeTag, "sendAppCustomCommandEvent, please call in UI/Main Thread");
        }
        String errorMsg;
        if (!lazyUtils.gameObjectReady) {
            AppLogger.log("SudUnityBridgeMgr",
                    "error sendAppCustomCommandEvent _sudMGSDKGameObjectReady state:" + state + "  dataJson:" + dataJson);
            errorMsg = "SudMGSDK GameObject not ready";
            // When a callback is given, the failure is reported with code -1 and a JSON body from
            // ResultUtils, and the method returns. Without one, control falls through to the final
            // warning.
            if (callback != null) {
                callback.onFailure(-1, ResultUtils.toJson(-1, errorMsg));
                return;
            }
        } else {
            if (lazyUtils.checkMG()) {
                // Each message gets a fresh id from the shared generator. That id is both the key
                // in pendingCallbacks and the ctx_id sent to Unity; with a null callback nothing
                // is registered.
                long ctxId = lazyUtils.ctxIdGenerator.nextId();
                if (callback != null) {
                    lazyUtils.pendingCallbacks.put(ctxId, callback);
                }
                String eventJson = "";
                try {
                    // For example: {"ctx_id":7,"state":"a2ms-notify-pause-game","data_json":"{}"},
                    // where data_json is nested as a string. If building the JSON fails, the
                    // exception is dropped and an empty string is sent.
                    JSONObject eventJsonObj = new JSONObject();
                    eventJsonObj.put("ctx_id", ctxId);
                    eventJsonObj.put("state", state);
                    eventJsonObj.put("data_json", dataJson);
                    eventJson = eventJsonObj.toString();
                } catch (Exception e) {
                }
                // Sent to the Unity object SudMGSDK, method OnAppCustomCommandEvent, through the
                // player manager.
                SudUnityPlayerMgr.INSTANCE.sendMessage("SudMGSDK", "OnAppCustomCommandEvent", eventJson);
                return;
            }
            AppLogger.log("SudUnityBridgeMgr",
                    "error sendAppCustomCommandEvent checkMG  _sudUnityBridgeListener:" + lazyUtils.bridgeListener
                            + "  state:" + state + "  dataJson:" + dataJson);
            errorMsg = "please call init";
            if (callback != null) {
                callback.onFailure(-1, ResultUtils.toJson(-1, errorMsg));
                return;
            }
        }
        // Reached only when no callback was given in one of the rejection branches.
        SudLogger.w(bridgeTag, errorMsg);
    }
}
