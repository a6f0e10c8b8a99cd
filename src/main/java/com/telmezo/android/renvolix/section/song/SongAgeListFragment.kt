/*
 * Shows one song feed as a paged list, optionally filtered by an age sub-tab taken from the feed's
 * extra data. onViewCreated reads the feed from the arguments, builds the age tabs, wires up the
 * list and filter views, and later visibility callbacks call loadList once the feed's refresh
 * interval has passed. loadList asks HttpManager for one page at a time and feeds the response
 * into recyclerAdapter, with pageIndex, lastRefreshTick and ageIndex shared across loads. The age
 * panel is driven through the event bus: the filter button posts the height it needs, and open or
 * close events received here show or hide it. A chosen age is saved to preferences and replaces
 * the feed's default tab the next time the tabs are parsed.
 */
package com.telmezo.android.renvolix.section.song

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import observer.ApiObserver
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.common.network.NetworkManager
import com.telmezo.android.renvolix.common.storage.defaultPrefs
import com.telmezo.android.renvolix.data.bean.AgeExtra
import com.telmezo.android.renvolix.data.bean.AgeExtraSubTab
import com.telmezo.android.renvolix.data.bean.Song
import com.telmezo.android.renvolix.data.bean.SongFeed
import com.telmezo.android.renvolix.data.bean.SongsResponse
import com.telmezo.android.renvolix.data.repository.AppStateStore
import com.telmezo.android.renvolix.databinding.FragmentSongAgeListBinding
import com.telmezo.android.renvolix.section.main.MainActivity
import com.telmezo.android.renvolix.section.singnew.SingActivity
import com.telmezo.android.renvolix.section.singnew.SingRepository
import com.telmezo.android.renvolix.utils.GsonUtils
import com.telmezo.android.renvolix.utils.dpToPxInt
import com.telmezo.android.renvolix.utils.findActivity
import com.telmezo.android.renvolix.utils.launchAndRepeatWithVLF
import com.telmezo.android.renvolix.utils.initRecyclerView
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import com.telmezo.android.renvolix.utils.toastErrorFragmentDefault
import com.telmezo.android.renvolix.utils.toastNoNetwork
import com.telmezo.android.renvolix.utils.unwrapOnMainThread
import com.telmezo.android.renvolix.widget.recyclerview.OnItemClickListener
import dagger.hilt.android.AndroidEntryPoint
import org.greenrobot.eventbus.Subscribe
import app.eventbus.EventBusHelper
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import logging.Logger2
import org.greenrobot.eventbus.ThreadMode
import app.stats.SingLogReporter

