/*
 * Shows a room's hot ranking as a paged list, with the current host's card pinned below it, and
 * counts down to an automatic reload. RankingHotViewModel supplies three LiveData streams: host,
 * data and loadFinish. onViewCreated reads the arguments, wires the adapter, subscribes to those
 * streams and then asks for the first page. Each refresh page restarts the countdown from
 * viewModel.nextFresh, and a main-thread Handler ticks once a second until it reloads at zero.
 * Follow changes from the shared LiveViewModel are written into the matching row, and tapping a
 * row either opens a profile or switches rooms.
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
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.data.bean.RankingHot
import com.telmezo.android.renvolix.databinding.DialogRankHotBinding
import com.telmezo.android.renvolix.databinding.FragmentRankingHotBinding
import com.telmezo.android.renvolix.live.adapter.rank.RankHotAdapter
import com.telmezo.android.renvolix.live.data.LiveUser
import com.telmezo.android.renvolix.live.fragment.LiveUserProfileFragment
import com.telmezo.android.renvolix.live.viewmodels.LiveViewModel
import com.telmezo.android.renvolix.liveroom.viewmodels.GiftViewModel
import com.telmezo.android.renvolix.utils.dpToPxInt
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import com.telmezo.android.renvolix.widget.recyclerview.OnItemClickListener
import com.telmezo.basic.utils.UIUtils

class RankingHotFragment : Hilt_RankingHotFragment<FragmentRankingHotBinding>(),
    Handler.Callback,
    View.OnClickListener,
    OnItemClickListener {

    companion object {
        /**
         * Message code for countdown ticks; only its identity matters to the Handler.
         */
        const val MSG_INTERVAL = 15

        /**
         * Tick delay in milliseconds, so each delivered message lowers seconds by one each second.
         */
        const val COUNT_DOWN_INTERVAL = 1000L

        /**
         * Stores the room id and the optional source under "room_id" and "source", the keys
         * resolveArguments reads back.
         */
        fun newInstance(roomId: String, source: String? = null): RankingHotFragment {
            return RankingHotFragment().apply {
                val bundle = Bundle()
                bundle.putString("room_id", roomId)
                bundle.putString("source", source)
                arguments = bundle
            }
        }
    }

    private val viewModel by viewModels<RankingHotViewModel>()

    private val liveViewModel by activityViewModels<LiveViewModel>()

    private var source: String? = null

    /**
     * Seconds left before the automatic reload; each refresh page overwrites it with
     * viewModel.nextFresh and handleMessage decrements it.
     */
    private var seconds = 59

    /**
     * Together with clickedPosition, records the row last tapped in onClickItem so the follow
     * observer can update that row without scanning the list.
     */
    private var clickedData: RankingHot? = null

    private var clickedPosition = 0

    private val adapter = RankHotAdapter(this)

    /**
     * Uses the main looper with this fragment as callback, so ticks run on the UI thread and may
     * touch views.
     */
    private val handler = Handler(Looper.getMainLooper(), this)

    private fun initData() {
        // The host card appears only once host data arrives, and the 81dp bottom padding keeps the
        // last list rows from sitting under it.
        viewModel.host.observe(viewLifecycleOwner) { host ->
            mViewBinding.layoutViewerHot.setVisible()
            mViewBinding.recyclerView.setPadding(
                0,
                0,
                0,
                dpToPxInt(81)
            )
            updateHost(host)
        }
        // viewModel.refresh decides between replacing and appending; e.g. a nextFresh of 30 sets
        // seconds to 30, shows "00:30" and schedules the first tick, while 0 or less hides the
        // countdown text and schedules nothing.
        viewModel.data.observe(viewLifecycleOwner) { sections ->
            if (viewModel.refresh) {
                seconds = viewModel.nextFresh
                adapter.setData(sections)
                if (seconds > 0) {
                    updateTextInfo()
                    handler.sendEmptyMessageDelayed(MSG_INTERVAL, COUNT_DOWN_INTERVAL)
                } else {
                    mViewBinding.txtDesc.setGone()
                }
            } else {
                adapter.addData(data = sections)
            }
            // Once no more pages remain, an empty footer item is appended after the last batch.
            if (!viewModel.hasMore) {
                adapter.addEmptyData()
            }
        }
        viewModel.loadFinish.observe(viewLifecycleOwner) {
            if (viewModel.hasMore) {
                // Clearing no-more-data first re-arms load-more after a refresh that may
                // previously have ended it.
                mViewBinding.refreshLayout.setNoMoreData(false)
                mViewBinding.refreshLayout.finishLoadMore()
            } else {
                mViewBinding.refreshLayout.finishLoadMoreWithNoMoreData()
            }
        }
        // If the changed user matches the last tapped item and its position is still in range,
        // only that row is checked; otherwise the list is scanned and stops at the first
        // RankingHot with the same uid. A null relation is stored as 0, and the row is redrawn
        // only when the relation actually differs.
        liveViewModel.followChangedUser.observe(viewLifecycleOwner) { changedUser ->
            if (clickedData != null
                && TextUtils.equals(clickedData?.uid, changedUser.uid)
                && clickedPosition >= 0
                && clickedPosition < adapter.itemCount) {
                if (clickedData?.relation != changedUser.relation) {
                    clickedData?.relation = changedUser.relation ?: 0
                    adapter.notifyItemChanged(clickedPosition)
                }
            } else {
                val size = adapter.dataList.size
                for (index in 0 until size) {
                    val item = adapter.dataList[index]
                    if (item is RankingHot) {
                        if (TextUtils.equals(item.uid, changedUser.uid)) {
                            if (item.relation != changedUser.relation) {
                                item.relation = changedUser.relation ?: 0
                                adapter.notifyItemChanged(index)
                            }
                            break
                        }
                    }
                }
            }
        }
    }

    override fun bindingView(): FragmentRankingHotBinding {
        return FragmentRankingHotBinding.inflate(layoutInflater)
    }

    private fun resolveArguments() {
        // A missing room id becomes an empty string.
        viewModel.roomId = arguments?.getString("room_id", "") ?: ""
        source = arguments?.getString("source")
    }

    private fun showRankHotDialog() {
        context?.let {
            RankHotDialog(it).show()
        }
    }

    private fun updateHost(host: RankingHot) {
        // The gift shortcut is shown only to audience members viewing a host other than the
        // signed-in account.
        mViewBinding.txtHotGift.setVisibleOrGone(liveViewModel.isAudience
            && AccountManager.instance.isDifferentUser(host.user))
        mViewBinding.txtHotGift.setOnClickListener(this)
        mViewBinding.avatarView.setAvatar(host.user?.avatarUrl, host.user?.avatarModifiers)
        mViewBinding.name.controlShowItem(showLabel = false)
        mViewBinding.name.setData(host.user, nameColor = R.color.white)
        // Ranks outside 1..100 are shown as "-".
        mViewBinding.txtRank.text = if(host.rank in 1..100) host.rank.toString() else "-"
        mViewBinding.txtHot.text = host.hot.toString()
        mViewBinding.txtDiffHot?.apply {
            isSelected = true
            // The top-ranked host gets the top-side text; any other host sees its lastDiffHot gap.
            text = if (host.rank == 1) {
                getString(R.string.rank_hot_top_side)
            } else {
                getString(R.string.rank_hot_info, host.lastDiffHot.toString())
            }
        }
        mViewBinding.avatarView.setOnClickListener {
            host.user?.let { user ->
                user.site = "room_hot_ranking"
                val liveUser = LiveUser(user)
                LiveUserProfileFragment.newInstance(liveUser, liveViewModel.roomIdData.value.toString(), source, false)
                    .show(childFragmentManager, "user_live_profile")
            }
        }
    }

    private fun updateTextInfo() {
        mViewBinding.txtDesc?.apply {
            setVisible()
            // Pads single digits with a zero, so 7 shows as "00:07"; the minutes part is always
            // written as 00.
            text = String.format(getString(R.string.Live_HostRankRefreshTime), "00:${if(seconds >= 10) seconds.toString() else "0${seconds}"}")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Arguments are read first so that roomId is set before the adapter is configured and
        // before loading; observers are registered before the first load so no result is missed.
        resolveArguments()
        initView()
        initData()
        viewModel.loadData(true)
    }

    private fun initView() {
        mViewBinding.imgRule?.setOnClickListener(this)
        adapter.isAnchor = liveViewModel.isAnchor
        adapter.source = source
        adapter.roomId = viewModel.roomId
        adapter.viewModel = liveViewModel
        mViewBinding.recyclerView.adapter = adapter
        mViewBinding.refreshLayout.setOnLoadMoreListener {
            viewModel.loadData(false)
        }
    }

    // Counts down once per second, then reloads the ranking from the start
    override fun handleMessage(msg: Message): Boolean {
        // Any message code other than MSG_INTERVAL is ignored.
        when(msg.what) {
            MSG_INTERVAL -> {
                if (seconds > 0) {
                    seconds--
                    updateTextInfo()
                    handler.sendEmptyMessageDelayed(MSG_INTERVAL, COUNT_DOWN_INTERVAL)
                } else {
                    // At zero, queued ticks are dropped before reloading; the next refresh page
                    // starts a fresh countdown.
                    handler.removeMessages(MSG_INTERVAL)
                    viewModel.loadData(true)
                }
            }
        }
        // Returning false lets the Handler's own handleMessage run after this callback.
        return false
    }

    /**
     * Drops the follow observer, the adapter's references and any pending tick, so no tick updates
     * the binding after the view is gone.
     */
    override fun onDestroyView() {
        liveViewModel.followChangedUser.removeObservers(viewLifecycleOwner)
        adapter.viewModel = null
        adapter.onItemClickListener = null
        handler.removeMessages(MSG_INTERVAL)
        super.onDestroyView()
    }

    override fun onClick(v: View?) {
        val viewId = v?.id
        when (viewId) {
            R.id.imgRule -> {
                showRankHotDialog()
            }
            R.id.txtHotGift -> {
                // Closes before asking LiveViewModel to open the gift panel, with the ranking site
                // recorded in the gift extras.
                dismiss()
                GiftViewModel.getOtherExtra().put("site_for_ranking", "room_hot_ranking")
                liveViewModel.showGiftPanel.value = true
            }
        }
    }

    override fun onClickItem(view: View, position: Int, data: Any?) {
        (data as? RankingHot)?.let { rankingHot ->
            clickedData = rankingHot
            clickedPosition = position
            rankingHot.user?.let { rankingHotUser ->
                if (TextUtils.equals(rankingHotUser.uid, liveViewModel.owner.value?.uid)
                    || liveViewModel.isOwner) {
                    rankingHotUser.site = "room_hot_ranking"
                    val liveUser = LiveUser(rankingHotUser)
                    LiveUserProfileFragment.newInstance(liveUser, liveViewModel.roomIdData.value.toString(), source, false)
                        .show(childFragmentManager, "user_live_profile")
                } else {
                    if (activity != null) {
                        if (!TextUtils.equals(
                                rankingHotUser.uid,
                                AccountManager.currentUser?.uid
                            )
                        ) {
                            dismiss()
                            liveViewModel.joinOtherRoom(rankingHot.roomId.toString(), rankingHot.liveMode)
                        }
                    }
                }
            }
        }
    }

    /**
     * Full-screen dialog showing the ranking rules; both of its buttons only dismiss it.
     */
    class RankHotDialog(context: Context) : Dialog(context, R.style.FullScreenDialog) {

        private val mViewBinding = DialogRankHotBinding.inflate(layoutInflater)

        private fun initView() {
            mViewBinding.btnClose.setOnClickListener {
                dismiss()
            }
            mViewBinding.txtDone.setOnClickListener {
                dismiss()
            }
        }

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            // The window is widened to the screen width and its background is dimmed halfway
            // before the content is set.
            window?.attributes?.width = UIUtils.getScreenWidth(context)
            window?.setDimAmount(0.5f)
            setContentView(mViewBinding.root)
            initView()
        }

    }
}
