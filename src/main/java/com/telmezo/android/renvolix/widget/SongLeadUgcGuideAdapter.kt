/*
 * Shows a short row of guide singers for a song: an optional official MV entry first, then
 * user-made guide items, at most MAX_COUNT entries in total. setHqData and setNormalData both
 * rebuild the list through setData, which also wires each user item's download listener back into
 * updateUgcGuideDownloadProgress. Progress changes therefore arrive as a partial rebind carrying a
 * payload string, which onBindViewHolder routes to UgcGuideHolder. Full binds go through
 * extensionOnBindViewHolder to the holder that matches the stored view type. Selection is read
 * from the shared selectedUgcGuideIndex LiveData, and clicks are only reported to
 * ItemSelectListener.
 */
package com.telmezo.android.renvolix.widget

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView

import com.telmezo.android.mini_anko.setBackgroundRes
import com.telmezo.android.mini_anko.setTextColorRes
import com.telmezo.android.renvolix.data.bean.MV
import com.telmezo.android.renvolix.data.bean.MvUgcGuideDataItem
import com.telmezo.android.renvolix.databinding.ItemSongLeaderUgcGuideBinding
import com.telmezo.android.renvolix.utils.isVisible
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import com.mbridge.msdk.R

/**
 * selectedUgcGuideIndex is only read by this adapter: bound items compare it with their position,
 * and a click on the position it already holds is ignored. A new highlight appears only after the
 * value changes and the items are bound again.
 */
