/*
 * Shows a message as HTML in a scrollable text area, with a single acknowledgement button that
 * dismisses the dialog. The layout's title is hidden, and tapping outside also closes it.
 */
package com.telmezo.android.renvolix.live.dialog

import android.app.Activity
import android.os.Bundle
import android.text.Html
import android.text.method.ScrollingMovementMethod
import androidx.appcompat.app.AppCompatDialog
import com.telmezo.android.renvolix.databinding.DialogLiveEnterRuleBinding
import com.telmezo.android.renvolix.utils.setGone
import tech.renlefen.mgp.wrapper.R

/**
 * R here is the one from tech.renlefen.mgp.wrapper, which supplies Theme_dialog. App strings use the
 * fully qualified app R.
 */
class LiveBanDialog(
    private val message: String,
    private var activity: Activity,
    private var visitSource:Int
) :
    AppCompatDialog(activity, R.style.Theme_dialog) {
    companion object{
        const val VISIT_SOURCE_AUDIO=0
        const val VISIT_SOURCE_VIDEO=1
    }
    /**
     * Inflated at construction with the dialog's own layoutInflater, so the views exist before
     * onCreate attaches the root.
     */
    private val mViewBinding: DialogLiveEnterRuleBinding =
        DialogLiveEnterRuleBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(mViewBinding.root)
        mViewBinding.tvTitle.setGone()
        mViewBinding.tvKnow.text =activity.getText(com.telmezo.android.renvolix.R.string.live_know)
        val html=if (message.isEmpty()) "" else message
        // Legacy HTML mode is used, and an empty message leaves the text empty.
        mViewBinding.tvDesc.text= Html.fromHtml(html,Html.FROM_HTML_MODE_LEGACY)
        // Lets the text be scrolled within the TextView when it is longer than the visible height.
        mViewBinding.tvDesc.movementMethod=ScrollingMovementMethod.getInstance()
        mViewBinding.tvKnow.setOnClickListener {
            dismiss()
        }
        setCanceledOnTouchOutside(true)
    }
}
