// Stand-in for the picture selector library under its short names (not served under this package): it hands on to
// the app's own picker (com.telmezo.basic.image.picturelib), b(type) opening the camera and a(type) the gallery. Of the
// short-named options only those whose form tells them apart are passed on (aspect ratio, image format, size
// multiplier); the rest are taken as the app's picker takes its screen options, with nothing to act on. i(code) asks
// for the result, which obtainMultipleResult reads.
package com.luck.picture.lib

import android.app.Activity
import android.content.Intent
import com.luck.picture.lib.engine.ImageEngine
import com.luck.picture.lib.entity.LocalMedia
import com.telmezo.basic.image.picturelib.selector.PictureSelectionModel as AppSelectionModel
import com.telmezo.basic.image.picturelib.selector.PictureSelector as AppSelector

class PictureSelector private constructor(private val selector: AppSelector) {

    fun a(mimeType: Int) = PictureSelectionModel(selector.openGallery(mimeType))

    fun b(mimeType: Int) = PictureSelectionModel(selector.openCamera(mimeType))

    companion object {
        @JvmStatic
        fun create(activity: Activity) = PictureSelector(AppSelector.create(activity))

        @JvmStatic
        fun obtainMultipleResult(data: Intent?): List<LocalMedia> = AppSelector.obtainMultipleResult(data)
    }
}

class PictureSelectionModel(private val model: AppSelectionModel) {
    fun a(themeStyleId: Int) = apply { model.theme(themeStyleId) }
    fun a(x: Int, y: Int) = apply { model.withAspectRatio(x, y) }
    fun a(suffix: String) = apply { model.imageFormat(suffix) }
    fun a(multiplier: Float) = apply { model.sizeMultiplier(multiplier) }
    fun b(engine: ImageEngine) = this
    fun a(enable: Boolean) = this
    fun b(value: Int) = this
    fun c(value: Int) = this
    fun d(value: Int) = this
    fun e(value: Int) = this
    fun g(value: Int) = this
    fun c(enable: Boolean) = this
    fun d(enable: Boolean) = this
    fun e(enable: Boolean) = this
    fun f(enable: Boolean) = this
    fun g(enable: Boolean) = this
    fun h(enable: Boolean) = this
    fun i(enable: Boolean) = this
    fun j(enable: Boolean) = this
    fun l(enable: Boolean) = this
    fun m(enable: Boolean) = this
    fun n(enable: Boolean) = this
    fun o(enable: Boolean) = this
    fun p(enable: Boolean) = this
    fun i(requestCode: Int) = model.forResult(requestCode)
}
