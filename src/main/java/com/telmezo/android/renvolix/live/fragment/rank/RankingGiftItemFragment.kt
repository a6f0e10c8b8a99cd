/*
 * Shows one tab of a room's gift ranking as a paged list and keeps follow states in step with the
 * other tabs. Arguments are copied into the per-fragment RankingGiftViewModel first; then the
 * adapter and observers are wired, and the first page is requested with refresh set. Later pages
 * are requested by the scroll listener once the list reaches its bottom. Follow changes travel
 * through the activity-scoped LiveViewModel, tagged with this tab's mode so that each tab can skip
 * its own broadcasts.
 */
package com.telmezo.android.renvolix.live.fragment.rank

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telmezo.android.renvolix.data.bean.GiftRankTop
import com.telmezo.android.renvolix.data.bean.GiftRanking
import com.telmezo.android.renvolix.databinding.FragmentRankingGiftItemBinding
import com.telmezo.android.renvolix.live.adapter.rank.RankGiftAdapter
import com.telmezo.android.renvolix.live.data.LiveUser
import com.telmezo.android.renvolix.live.fragment.LiveUserProfileFragment
import com.telmezo.android.renvolix.live.viewmodels.LiveViewModel
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.widget.recyclerview.OnItemClickListener
import dagger.hilt.android.AndroidEntryPoint
import com.telmezo.android.renvolix.common.baseview.KaraFragment

@AndroidEntryPoint
class RankingGiftItemFragment: KaraFragment<FragmentRankingGiftItemBinding>(), OnItemClickListener {

    companion object {
        /**
         * The position is stored under "POSITION" and becomes viewModel.mode, which identifies
         * this tab when matching giftPosition and follow broadcasts.
         */
        fun newInstance(roomId: String, source: String?, position: Int): RankingGiftItemFragment {
            val fragment = RankingGiftItemFragment()
            val args = Bundle()
            args.putString("room_id", roomId)
            args.putInt("POSITION", position)
            args.putString("source", source)
            fragment.arguments = args
            return fragment
        }
    }

    private val viewModel: RankingGiftViewModel by viewModels()
    /**
     * Activity-scoped, so every ranking tab and the profile dialog share the same LiveData.
     */
    private val liveViewModel: LiveViewModel by activityViewModels()

    /**
     * The fragment itself is the click listener, and the follow callback rebroadcasts the changed
     * row to the other tabs.
     */
    private val adapter = RankGiftAdapter(this, { giftRank ->
        onFollowChanged(giftRank)
    })
    private var source: String? = null

    /**
     * A value of -1 means no row has been clicked; this field and clickedData remember the row
     * whose profile dialog may report a follow change.
     */
    private var clickedPosition = -1
    private var clickedData: GiftRanking? = null

    override fun bindingView(): FragmentRankingGiftItemBinding {
        return FragmentRankingGiftItemBinding.inflate(layoutInflater)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This must run before initView, which reads source and viewModel.roomId.
        resolveArguments()
        initView()
        initData()
        viewModel.loadData(refresh = true)
    }

