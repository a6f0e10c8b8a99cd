/*
 * Shows a paged, pull-to-refresh list of lounge rooms and fetches each room's details once its row
 * is seen. Refresh and load-more requests go through loadData to the activity-scoped view model.
 * Room-list results replace or extend the adapter's rows. Per-room detail results are matched back
 * to rows through their cursor, which carries the adapter position. Login changes, reselecting the
 * tab and returning from another bottom tab all trigger a full refresh, and a floating create-live
 * button either re-enters the user's active room or opens a multi-live entry panel.
 */
package com.telmezo.android.renvolix.section.ktv.feed

import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telmezo.android.mini_anko.matchParent
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.advancelounge.data.bean.LoungeFeedListData
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.common.dialog.KaraTipDialog
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.log.logInfo
import com.telmezo.android.renvolix.data.bean.LoadCursorResult
import com.telmezo.android.renvolix.databinding.FragmentLoungeMineListBinding
import com.telmezo.android.renvolix.live.widget.MultiLiveEnterView
import com.telmezo.android.renvolix.liveroom.LiveRoomActivity
import com.telmezo.android.renvolix.liveroom.log.LiveRoomLog
import com.telmezo.android.renvolix.media.player.MiniPlayer
import com.telmezo.android.renvolix.section.main.MainViewModel
import com.telmezo.android.renvolix.section.webview.WebViewLauncher
import com.telmezo.android.renvolix.utils.addViewImpressionCallback
import com.telmezo.android.renvolix.utils.collectInScope
import com.telmezo.android.renvolix.utils.fadeIn
import com.telmezo.android.renvolix.utils.fadeOut
import com.telmezo.android.renvolix.utils.launchAndRepeatWithVLF
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.utils.toastMessageFragmentDefault
import com.telmezo.android.renvolix.widget.EmptyView
import dagger.hilt.android.AndroidEntryPoint
import analytics.AnalyticsTracker
import timber.log.Timber

@AndroidEntryPoint
class LoungeFeedListFragment : Hilt_LoungeFeedListFragment<FragmentLoungeMineListBinding>() {
  companion object {
    /**
     * Shared by every instance: set true in onResume and false in onPause, so isNewFeedShown
     * reports whether the last resumed instance has not yet been paused.
     */
    private var isNewFeedShow = false
    /**
     * The refer value is stored under "REFER" only when non-null; an empty bundle is still
     * attached.
     */
    fun newInstance(refer: String? = null): LoungeFeedListFragment {
      val fragment = LoungeFeedListFragment()
      val bundle = Bundle()
      refer?.let {
        bundle.putString("REFER", refer)
      }
      fragment.arguments = bundle
      return fragment
    }

    fun isNewFeedShown() = isNewFeedShow
  }

  private var multiLiveEnterView: MultiLiveEnterView? = null

  /**
   * Both view models are activity-scoped, so timestamps, tab ids and loading flags survive
   * recreation of this fragment's view.
   */
  private val viewModel by activityViewModels<LoungeFeedListViewModel>()
  private val mainViewModel by activityViewModels<MainViewModel>()
  private val loungeMineAdapter by lazy {
    LoungeFeedListAdapter(onItemClick = ItemClickHandler())
  }

  private val onRetryListener = View.OnClickListener {
    loadData(true)
  }

  private fun hideMultiLiveEnterView() {
    multiLiveEnterView?.hide()
  }

  private fun initData() {
    loadData(true)
    // Reset on every view creation so the version check in onFirstLoad is not skipped.
    viewModel.hasCheckVersion = false
  }

