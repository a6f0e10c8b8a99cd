/*
 * Generic RecyclerView adapter base that owns a mutable list and sends the matching change
 * notification after each edit. Subclasses supply the view holders and binding.
 */
package com.telmezo.android.renvolix.section.ktv.family

import androidx.recyclerview.widget.RecyclerView

abstract class FamilyBaseAdapter<T>(var datas: MutableList<T>, var refer: String? = null, var extra: HashMap<String, String>? = null) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /***
     * 删除一项
     */
    fun removeItem(position: Int): T? {
        // Positions at or past the end return null and send no notification.
        if (position >= datas.size) {
            return null
        }
        val removed = datas.removeAt(position)
        notifyItemRemoved(position)
        return removed
    }

    /***
     * 刷新全部数据
     */
    fun refreshData(subData: List<T>?) {
        datas.clear()
        if (subData != null && subData.isNotEmpty())
            datas.addAll(subData)
        notifyDataSetChanged()
    }

    /***
     * 增加数据
     */
    fun addItems(subData: List<T>?) {
        if (subData == null || subData.isEmpty()) {
            return
        }
        datas.addAll(subData)
        // The range starts at the old size; for example, 5 items plus 3 gives size 8 and an insert
        // of 3 at 5.
        notifyItemRangeInserted(datas.size - subData.size, subData.size)
    }

    /****
     * 清除数据
     * */
    fun clearItems() {
        datas.clear()
        notifyDataSetChanged()
    }

    /***
     * 添加一个 index 位置可以为负值 增加在 index 这个位置
     */
    fun addItem(item: T, index: Int = -1) {
        // Null items are ignored.
        if (item == null) {
            return;
        }
        if (index < 0) {
            datas.add(item)
            // A negative index appends, so the new item sits at size - 1.
            notifyItemRangeInserted(datas.size - 1, 1)
        } else {
            datas.add(index, item)
            notifyItemInserted(index)
        }
    }

    override fun getItemCount(): Int {
        return datas.size
    }
}
