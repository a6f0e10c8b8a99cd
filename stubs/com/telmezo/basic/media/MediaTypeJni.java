// Stand-in for the app's native key store (MediaTypeJni over a native library that cannot load on this JVM):
// the keys live in native code only, so none is here: each call gives the empty string, and what is
// opened with it fails as the callers handle a wrong key.
package com.telmezo.basic.media;

public final class MediaTypeJni {

    private MediaTypeJni() {
    }

    /** The key of the encrypted lyric and MIDI files. */
    public static String getMediaTypeOne() {
        return "";
    }

    /** The key of the encrypted song downloads. */
    public static String getMediaTypeTwo() {
        return "";
    }
}
