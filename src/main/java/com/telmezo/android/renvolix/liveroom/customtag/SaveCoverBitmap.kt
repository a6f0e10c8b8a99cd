/*
 * Uploads the composed cover image and returns its URL to the caller. The bitmap is PNG-encoded
 * into memory and sent as a multipart upload. The returned URL and the visible tag texts are saved
 * as history through the view model. The loading dialog is dismissed after the save callback or an
 * upload error. Only a successful save logs the visible tag ids, sets an OK result carrying the
 * URL and tags, and finishes the activity.
 */
package com.telmezo.android.renvolix.liveroom.customtag

import android.app.Activity
import android.graphics.Bitmap
import androidx.lifecycle.lifecycleScope
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.utils.FileUtils2
import com.telmezo.android.renvolix.utils.GsonUtils
import com.telmezo.android.renvolix.utils.LoadingDialog
import com.telmezo.android.renvolix.utils.RxUtils
import com.telmezo.android.renvolix.utils.safeLaunch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.ByteArrayOutputStream

fun saveCoverBitmap(bitmap: Bitmap, activity: LiveRoomCoverCustomTagActivity) {
    // The stream closes when this block ends while the upload runs on asynchronously, which works
    // because toByteArray has already copied the bytes.
    ByteArrayOutputStream().use { baos ->
        try {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos)
            val uploadApi = HttpManager.uploadApi
            val extensionMap = FileUtils2.createFileTypeParams("png")
            val imgBytes = baos.toByteArray()
            val rb = imgBytes.toRequestBody("multipart/form-data".toMediaTypeOrNull())
            // The file name carries the current time in milliseconds, so successive saves get
            // different names.
            val part = MultipartBody.Part.createFormData(
                "file",
                "custom_tag_save_${System.currentTimeMillis()}",
                rb
            )
            RxUtils.unwrapData(
                uploadApi.uploadFileWithDefaults(
                    extensionMap,
                    arrayOf(part),
                    type = 7,
                    category = "custom_tag"
                )
            )
                .subscribe({
                    // With no url in the response nothing further happens.
                    it.url?.let { url ->
                        val tags = ArrayList(activity.getVisibleTagStringList())
                        activity.viewModel.saveHistory(
                            url,
                            tags
                        ) { success ->
                            activity.lifecycleScope.safeLaunch {
                                LoadingDialog.dismissDialog()
                                if (success) {
                                    val tagIds = ArrayList(activity.getVisibleTagIdList())
                                    AppLog.logEvent(
                                        "ktv_room",
                                        "cover_page_confirm",
                                        mapOf("font_id" to GsonUtils.instance.toJson(tagIds))
                                    )
                                    // The activity's own launch intent is reused as the result, so
                                    // any extras it already held are returned as well.
                                    activity.intent.apply {
                                        putExtra("URL", url)
                                        putStringArrayListExtra("content_array", tags)
                                    }.let { intent ->
                                        activity.setResult(Activity.RESULT_OK, intent)
                                    }
                                    activity.finish()
                                }
                            }
                        }
                    }
                }, {
                    // After an upload error only the dialog is dismissed, and the activity stays
                    // open.
                    activity.lifecycleScope.safeLaunch {
                        LoadingDialog.dismissDialog()
                    }
                })
        } catch (_: Exception) {
        }
    }
}
