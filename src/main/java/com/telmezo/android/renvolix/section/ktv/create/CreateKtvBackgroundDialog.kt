/*
 * A bottom sheet whose three-column grid shows an optional upload cell followed by preset
 * backgrounds. The choice is kept in two places: chosen, which only drives the check marks here,
 * and the caller's selected LiveData, which only a preset click writes. resetSelectedData and
 * setSelectedBackground change chosen alone. The caller runs the upload flow through
 * uploadListener, and dismissCallback runs on every dismissal.
 */
package com.telmezo.android.renvolix.section.ktv.create

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.telmezo.android.renvolix.data.bean.XConfig
import com.telmezo.android.renvolix.databinding.DialogCreateKtvBackgroundBinding
import com.telmezo.android.renvolix.databinding.ItemCreateKtvBackgroundDefaultBinding
import com.telmezo.android.renvolix.databinding.ItemCreateKtvBackgroundUploadBinding
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import image.loadStaticImageWithDefaults

/**
 * 房间背景选择：首格上传自定义图片（可拍照时），其后为预设背景，点选即写入 selected
 */
class CreateKtvBackgroundDialog(
    context: Context,
    private val uploadListener: View.OnClickListener,
    private val selected: MutableLiveData<XConfig.CreateRoomBackground>,
    list: List<XConfig.CreateRoomBackground>?,
    private var canPhoto: Boolean = true,
    private val dismissCallback: (() -> Unit)? = null
) : BottomSheetDialog(context, 2131951631) {

    private val mViewBinding = DialogCreateKtvBackgroundBinding.inflate(layoutInflater)

    /**
     * A private copy of the list, so later changes to the caller's list do not reach the grid
     * until updateBgList is called.
     */
    private val backgrounds = mutableListOf<XConfig.CreateRoomBackground>().apply { list?.let { addAll(it) } }

    /** The preset shown as chosen; null while a custom upload is in use. */
    private var chosen: XConfig.CreateRoomBackground? = selected.value

    private val adapter = BackgroundAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.setGravity(Gravity.BOTTOM)
        setContentView(mViewBinding.root)
        // With the upload cell shown, it takes the first slot, and presets start at the second
        // column of the first row.
        mViewBinding.backgroundRecyclerview.layoutManager = GridLayoutManager(context, 3)
        mViewBinding.backgroundRecyclerview.adapter = adapter
        mViewBinding.backgroundConfirm.setOnClickListener { dismiss() }
        // Set as a dismiss listener, so the callback runs for the confirm button, the back key and
        // an outside touch alike.
        setOnDismissListener { dismissCallback?.invoke() }
    }

    /**
     * Replaces the presets and the upload flag together. A null list leaves only the upload cell,
     * if canPhoto is set.
     */
    fun updateBgList(list: List<XConfig.CreateRoomBackground>?, canPhoto: Boolean) {
        backgrounds.clear()
        list?.let { backgrounds.addAll(it) }
        this.canPhoto = canPhoto
        adapter.notifyDataSetChanged()
    }

    fun updateCanPhoto(canPhoto: Boolean) {
        // Redraws only on a real change, since toggling the flag shifts every preset by one
        // position.
        if (this.canPhoto == canPhoto) return
        this.canPhoto = canPhoto
        adapter.notifyDataSetChanged()
    }

    /** No preset shows as chosen, as while a custom upload is the background. */
    fun resetSelectedData() {
        chosen = null
        adapter.notifyDataSetChanged()
    }

    fun setSelectedBackground(config: XConfig.CreateRoomBackground?) {
        chosen = config
        adapter.notifyDataSetChanged()
    }

    private inner class BackgroundAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * Read on each call, so a change to canPhoto moves every preset position at the next
         * redraw.
         */
        private val uploadCount get() = if (canPhoto) 1 else 0

        override fun getItemCount(): Int = uploadCount + backgrounds.size

        /**
         * Type 0 is the upload cell and type 1 a preset. For example, with canPhoto true, position
         * 0 is the upload cell and position 3 shows backgrounds[2].
         */
        override fun getItemViewType(position: Int): Int = if (position < uploadCount) 0 else 1

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            return if (viewType == 0) {
                object : RecyclerView.ViewHolder(ItemCreateKtvBackgroundUploadBinding.inflate(inflater, parent, false).root) {}
            } else {
                DefaultHolder(ItemCreateKtvBackgroundDefaultBinding.inflate(inflater, parent, false))
            }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (holder is DefaultHolder) {
                holder.bind(backgrounds[position - uploadCount])
            } else {
                // The upload cell only forwards clicks; it never changes chosen or selected.
                holder.itemView.setOnClickListener(uploadListener)
            }
        }
    }

    private inner class DefaultHolder(val binding: ItemCreateKtvBackgroundDefaultBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item: XConfig.CreateRoomBackground) {
            binding.backgroundNormal.loadStaticImageWithDefaults(item.url)
            binding.backgroundDefaultTitle.text = item.name
            binding.backgroundTvBadge.text = item.tag
            binding.backgroundTvBadge.setVisibleOrGone(!item.tag.isNullOrEmpty())
            // Presets are matched by url rather than by object, so the mark survives updateBgList
            // bringing fresh objects. Two presets with the same url would both show as chosen.
            val isChosen = chosen?.url == item.url
            binding.backgroundSelectedBg.setVisibleOrGone(isChosen)
            binding.backgroundSelectedIcon.setVisibleOrGone(isChosen)
            // A click updates both the local mark and the caller's LiveData; the full redraw
            // clears the previous mark.
            binding.root.setOnClickListener {
                chosen = item
                selected.value = item
                adapter.notifyDataSetChanged()
            }
        }
    }
}
