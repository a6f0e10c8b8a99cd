/*
 * Shows one tab of backpack gifts as a four-column grid and keeps its selection in step with a
 * GiftViewModel shared with the parent fragment. newInstance puts the tab index into the
 * arguments. onViewCreated reads that index and then builds the adapter, the grid and the LiveData
 * observers. When refreshAll or updateGiftsAndPanel fires, this tab's items are read from
 * GiftViewModel.giftMapsByTab and passed to refreshList, which picks the selected index and then
 * posts a follow-up signal. Selection and click events go through handleSelectedItem, which
 * ignores them unless this tab is the view model's current tab.
 */
package com.telmezo.android.renvolix.liveroom

import android.graphics.Rect
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.AppResourceCache
import com.telmezo.android.renvolix.common.baseview.KaraFragment
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.storage.StoragePrefs
import com.telmezo.android.renvolix.data.bean.GiftPanelItem
import com.telmezo.android.renvolix.databinding.FragmentLiveRoomBagGiftTabBinding
import com.telmezo.android.renvolix.liveroom.adapter.BagGiftsPanelAdapter
import com.telmezo.android.renvolix.liveroom.aigift.AiGiftManager
import com.telmezo.android.renvolix.liveroom.aigift.bean.AigcGiftParam
import com.telmezo.android.renvolix.liveroom.viewmodels.GiftViewModel
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.widget.recyclerview.OnItemSelectListener
import kotlin.math.max

class BagGiftTabFragment : KaraFragment<FragmentLiveRoomBagGiftTabBinding>(), OnItemSelectListener {

    companion object {
        /**
         * The refer value is put into the bundle only when it is non-null, and initIntent reads
         * back only POSITION.
         */
        fun newInstance(tabIndex: Int, refer: String?): BagGiftTabFragment {
            val fragment = BagGiftTabFragment()
            val b = Bundle()
            b.putInt("POSITION", tabIndex)
            if (refer != null) {
                b.putString("REFER", refer)
            }
            fragment.arguments = b
            return fragment
        }
    }

    private var tabIndex = 0
    private var giftsPanelAdapter: BagGiftsPanelAdapter? = null

    /**
     * Scoping to requireParentFragment lets every tab share one view model instance, so this
     * fragment must be hosted inside a parent fragment or the first access throws.
     */
    private val giftViewModel: GiftViewModel by viewModels(
        ownerProducer = { requireParentFragment() }
    )

    override fun bindingView(): FragmentLiveRoomBagGiftTabBinding {
        return FragmentLiveRoomBagGiftTabBinding.inflate(layoutInflater)
    }

    /**
     * Computed once, on first use: what remains of maxLines after four dimenSlot cells is split
     * into eight parts, one for each side of the four columns. For example, 1080 and 240 give
     * (1080 - 960) / 8 = 15.
     */
    private val spaceSize by lazy {
        ((AppResourceCache.maxLines - AppResourceCache.dimenSlot * 4) / 8).toInt()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // initIntent must run first, because the observers registered in initViews read tabIndex.
        initIntent()
        initViews()
    }

    private fun initIntent() {
        val bundle = arguments
        // Missing arguments or a missing key both fall back to tab 0.
        tabIndex = bundle?.getInt("POSITION", 0) ?: 0
    }

