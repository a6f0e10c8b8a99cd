/*
 * Binds a share/forward variant of a static MV feed item by subclassing StaticMVViewHolder and
 * pointing the base class at this layout's own views. initViewBinding must run before any other
 * member, because the overridden properties and setMVContentByType all read the lateinit
 * mViewBinding. On each bind, setMVContentByType applies this layout's border and divider, then
 * hands the rest of the filling to the shared base routine.
 */
package com.telmezo.android.renvolix.section.discover.recommend

import android.view.View
import android.view.ViewStub
import android.widget.LinearLayout
import com.telmezo.android.mini_anko.setBackgroundRes
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.data.bean.MV
import com.telmezo.android.renvolix.data.bean.RecommendBadge
import com.telmezo.android.renvolix.databinding.IncludeViewholderCommonMvBinding
import com.telmezo.android.renvolix.databinding.ItemMvGiftLayoutBinding
import com.telmezo.android.renvolix.databinding.ItemMvStaticBinding
import com.telmezo.android.renvolix.databinding.ItemViewholderShareForwardStaticBinding
import com.telmezo.android.renvolix.databinding.StubMvGiftLayout2Binding
import com.telmezo.android.renvolix.databinding.StubMvSingLayoutBinding
import com.telmezo.android.renvolix.section.discover.moment.MomentFeedRvAdapter
import com.telmezo.android.renvolix.utils.PageRequest
import com.telmezo.android.renvolix.utils.setVisibleOrInvisible

class ShareForwardStaticMVViewHolder<T>(override var view: View, override var datas: MutableList<T>, override var refer: String? = null,
                                        override var extra: HashMap<String, String>? = null, override var requestBean: PageRequest? = null,
                                        override val isOther: Boolean = true, override val lockListener: MomentFeedRvAdapter.MvActionListener? = null,
                                        override val showFollow: Boolean = false, override var divider: Boolean = false,
                                        override val dynamicMore: ((Any?, Int) -> Unit)? = null) :
        StaticMVViewHolder<T>(view, datas, refer, extra, requestBean, isOther, lockListener, showFollow, divider, dynamicMore) {

    companion object {
        /**
         * getLayoutRes, layoutId and getLayoutId all return the same layout resource, so callers
         * can use whichever name they expect.
         */
        fun getLayoutRes(): Int {
            return R.layout.item_viewholder_share_forward_static
        }

        fun layoutId(): Int = getLayoutRes()

        fun getLayoutId(): Int = getLayoutRes()
    }

    /**
     * Set only in initViewBinding; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mViewBinding: ItemViewholderShareForwardStaticBinding

    override fun initViewBinding() {
        mViewBinding = ItemViewholderShareForwardStaticBinding.bind(view)
        // The gift and common MV bindings are inherited fields, bound here to this layout's card
        // container and root.
        mItemMvGiftLayoutBinding = ItemMvGiftLayoutBinding.bind(mViewBinding.itemRecommendMvCardContainer)
        mCommonMvBinding = IncludeViewholderCommonMvBinding.bind(mViewBinding.root)

        // Stubs are only inflated once; after inflation they no longer have a parent
        if (mViewBinding.stubMvGift2.parent != null)
            // ViewStub.inflate throws when the stub has no parent, so a repeated call on the same
            // view keeps the bindings from the first call.
            mViewStubMvGiftLayout2Binding = StubMvGiftLayout2Binding.bind(mViewBinding.stubMvGift2.inflate())
        if (mViewBinding.stubMvSing.parent != null)
            mViewStubMvSingLayoutBinding = StubMvSingLayoutBinding.bind(mViewBinding.stubMvSing.inflate())
    }

    /**
     * These overrides give the base class this layout's level-border stub, static MV binding and
     * label container.
     */
    override val stubFeedMvLevelBorder: ViewStub? get() {
        return mViewBinding.stubFeedMvLevelBorder
    }

    override val itemMvStaticBinding: ItemMvStaticBinding get() {
        return mViewBinding.itemMvStatic
    }

    override val labelContainer: LinearLayout? get() {
        return mViewBinding.itemMvStatic.itemMvStaticLabelContainer
    }

    override fun setMVContentByType(data: MV, badges: List<RecommendBadge>?, rankShow: String?, dataType: Int, pos: Int?) {
        val isSearch = refer == "search"
        // Reapplied on every bind, so recycled views always get the gray border.
        mViewBinding.itemRecommendMvLayout.setBackgroundRes(R.drawable.shape_gray_border)
        mViewBinding.itemMvStaticBottomDivider.setVisibleOrInvisible(divider)
        // Runs after the local styling, leaving the shared MV content filling to the base class.
        setBaseMVContentByType(data, badges, rankShow, dataType, pos)
    }

    override fun adapterForward(mv: MV?, pos: Int?) {
        super.adapterForward(mv, pos)
    }
}
