/*
 * Screen where the user picks a cover for a sung video from the song's own cover, a phone gallery
 * image or an in-app album image. Every source ends in loadCoverImage, which stores resultCover
 * and, except for the song cover, calls setResultFinish at once; the song cover waits for the Done
 * button. Gallery picks are converted from WebP if needed and uploaded first, so the returned
 * ImageInfo holds the server URL. The caller receives it under "COVER_IMAGE_INFO" with localSource
 * tagged by source.
 */
package com.telmezo.android.renvolix.section.singnew.publish

import android.view.View
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import com.telmezo.android.renvolix.common.baseview.KaraActivity
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.data.bean.ImageInfo
import com.telmezo.android.renvolix.databinding.ActivitySingPublishSelectCoverBinding
import com.telmezo.android.renvolix.section.me.edit.cover.SimpleUserAlbumSelectActivity
import com.telmezo.android.renvolix.utils.GsonUtils
import com.telmezo.android.renvolix.utils.LoadingDialog
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.utils.unwrapOnMainThread
import com.telmezo.android.renvolix.widget.ImagePicker
import com.telmezo.basic.image.picturelib.selector.entity.LocalMedia
import image.loadStaticImageWithDefaults
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import logging.Logger2
import schedulers.IoScheduler

class VideoSelectCoverActivity : KaraActivity<ActivitySingPublishSelectCoverBinding>() {

    companion object Launcher {
        /**
         * Callers match this code in their own onActivityResult; the action constants pick both
         * the localSource tag and the logged cover_type.
         */
        const val REQUEST_CODE = 0x3EB
        const val ACTION_SELECTED_SONG_COVER = 0
        const val ACTION_SELECTED_PHONE_ALBUM = 1
        const val ACTION_SELECTED_APP_ALBUM = 2

        fun start(activity: Activity, coverUrl: String?, recordId: String) {
            activity.startActivityForResult(
                Intent(activity, VideoSelectCoverActivity::class.java).apply {
                    putExtra("COVER_IMAGE", coverUrl)
                    putExtra("record_id", recordId)
                }, REQUEST_CODE
            )
        }
    }

    private var recordId: String? = null
    /**
     * Parsed from the COVER_IMAGE JSON extra in initData; null if that did not produce one.
     */
    private var songCover: ImageInfo? = null

    private var selectSongCover = false
    /**
     * Cover that setResultFinish returns; when it is null the result intent carries a null extra.
     */
    private var resultCover: ImageInfo? = null
    private var uploadDisposable: Disposable? = null

    override fun bindingView() = ActivitySingPublishSelectCoverBinding.inflate(layoutInflater)

    override fun getStatusBarView(): View? = mViewBinding.statusBarView

    private fun initData() {
        // Any exception is only logged, so the screen still opens with the fields left null.
        try {
            recordId = intent.getStringExtra("record_id")
            songCover = intent.getStringExtra("COVER_IMAGE").let {
                GsonUtils.createGson().fromJson(it, ImageInfo::class.java)
            }
        } catch (e: Throwable) {
            Logger2.d(e)
        }
    }

    private fun initUI() {
        mViewBinding.run {
            toolbarBack.setOnClickListener {
                finish()
            }
            // Done starts disabled and half transparent; only selecting the song cover enables it,
            // because the other sources finish on their own.
            toolbarDone.alpha = 0.5F
            toolbarDone.isEnabled = false
            toolbarDone.setOnClickListener {
                setResultFinish(ACTION_SELECTED_SONG_COVER)
            }
            phoneAlbumContainer.setOnClickListener {
                UmengLogger.logUmengLabel("sing_video", "click_choose_phone")
                gotoAlbum()
            }
            appAlbumContainer.setOnClickListener {
                UmengLogger.logUmengLabel("sing_video", "click_choose_app")
                gotoAlbumSelect()
            }
            songCoverImg.loadStaticImageWithDefaults(songCover, 5)
            // Toggles the song cover as the chosen cover
            songCoverContainer.setOnClickListener {
                // Deselecting clears resultCover through loadCoverImage(null) and disables Done
                // again; selecting stores songCover, which Done later returns tagged as album.
                // Neither branch finishes the screen, since the action is
                // ACTION_SELECTED_SONG_COVER.
                selectSongCover = if (selectSongCover) {
                    songCoverBg.setGone()
                    songCoverSelectIcon.setGone()
                    toolbarDone.alpha = 0.5F
                    toolbarDone.isEnabled = false
                    loadCoverImage(null, ACTION_SELECTED_SONG_COVER)
                    false
                } else {
                    UmengLogger.logUmengLabel("sing_video", "click_choose_album")
                    songCoverBg.setVisible()
                    songCoverSelectIcon.setVisible()
                    toolbarDone.alpha = 1F
                    toolbarDone.isEnabled = true
                    loadCoverImage(songCover, ACTION_SELECTED_SONG_COVER)
                    true
                }
            }
        }
    }

