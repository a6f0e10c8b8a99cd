/*
 * Shows a family's moment feed in a RecyclerView, with pull-to-refresh and load-more paging driven
 * by a view model shared with the host activity. Each familyInfoResponse emission switches to
 * refresh mode, may insert a temporary "new feed" notice, and then requests the first page. Later
 * load-more requests reuse cursors saved from the recommendViewModel pagination. The isRefresh
 * flag, read by every observer, decides whether results replace or append adapter data and which
 * refresh-layout finish call runs. Event bus registration and the notice job are tied to the
 * view's lifecycle.
 */
package com.telmezo.android.renvolix.family.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.baseview.KaraFragment
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.data.bean.MV
import com.telmezo.android.renvolix.data.bean.MvVisibleData
import com.telmezo.android.renvolix.data.bean.NewFeedDataCount
import com.telmezo.android.renvolix.data.bean.Pagination
import com.telmezo.android.renvolix.data.bean.RecommendData
import com.telmezo.android.renvolix.data.bean.RecommendItem
import com.telmezo.android.renvolix.databinding.FragmentFamilyHomeDynamicBinding
import com.telmezo.android.renvolix.family.data.bean.FamilyInfo
import com.telmezo.android.renvolix.section.discover.moment.MomentFeedRvAdapter
import com.telmezo.android.renvolix.section.discover.recommend.RecommendCustomDivider
import com.telmezo.android.renvolix.utils.PageRequest
import com.telmezo.android.renvolix.utils.ResponseUnwrapper
import com.telmezo.android.renvolix.utils.addViewImpressionCallback
import com.telmezo.android.renvolix.widget.TipPagerTitleView
import app.event.FollowChangedEvent
import app.event.MomentVisibleRefreshEvent
import app.eventbus.EventBusHelper
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.stats.VisitTracker

