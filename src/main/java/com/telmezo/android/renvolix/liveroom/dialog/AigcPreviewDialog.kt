/*
 * Shows a preview of an AIGC gift image with a close button and a try button. When the view is
 * created, it logs a popup "pop" event and then wires up both buttons. The try button logs a click
 * event, runs the optional positive callback and dismisses the dialog.
 */
package com.telmezo.android.renvolix.liveroom.dialog

import android.os.Bundle
import android.view.View
import com.telmezo.android.renvolix.common.log.AnalyticsTracker
import com.telmezo.android.renvolix.databinding.DialogAigcGiftPrivewBinding
import com.telmezo.android.renvolix.section.ktv.choose.KaraDialogFragment
import image.loadStaticImageWithDefaults

class AigcPreviewDialog(
    val imageUrl: String? = null,
    val positive: (() -> Unit)? = null,
) : KaraDialogFragment<DialogAigcGiftPrivewBinding>() {

    private fun initView() {
        // When imageUrl is null, no image is loaded and the view keeps whatever its layout gives
        // it.
        imageUrl?.let { url ->
            mViewBinding.aigcDescIv.loadStaticImageWithDefaults(url)
        }
        mViewBinding.aigcClose.setOnClickListener {
            dismissDialog()
        }
        mViewBinding.aigcPositive.setOnClickListener {
            AnalyticsTracker.logEvent(
                "popup", "click", hashMapOf(
                    "popup_name" to "aigc_gift_try",
                    "btn_name" to "try"
                )
            )
            // The callback runs before dismissal, so it still sees the dialog attached; a null
            // callback just dismisses.
            positive?.invoke()
            dismissDialog()
        }
    }

    override fun bindingView(): DialogAigcGiftPrivewBinding {
        return DialogAigcGiftPrivewBinding.inflate(layoutInflater)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This is logged once per view creation and before initView wires up the buttons.
        AnalyticsTracker.logEvent(
            "popup", "pop", hashMapOf(
                "popup_name" to "aigc_gift_try"
            )
        )
        initView()
    }

    companion object {
        fun create(
            url: String,
            positive: (() -> Unit)?,
        ): AigcPreviewDialog {
            return AigcPreviewDialog(url, positive)
        }

        /**
         * Same as create, which passes both arguments straight to the constructor.
         */
        fun newInstance(url: String, positive: (() -> Unit)?): AigcPreviewDialog = create(url, positive)
    }
}
