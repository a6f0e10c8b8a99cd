/*
 * Wraps native merge-and-save calls: startSave and stopSave forward to private native methods,
 * while progress, error message and vocal saving are called directly as native methods.
 */
package com.telmezo.android.renvolix.media;

import com.telmezo.android.renvolix.media.mediaparam.MergerParam;

public class SaveJni {

    public native String getMergedErrorMessage();

    public native int getMergedProgress();

    private native void nativeStopSave();

    private native void nativeStartSave(MergerParam saveParam);

    public void startSave (MergerParam saveParam) {
        nativeStartSave(saveParam);
    }

    public void stopSave () {
        nativeStopSave();
    }


    public native int saveVocal( String songPath, String savePath);


}