  private fun initObserver() {
    // Reload the feed whenever the account state changes.
    launchAndRepeatWithVLF {
      AccountManager.loginStateFlow.collect {
        loadData(true)
      }
    }

    AnalyticsTracker.bus.observe(viewLifecycleOwner, "event_tab_selected") {
      // Reacts only to the "ktv_house" tab, only after a room-list result has set lastTopTabId,
      // and not while a refresh is flagged as loading.
      if (it == "ktv_house" && isAdded && viewModel.lastTopTabId != null) {
        if (!viewModel.isLoading) {
          loadData(true)
        }
      }
    }

    viewModel.loungeDetailsData.collectInScope(viewLifecycleOwner.lifecycleScope) {
      when (it) {
        is LoadCursorResult.Success -> {
          // The cursor is the adapter position that loadRoomDetail was given, so it converts
          // straight back to an index.
          val pos = it.cursor.toInt()
          val data = it.data
          val info = loungeMineAdapter.datas.getOrNull(pos)
          // The roomId check drops stale results: if a refresh replaced the rows while a request
          // for position 3 was in flight, a different room at 3 is left untouched.
          if (info != null && info.roomId == data?.roomInfo?.roomId) {
            info.detail = data
            info.error = null
            loungeMineAdapter.notifyItemChanged(pos, info)
            // The position is recorded before the preview log so the log can include it.
            info.position = pos
            LiveRoomLog.logRoomPreview(info)
          }
        }
        is LoadCursorResult.Error -> {
          val pos = it.cursor.toInt()
          Timber.tag("live_chat").logInfo("loungeDetailsData:Error pos $pos")
          val info = loungeMineAdapter.datas.getOrNull(pos)
          if (info != null) {
            // Keeping the error and clearing the detail makes the click handler report this row as
            // "fail".
            info.error = it.err
            info.detail = null
            loungeMineAdapter.notifyItemChanged(pos, info)
          }
        }
      }
    }

    viewModel.loungeLiveData.observe(viewLifecycleOwner) {
      // Set on every result, which is what enables the tab-reselection refresh above.
      viewModel.lastTopTabId = "ktv_house"
      if (it is LoadCursorResult.Success) {
        mViewBinding.emptyView.loadComplete()
        val roomlist = mutableListOf<LoungeFeedListData>()
        it.data?.rooms?.let {
          roomlist.addAll(it)
        }
        // Cursor 0 means the first page, which replaces all rows; later pages are appended, and an
        // empty later page leaves visibility as it was.
        if (it.cursor == 0L) {
          loungeMineAdapter.refreshData(roomlist)
          if (roomlist.isEmpty()) {
            showEmptyView()
          } else {
            mViewBinding.recyclerView.setVisible()
          }
        } else {
          loungeMineAdapter.addData(roomlist)
          if (roomlist.isNotEmpty()) {
            mViewBinding.recyclerView.setVisible()
          }
        }

        mViewBinding.refreshLayout.finishRefresh()
        // A missing next cursor marks the end of the list and stops further load-more.
        if (it.data?.pagination?.nextCursor == null) {
          mViewBinding.refreshLayout.finishLoadMoreWithNoMoreData()
        } else {
          mViewBinding.refreshLayout.finishLoadMore()
        }
      } else if (it is LoadCursorResult.Error) {
        toastMessageFragmentDefault(it.err.message)
        // The empty view with retry appears only when the first page failed with no rows shown.
        // Because a refresh clears the rows first, a failed refresh ends there; a failed load-more
        // only hides the loading state.
        if (it.cursor == 0L && loungeMineAdapter.datas.isEmpty()) {
          showEmptyView()
        } else {
          mViewBinding.emptyView.loadComplete()
        }
        mViewBinding.refreshLayout.finishRefresh()
        mViewBinding.refreshLayout.finishLoadMore()
      }
    }

    viewModel.feedVersionData.collectInScope(viewLifecycleOwner.lifecycleScope) {
      if (it is LoadCursorResult.Success) {
        // The switch dialog is offered only when version data is present and the user is not
        // flagged as newbie.
        if (it.data != null && !it.data.isNewbie) {
          showSwithToClassic()
        }
      }
    }

    mainViewModel.activeRoom.observe(viewLifecycleOwner) {
      if (it == null || it.shouldDismiss == 0) {
        mViewBinding.createLiveView.refresh(it?.roomId, null)
      }
    }
    mViewBinding.createLiveView.setOnClickListener {
      val activeRoom = mainViewModel.activeRoom.value
      // Enters the active room unless it is marked for dismissal, then clears it with postValue so
      // the next click opens the entry panel instead. The clearing happens even when no activity
      // is attached.
      if (activeRoom != null && activeRoom.shouldDismiss != 1) {
        mainViewModel.activeRoom.value?.let {
          activity?.let { ac ->
            LiveRoomActivity.enterRoom(ac, 1, it.roomId)
          }
          mainViewModel.activeRoom.postValue(null)
        }
      } else {
        showMultiLiveEnterView()
      }
    }
  }