class FamilyHomeDynamicFragment :
    KaraFragment<FragmentFamilyHomeDynamicBinding>() {
    companion object FragmentFactory {
        fun newInstance(): Fragment = FamilyHomeDynamicFragment()
    }

    /**
     * Scoped to the activity, so familyId and the LiveData streams are shared with the activity
     * and outlive this fragment's view.
     */
    val viewModel by activityViewModels<FamilyHomeViewModel>()

    /**
     * True while the pending request is a first-page reload; set by familyInfoResponse and cleared
     * by load-more.
     */
    var isRefresh = false
    /**
     * Updated only when pagination carries a preCursor; both cursors start at 0 and go unchanged
     * to loadFamilyDynamic.
     */
    private var prevCursor: Long = 0
    private var nextCursor: Long = 0
    /**
     * Holds the delayed notice-removal coroutine so that a newer family response or onDestroyView
     * can cancel it.
     */
    var showNewDynamicTipJob: Job? = null

    @SuppressLint("UseCompatLoadingForDrawables")
    private fun initViews() {
        val divider = RecommendCustomDivider(activity, RecyclerView.VERTICAL)
        divider.setDrawable(resources.getDrawable(R.drawable.divider_recommend_item))
        mViewBinding.recyclerView.layoutManager = LinearLayoutManager(activity)
        // mAdapter is a property initializer, so it already exists here even though it is declared
        // lower in the class.
        mViewBinding.recyclerView.adapter = mAdapter
        mViewBinding.recyclerView.addItemDecoration(divider)
    }

    private fun loadData() {
        if (isRefresh) {
            recordRequestTimestamp()
        }
        viewModel.loadFamilyDynamic(isRefresh, prevCursor, nextCursor)
    }

    private fun initObservers() {
        viewModel.dynamicListsModel.observe(
            viewLifecycleOwner
        ) { list ->
            if (isRefresh) {
                mAdapter.refreshData(list)
            } else {
                mAdapter.addData(list)
            }
            // The empty text appears only when a refresh returns nothing; an empty load-more page
            // keeps the existing items and hides it.
            if (isRefresh && list.isEmpty()) {
                mViewBinding.tvEmpty.visibility = View.VISIBLE
            } else {
                mViewBinding.tvEmpty.visibility = View.GONE
            }
        }
        viewModel.recommendViewModel.observe(viewLifecycleOwner) { data: RecommendData ->
            val pagination: Pagination? = data.pagination
            // A present nextCursor keeps load-more open and gives the adapter a PageRequest built
            // from strings, e.g. nextCursor 120 and familyId 7 become "cursor"="120" and
            // "family_id"="7".
            if (pagination?.nextCursor != null) {
                mViewBinding.refreshLayout.finishLoadMore()
                nextCursor = pagination.nextCursor!!
                mAdapter.requestBean = PageRequest(
                    0,
                    "/x/family/moment",
                    "cursor",
                    nextCursor.toString(),
                    "family_id",
                    viewModel.familyId.toString()
                )
            } else {
                // A missing pagination or nextCursor ends paging, so the footer stops offering
                // more.
                mViewBinding.refreshLayout.finishLoadMoreWithNoMoreData()
            }
            pagination?.preCursor?.let {
                prevCursor = it.toLong()
            }
            if (isRefresh) {
                mViewBinding.refreshLayout.finishRefresh()
            }
        }
        // A failed refresh shows the empty text even if older items are still listed; a failed
        // load-more only stops the footer spinner.
        viewModel.dynamicErrorLiveData.observe(viewLifecycleOwner) { e: Throwable ->
            if (isRefresh) {
                mViewBinding.refreshLayout.finishRefresh()
                mViewBinding.tvEmpty.visibility = View.VISIBLE
            } else {
                mViewBinding.refreshLayout.finishLoadMore()
            }
        }
        viewModel.familyInfoResponse.observe(viewLifecycleOwner) { response: FamilyInfo ->
            isRefresh = true
            mViewBinding.tvEmpty.visibility = View.GONE
            // The notice item is inserted only for a positive unread count; cancelling the
            // previous job keeps a single pending removal.
            if (response.unreadMomentCount > 0) {
                mAdapter.addNewFeedItemData(
                    RecommendItem(
                        data = NewFeedDataCount(response.unreadMomentCount),
                        type = "new_feed_notice"
                    )
                )
                showNewDynamicTipJob?.cancel()
                // Drop the "new feed" notice and clear the tab badge after a short delay
                showNewDynamicTipJob = MainScope().launch {
                    delay(3000L)
                    mAdapter.deleteNewNoticeItemData()
                    (activity as? FamilyHomeActivity)?.let {
                        // The first tab's badge is reset only when the host is a
                        // FamilyHomeActivity with at least one title view.
                        if (it.navigatorTitleViewList.size>0){
                            val tabView = (it.navigatorTitleViewList[0] as TipPagerTitleView)
                            tabView.setBadgeNumber(0)
                        }
                    }
                }
            }
            // Runs with isRefresh already true, so the results replace the list and the request
            // time is recorded.
            loadData()
        }
    }

    override fun bindingView(): FragmentFamilyHomeDynamicBinding {
        return FragmentFamilyHomeDynamicBinding.inflate(layoutInflater)
    }

    /**
     * Runs on the main thread; copies the new relation into every MV item by that user, skipping
     * items with null data, non-MV data or null extra, then redraws the whole list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFollowChangedEvent(e: FollowChangedEvent) {
        for (item in mAdapter.data) {
            val momentBean = item.data ?: continue
            if (momentBean !is MV) {
                continue
            }
            if (momentBean.uid == e.user.uid) {
                val extra = momentBean.extra ?: continue
                extra.relation = e.user.relation
            }
        }
        mAdapter.notifyDataSetChanged()
    }

    private fun setListeners() {
        mViewBinding.refreshLayout.setOnLoadMoreListener {
            // Clearing the flag makes the next dynamicListsModel result append instead of replace.
            isRefresh = false
            loadData()
        }
        // Log exposure of the MV items that became visible
        mViewBinding.recyclerView.addViewImpressionCallback({ intArray ->
            for (position in intArray) {
                // Positions outside the current data list are ignored, so a stale position cannot
                // index past the list.
                if (position in 0 until mAdapter.data.size) {
                    val item = mAdapter.data[position]
                    // Only music_video and semi_mv items holding an MV are logged, with
                    // "family_profile" written into logExtra first.
                    if ((item.type == "music_video" || item.type == "semi_mv") && item.data is MV) {
                        val mv = item.data as MV
                        mv.logExtra["refer"] = "family_profile"
                        VisitTracker.instance.logMvShow(
                            mv,
                            "family_profile",
                            position,
                            mv.serverLogExtra
                        )
                    }
                }
            }
        })
    }

    @Suppress("SameParameterValue")
    private fun setMvPrivate(mvVisibleType: Int, mvId: String, view: View) {
        // Logged-out users get no request and no event.
        if (!AccountManager.instance.isLoggedIn()) {
            return
        }
        // mvVisibleType 0 sends 1 and posts action 1; mvVisibleType 1 sends 0 and posts action 0.
        val isPrivate = mvVisibleType == 0
        val mvVisibleData = MvVisibleData(
            if (isPrivate) 1 else 0, null, null, mvId
        )
        ResponseUnwrapper.unwrapOnMainThread(HttpManager.instance.api.setMVVisibleV2(mvVisibleData))
            .subscribe({ response ->
                val action =
                    if (mvVisibleType == 1) 0 else 1
                // The event carries mvId as a Long, or 0 if it is not numeric, plus the returned
                // publicExpire; errors go to the empty handler.
                EventBusHelper.instance.post(
                    MomentVisibleRefreshEvent(
                        mvId.toLongOrNull() ?: 0, action, response.publicExpire
                    )
                )
            }, {})
    }

    override fun onDestroyView() {
        // The adapter lives as long as the fragment, so detaching it stops it from keeping the
        // destroyed RecyclerView.
        mViewBinding.recyclerView.adapter = null
        // MainScope is not bound to the view lifecycle, so a pending job would otherwise touch the
        // adapter and activity after the view is gone.
        showNewDynamicTipJob?.cancel()
        super.onDestroyView()
        EventBusHelper.unregister(this)
    }

    /**
     * Created once per fragment instance; visibility actions go to setMvPrivate, while expiry
     * callbacks do nothing.
     */
    private val mAdapter = MomentFeedRvAdapter(
        data = mutableListOf(),
        refer = "family_profile",
        listener = object : MomentFeedRvAdapter.MvActionListener {
            override fun setMvVisible(mvVisibleType: Int, mvId: String, view: View) {
                setMvPrivate(mvVisibleType, mvId, view)
            }

            override fun setMvPublishExpire(
                publishExpire: Int, mvId: String, view: View
            ) {
                // Publish expiry changes are not handled on this page
            }

        },
        extra = hashMapOf("action" to "family_moments")
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registration comes first and is matched by the unregister in onDestroyView; views are
        // set up before observers so the adapter is attached when the first data arrives.
        EventBusHelper.register(this)
        initViews()
        initObservers()
        setListeners()
    }
}
