// Stand-in for the Zego avatar SDK (not on Maven Central): the recorder of an avatar view, which the first commit's
// AvatarAudioRecorder, AvatarRecordMp4 and AvatarRecordWebm implement.
package com.zego.core;

import android.graphics.Bitmap;

import com.zego.avatar.OnRecordStartCallback;
import com.zego.avatar.OnRecordStopCallback;
import com.zego.avatar.ZegoCharacter;

import java.nio.ByteBuffer;

public interface IRecorder {
    /** 1: webm, 2: mp4. */
    int getRecordMode();

    boolean startRecord(AvatarRecordConfigInner config, OnRecordStartCallback callback);

    void pauseRecord();

    void resumeRecord();

    void stopRecord(OnRecordStopCallback callback);

    void recording(Bitmap frame, ZegoCharacter character);

    void recording(ByteBuffer buffer, int size, int audioType, ZegoCharacter character);
}
