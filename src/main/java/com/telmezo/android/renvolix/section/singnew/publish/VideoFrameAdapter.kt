/*
 * Shows a horizontal strip of video frame thumbnails. Items added under TYPE_VIDEO_FRAME get a
 * holder that sets the image width from screenWidth and shows the frame's bitmap. Any other view
 * type gets a holder around an empty View.
 */
package com.telmezo.android.renvolix.section.singnew.publish

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.telmezo.android.renvolix.data.bean.VideoFrame
import com.telmezo.android.renvolix.databinding.ItemVideoFrameBinding
import com.telmezo.android.renvolix.widget.BaseRecyclerViewAdapter
import com.telmezo.android.renvolix.widget.KaraBaseViewHolder
import com.telmezo.android.renvolix.widget.KaraViewHolder

/**
 * screenWidth is the only input to each thumbnail's width, through getItemWidth.
 */
class VideoFrameAdapter(val screenWidth: Int) : BaseRecyclerViewAdapter() {
    companion object {
        /**
         * Taken from the shared viewTypeIndex once, when the companion is first loaded, so this
         * id is distinct from types allocated from that counter before or after it.
         */
        val TYPE_VIDEO_FRAME = viewTypeIndex++
    }

    override fun extensionOnBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder.itemViewType == TYPE_VIDEO_FRAME) {
            // A holder of any other class is skipped without binding.
            val viewHolder = holder as? VideoFrameHolder ?: return
            // The item at this position must be a VideoFrame, or the cast throws
            // ClassCastException.
            val item = itemList[position] as VideoFrame
            viewHolder.refresh(item)
        }

    }

    override fun extensionOnCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == TYPE_VIDEO_FRAME) {
            val binding = ItemVideoFrameBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            VideoFrameHolder(binding)
        } else {
            // An unknown view type gets a bare View, so creating a holder never fails.
            KaraBaseViewHolder(View(parent.context))
        }
    }

    fun getItemWidth(): Int {
        // toInt truncates, so a screenWidth of 1080 gives 1080 * 0.15733333 = 169.92, which
        // becomes 169.
        return (screenWidth * 0.15733333f).toInt()
    }

    inner class VideoFrameHolder(val itemRoot: ItemVideoFrameBinding) : KaraViewHolder<ItemVideoFrameBinding>(itemRoot) {
        fun refresh(frame: VideoFrame) {
            itemRoot.itemVideoFrame.run {
                // The width is set again on every bind, so recycled views take the current item
                // width.
                layoutParams.width = this@VideoFrameAdapter.getItemWidth()
                setImageBitmap(frame.bitmap)
            }
        }
    }

}
