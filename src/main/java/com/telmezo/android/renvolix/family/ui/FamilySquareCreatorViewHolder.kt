/*
 * Binds the square's managed-family row from the first entry of a FamilySquare's list, hiding the
 * whole container when there is none. Each bind sets the title, icon, name, role label, counts,
 * badge and unread dot, resetting views that may still show content from an earlier bind of a
 * recycled holder. The container and its button share one click listener, which clears the item's
 * unread count before reporting the click. As a result, the next bind of the same item keeps the
 * dot hidden.
 */
package com.telmezo.android.renvolix.family.ui

import android.view.LayoutInflater
import android.widget.TextView
import com.telmezo.android.mini_anko.setBackgroundRes
import com.telmezo.android.mini_anko.setTextColorRes
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.databinding.ItemFamilySquareCreatorBinding
import com.telmezo.android.renvolix.family.data.bean.FamilySquare
import com.telmezo.android.renvolix.family.data.bean.FamilyUserItem
import com.telmezo.android.renvolix.section.rank.MedalViews
import com.telmezo.android.renvolix.utils.gone
import com.telmezo.android.renvolix.utils.visible
import com.telmezo.android.renvolix.widget.KaraViewHolder
import com.telmezo.basic.R as BasicR
import image.loadStaticImageWithDefaults

/**
 * The square's "family I manage" row: the section title over the user's own family, drawn as the
 * profile's family entrance is (icon, name, role label, member and moment counts, badge, a red
 * dot for unread moments). A tap anywhere opens the family (ACTION_GOTO_FAMILY with the item).
 */
class FamilySquareCreatorViewHolder(binding: ItemFamilySquareCreatorBinding) :
    KaraViewHolder<ItemFamilySquareCreatorBinding>(binding) {

    fun bind(data: FamilySquare, position: Int, refer: String?, clickAction: ((Int, Any?) -> Unit)?) = with(binding) {
        // The title is set before the empty check, so a row without a family still shows its
        // heading.
        familySquareCreatorTitle.text = data.title.orEmpty()
        // Only the first family is shown; later entries in the list are ignored.
        val item = data.list?.firstOrNull()
        if (item == null) {
            familySquareCreatorContainer.gone()
            return@with
        }
        familySquareCreatorContainer.visible()
        // Built on each bind so it captures this bind's item and clickAction.
        val open = android.view.View.OnClickListener {
            // Opening the family counts its moments as seen.
            item.unReadMomentCount = 0
            familySquareCreatorRedPoint.gone()
            clickAction?.invoke(FamilySquareAdapter.ACTION_GOTO_FAMILY, item)
        }
        familySquareCreatorContainer.setOnClickListener(open)
        familySquareCreatorBtn.setOnClickListener(open)
        familySquareCreatorIcon.loadStaticImageWithDefaults(item.family?.avatarUrl, 3)
        familySquareCreatorName.text = item.family?.name
        // cellType 10 shows the common-circle label in blue and 20 the star-circle label in
        // purple; any other value, or a null relation, hides the label.
        when (item.familyRelation?.cellType) {
            10 -> {
                familySquareCreatorLabel.visible()
                familySquareCreatorLabel.text = familySquareCreatorLabel.resources.getString(R.string.common_circle)
                familySquareCreatorLabel.setTextColorRes(BasicR.color.color_104)
                familySquareCreatorLabel.setBackgroundRes(R.drawable.font_shape_frame_blue)
            }
            20 -> {
                familySquareCreatorLabel.visible()
                familySquareCreatorLabel.text = familySquareCreatorLabel.resources.getString(R.string.star_circle)
                familySquareCreatorLabel.setTextColorRes(BasicR.color.color_101)
                familySquareCreatorLabel.setBackgroundRes(R.drawable.font_shape_frame_purple)
            }
            else -> familySquareCreatorLabel.gone()
        }
        refreshCounts(item)
        if (item.unReadMomentCount > 0) familySquareCreatorRedPoint.visible() else familySquareCreatorRedPoint.gone()
        // Cleared first because the holder is reused; without this, a rebind would add a second
        // medal view.
        familySquareCreatorMedal.removeAllViews()
        val badge = item.family?.badge
        if (badge == null) {
            familySquareCreatorMedal.gone()
        } else {
            familySquareCreatorMedal.visible()
            familySquareCreatorMedal.addView(MedalViews.getActivityMedalView(badge, false, familySquareCreatorMedal.context))
        }
    }

    /** The member and moment counts, in the flipped-row layout the entrance uses. */
    private fun refreshCounts(item: FamilyUserItem) = with(binding) {
        // Emptied before the fresh counts row is added, for the same reason as the medal. Missing
        // counts read 0; for example, a null family shows 0 members and 0 moments.
        familySquareCreatorInfoContainer.removeAllViews()
        val counts = LayoutInflater.from(root.context)
            .inflate(R.layout.item_family_flipped, familySquareCreatorInfoContainer, false)
        counts.findViewById<TextView>(R.id.family_entrance_flipped_tv_cell_count)?.text =
            (item.family?.cellCount ?: 0).toString()
        counts.findViewById<TextView>(R.id.family_entrance_flipped_tv_medal_count)?.text =
            (item.family?.momentCount ?: 0).toString()
        familySquareCreatorInfoContainer.addView(counts)
    }
}
