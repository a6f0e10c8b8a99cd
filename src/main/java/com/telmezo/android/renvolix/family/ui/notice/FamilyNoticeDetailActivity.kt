/*
 * Shows the message list of one family and lets a member approve or reject join requests from it.
 * The view model loads pages by cursor. Each result arrives through LiveData and coverData turns
 * it into adapter rows. Approve and reject go through the view model, either directly or through
 * FamilyManagerApplyDialog, and each result refreshes one row. The field requestRefresh is set
 * before every list request and read when its result arrives, so it decides whether the
 * pull-to-refresh or the load-more indicator gets finished.
 */
package com.telmezo.android.renvolix.family.ui.notice

import com.telmezo.android.renvolix.family.familyActionFlow
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.asLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.baseview.KaraActivity
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.databinding.ActivityFamilyNoticeDetailBinding
import com.telmezo.android.renvolix.family.data.bean.FamilyMessageList
import com.telmezo.android.renvolix.family.data.bean.MineFamilyMessageItem
import com.telmezo.android.renvolix.family.dialog.FamilyManagerApplyDialog
import com.telmezo.android.renvolix.family.ui.FamilyHistoryMsgActivity
import com.telmezo.android.renvolix.utils.toastResourceDefault
import logging.Logger2
import familyaction.FamilyAction

