// Stand-in for the app's native key store (MediaTypeJni over a native library that cannot load on this JVM):
// the keys live in native code only, so none is here: each call gives the empty string, and what is
// opened with it fails as the callers handle a wrong key. The native cipher is not here either: its first pair of calls
// (the request bodies that the app encrypts, the login's among them) hands the bytes through unchanged, so that the
// server stand-in reads them as the form that they are; the second pair throws, as a library that did not load would,
// and EncryptionUtil gives "" as for a wrong key. Nothing hidden is decoded.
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
        return data;
    }

    public static byte[] decrypt(byte[] data) {
        return data;
    }

    public static byte[] encrypt2(byte[] data) {
        throw new IllegalStateException("native cipher not loaded");
    }

    public static byte[] decrypt2(byte[] data) {
        throw new IllegalStateException("native cipher not loaded");
    }
}
