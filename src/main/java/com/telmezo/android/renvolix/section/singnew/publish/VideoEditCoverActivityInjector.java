/*
 * Component contract used by Hilt_VideoEditCoverActivity.inject() to fill a
 * VideoEditCoverActivity.
 */
package com.telmezo.android.renvolix.section.singnew.publish;

public interface VideoEditCoverActivityInjector {
    void injectVideoEditCoverActivity(VideoEditCoverActivity videoEditCoverActivity);
}
