/*
 * A RecyclerView adapter that shows hash tags as tappable chips, with at most one chosen tag held
 * in selectedTag. Binding runs from extensionOnBindViewHolder into TagHolder.onRefresh, which sets
 * the text, picks colours by comparing tagId with selectedTag, and installs a click handler that
 * toggles the selection and reports it to the listener. The lookup and removal helpers match tags
 * by tagId rather than by instance. They cast every item to MvHashTag, so itemList must hold only
 * tags.
 */
package com.telmezo.android.renvolix.widget

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.telmezo.android.mini_anko.textColor
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.data.bean.MvHashTag
import com.telmezo.android.renvolix.databinding.ItemSongPublishTagBinding

class SongPublishTagsAdapter(val listener: OnTagSelectedListener?) : BaseRecyclerViewAdapter() {

    companion object {
        // Takes the next free view type from the shared counter
        var TYPE_TAG = BaseRecyclerViewAdapter.viewTypeIndex++
            private set
    }


    interface OnTagSelectedListener {
        fun onSelected(tag: MvHashTag?, position: Int)
    }

    inner class TagHolder(val itemRoot: ItemSongPublishTagBinding) : KaraViewHolder<ItemSongPublishTagBinding>(itemRoot) {
        /**
         * Matches on tagId, so a different MvHashTag instance with the same id still shows as
         * selected.
         */
        private fun isSelected(tag: MvHashTag) = tag.tagId == selectedTag?.tagId

        private fun updateSelectState(tag: MvHashTag, position: Int) {
            itemRoot.run {
                if (isSelected(tag)) {
                    songPublishTag.textColor = ContextCompat.getColor(App.context, 2131100017)
                    songPublishTag.background = ContextCompat.getDrawable(App.context, 2131234977)
                } else {
                    songPublishTag.textColor = ContextCompat.getColor(App.context, 2131101538)
                    songPublishTag.background = ContextCompat.getDrawable(App.context, 2131235277)
                }
            }
        }

        fun onRefresh(tag: MvHashTag, position: Int) {
            itemRoot.run {
                songPublishTag.text = tag.tag
                updateSelectState(tag, position)
                itemRoot.root.setOnClickListener {
                    // Tapping the selected tag clears the selection to null, and the listener then
                    // receives null. Tapping any other tag makes it the selection.
                    selectedTag = if (isSelected(tag)) null else tag
                    listener?.onSelected(selectedTag, position)
                }
            }
        }

    }

    /**
     * Shared by all holders, and each holder reads it at bind time to choose its colours.
     */
    var selectedTag: MvHashTag? = null

    override fun extensionOnBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only TYPE_TAG rows are bound, and the safe cast skips holders of any other class.
        if (holder.itemViewType == TYPE_TAG) {
            (holder as? TagHolder)?.onRefresh(itemList[position] as MvHashTag, position)
        }
    }

    override fun extensionOnCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == TYPE_TAG) {
            TagHolder(ItemSongPublishTagBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        } else {
            // Any other view type gets an empty placeholder View, so nothing is drawn for it.
            KaraBaseViewHolder(View(parent.context))
        }
    }

    /**
     * Returns the first index whose tagId matches, or -1 for a null tag or no match.
     */
    fun indexTag(tag: MvHashTag?): Int {
        if (tag == null) {
            return -1
        }
        val size = itemList.size
        for (i in 0 until size) {
            if (tag.tagId == (itemList[i] as MvHashTag).tagId) {
                return i
            }
        }
        return -1
    }

    fun containTag(tag: MvHashTag?): Boolean {
        if (tag == null) {
            return false
        }
        val size = itemList.size
        for (i in 0 until size) {
            if (tag.tagId == (itemList[i] as MvHashTag).tagId) {
                return true
            }
        }
        return false
    }

    /**
     * Removes only the first item with a matching tagId and goes through removeData.
     */
    fun removeTag(tag: MvHashTag?) {
        if (tag == null) {
            return
        }
        val size = itemList.size
        var index = -1
        for (i in 0 until size) {
            if (tag.tagId == (itemList[i] as MvHashTag).tagId) {
                index = i
                break
            }
        }
        if (index != -1) {
            removeData(index)
        }
    }

    /**
     * Keeps the last five items by dropping from the front, with typeList trimmed in step. For
     * example, 8 items give max = 3, so the first three go and five remain. Five or fewer items
     * are left untouched.
     */
    fun removeOutOfBounds() {
        val max = itemList.size - 5
        if (max > 0) {
            for (i in 0 until max) {
                itemList.removeFirst()
                typeList.removeFirst()
            }
        }
    }

}
