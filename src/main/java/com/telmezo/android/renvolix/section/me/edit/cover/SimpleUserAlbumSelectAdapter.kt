/*
 * Shows a grid of album photos and lets the user pick at most one as a cover, with the choice held
 * in the shared SimpleUserAlbumSelectViewModel. Items whose view type is TYPE_USER_PHOTO_ITEM get
 * an AlbumViewHolder, and any other type gets an empty Space. Each bind compares its ImageInfo
 * with the view model's selected data to show or hide the check mark, and re-records
 * selectPosition. A tap toggles the selection and rebinds the previously selected row so its check
 * mark is cleared.
 */
package com.telmezo.android.renvolix.section.me.edit.cover

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Space
import androidx.recyclerview.widget.RecyclerView
import com.telmezo.android.renvolix.data.bean.ImageInfo
import com.telmezo.android.renvolix.databinding.ItemAlbumBinding
import com.telmezo.android.renvolix.section.me.edit.cover.SimpleUserAlbumSelectViewModel.Companion.NO_SELECT
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.widget.BaseRecyclerViewAdapter
import com.telmezo.android.renvolix.widget.KaraBaseViewHolder
import com.telmezo.android.renvolix.widget.KaraViewHolder
import com.telmezo.basic.utils.UIUtils
import image.loadStaticImageWithDefaults
import tech.renlefen.mgp.wrapper.R

class SimpleUserAlbumSelectAdapter(context: Context, val viewModel: SimpleUserAlbumSelectViewModel) : BaseRecyclerViewAdapter() {

    /**
     * A quarter of the screen width in pixels, used as each photo's height; for example, a 1080 px
     * wide screen gives 270.
     */
    private val ITEM_WIDTH = UIUtils.getScreenWidth(context) / 4

    companion object {
        /**
         * The view type is taken from a counter shared with BaseRecyclerViewAdapter and the
         * counter is advanced, so the type differs from the other types drawn from that counter.
         */
        private var TYPE_USER_PHOTO_ITEM = BaseRecyclerViewAdapter.viewTypeIndex.also {
            BaseRecyclerViewAdapter.viewTypeIndex = it + 1
        }

        fun getUserPhotoItemType() = TYPE_USER_PHOTO_ITEM
    }

    override fun extensionOnBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            TYPE_USER_PHOTO_ITEM -> {
                // The cast holds because extensionOnCreateViewHolder builds an AlbumViewHolder for
                // this view type.
                val viewHolder = holder as AlbumViewHolder
                val data = itemList[position]
                // A list entry that is not an ImageInfo is bound as null.
                viewHolder.bind(data as? ImageInfo, position)
            }
        }
    }

    override fun extensionOnCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_USER_PHOTO_ITEM -> {
                val itemView = ItemAlbumBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                AlbumViewHolder(itemView)
            }
            else -> { // not match, use an empty view holder
                val itemView = Space(parent.context)
                KaraBaseViewHolder(itemView)
            }
        }
    }

    inner class AlbumViewHolder(val itemRoot: ItemAlbumBinding) : KaraViewHolder<ItemAlbumBinding>(itemRoot) {
        fun bind(info: ImageInfo?, position: Int) {
            itemRoot.run {
                sdvPhoto.layoutParams.height = ITEM_WIDTH

                sdvPhoto.loadStaticImageWithDefaults(info, placeHolder = R.drawable.message_notice_default)

                // Binding re-records selectPosition for the selected item, so the stored position
                // follows the item's current row.
                if (viewModel.selectData.value == info) {
                    viewModel.selectPosition = position
                    ivCheckedCover.setVisible()
                } else {
                    ivCheckedCover.setGone()
                }

                sdvPhoto.setOnClickListener {
                    // Captured before the toggle, so the row that held the check mark can be
                    // rebound afterwards.
                    val oldPosition = viewModel.selectPosition
                    if (viewModel.selectData.value == info) {
                        ivCheckedCover.setGone()
                        viewModel.selectData.value = null
                        viewModel.selectPosition = NO_SELECT
                    } else {
                        ivCheckedCover.setVisible()
                        viewModel.selectData.value = info
                        viewModel.selectPosition = position
                    }
                    // For example, if row 3 was selected and row 5 is tapped, row 3 is rebound, no
                    // longer matches selectData, and hides its check mark.
                    if (oldPosition != position && oldPosition != NO_SELECT) {
                        notifyItemChanged(oldPosition)
                    }
                }
            }
        }
    }
}
