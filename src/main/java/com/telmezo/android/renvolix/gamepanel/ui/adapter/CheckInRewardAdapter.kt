/*
 * Shows GameSignInHeadBorderRewardItemBean entries in CheckInRewardHolder rows and passes the
 * constructor's callback to every bind.
 */
package com.telmezo.android.renvolix.gamepanel.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.telmezo.android.renvolix.beauty.BaseRecyclerAdapter
import com.telmezo.android.renvolix.databinding.ItemCheckInRewardBinding
import com.telmezo.android.renvolix.gamepanel.data.bean.GameSignInHeadBorderRewardItemBean

class CheckInRewardAdapter(
  val callback: (Int) -> Unit
) : BaseRecyclerAdapter<RecyclerView.ViewHolder, GameSignInHeadBorderRewardItemBean>() {

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    if (holder is CheckInRewardHolder) {
      // The data list is indexed directly, so it must hold more than position entries; the
      // position and callback are handed to the holder together with the item.
      holder.bind(getDatas()[position], position, callback)
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    val view =
      ItemCheckInRewardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    return CheckInRewardHolder(view)
  }
}
