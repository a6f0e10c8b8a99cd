/*
 * Enum of sing-screen states; SingViewModel.state holds the current one.
 */
package com.telmezo.android.renvolix.section.singnew

enum class SingState {
    IDLE, DOWNLOADING, DOWNLOAD_FAIL, INIT, PRE_SING, PRE_SING_PAUSE, SINGING, PAUSE, STOP,
}
