/*
 * A bottom sheet of picture sources that only reports the choice. Each entry closes the sheet and
 * then passes its number to the listener, while cancel only closes it. The constructor flags hide
 * the avatar gallery with its divider and the system gallery entry. titleRes, when given, replaces
 * the title text.
 */
package com.telmezo.android.renvolix.section.ktv.create

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.telmezo.android.renvolix.databinding.DialogCreateKtvCoverBinding
import com.telmezo.android.renvolix.utils.setVisibleOrGone

/**
 * 选择封面来源：头像图库、拍照或系统相册
 */
class CreateKtvCoverDialog(
    context: Context,
    private val listener: SelectionListener,
    private val showAvatarGallery: Boolean = true,
    private val titleRes: Int? = null,
    private val showGalleryOption: Boolean = true
) : BottomSheetDialog(context, 2131951631) {

    /**
     * whichButton: 0 the avatar gallery, 1 the camera, 2 the system gallery.
     */
    interface SelectionListener {
        fun onSelected(whichButton: Int)
    }

    private val mViewBinding: DialogCreateKtvCoverBinding = DialogCreateKtvCoverBinding.inflate(layoutInflater)

    /**
     * Kept as a field so checkShowCamera works before or after the sheet is built, because the
     * binding exists from construction and onCreate applies the value again.
     */
    private var showCamera = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.setGravity(Gravity.BOTTOM)
        setContentView(mViewBinding.root)
        titleRes?.let { mViewBinding.ktvPermissionAllUnlogin.setText(it) }
        mViewBinding.selectCoverAvatarGallery.setVisibleOrGone(showAvatarGallery)
        mViewBinding.selectCoverAvatarGalleryLine.setVisibleOrGone(showAvatarGallery)
        mViewBinding.selectCoverSystemGallery.setVisibleOrGone(showGalleryOption)
        mViewBinding.selectCoverAvatarGallery.setOnClickListener { select(0) }
        mViewBinding.selectCoverCamera.setOnClickListener { select(1) }
        mViewBinding.selectCoverSystemGallery.setOnClickListener { select(2) }
        mViewBinding.selectCancel.setOnClickListener { dismiss() }
        applyShowCamera()
    }

    /** Hides the camera entry for callers that cannot take a photo now. */
    fun checkShowCamera(show: Boolean) {
        showCamera = show
        applyShowCamera()
    }

    private fun applyShowCamera() {
        mViewBinding.selectCoverCamera.setVisibleOrGone(showCamera)
        mViewBinding.selectCoverCameraLine.setVisibleOrGone(showCamera)
    }

    private fun select(which: Int) {
        // Dismissing first closes the sheet before the listener runs, whatever the listener does
        // next.
        dismiss()
        listener.onSelected(which)
    }
}
