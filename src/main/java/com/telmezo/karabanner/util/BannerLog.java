package com.telmezo.karabanner.util;

/**
 * Calls to log() have no effect, including the adapter's lifecycle messages.
 */
public class BannerLog {

    // No-op: messages are discarded.
    public static void log(String msg) {
    }

}
