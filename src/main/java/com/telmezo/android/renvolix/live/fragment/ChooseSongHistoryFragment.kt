/*
 * Shows the live song-search history as a wrapped tag list collapsed to two lines, re-runs a
 * search when a tag is tapped, and clears the history after the user confirms. onViewCreated
 * attaches the list and its layout manager, then observes the activity-scoped LiveChooseSongVM's
 * searchHistory, then asks that view model to load it. Each emission refreshes the adapter and
 * shows or hides the whole history block. Tag taps go back through the same shared view model. The
 * layout manager's exceed-max-lines callback and the adapter's toggle callback work together to
 * ellipsize the list at two lines or expand it fully.
 */
package com.telmezo.android.renvolix.live.fragment

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.activityViewModels
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.AppResourceCache
import com.telmezo.android.renvolix.common.log.DebugLog
import com.telmezo.android.renvolix.data.bean.SearchHistory
import com.telmezo.android.renvolix.databinding.FragmentLiveChooseSongHistoryBinding
import com.telmezo.android.renvolix.live.viewmodels.LiveChooseSongVM
import com.telmezo.android.renvolix.section.search.adapter.SearchHistoryRecyclerAdapter
import com.telmezo.android.renvolix.utils.DisplayUtils
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setInvisible
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.widget.LinesFlexBoxLayoutManager
import com.telmezo.android.renvolix.widget.recyclerview.SpaceItemDecoration
import java.util.HashMap
import logging.Logger2

class ChooseSongHistoryFragment : Hilt_ChooseSongHistoryFragment<FragmentLiveChooseSongHistoryBinding>() {
    private val TAG = "ChooseSongHistory"
    /**
     * activityViewModels gives this fragment the same instance as its host activity, so history
     * text and search results posted here are visible to the activity's other screens.
     */
    private val chooseViewModel: LiveChooseSongVM by activityViewModels()

    private val itemHistoryClickListener by lazy {
        View.OnClickListener { v: View ->
            if (v is TextView) {
                // Any exception from the view model is only logged, so a failing tap leaves the
                // screen as it was.
                try {
                    chooseViewModel.logicId = 0
                    // postValue delivers on the main thread later, so searchResult below may start
                    // before observers of historyText have seen the new text.
                    chooseViewModel.historyText.postValue(v.text.toString())
                    chooseViewModel.searchResult(v.text.toString())
                } catch (e: Exception) {
                    DebugLog.logError(Logger2.tag(TAG), e)
                }
            }
        }
    }

    /**
     * Lazy so requireContext() and mViewBinding are first touched in initViews, after the view
     * exists. The trailing lambda is the adapter's expand/collapse toggle.
     */
    private val searchHistoryAdapter: SearchHistoryRecyclerAdapter by lazy {
        SearchHistoryRecyclerAdapter(
            arrayListOf<SearchHistory>(),
            itemHistoryClickListener,
            requireContext(),
            mViewBinding.liveHistoryRv
        ) {
            val tagFlowLayout = mViewBinding.liveHistoryRv
            val layoutManager = tagFlowLayout.layoutManager as LinesFlexBoxLayoutManager
            // Toggle: any value other than 2 counts as expanded, so it collapses back to two lines
            // and relayouts; at 2 it sets -1 and tells the adapter to expand.
            if (layoutManager.maxLines != 2) {
                layoutManager.maxLines = 2
                mViewBinding.liveHistoryRv.requestLayout()
            } else {
                layoutManager.maxLines = -1
                searchHistoryAdapter.setExpand()
            }
        }
    }

    private fun initData() {
        chooseViewModel.getSearchHistory()
    }

    private fun initObservers() {
        // Bound to viewLifecycleOwner so updates stop when the view is destroyed and restart with
        // a fresh view.
        chooseViewModel.searchHistory.observe(viewLifecycleOwner, {
            searchHistoryAdapter.refresh(it)
            // An empty list hides the title, both delete controls and the list together.
            if (it.isEmpty()) {
                mViewBinding.liveHistoryTitle.setGone()
                mViewBinding.liveHistoryDeleteTv.setGone()
                mViewBinding.liveHistoryDeleteIv.setGone()
                mViewBinding.liveHistoryRv.setGone()
            } else {
                mViewBinding.liveHistoryTitle.setVisible()
                mViewBinding.liveHistoryDeleteTv.setVisible()
                mViewBinding.liveHistoryDeleteIv.setVisible()
                mViewBinding.liveHistoryRv.setVisible()
            }
        })
    }

