/*
 * Lays out a recommendation feed of mixed rows on top of LoadMoreAdapter. Each RecommendItem's
 * type and data give a view-type number, createHolder maps that number to a holder, and bindHolder
 * binds only when the holder class and the data class match. Adapter positions are data indices
 * plus headerCount, so every notify call adds headerCount. The MV holders are handed this data
 * list and the current refer, extra and requestBean when they are created, so the list is edited
 * in place and requestBean must be set before those holders exist.
 */
package com.telmezo.android.renvolix.section.discover.recommend

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.data.bean.AdBean
import com.telmezo.android.renvolix.data.bean.GameRecCardsItem
import com.telmezo.android.renvolix.data.bean.MV
import com.telmezo.android.renvolix.data.bean.RecommendBannerData
import com.telmezo.android.renvolix.data.bean.RecommendItem
import com.telmezo.android.renvolix.data.bean.UserRecMultiItem
import com.telmezo.android.renvolix.data.bean.getItemViewType
import com.telmezo.android.renvolix.databinding.ItemAdCommonBinding
import com.telmezo.android.renvolix.databinding.ItemRecommendGameMultiplayerBinding
import com.telmezo.android.renvolix.databinding.ItemRecommendLiveVideoBinding
import com.telmezo.android.renvolix.databinding.ItemRecommendRvBannerBinding
import com.telmezo.android.renvolix.databinding.ItemRecommendTopBannerBinding
import com.telmezo.android.renvolix.databinding.ItemRecommendUserMultiBinding
import com.telmezo.android.renvolix.databinding.ItemRecommendUserSingleBinding
import com.telmezo.android.renvolix.live.data.LiveInfo
import com.telmezo.android.renvolix.section.ad.AdCommonViewHolder
import com.telmezo.android.renvolix.utils.PageRequest
import com.telmezo.android.renvolix.widget.KaraBaseViewHolder
import com.telmezo.android.renvolix.widget.KaraViewHolder
import com.telmezo.android.renvolix.widget.recyclerview.LoadMoreAdapter

/**
 * 推荐流列表：按条目类型给出作品卡片、横幅、直播、推荐用户、游戏卡片与广告
 */
