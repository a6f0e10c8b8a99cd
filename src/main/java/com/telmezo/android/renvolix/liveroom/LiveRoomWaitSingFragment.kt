/*
 * Shows the room's queue of users waiting to sing as a paged list, with a mic-invite action on
 * each row. Pages are requested from the activity-scoped LiveRoomWaitSingViewModel, and its
 * waitMicQueueFlow is collected into handleResult. handleResult replaces the list when the cursor
 * is 0 and appends to it otherwise. The room's current-singer flow removes whoever is now singing
 * from the list. User-status commands from the shared LiveRoomViewModel update individual rows.
 */
package com.telmezo.android.renvolix.liveroom

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.telmezo.android.renvolix.common.baseview.KaraFragment
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.data.bean.LoadCursorResult
import com.telmezo.android.renvolix.databinding.FragmentLiveRoomWaitSingBinding
import com.telmezo.android.renvolix.liveroom.adapter.LiveRoomWaitSingAdapter
import com.telmezo.android.renvolix.liveroom.data.Current
import com.telmezo.android.renvolix.liveroom.data.RoomUser
import com.telmezo.android.renvolix.liveroom.log.LiveRoomLog
import com.telmezo.android.renvolix.liveroom.viewmodels.LiveRoomViewModel
import com.telmezo.android.renvolix.liveroom.viewmodels.LiveRoomWaitSingViewModel
import com.telmezo.android.renvolix.utils.addViewImpressionCallback
import com.telmezo.android.renvolix.utils.launchAndRepeatWithVLF
import com.telmezo.android.renvolix.utils.toastErrorFragmentDefault

class LiveRoomWaitSingFragment : KaraFragment<FragmentLiveRoomWaitSingBinding>() {

    /**
     * Set only through createFragment. btnBack invokes it if it is present and does nothing
     * otherwise.
     */
    private var onClickClose: (() -> Unit)? = null

    private val viewModel by activityViewModels<LiveRoomViewModel>()

    private val waitSingViewModel by activityViewModels<LiveRoomWaitSingViewModel>()

    companion object {

        fun createFragment(onClickClose: () -> Unit): LiveRoomWaitSingFragment {
            return LiveRoomWaitSingFragment().apply {
                this.onClickClose = onClickClose
            }
        }

        // WaitSingShowAction's name: removeAction runs when the page is closed.
        fun newInstance(removeAction: () -> Unit): LiveRoomWaitSingFragment = createFragment(removeAction)
    }

    override fun bindingView(): FragmentLiveRoomWaitSingBinding {
        return FragmentLiveRoomWaitSingBinding.inflate(layoutInflater)
    }

    /**
     * Lazy, so the view models are read on first use. isManager is computed once from isOwner or
     * isPresenter, so a later role change does not reach the adapter. In the click callback, type
     * 0 is the mic invite and any other type is ignored.
     */
    private val waitAdapter by lazy {
        LiveRoomWaitSingAdapter(isManager = viewModel.isOwner() || viewModel.isPresenter()) { type, data ->
            when (type) {
                0 -> {
                    // If the row data is not a RoomUser or has no uid, the lambda returns before
                    // logging or inviting.
                    val id = (data as? RoomUser)?.user?.uid ?: return@LiveRoomWaitSingAdapter
                    LiveRoomLog.logOrderItemMicSubmit(
                        "waitforsing_page",
                        id,
                        (data as? RoomUser)?.song?.songId.toString()
                    )
                    viewModel.micInvite(id)
                }
            }
        }
    }

    private fun initData() {
        mViewBinding.emptyView.loading()
        // Passing true requests the list from the start. Load-more calls getUserList with no
        // argument.
        waitSingViewModel.getUserList(true)
    }

    private fun initObserver() {
        launchAndRepeatWithVLF {
            waitSingViewModel.waitMicQueueFlow.collect {
                handleResult(it)
            }
        }

        // The pair carries the command as first and the uid as second.
        viewModel.commandForUserStatusLiveData.observe(viewLifecycleOwner) {
            waitAdapter.updateUserStatus(
                uid = it.second,
                command = it.first
            )
        }

        launchAndRepeatWithVLF {
            viewModel.roomRepository.getCurrentFlow().collect {
                handleCurrent(it)
            }
        }
    }

