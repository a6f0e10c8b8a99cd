/*
 * Lets the user view an avatar image and either save it to the gallery or replace it with a new
 * one. The "TYPE" extra picks the mode. In edit mode, a granted permission request opens the
 * picture selector. onActivityResult stores the picked file's URI in avatarUri and shows a
 * preview. Save then runs startUpload, then updateProfile with the returned uri, then
 * saveUserAvatar with the returned url, which sets RESULT_OK and finishes. The fields avatarUri,
 * loadingDialog and disposable carry state between these steps, and onDestroy disposes whichever
 * request is held last.
 */
package com.telmezo.android.renvolix.section.me.edit

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.view.SimpleDraweeView
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.telmezo.basic.image.picturelib.selector.config.PictureMimeType
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.baseview.KaraBaseActivity
import com.telmezo.android.renvolix.common.image.setImage
import com.telmezo.android.renvolix.common.network.ApiProvider
import com.telmezo.android.renvolix.data.bean.ImageInfo
import com.telmezo.android.renvolix.data.bean.ProfileUpdate
import com.telmezo.android.renvolix.section.login.LoginActivity
import com.telmezo.android.renvolix.utils.RxUtils
import com.telmezo.android.renvolix.utils.StorageUtils
import com.telmezo.android.renvolix.utils.ToastUtils
import com.telmezo.android.renvolix.widget.PictureSelectorSupport
import com.tbruyelle.rxpermissions2.RxPermissions
import io.reactivex.disposables.Disposable
import java.io.File
import java.io.FileNotFoundException
import org.json.JSONObject

class EditAvatarActivity : KaraBaseActivity() {

    private val tempFileName = "avatar_temp.jpg"
    private val albumFileName = "avatar_album.jpg"
    private val cropFileName = "avatar_crop.jpg"

    /**
     * Set only in onActivityResult to a file URI of the picked image's compressed copy; while
     * null, Save just closes the screen without uploading.
     */
    private var avatarUri: Uri? = null

    /**
     * Shown before the upload starts and dismissed on upload failure or on either outcome of the
     * profile update.
     */
    private var loadingDialog: Dialog? = null

