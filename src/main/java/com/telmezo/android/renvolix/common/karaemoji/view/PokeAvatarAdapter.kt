/*
 * Shows a list of avatar emotion items, each with its image and name, and reports the tapped item
 * through onClickAction. The adapter keeps its own copy of the items. update replaces that copy
 * entirely and then rebinds every row.
 */
package com.telmezo.android.renvolix.common.karaemoji.view

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.avatar.bean.AvatarEmotionBean
import com.telmezo.android.renvolix.databinding.ItemRenvolixAvatarEmojiBinding
import com.telmezo.android.renvolix.widget.KaraViewHolder
import image.loadStaticImageWithDefaults
import logging.Logger2

/**
 * @Description: kara avatar 表情适配器
 */
class PokeAvatarAdapter(private val onClickAction: (bean: AvatarEmotionBean) -> Unit, private val refer: String) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Filled only by update, so later changes to the caller's list do not reach the adapter.
     */
    private val data = ArrayList<AvatarEmotionBean>()

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val bean = data[position]
        // onCreateViewHolder only ever creates PokeAvatarHolder, so this check always passes.
        if (holder is PokeAvatarHolder) {
            holder.bind(bean)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = ItemRenvolixAvatarEmojiBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PokeAvatarHolder(view)
    }

    /**
     * Clears and then adds, so an empty list empties the view; notifyDataSetChanged rebinds all
     * rows because no per-item diff is computed.
     */
    fun update(list: List<AvatarEmotionBean>) {
        data.apply {
            clear()
            addAll(list)
        }
        notifyDataSetChanged()
    }


    inner class PokeAvatarHolder(val view: ItemRenvolixAvatarEmojiBinding ) : KaraViewHolder<ItemRenvolixAvatarEmojiBinding>(view) {

        fun bind(bean: AvatarEmotionBean) {
            view.apply {
                avatarEmotionImage.loadStaticImageWithDefaults(bean.image, placeHolder = R.drawable.placeholder_pikka_face)
                avatarEmotionName.text = bean.name
                // The listener is set again on each bind and replaces the previous item's
                // listener, so a recycled row reports its current bean.
                avatarEmotionRoot.setOnClickListener {
                    Logger2.tag(TAG).log("click: ${bean.name}")
                    onClickAction.invoke(bean)
                }
            }
        }
    }

    companion object {
        const val TAG = "avatar_gif"
    }
}
