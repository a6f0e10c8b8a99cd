/*
 * Shows one playlist's header and its paged song list. onViewCreated reads the Playlist from the
 * arguments, sets up the views and calls loadInfo. When loadInfo succeeds it fills the header and
 * calls loadList(true) for page 0, and each load-more gesture calls loadList(false) for the next
 * page. Every request is added to one CompositeDisposable, which onDestroyView clears. Tapping a
 * row opens the sing screen or the song detail screen, depending on the row view that was tapped
 * and a client config flag.
 */
package com.telmezo.android.renvolix.section.song

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.baseview.KaraFragment
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.common.share.data.ShareRequest
import com.telmezo.android.renvolix.common.share.fragment.ShareCommonDialogFragment
import com.telmezo.android.renvolix.data.bean.Playlist
import com.telmezo.android.renvolix.data.bean.SinglePlaylist
import com.telmezo.android.renvolix.data.bean.SongsResponse
import com.telmezo.android.renvolix.databinding.FragmentPlaylistDetailBinding
import com.telmezo.android.renvolix.section.singnew.SingActivity
import com.telmezo.android.renvolix.utils.resetLoadState
import com.telmezo.android.renvolix.utils.initRecyclerView
import com.telmezo.android.renvolix.utils.launchCoroutineOn
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.utils.toastErrorDefault
import com.telmezo.android.renvolix.utils.unwrapOnMainThread
import com.telmezo.android.renvolix.widget.recyclerview.OnItemClickListener
import image.loadStaticImageWithDefaults
import io.reactivex.disposables.CompositeDisposable
import kotlin.math.abs
import logging.Logger2
import observer.ApiObserver
import app.stats.SingLogReporter

class PlaylistDetailFragment : KaraFragment<FragmentPlaylistDetailBinding>(), OnItemClickListener {

    /**
     * Set in onViewCreated from the arguments, then replaced by the server copy in loadInfo. It is
     * lateinit, so reading it before onViewCreated has set it throws; the views are only set up
     * after it is assigned.
     */
    internal lateinit var playlist: Playlist
    /**
     * Holds every request subscription so that onDestroyView can dispose them all and no pending
     * callback then touches the destroyed view binding.
     */
    private val disposable: CompositeDisposable = CompositeDisposable()
    internal val songAdapter: PlaylistDetailRecyclerAdapter = PlaylistDetailRecyclerAdapter(ArrayList(), this, "playlist")
    /**
     * Zero-based index of the page last requested. It is reset to 0 on refresh, raised before each
     * load-more and lowered again if that load-more fails. For example, after pages 0 and 1 have
     * loaded, a failed load-more moves it 1→2→1, so the next attempt asks for page 2 again.
     */
    private var pageIndex: Int = 0

    private val viewModel: PlaylistDetailViewModel by viewModels()

    private fun initRecyclerView() {
        mViewBinding.recyclerView.apply {
            setHasFixedSize(true)
            adapter = songAdapter
            layoutManager = LinearLayoutManager(context)

            initRecyclerView(this)
            // Reports a view event each time a row is attached, so a song that scrolls out and
            // back in is reported again. Positions outside the song data, such as -1 for a row
            // with no adapter position, are skipped.
            addOnChildAttachStateChangeListener(object : RecyclerView.OnChildAttachStateChangeListener {
                override fun onChildViewAttachedToWindow(view: View) {
                    val pos = getChildAdapterPosition(view)
                    if (pos in 0 until songAdapter.data.size) {
                        val item = songAdapter.data[pos]
                        SingLogReporter.reportSongGroupView(item.id.toString(), playlist.groupId.toString(), "song_group_songlist", pos)
                    }
                }

                override fun onChildViewDetachedFromWindow(view: View) {

                }
            })
        }
    }

