/*
 * Shows a paged list of requests to join a family inside a live room, and lets a manager accept or
 * reject each one directly or through a dialog. onViewCreated reads the family id, sets up the
 * list and load-more, and then wires the observers. LiveRoomFamilyViewModel supplies pages that
 * the adapter appends. Each accept or reject result logs an analytics event, closes the dialog and
 * refreshes that row. The room's LiveRoomViewModel holds the count of unread applications; when it
 * goes above zero the list is cleared and loaded again from the start.
 */
package com.telmezo.android.renvolix.section.ktv.family

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telmezo.android.renvolix.app.AppResourceCache
import com.telmezo.android.renvolix.common.baseview.KaraBaseActivity
import com.telmezo.android.renvolix.common.baseview.KaraFragment
import com.telmezo.android.renvolix.common.log.AnalyticsTracker
import com.telmezo.android.renvolix.databinding.FragmentCommonListLayoutBinding
import com.telmezo.android.renvolix.family.data.bean.MineFamilyMessageItem
import com.telmezo.android.renvolix.family.dialog.FamilyManagerApplyDialog
import com.telmezo.android.renvolix.family.ui.notice.FamilyNoticeBaseAdapter
import com.telmezo.android.renvolix.liveroom.viewmodels.LiveRoomFamilyViewModel
import com.telmezo.android.renvolix.liveroom.viewmodels.LiveRoomViewModel
import com.telmezo.android.renvolix.section.discover.recommend.RecommendCustomDivider

