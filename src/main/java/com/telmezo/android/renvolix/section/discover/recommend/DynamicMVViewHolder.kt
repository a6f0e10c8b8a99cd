/*
 * Binds one MV item into a feed card with a dynamic-cover layout, on top of BaseMVViewHolder.
 * initViewBinding must run first: it binds the root layout and its included parts and inflates the
 * gift and sing stubs, and every later step reads those bindings. On each bind, setMVContentByType
 * adjusts the padding and divider, then setBaseMVContentByType sets up the click, sizes the cover
 * by its image style, loads it, writes the title with placeholder text, fills the tag, right box
 * and label slots, and applies the level border. A runnable posted to the title waits for its
 * layout, then trims the ellipsized part and swaps the placeholders for image or view spans.
 */
package com.telmezo.android.renvolix.section.discover.recommend

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ImageSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.span.ViewSpan
import com.telmezo.android.mini_anko.DpUtils
import com.telmezo.android.mini_anko.setBackgroundRes
import com.telmezo.android.mini_anko.setTextColorRes
import com.telmezo.android.mini_anko.textColor
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.AppResourceCache
import com.telmezo.android.renvolix.common.account.AccountHelper
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.data.bean.MV
import com.telmezo.android.renvolix.data.bean.RecommendBadge
import com.telmezo.android.renvolix.databinding.IncludeViewholderCommonMvBinding
import com.telmezo.android.renvolix.databinding.ItemMvDynamicBinding
import com.telmezo.android.renvolix.databinding.ItemMvGiftLayoutBinding
import com.telmezo.android.renvolix.databinding.ItemViewholderCommonDynamicBinding
import com.telmezo.android.renvolix.databinding.StubFeedMvLevelBorderBinding
import com.telmezo.android.renvolix.databinding.StubFeedMvLevelNameplateBinding
import com.telmezo.android.renvolix.databinding.StubItemMvRecommendRightBoxBinding
import com.telmezo.android.renvolix.databinding.StubMvGiftLayout2Binding
import com.telmezo.android.renvolix.databinding.StubMvSingLayoutBinding
import com.telmezo.android.renvolix.liveroom.widget.IconLevelBadgeDrawable
import com.telmezo.android.renvolix.section.discover.moment.MomentFeedRvAdapter
import com.telmezo.android.renvolix.utils.ColorNormalizer
import com.telmezo.android.renvolix.utils.DisplayUtils
import com.telmezo.android.renvolix.utils.PageRequest
import com.telmezo.android.renvolix.utils.bindLevelBoard
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.utils.setVisibleOrInvisible
import image.clearImage
import image.loadStaticImage

/**
 * Passes every constructor argument straight to BaseMVViewHolder. Subclasses can point the card at
 * a different ItemMvDynamicBinding by overriding itemMvDynamicBinding, and
 * ShareForwardDynamicMVViewHolder gets a final hook at the end of each bind.
 */
