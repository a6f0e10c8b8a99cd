/*
 * Feeds a ViewPager2 with one fragment per TagMv, picking an MV page or a live-room page by
 * recoItem.type. Each item's stable id comes from its payload: getVpId for "mv", roomNid for
 * "lounge", and mvId for any other type. setDataList replaces the list and rebuilds the id set
 * that containsItem answers from. That set lets FragmentStateAdapter match kept fragments to items
 * after the data changes.
 */
package com.telmezo.android.renvolix.section.main.simplify

import android.annotation.SuppressLint
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.telmezo.android.renvolix.data.bean.MV
import com.telmezo.android.renvolix.data.bean.TagMv
import com.telmezo.android.renvolix.liveroom.data.LiveRoom
import logging.Logger2

class SimplestPagerAdapter(
    fragment: Fragment,
    val dataList: MutableList<TagMv> = mutableListOf()
) :
    FragmentStateAdapter(fragment) {


    /**
     * Holds the stable ids of the current list, rebuilt by setDataList with the same type-based
     * mapping as getItemId. Items whose payload is not of the expected class add -1.
     */
    private val longIdSet: MutableSet<Long> = mutableSetOf()


    /**
     * FragmentStateAdapter calls this with ids from getItemId to decide whether an existing
     * fragment still belongs to an item. A false answer lets it drop that fragment and its saved
     * state.
     */
    override fun containsItem(itemId: Long): Boolean {
        Logger2.tag("containsItem")
            .log("itemId: $itemId-----isContains: ${longIdSet.contains(itemId)}")
        return longIdSet.contains(itemId)
    }

    /**
     * "lounge" items get a live-room fragment that also receives the item's tag, tabIndex and
     * cardIndex. Every other type, including unknown ones, is shown as an MV.
     */
    override fun createFragment(position: Int): Fragment {
        return when (dataList[position].recoItem.type) {
            "mv" -> {
                SimplestMvFragment.newInstance(dataList[position].recoItem.data as MV, position)
            }

            "lounge" -> {
                SimplestLiveRoomFragment.newInstance(
                    dataList[position].recoItem.data as LiveRoom,
                    position,
                    dataList[position].tag,
                    dataList[position].tabIndex,
                    dataList[position].cardIndex
                )
            }

            else -> {
                SimplestMvFragment.newInstance(dataList[position].recoItem.data as MV, position)
            }
        }
    }


    fun getCurrentItem(position: Int): TagMv {
        return dataList[position]
    }

    /**
     * Returns null only for a live room with no currentSing. For MV items it returns MV.songId
     * directly.
     */
    fun getCurrentSongId(position: Int): Long? {
        return when (dataList[position].recoItem.type) {
            "mv" -> {
                (dataList[position].recoItem.data as MV).songId
            }

            "lounge" -> {
                (dataList[position].recoItem.data as LiveRoom).currentSing?.songId
            }

            else -> {
                (dataList[position].recoItem.data as MV).songId
            }

        }
    }



    override fun getItemCount(): Int {
        return dataList.size
    }



    /**
     * This mapping must stay in step with the one in setDataList, or containsItem would report
     * current items as missing.
     */
    override fun getItemId(position: Int): Long {
        return when (dataList[position].recoItem.type) {
            "mv" -> {
                (dataList[position].recoItem.data as MV).getVpId()
            }

            "lounge" -> {
                (dataList[position].recoItem.data as LiveRoom).roomNid
            }

            else -> {
                (dataList[position].recoItem.data as MV).mvId
            }
        }
    }

    /**
     * Both collections are cleared before refilling, so ids from the previous list do not survive.
     * notifyDataSetChanged then rebinds every page. For example, passing an empty list leaves
     * getItemCount at 0 and makes containsItem false for every id.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setDataList(mv: List<TagMv>) {
        dataList.clear()
        longIdSet.clear()
        for (t: TagMv in mv) {
            dataList.add(t)
            when (t.recoItem.type) {
                "mv" -> {
                    val item = t.recoItem.data as? MV
                    longIdSet.add(item?.getVpId() ?: -1)
                }

                "lounge" -> {
                    val item = t.recoItem.data as? LiveRoom
                    longIdSet.add(item?.roomNid ?: -1)
                }

                else -> {
                    val item = t.recoItem.data as? MV
                    longIdSet.add(item?.mvId ?: -1)
                }
            }
        }
        notifyDataSetChanged()
    }

}
