/*
 * Keeps its own mutable copy of the entries, plus three pieces of display state: the wish wall's
 * unread count, its recommendation flag and the bottom-space flag. setWishWallUnread and
 * adapterBottomHeight change that state and notify only the affected row, while setEntries redraws
 * the whole grid. Binding reads the state, so the wish wall badges and the last row's padding
 * follow the latest setter calls.
 */
package com.telmezo.android.renvolix.section.main

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.telmezo.android.renvolix.data.bean.SongHomeEntry
import com.telmezo.android.renvolix.databinding.ItemSongHomeEntryBinding
import com.telmezo.android.renvolix.utils.dpIntToPxInt
import image.loadStaticImageWithDefaults

/**
 * The song home's entry grid (item_song_home_entry): each entry's icon and name, a tap goes to
 * onClick. The wish wall entry (key Common_WishWall) shows its unread count (tvEntryDot) and a red
 * dot when there are new recommendations without a count. adapterBottomHeight(true) leaves room
 * below the last row while the MV list stub is shown.
 */
class SongHomeEntryAdapter(
    entries: List<SongHomeEntry>,
    private val onClick: (SongHomeEntry) -> Unit
) : RecyclerView.Adapter<SongHomeEntryAdapter.EntryHolder>() {

    /**
     * A copy, so later changes to the caller's list don't show here and setEntries can clear and
     * refill it.
     */
    private val entries = entries.toMutableList()
    private var wishWallUnread = 0
    private var wishWallHasRec = false
    private var withBottomSpace = false

    class EntryHolder(val binding: ItemSongHomeEntryBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int = entries.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EntryHolder =
        EntryHolder(ItemSongHomeEntryBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: EntryHolder, position: Int) {
        val entry = entries[position]
        with(holder.binding) {
            ivEntry.loadStaticImageWithDefaults(entry.icon)
            tvEntry.text = entry.name
            val isWishWall = entry.key == SongHomeEntrySmallBtnAdapter.WISH_WALL_KEY
            // The count takes precedence over the red dot. Unread 3 shows "3", unread 0 with
            // hasRec shows only the dot, and other entries show neither.
            tvEntryDot.visibility = if (isWishWall && wishWallUnread > 0) View.VISIBLE else View.GONE
            tvEntryDot.text = wishWallUnread.toString()
            vEntryRedDot.visibility = if (isWishWall && wishWallUnread <= 0 && wishWallHasRec) View.VISIBLE else View.GONE
            // Padding is set on every bind, so a recycled row loses the extra 12 dp once it is no
            // longer the last one.
            root.setPadding(root.paddingLeft, root.paddingTop, root.paddingRight,
                if (withBottomSpace && position == entries.size - 1) 12.dpIntToPxInt() else 0)
            root.setOnClickListener { onClick(entry) }
        }
    }

    fun setEntries(list: List<SongHomeEntry>?) {
        entries.clear()
        // Null empties the grid.
        list?.let { entries.addAll(it) }
        notifyDataSetChanged()
    }

    fun setWishWallUnread(unread: Int, hasRec: Boolean = false) {
        wishWallUnread = unread
        wishWallHasRec = hasRec
        // Only the wish wall row redraws, and only if the grid has one.
        val index = entries.indexOfFirst { it.key == SongHomeEntrySmallBtnAdapter.WISH_WALL_KEY }
        if (index >= 0) notifyItemChanged(index)
    }

    fun adapterBottomHeight(mvListShown: Boolean) {
        // Returns early when the flag is unchanged, so no row is redrawn for nothing.
        if (withBottomSpace == mvListShown) return
        withBottomSpace = mvListShown
        if (entries.isNotEmpty()) notifyItemChanged(entries.size - 1)
    }
}
