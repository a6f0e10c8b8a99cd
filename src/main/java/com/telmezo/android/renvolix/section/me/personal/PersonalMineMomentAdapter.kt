/*
 * Shows the user's moments list behind one fixed drafts cell at position 0, so list index i sits
 * at adapter position i + 1 in counting, binding and every change notice. The drafts cell binds
 * from localSong and localSongCount, which refreshLocalSong sets, while the other rows bind from
 * datas. Both holders get the same clickAction callback. The two update methods change an MV's
 * fields in place and redraw only the matched row.
 */
package com.telmezo.android.renvolix.section.me.personal

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.telmezo.android.renvolix.data.bean.LocalSong
import com.telmezo.android.renvolix.data.bean.MV
import com.telmezo.android.renvolix.data.bean.RecommendItem
import com.telmezo.android.renvolix.databinding.ItemPersonalMineMomentBinding
import com.telmezo.android.renvolix.databinding.ItemPersonalMineMomentDraftsBinding

class PersonalMineMomentAdapter(
    val datas: MutableList<RecommendItem> = mutableListOf(),
    var clickAction: ((Int, Any?) -> Unit)? = null
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        const val VIEW_TYPE_DRAFTS = 0
        const val VIEW_TYPE_LOCAL_RECORD = 1

        const val ACTION_PLAYBACK = 0
        const val ACTION_LOCAL_RECORD = 1
    }

    /**
     * Drafts state for the header cell; it stays null and 0 until refreshLocalSong sets it.
     */
    private var localSong: LocalSong? = null
    private var localSongCount = 0


    /**
     * With 5 items already shown, adding 3 announces positions 6 to 8 because the drafts cell
     * comes first.
     */
    fun addData(list: List<RecommendItem>) {
        val startPosition = datas.size
        datas.addAll(list)
        notifyItemRangeInserted(startPosition + headerCount, list.size)
    }

    val headerCount: Int
        get() = 1

    override fun getItemCount(): Int {
        return datas.size + headerCount
    }

    /**
     * Position 0 is the drafts cell even when datas is empty, since headerCount is always 1.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position == 0) {
            VIEW_TYPE_DRAFTS
        } else {
            VIEW_TYPE_LOCAL_RECORD
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is PersonalMineMomentDraftsViewHolder) {
            holder.bind(localSongCount, localSong, clickAction)
        } else if (holder is PersonalMineMomentViewHolder) {
            // getOrNull hands a null item to the holder when the shifted index is outside datas.
            holder.bind(datas.getOrNull(position - headerCount), position - headerCount, clickAction)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == VIEW_TYPE_DRAFTS) {
            val binding = ItemPersonalMineMomentDraftsBinding
                .inflate(LayoutInflater.from(parent.context), parent, false)
            return PersonalMineMomentDraftsViewHolder(binding)
        }
        val binding = ItemPersonalMineMomentBinding
            .inflate(LayoutInflater.from(parent.context), parent, false)
        return PersonalMineMomentViewHolder(binding)
    }

    fun refreshData(list: List<RecommendItem>) {
        datas.clear()
        datas.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * 更新头部草稿项：数量为 0 时清空草稿歌曲和数量，否则保存传入的歌曲和数量
     * @param song 最近的草稿歌曲
     * @param recordedCount 草稿数量
     */
    fun refreshLocalSong(song: LocalSong?, recordedCount: Int) {
        // A zero count drops any song passed in, so the drafts cell shows its empty state.
        if (recordedCount == 0) {
            localSong = null
            localSongCount = 0
        } else {
            localSong = song
            localSongCount = recordedCount
        }
        notifyItemChanged(0)
    }

    /**
     * An id of 0 is ignored. Otherwise only the first MV with that id is changed, its publicExpire
     * is set to 0, and its row is redrawn at index plus headerCount.
     */
    fun updateMvPublishExpire(mvId: Long) {
        if (mvId == 0L) {
            return
        }
        val listForCheck = datas
        for (index in listForCheck.indices) {
            val mv = listForCheck[index].data
            if (mv is MV && mvId != 0L) {
                if (mv.mvId == mvId) {
                    mv.publicExpire = 0
                    notifyItemChanged(index + headerCount)
                    return
                }
            }
        }
    }

    /**
     * 更新当前列表中指定作品的可见类型和公开期限
     */
    fun updateMvVisibleType(mvId: Long, visibleType: Int, mvPublishExpire: Int? = 0) {
        // Stops at the first matching MV; a null mvPublishExpire is stored as null, and the
        // default sets the expiry to 0.
        if (mvId == 0L) {
            return
        }
        val listForCheck = datas
        for (index in listForCheck.indices) {
            val mv = listForCheck[index].data
            if (mv is MV && mvId != 0L) {
                if (mv.mvId == mvId) {
                    mv.visibleType = visibleType
                    mv.publicExpire = mvPublishExpire
                    notifyItemChanged(index + headerCount)
                    return
                }
            }
        }
    }
}
