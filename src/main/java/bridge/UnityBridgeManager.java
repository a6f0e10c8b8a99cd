/*
 * Connects the app to a Unity player that runs behind a started and bound SudUnityService, and
 * relays custom commands between them. The constructor registers for display changes. Each
 * foreground change and each service connection tries to bind the service and create the player,
 * and both steps wait until startGame has been flagged, the app is in the foreground and the
 * manager is not destroyed. Once connected, the manager registers unityListener, and
 * onUnityCreated then pushes the stored resume, playback and surface state. Commands travel as
 * JSON keyed by a ctx id: app-to-Unity requests wait in appCommandCallbacks until Unity replies,
 * and Unity-to-app commands are recorded in gameCommandResults so that one reply can go back.
 * Binder callbacks are posted to the UI thread before they touch these maps and flags.
 */
package bridge;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;
import android.view.Surface;
import android.widget.FrameLayout;

import common.AnalyticsTracker;
import common.AppDisplayMonitor;

import engine.EmojiClickListener;
import engine.GameCommandDispatcher;

import errors.ErrorLog;

import host.UnityHost;

import java.util.HashMap;

import logging.AppLogger;

import org.json.JSONObject;

import results.FailureResults;

import app.strings.StringBuilders;

import app.sudgame.SudGameInstance;
import app.sudgame.SudReadyListener;
import app.sudgame.SudStateHandle;

import tags.TagFactory;

import tech.renlefen.mgp.base.ThreadUtils;
import tech.renlefen.mgp.core.ISudListenerNotifyStateChange;
import tech.renlefen.mgp.engine.hub.real.unitymp.service.ISudUnityListener;
import tech.renlefen.mgp.engine.hub.real.unitymp.service.ISudUnityService;
import tech.renlefen.mgp.engine.hub.real.unitymp.service.SudUnityService;
import tech.renlefen.mgp.logger.SudLogger;

public class UnityBridgeManager implements AppDisplayMonitor.DisplayChangeListener {
    public static final String LOG_TAG = TagFactory.tagFor(UnityBridgeManager.class, StringBuilders.create("SudMGP "));

    /**
     * Until this is true, bindUnityService and callCreateUnityPlayer do nothing but log.
     */
    public boolean isStartGameCalled;

    public Activity activity;

    /**
     * Set from the service's own answer on connect and by onUnityCreated; while it is true,
     * callCreateUnityPlayer skips creating another player.
     */
    public boolean isUnityPlayerReady;

    /**
     * Passed as-is to createUnityPlayer when the player is first created.
     */
    public String unityParams;

    /**
     * Pushed to the service by applySurface and again in onUnityCreated, so a surface set before
     * the player exists is still applied once it is created.
     */
    public Surface surface;

    /**
     * Stays null until onServiceConnected and again after a disconnect; most calls through it
     * check for null first and only log when it is missing.
     */
    public ISudUnityService unityService;

    /**
     * Cast to SudGameInstance in isListenerReady and onGameCustomCommand, so any other
     * implementation would throw ClassCastException there.
     */
    public BridgeListener listener = null;
    /**
     * 目前用在app和Unity之间支持自定义消息回调
     */
    public AnalyticsTracker ctxIdGenerator = new AnalyticsTracker();
    /**
     * 目前用在app和Unity之间支持自定义消息回调
     */
    public final HashMap<Long, ISudListenerNotifyStateChange> appCommandCallbacks = new HashMap<>();
    /**
     * onGameCustomCommand puts true for a ctx id when it dispatches a command, and
     * sendGameCustomCommandCallback removes it, so each dispatched command can be answered once.
     */
    public final HashMap<Long, Boolean> gameCommandResults = new HashMap<>();
    /**
     * Set only when Unity reports the game-object-ready state; both send methods refuse to send
     * until then.
     */
    public boolean isGameObjectReady = false;
    /**
     * Invoked through a cast to SudReadyListener, so whatever is assigned here must also implement
     * that interface.
     */
    public AudioEffectItem gameReadyListener = null;

    public final FrameLayout container;

    public UnityHost unityHost;
    /**
     * 外部是否已经调用destroyMG的结束标志
     */
    public boolean isDestroyed = false;
    /**
     * 是否需要播放
     */
    public boolean shouldResume = true;
    /**
     * 是否允许播放游戏
     */
    public boolean isPlaybackEnabled = true;