    private fun initView() {
        mViewBinding.btnBack.setOnClickListener {
            onClickClose?.invoke()
        }
        mViewBinding.refreshLayout.setOnRefreshListener {
            // The adapter is emptied before reloading so old rows do not stay visible. The
            // reloaded first page, with cursor 0, then fills it through handleResult.
            mViewBinding.emptyView.loading()
            waitAdapter.refresh(emptyList())
            waitSingViewModel.getUserList(true)
        }

        mViewBinding.refreshLayout.setOnLoadMoreListener {
            waitSingViewModel.getUserList()
        }

        // A GridLayoutManager with one vertical span behaves as a plain single-column list.
        mViewBinding.waitSingRecycler.let { recycler ->
            recycler.layoutManager = GridLayoutManager(
                recycler.context, 1, GridLayoutManager.VERTICAL, false
            )
            recycler.adapter = waitAdapter

            // Reports each queued user that becomes visible in the list
            recycler.addViewImpressionCallback(callback = {
                it.forEach { index ->
                    waitAdapter.datas.getOrNull(index)?.let {
                        // Visible indices are looked up with getOrNull, so an index beyond the
                        // current data is skipped rather than throwing.
                        AppLog.logEvent(
                            "ktv_room", "order_item_show",
                            mapOf(
                                "room_sub_type" to (if (viewModel.roomRepository.isSubTypeRoom()) 1 else 0).toString(),
                                "room_id" to viewModel.roomRepository.getRoomId(),
                                "owner_id" to viewModel.roomRepository.getOwnerId(),
                                "lvl" to viewModel.roomRepository.getRoomLevel()?.level.toString(),
                                "lid" to viewModel.roomRepository.getRoomLevel()?.lid.toString(),
                                "sing_uid" to it.user?.uid.toString(),
                                "song_id" to it.song?.songId.toString(),
                                "show_refer" to "waitforsing_page"
                            )
                        )
                    }
                }
            }, lifecycleOwner = viewLifecycleOwner)

        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initData()
        initObserver()
        AppLog.logEvent(
            "ktv_room", "order_waitforsing_page_show",
            mapOf(
                "room_sub_type" to (if (viewModel.roomRepository.isSubTypeRoom()) 1 else 0).toString(),
                "room_id" to viewModel.roomRepository.getRoomId(),
                "owner_id" to viewModel.roomRepository.getOwnerId(),
                "lvl" to viewModel.roomRepository.getRoomLevel()?.level.toString(),
                "lid" to viewModel.roomRepository.getRoomLevel()?.lid.toString()
            )
        )
    }

    /**
     * Success with cursor 0 is a first page. For example, an empty first page shows the empty
     * state, and a page of 5 users replaces the rows with those 5. A nonzero cursor appends the
     * page, even an empty one. Null data leaves the list untouched. In every success case, both
     * refresh indicators are stopped.
     */
    private fun handleResult(result: LoadCursorResult<List<RoomUser>>) {
        if (result is LoadCursorResult.Success) {
            result.data?.let {
                if (result.cursor == 0L) {
                    if (it.isEmpty()) {
                        mViewBinding.emptyView.loadEmpty()
                    } else {
                        mViewBinding.emptyView.loadComplete()
                        waitAdapter.refresh(it)
                    }
                } else {
                    mViewBinding.emptyView.loadComplete()
                    waitAdapter.addData(it)
                }
            }
            mViewBinding.refreshLayout.finishLoadMore()
            mViewBinding.refreshLayout.finishRefresh()
        } else if (result is LoadCursorResult.Error) {
            // On error, the rows already loaded are kept, but the empty view switches to its
            // no-network state and both indicators stop.
            toastErrorFragmentDefault(result.err)
            mViewBinding.emptyView.noNetwork()
            mViewBinding.refreshLayout.finishLoadMore()
            mViewBinding.refreshLayout.finishRefresh()
        }
    }

    // The user who is now singing leaves the waiting list
    private fun handleCurrent(current: Current?) {
        // A null current, or one with no user uid, leaves the list unchanged. After the current
        // singer is removed, an emptied list shows the empty state, because handleResult will not
        // run again until the next load.
        if (current?.user?.uid != null) {
            waitAdapter.removeUser(
                uid = current.user?.uid ?: return,
            )
            if (waitAdapter.datas.isEmpty()) {
                mViewBinding.emptyView.loadEmpty()
            }
        }
    }

}
