/*
 * Backs a RecyclerView feed that mixes ad rows and join-chorus MV rows, picking the holder type
 * from the class of each RecommendItem's data. The setters store a request bean and extras that
 * reach each chorus holder both when it is created and on every bind. Holders created before a
 * setter call keep the old constructor values, so the setters should run before the list first
 * lays out. The feed list changes through addData and refreshData. Membership changes rebind only
 * affected rows, and follow changes do too while resumed, otherwise the whole list.
 */
package com.telmezo.android.renvolix.section.chorus.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.telmezo.android.renvolix.data.bean.AdBean
import com.telmezo.android.renvolix.data.bean.MV
import com.telmezo.android.renvolix.data.bean.RecommendItem
import com.telmezo.android.renvolix.data.bean.createMvListByRecommendItem
import com.telmezo.android.renvolix.databinding.ItemAdCommonBinding
import com.telmezo.android.renvolix.databinding.ItemJoinChorusFeedBinding
import com.telmezo.android.renvolix.section.ad.AdCommonViewHolder
import com.telmezo.android.renvolix.utils.PageRequest

class JoinChorusFeedAdapter(val datas: MutableList<RecommendItem>, val refer: String) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val VIEW_TYPE_CHUROS = 1
    private var requestBean: PageRequest? = null
    private var extrasForData: HashMap<String, String>? = null

    /**
     * Returns the adapter so the setters can be chained.
     */
    fun setExtrasForData(extras: HashMap<String, String>?): JoinChorusFeedAdapter {
        this.extrasForData = extras
        return this
    }
    /**
     * 设置传给列表项的请求参数
     */
    fun setMVRequestBean(params: PageRequest?): JoinChorusFeedAdapter {
        this.requestBean = params
        return this
    }

    fun addData(data: List<RecommendItem>?) {
        val oldPosition = datas.size
        // A null list is ignored; an empty one sends an insert of zero rows.
        if (data != null) {
            datas.addAll(data)
            notifyItemRangeInserted(oldPosition, data.size)
        }
    }

    override fun getItemCount(): Int {
        return datas.size
    }


    override fun getItemViewType(position: Int): Int {
        val bean = datas[position].data
        // 1911 marks ad rows and must match the case in onCreateViewHolder; any other data, MV or
        // not, gets the chorus type.
        return if (bean is AdBean) {
            1911
        } else {
            VIEW_TYPE_CHUROS
        }
    }

    /**
     * 返回非广告歌曲数量
     */
    fun getNonAdCount(): Int {
        var count = 0
        datas.forEach {
            val bean = it.data
            // Counts every row not holding an AdBean, including rows that hold no MV.
            if (bean !is AdBean) {
                count++
            }
        }
        return count
    }

    /**
     * 更新视频会员状态
     */
    fun memberStatusChange() {
        for (i in datas.indices) {
            val recommendItem = datas[i]
            // Ad rows are always rebound; an MV row only when it has a song that asks to observe
            // member state.
            if (recommendItem.data is AdBean) {
                notifyItemChanged(i)
            }else {
                val mv = recommendItem.data as? MV
                val song = mv?.song
                if (mv != null && song != null && song.needObserveMemberState()) {
                    notifyItemChanged(i)
                }
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is JoinChorusFeedViewHolder) {
            // The full list is converted with createMvListByRecommendItem on every bind and passed
            // with the current request bean and extras; a row whose data is not an MV is left
            // unbound.
            val mvInfo = datas[position].data as? MV
            mvInfo?.let {
                (holder as JoinChorusFeedViewHolder).bind(it, datas.createMvListByRecommendItem(), requestBean, extrasForData)
            }
        }
        else if (holder is AdCommonViewHolder) {
            // Ads are bound with the fixed tag chorus_join.
            val adInfo = datas[position].data as? AdBean
            adInfo?.let { ad ->
                holder.bind(ad, "chorus_join")
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            1911 -> {
                AdCommonViewHolder(ItemAdCommonBinding.inflate(LayoutInflater.from(parent.context), parent, false), parent)
            }
            else -> {
                JoinChorusFeedViewHolder(ItemJoinChorusFeedBinding.inflate(LayoutInflater.from(parent.context), parent, false), refer, extrasForData, requestBean)
            }

        }

    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        // Ad holders are torn down through destroy each time they are recycled into the pool.
        if (holder is AdCommonViewHolder) {
            holder.destroy()
        }
    }

    /**
     * 数据更新
     */
    fun refreshData(data: List<RecommendItem>?) {
        datas.clear()
        // A null list leaves the feed empty.
        if (data != null) {
            datas.addAll(data)
        }
        notifyDataSetChanged()
    }

    /**
     * 关注状态更新
     */
    fun refreshFollowState(uid: String, relation: Int?, isResume: Boolean) {
        val indexList = mutableListOf<Int>()
        for (i in 0 until datas.size) {
            val dataInfo = datas[i].data
            // Matches MV rows by author uid and writes the relation only to the item's extra, not
            // to its user object.
            if (dataInfo is MV && dataInfo.user != null && uid == dataInfo.user?.uid) {
                datas[i].recInfo<MV>().extra?.relation = relation
                indexList.add(i)
            }
        }
        // When resumed, each matched row is notified with relation as its payload; this adapter
        // does not override the payload bind, so the full bind runs. Otherwise the whole list is
        // rebound.
        if(isResume) {
            for (i in indexList) {
                notifyItemChanged(i, relation)
            }
        } else {
            notifyDataSetChanged()
        }
    }

}
