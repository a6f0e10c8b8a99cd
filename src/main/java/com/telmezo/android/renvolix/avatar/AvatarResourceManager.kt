/*
 * Holds the avatar state that screens collect and lets the repository layer update it. Profile,
 * upload and outer-tag values live in state flows that keep their latest value. Chip results, 3D
 * switch changes, photo resources, shop updates and zip-upload results are one-off events on
 * shared flows. Shops keep two maps per key: the latest response, and the copy that screens edit,
 * which mergeShopProductsFor and resetShopBeanCopy keep in step. The gif upload zips files, sends
 * them, deletes them and then reports the response, or null on failure.
 */
package com.telmezo.android.renvolix.avatar

import androidx.lifecycle.MutableLiveData
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.avatar.bean.AvatarBean
import com.telmezo.android.renvolix.avatar.bean.AvatarChipExchangeResult
import com.telmezo.android.renvolix.avatar.bean.AvatarOuterTag
import com.telmezo.android.renvolix.avatar.bean.AvatarPhotoResourceBean
import com.telmezo.android.renvolix.avatar.bean.AvatarProfile
import com.telmezo.android.renvolix.avatar.bean.AvatarShopBean
import com.telmezo.android.renvolix.avatar.bean.AvatarShopSingleBean
import com.telmezo.android.renvolix.avatar.chip.AvatarChipInfo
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
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import app.zip2.ZipUtils
import com.telmezo.android.renvolix.data.bean.UploadZipResponse
import com.telmezo.android.renvolix.utils.unwrapOnMainThread
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import logging.Logger2
import java.io.File

/**
 * The avatar data that the repository's requests fill and its screens observe: profiles, the
 * dress-up data, shops, outer tags, chips, photo resources and the upload state.
 */
open class AvatarResourceManager : AvatarRepository() {
    /**
     * A state flow drops an emission equal to its current value, so emitting the same profile
     * twice notifies collectors only once.
     */
    internal val profileState = MutableStateFlow<AvatarProfile?>(null)
    internal val otherProfileState = MutableStateFlow<AvatarProfile?>(null)
    /**
     * null means no upload result yet, and EmotionsSaveErrorHandler sets false on failure, so
     * collectors can tell a reset from a failure.
     */
    internal val uploadingState = MutableStateFlow<Boolean?>(null)
    internal val outerTagState = MutableStateFlow<AvatarOuterTag?>(null)
    /**
     * These shared flows are built with no replay and no buffer, so emit waits until every current
     * collector takes the value, and a value emitted with no collector is lost.
     */
    internal val chipEvents = MutableSharedFlow<AvatarChipInfo>()
    internal val chipExchangeResults = MutableSharedFlow<AvatarChipExchangeResult>()
    internal val avatar3dSwitchEvents = MutableSharedFlow<Avatar3dSwitch>()
    private val photoResources = MutableSharedFlow<AvatarPhotoResourceBean>()

    /** the dress-up data of the signed-in user; avatarBean is set at once, the live data on main */
    val avatarLiveData = MutableLiveData<AvatarBean?>()
    /**
     * Written only through setAvatarBean; avatarLiveData is a separate holder and is not updated
     * here.
     */
    private var mAvatarBean: AvatarBean? = null
    val avatarBean: AvatarBean? get() = mAvatarBean

    // shops by source ("home", "gift") and single shops by uid ("owner" for none): the latest
    // response and the copy that the screens edit
    private val latestShopBeans = HashMap<String, AvatarShopBean>()
    private val shopBeans = HashMap<String, AvatarShopBean>()
    private val shopBeanState = MutableSharedFlow<AvatarShopBean>()
    private val latestSingleShopBeans = HashMap<String, AvatarShopSingleBean>()
    private val singleShopBeans = HashMap<String, AvatarShopSingleBean>()
    private val singleShopState = MutableSharedFlow<AvatarShopSingleBean>()

    fun setAvatarBean(bean: AvatarBean?) {
        mAvatarBean = bean
    }

    fun getPhotoResources() = photoResources

    fun getOuterTagState() = outerTagState

    fun getUploadingState() = uploadingState

    fun getLatestShopBeans() = latestShopBeans

    fun getShopBeanState() = shopBeanState

    /** The screens' copy of a shop takes the products of the latest response. */
    fun mergeShopProductsFor(key: String, bean: AvatarShopBean) {
        // With no copy yet, the response object itself becomes the copy. Otherwise only its
        // products are replaced and the screens' other edits stay.
        val copy = shopBeans[key]
        if (copy == null) {
            shopBeans[key] = bean
        } else {
            copy.products = bean.products
        }
    }

    fun getShopBeanCopy(key: String): AvatarShopBean? = shopBeans[key]

    /** Puts the latest response back as the screens' copy, dropping their changes. */
    fun resetShopBeanCopy(key: String) {
        // The copy then refers to the very object held as the latest response. If no response is
        // stored for the key, nothing changes.
        latestShopBeans[key]?.let { shopBeans[key] = it }
    }

    fun getLatestSingleShopBeans() = latestSingleShopBeans

    fun getSingleShopBeans() = singleShopBeans

    fun getSingleShopState() = singleShopState

