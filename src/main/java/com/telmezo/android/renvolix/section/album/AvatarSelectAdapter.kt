/*
 * Binds album images into the avatar-select grid and turns taps into selection calls on an
 * AlbumActionListener. The listener owns the selected state, and the adapter reads it through
 * isSelect whenever a row is bound. The adapter keeps its own list, replaced in full by
 * refreshData. The listener calls updateItemStatus to redraw a single row when its selection
 * changes.
 */
package com.telmezo.android.renvolix.section.album

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.data.bean.ImageInfo
import com.telmezo.android.renvolix.databinding.ItemAvatarSelectBinding
import com.telmezo.android.renvolix.widget.KaraViewHolder

import image.loadStaticImageWithDefaults

class AvatarSelectAdapter(
  val list: ArrayList<ImageInfo>,
  val ctx: Activity,
  val listener: AlbumActionListener,
  val isAvatar: Boolean,
  val isGifSupport: String? = null
) : RecyclerView.Adapter<AvatarSelectAdapter.ViewHolder>() {

  override fun getItemCount(): Int {
    return list.size
  }

  inner class ViewHolder(val v: ItemAvatarSelectBinding) : KaraViewHolder<ItemAvatarSelectBinding>(v) {
    /**
     * GIF taps select only when isGifSupport is "true", or when it is null and the user is a
     * member; any other value ignores the tap. Non-GIF taps always reach onSelect.
     */
    fun bind(info: ImageInfo, pos: Int) = v.run {
      sdvPhoto.loadStaticImageWithDefaults(info)
      // In avatar mode position 0 holds the current cover, so it gets the profile-cover label.
      tvProfileCover.visibility = if (pos == 0 && isAvatar) View.VISIBLE else View.GONE
      ivCheckedCover.visibility = if (listener.isSelect(info)) View.VISIBLE else View.GONE
      ivGifIcon.visibility = if (info.isGif) View.VISIBLE else View.GONE
      sdvPhoto.setOnClickListener {
        if (info.isGif) {
          if (isGifSupport == "true") {
            // The check mark follows onSelect's return, so tapping the selected image again hides
            // it.
            ivCheckedCover.visibility = if (listener.onSelect(info)) View.VISIBLE else View.GONE
          } else {
            if (isGifSupport == null && AccountManager.isMember()) {
              ivCheckedCover.visibility = if (listener.onSelect(info)) View.VISIBLE else View.GONE
            }
          }
        } else {
          ivCheckedCover.visibility = if (listener.onSelect(info)) View.VISIBLE else View.GONE
        }
      }
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
    return ViewHolder(ItemAvatarSelectBinding.inflate(LayoutInflater.from(parent.context), parent, false))
  }

  override fun onBindViewHolder(holder: ViewHolder, position: Int) {
    holder.bind(list[position], position)
  }

  fun refreshData(data: List<ImageInfo>) {
    // Copies into the adapter's own list, so later changes to the caller's list don't affect the
    // grid.
    this.list.clear()
    this.list.addAll(data)
    this.notifyDataSetChanged()
  }

  fun updateItemStatus(info: ImageInfo) {
    val index = list.indexOf(info)
    // Does nothing when info is not in the list.
    if (index >= 0) {
      notifyItemChanged(index)
    }
  }
}
