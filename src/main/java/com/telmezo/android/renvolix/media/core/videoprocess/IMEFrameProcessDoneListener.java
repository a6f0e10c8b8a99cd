package com.telmezo.android.renvolix.media.core.videoprocess;

import androidx.annotation.NonNull;

import com.telmezo.android.renvolix.media.api.video.data.METextureFrame;

/**
 * 在完成图片预处理后调用
 *
 */
public interface IMEFrameProcessDoneListener {

    /**
     * VideoFrame 图片预处理完成
     *
     * @param frame frame，OES/Texture2D
     */
    void onFrameProcessDone(@NonNull METextureFrame frame);
}
