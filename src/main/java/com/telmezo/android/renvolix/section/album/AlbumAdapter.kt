/*
 * Feeds a grid of album images where adapter position 0 is always a fixed screenshot entry and
 * each photo sits one position after its index in list. The mutators take either list indices or
 * adapter positions, as noted on each, and shift by one before notifying RecyclerView. Each photo
 * cell is sized to a quarter of the screen width and shows a GIF badge. Taps go through
 * AlbumActionListener, which holds the selection state, and the adapter only reads that state back
 * through isSelect and canSelect.
 */
package com.telmezo.android.renvolix.section.album

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.telmezo.android.renvolix.data.bean.ImageInfo
import com.telmezo.android.renvolix.databinding.ItemAlbumBinding
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.widget.KaraViewHolder
import com.telmezo.basic.utils.UIUtils
import image.loadStaticImageWithDefaults
import tech.renlefen.mgp.wrapper.R

class AlbumAdapter(
    var list: MutableList<ImageInfo>,
    val ctx: Activity,
    val listener: AlbumActionListener
) :
    RecyclerView.Adapter<AlbumAdapter.AlbumViewHolder>() {
    /**
     * Only two view types exist: getItemViewType returns the screenshot type for position 0 and
     * the photo type for every other position.
     */
    private val VIEW_TYPE_PHOTO = 1

    private var VIEW_TYPE_SCREENSHOT = 0

    /**
     * Computed once at construction, and bind applies it as every image's height, for example 270
     * px on a 1080 px wide screen.
     */
    private val ITEM_WIDTH = UIUtils.getScreenWidth(ctx).div(4)

    /**
     * Appends at the end, and because of the leading screenshot entry the first new item lands at
     * adapter position size + 1: with 3 photos, two added ones become positions 4 and 5.
     */
    fun addData(data: List<ImageInfo>) {
        val size = list.size
        list.addAll(data)
        notifyItemRangeInserted(size + 1, data.size)
    }

    fun addTopData(data: MutableList<ImageInfo>) {
        list.addAll(0, data)
        // position 0 is the screenshot entry, photos start at 1
        notifyItemRangeInserted(1, data.size)
    }
    /**
     * Takes an adapter position, not a list index, so position 1 removes list[0]. Position 0 (the
     * screenshot) and positions past the end are ignored.
     */
    fun deleteData(position:Int){
        if (position-1<list.size&&position-1>=0){
            list.removeAt(position-1)
            notifyItemRangeRemoved(position,1)
        }
    }

    /**
     * The extra slot is the screenshot entry, so an empty list still shows one item.
     */
    override fun getItemCount(): Int {
        return list.size + 1
    }

    override fun getItemViewType(position: Int): Int {
        return if (position == 0) VIEW_TYPE_SCREENSHOT else VIEW_TYPE_PHOTO
    }

    /**
     * Replaces list with a fresh list, so later add and delete calls do not change the list the
     * caller passed in.
     */
    fun refreshData(data: List<ImageInfo>) {
        list = mutableListOf()
        list.addAll(data)
        notifyDataSetChanged()
    }

    /**
     * Takes a list index and shifts it by one to the adapter position, and out-of-range indices
     * are ignored.
     */
    fun updateItemStatus(position: Int) {
        if (position < list.size && position >= 0)
            notifyItemChanged(position + 1)
    }

    override fun onBindViewHolder(holder: AlbumViewHolder, position: Int) {
        val type = getItemViewType(position)
        if (type == VIEW_TYPE_SCREENSHOT) {
            holder.bind(null)
        } else if (type == VIEW_TYPE_PHOTO) {
            val index = position - 1
            // Guards against a stale position after list changes, and an out-of-range photo
            // position leaves the holder unbound.
            if (index in list.indices)
                holder.bind(list[index])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AlbumViewHolder {
        val binding = ItemAlbumBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return AlbumViewHolder(binding)
    }

    fun addTopData(data: ImageInfo) {
        list.add(0, data)
        notifyItemRangeInserted(1, 1)
    }

    inner class AlbumViewHolder(val mViewBinding: ItemAlbumBinding) :
        KaraViewHolder<ItemAlbumBinding>(mViewBinding) {

        /**
         * A null info means the screenshot cell: it shows a fixed drawable, opens the album on
         * tap, and resets the alpha and GIF badge a recycled photo holder may still carry.
         */
        fun bind(info: ImageInfo?) {
            mViewBinding.sdvPhoto.layoutParams.height = ITEM_WIDTH
            if (info == null) {
                mViewBinding.sdvPhoto.setImageResource(R.drawable.ic_album_screen)
                mViewBinding.sdvPhoto.setOnClickListener {
                    listener.startAlbum()
                }
                mViewBinding.sdvPhoto.alpha = 1f
                mViewBinding.ivGifIcon.setGone()
            } else {
                //设置gif角标
                if (info.isGif()) {
                    mViewBinding.ivGifIcon.setVisible()
                } else {
                    mViewBinding.ivGifIcon.setGone()
                }
                mViewBinding.sdvPhoto.loadStaticImageWithDefaults(
                    info,
                    placeHolder = R.drawable.message_notice_default
                )
                // Selection display applies only inside AlbumSelectActivity, where unselected
                // photos are dimmed to 0.3 once 20 or more are selected.
                if (ctx is AlbumSelectActivity) {
                    if (listener.isSelect(info)) {
                        mViewBinding.ivCheckedCover.visibility = View.VISIBLE
                        mViewBinding.sdvPhoto.alpha = 1f
                    } else {
                        mViewBinding.ivCheckedCover.visibility = View.GONE
                        if ((ctx as AlbumSelectActivity).selectCount() >= 20) {
                            mViewBinding.sdvPhoto.alpha = 0.3f
                        } else {
                            mViewBinding.sdvPhoto.alpha = 1f
                        }
                    }
                }
                mViewBinding.sdvPhoto.setOnClickListener {
                    // The view is disabled while the listener runs. A selected photo always goes
                    // to onSelect, an unselected one only when canSelect() allows it, and the
                    // check cover follows the Boolean that onSelect returns.
                    it.isEnabled = false
                    if (listener.isSelect(info)) {
                        mViewBinding.ivCheckedCover.visibility = if (listener.onSelect(info)) {
                            View.VISIBLE
                        } else {
                            View.GONE
                        }
                    } else {
                        if (listener.canSelect()) {
                            mViewBinding.ivCheckedCover.visibility = if (listener.onSelect(info)) {
                                View.VISIBLE
                            } else {
                                View.GONE
                            }
                        }
                    }
                    it.isEnabled = true
                }
            }

        }
    }
}
