/*
 * Binds greeting items to GreetingViewHolder rows in a RecyclerView; every row is built from the
 * same layout and gets the same click callback.
 */
package com.telmezo.android.renvolix.section.privatemessage.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.telmezo.android.renvolix.data.bean.GreetingItemData
import com.telmezo.android.renvolix.databinding.ItemGreetingBinding
import com.telmezo.android.renvolix.section.privatemessage.adapter.viewholder.GreetingViewHolder
import com.telmezo.android.renvolix.widget.KaraViewHolder

class GreetingAdapter(val datas: MutableList<GreetingItemData>) : RecyclerView.Adapter<KaraViewHolder<*>>() {

  /**
   * Each holder receives the value held here when it is created, so the callback must be set
   * before rows are built; reassigning it later does not reach existing holders.
   */
  var callBack: ((View, Int) -> Unit)? = null
  override fun getItemCount(): Int {
    return datas.size
  }

  override fun onBindViewHolder(holder: KaraViewHolder<*>, position: Int) {
    if(holder is GreetingViewHolder) {
      holder.bind(datas[position], position)
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): KaraViewHolder<*> {
    return GreetingViewHolder(
        ItemGreetingBinding.inflate(LayoutInflater.from(parent.context),
            parent,
            false),
            callBack)
  }
}
