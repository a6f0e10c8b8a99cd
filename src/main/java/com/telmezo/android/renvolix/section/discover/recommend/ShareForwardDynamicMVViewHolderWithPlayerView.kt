/*
 * Binds and fills a list item that shows an MV entry with an inline player, reusing the parent
 * holder's logic but pointing it at this item's own layout. initViewBinding binds the root layout,
 * binds the nested gift and common sections, and inflates three view stubs. The overridden
 * itemMvDynamicBinding and labelContainer getters hand the parent views from inside this layout.
 * setMVContentByType sets the layout, fills the shared content, sets up the player and images, and
 * then calls adapterForward. initViewBinding must run before anything reads mViewBinding.
 */
package com.telmezo.android.renvolix.section.discover.recommend

import android.view.View
import android.widget.LinearLayout
import androidx.annotation.LayoutRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.dimenCard
import com.telmezo.android.renvolix.app.dimenCell
import com.telmezo.android.renvolix.app.dimenCorner
import com.telmezo.android.renvolix.data.bean.MV
import com.telmezo.android.renvolix.data.bean.RecommendBadge
import com.telmezo.android.renvolix.databinding.IncludeViewholderCommonMvBinding
import com.telmezo.android.renvolix.databinding.ItemMvDynamicBinding
import com.telmezo.android.renvolix.databinding.ItemMvGiftLayoutBinding
import com.telmezo.android.renvolix.databinding.ItemMvPlayerviewBinding
import com.telmezo.android.renvolix.databinding.ItemViewholderShareForwardDynamicWithPlayerBinding
import com.telmezo.android.renvolix.databinding.StubMvGiftLayout2Binding
import com.telmezo.android.renvolix.databinding.StubMvSingLayoutBinding
import com.telmezo.android.renvolix.section.discover.moment.MomentFeedRvAdapter.MvActionListener
import com.telmezo.android.renvolix.utils.PageRequest
import com.telmezo.android.renvolix.utils.dpToPxWithContext
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisibleOrInvisible
import image.loadStaticImageWithDefaults
import jp.wasabeef.glide.transformations.BlurTransformation

/**
 * Every constructor argument is passed unchanged to the parent. By default isOther is true, the
 * flags are false and the callbacks are null.
 */
