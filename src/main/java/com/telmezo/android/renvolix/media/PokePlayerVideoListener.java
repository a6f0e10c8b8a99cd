package com.telmezo.android.renvolix.media;

import app.fu.config.ProcessorType;

/**
 * All callbacks default to no-ops, so implement only the ones you need.
 */
public interface PokePlayerVideoListener {
    default void onVideoEncoderStarted() {
    }

    default void onVideoEncoderPaused() {
    }


    default void onVideoEncoderStopped() {
    }

    default void onFpsChange(double fps, double targetFps) {
    }

    default void onVideoEncoderPrepared(){
    }

    default void onTrackStatusChanged(ProcessorType state, int index) {
    }

    default void onVideoEncoderResuming() {
    }

    /** The camera is off and a background image stands in for its frames. */
    default void onVideoBackgroundStarted() {
    }

    /** The camera's frames are back in place of the background image. */
    default void onVideoBackgroundRecovered() {
    }
}
