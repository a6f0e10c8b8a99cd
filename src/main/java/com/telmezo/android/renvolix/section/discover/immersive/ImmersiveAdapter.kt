/*
 * Supplies a ViewPager2 with one fragment per recommended item, picking the fragment kind from the
 * item's type string. refreshData replaces the list and addItems appends to it; both pass input
 * through deDuplicateData. Each item's id combines a time-based head with its hashCode and is
 * recorded in longIdSet. containsItem reports ids as present only while isRestore is set.
 */
package com.telmezo.android.renvolix.section.discover.immersive

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.data.bean.AdBean
import com.telmezo.android.renvolix.data.bean.ImmersiveUserRec
import com.telmezo.android.renvolix.data.bean.MV
import com.telmezo.android.renvolix.data.bean.RecommendItem
import com.telmezo.android.renvolix.data.bean.RoomInfo
import com.telmezo.android.renvolix.live.data.LiveInfo
import com.telmezo.android.renvolix.live.data.LivePageType
import com.telmezo.android.renvolix.live.fragment.LiveFragment
import com.telmezo.android.renvolix.liveroom.LiveRoomFragment
import com.telmezo.android.renvolix.liveroom.RoomMode
import com.telmezo.android.renvolix.section.ad.NativeAdManager
import com.telmezo.android.renvolix.section.discover.EmptyPlaceHolderFragment
import com.telmezo.android.renvolix.section.discover.immersive.adv.ImmersiveAdvFragment
import com.telmezo.android.renvolix.section.discover.immersive.mv.ImmersiveMvFragment
import com.telmezo.android.renvolix.section.discover.immersive.reco.ImmersiveUserRecoFragment

