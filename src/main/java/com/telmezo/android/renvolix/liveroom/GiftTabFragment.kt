/*
 * Shows one tab of a gift panel as a four-column grid and turns taps on its cells into gift
 * selection or into other flows. Selection state lives in a GiftViewModel shared with the parent
 * fragment, and this tab's gift list comes from the static GiftViewModel.tabGiftMap keyed by tab
 * index. newInstance stores tab settings in the arguments and the callbacks in fields.
 * onViewCreated then reads the arguments, builds the adapter and subscribes to view-model signals
 * that refill, reset or rebind the grid. Each tap first passes handleSelectedItem, which can block
 * it; onClickItem then sends traffic boxes, gifts 7001 and 7022, AIGC gifts and paid gifts to
 * their own dialogs or callbacks.
 */
package com.telmezo.android.renvolix.liveroom

import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.eventbus.EventBusHelper
import app.newmark.NewMarkStore
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.AppResourceCache
import com.telmezo.android.renvolix.common.baseview.KaraFragment
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.common.gift.GiftManager
import com.telmezo.android.renvolix.common.gift.ProbabilityGiftCoinEvent
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.log.EventTracker
import com.telmezo.android.renvolix.common.storage.StoragePrefs
import com.telmezo.android.renvolix.data.bean.GiftPanelItem
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.databinding.FragmentLiveRoomGiftTabBinding
import com.telmezo.android.renvolix.live.api.LiveRoomApi
import com.telmezo.android.renvolix.live.dialog.TrafficBoxDialog
import com.telmezo.android.renvolix.liveroom.adapter.GiftsPanelAdapter
import com.telmezo.android.renvolix.liveroom.aigift.AiGiftManager
import com.telmezo.android.renvolix.liveroom.viewmodels.GiftViewModel
import com.telmezo.android.renvolix.utils.addViewImpressionCallback
import com.telmezo.android.renvolix.utils.toastFragmentResource
import com.telmezo.android.renvolix.widget.recyclerview.OnItemSelectListener
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Acts as the adapter's OnItemSelectListener, so both selection and click events for every cell
 * arrive here.
 */
class GiftTabFragment : KaraFragment<FragmentLiveRoomGiftTabBinding>(), OnItemSelectListener {
    /**
     * GiftViewModel 由父 Fragment 持有，各个 Tab 共享同一个实例
     */
    private val giftViewModel: GiftViewModel by viewModels({ requireParentFragment() })

    companion object {

        // tabIndex, isHotTab and defaultGiftId go into the arguments under the keys initIntent
        // reads. refer is written only when non-null. The three callbacks are kept in fields, not
        // in the bundle.
        fun newInstance(
            tabIndex: Int,
            isHotTab: Boolean = false,
            defaultGiftId: Long = -1,
            refer: String? = null,
            dismiss: () -> Unit,
            okeCallback: (() -> Unit)?,
            avatarMallCallback: ((List<User>, String) -> Unit)? = null
        ): GiftTabFragment {
            val fragment = GiftTabFragment().apply {
                this.dismiss = dismiss
            }
            val args = Bundle().apply {
                putInt("POSITION", tabIndex)
                putBoolean("is_hot_gift_tab", isHotTab)
                putLong("default_gift_id", defaultGiftId)
                refer?.let { putString("REFER", it) }
            }
            fragment.arguments = args
            fragment.okeCallback = okeCallback
            fragment.avatarMallCallback = avatarMallCallback
            return fragment
        }
    }

    override fun bindingView(): FragmentLiveRoomGiftTabBinding {
        return FragmentLiveRoomGiftTabBinding.inflate(layoutInflater)
    }

    /**
     * Compared with giftViewModel.currentTab so only the tab being shown reacts to taps. It is
     * also the key into GiftViewModel.tabGiftMap.
     */
    private var tabIndex = 0
    /**
     * -1 means no preferred gift. If arguments are absent, initIntent sets it to 0, and
     * refreshList then searches for gift id 0.
     */
    private var defaultGiftId = -1L
    private var isHotGiftTab = false
    private var refer: String? = null
    private var giftsPanelAdapter: GiftsPanelAdapter? = null
    private var dismiss: (() -> Unit)? = null
    private var okeCallback: (() -> Unit)? = null
    private var avatarMallCallback: ((List<User>, String) -> Unit)? = null

