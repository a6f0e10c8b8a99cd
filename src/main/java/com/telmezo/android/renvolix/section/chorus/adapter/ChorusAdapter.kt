/*
 * Backs a RecyclerView list of recommended chorus items, binding each RecommendItem's MV into a
 * ChorusViewHolder and passing follow and playback actions to the two listener interfaces. The
 * caller owns the mutable data list. refreshData, addData and clear change that list and send the
 * matching notify call. Follow, membership, visibility and publish-expire changes edit the MV
 * objects in place and then rebind rows. The last two use string payloads, so the payload overload
 * of onBindViewHolder refreshes only those states.
 */
package com.telmezo.android.renvolix.section.chorus.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.data.bean.MV
import com.telmezo.android.renvolix.data.bean.RecommendItem
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.databinding.ItemSearchChorusBinding
import com.telmezo.android.renvolix.section.playback.PlaybackActivity

import kotlinx.coroutines.CoroutineScope

/**
 * refer is handed to each holder when it is created, so changing it later only reaches holders
 * made afterwards.
 */
class ChorusAdapter(
        val data: MutableList<RecommendItem>,
        private val followListener: FollowListener,
        private val playBackListener: PlayBackListener,
        val lifecycleScope: CoroutineScope,
        var refer: String? = null
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface PlayBackListener {
        fun gotoPlayBack(mv: MV, playbackAction: PlaybackActivity.PlaybackAction? = null)

        fun gotoSing(mv: MV)

        /**
         * 将mv变为公开
         */
        fun setMvVisible(mvVisibleType: Int, mvId: String, view: View)

        /**
         * 将mv设置为正常
         */
        fun setMvPublishExpire(publishExpire: Int, mvId: String, view: View)
    }

    interface FollowListener {
        fun follow(user: User?, v: View)

        fun unFollow(user: User?, v: View)
    }

    /**
     * 数据更新
     */
    fun refreshData(newData: List<RecommendItem>) {
        data.clear()
        data.addAll(newData)
        notifyDataSetChanged()
    }

    /**
     * 添加数据
     */
    fun addData(subData: List<RecommendItem>) {
        // An empty list returns before any notify call; otherwise rows go after the old end, so
        // with 10 rows and 5 new ones positions 10 to 14 are announced.
        if (subData.isEmpty()) return

        val oldPosition = data.size

        if (subData.isNotEmpty()) {
            data.addAll(subData)
            notifyItemRangeInserted(oldPosition, subData.size)
        }
    }

    fun changeFollowState(u: User) {
        // Every row whose MV author has the same non-null uid gets the new relation on both its
        // user and its extra and is rebound, so several rows by one author all update.
        data.forEachIndexed { index, recommendItem ->
            if (u.uid != null && recommendItem.recInfo<MV>().user?.uid == u?.uid) {
                recommendItem.recInfo<MV>().user?.run {
                    relation = u.relation
                }
                recommendItem.recInfo<MV>().extra?.run {
                    relation = u.relation
                }
                notifyItemChanged(index)
            }
        }
    }

    fun clear() {
        data.clear()

        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        // Both branches give data.size, so an empty list yields 0.
        return if (data.isEmpty()) 0 else data.size
    }

    /**
     * 返回非广告歌曲数量
     */
    fun getNonAdCount(): Int {
        // Counts rows whose MV is not flagged as an ad.
        var count = 0
        data.forEach {
            val bean = it.recInfo<MV>()
            if (!bean.isAd) {
                count++
            }
        }
        return count
    }

    /**
     * 更新视频会员状态
     */
    fun memberStatusChange() {
        // Only ad rows are rebound, with a full bind since no payload is given.
        for (i in data.indices) {

            val recommendItem = data[i]
            val mvInfo = recommendItem.recInfo<MV>()
            if (mvInfo.isAd) {
                notifyItemChanged(i)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ChorusViewHolder -> {
                // Only ChorusViewHolder is ever created, so every row takes this branch; the row
                // position is passed on to the holder.
                val mv = data[position].recInfo<MV>()
                holder.bind(mv, followListener, position, playBackListener)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ChorusViewHolder(ItemSearchChorusBinding.inflate(LayoutInflater.from(parent.context), null, false), lifecycleScope, refer)
    }

    /**
     * 更新歌曲可见性
     */
    fun updateMvVisibleType(mvId: Long, visibleType: Int, mvPublishExpire: Int? = 0) {
        // An mvId of 0 never matches. Every row holding that id is edited, because more than one
        // row may share it. mvPublishExpire defaults to 0 and may be null.
        var updateFlag = false
        data.forEach {
            val dataInfo = it.data
            if (dataInfo is MV) {
                dataInfo.apply {
                    if (mvId != 0L && mvId == this.mvId) {
                        updateFlag = true
                        this.visibleType = visibleType
                        this.publicExpire = mvPublishExpire
                    }
                }
            }
        }
        if (updateFlag) {
            // Once any row matched, every row is notified with the payload, not just the matching
            // ones; the payload bind then reads each row's own current values.
            for (i in 0 until itemCount) {
                notifyItemChanged(i, PAYLOAD_UPDATE_VISIBLE_TYPE)
            }
        }
    }

    /**
     * 更新公开过期
     * @param mvId 页面中歌曲id
     */
    fun updateMvPublishExpire(mvId: Long) {
        var updateFlag = false
        data.forEach {
            val dataInfo = it.data
            if (dataInfo is MV) {
                dataInfo.apply {
                    if (mvId != 0L && mvId == this.mvId) {
                        updateFlag = true
                        // Matching rows have their publish expiry reset to 0.
                        this.publicExpire = 0
                    }
                }
            }
        }
        if (updateFlag) {
            for (i in 0 until itemCount) {
                notifyItemChanged(i, PAYLOAD_UPDATE_PUBLISH_EXPIRE)
            }
        }
    }

    /**
     * 按payload局部刷新可见性与公开过期状态
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        // Without payloads, or for another holder type, the super call makes RecyclerView run the
        // full bind above.
        if (holder is ChorusViewHolder && payloads.isNotEmpty()) {
            // getOrNull guards a position past the list end; when the row holds no MV nothing is
            // bound at all.
            val dataInfo = data.getOrNull(position)?.data
            if (dataInfo is MV) {
                var refreshUi = false
                // RecyclerView may merge several payloads into one list, so both checks run and
                // both updates can apply in one pass.
                if (payloads.contains(PAYLOAD_UPDATE_VISIBLE_TYPE)) {
                    refreshUi = true
                    (holder as ChorusViewHolder).updateMvVisibleType(dataInfo.type, dataInfo.visibleType, dataInfo.isLimitVisible, AccountManager.instance.isDifferentUser(dataInfo.user))
                }
                if (payloads.contains(PAYLOAD_UPDATE_PUBLISH_EXPIRE)) {
                    refreshUi = true
                    (holder as ChorusViewHolder).updateMvPublishExpire(dataInfo.type, dataInfo.visibleType, dataInfo.isLimitVisible, AccountManager.instance.isDifferentUser(dataInfo.user))
                }
                // Payloads carrying neither key fall back to a full bind.
                if (!refreshUi) {
                    super.onBindViewHolder(holder, position, payloads)
                }
            } else return
        } else super.onBindViewHolder(holder, position, payloads)
    }

    companion object {
        /**
         * The payload keys are matched by equality through contains, so the two values only need
         * to differ from each other.
         */
        private const val PAYLOAD_UPDATE_VISIBLE_TYPE = "payload_update_visible_type"
        private const val PAYLOAD_UPDATE_PUBLISH_EXPIRE = "payload_update_publish_expire"
    }
}
