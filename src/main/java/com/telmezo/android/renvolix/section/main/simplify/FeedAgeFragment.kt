/*
 * Shows a song feed filtered by age band. It fetches the feed's tab list, picks the
 * "song_feed_tab_age" tab, builds up to seven age chips from that tab's extra data and loads song
 * pages for the selected chip into a list that can refresh and load more. Control runs from
 * onViewCreated to initView, then initAgeMenu, parseAgeInfo, checkAge and loadData; tapping a chip
 * goes back through checkAge, and scrolling to the end calls loadData(false). The selected key in
 * ageIndex, the content path in ageFeedUrl, the page cursor nextCursor and the adapter's data are
 * shared by all these steps. Tapping a song opens the sing, playback or login screen, chosen by
 * the song's type and the client config.
 */
package com.telmezo.android.renvolix.section.main.simplify

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.common.network.NetworkManager
import com.telmezo.android.renvolix.data.bean.AgeExtra
import com.telmezo.android.renvolix.data.bean.AgeExtraSubTab
import com.telmezo.android.renvolix.data.bean.MV
import com.telmezo.android.renvolix.data.bean.Song
import com.telmezo.android.renvolix.data.bean.SongFeed
import com.telmezo.android.renvolix.databinding.FragmentFeedAgeBinding
import com.telmezo.android.renvolix.section.login.LoginActivity
import com.telmezo.android.renvolix.section.playback.PlaybackActivity
import com.telmezo.android.renvolix.section.singnew.SingActivity
import com.telmezo.android.renvolix.section.singnew.SingRepository
import com.telmezo.android.renvolix.section.singsing.SingingGroundActivity
import com.telmezo.android.renvolix.utils.GsonUtils
import com.telmezo.android.renvolix.utils.gone
import com.telmezo.android.renvolix.utils.initRecyclerView
import com.telmezo.android.renvolix.utils.toastErrorFragmentDefault
import com.telmezo.android.renvolix.utils.toastNoNetwork
import com.telmezo.android.renvolix.utils.unwrapOnMainThread
import com.telmezo.android.renvolix.utils.visible
import com.telmezo.android.renvolix.widget.recyclerview.OnItemClickListener
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import app.stats.SingLogReporter
import com.telmezo.android.renvolix.common.baseview.KaraFragment

