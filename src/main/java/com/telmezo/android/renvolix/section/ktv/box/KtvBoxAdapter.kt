/*
 * Shows a list of KtvBoxItem2 entries from datas, each drawn by one of four holders chosen by the
 * item's style value. getItemViewType returns the style, onCreateViewHolder maps it to a holder
 * and binding, and onBindViewHolder binds by holder class. It passes clickAction and the position
 * to the holders that take them, and isAnchor only to the new-user holder.
 */
package com.telmezo.android.renvolix.section.ktv.box

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.telmezo.android.renvolix.beauty.BaseRecyclerAdapter
import com.telmezo.android.renvolix.data.bean.KtvBoxItem2
import com.telmezo.android.renvolix.databinding.ItemBoxKtvDescBinding
import com.telmezo.android.renvolix.databinding.ItemBoxKtvGroupTaskBinding
import com.telmezo.android.renvolix.databinding.ItemBoxKtvNewUserLayoutBinding
import com.telmezo.android.renvolix.databinding.ItemBoxKtvStayTimeBinding

/**
 * Ktv box adapter
 *
 * @property clickAction function will be invoke when item was clicked
 */
class KtvBoxAdapter(val isAnchor: Boolean,
                    val clickAction: (KtvBoxItem2, Int) -> Unit) :
        BaseRecyclerAdapter<RecyclerView.ViewHolder, KtvBoxItem2>() {

    companion object {

        /**
         * Item with group task style
         */
        const val KTV_BOX_STYLE_TASK = 1

        /**
         * Item with time msg style
         */
        const val KTV_BOX_STYLE_TIME = 2

        /**
         * Item with new user style
         */
        const val KTV_BOX_STYLE_NEW = 3

        /**
         * Item with desc style
         */
        const val KTV_BOX_STYLE_BOTTOM = 4
    }

    /**
     * The style must be non-null or the !! throws, and its value is used directly as the view
     * type.
     */
    override fun getItemViewType(position: Int) = datas[position].style!!

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Dispatching by holder class keeps this in step with the choice made in
        // onCreateViewHolder; KtvBoxStringHolder gets no click callback.
        when (holder) {
            is KtvBoxTimeHolder -> holder.bind(datas[position], position, clickAction)
            is KtvBoxGiftHolder -> holder.bind(datas[position], position, clickAction)
            is KtvBoxStringHolder -> holder.bind(datas[position])
            is KtvBoxNewUserHolder -> holder.bind(datas[position], isAnchor, position, clickAction)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any value other than 1, 2 or 3, such as KTV_BOX_STYLE_BOTTOM (4) or 0, falls to the
        // description holder.
        return when (viewType) {
            KTV_BOX_STYLE_TASK ->
                KtvBoxGiftHolder(ItemBoxKtvGroupTaskBinding.inflate(LayoutInflater.from(parent.context), parent, false))

            KTV_BOX_STYLE_TIME ->
                KtvBoxTimeHolder(ItemBoxKtvStayTimeBinding.inflate(LayoutInflater.from(parent.context), parent, false))

            KTV_BOX_STYLE_NEW ->
                KtvBoxNewUserHolder(ItemBoxKtvNewUserLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false))

            else ->
                KtvBoxStringHolder(ItemBoxKtvDescBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }
    }
}
