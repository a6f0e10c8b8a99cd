/*
 * Binds each first-level menu entry to a tab row whose icon depends on one selected index held in
 * the adapter. setSelectPosition changes that index and rebinds every row. Each bind clears the
 * row's badge, then adds a red dot or, failing that, a new tag.
 */
package com.telmezo.android.renvolix.avatar.avatarself.adapter.rv

import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.avatar.bean.AvatarFirstMenuBean
import com.telmezo.android.renvolix.avatar.widget.AvatarRedDotView
import com.telmezo.android.renvolix.common.log.AnalyticsTracker
import com.telmezo.android.renvolix.utils.gone
import com.telmezo.android.renvolix.utils.visible
import image.loadStaticImageWithDefaults

/**
 * The first-level tabs of the dress-up panel: icon (active on the selected row), name, and a red
 * dot or a new tag.
 */
class AvatarFirstLevelAdapter : BaseQuickAdapter<AvatarFirstMenuBean, BaseViewHolder>(R.layout.item_avatar_face_control_module) {
    private var mSelectPosition = 0

    /**
     * Rebinds all rows because both the old and the new selected row must swap icons. For example,
     * moving from 1 to 3 changes rows 1 and 3.
     */
    fun setSelectPosition(position: Int) {
        mSelectPosition = position
        notifyDataSetChanged()
    }

    override fun convert(holder: BaseViewHolder, item: AvatarFirstMenuBean) {
        val icon = if (mSelectPosition == holder.layoutPosition) item.selectIcon else item.unSelectIcon
        loadStaticImageWithDefaults(holder.getView<ImageView>(R.id.iv_icon), icon)
        holder.setText(R.id.tv_name, item.name ?: "")
        val redDotContainer = holder.getView<FrameLayout>(R.id.fl_red_dot_container)
        val newTag = holder.getView<ImageView>(R.id.iv_new_tag)
        // Rows are recycled, so any dot or tag left from an earlier bind is cleared first.
        newTag.gone()
        redDotContainer.removeAllViews()
        // The red dot takes precedence over the new tag, and the show event is logged on every
        // bind of such a row.
        if (item.newlyRedPoint) {
            val dot = AvatarRedDotView(context)
            dot.layoutParams = ViewGroup.LayoutParams(-1, -1)
            redDotContainer.addView(dot)
            AnalyticsTracker.logEvent(
                "avatar",
                "red_dot_show",
                hashMapOf("red_dot_name" to "first_level_red_dot", "red_dot_subname" to (item.name ?: ""))
            )
        } else if (item.showNewTag()) {
            newTag.visible()
            loadStaticImageWithDefaults(newTag, item.tagIcon)
        }
    }
}
