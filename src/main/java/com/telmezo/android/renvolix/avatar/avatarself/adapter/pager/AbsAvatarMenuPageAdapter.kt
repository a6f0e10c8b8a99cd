/*
 * Abstract multi-type page adapter for the avatar menu. It maps item types to layouts and holds a
 * selection listener and a map of per-page AvatarMenuRvAdapter instances for subclasses to fill
 * and use.
 */
package com.telmezo.android.renvolix.avatar.avatarself.adapter.pager

import android.util.ArrayMap
import avatar.callback.AvatarMenuListener
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.avatar.avatarself.adapter.rv.AvatarMenuRvAdapter

abstract class AbsAvatarMenuPageAdapter<T : MultiItemEntity, VH : BaseViewHolder>(
    data: MutableList<T>? = null
) : BaseMultiItemQuickAdapter<T, VH>(data) {

    var onItemSelectListener: AvatarMenuListener? = null

    /**
     * Types 0, 3, 4 and 5 share one layout, type 1 uses the colour layout, and type 2 uses
     * resource_1, so an item's type alone picks its page layout.
     */
    init {
        addItemType(0, R.layout.item_avatar_menu_page_resource_2)
        addItemType(1, R.layout.item_avatar_menu_page_color)
        addItemType(2, R.layout.item_avatar_menu_page_resource_1)
        addItemType(3, R.layout.item_avatar_menu_page_resource_2)
        addItemType(4, R.layout.item_avatar_menu_page_resource_2)
        addItemType(5, R.layout.item_avatar_menu_page_resource_2)
    }

    var menuRvAdapterMap: ArrayMap<Int, AvatarMenuRvAdapter> = ArrayMap()

    /**
     * Returns the same live map instance rather than a copy, so callers' changes affect this
     * adapter.
     */
    fun getAdapterMap(): ArrayMap<Int, AvatarMenuRvAdapter> {
        return menuRvAdapterMap
    }

    /**
     * Has the same effect as assigning onItemSelectListener directly.
     */
    fun setAvatarThirdMenuSelectListener(listener: AvatarMenuListener) {
        onItemSelectListener = listener
    }
}
