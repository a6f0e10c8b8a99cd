/*
 * Shows a paged grid of playlists fetched from the API, in one of two layouts chosen by a boolean
 * argument: a three-column home-tab variant or a two-column standalone one. onViewCreated reads
 * that argument, sets up the grid, spacing and listeners, and then starts a first refresh.
 * loadData checks connectivity, moves pageIndex and subscribes to the request. Its observer fills
 * the adapter and drives the refresh layout and the load view. Whether the adapter's data list is
 * empty decides between full-screen states (empty, fail, no network) and a toast, and each
 * subscription goes into one CompositeDisposable that is passed to disposeIfActive in onDestroy.
 */
package com.telmezo.android.renvolix.section.song

import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.baseview.KaraFragment
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.common.network.NetworkManager
import com.telmezo.android.renvolix.data.bean.PlaylistResponse
import com.telmezo.android.renvolix.databinding.FragmentPlaylistCollectionBinding
import com.telmezo.android.renvolix.utils.addFragment
import com.telmezo.android.renvolix.utils.disposeIfActive
import com.telmezo.android.renvolix.utils.dpToPx
import com.telmezo.android.renvolix.utils.toastErrorFragmentDefault
import com.telmezo.android.renvolix.utils.toastNoNetwork
import com.telmezo.android.renvolix.utils.unwrapOnMainThread
import com.telmezo.android.renvolix.widget.recyclerview.OnItemClickListener
import com.telmezo.basic.utils.UIUtils
import io.reactivex.disposables.CompositeDisposable
import observer.ApiObserver

class PlaylistCollectionFragment : KaraFragment<FragmentPlaylistCollectionBinding>(), OnItemClickListener {

    companion object {
        private const val INDEX_FIRST_PAGE = 0

        private const val IN_HOME_FRAGMENT = "IN_HOME_FRAGMENT"

        /**
         * The flag goes into the arguments bundle rather than a field, so it is still readable
         * after the system recreates the fragment.
         */
        fun newInstance(inHomeFragment: Boolean = false): PlaylistCollectionFragment {
            val fragment = PlaylistCollectionFragment()
            val bundle = Bundle()
            bundle.putBoolean(IN_HOME_FRAGMENT, inHomeFragment)
            fragment.arguments = bundle
            return fragment
        }
    }

    private val playlistAdapter = PlaylistCollectionAdapter(ArrayList(), this)
    /**
     * Zero-based page counter. A refresh resets it to 0 and a load-more increments it before the
     * request. A failed load-more decrements it again, so the same page is requested next time.
     */
    private var pageIndex = INDEX_FIRST_PAGE
    private val disposable = CompositeDisposable()
    private var inHomeFragment = false
    /**
     * Remembers the previous scroll state, so the feed-slide event is logged only on a change into
     * idle.
     */
    private var lastScrollState = 0

    /**
     * Returns false only when a context exists and there is no network. With data already on
     * screen it toasts; otherwise it shows the full no-network view. It also ends whichever
     * spinner matches isRefresh, so the layout is not left loading. With a null context it returns
     * true whatever the network state is.
     */
    private fun checkLoad(isRefresh: Boolean): Boolean {
        val context = getContext()
        if (context != null && !NetworkManager.isNetworkAvailable()) {
            if (!playlistAdapter.data.isNullOrEmpty()) {
                toastNoNetwork(context)
                mViewBinding.loadView.loadComplete()
            } else {
                mViewBinding.loadView.noNetwork()
            }
            if (isRefresh) {
                mViewBinding.refreshLayout.finishRefresh()
            } else {
                mViewBinding.refreshLayout.finishLoadMore()
            }
            return false
        }
        return true
    }

    private fun initRecyclerView(inHomeFragment: Boolean) {
        mViewBinding.recyclerPlaylist.setHasFixedSize(true)

        mViewBinding.recyclerPlaylist.let {
            playlistAdapter.inHomeFragment = inHomeFragment
            it.adapter = playlistAdapter

            // Outside the home tab the bottom padding is dropped.
            if (!inHomeFragment) {
                it.setPadding(it.paddingLeft, it.paddingTop, it.paddingRight, 0)
            }

            // Home gives 3 columns, 3dp side gaps and 18dp top gaps; otherwise the values are 2
            // columns, 5dp and 26dp.
            val numberColumns = when {
                inHomeFragment -> 3
                else -> 2
            }
            val outLeftRight = when {
                inHomeFragment -> 3f
                else -> 5f
            }
            val outTop = when {
                inHomeFragment -> 18f
                else -> 26f
            }

            val manager = GridLayoutManager(it.context, numberColumns)
            it.layoutManager = manager

            it.addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(outRect: Rect, itemPosition: Int, parent: RecyclerView) {
                    super.getItemOffsets(outRect, itemPosition, parent)
                    outRect.left = UIUtils.dp2px(outLeftRight, it.context).toInt()
                    outRect.right = UIUtils.dp2px(outLeftRight, it.context).toInt()

                    // the first row on the home page sits closer to the top
                    if (inHomeFragment && itemPosition / 3 < 1) {
                        // The literal 3 matches the home column count, so positions 0 to 2 get 18
                        // - 17 = 1dp and position 3 onward gets 18dp.
                        outRect.top = UIUtils.dp2px(outTop - 17, it.context).toInt()
                    } else {
                        outRect.top = UIUtils.dp2px(outTop, it.context).toInt()
                    }
                }
            })