class ImmersiveAdapter(
        fragment: Fragment,
        private val datas: MutableList<RecommendItem> = mutableListOf()
    ) : FragmentStateAdapter(fragment) {

    var isRestore = false
    /**
     * Keys of accepted non-ad items since the last refreshData; they persist across addItems
     * calls, so a later page repeating an item drops it.
     */
    private val dataSet = mutableSetOf<String>()
    private val longIdSet = mutableSetOf<Long>()
    private var mvLongHead: Long = System.currentTimeMillis() / 10000

    val count: Int
        get() = datas.size

    /**
     * Returns accepted items in input order, or an empty list for null input; the key is the ad
     * id, the MV id, the nested MV id for user_rec, or the room id for live and lounge.
     */
    private fun deDuplicateData(newData: List<RecommendItem>?): List<RecommendItem> {
        val result = mutableListOf<RecommendItem>()
        newData?.forEach {
            val id = when (it.type) {
                "ad" -> {
                    it.id.toString()
                }
                "music_video" -> {
                    ((it.data as? MV)?.mvId).toString()
                }
                "user_rec" -> {
                    ((it.data as? ImmersiveUserRec)?.mv?.mvId).toString()
                }
                "live" -> {
                    (it.data as? LiveInfo)?.roomId
                }
                "lounge" -> {
                    (it.data as? RoomInfo)?.roomId
                }
                else -> ""
            }
            //广告直接插入
            if (it.type == "ad") {
                // Ads skip dataSet, so the same ad may appear more than once; it is kept only for
                // non-members or when vipEnable is not "0".
                val adBean = it.data as? AdBean
                adBean?.let { ad ->
                    //非会员或会员广告允许播放
                    if (!AccountManager.instance.isMember() || ad.vipEnable != "0") {
                        //使用当前时间为广告id
                        it.idStr = System.currentTimeMillis().toString()
                        result.add(it)
                        NativeAdManager.getInstance().registerAd(ad)
                    }
                }
            } else if (id !in dataSet) {
                dataSet.add(id ?: "")
                result.add(it)
            }
        }
        return result
    }

    fun deleteItem(pos: Int) {
        if (pos in 0 until datas.size) {
            // getItemId reads datas[pos], so the id is dropped from longIdSet before the item is
            // removed.
            longIdSet.remove(getItemId(pos))
            datas.removeAt(pos)
            notifyItemRemoved(pos)
        }
    }

    fun getItem(position: Int) = datas[position]

    fun isEmpty(): Boolean {
        return datas.size <= 0
    }

    /**
     * Clearing dataSet lets earlier items back in, and the new head gives every item a fresh id.
     */
    fun refreshData(newData: MutableList<RecommendItem>?) {
        datas.clear()
        dataSet.clear()
        refreshLongHead()
        // datas is empty here, so ids run from position 0, each taken after its add because
        // getItemId indexes datas.
        var id = datas.size
        deDuplicateData(newData).forEach {
            datas.add(it)
            longIdSet.add(getItemId(id++))
        }
        notifyDataSetChanged()
    }

    /**
     * With 3 existing items and 4 new ones of which 1 repeats, only positions 3 to 5 are announced
     * as inserted.
     */
    fun addItems(subData: MutableList<RecommendItem>?) {
        if (subData.isNullOrEmpty()) return
        val start = datas.size
        var id = datas.size
        val list = deDuplicateData(subData)
        list.forEach {
            datas.add(it)
            longIdSet.add(getItemId(id++))
        }
        notifyItemRangeInserted(start, list.size)
    }

    override fun getItemCount() = datas.size

    private fun refreshLongHead() {
        longIdSet.clear()
        mvLongHead = System.currentTimeMillis() / 10000
    }

    /**
     * mvLongHead is the time in ten-second units, so a head of 12345 gives a base of 123450000
     * plus the item's hashCode; the id follows the item, not its position.
     */
    override fun getItemId(position: Int): Long {
        return mvLongHead * 10000 + datas[position].hashCode()
    }

    /**
     * With isRestore false this always answers false, so no stored fragment or saved state is
     * matched to a current item.
     */
    override fun containsItem(itemId: Long): Boolean {
        return isRestore && longIdSet.contains(itemId)
    }

    /**
     * Unknown types, a live item without LiveInfo, or a null LiveFragment all end in a placeholder
     * keyed by the position.
     */
    override fun createFragment(position: Int): Fragment {
        val item = datas[position]
        when (item.type) {
            "music_video" -> {
                val mv = (item.data as? MV)
                return ImmersiveMvFragment.newInstance(mv, isFirstMV(position), position)
            }
            "ad" -> {
                val adBean = item.data as? AdBean
                return ImmersiveAdvFragment.newInstance(adBean?.adId.toString(), position)
            }
            "user_rec" -> {
                val data = item.data
                return ImmersiveUserRecoFragment.newInstance(
                    data as? ImmersiveUserRec, isFirstMV(position), position
                )
            }
            "live" -> {
                val liveInfo = item.data as? LiveInfo
                liveInfo?.let {
                    return (LiveFragment.newInstance(
                        it.roomId, 1, it.liveMode ?: 1, LivePageType.IMMERSIVE, it, true, null
                    ) ?: EmptyPlaceHolderFragment.create(position.toString()))
                }
            }
            "lounge" -> {
                val roomInfo = item.data as? RoomInfo
                val roomId = roomInfo?.roomId ?: ""
                val roomMode = RoomMode.FEED
                // log_extra is passed only when the room has a serverLogExtra.
                return LiveRoomFragment.newInstance2(roomId = roomId, isImmersive = true, roomInfo = roomInfo, roomMode = roomMode, logExtra = if (roomInfo != null) roomInfo.serverLogExtra?.let { hashMapOf(Pair("log_extra", it)) } else null)
            }
        }
        return EmptyPlaceHolderFragment.create(position.toString())
    }

    /**
     * 判断该位置是否是列表中的第一个MV
     */
    fun isFirstMV(position: Int): Boolean {
        // Stops at the first music_video item, so a list without one gives false for every
        // position.
        datas.forEachIndexed { index, recommendItem ->
            if (recommendItem.type == "music_video") {
                return index == position
            }
        }
        return false
    }

}
