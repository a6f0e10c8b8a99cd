/*
 * Shows a full-screen popup whose title, image, description, close button and two action buttons
 * are each shown or hidden from a LiveWsCommonDialogBean. The companion show() builds the
 * fragment, assigns data and displays it. onViewCreated then runs initView, which lays out the
 * views from data and logs a "popup" event. Clicks on buttons or the background log further
 * "popup" events carrying the bean's extras and source. Because data is read only while the view
 * is being built, it must be assigned before the dialog is shown.
 */
package com.telmezo.android.renvolix.live.dialog

import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.Html
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.toColorInt
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.FragmentActivity
import com.telmezo.android.mini_anko.setBackgroundRes
import com.telmezo.android.mini_anko.setTextColorRes
import com.telmezo.android.mini_anko.textColor
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.app.AppResourceCache
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.data.bean.CommonDialogButton
import com.telmezo.android.renvolix.data.bean.LiveWsCommonDialogBean
import com.telmezo.android.renvolix.databinding.DialogCommonStyle2LayoutBinding
import com.telmezo.android.renvolix.live.data.showDialogForRule
import com.telmezo.android.renvolix.section.ktv.choose.KaraDialogFragment
import com.telmezo.android.renvolix.section.webview.WebViewLauncher
import com.telmezo.android.renvolix.utils.ColorNormalizer
import com.telmezo.android.renvolix.utils.emToFontColorHtml
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import image.loadStaticImage

class CommonType2Dialog : KaraDialogFragment<DialogCommonStyle2LayoutBinding>() {

    /**
     * Read only in initView, so a later assignment does not redraw the view; if data is null, the
     * title, image, description, close button and both buttons are all hidden.
     */
    var data: LiveWsCommonDialogBean? = null

    private fun initView() {
        if (data?.title.isNullOrBlank()) {
            mViewBinding.commonDialogStyle2Title.setVisibleOrGone(false)
        } else {
            mViewBinding.commonDialogStyle2Title.text = data?.title
            mViewBinding.commonDialogStyle2Title.setVisibleOrGone(true)
        }
        // With a pic, picStyle 0 forces a square image of dimenSlot on both sides and picStyle 1
        // keeps the layout size. Any other value loads no image, yet the view is still made
        // visible below.
        if (data?.pic == null) {
            mViewBinding.commonDialogStyle2Iv.setVisibleOrGone(false)
        } else {
            when (data?.picStyle) {
                0 -> {
                    mViewBinding.commonDialogStyle2Iv.updateLayoutParams {
                        width = AppResourceCache.dimenSlot.toInt()
                        height = AppResourceCache.dimenSlot.toInt()
                    }
                    mViewBinding.commonDialogStyle2Iv.loadStaticImage(data?.pic, 0)
                }

                1 -> {
                    mViewBinding.commonDialogStyle2Iv.loadStaticImage(data?.pic)
                }
            }
            mViewBinding.commonDialogStyle2Iv.setVisibleOrGone(true)
        }

        if (data?.content.isNullOrBlank()) {
            mViewBinding.commonDialogStyle2Desc.setVisibleOrGone(false)
        } else {
            mViewBinding.commonDialogStyle2Desc.setVisibleOrGone(true)
            mViewBinding.commonDialogStyle2Desc.text = data?.content
            // The colour is passed through ColorNormalizer before Color.parseColor, which throws
            // IllegalArgumentException on a string it cannot parse.
            if (!data?.normalColor.isNullOrEmpty()) {
                mViewBinding.commonDialogStyle2Desc.textColor =
                    Color.parseColor(
                        ColorNormalizer.normalizeColor(
                            data?.normalColor ?: ""
                        )
                    )
            }
            // Only when emColor is set and the content holds a literal "<em>" is the plain text
            // replaced by HTML built with emToFontColorHtml; otherwise any markup stays on screen
            // as plain characters.
            if (
                !data?.emColor.isNullOrEmpty() &&
                data?.content?.contains("<em>") == true
            ) {
                mViewBinding.commonDialogStyle2Desc.text = Html.fromHtml(
                    (data?.content ?: "").emToFontColorHtml(
                        ColorNormalizer.normalizeColor(
                            (data?.emColor ?: "")
                        )
                    )
                )
            }
        }
        // When isClickBgClose is 1, a tap on the root logs btn_name "close" and dismisses the
        // dialog; for any other value, background taps do nothing.
        if (data?.isClickBgClose == 1) {
            mViewBinding.commonDialogStyle2.setOnClickListener {
                AppLog.logEvent("popup", "click", hashMapOf<String, String>().apply {
                    data?.extras?.let { putAll(it) }
                    this["popup_name"] = "${data?.source}"
                    this["btn_name"] = "close"
                })
                dismissDialog()
            }
            // Swallows clicks on the content so they don't reach the background
            mViewBinding.commonDialogStyle2Content.setOnClickListener {
            }
        }
        // Only contentMode 1 changes alignment, to START; other values keep the gravity set by the
        // layout.
        when (data?.contentMode) {
            1 -> {
                mViewBinding.commonDialogStyle2Desc.gravity = Gravity.START
            }
        }
        // Unlike a background tap, the close button dismisses the dialog without logging an event.
        if (data?.displayClose == true) {
            mViewBinding.commonDialogStyle2Close.setVisibleOrGone(true)
            mViewBinding.commonDialogStyle2Close.setOnClickListener {
                dismissDialog()
            }
        } else {
            mViewBinding.commonDialogStyle2Close.setVisibleOrGone(false)
        }

        // A null button bean hides that button, so one or both may be absent.
        setUpButton(data?.left, mViewBinding.commonDialogStyle2Left)
        setUpButton(data?.right, mViewBinding.commonDialogStyle2Right)

        // Used as the right margin, the third argument of setMargins, in the first two branches
        // below.
        val bottomSpace = 0.toFloat()
        // Three cases, in order. With no title and no pic, the right button gets top margin
        // dimenMinHeight and the description becomes 17sp bold. With a title but no pic, the top
        // margin is dimenWidth. With a pic but no content, the image gets top margin dimenLarge. A
        // blank title, such as "  ", matches the first case, not the second. With a title, a pic
        // and content, nothing is changed.
        if (data?.title.isNullOrBlank() && data?.pic == null) {
            val lp =
                (mViewBinding.commonDialogStyle2Right.layoutParams as ConstraintLayout.LayoutParams)
            lp.setMargins(
                AppResourceCache.dimenItem.toInt(),
                AppResourceCache.dimenMinHeight.toInt(),
                bottomSpace.toInt(),
                0
            )
            mViewBinding.commonDialogStyle2Right.layoutParams = lp
            mViewBinding.commonDialogStyle2Desc.textSize = 17f
            mViewBinding.commonDialogStyle2Desc.typeface = Typeface.DEFAULT_BOLD
        } else if (data?.title?.isNotEmpty() == true && data?.pic == null) {
            val lp =
                (mViewBinding.commonDialogStyle2Right.layoutParams as ConstraintLayout.LayoutParams)
            lp.setMargins(
                AppResourceCache.dimenItem.toInt(),
                AppResourceCache.dimenWidth.toInt(),
                bottomSpace.toInt(),
                0
            )
            mViewBinding.commonDialogStyle2Right.layoutParams = lp
        } else if (data?.content.isNullOrEmpty() && data?.pic != null) {
            val lp =
                (mViewBinding.commonDialogStyle2Iv.layoutParams as ConstraintLayout.LayoutParams)
            lp.setMargins(
                0,
                AppResourceCache.dimenLarge.toInt(),
                0,
                0
            )
            mViewBinding.commonDialogStyle2Iv.layoutParams =
                lp
        }
    }

