/*
 * Bridges the launch initializer's state flow into LiveData for the splash screen. On construction
 * it starts collecting LaunchInitializer.state and posts each emitted InitState into a private
 * MutableLiveData. Observers get only the read-only initLiveData view. Construction and clearing
 * are logged under the launch-task tag.
 */
package com.telmezo.android.renvolix.section.splash

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.app.InitState
import com.telmezo.android.renvolix.app.LaunchInitializer
import com.telmezo.android.renvolix.common.log.DebugLog
import com.telmezo.android.renvolix.family.ui.ViewModelWithExceptionHandler
import logging.Logger2

class SplashViewModel(val launchInitializer: LaunchInitializer) : ViewModelWithExceptionHandler() {

    /**
     * Seeded with InitStart, so an observer that attaches before the first emission still receives
     * a value.
     */
    private val mutableInitLiveData = MutableLiveData<InitState>(InitState.InitStart())
    val initLiveData: LiveData<InitState>
        get() = mutableInitLiveData

    init {
        val tag = Logger2.tag(App.TAG_LAUNCH_TASK)
        DebugLog.log(tag, "SplashViewModel init()")
        launchInCoroutine {
            launchInitializer
                .state
                .collect { initState ->
                    val logTag = Logger2.tag(App.TAG_LAUNCH)
                    DebugLog.log(logTag, "SplashViewModel collect: $initState")
                    // postValue hands the value to the main thread, so this works whichever thread
                    // the collector runs on. States posted in quick succession can collapse, and
                    // observers then see only the latest.
                    mutableInitLiveData.postValue(initState)
                }
        }
    }

    override fun onCleared() {
        val tag = Logger2.tag(App.TAG_LAUNCH_TASK)
        DebugLog.log(tag, "SplashViewModel onCleared()")
        super.onCleared()
    }
}
