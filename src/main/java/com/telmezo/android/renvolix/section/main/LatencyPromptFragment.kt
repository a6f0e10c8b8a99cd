/*
 * A prompt fragment about latency whose tip text comes from the int "TYPE" argument: TYPE_WELCOME
 * shows the welcome tip, and every other value shows the after-sing tip. The close, later and
 * detect controls all leave through the activity's back press, and detect then also calls
 * startLatencyDetect.
 */
package com.telmezo.android.renvolix.section.main

import android.os.Bundle
import android.view.View
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.baseview.KaraFragment
import com.telmezo.android.renvolix.databinding.FragmentLatencyPromptBinding

class LatencyPromptFragment : KaraFragment<FragmentLatencyPromptBinding>() {

    private var type = TYPE_WELCOME

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no arguments, or no "TYPE" key, this still ends as TYPE_WELCOME, because getInt
        // defaults to 0.
        type = arguments?.getInt("TYPE") ?: type
        mViewBinding.textTip.text =
            if (type == TYPE_WELCOME) getString(R.string.string_latency_welcome_tip)
            else getString(R.string.string_latency_after_sing_tip)
        mViewBinding.imageClose.setOnClickListener {
            activity?.onBackPressed()
        }
        mViewBinding.textDetect.setOnClickListener {
            activity?.onBackPressed()
            startLatencyDetect()
        }
        mViewBinding.textLater.setOnClickListener {
            activity?.onBackPressed()
        }
    }

    private fun startLatencyDetect() {
        activity?.let {

        }
    }


    override fun bindingView(): FragmentLatencyPromptBinding {
        return FragmentLatencyPromptBinding.inflate(layoutInflater)
    }

    companion object {
        const val TYPE_WELCOME = 0
        const val TYPE_AFTER_SING = 1
    }
}
