/*
 * Binds one MV record into a static card: cover, a title with badge images after the text, view
 * count, a row of coloured labels, a right-hand box and level decorations. initViewBinding must
 * run first, because every other member reaches views through the lateinit mViewBinding.
 * setMVContentByType applies the card's own padding, background and divider, then hands off to
 * setBaseMVContentByType, which subclasses can call directly. View stubs are inflated on first
 * need, and their bindings are kept in nullable fields for later binds. A local slot counter, i,
 * assigns label positions in a fixed order.
 */
package com.telmezo.android.renvolix.section.discover.recommend

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ImageSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import app.ui.span.ViewSpan
import com.telmezo.android.mini_anko.DpUtils
import com.telmezo.android.mini_anko.setBackgroundRes
import com.telmezo.android.mini_anko.textColor
import com.telmezo.android.mini_anko.setTextColorRes
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.AppResourceCache
import com.telmezo.android.renvolix.common.account.NewUserBenefitManager
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.data.bean.MV
import com.telmezo.android.renvolix.data.bean.RecommendBadge
import com.telmezo.android.renvolix.databinding.IncludeViewholderCommonMvBinding
import com.telmezo.android.renvolix.databinding.ItemMvGiftLayoutBinding
import com.telmezo.android.renvolix.databinding.ItemMvStaticBinding
import com.telmezo.android.renvolix.databinding.ItemViewholderCommonStaticBinding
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
import com.telmezo.android.renvolix.utils.setLevelLayouts
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.utils.setVisibleOrInvisible
import image.clearImage
import image.loadStaticImageWithDefaults

/**
 * Card holder for MV items. It re-declares the constructor arguments as its own overriding
 * properties, so the base class reads the values passed here.
 */
