/*
 * Screen that lists lounge notices in two titled sections, created lounges first and then joined
 * lounges, with pull-to-refresh and cursor-based load-more. Each request goes through
 * requestMineLoungeMsgList to the view model. Results come back through the mineLoungeMessageList
 * observer, which fills the adapter in coverData on success or just stops the running indicator on
 * failure. The view model holds the shared state: requestRefresh picks which indicator to finish,
 * requestCursor holds the next page cursor, and refreshTime lets onResume reload stale data.
 * Tapping a row clears its unread counts and opens the detail screen.
 */
package com.telmezo.android.renvolix.advancelounge.ui.notice

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.advancelounge.data.bean.LoungeMsgList
import com.telmezo.android.renvolix.advancelounge.data.bean.LoungeMsgListItem
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.baseview.KaraActivity
import com.telmezo.android.renvolix.common.log.AnalyticsTracker
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.databinding.ActivityFamilyNoticeBinding
import com.telmezo.android.renvolix.section.login.LoginActivity
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import com.telmezo.android.renvolix.utils.toastResourceDefault
import app.eventbus.EventBusHelper
import app.event.ConversationHistoryLoadedEvent
import logging.Logger2

class LoungeNoticeActivity : KaraActivity<ActivityFamilyNoticeBinding>(),
    LoungeNoticeBaseAdapter.NoticeItemClickListener {

    companion object {
        private val TAG_EVENT = "lounge_notice"

        fun launch(context: Context) {
            // Users who are not logged in are sent to the login screen with this tag instead, and
            // this screen is not opened.
            if (!AccountManager.instance.isLoggedIn()) {
                LoginActivity.start(
                    context,
                    TAG_EVENT,
                    forceLogin = false
                )
            } else {
                context.startActivity(Intent(context, LoungeNoticeActivity::class.java))
            }
        }

        const val REQUEST_CODE_NOTICE_DETAIL = 1002
    }

    private val viewModel by viewModels<LoungeNoticeViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        UmengLogger.instance.logEvent(TAG_EVENT, "my_lounge_impression")
        initUI()
        initObserver()

        // The first load counts as a refresh, so it also stamps refreshTime. Because of that, the
        // onResume that follows creation sees almost no elapsed time and does not reload again.
        requestMineLoungeMsgList("0", true)
    }

    override fun onResume() {
        super.onResume()
        checkRefreshValid()
    }

    private fun checkRefreshValid() {
        // Reloads the first page once at least 120000 ms (two minutes) have passed since the last
        // refresh request. For example, a refresh at t and a resume at t+130 s triggers a reload,
        // while a resume at t+60 s does not. Nothing happens while refreshTime is null.
        viewModel.refreshTime?.let {
            if (System.currentTimeMillis() - it >= 120000L) {
                requestMineLoungeMsgList("0", true)
            }
        }
    }

    private fun coverData(messageData: LoungeMsgList) {
        kotlin.runCatching {
            // The adapter is cleared only when the view model reports its initial cursor, so
            // load-more pages append below the existing rows.
            if (viewModel.isInitialCursor()) {
                noticeAdapter?.clearData()
            }
            messageData.ownerList?.let {
                // A section title row is added only when its list has items, so an empty section
                // shows no header.
                if (it.size > 0) {
                    noticeAdapter?.addElement(
                        LoungeMsgListItem.titleGenerator(getString(R.string.KTV_Room_Created)), LoungeNoticeBaseAdapter.getTypeLoungeNoticeTitle()
                    )
                }
                (0 until it.size).forEach { index ->
                    noticeAdapter?.addElement(it[index], LoungeNoticeBaseAdapter.getTypeLoungeNotice())
                }
            }
            messageData.list?.let {
                if (it.size > 0) {
                    noticeAdapter?.addElement(
                        LoungeMsgListItem.titleGenerator(getString(R.string.KTV_Room_Joined)), LoungeNoticeBaseAdapter.getTypeLoungeNoticeTitle()
                    )
                }
                (0 until it.size).forEach { index ->
                    noticeAdapter?.addElement(it[index], LoungeNoticeBaseAdapter.getTypeLoungeNotice())
                }
            }

            noticeAdapter?.notifyDataSetChanged()

            if (noticeAdapter?.isEmpty() == true) {
                mViewBinding.emptyView.loadEmpty()
            }

            messageData.pagination?.let {
                // The cursor is kept only when pagination is present. A missing nextCursorStr is
                // stored as "0".
                viewModel.requestCursor = it.nextCursorStr ?: "0"
            }

            if (viewModel.requestRefresh) {
                mViewBinding.refreshLayout.finishRefresh()
            } else {
                // This uses plain let rather than ?.let, so it also runs when pagination is null.
                // A null or empty cursor then ends loading in the no-more-data state.
                messageData.pagination?.nextCursorStr.let {
                    if (it.isNullOrEmpty()) {
                        mViewBinding.refreshLayout.finishLoadMoreWithNoMoreData()
                    } else {
                        mViewBinding.refreshLayout.finishLoadMore()
                    }
                }
            }
        }.onFailure { Logger2.d(it) }
    }

    private fun initObserver() {
        viewModel.mineLoungeMessageList.observe(this) { value ->
            if (value == null) {
                return@observe
            }

            mViewBinding.emptyView.loadComplete()

            if (value.isSuccess) {
                coverData(value)
            } else {
                // On failure, rows that are already shown stay in place. The empty view appears
                // only if the adapter has nothing.
                if (noticeAdapter?.isEmpty() == true) {
                    mViewBinding.emptyView.loadEmpty()
                }
                if (viewModel.requestRefresh) {
                    mViewBinding.refreshLayout.finishRefresh()
                } else {
                    mViewBinding.refreshLayout.finishLoadMore()
                }
            }
        }

        viewModel.exceptionLiveData.observe(this) {
            toastResourceDefault(this, R.string.Common_Network_Tip)
        }
    }

    private var noticeAdapter: LoungeNoticeBaseAdapter? = null

    private fun initUI() {
        mViewBinding.toolbarBack.setOnClickListener {
            finish()
        }
        mViewBinding.familyHomeBtn.setVisibleOrGone(false)
        mViewBinding.friendInviteContainer.setVisibleOrGone(false)
        mViewBinding.toolbarTitle.text = getString(R.string.KTV_Room_Title)
        mViewBinding.emptyView.setEmptyText(resources.getString(R.string.Family_Empty))

        mViewBinding.refreshLayout.setOnRefreshListener {
            // Re-enables load-more, then reloads from the first page.
            mViewBinding.refreshLayout.setEnableLoadMore(true)
            requestMineLoungeMsgList("0", true)
        }

        mViewBinding.refreshLayout.setOnLoadMoreListener {
            // A null cursor falls back to "0", which requests the first page.
            requestMineLoungeMsgList(viewModel.requestCursor ?: "0", false)
        }

        val layoutManager = LinearLayoutManager(mViewBinding.recyclerview.context, LinearLayoutManager.VERTICAL, false)
        noticeAdapter = LoungeNoticeBaseAdapter(LoungeNoticeBaseAdapter.getVisitSourceLoungeNotice(), this)
        mViewBinding.recyclerview.layoutManager = layoutManager
        mViewBinding.recyclerview.adapter = noticeAdapter
    }

    private fun requestMineLoungeMsgList(cursor: String, isRefresh: Boolean) {
        // 如果是下拉刷新，设置时间戳，方便重新回来是检查是否可以主动刷新
        if (isRefresh) {
            // The timestamp is set only for refreshes, so load-more never postpones the two-minute
            // reload that onResume checks.
            viewModel.refreshTime = System.currentTimeMillis()
        }
        // Must be set before the request, because the observer reads it to decide which indicator
        // to finish.
        viewModel.requestRefresh = isRefresh
        mViewBinding.emptyView.loading()
        viewModel.getMineLoungeMsgList(cursor)
    }

    override fun bindingView(): ActivityFamilyNoticeBinding =
        ActivityFamilyNoticeBinding.inflate(layoutInflater)

    override fun getStatusBarView(): View = mViewBinding.statusBarView

    override fun onClickLoungeNoticeItem(data: LoungeMsgListItem, position: Int) {
        AnalyticsTracker.logEvent(
            "chat",
            "click_ktv_assistant_msg_detail",
            mapOf("lid" to data.lid.toString())
        )
        // Both counters are reset locally and the row is redrawn only if either one is positive.
        // Only then is the conversation event posted for "cid_lounge_helper".
        if (data.unreadCount > 0 || data.noticeAllUnreadCount > 0) {
            data.unreadCount = 0
            data.noticeAllUnreadCount = 0
            noticeAdapter?.notifyItemChanged(position)
            EventBusHelper.getInstance()
                .post(ConversationHistoryLoadedEvent(0,"cid_lounge_helper","",0))
        }
        // The detail screen opens only when lid is non-null, and a missing title is passed as an
        // empty string.
        data.lid?.let {
            LoungeNoticeDetailActivity.start(this,it,data.title?:"")
        }
    }
}
