/*
 * Fills a RecyclerView with week card cells: each created holder is a WeekCardHolder, and each
 * bind hands it the reward at that position together with the view model and the tip callback it
 * needs.
 */
package com.telmezo.android.renvolix.gamepanel.weekcard.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.telmezo.android.renvolix.beauty.BaseRecyclerAdapter
import com.telmezo.android.renvolix.databinding.ItemWeekcardBinding
import com.telmezo.android.renvolix.gamepanel.weekcard.WeekCardViewModel
import reward.RewardItem2

class WeekCardAdapter(
    private val viewModel: WeekCardViewModel,
    private val tipPlay: (View, Int) -> Unit
) : BaseRecyclerAdapter<RecyclerView.ViewHolder, RewardItem2>() {
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val holderTemp = holder
        if (holderTemp is WeekCardHolder) {
            // A position past the end of datas gives null, and the holder then draws a
            // today-styled cell with the plain index background and no name, tag or icon.
            holderTemp.bind(datas.getOrNull(position), position, viewModel, tipPlay)
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return WeekCardHolder(
            ItemWeekcardBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
    }
}
