/*
 * Feeds the history RecyclerView from two lists inherited from BaseRecyclerViewAdapter: typeList
 * holds each row's view type and itemList its data. The two lists must stay index-aligned, so
 * every insert or removal here touches both at the same index. Create maps each of five view types
 * to an inflated layout and its holder, and bind casts the row data to the type that holder
 * expects. The view type ids are drawn from a counter shared with BaseRecyclerViewAdapter when the
 * companion first loads.
 */
package com.telmezo.android.renvolix.section.me.record

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.data.bean.LocalSong
import com.telmezo.android.renvolix.data.bean.Song
import com.telmezo.android.renvolix.databinding.ItemHistoryAutoSaveRecordBinding
import com.telmezo.android.renvolix.databinding.ItemHistoryAutoSaveTipBinding
import com.telmezo.android.renvolix.databinding.ItemHistoryLocalRvV2Binding
import com.telmezo.android.renvolix.databinding.ItemHistoryNetRvBinding
import com.telmezo.android.renvolix.databinding.ItemLocalVideoBinding
import com.telmezo.android.renvolix.widget.BaseRecyclerViewAdapter
import com.telmezo.android.renvolix.widget.KaraBaseViewHolder

/**
 * Every holder gets the activity as its context; the local record and local video holders also
 * share clickSongPosition.
 */
