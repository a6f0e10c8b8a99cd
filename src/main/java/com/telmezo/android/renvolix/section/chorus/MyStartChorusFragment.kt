/*
 * Shows the paginated list of chorus works started by the user whose id arrives in the arguments,
 * loading pages by cursor into a ChorusAdapter inside a pull-to-refresh layout. Setup runs from
 * onViewCreated, which reads the arguments and wires the list and starts the first load only when
 * the id is non-empty. Refresh, retry, login, logout and newer block changes all restart from
 * cursor 0, while load-more continues from the saved cursor. Each response keeps only "semi_mv"
 * items, re-parsed into MV, and also sets the empty view and load-more state. Adapter callbacks
 * handle follow and unfollow behind a login gate, and open singing or playback screens, passing
 * the loaded list and a page request so playback can keep paging.
 */
package com.telmezo.android.renvolix.section.chorus

import android.app.Activity
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.google.gson.reflect.TypeToken
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.baseview.KaraFragment
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.common.follow.RelationshipManager
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.data.bean.MV
import com.telmezo.android.renvolix.data.bean.RecommendItem
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.databinding.FragmentBaseRecyclerBinding
import com.telmezo.android.renvolix.section.chorus.adapter.ChorusAdapter
import com.telmezo.android.renvolix.section.login.LoginActivity
import com.telmezo.android.renvolix.section.playback.PlaybackActivity
import com.telmezo.android.renvolix.section.singnew.SingActivity
import com.telmezo.android.renvolix.utils.FollowDialogs
import com.telmezo.android.renvolix.utils.GsonUtils
import com.telmezo.android.renvolix.utils.PageRequest
import com.telmezo.android.renvolix.utils.addViewImpressionCallback
import com.telmezo.android.renvolix.utils.findActivity
import com.telmezo.android.renvolix.utils.setupLinearAdapter
import com.telmezo.android.renvolix.utils.showPermissionGuideDialogWithDefaults
import com.telmezo.android.renvolix.utils.showUninstallQuestionnaireWithDefaults
import com.telmezo.android.renvolix.utils.toastErrorDefault
import com.telmezo.android.renvolix.utils.toastErrorFragmentDefault
import com.telmezo.android.renvolix.utils.unwrapOnMainThread
import app.event.FollowChangedEvent
import app.event.LoginEvent
import app.event.LogoutEvent
import app.event.ProfileUpdateEvent
import app.eventbus.EventBusHelper
import app.stats.VisitTracker
import io.reactivex.disposables.CompositeDisposable
import org.greenrobot.eventbus.ThreadMode
import org.greenrobot.eventbus.Subscribe

class MyStartChorusFragment : KaraFragment<FragmentBaseRecyclerBinding>(), ChorusAdapter.FollowListener, ChorusAdapter.PlayBackListener {


    /**
     * Describes how to fetch the page after the last loaded one. It is rebuilt on every response
     * that has a next cursor and handed to playback, and it keeps its previous value when the list
     * ends.
     */
    private var requestBean: PageRequest? = null

    private var isRequesting = false

    /**
     * Cursor sent with the next request. It is reset to 0 on every refresh and replaced by the
     * server's nextCursor after each page, so load-more continues where the last page ended.
     */
    private var cursor: Long = 0

    /**
     * Holds in-flight list and follow requests. onDestroyView clears it, which cancels them while
     * leaving it usable for later additions.
     */
    private var disposables = CompositeDisposable()
    /**
     * Set once any successful response carries a non-null list, even an empty one, and never reset
     * in this class.
     */
    var hasLoadedData = false


    private lateinit var uid: String
    private lateinit var refer: String
    /**
     * Analytics key-values from the arguments, copied into impression logs and into the sing
     * screen's extras; may be null.
     */
    private var extra: HashMap<String, String>? = null

    /**
     * Built at construction with this fragment as both follow and playback listener. Its data is
     * the list read by impressions and by playback.
     */
    private var chorusAdapter: ChorusAdapter = ChorusAdapter(mutableListOf(), this, this, this.lifecycleScope)

    /**
     * Retry from the empty or failed view goes back through the loading state rather than a silent
     * refresh.
     */
    private val onEmptyListener = View.OnClickListener { initData() }


    /**
     * Returns null for a null or empty input. Otherwise each item is cast to MV and those with a
     * non-blank adId are dropped, so a page made only of ads yields an empty list, not null. Items
     * placed in the adapter by loadData are all semi_mv entries already re-parsed to MV.
     */
    private fun createMvList(list: List<RecommendItem>?): List<MV>? {
        if (list?.isNotEmpty() == true) {
            val mvList = mutableListOf<MV>()
            list.forEach {
                val mv = it.data as MV
                //过滤广告
                if (mv.adId.isNullOrBlank()) {
                    mvList.add(it.data as MV)
                }
            }
            return mvList
        } else {
            return null
        }
    }