    /**
     * Runs when the service binds: it stores the proxy, reports foreground state, checks for an
     * existing player, registers the listener and then requests a player.
     */
    public final ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder binder) {
            String log = "onServiceConnected";
            SudLogger.d(LOG_TAG, log);
            AppLogger.info("SudUnityMPBridgeMgr", log);
            unityService = ISudUnityService.Stub.asInterface(binder);
            // The service learns the foreground state before any player is requested.
            callIsForeground();
            try {
                // After a rebind the service may already hold a player; recording that here makes
                // callCreateUnityPlayer below skip a second creation.
                isUnityPlayerReady = unityService.isCreatedUnityPlayer();
            } catch (RemoteException e) {
                String msg = "call isCreatedUnityPlayer error:" + AppLogger.describe(e);
                SudLogger.d(LOG_TAG, msg);
                AppLogger.info("SudUnityMPBridgeMgr", msg);
            }
            if (unityService == null) {
                AppLogger.info("SudUnityMPBridgeMgr", "registerUnityListener mBinder is null");
            } else {
                try {
                    // The listener must be registered before the player is requested, so that
                    // onUnityCreated and command callbacks reach this manager.
                    unityService.registerUnityListener(unityListener);
                } catch (Exception e) {
                    e.printStackTrace();
                    String errMsg = "callSetSurface error:" + AppLogger.describe(e);
                    SudLogger.d(LOG_TAG, errMsg);
                    ErrorLog.report(e, new StringBuilder("callSetSurface error:"), "SudUnityMPBridgeMgr");
                }
            }
            callCreateUnityPlayer();
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            String log = "onServiceDisconnected";
            SudLogger.d(LOG_TAG, log);
            AppLogger.info("SudUnityMPBridgeMgr", log);
            // Clearing the proxy makes the null checks treat the service as unbound and lets
            // bindUnityService pass its guard on the retry below.
            unityService = null;

            if (!isDestroyed) {
                // Retries the binding 2000 ms later on the UI thread. isDestroyed is checked again
                // inside because destroy may be called during the delay, and bindUnityService
                // still applies its own start and foreground checks.
                ThreadUtils.postDelayedUITask(() -> {
                    if (isDestroyed) {
                        return;
                    }
                    String notify = "onServiceDisconnected delay running bindUnityService";
                    SudLogger.d(LOG_TAG, notify);
                    AppLogger.info("SudUnityMPBridgeMgr", notify);
                    bindUnityService();
                }, 2000);
            }
        }
    };
    /**
     * Callbacks from the service arrive here on a binder thread; the command callbacks re-post
     * their work to the UI thread.
     */
    public ISudUnityListener unityListener = new ISudUnityListener.Stub() {
        @Override
        public void onUnityCreated() throws RemoteException {
            String logMsg = "onUnityCreated";
            AppLogger.info("SudUnityMPBridgeMgr", logMsg);
            SudLogger.d(LOG_TAG, logMsg);
            // Marked ready before the destroyed check, so a later callCreateUnityPlayer will not
            // ask for another player even after destroy.
            isUnityPlayerReady = true;
            if (isDestroyed || isDestroyed) {
                return;
            }

            if (unityService == null) {
                return;
            }

            try {
                // Applies the pause, playback and surface state that was recorded while no player
                // existed.
                if (shouldResume) {
                    unityService.resume();
                } else {
                    unityService.pause();
                }
                unityService.setPlaybackEnabled(isPlaybackEnabled);
                unityService.setSurface(surface);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onAppCustomCommandEventCallback(long ctxId, String state, String dataJson) throws RemoteException {
            // Posted to the UI thread because appCommandCallbacks is also written on that thread
            // by sendAppCustomCommandEvent.
            ThreadUtils.postUITask(new Runnable() {
                @Override
                public void run() {
                    String log = "onAppCustomCommandEventCallback ctxId = " + ctxId + ", state = " + state + ", dataJson = " + dataJson;
                    SudLogger.d(LOG_TAG, log);
                    AppLogger.info("SudUnityMPBridgeMgr", log);
                    if (isListenerReady()) {
                        ISudListenerNotifyStateChange sudListenerNotifyStateChange = appCommandCallbacks.get(ctxId);
                        // Each callback is used once and then removed. A reply whose ctx id has no
                        // entry, for example one sent with a null listener, is ignored; its
                        // dataJson goes to onSuccess.
                        appCommandCallbacks.remove(ctxId);
                        if (sudListenerNotifyStateChange != null) {
                            sudListenerNotifyStateChange.onSuccess(dataJson);
                        }
                    }
                }
            });
        }

        @Override
        public void onGameCustomCommand(long ctxId, String cmd, String param, String state, String dataJson) throws RemoteException {
            ThreadUtils.postUITask(new Runnable() {
                @Override
                public void run() {
                    SudLogger.d(LOG_TAG, "onGameCustomCommand ctxId = " + ctxId + ", cmd = " + cmd + ", param = " + param + ", state = " + state + ", dataJson = " + dataJson);
                    AppLogger.info("SudUnityMPBridgeMgr", "onGameCustomCommand" + AppLogger.field("ctxId", ctxId) + AppLogger.field("cmd", cmd) + AppLogger.field("param", param) + AppLogger.field("state", state) + AppLogger.field("dataJson", dataJson));
                    // The ready signal is handled before the listener check, so the game object
                    // can become ready even before init.
                    if ("m2as-sud-mg-sdk-game-object-ready".equals(state)) {
                        AppLogger.info("SudUnityMPBridgeMgr", "notifySudMGSDKGameObjectReady");
                        SudLogger.d(LOG_TAG, "notifySudMGSDKGameObjectReady");
                        isGameObjectReady = true;
                        if (gameReadyListener != null) {
                            ((SudReadyListener) gameReadyListener).onGameObjectReady();
                        }
                    } else {
                        // A command rejected here gets no gameCommandResults entry, so a later
                        // sendGameCustomCommandCallback for its ctx id returns without sending.
                        if (!isListenerReady()) {
                            AppLogger.info("SudUnityMPBridgeMgr", "error onGameCustomCommand checkMG  _sudUnityBridgeListener:" + listener + "  ctxId:" + ctxId);
                            SudLogger.w(LOG_TAG, "please call init");
                            return;
                        }
                        // Recorded before dispatch, so a reply sent from inside the handler
                        // already finds the entry.
                        gameCommandResults.put(ctxId, true);
                        BridgeListener sudUnityBridgeListener = listener;
                        if (sudUnityBridgeListener != null) {
                            SudGameInstance mg = (SudGameInstance) sudUnityBridgeListener;
                            // Commands for a destroyed game instance, or one without an
                            // engineHandle, are dropped after being recorded.
                            if (!mg.destroyed) {
                                EmojiClickListener sudUIHandle = mg.engineHandle;
                                if (sudUIHandle != null) {
                                    // Bundles the ctx id, state and engineHost that the handler
                                    // receives together with the command.
                                    SudStateHandle stateHandle = new SudStateHandle(ctxId, state, mg.engineHost);
                                    ((GameCommandDispatcher) sudUIHandle).dispatch(cmd, param, state, dataJson, stateHandle);
                                }
                            }
                        }
                    }
                }
            });
        }
    };

    public UnityBridgeManager(Activity activity, FrameLayout container, BridgeListener listener) {
        this.activity = activity;
        this.container = container;
        this.listener = listener;
        // Registration lets display changes drive binding and player creation from construction
        // onward.
        registerSelf();
    }

    /**
     * Pushes the current surface to the service if it is bound; otherwise it only logs, and
     * onUnityCreated pushes the surface later.
     */
    public static void applySurface(UnityBridgeManager manager) {
        if (manager.unityService != null) {
            try {
                manager.unityService.setSurface(manager.surface);
            } catch (Exception e) {
                e.printStackTrace();
                String errMsg = "callSetSurface error:" + AppLogger.describe(e);
                SudLogger.d(LOG_TAG, errMsg);
                ErrorLog.report(e, new StringBuilder("callSetSurface error:"), "SudUnityMPBridgeMgr");
            }
        } else {
            AppLogger.info("SudUnityMPBridgeMgr", "callSetSurface mBinder is null");
        }
    }

    @Override
    public void onAppDisplayChanged(AppDisplayMonitor.DisplayState displayState) {
        AppLogger.info("SudUnityMPBridgeMgr", "onAppDisplayChanged:" + displayState);
        SudLogger.d(LOG_TAG, "onAppDisplayChanged:" + displayState);
        // The foreground flag is sent even when the app goes to the background; binding and
        // creation happen only in the foreground, and each call checks its own preconditions.
        callIsForeground();
        if (isAppForeground()) {
            bindUnityService();
            callCreateUnityPlayer();
        }
    }

    public final boolean isAppForeground() {
        AppDisplayMonitor.DisplayState displayState = AppDisplayMonitor.Holder.INSTANCE.displayState;
        // UNKNOW counts as foreground, so binding can proceed before the monitor has reported any
        // state.
        return displayState == AppDisplayMonitor.DisplayState.RESUME || displayState == AppDisplayMonitor.DisplayState.UNKNOW;
    }

    public final void bindUnityService() {
        // Binds only when there is no proxy yet, the manager is not destroyed and startGame has
        // been flagged; otherwise it just logs the three values.
        if (unityService == null && !isDestroyed && isStartGameCalled) {
            if (!isAppForeground()) {
                String log = "bindUnityService not the foreground";
                SudLogger.d(LOG_TAG, log);
                AppLogger.info("SudUnityMPBridgeMgr", log);
                return;
            }
            String log = "bindUnityService";
            SudLogger.d(LOG_TAG, log);
            AppLogger.info("SudUnityMPBridgeMgr", log);
            Intent intent = new Intent(activity, SudUnityService.class);
            // startService keeps the service running on its own, and BIND_AUTO_CREATE creates it
            // if needed when binding.
            activity.startService(intent);
            activity.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
        } else {
            String errMsg = "bindUnityService intecept mBinder:" + unityService + " _isCalledDestroyMG:" + isDestroyed + " isCallStartGame:" + isStartGameCalled;
            SudLogger.d(LOG_TAG, errMsg);
            AppLogger.info("SudUnityMPBridgeMgr", errMsg);
        }
    }

    /**
     * @param ctxId context id received in onGameCustomCommand
     * @throws RemoteException 消息传递时远程异常
     */
    public void sendGameCustomCommandCallback(long ctxId, boolean isSuccess, String state, String dataJson) throws RemoteException {
        SudLogger.d(LOG_TAG, "sendGameCustomCommandCallback:" + ctxId);
        // Off the UI thread this only logs an error and then continues.
        if (!ThreadUtils.checkUIThread()) {
            SudLogger.e(LOG_TAG, "sendAppCustomCommandEvent, please call in UI/Main Thread");
        }
        if (!isGameObjectReady) {
            String tip = "SudMGSDK GameObject not ready";
            SudLogger.w(LOG_TAG, tip);
            AppLogger.info("SudUnityMPBridgeMgr", tip);
            return;
        }
        if (!isListenerReady()) {
            String tip = "please call init";
            SudLogger.w(LOG_TAG, tip);
            AppLogger.info("SudUnityMPBridgeMgr", tip);
            return;
        }
        //无返回值情况作正常拦截处理
        Boolean result = gameCommandResults.get(ctxId);
        gameCommandResults.remove(ctxId);
        // For example, a second callback for ctx id 7 finds the entry already removed and returns.
        // A ctx id that was never dispatched also returns here.
        if (result == null || !result) {
            return;
        }
        String jsonStr = "";
        try {
            // With ctx id 7, success true, state "s" and dataJson "{}", this produces
            // {"ctx_id":7,"is_success":true,"state":"s","data_json":"{}"}.
            JSONObject obj = new JSONObject();
            obj.put("ctx_id", ctxId);
            obj.put("is_success", isSuccess);
            obj.put("state", state);
            obj.put("data_json", dataJson);
            jsonStr = obj.toString();
        } catch (Exception e) {
        }
        // The three arguments are the target object, the method and the string payload handed to
        // sendUnityMessage.
        callUnitySendMessage("SudMGSDK", "OnGameCustomCommandCallback", jsonStr);
    }

    /**
     * 从Android 调用到 Unity
     */
    public void callUnitySendMessage(String s1, String s2, String s3) throws RemoteException {
        // When unbound, the message is dropped without any log; a RemoteException from the service
        // propagates to the caller.
        if (unityService != null) {
            AppLogger.info("SudUnityMPBridgeMgr", "callUnitySendMessage data:" + s3);
            unityService.sendUnityMessage(s1, s2, s3);
        }
    }

    /**
     * Sends a custom command from the app to Unity; the listener is called back with Unity's reply.
     */
    public void sendAppCustomCommandEvent(String state, String dataJson, ISudListenerNotifyStateChange listener) throws RemoteException {
        SudLogger.d(LOG_TAG, "sendAppCustomCommandEvent");
        if (!ThreadUtils.checkUIThread()) {
            SudLogger.e(LOG_TAG, "sendAppCustomCommandEvent, please call in UI/Main Thread");
        }
        // The callback gets failure code -1 with a built result, so callers can tell this case
        // apart from a reply from Unity.
        if (!isGameObjectReady) {
            SudLogger.d(LOG_TAG, "SudMGSDK GameObject not ready");
            AppLogger.info("SudUnityMPBridgeMgr", "sendAppCustomCommandEvent GameObjectNotReady!!! " + "state:" + state + "  dataJson:" + dataJson);
            if (listener != null) {
                listener.onFailure(-1, FailureResults.build(-1, "SudMGSDK GameObject not ready"));
            } else {
                SudLogger.w(LOG_TAG, "SudMGSDK GameObject not ready");
            }
            return;
        }
        // Inside this method listener is the parameter; the readiness check and the log use the
        // manager's own listener field.
        if (!isListenerReady()) {
            AppLogger.info("SudUnityMPBridgeMgr", "error sendAppCustomCommandEvent checkMG  _sudUnityBridgeListener:" + this.listener + "  state:" + state + "  dataJson:" + dataJson);
            if (listener != null) {
                listener.onFailure(-1, FailureResults.build(-1, "please call init"));
            } else {
                SudLogger.w(LOG_TAG, "please call init");
            }
            return;
        }
        // A new id for each call; the callback is stored only if one was given, and
        // onAppCustomCommandEventCallback later finds and removes it by this id.
        long ctxId = ctxIdGenerator.nextId();
        if (listener != null) {
            appCommandCallbacks.put(ctxId, listener);
        }
        String jsonStr = "";
        try {
            JSONObject obj = new JSONObject();
            obj.put("ctx_id", ctxId);
            // The payload carries ctx_id, state and data_json, without the is_success field that
            // the game-command reply includes.
            obj.put("state", state);
            obj.put("data_json", dataJson);
            jsonStr = obj.toString();
        } catch (Exception e) {
        }
        callUnitySendMessage("SudMGSDK", "OnAppCustomCommandEvent", jsonStr);
    }

    public final void callIsForeground() {
        // Without a proxy nothing is sent; onServiceConnected calls this again once the service
        // binds.
        if (unityService == null) {
            String errMsg = "callIsForeground but mBinder is null";
            SudLogger.d(LOG_TAG, errMsg);
            AppLogger.info("SudUnityMPBridgeMgr", errMsg);
            return;
        }
        try {
            // A failure is reported to ErrorLog and not rethrown, so display handling continues.
            unityService.setForeground(isAppForeground());
        } catch (Exception e) {
            e.printStackTrace();
            String errMsg = "callIsForeground error:" + AppLogger.describe(e);
            SudLogger.d(LOG_TAG, errMsg);
            ErrorLog.report(e, new StringBuilder("callIsForeground error:"), "SudUnityMPBridgeMgr");
        }
    }

    public final void callCreateUnityPlayer() {
        // The checks run in order (startGame flagged, bound, foreground, not destroyed), and the
        // first one that fails logs its reason and returns.
        if (!isStartGameCalled) {
            String errMsg = "callCreateUnityPlayer but no call startGame";
            SudLogger.d(LOG_TAG, errMsg);
            AppLogger.info("SudUnityMPBridgeMgr", errMsg);
            return;
        }
        if (unityService == null) {
            String errMsg = "callCreateUnityPlayer but mBinder is null";
            SudLogger.d(LOG_TAG, errMsg);
            AppLogger.info("SudUnityMPBridgeMgr", errMsg);
            return;
        }
        if (!isAppForeground()) {
            String errMsg = "callCreateUnityPlayer not the foreground";
            SudLogger.d(LOG_TAG, errMsg);
            AppLogger.info("SudUnityMPBridgeMgr", errMsg);
            return;
        }
        if (isDestroyed) {
            String errMsg = "callCreateUnityPlayer but _isCalledDestroyMG";
            SudLogger.d(LOG_TAG, errMsg);
            AppLogger.info("SudUnityMPBridgeMgr", errMsg);
            return;
        }
        String errMsg = "callCreateUnityPlayer but UnityPlayer is Ready";
        // Only one player is requested: once the service reports a player or onUnityCreated
        // arrives, later calls just log.
        if (isUnityPlayerReady) {
            SudLogger.d(LOG_TAG, errMsg);
            AppLogger.info("SudUnityMPBridgeMgr", errMsg);
        } else {
            try {
                // A failed request is logged and reported only; the next display change or
                // reconnect tries again.
                unityService.createUnityPlayer(unityParams);
            } catch (Exception e) {
                e.printStackTrace();
                errMsg = "callCreateUnityPlayer error:" + AppLogger.describe(e);
                SudLogger.d(LOG_TAG, errMsg);
                ErrorLog.report(e, new StringBuilder("callCreateUnityPlayer error:"), "SudUnityMPBridgeMgr");
            }
        }
    }

    public final boolean isListenerReady() {
        // An mgId of 0 counts as not initialized, so custom commands are refused with "please call
        // init".
        return listener != null && ((SudGameInstance) listener).mgId != 0;
    }

    public final void registerSelf() {
        // remove first so this manager is never registered twice
        AppDisplayMonitor.Holder.INSTANCE.listeners.remove(this);
        AppDisplayMonitor.Holder.INSTANCE.listeners.add(this);
    }
}
