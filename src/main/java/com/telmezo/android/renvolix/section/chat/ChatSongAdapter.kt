/*
 * Binds a mutable list of MV items to chat song rows and reports a tapped item through the clickMV
 * callback. The list is held by reference and changed in place by addMvs, setMvs and clear, each
 * of which notifies the adapter after the change.
 */
package com.telmezo.android.renvolix.section.chat

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.data.bean.MV
import com.telmezo.android.renvolix.databinding.ItemChatSongListBinding
import com.telmezo.android.renvolix.widget.KaraViewHolder
import image.loadStaticImageWithDefaults

class ChatSongAdapter(private val mvs: MutableList<MV>, private val clickMV: (mv: MV) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = ChatSongHolder(ItemChatSongListBinding.bind(LayoutInflater.from(parent.context).inflate(R.layout.item_chat_song_list, parent, false)), clickMV)

    override fun getItemCount(): Int = mvs.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ChatSongHolder) {
            holder.bind(mvs[position])
        }
    }

    class ChatSongHolder(val root: ItemChatSongListBinding, val clickMV: (mv: MV) -> Unit) : KaraViewHolder<ItemChatSongListBinding>(root) {
        fun bind(mv: MV) {
            // A nonzero mvId takes cover, title, user and HQ tag from the MV itself; zero takes
            // them from its song, where a null song leaves the text empty and hides the tag.
            if (mv.mvId != 0L) {
                root.songCover.loadStaticImageWithDefaults(mv.coverUrl, imageType = 3)
                root.songTitle.text = mv.title
                root.songUser.text = mv.user?.screenName
                root.songHqmusicTag.visibility = if (mv.mixType == 1) View.VISIBLE else View.GONE
            } else {
                root.songCover.loadStaticImageWithDefaults(mv.song?.cover, imageType = 3)
                root.songTitle.text = mv.song?.name
                root.songUser.text = mv.song?.artist
                root.songHqmusicTag.visibility = if (mv.song?.isHq == 1) View.VISIBLE else View.GONE
            }
            root.songPublicState.visibility = if (mv.visibleType == 0) View.VISIBLE else View.GONE
            // The listener is set again on every bind, so a recycled holder reports the item it
            // currently shows.
            root.root.setOnClickListener {
                clickMV(mv)
            }
        }
    }

    fun addMvs(mvs: List<MV>) {
        // The start index is taken before adding: with 10 rows and 5 new ones, rows 10 to 14 are
        // reported as inserted. Inside this method, mvs is the parameter and this.mvs is the
        // backing list.
        val insertPos = this.mvs.size
        this.mvs.addAll(mvs)
        notifyItemRangeInserted(insertPos, mvs.size)
    }

    fun setMvs(mvs: List<MV>) {
        this.mvs.clear()
        this.mvs.addAll(mvs)
        notifyDataSetChanged()
    }

    fun clear() {
        mvs.clear()
        notifyDataSetChanged()
    }
}
