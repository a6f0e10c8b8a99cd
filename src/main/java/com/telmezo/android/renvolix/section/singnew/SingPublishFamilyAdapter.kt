/*
 * Shows a list of families as rows with an avatar, a name, two counts and a check mark, and
 * reports which row was tapped to a listener. The adapter owns the item list, and refreshData
 * replaces it as a whole. The selected ids come from outside through dataSelectedList. Assigning
 * that property, even to the same list, redraws every row, so check marks follow changes made
 * elsewhere.
 */
package com.telmezo.android.renvolix.section.singnew

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.databinding.ItemSingPublishFamilyBinding
import com.telmezo.android.renvolix.family.data.bean.FamilyUserItem
import com.telmezo.android.renvolix.widget.KaraViewHolder
import com.telmezo.android.renvolix.widget.recyclerview.OnItemClickListener
import com.telmezo.basic.utils.UIUtils
import image.GlideImageOptions
import image.show

class SingPublishFamilyAdapter: RecyclerView.Adapter<SingPublishFamilyAdapter.ViewHolder>()  {
    private val dataList = ArrayList<FamilyUserItem>()

    var onItemClickListener: OnItemClickListener? = null

    /**
     * Returns null for any position outside the list instead of throwing, so a caller holding a
     * stale position gets null.
     */
    fun getItem(position: Int): FamilyUserItem? {
        if (position in 0 until dataList.size) {
            return dataList[position]
        }
        return null
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    var dataSelectedList: MutableList<Long>? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * Clears first, so each call replaces the whole list, and an empty input leaves the adapter
     * empty.
     */
    fun refreshData(data: List<FamilyUserItem>) {
        dataList.clear()
        if (data.isNotEmpty()) {
            dataList.addAll(data)
        }
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.itemView.setOnClickListener {
            onItemClickListener?.onClickItem(it, position, dataList[position])
        }
        holder.bind(dataList[position], position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemSingPublishFamilyBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        val holder = ViewHolder(binding)
        return holder
    }

    inner class ViewHolder(val v: ItemSingPublishFamilyBinding): KaraViewHolder<ItemSingPublishFamilyBinding>(v) {
        fun bind(data: FamilyUserItem, position: Int) {
            v.root.setOnClickListener {
                onItemClickListener?.onClickItem(it, position, data)
            }
            // The avatar loads centered with 7dp rounded corners, and the mask drawable shows
            // while it loads and if loading fails.
            v.itemFamilyAvatarView.show(data.family?.avatarUrl, options = GlideImageOptions.Builder()
                    .scaleMode(GlideImageOptions.ScaleMode.CENTER)
                    .roundedCorners(UIUtils.dp2px(7f, v.root.context).toInt())
                    .placeholder(R.drawable.bg_user_icon_mask)
                    .errorDrawable(R.drawable.bg_user_icon_mask))
            v.itemFamilyNameTv.text = data.family?.name
            // A missing family or count shows as 0 in both formatted strings.
            v.itemFamilyFollowTv.text = v.root.context.getString(R.string.follow_number, (data.family?.cellCount ?: 0L).toString())
            v.itemFamilySongTv.text = v.root.context.getString(R.string.post_number, (data.family?.momentCount ?: 0L).toString())

            // A row is checked only when dataSelectedList is set and holds this family's id, so a
            // null list leaves every row unchecked.
            v.itemCheckedIv.isSelected = dataSelectedList?.contains(data.family?.familyId) == true
        }
    }
}
