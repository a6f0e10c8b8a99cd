/*
 * Runs a Unity player for remote clients over the ISudUnityService binder. createUnityPlayer is
 * posted to the main-thread handler, records the engine path, and either reuses the cached player
 * or launches SudUnityMPPlayerActivity. That activity's player comes back through
 * UnityViewCreatedListenerImpl and is announced to the registered ISudUnityListener callbacks.
 * Surface, focus, pause and resume requests are likewise posted and applied to mUnityPlayer, two
 * of them through private UnityPlayer methods found by reflection. When the activity is destroyed,
 * the service rechecks 500 ms later and relaunches it if the client is in the foreground and has
 * not asked to destroy; destroyMG releases the player and kills the process.
 */
package tech.renlefen.mgp.engine.hub.real.unitymp.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.RemoteCallbackList;
import android.os.RemoteException;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Surface;

import com.safedk.android.utils.Logger;
import com.unity3d.player.UnityPlayer;

import java.lang.reflect.Method;

import unityplayer.SudMPUnityPlayer;

import logging.AppLogger;
import tech.renlefen.mgp.engine.hub.real.unity.running.UnityGameCustomCommandHandler;
import tech.renlefen.mgp.logger.SudLogger;

import utils.StringUtil;

public class SudUnityService extends Service implements UnityGameCustomCommandHandler.UnityGameCustomCommandListener {
    private static final String FILE_TAG = "SudUnityService";

    private static final String _TAG = "SudMGP " + FILE_TAG;

    private String mCorePath;//引擎路径
    /**
     * Created while the service is constructed, which happens on the main thread, so every posted
     * task runs there.
     */
    private Handler mHandler = new Handler();

    /**
     * Captured once at construction; destroyUnity kills this process id.
     */
    private int mMyPid = android.os.Process.myPid();

    /**
     * Passed to the activity as its listener; its methods write mUnityPlayer and schedule checks
     * on this service.
     */
    private SudUnityMPPlayerActivity.UnityViewCreatedListener mOnUnityViewCreatedListener = new UnityViewCreatedListenerImpl();

    /**
     * Set in onCreate and cleared in onDestroy, so getInstance returns null outside that span.
     */
    private static SudUnityService sSudUnityService;
    /**
     * Null until the activity delivers a player. Once set, it is kept and reused by later
     * createUnityPlayer calls.
     */
    public SudMPUnityPlayer mUnityPlayer;
    private RemoteCallbackList<ISudUnityListener> mListenerList = new RemoteCallbackList<>();
    /**
     * Written directly on the binder thread by setForeground and read by checkActivityState on the
     * handler thread.
     */
    private boolean isForeground;
    /**
     * Set by destroyMG; while it is true, checkActivityState does not relaunch the activity.
     */
    private boolean isCallDestroy;

    public static SudUnityService getInstance() {
        return sSudUnityService;
    }

