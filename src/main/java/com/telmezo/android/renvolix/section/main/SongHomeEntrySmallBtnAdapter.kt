package com.telmezo.android.renvolix.section.main

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.data.bean.SongHomeEntry
import image.loadStaticImageWithDefaults

/**
 * The song home's top row of small entry buttons (rvEntrySmallBtn, item_song_home_top_entry): the
 * entry's icon and name. The wish wall entry (key Common_WishWall) shows its unread count after
 * the name.
 */
class SongHomeEntrySmallBtnAdapter : BaseQuickAdapter<SongHomeEntry, BaseViewHolder>(R.layout.item_song_home_top_entry) {

    private var wishWallUnread = 0

    override fun convert(holder: BaseViewHolder, item: SongHomeEntry) {
        holder.getView<ImageView>(R.id.song_home_top_entry_icon).loadStaticImageWithDefaults(item.icon)
        val name = item.name.orEmpty()
        holder.setText(R.id.song_home_top_entry_content,
            if (item.key == WISH_WALL_KEY && wishWallUnread > 0) "$name($wishWallUnread)" else name)
    }

    /** unread: the wish wall's unread count (0 clears it); hasRec: new recommendations (no count of its own). */
    fun setWishWallUnread(unread: Int, hasRec: Boolean = false) {
        wishWallUnread = unread
        val index = data.indexOfFirst { it.key == WISH_WALL_KEY }
        if (index >= 0) notifyItemChanged(index + headerLayoutCount)
    }

    companion object {
        const val WISH_WALL_KEY = "Common_WishWall"
    }
}

/** The lazy initializer of SongHomeFragment.mSmallEntryBtnAdapter. */
internal object EntrySmallBtnAdapterProvider : () -> SongHomeEntrySmallBtnAdapter {
    override fun invoke(): SongHomeEntrySmallBtnAdapter = SongHomeEntrySmallBtnAdapter()
}

/** The lazy initializer of SongHomeFragment.mAdapter: the banner adapter of the song home's activity banners. */
internal object NewBannerAdapterProvider : () -> NewBannerAdapter {
    override fun invoke(): NewBannerAdapter = NewBannerAdapter(null, "activity", "sing_platform")
}
