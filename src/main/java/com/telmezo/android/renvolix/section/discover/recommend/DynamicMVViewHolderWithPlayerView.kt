/*
 * Binds a discover-feed MV card that carries an inline video player view. initViewBinding must run
 * first: it sets the lateinit bindings and inflates the layout's view stubs, and every other
 * method reads those bindings. setMVContentByType fills the shared card fields through the base
 * class, then sets up the player area. The player area is hidden, sized like the cover and backed
 * by a blurred copy of the cover. clearImage releases this card's images, and extrasForType
 * reports whether the preview is playing.
 */
package com.telmezo.android.renvolix.section.discover.recommend

import android.view.View
import android.widget.LinearLayout

import androidx.annotation.LayoutRes
import androidx.constraintlayout.widget.ConstraintLayout

import com.bumptech.glide.load.MultiTransformation

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.AppResourceCache
import com.telmezo.android.renvolix.data.bean.MV
import com.telmezo.android.renvolix.data.bean.RecommendBadge
import com.telmezo.android.renvolix.databinding.IncludeViewholderCommonMvBinding
import com.telmezo.android.renvolix.databinding.ItemMvDynamicBinding
import com.telmezo.android.renvolix.databinding.ItemMvGiftLayoutBinding
import com.telmezo.android.renvolix.databinding.ItemMvPlayerviewBinding
import com.telmezo.android.renvolix.databinding.ItemViewholderDynamicWithPlayerBinding
import com.telmezo.android.renvolix.databinding.StubMvGiftLayout2Binding
import com.telmezo.android.renvolix.databinding.StubMvSingLayoutBinding
import com.telmezo.android.renvolix.section.discover.moment.MomentFeedRvAdapter
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisibleOrInvisible
import com.telmezo.android.renvolix.utils.DisplayUtils
import com.telmezo.android.renvolix.utils.PageRequest
import com.telmezo.android.renvolix.widget.RoundCornerImageView

import jp.wasabeef.glide.transformations.BlurTransformation

import image.clearImage
import image.loadStaticImageWithDefaults

/**
 * Passes every constructor argument unchanged to DynamicMVViewHolder and overrides only the
 * binding setup, the content binding, the image clearing and the extras.
 */
