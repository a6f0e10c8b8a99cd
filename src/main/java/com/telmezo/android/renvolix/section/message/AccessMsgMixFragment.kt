/*
 * Shows the visitor message page: a horizontal strip of recent visitors and a vertical list of
 * access messages, both filled from one paged getMessageListV2 request, plus a privacy switch that
 * uploads a stealth-visit setting. onViewCreated sets up the lists, the switch and the refresh
 * listeners, then checkAndLoadData lets a load run only with network and a logged-in account, and
 * loadData fetches the page at the current cursor. The list request lives in httpDisposable and
 * switch uploads live in switchDisposable. isPrivacySwitchUploading and pendingStealthUpload tie
 * switch clicks to uploads and to a member purchase that finishes elsewhere. Follow changes from
 * the event bus update relations in both adapters.
 */
package com.telmezo.android.renvolix.section.message

import android.annotation.SuppressLint
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.event.FollowChangedEvent
import app.eventbus.EventBusHelper
import com.telmezo.android.mini_anko.dp
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.baseview.KaraFragment
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.common.network.NetworkManager
import com.telmezo.android.renvolix.databinding.FragmentAccessMsgMixBinding
import com.telmezo.android.renvolix.section.login.LoginActivity
import com.telmezo.android.renvolix.utils.addViewImpressionCallback
import com.telmezo.android.renvolix.utils.launchAndRepeatWithVLF
import com.telmezo.android.renvolix.utils.toastErrorFragmentDefault
import com.telmezo.android.renvolix.utils.toastNoNetwork
import com.telmezo.android.renvolix.utils.unwrapOnMainThread
import com.telmezo.android.renvolix.utils.visibleOrGone
import io.reactivex.disposables.CompositeDisposable
import logging.Logger2
import observer.ApiObserver
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class AccessMsgMixFragment : KaraFragment<FragmentAccessMsgMixBinding>() {

    companion object {

        /**
         * Sent as the page size of every list request.
         */
        const val PAGE_COUNT = 20

        fun newInstance(
            title: String? = null
        ): AccessMsgMixFragment {
            return AccessMsgMixFragment().apply {
                // The title is stored under the "STRING" argument key.
                arguments = Bundle().also { it.putString("STRING", title) }
            }
        }
    }

    /**
     * Paging position sent with each request. A refresh resets it to 0, and each response sets it
     * to the msgId of the first item of the returned list, or 0 when that list is empty. A value
     * of 0 also marks the first page, which is the only page that rewrites the visitor header
     * text.
     */
    private var cursor: Long = 0

    /**
     * Set true whenever loadData starts a request, and reset to false before refresh, load-more
     * and retry.
     */
    private var hasLoaded = false

    /**
     * Holds only the list request; loadData clears it first, so a newer load cancels an older
     * request still in flight.
     */
    private var httpDisposable = CompositeDisposable()

    private val switchDisposable = CompositeDisposable()

    /**
     * Set when the purchase dialog opens. The first member state of 1 seen after that clears it
     * and uploads the switch as on, so repeated emissions upload at most once per dialog.
     */
    private var pendingStealthUpload = false

    private val accessProfileAdapter = AccessProfileAdapter(ArrayList())
    private val accessMVAdapter = AccessMVAdapter(ArrayList(), null)

    /**
     * Spacing for the visitor strip: 12dp before the first item, 10dp between items and 12dp after
     * the last, with no vertical gap. With three items, left is 12, 10, 10 and right is 0, 0, 12.
     */
    private val profileDecoration = object : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            outRect.top = 0
            outRect.bottom = 0
            val pos = parent.getChildLayoutPosition(view)
            outRect.left = if (pos == 0) {
                dp(view.context, 12)
            } else {
                dp(view.context, 10)
            }
            // Compares against the adapter's count when the offsets are computed, so the trailing
            // gap follows whichever item is last at that moment.
            outRect.right = if (pos == accessProfileAdapter.itemCount - 1) {
                dp(view.context, 12)
            } else {
                0
            }
        }
    }

    private val mvDecoration = MvDecoration()

    private fun checkAndLoadData(isRefresh: Boolean) {
        if (checkShouldLoad(isRefresh)) loadData(isRefresh)
    }

    /**
     * Returns false, and stops the running refresh or load-more indicator, when there is no
     * network or no logged-in account. Offline with both lists empty, it shows the full no-network
     * view with retry; with content present, it only toasts and keeps the content. Logged out, it
     * opens login and shows the empty view with retry.
     */
    private fun checkShouldLoad(isRefresh: Boolean): Boolean {
        val context = context
        // When context is null, the network check is skipped and only the login check applies.
        if (context != null && NetworkManager.instance.isNetworkAvailable.not()) {
            if (accessProfileAdapter.data.isEmpty() && accessMVAdapter.data.isEmpty()) {
                mViewBinding.mvEmptyView.noNetwork(onRetryListener)
            } else {
                toastNoNetwork(context)
                mViewBinding.mvEmptyView.loadComplete()
            }
            // The refresh layout must be told to end whichever indicator is running, or it keeps
            // spinning.
            if (isRefresh) {
                mViewBinding.refreshLayout.finishRefresh()
            } else {
                mViewBinding.refreshLayout.finishLoadMore()
            }
            return false
        }
        if (AccountManager.instance.isLoggedIn.not()) {
            context?.also {
                LoginActivity.start(
                    context = it,
                    entranceType = "access_msg",
                    showClose = false
                )
            }
            mViewBinding.mvEmptyView.loadEmpty(onRetryListener)
            if (isRefresh) {
                mViewBinding.refreshLayout.finishRefresh()
            } else {
                mViewBinding.refreshLayout.finishLoadMore()
            }
            return false
        }
        return true
    }

    /**
     * Retry always reloads from the first page.
     */
    private val onRetryListener = View.OnClickListener {
        hasLoaded = false
        checkAndLoadData(true)
    }

    /**
     * Sets the switch from the account flag. The description text is set here only when the flag
     * is on; otherwise the layout's text stays.
     */
    private fun initPrimePrivacy() {
        if (AccountManager.instance.isMemberAccessSwitchOn) {
            mViewBinding.privacySwitchBtn.check = true
            // The switch was just set to checked, so this always picks the subscribe text.
            mViewBinding.privacySettingDesc.text = getString(
                if (mViewBinding.privacySwitchBtn.check) {
                    R.string.im_privacy_info_subscribe
                } else {
                    R.string.im_privacy_info_noti_free
                }
            )
        } else {
            mViewBinding.privacySwitchBtn.check = false
        }
        // Checks run in this order: a logged-out user is sent to login, a non-member gets the
        // purchase dialog, and a click during an upload is dropped. Only then is the click logged
        // and uploaded. In the first two cases the switch is set back to off.
        mViewBinding.privacySwitchBtn.setOnCheckListener { _, isChecked ->
            AccountManager.instance.also {
                if (!it.isLoggedIn && isChecked) {
                    activity?.let { activity ->
                        LoginActivity.start(activity, "recent", hashMapOf(), showClose = false)
                    }
                    // 如果未登录，点击打开开关时跳转登录页，并切回关闭状态
                    mViewBinding.privacySwitchBtn.check = false
                    return@setOnCheckListener
                }
                if (!it.isMember && isChecked) {
                    // 点击隐身，提示开通会员。切回非隐身
                    UmengLogger.instance.logEvent(
                        "settings", "click_privacy_invisible"
                    )
                    showPurchaseDialog()
                    mViewBinding.privacySwitchBtn.check = false
                    return@setOnCheckListener
                }
                if (isPrivacySwitchUploading) {
                    // 开关状态正在上传中，忽略本次点击
                    return@setOnCheckListener
                }
                hashMapOf<String, String>().also { params ->
                    params["current_status"] = if (isChecked) "close" else "open"
                    params["is_member"] = if (it.isMember) "1" else "0"
                    params["refer"] = "recent"
                    AppLog.logEvent("profile", "stealth_visit_btn_click", params)
                }
                // 1 means on and 0 means off. On success, onNext sets the switch and the text
                // again from this value.
                uploadAccessSwitch(if (isChecked) 1 else 0)
            }
        }
    }

    private fun initView() {
        mViewBinding.rvAccessProfile.layoutManager =
            LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        mViewBinding.rvAccessMyMv.layoutManager = LinearLayoutManager(context)

        mViewBinding.rvAccessProfile.addItemDecoration(profileDecoration)
        mViewBinding.rvAccessMyMv.addItemDecoration(mvDecoration)

        mViewBinding.rvAccessProfile.adapter = accessProfileAdapter
        mViewBinding.rvAccessMyMv.adapter = accessMVAdapter

        // Logs one user:view per visible position. Positions outside the current data are skipped
        // because the list can change between layout and the callback. Any exception is logged and
        // swallowed, so one bad item does not stop the rest.
        mViewBinding.rvAccessProfile.addViewImpressionCallback(
            callback = { pos ->
                pos.forEach {
                    try {
                        if (it < 0 || it >= accessProfileAdapter.data.size) {
                            return@forEach
                        }
                        (accessProfileAdapter.data[it]).let { person ->
                            hashMapOf<String, String>().also { params ->
                                params["uid"] = person.uid.toString()
                                params["msg_access_model_refer"] = "recent_visitors"
                                params["is_recommend_fake_user"] = person.isFake.toString()
                                AppLog.logEvent("user_list", "user:view", params)
                            }
                        }
                    } catch (t: Throwable) {
                        Logger2.d(t)
                    }
                }
            }
        )
        mViewBinding.rvAccessMyMv.addViewImpressionCallback(
            callback = { pos ->
                pos.forEach {
                    try {
                        if (it < 0 || it >= accessMVAdapter.data.size) {
                            return@forEach
                        }
                        (accessMVAdapter.data[it]).let { message ->
                            hashMapOf<String, String>().also { params ->
                                params["uid"] = message.user?.uid.toString()
                                params["msg_access_model_refer"] = "recent_players"
                                AppLog.logEvent("user_list", "user:view", params)
                            }
                        }
                    } catch (t: Throwable) {
                        Logger2.d(t)
                    }
                }
            }
        )

        // Refresh reloads from cursor 0; load-more continues from the current cursor.
        mViewBinding.refreshLayout.setOnRefreshListener {
            hasLoaded = false
            checkAndLoadData(true)
        }
        mViewBinding.refreshLayout.setOnLoadMoreListener {
            hasLoaded = false
            checkAndLoadData(false)
        }

        // init PrimePrivacy
        initPrimePrivacy()

        // Shows the loading state until the first response or the load gate replaces it.
        mViewBinding.mvEmptyView.loading()
        mViewBinding.mvEmptyView.setEmptyText(getString(R.string.Message_NewsNull))

        AppLog.logEvent("msg:access", "page_show",
            mapOf("is_member" to if (AccountManager.instance.isMember) "1" else "0"))
    }

    @SuppressLint("SetTextI18n")
    private fun loadData(isRefresh: Boolean) {
        // Cancels any earlier list request, so its result cannot land after this one.
        httpDisposable.clear()
        if (isRefresh) {
            cursor = 0
        }
        hasLoaded = true
        // On success, the steps run in order: push the access counts to the header decoration, set
        // the visitor header on the first page, replace or append data and move the cursor, end
        // the indicators based on hasMore, and then show or hide each section.
        httpDisposable.add(
            HttpManager.instance.api.getMessageListV2("access", cursor, PAGE_COUNT).unwrapOnMainThread().subscribe({ result ->
                mvDecoration.setAccessCount(
                    result?.extraInfo?.accessCurrentCount ?: 0,
                    result?.extraInfo?.accessTotalCount ?: 0
                )
                // This runs before the cursor is updated below, so it is true on a refresh and
                // also after an earlier page left the cursor at 0.
                if (cursor == 0L) {
                    val count = result?.extraInfo?.visitorCurrentCount ?: 0
                    val totalCount = result?.extraInfo?.visitorTotalCount ?: 0
                    val desc = resources.getString(R.string.im_today_new_users, "$count")
                    val totalWord = resources.getString(R.string.im_total_users, "$totalCount")
                    // With counts 3 and 40, this joins the two formatted strings as "desc /
                    // total".
                    mViewBinding.textRecentAccessProfile.text = "$desc / $totalWord"
                }
                if (isRefresh) {
                    accessProfileAdapter.resetData((result.homeVisitor?.visitors ?: emptyList()).toMutableList())
                    accessMVAdapter.resetData(result.list ?: emptyList())
                    // An empty list gives 0, so the next load-more asks for the first page again.
                    cursor = result.list?.firstOrNull()?.msgId ?: 0L
                } else {
                    // Load-more also appends visitors. The cursor moves only when the list is
                    // non-null, and an empty list sets it to 0.
                    result.homeVisitor?.visitors?.also { list -> accessProfileAdapter.addData(list.toMutableList()) }
                    result.list?.also { list ->
                        accessMVAdapter.addData(list)
                        cursor = list.firstOrNull()?.msgId ?: 0
                    }
                }

                if (isRefresh) {
                    mViewBinding.refreshLayout.finishRefresh()
                } else {
                    // Only a value of 1 means more pages; any other value ends paging, and the
                    // next line disables load-more.
                    if (result.hasMore == 1) {
                        mViewBinding.refreshLayout.finishLoadMore()
                    } else {
                        mViewBinding.refreshLayout.finishLoadMoreWithNoMoreData()
                    }
                }

                mViewBinding.refreshLayout.setEnableLoadMore(result.hasMore == 1)

                if (accessProfileAdapter.data.isEmpty()) {
                    //history list is empty, hide the history layout
                    mViewBinding.recentAccessLayout.visibleOrGone(false)
                } else {
                    mViewBinding.recentAccessLayout.visibleOrGone(true)
                }

                // With no messages, the empty view shows the no-visit text, and the explanation
                // title and content appear only when there are visitors to explain.
                if (accessMVAdapter.data.isEmpty()) {
                    mViewBinding.mvEmptyView.loadEmpty(
                        getString(R.string.Message_VisitNull), "", null
                    )
                    val showMvConfig = accessProfileAdapter.data.isNotEmpty()
                    mViewBinding.textRecentAccessMvTitle.visibleOrGone(showMvConfig)
                    mViewBinding.textRecentAccessMvContent.visibleOrGone(showMvConfig)
                } else {
                    mViewBinding.mvEmptyView.loadComplete()
                    mViewBinding.textRecentAccessMvTitle.visibility = View.GONE
                    mViewBinding.textRecentAccessMvContent.visibility = View.GONE
                }
            }, {
                this.toastErrorFragmentDefault(it)
                mViewBinding.recentAccessLayout.visibleOrGone(false)
                mViewBinding.textRecentAccessMvTitle.visibility = View.GONE
                mViewBinding.textRecentAccessMvContent.visibility = View.GONE
                if (isRefresh) {
                    mViewBinding.refreshLayout.finishRefresh()
                    mViewBinding.mvEmptyView.loadFail(onRetryListener)
                } else {
                    mViewBinding.refreshLayout.finishLoadMore()
                    mViewBinding.mvEmptyView.loadComplete()
                }
            })
        )
    }

    /**
     * Opens the member purchase flow, then watches the member state so that becoming a member
     * turns stealth on without another click.
     */
    private fun showPurchaseDialog() {
        activity?.let {
            val source = "privateMode"
            val btnSource = "stealth_visit_btn"
            AccountManager.instance.showMemberPurchase(it, source, btnSource = btnSource)
        }
        pendingStealthUpload = true
        // Collects the account's member state flow through launchAndRepeatWithVLF; only the state
        // 1 acts.
        launchAndRepeatWithVLF {
            AccountManager.instance.memberStateCodeStateFlow.collect {
                when(it) {
                    1 -> {
                        if (pendingStealthUpload) {
                            pendingStealthUpload = false
                            uploadAccessSwitch(1)
                        }
                    }
                    else -> {}
                }

            }
        }
    }

    /**
     * True from the start of an upload until it succeeds or fails; the switch listener drops
     * clicks while this is true.
     */
    var isPrivacySwitchUploading = false
    internal fun uploadAccessSwitch(accessSwitch: Int) {
        isPrivacySwitchUploading = true
        AppLog.logLabelEvent("privacy_setting", "start_request")
        val disposable =
            HttpManager.instance.api.updateAccessSwitch(
                hashMapOf("access_switch" to accessSwitch)
            ).unwrapOnMainThread().subscribeWith(object : ApiObserver<Any>() {
                override fun onNext(t: Any) {
                    hashMapOf<String, String>().also { params ->
                        params["changed_status"] = if (accessSwitch == 1) "open" else "close"
                        params["refer"] = "recent"
                        AppLog.logEvent("privacy_setting", "request_success", params)
                    }
                    val isAccessSwitchOn = (accessSwitch == 1)
                    val eventName =
                        if (isAccessSwitchOn) {
                            "click_privacy_invisible_open"
                        } else {
                            "click_privacy_invisible_close"
                        }
                    UmengLogger.instance.logEvent(
                        "settings", eventName
                    )
                    mViewBinding.privacySwitchBtn.check = isAccessSwitchOn
                    mViewBinding.privacySettingDesc.text = getString(
                        if (isAccessSwitchOn) {
                            R.string.im_privacy_info_subscribe
                        } else {
                            R.string.im_privacy_info_noti_free
                        }
                    )
                    // Refreshes the account so that isMemberAccessSwitchOn matches the new value
                    // the next time the view is set up.
                    AccountManager.instance.refreshAccountInfo()
                    isPrivacySwitchUploading = false
                }

                override fun onError(e: Throwable) {
                    // On failure, the switch and text are left as they are, and only the flag is
                    // cleared.
                    AppLog.logValueEvent("privacy_setting", "request_fail", e.toString())
                    this@AccessMsgMixFragment.toastErrorFragmentDefault(e)
                    isPrivacySwitchUploading = false
                }

                override fun onComplete() {
                    // do nothing
                }
            })
        // Held apart from the list request, and cleared on destroy, which cancels this upload.
        switchDisposable.add(disposable)
    }

    override fun getPathId(): String {
        return "access"
    }

    override fun getPathLevel(): Int {
        return 2
    }

    override fun getPathMutex(): Boolean {
        return true
    }

    /**
     * Cancels both requests, because their callbacks write to mViewBinding, and stops event
     * delivery to this view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        EventBusHelper.unregister(this)
        httpDisposable.clear()
        switchDisposable.clear()
    }

    /**
     * Runs on the main thread because it changes adapter data.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFollowChangedEvent(e: FollowChangedEvent) {
        // Updates the relation of the followed user in both lists, matched by uid.
        accessMVAdapter.changeRelation(e.user.uid, e.user.relation)
        accessProfileAdapter.changeRelation(e.user.uid, e.user.relation)
    }

    /**
     * initView attaches the adapters and listeners before the first load fills them. Event
     * registration comes last and is undone in onDestroyView.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        checkAndLoadData(true)
        EventBusHelper.register(this)
    }

    override fun bindingView(): FragmentAccessMsgMixBinding {
        return FragmentAccessMsgMixBinding.inflate(layoutInflater)
    }
}
