/*
 * Shows one artist's songs as a paged list and routes taps on a row to a song page or a recording
 * page. onViewCreated reads the arguments, wires the list and its listeners, then calls
 * loadData(true) for the first page. Each later page comes from the load-more listener through
 * loadData(false). loadData and its two callbacks share pageIndex and httpDisposable, so only the
 * latest request updates the list. Each row attached to the window is reported with the artist id
 * and logExtra.
 */
package com.telmezo.android.renvolix.section.artist

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.data.bean.Song
import com.telmezo.android.renvolix.data.bean.SongsResponse
import com.telmezo.android.renvolix.databinding.FragmentArtistPersonalSongBinding
import com.telmezo.android.renvolix.section.singnew.SingActivity
import com.telmezo.android.renvolix.section.song.SongDetailActivity
import com.telmezo.android.renvolix.section.song.SongListRecyclerAdapter
import com.telmezo.android.renvolix.utils.ActivityUtils
import com.telmezo.android.renvolix.utils.launchAndRepeatWithVLF
import com.telmezo.android.renvolix.utils.unwrapOnMainThread
import com.telmezo.android.renvolix.widget.EmptyView
import com.telmezo.android.renvolix.widget.recyclerview.OnItemClickListener
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.disposables.Disposable
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import app.stats.SingLogReporter

/**
 * 明星的歌曲详情列表
 *
 */
@AndroidEntryPoint
class ArtistPersonalSongFragment : Hilt_ArtistPersonalSongFragment<FragmentArtistPersonalSongBinding>(), OnItemClickListener {
  companion object {
    /**
     * @param artistId 明星id
     */
    fun newInstance(artistId: Long, logExtra: HashMap<String, String>? = null): ArtistPersonalSongFragment {
      val fragment = ArtistPersonalSongFragment()
      val args = Bundle()
      args.putLong("ID", artistId)
      args.putSerializable("EXTRA", logExtra)
      fragment.arguments = args
      return fragment
    }
  }

  private val viewModel: ArtistPersonalSongViewModel by viewModels()
  private var artistId: Long = -1L

  /**
   * Page to request next: it is reset to 0 on refresh and raised after each success, so the first
   * load asks for page 0 and the first load-more for page 1.
   */
  private var pageIndex: Int = 0

  /**
   * Holds the current request so that loadData and onDestroyView can dispose it.
   */
  private var httpDisposable: Disposable? = null

  private var logExtra: HashMap<String, String>? = null

  /**
   * Retry from the empty view reloads from the first page, as a refresh.
   */
  private val onRetryListener: View.OnClickListener = View.OnClickListener {
    loadData(true)
  }

  private val onLoadMoreListener = OnLoadMoreListener {
    loadData(false)
  }
  private val onDetailListener = object : SongListRecyclerAdapter.SongDetailListener {
    override fun gotoSongDetail(view: View, song: Song) {
      this@ArtistPersonalSongFragment.gotoSongDetail(song)
    }
  }
  internal val songAdapter = SongListRecyclerAdapter(arrayListOf(), this, "artist", onDetailListener)

  /**
   * Fires each time a row is attached, so a row scrolled away and back is reported again. The
   * bounds check skips rows whose adapter position is -1 (no position) or past the current data.
   */
  private val childAttachListener = object : RecyclerView.OnChildAttachStateChangeListener {
    override fun onChildViewAttachedToWindow(view: View) {
      val parent = view.parent as? RecyclerView ?: return
      val position = parent.getChildAdapterPosition(view)
      if (position >= 0 && position < songAdapter.data.size) {
        val song = songAdapter.data[position]
        SingLogReporter.reportArtistSongView(
            song.id.toString(),
            artistId.toString(),
            position,
            "song_artist_songs",
            logExtra
        )
      }
    }

    override fun onChildViewDetachedFromWindow(view: View) {
      // nothing
    }
  }

  private fun gotoSongDetail(song: Song) {
    val activity = activity ?: return
    val extra = HashMap<String, String>()
    // The refer value depends on the view model's page check; onClickItem builds the same refer
    // for the recording page.
    extra["refer"] = if (viewModel.isMainNewPage()) "simple_sing_artist" else "song_artist_songs"
    extra["artist_id"] = "$artistId"
    SongDetailActivity.startActivityWithSongDefaults(
        activity, song,
        extra = extra
    )
    UmengLogger.logUmengLabel("rank", "click_from_artist")
  }

  private fun initArgs() {
    // Falls back to -1 only when arguments is null; Bundle.getLong returns 0 for a missing key.
    artistId = arguments?.getLong("ID") ?: -1L
    val args = arguments
    logExtra = args?.getSerializable("EXTRA") as? HashMap<String, String>
  }