    private fun initToolbar() {
        mViewBinding.toolbarBack.setOnClickListener {
            activity?.onBackPressed()
        }

        mViewBinding.toolbarEnd.setOnClickListener {
            startShare()
        }

        mViewBinding.toolbarTitle.text = playlist.name

        mViewBinding.appBarLayout?.run {
            addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
                // Example: with a totalScrollRange of 300, an offset of -300 shows the mask and
                // -299 hides it. If the layout has no app bar, the range falls back to 0, so any
                // offset shows the mask.
                override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
                    // Show the mask only once the app bar is fully collapsed
                    if(abs(verticalOffset) >= (mViewBinding.appBarLayout?.totalScrollRange?:0)) {
                        mViewBinding.viewMask.setVisible()
                    } else {
                        mViewBinding.viewMask.setGone()
                    }
                }
            })
        }
    }

    private fun initViews() {
        initToolbar()
        initRecyclerView()
        // Retrying reloads the playlist info, which in turn reloads the list from page 0.
        mViewBinding.loadView.setRetryListener {
            loadInfo()
        }
        mViewBinding.refreshLayout.setOnLoadMoreListener {
            loadList(false)
        }

        // Refresh member state in the list while the view is started
        viewLifecycleOwner.lifecycleScope.launchCoroutineOn {
            // Collection is cancelled when the view drops below STARTED and restarts on the next
            // start, so membership changes are only applied while the view is visible.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                AccountManager.memberStateCodeSharedFlow.collect {
                    songAdapter.memberStatusChange()
                }
            }
        }
    }

    /**
     * If the response has no playlist, the argument copy is kept, but the header is still filled
     * and page 0 is still requested. A failure shows the failed state, whose retry listener calls
     * this method again.
     */
    private fun loadInfo() {
        disposable.add(HttpManager.api
                .getPlaylistInfo(playlist.groupId)
                .unwrapOnMainThread()
                .subscribeWith(object : ApiObserver<SinglePlaylist>() {
                    override fun onNext(t: SinglePlaylist) {
                        t.playlist?.let {
                            playlist = it
                        }
                        setPlaylistInfo()
                        loadList(true)
                    }

                    override fun onComplete() {
                        // do nothing
                    }

                    override fun onError(e: Throwable) {
                        mViewBinding.loadView.loadFail()
                        toastErrorDefault(context, e)
                    }
                }))
    }

    private fun loadList(isRefresh: Boolean) {
        // The page is moved before the request is sent, so the request always carries the new
        // index.
        if(isRefresh) pageIndex = 0 else pageIndex ++
        disposable.add(HttpManager.api
                .getSongsInPlaylist(playlist.groupId, pageIndex)
                .unwrapOnMainThread()
                .subscribeWith(object : ApiObserver<SongsResponse>() {
                    override fun onNext(t: SongsResponse) {
                        t.run {
                            val songs = this.songs
                            val data = songAdapter.data
                            val refreshLayout = mViewBinding.refreshLayout
                            val loadView = mViewBinding.loadView
                            // Only a value of exactly 1 means more pages exist; any other value
                            // counts as the last page.
                            val moreAvailable = hasMore == 1

                            // The load view is made visible before loadComplete is called on it.
                            loadView?.visibility = View.VISIBLE
                            loadView?.loadComplete()
                            refreshLayout?.finishLoadMore()
                            // An empty or null page leaves the list unchanged. The empty state
                            // appears only when the adapter holds no songs at all, and in that
                            // case the no-more-data footer is not set.
                            if (!songs.isNullOrEmpty()) {
                                if (isRefresh) {
                                    songAdapter.refresh(songs)
                                } else {
                                    songAdapter.onLoadMore(songs)
                                }
                                if (!moreAvailable) {
                                    refreshLayout?.finishLoadMoreWithNoMoreData()
                                }
                            } else if (data.isEmpty()) {
                                loadView?.loadEmpty()
                            }
                        }
                    }

                    override fun onComplete() {

                    }

                    override fun onError(e: Throwable) {
                        // Undoes the increment from the start of this call so that the failed page
                        // is requested again. A failed refresh leaves the index at 0.
                        if (!isRefresh) pageIndex --
                        resetLoadState(songAdapter.data, mViewBinding.refreshLayout,
                                mViewBinding.loadView)
                        toastErrorDefault(context, e)
                    }
                }))
    }

    /**
     * Fills the header from the current playlist and passes the description to the adapter. The
     * blur view is shown after a 200 ms delay, and the binding is looked up again when that
     * delayed call runs.
     */
    private fun setPlaylistInfo() {
        mViewBinding.apply {
            toolbarTitle.text = playlist.name
            singCount.text = getString(R.string.colon_string, playlist.playCount.toString())

            songAdapter.refreshDescription(playlist.description)

            imageCover.loadStaticImageWithDefaults(playlist.image, 3)
            imageCoverBg.loadStaticImageWithDefaults(playlist.image, 3)
            realtimeBlurView.postDelayed({
                mViewBinding.realtimeBlurView?.setVisible()
            }, 200)
        }
    }

    private fun startShare() {
        activity?.let {
            // The analytics props travel with the dialog; the show tag is the name the dialog is
            // registered under in the child fragment manager.
            val props = HashMap<String, String>().also {
                it["source"] = "song_list"
                it["group_id"] = playlist.groupId.toString()
            }

            val req = ShareRequest(2, playlist.groupId.toString(), "share_songlist", "feed", null, true, false, false)
            val shareFragment = ShareCommonDialogFragment.newInstance(req, props)
            shareFragment.show(childFragmentManager, "ShareSongDialogFragment")
        }
    }

    /**
     * Does not check position itself; onClickItem range-checks it before calling. The same refer
     * value is put both in the props and in the named refer argument.
     */
    private fun startSing(position: Int) {
        activity?.let {
            val props = HashMap<String, String>().also {
                it["refer"] =  if (viewModel.isMainNewPage()) "simple_sing_group" else "song_group_songlist"
                it["group_id"] = playlist.groupId.toString()
            }
            SingActivity.startWithOptions(it, songAdapter.data[position], props,
                refer = if (viewModel.isMainNewPage()) "simple_sing_group" else "song_group_songlist")
        }
    }

    /**
     * A tap on the play root opens the sing screen when the recorder flag is on. Any other tap, or
     * a play-root tap with the flag off, opens song detail with the same props and the same logged
     * event. Out-of-range positions, or a fragment with no activity, do nothing.
     */
    override fun onClickItem(view: View, position: Int, data: Any?) {
        if (view.id == R.id.song_item_playRoot) {
            activity?.let {
                if (position in 0 until songAdapter.data.size) {
                    if (ClientConfigManager.isSingRecorderEnabled()) {
                        startSing(position)
                        return
                    }

                    val props = HashMap<String, String>().also {
                        it["refer"] = if (!viewModel.isMainNewPage()) "song_group_songlist" else "simple_sing_group"
                        it["group_id"] = playlist.groupId.toString()
                    }
                    SongDetailActivity.startActivityWithSongDefaults(it, songAdapter.data[position],
                            props = props)
                    UmengLogger.logEvent("rank", "click_from_hot")
                }
            }
        } else {
            activity?.let {
                if (position in 0 until songAdapter.data.size) {

                    val props = HashMap<String, String>().also {
                        it["refer"] = if (!viewModel.isMainNewPage()) "song_group_songlist" else "simple_sing_group"
                        it["group_id"] = playlist.groupId.toString()
                    }
                    SongDetailActivity.startActivityWithSongDefaults(it, songAdapter.data[position],
                            props = props)
                    UmengLogger.logEvent("rank", "click_from_hot")
                }
            }
        }
    }

    /**
     * Clearing here, rather than in onDestroy, stops callbacks after the view is gone even if the
     * fragment instance is kept.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        disposable.clear()
    }

    /**
     * Without a playlist argument nothing is set up and only a warning is logged. loading() is
     * called after the request is sent; the result is delivered on the main thread, so it cannot
     * overwrite the loading state before this line runs.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.getParcelable<Playlist>(KEY_PLAYLIST)?.let {
            playlist = it
            initViews()
            loadInfo()
            mViewBinding.loadView.loading()
        } ?: Logger2.warn("no playlist info")
    }

    override fun bindingView(): FragmentPlaylistDetailBinding {
        return FragmentPlaylistDetailBinding.inflate(layoutInflater)
    }

    companion object {
        private const val KEY_PLAYLIST = "PLAYLIST"

        /**
         * Only the id is known at this point; name, image and the other fields arrive through
         * loadInfo.
         */
        fun newInstance(id: Long): PlaylistDetailFragment {
            return newInstance(Playlist(id))
        }

        fun newInstance(playlist: Playlist) = PlaylistDetailFragment().apply {
            arguments = Bundle().apply {
                putParcelable(KEY_PLAYLIST, playlist)
            }
        }
    }
}