class FamilyNoticeDetailActivity : KaraActivity<ActivityFamilyNoticeDetailBinding>(),
    FamilyNoticeBaseAdapter.FamilyApplyClickListener,
    FamilyNoticeBaseAdapter.FamilyAllMsgReadListener {
    private val viewModel: FamilyNoticeDetailViewModel by viewModels()
    private var detailAdapter: FamilyNoticeBaseAdapter? = null
    /**
     * Set on every successful page: cellType 20 or 10 gives ROLE_TYPE_ADMIN, and any other value
     * or null gives ROLE_TYPE_NORMAL.
     */
    private var userRole: Int = 0
    /**
     * Created once in initManagerDialog and dismissed by the approve and reject observers once
     * their results arrive.
     */
    private var managerDialog: FamilyManagerApplyDialog? = null

    override fun bindingView(): ActivityFamilyNoticeDetailBinding
            = ActivityFamilyNoticeDetailBinding.inflate(layoutInflater)

    override fun getStatusBarView(): View? = null

    companion object {
        /**
         * 管理员角色类型
         */
        const val ROLE_TYPE_ADMIN = 1

        /**
         * 会员角色类型
         */
        const val ROLE_TYPE_NORMAL = 0

        private const val TAG_EVENT = "family_notice_detail"

        /**
         * 启动页面
         */
        fun start(host: Activity, familyId: Long, familyName: String?) {
            // The extras family_id and title are read back in initData. Because the activity is
            // started for result, the RESULT_OK set by the applyJoin observer reaches the host.
            val launchIntent = Intent(host, FamilyNoticeDetailActivity::class.java)
            launchIntent.putExtra("family_id", familyId)
            launchIntent.putExtra("title", familyName)
            host.startActivityForResult(launchIntent, 1002)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        UmengLogger.instance.logUmengLabel("family_message", "mydetail_enter")
        // initData has to run before initUI, because the toolbar title and the click logging read
        // the familyId and familyName it stores. The first request at the end loads cursor "0" in
        // refresh mode.
        initData()
        initUI()
        initManagerDialog()
        initObserver()
        requestFamilyDetailMessage("0", true)

    }

    private fun initData() {
        // The id is kept as a string; a missing extra becomes "0".
        viewModel.familyId = intent.getLongExtra("family_id", 0).toString()
        viewModel.familyName = intent.getStringExtra("title") ?: ""
        val familyMap: HashMap<String, String> = hashMapOf()
        familyMap["familyId"] = viewModel.familyId.toString()
        familyMap["family_name"] = viewModel.familyName.toString()
        AppLog.logEvent(TAG_EVENT, "enter_family_notice_detail", familyMap)

    }

    private fun initUI() {
        mViewBinding.toolbarBack.setOnClickListener { finish() }
        mViewBinding.toolbarTitle.text = viewModel.familyName
        mViewBinding.noticeAllMessage.setOnClickListener {
            val logMap: HashMap<String, String> = HashMap()
            logMap["family_id"] = viewModel.familyId ?: ""
            UmengLogger.instance.logUmengExtra("family_message", "click_allmember_item", logMap)
            FamilyHistoryMsgActivity.start(this, viewModel.familyId?.toLong() ?: 0)
        }
        mViewBinding.refreshLayout.run {
            // A refresh turns load-more back on and restarts paging from cursor "0".
            setOnRefreshListener {
                setEnableLoadMore(true)
                requestFamilyDetailMessage("0", true)
            }
            // Load-more sends the cursor that coverData saved from the previous page's
            // nextCursorStr.
            setOnLoadMoreListener { requestFamilyDetailMessage(viewModel.requestCursor, false) }
        }

        // The activity is passed as both the apply-click listener and the all-read listener, so
        // onClickApply and onClickRead below receive the adapter's callbacks.
        detailAdapter = FamilyNoticeBaseAdapter(FamilyNoticeBaseAdapter.ADAPTER_FOR_DETAIL,
            null, null, this, this)

        mViewBinding.recyclerview.run {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            adapter = detailAdapter

        }
    }

    private fun initManagerDialog() {
        // The null check means repeated calls reuse the same dialog and its listener.
        if (managerDialog == null) {
            managerDialog = FamilyManagerApplyDialog(object : FamilyManagerApplyDialog.Listener {
                override fun onAgree(data: MineFamilyMessageItem, position: Int?) {
                    UmengLogger.instance.logUmengLabel("family_message", "mydetail_application_affirm")
                    // If the dialog gives no position, no request is sent, since the row to update
                    // afterwards would be unknown.
                    position?.run {
                        requestApplyJoin(data.user?.uid, this, data.msgId)
                    }
                }

                override fun onReject(data: MineFamilyMessageItem, position: Int?) {
                    UmengLogger.instance.logUmengLabel("family_message", "mydetail_application_refuse")
                    position?.run {
                        requestRejectJoin(data.user?.uid, this, data.msgId)
                    }
                }
            })
        }
    }

    private fun initObserver() {
        // A JoinApplyResult or ApplyHandled action reloads the whole list from the first page.
        viewModel.repository.familyActionFlow().asLiveData().observe(this) {
            if (it == null) return@observe
            when (it) {
                is FamilyAction.JoinApplyResult -> {
                    requestFamilyDetailMessage("0", true)
                }
                is FamilyAction.ApplyHandled -> {
                    requestFamilyDetailMessage("0", true)
                }
            }
        }

        viewModel.familyMessageList.observe(this) {
            if (it == null) return@observe
            // The loading state set by requestFamilyDetailMessage is cleared before either outcome
            // is handled. On failure, the empty view is shown only when no rows are left from
            // earlier pages.
            mViewBinding.emptyView.loadComplete()
            if (it.isSuccess) {
                coverData(it)
            } else {
                if (detailAdapter?.isEmpty() == true) {
                    mViewBinding.emptyView.loadEmpty()
                }
                // Finishing the indicator that matches the request keeps the refresh layout from
                // staying in its loading state.
                if (viewModel.requestRefresh) {
                    mViewBinding.refreshLayout.finishRefresh()
                } else {
                    mViewBinding.refreshLayout.finishLoadMore()
                }
            }
        }

        viewModel.applyJoin.observe(this) {
            if (it == null) return@observe
            // Reported to the host activity, which started this screen for result.
            setResult(RESULT_OK)
            val eventMap: HashMap<String, String> = HashMap()
            eventMap["family_id"] = it.familyId.toString()
            // Read from the last list response: familyType 1 logs "official", and any other value
            // or no loaded list logs "diy".
            eventMap["family_type"] =
                if (viewModel.familyMessageList.value?.family?.familyType == 1) "official" else "diy"
            eventMap["refer"] = "message"
            eventMap["apply_uid"] = it.uid ?: ""
            AppLog.logEvent("family", "join", eventMap)
            mViewBinding.emptyView.loadComplete()
            managerDialog?.dismissDialog()
            it.position?.run {
                // Only a non-negative position gets a partial rebind, with its value passed as the
                // payload.
                if (this >= 0) {
                    detailAdapter?.notifyItemChanged(this, 1002)
                }
            }
        }

        viewModel.rejectJoin.observe(this) {
            if (it == null) return@observe
            val eventMap: HashMap<String, String> =
                hashMapOf("familyId" to it.familyId.toString(),
                    "familyName" to viewModel.familyName.toString(),
                    "apply_uid" to it.uid.toString()
                )
            AppLog.logEvent(TAG_EVENT, "reject_join", eventMap)
            mViewBinding.emptyView.loadComplete()
            managerDialog?.dismissDialog()
            it.position?.run {
                if (this >= 0) {
                    detailAdapter?.notifyItemChanged(this, 1003)
                }
            }
        }

        viewModel.exceptionLiveData.observe(this) {
            toastResourceDefault(R.string.network_exception)
        }
    }

    private fun coverData(msgList: FamilyMessageList) {
        // Any exception while binding the page is caught and logged with Logger2 instead of
        // crashing the screen.
        runCatching {
            mViewBinding.toolbarTitle.text = msgList.family?.name
            //初始化 数据
            if (viewModel.isInitialCursor()) {
                detailAdapter?.clearData()
            }
            userRole = when (msgList.familyRelation?.cellType) {
                20, 10 ->
                    ROLE_TYPE_ADMIN
                else ->
                    ROLE_TYPE_NORMAL
            }
            //加载数据
            msgList.list?.forEach {
                // Each item gets the response's family attached before it is added, so its row can
                // read it.
                it.localFamily = msgList.family
                // uiType 1 becomes an apply-join row, 2 a history row, 3 an all-members row, and 0
                // or any unknown value a notice row. For example, an item with uiType 5 is shown
                // as a notice.
                when(it.uiType) {
                    1 -> {
                        detailAdapter?.addElement(it, FamilyNoticeBaseAdapter.VIEW_TYPE_APPLY_JOIN)
                    }
                    2 -> {
                        detailAdapter?.addElement(it, FamilyNoticeBaseAdapter.VIEW_TYPE_HISTORY_MESSAGE)
                    }
                    0 -> {
                        detailAdapter?.addElement(it, FamilyNoticeBaseAdapter.VIEW_TYPE_NOTICE_MSG)
                    }
                    3 -> {
                        val map = HashMap<String, String>()
                        map["family_id"] = viewModel.familyId ?: ""
                        UmengLogger.instance.logUmengExtra("family_message", "allmember_show", map)
                        detailAdapter?.addElement(it, FamilyNoticeBaseAdapter.VIEW_TYPE_ALL_MEMBERS)
                    }
                    else -> {
                        detailAdapter?.addElement(it, FamilyNoticeBaseAdapter.VIEW_TYPE_NOTICE_MSG)
                    }
                }

            }

            // The whole list is rebound once after all items are added, not after each one.
            detailAdapter?.notifyDataSetChanged()
            if (detailAdapter?.isEmpty() == true) {
                mViewBinding.emptyView.loadEmpty()
            }
            msgList.pagination?.run {
                // A null nextCursorStr resets the cursor to "0"; an empty string is stored as it
                // is.
                viewModel.requestCursor = this.nextCursorStr ?: "0"
            }
            if (viewModel.requestRefresh) {
                mViewBinding.refreshLayout.finishRefresh()
                // After a refresh, an empty or missing next cursor marks the end, so load-more
                // stops asking for pages.
                if (msgList.pagination?.nextCursorStr.isNullOrEmpty()) {
                    //没有更多数据了
                    mViewBinding.refreshLayout.setNoMoreData(true)
                }
            } else {
                if (msgList.pagination?.nextCursorStr.isNullOrEmpty()) {
                    //没有更多数据了
                    mViewBinding.refreshLayout.finishLoadMoreWithNoMoreData()
                } else {
                    mViewBinding.refreshLayout.finishLoadMore()
                }
            }
        }.onFailure { Logger2.d(it)}
    }

    private fun requestFamilyDetailMessage(cursor: String, isRefresh: Boolean) {
        // Saved before the request so that the observer, which runs later, knows which indicator
        // to finish.
        viewModel.requestRefresh = isRefresh
        mViewBinding.emptyView.loading()
        viewModel.getMineFamilyMsgList(cursor)
    }

    private fun requestApplyJoin(uid: String?, position: Int, msgId: Long?) {
        mViewBinding.emptyView.loading()
        viewModel.requestApplyJoin(uid, position, msgId)
    }

    private fun requestRejectJoin(uid: String?, position: Int, msgId: Long?) {
        mViewBinding.emptyView.loading()
        viewModel.requestRejectJoin(uid, position, msgId)
    }

    /**
     * When showDialog is true, the dialog's onAgree or onReject sends the request later. Otherwise
     * the join is approved right away with the row's uid and msgId.
     */
    override fun onClickApply(data: MineFamilyMessageItem?, position: Int, showDialog: Boolean) {
        if (showDialog) {
            managerDialog?.showDialogForMessage(this, data, position)
        } else {
            requestApplyJoin(data?.user?.uid, position, data?.msgId)
        }
    }

    override fun onClickRead(item: MineFamilyMessageItem?, position: Int) {
        val map = HashMap<String, String>()
        map["family_id"] = viewModel.familyId ?: ""
        UmengLogger.instance.logUmengExtra("family_message", "allmember_click_read", map)
        // Logs the click, then removes the row at that position from the adapter.
        detailAdapter?.removeDataAndRefresh(position)
    }
}
