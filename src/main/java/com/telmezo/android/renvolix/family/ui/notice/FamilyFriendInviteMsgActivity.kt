/*
 * Shows a paged list of family invitations from friends and lets the user accept one. onCreate
 * sets up the views, subscribes to the view model's LiveData, then asks for the first page with
 * cursor "0". Pull-to-refresh repeats that request, and load-more sends the cursor saved from the
 * last response. Before each request, requestRefresh records whether it is a refresh, so the list
 * observer can close the matching indicator. An accepted invite goes from the adapter listener
 * through the view model, and the agree observer marks the result OK, logs it, shows a dialog and
 * redraws the item.
 */
package com.telmezo.android.renvolix.family.ui.notice

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.baseview.KaraActivity
import com.telmezo.android.renvolix.common.log.AnalyticsTracker
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.databinding.ActivityFamilyFriendInviteBinding
import com.telmezo.android.renvolix.family.data.bean.Family
import com.telmezo.android.renvolix.family.data.bean.FamilyAddResponse
import com.telmezo.android.renvolix.family.data.bean.FamilyInviteMsgList
import com.telmezo.android.renvolix.family.dialog.FamilyApplySuccessDialog
import com.telmezo.android.renvolix.utils.toastResourceDefault
import logging.Logger2

class FamilyFriendInviteMsgActivity : KaraActivity<ActivityFamilyFriendInviteBinding>(),
    FamilyNoticeBaseAdapter.AgreeInviteListener {

    companion object {

        fun getTagEvent(): String {
            return TAG_EVENT
        }

        /** The event name this page's failures are logged under (TAG_EVENT). */
        val pageName: String get() = TAG_EVENT

        fun pageName(): String = TAG_EVENT

        private val TAG_EVENT = "family_invite_notice"

        /**
         * Opened for a result with request code 1001, so the caller can see RESULT_OK once any
         * invite has been accepted here.
         */
        fun start(activity: Activity) {
            val intent = Intent(activity, FamilyFriendInviteMsgActivity::class.java)
            activity.startActivityForResult(intent, 1001)
        }

        fun launch(activity: Activity) = start(activity)
    }

    private val viewModel: FamilyFriendInviteMsgViewModel by viewModels()
    private var agreeDialog: FamilyApplySuccessDialog? = null
    private var inviteAdapter: FamilyNoticeBaseAdapter? = null

    override fun bindingView(): ActivityFamilyFriendInviteBinding {
        return ActivityFamilyFriendInviteBinding.inflate(layoutInflater)
    }

    override fun getStatusBarView(): View {
        return mViewBinding.statusBarView
    }

    /**
     * Called by the adapter when an invite row is accepted; position is passed on so the row can
     * be redrawn after the response arrives.
     */
    override fun onAgreeInvite(family: Family, position: Int, msgId: Long?) {
        UmengLogger.logEvent("family_message", "frienddetail_agree")
        requestAgreeInvite(family, position, msgId)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        UmengLogger.logEvent("family_message", "friends_invite_impression")
        initUI()
        initObserver()
        // The first load is a refresh from cursor "0".
        requestInviteMessage("0", true)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels a dialog that is still open so it is not left attached to a destroyed activity.
        if (agreeDialog?.isShowing == true) {
            agreeDialog?.cancel()
        }
    }

    private fun initUI() {
        mViewBinding.apply {
            toolbarBack.setOnClickListener {
                finish()
            }
            emptyView.setEmptyText(resources.getString(R.string.Family_InvitationEmpty))
            refreshLayout.setOnRefreshListener {
                // A refresh starts over from cursor "0", so load-more is switched back on before
                // the request.
                refreshLayout.setEnableLoadMore(true)
                requestInviteMessage("0", true)
            }
            refreshLayout.setOnLoadMoreListener {
                requestInviteMessage(viewModel.requestCursor, false)
            }
            inviteAdapter = FamilyNoticeBaseAdapter(
                FamilyNoticeBaseAdapter.getFriendInviteType(),
                agreeInviteListener = this@FamilyFriendInviteMsgActivity
            )
            recyclerview.apply {
                layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
                adapter = inviteAdapter
            }
        }
    }

    private fun initObserver() {
        viewModel.apply {
            familyInviteMsgList.observe(this@FamilyFriendInviteMsgActivity) { inviteMsgList ->
                inviteMsgList?.apply {
                    mViewBinding.emptyView.loadComplete()
                    if (isSuccess()) {
                        coverData(this)
                    } else {
                        // On failure the empty view is shown only when nothing is loaded, so rows
                        // from earlier pages stay on screen.
                        if (inviteAdapter?.isEmpty() == true) {
                            mViewBinding.emptyView.loadEmpty()
                        }
                        // requestRefresh was set by requestInviteMessage before this response, and
                        // it decides which indicator is closed.
                        if (viewModel.requestRefresh) {
                            mViewBinding.refreshLayout.finishRefresh()
                        } else {
                            mViewBinding.refreshLayout.finishLoadMore()
                        }
                    }
                }
            }

            // A response held from before this activity was recreated only restores the result.
            val handledAgree = agreeInvite.value
            agreeInvite.observe(this@FamilyFriendInviteMsgActivity) { agreeResponse ->
                agreeResponse?.apply {
                    setResult(Activity.RESULT_OK)
                    // LiveData delivers its current value to a new observer at once. Comparing by
                    // identity with the value read before observe lets a redelivered response
                    // restore only the result, without logging again or reopening the dialog.
                    if (agreeResponse === handledAgree) return@observe
                    //log
                    val extra: HashMap<String, String> = HashMap()
                    // If family is null this writes the string "null", because toString is called
                    // on a nullable value.
                    extra["family_id"] = agreeResponse.family?.familyId.toString()
                    // Only familyType 1 counts as official; any other value, or null, is logged as
                    // "diy".
                    val familyIsOfficial = agreeResponse.family?.familyType == 1
                    extra["family_type"] = if (familyIsOfficial) "official" else "diy"
                    val inviteUid = agreeResponse.family?.creator?.uid ?: ""
                    extra["invite_uid"] = inviteUid
                    extra["refer"] = "message"
                    AnalyticsTracker.logEvent("family", "agree", extra)

                    showAgreeDialog(agreeResponse)
                    // Negative positions are skipped, so no row is redrawn for them.
                    localPosition?.let { poi ->
                        if (poi >= 0) {
                            // payload for a partial item refresh
                            inviteAdapter?.notifyItemChanged(poi, 1001)
                        }
                    }
                }
            }

            exceptionLiveData.observe(this@FamilyFriendInviteMsgActivity) {
                toastResourceDefault(this@FamilyFriendInviteMsgActivity, R.string.request_fail_tip)
            }
        }
    }

    private fun requestAgreeInvite(family: Family, position: Int, msgId: Long?) {
        viewModel.agreeInvite(family, position, msgId)
    }

    /**
     * requestRefresh must be set before the call, because the observers read it when the response
     * arrives.
     */
    private fun requestInviteMessage(cursor: String?, isRefresh: Boolean) {
        viewModel.requestRefresh = isRefresh
        viewModel.getInviteMessage(cursor)
    }

    private fun showAgreeDialog(agreeResponse: FamilyAddResponse) {
        agreeDialog = FamilyApplySuccessDialog(this, agreeResponse.family, agreeResponse.familyRelation)
        agreeDialog?.show()
    }

    private fun coverData(inviteMsgList: FamilyInviteMsgList) {
        try {
            // The adapter is cleared only when the view model reports the initial cursor;
            // otherwise the page is appended to the rows already shown.
            if (viewModel.isInitialCursor()) {
                inviteAdapter?.clearData()
            }
            inviteMsgList.list?.forEach {
                inviteAdapter?.addElement(it, FamilyNoticeBaseAdapter.getInviteItemType())
            }
            inviteAdapter?.notifyDataSetChanged()
            // If the list is still empty after this page, the empty view is shown with its image.
            if (inviteAdapter?.isEmpty() == true) {
                mViewBinding.emptyView.setShowEmptyImage(true)
                mViewBinding.emptyView.loadEmpty()
            }
            // For example, a next cursor of "20" is saved and later sent on load-more. A null
            // cursor is saved as "0". An empty string is kept as it is, because the elvis operator
            // only replaces null.
            inviteMsgList.pagination?.let { pg ->
                viewModel.requestCursor = pg.nextCursorStr ?: "0"
            }
            // Both a null cursor and an empty cursor count as no more data.
            val isNoMore = inviteMsgList.pagination?.nextCursorStr.isNullOrEmpty()
            // A refresh only closes the refresh indicator. The no-more state is set only when the
            // response comes from a load-more.
            if (viewModel.requestRefresh) {
                mViewBinding.refreshLayout.finishRefresh()
            } else if (isNoMore) {
                mViewBinding.refreshLayout.finishLoadMoreWithNoMoreData()
            } else {
                mViewBinding.refreshLayout.finishLoadMore()
            }
        } catch (e: Throwable) {
            // A failure while filling the list is only logged, and any indicator still open stays
            // open.
            Logger2.d(e)
        }
    }
}
