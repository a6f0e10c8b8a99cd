package com.telmezo.android.renvolix.avatar.avatarself.adapter.rv

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.avatar.bean.AvatarColorBean

/**
 * The colors of AvatarColorPickView: a swatch of each color (solid, or a top-to-bottom gradient of
 * the first two) with a mark on the selected one, as the color rows of AvatarMenuRvAdapter.
 */
class AvatarColorPickAdapter : BaseQuickAdapter<AvatarColorBean, BaseViewHolder>(R.layout.item_avatar_color) {

    override fun convert(holder: BaseViewHolder, item: AvatarColorBean) {
        holder.getView<View>(R.id.selectMark).visibility = if (item.isSelected) View.VISIBLE else View.GONE
        val gradientDrawable = GradientDrawable()
        item.colors?.let {
            try {
                if (it.size == 1) {
                    gradientDrawable.setColor(Color.parseColor(it[0]))
                } else if (it.size >= 2) {
                    gradientDrawable.colors = intArrayOf(Color.parseColor(it[0]), Color.parseColor(it[1]))
                    gradientDrawable.orientation = GradientDrawable.Orientation.TOP_BOTTOM
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        holder.getView<ImageView>(R.id.img).setImageDrawable(gradientDrawable)
    }
}
