package com.telmezo.android.renvolix.section.song

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.baseview.KaraFragment
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.common.network.NetworkManager
import com.telmezo.android.renvolix.data.bean.PlaylistResponse
import com.telmezo.android.renvolix.databinding.FragmentSongCategoryBinding
import com.telmezo.android.renvolix.utils.addFragment
import com.telmezo.android.renvolix.utils.disposeIfActive
import com.telmezo.android.renvolix.utils.toastErrorFragmentDefault
import com.telmezo.android.renvolix.utils.toastNoNetwork
import com.telmezo.android.renvolix.utils.unwrapOnMainThread
import com.telmezo.android.renvolix.widget.recyclerview.OnItemClickListener
import io.reactivex.disposables.CompositeDisposable
import observer.ApiObserver

/**
 * The category tab of the song category page: the song-type playlists (/api/song/group/songtype,
 * with their first songs), paged; a click opens the playlist. Works as PlaylistCollectionFragment.
 */
class SongCategoryFragment : KaraFragment<FragmentSongCategoryBinding>(), OnItemClickListener {

    companion object {
        private const val INDEX_FIRST_PAGE = 0

        fun newInstance(): SongCategoryFragment = SongCategoryFragment()
    }

    private val categoryAdapter = SongCategoryRecyclerAdapter(ArrayList(), this)
    private var pageIndex = INDEX_FIRST_PAGE
    private val disposable = CompositeDisposable()

    /** False while offline, after stopping the spinner: a toast over existing rows, else the no-network view. */
    private fun checkLoad(isRefresh: Boolean): Boolean {
        val context = getContext()
        if (context != null && !NetworkManager.isNetworkAvailable()) {
            if (categoryAdapter.data.isNotEmpty()) {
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

    private fun loadData(isRefresh: Boolean) {
        if (!checkLoad(isRefresh)) {
            return
        }
        if (isRefresh) {
            pageIndex = INDEX_FIRST_PAGE
        } else {
            pageIndex++
        }
        disposable.add(HttpManager.getApi().getPlaylistByType(pageIndex, 1)
                .unwrapOnMainThread()
                .subscribeWith(object : ApiObserver<PlaylistResponse>() {
                    override fun onNext(value: PlaylistResponse) {
                        val list = value.list
                        mViewBinding.loadView.loadComplete()
                        mViewBinding.refreshLayout.finishRefresh()
                        mViewBinding.refreshLayout.finishLoadMore()
                        if (!list.isNullOrEmpty()) {
                            if (isRefresh) {
                                categoryAdapter.refresh(list)
                            } else {
                                categoryAdapter.onLoadMore(list)
                            }
                            if (value.hasMore != 1) {
                                mViewBinding.refreshLayout.finishLoadMoreWithNoMoreData()
                            }
                        } else if (categoryAdapter.data.isEmpty()) {
                            mViewBinding.loadView.loadEmpty()
                        }
                    }

                    override fun onError(e: Throwable) {
                        if (!isRefresh) {
                            pageIndex--
                        }
                        mViewBinding.refreshLayout.finishRefresh()
                        mViewBinding.refreshLayout.finishLoadMore()
                        if (categoryAdapter.data.isEmpty()) {
                            mViewBinding.loadView.loadFail()
                        }
                        toastErrorFragmentDefault(this@SongCategoryFragment, e)
                    }

                    override fun onComplete() {
                    }
                })
        )
    }

    override fun onClickItem(view: View, position: Int, data: Any?) {
        activity?.let { activity ->
            PlaylistDetailFragment.newInstance(categoryAdapter.data[position]).let {
                it.localPathParent = SongCategoryRootFragment::class.java.name
                activity.addFragment(it, R.id.anchor_point)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mViewBinding.recyclerView.layoutManager = LinearLayoutManager(context)
        mViewBinding.recyclerView.adapter = categoryAdapter
        mViewBinding.refreshLayout.setOnRefreshListener { loadData(true) }
        mViewBinding.refreshLayout.setOnLoadMoreListener { loadData(false) }
        mViewBinding.loadView.setRetryListener {
            mViewBinding.loadView.loading()
            loadData(true)
        }
        mViewBinding.loadView.loading()
        loadData(isRefresh = true)
    }

    override fun onDestroy() {
        super.onDestroy()
        disposable.disposeIfActive()
    }

    override fun bindingView(): FragmentSongCategoryBinding {
        return FragmentSongCategoryBinding.inflate(layoutInflater)
    }
}
