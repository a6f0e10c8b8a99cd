package tech.renlefen.mgp.core;

/**
 * A sink for the game hub's log lines: a line at a Log priority, with or without a throwable,
 * and the lowest priority that is written.
 */
public interface ISudLogger {

    void log(int priority, String tag, String msg);

    void log(int priority, String tag, String msg, Throwable tr);

    void setLogLevel(int level);
}
