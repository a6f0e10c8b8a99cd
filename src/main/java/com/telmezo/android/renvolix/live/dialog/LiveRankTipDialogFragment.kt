/*
 * show puts the bean in the arguments under KEY_BEAN and shows the fragment under a fixed tag.
 * onViewCreated reads the bean back to fill the title, the top-N line and the content. Because the
 * bean is kept in the arguments, the values survive the fragment being recreated.
 */
package com.telmezo.android.renvolix.live.dialog

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.data.bean.LiveRankTipBean
import com.telmezo.android.renvolix.databinding.DialogFragmentLiveRankTipBinding
import com.telmezo.android.renvolix.section.ktv.choose.KaraDialogFragment

/**
 * Tells the room that it has stayed in the hot rank's top N for some minutes.
 */
class LiveRankTipDialogFragment : KaraDialogFragment<DialogFragmentLiveRankTipBinding>() {

    override fun bindingView(): DialogFragmentLiveRankTipBinding {
        return DialogFragmentLiveRankTipBinding.inflate(layoutInflater)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val bean = arguments?.getParcelable<LiveRankTipBean>(KEY_BEAN)
        // Missing arguments or a missing bean fall back to 0, so the text would read top 0 for 0
        // minutes.
        val top = bean?.top ?: 0
        val minute = bean?.minute ?: 0
        mViewBinding.liveRankTipTitle.text = getString(R.string.live_rank_tip_title)
        mViewBinding.liveRankTipTop.text = getString(R.string.live_rank_tip_top, top)
        // The format arguments go in the order top, then minute; the string's placeholders must
        // follow that order.
        mViewBinding.liveRankTipContent.text = getString(R.string.live_rank_tip_content, top, minute)
        mViewBinding.liveRankTipClose.setOnClickListener { dismissDialog() }
    }

    companion object {
        private const val TAG = "LiveRankTipDialogFragment"
        private const val KEY_BEAN = "rank_tip"

        fun show(manager: FragmentManager, bean: LiveRankTipBean) {
            LiveRankTipDialogFragment().apply {
                arguments = Bundle().apply { putParcelable(KEY_BEAN, bean) }
            }.show(manager, TAG)
        }
    }
}
