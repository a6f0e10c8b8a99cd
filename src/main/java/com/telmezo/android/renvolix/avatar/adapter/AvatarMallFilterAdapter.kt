/*
 * Shows name/value string pairs as filter rows. It marks the row whose first element equals
 * currentSelect's first element and hides the divider under the last row. Tapping a row reports
 * ACTION_SELECT with that pair to clickAction. A top-level factory with the same name accepts
 * loosely typed pairs, converts each element with toString, replaces nulls and then calls the
 * primary constructor.
 */
package com.telmezo.android.renvolix.avatar.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.telmezo.android.renvolix.databinding.ItemAvatarMallFilterBinding
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import com.telmezo.android.renvolix.utils.setVisibleOrInvisible
import com.telmezo.android.renvolix.widget.KaraViewHolder

class AvatarMallFilterAdapter(val datas: List<Pair<String, String>>,
    val currentSelect: Pair<String, String>?,
    val clickAction: ((Int, Any) -> Unit)? = null) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return datas.size
    }

    /**
     * isLast is true only at index datas.size - 1, so only the last row's divider is hidden, and
     * it keeps its space because it is made invisible rather than gone.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as? ViewHolder)?.bind(datas.getOrNull(position), position, datas.size - 1 == position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ViewHolder(ItemAvatarMallFilterBinding.inflate(
            LayoutInflater.from(parent.context), parent, false))
    }

    inner class ViewHolder(val b: ItemAvatarMallFilterBinding) :
        KaraViewHolder<ItemAvatarMallFilterBinding>(b) {

        fun bind(data: Pair<String, String>?, pos: Int, isLast:Boolean = false): Unit? {
            // A null pair, as from a position out of range, binds nothing and returns null;
            // otherwise the result is Unit.
            return data?.let {
                b.run {
                    this.avatarMallFilterName.text = it.first
                    this.avatarMallFilterDivider.setVisibleOrInvisible(!isLast)
                    // Only first elements are compared, so pairs that share a first element but
                    // differ in the second are all marked. With no currentSelect, no row is
                    // marked.
                    modifySelectVisible(it.first == currentSelect?.first)
                    // Each bind replaces the row's listener, so a recycled row reports the pair it
                    // currently shows.
                    root.setOnClickListener {
                        clickAction?.invoke(ACTION_SELECT, data)
                    }
                }
            }
        }

        fun modifySelectVisible(visible: Boolean) {
            b?.avatarMallFilterSelect?.setVisibleOrGone(visible)
        }
    }

    companion object {
        /**
         * This is the only action code this adapter sends.
         */
        const val ACTION_SELECT = 0
    }
}

/**
 * The mall's form: list, the current pair and the listener (ACTION_SELECT with the pair). Its
 * pairs are typed loosely so that a positional call still picks the constructor.
 */
fun AvatarMallFilterAdapter(
    list: List<Pair<*, *>>,
    currentSelectPair: Pair<*, *>?,
    filterListener: ((Int, Any) -> Unit)?
): AvatarMallFilterAdapter = AvatarMallFilterAdapter(
    list.map { Pair(it.first?.toString() ?: "", it.second?.toString() ?: "") },
    currentSelectPair?.let { Pair(it.first?.toString() ?: "", it.second?.toString() ?: "") },
    clickAction = filterListener
)
