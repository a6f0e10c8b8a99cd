/*
 * Shows a list of instruction strings in a RecyclerView, one text row per entry. It uses a single
 * view type, and the stored list decides the item count.
 */
package com.telmezo.android.renvolix.liveroom.match.game

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.databinding.ItemLiveMatchGameInstructRvBinding
import com.telmezo.android.renvolix.widget.KaraViewHolder

/**
 * The list is held as given; the adapter never calls notify itself, so any change to it must be
 * announced by the caller.
 */
class LiveMGInstructAdapter(
    val data: List<String>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, itemType: Int): RecyclerView.ViewHolder {
        // itemType is ignored because every row uses the same instruction layout.
        val viewBinding = ItemLiveMatchGameInstructRvBinding.bind(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_live_match_game_instruct_rv, parent, false
            )
        )
        return InstructHolder(viewBinding)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, pos: Int) {
        // Holders of any other type are left unbound.
        if (holder is InstructHolder) {
            holder.bind(data[pos])
        }
    }

    class InstructHolder(val v: ItemLiveMatchGameInstructRvBinding): KaraViewHolder<ItemLiveMatchGameInstructRvBinding>(v) {

        fun bind(msg: String) {
            v.instructItemTv.text = msg
        }
    }
}
