/*
 * Shows a grid of pendant choices for the settings screen and sends taps back through
 * onSelectPendant. The adapter owns a mutable list of wrappers. refreshData replaces that list in
 * place and auto-selects the entry whose id equals defaultId. updatePendantStatus rebinds every
 * row with a payload, so only the status parts of a row change: the using marker, label, preview
 * background, size and avatar image. The name and click listener are left as they were. Full binds
 * go through PendantViewHolder.bind, which also applies the status.
 */
package com.telmezo.android.renvolix.section.me.pendant

import android.graphics.Color
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.telmezo.android.mini_anko.dpToPx
import com.telmezo.android.mini_anko.setBackgroundRes
import com.telmezo.android.mini_anko.textColor
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.data.bean.AvatarModifierWrapper
import com.telmezo.android.renvolix.data.bean.PendantLabel
import com.telmezo.android.renvolix.data.bean.valid
import com.telmezo.android.renvolix.databinding.ItemPendantSettingItemBinding
import com.telmezo.android.renvolix.widget.KaraViewHolder
import com.telmezo.android.renvolix.widget.RoundRectDrawable
import image.createPendantImageInfo

class PendantSettingAdapter(
    val list: MutableList<AvatarModifierWrapper>,
    private val onSelectPendant: (AvatarModifierWrapper) -> Unit,
    val defaultId: Long
) : RecyclerView.Adapter<KaraViewHolder<*>>() {

    companion object {
        /**
         * Payload marker that the partial onBindViewHolder checks for.
         */
        private const val PENDANT_STATUS_CHANGED = "pendant_status_changed"
    }

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * Null or empty input leaves the list empty.
     */
    fun refreshData(newData: List<AvatarModifierWrapper>?) {
        list.clear()
        if (!newData.isNullOrEmpty()) {
            list.addAll(newData)
        }
        notifyDataSetChanged()
        // Auto-select runs only for a positive defaultId. For example, defaultId 7 matches the
        // item with id 7; if its isUsing is not true, onSelectPendant gets that item. Every
        // matching entry triggers the callback, not just the first.
        if (defaultId > 0) {
            for (it in list) {
                val selected = it.avatarModifier?.id == defaultId
                if (selected && it.avatarModifier?.isUsing != true) {
                    onSelectPendant(it)
                }
            }
        }
    }

    fun updatePendantStatus() {
        // One notification is posted per position, each carrying the payload, so RecyclerView
        // performs a partial rebind of every row.
        for (i in 0 until itemCount) {
            notifyItemChanged(i, PENDANT_STATUS_CHANGED)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): KaraViewHolder<*> {
        val viewBinding = ItemPendantSettingItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PendantViewHolder(viewBinding)
    }

    override fun onBindViewHolder(holder: KaraViewHolder<*>, position: Int) {
        if (holder is PendantViewHolder) {
            holder.bind(list[position], onSelectPendant)
        }
    }

    override fun onBindViewHolder(holder: KaraViewHolder<*>, position: Int, payloads: MutableList<Any>) {
        // With no payloads, super runs, which falls back to the full onBindViewHolder. Nonempty
        // payloads without the marker update nothing.
        if (holder is PendantViewHolder && payloads.isNotEmpty()) {
            if (payloads.contains(PENDANT_STATUS_CHANGED)) {
                holder.adoptPendantStatus(list.get(position))
            }
        } else {
            super.onBindViewHolder(holder, position, payloads)
        }
    }

    class PendantViewHolder(val mViewBinding: ItemPendantSettingItemBinding) : KaraViewHolder<ItemPendantSettingItemBinding>(mViewBinding) {

        /**
         * A null label, an invalid label or an unparsable color hides the tag with INVISIBLE,
         * which keeps its layout space.
         */
        private fun setPendantLabel(label: PendantLabel?) {
            if (label != null) {
                mViewBinding.pendantTag.visibility = View.VISIBLE
                if (!label.valid()) {
                    mViewBinding.pendantTag.visibility = View.INVISIBLE
                } else {
                    mViewBinding.pendantTag.text = label.text
                    // Color.parseColor throws on malformed strings. The text may already be set
                    // when that happens, but the tag is hidden.
                    try {
                        mViewBinding.pendantTag.textColor = Color.parseColor(label.color)
                        mViewBinding.pendantTag.background =
                            RoundRectDrawable(Color.parseColor(label.bgcolor), dpToPx(mViewBinding.root.context, 3), 0, Paint.Style.FILL)
                    } catch (e: Exception) {
                        mViewBinding.pendantTag.visibility = View.INVISIBLE
                    }
                }
            } else {
                mViewBinding.pendantTag.visibility = View.INVISIBLE
            }
        }

        fun adoptPendantStatus(data: AvatarModifierWrapper) {
            // A null modifier or null isUsing counts as not in use.
            mViewBinding.pendantUsing.visibility = if (data.avatarModifier?.isUsing == true) View.VISIBLE else View.INVISIBLE
            setPendantLabel(data.label)
            mViewBinding.pendantPreviewBg.setBackgroundRes(
                if (data.avatarModifier?.isPreviewing == true) R.drawable.bg_user_card_vip_pendant_previewing
                else R.drawable.bg_user_card_vip_pendant
            )

            // A previewing item is drawn at 60.5dp and the others at 55dp, converted to pixels and
            // truncated.
            val pendantSize = com.telmezo.android.renvolix.utils.DisplayUtils.dpToPx(
                mViewBinding.root.context,
                if (data.avatarModifier?.isPreviewing == true) 60.5f else 55f
            ).toInt()
            mViewBinding.pendantUserAvatar.layoutParams.height = pendantSize
            mViewBinding.pendantUserAvatar.layoutParams.width = pendantSize
            val pendant = data.avatarModifier
            // A missing modifier or id 0 shows the plain avatar; any other id overlays that
            // pendant's image.
            if (pendant == null || pendant.id == 0L) mViewBinding.pendantUserAvatar.loadStaticImage(data.imageInfo, 0)
            else mViewBinding.pendantUserAvatar.loadStaticImage(createPendantImageInfo(data.imageInfo, listOf(pendant)), 0)
        }

        /**
         * A full bind sets the name and click listener, which the payload path does not touch. The
         * listener passes the wrapper bound at this time.
         */
        fun bind(data: AvatarModifierWrapper, onSelectPendant: (AvatarModifierWrapper) -> Unit) {
            mViewBinding.pendantName.text = data.avatarModifier?.name ?: ""
            adoptPendantStatus(data)
            setPendantLabel(data.label)

            mViewBinding.root.setOnClickListener {
                onSelectPendant(data)
            }
        }

    }
}
