/*
 * Shows a dialog built from a LiveWsCommonDialogBean that compares an old level with a new one.
 * Its confirm button opens the bean's URL in a web view and then closes the dialog. The
 * companion's show builds the fragment and stores the bean in info before showing it.
 * onViewCreated then fills every view from that bean and logs a "popup"/"pop" analytics event. The
 * view binding exists only between onCreateView and onDestroyView, and initView reaches it through
 * a null-safe run, so it does nothing when no binding is present.
 */
package com.telmezo.android.renvolix.advancelounge.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.log.AnalyticsTracker
import com.telmezo.android.renvolix.data.bean.LiveWsCommonDialogBean
import com.telmezo.android.renvolix.databinding.DialogLoungeBateAudienceEnterBinding
import com.telmezo.android.renvolix.section.ktv.choose.KaraBaseDialogFragment
import com.telmezo.android.renvolix.section.webview.WebViewLauncher
import com.telmezo.android.renvolix.utils.findActivity
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import image.loadStaticImageWithDefaults

class LoungeBateAudienceEnterDialog : KaraBaseDialogFragment() {
    /**
     * Source of every text, image and URL shown. When it is null, each text is set to null and the
     * new-level tag is hidden.
     */
    var info: LiveWsCommonDialogBean? = null

    /**
     * Set in onCreateView and cleared in onDestroyView, so the fragment keeps no reference to
     * views after its view is destroyed.
     */
    private var _binding : DialogLoungeBateAudienceEnterBinding? = null

    companion object LoungeBateDialogCompanion {
        const val TAG = "LoungeBateAudienceEnter"

        fun show(ac: FragmentActivity, data: LiveWsCommonDialogBean) {
            // info is assigned before showDialog, so it is already in place when onViewCreated
            // calls initView.
            val dialog = LoungeBateAudienceEnterDialog().apply {
                info = data
            }
            dialog.showDialog(ac, TAG)
        }
    }

    private fun initView() {
        _binding?.run {
            loungeBateClose.setOnClickListener { dismissDialog() }
            loungeBateConfirm.setOnClickListener { view ->
                val activity = view.context.findActivity()
                // The URL is opened and the dialog dismissed only when an activity can be found
                // from the button's context; otherwise the tap does nothing.
                if (activity != null) {
                    WebViewLauncher.openUrl(activity, info?.openUrl)
                    dismissDialog()
                }
            }
            loungeBateConfirm.text = info?.openText
            loungeBateTitle.text = info?.title
            loungeBateContent.text = info?.content

            loungeBateOldTitle.text = info?.oldLevelInfo?.title
            loungeBateOldDesc.text = info?.oldLevelInfo?.content

            loungeBateNewTitle.text = info?.newLevelInfo?.title
            loungeBateNewDesc.text = info?.newLevelInfo?.content

            // Blank counts as empty here, so a null, "" or "  " tag all hide the tag view.
            if (info?.tag.isNullOrBlank()) {
                loungeBateNewTag.setGone()
            } else {
                loungeBateNewTag.setVisible()
                loungeBateNewTag.text = info?.tag
            }

            loungeBateNewIcon.loadStaticImageWithDefaults(info = info?.newLevelInfo?.image)
            loungeBateOldIcon.loadStaticImageWithDefaults(info = info?.oldLevelInfo?.image)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val root = inflater.inflate(R.layout.dialog_lounge_bate_audience_enter, container, false)
        _binding = DialogLoungeBateAudienceEnterBinding.bind(root)
        return root
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        setUpFullScreen()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()

        // If info or extras is null, or the key is absent, popup is null and toString() logs the
        // literal text "null".
        val popup = info?.extras?.let { it["popup_name"] }
        AnalyticsTracker.logEvent("popup", "pop", hashMapOf("popup_name" to popup.toString()))
    }

}
