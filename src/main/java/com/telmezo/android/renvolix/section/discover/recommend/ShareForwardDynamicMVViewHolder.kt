/*
 * Shows a shared or forwarded MV post by reusing DynamicMVViewHolder's rendering on its own
 * layout. initViewBinding binds that layout and the sub-bindings the base class fills in. The two
 * overriding properties give the base class the nested dynamic item and its label row.
 * setMVContentByType adjusts the card's padding and background, then passes every argument
 * unchanged to setBaseMVContentByType.
 */
package com.telmezo.android.renvolix.section.discover.recommend

import android.view.View
import android.widget.LinearLayout

import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.dimenCard
import com.telmezo.android.renvolix.app.dimenCell
import com.telmezo.android.renvolix.data.bean.MV
import com.telmezo.android.renvolix.data.bean.RecommendBadge
import com.telmezo.android.renvolix.databinding.IncludeViewholderCommonMvBinding
import com.telmezo.android.renvolix.databinding.ItemMvDynamicBinding
import com.telmezo.android.renvolix.databinding.ItemMvGiftLayoutBinding
import com.telmezo.android.renvolix.databinding.ItemViewholderShareForwardDynamicBinding
import com.telmezo.android.renvolix.databinding.StubMvGiftLayout2Binding
import com.telmezo.android.renvolix.databinding.StubMvSingLayoutBinding
import com.telmezo.android.renvolix.section.discover.moment.MomentFeedRvAdapter
import com.telmezo.android.renvolix.utils.PageRequest

class ShareForwardDynamicMVViewHolder<T>(
        override var view: View,
        override var datas: List<T>,
        override var refer: String? = null,
        override var extra: java.util.HashMap<String, String>? = null,
        override var requestBean: PageRequest? = null,
        override val isOther: Boolean = true,
        override val lockListener: MomentFeedRvAdapter.MvActionListener? = null,
        override val showFollow: Boolean = false,
        override var divider: Boolean = false,
        override val dynamicMore: ((data: Any?, position: Int) -> Unit)? = null
) : DynamicMVViewHolder<T>(view, datas, refer, extra, requestBean, isOther, lockListener, showFollow, divider, dynamicMore) {

    companion object {
        fun layoutId(): Int = R.layout.item_viewholder_share_forward_dynamic

        /**
         * Returns the same layout id as layoutId.
         */
        fun getLayoutId(): Int = layoutId()
    }

    /**
     * Set only in initViewBinding, so the getters below and setMVContentByType throw
     * UninitializedPropertyAccessException if they are reached before it runs.
     */
    private lateinit var mViewBinding: ItemViewholderShareForwardDynamicBinding

    override fun adapterForward(mv: MV?, pos: Int?) {
        super.adapterForward(mv, pos)
    }

    override fun initViewBinding() {
        mViewBinding = ItemViewholderShareForwardDynamicBinding.bind(view)
        // The gift binding is tied to the card container, while the common MV binding looks up its
        // views from the whole root.
        mItemMvGiftLayoutBinding = ItemMvGiftLayoutBinding.bind(mViewBinding.itemRecommendMvCardContainer)
        mCommonMvBinding = IncludeViewholderCommonMvBinding.bind(mViewBinding.root)
        // A ViewStub leaves its parent once inflated, and inflating it again would throw. These
        // parent checks inflate each stub at most once, and an already inflated stub leaves its
        // binding field unchanged.
        if (mViewBinding.stubMvGift2.parent != null) {
            mViewStubMvGiftLayout2Binding = StubMvGiftLayout2Binding.bind(mViewBinding.stubMvGift2.inflate())
        }
        if (mViewBinding.stubMvSing.parent != null) {
            mViewStubMvSingLayoutBinding = StubMvSingLayoutBinding.bind(mViewBinding.stubMvSing.inflate())
        }
    }

    override val itemMvDynamicBinding: ItemMvDynamicBinding get() {
        return mViewBinding.itemMvDynamic
    }

    override val labelContainer: LinearLayout get() {
        return mViewBinding.itemMvDynamic.itemMvDynamicLabelContainer
    }

    override fun setMVContentByType(data: MV, badges: List<RecommendBadge>?, rankShow: String?, dateType: Int, pos: Int?) {
        view.apply {
            // Search results get extra padding around the card
            if (refer == "search") {
                // The sides get dimenCard and the top and bottom get dimenCell, both cut to whole
                // pixels by toInt (12.7 becomes 12). Any other refer keeps the layout's own
                // padding.
                mViewBinding.recommendMvRootDynamic.setPadding(dimenCard.toInt(), dimenCell.toInt(), dimenCard.toInt(), dimenCell.toInt())
            }
            // The background is cleared for every refer before the base class draws the content.
            mViewBinding.itemRecommendMvLayout.background = null
            setBaseMVContentByType(data, badges, rankShow, dateType, pos)
        }
    }

}
