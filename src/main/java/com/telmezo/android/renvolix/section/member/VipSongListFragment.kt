/*
 * Shows a paged song list for one of three page types, picked by the "type" argument, which also
 * sets the feed path, analytics tags and adapter variant. onViewCreated sets up the list,
 * impression and scroll tracking, and the first loadList call; later pages load through the
 * refresh layout's load-more. The pay button leads to billing, or to login first, with
 * onLoginEvent resuming the pay trip when autoGotoPay is set. While the view is started,
 * membership changes reach MemberStatusReceiver, which reads isOriginalMember and refer from here
 * to refresh the button and adapter and log conversions.
 */
package com.telmezo.android.renvolix.section.member

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.baseview.KaraFragment
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.common.network.NetworkManager
import com.telmezo.android.renvolix.data.bean.Song
import com.telmezo.android.renvolix.data.bean.SongsResponse
import com.telmezo.android.renvolix.databinding.FragmentVipSongListBinding
import com.telmezo.android.renvolix.section.billing.BillingDetailActivity
import com.telmezo.android.renvolix.section.login.LoginActivity
import com.telmezo.android.renvolix.section.singnew.SingActivity
import com.telmezo.android.renvolix.section.song.SongDetailActivity
import com.telmezo.android.renvolix.utils.filterOutAds
import com.telmezo.android.renvolix.utils.launchCoroutineOn
import com.telmezo.android.renvolix.utils.toastErrorFragmentDefault
import com.telmezo.android.renvolix.utils.toastNoNetwork
import com.telmezo.android.renvolix.utils.unwrapOnMainThread
import app.event.LoginEvent
import app.eventbus.EventBusHelper
import io.reactivex.disposables.CompositeDisposable
import observer.ApiObserver
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.stats.SingLogReporter

internal class VipSongListFragment : KaraFragment<FragmentVipSongListBinding>() , VipSongAdapter.OnSongClickListener{

    /**
     * Holds every page-request subscription; disposed together in onDestroyView.
     */
    private val disposables = CompositeDisposable()
    /**
     * Zero-based page sent with each request: reset to 0 on refresh, raised before a load-more and
     * lowered again if that load-more fails.
     */
    private var pageIndex = 0
    private var pageType = 0
    /**
     * Early-feed path by default; onCreate replaces it according to the page type.
     */
    private var songsUrl = "/x/song/feed/early"
    /**
     * Previous scroll state, kept so the slide event fires only on a change into idle, not on
     * every idle report.
     */
    private var lastScrollState = RecyclerView.SCROLL_STATE_IDLE
    /**
     * Set when a logged-out user taps pay and is sent to login; onLoginEvent then opens billing.
     * Cleared by gotoPayPage and by any song tap.
     */
    private var autoGotoPay = false
    /**
     * Null until gotoPayPage runs, then membership at that moment, so the receiver logs success
     * only for users who were not members when they tapped pay.
     */
    internal var isOriginalMember: Boolean? = null
    /**
     * refer feeds analytics event names, while songRefer feeds the refer and tab strings; they
     * differ only for the early type ("prior" against "preemptive").
     */
    internal var refer = ""
    private var songRefer = ""
    /**
     * Assigned in onCreate's type switch and used by onViewCreated and every load.
     */
    internal lateinit var songListAdapter: VipSongAdapter
    private var lastRefreshTick = 0L

    override fun bindingView(): FragmentVipSongListBinding
            = FragmentVipSongListBinding.inflate(layoutInflater)

