/*
 * Shows a paged, pull-to-refresh list of game-room users and lets the viewer open a user's details
 * or follow and unfollow them. The "only_audience" argument decides whether the list holds
 * audience members or mic users. onViewCreated copies that flag into the view model, attaches the
 * adapter and requests the first page. Pages come back through gameUsersLiveData as a pair of
 * response and refresh flag, and follow results come through followResultLiveData; both update the
 * adapter. Unfollowing goes through a confirmation dialog whose success callback updates the row
 * directly.
 */
package com.telmezo.android.renvolix.sudgame.ui

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.databinding.FragmentSudGameUserListBinding
import com.telmezo.android.renvolix.sudgame.adapter.GameUsersAdapterVertical
import com.telmezo.android.renvolix.utils.FollowDialogs
import com.telmezo.android.renvolix.utils.removeFragment
import com.telmezo.android.renvolix.utils.toastErrorDefault
import dagger.hilt.android.AndroidEntryPoint
import com.telmezo.android.renvolix.common.baseview.KaraFragment

@AndroidEntryPoint
class GameUsersFragment : KaraFragment<FragmentSudGameUserListBinding>() {


    /**
     * Scoped to this fragment by viewModels(), so the view model keeps onlyAudience and paging
     * state across view recreation.
     */
    private val mViewModel by viewModels<GameUsersViewModel>()

    companion object {
        const val TAG = "GameUsersFragment"

        @JvmStatic
        fun newInstance(onlyAudience: Boolean): GameUsersFragment {
            val fragment = GameUsersFragment()
            val args = Bundle()
            args.putBoolean("only_audience", onlyAudience)
            fragment.arguments = args
            return fragment
        }
    }

    // Click events: 0 opens the user's detail page, 1 toggles following
    val mAdapter = GameUsersAdapterVertical(mutableListOf()) { i, d ->
        when (i) {
            // The payload type depends on the event: a plain User for event 0 and a Pair of user
            // and row position for event 1.
            0 -> {
                val user = d as User
                SudGameUserDetailFragment.show(this, user.uid)
            }
            1 -> {
                //避免额外的多余操作，需要确定是关注还是取关
                dealFollowUser(d)
            }
        }
    }

    private fun dealFollowUser(d: Any) {
        // The position travels with the user so that the follow or unfollow result can redraw just
        // that row.
        val userIt = d as Pair<User, Int>
        if (userIt.first.isFollow) {
            // 如果要取关，需要再次弹框确认
            showUnFollowDialog(userIt.first, userIt.second)
        } else {
            mViewModel.followUser(userIt, "game_room")
        }
    }

    private fun initListener() {
        mViewBinding.btnBack.setOnClickListener {
            activity?.let { activity ->
                activity.removeFragment(this)
            }
        }
        mViewBinding.refreshLayout.setOnRefreshListener {
            loadData(true)
        }
        mViewBinding.refreshLayout.setOnLoadMoreListener {
            loadData(false)
        }
        mViewBinding.emptyView.setRetryListener {
            loadData(true)
        }
    }

    private fun initObserver() {
        mViewModel.gameUsersLiveData.observe(viewLifecycleOwner) {
            // The pair is (response, isRefresh); a null response means the request failed.
            if (it.second) {
                // 刷新操作
                if (it.first == null) {
                    // 刷新数据失败，只有空布局重试
                    mViewBinding.emptyView.loadFail()
                } else {
                    // 刷新数据成功，判断是否为空
                    if (it.first?.items.isNullOrEmpty()) {
                        // 数据为空
                        mViewBinding.emptyView.loadEmpty()
                    } else {
                        // Hides the loading or empty state before the first page replaces the
                        // adapter's contents.
                        mViewBinding.emptyView.loadComplete()
                        it.first?.let { response ->
                            response.items?.let { items ->
                                mAdapter.refreshData(items)
                            }
                        }
                    }
                }
            } else {
                // 加载更多操作
                it.first?.let { response ->
                    response.items?.let { items ->
                        mAdapter.loadMoreData(items)
                    }
                }
            }
            // Both finish calls run for every result, so whichever indicator is active stops; a
            // failed load-more leaves the list unchanged.
            mViewBinding.refreshLayout.finishRefresh()
            mViewBinding.refreshLayout.finishLoadMore()
        }

        // The pair is (user, position) and is passed to the adapter to redraw that single row.
        mViewModel.followResultLiveData.observe(viewLifecycleOwner){
            mAdapter.updateItem(it.first, it.second)
        }

    }

    private fun initView() {
        // Missing arguments or a missing key both give false.
        val onlyAudience = arguments?.getBoolean("only_audience", false) ?: false
        mViewModel.onlyAudience = onlyAudience
        if (mViewModel.onlyAudience) {
            mViewBinding.tvTitle.text = getString(R.string.audience)
        } else {
            mViewBinding.tvTitle.text = getString(R.string.style_mic)
        }
        mViewBinding.userListRecycler.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            adapter = mAdapter
        }
        mViewBinding.emptyView.setEmptyRetry(true)
        // The first page is requested as a refresh, so the empty view shows its loading state
        // until data arrives.
        loadData(true)
    }

    private fun loadData(refresh: Boolean) {
        if (refresh) {
            // Only a refresh shows the full-screen loading state; load-more relies on the refresh
            // layout's footer.
            mViewBinding.emptyView.loading()
        }
        mViewModel.requestRoomUsers(refresh)
    }


    private fun showUnFollowDialog(user: User, position: Int) {
        // 如果要取关，需要再次弹框确认
        FollowDialogs.showUnfollowDialog(activity,
            user,
            {
                // Copies the new relation onto the same User instance held in the list, then
                // redraws its row, because this path bypasses followResultLiveData.
                user.relation = it.relation
                mAdapter.updateItem(user, position)
            },
            { throwable ->
                App.instance().toastErrorDefault(throwable)
            }, {
            })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Clears the fullscreen flag on the host activity's window, so the system bars show while
        // this list is open.
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        initView()
        // Observers are registered after initView has already issued the first request; LiveData
        // still delivers the latest value when observing starts.
        initObserver()
        initListener()
    }

    override fun bindingView(): FragmentSudGameUserListBinding {
        return FragmentSudGameUserListBinding.inflate(
            layoutInflater,
        )
    }
}
