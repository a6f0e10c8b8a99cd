/*
 * Shows an avatar photo over a background image, with an optional timestamp and up to two user
 * names, inside a ConstraintLayout that inflates its preview layout into itself. Setting the photo
 * and showing it are separate steps: setPaths only stores the photo, and setUpStaticData, called
 * from a coroutine, decodes its file on the IO dispatcher and then puts the bitmap on screen. The
 * background can be set through setBackGround or the backGround property, and both load the image
 * the same way.
 */
package com.telmezo.android.renvolix.avatar.photo

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.data.bean.ImageInfo
import com.telmezo.android.renvolix.databinding.ViewAvatarPhotoPreviewBinding
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import image.loadStaticImageWithDefaults
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AvatarPhotoPreviewView : ConstraintLayout {

    private val mViewBinding: ViewAvatarPhotoPreviewBinding

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        // The layout is inflated with this view as its root, so its views become children of this
        // layout.
        mViewBinding = ViewAvatarPhotoPreviewBinding.inflate(LayoutInflater.from(context), this)
        initView()
    }

    private fun initView() {
        // do nothing
    }

    fun setAvatarBitmap(bitmap: Bitmap) {
        mViewBinding.ivAvatar.setImageBitmap(bitmap)
    }

    fun setBackGround(imageInfo: ImageInfo?) {
        mViewBinding.ivBackground.loadStaticImageWithDefaults(imageInfo, placeHolder = R.drawable.ic_placeholder)
    }

    /** The background image in property form: setting it loads it (setBackGround). */
    var backGround: ImageInfo? = null
        @JvmName("backGroundValue") get
        /**
         * The accessors are renamed because a plain setter would have the same JVM signature as
         * setBackGround(ImageInfo?).
         */
        @JvmName("updateBackGround") set(value) {
            field = value
            setBackGround(value)
        }

    private var photo: AvatarPhoto? = null

    /** The captured photo the view previews (setUpStaticData shows it). */
    fun setPaths(photo: AvatarPhoto?) {
        this.photo = photo
    }

    /** Shows the photo's preview image (portrait, else landscape), read off the main thread. */
    suspend fun setUpStaticData() {
        // The portrait path is preferred. If there is no photo or neither path exists, the method
        // returns and the current image stays.
        val path = photo?.getPreviewPortraitPath() ?: photo?.getPreviewLandscapePath() ?: return
        // decodeFile gives null for an unreadable file, and then nothing changes. The bitmap is
        // set after returning to the caller's context, so call this from the main thread.
        val bitmap = withContext(Dispatchers.IO) { BitmapFactory.decodeFile(path) } ?: return
        setAvatarBitmap(bitmap)
    }

    /** The photo's time over the preview; none hides it. */
    fun setTimestampData(text: String?) {
        mViewBinding.tvTimestamp.text = text
        // Both null and "" hide the timestamp.
        mViewBinding.tvTimestamp.setVisibleOrGone(!text.isNullOrEmpty())
    }

    fun setUserName(userName1: String?, userName2: String? = null) {
        // A null name leaves the earlier text in place.
        userName1?.let {
            mViewBinding.tvUser1Name.text = "@$it"
        }
        userName2?.let {
            mViewBinding.tvUser2Name.text = "@$it"
            // Only a non-null second name makes this row visible, and a later null never hides it
            // again.
            mViewBinding.tvUser2Name.setVisibleOrGone(true)
        }
    }
}
