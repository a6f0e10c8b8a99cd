// Stand-in for the Zego avatar SDK (not on Maven Central): the settings of an avatar view recording.
package com.zego.avatar.bean;

public class ZegoRecordConfig {
    public int scaleWidth;
    public String videoPath;
    public boolean recordAudio;
    /** 1: webm, 2: mp4. */
    public int recordMode;

    public int getScaleWidth() {
        return scaleWidth;
    }

    public void setScaleWidth(int scaleWidth) {
        this.scaleWidth = scaleWidth;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }
}