  private fun initView() {
    mViewBinding.recyclerView.layoutManager =
      LinearLayoutManager(mViewBinding.recyclerView.context, RecyclerView.VERTICAL, false)
    mViewBinding.recyclerView.adapter = loungeMineAdapter
    // The callback receives the positions that became visible. Each row with a room id records its
    // position, logs an impression and requests details with that position as the cursor.
    mViewBinding.recyclerView.addViewImpressionCallback({
      it.forEach {
        Timber.tag("live_chat").logInfo("addViewImpressionCallback: loadRoomDetail $it")
        val info = loungeMineAdapter.datas.getOrNull(it)
        if (info != null && !info.roomId.isNullOrEmpty()) {
          info.position = it
          LiveRoomLog.logRoomImpression(info)
          viewModel.loadRoomDetail(info.roomId, it.toLong())
        }
      }
    }, adapter = loungeMineAdapter, lifecycleOwner = viewLifecycleOwner)

    mViewBinding.refreshHeader.setVisible()
    mViewBinding.refreshLayout.setEnableRefresh(true)
    mViewBinding.refreshLayout.setOnRefreshListener {
      loadData(true)
    }
    mViewBinding.refreshLayout.setOnLoadMoreListener {
      loadData(false)
    }

    mViewBinding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
      // Starts at 0, which equals SCROLL_STATE_IDLE, so only real state changes fade the button
      // and toggle animations.
      private var lastState: Int = 0
      override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
      }

