/*
 * Shows a list of pages, where each page is one row of clothes states. When there are more than
 * two rows, it loops the list by reporting Int.MAX_VALUE items and mapping each adapter position
 * back to a row with modulo. Every full bind records the row's adapter position. updateProgress
 * and refreshPausePosition use those records to reach a bound page, and progress goes on to the
 * page holder's inner adapter as a payload. Selection is held as a raw adapter position and pushed
 * with select and unselect payloads. Rows should be replaced through refreshData, since it also
 * clears the recorded positions.
 */
package com.telmezo.android.renvolix.avatar.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.telmezo.android.renvolix.avatar.adapter.viewholder.AvatarMallPageViewHolder
import com.telmezo.android.renvolix.avatar.bean.AvatarClothesUiState
import com.telmezo.android.renvolix.databinding.ItemAvatarMallPageBinding

class AvatarMallPageAdapter(
    val datas: MutableList<List<AvatarClothesUiState>> = mutableListOf(),
    val clickAction: (Int, Any?) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /** The mall's form: actionHandler gets the position an item tap carries. */
    constructor(actionHandler: (Int) -> Unit) : this(mutableListOf(), { _, data ->
        (data as? Int)?.let(actionHandler)
    })

    companion object {
        const val PAYLOADS_SELECT = 1
        const val PAYLOADS_UNSELECT = 2
    }

    /**
     * -1 means nothing is selected. The value is a raw adapter position, not a row index.
     */
    private var currentSelectPos = -1
    /**
     * Maps a row index to the adapter position it was last fully bound at. While looping, only the
     * latest copy of a row is kept, so notifications reach that copy alone.
     */
    private val mChildRealPositionMap by lazy {
        hashMapOf<Int, Int>()
    }

    /**
     * Looping starts at three rows. With zero to two rows, adapter positions and row indices are
     * the same.
     */
    private val needLoop: Boolean
        get() = datas.size > 2

    val baseFirstPosition: Int
        get() = if (needLoop
        ) {
            // This is a middle start position rounded down to a multiple of datas.size, so it maps
            // to row 0. With 4 rows: 1073741823 % 4 = 3, giving 1073741820.
            Int.MAX_VALUE / 2 - (Int.MAX_VALUE / 2) % datas.size
        } else 0

    fun getRealPosition(pos: Int): Int {
        return if (needLoop
        ) {
            // With 3 rows, position 1073741824 maps to row 1.
            pos % datas.size
        } else pos
    }

    override fun getItemCount(): Int {
        return if (needLoop
        ) {
            Int.MAX_VALUE
        } else datas.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val realPosition = getRealPosition(position)
        if (holder is AvatarMallPageViewHolder) {
            // Selection compares the raw position, so other looped copies of the same row bind
            // unselected. getOrNull hands bind a null for a missing row.
            holder.bind(datas.getOrNull(realPosition), position == currentSelectPos)
        }
        // This entry is overwritten on every full bind, so it follows the most recently bound
        // copy.
        mChildRealPositionMap[realPosition] = position

    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val item = ItemAvatarMallPageBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return AvatarMallPageViewHolder(item, clickAction)
    }

    fun refreshData(list: List<List<AvatarClothesUiState>>) {
        with(datas) {
            clear()
            // Old entries would point at pages that now show other rows.
            mChildRealPositionMap.clear()
            addAll(list)
            notifyDataSetChanged()
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // updateProgress builds this payload as the key paired with a column index. The progress
        // is passed to the page's inner adapter for that column instead of rebinding the whole
        // page.
        if (payloads.getOrNull(0) is Pair<*, *>) {
            val payloadsInfo = (payloads.getOrNull(0) as Pair<*, *>)
            if (payloadsInfo.first == "payload_update_progress") {

                val viewHolder: AvatarMallPageViewHolder? =
                    if (holder is AvatarMallPageViewHolder) holder else null
                val mAdapter = viewHolder?.mAdapter
                if (mAdapter != null) {
                    mAdapter.notifyItemChanged(
                        (payloadsInfo.second as Number).toInt(), "payload_update_progress"
                    )

                    // If the holder has no inner adapter, control falls through. The Pair is not
                    // an Int, so super performs a full bind.
                    return
                }
            }
        }
        // An empty payload list or any unknown payload ends in super, which performs a full bind.
        when (payloads.getOrNull(0) as? Int) {
            PAYLOADS_SELECT -> {
                val viewHolder: AvatarMallPageViewHolder? =
                    if (holder is AvatarMallPageViewHolder) holder else null
                viewHolder?.updateSelect(true)
            }

            PAYLOADS_UNSELECT -> {
                val viewHolder: AvatarMallPageViewHolder? =
                    if (holder is AvatarMallPageViewHolder) holder else null
                viewHolder?.updateSelect(false)
            }

            else -> super.onBindViewHolder(holder, position, payloads)
        }


    }

    /**
     * Ids are compared as strings. Every row and column is scanned with no early exit, so
     * duplicate ids are all updated.
     */
    fun updateProgress(privId: Long, progress: Int) {
        val targetPrivId = privId.toString()
        // 遍历二维列表，找到匹配的item
        for (rowStateIndex in datas.indices) {
            val row = datas[rowStateIndex]
            for (colStateIndex in row.indices) {
                val item = row[colStateIndex]
                if (targetPrivId == item.privId) {
                    // 更新progress为目标值
                    item.downloadProgress = progress

                    // A row that was never bound gets no notification. Its state still holds the
                    // new progress, which shows on its next bind.
                    mChildRealPositionMap[rowStateIndex]?.let { childPosition ->
                        notifyItemChanged(
                            childPosition, "payload_update_progress" to colStateIndex
                        )
                        // -1 on every item of the row causes one extra full rebind of the page,
                        // with no payload.
                        if (progress == -1) {
                            var isCancelEnd = true
                            row.forEach { item ->
                                if (item.downloadProgress != -1) {
                                    isCancelEnd = false
                                }
                            }
                            if (isCancelEnd) {
                                mChildRealPositionMap[rowStateIndex]?.let { it1 ->
                                    notifyItemChanged(
                                        it1
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Unselect payloads go only to positions pos-1 and pos+1, limited to the range 0 until
     * itemCount.
     */
    fun updateSelect(pos: Int) {
        if (pos - 1 >= 0) {
            notifyItemChanged(pos - 1, PAYLOADS_UNSELECT)
        }
        if (pos + 1 < itemCount) {
            notifyItemChanged(pos + 1, PAYLOADS_UNSELECT)
        }
        // This is set before the select notification, so a full bind of pos also shows it as
        // selected.
        currentSelectPos = pos
        notifyItemChanged(pos, PAYLOADS_SELECT)
    }

    /** Rebinds the page of row index (its compose paused/updated), at the position it is bound at. */
    fun refreshPausePosition(index: Int) {
        // A row index with no recorded position is ignored.
        mChildRealPositionMap[index]?.let { notifyItemChanged(it) }
    }

    /**
     * The mall's pages rebuilt (productNavigations); the avatar, the selected product and whether
     * there is an avatar are what the pages are shown against.
     */
    fun updateBeans(
        activity: android.app.Activity,
        playerBeans: com.telmezo.android.renvolix.avatar.bean.MyResource?,
        productNavigations: List<List<AvatarClothesUiState>>,
        productSelect: com.telmezo.android.renvolix.avatar.bean.AvatarShopProductData?,
        hasAvatar: Boolean
    ) {
        // A finishing activity gets no refresh.
        if (activity.isFinishing) return
        refreshData(productNavigations)
    }
}