    /**
     * Returns true when the tap must stop here, false after recording the gift as selected. A tap
     * on a tab other than the current one is always blocked. A traffic box is blocked when its
     * count is 0, or when authPolicy is anything but 0 or 3. Its toast shows only when the tapped
     * position differs from the previous one, so tapping the same cell again stays silent.
     * Otherwise currentGiftId falls back to 1000 when data is not a GiftPanelItem or has no id.
     */
    private fun handleSelectedItem(
        view: View,
        lastPosition: Int,
        position: Int,
        data: Any?
    ): Boolean {
        if (giftViewModel.currentTab != tabIndex) return true
        val item = data as? GiftPanelItem
        // 点流量包
        if (item?.giftItem?.isTrafficBox == true) {
            if (item?.giftItem?.trafficCount == 0) {
                if (lastPosition != position) {
                    toastFragmentResource(this, R.string.traffic_not_enough)
                }
                return true
            }
            //用AuthPolicy来控制，不可使用的布局处理
            if (giftViewModel.authPolicy != 3 &&
                giftViewModel.authPolicy != 0) {
                if (lastPosition != position) {
                    toastFragmentResource(this, R.string.traffic_box_locked)
                }
                return true
            }
        }
        giftViewModel.currentGiftId = item?.giftId ?: 1000L
        giftViewModel.isHotGift = item?.isHot ?: false
        return false
    }

    /**
     * Only records the selection; the blocked or allowed result is ignored here.
     */
    override fun onSelectItem(view: View, lastPosition: Int, position: Int, data: Any?) {
        handleSelectedItem(view, lastPosition, position, data)
    }

