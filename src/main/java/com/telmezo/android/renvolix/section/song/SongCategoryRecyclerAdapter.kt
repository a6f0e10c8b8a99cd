/*
 * Shows playlists as cards with a cover image, a name and up to three of the playlist's first
 * songs. onLoadMore appends a page of results with a range insert, and refresh replaces the whole
 * list. Each holder looks up its views once, and onBindViewHolder fills them from the playlist at
 * that position. A click on a card passes the playlist at that position to the listener. View ids
 * and the layout are resolved through the imported R class.
 */
package com.telmezo.android.renvolix.section.song

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.appsflyer.R
import com.telmezo.android.renvolix.data.bean.Playlist
import com.telmezo.android.renvolix.data.bean.Song
import com.telmezo.android.renvolix.utils.dpIntToPxInt
import com.telmezo.android.renvolix.widget.KaraBaseViewHolder
import com.telmezo.android.renvolix.widget.recyclerview.OnItemClickListener
import image.GlideImageOptions
import image.loadStaticImageWithDefaults

class SongCategoryRecyclerAdapter(val data: MutableList<Playlist>,
                                  val itemListener: OnItemClickListener) :
        RecyclerView.Adapter<SongCategoryRecyclerAdapter.ViewHolder>() {
    class ViewHolder(val root: View) : KaraBaseViewHolder(root) {
        val image = root.findViewById<ImageView>(R.id.image)
        val title = root.findViewById<TextView>(R.id.title)
        val songName1 = root.findViewById<TextView>(R.id.song1)
        val songName2 = root.findViewById<TextView>(R.id.song2)
        val songName3 = root.findViewById<TextView>(R.id.song3)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    /**
     * A null list is ignored. Inserts start at the old size: with 10 items and 5 new ones,
     * positions 10 to 14 are announced.
     */
    fun onLoadMore(newData: List<Playlist>?) {
        newData?.let {
            val start = data.size
            data.addAll(newData)
            notifyItemRangeInserted(start, newData.size)
        }
    }

    /**
     * A null list leaves the current data unchanged, while an empty list clears it.
     */
    fun refresh(newData: List<Playlist>?) {
        newData?.let {
            data.clear()
            data.addAll(newData)
            notifyDataSetChanged()
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Positions outside the list are skipped without binding anything.
        if (position >= 0 && position < data.size) {
            val item = data[position]
            holder.image.loadStaticImageWithDefaults(item.image, 3,
                    options = GlideImageOptions.Builder().roundedCorners(dpIntToPxInt(4)))
            holder.title.text = item.name
            item.songs?.let {
                initSongNames(it, holder)
            }

            holder.root.setOnClickListener { view ->
                itemListener.onClickItem(view, position, data[position])
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_song_category, parent, false)
        return ViewHolder(view)
    }

    private fun initSongNames(songs: List<Song?>, holder: ViewHolder) {
        if (songs.size >= 3) {
            holder.songName1.text = "1. ${songs[0]?.name}"
            holder.songName2.text = "2. ${songs[1]?.name}"
            holder.songName3.text = "3. ${songs[2]?.name}"
            holder.songName1.isVisible = true
            holder.songName2.isVisible = true
            holder.songName3.isVisible = true
        } else if (songs.size == 2) {
            holder.songName1.text = "1. ${songs[0]?.name}"
            holder.songName2.text = "2. ${songs[1]?.name}"
            holder.songName1.isVisible = true
            holder.songName2.isVisible = true
            holder.songName3.isVisible = false
        } else if (songs.size == 1) {
            holder.songName1.text = "1. ${songs[0]?.name}"
            holder.songName1.isVisible = true
            holder.songName2.isVisible = false
            holder.songName3.isVisible = false
        } else {
            holder.songName1.isVisible = false
            holder.songName2.isVisible = false
            holder.songName3.isVisible = false
        }
    }
}