    private fun initViews() {
        mViewBinding.liveHistoryDeleteTv.setOnClickListener {
            showConfirmDialog()
        }
        mViewBinding.liveHistoryDeleteIv.setOnClickListener {
            showConfirmDialog()
        }
        mViewBinding.liveHistoryRv.setHasFixedSize(true)
        mViewBinding.liveHistoryRv.adapter = searchHistoryAdapter
        val layoutManager = LinesFlexBoxLayoutManager(mViewBinding.liveHistoryRv.context)
        // The first argument is compared with maxLines, so it is treated as a line count.
        layoutManager.setOnExceedMaxLinesListener { itemCount, lastVisibleItemPosition, lastLineVisibleItemCount ->
            if (layoutManager.maxLines == 2) {
                // 剩余不到75dp，ellipsize at the last visible item, otherwise at the next one
                val toPosition =
                    if (AppResourceCache.getMaxLines() - lastLineVisibleItemCount < DisplayUtils.dpIntToPxInt(75))
                        lastVisibleItemPosition else lastVisibleItemPosition + 1
                // Ellipsize only when at least maxLines lines are filled and the manager holds an
                // item past toPosition. For example, with lastVisibleItemPosition 7 and a short
                // remainder, toPosition is 7; otherwise it is 8 and needs at least 9 items.
                if (itemCount >= layoutManager.maxLines && layoutManager.itemCount > toPosition) {
                    // An item whose time is -1 blocks ellipsizing. A null item gives null != -1L,
                    // so ellipsizing still happens.
                    if (searchHistoryAdapter.getItemData(lastVisibleItemPosition)?.time != -1L) {
                        searchHistoryAdapter.setEllipse(toPosition)
                    }
                }
            } else if (itemCount > 2) {
                searchHistoryAdapter.setExpand()
            }
        }
        // Set before attaching so the first layout pass is already collapsed to two lines.
        layoutManager.maxLines = 2
        mViewBinding.liveHistoryRv.layoutManager = layoutManager
        // Adds 11dp spacing on both axes between tags.
        mViewBinding.liveHistoryRv.addItemDecoration(
            SpaceItemDecoration(
                DisplayUtils.dpIntToPxInt(11),
                DisplayUtils.dpIntToPxInt(11)
            )
        )
    }

    private fun showConfirmDialog() {
        // The list stays invisible until the dialog is declined or a non-empty history is observed again.
        mViewBinding.liveHistoryRv.setInvisible()
        context?.let {
            AlertDialog.Builder(it)
                .setMessage(R.string.alert_msg_clear_history)
                .setPositiveButton(R.string.action_yes) { dialog: DialogInterface, _: Int ->
                    searchHistoryAdapter?.clearHistory()
                    dialog.dismiss()
                }
                .setNegativeButton(R.string.action_no) { dialog: DialogInterface, _: Int ->
                    mViewBinding.liveHistoryRv.setVisible()
                    dialog.dismiss()
                }
                .setOnCancelListener {
                    // Cancelling with back or an outside tap restores the list just as "No" does.
                    mViewBinding.liveHistoryRv.setVisible()
                }.create().show()
        }
    }

    companion object {
        /**
         * Stores role under "live_role" and extra under "EXTRA". No code in this class reads them
         * back.
         */
        fun createFragment(
            role: Int = 1,
            extra: HashMap<String, String>? = null): ChooseSongHistoryFragment {

            val chooseFragment = ChooseSongHistoryFragment()
            val bundle = Bundle()
            bundle.putInt("live_role", role)
            bundle.putSerializable("EXTRA", extra)
            chooseFragment.arguments = bundle
            return chooseFragment
        }
    }

    /**
     * initViews runs first so the adapter and layout manager are attached before the observer can
     * refresh them. Loading runs last.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        initObservers()
        initData()
    }

    override fun bindingView(): FragmentLiveChooseSongHistoryBinding {
        // Inflated without a parent, so the layout's root params come from the base class's
        // handling of the returned binding.
        return FragmentLiveChooseSongHistoryBinding.inflate(layoutInflater)
    }
}
