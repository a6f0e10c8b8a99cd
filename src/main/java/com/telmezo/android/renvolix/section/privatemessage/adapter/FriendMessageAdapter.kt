/*
 * Shows conversations in a RecyclerView in a fixed order: one unread pokeko item first, then
 * pinned items, then the rest, each group newest first. Incoming lists go through addDatas, which
 * fills an empty adapter directly and otherwise dedupes and resorts them before passing them to
 * diffData. diffData computes a DiffUtil diff against the current list, swaps in the new contents
 * and forwards the changes as ranged notifications. The list given to the constructor is changed
 * in place, so the caller shares it with the adapter.
 */
package com.telmezo.android.renvolix.section.privatemessage.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback
import androidx.recyclerview.widget.RecyclerView
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.data.bean.ConversationItem
import com.telmezo.android.renvolix.databinding.ItemFriendMessageBinding
import com.telmezo.android.renvolix.section.main.ConversationItemDiffCallback
import com.telmezo.android.renvolix.section.privatemessage.adapter.viewholder.FriendMessageContentViewHolder
import com.telmezo.android.renvolix.utils.ConversationDeduper
import com.telmezo.android.renvolix.widget.KaraViewHolder
import kotlinx.coroutines.CoroutineScope

class FriendMessageAdapter(val datas: MutableList<ConversationItem>,
                           var coroutineScope: CoroutineScope) : RecyclerView.Adapter<KaraViewHolder<*>>() {
  /**
   * When the adapter holds nothing there is nothing to diff, so the resorted data replaces the
   * list with a full refresh, and true tells the caller to stop.
   */
  private fun jumpOverDiffUtilIfEmpty(data: List<ConversationItem>): Boolean {
    if(datas.isEmpty()) {
      val newList = arrayListOf<ConversationItem>()
      newList.addAll(resort(data))
      datas.clear()
      datas.addAll(newList)
      notifyDataSetChanged()
      return true
    }
    return false
  }

  // 重排序逻辑抽离成方法
  private fun resort(srcData: List<ConversationItem>): List<ConversationItem> {
    var resultList = arrayListOf<ConversationItem>()
    var placeTopList = arrayListOf<ConversationItem>()
    var pokekoPlaceTop: ConversationItem? = null
    var normalList = arrayListOf<ConversationItem>()

    // Only the last unread pokeko item seen stays on top, and an earlier one goes back to the
    // pinned or normal group by its own placeTop flag; for example A(pinned, t=5), B(pokeko,
    // unread 2, t=1), C(t=9), D(pokeko, unread 1, t=3) gives D, A, C, B.
    srcData.forEach {
      if (it.pokeko && (it.unread ?: 0) > 0) {
        pokekoPlaceTop?.let { prev -> if (prev.placeTop) placeTopList.add(prev) else normalList.add(prev) }
        pokekoPlaceTop = it
      } else if (it.placeTop) {
        placeTopList.add(it)
      } else {
        normalList.add(it)
      }
    }
    if (placeTopList.size > 1) {
      placeTopList.sortByDescending { it.timestamp }
    }
    if (normalList.size > 1) {
      normalList.sortByDescending { it.timestamp }
    }
    resultList.addAll(placeTopList)
    resultList.addAll(normalList)
    if (pokekoPlaceTop != null) {
      resultList.add(0, pokekoPlaceTop!!)
    }
    return resultList
  }

  fun addDatas(data: List<ConversationItem>) {
    if(jumpOverDiffUtilIfEmpty(data)) {
      return
    }
    val addData = arrayListOf<ConversationItem>()
    addData.addAll(data)
    ConversationDeduper.dedupeItems(datas, addData)
    //newData[0] is being set if unread > 0, need distinct
    val newList = resort(addData)
    diffData(newList)
  }

  fun diffData(targetDatas: List<ConversationItem>) {
    val begin = System.currentTimeMillis()
    // The diff must be computed before datas is cleared, because the callback reads the old
    // contents through that same list.
    val diffResult = DiffUtil.calculateDiff(ConversationItemDiffCallback(datas, targetDatas))
    AppLog.recordEvent("app_buginfo", "DiffUtil_calculateDiff",
            "${System.currentTimeMillis() - begin}",
            mapOf("source" to "FriendMessageAdapter",
                    "new_size" to targetDatas.size.toString(),
                    "origin_size" to datas.size.toString()))
    // The list is replaced before dispatching, so the notify calls below already see the new
    // items.
    datas.clear()
    datas.addAll(targetDatas)
    diffResult.dispatchUpdatesTo(object : ListUpdateCallback {
      override fun onInserted(position: Int, count: Int) {
        notifyItemRangeInserted(position, count)
      }

      override fun onRemoved(position: Int, count: Int) {
        notifyItemRangeRemoved(position, count)
      }

      override fun onMoved(fromPosition: Int, toPosition: Int) {
        notifyItemMoved(fromPosition, toPosition)
      }

      override fun onChanged(position: Int, count: Int, payload: Any?) {
        notifyItemRangeChanged(position, count, payload)
      }
    })
  }

  override fun getItemCount(): Int {
    return datas.size
  }

  override fun getItemViewType(position: Int): Int {
    return super.getItemViewType(position)
  }

  /**
   * Applies the ordering again to the current items, for instance after a pin flag has changed,
   * and animates the resulting moves.
   */
  fun setMessagePlaceTop() {
    val list = arrayListOf<ConversationItem>()
    list.addAll(resort(datas))
    diffData(list)
  }

  override fun onBindViewHolder(holder: KaraViewHolder<*>, position: Int) {
    if(holder is FriendMessageContentViewHolder) {
      holder.bind(datas[position], position)
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): KaraViewHolder<*> {
    return FriendMessageContentViewHolder(
        ItemFriendMessageBinding.inflate(LayoutInflater.from(parent.context),
            parent,
            false),
            coroutineScope)
  }
}
