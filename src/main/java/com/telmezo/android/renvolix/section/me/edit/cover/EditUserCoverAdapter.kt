/*
 * Renders the cover-editing grid: an album picker row, a recommend title row, the recommended
 * covers and an empty row with retry, typed from the base adapter's itemList and typeList. Clicks
 * are not handled here but pushed into EditUserCoverViewModel: the album rows set clickPokeAlbum
 * or clickSystemAlbum, and a cover sets clickRecomCover. A cover with status 1 is drawn as
 * selected, and viewModel.selectRecomPosition tracks its position so a later tap can clear it. The
 * caller must call fixGridLayoutManagerSpanSize on the grid's manager and addHeader for each
 * header row it adds.
 */
package com.telmezo.android.renvolix.section.me.edit.cover

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telmezo.android.renvolix.avatar.AvatarTracker
import com.telmezo.android.renvolix.data.bean.UserCover
import com.telmezo.android.renvolix.databinding.ItemEditCoverAlbumSelectBinding
import com.telmezo.android.renvolix.databinding.ItemEditCoverRecommendItemBinding
import com.telmezo.android.renvolix.databinding.ItemEditCoverRecommendTitleBinding
import com.telmezo.android.renvolix.databinding.ItemEmptyContainerBinding
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import com.telmezo.android.renvolix.widget.BaseRecyclerViewAdapter
import com.telmezo.android.renvolix.widget.KaraBaseViewHolder
import com.telmezo.android.renvolix.widget.KaraViewHolder
import image.loadStaticImageWithDefaults

