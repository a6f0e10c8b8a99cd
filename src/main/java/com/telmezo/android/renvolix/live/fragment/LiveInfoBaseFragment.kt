/*
 * Runs the shared setup screen for starting a live room: picking, uploading and auditing a cover
 * image, a one-time age-certification prompt for the creator, a share-channel dialog, and an
 * optional avatar preview. A cover choice flows from the cover dialog's onSelected to the avatar
 * picker, camera or album, then through uploadSelectedPicture and, for a creator in video live, a
 * cover audit, before landing in selectedCoverImageData. Avatar state lives in the activity-scoped
 * view model, so its CharacterHelper is shared with the host activity. Rx work is collected in
 * disposables and disposed in onDestroy, while the avatar profile flow is collected only for the
 * view's lifetime.
 */
package com.telmezo.android.renvolix.live.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewStub
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.avatar.bean.AvatarBodyPosition
import com.telmezo.android.renvolix.avatar.control.CharacterHelper
import com.telmezo.android.renvolix.avatar.manager.AvatarManager
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.baseview.KaraFragment
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.log.DebugLog
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.common.storage.StoragePrefs
import com.telmezo.android.renvolix.databinding.ViewstubZegoAvatarViewBinding
import com.telmezo.android.renvolix.live.dialog.LiveAgeCertifyDialog
import com.telmezo.android.renvolix.live.dialog.LiveInfoShareDialog
import com.telmezo.android.renvolix.live.util.LiveBackgroundHelper
import com.telmezo.android.renvolix.live.viewmodels.LiveInfoViewModel
import com.telmezo.android.renvolix.liveroom.avatar.AvatarPositionHelper
import com.telmezo.android.renvolix.liveroom.avatar.AvatarSession
import com.telmezo.android.renvolix.section.album.AvatarSelectActivity
import com.telmezo.android.renvolix.section.ktv.create.CreateKtvCoverDialog
import com.telmezo.android.renvolix.utils.LoadingDialog
import com.telmezo.android.renvolix.utils.StorageUtils
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import com.telmezo.android.renvolix.utils.unwrapOnMainThread
import com.telmezo.android.renvolix.widget.ImagePicker
import com.telmezo.basic.image.picturelib.selector.entity.LocalMedia
import com.telmezo.basic.utils.UIUtils
import app.eventbus.EventBusHelper
import app.event.LivePlayerDismissEvent
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import java.io.File
import kotlinx.coroutines.launch
import logging.Logger
import schedulers.IoScheduler

/**
 * Base fragment for the live info screen; liveType 1 is logged as "live_room_cover" and any other
 * value as "radio_room_cover", and age-certify keys exist only for 0 and 1.
 */
