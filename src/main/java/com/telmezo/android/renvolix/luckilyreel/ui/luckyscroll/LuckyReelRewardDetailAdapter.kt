/*
 * Shows a paged list of LuckyScrollMine reward records in a RecyclerView, one row per record. The
 * caller replaces the whole list with refreshData or appends a page with addData. Both methods
 * change the shared datas list and then notify the adapter. Each row is filled by DetailViewHolder
 * with the coin count, a count text that depends on the gift, an optional time of day and, for
 * records with more than one item, a row of labels built at bind time.
 */
package com.telmezo.android.renvolix.luckilyreel.ui.luckyscroll

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.telmezo.android.mini_anko.setBackgroundColorRes
import com.telmezo.android.mini_anko.setTextColorRes
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.data.bean.LuckyScrollMine
import com.telmezo.android.renvolix.databinding.ItemKtvLuckyScrollMineRewardDetailBinding
import com.telmezo.android.renvolix.utils.DensityUtils2
import com.telmezo.android.renvolix.utils.gone
import com.telmezo.android.renvolix.utils.visible
import com.telmezo.android.renvolix.widget.KaraViewHolder

import java.text.SimpleDateFormat
import java.util.Date

class LuckyReelRewardDetailAdapter(val datas: MutableList<LuckyScrollMine> = mutableListOf()) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Replaces all rows and signals a full dataset change, because the old and new lists are not
     * compared.
     */
    fun refreshData(list: List<LuckyScrollMine>){
        datas.clear()
        datas.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * n is the old size, so adding 5 records to 10 existing rows reports an insert at positions 10
     * to 14.
     */
    fun addData(list: List<LuckyScrollMine>){
        val n = datas.size
        datas.addAll(list)
        notifyItemRangeInserted(n, list.size)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binder = ItemKtvLuckyScrollMineRewardDetailBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return DetailViewHolder(binder)
    }

    override fun getItemCount(): Int {
        return datas.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is DetailViewHolder) {
            // getOrNull binds null for an out-of-range position, and a null record leaves the
            // row's views as they were.
            holder.bind(datas.getOrNull(position))
        }
    }

    class DetailViewHolder(val v: ItemKtvLuckyScrollMineRewardDetailBinding) : KaraViewHolder<ItemKtvLuckyScrollMineRewardDetailBinding>(v) {

        /**
         * There is one formatter per holder. It prints only hours, minutes and seconds in the
         * device's default time zone, so the date part is dropped.
         */
        private val sdf = SimpleDateFormat("HH:mm:ss")

        @SuppressLint("SetTextI18n")
        fun bind(data: LuckyScrollMine?): Unit? = data?.run {

                v.ktvLuckyScrollDetailCoinCount.text = coin.toString()
                // The format string is chosen by gift id, and a null num is shown as 1.
                v.ktvLuckyScrollDetailScrollCount.text = when (giftId) {
                    7013L -> {
                        String.format(v.root.resources.getString(R.string.Scroll_Winning_Record4), (num?:1).toString())
                    }
                    7014L -> {
                        String.format(v.root.resources.getString(R.string.Scroll_Winning_Record5), (num?:1).toString())
                    }
                    else -> {
                        String.format(v.root.resources.getString(R.string.Scroll_Winning_Record3), (num?:1).toString())
                    }
                }
                // apply returns the non-null ts, so the elvis branch that hides the time runs only
                // when ts is null.
                ts?.apply {
                    // ts holds seconds, so it is scaled to milliseconds; for example, 60 becomes
                    // 60000.
                    val date = Date(this * 1000L)
                    v.ktvLuckyScrollDetailTime.visible()
                    // If formatting fails, the view stays visible and shows an empty string.
                    v.ktvLuckyScrollDetailTime.text = try {
                        sdf.format(date)
                    } catch (e: Exception) {
                        ""
                    }
                } ?: v.ktvLuckyScrollDetailTime.gone()

                // A recycled holder still has labels from an earlier record, so the container is
                // emptied before every bind.
                v.ktvLuckyScrollDetailLabelContainer.removeAllViews()
                // Labels appear only when more than one item was won and details is non-empty;
                // here a null num counts as 0.
                if ((num ?: 0) <= 1 || (details?.size ?: 0) <= 0) {
                    v.ktvLuckyScrollDetailLabelContainer.gone()
                } else {
                    v.ktvLuckyScrollDetailLabelContainer.visible()
                    details?.forEachIndexed { index, detail ->
                        v.ktvLuckyScrollDetailLabelContainer.addView(
                            TextView(v.root.context).apply {
                                // A null coin prints nothing before Gold and a null num prints 1,
                                // so coin 50 with num 2 gives 50Gold x2.
                                text = "${detail.coin ?: ""}Gold x${detail.num?:1}"
                                textSize = 15f
                                includeFontPadding = false
                                setTextColorRes(R.color.white)
                            }
                        )
                        // separator between labels, none after the last one
                        if (index != (details?.size ?: 0) - 1) {
                            // Each separator is a coloured view 1 dp wide and 14 dp high,
                            // converted to pixels.
                            v.ktvLuckyScrollDetailLabelContainer.addView(
                                View(v.root.context).apply {
                                    setBackgroundColorRes(R.color.luckyScrollMineRewardDetailSplitColor)
                                },
                                ViewGroup.LayoutParams(DensityUtils2.dpIntToPxInt(1), DensityUtils2.dpIntToPxInt(14))
                            )
                        }
                    }
                }
        }
    }
}
