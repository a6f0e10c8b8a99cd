/*
 * Binds each room-entry-effect privilege into a cell one third of the usable screen width, showing
 * its name, expiry text, image and an in-use badge. setSelectPos stores one highlighted position
 * and redraws all rows. convert compares each holder's layout position with that value to choose
 * the selected or normal background.
 */
package com.telmezo.android.renvolix.section.me.roomeffects

import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.FitCenter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.AppResourceCache
import com.telmezo.android.renvolix.data.bean.RoomEnterEffect
import com.telmezo.android.renvolix.data.bean.UserPrivilege
import com.telmezo.android.renvolix.utils.DisplayUtils
import com.telmezo.android.renvolix.utils.daysBetween
import com.telmezo.basic.R as BasicR
import image.GlideImageOptions
import image.loadStaticImageWithDefaults

class MeRoomEffectsAdapter : BaseQuickAdapter<UserPrivilege, BaseViewHolder>(R.layout.item_me_room_effects) {

    /**
     * -1 matches no layout position, so no row is highlighted.
     */
    internal var selectPos: Int = -1
    fun setSelectPos(pos: Int) {
        selectPos = pos
        // A full redraw lets both the previous and the new selected row update their backgrounds.
        notifyDataSetChanged()
    }

    override fun convert(holder: BaseViewHolder, item: UserPrivilege) {
        val container = holder.getView<ConstraintLayout>(BasicR.id.cl_root)
        val lp = container.layoutParams
        // For example, a 1080px screen with a 120px margin gives 960 / 3 = 320px per cell.
        lp.width = (AppResourceCache.getScreenWidth() - DisplayUtils.dpFloatToPx(40f)).toInt() / 3
        container.layoutParams = lp

        val enterEffect = item.resource as RoomEnterEffect
        holder.setText(R.id.name, enterEffect.name)
        holder.setVisible(R.id.expire, true)
        item.expireAt?.let {
            if (it > 0) {
                holder.setVisible(R.id.expire, true)
                // expireAt is multiplied by 1000, so it is treated as seconds. A null or
                // non-positive value hides the label instead.
                val days = daysBetween(it * 1000L, System.currentTimeMillis())
                if (days > 0) {
                    holder.setText(R.id.expire, String.format(context.getString(R.string.days_expired), days))
                } else {
                    holder.setText(R.id.expire, context.getString(R.string.today_expired))
                }
            } else {
                holder.setVisible(R.id.expire, false)
            }
        } ?: holder.setVisible(R.id.expire, false)

        val glideOptions = GlideImageOptions.Builder().placeholder(R.drawable.user_default).transform(FitCenter())
        // Uses image first, then icon. With neither, the Glide request on the view is cleared so
        // that a recycled view does not get an older row's picture.
        if (enterEffect.image != null) {
            holder.getView<ImageView>(R.id.avatar).loadStaticImageWithDefaults(enterEffect.image, options = glideOptions)
        } else if (enterEffect.icon != null) {
            holder.getView<ImageView>(R.id.avatar).loadStaticImageWithDefaults(enterEffect.icon, options = glideOptions)
        } else {
            val avatar = holder.getView<ImageView>(R.id.avatar)
            Glide.with(avatar).clear(avatar)
            avatar.setImageResource(R.drawable.user_default)
        }

        holder.setVisible(R.id.in_use, item.isUsing)
        val bgResId: Int
        // The background is set on every bind, so recycled holders never keep a stale highlight.
        if (holder.layoutPosition == selectPos) {
            bgResId = R.drawable.room_effect_selected_bg
        } else {
            bgResId = R.drawable.room_effect_normal_bg
        }
        holder.setBackgroundResource(BasicR.id.cl_root, bgResId)
    }
}
