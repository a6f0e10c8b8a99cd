package com.telmezo.android.renvolix.avatar

import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.avatar.bean.AvatarProfile
import com.telmezo.android.renvolix.common.log.log
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.common.storage.StoragePrefs
import com.telmezo.android.renvolix.data.bean.Avatar3dSwitch
import com.telmezo.android.renvolix.utils.launchCoroutine
import com.telmezo.android.renvolix.utils.launchCoroutineByIO
import com.telmezo.android.renvolix.utils.toastMessageDefault
import com.telmezo.android.renvolix.utils.unwrapWithCallbacks
import com.telmezo.basic.utils.FileUtils
import kotlinx.coroutines.CoroutineScope
import logging.Logger2
import java.io.File

class AvatarResourceManager {

    /**
     * The zip is deleted before the listed files.
     */
    private fun deleteProfileGifFiles(zipFile: File, files: List<File>) {
        FileUtils.deleteFile(zipFile)
        files.forEach {
            FileUtils.deleteFile(it)
        }
    }

    private
 inner class SwitchSaveSuccessHandler(
            private val scope: CoroutineScope,
            private val avatarSwitch: Avatar3dSwitch) :
        Function1<Any, Unit> {
        /**
         * Emits the switch that was sent, not the response body, which is ignored.
         */
        override fun invoke(it: Any) {
            scope.launchCoroutineByIO {
                avatar3dSwitchEvents.emit(avatarSwitch)
            }
        }
    }

    private
 /**
  * The throwable's message may be null; it is passed to the toast as is.
  */
 object SwitchSaveErrorHandler : Function1<Throwable, Unit> {
        override fun invoke(it: Throwable) {
            toastMessageDefault(App.context, it.message)
        }
    }

    /**
     * Declared on CoroutineScope so the success handler can launch its emit in the caller's scope.
     */
    private suspend fun CoroutineScope.saveAvatarSwitch(avatarSwitch: Avatar3dSwitch) {
        HttpManager.api.setAvatarSwitch(avatarSwitch)
                .unwrapWithCallbacks(
                        onSuccess = SwitchSaveSuccessHandler(this, avatarSwitch),
                        onFailed = SwitchSaveErrorHandler
                )
    }

    private suspend fun updateAvatarPorfile(avatarProfile: AvatarProfile?) {
        (Logger2.tag(AVATAR_TAG)).log("avatarProfileFlow====${avatarProfile?.myManResource?.sdkConfig?.gender} ----------- womanSdkGender====${avatarProfile?.myWomanResource?.sdkConfig?.gender}")
        // A null profile is emitted too, not filtered out.
        profileState.emit(avatarProfile)
    }

    private fun saveKtvAvatarMicOnTip(showTip: Int) {
        StoragePrefs.default.edit()
                .putInt("has_show_ktv_avatar_mic_on_tip", showTip)
    }

    inner class EmotionsSaveErrorHandler : Function1<Throwable, Unit> {
        override fun invoke(it: Throwable) {
            Logger2.error(it)
            // Clears the uploading flag on failure so the state does not stay true.
            launchCoroutine { uploadingState.emit(false) }
        }
    }

}