  private fun initView() {
    with(mViewBinding) {
      // Load-more stays off until onLoadSuccess sees a response whose hasMore is 1.
      refreshLayout.setEnableRefresh(false)
      refreshLayout.setEnableLoadMore(false)
      refreshLayout.setOnLoadMoreListener(onLoadMoreListener)
      emptyView.setRetryListener(onRetryListener)
      songRv.adapter = songAdapter
      songRv.layoutManager = LinearLayoutManager(context)
      // Removing before adding keeps one registration if initView runs again.
      songRv.removeOnChildAttachStateChangeListener(childAttachListener)
      songRv.addOnChildAttachStateChangeListener(childAttachListener)
    }

    // Each member-state emission makes the adapter update how it shows member status.
    launchAndRepeatWithVLF {
      AccountManager.getMemberStateCodeSharedFlow().collect {
        songAdapter.memberStatusChange()
      }
    }
  }

  private fun loadData(isRefresh: Boolean) {
    // Disposing the earlier request keeps a late response from changing the list after a newer
    // load has started.
    httpDisposable?.dispose()

    if (isRefresh) {
      pageIndex = 0
      // Only a refresh shows the full-screen loading state; load-more uses the refresh layout's
      // footer.
      mViewBinding.emptyView.loading()
    }
    httpDisposable = HttpManager
        .api
        .getSongOfArtist(artistId, pageIndex)
        .unwrapOnMainThread()
        .subscribe(
            {
              onLoadSuccess(isRefresh, it)
            },
            { e ->
              onLoadFail(isRefresh, e)
            }
        )
  }

  /**
   * On a failed load-more the shown list stays, and pageIndex is unchanged, so the next load-more
   * asks for the same page again.
   */
  private fun onLoadFail(isRefresh: Boolean, e: Throwable) {
    if (isRefresh) {
      mViewBinding.emptyView.loadFail()
      mViewBinding.refreshLayout.finishRefresh()
    } else {
      mViewBinding.emptyView.loadComplete()
      mViewBinding.refreshLayout.finishLoadMore()
    }
  }

  private fun onLoadSuccess(isRefresh: Boolean, data: SongsResponse) {
    val songs = data.songs
    // The index rises even when the page is empty.
    pageIndex++

    val hasMore = data.hasMore == 1
    mViewBinding.refreshLayout.setEnableLoadMore(hasMore)

    if (isRefresh) {
      mViewBinding.refreshLayout.finishRefresh()
      if (songs.isNullOrEmpty()) {
        mViewBinding.emptyView.loadEmpty()
      } else {
        mViewBinding.emptyView.loadComplete()
        songAdapter.refresh(songs)
      }
    } else {
      if (hasMore) {
        mViewBinding.refreshLayout.finishLoadMore()
      } else {
        // With no more pages the footer shows its no-more-data state.
        mViewBinding.refreshLayout.finishLoadMoreWithNoMoreData()
      }
      if (!songs.isNullOrEmpty()) {
        songAdapter.onLoadMore(songs)
      }
    }
  }

  /**
   * Taps on the song_singer view open the recording page when the config enables it; every other
   * tap on a Song opens the detail page.
   */
  override fun onClickItem(view: View, position: Int, data: Any?) {
    val activity = ActivityUtils.findActivity(context) ?: return
    if (data is Song) {
      if (view.id == R.id.song_singer) {
        if (ClientConfigManager.isSingRecorderEnabled) {
          // 跳转到点歌录制页
          val extra = HashMap<String, String>()
          extra["refer"] = if (viewModel.isMainNewPage()) "simple_sing_artist" else "song_artist_songs"
          extra["artist_id"] = "$artistId"
          SingActivity.startSing(
              activity, data, extra,
              refer = if (viewModel.isMainNewPage()) "simple_sing_artist" else "song_artist_songs"
          )
        } else {
          gotoSongDetail(data)
        }
      } else {
        gotoSongDetail(data)
      }
    }
  }

  override fun onDestroyView() {
    // The adapter is detached before the view is torn down; the pending request is disposed
    // afterwards.
    mViewBinding.songRv.adapter = null
    super.onDestroyView()

    httpDisposable?.dispose()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // Arguments are read first because the listeners and loadData use artistId.
    initArgs()
    initView()
    loadData(true)
  }

  override fun bindingView(): FragmentArtistPersonalSongBinding {
    return FragmentArtistPersonalSongBinding.inflate(layoutInflater)
  }
}