    /**
     * Shows the loading state over the list before a first-page request. Used for the first load,
     * for empty-view retries and for newer block changes.
     */
    private fun initData() {
        mViewBinding.emptyView.visibility = View.VISIBLE
        mViewBinding.emptyView.loading()
        isRequesting = true
        loadData(isLoadMore = false)
    }

    private fun initView() {

        mViewBinding.recyclerView.setupLinearAdapter(chorusAdapter)

        // Impression ranges can reach past the current data, so each index is bounds-checked. Only
        // semi_mv entries holding an MV are logged, each with its position and a fresh copy of
        // extra.
        mViewBinding.recyclerView.addViewImpressionCallback({ indexRange ->
            indexRange.forEach { index ->
                if (index >= 0 && index < chorusAdapter.data.size) {
                    val item = chorusAdapter.data[index]
                    if (item.type == "semi_mv" && item.data is MV) {
                        val mv = item.data as MV
                        val serverExtra = mv.serverLogExtra
                        val pair = HashMap<String, String>().apply {
                            extra?.let {
                                putAll(it)
                            }

                        }
                        VisitTracker.instance.logMvImpression(mv, "profile_chorus", index, serverExtra, pair)
                    }
                }


            }

        })



        // Pull-down reloads from cursor 0, while the load-more listener relies on the default
        // isLoadMore = true to continue from the saved cursor.
        mViewBinding.refreshLayout.setOnRefreshListener {
            loadData(isLoadMore = false)
        }
        mViewBinding.refreshLayout.setOnLoadMoreListener {
            loadData()
        }
        //启用刷新
        mViewBinding.refreshLayout.setEnableRefresh(true)
        //启用自动加载更多
        mViewBinding.refreshLayout.setEnableAutoLoadMore(true)
        mViewBinding.emptyView.setEmptyRetry(false)
        mViewBinding.emptyView.setEmptyText(resources.getString(R.string.Friend_NoneData))

        // The follow and block observers are tied to the view lifecycle and removed again in
        // onDestroyView.
        RelationshipManager.observe2(viewLifecycleOwner, requireFollowObserver(), requireBlackObserver())

    }


    /**
     * Reloads from scratch only if the block change is newer than the last refresh, whose time
     * loadData records. An older change is already reflected in the loaded list.
     */
    override fun onBlackChange(timestamp: Long) {
        super.onBlackChange(timestamp)
        if (timestamp > lastRequestTimestamp) {
            initData()
        }
    }

    /**
     * Follow changes trigger no reload here; per-item follow state is updated through
     * onFollowChangedEvent.
     */
    override fun onFollowChange(timestamp: Long) {
        super.onFollowChange(timestamp)
    }

