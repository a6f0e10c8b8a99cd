/*
 * Shows a room's online-audience ranking as a paged list and lets users open profiles or a rules
 * dialog. The view model supplies pages of audience entries, a load-finished signal and the
 * current viewer's own entry. The fragment appends each page to the adapter and updates the
 * refresh footer. Once a refreshed page arrives, a main-thread handler loop rewrites the live-time
 * label every second. The loop runs until the view is destroyed.
 */
package com.telmezo.android.renvolix.live.fragment.rank

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.data.bean.OnlineAudience
import com.telmezo.android.renvolix.databinding.DialogRankOnlineBinding
import com.telmezo.android.renvolix.databinding.FragmentRankOnlineBinding
import com.telmezo.android.renvolix.live.adapter.rank.RankOnlineAdapter
import com.telmezo.android.renvolix.live.data.LiveUser
import com.telmezo.android.renvolix.live.fragment.LiveUserProfileFragment
import com.telmezo.android.renvolix.live.viewmodels.LiveViewModel
import com.telmezo.android.renvolix.liveroom.viewmodels.GiftViewModel
import com.telmezo.android.renvolix.utils.dpToPxInt
import com.telmezo.android.renvolix.utils.formatDurationPadded
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.widget.recyclerview.OnItemClickListener
import com.telmezo.basic.utils.UIUtils
import dagger.hilt.android.AndroidEntryPoint

/**
 * Acts as its own click listener, adapter item listener and handler callback, so every one of
 * these paths goes through the override methods below.
 */
@AndroidEntryPoint
class RankOnlineFragment : Hilt_RankOnlineFragment<FragmentRankOnlineBinding>(), View.OnClickListener, OnItemClickListener, Handler.Callback {
    /**
     * Remembers the last tapped entry and its adapter position, so a later follow change for the
     * same uid can update that row in place.
     */
    private var clickedData: OnlineAudience? = null
    private var clickedPosition = 0
    /**
     * Read from the "source" argument and passed on to the adapter and the profile sheets.
     */
    private var source: String? = null
    private val viewModel by viewModels<RankOnlineViewModel>()
    private val liveViewModel by activityViewModels<LiveViewModel>()
    /**
     * Receives this fragment as its item listener, so row taps come back through onClickItem.
     */
    private val adapter = RankOnlineAdapter(this)
    /**
     * Bound to the main looper, so handleMessage runs on the UI thread and may touch views
     * directly.
     */
    private val handler = Handler(Looper.getMainLooper(), this)

    /**
     * Observers are tied to viewLifecycleOwner, so they stop when the view is destroyed and are
     * attached again if the view is recreated.
     */
    private fun initData() {
        viewModel.loadFinish.observe(viewLifecycleOwner, Observer {
            if (viewModel.hasMore) {
                mViewBinding.refreshLayout.setNoMoreData(false)
                mViewBinding.refreshLayout.finishLoadMore()
            } else {
                mViewBinding.refreshLayout.finishLoadMoreWithNoMoreData()
            }
        })
        viewModel.dataList.observe(viewLifecycleOwner, Observer {
            // Pages are appended, not replaced; once hasMore is false, an empty item is also added
            // after the last page.
            adapter.addData(it)
            if (!viewModel.hasMore) {
                adapter.addEmptyData()
            }
            if (viewModel.refresh) {
                // Starts the once-per-second clock only for emissions that come from a refresh
                // load.
                handler.sendEmptyMessage(MSG_ONLINE)
            }
        })
        viewModel.viewer.observe(viewLifecycleOwner, Observer {
            // The viewer's own bar is shown only when liveViewModel reports an audience member;
            // otherwise the emission is ignored.
            if (liveViewModel.isAudience) {
                updateHostViewer(it)
            }
        })
        liveViewModel.followChangedUser.observe(viewLifecycleOwner, Observer {
            clickedData?.let { data ->
                if (TextUtils.equals(data.uid, it.uid)) {
                    // Bounds check guards against a stale position if the list has shrunk since
                    // the tap.
                    if (clickedPosition >= 0 && clickedPosition < adapter.itemCount) {
                        if (data.relation != it.relation) {
                            // A null relation is stored as 0, and only that one row is redrawn.
                            data.relation = it.relation ?: 0
                            adapter.notifyItemChanged(clickedPosition)
                        }
                    }
                }
            }
        })
    }