    private fun gotoAlbum() {
        ImagePicker.openGalleryNoGif(this, albumSelectCallback)
    }

    private fun gotoAlbumSelect() {
        SimpleUserAlbumSelectActivity.start(this, ACTION_SELECTED_PHONE_ALBUM)
    }

    private val albumSelectCallback = object : ImagePicker.PickCallback {
        override fun onPicked(list: MutableList<LocalMedia>?) {
            processSelectedPicture(list)
        }

        override fun onCancel() {
            // Do nothing.
        }

        override fun onError(e: Exception?) {
            // Do nothing.
        }
    }

    private fun loadCoverImage(result: ImageInfo?, action: Int) {
        // Only the song cover waits for Done; phone and app album picks finish right away with the
        // stored cover.
        resultCover = result
        if (action != ACTION_SELECTED_SONG_COVER) {
            setResultFinish(action)
        }
    }

    private fun processSelectedPicture(list: MutableList<LocalMedia>?) {
        if (list.isNullOrEmpty()) {
            return
        }
        // Only the first picked item is used, preferring its compressed file, then its cropped
        // file, then the original path.
        val path = if (list[0].isCompressed && !TextUtils.isEmpty(list[0].compressPath)) {
            list[0].compressPath
        } else if (list[0].isCut && !TextUtils.isEmpty(list[0].cutPath)) {
            list[0].cutPath
        } else {
            list[0].path
        }
        LoadingDialog.showSafely(this)
        // subscribeOn applies to the whole upstream chain, so the WebP conversion and upload start
        // on the IO scheduler; the URL read after unwrapOnMainThread becomes an ImageInfo finished
        // as phone album (action 1). With no URL the dialog closes and the screen stays open;
        // errors only close the dialog.
        uploadDisposable = Observable.just<Any>(path!!).map(WebpConverter).subscribeOn(IoScheduler.io())
            .flatMap { CoverUploadFunction(it as String) }
            .unwrapOnMainThread().subscribe({ response ->
                response.url?.let { loadCoverImage(ImageInfo(type = 0, urls = listOf(it)), 1) }
                LoadingDialog.dismissDialog()
            }, { ErrorHandler(it) })
    }

    private fun setResultFinish(action: Int) {
        val extra = hashMapOf<String, String>()
        // Each action tags resultCover.localSource and the logged cover_type alike: song cover as
        // album, phone gallery as phone, in-app album as app.
        when (action) {
            ACTION_SELECTED_SONG_COVER -> {
                resultCover?.localSource = "album"
                extra["cover_type"] = "album"
            }
            ACTION_SELECTED_PHONE_ALBUM -> {
                resultCover?.localSource = "phone"
                extra["cover_type"] = "phone"
            }
            ACTION_SELECTED_APP_ALBUM -> {
                resultCover?.localSource = "app"
                extra["cover_type"] = "app"
            }
        }
        extra["record_id"] = recordId ?: ""
        UmengLogger.logUmengExtra("sing_video", "cover_choose_done", extra)
        setResult(
            Activity.RESULT_OK, Intent().putExtra(
                "COVER_IMAGE_INFO",
                resultCover
            )
        )
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwarding to ImagePicker lets it deliver gallery picks to albumSelectCallback; the
        // in-app album result is then read from user_cover_info and finished as app album.
        ImagePicker.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && requestCode == 0x3F2) {
            data?.getParcelableExtra<ImageInfo>("user_cover_info")?.let {
                loadCoverImage(it, ACTION_SELECTED_APP_ALBUM)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initData()
        initUI()
    }

    override fun onDestroy() {
        // Disposing keeps a pending upload from calling loadCoverImage and finishing after the
        // screen is destroyed.
        uploadDisposable?.dispose()
        super.onDestroy()
    }
}
