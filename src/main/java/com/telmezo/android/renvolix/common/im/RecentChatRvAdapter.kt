/*
 * Binds a mutable list of recent contacts to rows showing avatar and name, and forwards each row
 * click to an ItemClickListener. The multi-select flag passed at construction reaches every holder
 * and decides whether a checkbox shows the item's isSelected state.
 */
package com.telmezo.android.renvolix.common.im

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.telmezo.android.renvolix.data.bean.RecentContactsItem
import com.telmezo.android.renvolix.databinding.ItemRecentChatRvBinding
import com.telmezo.android.renvolix.utils.gone
import com.telmezo.android.renvolix.utils.visible
import com.telmezo.android.renvolix.widget.KaraViewHolder
import image.loadStaticImageWithDefaults

class RecentChatRvAdapter(var data: MutableList<RecentContactsItem>,
                          val listener: RecentChatRvAdapter.ItemClickListener,
                          private val isMultiSelect: Boolean = false) : RecyclerView.Adapter<RecentChatRvAdapter.RecentChatHolder>(){

    /**
     * Items are appended, so the inserted range starts at the old size: 5 rows plus 3 new ones
     * notifies positions 5 to 7.
     */
    fun addData(subData: List<RecentContactsItem>) {
        data.addAll(subData)
        notifyItemRangeInserted(data.size - subData.size, subData.size)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    fun refreshData(newData: List<RecentContactsItem>) {
        data.clear()
        data.addAll(newData)
        // Every row is rebound because the whole list may have changed.
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecentChatHolder, position: Int) {
        // Positions past the end are skipped instead of throwing.
        if (data.size > position)
            holder.bind(data[position], listener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecentChatHolder {
        return RecentChatHolder(ItemRecentChatRvBinding.inflate(LayoutInflater.from(parent.context) ,parent, false), isMultiSelect)
    }

    interface ItemClickListener{
        fun onClickRecentItem(view: View, item: RecentContactsItem)
    }

    class RecentChatHolder(val mViewBinding: ItemRecentChatRvBinding, private val isMultiSelect: Boolean = false) : KaraViewHolder<ItemRecentChatRvBinding>(mViewBinding) {

        /**
         * Avatar, name and click listener are set on every bind, since a recycled holder may still
         * carry another contact's values.
         */
        fun bind(user: RecentContactsItem, listener: ItemClickListener) {
            mViewBinding.recentChatAvatar.loadStaticImageWithDefaults(user.avatarUrl)
            mViewBinding.recentChatName.text = user.screenName
            //多选
            if(isMultiSelect){
                mViewBinding.chkItem.visible()
                mViewBinding.itemRecentChat.setOnClickListener {
                    listener.onClickRecentItem(it ,user)
                }
                // Checked state comes from the item itself, so the fragment must update isSelected
                // and notify the row for this to change.
                mViewBinding.chkItem.isChecked = user.isSelected
            }else{
                mViewBinding.chkItem.gone()
                mViewBinding.itemRecentChat.setOnClickListener {
                    listener.onClickRecentItem(it ,user)
                }
            }
        }

    }
}
