/*
 * Shows album images in a grid with at most one chosen item, tracked as mPosition, which is -1
 * when nothing is chosen. Each bound item view is tagged with its adapter position and uses the
 * adapter itself as click listener. onClick updates the check marks on visible holders, records
 * the new choice, and reports the chosen ImageInfo, or null after deselecting, to the registered
 * OnItemClickListener. onBindViewHolder redraws check marks from mPosition, so holders that were
 * off screen during a click are set right when they rebind.
 */
package com.telmezo.android.renvolix.section.album

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telmezo.android.renvolix.app.AppResourceCache
import com.telmezo.android.renvolix.data.bean.ImageInfo
import com.telmezo.android.renvolix.databinding.ItemAlbumBinding
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.widget.KaraViewHolder
import com.telmezo.basic.utils.UIUtils
import image.GlideImageOptions
import image.loadStaticImageWithDefaults
import tech.renlefen.mgp.wrapper.R

class AlbumCoverAdapter(
    var list: MutableList<ImageInfo>,
    val ctx: Context,
    private val mRecyclerView: RecyclerView
) :
    RecyclerView.Adapter<AlbumCoverAdapter.AlbumViewHolder>(),
    View.OnClickListener {
    /**
     * A quarter of the screen width, applied as each image's height in bind.
     */
    private val ITEM_WIDTH = UIUtils.getScreenWidth(ctx).div(4)
    private var mOnItemClickListener: OnItemClickListener? = null
    private var mImageResize = 0
    private var mImagesize = 0
    /**
     * Computed once and cached in mImageResize, and it needs the RecyclerView's layout manager to
     * be a GridLayoutManager or the cast throws. Gaps between columns are subtracted before
     * dividing: with 4 columns, a getMaxLines() value of 1000 and a 10 px margin, the result is
     * (1000 - 30) / 4 = 242.
     */
    private fun getImageResize(context: Context): Int {
        if (mImageResize == 0) {
            val mGridLayoutManager = mRecyclerView.layoutManager as GridLayoutManager
            val columns = mGridLayoutManager.spanCount
            mImageResize =
                (AppResourceCache.getMaxLines() - context.resources.getDimensionPixelSize(R.dimen.album_photo_margin) * (columns - 1)) / columns
        }
        return mImageResize
    }

    /**
     * Adapter position of the chosen item, or -1 when nothing is chosen.
     */
    private var mPosition = -1

    /**
     * Last tapped position, copied into mPosition when a tap chooses a new item.
     */
    private var itemPosition = -1

    /**
     * Appends and redraws everything while keeping mPosition, so the chosen index stays the same
     * after new items arrive.
     */
    fun addData(data: MutableList<ImageInfo>) {
        list.addAll(data)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onClick(v: View?) {
        v?.let {
            // Toggles the view with this id inside the tapped item, if it has one, apart from the
            // mPosition check mark handling below.
            val iv = v.findViewById<ImageView>(R.id.iv_check_cover_album)
            if (iv!=null){
                if (iv.visibility==View.VISIBLE){
                    iv.visibility=View.GONE
                }else{
                    iv.visibility=View.VISIBLE
                }
            }
            // The tag set in onBindViewHolder gives the tapped position.
            val position = v.tag as Int
            itemPosition = position
            // Tapping the chosen item clears the choice, tapping another item hides the old mark
            // and shows the new one, and with no choice yet the tapped item is marked. Holders not
            // on screen come back null and are skipped.
            if (mPosition == position) {
                val holder =
                    mRecyclerView.findViewHolderForLayoutPosition(mPosition) as? AlbumViewHolder
                holder?.checkImage?.visibility = View.GONE
                mPosition = -1
            } else if (mPosition != -1) {
                var holder =
                    mRecyclerView.findViewHolderForLayoutPosition(mPosition) as? AlbumViewHolder
                holder?.checkImage?.visibility = View.GONE
                mPosition = itemPosition
                holder =
                    mRecyclerView.findViewHolderForLayoutPosition(mPosition) as? AlbumViewHolder
                holder?.checkImage?.visibility = View.VISIBLE
            } else if (mPosition == -1) {
                val holder =
                    mRecyclerView.findViewHolderForLayoutPosition(position) as? AlbumViewHolder
                mPosition = itemPosition
                holder?.checkImage?.visibility = View.VISIBLE
            }
            // getOrNull turns a cleared choice of -1 into a null ImageInfo for the listener.
            mOnItemClickListener?.onItemClick(v, list.getOrNull(mPosition))

        }

    }

    /**
     * Keeps a reference to the caller's list instead of copying it, so later addData calls also
     * change that list.
     */
    fun refreshData(data: MutableList<ImageInfo>) {
        list = data
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(listener: OnItemClickListener) {
        this.mOnItemClickListener = listener
    }

    /**
     * Tag and listener are set again on every bind because recycled views move between positions.
     */
    override fun onBindViewHolder(holder: AlbumViewHolder, position: Int) {
        holder.bind(list[position])
        holder.checkImage.visibility = if (mPosition == position) View.VISIBLE else View.GONE
        holder.itemView.tag = position
        holder.itemView.setOnClickListener(this)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AlbumViewHolder {
        val binding = ItemAlbumBinding.bind(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_album, parent, false)
        )
        return AlbumViewHolder(binding)
    }

    inner class AlbumViewHolder(val mViewBinding: ItemAlbumBinding) :
        KaraViewHolder<ItemAlbumBinding>(mViewBinding) {
        var backGroundImage: ImageView = mViewBinding.sdvPhoto
        var checkImage: ImageView = mViewBinding.ivCheckedCover
        fun bind(info: ImageInfo) {
            mViewBinding.sdvPhoto.layoutParams.height = ITEM_WIDTH
            // The computed size is fetched only on the first bind, while mImagesize is still 0.
            if (mImagesize == 0) {
                mImagesize = getImageResize(ctx)
            }
            mViewBinding.sdvPhoto.loadStaticImageWithDefaults(
                info,
                options = GlideImageOptions.Builder().scaleType(GlideImageOptions.ScaleMode.CENTER)
                    .placeholder(R.drawable.message_notice_default)
                    .errorDrawable(R.drawable.message_notice_default)
            )
            if (info.isGif()) {
                mViewBinding.ivGifIcon.setVisible()
            } else {
                mViewBinding.ivGifIcon.setGone()
            }
        }
    }

    /**
     * url carries the chosen ImageInfo, or null when the tap cleared the choice.
     */
    interface OnItemClickListener {
        fun onItemClick(view: View, url: ImageInfo?)
    }


}
