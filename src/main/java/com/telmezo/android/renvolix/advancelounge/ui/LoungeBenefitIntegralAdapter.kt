/*
 * RecyclerView adapter that shows points tiers as rows with a title and a description. fillData
 * replaces the whole backing list and triggers a full refresh. onBindViewHolder binds each row by
 * position and marks only the last row with an exposure tag.
 */
package com.telmezo.android.renvolix.advancelounge.ui

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.advancelounge.data.bean.LoungeBenefitIntegralListUiState
import com.telmezo.android.renvolix.databinding.ItemLoungeBenefitIntegralBinding
import com.telmezo.android.renvolix.widget.KaraViewHolder

/**
 *
 * @desc: 积分档位adapter
 */
class LoungeBenefitIntegralAdapter(
    val datas: MutableList<LoungeBenefitIntegralListUiState> = mutableListOf()
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    class ViewHolder(val v: ItemLoungeBenefitIntegralBinding) :
        KaraViewHolder<ItemLoungeBenefitIntegralBinding>(v) {
        fun bind(data: LoungeBenefitIntegralListUiState?): Unit? {
            // A null item, such as getOrNull returns for a position past the end, leaves the row
            // unchanged.
            return data?.let {
                v.loungeBenefitIntegralTitle.text = data.title
                v.loungeBenefitIntegralDesc.text = data.desc
            }
        }
    }

    /**
     * The list is cleared before adding, so calling this twice with the same list does not
     * duplicate rows, and an empty list empties the adapter.
     */
    fun fillData(list: List<LoungeBenefitIntegralListUiState>) {
        datas.clear()
        datas.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return datas.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as? ViewHolder
        viewHolder?.let {
            viewHolder.bind(datas.getOrNull(position))

            //判断是否为最后一个Item
            if (position == datas.size - 1) {
                holder.itemView.setTag(R.id.exposure_view, "recycler_last_view")
            } else {
                holder.itemView.setTag(R.id.exposure_view, null)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = ViewHolder(
            ItemLoungeBenefitIntegralBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
        return view
    }


}
