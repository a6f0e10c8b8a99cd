/*
 * Shows each ChristmasBand in datas as one list row whose text is its screenName, using a single
 * view type and ChristmasMedalViewHolder for every row.
 */
package com.telmezo.android.renvolix.section.rank

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.telmezo.android.renvolix.databinding.ItemMedalChristmasBinding
import com.telmezo.android.renvolix.section.medal.ChristmasBand
import com.telmezo.android.renvolix.widget.KaraViewHolder

/**
 * The adapter reads datas directly, so getItemCount and binding reflect the list's current
 * contents.
 */
class ChristmasMedalAdapter(val datas: ArrayList<ChristmasBand>) :
    RecyclerView.Adapter<KaraViewHolder<*>>() {

    override fun getItemCount(): Int {
        return datas.size
    }

    override fun onBindViewHolder(holder: KaraViewHolder<*>, position: Int) {
        // onCreateViewHolder only ever creates ChristmasMedalViewHolder, so this check passes for
        // every holder this adapter makes.
        if (holder is ChristmasMedalViewHolder) {
            holder.bind(datas[position])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): KaraViewHolder<*> {
        return ChristmasMedalViewHolder(
            ItemMedalChristmasBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    class ChristmasMedalViewHolder(val view: ItemMedalChristmasBinding) :
        KaraViewHolder<ItemMedalChristmasBinding>(view) {

        fun bind(user: ChristmasBand) {
            view.itemChristmasMedalText.text = user.screenName
        }
    }
}
