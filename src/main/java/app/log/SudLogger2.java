/*
 * Logger that forwards messages to Android Log only when their priority is at or above logLevel,
 * which starts at DEBUG and changes through setLogLevel.
 */
package app.log;

import android.util.Log;

import tech.renlefen.mgp.base.ThreadUtils;
import tech.renlefen.mgp.core.ISudLogger;

public class SudLogger2 implements ISudLogger {

    public int logLevel = Log.DEBUG;

    @Override
    public void log(int priority, String tag, String msg) {
        // Only the form without a Throwable calls ThreadUtils.checkUIThread first.
        ThreadUtils.checkUIThread();
        // With logLevel WARN, a DEBUG message fails its check and is dropped while ERROR passes;
        // priorities outside VERBOSE to ASSERT match no branch and are dropped.
        if (Log.VERBOSE == priority && logLevel <= Log.VERBOSE) {
            Log.v(tag, msg);
        } else if (Log.DEBUG == priority && logLevel <= Log.DEBUG) {
            Log.d(tag, msg);
        } else if (Log.INFO == priority && logLevel <= Log.INFO) {
            Log.i(tag, msg);
        } else if (Log.WARN == priority && logLevel <= Log.WARN) {
            Log.w(tag, msg);
        } else if ((Log.ERROR == priority && logLevel <= Log.ERROR) || (Log.ASSERT == priority && logLevel <= Log.ASSERT)) {
            Log.e(tag, msg);
        }
    }

    @Override
    public void log(int priority, String tag, String msg, Throwable tr) {
        if (Log.VERBOSE == priority && logLevel <= Log.VERBOSE) {
            Log.v(tag, msg, tr);
        } else if (Log.DEBUG == priority && logLevel <= Log.DEBUG) {
            Log.d(tag, msg, tr);
        } else if (Log.INFO == priority && logLevel <= Log.INFO) {
            Log.i(tag, msg, tr);
        } else if (Log.WARN == priority && logLevel <= Log.WARN) {
            Log.w(tag, msg, tr);
        } else if ((Log.ERROR == priority && logLevel <= Log.ERROR) || (Log.ASSERT == priority && logLevel <= Log.ASSERT)) {
            Log.e(tag, msg, tr);
        }
    }

    @Override
    public void setLogLevel(int level) {
        logLevel = level;
    }
}
