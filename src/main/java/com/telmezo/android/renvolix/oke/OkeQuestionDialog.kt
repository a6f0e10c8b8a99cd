/*
 * Shows help text chosen by showType in a scrollable dialog that can be closed. showType comes
 * from the constructor and is saved to the instance state so it survives recreation.
 */
package com.telmezo.android.renvolix.oke

import android.os.Bundle
import android.text.Html
import android.text.method.ScrollingMovementMethod
import android.view.View
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.databinding.OkeQustionDialogBinding
import com.telmezo.android.renvolix.section.ktv.choose.KaraDialogFragment

/**
 * When the system recreates the fragment it uses the no-argument constructor, so showType starts
 * at SHOW_TYPE_ALL until onCreate restores the saved value.
 */
class OkeQuestionDialog(var showType: Int = SHOW_TYPE_ALL) : KaraDialogFragment<OkeQustionDialogBinding>() {

    companion object {
        const val SHOW_TYPE_ALL = 0
        const val SHOW_TYPE_BIG = 1
        const val SHOW_TYPE_SMALL = 2
        private const val KEY_SHOW_TYPE = "show_type"

        fun create(showType: Int): OkeQuestionDialog {
            return OkeQuestionDialog(showType)
        }

        /**
         * Same as create. No arguments bundle is set, so the value lives only in the field and the
         * saved state.
         */
        fun newInstance(showType: Int): OkeQuestionDialog = create(showType)
    }

    override fun bindingView(): OkeQustionDialogBinding {
        return OkeQustionDialogBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        savedInstanceState?.let { showType = it.getInt(KEY_SHOW_TYPE, showType) }
        setStyle(STYLE_NO_TITLE, R.style.intime_ktv_dialog)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(KEY_SHOW_TYPE, showType)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun initView() {
        // SHOW_TYPE_ALL and any unknown value fall to the normal text, and a missing context gives
        // null text.
        val showText = when (showType) {
            SHOW_TYPE_BIG -> {
                context?.getText(R.string.oke_show_type_big)
            }
            SHOW_TYPE_SMALL -> {
                context?.getText(R.string.oke_show_type_small)
            }
            else -> context?.getText(R.string.oke_show_type_normal)
        }
        // The string resource is parsed as HTML, and the scrolling movement method lets long
        // content scroll inside the TextView.
        mViewBinding.tvContent.text = Html.fromHtml(showText?.toString() ?: "", Html.FROM_HTML_MODE_LEGACY)
        mViewBinding.tvContent.movementMethod = ScrollingMovementMethod.getInstance()
        mViewBinding.ivClose.setOnClickListener { dismiss() }
    }
}
