/*
 * Shows the signed-in user's friends as a paged list, with a row of account-binding entries above
 * it. onViewCreated builds the views, calls reload and registers on the event bus. reload clears
 * the list and fetches page 0, and the refresh layout's two listeners ask for a fresh page or the
 * next one. Each getRelationship response fills the adapter, moves pageIndex forward when hasMore
 * is 1 and sets the empty view to success, empty, failure or no-network. Tapping a binding row
 * opens an invite screen if the session already has that bind type, or starts binding first and
 * records the type in pendingShareType.
 */
package com.telmezo.android.renvolix.section.discover.friends

import android.app.Activity
import android.content.Context
import android.os.Bundle
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import android.view.View
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.databinding.FriendsBinding
import com.telmezo.android.renvolix.app.App
import app.event.LoginEvent
import app.event.LogoutEvent
import com.telmezo.android.renvolix.event.FinishEvent
import com.telmezo.android.renvolix.event.AccountBindEvent
import com.telmezo.android.renvolix.event.AccountUnbindEvent
import com.telmezo.android.renvolix.common.account.AccountHelpers
import com.telmezo.android.renvolix.common.account.BindCallback
import app.eventbus.EventBusHelper
import com.telmezo.android.renvolix.common.network.ApiProvider
import com.telmezo.android.renvolix.common.baseview.KaraActivity
import com.telmezo.android.renvolix.common.baseview.KaraBindFragment
import com.telmezo.android.renvolix.data.bean.AdBinding
import com.telmezo.android.renvolix.data.bean.BindInfo
import com.telmezo.android.renvolix.data.bean.Friend
import com.telmezo.android.renvolix.data.bean.FriendsResponse
import com.telmezo.android.renvolix.section.login.LoginActivity
import com.telmezo.android.renvolix.section.login.PhoneActivity
import com.telmezo.android.renvolix.utils.NetworkUtils2
import com.telmezo.android.renvolix.utils.RxUtils
import com.telmezo.android.renvolix.utils.ToastUtils
import com.telmezo.basic.utils.UIUtils
import com.scwang.smartrefresh.layout.c.b_2
import com.scwang.smartrefresh.layout.c.d
import io.reactivex.disposables.Disposable
import io.reactivex.observers.DisposableObserver
import kotlinx.android.synthetic.main.fragment_friends.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MyFriendsFragment : KaraBindFragment<FriendsBinding>(), BindCallback {
    private lateinit var adapter: FriendsListRvAdapter
    /**
     * The request in flight. It is disposed before each new load and in onDestroyView, so at most
     * one getRelationship subscription from this fragment is live at a time.
     */
    private var disposable: Disposable? = null
    /**
     * Holds the bind type the user last started binding or inviting with. Only onShowError reads
     * it, and it shows the invite error toast only when the value is 3.
     */
    private var pendingShareType: Int = 0
    /**
     * Zero-based page sent to getRelationship. It is reset to 0 on refresh and raised only after a
     * page reports hasMore == 1. For example, if pages 0 and 1 both report hasMore 1, the next
     * load-more asks for page 2.
     */
    private var pageIndex: Int = 0

    override val layoutId = R.layout.fragment_friends

    override fun onBindingReady(vb: FriendsBinding) {
        // No-op
    }

    /**
     * initViews must run before reload, because reload uses the lateinit adapter and empty_view.
     * onDestroyView undoes the event bus registration.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        reload()
        EventBusHelper.register(this)
    }

    private fun initViews() {
        val dividerItemDecoration = DividerItemDecoration(activity, DividerItemDecoration.VERTICAL)
        // The divider comes from the inset drawable, and nested scrolling is turned off below.
        dividerItemDecoration.setDrawable(resources.getDrawable(R.drawable.inset_common_divider))
        adapter = FriendsListRvAdapter(ArrayList<Friend>())
        friends_list_rv.layoutManager = LinearLayoutManager(activity)
        friends_list_rv.adapter = adapter
        friends_list_rv.addItemDecoration(dividerItemDecoration)
        friends_list_rv.isNestedScrollingEnabled = false
        // The first listener reloads from page 0 and the second appends the next page.
        refresh_layout.a(d { loadFriends(true) })
        refresh_layout.a(b_2 { loadFriends(false) })
        empty_view.setShowEmptyImage(false)
        empty_view.setShowFailImage(false)
        empty_view.setShowNetworkImage(false)
        val placeString = App.context.getString(R.string.Friend_NoneFriends)
        empty_view.setEmptyText(placeString)

        // The empty view is at least a third of the screen tall, so a 1920 px screen gives 640 px.
        // The step is skipped when the fragment has no context.
        context?.let {
            empty_view.minimumHeight = UIUtils.getScreenHeight(it) / 3
        }
    }

    /**
     * Resets the empty view and empties the adapter before fetching, so rows from an earlier
     * account or state are not shown during the refresh.
     */
    private fun reload() {
        empty_view.reset()
        adapter.setFriends(ArrayList<Friend>())
        loadFriends(true)
    }

    private fun loadFriends(isRefresh: Boolean) {
        // checkPrerequisites has already put the UI in its offline or logged-out state when it
        // returns false. The isAdded guard keeps view access off a detached fragment.
        if (!checkPrerequisites(isRefresh)) {
            return
        }
        if (!isAdded) return
        if (!AccountHelpers.UserSession.isLogin()) return

        // The "more" views are hidden on refresh. setupBindings shows them again only for bind
        // types found in the session.
        if (isRefresh) {
            friends_ad_more.visibility = View.GONE
            friends_tw_more.visibility = View.GONE
            friends_line_more.visibility = View.GONE
        }
        friends_list_rv.visibility = View.VISIBLE
        if (isRefresh) pageIndex = 0
        // Disposing the earlier request stops a slow older page from landing after a newer one and
        // corrupting pageIndex or the list.
        disposable?.let { RxUtils.disposeSafely(it) }
        disposable = RxUtils.applySchedulers(ApiProvider.getAPI().getRelationship(-1, pageIndex, null, null))
                .subscribeWith(object : DisposableObserver<FriendsResponse>() {
                    override fun onNext(friendsResponse: FriendsResponse) {
                        //Friends
                        val friendsWarpper = friendsResponse.friendData
                        // friends stays null when friendData or its list is null. Entries with a
                        // null user are removed, so a page made only of such entries counts as
                        // empty.
                        var friends: MutableList<Friend>? = null
                        friendsWarpper?.let { friendsResp ->
                            friends = friendsResp.friends?.toMutableList()
                            // drop entries without a user
                            friends?.removeAll { it.user == null }
                            // An empty filtered page leaves the adapter as it is. On refresh, the
                            // empty branch below clears it.
                            if (friends != null && friends!!.isNotEmpty()) {
                                if (isRefresh) {
                                    adapter.setFriends(friends!!)
                                } else {
                                    adapter.addFriends(friends!!)
                                }
                            }
                        }
                        //Bindings
                        val bindingsWrapper = friendsResponse.bindingData
                        val mutableBindings = bindingsWrapper?.bindings
                        // Runs on every successful response, even one with no friends, so the
                        // binding rows are always rebuilt.
                        setupBindings(friends, mutableBindings)

                        //End
                        if (friendsWarpper?.hasMore == 1) {
                            refresh_layout.h()
                            pageIndex++
                        } else {
                            refresh_layout.i()
                        }
                        if (isRefresh) {
                            refresh_layout.g()
                        }

                        // A refresh with no usable friends shows the empty state with a retry
                        // action. On load-more, an empty page keeps the rows already shown and
                        // reports success.
                        if (isRefresh && (friendsResponse.friendData == null || friends == null || friends!!.isEmpty())) {
                            adapter.setFriends(ArrayList<Friend>())
                            empty_view.loadEmpty(retryClickListener)
                            friends_list_title.visibility = View.GONE
                            return
                        }
                        empty_view.loadSuccess()
                        friends_list_title.visibility = View.VISIBLE
                    }

                    // A failed refresh shows the fail view with retry and hides the title. A
                    // failed load-more keeps the current list visible.
                    override fun onError(e: Throwable) {
                        ToastUtils.showError(this@MyFriendsFragment, e)
                        if (isRefresh) {
                            refresh_layout.g()
                            refresh_layout.i()
                            empty_view.loadFail(retryClickListener)
                            friends_list_title.visibility = View.GONE
                        } else {
                            refresh_layout.h()
                            empty_view.loadSuccess()
                            friends_list_title.visibility = View.VISIBLE
                        }
                    }

                    override fun onComplete() {
                        // No-op
                    }

                })
    }

    /**
     * Every bind button is made visible first. Each type found in the session's bind infos then
     * hides its button and shows its "more" view. For example, bind infos of type 3 only hide
     * friends_line_bind and show friends_line_more, while the 1 and 4 buttons stay visible. Types
     * other than 1, 3 and 4 are ignored. Click listeners are set again on each call, replacing the
     * earlier ones.
     */
    fun setupBindings(friends: List<Friend>?, mutableBindings: List<AdBinding>?) {
        if (null != friends && friends!!.isNotEmpty()) {
            friends!!.forEach {
                val type = it.type
            }
        }

        if (null != mutableBindings && mutableBindings!!.isNotEmpty()) {
            mutableBindings!!.forEach {
                val type = it.type
            }
        }

        val twBind = friends_tw_bind
        twBind.setOnClickListener { startBind(context, 1) }
        val lineBind = friends_line_bind
        lineBind.setOnClickListener { startBind(context, 3) }
        val adBind = friends_ad_bind
        adBind.setOnClickListener { startBind(context, 4) }

        friends_ad_bind.visibility = View.VISIBLE
        friends_tw_bind.visibility = View.VISIBLE
        friends_line_bind.visibility = View.VISIBLE
        val bindInfos = AccountHelpers.UserSession.getBindInfos()
        if (bindInfos != null && bindInfos!!.isNotEmpty()) {
            for (bindInfo in bindInfos!!) {
                when (bindInfo.type) {
                    1 -> {
                        friends_tw_more.visibility = View.VISIBLE
                        friends_tw_bind.visibility = View.GONE
                    }
                    3 -> {
                        friends_line_more.visibility = View.VISIBLE
                        friends_line_bind.visibility = View.GONE
                    }
                    4 -> {
                        friends_ad_more.visibility = View.VISIBLE
                        friends_ad_bind.visibility = View.GONE
                    }
                }
            }
        }

        // Rows for types 1 and 3 go through inviteThirdPart. The ad row goes through
        // inviteAddress, which uses type 4.
        val twLayout = friends_tw_layout
        twLayout.setOnClickListener { inviteThirdPart(1, context) }

        val lineLayout = friends_line_layout
        lineLayout.setOnClickListener { inviteThirdPart(3, context) }

        val adLayout = friends_ad_layout
        adLayout.setOnClickListener { inviteAddress(context) }
    }

    /**
     * Does nothing without a context and sends a logged-out user to login. For a bound type it
     * opens the invite screen; otherwise it starts binding, which records the type again in
     * pendingShareType.
     */
    private fun inviteThirdPart(type: Int, context: Context?) {
        context?.let {
            if (!AccountHelpers.UserSession.isLogin()) {
                launchLogin(it)
                return
            }
            if (isBound(type)) {
                InviteThirdPartActivity.launch(type, it)
            } else {
                pendingShareType = type
                startBind(it, type)
            }
        }
    }

    /**
     * If type 4 is not bound, the user goes to PhoneActivity instead of bindAccount. The bound
     * path casts the context to Activity.
     */
    private fun inviteAddress(context: Context?) {
        context?.let {
            if (!AccountHelpers.UserSession.isLogin()) {
                launchLogin(it)
                return
            }
            if (isBound(4)) {
                InviteAddressActivity.launch(it as Activity)
            } else {
                pendingShareType = 4
                PhoneActivity.launch(it, true)
            }
        }
    }

    /**
     * A null bind info list counts as not bound. Duplicate entries of the same type make no
     * difference.
     */
    private fun isBound(type: Int): Boolean {
        val bindInfos: List<BindInfo> = AccountHelpers.UserSession.getBindInfos() ?: return false
        return bindInfos.any { it.type == type }
    }

    /**
     * Casts the context to KaraActivity, so the host must be one. Passing this as the BindCallback
     * routes the result to onBindStateChanged and onShowError.
     */
    private fun startBind(context: Context?, bindType: Int) {
        context?.let {
            if (!AccountHelpers.UserSession.isLogin()) {
                launchLogin(it)
                return
            }
            pendingShareType = bindType
            AccountHelpers.UserSession.bindAccount(this, it as KaraActivity, bindType)
        }
    }

    /**
     * Unbind results are ignored here. A successful bind updates the same per-type views that
     * setupBindings does, without waiting for a reload.
     */
    override fun onBindStateChanged(bindType: Int, bound: Boolean) {
        if (!bound) {
            return
        }
        when (bindType) {
            1 -> {
                friends_tw_more.visibility = View.VISIBLE
                friends_tw_bind.visibility = View.GONE
            }
            4 -> {
                friends_ad_more.visibility = View.VISIBLE
                friends_ad_bind.visibility = View.GONE
            }
            3 -> {
                friends_line_more.visibility = View.VISIBLE
                friends_line_bind.visibility = View.GONE
            }
        }
    }

    /**
     * Shows a toast only when the pending type is 3. Errors for other types show nothing here.
     */
    override fun onShowError(error: Throwable) {
        if (pendingShareType == 3) {
            ToastUtils.showToast(this, R.string.Friend_InviteError)
        }
    }

    /**
     * The network check is skipped when there is no context. When offline, the list is hidden and
     * the no-network view retries through reload. When logged out, the fail view becomes a login
     * prompt using loginClickListener, and c(false) is called on the refresh layout; onLoginEvent
     * calls c(true) again.
     */
    private fun checkPrerequisites(isRefresh: Boolean): Boolean {
        context?.let {
            if (!NetworkUtils2.isNetworkAvailable(it)) {
                empty_view.noNetwork(retryClickListener)
                friends_list_rv.visibility = View.GONE
                if (isRefresh) {
                    refresh_layout.g()
                } else {
                    refresh_layout.h()
                }
                return false
            }
        }

        if (!AccountHelpers.UserSession.isLogin()) {
            empty_view.setShowFailImage(true)
            val btnText = App.context.getString(R.string.Login_Login)
            empty_view.setFailBtnText(btnText)
            val text = App.context.getString(R.string.Login_FollowLoginTitle)
            empty_view.setFailText(text)
            my_friends_top_container.visibility = View.GONE
            empty_view.setFailRetry(true)
            empty_view.loadFail(loginClickListener)
            refresh_layout.c(false)
            return false;
        }

        // On the logged-in path, the fail image and hidden top container from the login prompt are
        // undone.
        empty_view.setShowFailImage(false)
        my_friends_top_container.visibility = View.VISIBLE
        return true
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBusHelper.unregister(this)
        val disposable = this.disposable
        disposable?.let {
            RxUtils.disposeSafely(disposable)
        }
    }

    /**
     * Reloads only when the FinishEvent asks for a refresh.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMyFriendsRefreshEvent(event: FinishEvent) {
        if (event.isRefresh()) {
            reload()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginEvent(event: LoginEvent) {
        // Failed logins are ignored. c(true) reverses the c(false) call from checkPrerequisites
        // and only runs while the fragment is added.
        if (!event.isSuccess()) return
        if (isAdded) {
            refresh_layout.c(true)
        }
        reload()
    }

    /**
     * Bind, unbind and logout all reload the list, so the friends and binding rows match the new
     * session. After a logout, checkPrerequisites shows the login prompt.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAccountBindEvent(event: AccountBindEvent) {
        reload()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLogoutEvent(event: LogoutEvent) {
        reload()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAccountUnbindEvent(event: AccountUnbindEvent) {
        reload()
    }

    /**
     * Used only by the logged-out fail view. retryClickListener reloads instead.
     */
    private val loginClickListener = View.OnClickListener {
        context?.let {
            launchLogin(it)
        }
    }

    private fun launchLogin(context: Context) {
        // Every login started from this screen passes the same source and action map.
        val action = hashMapOf("action" to "placeholder_login")
        LoginActivity.launch(context, source = "api_feed_friend", params = action)
    }

    private val retryClickListener = View.OnClickListener {
        // Reloads only while the fragment still has a context.
        if (context != null) reload()
    }
}
