/*
 * Adapts a list of AvatarQuickAction items to a RecyclerView, using one row layout for the whole
 * adapter depending on whether pageType was given. onCreateViewHolder inflates either the KTV
 * action binding, handing it clickListener and itemWidth, or the quick-action binding wrapped in
 * the inner AvatarQuickViewHolder. onBindViewHolder then sends each item from datas to whichever
 * holder type was created. Both holder types report taps through the same clickListener, passing
 * the item and its position.
 */
package com.telmezo.android.renvolix.avatar.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.telmezo.android.renvolix.avatar.adapter.viewholder.KtvAvatarActionHolder
import com.telmezo.android.renvolix.avatar.entity.AvatarQuickAction
import com.telmezo.android.renvolix.beauty.BaseRecyclerAdapter
import com.telmezo.android.renvolix.databinding.ItemAvatarSetQuickActionBinding
import com.telmezo.android.renvolix.databinding.ViewKtvAvatarActionBinding
import com.telmezo.android.renvolix.utils.DisplayUtils
import com.telmezo.android.renvolix.widget.KaraViewHolder
import image.loadStaticImageWithDefaults

class AvatarQuickActionAdapter(
    val clickListener: (AvatarQuickAction, Int) -> Unit,
    val pageType: Int? = null,
    val itemWidth: Int? = null
) : BaseRecyclerAdapter<KaraViewHolder<ViewBinding>, AvatarQuickAction>() {


    inner class AvatarQuickViewHolder(val mViewBinding: ItemAvatarSetQuickActionBinding) :
        KaraViewHolder<ItemAvatarSetQuickActionBinding>(mViewBinding) {
        fun bind(avatarQuickAction: AvatarQuickAction, position: Int) {
            // Items whose id is exactly "-3" get 15dp padding on every side, which shrinks the
            // icon, and all other items get 3dp. Both branches set the padding, so a recycled view
            // never keeps the previous item's value.
            if(avatarQuickAction.id == "-3"){
                mViewBinding.avatarQuickActionIv.setPadding(DisplayUtils.dpIntToPx(15).toInt(),DisplayUtils.dpIntToPx(15).toInt(),DisplayUtils.dpIntToPx(15).toInt(),DisplayUtils.dpIntToPx(15).toInt())
            }else{
                mViewBinding.avatarQuickActionIv.setPadding(DisplayUtils.dpIntToPx(3).toInt(),DisplayUtils.dpIntToPx(3).toInt(),DisplayUtils.dpIntToPx(3).toInt(),DisplayUtils.dpIntToPx(3).toInt())
            }
            mViewBinding.avatarQuickActionNameTv.text = avatarQuickAction.name
            // The resource is set first, using 0 when src is null. A non-null url then loads over
            // it, so the url image wins when both are present.
            mViewBinding.avatarQuickActionIv.setImageResource(avatarQuickAction.src ?: 0)
            avatarQuickAction.url?.run {
                mViewBinding.avatarQuickActionIv.loadStaticImageWithDefaults(this)
            }
            mViewBinding.avatarQuickActionIv.isSelected = (avatarQuickAction?.selected ?: false)
            mViewBinding.root.setOnClickListener {
                // The position is captured at bind time, so the callback gets the index the row
                // had when it was last bound.
                clickListener(avatarQuickAction, position)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is AvatarQuickViewHolder) {
            holder.bind(datas[position] as AvatarQuickAction, position)
        } else if (holder is KtvAvatarActionHolder) {
            holder.bind(datas[position] as AvatarQuickAction, position)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): KaraViewHolder<out ViewBinding> {
        // Any non-null pageType, whatever its value, selects the KTV layout, and viewType is never
        // consulted.
        pageType?.let {
            val itemBinding = ViewKtvAvatarActionBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return KtvAvatarActionHolder(itemBinding, clickListener, itemWidth)
        }
        val itemBinding = ItemAvatarSetQuickActionBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return AvatarQuickViewHolder(itemBinding)

    }
}
