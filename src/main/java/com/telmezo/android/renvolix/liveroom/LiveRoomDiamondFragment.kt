/*
 * Shows a live-room panel with the room's diamond count, the remaining time and a paged list of
 * diamond records, plus buttons to close it, open a gift sheet or show a tip dialog. Room state
 * comes from the base class's `model`, while the records come from a view model shared with the
 * parent fragment. getDiamondStatus(true) loads the first page once the view exists, and
 * getDiamondStatus(false) runs on each load-more. The diamonds observer switches between the empty
 * view and the list and ends the load-more spinner based on diamondNextCursor. onDestroyView
 * empties the shared list and resets the cursor so the next view starts again from the first page.
 */
package com.telmezo.android.renvolix.liveroom

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.log.logMessage
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.databinding.FragmentLiveRoomDiamondBinding
import com.telmezo.android.renvolix.liveroom.data.DiamondStatus
import com.telmezo.android.renvolix.liveroom.view.LiveRoomAddTimeDialog
import com.telmezo.android.renvolix.liveroom.viewmodels.LiveRoomDiamondViewModel
import com.telmezo.android.renvolix.liveroom.viewmodels.LiveRoomViewModel
import com.telmezo.android.renvolix.section.login.LoginActivity
import com.telmezo.android.renvolix.utils.postMainUnPeekValue
import com.telmezo.basic.utils.TimeUtils
import dagger.hilt.android.AndroidEntryPoint
import logging.Logger2

@AndroidEntryPoint
class LiveRoomDiamondFragment: LiveRoomBaseFragment<FragmentLiveRoomDiamondBinding>(), View.OnClickListener {
    private lateinit var diamondAdapter: LiveRoomDiamondAdapter
    /**
     * Scoped to the parent fragment, so it outlives this fragment's view; that is why
     * onDestroyView has to clear its list and cursor by hand.
     */
    private val viewModel by viewModels<LiveRoomDiamondViewModel>({ requireParentFragment() })

    /**
     * Built in onViewCreated only when a context exists; until then a tip click does nothing.
     */
    private var dialog : LiveRoomAddTimeDialog? = null

    private var diamondDesc:String? = null

    override fun bindingView(): FragmentLiveRoomDiamondBinding {
        return FragmentLiveRoomDiamondBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // newInstance puts this key in only for a non-null description, so a missing key leaves
        // diamondDesc null.
        diamondDesc = arguments?.getString("diamond_desc", null)
    }

