/*
 * Shows a fan-club prompt whose medal label, message and button text are all chosen by the integer
 * type in a FansClubTipDialogBean. The companion show sets data and clickCallback on a new
 * instance before showing it. onViewCreated then runs initView to style the label and wire the
 * buttons, followed by initData to fill the views from data.
 */
package com.telmezo.android.renvolix.live.dialog

import android.os.Bundle
import android.text.Html
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.data.bean.FansClubTipDialogBean
import com.telmezo.android.renvolix.databinding.DialogFansClubTipBinding
import com.telmezo.android.renvolix.live.widget.LiveFansClubLabel
import com.telmezo.android.renvolix.section.ktv.choose.KaraDialogFragment
import com.telmezo.android.renvolix.utils.emToFontHtmlColor

class FansClubTipDialog : KaraDialogFragment<DialogFansClubTipBinding>() {

    /**
     * Read only in initData and clickDetail; when null, initData leaves every view as the layout
     * defines it.
     */
    var data : FansClubTipDialogBean ?=null
    var clickCallback: (() -> Unit)? = null

    private fun clickDetail() {
        // Each of types 1 to 4 runs the same callback; any other type, or null data, runs nothing,
        // so the button then only dismisses.
        when (data?.type) {
            1 -> {
                clickCallback?.invoke()
            }
            2 -> {
                clickCallback?.invoke()
            }
            3 -> {
                clickCallback?.invoke()
            }
            4 -> {
                clickCallback?.invoke()
            }
        }
    }

    private fun initData() {
        data?.let { model ->
            model.medal?.let { medal ->
                medal.state=when(model.type){
                    1->{1}
                    2->{1}
                    3->{2}
                    4->{0}
                    else->{-1}
                }
                mViewBinding.fansClubTipLabel.root?.setData(medal)
            }
            mViewBinding.fansClubTipContent.text = when (model.type) {
                1 -> {
                    // Medal level is inserted as text, falling back to 1 when medal or level is
                    // null, so level 5 fills the placeholder with 5.
                    String.format(getString(R.string.Fan_Status_Prompt2), "${model.medal?.level?:1}")
                }

                2 -> {
                    // Expiry days fill Fan_Status_Prompt7, that text is wrapped in an em tag
                    // inside Fan_Status_Prompt3, and emToFontHtmlColor is given color_6 before the
                    // HTML is parsed; a null expireDay inserts an empty string.
                    Html.fromHtml(String.format(getString(R.string.Fan_Status_Prompt3),"<em>${String.format(getString(R.string.Fan_Status_Prompt7),"${model.expireDay?:""}")}</em>").emToFontHtmlColor(this.resources.getColor(com.telmezo.basic.R.color.color_6)))
                }

                3 -> {
                    getString(R.string.fans_club_tip_dialog_content_level_real)
                }

                4 -> {
                    getString(R.string.fans_club_tip_dialog_content_join)
                }

                else -> {
                    ""
                }
            }
            mViewBinding.fansClubTipBtn.text = when (model.type) {

                1 -> {
                    getString(R.string.live_send_gift)
                }

                2 -> {
                    getString(R.string.fans_club_join)
                }

                3 -> {
                    getString(R.string.fans_club_real_name)
                }

                4 -> {
                    getString(R.string.fans_club_join)
                }

                else -> {
                    ""
                }
            }
        }
    }


    private fun initView(){
        (mViewBinding.fansClubTipLabel.root as? LiveFansClubLabel)?.style = LiveFansClubLabel.FansClubLabelStyle.DP60
        mViewBinding.fansClubTipBtn.setOnClickListener {
            clickDetail()
            dismissDialog()
        }
        mViewBinding.fansClubTipClose.setOnClickListener {
            dismissDialog()
        }
    }

    override fun onStart() {
        super.onStart()
        setUpFullScreen()
    }
    override fun bindingView(): DialogFansClubTipBinding {
        return DialogFansClubTipBinding.inflate(layoutInflater)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initData()
    }

    companion object {
        const val TAG = "fans_club_tip"

        fun show(ac: FragmentActivity, info: FansClubTipDialogBean,clickCallback: (() -> Unit)? = null) {
            val dialog = FansClubTipDialog()
            dialog.data=info
            dialog.clickCallback=clickCallback
            dialog.showDialog(ac, TAG)
        }
    }
}
