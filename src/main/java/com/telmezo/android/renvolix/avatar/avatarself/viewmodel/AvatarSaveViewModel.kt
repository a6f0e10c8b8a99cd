/*
 * Saves an avatar configuration through the repository and reports the outcome as a Boolean on
 * saveResultLiveData: true on success, false on failure. Both branches send analytics events, and
 * failures also print the stack trace and, in debug builds only, show a toast.
 */
package com.telmezo.android.renvolix.avatar.avatarself.viewmodel

import androidx.lifecycle.MutableLiveData
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.avatar.AvatarRepository2
import com.telmezo.android.renvolix.common.log.AnalyticsTracker
import com.telmezo.android.renvolix.common.log.DebugLog
import com.telmezo.android.renvolix.family.ui.ViewModelWithExceptionHandler
import com.telmezo.android.renvolix.utils.toJsonString
import com.telmezo.android.renvolix.utils.toastMessageDefault
import com.telmezo.android.renvolix.utils.unwrapHttpResponse
import logging.Logger2

class AvatarSaveViewModel(var avatarRepository: AvatarRepository2) : ViewModelWithExceptionHandler() {
    private val _saveResultLiveData = MutableLiveData<Boolean>()
    /**
     * Points to the same object as the private field, so observers see every value posted by
     * saveAvatarConfig.
     */
    val saveResultLiveData: MutableLiveData<Boolean> = _saveResultLiveData

    fun saveAvatarConfig(configJson: HashMap<String, Any>) {
        launchInCoroutine {
            DebugLog.logDebug(Logger2.tag("avatar_tag"), "saveAvatarConfig,after : configJson====${configJson.toJsonString()}")
            avatarRepository.saveAvatarConfig2(configJson).unwrapHttpResponse({
                AnalyticsTracker.logLabelEvent("avatar", "save_avatar_success")
                launchInCoroutine {
                    // postValue may be called off the main thread; if several saves finish before
                    // the main thread runs, observers get only the latest value.
                    _saveResultLiveData.postValue(true)
                }
            }, {
                it.printStackTrace()
                val params = hashMapOf<String, String>().apply {
                    // A null error message is recorded as an empty string; the config is added via
                    // toString, not as JSON like the debug log above.
                    put("error", it.message ?: "")
                    put("configJson", configJson.toString())
                }
                AnalyticsTracker.logEvent("avatar", "save_avatar_fail", params)
                DebugLog.logDebug(Logger2.tag("avatar_tag"), "error:${it.message}")
                App.Companion.apply {
                    if (isDebug) {
                        toastMessageDefault(context, it.message)
                    }
                }
                launchInCoroutine {
                    _saveResultLiveData.postValue(false)
                }
            })
        }
    }
}
