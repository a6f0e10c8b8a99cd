/*
 * Feeds a photo grid where, unless isOther is set, adapter position 0 is an extra entry tile that
 * opens the album picker and every later position shows list[position - 1]. With isOther set,
 * positions and list indices match. The add, upload, refresh and removal methods change list
 * first, then send notifications shifted by that one-tile offset, and also rebind neighbouring
 * rows whose cover or first-twenty label can change. Drag moves arrive through onItemMove, which
 * reorders list, reports to dragListener and moves the row, while row clicks go back to listener
 * for selection, edit mode or full-size browsing.
 */
package com.telmezo.android.renvolix.section.album

import image.loadStaticImageWithDefaults
import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.bindImageData
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.data.bean.ImageInfo
import com.telmezo.android.renvolix.databinding.ItemAvatarAlbumBinding
import com.telmezo.android.renvolix.utils.setInvisible
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.widget.KaraViewHolder
import com.telmezo.basic.utils.UIUtils
import dragdrop.DragCapability
import dragdrop.ItemSelectionListener
import dragdrop.ItemTouchListener
import java.util.Collections

class AvatarAlbumAdapter(
   var list: MutableList<ImageInfo>,
    val ctx: Activity,
    val isOther: Boolean,
    val listener: AlbumActionListener,
    val dragListener: DragCapability
) :
    RecyclerView.Adapter<AvatarAlbumAdapter.ViewHolder>(), ItemTouchListener {
    /**
     * View type returned only for position 0 when isOther is false; onBindViewHolder binds null
     * for it, which draws the entry tile.
     */
    private var VIEW_TYPE_SCREENSHOT = 0
    /**
     * Cell side length is a quarter of the screen width, read once at construction; a 1080 px wide
     * screen gives 270 px, which bind applies as the photo height.
     */
    private val ITEM_WIDTH = UIUtils.getScreenWidth(ctx) / 4
    private val VIEW_TYPE_PHOTO = 1
    /**
     * Looked up by equals at bind and click time, so it follows the current order after drags, and
     * it gives -1 when info is no longer in list.
     */
    private fun getRealListPosition(info: ImageInfo): Int {
        return list.indexOf(info)
    }

    // Maps an adapter position to a list index, skipping the leading entry item
    private fun getRealPosition(pos: Int): Int {
        if (isOther) {
            return pos
        } else {
            // Position p maps to list index p - 1, clamped into the list: position 0 gives 0, and
            // position 7 over 5 items gives 4. With an empty list the upper clamp yields -1, which
            // onBindViewHolder filters out.
            val t = pos - 1
            return if (t < 0) 0 else if (t >= list.size) list.size - 1 else t
        }
    }

    fun addData(data: List<ImageInfo>) {
        list.addAll(data)
        // New rows start right after the old last item: 5 old items plus 3 new gives list.size 8
        // and, behind the entry tile, a start of 8 - 3 + 1 = 6, covering positions 6 to 8.
        this.notifyItemRangeInserted(list.size - data.size + if (isOther) 0 else 1, data.size)
    }

    fun addTopData(data: List<ImageInfo>) {

        list.addAll(0, data)
        val start = if (isOther) 0 else 1
        this.notifyItemRangeInserted(start, data.size)
        // The item that was first has moved down and no longer holds the cover label, so its row
        // is rebound too.
        if (list.size > data.size) {
            this.notifyItemChanged(start + data.size)
        }

    }

    fun addTopData(data: ImageInfo) {
        addTopData(listOf(data))
    }

    /**
     * A new upload goes at list index 1 so the current cover stays first, or at index 0 when list
     * is empty; the notified positions add the entry tile offset.
     */
    fun addUploadData(info: ImageInfo) {
        if (list.size > 0) {
            list.add(1, info)
            this.notifyItemInserted(2)
        } else {
            list.add(0, info)
            this.notifyItemInserted(1)
        }

        // Position 21 is list index 20 behind the entry tile, the item just pushed out of the
        // first twenty, so its label must be redrawn.
        if (list.size > 20) {
            this.notifyItemChanged(21)
        }
    }

    /**
     * Rebinding each row redraws its checked overlay from listener.isSelect; items no longer in
     * list are skipped.
     */
    fun  clearSelect(selectList: List<ImageInfo>) {
        selectList.forEach {
            val pos = list.indexOf(it)
            if (pos >= 0) {
                this.notifyItemChanged(if (isOther) pos else pos + 1)
            }
        }
    }

    /**
     * Takes an adapter position and subtracts one for the entry tile; positions outside the list
     * are ignored.
     */
    fun deleteData(position: Int) {
        val intPos = position - 1
        if (intPos < list.size && intPos >= 0) {
            list.removeAt(intPos)
            this.notifyItemRangeRemoved(position, 1)
        }
    }

    override fun getItemCount(): Int {
        return if (isOther) {
            list.size
        } else list.size + 1
        //第一个位置为虚拟头部

    }

    override fun getItemViewType(position: Int): Int {
        if (position == 0) {
            return if (isOther) {
                VIEW_TYPE_PHOTO
            } else VIEW_TYPE_SCREENSHOT
        }
        return VIEW_TYPE_PHOTO
    }

    override fun onItemDismiss(position: Int) {
    }

    /**
     * Moves the dragged item by adjacent swaps: from 2 to 5 with the entry tile swaps list indices
     * (1,2), (2,3) and (3,4), so the item ends at index 4, which is the list slot for position 5.
     */
    override fun onItemMove(fromPosition: Int, toPosition: Int) {
        if (fromPosition < toPosition) {
            for (i in fromPosition until toPosition) {
                Collections.swap(this.list, getRealPosition(i), getRealPosition(i + 1))
            }
        } else if (toPosition + 1 <= fromPosition) {
            for (i in fromPosition downTo toPosition + 1) {
                Collections.swap(this.list, getRealPosition(i), getRealPosition(i - 1))
            }
        }
        dragListener.hasDrag()
        this.notifyItemMoved(fromPosition, toPosition)
    }

    /**
     * Old rows are removed with the old size before list is replaced by a new ArrayList, so later
     * changes no longer touch the list passed in at construction.
     */
    fun refreshData(data: List<ImageInfo>) {
        notifyItemRangeRemoved(if (isOther) 0 else 1, list.size)
        list = ArrayList()
        list.addAll(data)
        this.notifyItemRangeInserted(if (isOther) 0 else 1, list.size)
    }

    fun removePicDelete(selectList: List<ImageInfo>) {
        selectList.forEach {
            removePicDelete(it)
        }
    }

    /**
     * Removes the first equal entry. If the cover went, the new first item is rebound to show the
     * cover label; if the removal was within the first twenty and at least twenty remain, the item
     * now at index 19 has just entered the labelled range and is rebound.
     */
    fun removePicDelete(info: ImageInfo) {
        val pos = list.indexOf(info)
        if (pos >= 0) {
            list.removeAt(pos)
            this.notifyItemRemoved(if (isOther)  pos  else pos+1)
            if (pos == 0 && list.isNotEmpty()) {
                this.notifyItemChanged(if (isOther) 0 else 1)
            }
            if (pos < 20 && list.size >= 20) {
                this.notifyItemChanged(if (isOther) 19 else 20)
            }
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val viewType = getItemViewType(position)
        if (viewType == VIEW_TYPE_SCREENSHOT) {
            holder.bind(null)
        } else if (viewType == VIEW_TYPE_PHOTO) {

            val realPos = getRealPosition(position)
            // Skips binding when the mapped index falls outside list, for example -1 on an empty
            // list.
            if (realPos in 0..(list.size - 1)) {
                holder.bind(list[realPos])
            }
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            ItemAvatarAlbumBinding.inflate(
                LayoutInflater.from(parent.context),
                parent, false
            )
        )
    }


    /**
     * The ItemSelectionListener callbacks are implemented as no-ops.
     */
    inner class ViewHolder(val mViewBinding: ItemAvatarAlbumBinding) :
        KaraViewHolder<ItemAvatarAlbumBinding>(
            mViewBinding
        ), ItemSelectionListener {
        /**
         * A null info draws the entry tile: a fixed icon whose click calls listener.startAlbum,
         * with the label and cover marker hidden.
         */
        fun bind(info: ImageInfo?) {
            mViewBinding.sdvPhoto.layoutParams.height = ITEM_WIDTH
            if (info == null) {

                mViewBinding.sdvPhoto.setImageResource(R.drawable.album_photo_ic)

                mViewBinding.sdvPhoto.setOnClickListener {
                    listener.startAlbum()
                }
                mViewBinding.ivLabel.visibility = View.INVISIBLE
                mViewBinding.tvProfileCover.visibility = View.INVISIBLE
            } else {

                mViewBinding.sdvPhoto.loadStaticImageWithDefaults(info, 3)
                mViewBinding.ivCheckedCover.setVisibility(if (listener.isSelect(info)) View.VISIBLE else View.GONE)
                mViewBinding.sdvPhoto.setOnClickListener {
                    //编辑模式
                    if (listener.canEdit()) {
                        // In edit mode listener.onSelect decides the new selected state and the
                        // overlay follows its result.
                        mViewBinding.ivCheckedCover.setVisibility(if (listener.onSelect(info)) View.VISIBLE else View.GONE)
                    } else {
                        // Outside edit mode the full-size browser opens at the item's current list
                        // index.
                        listener.startBigBrowse(getRealListPosition(info))
                    }
                }
                // The label marks only the first twenty items, and only in a grid that is not
                // isOther.
                if (getRealListPosition(info) < 20 && !isOther) {
                    mViewBinding.ivLabel.visibility = View.VISIBLE
                } else {
                    mViewBinding.ivLabel.visibility = View.INVISIBLE
                }
                //头像封面标签
                if (getRealListPosition(info) == 0) {
                    mViewBinding.tvProfileCover.visibility = View.VISIBLE
                } else {
                    mViewBinding.tvProfileCover.visibility = View.INVISIBLE
                }
                if (info.isGif()) {
                    mViewBinding.ivGifIcon.setVisible()
                } else {
                    mViewBinding.ivGifIcon.setInvisible()
                }
            }
        }

        override fun onItemClear(ctx: Context) {

        }

        override fun onItemSelected(ctx: Context) {
        }


    }
}
