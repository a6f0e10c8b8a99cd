/*
 * Shows a lounge level tip dialog built from a LiveWsCommonDialogBean: a title, coloured content,
 * an icon, a light background for some sub types, and a confirm button that opens a URL and then
 * closes the dialog. The companion show sets info and inRoom before showing the dialog, because
 * initView reads both once the view exists. The optional show callback runs when the view is
 * created, and the dismiss callback runs on dismissal. The popup id is reported after the views
 * are filled.
 */
package com.telmezo.android.renvolix.advancelounge.ui.dialog

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.prompt.PopupManager
import com.telmezo.android.renvolix.data.bean.LiveWsCommonDialogBean
import com.telmezo.android.renvolix.databinding.DialogLoungeLevelTipBinding
import com.telmezo.android.renvolix.section.ktv.choose.KaraBaseDialogFragment
import com.telmezo.android.renvolix.section.webview.openUrl
import com.telmezo.android.renvolix.utils.colorText
import com.telmezo.android.renvolix.utils.findActivity
import com.telmezo.android.renvolix.utils.launchCoroutine
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import image.loadStaticImageWithDefaults
import kotlinx.coroutines.delay

class LoungeLevelTipDialog(
    val show: (() -> Unit)? = null,
    val dismiss: (() -> Unit)? = null
) : KaraBaseDialogFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView; initView uses a safe call, so a null
     * binding skips all view setup but not the auto-dismiss check.
     */
    private var _binding: DialogLoungeLevelTipBinding? = null
    var info: LiveWsCommonDialogBean? = null
    var inRoom: Boolean = false

    companion object {
        fun show(
            ctx: Context,
            data: LiveWsCommonDialogBean,
            inRoom: Boolean = false,
            show: (() -> Unit)? = null,
            dismiss: (() -> Unit)? = null,
        ): Boolean {
            // Returns false without showing anything when the context does not resolve to a
            // FragmentActivity, so callers can tell whether the dialog appeared.
            val activity = ctx.findActivity() as? FragmentActivity ?: return false
            val dialog = LoungeLevelTipDialog(show, dismiss)
            dialog.info = data
            dialog.inRoom = inRoom
            dialog.showDialog(activity, TAG)
            return true
        }

        const val TAG = "LoungeLevelTip"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.dialog_lounge_level_tip, container, false)
        _binding = DialogLoungeLevelTipBinding.bind(view)
        return view
    }

    override fun onDestroyView() {
        // Dropping the binding here keeps the fragment from holding the destroyed view hierarchy.
        _binding = null
        super.onDestroyView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs after the base class handles dismissal, so the callback also fires after the
        // confirm button or the timed dismissal.
        dismiss?.invoke()
    }

    override fun onStart() {
        super.onStart()
        setUpFullScreen()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        show?.invoke()
        initView()
        // Reported only when both info and its popId are non-null.
        info?.popId?.let { PopupManager.reportPopupShown(it) }
    }

    private fun initView() {
        _binding?.apply {
            loungeLevelTipTitle.text = info?.title
            loungeLevelTipContent.text = colorText(info?.content, com.telmezo.basic.R.color.color_6)

            loungeLevelTipIcon.loadStaticImageWithDefaults(info?.pic)

            // Sub types 0 and 1 show the light background; any other value, or a null info, hides
            // it. For example, subType 2 gives false and the view is gone.
            val subTypeIsLight = info?.subType == 0 || info?.subType == 1
            loungeLevelTipLightBg.setVisibleOrGone(subTypeIsLight)

            loungeLevelTipConfirm.text = info?.openText
            loungeLevelTipConfirm.setOnClickListener {
                // The URL opens and the dialog closes only when the clicked view's context
                // resolves to an activity; otherwise the tap does nothing.
                it.context.findActivity()?.let { ctx ->
                    openUrl(ctx, info?.openUrl)
                    dismissDialog()
                }
            }
        }
        // Inside a room, sub type 1 closes itself after five seconds
        val shouldAutoDismiss = info?.subType == 1
        // For example, sub type 1 shown with inRoom false stays open until the user closes it.
        if (shouldAutoDismiss && inRoom) {
            launchCoroutine {
                delay(5000)
                dismissDialog()
            }
        }
    }
}
