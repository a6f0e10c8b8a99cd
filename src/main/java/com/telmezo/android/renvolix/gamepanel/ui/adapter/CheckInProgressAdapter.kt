/*
 * Adapts a list of SignInProgressItemBean into rows whose layout is picked by uiType: 0 uses
 * ItemCheckInProgressBinding and any other value uses the second layout. Binding dispatches on the
 * holder's class and hands over the full data list with the position, so each holder picks out its
 * own item.
 */
package com.telmezo.android.renvolix.gamepanel.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.telmezo.android.renvolix.beauty.BaseRecyclerAdapter
import com.telmezo.android.renvolix.databinding.ItemCheckInProgress2Binding
import com.telmezo.android.renvolix.databinding.ItemCheckInProgressBinding
import com.telmezo.android.renvolix.gamepanel.ui.SignInProgressItemBean
import com.telmezo.android.renvolix.widget.KaraViewHolder

class CheckInProgressAdapter(
  var uiType: Int = 0
) : BaseRecyclerAdapter<RecyclerView.ViewHolder, SignInProgressItemBean>() {

  /**
   * A holder of any other type is left unbound.
   */
  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    when (holder) {
      is CheckInProgressHolder -> {
        holder.bind(getDatas(), position)
      }
      is CheckInProgress2Holder -> {
        holder.bind(getDatas(), position)
      }
    }
  }

  /**
   * viewType is ignored and uiType is read each time a holder is created, so changing uiType only
   * affects holders created after the change.
   */
  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    val view: KaraViewHolder<*>
    if (uiType == 0) {
      val viewBinding =
        ItemCheckInProgressBinding.inflate(LayoutInflater.from(parent.context), parent, false)
      view = CheckInProgressHolder(viewBinding)
    } else {
      val viewBinding =
        ItemCheckInProgress2Binding.inflate(LayoutInflater.from(parent.context), parent, false)
      view = CheckInProgress2Holder(viewBinding)
    }
    return view
  }
}
