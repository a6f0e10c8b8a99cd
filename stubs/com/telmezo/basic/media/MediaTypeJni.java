// Stand-in for the app's native key store (MediaTypeJni over a native library that cannot load on this JVM):
// the keys live in native code only, so none is here: each call gives the empty string, and what is
// opened with it fails as the callers handle a wrong key. The native cipher is not here either: each of its
// calls throws, as a library that did not load would, and EncryptionUtil gives "" as for a wrong key.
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

    public static byte[] encrypt(byte[] data) {
        throw new IllegalStateException("native cipher not loaded");
    }

    public static byte[] decrypt(byte[] data) {
        throw new IllegalStateException("native cipher not loaded");
    }

    public static byte[] encrypt2(byte[] data) {
        throw new IllegalStateException("native cipher not loaded");
    }

    public static byte[] decrypt2(byte[] data) {
        throw new IllegalStateException("native cipher not loaded");
    }
}
