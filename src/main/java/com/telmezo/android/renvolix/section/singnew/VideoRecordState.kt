/*
 * Video recording states; SingViewModel.videoRecordState starts at IDLE.
 */
package com.telmezo.android.renvolix.section.singnew

enum class VideoRecordState {
    IDLE,PREPARED, STARTED, STOPPED,PAUSE,RESUME
}
