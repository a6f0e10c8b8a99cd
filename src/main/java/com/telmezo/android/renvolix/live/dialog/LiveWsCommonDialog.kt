/*
 * Shows a live-room popup built from a bean: an image, a title, optional content and a confirm
 * button that opens a web page. Callers use show, which puts the bean and the analytics extras on
 * a new instance before it is displayed under TAG. On view creation the click listeners are wired
 * first, then initData fills the views and sets the three close flags from closeMode. The
 * listeners read those flags only when tapped, so the order of the two calls does not change
 * behaviour.
 */
package com.telmezo.android.renvolix.live.dialog

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import com.telmezo.android.renvolix.common.log.AnalyticsTracker
import com.telmezo.android.renvolix.data.bean.LiveWsCommonDialogBean
import com.telmezo.android.renvolix.databinding.DialogLiveFeedSetTopGetRewardBinding
import com.telmezo.android.renvolix.section.ktv.choose.KaraDialogFragment
import com.telmezo.android.renvolix.section.webview.WebViewLauncher
import com.telmezo.android.renvolix.utils.gone
import com.telmezo.android.renvolix.utils.visible
import image.loadStaticImageWithDefaults

class LiveWsCommonDialog : KaraDialogFragment<DialogLiveFeedSetTopGetRewardBinding>() {

    companion object {
        const val TAG = "live_ws_common"

        fun show(
            ac:FragmentActivity,
            data:LiveWsCommonDialogBean?,
            extra:HashMap<String,String>?
        ){
            LiveWsCommonDialog().apply {
                this.data = data
                // A null extra leaves the lazily created map empty. The entries are copied, so
                // later changes to the caller's map are not seen here.
                extra?.let {
                    this.extra.putAll(extra)
                }
            }.showDialog(ac, TAG)
        }
    }

    var data:LiveWsCommonDialogBean? = null
    val extra: HashMap<String, String> by lazy { HashMap() }

    private var supportCloseBtnClose = true
    private var supportDetailBtnClose = true
    private var supportOutsideClose = true

    // closeMode selects which of the close button, the confirm button and a tap outside dismiss the dialog
    private fun initData() {
        // Without a bean the views stay as inflated and all three close flags keep their default
        // of true.
        val dialogBean = data ?: return

        mViewBinding.apply {

            // The close icon shows only when displayClose is exactly true; false and null both
            // hide it.
            if (dialogBean.displayClose == true) {
                setTopGetRewardClose.visibility = View.VISIBLE
            } else {
                setTopGetRewardClose.visibility = View.GONE
            }

            // Mode 1 allows only the close icon and 2 only the confirm button. Mode 3 allows both
            // buttons but not the root tap, and 4 or any other value allows all three.
            when (dialogBean.closeMode) {
                1 -> {
                    supportCloseBtnClose = true
                    supportDetailBtnClose = false
                    supportOutsideClose = false
                }
                2 -> {
                    supportCloseBtnClose = false
                    supportDetailBtnClose = true
                    supportOutsideClose = false
                }
                3 -> {
                    supportCloseBtnClose = true
                    supportDetailBtnClose = true
                    supportOutsideClose = false
                }
                4 -> {
                    supportCloseBtnClose = true
                    supportDetailBtnClose = true
                    supportOutsideClose = true
                }
                else -> {
                    supportCloseBtnClose = true
                    supportDetailBtnClose = true
                    supportOutsideClose = true
                }
            }

            val pic = dialogBean.pic
            val params = setTopGetRewardImg.layoutParams as? ConstraintLayout.LayoutParams
            if (params != null) {
                // A missing picture, or one with a side of zero or less, falls back to
                // wrap-content sizing.
                if (pic == null || pic.height <= 0 || pic.width <= 0) {
                    // 普通 WrapContent 行为
                    params.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    setTopGetRewardImg.scaleType = ImageView.ScaleType.CENTER_INSIDE
                } else {
                    // The H prefix makes ConstraintLayout derive the height from the width. For a
                    // 750 by 1000 picture the image becomes 1000/750, about 1.33 times as tall as
                    // it is wide.
                    params.dimensionRatio = "H,${pic.width}:${pic.height}"
                }
            }

            setTopGetRewardImg.loadStaticImageWithDefaults(dialogBean.pic)
            setTopGetRewardTitle.text = dialogBean.title
            setTopGetRewardConfirm.text = dialogBean.openText

            // Content is shown only when non-null; an empty string still makes the view visible.
            dialogBean.content?.let {
                setTopGetRewardContent.visible()
                setTopGetRewardContent.text = dialogBean.content
            }?: setTopGetRewardContent.gone()
        }

    }

    private fun initView() {
        mViewBinding.apply {
            // The web page opens before the flag is checked, so a confirm tap always launches
            // openUrl while the fragment has a context, even in modes where the dialog stays open.
            setTopGetRewardConfirm.setOnClickListener {
                context?.let { ac->
                    WebViewLauncher.launch(ac,data?.openUrl)
                }
                if(supportDetailBtnClose){
                    dismissDialog()
                }
            }

            setTopGetRewardClose.setOnClickListener {
                if(supportCloseBtnClose){
                    dismissDialog()
                }
            }

            // Taps on the root view count as the outside tap governed by supportOutsideClose.
            root.setOnClickListener {
                if(supportOutsideClose){
                    dismissDialog()
                }
            }
        }
    }


    override fun bindingView(): DialogLiveFeedSetTopGetRewardBinding {
        return DialogLiveFeedSetTopGetRewardBinding.inflate(layoutInflater)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initView()
        initData()
        // Every showing logs this popup event with the extras, whatever the source.
        AnalyticsTracker.logEvent("popup","pop",extra)

        // Exact string match; any other or null source logs only the popup event.
        if(data?.source =="anchor_invite_complete"){
            AnalyticsTracker.logEvent("live_room","liver_top_succeed",extra)
        }
    }
}
