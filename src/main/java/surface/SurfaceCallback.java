/*
 * Relays Android SurfaceHolder lifecycle events to a shared UnityBridgeManager: each event writes
 * the holder's surface, or null on destroy, into the manager's mSurface and then calls
 * UnityBridgeManager.applySurface. Creation also requests a service bind, and a change notifies
 * the manager's binder if one exists.
 */
package surface;

import android.view.SurfaceHolder;

import bridge.UnityBridgeManager;

import tech.renlefen.mgp.engine.hub.real.unitymp.service.UnityServiceBinder;

import tech.renlefen.mgp.logger.SudLogger;

import logging.AppLogger;

import reporting.ErrorLog;

/**
 * 类型：普通类
 * 功能描述：负责管理 Surface 生命周期回调，通过 UnityBridgeManager 处理 Surface 变更、服务绑定及通知 Unity 服务。
 */
public class SurfaceCallback implements SurfaceHolder.Callback {
    /**
     * Every event writes to this one manager.
     */
    public final UnityBridgeManager manager;

    public SurfaceCallback(UnityBridgeManager manager) {
        this.manager = manager;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The surface is stored on the manager first, because applySurface receives only the
        // manager.
        manager.mSurface = holder.getSurface();
        SudLogger.d(manager.LOG_TAG, "surfaceCreated：" + manager.mSurface);
        AppLogger.info("SudUnityMPBridgeMgr", "surfaceCreated：" + manager.mSurface);
        UnityBridgeManager.applySurface(manager);
        // Only creation requests binding; the other events do not.
        manager.bindUnityService();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        manager.mSurface = holder.getSurface();
        SudLogger.d(manager.LOG_TAG, "surfaceChanged：" + manager.mSurface);
        AppLogger.info("SudUnityMPBridgeMgr", "surfaceChanged：" + manager.mSurface);
        UnityBridgeManager.applySurface(manager);
        // 通知 Unity 服务 Surface 已变更
        UnityServiceBinder binder = manager.mBinder;
        if (binder != null) {
            // A failing notification is logged, not rethrown.
            try {
                binder.onSurfaceChanged();
            } catch (Exception e) {
                e.printStackTrace();
                SudLogger.d(manager.LOG_TAG, "callOnSurfaceChanged error:" + AppLogger.stackTraceOf(e));
                ErrorLog.log(e, new StringBuilder().append("callOnSurfaceChanged error:"), "SudUnityMPBridgeMgr");
            }
        } else {
            // With no binder, the change is only logged and is not retried here.
            AppLogger.info("SudUnityMPBridgeMgr", "callOnSurfaceChanged mBinder is null");
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        SudLogger.d(manager.LOG_TAG, "surfaceDestroyed");
        AppLogger.info("SudUnityMPBridgeMgr", "surfaceDestroyed");
        // Cleared before applySurface; unlike surfaceChanged, no binder notification follows.
        manager.mSurface = null;
        UnityBridgeManager.applySurface(manager);
    }
}
