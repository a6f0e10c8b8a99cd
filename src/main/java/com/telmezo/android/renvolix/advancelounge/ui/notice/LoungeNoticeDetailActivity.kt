/*
 * Shows a paged list of notices for one lounge, in a mode set by the TYPE intent extra: 1 for
 * messages, 2 for history, and any other value for join applications. onCreate copies the extras
 * into the view model and builds the list and the pull-to-refresh layout, then asks for the first
 * page with cursor "0". Results come back through view-model LiveData: loungeMessageList goes to
 * coverData, which turns each item's uiType into an adapter view type and updates the paging
 * state. applyJoin reports agree or reject outcomes. Both the adapter callback and the manager
 * dialog send their actions through onClickApply.
 */
package com.telmezo.android.renvolix.advancelounge.ui.notice

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.asLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.advancelounge.data.bean.LoungeMessageList
import com.telmezo.android.renvolix.advancelounge.data.bean.MineLoungeMessageItem
import com.telmezo.android.renvolix.advancelounge.ui.dialog.LoungeManagerApplyDialog
import com.telmezo.android.renvolix.common.baseview.KaraActivity
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.databinding.ActivityFamilyNoticeDetailBinding
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import com.telmezo.android.renvolix.utils.toastResourceDefault
import app.join.model.ApplyJoinAction
import logging.logging

