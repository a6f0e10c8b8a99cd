/*
 * Shows the paged list of followed users in the invite screen, reading pages from the
 * activity-scoped CommonInviteViewModel so results reach this fragment through shared LiveData. A
 * first load or a FamilyInviteUpdateEvent requests a refresh; scrolling to the end requests the
 * next page with the stored cursor. The observers update the refresh layout, the empty view and
 * the adapter, and mark a user as invited when an invite result arrives. The fragment listens for
 * events between onViewCreated and onDestroy.
 */
package com.telmezo.android.renvolix.section.invite

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.DividerItemDecoration
import app.eventbus.EventBusHelper
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.baseview.KaraFragment
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.databinding.FragmentFamilyInviteFollowsBinding
import org.greenrobot.eventbus.Subscribe
import events.FamilyInviteUpdateEvent
import org.greenrobot.eventbus.ThreadMode

class CommonInviteFollowFragment : KaraFragment<FragmentFamilyInviteFollowsBinding>() {
    val viewModel: CommonInviteViewModel by activityViewModels()
    /**
     * True when the next response should replace the list and may show the empty view; false when
     * it should be appended after the rows already shown.
     */
    var isRefresh: Boolean = true
    /**
     * Cursor taken from the last page's pagination and sent with each getFollows call; it stays
     * unchanged when a response has no next cursor.
     */
    private var nextCursor: Long = 0L
    private var mAdapter: CommonInviteActivity.CommonInviteAdapter? = null
    private var mActivity: CommonInviteActivity? = null

    override fun bindingView() = FragmentFamilyInviteFollowsBinding.inflate(layoutInflater)

    companion object {
        fun newInstance(): Fragment = CommonInviteFollowFragment()
    }

    private fun initObservers() = mViewBinding.run {
        viewModel.followsResponse.observe(viewLifecycleOwner) {
            // A missing pagination or nextCursor means no further pages, so load-more is switched
            // off.
            if (it.pagination?.nextCursor != null) {
                refreshLayout.finishLoadMore()
                nextCursor = it.pagination!!.nextCursor!!
            } else {
                refreshLayout.finishLoadMoreWithNoMoreData()
            }

            // Only a refresh can show the empty view; an empty appended page keeps the earlier
            // rows visible.
            if (isRefresh) {
                if (it.list.isNullOrEmpty()) {
                    emptyView.loadEmpty()
                } else {
                    emptyView.loadComplete()
                }
            } else {
                emptyView.loadComplete()
            }

            mAdapter?.setData(isRefresh, it.list)
        }
        // A failed refresh shows the empty view and stops the refresh indicator, while a failed
        // load-more ends paging.
        viewModel.followsErrorLiveData.observe(viewLifecycleOwner) {
            if (isRefresh) {
                emptyView.loadEmpty()
                refreshLayout.finishRefresh()
            } else {
                emptyView.loadComplete()
                refreshLayout.finishLoadMoreWithNoMoreData()
            }
        }
        viewModel.inviteUidResultLiveData.observe(viewLifecycleOwner) {
            // Blank uids are ignored, so the adapter only changes rows for a real invited user.
            if (it.isNotBlank()) {
                mAdapter?.changeInviteState(it)
            }
        }
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    private fun initViews() {
        mViewBinding.recyclerView.adapter = mAdapter
        val divider = DividerItemDecoration(activity, DividerItemDecoration.VERTICAL)
        divider.setDrawable(resources.getDrawable(R.drawable.family_invite_list_divider))
        mViewBinding.recyclerView.addItemDecoration(divider)
    }

    private fun loadData() {
        viewModel.getFollows(isRefresh, nextCursor)
    }

    private fun setListeners() {
        mViewBinding.refreshLayout.setOnLoadMoreListener {
            isRefresh = false
            loadData()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusHelper.unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateFamilyInviteActivityEvent(event: FamilyInviteUpdateEvent) {
        isRefresh = true
        loadData()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EventBusHelper.register(this)
        UmengLogger.logEvent("family_profile", "all_tab_impression")
        // The host activity must be CommonInviteActivity, or this cast throws ClassCastException.
        mActivity = requireActivity() as CommonInviteActivity
        mAdapter = CommonInviteActivity.CommonInviteAdapter(mActivity!!, 0)

        // The adapter must exist before initViews, because initViews attaches it to the recycler
        // view.
        initViews()
        setListeners()
        initObservers()

        isRefresh = true
        loadData()
    }
}