abstract class LiveInfoBaseFragment<V : ViewBinding>(val liveType: Int) : KaraFragment<V>(),
    CreateKtvCoverDialog.SelectionListener, LiveInfoShareDialog.ShareListener {
    /**
     * Built on first clickUpdateCover and reused afterwards.
     */
    private var coverSelectDialog: CreateKtvCoverDialog? = null
    /**
     * Holds the upload and audit subscriptions so onDestroy can cancel them and their callbacks
     * stop touching the UI.
     */
    val disposables = CompositeDisposable()

    /**
     * Scoped to the host activity, so mCharacterHelper and avatar flags survive this fragment and
     * are shared with sibling fragments.
     */
    val viewModel: LiveInfoViewModel by activityViewModels()

    /**
     * 线上主播展示界面 Avatar 所在的 BindingView
     */
    protected lateinit var mAvatarBinding: ViewstubZegoAvatarViewBinding

    /**
     * Lazy, so it is built on first use; onDestroy calls release() on it, which builds it at the
     * latest there.
     */
    protected val backgroundHelper by lazy {
        LiveBackgroundHelper(this, viewModel = viewModel, avatarOriginType = avatarOriginType())
    }

    /**
     * Share channel picked in the share dialog, written by clickChannel.
     */
    val selectedChannelData = MutableLiveData<Int>()
    /**
     * Cover to display, either an uploaded URL or a path returned by the avatar picker; written
     * only through loadCoverImage.
     */
    val selectedCoverImageData = MutableLiveData<String>()

    private var shareDialog: LiveInfoShareDialog? = null
    /**
     * Prevents stacking a second age-certify dialog while one is open.
     */
    private var isShowingAgeCertifyDialog = false

    /**
     * Errors and cancels are ignored; the loading dialog is only shown after a pick, so nothing
     * needs dismissing here.
     */
    private val cameraSelectCallback: ImagePicker.PickCallback = object : ImagePicker.PickCallback {
        override fun onPicked(list: List<LocalMedia>) {
            uploadSelectedPicture(list)
        }

        override fun onError(e: Exception) {

        }

        override fun onCancel() {

        }
    }

    private val albumSelectCallback: ImagePicker.PickCallback = object : ImagePicker.PickCallback {
        override fun onPicked(list: List<LocalMedia>) {
            uploadSelectedPicture(list)
        }

        override fun onError(e: Exception) {

        }

        override fun onCancel() {

        }
    }

    /**
     * The picker returns its path as "picture_path"; a missing extra becomes "". For a creator in
     * video live the cover is applied only after the audit succeeds, and an audit failure leaves
     * the old cover unchanged.
     */
    private val avatarLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == Activity.RESULT_OK) {
            val picturePath = it.data?.getStringExtra("picture_path") ?: ""
            if (viewModel.isCreator() && viewModel.isVideoLive()) {
                disposables.add(HttpManager.instance.api.liveCoverAudit(mapOf("cover" to picturePath))
                    .unwrapOnMainThread()
                    .subscribe({ loadCoverImage(picturePath) }, { }))
            } else {
                loadCoverImage(picturePath)
            }
        }
    }

    private fun loadCoverImage(result: String) {
        selectedCoverImageData.value = result
    }

    /**
     * Logs the success event with the local path, so the gif flag reflects the picked file rather
     * than the URL.
     */
    private fun onCoverUploaded(imageUrl: String, path: String) {
        loadCoverImage(imageUrl)
        if (liveType == 1) {
            uploadPictureEvent(path, "live_room_cover", true)
        } else {
            uploadPictureEvent(path, "radio_room_cover", true)
        }
    }

    private fun uploadPictureEvent(path: String, site: String, success: Boolean) {
        val properties = HashMap<String, String>()
        // For example, "/x/a.gif" yields gif=1 and "/x/a.jpg" yields gif=0.
        properties["gif"] = if (path.endsWith(".gif")) "1" else "0"
        properties["site"] = site
        properties["success"] = if (success) "1" else "0"
        AppLog.logEvent("user", "upload_picture", properties)
    }

    private fun uploadSelectedPicture(list: List<LocalMedia>?) {
        if (list.isNullOrEmpty()) {
            return
        }

        // Prefers the compressed path, then the cropped one, then the original. An empty path
        // falls through to the next choice: for example, compressed with an empty compressPath but
        // cut with a cutPath yields the cutPath.
        val file = if (list[0].isCompressed && !TextUtils.isEmpty(list[0].compressPath)) {
            list[0].compressPath
        } else if (list[0].isCut && !TextUtils.isEmpty(list[0].cutPath)) {
            list[0].cutPath
        } else {
            list[0].path
        }
        if (file == null) return

        LoadingDialog.showSafely(activity)
        // The map runs on the IO scheduler and swaps a .webp file for a JPEG copy. Any step that
        // fails (no bitmap, empty save result) keeps the original path.
        disposables.add(Observable.just<Any>(file).map { input ->
            if (input !is String || !input.endsWith(".webp")) {
                return@map input
            }
            // For example, "/data/pics/img.webp" gives key "img", so the bitmap is saved as a JPEG
            // under that key and the returned path is uploaded instead.
            val keysIn = input.split(File.separator)
            if (keysIn.isEmpty()) {
                return@map input
            }
            val key = keysIn.last().replace(".webp", "")
            val bitmap = StorageUtils.readBitmap(input) ?: return@map input
            val result = StorageUtils.saveBitmapAsJpeg(App.instance, key, bitmap)
            if (!TextUtils.isEmpty(result)) {
                return@map result
            }
            return@map input
        }.subscribeOn(IoScheduler.io())
            .flatMap { path ->
                val isGif = file.endsWith(".gif")
                val params = StorageUtils.createFileTypeParams(if (isGif) "gif" else "jpg")
                val fileParts = arrayOf(StorageUtils.createImagePart("file", path as String))
                HttpManager.instance.uploadApi.uploadFile(
                    params, fileParts,
                    mediaType = if (isGif) 5 else 3, source = "liveinfo"
                )
            }
            .unwrapOnMainThread()
            .subscribe({ result ->
                val imageUrl = result.url
                // If the upload returns no URL, the cover is not updated and no event is logged,
                // though the loading dialog still closes.
                if (imageUrl != null) {
                    if (viewModel.isCreator() && viewModel.isVideoLive()) {
                        disposables.add(HttpManager.instance.api.liveCoverAudit(mapOf("cover" to imageUrl))
                            .unwrapOnMainThread()
                            .subscribe({ onCoverUploaded(imageUrl, file) }, {}))
                    } else {
                        onCoverUploaded(imageUrl, file)
                    }
                }
                // Dismissed as soon as the upload finishes, even while the cover audit request is
                // still pending.
                LoadingDialog.dismissDialog()
            }, {
                // An upload failure is logged with success=0 under the same site as a success
                // would be.
                if (liveType == 1) {
                    uploadPictureEvent(file, "live_room_cover", false)
                } else {
                    uploadPictureEvent(file, "radio_room_cover", false)
                }
                LoadingDialog.dismissDialog()
            })
        )
    }

    /**
     * Subclasses override this; a value of 2 means large avatar mode, which changes the
     * age-certify key, the avatar sizing and positioning, and triggers avatarLiveStarDownload.
     */
    protected open fun avatarOriginType(): Int {
        return 0
    }

    /**
     * Returns true only when it shows the dialog on this call. It is skipped for non-creators,
     * when needCheck is false, while one is already open, or when the activity is finishing or
     * destroyed. The stored flag is per user uid and per live type, so a confirmed prompt is never
     * shown again for that key.
     */
    fun checkShowAgeCertifyDialog(needCheck: Boolean = true): Boolean {
        if (viewModel.isCreator() && needCheck && !isShowingAgeCertifyDialog) {
            val activity = getActivity()
            if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
                var key: String? = null
                when (liveType) {
                    0 -> {
                        key = if (avatarOriginType() == 2) {
                            "key_user_live_audio_avatar_show_age_certify_dialog_${AccountManager.currentUser?.uid}"
                        } else {
                            "key_user_live_audio_show_age_certify_dialog_${
                                AccountManager.currentUser?.uid
                            }"
                        }
                    }
                    1 -> {
                        key =
                            "key_user_live_video_show_age_certify_dialog_${AccountManager.currentUser?.uid}"
                    }
                }
                // A liveType other than 0 or 1 leaves key null, so no dialog is shown and false is
                // returned.
                if (key != null) {
                    val showAgeCertifyDialog =
                        StoragePrefs.getUserLivePrefs().getBoolean(key, false)
                    if (!showAgeCertifyDialog) {
                        isShowingAgeCertifyDialog = true

                        LiveAgeCertifyDialog(activity,
                            object : LiveAgeCertifyDialog.AgeCertifyListener {
                                override fun onConfirm() {
                                    isShowingAgeCertifyDialog = false
                                    // Persists the confirmation so later calls with the same key
                                    // skip the dialog.
                                    StoragePrefs.getUserLivePrefs().edit()
                                        .putBoolean(key, true)
                                        .apply()
                                    if (avatarOriginType() == 2) {
                                        viewModel.avatarLiveStarDownload.value = true
                                    }
                                    viewModel.checkShowGuideHint()
                                }

                                override fun onDecline() {
                                    isShowingAgeCertifyDialog = false
                                    // Declining closes the whole host activity, not just the
                                    // dialog.
                                    getActivity()?.finish()
                                }

                                // Back does not store the confirmation flag; in large avatar mode
                                // it only starts the avatar download.
                                override fun onBack() {
                                    if (avatarOriginType() == 2) {
                                        viewModel.avatarLiveStarDownload.value = true
                                    }
                                }
                            }
                        ).show()
                        return true
                    }
                }
            }
        }
        return false
    }

    override fun clickChannel(channel: Int) {
        selectedChannelData.value = channel
    }

    /**
     * Reuses one share dialog and only updates its default channel before showing it again.
     */
    fun clickShare(channel: Int) {
        val activity = getActivity() ?: return
        if (shareDialog == null) {
            shareDialog =
                LiveInfoShareDialog(activity, this)
        }
        shareDialog?.setDefaultChannel(channel)
        shareDialog?.show()
    }

    /**
     * The reused cover dialog is told each time whether to offer the camera option.
     */
    fun clickUpdateCover(showCamera: Boolean = true) {
        val activity = getActivity() ?: return
        if (coverSelectDialog == null) {
            coverSelectDialog = CreateKtvCoverDialog(activity, this, true, R.string.select_cover_prompt_v6)
        }
        coverSelectDialog?.checkShowCamera(showCamera)
        coverSelectDialog?.show()
    }

    private fun gotoAlbum() {
        // Crops to a 3:4 aspect ratio, the same ratio as the camera path.
        ImagePicker.openGalleryCropAspect(activity, albumSelectCallback, 3, 4)
    }

    private fun gotoAvatarSelect() {
        val intent = Intent(activity, AvatarSelectActivity::class.java)
        intent.putExtra("request_action", 1)
        // The flag is passed as the string "true", not as a boolean extra.
        intent.putExtra("gif_supported", java.lang.Boolean.TRUE.toString());
        avatarLauncher.launch(intent)
    }

    private fun gotoCamera() {
        ImagePicker.openCameraForCrop(activity, cameraSelectCallback, 3, 4, true)
    }

    protected fun isAvatarLargeMode(): Boolean {
        return avatarOriginType() == 2
    }

    /**
     * Only acts while avatar mode is on and the profile defines a default action.
     */
    protected fun playDefaultAction() {
        if (viewModel.showAvatarMode.value == true) {
            // 默认播放动画
            val actionId = viewModel.avatarRepository.getProfileStateFlow().value?.defaultActionId
            if (actionId != null) {
                viewModel.mCharacterHelper?.playAnimation(actionId, true)
            }
        }
    }

    /**
     * Does nothing without an avatar config. The helper is created once on the shared view model.
     * If the character is not yet in a viewer, every package is downloaded first and the view is
     * then attached, framed and positioned; otherwise only the config is reloaded.
     */
    protected fun updateAvatarConfig() {
        val avatarProfile = viewModel.avatarRepository.avatarProfileFlow().value
        val avatarConfig = avatarProfile?.myAvatarConfig
        if (avatarConfig != null) {
            // 检测有没有直接下载当前用户的所有 Package
            if (viewModel.mCharacterHelper == null) {
                viewModel.mCharacterHelper = CharacterHelper()
            }
            if (viewModel.mCharacterHelper?.isCharacterInViewer() == false) {
                AvatarManager.getInstance().downloadAllPackages(
                    avatarConfig.allPackages,
                    AccountManager.instance.currentUidOrFallback
                ) { _, message ->
                    DebugLog.logWithTag(
                        Logger.tag("avatar_tag"),
                        "download all packages: $avatarConfig,$message"
                    )
                    viewModel.mCharacterHelper?.loadAvatar(avatarConfig, "ktv")
                    viewModel.mCharacterHelper?.setAvatarView(mAvatarBinding.avatarModeView) {
                        mAvatarBinding.avatarModeView.setCamera(AvatarBodyPosition.whole.id)
                        val characterHelper = viewModel.mCharacterHelper
                        if (characterHelper != null) {
                            // Large mode places the avatar at x 0 and z -0.6 with a computed y;
                            // otherwise a preset position is used.
                            if (isAvatarLargeMode()) {
                                characterHelper.setPosition(
                                    0f, AvatarPositionHelper.getOneLevelYOffset(characterHelper), -0.6f
                                )
                            } else {
                                AvatarPositionHelper.setAvatarPosition(characterHelper, 1, 0)
                            }
                        }
                        playDefaultAction()
                    }
                }
            } else {
                // 直接加载用户头像配置
                viewModel.mCharacterHelper?.loadAvatar(avatarConfig, "create_ktv") { status ->
                    playDefaultAction()
                }
            }
        }
    }

    protected fun hideAvatarView() {
        if (::mAvatarBinding.isInitialized) {
            mAvatarBinding.avatarModeView.setVisibleOrGone(false)
        }
    }

    protected fun showAvatarView(avatarStub: ViewStub) {
        // A non-null parent means the stub has not been inflated yet, so inflation and sizing
        // happen only once; later calls reuse mAvatarBinding.
        if (avatarStub.parent != null) {
            val avatarView = avatarStub.inflate()
            val viewBinding = ViewstubZegoAvatarViewBinding.bind(avatarView)
            mAvatarBinding = viewBinding
            val avatarLayoutParams = viewBinding.avatarModeView.layoutParams
            val screenWidth = UIUtils.getScreenWidth(requireContext())
            val widthRatio: Double = if (isAvatarLargeMode()) 1.0 else 0.9
            // With a 1080-wide screen in normal mode the width is 972 and the height is
            // 1080*16/9*0.9 = 1728, which keeps a 9:16 frame.
            avatarLayoutParams.width = (screenWidth * widthRatio).toInt()
            avatarLayoutParams.height = (screenWidth * 16 / 9 * widthRatio).toInt()
            viewBinding.avatarModeView.layoutParams = avatarLayoutParams

            viewBinding.avatarModeView.enableCameraRotate(false)
        }
        // Runs on every call, so showing the view again also refreshes the avatar config.
        updateAvatarConfig()
        mAvatarBinding.avatarModeView.setVisibleOrGone(true)
    }


    /**
     * Collected in the view lifecycle scope, so collection stops when the view is destroyed;
     * profile changes reload the avatar only while avatar mode is on.
     */
    protected open fun initObserver() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.avatarRepository.avatarProfileFlow().collect {
                if (viewModel.showAvatarMode.value == true) {
                    updateAvatarConfig()
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only successful results with request code 10001 are forwarded to the background helper.
        if (resultCode == Activity.RESULT_OK && requestCode == 10001) {
            backgroundHelper.handleActivityResult(data)
        }
    }

    override fun onDestroy() {
        // Disposing first stops pending upload callbacks from reopening or updating dialogs that
        // are dismissed next.
        disposables.dispose()
        coverSelectDialog?.dismiss()
        backgroundHelper.release()
        shareDialog?.dismiss()
        if (::mAvatarBinding.isInitialized) {
            // Guarded because the avatar stub may never have been inflated.
            mAvatarBinding.avatarModeView.release()
        }
        super.onDestroy()
    }

    /**
     * Action codes come from the cover dialog: 0 opens the avatar picker, 1 the camera and 2 the
     * album; other values are ignored.
     */
    override fun onSelected(action: Int) {
        when (action) {
            0 -> {
                gotoAvatarSelect()
            }
            1 -> {
                gotoCamera()
            }
            2 -> {
                gotoAlbum()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Posts a dismiss event each time the view is created.
        EventBusHelper.post(LivePlayerDismissEvent(isShow = false))
    }
}
