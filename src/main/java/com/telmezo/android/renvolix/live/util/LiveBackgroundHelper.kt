/*
 * Lets a live or KTV room screen choose a background image and shows it in a bound ImageView.
 * Preset backgrounds are fetched once from the server and handed to CreateKtvBackgroundDialog,
 * which writes the user's pick into selectedBackground; an observer on that LiveData then draws
 * the pick through applyBackground. The dialog's photo button opens PictureSelector, and the host
 * must pass the activity result to onPickResult, which uploads the picked file and applies the
 * returned URL. Every applied URL lands in bgUrlLiveData and, when a LiveViewModel is present,
 * becomes the room cover. release should be called when the host goes away, to drop pending
 * uploads and the dialog.
 */
package com.telmezo.android.renvolix.live.util

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.data.bean.XConfig
import com.telmezo.android.renvolix.family.ui.ViewModelWithExceptionHandler
import com.telmezo.android.renvolix.live.api.LiveRoomApi
import com.telmezo.android.renvolix.live.viewmodels.LiveInfoViewModel
import com.telmezo.android.renvolix.live.viewmodels.LiveViewModel
import com.telmezo.android.renvolix.section.ktv.create.CreateKtvBackgroundDialog
import com.telmezo.android.renvolix.utils.createFileTypeParams
import com.telmezo.android.renvolix.utils.createImagePart
import com.telmezo.android.renvolix.utils.ifBothNotNull
import com.telmezo.android.renvolix.utils.toastErrorFragmentDefault
import com.telmezo.android.renvolix.utils.unwrapOnMainThread
import com.telmezo.android.renvolix.utils.unwrapWithCallbacks
import com.telmezo.android.renvolix.widget.ImagePicker
import com.telmezo.basic.image.picturelib.selector.PictureSelector
import com.telmezo.basic.image.picturelib.selector.config.PictureMimeType
import image.loadStaticImageWithDefaults
import io.reactivex.disposables.CompositeDisposable
import java.io.FileNotFoundException

/**
 * Either view model may be null; loadBgList prefers liveViewModel and fetches nothing when both
 * are null. The room cover is only updated when liveViewModel is set.
 */