    private fun initView() {
        adapter.source = source
        adapter.roomId = viewModel.roomId
        adapter.viewModel = liveViewModel

        mViewBinding.recyclerView.adapter = adapter

        // Stops the parent from intercepting touches so drags stay in the list. The event is
        // passed to the RecyclerView by hand, and true is returned to mark it consumed.
        mViewBinding.recyclerView.setOnTouchListener { v, event ->
            v.parent.requestDisallowInterceptTouchEvent(true)
            v.onTouchEvent(event)
            true
        }

        mViewBinding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {

            // This is true when the latest scroll had dy > 0, meaning the content moved toward the
            // end.
            var isSlidingUpward = false

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                val manager = recyclerView.layoutManager as? LinearLayoutManager ?: return
                // 当不滚动时
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    //获取最后一个完全显示的ItemPosition
                    val lastVisibleItemPosition = manager.findLastCompletelyVisibleItemPosition()
                    // 判断是否滚动到底部，并且是向上滑动
                    if (lastVisibleItemPosition == manager.itemCount - 1 && isSlidingUpward) {
                        // Skips the request when the last page is reached or a load is already in
                        // flight, so repeated idle states do not stack loads.
                        if (viewModel.hasMore && !viewModel.isLoading) {
                            viewModel.loadData()
                        }
                    }
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // A zero dy also resets the flag.
                isSlidingUpward = dy > 0
            }
        })
    }

    private fun initData() {
        viewModel.dataList.observe(viewLifecycleOwner) { list ->
            if (viewModel.refresh && list.isEmpty()) {
                mViewBinding.emptyView.setVisible()
                mViewBinding.recyclerView.setGone()
            } else {
                mViewBinding.recyclerView.setVisible()
                mViewBinding.emptyView.setGone()
                if (viewModel.refresh) {
                    adapter.setData(list)
                } else {
                    adapter.addData(list)
                }
                if (!viewModel.hasMore) {
                    // Adds a trailing item once no more pages exist.
                    adapter.addEmptyData()
                }
                val selectedTab = liveViewModel.giftPosition.value
                // Publishes the viewer only on refresh, and only when no tab is selected yet or
                // this tab is the selected one, so a background tab cannot overwrite it.
                if (liveViewModel.isAudience && viewModel.refresh && viewModel.viewer != null && (selectedTab == null || selectedTab == viewModel.mode)) {
                    liveViewModel.giftViewer.value = viewModel.viewer
                }
            }
        }
        liveViewModel.giftPosition.observe(viewLifecycleOwner) {
            // Re-publishes this tab's viewer when the tab becomes selected, unless the same value
            // is already set.
            if (it == viewModel.mode && liveViewModel.isAudience && viewModel.viewer != null && liveViewModel.giftViewer.value != viewModel.viewer) {
                // 当前tab被选中时
                liveViewModel.giftViewer.value = viewModel.viewer
            }
        }

        // Applies a follow change made in another tab to the first row or top-three slot with that
        // uid, then stops searching.
        liveViewModel.followChangedGiftRank.observe(viewLifecycleOwner) { giftRank ->
            if (giftRank.mode == viewModel.mode) {
                // 当前刷新的item则不要用全局的更新了, 以免重复刷新
                return@observe
            }
            val dataList = adapter.dataList
            if (dataList.isEmpty()) return@observe
            dataList.forEachIndexed { index, item ->
                when {
                    item is GiftRanking && giftRank.uid.equals(item.uid) -> {
                        if (giftRank.relation != item.relation) {
                            item.relation = giftRank.relation
                            adapter.notifyItemChanged(index)
                        }
                        return@observe
                    }
                    item is GiftRankTop && (giftRank.uid == item.first?.uid || giftRank.uid == item.second?.uid || giftRank.uid == item.third?.uid) -> {
                        // The outer condition guarantees a match, so else resolves to the third
                        // slot. For example, a uid equal to second.uid selects item.second.
                        val data = when (giftRank.uid) {
                            item.first?.uid -> item.first
                            item.second?.uid -> item.second
                            else -> item.third
                        }
                        if (data?.relation != giftRank.relation) {
                            data?.relation = giftRank.relation
                            adapter.notifyItemChanged(index)
                        }
                        return@observe
                    }
                }
            }
        }

        liveViewModel.followChangedUser.observe(viewLifecycleOwner) { user ->
            if (clickedData != null && clickedData?.uid == user.uid && clickedPosition in 0 until adapter.itemCount && clickedData?.relation != user.relation) {
                // A null relation is stored as 0.
                clickedData?.relation = user.relation ?: 0
                adapter.notifyItemChanged(clickedPosition)
                clickedData?.let {
                    // Tagging with this tab's mode makes its own followChangedGiftRank observer
                    // ignore the broadcast, while other tabs still apply it.
                    it.mode = viewModel.mode
                    liveViewModel.followChangedGiftRank.value = it
                }
            }
        }
    }

    private fun onFollowChanged(giftRank: GiftRanking) {
        // Same tagging as above, so only sibling tabs react.
        giftRank.mode = viewModel.mode
        liveViewModel.followChangedGiftRank.value = giftRank
    }

    private fun resolveArguments() {
        viewModel.roomId = arguments?.getString("room_id", "") ?: ""
        // A missing "POSITION" yields 0 from getInt.
        viewModel.mode = arguments?.getInt("POSITION") ?: 0
        source = arguments?.getString("source")
    }

    override fun onClickItem(view: View, position: Int, data: Any?) {
        if (data is GiftRanking && data.user != null) {
            clickedData = data
            clickedPosition = position
            // Sets site on the ranking's user object before wrapping it, and stops if the user is
            // null.
            val liveUser = data.user?.apply { site = "room_support_ranking" }?.let { LiveUser(it) } ?: return
            LiveUserProfileFragment.newInstance(liveUser, viewModel.roomId, source).show(childFragmentManager, "user_live_profile")
        }
    }

    override fun onDestroyView() {
        // Clears the shared observers and the adapter's reference to the activity view model
        // before the view goes away.
        liveViewModel.followChangedGiftRank.removeObservers(viewLifecycleOwner)
        liveViewModel.followChangedUser.removeObservers(viewLifecycleOwner)
        adapter.viewModel = null
        super.onDestroyView()
    }

}
