/*
 * Shows a grid of ImageInfo items in a RecyclerView, with one fixed header cell at adapter
 * position 0 that opens the album through the listener. Every list index maps to adapter position
 * index + 1, and each add, remove and refresh method applies that offset when it notifies the
 * RecyclerView. Photo cells ask the listener whether editing is on. If it is, a tap toggles
 * selection; otherwise it opens the large viewer. Selection state lives in the listener, so the
 * adapter only redraws overlays from it.
 */
package com.telmezo.android.renvolix.section.album

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.data.bean.ImageInfo
import com.telmezo.android.renvolix.databinding.ItemHistoryAlbumBinding
import com.telmezo.android.renvolix.widget.KaraViewHolder
import com.telmezo.basic.utils.UIUtils
import image.loadStaticImageResWithDefaults
import image.loadStaticImageWithDefaults

class HistoryAlbumAdapter(var list: MutableList<ImageInfo>, val ctx: Activity, val listener:
AlbumActionListener) : RecyclerView.Adapter<HistoryAlbumAdapter.ViewHolder>() {
  private val VIEW_TYPE_SCREENSHOT = 0
  private val VIEW_TYPE_PHOTO = 1
  /**
   * Computed once at construction as a quarter of the screen width, for example 1080 px gives 270,
   * and applied as each cell's image height in bind.
   */
  private val ITEM_WIDTH = (UIUtils.getScreenWidth(ctx) / 4)
  override fun getItemCount(): Int {
    // The extra row is the header cell, so an empty list still shows one item.
    return list.size + 1
  }
  override fun getItemViewType(position: Int): Int {
    return if (position == 0) {
      VIEW_TYPE_SCREENSHOT
    } else {
      VIEW_TYPE_PHOTO
    }
  }

  // Adapter position 0 is the screenshot entry, so list items are shifted by one.
  private fun getRealPosition(position: Int): Int {
    val pos = position - 1
    // Clamps out-of-range positions: position 0 gives 0, and past-the-end gives the last index;
    // with an empty list this returns -1, which the bounds check in onBindViewHolder then skips.
    if (pos < 0) {
      return 0
    } else if (pos >= list.size) {
      return list.size - 1
    }
    return pos
  }

  private fun getRealListPos(item:ImageInfo): Int {
    return list.indexOf(item)
  }

  override fun onBindViewHolder(holder: ViewHolder, position: Int) {
    val type = getItemViewType(position)
    if (type == VIEW_TYPE_SCREENSHOT) {
      holder.bind(null)
    } else if (type == VIEW_TYPE_PHOTO) {
      val pos = getRealPosition(position)
      // Guards against the -1 that getRealPosition yields for an empty list.
      if (pos >= 0 && pos < list.size) {
        val item = list[pos]
        holder.bind(item)
      }
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
    val viewBinding = ItemHistoryAlbumBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    return ViewHolder(viewBinding)
  }

  inner class ViewHolder(val v: ItemHistoryAlbumBinding) :
    KaraViewHolder<ItemHistoryAlbumBinding>(v) {
    fun bind(item: ImageInfo?) {
      // Sets the height on every bind, so recycled views keep the same size.
      v.sdvPhoto.layoutParams.height = ITEM_WIDTH
      if (item != null) {
        v.sdvPhoto.loadStaticImageWithDefaults(item, 3)
        // Binding shows the check overlay only for items the listener holds as selected.
        v.ivCheckedCover.visibility = if (listener.isSelect(item)) View.VISIBLE else View.GONE
        v.sdvPhoto.setOnClickListener(View.OnClickListener {
          if (listener.canEdit()) {
            // The listener's return value sets the overlay directly, without waiting for a rebind.
            if (listener.onSelect(item)) {
              v.ivCheckedCover.visibility = View.VISIBLE
            } else {
              v.ivCheckedCover.visibility = View.GONE
            }
          } else {
            // Looks the item up by value at click time instead of using the bound position, so it
            // follows later inserts and removals; it gives -1 if the item is gone.
            listener.startBigBrowse(getRealListPos(item))
          }
        })
      } else {
        v.sdvPhoto.loadStaticImageResWithDefaults(R.mipmap.ic_album_add_screenshot, 3)
        v.sdvPhoto.setOnClickListener {
          listener.startAlbum()
        }
      }
    }
  }

  fun addData(data: MutableList<ImageInfo>) {
    val old = list.size
    list.addAll(data)
    // Old size plus one skips the header: with 5 items, adding 3 notifies adapter positions 6 to
    // 8.
    notifyItemRangeInserted(old + 1, data.size)
  }

  fun addTopData(data: MutableList<ImageInfo>) {
    list.addAll(0, data)
    // New items go right after the header, at adapter position 1.
    notifyItemRangeInserted(1, data.size)
  }

  fun addTopData(data: ImageInfo) {
    list.add(0, data)
    notifyItemRangeInserted(1, 1)
  }

  fun removePicDelete(data: ImageInfo) {
    val index = list.indexOf(data)
    if (index >= 0) {
      list.removeAt(index)
      // Converts the list index to the adapter position by adding the header offset.
      notifyItemRemoved(index + 1)
    }
  }

  fun removePicDelete(data: MutableList<ImageInfo>) {
    for (item in data) {
      removePicDelete(item)
    }
  }

  fun refreshData(data: MutableList<ImageInfo>) {
    // The removal is notified before the list is swapped, using the old size; the new ArrayList
    // leaves the previously held list object unchanged.
    notifyItemRangeRemoved(1, list.size)
    list = ArrayList()
    list.addAll(data)
    notifyItemRangeInserted(1, list.size)
  }

  fun clearSelect(data: MutableList<ImageInfo>) {
    for (item in data) {
      val index = list.indexOf(item)
      if (index >= 0) {
        // Rebinding redraws the check overlay from the listener's selection.
        notifyItemChanged(index + 1)
      }
    }
  }

  fun deleteData(position: Int) {
    val pos = position - 1
    if (pos < list.size && pos >= 0) {
      list.removeAt(pos)
      // Here position is an adapter position, so position 0, the header, gives pos -1 and is
      // ignored.
      notifyItemRangeRemoved(position, 1)
    }
  }
}
