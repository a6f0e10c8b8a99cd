/*
 * Shows the "all" tab of search results as one RecyclerView that stacks six section adapters:
 * recommended rooms, artists, songs, wishes, MVs and users. A search starts from the
 * activity-shared SearchViewModel keyword when its tab is "all", from the retry button, from a
 * keyword stored before the view existed, or from a block change newer than the last request.
 * doSearch fetches through a response cache, and refresh pushes each non-null list into its
 * adapter. Adapter clicks come back through onClickItem and go by view id to profile, artist, song
 * detail or sing screens with tracking maps. EventBus follow and login events patch rows in place
 * between onViewCreated registration and onDestroyView unregistration.
 */
package com.telmezo.android.renvolix.section.search.result

import android.app.Activity
import android.os.Bundle
import android.view.View
import io.reactivex.android.schedulers.AndroidSchedulers
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cache.ResponseCache
import cachestrategy.CacheStrategies
import com.google.gson.reflect.TypeToken
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.common.follow.RelationshipManager
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.data.bean.ArtistInfo
import com.telmezo.android.renvolix.data.bean.BaseSearchSongBean
import com.telmezo.android.renvolix.data.bean.MV
import com.telmezo.android.renvolix.data.bean.SearchResponseV2
import com.telmezo.android.renvolix.data.bean.Song
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.data.bean.Wish
import com.telmezo.android.renvolix.databinding.FragmentSearchAllBinding
import com.telmezo.android.renvolix.section.artist.ArtistPersonalActivity
import com.telmezo.android.renvolix.section.discover.recommend.RecommendCustomDivider
import com.telmezo.android.renvolix.section.me.ProfileActivity
import com.telmezo.android.renvolix.section.search.SearchActivity
import com.telmezo.android.renvolix.section.search.SearchMainFragment
import com.telmezo.android.renvolix.section.search.SearchTracker
import com.telmezo.android.renvolix.section.search.SearchViewModel
import com.telmezo.android.renvolix.section.search.adapter.SearchArtistAdapter
import com.telmezo.android.renvolix.section.search.adapter.SearchMvAdapter
import com.telmezo.android.renvolix.section.search.adapter.SearchRecRoomAdapter
import com.telmezo.android.renvolix.section.search.adapter.SearchSongAdapter
import com.telmezo.android.renvolix.section.search.adapter.SearchUserAdapter
import com.telmezo.android.renvolix.section.search.adapter.SearchWishAdapter
import com.telmezo.android.renvolix.section.singnew.SingActivity
import com.telmezo.android.renvolix.section.singnew.SingRepository
import com.telmezo.android.renvolix.section.song.SongDetailActivity
import com.telmezo.android.renvolix.utils.addViewImpressionCallback
import com.telmezo.android.renvolix.utils.launchWithScope
import com.telmezo.android.renvolix.utils.setupLinearAdapter
import com.telmezo.android.renvolix.utils.toastErrorFragmentDefault
import com.telmezo.android.renvolix.utils.toastResourceFragmentDefault
import com.telmezo.android.renvolix.utils.unwrapData
import com.telmezo.android.renvolix.utils.unwrapOnMainThread
import com.telmezo.android.renvolix.widget.recyclerview.OnItemClickListener
import dagger.hilt.android.AndroidEntryPoint
import app.event.FollowChangedEvent
import app.event.LoginEvent
import app.eventbus.EventBusHelper
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import org.greenrobot.eventbus.ThreadMode
import io.reactivex.schedulers.Schedulers
import app.stats.SingLogReporter
import org.greenrobot.eventbus.Subscribe
import com.telmezo.android.renvolix.common.baseview.KaraFragment

