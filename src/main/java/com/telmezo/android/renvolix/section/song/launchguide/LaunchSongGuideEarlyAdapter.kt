/*
 * Shows songs as rows and reports taps through one optional callback. refreshData swaps the
 * contents of datas and redraws every row. onBindViewHolder hands the song at each position, plus
 * the shared callback, to SongGuideEarlyViewHolder, which fills the row and wires the row and its
 * sing button to the two action codes.
 */
package com.telmezo.android.renvolix.section.song.launchguide

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.telmezo.android.renvolix.data.bean.Song
import com.telmezo.android.renvolix.databinding.ItemLaunchSongGuideEarlyBinding
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import com.telmezo.android.renvolix.widget.KaraViewHolder
import image.loadStaticImageWithDefaults

/**
 * 先唱先得 歌曲列表 的 Adapter
 */
class LaunchSongGuideEarlyAdapter(
        val datas: MutableList<Song> = mutableListOf(),
        val actionCallback: ((action: Int, data: Any?) -> Unit)? = null
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Codes sent as the callback's first argument; the second argument is the tapped Song.
     */
    companion object {
        const val ACTION_SONG_DETAIL = 1
        const val ACTION_SING = 2
    }

    override fun getItemCount(): Int {
        return datas.size
    }

    /**
     * getOrNull turns an out-of-range position into null, which bind ignores; holders of any other
     * type are skipped.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as? SongGuideEarlyViewHolder)?.bind(datas.getOrNull(position), actionCallback)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemLaunchSongGuideEarlyBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SongGuideEarlyViewHolder(binding)
    }

    /**
     * 刷新数据
     */
    fun refreshData(list: List<Song>) {
        // Refills the same list instance in place; notifyDataSetChanged redraws all rows because
        // no diff is computed.
        datas.clear()
        datas.addAll(list)
        notifyDataSetChanged()
    }

    class SongGuideEarlyViewHolder(
            val v: ItemLaunchSongGuideEarlyBinding
    ) : KaraViewHolder<ItemLaunchSongGuideEarlyBinding>(v) {

        /**
         * 进行 binding, 如果数据为空，就不用做处理
         */
        fun bind(data: Song?, callback: ((action: Int, data: Any?) -> Unit)?) = data?.run {

            // Inside run, this is the Song; listeners are set again on every bind, so a recycled
            // row reports its current song.
            v.launchSongGuideEarlyContainer.setOnClickListener {
                callback?.invoke(ACTION_SONG_DETAIL, this)
            }

            // 歌图
            v.launchSongGuideEarlyCover.loadStaticImageWithDefaults(cover)

            // 去演唱按钮
            v.launchSongGuideEarlySing.setOnClickListener {
                callback?.invoke(ACTION_SING, this)
            }

            // 歌曲名字
            v.launchSongGuideEarlyName.text = name

            // 可打分标志
            v.launchSongGuideEarlyCanScore.setVisibleOrGone(canScore == 1)

            // 歌手名字
            v.launchSongGuideEarlySinger.text = artist
        }
    }
}