    /**
     * Drives both first-page and next-page loads. The response handler runs on the main thread and
     * updates the list, the cursor, the page request and the refresh-layout state.
     */
    private fun loadData(isLoadMore: Boolean = true) {
        if (!isLoadMore) {
            // A refresh restarts paging and stamps the request time that onBlackChange compares
            // against.
            cursor = 0
            recordRequestTimestamp()
        }

        disposables.add(
            HttpManager.getApi().getStartChorusList(cursor, uid).unwrapOnMainThread().subscribe({ response ->
                isRequesting = false
                response.list?.apply {
                    hasLoadedData = true
                    val temp = mutableListOf<RecommendItem>()
                    for (item in this) {
                        // Only semi_mv items are kept. Their data arrives as a generic value and
                        // is round-tripped through a JSON tree to become an MV, so later casts to
                        // MV hold.
                        when (item.type) {
                            "semi_mv" -> {
                                //解析MV数据
                                item.data = GsonUtils.gson.fromJson(GsonUtils.gson.toJsonTree(item.data), object : TypeToken<MV>() {}.type)
                                temp.add(item)
                            }
                        }
                    }

                    // An empty filtered page leaves the adapter untouched on a load-more; a refresh
                    // always replaces the adapter's items.
                    if (!isLoadMore) {
                        chorusAdapter.refreshData(temp)
                    } else if (temp.isNotEmpty()) {
                        chorusAdapter.addData(temp)
                    }
                }
                // Example: a reply with nextCursor 20 sets cursor to 20, so the next load-more
                // asks for cursor 20. With no next cursor, load-more is switched off until a later
                // response or an error enables it.
                response.pagination?.nextCursor?.let {
                    cursor = it

                    mViewBinding.refreshLayout.finishLoadMore()
                    // Captures the endpoint and the cursor and t_uid parameters so playback can
                    // request the pages after the ones already shown.
                    requestBean = PageRequest(
                            9,
                            HttpManager.resolveUrl("/x/moment/list_semi"), "cursor",
                            cursor.toString(), "t_uid",
                            uid
                    )
                } ?: kotlin.run {
                    mViewBinding.refreshLayout.finishLoadMoreWithNoMoreData()
                    mViewBinding.refreshLayout.setEnableLoadMore(false)
                    //禁用自动加载更多
                    mViewBinding.refreshLayout.setEnableAutoLoadMore(false)
                }
                // On a refresh, a null or empty list shows the empty view with retry and ends
                // paging. A load-more result only hides the empty view.
                if (!isLoadMore) {
                    if (response.list.isNullOrEmpty()) {
                        mViewBinding.emptyView.loadEmpty(onEmptyListener)
                        mViewBinding.refreshLayout.finishLoadMoreWithNoMoreData()
                    } else {
                        mViewBinding.emptyView.loadComplete()
                        mViewBinding.refreshLayout.finishLoadMore()
                        mViewBinding.refreshLayout.setNoMoreData(false)
                    }
                } else {
                    mViewBinding.emptyView.loadComplete()
                    mViewBinding.refreshLayout.finishLoadMore()
                    mViewBinding.refreshLayout.setNoMoreData(false)
                }

                if (!isLoadMore) {
                    mViewBinding.refreshLayout.finishRefresh()
                }
                // Re-enables load-more that an earlier last page had disabled, for example after a
                // refresh brings new pages.
                if (response.pagination?.nextCursor != null) {
                    mViewBinding.refreshLayout.setEnableLoadMore(true)
                    //启用自动加载更多
                    mViewBinding.refreshLayout.setEnableAutoLoadMore(true)
                }

            }, { it ->
                toastErrorFragmentDefault(it)
                // A failed refresh shows the failure view with retry, while a failed load-more
                // keeps the current list. In both cases load-more is re-enabled so the user can
                // try again.
                isRequesting = false
                if (!isLoadMore) {
                    mViewBinding.refreshLayout.finishRefresh()
                    mViewBinding.refreshLayout.finishLoadMoreWithNoMoreData()
                    mViewBinding.emptyView.loadFail(onEmptyListener)
                } else {
                    mViewBinding.refreshLayout.finishLoadMore()
                    mViewBinding.emptyView.loadComplete()
                }

                mViewBinding.refreshLayout.setEnableLoadMore(true)
                //启用自动加载更多
                mViewBinding.refreshLayout.setEnableAutoLoadMore(true)
            })
        )
    }


    /**
     * When the user is not logged in and anonymous follow is not allowed, opens login carrying the
     * follow intent instead of calling the API. Otherwise the button stays disabled until the
     * request returns.
     */
    override fun follow(user: User?, view: View) {
        val uid = user?.uid ?: return
        if (!(AccountManager.isLoggedIn() || ClientConfigManager.isAnonymousFollow())) {
            val pair = HashMap<String, String>().apply {
                this["action"] = "user_follow"
                this["t_uid"] = uid
                this["trigger"] = "follow_user"
            }
            LoginActivity.start(view.context, "profile_chorus", pair, autoFinish = false)
        } else {
            view.isEnabled = false
            disposables.add(
                    HttpManager.getApi().followUsers2(uid).unwrapOnMainThread().subscribe({ it ->
                        view.isEnabled = true
                        user.relation = it.relation
                        // The relation returned by the server picks the button background: 3 and 1
                        // have their own drawables, and any other value gets the pink one.
                        val res = when (it.relation) {
                            3 -> R.drawable.bg_radius_all_transparent
                            1 -> R.drawable.bg_radius_all_transparent_heart
                            else -> R.drawable.bg_radius_all_pink
                        }
                        view.setBackgroundResource(res)
                        // Broadcast so other screens, and this fragment's onFollowChangedEvent,
                        // update the same user's state.
                        EventBusHelper.post(FollowChangedEvent(user, false))
                        EventBusHelper.post(ProfileUpdateEvent(user.uid))
                        showUninstallQuestionnaireWithDefaults(view.context)
                        (view.context.findActivity() as? Activity)?.let {
                            showPermissionGuideDialogWithDefaults(it, "perm_type_1")
                        }
                    }, { error ->
                        App.getInstance().toastErrorDefault(error)
                        view.isEnabled = true
                    })
            )
            UmengLogger.instance.logEvent("profile_chorus", "click_user_follow")
        }

    }