    override fun onClickItem(view: View, lastPosition: Int, position: Int, data: Any?) {
        // Tracked before the block check, so blocked taps in live_room are counted too.
        if (giftViewModel.refer == "live_room") {
            EventTracker.track("Gift_In_KTV_1st_only", 1, 7)
        }
        if (handleSelectedItem(view, lastPosition, position, data)) return
        val item = data as? GiftPanelItem
        val giftId = item?.giftId ?: 0L
        // 重复点击同一个普通礼物时不做处理
        if (lastPosition != position || (
                    item?.giftId == 7022L ||
                            GiftManager.isAigcGift(giftId) ||
                            GiftManager.isPaidGift(giftId))
        ) {
            giftViewModel.clearChildGift()
            AppLog.logValueEvent(
                "gift_panel", "click_panel",
                "giftId:${item?.giftId ?: 1000L}"
            )
            giftViewModel.refreshOther.postValue(true)

            // The dialog's arguments depend on refer. live_audio passes "radio_room" and
            // live_video passes "live_room". Other refers open no dialog, but the panel is still
            // dismissed.
            if (item?.giftItem?.isTrafficBox == true) {
                when (giftViewModel.refer) {
                    "live_audio", "live_video" -> {
                        TrafficBoxDialog.newInstance(
                            LiveRoomApi.anchorUid,
                            LiveRoomApi.roomId,
                            LiveRoomApi.lastActionTime,
                            "live",
                            if (giftViewModel.refer == "live_audio") "radio_room" else "live_room",
                            giftViewModel.fromInvite ?: ""
                        ).showDialog(requireActivity(), "TrafficBoxDialog")
                    }

                    "live_room" -> {
                        TrafficBoxDialog.newInstance(
                            giftViewModel.ownerUidByRefer,
                            giftViewModel.roomIdByRefer,
                            giftViewModel.roomNidByRefer,
                            "lounge",
                            "live_room"
                        ).showDialog(requireActivity(), "TrafficBoxDialog")
                    }

                    else -> {}
                }
                dismiss?.invoke()
                return
            }
            // Gift 7001 only hands control to okeCallback and closes the panel; nothing is sent.
            if (item?.giftId == 7001L) {
                okeCallback?.invoke()
                dismiss?.invoke()
                return
            }
            //点击换装礼物，打开换装商城
            if (item?.giftId == 7022L
                && ClientConfigManager.xConfig.avatarVersionAvailable()
            ) {
                // invoke returns Unit, which is non-null, so the repository request runs only when
                // no avatarMallCallback was given. When avatarVersionAvailable() is false, gift
                // 7022 falls through to the AIGC and paid checks.
                avatarMallCallback?.invoke(giftViewModel.users, giftViewModel.currentUid) ?: giftViewModel.avatarRepository.requestAvatarMall(
                    requestType = 104,
                    withNoOffCountdown = false,
                    sendGiftTarget = giftViewModel.users to giftViewModel.currentUid,
                    trackParas = mapOf("refer" to "click_capsule")
                )
                AppLog.logEvent(
                    "avatar",
                    "clothes_banner_click",
                    mapOf(
                        "has_new_tag"
                                to (if (NewMarkStore.hasNewTag(item?.giftItem?.newSinglePanelTime)) 1 else 0).toString()
                    )
                )
                dismiss?.invoke()
                return
            }
            // The source tag carries the tab index, e.g. "aigc_gift_tab_2". Unlike the flows
            // above, the panel stays open.
            if (GiftManager.isAigcGift(giftId)) {
                val activity = activity ?: return
                AiGiftManager.instance.show(activity, giftViewModel, giftViewModel.refer, "aigc_gift_tab_$tabIndex")
                return
            }
            if (GiftManager.isPaidGift(giftId)) {
                val activity = activity ?: return
                if (item == null) {
                    return
                }
                // The request is built from the tapped item. The dialog gets this fragment's own
                // refer from its arguments, not giftViewModel.refer.
                val sendPaidGiftRequest = giftViewModel.getSendPaidGiftRequest(item)
                VipCardSendDialog.show(
                    activity,
                    giftViewModel,
                    giftViewModel.currentUser,
                    giftViewModel.users,
                    sendPaidGiftRequest,
                    refer ?: ""
                )
            }
        }
    }

    fun onLongClickItem(view: View, position: Int, data: Any?) {
    }

