/*
 * Shows a paged, pull-to-refresh feed of chorus-start items from the network and opens a song's
 * detail screen when a song row is tapped. initView wires up the list, impression reporting, the
 * refresh and load-more callbacks, and a member-state listener. initData shows the loading state
 * and calls loadData(true), which resets the cursor and replaces the list, while load-more appends
 * using the cursor returned by the previous page. Login and logout events from the event bus also
 * reload the feed, and the bus registration lasts from onViewCreated to onDestroyView.
 */
package com.telmezo.android.renvolix.section.chorus

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import app.event.LoginEvent
import app.event.LogoutEvent
import app.eventbus.EventBusHelper
import app.stats.SingLogReporter
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.baseview.KaraFragment
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.data.bean.Song
import com.telmezo.android.renvolix.databinding.FragmentBaseRecyclerBinding
import com.telmezo.android.renvolix.section.chorus.adapter.StartChorusFeedAdapter
import com.telmezo.android.renvolix.section.song.SongDetailActivity
import com.telmezo.android.renvolix.utils.unwrapOnMainThread
import com.telmezo.android.renvolix.utils.addViewImpressionCallback
import com.telmezo.android.renvolix.utils.setupLinearAdapter
import com.telmezo.android.renvolix.utils.toastErrorFragmentDefault
import com.telmezo.android.renvolix.widget.recyclerview.OnItemClickListener
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class StartChorusFragment : KaraFragment<FragmentBaseRecyclerBinding>(), OnItemClickListener {

    companion object {
        /**
         * Stores refer and extra under "REFER" and "EXTRA", the same keys that onViewCreated and
         * onSaveInstanceState use.
         */
        fun newInstance(refer: String? = null, extra: HashMap<String, String>? = null) : StartChorusFragment {
            val args = Bundle()
            val fragment = StartChorusFragment()
            args.apply {
                putString("REFER", refer)
                putSerializable("EXTRA", extra)
            }
            fragment.arguments = args
            return fragment
        }

        fun getTitle() : String {
            return App.context.getString(R.string.Chorus_Start)
        }
    }

    private var refer: String? = null
    private var extra: HashMap<String, String>? = null
    /**
     * Set to true by initData; setUserVisibleHint and onResume start a load only while it is still
     * false.
     */
    private var hasLoaded = false
    /**
     * Paging cursor sent with each request; it is reset to 0 on refresh and replaced by the
     * server's nextCursor after each successful page.
     */
    var cursor: Long? = 0

    /**
     * Holds every feed subscription so that onDestroyView can dispose of them together.
     */
    private val disposables = CompositeDisposable()

    private val adapter:StartChorusFeedAdapter by lazy {
        StartChorusFeedAdapter(mutableListOf(), this)
    }

    /**
     * Given to the empty view's failure state, so tapping retry restarts a full reload rather than
     * a load-more.
     */
    private val retryListener = View.OnClickListener {
        initData()
    }

    override fun bindingView(): com.telmezo.android.renvolix.databinding.FragmentBaseRecyclerBinding {
        var binding =  com.telmezo.android.renvolix.databinding.FragmentBaseRecyclerBinding.inflate(layoutInflater)
        return binding
    }

    private fun initData() {
        mViewBinding.emptyView.visibility = View.VISIBLE
        mViewBinding.emptyView.loading()
        hasLoaded = true
        loadData(true)
    }

    private fun initView() {
        setupLinearAdapter(mViewBinding.recyclerView, adapter)

        mViewBinding.recyclerView.addViewImpressionCallback {
            it.forEach { index ->
                if (index < 0 || index >= adapter.datas.size) {
                    return@forEach
                }
                val item = adapter.datas[index]
                // Only entries typed "song" whose payload is a Song are reported, using the
                // adapter position as the index.
                if (item.type == "song" && item.data is Song) {
                    val song = item.data as Song
                    SingLogReporter.reportSongView(song, index, from = "chorus_start", page = "chorus_start")
                }
            }
        }

        mViewBinding.refreshLayout.setOnLoadMoreListener {
            loadData(false)
        }

        mViewBinding.refreshLayout.setOnRefreshListener {
            initData()
        }

        // Collection runs only while the view is at least STARTED and stops with the view's
        // lifecycle; each emission tells the adapter that the member status changed.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED){
                AccountManager.memberStateCodeSharedFlow.collect {
                    adapter.memberStatusChange()
                }
            }
        }
    }

    private fun loadData(isRefresh: Boolean) {
        if (isRefresh) {
            // Clearing the rows and zeroing the cursor first means a refresh always asks for the
            // first page.
            adapter.refreshData(mutableListOf())
            cursor = 0
        }
        // The cursor is read at call time, so a load-more sends the value stored by the last
        // successful page.
        val observable = HttpManager.api.getStartChorusFeed(cursor).unwrapOnMainThread()
        disposables.add(observable.subscribe({
            if (isRefresh) {
                adapter.refreshData(it.list)
            } else {
                adapter.addData(it.list)
            }
            mViewBinding.emptyView.loadComplete()
            // If nextCursor is 40, it is stored and the next load-more requests cursor 40; a
            // missing pagination or cursor marks the list as having no more data.
            it.pagination?.nextCursor?.let { cursor ->
                this.cursor = cursor
                mViewBinding.refreshLayout.finishLoadMore()
            } ?: let {
                mViewBinding.refreshLayout.finishLoadMoreWithNoMoreData()
            }
            // The empty state appears only when a refresh returns a null or empty list; an empty
            // load-more page keeps the existing rows.
            if (isRefresh && it.list.isNullOrEmpty()) {
                mViewBinding.emptyView.loadEmpty(null)
            }
            if (isRefresh) {
                mViewBinding.refreshLayout.finishRefresh()
            }
        }, {
            // On failure, the load-more and refresh indicators are both stopped and the empty view
            // switches to its retry state, on load-more too.
            toastErrorFragmentDefault(it)
            mViewBinding.refreshLayout.finishLoadMore()
            if (isRefresh) {
                mViewBinding.refreshLayout.finishRefresh()
            }
            mViewBinding.emptyView.loadFail(retryListener)
        }))
    }

    private fun toSongDetail(song: Song) {
        context?.let {
            // Copies extra so the stored map is left unchanged, and then always sets "refer" to
            // "chorus_start".
            val myExtra = hashMapOf<String, String>()
            extra?.let {
                myExtra.putAll(it)
            }
            myExtra["refer"] = "chorus_start"
            SongDetailActivity.startActivityWithSong(it, song, "vocal", myExtra, needForceUseIntentTab = true, isChorusIn = true)
        }
    }

    override fun onClickItem(view: View, position: Int, data: Any?) {
        when (view.id) {
            // A click on either container id logs "click_start", but only Song data opens the
            // detail screen.
            R.id.song_container_constraint, R.id.song_container_sing -> {
                // 开唱按钮，通用处理
                (data as? Song)?.let {
                    toSongDetail(it)
                }
                UmengLogger.logUmengLabel("chorus", "click_start")
            }
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Loads only when the fragment is attached, visible to the user and has not loaded yet.
        if (isAdded && isVisibleToUser && !hasLoaded) {
            initData()
        }
    }

    override fun onDestroyView() {
        mViewBinding.recyclerView.adapter = null
        // Disposing pending requests here stops their callbacks from touching the binding after
        // the view is gone.
        disposables.clear()
        EventBusHelper.unregister(this)
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        if (isVisible && userVisibleHint && !hasLoaded) {
            initData()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Saved state takes priority over arguments; when reading arguments, a missing key leaves
        // the field as it was.
        if (savedInstanceState != null) {
            refer = savedInstanceState.getString("REFER")
            extra = savedInstanceState.getSerializable("EXTRA") as? HashMap<String, String>
        } else {
            arguments?.getString("REFER")?.let {
                refer = it
            }
            (arguments?.getSerializable("EXTRA") as? HashMap<String, String>)?.let {
                extra = it
            }
        }
        initView()
        initData()
        // Registered after the first load, so the login and logout handlers only reload a view
        // that is already set up.
        EventBusHelper.register(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginEvent(event: LoginEvent) {
        // A login event reloads the feed only when it carries a uid.
        if (event.hasUid()) {
            initData()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLogoutEvent(event: LogoutEvent) {
        // Any logout reloads the feed.
        initData()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Saved under the same keys so that onViewCreated restores them when the fragment is
        // recreated.
        outState.putString("REFER", refer)
        outState.putSerializable("EXTRA", extra)
        super.onSaveInstanceState(outState)
    }
}
