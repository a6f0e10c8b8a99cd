/*
 * Shows a selectable list of age tabs and highlights the row whose key equals checkedIndex.
 * setAges replaces the whole list and triggers a full rebind. checkAge stores the new key and
 * sends a check or uncheck payload to every row, so rows are only restyled and not fully rebound.
 * A full bind first resets a row to the unchecked style, then applies the checked style if its key
 * matches checkedIndex, so both paths depend on that one field. Clicks go straight to the supplied
 * listener, and the adapter never changes the selection on its own.
 */
package com.telmezo.android.renvolix.section.song

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.telmezo.android.mini_anko.textColor
import com.telmezo.android.renvolix.data.bean.AgeExtraSubTab
import com.telmezo.android.renvolix.databinding.ItemSongAgeListBinding
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.widget.KaraViewHolder
import com.telmezo.android.renvolix.widget.recyclerview.OnItemClickListener
import com.telmezo.basic.R

class SongAgeListAdapter(
    val data: MutableList<AgeExtraSubTab>,
    private var checkedIndex: String? = null,
    private val clickListener: OnItemClickListener
) : RecyclerView.Adapter<KaraViewHolder<*>>() {

    var checkedData: String? = null
    var checkedPosition = 0

    companion object {
        const val PAYLOAD_CHECK = "check"
        const val PAYLOAD_UNCHECK = "uncheck"
    }

    /**
     * Every row gets a payload, so the row that was checked before is restyled back to unchecked.
     * If no key matches, every row ends up unchecked, but checkedPosition and checkedData keep
     * their earlier values. A null ageKey matches any item whose key is null.
     */
    fun checkAge(ageKey: String?) {
        this.checkedIndex = ageKey
        data.forEachIndexed { index: Int, s: AgeExtraSubTab ->
            if (ageKey == s.key) {
                checkedPosition = index
                checkedData = data[index].key
                notifyItemChanged(index, PAYLOAD_CHECK)
            } else {
                notifyItemChanged(index, PAYLOAD_UNCHECK)
            }
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }

    fun setAges(ages: List<AgeExtraSubTab>?) {
        data.clear()
        if (!ages.isNullOrEmpty()) {
            data.addAll(ages)
        }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): KaraViewHolder<*> {
        val layoutInflater = LayoutInflater.from(parent.context)
        return AgeViewHolder(ItemSongAgeListBinding.bind(layoutInflater.inflate(R.layout.item_song_age_list, parent, false)), clickListener)
    }

    override fun onBindViewHolder(holder: KaraViewHolder<*>, position: Int) {
        if (holder is AgeViewHolder) {
            // A null value or null key is passed on as an empty string, so the listener receives
            // "" for rows without a key.
            holder.bind(data[position].value ?: "", position, data[position].key ?: "")
            //check state
            if (data[position].key == checkedIndex) {
                holder.checkAge()
            }
        }
    }

    override fun onBindViewHolder(holder: KaraViewHolder<*>, position: Int, payloads: MutableList<Any>) {
        if (payloads.isNotEmpty()) {
            if (holder is AgeViewHolder) {
                when {
                    // If a row somehow gets both payloads, the check payload wins because it is
                    // tested first.
                    payloads.contains(PAYLOAD_CHECK) -> {
                        holder.checkAge()
                    }
                    payloads.contains(PAYLOAD_UNCHECK) -> {
                        holder.uncheckAge()
                    }
                }
            }

        } else {
            // With no payload, the base class calls the two-argument onBindViewHolder, which does
            // the full bind.
            super.onBindViewHolder(holder, position, payloads)
        }
    }

    inner class AgeViewHolder(val root: ItemSongAgeListBinding, private val clickListener: OnItemClickListener)
        : KaraViewHolder<ItemSongAgeListBinding>(root) {

        /**
         * The unchecked styling is reapplied on every bind because a recycled view may still carry
         * the checked style from another row.
         */
        fun bind(ageText: String, position: Int, key: String) {
            root.run {
                //show divider after first one
                if (position == 0) {
                    divider.setGone()
                } else {
                    divider.setVisible()
                }

                this.ageText.text = ageText //set age text view text

                this.ageText.textColor = root.context.resources.getColor(R.color.color_3)
                this.ageText.setTypeface(null, Typeface.NORMAL)
                this.ageText.textSize = 11f

                ageCheck.setVisibility(View.GONE) //set check state

                // The position and key are captured when the row is bound, so they stay correct
                // only until the next rebind of that row.
                root.setOnClickListener {
                    clickListener.onClickItem(root, position, key)
                }

            }
        }

        fun checkAge() {
            root.run {
                ageText.setTypeface(null, Typeface.BOLD)
                ageText.textSize = 12f
                ageText.textColor = root.context.resources.getColor(R.color.color_1)
                ageCheck.setVisibility(View.VISIBLE)
            }
        }

        fun uncheckAge() {
            root.run {
                ageText.setTypeface(null, Typeface.NORMAL)
                ageText.textSize = 11f
                ageText.textColor = root.context.resources.getColor(R.color.color_3)
                ageCheck.setVisibility(View.GONE)
            }
        }

    }

}
