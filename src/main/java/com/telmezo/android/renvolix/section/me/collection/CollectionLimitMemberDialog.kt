/*
 * Shows a full-screen dialog saying the collection limit was reached, with the limit written into
 * a formatted message and buttons leading to the membership page or a web introduction page. Every
 * button, and a tap on the content frame, dismisses the dialog; the confirm and more buttons first
 * launch their page with the tapped view's context.
 */
package com.telmezo.android.renvolix.section.me.collection

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.databinding.DialogCollectionLimitMemberBinding
import com.telmezo.android.renvolix.section.webview.BrowserActivity
import com.telmezo.android.renvolix.section.webview.resolveWebUrl

class CollectionLimitMemberDialog(context: Context, limit: Int?, style: Int) : Dialog(context, style) {
    /**
     * Inflated at construction, before init runs setContentView, so every view exists before its
     * listener is attached.
     */
    private val mViewBinding: DialogCollectionLimitMemberBinding = DialogCollectionLimitMemberBinding.inflate(layoutInflater)
    init {
        setContentView(mViewBinding.root)
        val window = window
        val attr = window?.attributes
        // The attributes are changed and then assigned back, because assigning them is what
        // applies them; with no window every step is skipped.
        attr?.width = ViewGroup.LayoutParams.MATCH_PARENT
        attr?.height = ViewGroup.LayoutParams.MATCH_PARENT
        attr?.gravity = Gravity.CENTER
        window?.attributes = attr

        // Taps that no child consumes reach the content frame and close the dialog, which stands
        // in for an outside tap on this full-screen window.
        findViewById<FrameLayout>(android.R.id.content).setOnClickListener {
            dismiss()
        }

        mViewBinding.tipsCollectionLimitMemberDesc.text =
            context.getString(R.string.VIP_CollectionGuide).format(limit?.toString() ?: "10")
        mViewBinding.tipsCollectionLimitMemberClose.setOnClickListener {
            dismiss()
        }
        mViewBinding.tipsCollectionLimitMemberConfirm.setOnClickListener {
            AccountManager.instance.openVipPage(it.context, "mvCollection", entrance = "mv_favorite")
            dismiss()
        }
        mViewBinding.tipsCollectionLimitMemberMore.setOnClickListener {
            BrowserActivity.start(
                it.context,
                resolveWebUrl("https://www.app.example/static/online/cli/members/dist/introduction.html") + "?page=18&screen_id=18"
            )
            dismiss()
        }
    }
}
