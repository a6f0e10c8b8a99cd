/*
 * RecyclerView adapter for benefit rows, each showing an icon, a description and an optional count
 * line. The oneLine flag is fixed at construction and passed into every bind. It switches the
 * description between exactly one and exactly two lines, and the count's top margin between 22dp
 * and 32dp. fillData replaces the list wholesale and refreshes every row.
 */
package com.telmezo.android.renvolix.advancelounge.ui

import android.text.Html
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.telmezo.android.renvolix.advancelounge.data.bean.LoungeBenefitListUiState
import com.telmezo.android.renvolix.databinding.ItemLoungeBenefitNewBinding
import com.telmezo.android.renvolix.utils.DisplayUtils
import com.telmezo.android.renvolix.utils.emToFontColorHtml
import com.telmezo.android.renvolix.utils.gone
import com.telmezo.android.renvolix.utils.visible
import com.telmezo.android.renvolix.widget.KaraViewHolder

import image.loadStaticImageWithDefaults

/**
 *
 * @desc: 福利adapter
 */
class LoungeBenefitNewAdapter(
    val data: MutableList<LoungeBenefitListUiState> = mutableListOf(),
    val oneLine: Boolean = false
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    class ViewHolder(val v: ItemLoungeBenefitNewBinding) :
        KaraViewHolder<ItemLoungeBenefitNewBinding>(v) {
        fun bind(data: LoungeBenefitListUiState?, oneLine: Boolean = false): Unit? {
            return data?.let {
                v.loungeBenefitNewIcon.loadStaticImageWithDefaults(data.img)

                v.loungeBenefitNewDesc.text = data.text

                // Setting both minLines and maxLines fixes the description's height, so rows keep
                // an equal height whatever the text length.
                when(oneLine){
                    true ->{
                        v.loungeBenefitNewDesc.maxLines = 1
                        v.loungeBenefitNewDesc.minLines = 1
                    }
                    else -> {
                        v.loungeBenefitNewDesc.maxLines = 2
                        v.loungeBenefitNewDesc.minLines = 2
                    }
                }
                val loungeBenefitNewCount = v.loungeBenefitNewCount
                val params = loungeBenefitNewCount.layoutParams as? ConstraintLayout.LayoutParams
                // The margin is applied only when the count's layout params are ConstraintLayout
                // params. Otherwise the cast yields null and the margin is left as it was.
                params?.topMargin = when(oneLine){
                    true -> DisplayUtils.dpIntToPxInt(22)
                    else -> DisplayUtils.dpIntToPxInt(32)
                }

                when {
                    // A null, empty or whitespace-only subText hides the count with gone. This
                    // also resets rows recycled from an item that had a count.
                    data.subText != null && !data.subText.isNullOrBlank() -> {
                        loungeBenefitNewCount.visible()
                        loungeBenefitNewCount.text = data.subText
                        // Plain subText is drawn fake-bold, while text containing an <em> marker
                        // is not bolded.
                        loungeBenefitNewCount.paint.isFakeBoldText =
                            !(data.subText?.contains("<em>") ?: false)
                        // This replaces the plain text set above. The subText and the color
                        // #DB74F6 go through emToFontColorHtml, and the result is parsed as
                        // legacy-mode HTML.
                        loungeBenefitNewCount.text = Html.fromHtml(
                            emToFontColorHtml(
                                data.subText.toString(), "#DB74F6"
                            ), Html.FROM_HTML_MODE_LEGACY
                        )
                    }
                    else -> loungeBenefitNewCount.gone()
                }
            }
        }
    }

    fun fillData(list: List<LoungeBenefitListUiState>) {
        data.clear()
        data.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as? ViewHolder
        viewHolder?.let {
            viewHolder.bind(data.getOrNull(position), oneLine)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = ViewHolder(
            ItemLoungeBenefitNewBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
        return view
    }


}
