/*
 * Applies the result of a zip upload to the avatar config being edited, then saves it. Each
 * returned URL whose key matches a motion name from the client config is copied under fixed config
 * keys. It goes into the temporary selection, or into the current avatar's selected config when
 * there is none. Other keys are ignored.
 */
package com.telmezo.android.renvolix.avatar.fragment

import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.data.bean.UploadZipResponse
import com.telmezo.android.renvolix.utils.LoadingDialog
import com.telmezo.android.renvolix.utils.toastMessageFragmentDefault

// 处理上传zip 文件的结果
internal fun AvatarHomeFragment.handleZipUpload(resp: UploadZipResponse?) {

    // A missing response is treated as failure: it logs, closes the loading dialog, shows a toast
    // and returns before anything is saved.
    if (resp == null) {
        AppLog.logLabelEvent("avatar","upload_avatar_gif_no_respone")
        LoadingDialog.dismissDialog()
        toastMessageFragmentDefault(getString(R.string.avatar_upload_fail))
        return
    }
    resp.urls?.let { urls ->
        mAvatarDressUpViewModel.tempAvatarSelectedConfig?.let { config ->
            for ((key, value) in urls) {
                // when takes the first matching branch, so if two motion names are equal only the
                // earlier branch writes; e.g. with cardAnimation "x" the key "half_x" fills both
                // card_profile_gif and profile_gif.
                when (key) {
                    "half_" + ClientConfigManager.xConfig.avatarMotion?.cardAnimation -> {
                        config.put("card_profile_gif", value)
                        config.put("profile_gif", value)
                    }
                    "whole_" + ClientConfigManager.xConfig.avatarMotion?.waveAnimate -> {
                        config.put("enter_room_gif", value)
                    }
                    "whole_" + ClientConfigManager.xConfig.avatarMotion?.profileAnimate ->
                        config.put("profile_gif_v2", value)
                }
            }
        }
            ?: run {
                // Reached only when there is no temporary selection, since the let above otherwise
                // yields Unit; a null selected map makes each put a no-op.
                mAvatarViewModel.myCurAvatarData?.let {
                    for ((key, value) in urls) {
                        when (key) {
                            "half_" + ClientConfigManager.xConfig.avatarMotion?.cardAnimation -> {
                                it.selected?.put("card_profile_gif", value)
                                it.selected?.put("profile_gif", value)
                            }
                            "whole_" + ClientConfigManager.xConfig.avatarMotion?.waveAnimate -> {
                                it.selected?.put("enter_room_gif", value)
                            }
                            "whole_" + ClientConfigManager.xConfig.avatarMotion?.profileAnimate ->
                                it.selected?.put("profile_gif_v2", value)
                        }
                    }
                }
            }
    }
    // Also runs when urls is null, so in that case the config is saved unchanged.
    LoadingDialog.dismissDialog()
    saveAvatarConfigToServer()
}

/** The avatar home's handler of the upload results (collectObserverFlow): handleZipUpload. */
@Suppress("FunctionName")
internal fun AvatarZipUploadHandler(fragment: AvatarHomeFragment): suspend (UploadZipResponse?) -> Unit = { fragment.handleZipUpload(it) }
