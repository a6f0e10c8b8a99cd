/*
 * Holds the hot-search response: hot words, banners, a featured live room, two ranking lists and
 * recommended rooms. getLiveAndRoomRank merges the live and voice rankings into one interleaved
 * list and leaves both stored lists unchanged.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class HotSearchResponseV2(
    @SerializedName("texts") var list: List<HotSearchV2>?,
    @SerializedName("banners") var banners: List<RecommendBanner>,
    @SerializedName("live_hot_room") var liveHotRoom: HotSearchLiveHotRoom? = null,
    @SerializedName("live_rank") var liveRank: MutableList<HotSearchRankBean>? = null,
    @SerializedName("voice_rank") var voiceRank: MutableList<HotSearchRankBean>? = null,
    @SerializedName("rec_room") var rooms: List<HotSearchRankRoom>? = null) {
    /**
     * With liveRank [A,B,C] and voiceRank [x], this returns A,x,B,C; with revese true, it returns
     * x,A,B,C.
     */
    fun getLiveAndRoomRank(revese: Boolean = false): List<HotSearchRankBean> {
        val list = ArrayList<HotSearchRankBean>()
        var list1 = liveRank
        var list2 = voiceRank
        // revese swaps which ranking leads the interleaving.
        if (revese) {
            val temp = list2
            list2 = list1
            list1 = temp
        }
        val size1 = list1?.size ?: 0
        val size2 = list2?.size ?: 0
        if (size1 > 0 && list1 != null) {
            for (i in 0 until list1.size) {
                list.add(list1[i])
                // get reads the stored second list without changing it, so repeated calls give
                // the same items.
                if (i < size2) {
                    // interleave: take the next item of the second list
                    list.add(list2?.get(i) ?: continue)
                }
            }
        }
        // Appends the second list's items past the first list's length; with the first list longer
        // or equal, drop leaves nothing.
        list2?.let { list.addAll(it.drop(size1)) }
        return list
    }
}
