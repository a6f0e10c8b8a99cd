/*
 * Turns a gift-panel response into one map of GiftPanelItem per tab, filling
 * GiftViewModel.tabData, subSeriesData and AccountManager.giftCache, and chooses which tab to
 * open. Tabs are walked in order, with the bag tab (id 100) moved to the end, so the tabData keys
 * 0..n-1 follow the reordered list. The raw list is then stored in giftData, and only when
 * mainThread is true is it pushed to the view model's LiveData.
 */
package com.telmezo.android.renvolix.liveroom.viewmodels

import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.gift.GiftManager
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.log.log
import com.telmezo.android.renvolix.data.bean.GiftPanelItem
import com.telmezo.android.renvolix.data.bean.UserGiftsResponse
import com.telmezo.android.renvolix.data.bean.UserWealthHierarchyData
import logging.Logger2

internal class GiftsLoadedCallback(
    private val onlyRefreshCoin: Boolean,
    private val viewModel: GiftViewModel,
    private val mainThread: Boolean
) : Function1<UserGiftsResponse?, Unit> {
    override fun invoke(response: UserGiftsResponse?) {
        // A coin-only refresh returns before touching any shared state, so giftData and tabData
        // keep their earlier contents.
        if (onlyRefreshCoin) {
            return
        }

        val giftResMap = GiftManager.giftResourceMap()
        // Missing resources are only logged; items are still built, with null resource entries.
        if (giftResMap.isEmpty()) {
            AppLog.logLabelEvent("gift_panel", "config resource is empty")
        }

        val tag = viewModel.extras?.get("gift_tab")
        // A missing or non-numeric gift_tab gives 0, which matches no tab.
        val giftTag = tag?.toIntOrNull() ?: 0
        var findTargetGift = false
        @Suppress("NAME_SHADOWING") response?.tabItems?.let { tabList ->
            var pos = 0
            var index = 0
            val maxIndex = tabList.size - 1
            // Example: tabs [bag, B, C]. The bag is removed and appended, giving [B, C, bag], and
            // pos steps back so B is read next as index 0. The bag comes up again at index 2,
            // which equals maxIndex, so it is kept there.
            while (pos < tabList.size) {
                val next = tabList[pos++]
                if (next.tabId == 100) {
                    viewModel.hasBagGift = true
                    if (index != maxIndex) {
                        // Move the bag tab to the end of the list
                        (tabList as MutableList).remove(next)
                        tabList.add(next)
                        pos--
                        continue
                    }
                }
                // A later tab match here can still overwrite an index already chosen by the
                // target-gift search below.
                if (giftTag > 0 && next.tabId == giftTag) {
                    viewModel.currentTabIndex = index
                }
                val itemMap = LinkedHashMap<Long, GiftPanelItem>()
                next.items?.forEach {
                    // Only the first tab containing the target gift sets currentTabIndex. Gift id
                    // 1000 never counts as a target.
                    if (viewModel.currentGiftId != 1000L && viewModel.currentGiftId == it.giftId) {
                        if (next.tabId == 100) {
                            viewModel.tabIndex = -1
                        }
                        if (!findTargetGift) {
                            findTargetGift = true
                            viewModel.currentTabIndex = index
                        }
                        Logger2.tag("gift_series").log("currentGiftId :${viewModel.currentGiftId} it.giftId:${it.giftId} currentTabIndex:${viewModel.currentTabIndex}")
                    }
                    // Resources are looked up by realGiftId when present, otherwise by giftId.
                    var resId = when {
                        it.realGiftId != null -> it.realGiftId
                        else -> it.giftId
                    }
                    // Gift 7022 uses the resources of gift 7038
                    if (resId == 7022L) {
                        resId = 7038L
                    }
                    val giftPanelItem = GiftPanelItem(
                        it.giftId, it, giftResMap[resId], userCoin = it.userCoin,
                        limitFinish = next.tabId == 1,
                        expireNum = it.expireNum)
                    // A null gift id falls back to key 0. A repeated id replaces the earlier item
                    // but keeps its first position in the LinkedHashMap.
                    itemMap[it.giftId ?: 0] = giftPanelItem
                    AccountManager.giftCache.put(it.giftId ?: 0, it)
                    // Child gifts look up resources by their own giftId, without the realGiftId or
                    // 7022 remapping.
                    it.childGifts?.forEach { chidld ->
                        GiftViewModel.subSeriesData.put(chidld.giftId ?: 0, GiftPanelItem(chidld.giftId, chidld,
                            giftResMap[chidld.giftId], userCoin = chidld.userCoin))
                    }
                }
                GiftViewModel.tabData.put(index, itemMap)
                index++
            }
        }
        // Assigned even when mainThread is false, and set to null for a null response;
        // LoadErrorCallback re-posts this value.
        GiftViewModel.giftData = response?.tabItems
        if (mainThread) {
            viewModel.resultResponse.postValue(GiftViewModel.giftData)
            viewModel.refreshAll.postValue(true)
            viewModel.imageResponse.postValue(response?.activity)
            viewModel.rechargeGuideInfo.postValue(response?.rechargeGuide)
            // A missing wealthHierarchy is replaced with zeros and an empty string, so observers
            // never receive null.
            viewModel.wealthHierarchyData.postValue(response?.wealthHierarchy ?: UserWealthHierarchyData(0, 0, ""))

        }
    }
}
