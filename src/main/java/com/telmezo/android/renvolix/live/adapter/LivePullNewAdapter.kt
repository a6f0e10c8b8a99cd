/*
 * Binds each item of the inherited datas to a LivePullNewHolder together with its position and
 * clickAction.
 */
package com.telmezo.android.renvolix.live.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.telmezo.android.renvolix.beauty.BaseRecyclerAdapter
import com.telmezo.android.renvolix.databinding.ItemLivePullNewLayoutBinding
import com.telmezo.android.renvolix.live.data.LivePullNewItem

class LivePullNewAdapter(var clickAction: (LivePullNewItem, Int) -> Unit) : BaseRecyclerAdapter<RecyclerView.ViewHolder, LivePullNewItem>(){

  /**
   * elementAt needs position within datas; other holder classes are skipped. clickAction is read
   * on each bind, so reassigning it reaches rows when they rebind.
   */
  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    (holder as? LivePullNewHolder)?.bind(datas.elementAt(position), position, clickAction)
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    val itemBinding = ItemLivePullNewLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    return LivePullNewHolder(itemBinding)
  }
}
