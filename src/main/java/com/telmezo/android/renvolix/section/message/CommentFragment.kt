/*
 * Shows a two-page swipeable screen with a comment list and a like list, plus a tab strip kept in
 * sync with the pager. `initView` builds the pager adapter, wires the back button and registers a
 * page-change callback that logs which tab was entered. It then calls `initMagicIndicator` to
 * attach the tabs, and finally jumps to the tab index passed through `newInstance`. The tab titles
 * and the fragment list must stay in the same order, because the pager position alone decides both
 * the tab and the logged name.
 */
package com.telmezo.android.renvolix.section.message

import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.baseview.KaraFragment
import com.telmezo.android.renvolix.common.baseview.TipTabAdapter
import com.telmezo.android.renvolix.common.baseview.TipTabStyle
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.databinding.FragmentCommentBinding
import com.telmezo.android.renvolix.widget.indicator.ViewPager2Helper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

class CommentFragment : KaraFragment<FragmentCommentBinding>() {

    override fun bindingView(): FragmentCommentBinding {
        return FragmentCommentBinding.inflate(layoutInflater)
    }

    /**
     * Lazy so that `getString` runs only once the fragment is attached. Index 0 is comments and
     * index 1 is likes, matching the fragment order in `initView`.
     */
    private val mTabTitles by lazy {
        listOf(
            getString(R.string.message_comment),
            getString(R.string.message_like)
        )
    }

    private fun initMagicIndicator() = with(mViewBinding) {
        // With no context, no navigator is built and the tabs stay empty.
        context?.let {
            val commonNavigator = CommonNavigator(it)
            val tipTabStyle = TipTabStyle(
                mTabTitles.toTypedArray(),
                showCallback = { _, titleView ->
                    titleView.useChangeTextSizeToScale(false)
                    titleView.setTypefaceDeSelected(null, Typeface.BOLD)
                }
            )
            // Tapping a tab moves the pager to that tab's index.
            commonNavigator.adapter = TipTabAdapter(it, tipTabStyle) { index: Int ->
                vpComment?.setCurrentItem(index)
            }

            commonNavigator.isAdjustMode = true
            commentIndicator.navigator = commonNavigator
            // The pager adapter must already be set in `initView` before this binding happens.
            ViewPager2Helper.bind(commentIndicator, vpComment)
        }
    }

    private fun initView() {
        val binding = mViewBinding
        activity?.apply {
            // Order must match `mTabTitles`, since the log below maps position 0 to "comment" and
            // any other position to "like".
            val fragments = listOf(CommentMsgFragment.newInstance(), MvLikeMsgListFragment.newInstance())
            val adapter = FragmentViewPager2Adapter(this, fragments)
            binding.vpComment.adapter = adapter
        }

        binding.ivBack.setOnClickListener {
            activity?.finish()
        }
        val bundle = arguments
        // Falls back to 0 when there are no arguments or no "tabIndex" key.
        val tabIndex = bundle?.getInt("tabIndex", 0) ?: 0
        binding.vpComment?.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback(){
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                AppLog.logEvent(
                    "msg_comment",
                    "tab_enter",
                    hashMapOf(
                        "tab_name" to if (position == 0) "comment" else "like"
                    )
                )
            }
        })
        initMagicIndicator()
        // Set last, after the adapter, callback and indicator are in place.
        binding.vpComment?.currentItem = tabIndex
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    companion object {
        /**
         * The index stored here is read back in `initView` to choose the starting tab.
         */
        fun newInstance(tabIndex: Int): CommentFragment {
            val bundle = Bundle()
            bundle.putInt("tabIndex", tabIndex)
            return CommentFragment().apply {
                this.arguments = bundle
            }
        }
    }
}