    override fun onClick(v: View?) {
        when(v?.id) {
            R.id.closePanel -> {
                model.showDiamondFragment.value = false
            }
            R.id.sendDiamond -> {
                // A logged-out user is sent to login with an empty data map and no skip option,
                // and the gift sheet is not opened.
                if (!AccountManager.instance.isLoggedIn()) {
                    val data = HashMap<String, String>()
                    activity?.let {
                        LoginActivity.launch(
                            activity = it,
                            entrance = "ktv_room",
                            data = data,
                            showSkip = false
                        )
                    }
                    return
                }
                val userList = ArrayList<User>()
                // Recipients are the room users other than the current account; entries with a
                // null user are dropped.
                model.roomUsers?.filter { AccountManager.instance.isDifferentUser(it.user) }?.forEach {
                    it.user?.let { it1 -> userList.add(it1) }
                }
                // The panel flag is cleared before the activity check, so the panel is dismissed
                // even when the host is not a LiveRoomActivity.
                model.showDiamondFragment.value = false
                (activity as? LiveRoomActivity)?.let { room ->
                    val referMap = HashMap<String, String>()
                    // Only the social_refer entry is copied into the gift sheet's refer map.
                    room.viewModel?.referMap?.get("social_refer")?.let {
                        referMap["social_refer"] = it
                    }
                    val uid = room.viewModel?.userForSendGift?.uid
                    val roomType = model.roomType
                    val status = model.roomStatus
                    // The pay entrance posts true to the activity's showOkeFragment, and the gift
                    // action opens the avatar mall for the same recipient list.
                    LiveRoomGiftFragment.newInstance(
                        "live_room",
                        userList,
                        uid,
                        showDuration = 5000,
                        roomType = roomType,
                        referMap = referMap,
                        authPolicy = status?.authPolicy, onPayEntranceClick = {
                            room.viewModel?.showOkeFragment?.postMainUnPeekValue(true)
                        }, action = { _, gift -> room.viewModel?.showAvatarMallPanel(userList, gift) })
                        .show(room.supportFragmentManager, "LiveRoomGiftFragment")
                }
            }
            R.id.tip -> {
                dialog?.show()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        context?. let {
            dialog = LiveRoomAddTimeDialog(it, diamondDesc)
        }
        mViewBinding.closePanel.setOnClickListener(this)
        mViewBinding.sendDiamond.setOnClickListener(this)
        mViewBinding.tip.setOnClickListener(this)
        // Pull-to-refresh is turned off, so paging only moves forward through load-more.
        mViewBinding.refreshLayout.setEnableRefresh(false)
        mViewBinding.refreshLayout.setOnLoadMoreListener {
            viewModel.getDiamondStatus(false)
        }

        mViewBinding.diamondList.layoutManager = LinearLayoutManager(context)
        // The adapter receives model.upTime once, at the moment the view is created.
        diamondAdapter = LiveRoomDiamondAdapter(model.upTime)
        mViewBinding.diamondList.adapter = diamondAdapter
        model.roomStatusLiveData.observe(viewLifecycleOwner) {
            // A null status or a null count shows "0".
            mViewBinding.numOfDiamonds.text = it?.numDiamonds?.toString() ?: "0"
        }
        model.remainTimeLiveData.observe(viewLifecycleOwner, Observer {
            it?.let {
                // In a free room of type 2 the free-time text replaces the countdown; otherwise
                // the value is formatted as hours, minutes and seconds.
                if (model.isRoomFree() && model.roomType == 2) {
                    mViewBinding.remainTime.text = getString(R.string.poke_room_free_time)
                }else {
                    mViewBinding.remainTime.text = TimeUtils.formatDurationSecondHHMMSS(it)
                }

            }
        })
        // This covers a change in free status with no new remaining-time value. A false value
        // leaves the current text until the next remaining-time update.
        model.isRoomFreeLiveData.observe(viewLifecycleOwner) {
            if (it && model.roomType == 2) {
                mViewBinding.remainTime.text = getString(R.string.poke_room_free_time)
            }

        }

        viewModel.diamonds.observe(viewLifecycleOwner, Observer {
            it?.let {
                if (it.size == 0) {
                    mViewBinding.emptyViewLayout.visibility = View.VISIBLE
                    mViewBinding.diamondList.visibility = View.GONE
                }else {
                    mViewBinding.emptyViewLayout.visibility = View.GONE
                    mViewBinding.diamondList.visibility = View.VISIBLE
                    // A positive cursor means more pages exist; zero or below marks the end. An
                    // empty list leaves the load-more state unchanged.
                    if (viewModel.diamondNextCursor > 0) {
                        mViewBinding.refreshLayout.finishLoadMore()
                    }else {
                        mViewBinding.refreshLayout.finishLoadMoreWithNoMoreData()
                    }
                }
                diamondAdapter.refreshData(it)
            }
        })
        viewModel.getDiamondStatus(true)
    }
    override fun onDestroyView() {
        // The list is cleared in place, so the parent-scoped view model has no old records to hand
        // to the next view, and observers are not notified.
        val list =  viewModel.diamonds.value as MutableList<DiamondStatus>?
        list?.clear()
        viewModel.diamondNextCursor = 0
        dialog?.dismiss()
        super.onDestroyView()
    }

    override fun onDestroy() {
        Logger2.tag("LiveRoomDiamondFragment").logMessage("onDestroy")
        super.onDestroy()
    }

    companion object {
        const val REFER_DETAIL_KTV = "detail_ktv"
        const val REFER_LIVE_ROOM = "live_room"
        /**
         * Arguments are attached only for a non-null description, so onCreate then reads null.
         */
        fun newInstance(diamondDesc: String?) : LiveRoomDiamondFragment {
            return LiveRoomDiamondFragment().apply {
                diamondDesc?.let {
                    val  bundle = Bundle()
                    bundle.putString("diamond_desc", it)
                    arguments = bundle
                }
            }
        }
    }
}
