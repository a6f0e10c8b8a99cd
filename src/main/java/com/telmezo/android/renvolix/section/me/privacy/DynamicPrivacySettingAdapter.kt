/*
 * Renders each DynamicSetting as a collapsible row whose title is picked from its tag. Click
 * listeners change the bound item directly (isExpand or status) and then call clickAction with an
 * action code and the row's position. The adapter never redraws a row itself; the owner must call
 * notifyItemChanged, which rebinds the row from the changed item. refreshData swaps the whole list
 * and redraws everything. There is one view type, so every row uses DynamicTypeViewHolder.
 */
package com.telmezo.android.renvolix.section.me.privacy

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.telmezo.android.mini_anko.setTextColorRes
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.data.bean.DynamicSetting
import com.telmezo.android.renvolix.databinding.ItemDynamicTypeSettingBinding
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.widget.KaraViewHolder

/**
 * datas is public because the owner reads it after an update; it is the same list whose items the
 * rows change.
 */
class DynamicPrivacySettingAdapter(
        val datas: MutableList<DynamicSetting> = mutableListOf(),
        val clickAction: ((Int, Any?) -> Unit)? = null
) : RecyclerView.Adapter<KaraViewHolder<*>>() {

    companion object {
        /**
         * Passed as the first argument of clickAction; for both codes the second argument is the
         * row position as an Int.
         */
        const val ACTION_EXPAND = 0
        const val ACTION_UPDATE = 1
    }

    override fun getItemCount(): Int {
        return datas.size
    }

    fun refreshData(list: List<DynamicSetting>) {
        datas.clear()
        datas.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * If no item exists at the position, getOrNull gives null and bind leaves the views untouched.
     */
    override fun onBindViewHolder(holder: KaraViewHolder<*>, position: Int) {
        (holder as? DynamicTypeViewHolder)?.bind(datas.getOrNull(position), position, clickAction)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): KaraViewHolder<*> {
        val binding = ItemDynamicTypeSettingBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return DynamicTypeViewHolder(binding)
    }

    class DynamicTypeViewHolder(val v: ItemDynamicTypeSettingBinding) : KaraViewHolder<ItemDynamicTypeSettingBinding>(v) {
        /**
         * Returns null when data is null and Unit otherwise; onBindViewHolder ignores the result.
         */
        fun bind(data: DynamicSetting?, pos: Int, clickAction: ((Int, Any?) -> Unit)?): Unit? {
            // A tag outside the five known values gets an empty title.
            return data?.let<DynamicSetting, Unit> { item ->
                v.itemDynamicTypeSettingTitle.text = when (item.tag) {
                    "activity" -> {
                        v.root.resources.getString(R.string.dynamic_tag_activity)
                    }
                    "feed" -> {
                        v.root.resources.getString(R.string.dynamic_tag_feed)
                    }
                    "lounge" -> {
                        v.root.resources.getString(R.string.dynamic_tag_lounge)
                    }
                    "song" -> {
                        v.root.resources.getString(R.string.dynamic_tag_song)
                    }
                    "singer" -> {
                        v.root.resources.getString(R.string.dynamic_tag_singer)
                    }
                    else -> {
                        ""
                    }
                }
                // Both branches reassign the title container's listener, so it captures this
                // bind's item and pos rather than those of a recycled row.
                if (item.isExpand) {
                    v.itemDynamicTypeSettingTitle.setTextColorRes(com.mbridge.msdk.R.color.white)
                    v.itemDynamicTypeSettingTitleContainer.setOnClickListener {
                        // The flag is flipped before the callback so the rebind sees it. For
                        // example, tapping an expanded row at position 2 sets isExpand to false,
                        // sends ACTION_EXPAND with 2, and the owner's notifyItemChanged(2) rebinds
                        // the row through the collapsed branch.
                        item.isExpand = false
                        clickAction?.invoke(ACTION_EXPAND, pos)
                    }
                    v.itemDynamicTypeSettingContainer.setBackgroundResource(R.drawable.shape_dynamic_type_expand)
                    v.itemDynamicTypeSettingArrow.setImageResource(R.drawable.ic_arrow_drop_down_expand)
                    v.itemDynamicTypeSettingExpand.setVisible()
                    v.itemDynamicTypeSettingPublic.setOnClickListener {
                        // Tapping the option that is already selected neither changes status nor
                        // calls back, so nothing is saved or redrawn.
                        if (item.status != 0) {
                            item.status = 0
                            clickAction?.invoke(ACTION_UPDATE, pos)
                        }
                    }
                    v.itemDynamicTypeSettingFans.setOnClickListener {
                        if (item.status != 1) {
                            item.status = 1
                            clickAction?.invoke(ACTION_UPDATE, pos)
                        }
                    }
                    v.itemDynamicTypeSettingFriend.setOnClickListener {
                        if (item.status != 2) {
                            item.status = 2
                            clickAction?.invoke(ACTION_UPDATE, pos)
                        }
                    }
                    v.itemDynamicTypeSettingSelf.setOnClickListener {
                        if (item.status != 3) {
                            item.status = 3
                            clickAction?.invoke(ACTION_UPDATE, pos)
                        }
                    }
                    // All four ticks are hidden first so a recycled row keeps none from its
                    // earlier item; a status outside 0 to 3 leaves all of them hidden.
                    v.itemDynamicTypeSettingPublicIcon.setGone()
                    v.itemDynamicTypeSettingFansIcon.setGone()
                    v.itemDynamicTypeSettingFriendIcon.setGone()
                    v.itemDynamicTypeSettingSelfIcon.setGone()
                    // status: 0 public, 1 fans, 2 friends, 3 only self
                    when (item.status) {
                        0 -> {
                            v.itemDynamicTypeSettingPublicIcon.setVisible()
                        }
                        1 -> {
                            v.itemDynamicTypeSettingFansIcon.setVisible()
                        }
                        2 -> {
                            v.itemDynamicTypeSettingFriendIcon.setVisible()
                        }
                        3 -> {
                            v.itemDynamicTypeSettingSelfIcon.setVisible()
                        }
                    }
                } else {
                    v.itemDynamicTypeSettingTitle.setTextColorRes(R.color.black_75)
                    v.itemDynamicTypeSettingTitleContainer.setOnClickListener {
                        // Mirrors the expanded branch: the flag is set to true, then the owner
                        // rebinds position pos, which draws the option panel.
                        item.isExpand = true
                        clickAction?.invoke(ACTION_EXPAND, pos)
                    }
                    v.itemDynamicTypeSettingContainer.setBackgroundResource(R.drawable.shape_dynamic_type_collapse)
                    v.itemDynamicTypeSettingArrow.setImageResource(R.drawable.ic_arrow_drop_down)
                    // Hides the option panel, so the four option listeners set in an earlier
                    // expanded bind cannot be reached while collapsed.
                    v.itemDynamicTypeSettingExpand.setGone()
                }
            }
        }
    }
}