    private fun initView() {
        mViewBinding.imgRule.setOnClickListener(this)
        adapter.source = source
        adapter.roomId = viewModel.roomId
        adapter.viewModel = liveViewModel
        mViewBinding.recyclerView.adapter = adapter
        // Load-more requests a further page; the first page is requested from onViewCreated.
        mViewBinding.refreshLayout.setOnLoadMoreListener {
            viewModel.loadData(false)
        }
    }

    private fun resolveArguments() {
        source = arguments?.getString("source")
        // Falls back to an empty room id when the argument is missing.
        viewModel.roomId = arguments?.getString("room_id") ?: ""
    }

    private fun showOnlineDialog() {
        activity?.let {
            RankOnlineDialog(it).show()
        }
    }

    private fun updateHostViewer(viewer: OnlineAudience) {
        // Bottom padding keeps the last rows from being hidden behind the viewer bar that is made
        // visible next.
        mViewBinding.recyclerView.setPadding(0, 0, 0, dpToPxInt(81))

        mViewBinding.layoutViewerOnline.setVisible()
        mViewBinding.txtHotGift.setOnClickListener(this)
        mViewBinding.avatarView.setAvatar(viewer.user?.avatarUrl, viewer.user?.avatarModifiers)
        mViewBinding.name.setData(viewer.user)
        mViewBinding.txtHot.text = getString(R.string.hot_msg, (viewer.duration / 60).toString())
        mViewBinding.avatarView.setOnClickListener {
            viewer.user?.run {
                this.site = "room_online_users"
                LiveUserProfileFragment.newInstance(LiveUser(this), liveViewModel.roomIdData.value.toString(), source)
                        .show(childFragmentManager, "user_live_profile")
            }
        }
    }

    override fun handleMessage(msg: Message): Boolean {
        // Elapsed seconds since liveStart; for example, a clock of 1000090 s with liveStart
        // 1000000 gives 90.
        val time = System.currentTimeMillis() / 1000 - viewModel.liveStart
        mViewBinding.txtLiveTime?.text = formatDurationPadded(time)
        // Reschedules itself, so one message keeps the label ticking every MSG_DELAY ms.
        handler.sendEmptyMessageDelayed(MSG_ONLINE, MSG_DELAY)
        return true
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.imgRule -> {
                showOnlineDialog()
            }
            R.id.txtHotGift -> {
                // Calls dismiss() before asking liveViewModel to show the gift panel, and tags the
                // gift extras with the ranking site first.
                dismiss()
                GiftViewModel.getOtherExtra().put("site_for_ranking", "room_online_user_ranking")
                liveViewModel.showGiftPanel.value = true
            }
        }
    }

    override fun onClickItem(view: View, position: Int, data: Any?) {
        // Only entries that have a user open a profile; other items are ignored.
        if (data is OnlineAudience) {
            data.user?.let {
                clickedData = data
                clickedPosition = position
                it.site = "room_online_users"
                LiveUserProfileFragment.newInstance(LiveUser(it), viewModel.roomId, source)
                        .show(childFragmentManager, "user_live_profile")
            }
        }
    }

    override fun onDestroyView() {
        // Drops any pending tick so the loop no longer writes to the destroyed binding.
        handler.removeMessages(MSG_ONLINE)
        liveViewModel.liveRoomUpTime.removeObservers(viewLifecycleOwner)
        liveViewModel.followChangedUser.removeObservers(viewLifecycleOwner)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Arguments are read first, because initView copies roomId into the adapter and loadData
        // depends on it.
        resolveArguments()
        initView()
        initData()
        viewModel.loadData(true)
    }

    override fun bindingView(): FragmentRankOnlineBinding = FragmentRankOnlineBinding.inflate(layoutInflater)

    companion object {
        const val MSG_ONLINE = 0x111
        const val MSG_DELAY = 1000L

        fun newInstance(roomId: String, source: String? = null) = RankOnlineFragment().apply {
            arguments = Bundle().apply {
                putString("room_id", roomId)
                putString("source", source)
            }
        }
    }

    /**
     * Holds a centered dialog stretched to the screen width, with a half-dimmed background; both
     * of its buttons only close it.
     */
    class RankOnlineDialog(context: Context) : Dialog(context, R.style.BaseInMiddleDialog) {
        private val mViewBinding = DialogRankOnlineBinding.inflate(layoutInflater)
        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            // Request full width of screen.
            window?.attributes?.run {
                width = UIUtils.getScreenWidth(context)
            }
            window?.setDimAmount(0.5F)
            setContentView(mViewBinding.root)
            initView()
        }

        private fun initView() {
            mViewBinding.btnClose.setOnClickListener { dismiss() }
            mViewBinding.txtDone.setOnClickListener { dismiss() }
        }
    }
}
