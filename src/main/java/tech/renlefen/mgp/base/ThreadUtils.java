package tech.renlefen.mgp.base;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs tasks on the main (UI) thread and tells whether the caller is on it.
 */
public class ThreadUtils {

    private static final Handler sUIHandler = new Handler(Looper.getMainLooper());

    public static void postUITask(Runnable task) {
        sUIHandler.post(task);
    }

    public static void postDelayedUITask(Runnable task, long delayMillis) {
        sUIHandler.postDelayed(task, delayMillis);
    }

    public static boolean checkUIThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }
}