class SongLeadUgcGuideAdapter(
    val selectedUgcGuideIndex: MutableLiveData<Int>,
    val itemListener: ItemSelectListener?,
) : BaseRecyclerViewAdapter() {

    interface ItemSelectListener {
        /**
         * Official entries pass mv with null data and isOfficial true; user entries pass data with
         * null mv and isOfficial false.
         */
        fun onItemSelected(position: Int, data: MvUgcGuideDataItem?, mv: MV?, isOfficial: Boolean)
    }

    interface DownloadProgressListener {
        fun onDownloadProgressChanged(mvId: Long?)
    }

    companion object {
        /**
         * Both ids are drawn from the shared counter when the companion first loads, so they
         * differ from each other and from any other id taken from that counter.
         */
        private var TYPE_UGC_GUIDE = BaseRecyclerViewAdapter.viewTypeIndex++
        private var TYPE_OFFICIAL_GUIDE = BaseRecyclerViewAdapter.viewTypeIndex++
        const val PAYLOAD_REFRESH_DOWNLOAD_PROGRESS = "refresh_download_progress"
        const val PAYLOAD_REFRESH_PRELOAD_SUCCESS = "refresh_preload_success"
        /**
         * The official entry counts toward this limit too.
         */
        const val MAX_COUNT = 3
    }

    private var isHqGuide = false

    /**
     * A null LiveData value never equals a position, so nothing is highlighted until a value is
     * set.
     */
    private fun isSelect(position: Int): Boolean {
        return position == selectedUgcGuideIndex.value
    }

    /**
     * Clears first, so a call with a null or empty list and a null MV leaves the row empty.
     */
    private fun setData(ugcGuideList: List<MvUgcGuideDataItem>?, guideMV: MV?) {
        clearData()
        if (ugcGuideList.isNullOrEmpty() && guideMV == null) {
            notifyDataSetChanged()
            return
        }
        // Worked example: with an official MV and five user items that all have a user, the
        // official entry takes slot 0 and only the first two user items are added, giving 3.
        var totalNum = 0
        if (guideMV != null) {
            addElement(guideMV, TYPE_OFFICIAL_GUIDE)
            totalNum++
        }
        if (!ugcGuideList.isNullOrEmpty()) {
            ugcGuideList.forEach {
                // Items whose data or user is null are skipped and do not count toward the limit.
                if (totalNum < MAX_COUNT && it.data?.user != null) {
                    // Refreshes the item's stored download state before binding, so the first bind
                    // shows the current alpha.
                    it.checkDownloadState()
                    // Routes the item's progress events to a partial rebind of the row that holds
                    // the same mvId.
                    it.downloadListener = object : DownloadProgressListener {
                        override fun onDownloadProgressChanged(mvId: Long?) {
                            updateUgcGuideDownloadProgress(mvId)
                        }
                    }
                    addElement(it, TYPE_UGC_GUIDE)
                    totalNum++
                }
            }
        }
        notifyDataSetChanged()
    }

    override fun extensionOnBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Dispatch uses the type stored next to each item; if the item or holder has an unexpected
        // class, the safe casts make the bind do nothing.
        if ((typeList[position] as Int) == TYPE_UGC_GUIDE) {
            (itemList[position] as? MvUgcGuideDataItem)?.run {
                (holder as? UgcGuideHolder)?.refresh(this, position)
            }
        } else if ((typeList[position] as Int) == TYPE_OFFICIAL_GUIDE) {
            (itemList[position] as? MV)?.run {
                (holder as? OfficialGuideHolder)?.refresh(this, position)
            }
        }
    }

    override fun extensionOnCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return if (viewType == TYPE_UGC_GUIDE) {
            val itemView =
                ItemSongLeaderUgcGuideBinding.inflate(layoutInflater, parent, false)
            UgcGuideHolder(itemView)
        } else if (viewType == TYPE_OFFICIAL_GUIDE){
            val itemView =
                ItemSongLeaderUgcGuideBinding.inflate(layoutInflater, parent, false)
            OfficialGuideHolder(itemView)
        } else {
            // Any other view type gets an empty placeholder view.
            KaraBaseViewHolder(View(parent.context))
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        super.onBindViewHolder(holder, position, payloads)
        // Only the first payload is inspected; any other payload value makes no further change
        // here.
        if (payloads.isNotEmpty()) {
            when (payloads[0]) {
                PAYLOAD_REFRESH_DOWNLOAD_PROGRESS -> {
                    (holder as? UgcGuideHolder)?.refreshProgress((itemList[position] as MvUgcGuideDataItem).downloadProgress)
                }
                PAYLOAD_REFRESH_PRELOAD_SUCCESS -> {
                    (holder as? UgcGuideHolder)?.refreshPreLoadSuccess(itemList[position] as MvUgcGuideDataItem)
                }
            }
        }
    }

    /**
     * Re-checks the download state of the first user item whose mvId matches, then rebinds the
     * whole list, even when no item matched. A null mvId does nothing.
     */
    fun refreshPreloadSuccessItem(mvId: Long?) {
        if (isEmpty()) {
            return
        }
        mvId?.run {
            for (i in itemList.indices) {
                if (itemList[i] !is MvUgcGuideDataItem) {
                    continue
                }
                val item = itemList[i] as MvUgcGuideDataItem
                if (item.data?.mvId == this) {
                    item.checkDownloadState()
                    break
                }
            }
            notifyDataSetChanged()
        }
    }

    fun setHqData(ugcGuideList: List<MvUgcGuideDataItem>?, guideMV: MV?) {
        this.isHqGuide = false
        setData(ugcGuideList, guideMV)
    }

    fun setNormalData(ugcGuideList: List<MvUgcGuideDataItem>?, guideMV: MV?) {
        this.isHqGuide = false
        setData(ugcGuideList, guideMV)
    }

    /**
     * Finds the first user item with the given mvId and rebinds only that row with the progress
     * payload; the official entry and unmatched ids are skipped.
     */
    fun updateUgcGuideDownloadProgress(mvId: Long?) {
        if (isEmpty()) {
            return
        }
        mvId?.run mvId@{
            var targetIndex = -1
            for (i in itemList.indices) {
                if (itemList[i] !is MvUgcGuideDataItem) {
                    continue
                }
                if ((itemList[i] as MvUgcGuideDataItem).data?.mvId == this) {
                    targetIndex = i
                    break
                }
            }
            if (targetIndex >= 0) {
                notifyItemChanged(targetIndex, PAYLOAD_REFRESH_DOWNLOAD_PROGRESS)
            }
        }
    }

    inner class UgcGuideHolder(val itemRoot: ItemSongLeaderUgcGuideBinding) :
        KaraViewHolder<ItemSongLeaderUgcGuideBinding>(itemRoot) {
        fun refresh(item: MvUgcGuideDataItem?, position: Int) {
            val data = item?.data
            val user = data?.user
            itemRoot.ugcGuideUserAvatar.setAvatar(user?.avatarUrl)
            itemRoot.ugcGuideUserName.text = user?.screenName
            // The selected entry gets the filled background and bold text, and every other entry
            // gets the outlined style; both branches set all three properties so recycled views
            // don't keep old styling.
            if (this@SongLeadUgcGuideAdapter.isSelect(position)) {
                itemRoot.ugcGuideContainer.setBackgroundRes(R.drawable.shape_yellow_green_round_bg_no_stroke)
                itemRoot.ugcGuideUserName.setTextColorRes(R.color.main_section_background)
                itemRoot.ugcGuideUserName.typeface = Typeface.DEFAULT_BOLD
            } else {
                itemRoot.ugcGuideContainer.setBackgroundRes(R.drawable.shape_white_stroke_round)
                itemRoot.ugcGuideUserName.setTextColorRes(R.color.white)
                itemRoot.ugcGuideUserName.typeface = Typeface.DEFAULT
            }
            // A finished download makes the row fully opaque and hides the progress bar.
            if (item?.isDownloadComplete == true) {
                itemRoot.root.alpha = 1f
                if (itemRoot.ugcGuideDownloadProgress.isVisible()) {
                    itemRoot.ugcGuideDownloadProgress.setGone()
                }
            } else {
                // An unfinished item is dimmed to half opacity. The progress bar's visibility is
                // left as it is, so refreshProgress controls it.
                itemRoot.root.alpha = 0.5f
            }
            // The click handler captures the position from this bind and compares it with the
            // LiveData value at click time.
            itemRoot.root.setOnClickListener {
                if (this@SongLeadUgcGuideAdapter.selectedUgcGuideIndex.value != position) {
                    this@SongLeadUgcGuideAdapter.itemListener?.onItemSelected(
                        position,
                        item,
                        null,
                        false
                    )
                }
            }
        }

        /**
         * Re-queries the item's download state and only updates opacity; the progress bar is not
         * touched.
         */
        fun refreshPreLoadSuccess(item: MvUgcGuideDataItem?) {
            item?.checkDownloadState()
            if (item?.isDownloadComplete == true) {
                itemRoot.root.alpha = 1f
            } else {
                itemRoot.root.alpha = 0.5f
            }
        }

        /**
         * Worked example: a progress of 40 shows the bar at 40; a progress of 100 sets the bar to
         * 100, then hides it and makes the row opaque; 0 or less changes nothing.
         */
        fun refreshProgress(progress: Int) {
            if (progress > 0) {
                if (!itemRoot.ugcGuideDownloadProgress.isVisible()) {
                    itemRoot.ugcGuideDownloadProgress.setVisible()
                }
                itemRoot.ugcGuideDownloadProgress.progress = progress.toFloat()
            }
            if (progress >= 100) {
                itemRoot.root.alpha = 1f
                if (itemRoot.ugcGuideDownloadProgress.isVisible()) {
                    itemRoot.ugcGuideDownloadProgress.setGone()
                }
            }
        }
    }

    inner class OfficialGuideHolder(val itemRoot: ItemSongLeaderUgcGuideBinding) :
        KaraViewHolder<ItemSongLeaderUgcGuideBinding>(itemRoot) {
        /**
         * Official entries never change alpha or show a progress bar; only the name, avatar,
         * selection style and click handler are bound.
         */
        fun refresh(mv: MV?, position: Int) {
            val officialUser = mv?.user
            itemRoot.ugcGuideUserAvatar.setAvatar(officialUser?.avatarUrl)
            itemRoot.ugcGuideUserName.text = officialUser?.screenName
            if (isSelect(position)) {
                itemRoot.ugcGuideContainer.setBackgroundRes(R.drawable.shape_yellow_green_round_bg_no_stroke)
                itemRoot.ugcGuideUserName.setTextColorRes(R.color.main_section_background)
                itemRoot.ugcGuideUserName.typeface = Typeface.DEFAULT_BOLD
            } else {
                itemRoot.ugcGuideContainer.setBackgroundRes(R.drawable.shape_white_stroke_round)
                itemRoot.ugcGuideUserName.setTextColorRes(R.color.white)
                itemRoot.ugcGuideUserName.typeface = Typeface.DEFAULT
            }
            itemRoot.root.setOnClickListener {
                if (selectedUgcGuideIndex.value != position) {
                    itemListener?.onItemSelected(position, null, mv, true)
                }
            }
        }
    }
}
