/*
 * Binds video background items to a thumbnail and a name, and shows the shadow and selector views
 * only on the row at selectPos; every other row hides both.
 */
package com.telmezo.android.renvolix.section.me.setting.tv

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.data.bean.SingVideoBg
import com.telmezo.android.renvolix.widget.RoundCornerImageView
import image.loadStaticImageWithDefaults

class TvSingSelectVideoBgAdapter :
    BaseQuickAdapter<SingVideoBg, BaseViewHolder>(R.layout.adapter_tv_video_item) {

    /**
     * Starts at 0, so the first item is marked until another position is set.
     */
    private var selectPos = 0

    /**
     * Rebinds every row so the old and new selected rows both redraw; a position outside the list
     * leaves no row marked.
     */
    fun setSelecePos(pos: Int) {
        selectPos = pos
        notifyDataSetChanged()
    }

    override fun convert(holder: BaseViewHolder, item: SingVideoBg) {
        val position = holder.adapterPosition
        holder.getView<RoundCornerImageView>(R.id.video_bg_item_iv).loadStaticImageWithDefaults(item.image, 2)
        holder.getView<TextView>(R.id.video_bg_item_name).text = item.text
        holder.setGone(R.id.video_bg_item_shadow, position != selectPos)
        holder.setGone(R.id.video_item_selecter, position != selectPos)
    }
}