open class ShareForwardDynamicMVViewHolderWithPlayerView<T>(
    override var view: View,
    override var datas: List<T>,
    override var refer: String? = null,
    override var extra: HashMap<String, String>? = null,
    override var requestBean: PageRequest? = null,
    override val isOther: Boolean = true,
    override val lockListener: MvActionListener? = null,
    override val showFollow: Boolean = false,
    override var divider: Boolean = false,
    override val dynamicMore: ((bean: Any?, position: Int) -> Unit)? = null,
) : DynamicMVViewHolderWithPlayerView<T>(
    view,
    datas,
    refer,
    extra,
    requestBean,
    isOther,
    lockListener,
    showFollow,
    divider,
    dynamicMore
) {


    /**
     * All three functions return the same layout resource, so callers can inflate this item
     * through any of them.
     */
    companion object {
        @LayoutRes
        fun layoutRes() = R.layout.item_viewholder_share_forward_dynamic_with_player

        fun layoutId(): Int = layoutRes()

        fun getLayoutId(): Int = layoutRes()
    }

    /**
     * mViewBinding must be assigned first, because the itemMvDynamicBinding getter used below
     * reads it. A ViewStub loses its parent once it is inflated, so each parent check stops a
     * second inflate call, which would throw.
     */
    override fun initViewBinding() {
        mViewBinding = ItemViewholderShareForwardDynamicWithPlayerBinding.bind(view)
        mItemMvGiftLayoutBinding = ItemMvGiftLayoutBinding.bind(mViewBinding.itemRecommendMvCardContainer)
        mCommonMvBinding = IncludeViewholderCommonMvBinding.bind(mViewBinding.root)
        if (mViewBinding.stubMvGift2.parent != null) {
            mViewStubMvGiftLayout2Binding = StubMvGiftLayout2Binding.bind(mViewBinding.stubMvGift2.inflate())
        }
        if (mViewBinding.stubMvSing.parent != null) {
            mViewStubMvSingLayoutBinding = StubMvSingLayoutBinding.bind(mViewBinding.stubMvSing.inflate())
        }
        if (itemMvDynamicBinding.stubItemMvPlayerview.parent != null) {
            mItemMvPlayerViewBinding = ItemMvPlayerviewBinding.bind(itemMvDynamicBinding.stubItemMvPlayerview.inflate())
        }
    }

    /**
     * Reading this before initViewBinding throws UninitializedPropertyAccessException.
     */
    private lateinit var mViewBinding: ItemViewholderShareForwardDynamicWithPlayerBinding

    /**
     * Re-read on each access, so the parent always sees the views of the current binding.
     */
    override val itemMvDynamicBinding: ItemMvDynamicBinding get() {
        return mViewBinding.itemMvDynamic
    }

    override val labelContainer: LinearLayout get() {
        return mViewBinding.itemMvDynamic.itemMvDynamicLabelContainer
    }


    override fun setMVContentByType(
        data: MV,
        badges: List<RecommendBadge>?,
        rankShow: String?,
        dateType: Int,
        pos: Int?
    ) {
        isVideo = true
        // Only an exact refer of "search" gets the card and cell padding. Any other value, or
        // null, leaves the padding untouched.
        val isSearch = refer == "search"
        if (isSearch) {
            mViewBinding.recommendMvRootDynamic.setPadding(
                dimenCard.toInt(),
                dimenCell.toInt(),
                dimenCard.toInt(),
                dimenCell.toInt()
            )
        }
        mViewBinding.itemRecommendMvLayout.background = null

        // When divider is false the divider turns invisible rather than gone, so its space in the
        // layout is kept.
        mViewBinding.itemMvDynamicBottomDivider.setVisibleOrInvisible(divider)

        // Shared content is filled before the player setup below.
        setBaseMVContentByType(data, badges, rankShow, dateType, pos)

        //player
        mItemMvPlayerViewBinding.exoPlayerView.useController = false
        // If the player has no surface view, no tap handler is attached. Since the controller is
        // off, a tap on the surface opens playback.
        mItemMvPlayerViewBinding.exoPlayerView.videoSurfaceView?.setOnClickListener {
            toPlayback(data, view.context)
        }

        // The player group starts hidden.
        mItemMvPlayerViewBinding.itemMvPlayerViewGroup.setGone()
        mItemMvPlayerViewBinding.exoPlayerViewRl.setRadius(dimenCorner, dimenCorner, dimenCorner, dimenCorner)
        // The player container takes a copy of the cover's layout params, so it gets the same size
        // and constraints as the cover.
        mItemMvPlayerViewBinding.exoPlayerViewRl.layoutParams = ConstraintLayout.LayoutParams(
            itemMvDynamicBinding.itemRecommendDynamicCover.layoutParams
        )

        // fixed width
        mItemMvPlayerViewBinding.exoPlayerView.resizeMode = 1
        // 7.5 dp is converted to pixels and truncated. For example, at density 2.0 this gives 15
        // px.
        val cornerRadius: Int = view.context.dpToPxWithContext(7.5f).toInt()
        // Blur with radius 25 and sampling 1 is applied first, then the corners are rounded.
        val multi =
            MultiTransformation(BlurTransformation(25, 1), RoundedCorners(cornerRadius))
        // The first valid cover URL loads as a bitmap into the background view, with a transparent
        // placeholder shown until it arrives.
        Glide.with(view.context).asBitmap()
            .load(data.coverUrl?.firstValidUrl)
            .placeholder(R.color.transparent)
            .transform(multi)
            .into(mItemMvPlayerViewBinding.itemRecommendDynamicBackground)

        itemMvDynamicBinding.itemRecommendDynamicCover.loadStaticImageWithDefaults(
            data.coverUrl,
            2
        )

        // Runs after all of the content above is set.
        adapterForward(data, pos)
    }

    /**
     * Only delegates to the parent and adds no behavior of its own.
     */
    override fun adapterForward(data: MV?, pos: Int?) {
        super.adapterForward(data, pos)
    }

}
