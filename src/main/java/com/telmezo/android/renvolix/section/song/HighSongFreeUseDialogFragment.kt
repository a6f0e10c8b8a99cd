/*
 * Shows a dialog fragment that explains the high-quality song tab with a colored HTML description.
 * All three buttons only dismiss it. onStart stretches the window to the display's width with a
 * half-strength dim behind it. Callers open it through show(baseActivity), which keeps the
 * activity and shows the dialog under the tag "high-song-free".
 */
package com.telmezo.android.renvolix.section.song

import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.baseview.KaraBaseActivity
import com.telmezo.android.renvolix.databinding.DialogMemberTrialBinding
import com.telmezo.android.renvolix.section.ktv.choose.KaraDialogFragment
import com.telmezo.android.renvolix.utils.getContextColor
import com.telmezo.android.renvolix.utils.setColoredHtml

class HighSongFreeUseDialogFragment : KaraDialogFragment<DialogMemberTrialBinding>() {

    private var listener: SongFreeUseListener? = null
    private var baseActivity: KaraBaseActivity? = null

    interface SongFreeUseListener {

    }

    override fun onStart() {
        super.onStart()
        // The metrics come from the host activity's display and give the pixel width used for the
        // dialog window below.
        val dm = DisplayMetrics()
        activity?.windowManager?.defaultDisplay?.getMetrics(dm)
        // onStart runs after the dialog has been created, so dialog is expected to be non-null
        // here.
        val window = dialog!!.window
        // Only the width changes to the full display width; the height keeps whatever the window
        // attributes already hold.
        window?.setLayout(dm.widthPixels, window.attributes.height)
        window?.setDimAmount(0.5f)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The description string is passed as HTML along with color_6, which is resolved from the
        // application context rather than the fragment.
        mViewBinding.advertisingSinghintDesc.setColoredHtml(
            getString(R.string.Tips_HQTabAlertDescription),
            App.appContext().getContextColor(com.telmezo.basic.R.color.color_6)
        )

        // Close, confirm and cancel all behave the same way: each one only dismisses the dialog.
        mViewBinding.run {
            dialogClose.setOnClickListener {
                dismissDialog()
            }
            buttonConfirm.setOnClickListener {
                dismissDialog()
            }
            buttonCancel.setOnClickListener {
                dismissDialog()
            }
        }
    }

    fun setOnClickListener(listener: SongFreeUseListener) {

    }

    override fun bindingView(): DialogMemberTrialBinding {
        return DialogMemberTrialBinding.inflate(layoutInflater)
    }

    fun show(baseActivity: KaraBaseActivity) {
        // The activity is stored before showing, and showDialog receives the tag "high-song-free".
        this.baseActivity = baseActivity
        baseActivity?.let {
            showDialog(it, "high-song-free")
        }
    }


}