@AndroidEntryPoint
class SongAgeListFragment : Hilt_SongAgeListFragment<FragmentSongAgeListBinding>(),
    OnItemClickListener, SongListRecyclerAdapter.SongDetailListener {

    /**
     * Holds the pending page requests; onDestroyView clears it so their callbacks stop running
     * once the binding is released.
     */
    private val disposables = CompositeDisposable()

    /**
     * Zero-based page of the last requested page; reset on refresh, moved forward on load-more and
     * moved back if that request fails.
     */
    private var pageIndex: Int = 0

    val recyclerAdapter = SongListRecyclerAdapter(mutableListOf(), this, "", this, true)

    /**
     * Time in milliseconds of the last successful response; checkAndRefresh compares it with
     * feed.refreshInterval.
     */
    private var lastRefreshTick: Long = 0

    private lateinit var feed: SongFeed

    /**
     * Key of the selected age tab, sent as the age_tab query value; null means no age filter and a
     * tab name of just feed.id.
     */
    private var ageIndex: String? = null

    /**
     * At most seven valid, distinct tabs sorted by numeric key, filled by parseAgeInfo; an empty
     * list hides the whole age header.
     */
    private val ageList = mutableListOf<AgeExtraSubTab>()

    /**
     * Previous scroll state, kept so the slide event is logged only on the change into idle, not
     * on repeated idle reports.
     */
    private var lastScrollState = RecyclerView.SCROLL_STATE_IDLE

    @Inject
    lateinit var singRepository: SingRepository

    override fun bindingView(): FragmentSongAgeListBinding =
        FragmentSongAgeListBinding.inflate(layoutInflater)

    override fun getPathMutex(): Boolean = true

    override fun getPathId(): String = ""

    override fun getPathLevel(): Int = 2

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered here and unregistered in onDestroy, so the bus subscribers below live for the
        // whole fragment, not just its view.
        EventBusHelper.register(this)
    }

    override fun onDestroyView() {
        // Detaching the adapter first drops the RecyclerView's hold on it, since recyclerAdapter
        // is a field that outlives the view.
        mViewBinding.recyclerView.adapter = null
        super.onDestroyView()
        disposables.clear()
    }

    override fun onDestroy() {
        EventBusHelper.unregister(this)
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        if (isVisible) {
            // Relies on feed already being set by onViewCreated; the interval check decides
            // whether this actually reloads.
            checkAndRefresh()
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // isAdded keeps a hint that arrives while the fragment is not attached from reaching the
        // refresh path.
        if (isAdded && isVisibleToUser) {
            checkAndRefresh()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Setup only runs when the "SONG_FEED" argument from newInstance is present; parseAgeInfo
        // must run before initViews because the header layout depends on ageList.
        arguments?.getParcelable<SongFeed>("SONG_FEED")?.let {
            feed = it
            parseAgeInfo()
            initRecyclerView()
            initViews()
            recyclerAdapter.tabName = feed.id
            mViewBinding.refreshLayout.setVisibleOrGone(true)
        }
    }

    private fun checkAndRefresh() {
        // refreshInterval is in seconds, so it is scaled to milliseconds; for example, a 300
        // second interval reloads only once 300000 ms have passed. A lastRefreshTick of 0 makes
        // the first call always load.
        if (System.currentTimeMillis() - lastRefreshTick >= feed.refreshInterval * 1000) {
            loadList(true)
        }
    }

    private fun initViews() {
        val tab = ageList.firstOrNull { it.key == ageIndex }

        // Falls back to the recommend string when ageIndex matches no tab, and to the literal text
        // only when there is no context.
        mViewBinding.selectAgeTv.text = tab?.value ?: context?.resources?.getString(R.string.recommend_for_you) ?: "年代ランキング"
        updateNodeId("song_feed_tab_age_" + tab?.key)

        mViewBinding.loadView.setRetryListener { loadList(true) }
        mViewBinding.refreshLayout.setOnLoadMoreListener {
            loadList(false)
        }

        mViewBinding.selectAgeList.adapter = ageListAdapter
        mViewBinding.selectAgeList.layoutManager =
            LinearLayoutManager(mViewBinding.selectAgeList.context)

        // Opening does not show the panel directly; it posts the needed height, and the panel
        // appears when an AgeListOpenEvent comes back.
        mViewBinding.btnFilter.setOnClickListener {
            if (mViewBinding.ageListLayout.visibility == View.VISIBLE) {
                hideAgeListLayout()
            } else {
                ensureAgeListVisible()
            }
        }

        mViewBinding.ageListClose.setOnTouchListener { _, _ ->
            hideAgeListLayout()
            // Returning true consumes every touch on the close area, so touches do not reach the
            // views beneath the panel.
            true
        }

        // Without tabs the label and button are gone and the top margins drop to 0, letting the
        // list use the header space; otherwise both are pushed down by the 43 dp title height.
        if (ageList.isEmpty()) {
            mViewBinding.selectAgeTv.visibility = View.GONE
            mViewBinding.btnFilter.visibility = View.GONE
            (mViewBinding.loadView.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                topMargin = 0
            }
            (mViewBinding.refreshLayout.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                topMargin = 0
            }
        } else {
            mViewBinding.selectAgeTv.visibility = View.VISIBLE
            mViewBinding.btnFilter.visibility = View.VISIBLE
            (mViewBinding.loadView.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                topMargin = dpToPxInt(AGE_TITLE_HEIGHT)
            }
            (mViewBinding.refreshLayout.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                topMargin = dpToPxInt(AGE_TITLE_HEIGHT)
            }
        }

        launchAndRepeatWithVLF {
            AccountManager.memberStateCodeFlow.collect { memberStateCode ->
                recyclerAdapter.memberStatusChange()
            }
        }
    }

    private fun showAgeListLayout(moved: Boolean) {
        mViewBinding.ageListLayout.visibility = View.VISIBLE
        val location = IntArray(2).apply {
            mViewBinding.ageListLayout.getLocationInWindow(this)
        }
        // location[1] is the panel's top in window coordinates, used as the crop start.
        cropBackgroundImage(location[1], moved)

    }

    private fun hideAgeListLayout() {
        resources.getDrawable(R.drawable.ic_triangle_down)
            .setBounds(0, 0, dpToPxInt(12), dpToPxInt(7))
        mViewBinding.ageListLayout.visibility = View.GONE
    }

    private fun cropBackgroundImage(offsetY: Int, moved: Boolean) {
        try {
            // Returns quietly unless the context leads to MainActivity, whose rootView height is
            // the scale for every crop value.
            val activity = context?.findActivity() as? MainActivity ?: return
            val rootViewHeight = activity.findViewById<ViewGroup>(R.id.rootView).measuredHeight

            val options = BitmapFactory.Options().apply {
                inJustDecodeBounds = false
                // inSampleSize 2 decodes the resource at half width and half height, so every crop
                // value is scaled to that smaller bitmap.
                inSampleSize = 2
            }
            val rawBitmap = BitmapFactory.decodeResource(
                activity.resources,
                R.drawable.bg_remmended_tab_songs_age,
                options
            )
            // Maps the panel top from screen pixels to bitmap rows; with offsetY 300,
            // rootViewHeight 2000 and a bitmap 1000 high, crop_oy is 150.
            val crop_oy =
                (offsetY.toFloat() / rootViewHeight.toFloat() * rawBitmap.height).toInt() //裁剪起始点
            // Crop height is the list height in bitmap rows; seven 42 dp items at density 3 give
            // 882 px, so 882 / 2000 * 1000 = 441 rows.
            val crop_h =
                (ageList.size.toFloat() * dpToPxInt(AGE_ITEM_HEIGHT) / rootViewHeight.toFloat() * rawBitmap.height).toInt()

            // With the numbers above, 150 + 441 = 591 is within 1000, so the normal crop starts at
            // crop_oy unless moved is true.
            if (crop_oy + crop_h <= rawBitmap.height && !moved) {
                Logger2.log( "SongAgeListFragment cropBackgroundImage: normal")
                Bitmap.createBitmap(
                    rawBitmap,
                    0,
                    crop_oy,
                    rawBitmap.width,
                    crop_h
                )
            } else {
                Logger2.log( "SongAgeListFragment cropBackgroundImage: special")

                // 超出图片或已移动时，按列表在底部时的位置计算裁剪起始点
                val height_pixel_without_titlebar = rootViewHeight - ageList.size * dpToPxInt(AGE_ITEM_HEIGHT) - dpToPxInt(MIN_PADDING_HEIGHT) + dpToPxInt(AGE_TITLE_HEIGHT)

                Bitmap.createBitmap(
                    rawBitmap,
                    0,
                    ( height_pixel_without_titlebar.toFloat() /rootViewHeight*rawBitmap.height).toInt() ,
                    rawBitmap.width,
                    crop_h
                )
            }
        } catch (e: Exception) {
            // Any exception, such as a crop outside the bitmap, is logged and swallowed, so
            // opening the panel never crashes here.
            e.printStackTrace()
            Logger2.log( "SongAgeListFragment cropBackgroundImage: $e")
        }
    }

    private fun ensureAgeListVisible() {
        // Requested panel height is the item rows plus a 150 dp top padding; five tabs at density
        // 3 give 630 + 450 = 1080 px.
        val contentHeight = ageList.size * dpToPxInt(AGE_ITEM_HEIGHT)
        val top = dpToPxInt(MIN_PADDING_HEIGHT)
        EventBusHelper.post(AgeListHeightEvent(contentHeight + top))
    }

    private fun loadList(refresh: Boolean) {
        // When offline, checkLoad has already ended the refresh or load-more state, so pageIndex
        // is not touched.
        if (!checkLoad(refresh)) return

        if (refresh) {
            // A refresh clears the adapter before the request is sent, so a failed refresh leaves
            // the list empty and shows the fail view.
            pageIndex = 0
            recyclerAdapter.clear()
        } else {
            pageIndex += 1
        }

        val queryMap = mutableMapOf<String, String>()
        // No age_tab entry is sent when ageIndex is null, which parseAgeInfo forces whenever
        // ageList is empty.
        ageIndex?.let {
            queryMap["age_tab"] = it
        }


        disposables.add(
            HttpManager.api.getSongFeedContent(
                feed.url,
                pageIndex,
                "",
                queryMap
            )
                .unwrapOnMainThread()
                .subscribeWith(object : ApiObserver<SongsResponse>() {
                    override fun onNext(t: SongsResponse) {
                        lastRefreshTick = System.currentTimeMillis()
                        mViewBinding.refreshLayout.finishLoadMore()
                        // hasMore of 0 blocks further load-more; any other value enables it again
                        // after an earlier end of data.
                        if (t.hasMore == 0) {
                            mViewBinding.refreshLayout?.finishLoadMoreWithNoMoreData()
                        } else {
                            mViewBinding.refreshLayout?.setNoMoreData(false)
                        }
                        val list = t.songs
                        if (list.isNullOrEmpty()) {
                            // An empty page on an empty list shows the empty view, and if a
                            // challenge is in the response or already shown, it is cleared and the
                            // empty view offers retry with the no-content text. An empty extra
                            // page only ends loading.
                            if (recyclerAdapter.data.isEmpty()) {
                                if (t.challenge != null || recyclerAdapter.challenge != null) {
                                    recyclerAdapter.refreshChallenge(null)
                                    mViewBinding.loadView.setEmptyRetry(true)
                                    mViewBinding.loadView.setEmptyText(App.context.getString(R.string.Tips_NoContents))
                                }
                                mViewBinding.loadView.loadEmpty()
                            } else {
                                mViewBinding.loadView.loadComplete()
                            }
                        } else {
                            // The challenge is updated on every non-empty page, load-more
                            // included.
                            recyclerAdapter.refreshChallenge(t.challenge)
                            mViewBinding.loadView.loadComplete()
                            if (refresh) {
                                recyclerAdapter.refresh(list)
                            } else {
                                recyclerAdapter.onLoadMore(list)
                            }
                        }
                    }

                    override fun onComplete() {
                    }

                    override fun onError(e: Throwable) {
                        // Undoing the increment makes the next load-more ask for the same page
                        // again; after pages 0 and 1, a failed page 2 sets pageIndex back to 1.
                        if (!refresh) {
                            pageIndex -= 1
                        }
                        mViewBinding.refreshLayout.finishLoadMore()
                        // The fail view only replaces an empty list; otherwise the error is only
                        // shown as a toast.
                        if (recyclerAdapter.data.isEmpty()) {
                            mViewBinding.loadView.loadFail()
                        }
                        toastErrorFragmentDefault(e)
                    }
                })
        )
    }

    private fun checkLoad(refresh: Boolean): Boolean {
        // The network check only runs when the context leads to an activity; without one the load
        // goes ahead.
        context?.findActivity()?.apply {
            if (!NetworkManager.isNetworkAvailable()) {
                // Offline with no rows shows the fail view with retry; with rows it keeps them and
                // shows a toast instead.
                if (recyclerAdapter.data.isEmpty()) {
                    mViewBinding.loadView?.loadFail()
                } else {
                    toastNoNetwork()
                    mViewBinding.loadView?.loadComplete()
                }
                if (refresh) {
                    mViewBinding.refreshLayout?.finishRefresh()
                } else {
                    mViewBinding.refreshLayout?.finishLoadMore()
                }
                return false
            }
        }
        return true
    }

    private fun initRecyclerView() {
        mViewBinding.recyclerView.apply {
            setHasFixedSize(true)
            adapter = recyclerAdapter
            layoutManager = androidx.recyclerview.widget.LinearLayoutManager(
                context,
                RecyclerView.VERTICAL,
                false
            )
            initRecyclerView()
            addOnChildAttachStateChangeListener(object :
                RecyclerView.OnChildAttachStateChangeListener {
                override fun onChildViewAttachedToWindow(view: View) {
                    // The adapter position is mapped to a data index, and the range check skips
                    // positions that map outside data.
                    val position =
                        recyclerAdapter.getDataPositionFromItemPosition(getChildAdapterPosition(view))
                    if (position in 0 until recyclerAdapter.data.size) {
                        // View reports are sent only while the fragment is visible, tagged with
                        // the same tab name used for clicks.
                        if (isVisible) {
                            val song = recyclerAdapter.data[position] as Song
                            val tabName = ageIndex?.let {
                                feed.id + "_" + ageIndex
                            } ?: feed.id
                            SingLogReporter.reportSongView(song, position, tabName, "tab")
                        }
                    }
                }

                override fun onChildViewDetachedFromWindow(view: View) {
                }

            })
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // For example, the sequence dragging, settling, idle logs one slide event, and
                    // a second idle report right after logs nothing.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE && lastScrollState != newState) {
                        val tabName = ageIndex?.let {
                            feed.id + "_" + ageIndex
                        } ?: feed.id
                        UmengLogger.logEvent(
                            "song",
                            "slide_" + tabName
                        )
                    }
                    lastScrollState = newState
                }
            })
        }
    }

    private val ageSelectListener = object : OnItemClickListener {
        override fun onClickItem(view: View, position: Int, data: Any?) {
            // A null or non-String item gives an empty key, which still becomes the selected age.
            checkAge(position, data as? String ?: "")
        }
    }

    private fun checkAge(position: Int, key: String) {
        // ageIndex comes from the key, while the label and node id come from the tab at position,
        // so both must refer to the same row.
        ageIndex = key
        ageListAdapter.checkAge(key)
        // 点击item直接显示选择项
        val tab = ageList.getOrNull(position)
        mViewBinding.selectAgeTv.text = tab?.value
        updateNodeId("song_feed_tab_age_" + tab?.key)

        hideAgeListLayout()
        UmengLogger.logEvent(
            "song",
            "click_feed_tab_age_" + key
        )
        // The reload uses the new ageIndex and resets paging to page 0; the key is saved only
        // after the request is sent.
        loadList(true)
        saveLastCheckedAge(key)
    }

    private val ageListAdapter = SongAgeListAdapter(mutableListOf(), clickListener = ageSelectListener)

    /**
     * 保存用户最后一次选择的age，下次再进入的时候，不再走默认的age
     */
    private fun saveLastCheckedAge(key: String) {
        defaultPrefs.edit().let { editor ->
            editor.putString("last_checked_age", key)
            editor.apply()
        }
    }

    private fun getLastCheckedAge(): String? {
        // Null when no age was ever picked, so parseAgeInfo keeps the feed's default tab.
        return defaultPrefs.getString("last_checked_age", null)
    }

    private fun parseAgeInfo() {
        val gson = GsonUtils.gson
        // feed.extra is written to JSON and read back as AgeExtra; tabs are only built when the
        // result passes valid().
        gson.toJson(feed.extra).let {
            gson.fromJson(it, AgeExtra::class.java)
        }?.takeIf {
            it.valid()
        }?.let {
            ageIndex = it.defaultTab
            ageList.clear()
            it.subTabs?.let { subTabs ->
                subTabs.filter {
                    it.valid()
                }.distinct().sortedWith(AgeTabComparator()).let { sorted ->
                    (0 until 7).forEach { index ->
                        sorted.getOrNull(index)?.let { subTab ->
                            ageList.add(subTab)
                        }
                    }
                }
            }
            ageListAdapter.setAges(ageList)
            ageListAdapter.checkAge(ageIndex)
        }

        val lastCheckedAge = getLastCheckedAge()
        lastCheckedAge?.let {
            // A saved age replaces the default even when no current tab has that key; the label
            // then falls back to the recommend text.
            ageIndex = lastCheckedAge
            ageListAdapter.checkAge(lastCheckedAge)
        }

        if (ageList.isEmpty()) {
            // Without tabs no filter is applied, even if a saved or default age exists.
            ageIndex = null
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCloseAgeListEvent(event: CloseAgeListEvent) {
        // isAdded guards against views being touched while the fragment is detached, since events
        // arrive for as long as it is registered.
        if (isAdded) {
            hideAgeListLayout()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onOpenAgeListEvent(event: AgeListOpenEvent) {
        // Only a visible fragment reacts, so one open event does not open the panels of hidden
        // sibling fragments.
        if (isAdded && isVisible) {
            showAgeListLayout(event.moved)
        }
    }

    class CloseAgeListEvent

    class AgeListHeightEvent(val height: Int)

    class AgeListOpenEvent(val moved: Boolean)

    /**
     * Heights are in dp and turned into pixels with dpToPxInt wherever they are used.
     */
    companion object {
        private const val AGE_ITEM_HEIGHT = 42

        private const val AGE_TITLE_HEIGHT = 43

        private const val MIN_PADDING_HEIGHT = 150

        fun newInstance(feed: SongFeed) = SongAgeListFragment().apply {
            arguments = Bundle().apply {
                putParcelable("SONG_FEED", feed)
            }
        }
    }

    override fun gotoSongDetail(view: View, song: Song) {
        activity?.let {
            val hashMap = hashMapOf<String, String>().apply {
                put("refer", "tab")
            }
            // The tab name is feed.id, plus "_" and the age key when one is set; the same value
            // goes into tab_id and the event names.
            val tabName = if (ageIndex == null){
                feed.id
            }else{
                feed.id + "_" + ageIndex
            }
            hashMap["tab_id"] = tabName
            SongDetailActivity.startActivityWithSongDefaults(it, song, extra = hashMap)
            UmengLogger.apply {
                logEvent("rank", "click_from_" + tabName)
                logEvent("rank", "click")
                logEvent("song", "click_song_detail_" + tabName)
                // The extra score event is logged only when canScore is exactly 1.
                if (song.canScore == 1) {
                    logEvent("song", "click_song_detail_" + tabName + "_score")
                }
            }
        }
    }

    override fun onClickItem(view: View, position: Int, data: Any?) {
        activity?.let { context ->
            (data as? Song)?.let {
                if (view.id == R.id.item_sing_btn) {
                    // The sing button opens the detail page instead of SingActivity when the
                    // recorder is off and feedback cannot be shown.
                    if (!ClientConfigManager.isSingRecorderEnabled() && !AppStateStore.instance.canShowFeedback()) {
                        // The song is read from recyclerAdapter.data at position rather than from
                        // data, so position must be a direct data index.
                        gotoSongDetail(view, recyclerAdapter.data[position] as Song)
                    } else {
                        val hashMap = hashMapOf<String, String>().apply {
                            put("refer", "tab")
                        }
                        val tabName = if (ageIndex == null){
                            feed.id
                        }else{
                            feed.id + "_" + ageIndex
                        }
                        hashMap["tab_id"] = tabName
                        (context as? Activity)?.let { act ->
                            SingActivity.startWithChecks(
                                act,
                                recyclerAdapter.data[position] as Song,
                                hashMap,
                                singRepository = singRepository,
                                stringRefer = "tab"
                            )
                        }
                    }
                }else{
                    gotoSongDetail(view, recyclerAdapter.data[position] as Song)
                }
            }
        }
    }


    internal class AgeTabComparator : Comparator<AgeExtraSubTab> {
        override fun compare(o1: AgeExtraSubTab, o2: AgeExtraSubTab): Int {
            // Keys that are missing or not numbers count as Int.MAX_VALUE and sort last;
            // sortedWith is stable, so for "80", "abc", "70", null the order is 70, 80, abc, null.
            val key1 = o1.key?.toIntOrNull() ?: Int.MAX_VALUE
            val key2 = o2.key?.toIntOrNull() ?: Int.MAX_VALUE
            return key1.compareTo(key2)
        }
    }
}