@AndroidEntryPoint
class SearchAllFragment : KaraFragment<FragmentSearchAllBinding>(),
    OnItemClickListener {

    companion object {
        /**
         * Stores refer and extra under the "REFER" and "EXTRA" keys that onViewCreated reads back;
         * extra goes in as a Serializable, which HashMap satisfies.
         */
        fun newInstance(refer: String?, extra: HashMap<String, String>?): SearchAllFragment {
            val searchFragment = SearchAllFragment()
            val args = Bundle()
            args.putString("REFER", refer)
            args.putSerializable("EXTRA", extra)
            searchFragment.arguments = args

            return searchFragment
        }
    }

    /**
     * Both are filled from the arguments in onViewCreated; extra's entries are copied first into
     * each tracking map, so the keys put afterwards override any of the same name.
     */
    private var refer: String? = null
    private var extra: HashMap<String, String>? = null

    /**
     * Built in initViews; the order of its child adapters is the order the impression callback
     * assumes when it splits positions into sections.
     */
    private var mergeAdapter: ConcatAdapter? = null

    @Inject
    lateinit var singRepository: SingRepository

    /**
     * Holds the search subscriptions; onDestroyView calls clear(), which drops pending results but
     * leaves the container usable for the next view.
     */
    private var disposables = CompositeDisposable()
    private val viewModel: SearchViewModel by activityViewModels()

    /**
     * The last keyword given to doSearch; it is stored even when the fragment is not added, so
     * onViewCreated can replay it, and it feeds keyword highlighting, retry and every report.
     */
    private var searchText = ""

    /**
     * The adapters are fields, so they and their data outlive the view; each gets this fragment as
     * click listener and the "all" tab name.
     */
    private val recRoomAdapter = SearchRecRoomAdapter()
    val artistAdapter = SearchArtistAdapter(ArrayList(), this,
        "all"
    )
    val songAdapter = SearchSongAdapter(ArrayList(), this,
        "all"
    )
    val userAdapter = SearchUserAdapter(
        ArrayList(), this,
        "all"
    )
    val mvsAdapter = SearchMvAdapter(
        ArrayList(), this,
        "all"
    )
    private val wishAdapter = SearchWishAdapter(ArrayList(), this,
        "all"
    )

    /**
     * Builds the tracking map, then routes by type. A Song opens the sing screen only when
     * needAbTest is true and the search-direct-sing config is on; otherwise it opens song detail.
     * A Wish starts singing its song if it has one and is tracked either way. Null, or any other
     * subtype, does nothing.
     */
    private fun dispatchClickSong(
        ctx: Activity,
        baseSearchSong: BaseSearchSongBean?,
        needAbTest: Boolean,
    ) {
        if (baseSearchSong == null) return
        val extraUT = HashMap<String, String>().apply {
            extra?.let { putAll(it) }
            // The refer reported depends on whether the view model says the search came from the
            // new main page.
            val reportRefer = if (viewModel.isMainNewPage()) "simple_sing_search" else "search"
            put("refer", reportRefer)
            put("search_id", SearchTracker.instance.searchId)
            put("search_tab", "all")
            put("keyword", searchText)
        }
        if (baseSearchSong is Song) {
            if (needAbTest) {
                if (ClientConfigManager.isSearchDirectSingEnabled()) {
                    startSing(ctx, baseSearchSong)
                    SearchTracker.instance.trackClickSing(baseSearchSong, "all", "search", extraUT)
                } else {
                    startSongDetail(ctx, baseSearchSong)
                    SearchTracker.instance.trackClickSong(baseSearchSong, "all", keyMap = extraUT)
                }
            } else {
                startSongDetail(ctx, baseSearchSong)
                SearchTracker.instance.trackClickSong(baseSearchSong, "all", keyMap = extraUT)
            }
        } else if (baseSearchSong is Wish) {
            val song = baseSearchSong.song
            song?.let {
                startSing(ctx, song)
            }
            SearchTracker.instance.trackClickWish(baseSearchSong, "all", extraUT)
        }
    }

    private fun initViews() {
        val divider = RecommendCustomDivider(context, RecyclerView.VERTICAL)
        // The divider drawable is optional; without it the divider keeps its default drawable.
        val drawable = ResourcesCompat.getDrawable(resources, image_res.R.drawable.divider_width_1dp, context?.theme)
        drawable?.let { d -> divider.setDrawable(d) }
        val listView = mViewBinding.searchAllRecycler
        listView.layoutManager =
            LinearLayoutManager(listView.context)
        // Order here fixes the section order on screen and the offset arithmetic in the impression
        // callback below.
        mergeAdapter = ConcatAdapter(
            recRoomAdapter,
            artistAdapter,
            songAdapter,
            wishAdapter,
            mvsAdapter,
            userAdapter
        )
        listView.setupLinearAdapter(mergeAdapter!!, false)
        listView.addItemDecoration(divider)
        listView.addViewImpressionCallback(
            { viewHolderPositions ->
                if (!isVisible) return@addViewImpressionCallback
                for (viewHolderPosition in viewHolderPositions) {
                    // Each value is the running total of item counts before a section, so
                    // artistCount is where the artist section starts. Example: 1 room item, artist
                    // adapter with 3 items, song adapter with 5 gives artistCount 1, songCount 4,
                    // wishCount 9, so position 2 falls in the artist section.
                    val artistCount = recRoomAdapter.itemCount
                    val songCount = artistCount + artistAdapter.itemCount
                    val wishCount = songCount + songAdapter.itemCount
                    val mvCount = wishCount + wishAdapter.itemCount
                    val userCount = mvCount + mvsAdapter.itemCount

                    if (viewHolderPosition in 0..<artistCount) {
                        // The room section has no header offset, so its position is used directly
                        // and guarded against the data size.
                        if (viewHolderPosition < recRoomAdapter.data.size) {
                            recRoomAdapter.performShowItem(viewHolderPosition, searchText)
                        }
                    } else if (viewHolderPosition in artistCount..<songCount) {
                        // Subtracting the section start and the header count turns a concat
                        // position into a data index; with the example above and one header,
                        // position 2 maps to artist 0. Header or footer positions land outside the
                        // data range and are skipped.
                        val position = viewHolderPosition - artistCount - artistAdapter.getHeaderCount()
                        if (position in 0 until artistAdapter.data.size) {
                            val artist = artistAdapter.data[position] as ArtistInfo
                            SingLogReporter.instance.reportSingerSearchView(artist.id.toString(), "all", searchText, position, "search")
                        }
                    } else if (viewHolderPosition in songCount..<wishCount) {
                        val songPosition = viewHolderPosition - songCount - songAdapter.headerCount
                        if (songPosition in 0 until songAdapter.data.size) {
                            val baseSong = songAdapter.data[songPosition] as BaseSearchSongBean

                            // Songs with searchCellType 3 only log a label; other songs and wishes
                            // in the song section report a song view with their data index.
                            if (baseSong is Song && baseSong.searchCellType == 3) {
                                UmengLogger.instance.logUmengLabel(
                                    "search_tab",
                                    "ktv_show"
                                )
                            } else {
                                if (baseSong is Song) {
                                    SingLogReporter.instance.reportSearchSongView(baseSong, "all", searchText, songPosition, "search")
                                } else if (baseSong is Wish) {
                                    SingLogReporter.instance.reportSearchSongView(baseSong.song, "all", searchText, songPosition, "search")
                                    UmengLogger.instance.logUmengLabel(
                                        "search",
                                        "preview_wish_recommend"
                                    )
                                }
                            }
                        }
                    } else if (viewHolderPosition in wishCount..<mvCount) {
                        val position = viewHolderPosition - wishCount - wishAdapter.getHeaderCount()
                        if (position in 0 until wishAdapter.data.size) {
                            val wish = wishAdapter.data[position] as Wish
                            SingLogReporter.instance.reportSearchSongView(wish.song, "all", searchText, position, "search")
                        }
                    } else if (viewHolderPosition in mvCount..<userCount) {
                        val mvPosition = viewHolderPosition - mvCount - mvsAdapter.getHeaderCount()
                        if (mvPosition in 0 until mvsAdapter.data.size) {
                            val mv = mvsAdapter.data[mvPosition] as MV
                            SingLogReporter.instance.reportMvVisit(mv, "all", searchText, mvPosition, "search")
                        }
                    } else if (viewHolderPosition >= userCount && viewHolderPosition < userCount + userAdapter.itemCount) {
                        // user items have no impression report
                    }
                }
            },
            lifecycleOwner = viewLifecycleOwner
        )
        // Retry reruns the search with the stored keyword.
        mViewBinding.loadView.setRetryListener(View.OnClickListener {
            doSearch(searchText)
        })

        // repeatOnLifecycle runs the collection only while the view is at least STARTED and
        // restarts it on each start; every member-state emission makes the user, song, MV and
        // artist adapters rebind, while the room and wish adapters are not told.
        viewLifecycleOwner.lifecycleScope.launchWithScope {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                AccountManager.getMemberStateCodeSharedFlow().collect {
                    userAdapter.memberStatusChange()
                    songAdapter.memberStatusChange()
                    mvsAdapter.memberStatusChange()
                    artistAdapter.memberStatusChange()
                }
            }
        }

        // Block changes from these observers reach onBlackChange below; the pairing is undone in
        // onDestroyView.
        RelationshipManager.observe2(viewLifecycleOwner, requireFollowObserver(), requireBlackObserver())

        // The pair's first value is the tab name and the second the keyword; only "all" with a
        // non-blank keyword starts a search. As a LiveData, it hands the current value to this
        // observer when it becomes active.
        viewModel.keywordLiveData.observe(viewLifecycleOwner) {
            if (it.first == "all") {
                val keyword = it.second
                if (!keyword.isNullOrBlank()) {
                    doSearch(keyword)
                }
            }
        }
    }

    /**
     * Each non-null list replaces its adapter's data and keyword; a null list leaves that
     * adapter's previous contents in place.
     */
    private fun refresh(res: SearchResponseV2) {
        res.room?.let {
            recRoomAdapter.refresh(it)
            recRoomAdapter.refreshKeyword(searchText)
        }
        res.artists?.let {
            artistAdapter.refresh(it.toMutableList())
            artistAdapter.refreshKeyword(searchText)
        }
        res.songs?.let {
            songAdapter.refresh(it)
            songAdapter.refreshKeyword(searchText)
        }
        res.users?.let {
            userAdapter.refresh(it)
            userAdapter.refreshKeyword(searchText)
        }
        res.mvs?.let {
            mvsAdapter.refreshData(it)
            mvsAdapter.refreshKeyword(searchText)
        }
        res.wishes?.let {
            wishAdapter.refreshData(it)
            wishAdapter.refreshKeyword(searchText)
        }
        // Rooms are not part of this check; only the other five lists decide between the empty
        // view and the list.
        if (res.artists.isNullOrEmpty() && res.songs.isNullOrEmpty() &&
            res.users.isNullOrEmpty() && res.mvs.isNullOrEmpty() && res.wishes.isNullOrEmpty()
        ) {
            mViewBinding.searchAllRecycler.visibility = View.INVISIBLE
            mViewBinding.loadView.loadEmpty()
        } else {
            // New results scroll back to the top before the list is shown.
            mViewBinding.searchAllRecycler.scrollToPosition(0)
            mViewBinding.searchAllRecycler.visibility = View.VISIBLE
            mViewBinding.loadView.loadComplete()
        }
    }

    /**
     * position is a data index into the artist adapter; the artist page opens with id, name and
     * large avatar, then the click is tracked.
     */
    private fun startArtist(position: Int) {
        val artist = artistAdapter.data[position] as ArtistInfo
        val extra = HashMap<String, String>()
        extra["source"] = "search"
        extra["search_id"] = SearchTracker.instance.searchId
        extra["source_search_id"] = SearchTracker.instance.searchId
        activity?.let {
            ArtistPersonalActivity.start(it, artist.id, artist.name,
                artist.largeAvatarUrl)
        }
        SearchTracker.instance.trackClickArtist(artist, "all")
    }

    /**
     * Opens the profile with source "search" and the current search id, then tracks the click
     * under the "all" tab.
     */
    private fun startProfile(ctx: Activity, user: User) {
        val extraUT = HashMap<String, String>()
        SearchTracker.instance.run {
            extraUT["search_id"] = SearchTracker.instance.searchId
            ProfileActivity.openProfile(
                user, ctx, "search",
                extraUT
            )
            SearchTracker.instance.trackClickUser(user, "all")
        }
    }

    /**
     * Chorus mode comes from the hosting SearchActivity and is false under any other host; the
     * sing source follows the same main-page rule as refer.
     */
    private fun startSing(ctx: Activity, song: Song) {
        val extraUT = HashMap<String, String>().apply {
            extra?.let { putAll(it) }
            val reportRefer = if (viewModel.isMainNewPage()) "simple_sing_search" else "search"
            put("refer", reportRefer)
            put("search_id", SearchTracker.instance.searchId)
            put("search_tab", "all")
            put("keyword", searchText)
        }
        SingActivity.startSingWithMode(
            ctx,
            song,
            extraUT, singRepository,
            (activity as? SearchActivity)?.isChorusIn ?: false,
            if (viewModel.isMainNewPage()) "simple_sing_search" else "search"
        )
    }

    /**
     * Uses the same tracking map shape as startSing, then logs the rank click label.
     */
    private fun startSongDetail(ctx: Activity, song: Song) {
        val extraUT = HashMap<String, String>().apply {
            extra?.let { putAll(it) }
            val reportRefer = if (viewModel.isMainNewPage()) "simple_sing_search" else "search"
            put("refer", reportRefer)
            put("search_id", SearchTracker.instance.searchId)
            put("search_tab", "all")
            put("keyword", searchText)
        }
        SongDetailActivity.startActivityWithSongDefaults(ctx, song, extra = extraUT)
        UmengLogger.instance.logUmengLabel("rank", "click_from_search")
    }

    /**
     * The node id and keyword are stored before the isAdded check, so a call made before the view
     * exists is replayed by onViewCreated instead of lost.
     */
    fun doSearch(str: String) {
        updateNodeId(getPathId())
        searchText = str
        SearchMainFragment.suggestEnable = true
        if (!isAdded) {
            return
        }

        // The list hides and the loading view shows until the request succeeds or fails.
        mViewBinding.searchAllRecycler.visibility = View.INVISIBLE
        mViewBinding.loadView.loading()

        val activity = activity
        // The member filter is on only under SearchActivity when not opened from the local wish
        // wall and when extra holds no "wish_id"; it is sent as 1 or 0.
        val enableMemberFilter = activity is SearchActivity && !activity.fromLocalWishwall
                && extra?.containsKey("wish_id") != true

        // This timestamp is what onBlackChange compares against to decide whether results predate
        // a block change.
        recordRequestTimestamp()
        // The cache key contains the current search id, so each new search id gets its own cache
        // entry; the strategy is given 6 * 1000 ms.
        val callback = HttpManager.instance.api.getSearchResultV2(
            str, if (enableMemberFilter) 1 else 0, SearchMainFragment.logicId
        ).unwrapData().compose(
            ResponseCache.getDefault().transformObservable<SearchResponseV2>(
                "/x/search/${SearchTracker.instance.searchId}",
                object : TypeToken<SearchResponseV2>() {}.type,
                CacheStrategies.firstCacheTimeout(6 * 1000L)
            )
        )
        // Work runs on the io scheduler and results arrive on the main thread. Success marks
        // loading complete, refreshes when data is present and asks for feedback; failure shows
        // the fail view, whose retry was set in initViews, hides the list and toasts the error.
        disposables.add(callback.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe(
                { result ->
                    mViewBinding.loadView.loadComplete()
                    result.data?.let {
                        refresh(it)
                    }
                    viewModel.showFeedback.postValue(true)
                },
                { throwable: Throwable ->
                    mViewBinding.loadView.loadFail()
                    mViewBinding.searchAllRecycler.visibility = View.INVISIBLE
                    toastErrorFragmentDefault(throwable)
                    viewModel.showFeedback.postValue(true)
                }
            ))
    }

    /**
     * The same node id is set at search time and in onStart.
     */
    override fun getPathId(): String = SearchTracker.instance.buildNodeIdWithHash("all")

    override fun getPathLevel() = 2

    override fun getPathMutex() = true

    /**
     * Only a block change newer than the last request reloads, since older results already reflect
     * it.
     */
    override fun onBlackChange(timestamp: Long) {
        super.onBlackChange(timestamp)
        if (timestamp > lastRequestTimestamp) {
            doSearch(searchText)
        }
    }

    /**
     * The adapters pass data indexes, since position is used directly on each adapter's data list;
     * clicks are ignored once the activity is gone, finishing or destroyed.
     */
    override fun onClickItem(
        view: View,
        position: Int,
        data: Any?
    ) {
        val ctx = activity ?: return
        if (ctx.isFinishing || ctx.isDestroyed) return
        when (view.id) {
            // The "more" button's data string picks the result page: "song" 1, "mv" 2, "user" 3,
            // "chorus" 4; any other value posts nothing.
            R.id.search_all_user_more -> {
                if (data == "user") {
                    EventBusHelper.post(SearchResultPage(3))
                } else if (data == "song") {
                    EventBusHelper.post(SearchResultPage(1))
                } else if (data == "mv") {
                    EventBusHelper.post(SearchResultPage(2))
                } else if (data == "chorus") {
                    EventBusHelper.post(SearchResultPage(4))
                }
            }
            R.id.search_all_user_rl -> {
                startProfile(ctx, userAdapter.data[position] as User)
            }
            R.id.search_all_song_rl -> {
                // The row opens song detail, while the select button below passes true so the
                // direct-sing config is consulted.
                dispatchClickSong(ctx, songAdapter.data[position] as BaseSearchSongBean, false)
            }
            R.id.search_all_song_select -> {
                dispatchClickSong(ctx, songAdapter.data[position] as BaseSearchSongBean, true)
            }
            R.id.search_all_wish_take -> {
                val wish = wishAdapter.data[position] as Wish
                // targetStatus 1 and 2 only show a toast; any other value, null included, starts
                // singing and then, for a logged-in user and a non-blank wish id, posts takeWish
                // with both handlers empty.
                when (wish.extras?.targetStatus) {
                    1 -> {
                        toastResourceFragmentDefault(R.string.search_take_wish_already)
                    }
                    2 -> {
                        toastResourceFragmentDefault(R.string.search_take_wish_singing)
                    }
                    else -> {
                        dispatchClickSong(ctx, wishAdapter.data[position] as BaseSearchSongBean, false)
                        if (data is Wish && AccountManager.isLoggedIn()) {
                            val id = data.id
                            if (!id.isNullOrBlank()) {
                                val params = HashMap<String, String>()
                                params["wish_id"] = id
                                HttpManager.instance.api.takeWish(params)
                                    .unwrapOnMainThread().subscribe({}, {})
                            }
                        }
                    }
                }
            }
            R.id.search_artist_name -> {
                startArtist(position)
            }
        }
    }

    /**
     * Detaches the adapter so the RecyclerView lets go of the long-lived adapters, removes the
     * observers, drops pending searches that would touch the binding, and unregisters from
     * EventBus before the view goes away in super.
     */
    override fun onDestroyView() {
        mViewBinding.searchAllRecycler.adapter = null
        viewModel.keywordLiveData.removeObservers(viewLifecycleOwner)
        RelationshipManager.removeObservers2(viewLifecycleOwner)
        disposables.clear()
        EventBusHelper.unregister(this)
        super.onDestroyView()
    }

    /**
     * Only events about other users apply; the user row is found with indexOf, so it depends on
     * User equality, and it takes the new relation, with hasFollowed set to 1 or 0 from isFollow.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFollowChangedEvent(event: FollowChangedEvent) {
        if (isRemoving) return
        if (!AccountManager.isOtherUser(event.user)) return
        val curPosition = userAdapter.data.indexOf(event.user)
        if (curPosition >= 0) {
            val holderUser = userAdapter.data[curPosition] as User
            holderUser.relation = event.user.relation
            holderUser.hasFollowed = if (holderUser.isFollow) 1 else 0
            // Data indexes are converted to adapter view positions before notifying, since the
            // adapter may hold header rows.
            userAdapter.notifyItemChanged(userAdapter.getViewPositionFromDataPosition(curPosition))
        }
        // Only the first MV whose user matches gets the new relation and a redraw, because the
        // loop breaks after it.
        run {
            val list = mvsAdapter.data
            for (i in list.indices) {
                val wrapper = list[i]
                if (wrapper.user == event.user) {
                    wrapper.extra?.relation = event.user.relation
                    mvsAdapter.notifyItemChanged(
                        mvsAdapter.getViewPositionFromDataPosition(
                            i
                        )
                    )
                    break
                }
            }
        }
    }

    /**
     * Rebinds all user rows after a login that carries a uid; events while removing or detached
     * are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginEvent(event: LoginEvent) {
        if (isRemoving || !isAdded) return
        if (!event.hasUid()) {
            return
        }
        userAdapter?.notifyDataSetChanged()
    }

    override fun onStart() {
        // The node id is refreshed before super so the tracking path is set when this tab starts.
        updateNodeId(getPathId())
        super.onStart()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Arguments are read before initViews and any replayed search, since the tracking maps
        // copy extra.
        refer = arguments?.getString("REFER")
        extra = arguments?.getSerializable("EXTRA") as? HashMap<String, String>
        initViews()
        // Replays a keyword that doSearch stored before the view existed.
        if (searchText.isNotEmpty()) {
            doSearch(searchText)
        }
        // Registration comes last and is paired with the unregister in onDestroyView.
        EventBusHelper.register(this)
    }

    override fun bindingView() : FragmentSearchAllBinding {
        // Inflates the binding that the base class exposes as mViewBinding.
        val view = FragmentSearchAllBinding.inflate(layoutInflater)
        return view
    }

}
