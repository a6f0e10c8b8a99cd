/*
 * RecyclerView adapter that shows Danmaku items with their like counts and selection marks.
 * Selection is kept in two places: this adapter's selectList of objects, and the fragment's shared
 * list of id strings. addData and refreshData read that shared list to restore selection for
 * incoming items, and modifySelect keeps both lists in step. modifyLike and modifySelect change
 * the state first, then post a string payload through notifyItemChanged. The payload overload of
 * onBindViewHolder then updates only the like or selection view instead of rebinding the whole
 * row.
 */
package com.telmezo.android.renvolix.common.karaemoji.view

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.telmezo.android.renvolix.data.bean.Danmaku
import com.telmezo.android.renvolix.databinding.ItemDanmakuManagementBinding
import com.telmezo.android.renvolix.utils.addAllMissing
import com.telmezo.android.renvolix.widget.recyclerview.OnItemClickListener

import kotlinx.coroutines.CoroutineScope

class DanmakuManagementAdapter(
    val data:MutableList<Danmaku>,
    val itemClickListener:OnItemClickListener,
    val coroutineScope: CoroutineScope
):RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object{
        const val PAYLOAD_LIKE = "like"
        const val PAYLOAD_UNLIKE = "unlike"
        const val PAYLOAD_SELECT = "select"
        const val PAYLOAD_UNSELECT = "unselect"
    }

    /**
     * Membership is checked with contains, so it relies on Danmaku equality. refreshData clears
     * this list, while addData only appends to it.
     */
    val selectList by lazy { mutableListOf<Danmaku>() }

    fun addData(list: List<Danmaku>){
        // restore the selection state of items already picked in the fragment
        list.forEach {
            if(KaraDanmakuManagementFragment.getSelectedIdList().contains(it.danmakuId.toString())){
                selectList.add(it)
            }
        }
        val start = data.size
        data.addAllMissing(list)
        // The inserted count is the growth in size, so a list going from 10 to 13 items reports
        // notifyItemRangeInserted(10, 3).
        notifyItemRangeInserted(start,data.size-start)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    fun modifyLike(like:Boolean, position:Int){
        // A position at or past the end is ignored, so nothing is changed or notified.
        if(position >= data.size)return
        val newLikesbject: Boolean
        if(like){
            // For example, like=true on an item with like_count 5 sets hasLiked to 1, raises the
            // count to 6 and posts PAYLOAD_LIKE.
            data[position].hasLiked = 1
            data[position].like_count++
            newLikesbject = true
        }else{
            data[position].hasLiked = 0
            data[position].like_count--
            newLikesbject = false
        }
        notifyItemChanged(position,if(newLikesbject){
            PAYLOAD_LIKE
        }else{
            PAYLOAD_UNLIKE
        })
    }

    /**
     * Toggles the item: it is removed from both lists if already selected, otherwise added to
     * both, so the ids stay matched to selectList. The position is used only for the notify call.
     */
    fun modifySelect(danmaku:Danmaku,position: Int){
        val newSelectObject:Boolean
        if(selectList.contains(danmaku)){
            selectList.remove(danmaku)
            KaraDanmakuManagementFragment.getSelectedIdList().remove(danmaku.danmakuId.toString())
            newSelectObject = false
        }else{
            selectList.add(danmaku)
            KaraDanmakuManagementFragment.getSelectedIdList().add(danmaku.danmakuId.toString())
            newSelectObject = true
        }
        notifyItemChanged(position, if(newSelectObject){
             PAYLOAD_SELECT
        }else{
            PAYLOAD_UNSELECT
        })
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if(holder is DanmakuManagementViewHolder){
            holder.bind(data[position],position,selectList.contains(data[position]),itemClickListener)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemDanmakuManagementBinding.inflate(LayoutInflater.from(parent.context),parent,false)
        return DanmakuManagementViewHolder(binding, coroutineScope)
    }

    /**
     * Replaces all data and rebuilds selectList from the fragment's ids, so selection survives a
     * reload; the whole list is then redrawn.
     */
    fun refreshData(list: MutableList<Danmaku>) {
        selectList.clear()
        list.forEach {
            if(KaraDanmakuManagementFragment.getSelectedIdList().contains(it.danmakuId.toString())){
                selectList.add(it)
            }
        }
        this.data.clear()
        this.data.addAll(list)
        this.notifyDataSetChanged()
    }

    /**
     * Only the first payload is examined. An empty or unknown payload falls through to super,
     * which performs a full bind.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        if (holder is DanmakuManagementViewHolder && payloads.size > 0){
            if(payloads[0] == PAYLOAD_LIKE){
                // The count is read after modifyLike has already changed it.
                holder.changeLike(true,data[position].like_count)
            }else if(payloads[0] == PAYLOAD_UNLIKE){
                holder.changeLike(false,data[position].like_count)
            }else if(payloads[0] == PAYLOAD_SELECT){
                holder.changeSelect(true)
            }else if(payloads[0] == PAYLOAD_UNSELECT){
                holder.changeSelect(false)
            }else {
                super.onBindViewHolder(holder, position, payloads)
            }
        }else{
            super.onBindViewHolder(holder,position,payloads)
        }
    }

}
