/*
 * Shows one ImageInfo in a full-screen dialog with a transparent window background, from which the
 * image can be saved to the device gallery. Callers go through the companion, which creates the
 * fragment, stores the image with bindAvatar and shows it under one fixed tag. The image is read
 * only in onStart, so bindAvatar has to run before the dialog is shown. Tapping the root
 * dismisses, and tapping save captures the image view's drawing cache and passes it to saveBitmap.
 */
package com.telmezo.android.renvolix.section.album

import android.graphics.Bitmap
import android.graphics.drawable.ColorDrawable
import android.provider.MediaStore
import android.view.Gravity
import android.view.WindowManager
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.data.bean.ImageInfo
import com.telmezo.android.renvolix.databinding.DialogAvatarLayoutBinding
import com.telmezo.android.renvolix.section.ktv.choose.KaraDialogFragment
import com.telmezo.android.renvolix.utils.toastResourceFragmentDefault
import image.loadStaticImageWithDefaults

class AvatarDialogFragment : KaraDialogFragment<DialogAvatarLayoutBinding>() {

    init {
        // Back presses and outside taps may close the dialog.
        isCancelable = true
    }

    companion object {


        fun showWithActivity(info: ImageInfo, fa: FragmentActivity) {
            AvatarDialogFragment().bindAvatar(info).showDialog(fa, "avatar_dialog_fragment")
        }

        fun showWithManager(info: ImageInfo, fm: FragmentManager) {
            AvatarDialogFragment().bindAvatar(info).show(fm, "avatar_dialog_fragment")
        }

        fun show(info: ImageInfo, fm: FragmentManager) = showWithManager(info, fm)

        fun show(info: ImageInfo, fa: FragmentActivity) = showWithActivity(info, fa)
    }

    /**
     * A null bitmap returns silently. insertImage returning null and any thrown exception both
     * show the error toast, and a non-null result shows the success toast.
     */
    private fun saveBitmap(bitmap: Bitmap?) {
        if (bitmap == null) return
        try {
            val savedUrl = MediaStore.Images.Media.insertImage(
                context?.contentResolver,
                bitmap,
                "title",
                "Renvolix"
            )
            if (savedUrl == null) {
                toastResourceFragmentDefault(this, R.string.picture_save_error_zh)
                return
            }
            toastResourceFragmentDefault(this, R.string.picture_save_success_zh)
        } catch (e: Exception) {
            toastResourceFragmentDefault(this, R.string.picture_save_error_zh)

        }

    }


    private var avatarInfo: ImageInfo? = null

    fun bindAvatar(info: ImageInfo): AvatarDialogFragment {
        avatarInfo = info
        return this
    }

    override fun bindingView(): DialogAvatarLayoutBinding {
        return DialogAvatarLayoutBinding.inflate(layoutInflater)
    }


    /**
     * Window size, animation, background and click handlers are all set here, after the dialog
     * window exists.
     */
    override fun onStart() {
        super.onStart()
        val dialog = dialog ?: return
        val window = dialog.window ?: return
        val windowParams = window.attributes.apply {
            gravity = Gravity.CENTER
            width = WindowManager.LayoutParams.MATCH_PARENT
            height = WindowManager.LayoutParams.MATCH_PARENT
        }
        window.attributes = windowParams
        window.setWindowAnimations(R.style.BottomAlbumAnimation)
        window.setBackgroundDrawable(ColorDrawable(0x00000000))
        mViewBinding.dialogAvatarRoot.setOnClickListener {
            dismiss()
        }
        mViewBinding.dialogAvatarSave.setOnClickListener {
            // The cache is enabled only for the capture and disabled after saving.
            mViewBinding.dialogAvatarImage.isDrawingCacheEnabled = true
            mViewBinding.dialogAvatarImage.buildDrawingCache()
            val bitmap = mViewBinding.dialogAvatarImage.drawingCache
            saveBitmap(bitmap)
            mViewBinding.dialogAvatarImage.isDrawingCacheEnabled = false
        }
        // Nothing is loaded when no image was bound or it has no valid URL.
        avatarInfo?.getFirstValidUrl()?.let {
            mViewBinding.dialogAvatarImage.loadStaticImageWithDefaults (it)
        }

    }


}