class LiveBackgroundHelper(
        val fragment: Fragment,
        private val liveViewModel: LiveViewModel? = null,
        private val liveInfoViewModel: LiveInfoViewModel? = null,
        val avatarOrigin: Int = 0
) {

    /** The room's live type, as the audio room passes it. */
    var liveType: Int = -1
        private set

    /**
     * Only this constructor sets liveType; the other paths leave it at -1.
     */
    constructor(fragment: Fragment, liveViewModel: LiveViewModel, liveType: Int) : this(fragment, liveViewModel) {
        this.liveType = liveType
    }

    /**
     * The given origin type becomes avatarOrigin, which is sent with the background list request.
     */
    constructor(fragment: Fragment, viewModel: LiveInfoViewModel, avatarOriginType: Int) :
            this(fragment, liveInfoViewModel = viewModel, avatarOrigin = avatarOriginType)

    private var imageView: ImageView? = null
    private var dialog: CreateKtvBackgroundDialog? = null
    private val compositeDisposable = CompositeDisposable()
    /**
     * Shared with the dialog, which writes the user's choice into it; selectBackgroundByUrl and
     * selectFirstBackground write it too, and the observer added in bindImageView applies each
     * non-null value.
     */
    private val selectedBackground: MutableLiveData<XConfig.CreateRoomBackground> = MutableLiveData()
    val backgrounds: MutableLiveData<List<XConfig.CreateRoomBackground>> = MutableLiveData()

    /**
     * Holds the URL last applied, or null until anything has been applied; the upload error path
     * reads it to decide whether to fall back to a preset.
     */
    val bgUrlLiveData: MutableLiveData<String?> = MutableLiveData()

    /**
     * 1 means a preset or plain URL is shown, 0 means an uploaded picture; it drives the dialog
     * reset on show and the early return in selectBackgroundByUrl.
     */
    private var backgroundType = 1

    /**
     * The host's activity result for request code 10001 must be routed to onPickResult, or the
     * picked image is never uploaded.
     */
    private val onClickListener = View.OnClickListener {
        dialog?.dismiss()
        openGallery(10001)
    }

    private val defaultBackground = XConfig.CreateRoomBackground(
            "https://cdn.media.example/int/other/1642746474_55aad0075dc3e888ba3d09a6ea7fd01d.webp",
            App.instance.resources.getString(R.string.LIVE_MY_CHANNEL_DEFAULT_WALLPAPER),
            1
    )
    /**
     * A size of 1 marks the list as not yet loaded, so loadBgList fetches again; a server reply
     * with a single entry also leaves size 1.
     */
    private var bgList: List<XConfig.CreateRoomBackground> = listOf(defaultBackground)

    fun bindImageView(targetImageview: ImageView, canPhoto: Boolean) {
        imageView = targetImageview
        loadBgList(canPhoto)
        selectedBackground.observe(fragment, Observer { background ->
            background?.let {
                applyBackground(it.url, 1, null)
            }
        })
    }

    private fun loadBgList(canPhoto: Boolean) {
        val viewModel: ViewModelWithExceptionHandler = liveViewModel
                ?: liveInfoViewModel ?: return
        // The room id may be null if neither view model has one yet; it is passed to the request
        // as is.
        val roomId = liveViewModel?.roomIdData?.value ?: liveInfoViewModel?.roomId
        if (bgList.size == 1) {
            viewModel.launchInCoroutine {
                HttpManager.api.getKtvOrLiveBg(roomId, 1, avatarOrigin).unwrapWithCallbacks({
                    // An empty or missing server list keeps the current list, so observers always
                    // receive at least the default entry.
                    if (!it?.roomBgs.isNullOrEmpty()) {
                        bgList = it!!.roomBgs!!
                    }
                    backgrounds.postValue(bgList)
                    // The dialog is updated on the main thread; if it has not been created yet, it
                    // later picks the list up from backgrounds.value in showDialog.
                    viewModel.launchCoroutineInMain {
                        dialog?.updateBgList(bgList, canPhoto)
                    }
                }, {
                    backgrounds.postValue(bgList)
                    viewModel.launchCoroutineInMain {
                        dialog?.updateBgList(bgList, canPhoto)
                    }
                })
            }
        } else {
            viewModel.launchCoroutineInMain {
                dialog?.updateBgList(bgList, canPhoto)
            }
        }
    }

    /**
     * Example: an uploaded jpg with a decoded bitmap takes the first branch; an uploaded gif takes
     * the second; a preset, or an upload whose bitmap failed to decode, takes the third.
     * bgUrlLiveData is set with value, so callers must be on the main thread.
     */
    private fun applyBackground(url: String?, type: Int, bitmap: Bitmap?) {
        backgroundType = type
        bgUrlLiveData.value = url
        when {
            bitmap != null && type == 0 -> {
                imageView?.setImageBitmap(bitmap)
            }
            type == 0 && url != null && url.contains(".gif") -> {
                imageView?.loadStaticImageWithDefaults(url)
            }
            url != null -> {
                imageView?.loadStaticImageWithDefaults(url, 7, glideWithObject = fragment)
            }
        }
        // Passes liveViewModel and the URL to CoverUpdater, so the room cover follows each applied
        // background.
        ifBothNotNull(liveViewModel, url, CoverUpdater)
    }

    fun setCanPhoto(canPhoto: Boolean) {
        dialog?.updateCanPhoto(canPhoto)
    }

    /**
     * The dialog is built once and reused, so dismissCallback from later calls is ignored; only
     * canPhoto is refreshed on each call.
     */
    fun showDialog(canPhoto: Boolean = true, dismissCallback: (() -> Unit)? = null) {
        val context = fragment.activity ?: return
        if (dialog == null) {
            dialog = CreateKtvBackgroundDialog(context, onClickListener, selectedBackground, backgrounds.value, canPhoto, dismissCallback)
            dialog?.setOnShowListener {
                // When an uploaded picture is showing, the dialog's preset selection is reset so
                // no preset looks chosen.
                if (backgroundType == 0) {
                    dialog?.resetSelectedData()
                }
            }
        }
        dialog?.updateCanPhoto(canPhoto)
        dialog?.show()
    }

    /**
     * After this, upload callbacks no longer arrive, and a later applyBackground still updates
     * bgUrlLiveData but draws nothing.
     */
    fun release() {
        compositeDisposable.dispose()
        dialog?.dismiss()
        imageView = null
    }

    fun selectBackgroundByUrl(targetUrl: String?) {
        targetUrl ?: return
        // Example: with a preset at URL A already chosen, passing A again does nothing, while
        // passing A after an upload (type 0) re-selects it.
        if (backgroundType == 1 && selectedBackground.value?.url == targetUrl) {
            return
        }
        // Before the list has loaded, the URL is dropped rather than applied.
        if (backgrounds.value.isNullOrEmpty()) {
            return
        }
        var hasFound = false
        // The loop does not stop at a match, so with duplicate URLs the last entry wins and is set
        // more than once.
        backgrounds.value?.forEach { newConfig ->
            if (newConfig.url.equals(targetUrl)) {
                hasFound = true
                selectedBackground.value = newConfig
            }
        }
        if (!hasFound) {
            // A URL outside the preset list is still shown, as type 1.
            applyBackground(targetUrl, 1, null)
        }
    }

    fun selectFirstBackground(canPhoto: Boolean = true) {
        val backgrounds = backgrounds.value
        if (backgrounds.isNullOrEmpty()) return
        // With canPhoto, avatar-mode entries are skipped; if all are skipped, null is set and the
        // observer ignores it.
        val filterBackgrounds = if (canPhoto) backgrounds.filter { !it.isAvatarModeUse() } else backgrounds
        this.selectedBackground.value = filterBackgrounds.getOrNull(0)
    }

    fun onPickResult(data: Intent?) {
        val selectList = PictureSelector.obtainMultipleResult(data)
        var imgUrl = ""
        if (selectList != null && selectList.isNotEmpty()) {
            // Each item prefers the compressed path, then the cropped path, then the original;
            // with several items the last one wins.
            for (media in selectList) {
                if (media.isCompressed && !TextUtils.isEmpty(media.compressPath)) {
                    imgUrl = media.compressPath!!
                } else if (media.isCut && !TextUtils.isEmpty(media.cutPath)) {
                    imgUrl = media.cutPath!!
                } else if (!TextUtils.isEmpty(media.path)) {
                    imgUrl = media.path!!
                }
            }
        }
        if (imgUrl.isEmpty()) {
            return
        }
        uploadBackground(imgUrl)
    }

    fun openGallery(requestCode: Int) {
        // Single image, with optional camera capture, free-style cropping and compression; the
        // result comes back to the fragment under requestCode.
        PictureSelector.create(fragment)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_default_style)
                .maxSelectNum(1)
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(1)
                .previewImage(true)
                .isCamera(true)
                .imageFormat(".png")
                .isZoomAnim(true)
                .sizeMultiplier(0.5f)
                .enableCrop(true)
                .compress(true)
                .isGif(false)
                .compressSavePath(ImagePicker.getSaveDirectoryPath())
                .freeStyleCropEnabled(true)
                .showCropFrame(true)
                .showCropGrid(true)
                .scaleEnabled(true)
                .isDragFrame(true)
                .forResult(requestCode)
    }

    private fun uploadBackground(path: String) {
        // A gif is detected by ".gif" in the path, and that choice sets both the file type and the
        // upload type 5 or 3.
        val imgParams = createFileTypeParams(if (path.contains(".gif")) "gif" else "jpg")
        val fileParams = createImagePart("file", path)
        // The source label carries the host fragment's class name.
        compositeDisposable.add(HttpManager.uploadApi.uploadFileWithDefaults(
                imgParams, arrayOf(fileParams),
                type = if (path.contains(".gif")) 5 else 3,
                from = "background_${fragment.javaClass.simpleName}"
        ).unwrapOnMainThread().subscribe({ responseText ->
            var bitmap: Bitmap? = null
            // BitmapFactory.decodeFile returns null for an unreadable file, and applyBackground
            // then falls back to loading the returned URL.
            if (!path.contains(".gif")) {
                try {
                    bitmap = BitmapFactory.decodeFile(path)
                } catch (e: FileNotFoundException) {
                    e.printStackTrace()
                }
                applyBackground(responseText.url, 0, bitmap)
            } else {
                applyBackground(responseText.url, 0, null)
            }
            // Both outcomes are reported under the same site label, differing only in the success
            // flag.
            trackUpload(path, "radio_room_background", true)
        }, { error ->
            fragment.toastErrorFragmentDefault(error)
            // On failure the view falls back to the first preset when no background is shown yet.
            if (bgUrlLiveData.value == null) {
                selectFirstBackground()
            }
            trackUpload(path, "radio_room_background", false)
        }))
    }

    private fun trackUpload(path: String, site: String, success: Boolean) {
        // Each flag is sent as the string "1" or "0".
        AppLog.logEvent("user", "upload_picture", hashMapOf(
                "gif" to if (path.contains(".gif")) "1" else "0",
                "site" to site,
                "success" to if (success) "1" else "0"
        ))
    }

    /**
     * Stateless, so one shared instance serves all helpers; it sends the room id, the new cover
     * URL and the room's current avatarOrigin.
     */
    private object CoverUpdater : (LiveViewModel, String) -> Unit {
        override fun invoke(liveViewModel: LiveViewModel, imgUrl: String) {
            LiveRoomApi.updateRoomInfo(liveViewModel.roomIdData.value,
                    coverUrl = imgUrl,
                    avatarOrigin = liveViewModel.liveInfo?.avatarOrigin)
        }
    }

    // The names the room screens use for the calls above.
    val backgroundList: MutableLiveData<List<XConfig.CreateRoomBackground>> get() = backgrounds

    val backgroundListData: MutableLiveData<List<XConfig.CreateRoomBackground>> get() = backgrounds

    /**
     * The property backgroundList also compiles to a JVM getter named getBackgroundList, so this
     * function needs another JVM name to avoid a signature clash.
     */
    @JvmName("backgroundListOf")
    fun getBackgroundList(): MutableLiveData<List<XConfig.CreateRoomBackground>> = backgrounds

    val imgData: MutableLiveData<String?> get() = bgUrlLiveData

    fun getBackgroundUrl(): MutableLiveData<String?> = bgUrlLiveData

    fun bindBackgroundView(targetImageview: ImageView, canPhoto: Boolean) = bindImageView(targetImageview, canPhoto)

    fun bindTo(targetImageview: ImageView, canPhoto: Boolean) = bindImageView(targetImageview, canPhoto)

    fun setBackgroundImage(targetImageview: ImageView, canPhoto: Boolean) = bindImageView(targetImageview, canPhoto)

    fun showBackgroundChooser(canPhoto: Boolean = true, dismissCallback: (() -> Unit)? = null) = showDialog(canPhoto, dismissCallback)

    fun showPicker(canPhoto: Boolean = true) = showDialog(canPhoto)

    fun changeBackground(canPhoto: Boolean = true) = showDialog(canPhoto)

    fun loadBackground(targetUrl: String?) = selectBackgroundByUrl(targetUrl)

    fun setBackgroundUrl(targetUrl: String?) = selectBackgroundByUrl(targetUrl)

    fun updateBackground(targetUrl: String?) = selectBackgroundByUrl(targetUrl)

    fun loadDefaultBackground(canPhoto: Boolean = true) = selectFirstBackground(canPhoto)

    fun setDefaultBackground(canPhoto: Boolean = true) = selectFirstBackground(canPhoto)

    fun setRandomBackground(canPhoto: Boolean = true) = selectFirstBackground(canPhoto)

    fun handlePickedImage(data: Intent?) = onPickResult(data)

    fun handleActivityResult(data: Intent?) = onPickResult(data)

    companion object {
    }
}
