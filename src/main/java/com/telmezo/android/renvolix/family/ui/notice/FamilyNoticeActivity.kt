package com.telmezo.android.renvolix.family.ui.notice

import com.telmezo.android.renvolix.family.actionFlow
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.asLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.baseview.KaraActivity
import com.telmezo.android.renvolix.common.log.AnalyticsTracker
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.databinding.ActivityFamilyNoticeBinding
import com.telmezo.android.renvolix.family.data.bean.FamilyMsgList
import com.telmezo.android.renvolix.family.data.bean.FamilyMsgListItem
import com.telmezo.android.renvolix.family.ui.FamilySquareActivity
import com.telmezo.android.renvolix.section.login.LoginActivity
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.utils.toastResourceDefault
import app.eventbus.EventBusHelper
import app.event.ConversationHistoryLoadedEvent
import logging.Logger2
import familyaction.FamilyAction

/**
 * 家族私信
 */
class FamilyNoticeActivity : KaraActivity<ActivityFamilyNoticeBinding>(),
    FamilyNoticeBaseAdapter.NoticeItemClickListener {

    private var noticeAdapter: FamilyNoticeBaseAdapter? = null

    private val viewModel: FamilyNoticeViewModel by viewModels()

    override fun getStatusBarView(): View = mViewBinding.statusBarView

    /**
     * 检验数据是否超过2分钟
     */
    private fun checkRefreshValid() {
        val nowMs = System.currentTimeMillis()
        val lastMs = viewModel.refreshTime?.toLong() ?: return
        if (nowMs - lastMs >= 2 * 60 * 1000) {
            requestMineFamilyMsgList("0", true)
        }
    }

    private fun coverData(messageList: FamilyMsgList) {
        try {
            if (viewModel.isInitialCursor) {
                noticeAdapter?.clearData()
            }
            messageList.list?.forEach {
                noticeAdapter?.addElement(it, FamilyNoticeBaseAdapter.ITEM_TYPE_GENERAL)
            }
            noticeAdapter?.notifyDataSetChanged()
            val emptyAdapter = noticeAdapter?.isEmpty() ?: false
            if (emptyAdapter) {
                mViewBinding.emptyView.loadEmpty()
            }

            messageList.pagination?.let {
                viewModel.requestCursor = it.nextCursorStr ?: "0"
            }
            if (viewModel.requestRefresh) {
                mViewBinding.refreshLayout.finishRefresh()
            } else {
                if (messageList.pagination?.nextCursorStr.isNullOrEmpty()) {
                    mViewBinding.refreshLayout.finishLoadMoreWithNoMoreData()
                } else {
                    mViewBinding.refreshLayout.finishLoadMore()
                }
            }
        } catch (e: Throwable) {
            Logger2.d(e)
        }
    }

    private fun initObserver() {
        viewModel.repository.actionFlow().asLiveData().observe(this) {
            when (it) {
                is FamilyAction.JoinFamily,
                is FamilyAction.Delete2,
                is FamilyAction.ExitFamilyAction,
                is FamilyAction.FamilyApplyRequest,
                is FamilyAction.AgreeInviteRequest,
                is FamilyAction.InfoUpdate,
                is FamilyAction.ApplyResult,
                is FamilyAction.InviteResult -> {
                    requestMineFamilyMsgList("0", true)
                }
                else -> {}
            }
        }
        viewModel.mineFamilyMessageList.observe(this) {
            if (it != null) {
                mViewBinding.emptyView.loadComplete()
                if (it.isSuccess()) {
                    coverData(it)
                } else {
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
        }

        viewModel.friendInviteUnread.observe(this) {
            if (it != null && it > 0) {
                mViewBinding.friendInviteCount.setVisible()
                mViewBinding.friendInviteCount.text = if (it > 99) "99+" else it.toString()
                mViewBinding.friendInviteText.text =
                    String.format(resources.getString(R.string.Family_NewInvitation), it)
            } else {
                mViewBinding.friendInviteCount.setGone()
                mViewBinding.friendInviteText.text =
                    String.format(resources.getString(R.string.Family_NoInvitation), it)
            }
        }
        viewModel.exceptionLiveData.observe(this) {
            // 展现
            toastResourceDefault(R.string.network_error_tip)
        }
    }

    private fun initUI() {
        mViewBinding.toolbarBack.setOnClickListener {
            finish()
        }
        mViewBinding.familyHomeBtn.setOnClickListener {
            AnalyticsTracker.logLabelEvent(TAG_EVENT, "click_family_square")
            FamilySquareActivity.start(this, "message")
        }
        mViewBinding.friendInviteContainer.setOnClickListener {
            AnalyticsTracker.logEvent(
                TAG_EVENT,
                "click_family_invite",
                hashMapOf("unread_count" to (viewModel.friendInviteUnread.value.toString()))
            )
            viewModel.friendInviteUnread.value?.let {
                if (it > 0) {
                    EventBusHelper.post(
                        ConversationHistoryLoadedEvent(
                            0, "cid_family", "", it
                        )
                    )
                }
            }
            viewModel.friendInviteUnread.value = 0
            FamilyFriendInviteMsgActivity.launch(this)
        }
        mViewBinding.emptyView.emptyText = resources.getString(R.string.Family_Empty)
        mViewBinding.refreshLayout.setOnRefreshListener {
            mViewBinding.refreshLayout.setEnableLoadMore(true)
            requestMineFamilyMsgList("0", true)
        }
        mViewBinding.refreshLayout.setOnLoadMoreListener {
            requestMineFamilyMsgList(viewModel.requestCursor, false)
        }

        noticeAdapter = FamilyNoticeBaseAdapter(FamilyNoticeBaseAdapter.TYPE_FAMILY_NOTICE, this)
        mViewBinding.recyclerview.run {
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            adapter = noticeAdapter
            addOnChildAttachStateChangeListener(object :
                RecyclerView.OnChildAttachStateChangeListener {
                override fun onChildViewAttachedToWindow(view: View) {
                    val position = mViewBinding.recyclerview.getChildAdapterPosition(view)
                    if (position != RecyclerView.NO_POSITION) {
                        val paramMap = hashMapOf<String, String>()
                        when (val data = noticeAdapter?.itemList?.get(position)) {
                            is FamilyMsgListItem -> {
                                paramMap["family_id"] =
                                    data.family?.familyId?.toString() ?: ""
                                paramMap["family_type"] =
                                    if (data.family?.familyType == 1) {
                                        "official"
                                    } else {
                                        "diy"
                                    }
                                paramMap["refer"] = "family_message"
                            }
                        }
                        AnalyticsTracker.logEvent("family", "view", paramMap)
                    }
                }

                override fun onChildViewDetachedFromWindow(view: View) {
                }

            })
        }
    }

    private fun requestMineFamilyMsgList(cursor: String?, isRefresh: Boolean) {
        if (isRefresh) {
            viewModel.refreshTime = System.currentTimeMillis()
        }
        viewModel.requestRefresh = isRefresh
        mViewBinding.emptyView.loading()
        viewModel.getMineFamilyMsgList(cursor)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        UmengLogger.logEvent("family_message", "my_family_impression")
        initUI()
        initObserver()
        requestMineFamilyMsgList("0", true)
    }

    override fun bindingView(): ActivityFamilyNoticeBinding =
        ActivityFamilyNoticeBinding.inflate(layoutInflater)

    override fun onStart() {
        super.onStart()
        AnalyticsTracker.logLabelEvent("chat_family", "show")
    }

    override fun onResume() {
        super.onResume()
        checkRefreshValid()
    }

    override fun onClickFamilyNoticeItem(data: FamilyMsgListItem, position: Int) {
        AnalyticsTracker.logEvent(
            TAG_EVENT,
            "click_family_notice_item",
            hashMapOf(
                "unread_count" to (data.unreadCount.toString()),
                "family_id" to (data.family?.familyId.toString()),
                "family_name" to (data.family?.name.toString())
            )
        )
        data.unreadCount?.let {
            if (it > 0) {
                data.unreadCount = 0
                noticeAdapter?.notifyItemChanged(position)
                EventBusHelper.post(
                    ConversationHistoryLoadedEvent(
                        0, "cid_family", "", it
                    )
                )
            }
        }
        data.family?.familyId?.let {
            FamilyNoticeDetailActivity.start(this, it, data.family?.name ?: "")
        }
    }

    companion object {
        const val REQUEST_CODE_FRIEND_INVITE = 1001
        const val REQUEST_CODE_NOTICE_DETAIL = 1002
        private val TAG_EVENT = "family_notice"
        val eventTag: String get() = TAG_EVENT

        fun launch(context: Context) {
            if (!AccountManager.isLoggedIn()) {
                LoginActivity.start(context, from = "family_message", showSkip = false)
                return
            }
            val intent = Intent(context, FamilyNoticeActivity::class.java)
            context.startActivity(intent)
        }
    }
}
