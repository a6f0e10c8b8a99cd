/*
 * Shows a reward notice built from a LiveWsCommonDialogBean passed to the constructor: title,
 * optional image, caption, HTML description, a confirm button and an optional close icon. initView
 * fills everything once from onViewCreated, and the confirm button may open a web page before
 * dismissing.
 */
package com.telmezo.android.renvolix.live.dialog

import android.os.Bundle
import android.text.Html
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.telmezo.android.renvolix.data.bean.LiveWsCommonDialogBean
import com.telmezo.android.renvolix.databinding.DialogFujiMountainBinding
import com.telmezo.android.renvolix.section.ktv.choose.KaraDialogFragment
import com.telmezo.android.renvolix.section.webview.WebViewLauncher
import com.telmezo.android.renvolix.utils.DisplayUtils
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.utils.toColoredEmHtml
import image.loadStaticImageWithDefaults

class FujiMountainDialog(var data : LiveWsCommonDialogBean) :
    KaraDialogFragment<DialogFujiMountainBinding>() {

    override fun bindingView(): DialogFujiMountainBinding {
      return DialogFujiMountainBinding.inflate(layoutInflater)
    }

    private fun initView() {
        mViewBinding.tvTitle.text = data.title
        // The image view is hidden when pic is null; otherwise it is shown and loaded.
        if (data.pic!=null){
            mViewBinding.ivReward.setVisible()
            // Both dimensions must be positive to resize; width 120 with height 0 keeps the
            // layout's own size. The values are treated as dp and converted to pixels.
            if (data.pic?.width?:0>0 && data.pic?.height?:0>0){
               mViewBinding.ivReward.layoutParams.width = DisplayUtils.dpIntToPxInt(data.pic!!.width)
                mViewBinding.ivReward.layoutParams.height = DisplayUtils.dpIntToPxInt(data.pic!!.height)
            }
            mViewBinding.ivReward.loadStaticImageWithDefaults(data.pic)
        }else{
            mViewBinding.ivReward.setGone()
        }

        mViewBinding.tvRewardName.text = data.picDesc
        // content goes through a string template, so a null content becomes the text null before
        // toColoredEmHtml applies the #ffe244 colour.
        mViewBinding.tvDesc.text = Html.fromHtml("${data.content}".toColoredEmHtml("#ffe244"))
        mViewBinding.tvConfirm.run {
            setOnClickListener {
                // A null openUrl or a detached fragment skips the web page, but the dialog is
                // dismissed either way.
                data.openUrl?.let {
                    activity?.let { it1 -> WebViewLauncher.launch(it1, it) }
                }
                dismissDialog()
            }
        }
        mViewBinding.tvConfirm.text=data.openText
        // Only an explicit true shows the close icon; null or false hides it with no listener
        // attached.
        if (data.displayClose==true){
            mViewBinding.ivClose.setVisible()
            mViewBinding.ivClose.setOnClickListener {
                dismissDialog()
            }
        }else{
            mViewBinding.ivClose.setGone()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    companion object {
        const val TAG = "FujiMountainDialog"
        fun show(
            ac: FragmentActivity,
            info : LiveWsCommonDialogBean
        ) {
            val dialog = FujiMountainDialog(info)
            dialog.showDialog(ac, TAG)
        }
    }
}