    @Override
    public IBinder onBind(Intent intent) {
        SudLogger.d(_TAG, "onBind");
        AppLogger.log(FILE_TAG, "onBind");
        return mStub;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        AppLogger.getConfig().logPrefix = StringUtil.isBlank("SudMGP") ? "util" : "SudMGP";
        SudLogger.d(_TAG, "onCreate" + " pid:" + mMyPid);
        AppLogger.log(FILE_TAG, "onCreate");
        sSudUnityService = this;
        // Registers this service so game and app custom commands reach the two callback methods at
        // the end of the class.
        UnityGameCustomCommandHandler.setIUnityGameCustomCommandListener(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        SudLogger.d(_TAG, "onStartCommand");
        AppLogger.log(FILE_TAG, "onStartCommand");
        // The system does not recreate this service on its own after killing it.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SudLogger.d(_TAG, "onDestroy");
        AppLogger.log(FILE_TAG, "onDestroy");
        sSudUnityService = null;
    }

    /**
     * The guards run in order, and any of them stops the relaunch: no player yet, destroy
     * requested, client not in the foreground, or the activity flag still set. Only with a player,
     * no destroy, foreground true and isCreated false is the activity started again, using the
     * last corePath.
     */
    private void checkActivityState() {
        if (mUnityPlayer == null) {
            SudLogger.d(_TAG, "checkActivityState mUnityPlayer is null");
            AppLogger.log(FILE_TAG, "checkActivityState mUnityPlayer is null");
            return;
        }
        if (isCallDestroy) {
            SudLogger.d(_TAG, "checkActivityState isCallDestroy");
            AppLogger.log(FILE_TAG, "checkActivityState isCallDestroy");
            return;
        }
        if (!isForeground) {
            SudLogger.d(_TAG, "checkActivityState but no foreground");
            AppLogger.log(FILE_TAG, "checkActivityState but no foreground");
            return;
        }
        if (SudUnityMPPlayerActivity.isCreated) {
            SudLogger.d(_TAG, "checkActivityState activity is running");
            AppLogger.log(FILE_TAG, "checkActivityState activity is running");
            return;
        }
        startUnityPlayerActivity(mCorePath);
    }

    class UnityViewCreatedListenerImpl implements SudUnityMPPlayerActivity.UnityViewCreatedListener {
        public void onUnityPlayerCreated(SudMPUnityPlayer player) {
            SudLogger.d(_TAG, "onUnityViewCreated:" + player);
            AppLogger.log(FILE_TAG, "onUnityViewCreated:" + player);
            // Stored before notifying, so isUnityPlayerReady already answers true when listeners
            // react to onUnityCreated.
            mUnityPlayer = player;

            // A RemoteException from a listener is logged here, so the cached player stays in
            // place.
            try {
                notifyOnUnityCreated();

            } catch (Exception e) {
                e.printStackTrace();
                SudLogger.e(_TAG, "error onUnityViewCreated:" + AppLogger.throwableToString(e));
                AppLogger.log(FILE_TAG, "error onUnityViewCreated:" + AppLogger.throwableToString(e));
            }
        }

        private void requestActivityCheck() {
            checkActivityState();
        }

        public void onActivityDestroyed() {
            SudLogger.d(_TAG, "onActivityDestroy");
            AppLogger.log(FILE_TAG, "onActivityDestroy");
            // Defers checkActivityState by 500 ms onto the handler thread instead of running it
            // inside the activity's onDestroy.
            mHandler.postDelayed(this::requestActivityCheck, 500);
        }
    }

    /**
     * beginBroadcast must be matched by finishBroadcast, hence the finally. A RemoteException from
     * one listener stops the loop, skips the remaining listeners and propagates to
     * onUnityPlayerCreated.
     */
    private void notifyOnUnityCreated() throws RemoteException {
        int n = mListenerList.beginBroadcast();
        try {
            for (int i = 0; i < n; i++) {
                ISudUnityListener listener = mListenerList.getBroadcastItem(i);
                if (listener != null) {
                    listener.onUnityCreated();
                }
            }
        } finally {
            mListenerList.finishBroadcast();
        }
    }

    private void intentStartUnityPlayerActivity(String corePath) {
        SudLogger.d(_TAG, "intentStartUnityPlayerActivity");
        AppLogger.log(FILE_TAG, "intentStartUnityPlayerActivity");
        // 如果已记录上一次的unityPlayer，就直接回调传出unityPlayer，否则走页面方式
        if (mUnityPlayer != null) {
            ((UnityViewCreatedListenerImpl) mOnUnityViewCreatedListener).onUnityPlayerCreated(mUnityPlayer);

        } else {
            // Set before the activity starts so its onCreate can deliver the new player to this
            // listener.
            SudUnityMPPlayerActivity.setOnUnityMPPlayerActivityListener(mOnUnityViewCreatedListener);
            startUnityPlayerActivity(corePath);
        }
    }

    private void startUnityPlayerActivity(String corePath) {
        SudLogger.d(_TAG, "startUnityPlayerActivity");
        AppLogger.log(FILE_TAG, "startUnityPlayerActivity");
        Intent intent = new Intent(this, SudUnityMPPlayerActivity.class);
        intent.putExtra(SudUnityMPPlayerActivity.LIBRARY_PATH, corePath);
        // Required because the activity is started from a Service context rather than an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivityWithSafeDkLog(this, intent);
    }

    /**
     * Binder methods run on binder threads. Most only post work to mHandler so player calls happen
     * on the main thread, while sendUnityMessage, isUnityPlayerReady and the two inject methods
     * act directly on the calling thread.
     */
    private ISudUnityService.Stub mStub = new ISudUnityService.Stub() {
        @Override
        public void createUnityPlayer(String corePath) {
            SudLogger.d(_TAG, "createUnityPlayer corePath:" + corePath);
            AppLogger.log(FILE_TAG, "createUnityPlayer corePath:" + corePath);

            mHandler.post(() -> startPlayer(corePath));
        }

        @Override
        public void registerListener(ISudUnityListener listener) {
            // Unregistering first means a repeat registration of the same binder leaves one fresh
            // entry.
            unregisterListener(listener);
            mListenerList.register(listener);
            // Reads the current listener count for the log.
            int n = mListenerList.getRegisteredCallbackCount();
            SudLogger.d(_TAG, "registerListener listener size = " + n);
            AppLogger.log(FILE_TAG, "registerListener listener size = " + n);
        }

        @Override
        public void unregisterListener(ISudUnityListener listener) {
            mListenerList.unregister(listener);
            int n = mListenerList.getRegisteredCallbackCount();
            SudLogger.d(_TAG, "unregisterListener listener size = " + n);
            AppLogger.log(FILE_TAG, "unregisterListener listener size = " + n);
        }

        @Override
        public void setForeground(boolean foreground) {
            // The flag is set before the post, so a check already queued on the handler sees the
            // new value.
            isForeground = foreground;
            mHandler.post(() -> onForegroundChanged(foreground));
        }

        @Override
        public void destroyMG() {
            // Set immediately so a checkActivityState already queued, such as one from
            // onActivityDestroyed, does not relaunch the activity.
            isCallDestroy = true;
            mHandler.post(() -> destroyUnity());
        }

        @Override
        public void sendUnityMessage(String name, String functionName, String data) {
            AppLogger.log(FILE_TAG, "unitySendMessage data:" + data);
            // Goes straight to Unity's static UnitySendMessage without checking whether
            // mUnityPlayer exists.
            UnityPlayer.UnitySendMessage(name, functionName, data);
        }

        @Override
        public boolean isUnityPlayerReady() {
            return mUnityPlayer != null;
        }

        @Override
        public void setSurface(Surface surface) {
            mHandler.post(() -> updateDisplay(surface));
        }

        @Override
        public void onSurfaceChanged() {
            mHandler.post(() -> sendSurfaceChanged());
        }

        @Override
        public void onWindowFocusChanged(boolean hasFocus) {
            mHandler.post(() -> applyWindowFocus(hasFocus));
        }

        @Override
        public void pause() {
            mHandler.post(() -> doPause());
        }

        @Override
        public void resume() {
            mHandler.post(() -> doResume());
        }

        @Override
        public boolean injectMotionEvent(MotionEvent event) {
            // Returns false when no player has been delivered yet; otherwise it returns whatever
            // the player's injectEvent returns.
            if (mUnityPlayer != null) {
                return mUnityPlayer.injectEvent(event);
            }
            return false;
        }

        @Override
        public boolean injectKeyEvent(KeyEvent event) {
            if (mUnityPlayer != null) {
                return mUnityPlayer.injectEvent(event);
            }
            return false;
        }

        private void doPause() {
            SudLogger.d(_TAG, "pause");
            AppLogger.log(FILE_TAG, "pause");
            if (mUnityPlayer != null) {
                mUnityPlayer.pause();
            }
        }

        private void doResume() {
            SudLogger.d(_TAG, "resume");
            AppLogger.log(FILE_TAG, "resume");
            if (mUnityPlayer != null) {
                mUnityPlayer.resume();
            }
        }

        private void onForegroundChanged(boolean isForeground) {
            SudLogger.d(_TAG, "onForegroundChange:" + isForeground);
            AppLogger.log(FILE_TAG, "onForegroundChange:" + isForeground);
            checkActivityState();
        }

        private void updateDisplay(Surface surface) {
            SudLogger.d(_TAG, "setSurface:" + surface);
            AppLogger.log(FILE_TAG, "setSurface" + surface);
            if (mUnityPlayer != null) {
                try {
                // Looks up the private updateDisplayInternal(int, Surface) on UnityPlayer and
                // calls it with 0 and the client's surface. Any failure, such as the method not
                // existing, is logged and not rethrown.
                Method updateDisplayInternal = UnityPlayer.class.getDeclaredMethod("updateDisplayInternal", int.class, Surface.class);
                updateDisplayInternal.setAccessible(true);
                Object result = updateDisplayInternal.invoke(mUnityPlayer, 0, surface);
                SudLogger.d(SudMPUnityPlayer._TAG, "callUpdateDisplayInternal:" + result);
                AppLogger.log("SudMPUnityPlayer", "callUpdateDisplayInternal:" + result);
            } catch (Exception e) {
                SudLogger.e(SudMPUnityPlayer._TAG, "异常 callUpdateDisplayInternal:" + AppLogger.throwableToString(e));
                AppLogger.log("SudMPUnityPlayer", "异常 callUpdateDisplayInternal:" + AppLogger.throwableToString(e));
            }
            }
        }

        private void sendSurfaceChanged() {
            SudLogger.d(_TAG, "onSurfaceChanged");
            AppLogger.log(FILE_TAG, "onSurfaceChanged");
            if (mUnityPlayer != null) {
            try {
                // Uses the same reflective approach for the private no-argument
                // sendSurfaceChangedEvent; failures are only logged.
                Method callSendSurfaceChangedEvent = UnityPlayer.class.getDeclaredMethod("sendSurfaceChangedEvent");
                callSendSurfaceChangedEvent.setAccessible(true);
                callSendSurfaceChangedEvent.invoke(mUnityPlayer);
                SudLogger.d(SudMPUnityPlayer._TAG, "sendSurfaceChangedEvent");
                AppLogger.log("SudMPUnityPlayer", "sendSurfaceChangedEvent");
            } catch (Exception e) {
                SudLogger.e(SudMPUnityPlayer._TAG, "异常 sendSurfaceChangedEvent:" + AppLogger.throwableToString(e));
                AppLogger.log("SudMPUnityPlayer", "异常 sendSurfaceChangedEvent:" + AppLogger.throwableToString(e));
            }
            }
        }

        private void startPlayer(String corePath) {
            // Kept so checkActivityState can relaunch the activity with the same path later.
            mCorePath = corePath;
            intentStartUnityPlayerActivity(corePath);
        }

        private void applyWindowFocus(boolean hasFocus) {
            SudLogger.d(_TAG, "windowFocusChanged:" + hasFocus);
            AppLogger.log(FILE_TAG, "windowFocusChanged:" + hasFocus);
            if (mUnityPlayer != null) {
                mUnityPlayer.windowFocusChanged(hasFocus);
            }
        }

        private void destroyUnity() {
            try {
                SudLogger.d(_TAG, "destroyMG");
                AppLogger.log(FILE_TAG, "destroyMG");
                // The service is stopped first; then the player is paused, loses window focus and
                // is released.
                stopSelf();
                if (mUnityPlayer != null) {
                    mUnityPlayer.pause();
                    mUnityPlayer.windowFocusChanged(false);
                    mUnityPlayer.releasePlayer();
                }
            } catch (Exception e) {
                e.printStackTrace();
                SudLogger.e(_TAG, "error destroyMG:" + AppLogger.throwableToString(e));
                AppLogger.log(FILE_TAG, "error destroyMG:" + AppLogger.throwableToString(e));
            } finally {
                // Runs even when release throws, so destroyMG always ends with this process being
                // killed.
                android.os.Process.killProcess(mMyPid);
            }
        }
    };

    @Override
    public void onAppCustomCommandEventCallback(long ctxId, String innerText, String customParam) {
        String log = "onAppCustomCommandEventCallback ctxId:" + ctxId + " state:" + innerText + " dataJson:" + customParam;
        SudLogger.d(_TAG, log);
        AppLogger.log(FILE_TAG, log);
        try {
            // Uses the same broadcast pairing as notifyOnUnityCreated, but exceptions from
            // listeners are caught and logged here instead of reaching the command handler.
            int n = mListenerList.beginBroadcast();
            try {
                for (int i = 0; i < n; i++) {
                    ISudUnityListener listener = mListenerList.getBroadcastItem(i);
                    if (listener != null) {
                        listener.onAppCustomCommandEventCallback(ctxId, innerText, customParam);
                    }
                }
            } finally {
                mListenerList.finishBroadcast();
            }

        } catch (Exception e) {
            e.printStackTrace();
            SudLogger.e(_TAG, "通知异常 onAppCustomCommandEventCallback:" + AppLogger.throwableToString(e));
            AppLogger.log(FILE_TAG, "通知异常 onAppCustomCommandEventCallback:" + AppLogger.throwableToString(e));
        }
    }

    @Override
    public void onGameCustomCommand(long ctxId, String gameCtxId, String commandType, String commandParam, String customParam) {
        String log = "onGameCustomCommand ctxId:" + ctxId + " cmd:" + gameCtxId + " param:" + commandType + " state:" + commandParam + " dataJson:" + customParam;
        SudLogger.d(_TAG, log);
        AppLogger.log(FILE_TAG, log);
        try {
            // Mirrors the app command broadcast above, passing the five game command arguments
            // through unchanged.
            int n = mListenerList.beginBroadcast();
            try {
                for (int i = 0; i < n; i++) {
                    ISudUnityListener listener = mListenerList.getBroadcastItem(i);
                    if (listener != null) {
                        listener.onGameCustomCommand(ctxId, gameCtxId, commandType, commandParam, customParam);
                    }
                }
            } finally {
                mListenerList.finishBroadcast();
            }

        } catch (Exception e) {
            e.printStackTrace();
            SudLogger.e(_TAG, "通知异常 onGameCustomCommand:" + AppLogger.throwableToString(e));
            AppLogger.log(FILE_TAG, "通知异常 onGameCustomCommand:" + AppLogger.throwableToString(e));
        }
    }

    /**
     * Logs a SafeDK marker line, then starts the activity. A null intent returns after the log
     * without starting anything.
     */
    public static void startActivityWithSafeDkLog(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }
}
