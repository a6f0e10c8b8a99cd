/*
 * Shows a captured avatar bitmap with close, download and share buttons. The caller passes in the
 * bitmap, tracking ids and listener through setters. initView runs in onViewCreated and shows the
 * bitmap held at that moment. Each click handler reads the fields when the click happens. Close
 * and share go to the listener. Download is handled here: it saves a PNG directly on Android Q and
 * later, and below Q it first asks for write permission and then saves a JPEG.
 */
package com.telmezo.android.renvolix.avatar.photo

import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.view.View
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.avatar.AvatarTracker
import com.telmezo.android.renvolix.common.baseview.KaraFragment
import com.telmezo.android.renvolix.common.storage.StoragePaths
import com.telmezo.android.renvolix.databinding.FragmentAvatarPhotoShareOrSaveBinding
import com.telmezo.android.renvolix.utils.ActivityUtils
import com.telmezo.android.renvolix.utils.SaveLocalUtil
import com.telmezo.android.renvolix.utils.toastMessageFragmentDefault
import com.telmezo.basic.image.picturelib.selector.permissions.PermissionUtil
import com.telmezo.basic.image.picturelib.selector.permissions.RxPermissions

class AvatarPhotoShareOrSaveFragment : KaraFragment<FragmentAvatarPhotoShareOrSaveBinding>() {

    interface ShareOrSaveListener {
        fun onClose()

        fun onShare(bitmap: Bitmap)
    }

    private var bitmap: Bitmap? = null
    private var listener: ShareOrSaveListener? = null
    /**
     * Stays "" until setActionIdAndBgId is called, and tracking sends whatever is held.
     */
    private var actionId: String = ""
    private var bgId: String = ""

    private fun initView() {
        bitmap?.let { mViewBinding.ivAvatarPic.setImageBitmap(it) }
        mViewBinding.ivClose.setOnClickListener {
            listener?.onClose()
        }
        mViewBinding.ivAvatarDownload.setOnClickListener {
            // The click is tracked before the bitmap check, so a click with no bitmap is still
            // counted.
            AvatarTracker.trackDownloadButtonClick(actionId, bgId)
            bitmap?.let {
                // If no activity is found from the context, nothing is saved.
                ActivityUtils.getFragmentActivity(context)?.let { activity ->
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        // No runtime permission is asked for here. The file name is the current
                        // time in milliseconds plus ".png", placed under the temporary picture
                        // folder.
                        val fileAbsolutePath = SaveLocalUtil.saveBitmapAsPng(
                                activity,
                                it,
                                StoragePaths.getPicTmpPath() + "/" + System.currentTimeMillis() + ".png"
                        )
                        // The toast appears only when a path comes back, so a failed save shows
                        // nothing.
                        if (fileAbsolutePath != null) {
                            toastMessageFragmentDefault(getString(R.string.karaoke_video_save_successful))
                        }
                    } else {
                        RxPermissions(activity)
                                .request(PermissionUtil.getWritePermission())
                                .subscribe({ granted ->
                                    if (granted && SaveLocalUtil.saveJpegToFolder(activity, it)) {
                                        toastMessageFragmentDefault(getString(R.string.karaoke_video_save_successful))
                                    }
                                }, { e ->
                                    // do nothing
                                })
                    }
                }
            }
        }
        mViewBinding.ivAvatarShare.setOnClickListener {
            // With no bitmap, the listener is not called.
            bitmap?.let { it ->
                listener?.onShare(it)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    fun setActionIdAndBgId(actionId: String, bgId: String) {
        this.actionId = actionId
        this.bgId = bgId
    }

    fun setAvatarBitmap(bitmap: Bitmap) {
        this.bitmap = bitmap
    }

    fun setAvatarPhotoShareOrSaveListener(listener: ShareOrSaveListener) {
        this.listener = listener
    }

    override fun bindingView(): FragmentAvatarPhotoShareOrSaveBinding {
        return FragmentAvatarPhotoShareOrSaveBinding.inflate(layoutInflater)
    }

    companion object {
        /**
         * No Bundle is built, and the state comes only from the setters, so a recreated fragment
         * has none of it unless the setters are called again.
         */
        fun newInstance(): AvatarPhotoShareOrSaveFragment {
            return AvatarPhotoShareOrSaveFragment()
        }
    }
}