    companion object {
        fun newInstance(type: Int): VipSongListFragment = create(type)

        // The type goes into arguments under "type", where onCreate reads it back, so it also
        // survives fragment recreation.
        fun create(type: Int): VipSongListFragment {
            val fragment = VipSongListFragment()
            val bundle = Bundle()
            bundle.putInt("type", type)
            fragment.arguments = bundle
            return fragment
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            pageType = it.getInt("type")
            // hq and member types get their own feed path, tags and adapter value (4 and 5); any
            // other type falls to the early feed with 3.
            when (pageType) {
                VipSongListActivity.hqSongType -> {
                    songsUrl = "/x/song/feed/hq"
                    refer = "hq"
                    songRefer = "hq"
                    songListAdapter = VipSongAdapter(ArrayList(), this, 4)
                }
                VipSongListActivity.memberLimitSongType -> {
                    songsUrl = "x/song/feed/member"
                    refer = "member"
                    songRefer = "member"
                    songListAdapter = VipSongAdapter(ArrayList(), this, 5)
                }
                else -> {
                    songsUrl = "/x/song/feed/early"
                    refer = "prior"
                    songRefer = "preemptive"
                    songListAdapter = VipSongAdapter(ArrayList(), this, 3)
                }
            }
            // Logged once per fragment creation, after refer is known.
            UmengLogger.logEvent("vip", "enter_${refer}_details_song")
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        disposables.dispose()
        EventBusHelper.unregister(this)
    }

    /**
     * Delivered on the main thread. Logs a login success and opens billing only if the login was
     * started from the pay button.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginEvent(event: LoginEvent) {
        UmengLogger.logEvent("vip", "${refer}_guide_login_success")
        if (autoGotoPay) {
            gotoPayPage()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Paired with the unregister in onDestroyView, so each view lifetime holds one
        // registration.
        EventBusHelper.register(this)
        val recycler = mViewBinding.recyclerView
        recycler.layoutManager = LinearLayoutManager(recycler.context, LinearLayoutManager.VERTICAL, false)
        recycler.adapter = songListAdapter
        recycler.addOnChildAttachStateChangeListener(object : RecyclerView.OnChildAttachStateChangeListener {
            override fun onChildViewDetachedFromWindow(view: View) {
            }

            override fun onChildViewAttachedToWindow(view: View) {
                // A row can attach with no valid position (for example -1) or one past the data;
                // such rows are skipped rather than indexed.
                val adapterPosition = mViewBinding.recyclerView.getChildAdapterPosition(view)
                if (adapterPosition < 0
                        || adapterPosition >= songListAdapter.data.size) {
                    return
                }
                // userVisibleHint keeps a page that is not shown to the user from reporting
                // impressions.
                if (userVisibleHint) {
                    val song = songListAdapter.data[adapterPosition]
                    SingLogReporter
                            .reportSongView(
                                    song = song,
                                    position = adapterPosition,
                                    refer = "vip_details_song_$songRefer",
                                    tabId = "vip_details_song_$songRefer"
                            )
                }
            }
        })
        recycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // For DRAGGING, SETTLING, IDLE the event logs once at IDLE; a second IDLE report
                // with no scroll between logs nothing.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastScrollState != newState) {
                    UmengLogger.logEvent("vip", "slide_vip_details_song_$songRefer")
                }
                lastScrollState = newState

            }
        })
        mViewBinding.toolbarBack.setOnClickListener {
            activity?.onBackPressed()
        }
        // Title uses the same type rules as onCreate.
        when (pageType) {
            VipSongListActivity.hqSongType -> {
                mViewBinding.toolbarTitle.text = getString(R.string.vip_song_list_hq_title)
            }
            VipSongListActivity.memberLimitSongType -> {
                mViewBinding.toolbarTitle.text = getString(R.string.vip_song_list_member_title)
            }
            else -> {
                mViewBinding.toolbarTitle.text = getString(R.string.vip_song_list_early_title)
            }
        }
        // List and pay bar stay hidden until the first successful response; until then loadView
        // shows loading.
        mViewBinding.refreshLayout.visibility = View.GONE
        mViewBinding.vipBtnContainer.visibility = View.GONE
        mViewBinding.loadView.loading()
        // Retry from the failure or empty state reloads the first page.
        mViewBinding.loadView.setRetryListener {
            mViewBinding.loadView.loading()
            loadList(true)
        }
        loadList(true)
        // Load-more asks for the next page and keeps the rows already shown.
        mViewBinding.refreshLayout.setOnLoadMoreListener { loadList(false) }
        mViewBinding.payButton.setOnClickListener {
            performPayBtnClick()
        }
        // Refresh the pay button and the list whenever the membership state changes
        viewLifecycleOwner.lifecycleScope.launchCoroutineOn {
            // repeatOnLifecycle stops collecting when the view drops below STARTED and collects
            // again with a new receiver on each restart.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                AccountManager
                        .memberStateCodeStateFlow
                        .collect(MemberStatusReceiver(this@VipSongListFragment))
            }
        }
    }

    /**
     * Logged-in users go straight to billing; others get autoGotoPay set and open login with a
     * trigger map, so onLoginEvent can finish the trip.
     */
    private fun performPayBtnClick() {
        context?.let {
            if (AccountManager.isLoggedIn()) {
                gotoPayPage()
            } else {
                UmengLogger.logEvent("vip", "${refer}_guide_login_enter")
                autoGotoPay = true
                context?.let { ctx ->
                    val map = HashMap<String, String>()
                    map["trigger"] = "vip_details_song_$songRefer"
                    LoginActivity.start(
                            ctx,
                            "vip_details_song_$songRefer",
                            map,
                            fromVip = true
                    )
                }
            }
        }
    }

    /**
     * Text depends only on AccountManager.isMember at call time; the receiver calls this on every
     * membership emission.
     */
    internal fun updatePayBtn() {
        if (!AccountManager.isMember()) {
            mViewBinding.payBtnTv.text = getString(R.string.mystuff_top_rolling_pay)
        } else {
            mViewBinding.payBtnTv.text = getString(R.string.vip_song_list_member_opened)
        }
    }

    /**
     * The network check runs first; if it fails, pageIndex and the list stay as they are.
     */
    private fun loadList(refresh: Boolean) {
        if (!checkLoad(refresh)) {
            return
        }
        if (refresh) {
            pageIndex = 0
            // Refresh clears the adapter before the request, so a failed refresh ends on an empty
            // list and the full-page failure view.
            mViewBinding.loadView.loading()
            songListAdapter.clear()
        } else {
            pageIndex++
        }
        disposables.add(HttpManager.api
.getSongFeedContent(songsUrl, pageIndex, "", emptyMap())
                .unwrapOnMainThread()
                .subscribeWith(object : ApiObserver<SongsResponse>() {
                    override fun onNext(songs: SongsResponse) {
                        lastRefreshTick = System.currentTimeMillis()
                        mViewBinding.refreshLayout.finishLoadMore()
                        // hasMore of 0 marks the last page and stops load-more; any other value
                        // turns it back on, for example after a refresh.
                        if (songs.hasMore == 0) {
                            mViewBinding.refreshLayout.finishLoadMoreWithNoMoreData()
                        } else {
                            mViewBinding.refreshLayout.setNoMoreData(false)
                        }
                        // Ad entries are removed before display, so a page holding only ads counts
                        // as empty.
                        val list = songs.songs.filterOutAds()
                        mViewBinding.loadView.loadComplete()
                        mViewBinding.refreshLayout.visibility = View.VISIBLE
                        mViewBinding.vipBtnContainer.visibility = View.VISIBLE
                        // An empty page after rows already exist just ends the load; on a first
                        // load it shows the empty state with retry.
                        if (list.isNullOrEmpty()) {
                            if (songListAdapter.data.isNotEmpty()) {
                                return
                            }
                            mViewBinding.loadView.setEmptyRetry(true)
                            mViewBinding.loadView.setEmptyText(App.context.getString(R.string.Tips_NoContents))
                            mViewBinding.loadView.loadEmpty()
                            return
                        }
                        // Refresh replaces the rows; load-more appends to them.
                        if (refresh) {
                            songListAdapter.refresh(list)
                        } else {
                            songListAdapter.onLoadMore(list)
                        }
                    }

                    override fun onError(e: Throwable) {
                        // Undoes the increment so the next load-more asks for the same page: if
                        // page 2 fails, pageIndex goes back to 1 and the next try asks for 2
                        // again.
                        if (!refresh) {
                            pageIndex--
                        }
                        mViewBinding.refreshLayout.finishLoadMore()
                        // The full-page failure shows only when nothing is listed; otherwise the
                        // existing rows stay and only the toast appears.
                        if (songListAdapter.data.isEmpty()) {
                            mViewBinding.loadView.loadFail()
                        }
                        toastErrorFragmentDefault(e)
                    }

                    override fun onComplete() {
                    }
                }))
    }

    /**
     * Returns false only when a context exists and the network is down; with a null context the
     * load goes ahead. Offline, it shows failure on an empty list or a toast over existing rows,
     * then stops whichever spinner matches isRefresh.
     */
    private fun checkLoad(isRefresh: Boolean): Boolean {
        val context = context
        if (context != null
                && !NetworkManager.isNetworkAvailable) {
            if (songListAdapter.data.isEmpty()) {
                mViewBinding.loadView?.loadFail()
            } else {
                context.toastNoNetwork()
                mViewBinding.loadView?.loadComplete()
            }
            if (isRefresh) {
                mViewBinding.refreshLayout?.finishRefresh()
            } else {
                mViewBinding.refreshLayout?.finishLoadMore()
            }
            return false
        }
        return true
    }

    private fun gotoPayPage() {
        // Cleared first, so later login events do not reopen billing.
        autoGotoPay = false
        context?.let {
            // Billing refer is built from the page type, for example hq gives "vip_hq_songs" and
            // any unknown type "vip_fresh_songs".
            val source = when(pageType) {
                VipSongListActivity.hqSongType -> {
                    "hq"
                }
                VipSongListActivity.memberLimitSongType -> {
                    "limit"
                }
                else -> {
                    "fresh"
                }
            }
            BillingDetailActivity.start(ctx = it, refer = "vip_${source}_songs")
        }
        if (AccountManager.isMember()) {
            UmengLogger.logEvent("vip", "click_${refer}_details_alread_opened")
        } else {
            UmengLogger.logEvent("vip", "click_${refer}_details_become_member")
        }
        // Taken after billing is launched and before any purchase can change membership, for
        // MemberStatusReceiver to compare.
        isOriginalMember = AccountManager.isMember()
    }

    private fun gotoSongDetail(cover: View, song: Song) {
        val act = activity
        if (act != null) {
            // The refer and tab_id keys carry the same value, as in the impression reports.
            val map = HashMap<String, String?>()
            map["refer"] = "vip_details_song_$songRefer"
            map["tab_id"] = "vip_details_song_$songRefer"
            SongDetailActivity.startActivityWithSongDefaults(act, song,
                    logMap = map)
        }
    }

    override fun onSongClick(view: View, song: Song, songType: Int) {
        // A song tap cancels any pending pay-after-login.
        autoGotoPay = false
        // hq and member pages always open song details; the early page opens the recorder only
        // when song_play_score was tapped and the config enables recording, otherwise details.
        when (pageType) {
            VipSongListActivity.hqSongType,
            VipSongListActivity.memberLimitSongType -> {
                gotoSongDetail(view, song)
            }
            else -> {
                activity?.let { activity ->
                    if (view.id == R.id.song_play_score) {
                        if (ClientConfigManager.isSingRecorderEnabled()) {
                            val map = HashMap<String, String>()
                            map["refer"] = "vip_details_song_$songRefer"
                            map["tab_id"] = "vip_details_song_$songRefer"
                            SingActivity.startWithPermissions(
                                    activity,
                                    song,
                                    map,
                                    stringRefer = "vip_details_song_$songRefer"
                            )
                        } else {
                            gotoSongDetail(view, song)
                        }
                    } else {
                        gotoSongDetail(view, song)
                    }
                }
            }
        }
        // Every tap logs a click; songs with canScore 1 add a score event. With refer "hq" these
        // are "click_vip_hq_details_sing" and "click_vip_hq_details_sing_score".
        val cate = "vip_${refer}_details_sing"
        UmengLogger.logEvent("vip", "click_$cate")
        if (song.canScore == 1) {
            UmengLogger.logEvent("vip", "click_${cate}_score")
        }
    }
}