    private fun setUpButton(
        btnData: CommonDialogButton?,
        view: TextView
    ) {
        if (btnData != null) {
            // setBtnText
            view.text = if (!btnData.btnText.isNullOrEmpty()) btnData.btnText else getString(
                R.string.cancel
            )
            // setBtnStyle
            when (btnData.btnStyle) {
                // Style 0 gives white normal text on the right-button background; any other value
                // gives bold dark text on the left-button background.
                0 -> {
                    view.setTextColorRes(R.color.white)
                    view.typeface = Typeface.DEFAULT
                    view.setBackgroundRes(R.drawable.bg_dialog_2_right)
                }

                else -> {
                    view.textColor = "#170B46".toColorInt()
                    view.typeface = Typeface.DEFAULT_BOLD
                    view.setBackgroundRes(R.drawable.bg_dialog_2_left_new)
                }
            }
            view.setOnClickListener {
                // Button extras go in first, so a key that also appears in the dialog extras takes
                // the dialog's value. popup_name is written last, and no btn_name is added, unlike
                // the background tap.
                AppLog.logEvent("popup", "click", hashMapOf<String, String>().apply {
                    btnData.extras?.let { it1 -> putAll(it1) }
                    data?.extras?.let { it1 -> putAll(it1) }
                    this["popup_name"] = "${data?.source}"
                })
                // Dismissing does not stop this lambda, so the rule dialog or URL below still
                // opens after the dialog closes.
                if (btnData.isClickClose == 1) {
                    dismissDialog()
                }
                // For source "liver_acquisition_reward", the left button posts
                // "enter_user_anchor_task" to showDialogForRule instead of opening its URL; the
                // right button, and both buttons for any other source, open openUrl through the
                // application context.
                if ((data?.source) == "liver_acquisition_reward" && view == mViewBinding.commonDialogStyle2Left) {
                    showDialogForRule.postValue("enter_user_anchor_task")
                } else {
                    if (btnData.openUrl?.isNotEmpty() == true) {
                        WebViewLauncher.open(App.appContext(), btnData.openUrl)
                    }
                }
            }
            view.setVisibleOrGone(true)
        } else {
            view.setVisibleOrGone(false)
        }
    }

    companion object {

        /**
         * Each call creates a new instance and shows it under TAG.
         */
        fun show(
            ac: FragmentActivity,
            info: LiveWsCommonDialogBean?,
            extra: HashMap<String, String>? = null
        ) {
            CommonType2Dialog().apply {
                data = info
            }.showDialog(ac, TAG)
        }

        const val TAG = "CommonType2Dialog"

    }

    override fun onResume() {
        // Runs on every resume, before super.onResume. It stretches the window to full screen with
        // no decor padding, and a dim amount of 0 keeps the screen behind from darkening.
        dialog?.window?.attributes?.width = WindowManager.LayoutParams.MATCH_PARENT
        dialog?.window?.attributes?.height = WindowManager.LayoutParams.MATCH_PARENT
        dialog?.window?.setAttributes(dialog?.window?.attributes)
        dialog?.window?.decorView?.setPadding(0, 0, 0, 0)
        dialog?.window?.setDimAmount(0f)
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view is filled before the "pop" event is logged, and that event is logged each time
        // the view is created.
        initView()
        AppLog.logEvent("popup", "pop", hashMapOf<String, String>().apply {
            data?.extras?.let { it1 -> putAll(it1) }
            this["popup_name"] = "${data?.source}"
        })
    }

    /**
     * Inflated with no parent view.
     */
    override fun bindingView(): DialogCommonStyle2LayoutBinding = DialogCommonStyle2LayoutBinding.inflate(layoutInflater)

}