class HistoryRvAdapter(
        var context: HistoryActivity,
        private val clickSongPosition: MutableLiveData<Int>
) : BaseRecyclerViewAdapter() {

    // 头部个数
    var headerCount = 0

    /**
     * Removes the first existing auto-save row from both lists, then inserts the new one at index
     * headerCount. For example, with headerCount 1 and an old auto-save row at 1, the old row is
     * dropped and the new one lands at 1. The add throws if headerCount exceeds the list size, and
     * the caller must notify the adapter afterwards.
     */
    fun addAutoSaveSong(localSong: LocalSong) {
        typeList.indexOf(TYPE_AUTO_SAVE_RECORD).apply {
            if (this != -1) {
                typeList.removeAt(this)
                itemList.removeAt(this)
            }
        }
        itemList.add(headerCount, localSong)
        typeList.add(headerCount, TYPE_AUTO_SAVE_RECORD)
    }

    /**
     * Each cast relies on itemList holding the data that matches the row type. Record, auto-save
     * and video rows need a LocalSong, tip rows an Int and net rows a Song. A wrong pairing throws
     * ClassCastException, while a holder of the wrong class is skipped by as?.
     */
    override fun extensionOnBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder.itemViewType) {
            TYPE_LOCAL_RECORD -> {
                (holder as? LocalHistoryHolderV2)
                        ?.refresh(itemList[position] as LocalSong, position)
            }
            TYPE_AUTO_SAVE_RECORD -> {
                (holder as? AutoSaveRecordHolder)
                        ?.refresh(itemList[position] as LocalSong, position)
            }
            TYPE_AUTO_SAVE_TIP -> {
                (holder as? AutoSaveTipHolder)
                        ?.refresh(itemList[position] as Int)
            }
            TYPE_NET_HISTORY -> {
                (holder as? NetHistoryHolder)?.bind(itemList[position] as Song)
            }
            TYPE_LOCAL_VIDEO -> {
                (holder as? LocalVideoHolder)
                        ?.refresh(itemList[position] as LocalSong, position)
            }

        }
    }

    override fun extensionOnCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Layouts are inflated with attachToRoot false so the RecyclerView attaches them itself;
        // unknown types get a holder on an empty View.
        return when (viewType) {
            TYPE_LOCAL_RECORD -> {
                val layoutView = LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_history_local_rv_v2, parent, false)
                LocalHistoryHolderV2(context,
                        ItemHistoryLocalRvV2Binding.bind(layoutView), clickSongPosition)
            }
            TYPE_AUTO_SAVE_RECORD -> {
                val layoutView = LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_history_auto_save_record, parent, false)
                AutoSaveRecordHolder(context, ItemHistoryAutoSaveRecordBinding.bind(layoutView))
            }
            TYPE_AUTO_SAVE_TIP -> {
                val layoutView = LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_history_auto_save_tip, parent, false)
                AutoSaveTipHolder(context, ItemHistoryAutoSaveTipBinding.bind(layoutView))

            }
            TYPE_NET_HISTORY -> {
                val layoutView = LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_history_net_rv, parent, false)
                NetHistoryHolder(context, ItemHistoryNetRvBinding.bind(layoutView))
            }
            TYPE_LOCAL_VIDEO -> {
                val layoutView = LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_local_video, parent, false)
                LocalVideoHolder(context, ItemLocalVideoBinding.bind(layoutView), clickSongPosition)
            }
            else -> KaraBaseViewHolder(View(parent.context))
        }
    }

    fun hasAutoSaveItem(): Boolean {
        return typeList.contains(TYPE_AUTO_SAVE_RECORD)
    }

    /**
     * True only when the auto-save tip is the sole row and is counted as the single header, so no
     * history rows remain.
     */
    fun realEmpty(): Boolean {
        return typeList.size == 1
                && typeList.contains(TYPE_AUTO_SAVE_TIP)
                && headerCount == 1
    }

    /** Drops the row at position from both lists (a swiped-away record) and redraws the list. */
    @SuppressLint("NotifyDataSetChanged")
    fun removeDataAndRefresh(position: Int) {
        // Out-of-range positions are ignored instead of throwing.
        if (position !in typeList.indices) return
        typeList.removeAt(position)
        itemList.removeAt(position)
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun removeAutoSaveRecord() {
        // Only the first auto-save row is removed, and the list is redrawn only when such a row
        // was found.
        typeList.indexOf(TYPE_AUTO_SAVE_RECORD).apply {
            if (this != -1) {
                typeList.removeAt(this)
                itemList.removeAt(this)
                notifyDataSetChanged()
            }
        }
    }

    companion object {

        const val VISIT_SOURCE_LOCAL_RECORD = 1

        // 声明唱歌记录类型
        private var TYPE_LOCAL_RECORD: Int
        // 声明网络历史记录类型
        private var TYPE_NET_HISTORY: Int

        // 自动保存唱歌记录
        private var TYPE_AUTO_SAVE_RECORD: Int

        // 获取自动保存提示记录的viewType
        fun getTypeAutoSaveTip(): Int {
            // These getters expose the private ids to callers, since the ids are only known at run
            // time.
            return TYPE_AUTO_SAVE_TIP
        }

        // 自动保存提示View
        private var TYPE_AUTO_SAVE_TIP: Int

        fun getTypeLocalRecord(): Int {
            return TYPE_LOCAL_RECORD
        }

        private var TYPE_LOCAL_VIDEO: Int

        fun getTypeLocalVideo(): Int {
            return TYPE_LOCAL_VIDEO
        }

        /**
         * Runs once, when the companion first loads. Each type takes the shared viewTypeIndex and
         * then bumps it, so the ids don't clash with ids other adapters draw the same way. For
         * example, if the counter is 10, the ids run from 10 to 14 and the counter ends at 15.
         * Because the ids depend on load order, don't persist or hard-code them.
         */
        init {
            // 声明唱歌记录类型
            TYPE_LOCAL_RECORD = BaseRecyclerViewAdapter.viewTypeIndex
            BaseRecyclerViewAdapter.viewTypeIndex = BaseRecyclerViewAdapter.viewTypeIndex + 1

            // 声明网络历史记录类型
            TYPE_NET_HISTORY = BaseRecyclerViewAdapter.viewTypeIndex
            BaseRecyclerViewAdapter.viewTypeIndex = BaseRecyclerViewAdapter.viewTypeIndex + 1

            // 声明自动保存记录类型
            TYPE_AUTO_SAVE_RECORD = BaseRecyclerViewAdapter.viewTypeIndex
            BaseRecyclerViewAdapter.viewTypeIndex = BaseRecyclerViewAdapter.viewTypeIndex + 1

            // 声明自动保存记录提示类型
            TYPE_AUTO_SAVE_TIP = BaseRecyclerViewAdapter.viewTypeIndex
            BaseRecyclerViewAdapter.viewTypeIndex = BaseRecyclerViewAdapter.viewTypeIndex + 1

            // 声明本地视频类型
            TYPE_LOCAL_VIDEO = BaseRecyclerViewAdapter.viewTypeIndex
            BaseRecyclerViewAdapter.viewTypeIndex = BaseRecyclerViewAdapter.viewTypeIndex + 1
        }
    }
}
