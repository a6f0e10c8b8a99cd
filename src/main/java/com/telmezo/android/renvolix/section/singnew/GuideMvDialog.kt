/*
 * Shows a full-screen dialog for one MV, with its cover, title and view count, and reports the
 * user's choice through GuideMvListener when the dialog is dismissed. The confirm button and the
 * cover set gotoMvClick before dismissing, so the dismiss listener passes the MV. Close and quit
 * dismiss without setting the flag and pass null. Each button and the dialog's impression log
 * their own event.
 */
package com.telmezo.android.renvolix.section.singnew

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.ViewGroup
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.data.bean.MV
import com.telmezo.android.renvolix.databinding.DialogMvGuideBinding
import com.telmezo.basic.utils.UIUtils
import image.GlideImageOptions
import image.loadStaticImageWithDefaults

class GuideMvDialog(
    val ctx: Activity,
    val mv: MV,
    val listener: GuideMvListener
) :
    Dialog(ctx, R.style.FullscreenDialogTheme) {
    /**
     * The flag must be set before dismiss(), because the dismiss listener reads it.
     */
    private var gotoMvClick = false
    /**
     * Inflated at construction with the dialog's own inflater; it is attached as content only in
     * onCreate.
     */
    private val mViewBinding: DialogMvGuideBinding =
        DialogMvGuideBinding.inflate(layoutInflater)

    private fun initView() {
        mViewBinding.guideMvImage.loadStaticImageWithDefaults(
            mv.coverUrl,
            options = GlideImageOptions.Builder().roundedCorners(UIUtils.dp2px(7f, context).toInt())
        )
        mViewBinding.title.text = mv.title
        mViewBinding.mvViewCount.text = mv.viewCount.toString()

        mViewBinding.btnClose.setOnClickListener {
            dismiss()
            UmengLogger.logEvent("sing", "click_teaching_close")
        }
        mViewBinding.btnConfirm.setOnClickListener {
            gotoMvClick = true
            dismiss()
            UmengLogger.logEvent("sing", "click_teaching_enter")
        }
        mViewBinding.coverContainer.setOnClickListener {
            gotoMvClick = true
            dismiss()
            UmengLogger.logEvent("sing", "click_teaching_enter")
        }
        mViewBinding.quitContainer.setOnClickListener {
            dismiss()
            UmengLogger.logEvent("sing", "click_teaching_quit")
        }

        // Runs for any dismissal, including ones that no button causes, such as a back press;
        // these report null because the flag stays false.
        setOnDismissListener { dialog: DialogInterface? -> listener.onResult(if (gotoMvClick) mv else null) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(mViewBinding.root)
        initView()
        // Sets the window's width and height to MATCH_PARENT once the content has been set.
        window?.attributes?.let {
            it.width = ViewGroup.LayoutParams.MATCH_PARENT
            it.height = ViewGroup.LayoutParams.MATCH_PARENT
        }
        UmengLogger.logEvent("sing", "impression_teaching")
    }

    interface GuideMvListener {
        fun onResult(mv: MV?)
    }
}