class RecommendRvAdapter(
    var data: MutableList<RecommendItem>,
    val refer: String?,
    extra: Map<String, String>? = null,
    val lifecycle: LifecycleOwner? = null,
    val shownRootTargetView: View? = null,
    private val refreshRecUser: (() -> Unit)? = null
) : LoadMoreAdapter(false, false) {

    /**
     * The caller's map is copied, so later changes to it reach neither the adapter nor the holders
     * that share this copy.
     */
    val extra: HashMap<String, String>? = extra?.let { HashMap(it) }

    /** 真实请求参数集合 */
    var requestBean: PageRequest? = null

    /** 列表中是否有通知配置条目 */
    var hasConfigType = false

    /** 作品卡片底部是否留出播放器区域 */
    var isNeedPlayerBottom = false

    /**
     * Stores the visibility the owner reports into isVisible.
     */
    val onVisibleListener: VisibilityListener = object : VisibilityListener {
        override fun onVisibilityChanged(isVisible: Boolean) {
            this@RecommendRvAdapter.isVisible = isVisible
        }
    }

    private var isVisible = true

    /**
     * Ad rows are left out. For example, 10 rows with 2 AdBean entries give 8.
     */
    val nonAdCount: Int
        get() = data.count { it.data !is AdBean }

    inner class RecommendBannerGroupViewHolder(val view: ItemRecommendRvBannerBinding) :
        KaraViewHolder<ItemRecommendRvBannerBinding>(view) {
        fun bind(banner: RecommendBannerData) {
            // A new pager adapter is made on every bind, so a recycled holder shows the pages of
            // the new banner.
            view.itemRecommendBannerPager.setAdapter(NewRecoBannerAdapter(banner.banners))
            // The page listener is built around this banner's data.
            view.itemRecommendBannerPager.setOnPageChangeListener(BannerPageListener(banner))
            view.itemRecommendBannerContent.text = banner.description
        }
    }

    inner class RecommendTopBannerGroupViewHolder(val view: ItemRecommendTopBannerBinding) :
        KaraViewHolder<ItemRecommendTopBannerBinding>(view) {
        fun bind(banner: RecommendBannerData) {
            // As in the other banner holder, both the pager adapter and the page listener are
            // rebuilt on each bind.
            view.itemRecommendTopBannerPager.setAdapter(NewRecoBannerAdapter(banner.banners))
            view.itemRecommendTopBannerPager.setOnPageChangeListener(TopBannerPageListener(banner))
        }
    }

    fun refreshData(newData: List<RecommendItem>) {
        // Cleared and refilled in place: the MV holders were given this same list instance.
        data.clear()
        data.addAll(newData)
        // hasConfigType is recomputed here from the whole new list.
        hasConfigType = data.any { it.type == "config" }
        // The size and the contents both change, so every row is rebound.
        notifyDataSetChanged()
    }

    fun addData(subData: List<RecommendItem>) {
        val previousSize = data.size
        data.addAll(subData)
        // With 1 header and 20 rows, adding 10 rows reports 10 insertions starting at adapter
        // position 21.
        notifyItemRangeInserted(headerCount + previousSize, data.size - previousSize)
    }

    fun appendData(subData: List<RecommendItem>) = addData(subData)

    /**
     * Replaces the recommended-user row with the newly fetched one.
     */
    fun replaceRecUserData(response: Any?) {
        // Only the first row of either recommended-user type is replaced.
        val index = data.indexOfFirst { it.type == "user_rec_multi" || it.type == "user_rec_single" }
        // If there is no such row, or the response is null, the list is left unchanged.
        if (index < 0 || response == null) return
        // copy keeps the row's type and other fields and swaps only its data.
        data[index] = data[index].copy(data = response)
        notifyItemChanged(index + headerCount)
    }

    /**
     * Rebinds every ad row, so each AdCommonViewHolder binds again after a membership change.
     */
    fun memberStatusChange() {
        data.forEachIndexed { index, item ->
            if (item.data is AdBean) {
                notifyItemChanged(index + headerCount)
            }
        }
    }

    /**
     * Every MV whose author has this uid, and every live row whose owner has it, is changed in
     * place, so holders that share these objects see the new relation.
     */
    fun refreshFollowState(uid: String, relation: Int?, isResumed: Boolean) {
        data.forEachIndexed { index, item ->
            val itemData = item.data
            if (itemData is MV && itemData.user?.uid == uid) {
                // The relation is kept in step in both the user object and the extra object.
                itemData.user?.relation = relation
                itemData.extra?.relation = relation
                // The visible screen redraws the row; a background one only keeps the state.
                if (isResumed) notifyItemChanged(index + headerCount)
            } else if (itemData is LiveInfo && itemData.owner?.uid == uid) {
                itemData.owner?.relation = relation
                if (isResumed) notifyItemChanged(index + headerCount)
            }
        }
        // The recommended-user row is fetched again so a followed user leaves it.
        refreshRecUser?.invoke()
    }

    fun deleteMvByWishId(id: String?) {
        // A null id matches no row. Only the first MV with the matching wishId is removed.
        val index = data.indexOfFirst { id != null && (it.data as? MV)?.wishId == id }
        if (index < 0) return
        data.removeAt(index)
        notifyItemRemoved(index + headerCount)
    }

    /** 卡片弹出的更多操作对话框 */
    private var moreDialog: android.app.Dialog? = null

    /**
     * Does nothing when no dialog is held. Clearing the field drops the reference.
     */
    fun dismissDialog() {
        moreDialog?.dismiss()
        moreDialog = null
    }

    override fun getRealItemCount(): Int = data.size

    /**
     * The number is worked out by getItemViewType from the row's type string and its data.
     * createHolder switches on these same numbers.
     */
    override fun getViewType(position: Int): Int = getItemViewType(data[position].type, data[position].data)

    /**
     * An unknown number gets an empty holder, so that row renders nothing instead of failing.
     */
    override fun createHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            0 -> RecommendBannerGroupViewHolder(ItemRecommendRvBannerBinding.inflate(inflater, parent, false))
            2 -> RecommendTopBannerGroupViewHolder(ItemRecommendTopBannerBinding.inflate(inflater, parent, false))
            1911 -> AdCommonViewHolder(ItemAdCommonBinding.inflate(inflater, parent, false), parent)
            21 -> StaticMVViewHolder(
                inflater.inflate(R.layout.item_viewholder_common_static, parent, false), data, refer, extra, requestBean
            )
            // View types 22 and 27 share one holder and one layout.
            22, 27 -> DynamicMVViewHolder(
                inflater.inflate(R.layout.item_viewholder_common_dynamic, parent, false), data, refer, extra, requestBean
            )
            23 -> DynamicMVViewHolderWithPlayerView(
                inflater.inflate(R.layout.item_viewholder_dynamic_with_player, parent, false), data, refer, extra, requestBean
            )
            31 -> ShareForwardStaticMVViewHolder(
                inflater.inflate(ShareForwardStaticMVViewHolder.layoutId(), parent, false), data, refer, extra, requestBean
            )
            32 -> ShareForwardDynamicMVViewHolder(
                inflater.inflate(ShareForwardDynamicMVViewHolder.layoutId(), parent, false), data, refer, extra, requestBean
            )
            33 -> ShareForwardDynamicMVViewHolderWithPlayerView(
                inflater.inflate(ShareForwardDynamicMVViewHolderWithPlayerView.layoutId(), parent, false), data, refer, extra, requestBean
            )
            24 -> RecommendLiveVideoViewHolder(ItemRecommendLiveVideoBinding.inflate(inflater, parent, false), refer)
            29 -> RecommendUserSingleViewHolder(ItemRecommendUserSingleBinding.inflate(inflater, parent, false))
            30 -> RecommendUserMultiViewHolder(ItemRecommendUserMultiBinding.inflate(inflater, parent, false))
            34 -> RecommendRvSudGameCardsViewHolder(ItemRecommendGameMultiplayerBinding.inflate(inflater, parent, false))
            else -> EmptyRecommendViewHolder(inflater.inflate(R.layout.item_empty, parent, false))
        }
    }

    override fun bindHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A position past the end of the list binds nothing.
        val item = data.getOrNull(position) ?: return
        val itemData = item.data
        // There is no else branch, so a holder and data that do not match keep whatever they were
        // last bound with.
        when {
            // Besides the MV, the holder gets the row's badges, its rank text and whether this
            // position is the adapter's last.
            holder is BaseMVViewHolder<*> && itemData is MV ->
                holder.bind(itemData, item.badges, position == itemCount - 1, item.rankShowStr)
            holder is RecommendBannerGroupViewHolder && itemData is RecommendBannerData -> holder.bind(itemData)
            holder is RecommendTopBannerGroupViewHolder && itemData is RecommendBannerData -> holder.bind(itemData)
            holder is AdCommonViewHolder && itemData is AdBean -> holder.bind(itemData, refer ?: "")
            holder is RecommendLiveVideoViewHolder && itemData is LiveInfo -> holder.bind(itemData)
            holder is RecommendUserSingleViewHolder && itemData is UserRecMultiItem -> holder.bind(itemData)
            holder is RecommendUserMultiViewHolder && itemData is UserRecMultiItem -> holder.bind(itemData)
            holder is RecommendRvSudGameCardsViewHolder && itemData is GameRecCardsItem -> holder.bind(itemData)
        }
    }
}
