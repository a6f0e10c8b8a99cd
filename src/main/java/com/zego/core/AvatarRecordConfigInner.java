/*
 * Carries the scale width, video path, audio flag and record mode copied from a ZegoRecordConfig,
 * plus encoder size, rate and format fields that start at 0 (frameInterval at 1) until set.
 */
package com.zego.core;

import android.content.Context;

import com.zego.avatar.bean.ZegoRecordConfig;

public class AvatarRecordConfigInner extends ZegoRecordConfig {
    public int interalSupportInputFormat = 0;
    public Context context;

    public int width = 0;
    public int height = 0;

    public int bitRate = 0;
    public int frameRate = 0;
    public int frameInterval = 1;
    public AvatarRecordConfigInner(ZegoRecordConfig config) {
        scaleWidth = config.scaleWidth;
        videoPath = config.videoPath;
        recordAudio = config.recordAudio;
        recordMode = config.recordMode;
    }

}
