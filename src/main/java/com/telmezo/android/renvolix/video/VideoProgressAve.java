/*
 * Turns an encoder timestamp into a progress fraction between 0 and 1, passes it to the listener
 * and logs it.
 */
package com.telmezo.android.renvolix.video;

import logging.Logger2;

public class VideoProgressAve {

    private final VideoAudioMuxer.ProgressListener mListener;

    private int mStartTimeUs;
    private int mEndTimeUs;

    public VideoProgressAve(VideoAudioMuxer.ProgressListener listener) {
        this.mListener = listener;
    }

    public void setEncodeTimeStamp(long t) {
        if (mListener == null) {
            return;
        }

        // t is divided by the span without subtracting the start. For example, with start 0 and
        // end 10,000,000, t = 2,500,000 gives 0.25. The result is then clamped.
        float mEncodeProgress = (1.0f * t) / (mEndTimeUs - mStartTimeUs);
        if (mEncodeProgress < 0.0f)
            mEncodeProgress = 0.0f;
        if (mEncodeProgress > 1.0f)
            mEncodeProgress = 1.0f;

        mListener.onProgress(mEncodeProgress);
        Logger2.log("mEncodeProgress:%s", mEncodeProgress);
    }

    public void setEndTimeUs(int mEndTimeUs) {
        this.mEndTimeUs = mEndTimeUs;
    }

    public void setStartTimeUs(int mStartTimeUs) {
        this.mStartTimeUs = mStartTimeUs;
    }

}
