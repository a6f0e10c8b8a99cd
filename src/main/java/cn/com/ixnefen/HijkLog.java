/*
 * Sends log messages to a native logger, tagging each with its Level's integer. Each one-letter
 * helper fixes one level, and log() accepts any Level, including PSLOG, which has no helper.
 */
package cn.com.ixnefen;

import androidx.annotation.Keep;

@Keep
public class HijkLog {
    @Keep
    public enum Level {
        TRACE(0),
        DEBUG(1),
        INFO(2),
        WARNING(3),
        ERROR(4),
        FATAL(5),
        SILENT(6),
        /**
         * Each constant's integer equals its position, 0 through 7. Only that integer reaches
         * native code, so renumbering or reordering changes what the native side receives.
         */
        PSLOG(7);

        Level(int level) {
            this.level = level;
        }

        private int level;

    }

    /**
     * Calling this before the library that provides it is loaded throws UnsatisfiedLinkError, and
     * every helper below goes through it.
     */
    private static native void native_hijk_log(int level, String message);

    public static void T(String message) {
        native_hijk_log(Level.TRACE.level, message);
    }

    public static void D(String message) {
        native_hijk_log(Level.DEBUG.level, message);
    }

    public static void I(String message) {
        native_hijk_log(Level.INFO.level, message);
    }

    public static void W(String message) {
        native_hijk_log(Level.WARNING.level, message);
    }

    public static void E(String message) {
        native_hijk_log(Level.ERROR.level, message);
    }

    public static void F(String message) {
        native_hijk_log(Level.FATAL.level, message);
    }

    public static void S(String message) {
        native_hijk_log(Level.SILENT.level, message);
    }

    /**
     * A null level throws NullPointerException when level.level is read, before any native call
     * happens.
     */
    public static void log(Level level, String message) {
        native_hijk_log(level.level, message);
    }
}
