/*
 * Static logging front that forwards tagged messages to one shared Logger installed through
 * setLogger; until one is installed, every call is silently dropped.
 */
package com.ixnefen.libaec;

public class Logging {
    private static Logger sLogger;

    public static void setLogger(Logger logger) {
        sLogger = logger;
    }

    /**
     * Debug and warning calls both go to severe; only e reaches error.
     */
    public static void d(String s, String s1) {
        if (sLogger != null) {
            sLogger.severe(s, s1);
        }
    }

    public static void e(String s, String s1) {
        if (sLogger != null) {
            sLogger.error(s, s1);
        }
    }

    public static void w(String s, String s1) {
        if (sLogger != null) {
            sLogger.severe(s, s1);
        }
    }

    public interface Logger {
        void severe(String tag, String msg);
        void error(String tag, String msg);
    }
}