open class StaticMVViewHolder<T> constructor(
    view: View,
    datas: MutableList<T>,
    refer: String? = null,
    extra: HashMap<String, String>? = null,
    /**
     * 真实请求参数集合
     */
    requestBean: PageRequest? = null,
    override val isOther: Boolean = true,
    lockListener: MomentFeedRvAdapter.MvActionListener? = null,
    override val showFollow: Boolean = false,
    divider: Boolean = false,
    dynamicMore: ((Any?, Int) -> Unit)? = null
) : BaseMVViewHolder<T>(
    view, datas, refer, extra, requestBean, isOther, lockListener, showFollow, divider, dynamicMore
) {

    /**
     * Assigned only in initViewBinding. Reading it earlier, directly or through
     * itemMvStaticBinding, labelContainer or stubFeedMvLevelBorder, throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mViewBinding: ItemViewholderCommonStaticBinding

    override var view: View = view
    override var datas: MutableList<T> = datas
    override var refer: String? = refer
    override var extra: HashMap<String, String>? = extra
    override var requestBean: PageRequest? = requestBean
    override val lockListener: MomentFeedRvAdapter.MvActionListener? = lockListener
    override var divider: Boolean = divider
    override val dynamicMore: ((Any?, Int) -> Unit)? = dynamicMore

    /**
     * Label views built by the label helpers are placed in the static item's own container.
     */
    override val labelContainer: LinearLayout?
        get() = itemMvStaticBinding.itemMvStaticLabelContainer

    /**
     * This card caps the label row at three.
     */
    override val labelMaxShowCount: Int
        get() = 3

    /**
     * Binds three overlapping bindings onto the same view tree and inflates the gift and sing
     * stubs straight away, not lazily.
     */
    override fun initViewBinding() {
        // The root binding comes first because the other bindings are built from views it exposes.
        mViewBinding = ItemViewholderCommonStaticBinding.bind(view)
        mItemMvGiftLayoutBinding = ItemMvGiftLayoutBinding.bind(mViewBinding.itemRecommendMvCardContainer)
        mCommonMvBinding = IncludeViewholderCommonMvBinding.bind(mViewBinding.root)
        // A ViewStub loses its parent once inflated, so the parent check makes each stub inflate
        // at most once. A second call leaves the earlier stub binding in place.
        mViewBinding
            .takeIf { it.stubMvGift2.parent != null }
            ?.let { viewStub ->
                mViewStubMvGiftLayout2Binding = StubMvGiftLayout2Binding.bind(viewStub.stubMvGift2.inflate())
            }
        mViewBinding
            .takeIf { it.stubMvSing.parent != null }
            ?.let { viewStub ->
                mViewStubMvSingLayoutBinding = StubMvSingLayoutBinding.bind(viewStub.stubMvSing.inflate())
            }
    }

    /**
     * These three stay null until their stubs are inflated on demand in setBaseMVContentByType or
     * inflateLevelBoard. That is why every use goes through safe calls.
     */
    private var mViewStubFeedMvLevelBorderBinding: StubFeedMvLevelBorderBinding? = null
    private var mViewStubLevelNameplateBinding: StubFeedMvLevelNameplateBinding? = null
    private var mViewStubMvRecommendRightBoxBinding: StubItemMvRecommendRightBoxBinding? = null

    /**
     * Open so that a subclass can supply a different stub, or null to skip the level border
     * entirely.
     */
    protected open val stubFeedMvLevelBorder: ViewStub?
        get() = mViewBinding.stubFeedMvLevelBorder

    /**
     * Open so that a subclass can point all cover, title, count and label work at another included
     * layout.
     */
    protected open val itemMvStaticBinding: ItemMvStaticBinding
        get() = mViewBinding.itemMvStatic

    /**
     * Pre-increment writes the new count back into data and then shows it. A viewCount of 41
     * becomes 42 in both the model and the text.
     */
    override fun addViewCount(data: MV) {
        itemMvStaticBinding.itemRecommendMvViewCount.text =
            (++data.viewCount).toString()
    }

    /**
     * Clears the images handled by the base class first, then the cover image this card owns.
     */
    override fun clearImage(visitSource: String?) {
        clearImages()
        itemMvStaticBinding.itemRecommendMvCover.run {
            clearImage()
        }
    }

    /**
     * Builds a compact label: 5dp horizontal padding, 9-unit text, fake bold, full container
     * height and a 4dp gap after it. It always returns a non-null view despite the nullable type.
     */
    override fun generateCommonLabelTextView(container: LinearLayout): TextView? {
        return TextView(container.context).apply {
            setPadding(
                DisplayUtils.dpIntToPxWithContext(context, 5).toInt(),
                0,
                DisplayUtils.dpIntToPxWithContext(context, 5).toInt(),
                0
            )
            gravity = Gravity.CENTER
            textSize = 9f
            paint.isFakeBoldText = true
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT
            ).apply {
                marginEnd = DisplayUtils.dpIntToPxWithContext(context, 4).toInt()
            }
        }
    }

    override fun setMVContentByType(
        data: MV,
        badges: List<RecommendBadge>?,
        rankShow: String?,
        dataType: Int,
        pos: Int?
    ) {
        // Only the "search" refer gets extra padding: 12dp left and right, 15dp top and bottom.
        // Note that p4 is the right padding and p3 the bottom. Other refers leave the padding
        // unchanged.
        if (this.refer == "search") {
            mViewBinding.recommendMvRootStatic.apply {
                val p1 = DisplayUtils.dpIntToPxWithContext(this.context, 12).toInt()
                val p2 = DisplayUtils.dpIntToPxWithContext(this.context, 15).toInt()
                val p4 = DisplayUtils.dpIntToPxWithContext(this.context, 12).toInt()
                val p3 = DisplayUtils.dpIntToPxWithContext(this.context, 15).toInt()
                this.setPadding(p1, p2, p4, p3)
            }
        }
        // set ui bgColor
        mViewBinding.itemRecommendMvLayout.apply {
            // Sets the bordered ripple background on every bind.
            setBackgroundRes(R.drawable.bordered_ripple_background_sheet_white)
        }

        // An invisible divider still keeps its space, so card height does not depend on the
        // divider flag.
        mViewBinding.itemMvStaticBottomDivider.setVisibleOrInvisible(divider)

        // The shared content binding runs after the card-specific styling above.
        setBaseMVContentByType(data, badges, rankShow, dataType, pos)
    }

    /**
     * Does the full content bind without the search padding or background. Subclasses with their
     * own framing can reuse it.
     */
    protected fun setBaseMVContentByType(
        data: MV,
        badges: List<RecommendBadge>?,
        rankShow: String?,
        dataType: Int,
        pos: Int?
    ) {
        // The listener captures this bind's data. For a refer containing "classificationId_", the
        // text after the prefix length becomes the label suffix: "classificationId_7" logs
        // "type_detail_7".
        view.setOnClickListener {
            this.refer?.let {
                if (it.contains("classificationId_")) {
                    val index = it.substring("classificationId_".length)
                    UmengLogger.logUmengLabel("type_detail_$index", "play")
                }
            }

            // Counts the play locally and refreshes the count text before starting playback.
            data.viewCount++
            itemMvStaticBinding.itemRecommendMvViewCount.text =
                data.viewCount.toString()
            toPlayback(data, view.context)

        }
        // Shown only when the gift layout binding exists.
        mItemMvGiftLayoutBinding?.let {
            it.itemRecommendMvLayoutPadding.setVisible()
        }

        itemMvStaticBinding.itemRecommendMvCover.run {
            loadStaticImageWithDefaults(data.coverUrl, 3)
        }

        // spanHolder collects one placeholder per badge, and l grows by step for each. Each
        // placeholder is assumed to be exactly step characters long, so l always equals the
        // placeholder tail's length.
        var spanHolder = ""
        var l = 0
        // The score badge needs a real rate (not -1) and a scoreVisible value other than 1.
        if (data.cumulateScoreRate != -1F && data.scoreVisible != 1) {
            spanHolder += SPAN_HOLDER1
            l += step
        }
        if (data.mixType == 1) {
            spanHolder += SPAN_HOLDER2
            l += step
        }
        if (NewUserBenefitManager.isSongMemberLimited(data.song)) {
            spanHolder += SPAN_HOLDER3
            l += step
        }

        // A var because the posted block may shorten it once the text has been laid out.
        var title = data.title + spanHolder

        // The plain text is set first so the TextView can lay it out and report ellipsis before
        // the spans are built.
        itemMvStaticBinding.itemRecommendMvTitle.text = title

        // Once laid out, trim the ellipsized title and put the badge spans over the placeholders
        itemMvStaticBinding.itemRecommendMvTitle.post {
            // Reads the ellipsis count of the last visible line. A missing layout gives -1, which
            // skips truncation.
            val ellipsis_count = itemMvStaticBinding.itemRecommendMvTitle.layout?.getEllipsisCount(itemMvStaticBinding.itemRecommendMvTitle.lineCount -1) ?: -1

            // The cut removes the hidden characters plus step more to make room for "…", then
            // re-appends the full placeholders. Example: a 30-character text with 6 hidden
            // characters and a step of 3 keeps the first 21 characters, then "…", then spanHolder.
            // The placeholders then fit on screen.
            if (ellipsis_count > 0 && title.length - ellipsis_count - step > 0) {
                title = title.substring(0, title.length - ellipsis_count - step) + "…" + spanHolder
            }

            // All spans are counted back from the end, so they still line up after truncation.
            var s = SpannableString(title)

            // Placeholders are consumed in the order they were appended: score, then mix, then
            // member limit.
            if (spanHolder.contains(SPAN_HOLDER1)) {
                val drawableRes =
                    when {
                        // Maps the rate to a grade: [0.92, 1.0] U, [0.82, 0.92) SS, [0.72, 0.82)
                        // S, [0.62, 0.72) A, [0.52, 0.62) B, [0.32, 0.52) C. Anything else,
                        // including values above 1.0 or below 0.32, is D. For example, 0.85 gives
                        // SS.
                        data.cumulateScoreRate in 0.92..1.0 ->
                            R.drawable.ic_badge_grade_u
                        data.cumulateScoreRate < 0.92 && data.cumulateScoreRate >= 0.82 ->
                            R.drawable.ic_badge_grade_ss
                        data.cumulateScoreRate < 0.82 && data.cumulateScoreRate >= 0.72 ->
                            R.drawable.ic_badge_grade_s
                        data.cumulateScoreRate < 0.72 && data.cumulateScoreRate >= 0.62 ->
                            R.drawable.ic_badge_grade_a
                        data.cumulateScoreRate < 0.62 && data.cumulateScoreRate >= 0.52 ->
                            R.drawable.ic_badge_grade_b
                        data.cumulateScoreRate < 0.52 && data.cumulateScoreRate >= 0.32 ->
                            R.drawable.ic_badge_grade_c
                        else ->
                            R.drawable.ic_badge_grade_d
                    }

                // An ImageSpan draws its drawable within its bounds, so the bounds are set to the
                // intrinsic size before the span is attached.
                view.resources.getDrawable(drawableRes).let {
                    it.setBounds(0, 0, it.intrinsicWidth, it.intrinsicHeight)
                    // Covers offsets len-l+1 up to len-l+step, leaving the first character of each
                    // placeholder outside the span. With two badges, l starts at 2·step: the first
                    // span covers [len-2·step+1, len-step) and the second [len-step+1, len).
                    s.setSpan(
                        ImageSpan(it, ImageSpan.ALIGN_BASELINE),
                        s.length - l + 1,
                        s.length - l + step,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    // Moves the window onto the next placeholder.
                    l -= step
                }
            }

            if (spanHolder.contains(SPAN_HOLDER2)) {
                // The label view is inflated without a parent and drawn inline through ViewSpan,
                // so it is never attached to the hierarchy.
                LayoutInflater.from(view.context).inflate(R.layout.view_mix_label, null)?.also { mixView ->
                    s.setSpan(
                        ViewSpan(mixView),
                        s.length - l + 1,
                        s.length - l + step,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                }
                // Decremented outside also, so the window moves even when inflation yields
                // nothing.
                l -= step
            }

            if (spanHolder.contains(SPAN_HOLDER3)) {
                // The member-limit placeholder is always last, so l needs no further change after
                // it.
                LayoutInflater.from(view.context).inflate(R.layout.view_member_limit_label, null)?.also { mixView ->
                    mixView.visibility = View.VISIBLE
                    s.setSpan(
                        ViewSpan(mixView),
                        s.length - l + 1,
                        s.length - l + step,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                }
            }

            // Replaces the plain text with the spanned version once per post. Each bind posts its
            // own block.
            itemMvStaticBinding.itemRecommendMvTitle.text = s
        }

        // Set outside the click listener so the count shows before any click.
        itemMvStaticBinding.itemRecommendMvViewCount.text =
            data.viewCount.toString()
        // A null parent means the right-box stub was inflated on an earlier bind. Its views are
        // hidden first so a stale box does not show unless a badge below turns it back on.
        if (itemMvStaticBinding.stubMvRecommendRightBox.parent == null) {
            mViewStubMvRecommendRightBoxBinding?.itemRecommendDynamicMvRecommendRightBox?.setGone()
            mViewStubMvRecommendRightBoxBinding?.itemRecommendDynamicMvRecommendRightBoxIcon?.setGone()
        }

        // Set true by any "tag" badge. With several tag badges, the last one's content is the text
        // shown.
        var hasTag = false

        // Handles the "tag" and "right_box" badges. "content" and "singer_level" are handled in
        // the second pass further down.
        badges?.forEach {
            when (it.type) {
                "tag" -> {
                    hasTag = true
                    mCommonMvBinding.itemRecommendNameTag.text = it.content
                }
                "right_box" -> {
                    if (!it.content.isNullOrBlank()) {
                        // Inflates the right box only when a non-blank right_box badge needs it,
                        // and then reuses it.
                        if (itemMvStaticBinding.stubMvRecommendRightBox.parent != null) {
                            mViewStubMvRecommendRightBoxBinding =
                                StubItemMvRecommendRightBoxBinding.bind(itemMvStaticBinding.stubMvRecommendRightBox.inflate())
                        }
                        mViewStubMvRecommendRightBoxBinding?.itemRecommendDynamicMvRecommendRightBox?.setVisible()
                        mViewStubMvRecommendRightBoxBinding?.itemRecommendDynamicMvRecommendRightBoxIcon?.setVisible()

                        mViewStubMvRecommendRightBoxBinding?.itemRecommendDynamicMvRecommendRightBox?.text =
                            it.content
                    }
                }
            }
        }

        val rankShowStr = data.rankShowStr
        // A blank rank also blocks the playlist label below.
        val hasRank = !rankShowStr.isNullOrBlank()

        // i is the label slot index and goes up after every label block, even when obtainLabelView
        // returns null. Fixed labels therefore take slots in this order: limit visible, better
        // choice, challenge rate, chorus, rank, playlist, trial.
        var i = 0
        if (data.isLimitVisible) {
            // Each fixed label fills slot i with its own text, text colour and background
            // drawable.
            obtainLabelView(i)?.run {
                text = resources.getString(R.string.limit_visible)
                setTextColorRes(R.color.white)
                setBackgroundRes(R.drawable.rect_ff6a61_ff2323)
            }
            i++
        }
        // 更好选择
        if (data.betterChoice) {
            obtainLabelView(i)?.run {
                text = resources.getString(R.string.better_choice)
                setTextColorRes(R.color.white)
                setBackgroundRes(R.drawable.rect_ff6a61_ff2323)
            }
            i++
        }
        // 非普通评分
        if (!data.isNormalRate) {
            // Fills the challenge label's format string with the MV's rate text.
            obtainLabelView(i)?.run {
                text = String.format(
                    resources.getString(R.string.Quicken_ChallengeLogo), data.getRateStr()
                )
                setTextColorRes(R.color.white_ff)
                setBackgroundRes(R.drawable.rect_ff9800_ffaf21)
            }
            i++
        }
        // 伴唱
        if (data.isChorus) {
            obtainLabelView(i)?.run {
                text = resources.getString(R.string.chorus)
                setTextColorRes(R.color.white)
                setBackgroundRes(R.drawable.rect_f8770b_fcc853)
            }
            i++
        }
        // 排名
        if (hasRank) {
            obtainLabelView(i)?.run {
                text = rankShowStr
                setTextColorRes(R.color.white)
                setBackgroundRes(R.drawable.rect_ff418c_ff769d)
            }
            i++
        }

        // The playlist label shows only for a non-zero dataType without a rank, so a rank takes
        // precedence over it.
        if (dataType != 0 && !hasRank) {
            obtainLabelView(i)?.run {
                text = resources.getString(R.string.recommend_playlist_sing_singer_name)
                setTextColorRes(R.color.white)
                setBackgroundRes(R.drawable.rect_651dff_9945f0)
            }
            i++
        }
        // 限免期使用
        if (this.refer?.contains("profile") == true && data.isTrialLimitFree && !data.mvTrialInfo?.trialLabel.isNullOrBlank()) {
            // Shows the trial label text, or an empty string if the trial info has gone missing by
            // now.
            obtainLabelView(i)?.run {
                text = data.mvTrialInfo?.trialLabel ?: ""
                setTextColorRes(R.color.white)
                setBackgroundRes(R.drawable.bg_limit_label)
            }
            i++
        }

        // Applied after the tag loop above, so a card with no tag badge hides the name tag left
        // over from an earlier bind.
        mCommonMvBinding.itemRecommendNameTag.visibility = if (hasTag) View.VISIBLE else View.GONE

        // Second pass: server-styled badges take the slots after all fixed labels.
        badges?.forEach {
            it.type?.let { t ->
                when (t) {
                    "content" -> {
                        // A blank field makes the block return before any styling, yet the slot is
                        // still counted by the i++ below.
                        obtainLabelView(i)?.run {
                            try {
                                if (it.type.isNullOrBlank()) {
                                    return@run
                                }
                                if (it.content.isNullOrBlank()) {
                                    return@run
                                }
                                if (it.textColor.isNullOrBlank()) {
                                    return@run
                                }
                                if (it.bkgColor.isNullOrBlank()) {
                                    return@run
                                }

                                // The text colour is parsed before the background is built, so a
                                // bad text colour fails before anything is applied.
                                val parsedTextColor = Color.parseColor(it.textColor)
                                GradientDrawable()
                                    .apply {
                                        shape = GradientDrawable.RECTANGLE
                                        // The background colour is passed through ColorNormalizer
                                        // before parsing, but the text colour is parsed as given.
                                        // A malformed colour makes Color.parseColor throw, and the
                                        // catch hides the label and frees its slot.
                                        setColor(Color.parseColor(ColorNormalizer.normalizeColor(it.bkgColor!!)))
                                        // Corners of 4dp on the server-coloured background.
                                        cornerRadius = DpUtils.dpToPx(view.context, 4).toFloat()
                                    }.also { d ->
                                        background = d
                                    }
                                textColor = parsedTextColor
                                text = it.content
                            } catch (e: Exception) {
                                // In a failure, i-- cancels the i++ that follows, so the next
                                // badge reuses this slot.
                                setGone()
                                i--
                            }
                        }
                        // Runs for every "content" badge, whichever way the block above ended.
                        i++
                    }
                    "singer_level" -> {
                        (generateCustomLabelViewIntoContainer(i,
                            ImageView(view.context)
                                .apply {
                                    // The level icon is 18dp high and aligned to the bottom of the
                                    // label row, with the extra-large dimension as its end margin.
                                    layoutParams = LinearLayout.LayoutParams(
                                        ViewGroup.LayoutParams.WRAP_CONTENT,
                                        DisplayUtils.dpIntToPxInt(18)
                                    ).apply {
                                        marginEnd = AppResourceCache.dimenExtraLarge.toInt()
                                        gravity = Gravity.BOTTOM
                                    }
                                }
                        ) as? ImageView)?.run {
                            try {
                                // A non-numeric or missing level becomes 0, and no badge drawable
                                // is set for it.
                                val level = it.content?.toIntOrNull() ?: 0
                                val imgUrl = it.icon?.firstValidUrl?:return@run
                                // Every gradient string goes through Color.parseColor. A missing
                                // or empty list, or a parse failure, leaves the image view without
                                // a level drawable.
                                val gradients = if (it.bkgGradientColors?.isNotEmpty() == true) {
                                    IntArray(it.bkgGradientColors!!.size).apply {
                                        it.bkgGradientColors!!.forEachIndexed { index, s ->
                                            this[index] = Color.parseColor(s)
                                        }
                                    }
                                } else {
                                    return@run
                                }
                                // Only positive levels get an IconLevelBadgeDrawable: 18dp tall,
                                // with the gradients and the icon URL.
                                if (level > 0) {
                                    setImageDrawable(
                                        IconLevelBadgeDrawable(
                                            context, level, DisplayUtils.dpIntToPx(18).toFloat(), gradients, imgUrl)
                                    )
                                }
                            } catch (e: Exception) {

                            }
                        }
                        // Counted even when no drawable was set, so the slot stays taken by the
                        // empty image view.
                        i++
                    }
                }
            }
        }

        // Takes three branches, each resetting the border, the nameplate, the title margin and the
        // line count. That way, whichever branch runs, nothing carries over from a previous bind.
        data.setLevelLayouts({
            // Only these four refers get the level border and nameplate. Every other refer hides
            // them.
            if (this.refer in listOf("api_feed_following", "api_feed_recommend", "profile", "mine")) {
                // The border stub is inflated lazily and reused afterwards.
                inflateLevelBoard()
                mViewStubFeedMvLevelBorderBinding?.feedMvLevelBorder?.let {
                    it.setVisible()
                    it.apply {
                        setBackgroundRes(R.drawable.ic_recommend_mv_level_border)
                        // The border is scaled slightly past the card: 2% wider and 5% taller.
                        scaleX = 1.02f
                        scaleY = 1.05f
                    }
                }
                // The nameplate stub is inflated on first use and kept in its binding field.
                if (itemMvStaticBinding.stubMvLevelNameplate.parent != null) {
                        mViewStubLevelNameplateBinding =
                            StubFeedMvLevelNameplateBinding.bind(itemMvStaticBinding.stubMvLevelNameplate.inflate())
                }
                mViewStubLevelNameplateBinding?.itemMvLevelNameplate?.setVisible()
                // Moves the title 30dp down to clear the nameplate and limits it to one line. The
                // other branches restore 10dp and two lines.
                itemMvStaticBinding.itemRecommendMvTitle.run {
                    (this.layoutParams as? RelativeLayout.LayoutParams)?.apply {
                        topMargin = DisplayUtils.dpIntToPxWithContext(context, 30).toInt()
                    }
                    maxLines = 1
                }
            } else {
                mViewStubLevelNameplateBinding?.itemMvLevelNameplate?.setGone()
                mViewStubFeedMvLevelBorderBinding?.feedMvLevelBorder?.setGone()
                itemMvStaticBinding.itemRecommendMvTitle.run {
                    (this.layoutParams as? RelativeLayout.LayoutParams)?.apply {
                        topMargin = DisplayUtils.dpIntToPxWithContext(context, 10).toInt()
                    }
                    maxLines = 2
                }
            }
        }, {
            // Same four refers, but using the legend border drawable and no nameplate.
            if (this.refer in listOf("api_feed_following", "api_feed_recommend", "profile", "mine")) {
                inflateLevelBoard()
                mViewStubFeedMvLevelBorderBinding?.feedMvLevelBorder?.let {
                    it.setVisible()
                    it.apply {
                        setBackgroundRes(R.drawable.ic_recommend_mv_legend_border)
                        scaleX = 1.02f
                        scaleY = 1.05f
                    }
                }
                // The nameplate may have been inflated by an earlier bind, so it is hidden
                // explicitly here.
                mViewStubLevelNameplateBinding?.itemMvLevelNameplate?.setGone()
                itemMvStaticBinding.itemRecommendMvTitle.run {
                    (this.layoutParams as? RelativeLayout.LayoutParams)?.apply {
                        topMargin = DisplayUtils.dpIntToPxWithContext(context, 10).toInt()
                    }
                    maxLines = 2
                }
            } else {
                mViewStubLevelNameplateBinding?.itemMvLevelNameplate?.setGone()
                mViewStubFeedMvLevelBorderBinding?.feedMvLevelBorder?.setGone()
                itemMvStaticBinding.itemRecommendMvTitle.run {
                    (this.layoutParams as? RelativeLayout.LayoutParams)?.apply {
                        topMargin = DisplayUtils.dpIntToPxWithContext(context, 10).toInt()
                    }
                    maxLines = 2
                }
            }
        }) {
            // Third branch: no decoration at all, with the title at the default margin and two
            // lines.
            mViewStubLevelNameplateBinding?.itemMvLevelNameplate?.setGone()
            mViewStubFeedMvLevelBorderBinding?.feedMvLevelBorder?.setGone()
            itemMvStaticBinding.itemRecommendMvTitle.run {
                (this.layoutParams as? RelativeLayout.LayoutParams)?.apply {
                    topMargin = DisplayUtils.dpIntToPxWithContext(context, 10).toInt()
                }
                maxLines = 2
            }
        }

        // Lets the forward-sharing subclass add its own content after the shared binding has
        // finished.
        when (this) {
            is ShareForwardStaticMVViewHolder -> {
                adapterForward(data, pos)
            }
        }
    }

    /**
     * A no-op when the subclass returns no stub, or when the stub has already been inflated. In
     * that case the earlier binding is kept.
     */
    private fun inflateLevelBoard() {
        stubFeedMvLevelBorder
            ?.takeIf { it.parent != null }
            ?.let {
                mViewStubFeedMvLevelBorderBinding = StubFeedMvLevelBorderBinding.bind(it.inflate())
            }
    }

    companion object
}