open class DynamicMVViewHolderWithPlayerView<T>(
    override var view: View,
    override var datas: List<T>,
    override var refer: String? = null,
    override var extra: HashMap<String, String>? = null,
    override var requestBean: PageRequest? = null,
    override val isOther: Boolean = true,
    override val lockListener: MomentFeedRvAdapter.MvActionListener? = null,
    override val showFollow: Boolean = false,
    override var divider: Boolean = false,
    override val dynamicMore: ((Any?, Int) -> Unit)? = null
) : DynamicMVViewHolder<T>(view, datas, refer, extra, requestBean, isOther, lockListener, showFollow, divider, dynamicMore) {
    /**
     * Set only when the player stub is inflated in initViewBinding, so reading it before then
     * throws UninitializedPropertyAccessException.
     */
    lateinit var mItemMvPlayerViewBinding: ItemMvPlayerviewBinding

    /** Whether this card plays its video in the list (set when its content is bound). */
    var isVideo = false
    /**
     * Root binding of the item layout, which the itemMvDynamicBinding and labelContainer getters
     * read through.
     */
    private lateinit var mViewBinding: ItemViewholderDynamicWithPlayerBinding

    companion object {
        @LayoutRes
        fun getLayoutId(): Int {
            return R.layout.item_viewholder_dynamic_with_player
        }

        /**
         * Alias that returns the same layout resource as getLayoutId.
         */
        fun layoutId(): Int = getLayoutId()
    }

    /**
     * Widened to public; valid only after initViewBinding has set mViewBinding.
     */
    public override val itemMvDynamicBinding: ItemMvDynamicBinding
        get() = mViewBinding.itemMvDynamic

    override val labelContainer: LinearLayout
        get() = itemMvDynamicBinding.itemMvDynamicLabelContainer


    override fun initViewBinding() {
        mViewBinding = ItemViewholderDynamicWithPlayerBinding.bind(this.view)
        mItemMvGiftLayoutBinding = ItemMvGiftLayoutBinding.bind(mViewBinding.itemRecommendMvCardContainer)
        mCommonMvBinding = IncludeViewholderCommonMvBinding.bind(mViewBinding.root)
        // A ViewStub leaves its parent once inflated, and inflating it again throws, so each stub
        // here is inflated at most once.
        if (mViewBinding.stubMvGift2.parent != null) {
            mViewStubMvGiftLayout2Binding  = StubMvGiftLayout2Binding.bind(mViewBinding.stubMvGift2.inflate())
        }
        if (mViewBinding.stubMvSing.parent != null) {
            mViewStubMvSingLayoutBinding= StubMvSingLayoutBinding.bind(mViewBinding.stubMvSing.inflate())
        }
        if (itemMvDynamicBinding.stubItemMvPlayerview.parent != null) {
            mItemMvPlayerViewBinding = ItemMvPlayerviewBinding.bind(itemMvDynamicBinding.stubItemMvPlayerview.inflate())
        }
    }

    /**
     * Every bind marks the card as video, whatever the MV holds.
     */
    override fun setMVContentByType(data: MV,badges:List<RecommendBadge>?, rankShow: String?, dateType: Int, pos: Int?) {
        isVideo = true
        // Search results get extra padding, with the card dimension on the left and right and the
        // cell dimension on the top and bottom.
        if (refer == "search") {
            val card = AppResourceCache.getDimenCard().toInt()
            val cell = AppResourceCache.getDimenCell().toInt()
            mViewBinding.recommendMvRootDynamic.setPadding(card, cell, card, cell)
        }
        mViewBinding.itemRecommendMvLayout.background = null
        mViewBinding.itemMvDynamicBottomDivider.setVisibleOrInvisible(divider)

        // The base class fills the shared card fields before the player view is set up below.
        setBaseMVContentByType(data,badges, rankShow, dateType, pos)
        // With no on-screen controls, a tap on the video surface opens full playback for this MV
        // instead.
        mItemMvPlayerViewBinding.exoPlayerView.useController = false
        mItemMvPlayerViewBinding.exoPlayerView.videoSurfaceView?.setOnClickListener {
            toPlayback(data, view.context)
        }
        mItemMvPlayerViewBinding.itemMvPlayerViewGroup.setGone()
        mItemMvPlayerViewBinding.exoPlayerViewRl.setRadius(AppResourceCache.getDimenCorner(), AppResourceCache.getDimenCorner(), AppResourceCache.getDimenCorner(), AppResourceCache.getDimenCorner())
        // Copies the cover's layout params so the player frame takes the cover's size;
        // ConstraintLayout constraints are not carried over by this copy constructor.
        mItemMvPlayerViewBinding.exoPlayerViewRl.layoutParams = ConstraintLayout.LayoutParams(itemMvDynamicBinding.itemRecommendDynamicCover.layoutParams)
        // Keeps the width fixed and derives the height from the video's aspect ratio.
        mItemMvPlayerViewBinding.exoPlayerView.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH
        // Blurred, rounded copy of the cover as the player background
        val transformations = arrayListOf(
            BlurTransformation(25, 1),
            RoundedCorners(DisplayUtils.dpToPxWithContext(view.context, 7.5f).toInt()))
        // Applies the blur first (radius 25, sampling 1) and then rounds the corners by 7.5dp
        // converted to pixels.
        val multi = MultiTransformation(transformations)
        Glide
            .with(view.context).asBitmap()
            .load(data.coverUrl?.firstValidUrl)
            .placeholder(R.color.transparent)
            .transform(multi)
            .into(mItemMvPlayerViewBinding.itemRecommendDynamicBackground)
        itemMvDynamicBinding.itemRecommendDynamicCover.loadStaticImageWithDefaults(data.coverUrl)
    }

    /**
     * Clears the base class's images first, then the two images this subclass loads.
     */
    override fun clearImage(visitSource: String?) {
        clearImages()
        mItemMvPlayerViewBinding.itemRecommendDynamicBackground.clearImage()
        itemMvDynamicBinding.itemRecommendDynamicCover.clearImage()
    }

    override fun extrasForType(data: MV): HashMap<String, String> {
        val map = HashMap<String, String>()
        // Gives "1" only when a player is attached and playing; a null player or a paused player
        // gives "0".
        map["video_preview"] = if (mItemMvPlayerViewBinding.exoPlayerView.player?.isPlaying == true) { "1" } else "0"
        return map
    }
}
