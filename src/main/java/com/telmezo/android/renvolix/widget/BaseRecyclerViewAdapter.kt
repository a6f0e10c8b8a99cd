package com.telmezo.android.renvolix.widget

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * Adapter over two lists kept in step: itemList holds the items and typeList the view type of
 * each. Subclasses build and bind their holders by view type.
 */
abstract class BaseRecyclerViewAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        /**
         * One counter for every subclass, so view types drawn from it never clash between
         * adapters.
         */
        var viewTypeIndex = 1
    }

    val itemList: MutableList<Any> = ArrayList()

    val typeList: MutableList<Int> = ArrayList()

    abstract fun extensionOnCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder

    abstract fun extensionOnBindViewHolder(holder: RecyclerView.ViewHolder, position: Int)

    open fun extensionOnBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        extensionOnBindViewHolder(holder, position)
    }

    /**
     * Appends without notifying; callers notify once they have added their items.
     */
    fun addElement(item: Any, type: Int) {
        itemList.add(item)
        typeList.add(type)
    }

    open fun clearData() {
        itemList.clear()
        typeList.clear()
    }

    open fun isEmpty(): Boolean = itemList.isEmpty()

    open fun containType(type: Int): Boolean = typeList.contains(type)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        extensionOnCreateViewHolder(parent, viewType)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        extensionOnBindViewHolder(holder, position)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        extensionOnBindViewHolder(holder, position, payloads)
    }

    override fun getItemCount(): Int = itemList.size

    override fun getItemViewType(position: Int): Int = typeList[position]
}

/**
 * Removes one row from both lists without notifying; callers notify the removal themselves. An
 * extension, so that adapters with a removeData of their own keep it.
 */
fun BaseRecyclerViewAdapter.removeData(index: Int) {
    itemList.removeAt(index)
    typeList.removeAt(index)
}
