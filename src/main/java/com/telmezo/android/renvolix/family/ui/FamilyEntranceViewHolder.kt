/*
 * Binds one family row in the family entrance list: avatar, name, type label, medal, red dot and a
 * ViewFlipper. The flipper cycles between the family's counts and an optional unread-moment line.
 * refreshFlipper runs on each bind and again after a click. The click sets the item's unread count
 * to zero, hides the red dot and rebuilds the flipper without the unread line. Both clickable
 * areas forward the same position and data to the listener and log different analytics labels.
 */
package com.telmezo.android.renvolix.family.ui

import android.graphics.Typeface
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.telmezo.android.mini_anko.setBackgroundRes
import com.telmezo.android.mini_anko.setTextColorRes
import com.telmezo.android.mini_anko.singleLine
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.databinding.ItemFamilyEntranceBinding
import com.telmezo.android.renvolix.family.data.bean.FamilyUserItem
import com.telmezo.android.renvolix.section.rank.MedalViews
import com.telmezo.android.renvolix.utils.gone
import com.telmezo.android.renvolix.utils.visible
import com.telmezo.android.renvolix.widget.KaraViewHolder
import com.telmezo.android.renvolix.widget.recyclerview.OnItemClickListener
import com.telmezo.basic.R as BasicR
import image.loadStaticImageWithDefaults

class FamilyEntranceViewHolder(binding: ItemFamilyEntranceBinding) :
    KaraViewHolder<ItemFamilyEntranceBinding>(binding) {
    /**
     * Rebuilds the flipper from scratch so that repeated calls on a recycled holder never stack up
     * children. Child 0 is the counts view, and child 1 appears only when there are unread
     * moments.
     */
    private fun refreshFlipper(item: FamilyUserItem) = with(binding) {
        // 移除之前所有的子view
        familyEntranceFlipper.removeAllViews()
        val flippedView =
            LayoutInflater.from(root.context).inflate(
                R.layout.item_family_flipped,
                familyEntranceFlipper,
                false
            )
        familyEntranceFlipper.addView(flippedView)
        val flippedCell = flippedView.findViewById<TextView>(R.id.family_entrance_flipped_tv_cell_count)
        // A missing family shows 0 for both counts instead of failing.
        flippedCell.text = (item.family?.cellCount ?: 0).toString()
        val flippedMedal =
            flippedView.findViewById<TextView>(R.id.family_entrance_flipped_tv_medal_count)
        flippedMedal.text = (item.family?.momentCount ?: 0).toString()
        // Only a positive unread count adds the second child. For example, 5 is shown as "5 " and
        // 150 is capped to "99+ " in the formatted string.
        item.unReadMomentCount.takeIf {
            it > 0
        }?.let {
            val unReadCountView = TextView(root.context).apply {
                setEllipsize(TextUtils.TruncateAt.END)
                singleLine = true
                setTextColorRes(R.color.color_130)
                textSize = 12f
                text = String.format(
                    resources.getString(R.string.Family_NewActivity),
                    (if (it > 99) "99+" else "$it") + " "
                )
                // The number font is loaded from the app's assets for every new unread view.
                typeface = Typeface.createFromAsset(
                    App.instance.assets,
                    "fonts/number_font.ttf"
                )
            }
            familyEntranceFlipper.addView(unReadCountView)
        }
        familyEntranceFlipper.flipInterval = 3000
        // Flipping only makes sense with two children. With one child it is stopped, so a recycled
        // holder that flipped before does not keep flipping.
        if (familyEntranceFlipper.childCount > 1) {
            familyEntranceFlipper.startFlipping()
        } else {
            familyEntranceFlipper.stopFlipping()
        }
    }

    /**
     * Returns null and binds nothing when data is null.
     */
    fun bind(
        data: FamilyUserItem?,
        pos: Int,
        refer: String? = null,
        isOtherUser: Boolean,
        isProfile: Boolean,
        onItemClick: OnItemClickListener? = null
    ) = data?.let {
        with(binding) {
            root.setOnClickListener {
                onItemClick?.onClickItem(it, pos, data)
                if (isProfile) {
                    UmengLogger.logUmengLabel("profile", "family_block_area")
                } else {
                    UmengLogger.logUmengLabel("profile", "center_family_block_area")
                }
                // Sets the count on the shared item itself, so a later rebind of this row keeps
                // the red dot hidden and leaves out the unread line.
                data.unReadMomentCount = 0
                familyEntranceRedPoint.gone()
                refreshFlipper(data)
            }
            familyEntranceBtn.setOnClickListener {
                onItemClick?.onClickItem(it, pos, data)
                if (isProfile) {
                    UmengLogger.logUmengLabel("profile", "family_block_area_lookitem")
                } else {
                    UmengLogger.logUmengLabel("profile", "center_family_block_lookitem")
                }
                data.unReadMomentCount = 0
                familyEntranceRedPoint.gone()
                refreshFlipper(data)
            }
            familyEntranceIcon.loadStaticImageWithDefaults(data.family?.avatarUrl, 3)
            familyEntranceName.text = data.family?.name
            val label = familyEntranceLabel
            // Type 10 and type 20 get different label text and colors. Any other value, including
            // null, hides the label.
            when (data.familyRelation?.cellType) {
                10 -> {
                    label.visible()
                    label.text = label.resources.getString(R.string.common_circle)
                    label.setTextColorRes(BasicR.color.color_104)
                    label.setBackgroundRes(R.drawable.font_shape_frame_blue)
                }
                20 -> {
                    label.visible()
                    label.text = label.resources.getString(R.string.star_circle)
                    label.setTextColorRes(BasicR.color.color_101)
                    label.setBackgroundRes(R.drawable.font_shape_frame_purple)
                }
                else -> {
                    label.gone()
                }
            }
            refreshFlipper(data)
            familyEntranceRedPoint.apply {
                // When viewing another user, the dot shows whether they are in a room, and a null
                // inRoom counts as false. For the own user it shows unread moments.
                visibility = if (isOtherUser) {
                    if (data.inRoom == true) View.VISIBLE else View.GONE
                } else {
                    if (data.unReadMomentCount > 0) View.VISIBLE else View.GONE
                }
            }

            val medalView = binding.familyEntranceMedal
            // Cleared first because the holder is reused across rows.
            medalView.removeAllViews()
            val medalImg = data.family?.badge
            // medalImgFlag is non-null only when a badge was added. A null badge leaves it null,
            // and the container is then hidden.
            val medalImgFlag = medalImg?.let {
                medalView.visible()
                val activityMedal =
                    MedalViews.getActivityMedalView(medalImg, false, medalView.context)
                medalView.addView(activityMedal)
                Unit
            }
            if (medalImgFlag == null) {
                medalView.gone()
            }
        }
    }
}