    /**
     * initIntent must run before initViews, which reads tabIndex right away to decide on
     * impression logging. Registration is undone in onDestroyView, so it follows the view
     * lifecycle.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EventBusHelper.register(this)
        initIntent()
        initViews()
    }

    private fun initIntent() {
        tabIndex = arguments?.getInt("POSITION") ?: 0
        defaultGiftId = arguments?.getLong("default_gift_id") ?: 0
        isHotGiftTab = arguments?.getBoolean("is_hot_gift_tab") ?: false
        refer = arguments?.getString("REFER")
    }

    // 每行 4 个礼物，剩余宽度平分到每个礼物的左右两侧
    private val spaceSize by lazy {
        ((AppResourceCache.getMaxLines() - AppResourceCache.getDimenSlot() * 4) / 8).toInt()
    }

    /**
     * The adapter starts empty; rows arrive through the refreshAll observer.
     */
    private fun initViews() {
        val context = requireContext()
        giftsPanelAdapter = GiftsPanelAdapter(
            context = context,
            type = GiftsPanelAdapter.TYPE_PANEL,
            datas = ArrayList(),
            onItemClickListener = this,
            refer = giftViewModel.refer,
            lifecycleScope = lifecycleScope
        )
        mViewBinding.giftRv.apply {
            setHasFixedSize(true)
            layoutManager = GridLayoutManager(context, 4, GridLayoutManager.VERTICAL, false)
            // Without an item animator, notifyItemChanged rebinds a cell in place instead of
            // playing the default change animation.
            itemAnimator = null
            addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    outRect.left = spaceSize
                    outRect.right = spaceSize
                }
            })
            adapter = giftsPanelAdapter
        }
        if (tabIndex == 0) {
            // Only tab 0 logs rows. Every fourth value in the list is read as an adapter position
            // p, and row = (p + 1) / 4 with integer division. For example, p = 11 gives row 3,
            // which is logged because only rows above 2 are reported.
            mViewBinding.giftRv.addViewImpressionCallback(callback = { impressions ->
                impressions.forEachIndexed { index, it ->
                    val itemTotal = index + 1
                    if (itemTotal % 4 == 0) {
                        val row = (it + 1) / 4
                        if (row > 2) {
                            AppLog.logEvent(
                                "user", "gift_panel:gift_row_show",
                                HashMap<String, String>().also {
                                    it["row_index"] = "$row"
                                })
                        }
                    }
                }
            })
        }
        giftViewModel.refreshAll.observe(viewLifecycleOwner) {
            // Nothing happens if tabGiftMap has no entry for this tab. The order shown is the
            // map's iteration order over its values.
            GiftViewModel.tabGiftMap[tabIndex]?.values?.toList()?.let {
                refreshList(it)
                giftViewModel.refreshOther.postValue(true)
            }
        }
        // Clears the adapter's selected cell and scrolls back to the first row.
        giftViewModel.resetAdapterPos.observe(viewLifecycleOwner){
            giftsPanelAdapter?.resetSelectedPos()
            mViewBinding.giftRv.scrollToPosition(0)
        }
        giftViewModel.updateGiftsAndPanel.observe(viewLifecycleOwner) {
            GiftViewModel.tabGiftMap[tabIndex]?.values?.toList()?.let {
                // Rebinds only the currently selected cell, falling back to cell 0, then asks the
                // panel to update.
                giftsPanelAdapter?.notifyItemChanged(giftsPanelAdapter?.getCurrentPos() ?: 0)
                giftViewModel.updateGiftPanel.postValue(true)
            }
        }

    }

    /**
     * Picks which cell starts selected, then hands the list and that position to the adapter.
     */
    private fun refreshList(list: List<GiftPanelItem>) {
        // 首次在 live_room 打开礼物面板时默认选中 5000 号礼物
        if (giftViewModel.refer == "live_room") {
            // The flag is stored in the "tip_record" prefs, so the 5000 default happens once. It
            // is set by the first refreshList call on any tab with refer live_room, and stays set
            // across later openings.
            StoragePrefs.getPrefs("tip_record").getBoolean("live_room_gift_panel_diamond", false).also {
                if (!it) {
                    StoragePrefs.getPrefs("tip_record").edit().putBoolean("live_room_gift_panel_diamond", true).apply()
                    giftViewModel.currentGiftId = 5000L
                }
            }
        }
        // An empty list still yields position 0 below, because indexOfFirst returns -1 and it is
        // raised to 0.
        if (list.isEmpty()) {
            giftViewModel.currentGiftId = -1000L
        }
        // defaultGiftId wins over currentGiftId, even right after the 5000 default was set. A
        // missing id always lands on cell 0. Example with no default, list [2001, 1000, 5000] and
        // currentGiftId 5000: position 2. With currentGiftId 1000: position 1.
        val pos = if (defaultGiftId != -1L) {
            list.indexOfFirst { it?.giftId == defaultGiftId }
            .coerceAtLeast(0)
        } else {
            val i = list.indexOfFirst { it?.giftId == 1000L }.coerceAtLeast(0)
            if (giftViewModel.currentGiftId != 1000L) {
                list.indexOfFirst { it?.giftId == giftViewModel.currentGiftId }
                .coerceAtLeast(0)
            } else {
                i
            }
        }
        giftsPanelAdapter?.refreshData(list, pos)
    }

    /**
     * Runs on the main thread, so the adapter can update cells with the new coin value directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveProbabilityGiftCoinChange(event: ProbabilityGiftCoinEvent) {
        giftsPanelAdapter?.refresh4probabilityChange(event.coin)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the registration in onViewCreated; if the view is recreated, the fragment
        // registers again.
        EventBusHelper.unregister(this)
    }

}