      override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)

        if (lastState != newState) {
          mViewBinding.createLiveView.run {
            // The button fades in when scrolling stops and fades out while dragging or settling,
            // both over 300 ms.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) fadeIn(300L)
            else fadeOut(300L)
          }
          onRecycleViewStateChanged(recyclerView, newState)
        }
        lastState = newState
      }

      private fun onRecycleViewStateChanged(recyclerView: RecyclerView, newState: Int) {
        val manager = recyclerView.layoutManager
        if (manager !is LinearLayoutManager) return
        // Idle resumes animations in the visible holders; any other state pauses them.
        val earlyStop = (newState == RecyclerView.SCROLL_STATE_IDLE)
        val firstIndex = manager.findFirstVisibleItemPosition()
        val lastIndex = manager.findLastVisibleItemPosition()

        // The find calls return -1 when nothing is laid out, so the loop is skipped.
        if (firstIndex < 0 || lastIndex < 0 || lastIndex < firstIndex) return

        for (index in firstIndex..lastIndex) {
          val holder = recyclerView.findViewHolderForLayoutPosition(index)
          if (holder is LoungeFeedHolder) {
            if (earlyStop) {
              holder.resumeAnimationsWhenScrollIdel()
            } else {
              holder.pauseAnimationsWhenScroll()
            }
          }
        }
      }
    })
  }

  fun loadData(isRefresh: Boolean) {
    // Drops a refresh within 500 ms of the previous loadData call of either kind, since both
    // update the timestamp. For example, a load-more at 1000 ms makes a refresh at 1300 ms a
    // no-op; load-more itself is never throttled.
    if (isRefresh && System.currentTimeMillis() - viewModel.lastRefreshTimestamp < 500) return
    if (isRefresh) {
      viewModel.isLoading = true
      // A refresh clears the rows, shows the loading state and re-enables load-more, which
      // showEmptyView disables.
      loungeMineAdapter.refreshData(emptyList())
      mViewBinding.recyclerView.setGone()
      mViewBinding.emptyView.loading()
      mViewBinding.refreshLayout.setEnableLoadMore(true)
      mViewBinding.refreshLayout.setEnableAutoLoadMore(true)
      mViewBinding.refreshLayout.setEnableRefresh(true)
    }

    viewModel.loadData(isRefresh)
    viewModel.lastRefreshTimestamp = System.currentTimeMillis()
  }

  private fun showEmptyView() {
    mViewBinding.emptyView.apply {
      setEmptyText(getString(R.string.Tips_NoContents))
      // Retry goes through loadData(true), so the 500 ms throttle still applies.
      setRetryListener(onRetryListener)
    }.loadEmpty()
    mViewBinding.recyclerView.setGone()
    mViewBinding.refreshLayout.setEnableLoadMore(false)
  }

  private fun showMultiLiveEnterView() {
    if (AccountManager.requireLogin(requireContext(), showTips = false)) return

    // The entry view is created once per fragment view and reused on later clicks.
    if (multiLiveEnterView == null || multiLiveEnterView?.parent !== mViewBinding.rootContainer) {
      // Recreated when missing or attached to another container, such as the root of an earlier
      // view; removing before adding keeps it from being added twice.
      multiLiveEnterView = MultiLiveEnterView.create(this.context)
      val layoutParams = ConstraintLayout.LayoutParams(matchParent, matchParent)
      layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
      multiLiveEnterView?.layoutParams = layoutParams
      mViewBinding.rootContainer.removeView(multiLiveEnterView)
      mViewBinding.rootContainer.addView(multiLiveEnterView)
    }
    multiLiveEnterView?.show()
  }

  /**
   * Handed to updateUserFeedVersion as its callback: it logs the confirm click, sets loungeFeedCfg
   * to 0 and posts the feed switch event on the bus.
   */
  private object ClassicSwitchConfirm : Function0<Unit> {
    override fun invoke() {
      AppLog.logEvent(
        "popup", "click",
        hashMapOf("popup_name" to "end_ktv_new_single_feed", "btn_name" to "ok")
      )
      ClientConfigManager.xConfig.loungeFeedCfg = 0
      AnalyticsTracker.bus.post("event_action_lounge_feed", null)
    }
  }

  private fun showSwithToClassic() {
    activity?.let {
      val title = getString(2131891419)
      val content = getString(R.string.Popup_New_Feed_Switch_Text)
      val confirm = getString(R.string.Common_Roger)
      // Confirming triggers the version update; the "pop" event is logged as soon as the dialog is
      // shown.
      val dlg = KaraTipDialog(
        it, title, content, confirm,
        clickUnitAction = { viewModel.updateUserFeedVersion(ClassicSwitchConfirm) },
      )
      dlg.show()
      AppLog.logEvent(
        "popup", "pop",
        hashMapOf("popup_name" to "end_ktv_new_single_feed")
      )
    }
  }

  override fun onFirstLoad() {
    super.onFirstLoad()
    if (!viewModel.hasCheckVersion) {
      viewModel.checkUserVersion()
    }
  }

  override fun onPause() {
    super.onPause()
    // Snapshot of the bottom tab at pause, compared in onResume.
    isNewFeedShow = false
    viewModel.lastBottomTabId = mainViewModel.currentTabLiveData.value
  }

  override fun onResume() {
    super.onResume()
    isNewFeedShow = true
    // Closes the mini player 60 ms after resume on the main handler.
    mainHandler.postDelayed({
      MiniPlayer.instance.close()
    }, 60)
    // A login state differing from the one the view model last recorded triggers a fresh version
    // check.
    if (viewModel.lastLoginState != AccountManager.isLoggedIn()) {
      viewModel.checkUserVersion()
    }

    // Refreshes when the bottom tab changed since the last pause, except on the first resume, when
    // no tab was recorded; the current tab is then stored.
    if (viewModel.lastBottomTabId != mainViewModel.currentTabLiveData.value) {
      if (viewModel.lastBottomTabId != null) {
        loadData(true)
      }
      viewModel.lastBottomTabId = mainViewModel.currentTabLiveData.value
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // The view is set up first because the observers touch the adapter, the refresh layout and the
    // create-live view; data loads last.
    initView()
    initObserver()
    initData()
  }

  override fun bindingView() = FragmentLoungeMineListBinding.inflate(layoutInflater)

  /**
   * Handles adapter clicks by type: 1 opens a room, 2 requests a row's details; other types are
   * ignored.
   */
  private inner class ItemClickHandler : Function2<Int, Any?, Unit> {
    override fun invoke(type: Int, obj: Any?) {
      when (type) {
        // Open the clicked room, through its web page when one is given.
        1 -> {
          val data = obj as? LoungeFeedListData ?: return
          val ac = activity ?: return
          val refer = hashMapOf(
            "room_id" to data.roomId.toString(),
            "owner_id" to data.ownerId.toString(),
            "create_from" to "feed"
          ).apply {
            this["is_from_new_single_feed"] = "1"
            val detail = data.detail
            // The load status reflects what the detail observer stored on the row: details
            // present, an error, or neither yet.
            if (detail != null) {
              this["tag_load_status"] = "finish"
              this["new_single_feed_type"] = detail.feedTypeStat ?: ""
              this["new_single_feed_tag_name"] = detail.roomInfo?.label ?: ""
              this["new_single_feed_tag_id"] = detail.type.toString()
            } else if (data.error != null) {
              this["tag_load_status"] = "fail"
            } else {
              this["tag_load_status"] = "loading"
            }
            data.position?.let {
              this["new_single_feed_position"] = it.toString()
            }
          }

          // The row's own URL takes precedence over the one in its details; without a non-blank
          // URL the room is entered directly with the same refer map.
          val url = data.openUrl ?: data.detail?.roomInfo?.openUrl
          if (!url.isNullOrBlank()) {
            WebViewLauncher.open(ac, url, extras = refer)
          } else {
            LiveRoomActivity.enterRoom(
              ac, 1, data.roomId, referMap = refer
            )
          }
        }
        // Load the details of the room at the given position.
        2 -> {
          // Expects a Pair of a row and its Long position; any other shape, or a null room id or
          // position, is ignored.
          if (obj !is Pair<*, *>) return
          val roomId = (obj.first as? LoungeFeedListData)?.roomId
          val position = obj.second as? Long
          if (roomId != null && position != null) {
            viewModel.loadRoomDetail(roomId, position)
          }
        }
      }
    }
  }
}