    /**
     * Same login gate as follow. Here the unfollow goes through a confirmation dialog whose
     * success, error and dismiss callbacks each re-enable the button, so cancelling does not leave
     * it disabled.
     */
    override fun unFollow(user: User?, view: View) {
        val uid = user?.uid ?: return
        if (!(AccountManager.isLoggedIn() || ClientConfigManager.isAnonymousFollow())) {
            val pair = HashMap<String, String>().apply {
                this["action"] = "user_follow"
                this["t_uid"] = uid
                this["trigger"] = "follow_user"
            }
            LoginActivity.start(view.context, "profile_chorus", pair, autoFinish = false)
        } else {
            view.isEnabled = false

            FollowDialogs.showUnfollowDialog(context, user,
                    { result ->
                        view.isEnabled = true
                        user.relation = result.relation
                        val res = when (result.relation) {
                            3 -> R.drawable.bg_radius_all_transparent
                            1 -> R.drawable.bg_radius_all_transparent_heart
                            else -> R.drawable.bg_radius_all_pink
                        }
                        view.setBackgroundResource(res)
                        EventBusHelper.post(FollowChangedEvent(user, false))
                        EventBusHelper.post(ProfileUpdateEvent(user.uid))
                    },
                    { error ->
                        App.getInstance().toastErrorDefault(error)
                        view.isEnabled = true
                    },
                    DialogInterface.OnDismissListener {
                        view.isEnabled = true
                    }
            )


        }
    }

    /**
     * The sing screen gets a copy of extra with refer set to profile_chorus, so the fragment's own
     * map is left unchanged.
     */
    override fun gotoSing(mv: MV) {
        UmengLogger.instance.logEvent("profile_chorus", "click_join")

        activity?.let {
            val extra = HashMap<String, String>().apply {
                this@MyStartChorusFragment.extra?.let { map ->
                    putAll(map)
                }
                put("refer", "profile_chorus")
            }
            SingActivity.startSingWithMv(it, mv, extra)
        }
    }

    override fun gotoPlayBack(mv: MV, action: PlaybackActivity.PlaybackAction?) {
        UmengLogger.instance.logEvent("profile_chorus", "click_chorus_join")
        activity?.let {

            // Playback receives the ad-filtered list of all loaded MVs plus requestBean, so it can
            // page on from the last loaded cursor. requestBean stays null until a page with a next
            // cursor arrives.
            PlaybackActivity.start(mv, createMvList(chorusAdapter.data), it, "my_chorus", null, action,
                    isChorus = true, pageRequest = requestBean)

        }

    }


    override fun setMvVisible(mvVisibleType: Int, mvId: String, view: View) {
    }

    override fun setMvPublishExpire(publishExpire: Int, mvId: String, view: View) {
    }


    /**
     * Login and logout reload from cursor 0 without showing the loading view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginEvent(e: LoginEvent) {
        loadData(false)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLogoutEvent(e: LogoutEvent) {
        loadData(false)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFollowChangedEvent(event: FollowChangedEvent) {
        // Ignores events while the fragment is leaving.
        if (isRemoving || isDetached) {
            return
        }
        // Adapter follow state changes only when AccountManager.isDifferentUser is true for the
        // event's user.
        if (AccountManager.isDifferentUser(event.user)) {
            chorusAdapter.changeFollowState(event.user)
        }
    }

    /**
     * Unregisters before the view goes so no event or observer touches the destroyed binding.
     * clear cancels pending requests but keeps the composite usable if the view is created again.
     */
    override fun onDestroyView() {
        EventBusHelper.unregister(this)
        RelationshipManager.removeObservers2(viewLifecycleOwner)
        disposables.clear()
        super.onDestroyView()
    }

    /**
     * Registers for events on every view creation, matching the unregister in onDestroyView. With
     * an empty uid nothing is wired or loaded, and the list stays blank.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EventBusHelper.register(this)
        uid = arguments?.getString("UID", "") ?: ""
        refer = arguments?.getString("REFER", "") ?: ""
        extra = arguments?.getSerializable("EXTRA") as HashMap<String, String>?
        if (uid.isNotEmpty()) {
            initView()
            initData()
        }
    }

    companion object {


        /**
         * 创建一个实例对象
         * @return MyStartChorusFragment
         */
        fun newInstance(uid: String?, refer: String? = null, extra: HashMap<String, String>? = null): MyStartChorusFragment {
            // onViewCreated reads the arguments back under the same keys. The return inside apply
            // exits newInstance with the configured fragment.
            MyStartChorusFragment().apply {
                arguments = Bundle().apply {
                    putString("REFER", refer)
                    putSerializable("EXTRA", extra)
                    putString("UID", uid)
                }
                return this
            }
        }
    }

    override fun bindingView(): FragmentBaseRecyclerBinding {
        return FragmentBaseRecyclerBinding.inflate(layoutInflater)
    }
}
