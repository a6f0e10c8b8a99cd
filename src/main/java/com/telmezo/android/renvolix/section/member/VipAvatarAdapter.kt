/*
 * Shows at most three VIP avatar entries, each bound by AvatarViewHolder from an
 * AvatarModifierWrapper. setData refills the backing list in place and redraws every row.
 * setShowLabel toggles an optional pendant label and also redraws every row. Binding a row loads
 * the avatar image with its modifier applied, sets the name from that modifier, and logs an
 * analytics event on click.
 */
package com.telmezo.android.renvolix.section.member

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.telmezo.android.mini_anko.DpUtils
import com.telmezo.android.mini_anko.textColor
import com.telmezo.android.renvolix.data.bean.AvatarModifierWrapper
import com.telmezo.android.renvolix.data.bean.PendantLabel
import com.telmezo.android.renvolix.data.bean.valid
import com.telmezo.android.renvolix.databinding.ItemVipmemberAvatarLayoutBinding
import com.telmezo.android.renvolix.widget.KaraViewHolder

import analytics.AnalyticsTracker

import image.createPendantImageInfoWithDefaults

class VipAvatarAdapter(
        val items: MutableList<AvatarModifierWrapper>,
        listener: AvatarClickListener?
) : RecyclerView.Adapter<KaraViewHolder<*>>() {

    // The constructor argument is not kept; this stays null.
    val listener: AvatarClickListener? = null

    // The renderer assigns it in property form before the data arrives.
    @set:JvmName("assignShowLabel")
    var showLabel: Boolean = false

    /**
     * A property setter would compile to the same JVM signature as this method, so the setter is
     * renamed. Unlike plain assignment, this call also rebinds every visible row.
     */
    fun setShowLabel(showLabel: Boolean) {
        this.showLabel = showLabel
        notifyDataSetChanged()
    }

    // Shows at most three avatars.
    override fun getItemCount(): Int = if (items.size > 3) 3 else items.size

    /**
     * This clears and refills the very list passed to the constructor, so a caller holding that
     * list sees the change. With five entries, only the first three are drawn.
     */
    fun setData(list: List<AvatarModifierWrapper>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * onCreateViewHolder only ever creates AvatarViewHolder, so this branch is the one that binds.
     */
    override fun onBindViewHolder(holder: KaraViewHolder<*>, position: Int) {
        when (holder) {
            is AvatarViewHolder -> holder.bind(items[position])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): KaraViewHolder<*> {
        return AvatarViewHolder(ItemVipmemberAvatarLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    /**
     * A bgcolor that parseColor rejects, such as "#12", falls back to a fixed colour. A rejected
     * text colour falls back to white, so a bad value never stops the bind.
     */
    private fun setAvatarLabel(avatarLabelView: TextView, label: PendantLabel) {
        val bgColor = try {
            Color.parseColor(label.bgcolor)
        } catch (e: Exception) {
            Color.parseColor("#7549E4")
        }
        // Passing the same colour twice makes the gradient a solid fill. The drawable is used so
        // the label can have 3dp rounded corners.
        val bgColors = intArrayOf(bgColor, bgColor)
        val gradientDrawable = GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, bgColors)
        gradientDrawable.cornerRadius = DpUtils.dpIntToPx(avatarLabelView.context, 3).toFloat()
        avatarLabelView.background = gradientDrawable
        val textColor = try {
            Color.parseColor(label.color)
        } catch (e: Exception) {
            Color.WHITE
        }
        avatarLabelView.textColor = textColor
        avatarLabelView.text = label.text
    }

    inner class AvatarViewHolder(val rootView: ItemVipmemberAvatarLayoutBinding) : KaraViewHolder<ItemVipmemberAvatarLayoutBinding>(rootView) {

        fun bind(vipAvatar: AvatarModifierWrapper) {
            val label = vipAvatar.label
            // The label shows only when labels are enabled and the label is present and passes
            // valid(). Every other case sets GONE, so a recycled view never keeps an earlier row's
            // label.
            if (showLabel && label != null && label.valid()) {
                rootView.avatarLabel.visibility = View.VISIBLE
                setAvatarLabel(rootView.avatarLabel, label)
            } else {
                rootView.avatarLabel.visibility = View.GONE
            }
            val avatarModifier = vipAvatar.avatarModifier
            // A missing modifier gives an empty list, so the image loads with no pendant applied.
            val modifiers = if (avatarModifier == null) emptyList() else listOf(avatarModifier)
            rootView.avatarIv.loadStaticImage(createPendantImageInfoWithDefaults(vipAvatar.imageInfo, modifiers), 0)
            // The listener is replaced on every bind, so it always tracks the item currently
            // shown.
            rootView.root.setOnClickListener {
                AnalyticsTracker.track("event_vip_avatar_click", vipAvatar)
            }
            // A null modifier clears the name.
            rootView.avatarName.text = avatarModifier?.name
        }
    }

    /**
     * Declares no methods.
     */
    interface AvatarClickListener
}