    /**
     * Holds only the most recent request: updateProfile overwrites the upload's subscription, so
     * onDestroy disposes whichever of the two was started last.
     */
    private var disposable: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edit_avatar)
        initViews()
    }

    private fun initViews() {
        setupStatusBar()
        // A missing extra reads as false, which gives the edit mode; true gives the
        // save-to-gallery mode with the select button hidden and confirm turned into cancel.
        val isShare = intent.getBooleanExtra("TYPE", false)
        // May be null; it is passed unchanged to setImage for the initial picture.
        val url = intent.getParcelableExtra<ImageInfo?>("URL")
        val avatarImage: SimpleDraweeView = findViewById(R.id.avatar_edit)
        setImage(avatarImage, url)
        if (isShare) {
            findViewById<TextView>(R.id.avatar_edit_shot).setText(R.string.Common_Save)
            findViewById<TextView>(R.id.avatar_edit_shot).setOnClickListener { saveToGallery() }
            findViewById<TextView>(R.id.avatar_edit_select).visibility = View.GONE
            findViewById<TextView>(R.id.avatar_edit_confirm).setText(R.string.Common_Cancel)
            findViewById<TextView>(R.id.avatar_edit_confirm).setOnClickListener { finish() }
        } else {
            findViewById<TextView>(R.id.avatar_edit_shot).setText(R.string.Profile_Camera)
            findViewById<TextView>(R.id.avatar_edit_shot).setOnClickListener { requestCameraPermission() }
            findViewById<TextView>(R.id.avatar_edit_select).setOnClickListener { requestGalleryPermission(20) }
            findViewById<TextView>(R.id.avatar_edit_confirm).setText(R.string.Common_Save)
            findViewById<TextView>(R.id.avatar_edit_confirm).setOnClickListener { startUpload() }
        }
    }

    private fun saveToGallery() {
        RxPermissions(this).request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe { granted ->
                    if (granted) {
                        // The image is taken from the view's drawing cache, so what gets saved is
                        // the rendered view at its on-screen size, not the source file.
                        val imageView = findViewById<SimpleDraweeView>(R.id.avatar_edit)
                        imageView.isDrawingCacheEnabled = true
                        findViewById<SimpleDraweeView>(R.id.avatar_edit).buildDrawingCache()
                        val bmp = findViewById<SimpleDraweeView>(R.id.avatar_edit).getDrawingCache()
                        // insertImage returns the new entry's URI string or null on failure, so
                        // null maps to the failure toast; "title" and "Renvolix" become the
                        // entry's title and description.
                        if (MediaStore.Images.Media.insertImage(contentResolver, bmp, "title", "Renvolix") != null) {
                            ToastUtils.showToast(this, R.string.Common_Done)
                        } else {
                            ToastUtils.showToast(this, R.string.Tip_Fail)
                        }
                    } else {
                        ToastUtils.showToast(this, R.string.Tip_Fail)
                    }
                }
    }

    private fun requestCameraPermission() {
        // RxPermissions emits true only when every listed permission is granted, so denying any
        // one of the three shows the failure toast.
        RxPermissions(this)
                .request(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe { granted ->
                    if (granted) {
                        openCamera()
                    } else {
                        ToastUtils.showToast(this, R.string.Tip_Fail)
                    }
                }
    }

    private fun requestGalleryPermission(type: Int) {
        RxPermissions(this)
                .request(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe { granted ->
                    if (granted) {
                        openGallery(type)
                    } else {
                        ToastUtils.showToast(this, R.string.Tip_Fail)
                    }
                }
    }

    private fun openCamera() {
        // Returns silently when logged out, unlike startUpload, which opens the login screen.
        if (!AccountManager.UserSession.isLoggedIn()) {
            return
        }
        // Emptying Fresco's memory caches means previously decoded images are loaded again from
        // disk or network afterwards.
        Fresco.getImagePipeline().clearMemoryCaches()
        PictureSelector.create(this)
                .b(PictureMimeType.ofImage())
                .a(R.style.picture_default_style)
                .c(1)
                .d(1)
                .b(1)
                .o(false)
                .l(true)
                .a(true)
                .i(true)
                .b(PictureSelectorSupport.create(this))
                .a(1, 1)
                .f(false)
                .g(true)
                .h(true)
                .g(80)
                .e(true)
                .d(true)
                .i(188)

    }

    private fun openGallery(type: Int) {
        if (!AccountManager.UserSession.isLoggedIn()) {
            return
        }
        Fresco.getImagePipeline().clearMemoryCaches()
        PictureSelector.create(this)
                .a(PictureMimeType.ofImage())
                .a(R.style.picture_default_style)
                .c(1)
                .d(1)
                .e(4)
                .b(1)
                .n(true)
                .l(true)
                .a(".png")
                .j(true)
                .a(0.5f)
                .a(true)
                .i(true)
                .a(1, 1)
                .m(false)
                .b(PictureSelectorSupport.create(this))
                .c(true)
                .g(true)
                .h(true)
                .d(true)
                .p(true)
                .i(188)
    }

    protected override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // 188 is the request code handed to the picture selector
        if (resultCode == RESULT_OK) when (requestCode) {
            188 -> {
                // Only the first selected item is used; an empty list leaves avatarUri and the
                // preview as they were.
                val selectList = PictureSelector.obtainMultipleResult(data)
                if (selectList.size > 0) {
                    val selectMedia: LocalMedia = selectList[0]
                    val compressImagePath = selectMedia.compressPath
                    val uri = Uri.fromFile(File(compressImagePath))
                    // avatarUri is stored before decoding, so even if the preview below fails to
                    // decode, Save still uploads this file.
                    avatarUri = uri
                    var bitmap: Bitmap? = null
                    try {
                        // The stream is closed by use; decodeStream returns null for data it
                        // cannot decode, which leaves the old preview in place.
                        bitmap = contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }
                    } catch (e: FileNotFoundException) {
                        e.printStackTrace()
                    }

                    if (bitmap != null) {
                        findViewById<SimpleDraweeView>(R.id.avatar_edit).setImageBitmap(bitmap)
                    }
                }
            }
        }

    }


    private fun startUpload() {
        if (!AccountManager.UserSession.isLoggedIn()) {
            // A logged-out user is sent to login with refer "mine"; nothing is uploaded and the
            // screen stays open.
            LoginActivity.start(this, refer = "mine")
            return

        }
        // With nothing picked the screen closes, and the run block below is skipped because
        // avatarUri is null.
        if (avatarUri == null) {
            finish()
        }
        avatarUri?.run {
            showLoadingDialog()
            // The upload sends a "jpg" parameter set and one multipart part named "file" built
            // from the URI's file path; the response may be null, hence the safe calls.
            disposable = RxUtils
                    .applySchedulers(ApiProvider.uploadApi().uploadFile(StorageUtils.buildUploadParams("jpg"), arrayOf(StorageUtils.createFilePart("file", this.path))))
                    .subscribe({
                        // The response's uri goes to the profile update, and its url is kept for
                        // the local user record once the update succeeds.
                        updateProfile(it?.uri, it?.url)
                    }, {
                        loadingDialog?.dismiss()
                        ToastUtils.showError(this@EditAvatarActivity, it)
                    })
        }
    }

    private fun updateProfile(uri: String?, url: String?) {
        // Only a non-null uri starts the profile request; the body is a JSON string such as
        // {"avatar_uri":"abc"} wrapped in ProfileUpdate.
        uri?.run {
            val json = JSONObject()
            json.put("avatar_uri", uri)
            disposable = RxUtils.applySchedulers(ApiProvider.httpApi().updateUserProfile(ProfileUpdate(json.toString())))
                    .subscribe({
                        loadingDialog?.dismiss()
                        saveUserAvatar(url)
                    }, {
                        loadingDialog?.dismiss()
                        ToastUtils.showError(this@EditAvatarActivity, it)
                    })
        }
    }

    private fun saveUserAvatar(url: String?) {
        // The local user is updated and the screen finished only when url is non-null.
        url?.run {
            val user = AccountManager.UserSession.currentUser()
            if (user != null) {
                // The cached user's avatar is replaced by an ImageInfo holding just the new url,
                // then handed to updateUser so other screens read the new avatar.
                user.avatarUrl = ImageInfo(0, 0, 0, listOf(this))
                AccountManager.UserSession.updateUser(user)
            }
            // RESULT_OK is set even when no current user exists, so the caller learns the upload
            // and profile update succeeded.
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    private fun showLoadingDialog() {
        // A new dialog is built on each call, and the field keeps only the latest one for later
        // dismissal.
        val json = Dialog(this)
        json.setContentView(R.layout.dialog_loading)
        json.show()
        loadingDialog = json
    }

    private fun setupStatusBar() {
        // On API 21 and above the status bar is made transparent with content laid out beneath it;
        // on 19 and 20 the translucent flag is used instead, and older versions are left
        // unchanged.
        if (Build.VERSION.SDK_INT >= 21) {
            val window = window
            window?.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window?.decorView?.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
            window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window?.statusBarColor = Color.TRANSPARENT

        } else if (Build.VERSION.SDK_INT >= 19) {
            window?.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        }
    }

    override fun finish() {
        super.finish()
        // Runs on every finish, including cancel and the finish after a successful save, so each
        // exit uses the slide-right animation.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing stops the held request's callbacks from touching the dialog or views after the
        // activity is gone.
        disposable?.dispose()
    }

    companion object
}
