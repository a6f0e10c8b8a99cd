package com.telmezo.android.renvolix.framesequence;

public class NativeLib {
    /**
     * Implemented in the framesequence native library loaded below.
     */
    public native String stringFromJNI();

    // Loads the 'framesequence' native library when the class is initialized.
    static {
        System.loadLibrary("framesequence");
    }
}