    private fun initViews() {
        val giftItems = mutableListOf<GiftPanelItem>()
        // The adapter starts with an empty list and is filled only through refreshList.
        giftsPanelAdapter = BagGiftsPanelAdapter(
            context = requireContext(),
            datas = giftItems,
            onItemClickListener = this,
            refer = giftViewModel.refer,
            lifecycleScope = lifecycleScope
        )
        mViewBinding.giftRv.run {
            setHasFixedSize(true)
            layoutManager = GridLayoutManager(requireContext(), 4, RecyclerView.VERTICAL, false)
            // With no item animator, no change animations run when refreshData replaces the items.
            itemAnimator = null
            addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    // Only horizontal offsets are set, so two neighbouring columns end up twice
                    // spaceSize apart.
                    outRect.left = spaceSize
                    outRect.right = spaceSize
                }
            })
            adapter = giftsPanelAdapter
        }

        giftViewModel.refreshAll.observe(viewLifecycleOwner) {
            // If this tab has no entry in the map, nothing is refreshed and refreshOther is not
            // posted.
            GiftViewModel.giftMapsByTab[tabIndex]?.let {
                refreshList(it.values.toList())
                // update other listener too
                giftViewModel.refreshOther.postValue(true)
            }
        }

        // Clears the selection and scrolls to the top without reloading any data.
        giftViewModel.resetAdapterPos.observe(viewLifecycleOwner) {
            giftsPanelAdapter?.resetSelectedPos()
            mViewBinding.giftRv.scrollToPosition(0)
        }

        giftViewModel.updateGiftsAndPanel.observe(viewLifecycleOwner) {
            GiftViewModel.giftMapsByTab[tabIndex]?.let {
                refreshList(it.values.toList())
                giftViewModel.updateGiftPanel.postValue(true)
            }
        }
    }

    private fun refreshList(list: List<GiftPanelItem?>?) {
        if (list.isNullOrEmpty()) {
            // On a null or empty list, only the current gift id and the no-data text change, and
            // the adapter is not called.
            giftViewModel.setCurrentGiftId(-1000L)
            mViewBinding.tvNodata.setVisible()
        } else {
            mViewBinding.tvNodata.setGone()

            if (giftViewModel.refer == "live_room") {
                val prefs = StoragePrefs.getPrefs("tip_record")
                val isShowedDiamondTip = prefs.getBoolean("live_room_gift_panel_diamond", false)
                // The first time this runs for the live_room refer, the flag is saved and gift
                // 5000 is preselected. Later refreshes skip this because the flag is already true.
                if (isShowedDiamondTip != true) {
                    // select diamond by default
                    prefs.edit().putBoolean("live_room_gift_panel_diamond", true).apply()
                    giftViewModel.setCurrentGiftId(5000L)
                }
            }

            val defaultSelectedIndex: Int
            // select position of currentGiftId, default first gift
            if (giftViewModel.getCurrentGiftId() == 1000L) {
                defaultSelectedIndex = 0
            } else {
                val index = list.indexOfFirst { it?.giftId == giftViewModel.getCurrentGiftId() }
                // indexOfFirst returns -1 when the current id is absent, for example 5000 on a tab
                // without it, and max turns that into 0.
                defaultSelectedIndex = max(index, 0)
            }

            // Null entries are dropped before the list reaches the adapter.
            giftsPanelAdapter?.refreshData(list.filterNotNull().toMutableList(), defaultSelectedIndex)
        }
    }

    override fun onSelectItem(view: View, lastPosition: Int, position: Int, data: Any?) {
        handleSelectedItem(view, lastPosition, position, data)
    }

    override fun onClickItem(view: View, lastPosition: Int, position: Int, data: Any?) {
        // A true result means the event belongs to another tab, so nothing else runs.
        if (handleSelectedItem(view, lastPosition, position, data)) return
        // 清掉赠送连击（多个礼物赠送判断）
        giftViewModel.clearChildGift()
        giftViewModel.refreshOther.postValue(true)
        val response = giftViewModel.resultResponse.value
        val tabData = response?.get(tabIndex)
        val result = data as? GiftPanelItem

        // log panel click event
        val giftId = result?.giftId ?: 1000L
        // The tab title comes from resultResponse at this tab's index, and it becomes the string
        // "null" when that entry is missing.
        AppLog.recordEvent("gift_panel", "click_panel", "giftId:$giftId", hashMapOf<String, String?>("gift_tab_name" to tabData?.tabTitle.toString()))

        // AI_GIFT
        if (result != null && !TextUtils.isEmpty(result.giftItem?.aigcId)) {
            val aigcParam = AigcGiftParam(
                    giftId = result.giftItem?.giftId ?: 0,
                    realGiftId = result.giftItem?.realGiftId ?: 0,
                    aigcId = result.giftItem?.aigcId ?: "",
                    fromBackpack = true,
                    refer = giftViewModel.refer,
                    aigcRefer = "aigc_gift_bag_tab",
                    tabId = tabData?.tabId
            )
            AiGiftManager.getInstance().openAigcGift(requireContext(), giftViewModel, aigcParam)
            // Clears the aigc_name text inside the clicked item view.
            view.findViewById<TextView>(R.id.aigc_name).text = ""
        }
    }

    private fun handleSelectedItem(view: View, lastPosition: Int, position: Int, data: Any?): Boolean {
        // The view model's current tab decides which tab's fragment reacts, so off-screen tabs do
        // not overwrite the selected gift.
        if (giftViewModel.getCurrentTab() != tabIndex) return true // ignore

        // change giftId
        val result = data as? GiftPanelItem
        val giftId = result?.giftId ?: 1000L
        giftViewModel.setCurrentGiftId(giftId)
        // disable hot gift tip
        giftViewModel.setHotGift(false)
        return false
    }

    fun onLongClickItem(view: View, position: Int, data: Any?) {

    }

}