@AndroidEntryPoint
class FeedAgeFragment : KaraFragment<FragmentFeedAgeBinding>(), OnItemClickListener,
    MainSongFeedAdapter.DetailListener {

    /**
     * Key of the selected age chip, sent as the "age_tab" query value; while null, the content
     * request gets an empty parameter map.
     */
    private var ageIndex: String? = null
    /**
     * Previous scroll state, kept so the slide event is logged only when the list comes to rest,
     * not on every state callback.
     */
    private var lastScrollState = 0
    private val viewModel: FeedAgeViewModel by viewModels()
    private var tabAgeIndex = 0

    /** The age feed's content path (the song_feed_tab_age tab's url), as SongAgeListFragment loads it. */
    private var ageFeedUrl = ""
    /**
     * Valid sub-tabs sorted by numeric key and capped at seven; cleared and rebuilt on each parse.
     */
    private var ageList = mutableListOf<AgeExtraSubTab>()
    private val ageSelectListener = object : OnItemClickListener {
        override fun onClickItem(view: View, position: Int, data: Any?) {
            // Position 0 logs "show_allage_tab"; any other position is multiplied by ten, so
            // position 3 logs "show_30age_tab".
            val event = if (position == 0) "show_allage_tab" else "show_${position * 10}age_tab"
            UmengLogger.instance.logUmengEventValue("new_user", event, from.toString())
            // A chip whose data is not a String selects the empty key, and the list is still
            // reloaded from the first page.
            checkAge(position, data as? String ?: "")
            if (position == 0) {
                updateNodeId("all_tab")
            } else {
                updateNodeId("${position}_tab")
            }
        }
    }

    private val ageListAdapter = FeedAgeMenuAdapter(mutableListOf(), clickListener = ageSelectListener)
    private val recyclerAdapter =
        MainSongFeedAdapter(mutableListOf(), this, "", this)

    @Inject
    lateinit var singRepository: SingRepository

    /**
     * Stores the chip position and key, moves the chip highlight in the menu adapter and reloads
     * the feed from page zero.
     */
    private fun checkAge(position: Int, key: String) {
        tabAgeIndex = position
        ageIndex = key
        ageListAdapter.checkAge(key)
        loadData(true)
    }

    /**
     * Returns false only when the network is down. If nothing is shown yet, it shows the failure
     * view, whose retry reloads page zero; otherwise it toasts and keeps the current rows. It ends
     * the running refresh or load-more spinner so that spinner does not hang. A detached fragment
     * (null context) gets true.
     */
    private fun checkLoad(isRefresh: Boolean): Boolean {
        val context = context ?: return true
        if (!NetworkManager.instance.isNetworkAvailable()) {
            if (recyclerAdapter.data.isEmpty()) {
                mViewBinding.loadView?.loadFail {
                    mViewBinding.loadView?.loading()
                    loadData(true)
                }
            } else {
                toastNoNetwork(context)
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

    /**
     * Loads the tab list. On success it reveals the list only when tabs is non-null, and it loads
     * songs only if an age tab exists. On error it hides the list and shows a failure view whose
     * retry repeats this fetch.
     */
    @SuppressLint("CheckResult")
    private fun initAgeMenu() {
        HttpManager.instance.api.getSongFeedV2()
            .unwrapOnMainThread()
            .subscribe(
                { songFeedList ->
                    if (songFeedList?.tabs != null) {
                        val songFeed =
                            songFeedList.tabs?.find { it.id == "song_feed_tab_age" }
                        mViewBinding.refreshLayout?.visible()
                        mViewBinding.loadView?.gone()
                        if (songFeed != null) {
                            parseAgeInfo(songFeed)
                        }
                    }
                },
                { throwable ->
                    toastErrorFragmentDefault(throwable)
                    mViewBinding.refreshLayout?.gone()
                    mViewBinding.loadView?.loadFail {
                        mViewBinding.loadView?.loading()
                        initAgeMenu()
                    }
                }
            )
    }

    private fun initRecyclerView() {
        // Scrolling to the end requests the next page, not page zero.
        mViewBinding.refreshLayout?.setOnLoadMoreListener {
            loadData(false)
        }
        mViewBinding.recyclerView?.run {
            layoutManager = LinearLayoutManager(context)
            setHasFixedSize(true)
            initRecyclerView()
            adapter = recyclerAdapter
            addOnChildAttachStateChangeListener(object : RecyclerView.OnChildAttachStateChangeListener {
                override fun onChildViewAttachedToWindow(view: View) {
                    // Adapter positions can include non-song rows, so they are mapped to data
                    // indexes; any result outside the song data is ignored.
                    val pos =
                        recyclerAdapter.getDataPositionFromItemPosition(getChildAdapterPosition(view))
                    if (pos < 0 || pos >= recyclerAdapter.data.size) return
                    val song = recyclerAdapter.data[pos]
                    var reportExtra: HashMap<String, String>? = null
                    // Semi-MV songs are reported with extra recommendation tags; other songs get
                    // no extras.
                    if (song.type.isNullOrBlank().not() && song.type == "semi_mv") {
                        reportExtra = hashMapOf(
                            "song_recommend_tag" to "recommend_semi_mv",
                            "song_from" to from.toString()
                        )
                    }
                    // Runs every time a row attaches, so a row that scrolls out and back in is
                    // reported again.
                    SingLogReporter.instance.reportSongView(
                        song,
                        pos,
                        "song_feed_tab_age",
                        refer = "simple_tab",
                        reportExtra
                    )
                }

                override fun onChildViewDetachedFromWindow(view: View) {
                }
            })
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // State 0 is RecyclerView's idle state, so one slide event is logged each time
                    // scrolling settles.
                    if (newState == 0 && lastScrollState != newState) {
                        UmengLogger.instance.logUmengEventValue(
                            "song",
                            "slide_song_feed_tab_age",
                            from.toString()
                        )
                    }
                    lastScrollState = newState
                }
            })
        }
    }

    private fun initView() {
        // The retry re-runs the tab-list fetch, because the content path and age keys come from
        // it.
        mViewBinding.loadView?.setRetryListener {
            mViewBinding.loadView?.loading()
            initAgeMenu()
        }
        mViewBinding.ageMenuRv.adapter = ageListAdapter
        initRecyclerView()
        initAgeMenu()
    }

    /**
     * Zero-based page index. A refresh resets it to 0, load-more increments it before the request,
     * and a failed load-more steps it back.
     */
    private var nextCursor = 0L

    @SuppressLint("CheckResult")
    private fun loadData(refresh: Boolean) {
        if (!checkLoad(refresh)) return
        if (refresh) {
            nextCursor = 0L
            mViewBinding.loadView?.loading()
            recyclerAdapter.clear()
        } else {
            nextCursor++
        }
        // Example: after a refresh the cursor is 0; two load-mores request pages 1 and 2 with the
        // same age_tab value.
        HttpManager.instance.api.getSongFeedContent(ageFeedUrl, nextCursor.toInt(), "age", ageIndex?.let { mapOf("age_tab" to it) } ?: emptyMap())
            .unwrapOnMainThread()
            .subscribe({ response ->
                mViewBinding.refreshLayout?.finishLoadMore()
                // hasMore of 0 disables further load-more; any other value turns it back on, so a
                // later refresh can page again.
                if (response.hasMore == 0)
                    mViewBinding.refreshLayout?.finishLoadMoreWithNoMoreData()
                else mViewBinding.refreshLayout?.setNoMoreData(false)

                // An empty page with rows already shown just hides the loader. With no rows, the
                // empty view is shown, and if either side has a challenge the challenge is cleared
                // and the empty view gets a retry and the no-contents text.
                if (response.songs.isNullOrEmpty()) {
                    if ((recyclerAdapter.data.isEmpty())) {
                        if (response.challenge != null || recyclerAdapter.challenge != null) {
                            recyclerAdapter.refreshChallenge(null)
                            mViewBinding.loadView?.setEmptyRetry(true)
                            mViewBinding.loadView?.setEmptyText(
                                App.context.getString(R.string.Tips_NoContents)
                            )
                        }
                        mViewBinding.loadView?.loadEmpty()
                    } else {
                        mViewBinding.loadView?.loadComplete()
                    }
                    return@subscribe
                }

                // The challenge header is replaced on every non-empty page, load-more pages
                // included.
                recyclerAdapter.refreshChallenge(response.challenge)
                mViewBinding.loadView?.loadComplete()
                val songs = response.songs.orEmpty()
                if (refresh) {
                    recyclerAdapter.refresh(songs)
                } else recyclerAdapter.onLoadMore(songs)
            }, { e ->
                toastErrorFragmentDefault(e)
                // Rolling back means the next load-more asks for the page that failed again.
                if (!refresh) nextCursor--
                mViewBinding.refreshLayout?.finishLoadMore()
                if (recyclerAdapter.data.isEmpty()) {
                    // This retry re-runs the tab-list fetch, so it reparses the age data and
                    // selects the default tab again, not the chip the user picked.
                    mViewBinding.loadView?.loadFail {
                        mViewBinding.loadView?.loading()
                        initAgeMenu()
                    }
                }
            })
    }

    /**
     * Turns the tab's loosely typed extra into AgeExtra by a Gson round trip through JSON. If the
     * result is null or fails valid(), nothing changes and no songs are loaded.
     */
    private fun parseAgeInfo(songFeed: SongFeed) {
        val gson = GsonUtils.getGson()
        val ageInfo: AgeExtra? =
            gson.fromJson(gson.toJson(songFeed.extra), AgeExtra::class.java)
                ?.takeIf { it.valid() }
        if (ageInfo == null) return

        // The server's default tab becomes the selection before the chips are built.
        ageIndex = ageInfo.defaultTab
        ageFeedUrl = songFeed.url
        ageList.clear()
        // Keys that parse as integers sort ascending and any other key sorts last; for example
        // "30", "10" and a non-numeric key become "10", "30" and then that key. When there are
        // fewer than seven, the missing indexes are skipped.
        ageInfo.subTabs
            ?.filter { it.valid() }
            ?.sortedBy { it.key?.toIntOrNull() ?: Int.MAX_VALUE }?.let {
                for (i in 0 until 7) {
                    ageList.add(it.getOrNull(i) ?: continue)
                }
            }

        ageListAdapter.setAges(ageList)

        // The selection is set on the adapter and then read back from it, so the position and key
        // that checkAge loads are the ones the adapter marked; a null checked key loads with the
        // empty key.
        ageListAdapter.checkAge(ageIndex)
        checkAge(ageListAdapter.checkedPosition, ageListAdapter.checkedData ?: "")
    }

    /**
     * Defaults to 1 (FROM_NEW_INSTALL) until arguments are read. Bundle.getInt gives 0 when "from"
     * is missing, and null arguments leave null, which is logged as "null".
     */
    private var from: Int? = 1;
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        from = arguments?.getInt("from")

        // tagId stays null unless the key is present, which newInstance only writes for a non-null
        // id.
        if (arguments?.containsKey("tag_id") == true) {
            tagId = arguments?.getLong("tag_id")
        }
    }

    private var tagId: Long? = null

    override fun onDestroyView() {
        // Both adapters are fragment fields and outlive the view. Detaching the adapters here lets
        // the destroyed RecyclerViews be released.
        mViewBinding.recyclerView.adapter = null
        mViewBinding.ageMenuRv.adapter = null
        super.onDestroyView()
    }

    override fun bindingView() = FragmentFeedAgeBinding.inflate(layoutInflater)

    /**
     * Opens the MV in the simple-mode player with "simple_sing_decade" as the source.
     */
    private fun toPlayback(
        context: Activity,
        MV: MV,
        referExtra: java.util.HashMap<String, String>
    ) {
        PlaybackActivity.start(
            MV,
            null,
            context,
            "simple_sing_decade",
            referExtra,
            isSimpleMode = true
        )
    }

    /**
     * Takes the landscape singing path only when the canary config has landScape == 1, the song
     * can be scored and it is not an early song. That path needs a login: a logged-out user is
     * sent to login with no skip, and the song is not started afterwards. The landscape flag is
     * written onto the Song object passed in.
     */
    override fun gotoSongDetail(view: View, song: Song) {
        val activity = activity ?: return
        val config = ClientConfigManager.instance.getClientConfig().canary
        if (config != null && config.landScape == 1 && song.canScore == 1 && !song.isEarlySong()) {
            if (!AccountManager.instance.isLoggedIn()) {
                LoginActivity.start(
                    requireActivity(),
                    extras = hashMapOf<String, String>(),
                    showSkip = false
                )
                return
            }
            song.landscape = 1
            singRepository.setCurrentSong(song)
            SingingGroundActivity.startSingFromSong(requireActivity(), song)
        } else {
            song.landscape = 0
            SingActivity.startSingFromSong(
                activity,
                song,
                hashMapOf("refer" to "simple_sing_decade")
            )
        }
    }

    /**
     * Taps on the status button (tv_song_status) and on the rest of the row log different events
     * and take different routes. The "refer" extra starts as "tab" and becomes
     * "simple_sing_decade" only on the recorder paths when the view model reports the main new
     * page.
     */
    override fun onClickItem(view: View, position: Int, data: Any?) {
        val activity = activity ?: return
        if (data is Song) {
            val map = HashMap<String, String>().apply {
                put("refer", "tab")
            }
            if (view.id == R.id.tv_song_status) {
                UmengLogger.instance.logUmengEventValue(
                    "new_user",
                    "click_simple_sing_decade_button",
                    from.toString()
                )
                val song = data
                // Semi-MV songs open their chorus MV: in the sing screen when sing_recorder is on,
                // otherwise in the player. A song with no chorusMV does nothing past the logging.
                if ("semi_mv" == song.type) {
                    UmengLogger.instance.logUmengEventValue(
                        "song",
                        "click_recommend_semi_sing",
                        from.toString()
                    )
                    map["song_recommend_tag"] = "recommend_semi_mv"

                    val config = ClientConfigManager.instance.getClientConfig().canary
                    if (config?.sing_recorder == true) {

                        song.chorusMV?.run {
                            if (viewModel.isMainNewPage()) {
                                map["refer"] = "simple_sing_decade"
                            }
                            SingActivity.startWithMv(
                                requireActivity(),
                                this,
                                map,
                            )
                        }
                    } else {

                        song.chorusMV?.let {
                            toPlayback(activity, it, map)
                        }
                    }
                } else {
                    if (ClientConfigManager.instance.isSingRecorderEnabled()) {

                        if (viewModel.isMainNewPage()) {
                            map["refer"] = "simple_sing_decade"
                        }
                        // vocalType is set to -1 on the adapter's own Song before the sing screen
                        // starts.
                        recyclerAdapter.data[position].apply {
                            vocalType = -1
                        }.let {
                            SingActivity.startSingWithMode(
                                activity,
                                it,
                                map,
                                singRepository
                            )
                        }
                    } else {
                        gotoSongDetail(view, recyclerAdapter.data[position])

                    }
                }
            } else {
                UmengLogger.instance.logUmengEventValue(
                    "new_user",
                    "click_simple_sing_decade_picture",
                    from.toString()
                )
                val song = data
                // A tap on the row body never goes through the recorder: semi-MV songs go to
                // playback and all other songs go to gotoSongDetail.
                if ("semi_mv" == song.type) {
                    UmengLogger.instance.logUmengEventValue(
                        "song",
                        "click_recommend_semi",
                        from.toString()
                    )
                    map["song_recommend_tag"] = "recommend_semi_mv"
                    song.chorusMV?.let {
                        toPlayback(activity, it, map)
                    }
                } else {
                    gotoSongDetail(view, recyclerAdapter.data[position])
                }
            }
        }
    }

    companion object {
        /**
         * Values passed as newInstance's tag and stored under "from", which every logged event
         * then carries.
         */
        const val FROM_NEW_INSTALL = 1
        const val FROM_HASHTAG_SONG = 2

        /**
         * The tag id is written only when non-null, so onViewCreated can tell a missing id by the
         * key's absence.
         */
        fun newInstance(tag: Int, tagId: Long?): FeedAgeFragment {
            val fragment = FeedAgeFragment()
            val bundle = Bundle()
            bundle.putInt("from", tag)
            tagId?.run {
                bundle.putLong("tag_id", tagId)
            }
            fragment.arguments = bundle

            return fragment
        }
    }
}
