/*
 * Keeps an adapter's backing list and the RecyclerView's rows in step. Each mutator changes the
 * list first and then sends the matching notify call. Single-item and range changes notify only
 * the affected rows, while clear and refresh redraw all rows. Subclasses supply the view holders,
 * and the item count is the list size. The short aliases near the end forward to these mutators,
 * with a negative-position check added where needed.
 */
package com.telmezo.android.renvolix.beauty

import androidx.recyclerview.widget.RecyclerView

abstract class BaseRecyclerAdapter<T, F>(internal val datas: MutableList<F> = ArrayList()) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    fun getDatas(): MutableList<F> {
        return datas
    }

    override fun getItemCount(): Int {
        return datas.size
    }

    /**
     * Returns null and leaves the list unchanged when position is at or past the end; otherwise it
     * removes that item and notifies that one row.
     */
    fun deleteItem(position: Int, useOptimize: Boolean = true): F? {
        if (position >= this.datas.size) {
            return null
        }
        val f = this.datas.removeAt(position)
        notifyItemRemoved(position)
        return f
    }


    fun addItem(item: F, useOptimize: Boolean = true) {
        if (item == null) {
            return
        }
        this.datas.add(item)
        // The new item sits at index size - 1, so with 3 items already held, row 3 is announced.
        notifyItemInserted(this.datas.size - 1)
    }

    fun addItem(position: Int, item: F, useOptimize: Boolean = true) {
        // A position equal to the size is accepted and appends at the end.
        if (position > this.datas.size) {
            return
        }
        if (item == null) {
            return
        }
        this.datas.add(position, item)
        notifyItemInserted(position)
    }

    /**
     * The list is cleared first, so a null list leaves it empty before every row is redrawn.
     */
    open fun refreshData(newList: List<F>?) {
        this.datas.clear()
        if (newList != null) {
            this.datas.addAll(newList)
        }
        notifyDataSetChanged()
    }

    fun addData(list: List<F>, useOptimize: Boolean = true) {
        if (list.isEmpty()) {
            return
        }
        // The start index is taken before addAll, so with 4 items held and 2 added, rows 4 and 5
        // are announced.
        val sStart = this.datas.size
        this.datas.addAll(list)
        notifyItemRangeInserted(sStart, list.size)
    }

    fun getItem(position: Int): F? {
        if (position >= this.datas.size) {
            return null
        }
        return this.datas[position]
    }

    fun replaceItem(position: Int, item: F?) {
        if (position >= this.datas.size) {
            return
        }
        if (item == null) {
            return
        }
        this.datas[position] = item
        notifyItemChanged(position)
    }

    fun clearData() {
        this.datas.clear()
        notifyDataSetChanged()
    }

    /** clearData, refreshData, getItem and deleteItem under the names the choose-song tab uses. */
    fun clear() = clearData()

    fun setItems(list: List<F>?) = refreshData(list)

    fun getItemSafely(position: Int): F? = if (position < 0) null else getItem(position)

    fun removeIndex(position: Int): F? = if (position < 0) null else deleteItem(position)

    /** Removes item; returns the position it stood at, or -1 when the list doesn't hold it. */
    fun removeIndexObj(item: F): Int {
        // indexOf compares with equals, so only the first equal item is removed.
        val index = this.datas.indexOf(item)
        if (index >= 0) {
            deleteItem(index)
        }
        return index
    }

}