class LoungeNoticeDetailActivity : KaraActivity<ActivityFamilyNoticeDetailBinding>()
    , LoungeNoticeBaseAdapter.LoungeApplyListener, LoungeNoticeBaseAdapter.LoungeAllMsgReadListener {

    companion object {
        private val TAG_EVENT = "lounge_notice_detail"

        /**
         * TYPE is stored only when noticeType is non-null, and the receiver falls back to 1 when
         * it is missing, so passing null opens the message mode.
         */
        fun start(activity: Activity, lid: Long, title: String? = "", noticeType: Int? = 1) {
            val intent = Intent(activity, LoungeNoticeDetailActivity::class.java)
            intent.putExtra("lid", lid)
            intent.putExtra("title", title)
            if (noticeType != null) {
                intent.putExtra("TYPE", noticeType)
            }
            activity.startActivity(intent)
        }
    }

    private val viewModel: LoungeNoticeDetailViewModel by viewModels()
    private var detailAdapter: LoungeNoticeBaseAdapter? = null
    /**
     * Defaults to 1 and is overwritten by initData from the TYPE extra before initUI reads it.
     */
    private var noticeType = 1
    private var managerDialog: LoungeManagerApplyDialog? = null

    override fun bindingView(): ActivityFamilyNoticeDetailBinding {
        return ActivityFamilyNoticeDetailBinding.inflate(layoutInflater)
    }

    override fun getStatusBarView(): View? {
        return mViewBinding.statusBarView
    }

    /**
     * Maps TYPE to a path name: 1 gives the message list, 2 the announcement list, and any other
     * value the join-apply list. A missing extra counts as 1, and "" is returned only when there
     * is no intent.
     */
    override fun getPathId(): String {
        intent?.let {
            return when (it.getIntExtra("TYPE", 1)) {
                1 -> {
                    "lounge_message_list"
                }
                2 -> {
                    "lounge_amm_list"
                }
                else -> {
                    "lounge_join_apply_list"
                }
            }
        }
        return ""
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // initData must run before initUI, because initUI reads noticeType and loungeName to
        // decide which views to show.
        initData()
        initUI()
        initManagerDialog()
        initObserver()
        requestLoungeDetailMessage("0", true)
    }

    private fun initData() {
        // A missing lid extra becomes 0.
        viewModel.loungeId = intent.getLongExtra("lid", 0L)
        viewModel.loungeName = intent.getStringExtra("title") ?: ""
        noticeType = intent.getIntExtra("TYPE", 1)
        AppLog.logEvent(
                "lounge_notice",
                "enter_lounge_notice_detail",
                hashMapOf(
                        "loungeId" to viewModel.loungeId.toString(),
                        "lounge_name" to viewModel.loungeName.toString()
                )
        )

    }

    private fun initUI() {
        mViewBinding.toolbarBack.setOnClickListener {
            finish()
        }
        mViewBinding.toolbarTitle.text = viewModel.loungeName
        mViewBinding.noticeAllMessage.let {
            // The "all messages" entry appears only in message mode. Clicking it opens this same
            // activity for the same lounge in mode 2, the history view.
            if (noticeType == 1) {
                setVisibleOrGone(it, true)
                it.setOnClickListener {
                    AppLog.logEvent(
                            "lounge_notice",
                            "click_allmember_item",
                            hashMapOf(
                                    "lounge_id" to viewModel.loungeId.toString()
                            )
                    )
                    start(this, viewModel.loungeId ?: 0L, "历史消息", 2)
                }
            } else {
                setVisibleOrGone(it, false)
            }
        }
        mViewBinding.refreshLayout.run {
            setOnRefreshListener {
                // Load-more is turned back on because an earlier page with no next cursor may have
                // disabled it through setNoMoreData; the refresh then starts again from cursor
                // "0".
                this.setEnableLoadMore(true)
                requestLoungeDetailMessage("0", true)
            }
            setOnLoadMoreListener {
                // Continues from the cursor that coverData stored from the last successful page.
                requestLoungeDetailMessage(viewModel.requestCursor, false)
            }
        }
        // Only the history mode gets a custom empty text; the other modes keep the empty view's
        // default.
        if (noticeType == 2) {
            mViewBinding.emptyView.setEmptyText(mViewBinding.refreshLayout.resources.getString(R.string.Family_MessageEmpty))
        }
        // init detail view
        detailAdapter = LoungeNoticeBaseAdapter(LoungeNoticeBaseAdapter.TYPE_MINE, null, this, this)
        mViewBinding.recyclerview.apply {
            layoutManager = LinearLayoutManager(this.context, RecyclerView.VERTICAL, false)
            adapter = detailAdapter
        }
    }

    /**
     * Builds the dialog only once. onAgree sends action 2 and onReject sends action 1, which are
     * the codes the applyJoin observer checks.
     */
    private fun initManagerDialog() {
        if (managerDialog == null) {
            managerDialog = LoungeManagerApplyDialog(object : LoungeManagerApplyDialog.ApplyListener {
                override fun onAgree(data: MineLoungeMessageItem) {
                    UmengLogger.logUmengLabel(
                            "lounge_notice",
                            "mydetail_application_affirm"
                    )
                    onClickApply(data, 2)
                }

                override fun onReject(data: MineLoungeMessageItem) {
                    UmengLogger.logUmengLabel(
                            "lounge_notice",
                            "mydetail_application_refuse"
                    )
                    onClickApply(data, 1)
                }

            })
        }
    }

    private fun initObserver() {
        viewModel.repository.action.asLiveData().observe(this, {
            if (it is ApplyJoinAction.AgreeApplyJoin || it is ApplyJoinAction.RejectApplyJoin) {
                // After an agree or reject emitted by the repository, the list reloads from the
                // first page only if fewer than two rows remain. For example, with one row left, a
                // full refresh runs instead of showing a nearly empty list.
                if ((detailAdapter?.itemList?.size ?: 0) < 2) {
                    requestLoungeDetailMessage("0", true)
                }
            }
        })
        viewModel.loungeMessageList.observe(this, {
            // A null value is skipped, so the loading state stays until another emission.
            if (it == null) {
                return@observe
            }
            mViewBinding.emptyView.loadComplete()
            if (it.isSuccess) {
                coverData(it)
            } else {
                // On failure the empty view appears only if nothing has loaded yet, so rows
                // already shown stay visible. requestRefresh then decides whether the refresh or
                // the load-more indicator is finished.
                if (detailAdapter != null && detailAdapter!!.isEmpty()) {
                    mViewBinding.emptyView.loadEmpty()
                }
                if (viewModel.requestRefresh) {
                    mViewBinding.refreshLayout.finishRefresh()
                } else {
                    mViewBinding.refreshLayout.finishLoadMore()
                }
            }
        })
        viewModel.applyJoin.observe(this, {
            mViewBinding.emptyView.loadComplete()
            if (managerDialog != null) {
                managerDialog?.dismissDialog()
            }
            // An action of -1 only clears the loading state and the dialog; the row stays and
            // nothing is logged.
            if (it != null && it.action != -1) {
                val eventMap = HashMap<String, String>()
                eventMap["lid"] = it.lid.toString()
                eventMap["name"] = viewModel.loungeName.toString()
                eventMap["apply_uid"] = it.uid ?: ""
                eventMap["type"] = noticeType.toString()
                eventMap["refer"] = "message"

                if (it.action == 2) {
                    // RESULT_OK is set only on agree, so a caller that started this screen for a
                    // result learns that a member was accepted.
                    setResult(Activity.RESULT_OK)
                    toastResourceDefault(this, R.string.lounge_apply_join_success)
                    eventMap["btn_name"] = "agree"

                } else if (it.action == 1) {
                    toastResourceDefault(this, R.string.lounge_reject_join_success)
                    eventMap["btn_name"] = "reject"
                }
                AppLog.logEvent(
                        "chat",
                        "click_ktv_assistant_msg_apply",
                        eventMap
                )
                // Removes the handled row locally by the position the view model echoed back,
                // without reloading the list.
                detailAdapter?.removeDataAndRefresh(it.position)
            }
        })
        viewModel.exceptionLiveData.observe(this, {
            // Every exception from the view model shows the same generic network-error toast.
            toastResourceDefault(this, R.string.bb_net_err_tips)
        })
    }

    private fun requestLoungeDetailMessage(cursor: String, isRefresh: Boolean) {
        // Must be set before the request, because both observers read it to choose between
        // finishing a refresh and finishing a load-more.
        viewModel.requestRefresh = isRefresh
        mViewBinding.emptyView.loading()
        viewModel.getMineLoungeMsgList(cursor, noticeType)
    }

    private fun coverData(msgList: LoungeMessageList) {
        try {
            // When the view model reports the initial cursor, this page replaces the list; later
            // pages are appended to it.
            if (viewModel.isInitialCursor()) {
                detailAdapter?.clearData()
            }
            msgList.list?.forEach {
                // uiType 1 to 3 map straight to the apply, result and new-message views. Type 4
                // shows as an announcement in message mode and as a history entry otherwise.
                // Unknown types fall back to the apply-join view.
                val messageType = when (it.uiType) {
                    1 -> {
                        LoungeNoticeBaseAdapter.VIEW_TYPE_APPLY_JOIN
                    }
                    2 -> {
                        LoungeNoticeBaseAdapter.VIEW_TYPE_APPLY_JOIN_RESULT
                    }
                    3 -> {
                        LoungeNoticeBaseAdapter.VIEW_TYPE_NEW_MESSAGE
                    }
                    4 -> {
                        if (noticeType == 1) {
                            // 普通信息展示AMM
                            LoungeNoticeBaseAdapter.VIEW_TYPE_AMM
                        } else {
                            // 历史页面展示
                            LoungeNoticeBaseAdapter.VIEW_TYPE_AMM_HISTORY
                        }
                    }
                    else -> {
                        LoungeNoticeBaseAdapter.VIEW_TYPE_APPLY_JOIN
                    }
                }
                detailAdapter?.addElement(it, messageType)
            }
            // The adapter is notified once after all rows are added, not once per row.
            detailAdapter?.notifyDataSetChanged()
            if (detailAdapter?.isEmpty() == true) {
                mViewBinding.emptyView.loadEmpty()
            }
            msgList.pagination?.let {
                // A page whose pagination is present but has a null next cursor resets the cursor
                // to "0". A page with no pagination leaves the previous cursor unchanged.
                viewModel.requestCursor = it.nextCursorStr ?: "0"
            }
            if (viewModel.requestRefresh) {
                mViewBinding.refreshLayout.finishRefresh()
                // An empty or missing next cursor means this is the last page, so load-more is
                // disabled until the next pull-to-refresh turns it back on.
                if (msgList.pagination?.nextCursorStr.isNullOrEmpty()) {
                    mViewBinding.refreshLayout.setNoMoreData(true)
                }
            } else {
                if (msgList.pagination?.nextCursorStr.isNullOrEmpty()) {
                    mViewBinding.refreshLayout.finishLoadMoreWithNoMoreData()
                } else {
                    mViewBinding.refreshLayout.finishLoadMore()
                }
            }
        } catch (e: Throwable) {
            // Any error while binding the page is logged and not rethrown, so the activity keeps
            // running.
            e.logging()
        }
    }

    override fun onClickApply(data: MineLoungeMessageItem, action: Int) {
        // Action 0 is ignored. Any other action shows the loading state and sends the item's uid
        // and pos, so the result can remove the right row.
        if (action != 0) {
            mViewBinding.emptyView.loading()
            viewModel.processLoungeApplyJoin(data.uid, data.pos, action)
        }
    }

    override fun onClickRead(item: MineLoungeMessageItem?, position: Int) {
        // Marking a message as read only removes its row here; this activity sends no request for
        // it.
        detailAdapter?.removeDataAndRefresh(position)
    }

}