open class DynamicMVViewHolder<T>(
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
) :
    BaseMVViewHolder<T>(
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
     * Set only in initViewBinding. Reading it, or anything derived from it such as
     * itemMvDynamicBinding, before that call throws UninitializedPropertyAccessException.
     */
    private lateinit var mViewBinding: ItemViewholderCommonDynamicBinding
    /**
     * The three stub bindings stay null until their ViewStub is inflated. Once set they are kept
     * for the life of the holder, so rebinds reuse the same views.
     */
    private var mViewStubFeedMvLevelBorderBinding: StubFeedMvLevelBorderBinding? = null
    private var mViewStubFeedMvLevelNameplateBinding: StubFeedMvLevelNameplateBinding? = null
    private var mViewStubMvRecommendRightBoxBinding: StubItemMvRecommendRightBoxBinding? = null

    /**
     * Binds the gift layout to the card container and the common MV include to the root. The gift
     * and sing stubs are inflated right away, while the level border, nameplate and right box are
     * inflated only when a bind needs them.
     */
    override fun initViewBinding() {
        mViewBinding = ItemViewholderCommonDynamicBinding.bind(view)
        mItemMvGiftLayoutBinding = ItemMvGiftLayoutBinding.bind(mViewBinding.itemRecommendMvCardContainer)
        val commonMVBinding: IncludeViewholderCommonMvBinding = IncludeViewholderCommonMvBinding.bind(mViewBinding.root)
        mCommonMvBinding = commonMVBinding
        // After inflate(), a ViewStub removes itself from its parent, and a second inflate()
        // throws. A null parent therefore means the stub is already inflated, so this check keeps
        // the inflation to one time.
        if (mViewBinding.stubMvGift2.parent != null) {
            mViewStubMvGiftLayout2Binding = StubMvGiftLayout2Binding.bind(mViewBinding.stubMvGift2.inflate())
        }
        if (mViewBinding.stubMvSing.parent != null) {
            mViewStubMvSingLayoutBinding = StubMvSingLayoutBinding.bind(mViewBinding.stubMvSing.inflate())
        }
    }

    /**
     * This card gives three as its label limit to the base class.
     */
    override val labelMaxShowCount: Int get() = 3

    /**
     * Clears the base images through clearImages, then the dynamic cover. The visitSource argument
     * is not used here.
     */
    override fun clearImage(visitSource: String?) {
        clearImages()
        itemMvDynamicBinding.itemRecommendDynamicCover?.clearImage()
    }

    /**
     * Labels for this card go into the container inside itemMvDynamicBinding, so a subclass that
     * overrides that binding also moves the labels.
     */
    override val labelContainer: LinearLayout
        get() = itemMvDynamicBinding.itemMvDynamicLabelContainer

    /**
     * Can be called on every bind. Only the first call inflates the border stub, and later calls
     * leave the existing binding in place.
     */
    private fun inflateLevelBoard() {
        if (itemMvDynamicBinding.stubMvLevelBorder.parent != null) {
            mViewStubFeedMvLevelBorderBinding =
                StubFeedMvLevelBorderBinding.bind(itemMvDynamicBinding.stubMvLevelBorder.inflate())
        }
    }

    /**
     * Applies the settings that belong to this card type, then hands all arguments on unchanged to
     * setBaseMVContentByType.
     */
    override fun setMVContentByType(
        data: MV,
        badges: List<RecommendBadge>?,
        rankShow: String?,
        dateType: Int,
        pos: Int?
    ) {
        // Only a refer equal to "search" pads the root: card dimension on the left and right, cell
        // dimension on the top and bottom.
        val isSearch: Boolean = refer == "search"
        if (isSearch) {
            mViewBinding.recommendMvRootDynamic.setPadding(
                AppResourceCache.dimenCard.toInt(),
                AppResourceCache.dimenCell.toInt(),
                AppResourceCache.dimenCard.toInt(),
                AppResourceCache.dimenCell.toInt()
            )
        }
        mViewBinding.itemRecommendMvLayout.background = null
        // The divider's visibility follows the constructor's divider flag, which is the same for
        // every item in this holder.
        mViewBinding.itemMvDynamicBottomDivider.setVisibleOrInvisible(divider)
        setBaseMVContentByType(data, badges, rankShow, dateType, pos)
    }

    /**
     * This is protected so subclasses can reuse the whole bind. The steps run in a fixed order:
     * click, cover geometry, image, title, right box, tag, labels, level board, forward hook.
     */
    protected fun setBaseMVContentByType(
        data: MV,
        badges: List<RecommendBadge>?,
        rankShow: String?,
        dateType: Int,
        pos: Int?
    ) {

        // The click handler captures this bind's data. For refer "classificationId_12", the text
        // after the prefix's length is "12", so the logged event is "type_detail_12" with the
        // value "play".
        view.setOnClickListener {
            refer?.let { refer ->
                if (refer.contains("classificationId_")) {
                    val classification = refer.substring("classificationId_".length)
                    UmengLogger.logEvent(
                        "type_detail_$classification",
                        "play"
                    )
                }
            }
            // Bumps the count on the bound MV object itself and shows the new number before
            // playback opens.
            data.viewCount = data.viewCount + 1
            itemMvDynamicBinding.itemRecommendDynamicMvViewCount.text = "${data.viewCount}"
            toPlayback(data, view.context)
        }
        // The gift layout's padding view is hidden on every bind of this card.
        mItemMvGiftLayoutBinding?.let { mViewBinding ->
            mViewBinding.itemRecommendMvLayoutPadding?.setGone()
        }
        (itemMvDynamicBinding.itemRecommendDynamicCover.layoutParams as? ConstraintLayout.LayoutParams)?.let { params ->
            when (data.coverUrl?.getImageStyle()) {
                // Style 2 gives a fixed-size cover pinned to the parent's left with no right
                // constraint. It uses a shorter black overlay, moves the right guide to the centre
                // guideline, and rounds the corners.
                2 -> {
                    params.height = AppResourceCache.dimenLarger.toInt()
                    params.width = AppResourceCache.dimenStroke.toInt()
                    params.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
                    params.rightToRight = ConstraintLayout.LayoutParams.UNSET
                    (itemMvDynamicBinding.itemRecommendDynamicBlackCover.layoutParams as? ConstraintLayout.LayoutParams)?.let { params ->
                        params.height = AppResourceCache.dimenEnd.toInt()
                    }
                    (itemMvDynamicBinding.itemRecommendDynamicGuideRight.layoutParams as? ConstraintLayout.LayoutParams)?.let { params ->
                        params.rightToRight = R.id.item_recommend_dynamic_guide_center_down
                    }
                    itemMvDynamicBinding.itemRecommendDynamicCover.setRoundRadius(AppResourceCache.dimenCorner.toInt())
                }
                // For styles 3, 1 and 0, landscape sing or MIDI template videos get a 16:9 box.
                // The width is AppResourceCache.maxLines minus 38dp, or minus 58dp when fwdShow is
                // set. For example, 1080 minus 114px gives a width of 966, and 966 * 9 / 16 gives
                // a height of 543 after integer division.
                3, 1, 0 -> {
                    if (data.isLandScapeSingVideo || data.isLandScapeMidiTemplete) {
                        params.width =
                            (AppResourceCache.maxLines - DisplayUtils.dpFloatToPx(if (data.fwdShow == null) 38f else 58f)).toInt()
                        params.height = params.width * 9 / 16
                    } else {
                        // Other items with these styles take the full width at the stroke height.
                        // Their guide and overlay are reset to the same values as the fallback
                        // branch.
                        params.height = AppResourceCache.dimenStroke.toInt()
                        params.width = ConstraintLayout.LayoutParams.MATCH_PARENT
                    }
                    (itemMvDynamicBinding.itemRecommendDynamicBlackCover.layoutParams as? ConstraintLayout.LayoutParams)?.let { params ->
                        params.height = AppResourceCache.dimenSubHeader.toInt()
                    }
                    (itemMvDynamicBinding.itemRecommendDynamicGuideRight.layoutParams as? ConstraintLayout.LayoutParams)?.let { params ->
                        params.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
                    }
                    itemMvDynamicBinding.itemRecommendDynamicCover.setRoundRadius(AppResourceCache.dimenCorner.toInt())
                }
                else -> {
                    params.height = AppResourceCache.dimenStroke.toInt()
                    params.width = ConstraintLayout.LayoutParams.MATCH_PARENT
                    (itemMvDynamicBinding.itemRecommendDynamicBlackCover.layoutParams as? ConstraintLayout.LayoutParams)?.let { params ->
                        params.height = AppResourceCache.dimenSubHeader.toInt()
                    }
                    (itemMvDynamicBinding.itemRecommendDynamicGuideRight.layoutParams as? ConstraintLayout.LayoutParams)?.let { params ->
                        params.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
                    }
                    itemMvDynamicBinding.itemRecommendDynamicCover.setRoundRadius(0)
                }
            }
        }

        // Only playType 3 items under refer "api_feed_recommend", with the canary preview type set
        // to 2, pass useGif = false. Every other path makes the same two-argument call.
        if (data.playType == 3) {
            if (refer == "api_feed_recommend"){
                if (ClientConfigManager.getClientConfig().canary?.feedVideoPreviewType == 2) {
                    itemMvDynamicBinding.itemRecommendDynamicCover.loadStaticImage(
                        data.coverUrl, 2, useGif = false
                    )
                } else {
                    itemMvDynamicBinding.itemRecommendDynamicCover.loadStaticImage(
                        data.coverUrl, 2
                    )
                }
            }else{
                itemMvDynamicBinding.itemRecommendDynamicCover.loadStaticImage(
                    data.coverUrl, 2
                )
            }
        } else {
            itemMvDynamicBinding.itemRecommendDynamicCover.loadStaticImage(data.coverUrl, 2)
        }
        // Each placeholder added for the title adds one step to wordsCount and one to labelCount.
        // applyTitleSpans later uses these to find and trim the placeholders from the end of the
        // text.
        var text = ""
        var labelCount = 0
        var wordsCount = 0
        // A score placeholder needs a rate other than -1 and a scoreVisible other than 1.
        if (data.cumulateScoreRate != -1f && data.scoreVisible != 1) {
            text += SPAN_HOLDER1
            wordsCount += step
            labelCount++
        }

        if (data.mixType == 1) {
            text += SPAN_HOLDER2
            wordsCount += step
            labelCount++
        }

        if (AccountHelper.isMidiTemplate(data.song)) {
            text += SPAN_HOLDER3
            wordsCount += step
            labelCount++
        }
        // The raw placeholders are set first so the TextView can lay out the full string. The
        // ellipsis count that the posted runnable reads comes from that layout.
        val sslTitle = data.title + text
        itemMvDynamicBinding.itemRecommendDynamicMvTitle.text = sslTitle
        // The post runs after the current layout pass on the view's thread. Until then, the title
        // shows plain placeholder text.
        itemMvDynamicBinding.itemRecommendDynamicMvTitle.post(
            TitleSpansRunnable(
                holder = this,
                text = sslTitle,
                labelCount = labelCount,
                appendText = text,
                data = data,
                thisWith = view,
                wordsCount = wordsCount
            )
        )
        // This repeats the count shown by the click handler, so the text is correct before any
        // click.
        itemMvDynamicBinding.itemRecommendDynamicMvViewCount.text = "${data.viewCount}"
        // Hidden first because a recycled holder may still show a right box from its previous
        // item. Only a right_box badge with content brings it back.
        mViewStubMvRecommendRightBoxBinding?.itemRecommendDynamicMvRecommendRightBox?.setGone()
        mViewStubMvRecommendRightBoxBinding?.itemRecommendDynamicMvRecommendRightBoxIcon?.setGone()

        // If several "tag" badges appear, the last one's content wins. The shared tag view is
        // shown only when at least one tag badge was seen.
        var showCommonTag = false
        badges?.forEach {
            when (it.type) {
                "tag" -> {
                    mCommonMvBinding.itemRecommendNameTag.text = it.content
                    showCommonTag = true
                }
                "right_box" -> {
                    if (!it.content.isNullOrBlank()) {
                        // The right box stub is inflated only when the first non-blank right_box
                        // badge arrives. If several arrive, the last one's text stays.
                        if (itemMvDynamicBinding.stubMvRecommendRightBox.parent != null) {
                            mViewStubMvRecommendRightBoxBinding =
                                StubItemMvRecommendRightBoxBinding.bind(itemMvDynamicBinding.stubMvRecommendRightBox.inflate())
                        }
                        mViewStubMvRecommendRightBoxBinding?.let { stubRightBoxBinding ->
                            stubRightBoxBinding.itemRecommendDynamicMvRecommendRightBox?.let { box ->
                                box.setVisible()
                            }
                            stubRightBoxBinding.itemRecommendDynamicMvRecommendRightBoxIcon?.setVisible()
                            stubRightBoxBinding.itemRecommendDynamicMvRecommendRightBox?.text =
                                it.content
                        }
                    }
                }
            }
        }
        // The rankShow argument takes priority over data.rankShowStr. An empty or blank result
        // means no rank label.
        val rankShowStr = rankShow ?: data.rankShowStr ?: ""
        val hasRankShow = rankShowStr.isNotBlank()
        mCommonMvBinding.itemRecommendNameTag.visibility =
            if (showCommonTag) View.VISIBLE else View.GONE
        // loopIndex is the next label slot. The fixed checks fill slots in this order: limit
        // visible, better choice, non-normal rate, chorus, dynamic, rank, trial, top week. Each
        // passing check advances the index even when obtainLabelView returns null.
        var loopIndex = 0
        if (data.isLimitVisible) {
            obtainLabelView(loopIndex)?.let { label ->
                label.text = label.resources.getString(R.string.user_info_only_you)
                label.setTextColorRes(R.color.white)
                label.setBackgroundRes(R.drawable.bg_member)
            }
            loopIndex++
        }
        if (data.betterChoice) {
            obtainLabelView(loopIndex)?.let { label ->
                label.text = label.resources.getString(R.string.tag_better_choice)
                label.setTextColorRes(R.color.white)
                label.setBackgroundRes(R.drawable.bg_member)
            }
            loopIndex++
        }
        if (!data.isNormalRate) {
            obtainLabelView(loopIndex)?.let { label ->
                label.text = String.format(label.resources.getString(R.string.Quicken_ChallengeLogo), data.getRateStr())
                label.setTextColorRes(R.color.warning)
                label.setBackgroundRes(R.drawable.bg_starter)
            }
            loopIndex++
        }
        if (data.isChorus) {
            obtainLabelView(loopIndex)?.let { label ->
                label.text = label.resources.getString(R.string.chorus)
                label.setTextColorRes(R.color.white)
                label.setBackgroundRes(R.drawable.bg_superb)
            }
            loopIndex++
        }
        if (data.playType == 3) {
            obtainLabelView(loopIndex)?.let { label ->
                label.text = label.resources.getString(R.string.dynamic)
                label.setTextColorRes(R.color.white)
                label.setBackgroundRes(R.drawable.bg_superb)
            }
            loopIndex++
        }
        if (hasRankShow) {
            obtainLabelView(loopIndex)?.let { label ->
                label.text = rankShowStr
                label.setTextColorRes(R.color.white)
                label.setBackgroundRes(R.drawable.bg_song_rank)
            }
            loopIndex++
        }
        // 个人信息展示作品封面打上"试听"
        if (refer?.contains("profile") == true
            && data.isTrialLimitFree && !data.mvTrialInfo?.trialLabel.isNullOrBlank()) {
            // The refer only has to contain "profile", so "mine" fails but a refer such as
            // "profile_other" passes. The trial label was already checked to be non-blank above,
            // so the empty fallback is not reached here.
            obtainLabelView(loopIndex)?.let { label ->
                label.text = data.mvTrialInfo?.trialLabel?:""
                label.setTextColorRes(R.color.white)
                label.setBackgroundRes(R.drawable.bg_num)
            }
            loopIndex++
        }
        // Any dateType other than 0 adds the top-week label.
        if (dateType != 0) {
            obtainLabelView(loopIndex)?.let { label ->
                label.text = label.resources.getString(R.string.top_week)
                label.setTextColorRes(R.color.white)
                label.setBackgroundRes(R.drawable.bg_sing_comment)
            }
            loopIndex++
        }
        // This second pass over badges adds only "content" and "singer_level" labels, after every
        // fixed label. right_box and tag were handled in the first pass.
        badges?.forEach { badge ->
            when (badge.type) {
                "right_box", "tag" -> {
                }
                "content" -> {
                    obtainLabelView(loopIndex)?.let { label ->
                        try {
                            // Styling happens only when type, content, textColor and bkgColor are
                            // all non-blank. Otherwise the slot is taken but its label is left as
                            // obtainLabelView returned it.
                            if (!(badge.type.isNullOrBlank() || badge.content.isNullOrBlank() || badge.textColor.isNullOrBlank() || badge.bkgColor.isNullOrBlank())) {
                                val parsedTextColor = Color.parseColor(badge.textColor)
                                val bgDrawable = GradientDrawable().apply {
                                    shape = GradientDrawable.RECTANGLE
                                    // bkgColor goes through ColorNormalizer before parsing, but
                                    // textColor is parsed as given. A bad string makes
                                    // Color.parseColor throw IllegalArgumentException, and the
                                    // catch below hides the label and frees its slot.
                                    setColor(
                                        Color.parseColor(
                                            ColorNormalizer.normalizeColor(
                                                badge.bkgColor!!
                                            )
                                        )
                                    )
                                    // The 4dp corner radius is converted with the view's context
                                    // density.
                                    cornerRadius = DpUtils.dpIntToPx(view.context, 4).toFloat()
                                }
                                label.background = bgDrawable
                                label.textColor = parsedTextColor
                                label.text = badge.content
                            }
                        } catch (e: Exception) {
                            label.setGone()
                            loopIndex--
                        }
                    }
                    // Counted whether or not the label was styled, unless a colour failed to parse.
                    loopIndex++
                }
                "singer_level" -> {
                    (generateCustomLabelViewIntoContainer(loopIndex, ImageView(view.context).apply {
                        // The level icon is 18dp high with its width set by the drawable. It sits
                        // at the bottom of the row with the same end margin as the text labels.
                        layoutParams = LinearLayout.LayoutParams(
                            ConstraintLayout.LayoutParams.WRAP_CONTENT,
                            DisplayUtils.dpIntToPxInt(18)
                        ).apply {
                            marginEnd = AppResourceCache.dimenExtraLarge.toInt()
                            gravity = Gravity.BOTTOM
                        }
                    }) as? ImageView)?.let { levelView ->
                        try {
                            // Content that is not a number becomes level 0, and level 0 or below
                            // leaves the image unset.
                            val level: Int = badge.content?.toIntOrNull() ?: 0
                            // A missing icon URL or an empty gradient list returns from the let
                            // block with no image set. The slot is still counted at the end of
                            // this case.
                            val iconUrl: String = badge.icon?.firstValidUrl ?: return@let
                            val size = badge.bkgGradientColors?.size ?: 0
                            if (size == 0) return@let
                            // The colour array has one entry per gradient string, in order. If any
                            // string fails to parse, the exception is caught silently and the view
                            // keeps no drawable.
                            val colors = IntArray(size)
                            badge.bkgGradientColors?.let { gradientColors ->
                                for (index in gradientColors.indices) {
                                    colors[index] = Color.parseColor(gradientColors[index])
                                }
                            }
                            if (level > 0) {
                                levelView.setImageDrawable(
                                    IconLevelBadgeDrawable(
                                        levelView.context,
                                        level,
                                        DisplayUtils.dpIntToPx(18).toFloat(),
                                        colors,
                                        iconUrl
                                    )
                                )
                            }
                        } catch (e: Exception) {
                        }
                    }
                    // Counted for every singer_level badge, including ones whose view ended up
                    // empty.
                    loopIndex++
                }
            }
        }
        // bindLevelBoard chooses one of the three callbacks from the MV data. Normal and special
        // borders show only for the four refers listed. Any other refer hides whichever board
        // views were already inflated, and stubs never inflated stay hidden.
        data.bindLevelBoard(
            whileNormal = {
                if (refer == "api_feed_following" || refer == "api_feed_recommend"
                    || refer == "profile" || refer == "mine"
                ) {
                    inflateLevelBoard()
                    mViewStubFeedMvLevelBorderBinding?.let {
                        it.feedMvLevelBorder.setVisible()
                        it.feedMvLevelBorder.setBackgroundRes(R.mipmap.mv_border_100_purple)
                    }
                    // The nameplate stub is inflated only on the normal path, so the special and
                    // org paths can only hide a nameplate a previous bind created.
                    if (itemMvDynamicBinding.stubFeedMvLevelNameplate.parent != null) {
                        mViewStubFeedMvLevelNameplateBinding = StubFeedMvLevelNameplateBinding.bind(itemMvDynamicBinding.stubFeedMvLevelNameplate.inflate())
                    }
                    mViewStubFeedMvLevelNameplateBinding?.itemMvLevelNameplate?.setVisible()
                } else {
                    mViewStubFeedMvLevelNameplateBinding?.itemMvLevelNameplate?.setGone()
                    mViewStubFeedMvLevelBorderBinding?.feedMvLevelBorder?.setGone()
                }
            },
            whileSpecial = {
                if (refer == "api_feed_following" || refer == "api_feed_recommend"
                    || refer == "profile" || refer == "mine"
                ) {
                    inflateLevelBoard()
                    mViewStubFeedMvLevelBorderBinding?.let {
                        it.feedMvLevelBorder.setVisible()
                        it.feedMvLevelBorder.setBackgroundRes(R.mipmap.mv_border_100_gold)
                    }
                    mViewStubFeedMvLevelNameplateBinding?.itemMvLevelNameplate?.setGone()
                } else {
                    mViewStubFeedMvLevelNameplateBinding?.itemMvLevelNameplate?.setGone()
                    mViewStubFeedMvLevelBorderBinding?.feedMvLevelBorder?.setGone()
                }
            },
            whileOrg = {
                mViewStubFeedMvLevelNameplateBinding?.itemMvLevelNameplate?.setGone()
                mViewStubFeedMvLevelBorderBinding?.feedMvLevelBorder?.setGone()
            }
        )
        // The forward subclass adds its own views last, after all shared content is bound for the
        // same pos.
        if (this is ShareForwardDynamicMVViewHolder) {
            this.adapterForward(data, pos)
        }
    }

    /**
     * The pre-increment changes the MV object and shows the new value, so 41 becomes 42 both in
     * the data and on screen.
     */
    override fun addViewCount(data: MV) {
        itemMvDynamicBinding.itemRecommendDynamicMvViewCount.text = "${++data.viewCount}"
    }

    /**
     * Builds each text label at 9sp with fake bold and centred text. It fills the container's
     * height, with the smallest dimension as side padding and the extra-large dimension as end
     * margin.
     */
    override fun generateCommonLabelTextView(container: LinearLayout): TextView = TextView(container.context).apply {
        setPadding(
            AppResourceCache.dimenSmallest.toInt(),
            0,
            AppResourceCache.dimenSmallest.toInt(),
            0
        )
        gravity = Gravity.CENTER
        textSize = 9f
        this.paint.isFakeBoldText = true
        layoutParams = LinearLayout.LayoutParams(
            ConstraintLayout.LayoutParams.WRAP_CONTENT,
            ConstraintLayout.LayoutParams.MATCH_PARENT
        ).apply {
            (this as ViewGroup.MarginLayoutParams).marginEnd = AppResourceCache.dimenExtraLarge.toInt()
        }
    }

    /**
     * Returns the same map for every MV, marking the preview as "0".
     */
    override fun extrasForType(data: MV): HashMap<String, String> {
        return hashMapOf("video_preview" to "0")
    }

    /**
     * Defaults to the dynamic include inside mViewBinding, so it needs initViewBinding to have
     * run. Subclasses override it to supply a different include.
     */
    protected open val itemMvDynamicBinding: ItemMvDynamicBinding get() = mViewBinding.itemMvDynamic

    companion object {
        // Posted to the title so its layout, and with it the ellipsis count, is known.
        private class TitleSpansRunnable<T>(
            val holder: DynamicMVViewHolder<T>,
            val text: String,
            val labelCount: Int,
            val appendText: String,
            val data: MV,
            val thisWith: View,
            val wordsCount: Int
        ) : Runnable {
            /**
             * Holds the holder, data and view until the post runs, then hands them to
             * applyTitleSpans unchanged.
             */
            override fun run() {
                applyTitleSpans(
                    holder,
                    text,
                    labelCount,
                    appendText,
                    data,
                    thisWith,
                    wordsCount
                )
            }

        }

        /**
         * Trims the title to fit and then places one span per placeholder. The spans are placed
         * from the tail of the string using wordsCount, in the same order the placeholders were
         * appended.
         */
        private fun applyTitleSpans(
            holder: DynamicMVViewHolder<*>,
            text: String,
            labelCount: Int,
            appendText: String,
            data: MV,
            thisWith: View,
            wordsCount: Int
        ) {
            var text = text
            var wordsCount = wordsCount
            // The ellipsis count is read from the last visible line. If there is no layout yet,
            // the value is -1, which skips the trimming below.
            val totalNum = holder.itemMvDynamicBinding.itemRecommendDynamicMvTitle?.layout?.getEllipsisCount(
                holder.itemMvDynamicBinding.itemRecommendDynamicMvTitle.lineCount - 1
            )
                ?: -1
            // The cut drops the ellipsized characters plus the placeholder block, then adds an
            // ellipsis and the placeholders back so they stay visible. With a step of 3, a
            // 36-character text, 2 labels and 5 ellipsized characters, 36 - 5 - 6 = 25 characters
            // are kept, then "…" and 6 placeholder characters, giving 32.
            text = when (labelCount) {
                3 -> {
                    if (totalNum > 0 && text.length - totalNum - holder.step * 3 >= 0) text.substring(
                        0,
                        text.length - totalNum - holder.step * 3
                    ) + "\u2026" + appendText else text
                }
                2 -> {
                    if (totalNum > 0 && text.length - totalNum - holder.step * 2 >= 0) text.substring(
                        0,
                        text.length - totalNum - holder.step * 2
                    ) + "\u2026" + appendText else text
                }
                // The guard here checks room for one step, the same as the cut removes.
                1 -> {
                    if (totalNum > 0 && text.length - totalNum - holder.step >= 0) text.substring(
                        0,
                        text.length - totalNum - holder.step
                    ) + "\u2026" + appendText else text
                }
                else -> text
            }
            // Each span covers from one character into its placeholder block up to the block's
            // end. For a length of 20, a wordsCount of 6 and a step of 3, the first span is 15 to
            // 17, then wordsCount drops to 3 and the next is 18 to 20.
            val sb = SpannableString(text)
            if (appendText.contains(holder.SPAN_HOLDER1)) {
                // Scores from 0.92 to 1.0 use icon_vocalr_ss. Anything above 1.0 or below 0.32
                // falls to icon_vocalr_e; for example 0.85 gives icon_vocalr_s and 1.2 gives
                // icon_vocalr_e.
                val score = data.cumulateScoreRate.toDouble()
                val drawableRes: Int = when {
                    score in 0.92..1.0 -> R.drawable.icon_vocalr_ss
                    0.92 > score && score >= 0.82 -> R.drawable.icon_vocalr_s
                    0.82 > score && score >= 0.72 -> R.drawable.icon_vocalr_a
                    0.72 > score && score >= 0.62 -> R.drawable.icon_vocalr_b
                    0.62 > score && score >= 0.52 -> R.drawable.icon_vocalr_c
                    0.52 > score && score >= 0.32 -> R.drawable.icon_vocalr_d
                    else -> R.drawable.icon_vocalr_e
                }

                // Bounds set to the drawable's intrinsic size give ImageSpan the size it measures
                // and draws at.
                val grade = thisWith.resources.getDrawable(drawableRes)
                grade.setBounds(0, 0, grade.intrinsicWidth, grade.intrinsicHeight)
                // ALIGN_BASELINE puts the bottom of the grade icon on the text baseline.
                val imageSpan = ImageSpan(grade, ImageSpan.ALIGN_BASELINE)
                try {
                    sb.setSpan(
                        imageSpan,
                        sb.length - wordsCount + 1,
                        sb.length - wordsCount + holder.step,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    // wordsCount moves to the next block only when the span was set. If setSpan
                    // throws, this block's offsets are reused for the next placeholder.
                    wordsCount -= holder.step
                } catch (e: Exception) {
                }
            }
            if (appendText.contains(holder.SPAN_HOLDER2)) {
                try {
                    // The inflated layout has no parent root, and ViewSpan draws it in place of
                    // the second placeholder block.
                    val view = LayoutInflater.from(holder.view.context).inflate(2131560629, null)
                    view?.let {
                        sb.setSpan(
                            ViewSpan(it),
                            sb.length - wordsCount + 1,
                            sb.length - wordsCount + holder.step,
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                        )
                    }

                    // Unlike the score case, wordsCount here drops even when inflate returned
                    // null. It does not drop if setSpan threw.
                    wordsCount -= holder.step
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            if (appendText.contains(holder.SPAN_HOLDER3)) {
                try {
                    // The third placeholder gets its own inflated view, forced visible before it
                    // is wrapped, and is placed with the same offset rule.
                    val view =
                        LayoutInflater.from(holder.view.context).inflate(2131560578, null)
                    view?.let {
                        it.visibility = View.VISIBLE
                        sb.setSpan(
                            ViewSpan(it),
                            sb.length - wordsCount + 1,
                            sb.length - wordsCount + holder.step,
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                        )
                    }
                    wordsCount -= holder.step
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // Replaces the plain placeholder title from the bind with the trimmed, spanned
            // version.
            holder.itemMvDynamicBinding.itemRecommendDynamicMvTitle.setText(sb)
        }
    }
}
