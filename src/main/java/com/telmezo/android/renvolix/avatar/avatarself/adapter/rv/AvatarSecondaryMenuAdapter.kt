/*
 * Binds the second-level avatar menu tabs, drawing each icon in its selected or unselected form
 * and marking it with a red dot or a new tag. Only the item at mSelectPosition gets the selected
 * form. A tab icon file from AvatarPaths is preferred over the bean's icon whenever it exists on
 * disk.
 */
package com.telmezo.android.renvolix.avatar.avatarself.adapter.rv

import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.avatar.bean.AvatarSecondMenuBean
import com.telmezo.android.renvolix.avatar.manager.AvatarPaths
import com.telmezo.android.renvolix.avatar.widget.AvatarRedDotView
import com.telmezo.android.renvolix.common.log.AnalyticsTracker
import com.telmezo.android.renvolix.utils.gone
import com.telmezo.android.renvolix.utils.visible
import image.loadStaticImageWithDefaults

import java.io.File

class AvatarSecondaryMenuAdapter : BaseQuickAdapter<AvatarSecondMenuBean, BaseViewHolder>(R.layout.item_avatar_advance) {
    /**
     * Starts at 0, so the first tab draws as selected until setSelectPosition is called.
     */
    private var mSelectPosition = 0

    fun setSelectPosition(position: Int) {
        mSelectPosition = position
        // A full refresh lets both the previously selected tab and the new one redraw.
        notifyDataSetChanged()
    }

    override fun convert(holder: BaseViewHolder, item: AvatarSecondMenuBean) {
        val img: ImageView = holder.getView(R.id.menuIcon)
        // Compared with layoutPosition, so the index refers to the list as currently laid out; the
        // disk check with File.exists runs on every bind.
        if (mSelectPosition == holder.layoutPosition) {
            var filePath = AvatarPaths.getTabIconPath(item.privKey + "_selected")
            if (File(filePath).exists()){
                img.loadStaticImageWithDefaults(filePath)
            }
            else {
                img.loadStaticImageWithDefaults(item.selectIcon)
            }
        } else {
            var filePath = AvatarPaths.getTabIconPath(item.privKey + "_unselect")
            if (File(filePath).exists()){
                img.loadStaticImageWithDefaults(filePath)
            }
            else {
                img.loadStaticImageWithDefaults(item.unSelectIcon)
            }
        }
        val rxContainer = holder.getView<FrameLayout>(R.id.rxContainer)
        val tagImageView = holder.getView<ImageView>(R.id.tag)
        tagImageView.gone()
        //新增红点
        if (item.newlyRedPoint) {
            // Cleared first so a recycled holder cannot stack a second dot; the show event is
            // logged with the tab name on every bind of a flagged item.
            rxContainer.removeAllViews()
            val heart = AvatarRedDotView(context)
            heart.layoutParams = ViewGroup.LayoutParams(-1, -1)
            rxContainer.addView(heart)
            AnalyticsTracker.logEvent(
                "avatar",
                "red_dot_show",
                hashMapOf("red_dot_name" to "second_level_red_dot", "red_dot_subname" to (item.name ?: ""))
            )
        } else {
            //新增tag
            if (item.showNewTag()){
                tagImageView.visible()
                tagImageView.loadStaticImageWithDefaults(item.tagIcon)
            }
            // Removes a dot left over from the item this recycled holder showed before.
            rxContainer.removeAllViews()
        }
    }
}
