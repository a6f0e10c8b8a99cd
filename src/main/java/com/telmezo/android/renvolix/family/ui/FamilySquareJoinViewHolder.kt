/*
 * Binds the square's joined-families row: a title, a more link, and a horizontal list of family
 * entrances fed by a private adapter. The holder creates its adapter and layout manager once, and
 * each bind only replaces the adapter's items and click action. Both the more link and an entrance
 * tap report through the same clickAction. The link reports ACTION_JOINED_MORE with the whole
 * FamilySquare, and a tap reports ACTION_GOTO_FAMILY with the entrance's data.
 */
package com.telmezo.android.renvolix.family.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telmezo.android.renvolix.databinding.ItemFamilyEntranceBinding
import com.telmezo.android.renvolix.databinding.ItemFamilySquareJoinBinding
import com.telmezo.android.renvolix.family.data.bean.FamilySquare
import com.telmezo.android.renvolix.family.data.bean.FamilyUserItem
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import com.telmezo.android.renvolix.widget.KaraViewHolder
import com.telmezo.android.renvolix.widget.recyclerview.OnItemClickListener

/**
 * The square's "families I joined" row: the section title, a "more" link when the server has
 * more (ACTION_JOINED_MORE), and the joined families side by side, each drawn as a family
 * entrance; a tap opens that family (ACTION_GOTO_FAMILY with the item).
 */
class FamilySquareJoinViewHolder(binding: ItemFamilySquareJoinBinding) :
    KaraViewHolder<ItemFamilySquareJoinBinding>(binding) {

    private val familiesAdapter = JoinedFamiliesAdapter()

    init {
        binding.familySquareJoinRecycler.layoutManager =
            LinearLayoutManager(binding.root.context, RecyclerView.HORIZONTAL, false)
        binding.familySquareJoinRecycler.adapter = familiesAdapter
    }

    fun bind(data: FamilySquare, clickAction: ((Int, Any?) -> Unit)? = null) = with(binding) {
        familySquareJoinTitle.text = data.title.orEmpty()
        // Shown only when hasMore is exactly true; false or null hides it.
        familySquareJoinMore.setVisibleOrGone(data.hasMore == true)
        familySquareJoinMore.setOnClickListener {
            clickAction?.invoke(FamilySquareAdapter.ACTION_JOINED_MORE, data)
        }
        familiesAdapter.update(data.list.orEmpty(), clickAction)
    }

    private class JoinedFamiliesAdapter : RecyclerView.Adapter<FamilyEntranceViewHolder>() {
        private val items = ArrayList<FamilyUserItem>()
        private var clickAction: ((Int, Any?) -> Unit)? = null

        /**
         * Copies the list into its own items, so later changes to the caller's list do not reach
         * the adapter, then redraws every entrance.
         */
        fun update(list: List<FamilyUserItem>, action: ((Int, Any?) -> Unit)?) {
            items.clear()
            items.addAll(list)
            clickAction = action
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FamilyEntranceViewHolder =
            FamilyEntranceViewHolder(ItemFamilyEntranceBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun getItemCount(): Int = items.size

        /**
         * clickAction is read when the tap happens, so an entrance bound earlier still reports to
         * the action from the latest update.
         */
        override fun onBindViewHolder(holder: FamilyEntranceViewHolder, position: Int) {
            holder.bind(
                items[position], position, isOtherUser = false, isProfile = false,
                onItemClick = object : OnItemClickListener {
                    override fun onClickItem(view: View, position: Int, data: Any?) {
                        // Forwards whatever data the entrance view holder passes, rather than
                        // items[position].
                        clickAction?.invoke(FamilySquareAdapter.ACTION_GOTO_FAMILY, data)
                    }
                }
            )
        }
    }
}
