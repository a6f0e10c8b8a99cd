/*
 * RecyclerView adapter that shows one icon per CommonImgTextUiState in the level-up detail list.
 * refreshData replaces the whole list, and each bound row loads an image chosen by the current
 * theme.
 */
package com.telmezo.android.renvolix.section.personalauthentication

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.telmezo.android.renvolix.data.bean.CommonImgTextUiState
import com.telmezo.android.renvolix.data.bean.ImageInfo
import com.telmezo.android.renvolix.databinding.ItemPersonalLevelUpDetailBinding
import image.loadStaticImageWithDefaults
import com.telmezo.android.renvolix.utils.ThemeManager
import com.telmezo.android.renvolix.widget.KaraViewHolder

class PersonalLevelUpDetailAdapter(val list: MutableList<CommonImgTextUiState> = mutableListOf()) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int = list.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // getOrNull and the safe cast make binding quietly skip an out-of-range position or a
        // holder of another type.
        list.getOrNull(position)?.let {
            (holder as? ViewHolder)?.bind(it)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        ViewHolder(ItemPersonalLevelUpDetailBinding.inflate(LayoutInflater.from(parent.context),
            parent, false))

    class ViewHolder(val v: ItemPersonalLevelUpDetailBinding) :
        KaraViewHolder<ItemPersonalLevelUpDetailBinding>(v) {
        fun bind(d: CommonImgTextUiState) = v.run {
            // Night mode prefers imgLight and falls back to img when imgLight is null; day mode
            // always uses img.
            val info: ImageInfo?
            if (ThemeManager.isNightMode()) {
                info = if (d.imgLight != null) d.imgLight else d.img
            } else {
                info = d.img
            }
            levelUpDetailIcon.loadStaticImageWithDefaults(info)
        }
    }

    fun refreshData(datas: List<CommonImgTextUiState>) {
        list.clear()
        list.addAll(datas)
        // Every row is rebound, with no per-item change animation.
        notifyDataSetChanged()
    }
}
