/*
 * Backs a RecyclerView list of MV items shown either as the collection list (type 1) or the play
 * history list (type 2). Each row is bound by CommonCollectionViewHolder, and a row tap comes back
 * through its MvClickListener into toPlayback. Playback receives the tapped item together with
 * this same mutable list. refreshData and addData take pages of RecommendItem and keep only music
 * videos. removeData and updateCollect change the list in place and send matching item
 * notifications.
 */
package com.telmezo.android.renvolix.section.me.collection.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.data.bean.MV
import com.telmezo.android.renvolix.data.bean.RecommendItem
import com.telmezo.android.renvolix.databinding.ItemCommonCollectionBinding
import com.telmezo.android.renvolix.section.playback.PlaybackActivity
import com.telmezo.android.renvolix.utils.ActivityUtils
import com.telmezo.android.renvolix.utils.PageRequest

class CommonCollectionAdapter(
    val data: MutableList<MV>,
    val type: Int
) :
    RecyclerView.Adapter<CommonCollectionViewHolder>() {
    /**
     * Paging parameters forwarded unchanged to PlaybackActivity; null until the owner sets it.
     */
    var requestParams: PageRequest? = null

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): CommonCollectionViewHolder {
        val binding = ItemCommonCollectionBinding.inflate(
            LayoutInflater.from(parent.context),
            parent, false
        )
        // The listener belongs to this adapter, so a tap on any row calls toPlayback with that
        // row's context and item.
        return CommonCollectionViewHolder(binding, object : CommonCollectionViewHolder.MvClickListener {
            override fun onMvClick(ctx: Context, mv: MV) {
                toPlayback(ctx, mv)
            }
        })
    }

    private fun toPlayback(ctx: Context, mv: MV) {
        // Nothing happens if no Activity can be found from the context, or if type is neither 1
        // nor 2.
        val activity = ActivityUtils.findActivity(ctx)
        if (activity != null)
            when (type) {
                // collection list
                1 -> {
                    // The whole data list is passed along with the tapped mv, tagged with the
                    // "collection" source.
                    PlaybackActivity.launchWithAction(mv, data, activity, "collection", null, null, null, null, true, null, requestParams)
                    UmengLogger.logEvent("profile", "play_collection_mv")
                }
                // play history list
                2 -> {
                    PlaybackActivity.launchWithAction(mv, data, activity, "history", null, null, null, null, true, null, requestParams)
                    UmengLogger.logEvent("profile", "play_history_play_mv")
                }
            }
    }

    override fun onBindViewHolder(holder: CommonCollectionViewHolder, position: Int) {
        holder.bind(data[position], type)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    fun refreshData(list: List<RecommendItem>) {
        data.clear()
        // Entries whose type is not "music_video" are dropped, and the cast requires their data to
        // be an MV; for example, 5 entries with 3 music videos give 3 rows.
        data.addAll(list.filter { it.type == "music_video" }.map { it.data as MV })
        notifyDataSetChanged()
    }

    fun addData(list: List<RecommendItem>) {
        val startIndex = data.size
        data.addAll(list.filter { it.type == "music_video" }.map { it.data as MV })
        // For example, with 10 rows and 4 kept items this notifies the range (10, 4); if none are
        // kept the count is 0.
        notifyItemRangeInserted(startIndex, data.size - startIndex)
    }

    /**
     * Returns the row count after the call, including when the id is null or nothing matches.
     */
    fun removeData(mv: MV): Int {
        if (mv.mvIdStr == null) {
            return data.size
        }
        // Removes only the first row with the same mvIdStr, and break stops the loop once the list
        // has shrunk.
        for (i in 0..(data.size - 1)) {
            if (data[i].mvIdStr == mv.mvIdStr) {
                data.removeAt(i)
                notifyItemRemoved(i)
                break
            }
        }
        return data.size
    }

    fun updateCollect(isCollect: Boolean, mv: MV?): Boolean {
        var contains = false
        // Marks every row with a matching id; a null mv matches rows whose mvIdStr is null.
        data.forEach {
            if (it.mvIdStr == mv?.mvIdStr) {
                it.hasFavorite = if (isCollect) 1 else 0
                contains = true
            }
        }
        // Only the collection list changes shape: the first row with hasFavorite 0 is removed and
        // true is returned, so an uncollect removes that row right away.
        if (type == 1) {
            for (i in 0..(data.size - 1)) {
                if (data[i].hasFavorite == 0) {
                    data.removeAt(i)
                    notifyItemRemoved(i)
                    return true
                }
            }
            //收藏成功后需要将收藏的歌曲插入到列表里
            if (isCollect && !contains) {
                mv?.let {
                    data.add(0, it)
                    notifyItemInserted(0)
                    return true
                }
            }
        }
        // False means no row was inserted or removed, though hasFavorite fields may have been
        // changed in place.
        return false
    }
}
