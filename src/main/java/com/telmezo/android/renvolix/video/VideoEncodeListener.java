/*
 * Three callback hooks, named for prepare, start and release stages.
 */
package com.telmezo.android.renvolix.video;

public interface VideoEncodeListener {

    void onVideoEncodePrepared();

    void onVideoEncodeStarted();

    void onVideoEncodeReleased();

}