class FamilyApplicantKtvFragment() :
    KaraFragment<FragmentCommonListLayoutBinding>(), FamilyNoticeBaseAdapter.FamilyApplyClickListener {

    /** The fragment manager recreates the page without it; the page then takes the room's model from its activity. */
    constructor(roomViewModel: LiveRoomViewModel) : this() {
        givenRoomViewModel = roomViewModel
    }

    private var givenRoomViewModel: LiveRoomViewModel? = null
    /**
     * Uses the model passed to the constructor if there is one, and otherwise the activity-scoped
     * instance, so a recreated page and its host share one model.
     */
    val roomViewModel: LiveRoomViewModel
        get() = givenRoomViewModel ?: ViewModelProvider(requireActivity())[LiveRoomViewModel::class.java]

    /**
     * Assigned only in initData; the retry and load-more listeners read it, so they work only
     * after initData has run.
     */
    private lateinit var viewModel: LiveRoomFamilyViewModel
    private var managerDialog: FamilyManagerApplyDialog? = null
    /**
     * Passing listener = this sends the adapter's apply clicks to onClickApply.
     */
    private val mAdapter = FamilyNoticeBaseAdapter(-1, listener = this) { }
    /**
     * Stays -1 only when there are no arguments; a bundle without the key gives 0.
     */
    private var familyId: Long = -1

    companion object {}

    private fun initData() {
        // Scoped to this fragment and built from familyId, so initIntent must run first.
        viewModel = ViewModelProvider(this, LiveRoomFamilyViewModel.Factory(familyId))[LiveRoomFamilyViewModel::class.java]

        viewModel.familyMessageResponse.observe(viewLifecycleOwner, Observer { resp ->
            mViewBinding.commonRefreshLayout.finishLoadMore()
            when {
                // The empty view depends only on whether the list was empty before this page. A
                // first page with no items shows it with a retry action, while an empty later page
                // leaves the rows already shown.
                mAdapter.itemCount == 0 -> {
                    if (resp?.list.isNullOrEmpty()) {
                        mViewBinding.commonEmptyView.loadEmpty(onRetryListener)
                    } else {
                        mViewBinding.commonEmptyView.loadComplete()
                    }
                }
                else -> {
                    mViewBinding.commonEmptyView.loadComplete()
                }
            }
            resp?.list?.let { mAdapter.onLoadMore(it, FamilyNoticeBaseAdapter.TYPE_APPLY) }
            // 当没有更多数据时，关闭上拉加载
            if (resp?.pagination?.nextCursor == null) {
                mViewBinding.commonRefreshLayout.setEnableLoadMore(false)
            }
        })
        viewModel.getApplyJoin().observe(viewLifecycleOwner, Observer { response ->
            response ?: return@Observer
            AnalyticsTracker.logEvent("family", "join", hashMapOf(
                "family_id" to "${response.familyId}",
                "family_type" to (if (roomViewModel.family?.familyType == 1) "official" else "diy"),
                "apply_uid" to (response.uid ?: "")
            ))

            managerDialog?.dismissDialog()
            // A missing or negative position skips the row refresh, and the value passed to the
            // adapter marks a partial update of that row.
            response.position?.takeIf { it >= 0 }?.let {
                mAdapter.notifyItemChanged(it, 1002)
            }
        })
        viewModel.getRejectJoin().observe(viewLifecycleOwner, Observer { response ->
            response ?: return@Observer
            AnalyticsTracker.logEvent(
                "family_ktv_notification",
                "reject_join", hashMapOf(
                    "familyId" to "${response.familyId}",
                    "apply_uid" to "${response.uid}",
                    "family_type" to (if (roomViewModel.family?.familyType == 1) "official" else "diy")
                )
            )

            managerDialog?.dismissDialog()
            response.position?.takeIf { it >= 0 }?.let {
                mAdapter.notifyItemChanged(it, 1003)
            }
        })
        // When the count is positive, the initial load is left to the count observer below, which
        // clears the list and asks for the first page with true.
        if (roomViewModel.familyUnreadApplyCount <= 0) {
            viewModel.getFamilyMsgList()
        }
        roomViewModel.familyUnreadApplyCountLiveData.observe(viewLifecycleOwner, Observer { count ->
            if (count <= 0) {
                return@Observer
            }
            mAdapter.clearData()
            mAdapter.notifyDataSetChanged()
            // Re-enables load-more in case an earlier last page turned it off.
            mViewBinding.commonRefreshLayout.setEnableLoadMore(true)
            viewModel.getFamilyMsgList(true)
            if (isResumed) {
                // only reset the unread count while this fragment is resumed
                roomViewModel.updateFamilyUnreadApplyCount(0)
            }
        })
    }

    /**
     * Retry asks for the next page and reuses the same request as load-more.
     */
    private val onRetryListener = View.OnClickListener { viewModel.getFamilyMsgList() }

    private fun initIntent() {
        arguments?.let {
            familyId = it.getLong("family_id")
        }
    }

    private fun initManagerDialog() {
        if (managerDialog == null) {
            managerDialog = FamilyManagerApplyDialog(object : FamilyManagerApplyDialog.Listener {
                override fun onAgree(item: MineFamilyMessageItem, position: Int?) {
                    // Dialog callbacks with a null position send no request.
                    if (position != null) {
                        viewModel.requestApplyJoin(item.user?.uid, position, item.msgId)
                    }
                }

                override fun onReject(item: MineFamilyMessageItem, position: Int?) {
                    if (position != null) {
                        viewModel.requestRejectJoin(item.user?.uid, position, item.msgId)
                    }
                }

            })
        }
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    private fun initViews() {
        mViewBinding.commonEmptyView.loading()
        mViewBinding.commonCommonRv.apply {
            val decoration = RecommendCustomDivider(activity, RecyclerView.VERTICAL)
            decoration.setDrawable(AppResourceCache.getPlaceholderDrawable())
            addItemDecoration(decoration)
            layoutManager = LinearLayoutManager(activity)
            adapter = mAdapter
        }
        mViewBinding.commonRefreshLayout.apply {
            setEnableRefresh(false)
            setEnableLoadMore(true)
            setOnLoadMoreListener { _ ->
                viewModel.getFamilyMsgList()
            }
        }

        initManagerDialog()
    }

    override fun onClickApply(item: MineFamilyMessageItem?, position: Int, showDialog: Boolean) {
        if (showDialog) {
            // The fragment must still be attached, but the dialog is shown on the top activity
            // rather than the host.
            if (activity == null) return
            val activity = KaraBaseActivity.getTopActivity() ?: return
            managerDialog?.showDialogForMessage(activity, item, position)
        } else {
            // Without the dialog, the click accepts the request at once.
            viewModel.requestApplyJoin(item?.user?.uid, position, item?.msgId)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Order matters: familyId must be set before initData builds the view model, and the views
        // must exist before the observers touch them.
        super.onViewCreated(view, savedInstanceState)
        initIntent()
        initViews()
        initData()
    }

    override fun bindingView(): FragmentCommonListLayoutBinding =
        FragmentCommonListLayoutBinding.inflate(layoutInflater)
}