    fun mergeSingleShopMenuFor(key: String, bean: AvatarShopSingleBean) {
        // Unlike the shop merge, this replaces the whole entry, including any edits made to the
        // previous copy.
        singleShopBeans[key] = bean
    }

    fun updateAvatar3dSwitch(avatarSwitch: Avatar3dSwitch) {
        // The switch event goes out only after the server call succeeds; a failure only shows a
        // toast.
        launchCoroutine { saveAvatarSwitch(avatarSwitch) }
    }

    fun updateAvatarProfile(avatarProfile: AvatarProfile?) {
        launchCoroutine { updateAvatarPorfile(avatarProfile) }
    }

    /**
     * The step number is stored as given under the tip preference key.
     */
    fun setMicOnTipStep(step: Int) = saveKtvAvatarMicOnTip(step)

    fun resetUploadingState() {
        // Puts the upload state back to null so that a later true or false counts as a new result.
        launchCoroutine { uploadingState.emit(null) }
    }

    private val zipUploadEvents = MutableSharedFlow<UploadZipResponse?>()

    /** The result of each profile gif upload: the urls by name, or null when it failed. */
    fun avatarZipUploadFlow(): SharedFlow<UploadZipResponse?> = zipUploadEvents

    /**
     * Zips the profile gifs (name to file path), uploads the zip and reports the response on
     * avatarZipUploadFlow; the files go once it is sent.
     */
    fun uploadAvatarGifs(gifs: Map<String, String>) {
        // Paths whose files don't exist are dropped without error, so the zip holds only the files
        // that were found.
        val files = gifs.values.map { File(it) }.filter { it.exists() }
        val zipFile = File(App.context.cacheDir, "avatar_profile_gifs.zip")
        // The zip has a fixed name in the cache directory, so each call deletes the previous one
        // and starts from an empty file.
        zipFile.delete()
        zipFile.createNewFile()
        ZipUtils.zipFiles(files, zipFile)
        val part = MultipartBody.Part.createFormData("file", zipFile.name,
            zipFile.asRequestBody("multipart/form-data".toMediaTypeOrNull()))
        // Both callbacks delete the files before reporting, so cleanup happens whether or not the
        // upload succeeds.
        HttpManager.getUploadApi().uploadZipFile(arrayOf(part)).unwrapOnMainThread().subscribe({
            deleteProfileGifFiles(zipFile, files)
            launchCoroutine { zipUploadEvents.emit(it) }
        }, {
            Logger2.error(it)
            deleteProfileGifFiles(zipFile, files)
            // Collectors take null as the failure signal; the error itself is only logged.
            launchCoroutine { zipUploadEvents.emit(null) }
        })
    }

    companion object {
        const val AVATAR_TAG = "avatar_tag"
    }

    /**
     * This removes the source gif files as well as the zip, so callers can't reuse those paths
     * after an upload.
     */
    private fun deleteProfileGifFiles(zipFile: File, files: List<File>) {
        FileUtils.deleteFile(zipFile)
        files.forEach {
            FileUtils.deleteFile(it)
        }
    }

    private
 /**
  * The server's response value is ignored; the event carries the switch object that was sent.
  */
 inner class SwitchSaveSuccessHandler(
            private val scope: CoroutineScope,
            private val avatarSwitch: Avatar3dSwitch) :
        Function1<Any, Unit> {
        override fun invoke(it: Any) {
            // The event is emitted on the IO dispatcher of the scope passed in.
            scope.launchCoroutineByIO {
                avatar3dSwitchEvents.emit(avatarSwitch)
            }
        }
    }

    private
 /**
  * A singleton object works here because it holds no state; it only shows the throwable's message
  * as a toast.
  */
 object SwitchSaveErrorHandler : Function1<Throwable, Unit> {
        override fun invoke(it: Throwable) {
            toastMessageDefault(App.context, it.message)
        }
    }

    private suspend fun CoroutineScope.saveAvatarSwitch(avatarSwitch: Avatar3dSwitch) {
        HttpManager.api.setAvatarSwitch(avatarSwitch)
                .unwrapWithCallbacks(
                        SwitchSaveSuccessHandler(this, avatarSwitch),
                        SwitchSaveErrorHandler
                )
    }

    private suspend fun updateAvatarPorfile(avatarProfile: AvatarProfile?) {
        (Logger2.tag(AVATAR_TAG)).log("avatarProfileFlow====${avatarProfile?.myManResource?.sdkConfig?.gender} ----------- womanSdkGender====${avatarProfile?.myWomanResource?.sdkConfig?.gender}")
        profileState.emit(avatarProfile)
    }

    private fun saveKtvAvatarMicOnTip(showTip: Int) {
        // apply() writes asynchronously, so a read made straight after this call may not see the
        // new value on disk yet.
        StoragePrefs.defaultPrefs.edit()
                .putInt("has_show_ktv_avatar_mic_on_tip", showTip).apply()
    }

    inner class EmotionsSaveErrorHandler : Function1<Throwable, Unit> {
        override fun invoke(it: Throwable) {
            Logger2.error(it)
            launchCoroutine { uploadingState.emit(false) }
        }
    }

}