            if (inHomeFragment) {
                it.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                        super.onScrollStateChanged(recyclerView, newState)
                        // A drag that settles and then stops logs once. Repeated idle callbacks do
                        // not log again.
                        if (newState == RecyclerView.SCROLL_STATE_IDLE && lastScrollState != newState) {
                            UmengLogger.logEvent("song", "slide_song_feed_tab_group")
                        }
                        lastScrollState = newState
                    }
                })
            }
        }
    }

    private fun initViews() {
        // Load-more fetches the next page. No refresh listener is set here.
        mViewBinding.refreshLayout.setOnLoadMoreListener {
            loadData(false)
        }
        // Retry shows the loading state and restarts from the first page.
        mViewBinding.loadView.setRetryListener {
            mViewBinding.loadView.loading()
            loadData(true)
        }

        // Only the home variant shifts the footer down, by an amount derived from the common_65
        // dimension.
        mViewBinding.playListFooter.translationY = if (inHomeFragment) {
            dpToPx(this,resources.getDimension(R.dimen.common_65).toFloat()).toFloat()
        } else {
            0f
        }
    }

    private fun loadData(isRefresh: Boolean) {
        if (!checkLoad(isRefresh)) {
            return
        }
        if (isRefresh) {
            pageIndex = INDEX_FIRST_PAGE
        } else {
            pageIndex++
        }
        disposable.add(HttpManager.getApi().getManualPlaylist(pageIndex, 0)
                .unwrapOnMainThread()
                .subscribeWith(object : ApiObserver<PlaylistResponse>() {
                    // A hasMore value of 1 means further pages exist. A non-empty list replaces
                    // the data on refresh and is appended on load-more, and without more pages the
                    // footer switches to no-more-data. An empty response shows the empty view only
                    // if nothing is displayed yet; otherwise the existing items stay.
                    override fun onNext(value: PlaylistResponse) {
                        value.list.let { list ->
                            playlistAdapter.data.let {
                                val hasMore = value.hasMore == 1
                                mViewBinding.loadView.visibility = View.VISIBLE
                                mViewBinding.loadView.loadComplete()
                                mViewBinding.refreshLayout.finishLoadMore()
                                if (!list.isNullOrEmpty()) {
                                    if (isRefresh) {
                                        playlistAdapter.refresh(list)
                                    } else {
                                        playlistAdapter.onLoadMore(list)
                                    }
                                    if (!hasMore) {
                                        mViewBinding.refreshLayout.finishLoadMoreWithNoMoreData()
                                    }
                                } else {
                                    if (it.isEmpty()) {
                                        mViewBinding.loadView.loadEmpty()
                                    }
                                }
                            }
                        }
                    }

                    // Only a failed load-more rolls back pageIndex; for example, a failure while
                    // fetching page 2 returns it to 1. The fail view appears only when the list is
                    // empty, but the error toast is always shown.
                    override fun onError(e: Throwable) {
                        if (!isRefresh) {
                            pageIndex--
                            mViewBinding.refreshLayout.finishLoadMore()
                        }
                        playlistAdapter.data.let {
                            if (it.isEmpty()) {
                                mViewBinding.loadView.loadFail()
                            }
                        }
                        toastErrorFragmentDefault(this@PlaylistCollectionFragment, e)
                    }

                    override fun onComplete() {

                    }
                })

        )
    }

    /**
     * The home variant reports an empty path id and the standalone one reports "songlist". The
     * level and mutex values are constant.
     */
    override fun getPathId(): String = if (arguments?.getBoolean(IN_HOME_FRAGMENT) == true) "" else "songlist"
    override fun getPathLevel(): Int = 2
    override fun getPathMutex(): Boolean = true

    /**
     * position indexes the adapter data directly, so it must lie within that list's bounds.
     * Nothing happens if the fragment is detached from its activity.
     */
    override fun onClickItem(view: View, position: Int, data: Any?) {
        activity?.let { activity ->
            PlaylistDetailFragment.newInstance(playlistAdapter.data[position]).let {
                // The detail fragment's parent path is set to the category root before it is added
                // into the anchor_point container.
                it.localPathParent = SongCategoryRootFragment::class.java.name
                activity.addFragment(it, R.id.anchor_point)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        disposable.disposeIfActive()
    }

    /**
     * inHomeFragment must be assigned before initViews, which reads it for the footer offset. The
     * recycler setup also has to come before the first load so results have an adapter to land in.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (arguments?.getBoolean(IN_HOME_FRAGMENT) ?: false).let { inHomeFragment ->
            this.inHomeFragment = inHomeFragment
            initRecyclerView(inHomeFragment)
        }
        initViews()
        mViewBinding.loadView.loading()
        loadData(isRefresh = true)
    }

    override fun bindingView(): FragmentPlaylistCollectionBinding {
        // Inflates with the fragment's own layoutInflater and no parent view.
        return FragmentPlaylistCollectionBinding.inflate(layoutInflater)
    }
}
