/*
 * Binds one menu icon in the clothing mall menu. It stores the normal and selected icons from the
 * state, shows the corner tag only when tagIcon is present, and reports icon taps as action 0 with
 * the position. modifySelect switches between the two stored icons, so it depends on a prior bind
 * of the same item.
 */
package com.telmezo.android.renvolix.avatar.adapter.viewholder

import com.telmezo.android.renvolix.avatar.bean.AvatarClothesMenuUiState
import com.telmezo.android.renvolix.data.bean.ImageInfo
import com.telmezo.android.renvolix.databinding.ItemAvatarMallClothingSingleMenuBinding
import com.telmezo.android.renvolix.utils.gone
import com.telmezo.android.renvolix.utils.visible
import com.telmezo.android.renvolix.widget.KaraViewHolder
import image.loadStaticImageWithDefaults

class AvatarMallClothingSingleMenuViewHolder(val v: ItemAvatarMallClothingSingleMenuBinding) : KaraViewHolder<ItemAvatarMallClothingSingleMenuBinding>(v) {

    private var defaultIcon: ImageInfo? = null
    private var selectIcon: ImageInfo? = null

    fun bind(data: AvatarClothesMenuUiState?, pos: Int, clickAction: ((Int, Any?) -> Unit)? = null) = data?.let {
        v.run {
            defaultIcon = data.icon
            selectIcon = data.selectIcon
            data.tagIcon?.let {
                avatarMallClothingSingleMenuTag.visible()
                avatarMallClothingSingleMenuTag.loadStaticImageWithDefaults(it)
            } ?:run {
                avatarMallClothingSingleMenuTag.gone()
            }

            // The default icon loads first, and modifySelect below may immediately replace it with
            // the selected icon.
            avatarMallClothingSingleMenuIcon.loadStaticImageWithDefaults(data.icon)

            avatarMallClothingSingleMenuIcon.setOnClickListener {
                clickAction?.invoke(0, pos)
            }

            modifySelect(data.isSelect)
        }

    }

    /**
     * Before the first bind, both stored icons are null.
     */
    fun modifySelect(select: Boolean) {
        if (select) {
            v.avatarMallClothingSingleMenuIcon.loadStaticImageWithDefaults(selectIcon)

        } else {
            v.avatarMallClothingSingleMenuIcon.loadStaticImageWithDefaults(defaultIcon)
        }
    }
}
