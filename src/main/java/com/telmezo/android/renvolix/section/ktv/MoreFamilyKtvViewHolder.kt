/*
 * Binds one family KTV room into a grid cell. It sizes the cell as a square of half the screen
 * width minus 32dp, loads the room background with rounded corners, and fills in the family name,
 * current song and online count. A click passes the room back through an optional callback.
 */
package com.telmezo.android.renvolix.section.ktv

import android.widget.LinearLayout

import com.telmezo.android.mini_anko.DpUtils
import com.telmezo.android.mini_anko.LayoutSizes
import com.telmezo.android.renvolix.data.bean.FamilyRoom
import com.telmezo.android.renvolix.databinding.ItemMoreFamilyKtvListBinding
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.widget.KaraViewHolder
import com.telmezo.basic.utils.UIUtils

import image.loadStaticImageWithDefaults

class MoreFamilyKtvViewHolder(val v: ItemMoreFamilyKtvListBinding) :
    KaraViewHolder<ItemMoreFamilyKtvListBinding>(v) {

    /**
     * The whole body runs inside a safe-call run, so a null room leaves the views untouched and
     * bind returns null. A click invokes clickAction with code 1 and the room.
     */
    fun bind(data: FamilyRoom?, clickAction: ((Int, Any?) -> Unit)? = null) = data?.run {
        v.root.setOnClickListener { clickAction?.invoke(1, data) }

        // For example, a 1080px screen at density 3 subtracts 96px for the 32dp, giving (1080 -
        // 96) / 2 = 492px for both width and height.
        val width = ((UIUtils.getScreenWidth(v.root.context)) - DpUtils.dpIntToPxWithContext(v.root.context, 32)) / 2
        val lp = LinearLayout.LayoutParams(LayoutSizes.wrapContent, LayoutSizes.wrapContent).apply {
            this.width = width
            this.height = width
        }
        v.moreFamilyKtvListcontainer.layoutParams = lp

        v.moreFamilyKtvListicon.loadStaticImageWithDefaults(data.room?.bgUrl, radius = 5)
        v.moreFamilyKtvListfamilyName.text = data.family?.name

        // Visibility is set in both branches, so the container matches the current room whatever
        // it showed before. A null or blank song name hides it.
        if (data.room?.currentSong?.name.isNullOrBlank()) {
            v.moreFamilyKtvListsongNameContainer.setGone()
        } else {
            v.moreFamilyKtvListsongNameContainer.setVisible()
            v.moreFamilyKtvListsongName.text = data.room?.currentSong?.name
        }
        // A null currentOnline is turned into the literal text "null" by toString.
        v.moreFamilyKtvListfamilyCount.text = data.room?.currentOnline.toString()
    }
}
