/*
 * Shows a reward dialog filled from a GoldReceiveBean on top of the current top activity. show()
 * creates the dialog, sets data and shows it under TAG. It does nothing when no top activity
 * exists. onViewCreated runs initView, which picks one of four layouts depending on which of
 * title, image and text are present, then sets the button label and the icon. The data field must
 * therefore be set before the view is created.
 */
package com.telmezo.android.renvolix.section.billing

import android.os.Bundle
import android.text.Html
import android.view.View
import com.telmezo.android.renvolix.common.baseview.KaraBaseActivity
import com.telmezo.android.renvolix.data.bean.GoldReceiveBean
import com.telmezo.android.renvolix.databinding.DialogGoldReceiveBinding
import com.telmezo.android.renvolix.section.ktv.choose.KaraDialogFragment
import com.telmezo.android.renvolix.utils.emToFontHtmlColor
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import com.telmezo.basic.R
import image.loadStaticImageWithDefaults

class GoldReceiveDialog : KaraDialogFragment<DialogGoldReceiveBinding>() {

    companion object {
        const val TAG = "GoldReceiveDialog"

        fun show(d: GoldReceiveBean) {
            // With no activity on top, the dialog is never created and the call returns silently.
            val topActivity = KaraBaseActivity.topActivity() ?: return
            GoldReceiveDialog().apply {
                data = d
            }.showDialog(
                topActivity,
                TAG
            )
        }
    }

    var data: GoldReceiveBean? = null

    private fun initView() {
        data?.let {
            // Branch order decides the layout. Title and image both present gives the first
            // branch. An image with a blank title gives the second. No image and a blank title
            // puts the text in the title view. A title without an image shows both views. Example:
            // title "Reward", image null, text null reaches the last branch and shows the content
            // view with empty text.
            if (!it.title.isNullOrBlank() && it.image != null) {
                mViewBinding.goldReceiveTitle.setVisible()
                mViewBinding.goldReceiveTitle.text = it.title
                mViewBinding.goldReceiveContent.setVisibleOrGone((!it.text.isNullOrBlank()))
                // Null text becomes "" and goes through emToFontHtmlColor with color_6 before
                // Html.fromHtml renders it.
                mViewBinding.goldReceiveContent.text = Html.fromHtml(emToFontHtmlColor(it.text ?: "",resources.getColor(R.color.color_6)))
            } else if (it.image != null) {
                mViewBinding.goldReceiveTitle.setGone()
                mViewBinding.goldReceiveContent.setVisibleOrGone((!it.text.isNullOrBlank()))
                mViewBinding.goldReceiveContent.text = Html.fromHtml(emToFontHtmlColor(it.text ?: "",resources.getColor(R.color.color_6)))

            } else if (it.title.isNullOrBlank()) {
                // With neither image nor title, the text itself fills the title slot and the
                // content view is hidden.
                mViewBinding.goldReceiveTitle.text = Html.fromHtml(emToFontHtmlColor(it.text ?: "",resources.getColor(R.color.color_6)))
                mViewBinding.goldReceiveContent.setGone()
            } else {
                mViewBinding.goldReceiveTitle.text = it.title
                mViewBinding.goldReceiveContent.text = Html.fromHtml(emToFontHtmlColor(it.text ?: "",resources.getColor(R.color.color_6)))
                mViewBinding.goldReceiveContent.setVisible()
            }
            // A null or blank btnText leaves the layout's default label in place.
            it.btnText?.run {
                if (this.isNotBlank())
                    mViewBinding.goldReceiveConfirm.text = this
            }
            // The icon visibility depends only on whether image is null, separately from the text
            // branches above.
            if (it.image != null) {
                mViewBinding.goldReceiveIcon.setVisible()
                mViewBinding.goldReceiveIcon.loadStaticImageWithDefaults(it.image)
            } else {
                mViewBinding.goldReceiveIcon.setGone()
            }
        }
        // This sits outside data?.let, so the button dismisses the dialog even when data is null.
        mViewBinding.goldReceiveConfirm.setOnClickListener {
            dismissDialog()
        }
    }

    override fun onStart() {
        super.onStart()
       setUnableCancelByOther()

    }

    override fun bindingView(): DialogGoldReceiveBinding {
        return DialogGoldReceiveBinding.inflate(layoutInflater)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

}