class EditUserCoverAdapter(
    val viewModel: EditUserCoverViewModel,
    val screenWidth: Int,
    val emptyRetry: View.OnClickListener,
) :
    BaseRecyclerViewAdapter() {

    companion object {
        // each type takes the next free view type number from the base adapter
        var TYPE_HEADER_ALBUM_SELECT = BaseRecyclerViewAdapter.viewTypeIndex++
        var TYPE_HEADER_RECOMMEND_TITLE = BaseRecyclerViewAdapter.viewTypeIndex++
        var TYPE_RECOMMEND_ITEM = BaseRecyclerViewAdapter.viewTypeIndex++
        var TYPE_EMPTY = BaseRecyclerViewAdapter.viewTypeIndex++

        // The names the cover screen uses for the row types, in page order: the album picker, the
        // recommend title, the covers, the empty row.
        fun headerType() = TYPE_HEADER_ALBUM_SELECT
        fun footerType() = TYPE_HEADER_RECOMMEND_TITLE
        fun coverType() = TYPE_RECOMMEND_ITEM
        fun emptyType() = TYPE_EMPTY
    }

    /**
     * This is only a count: addHeader inserts no row, so the caller must call it once for each
     * header row it puts in the list.
     */
    private var headerCount = 0
    fun addHeader() {
        headerCount++
    }

    fun getHeaderCount(): Int {
        return headerCount
    }

    override fun extensionOnBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The view type comes from the base adapter for this position, so itemList and typeList
        // must stay aligned. A cover row whose item isn't a UserCover is refreshed with null.
        val itemType = getItemViewType(position)
        when (itemType) {
            TYPE_HEADER_ALBUM_SELECT -> {
                (holder as? HeaderAlbumSelectHolder)?.refresh()
            }

            TYPE_HEADER_RECOMMEND_TITLE -> {
                (holder as? HeaderRecommendTitleHolder)
            }

            TYPE_RECOMMEND_ITEM -> {
                (holder as? RecommendCoverItemHolder)?.refresh(
                    item = itemList[position] as? UserCover,
                    position = position
                )
            }

            TYPE_EMPTY -> {
                (holder as? EmptyHolder)?.refresh()
            }
        }
    }

    override fun extensionOnCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)

        return when (viewType) {
            TYPE_HEADER_ALBUM_SELECT -> HeaderAlbumSelectHolder(
                ItemEditCoverAlbumSelectBinding.inflate(
                    layoutInflater,
                    parent,
                    false
                )
            )

            TYPE_HEADER_RECOMMEND_TITLE -> HeaderRecommendTitleHolder(
                ItemEditCoverRecommendTitleBinding.inflate(
                    layoutInflater,
                    parent,
                    false
                )
            )

            TYPE_RECOMMEND_ITEM -> RecommendCoverItemHolder(
                ItemEditCoverRecommendItemBinding.inflate(
                    layoutInflater,
                    parent,
                    false
                )
            )

            TYPE_EMPTY -> EmptyHolder(
                ItemEmptyContainerBinding.inflate(
                    layoutInflater,
                    parent,
                    false
                )
            )
            else -> KaraBaseViewHolder(View(parent.context))
        }
    }

    /**
     * Without this lookup every row takes one span. With spanCount 3, the album, title and empty
     * rows each take all 3 spans, and covers sit three to a line.
     */
    fun fixGridLayoutManagerSpanSize(manager: GridLayoutManager) {
        manager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return when (getItemViewType(position)) {
                    TYPE_HEADER_ALBUM_SELECT, TYPE_HEADER_RECOMMEND_TITLE, TYPE_EMPTY -> manager.spanCount
                    else -> 1
                }
            }
        }
    }

    /**
     * True when the list holds only the counted header rows and both header types are present.
     * With headerCount 2 and only those two rows, itemCount 2 gives true; once an empty row is
     * added, itemCount 3 gives false.
     */
    fun realEmpty(): Boolean {
        return this.itemCount == headerCount && typeList.contains(TYPE_HEADER_ALBUM_SELECT) && typeList.contains(TYPE_HEADER_RECOMMEND_TITLE)
    }

    inner class HeaderAlbumSelectHolder(val itemRoot: ItemEditCoverAlbumSelectBinding) :
        KaraViewHolder<ItemEditCoverAlbumSelectBinding>(itemRoot) {
        /**
         * This runs on every bind, so the listeners are set again each time. A click only sets a
         * flag on the view model for the screen to act on.
         */
        fun refresh() {
            itemRoot.pokeSelectContainer.setOnClickListener {
                viewModel.clickPokeAlbum.value = true
            }
            itemRoot.systemSelectContainer.setOnClickListener {
                viewModel.clickSystemAlbum.value = true
            }
        }
    }

    inner class HeaderRecommendTitleHolder(val itemRoot: ItemEditCoverRecommendTitleBinding) :
        KaraViewHolder<ItemEditCoverRecommendTitleBinding>(itemRoot)

    inner class EmptyHolder(val itemRoot: ItemEmptyContainerBinding) :
        KaraViewHolder<ItemEmptyContainerBinding>(itemRoot) {

        fun refresh() {
            itemRoot.emptyView.loadFail(emptyRetry)
        }
    }

    inner class RecommendCoverItemHolder(val itemRoot: ItemEditCoverRecommendItemBinding) :
        KaraViewHolder<ItemEditCoverRecommendItemBinding>(itemRoot) {
        fun refresh(item: UserCover?, position: Int) {
            // Each cover gets a fixed share of the screen width: 1080 px gives (1080 ×
            // 0.30133334).toInt() = 325 px.
            itemRoot.root.layoutParams.width = (screenWidth * 0.30133334f).toInt()
            itemRoot.recommendCoverImg.loadStaticImageWithDefaults(
                if (item?.largeCoverInfo?.firstValidUrl.isNullOrBlank()) {
                    item?.coverInfo
                } else {
                    item?.largeCoverInfo
                }, 5
            )

            // Binding the selected cover records its position in the view model, which
            // updateItemStatus later reads to find the cover to clear.
            val isSelect = item?.status == 1
            if (isSelect) {
                viewModel.selectRecomPosition = position
                itemRoot.recommendCoverSelectBg.setVisible()
                itemRoot.recommendCoverSelectIcon.setVisible()
            } else {
                itemRoot.recommendCoverSelectBg.setGone()
                itemRoot.recommendCoverSelectIcon.setGone()
            }

            itemRoot.recommendCoverTitle.text = item?.coverTitle

            // The tag shows only for coverType 1, with null counted as 0, while the click tracking
            // below counts every non-zero type as avatar.
            itemRoot.tvAvatarTag.setVisibleOrGone((item?.coverType ?: 0) == 1)

            itemRoot.root.setOnClickListener {
                // Status is read again at click time, not taken from isSelect, because the item
                // may have changed since this bind. Tapping the selected cover does nothing.
                val isSelected = item?.status == 1
                if (!isSelected) {
                    viewModel.clickRecomCover.value = item
                    // Type 0, or a null type, is tracked as "normal". Any other value is tracked
                    // as "avatar".
                    AvatarTracker.instance.trackCoverRecommendClick(if ((item?.coverType ?: 0) == 0) "normal" else "avatar")

                    updateItemStatus(item, position)
                }
            }
        }

        /**
         * Suppose selectRecomPosition is 4 and the user taps 7. Item 7 gets status 1, the position
         * becomes 7, item 4 gets 0 and both rows are redrawn. If it was -1, the position is left
         * as is here and is recorded when row 7 rebinds with status 1.
         */
        private fun updateItemStatus(item: UserCover?, position: Int) {
            item?.status = 1
            notifyItemChanged(position)

            if (viewModel.selectRecomPosition != position) {
                if (viewModel.selectRecomPosition != -1) {
                    val lastItemPosition = viewModel.selectRecomPosition
                    viewModel.selectRecomPosition = position
                    // The old position is looked up again in itemList, so the list must not have
                    // shifted since it was recorded.
                    val lastItem = itemList[lastItemPosition] as? UserCover
                    lastItem?.status = 0
                    notifyItemChanged(lastItemPosition)
                }
            }
        }
    }
}
