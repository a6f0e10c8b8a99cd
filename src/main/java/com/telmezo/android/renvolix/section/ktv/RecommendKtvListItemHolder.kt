/*
 * Binds one card of a KTV recommendation list from either a RoomInfo or a LiveInfo. refresh picks
 * the path by the item's runtime type: LiveInfo goes through bindLiveInfo with a listener that
 * enters the room, while RoomInfo is bound inline with pet cover, level frame, match text and a
 * login gate on click. On each bind both paths set the visibility, padding, background and flex
 * margin of the shared views explicitly, so nothing from a previously bound item is left behind.
 * The card frame is chosen in a fixed order: band tag, then hour rank 1 to 3, then label, then
 * nothing (for rooms, a level frame last). The overridden carriage callbacks at the end replace
 * the root background when the base class shows or hides a carriage, and clearImage releases
 * loaded images and stops the shared spinning animation.
 */
package com.telmezo.android.renvolix.section.ktv

import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RoundRectShape
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.RelativeLayout

import com.bumptech.glide.Glide
import com.telmezo.android.mini_anko.backgroundDrawable
import com.telmezo.android.mini_anko.dip
import com.telmezo.android.mini_anko.setBackgroundRes
import com.telmezo.android.mini_anko.setImageRes
import com.telmezo.android.mini_anko.textColor
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.data.bean.CarriageInfoData
import com.telmezo.android.renvolix.data.bean.RoomInfo
import com.telmezo.android.renvolix.databinding.ItemHomeRecommendKtvListBinding
import com.telmezo.android.renvolix.databinding.LayoutFeedPetCoverBinding
import com.telmezo.android.renvolix.live.data.LiveInfo
import com.telmezo.android.renvolix.liveroom.LiveRoomActivity
import com.telmezo.android.renvolix.liveroom.carriage.holder.CarriageHolder
import com.telmezo.android.renvolix.liveroom.repository.LiveRoomRepository
import com.telmezo.android.renvolix.section.ktv.home.MultiKtvData
import com.telmezo.android.renvolix.section.login.LoginActivity
import com.telmezo.android.renvolix.utils.ColorNormalizer
import com.telmezo.android.renvolix.utils.DisplayUtils
import com.telmezo.android.renvolix.utils.buildCornerRadii
import com.telmezo.android.renvolix.utils.formatBandContent
import com.telmezo.android.renvolix.utils.formatBandTitle
import com.telmezo.android.renvolix.utils.formatCountWithSuffix
import com.telmezo.android.renvolix.utils.getAppString
import com.telmezo.android.renvolix.utils.gone
import com.telmezo.android.renvolix.utils.setHtmlText
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import com.telmezo.android.renvolix.utils.visible
import com.telmezo.basic.R
import com.telmezo.basic.utils.UIUtils

import image.clearImage
import image.loadStaticImage
import image.loadUrlPreferFrames

import kotlin.math.min

/**
 * Holder for one recommendation card; the binding is kept as itemRoot and also passed to
 * CarriageHolder, so both this class and the base class work on the same view tree.
 */
class RecommendKtvListItemHolder(val itemRoot: ItemHomeRecommendKtvListBinding) : CarriageHolder<ItemHomeRecommendKtvListBinding>(itemRoot) {

    init {
        // Points the inherited christmasBinding at this card's included carriage layout, done in
        // init so it is set before any bind or carriage callback runs.
        christmasBinding = itemRoot.includeKtvChristmasCarriageLayout
    }

    /**
     * Created lazily by getRotateAnimation and then reused, so every bind of this holder assigns
     * the same animation object instead of allocating a new one.
     */
    private var rotate: RotateAnimation? = null
    private var petInfoBinding: LayoutFeedPetCoverBinding? = null

    // Turns #RRGGBBAA into #AARRGGBB; any length other than 7 or 9 falls back to a fixed color
    private fun convertColor(rgba: String): String {
        // Example: "#11223344" (length 9) becomes "#44112233", moving the last two hex digits to
        // the front; "#112233" (length 7) passes through unchanged for Color.parseColor.
        val colorWithoutAlpha = when (rgba.length) {
            7 -> rgba
            9 -> "#${rgba.substring(7)}${rgba.substring(1, 7)}"
            else -> "#462900"
        }
        return colorWithoutAlpha
    }


    /**
     * Builds the spin for the current-song icon on first call and returns the cached instance
     * afterwards; after the first call the result is never null.
     */
    private fun getRotateAnimation(): RotateAnimation? {
        if (rotate == null) {
            // Pivot values of 0.5 relative to self make the view rotate around its own center from
            // 0 to 360 degrees.
            rotate = RotateAnimation(0f, 360f,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f)
            val lin = LinearInterpolator()
            rotate?.interpolator = lin
            rotate?.duration = 2500L//设置动画持续时间
            rotate?.repeatCount = Animation.INFINITE//设置重复次数
            rotate?.fillAfter = true//动画执行完后是否停留在执行完的状态
        }
        return rotate
    }

    private fun radioSignedTagChange(data: LiveInfo) {
        // Shows the signed tag only when streamerTag has non-blank text and the current-song row
        // is not visible, so the two never appear together; this reads the current-song
        // visibility, so it must run after that visibility has been set for this item.
        if (!data.streamerTag.isNullOrBlank() && itemRoot.recommendCurrentSing.visibility != View.VISIBLE) {
            itemRoot.recommendRoomSignedTag?.text = data.streamerTag
            itemRoot.recommendRoomSignedTag?.visibility = View.VISIBLE
        } else {
            itemRoot.recommendRoomSignedTag?.visibility = View.GONE
        }
    }

    /**
     * Same rule as radioSignedTagChange for a RoomInfo; refresh calls it after the match-text and
     * current-song block so the visibility it checks is already up to date.
     */
    private fun roomSignedTagChange(data: RoomInfo) {
        if (!data.streamerTag.isNullOrBlank() && itemRoot.recommendCurrentSing.visibility != View.VISIBLE) {
            itemRoot.recommendRoomSignedTag?.text = data.streamerTag
            itemRoot.recommendRoomSignedTag?.visibility = View.VISIBLE
        } else {
            itemRoot.recommendRoomSignedTag?.visibility = View.GONE
        }
    }

    /**
     * Binds a LiveInfo card and installs the given listener on the root view; refresh passes the
     * listener that enters the live room.
     */
    fun bindLiveInfo(liveInfo: LiveInfo?,
                     refer: String,
                     position: Int,
                     roomLabel: String = "",
                     isAllTab: Boolean = false,
                     listener: View.OnClickListener) {
        // A null liveInfo returns before any view is touched, so the card keeps whatever it last
        // showed.
        if (liveInfo == null) {
            return
        }

        // Pet cover views belong only to the RoomInfo path, so the live path hides all four of
        // them.
        itemRoot.feedPetCoverPet.gone()
        itemRoot.feedPetCoverCover.gone()
        itemRoot.feedPetCover.gone()
        itemRoot.feedPetCoverLine.gone()

        // The radio label is shown only when liveMode is 0; avatar mode is checked before audio
        // mode, so an item that reports both gets the avatar text, icon and background.
        itemRoot.recommendRoomRadioLabel.setVisibleOrGone(liveInfo.liveMode == 0)
        if (liveInfo.isAvatarMode()) {
            itemRoot.recommendRoomRadioLabel.text = getAppString(R.string.space_room_label_audio_avatar)
            itemRoot.recommendRoomRadioLabel.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_live_audio_avatar_icon, 0, 0, 0)
            itemRoot.recommendRoomRadioLabel.setBackgroundRes(R.drawable.bg_audio_avatar_label)
        } else if (liveInfo.isAudioMode()) {
            itemRoot.recommendRoomRadioLabel.text = getAppString(R.string.space_room_label_audio)
            itemRoot.recommendRoomRadioLabel.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_live_audio_mode_icon, 0, 0, 0)
            itemRoot.recommendRoomRadioLabel.setBackgroundRes(R.drawable.bg_audio_mode_label)
        }

        // Visibility is decided from the rank label's text alone; the styling below runs only when
        // that text is non-empty.
        itemRoot.recommendRoomRadioRank.setVisibleOrGone(!liveInfo.rankCoverLabel?.text.isNullOrEmpty())
        liveInfo.rankCoverLabel?.let {
            if (!it.text.isNullOrEmpty()) {
                itemRoot.recommendRoomRadioRank.text = it.text
                // A gradient is built only when both start and end colors are non-blank; otherwise
                // the background is removed and only the text shows.
                if (!it.startColor.isNullOrBlank() && !it.endColor.isNullOrBlank()) {
                    val drawable = GradientDrawable()
                    drawable.shape = GradientDrawable.RECTANGLE
                    drawable.orientation = GradientDrawable.Orientation.LEFT_RIGHT
                    // Rank label colors go through ColorNormalizer, unlike the room labels below,
                    // which go through convertColor.
                    drawable.colors = intArrayOf(
                            Color.parseColor(ColorNormalizer.normalizeColor(it.startColor!!)),
                            Color.parseColor(ColorNormalizer.normalizeColor(it.endColor!!))
                    )
                    // 3 dp corner radius converted to pixels, since GradientDrawable takes pixel
                    // radii.
                    drawable.cornerRadius = DisplayUtils.dpIntToPx(3).toFloat()
                    itemRoot.recommendRoomRadioRank.backgroundDrawable = drawable
                } else {
                    itemRoot.recommendRoomRadioRank.background = null
                }
                // Missing text color falls back to white; a present value is handed straight to
                // Color.parseColor, which throws on a string it cannot parse.
                if (it.textColor.isNullOrEmpty()) {
                    itemRoot.recommendRoomRadioRank.textColor = Color.WHITE
                } else {
                    itemRoot.recommendRoomRadioRank.textColor = Color.parseColor(it.textColor!!)
                }
            }
        }

        // The live path never shows the avatar tag or the KTV level badge, so both are hidden here
        // in case they stay visible from an earlier bind.
        itemRoot.recommendRoomAvatarTag.setVisibleOrGone(false)
        itemRoot.recommendKtvKtvLevel.setVisibleOrGone(false)
        if (!liveInfo.effectUrl.isNullOrEmpty()) {
            itemRoot.recommendRoomAnimate.visible()
            // The list position is appended to the effect URL as a query, so the same effect at
            // positions 2 and 5 is requested as two different URLs.
            Glide.with(itemView.context).load(liveInfo.effectUrl + "?pos=$position").into(itemRoot.recommendRoomAnimate)
        } else {
            itemRoot.recommendRoomAnimate.gone()
        }
        // A v2 label replaces the flex row with a single icon; without one, the icon is hidden and
        // the flex row is shown.
        if (liveInfo.hasLabelV2()) {
            itemRoot.itemRecommendLiveLeftIcon.visible()
            itemRoot.recommendRoomFlex.gone()
            liveInfo.extras?.labelInfo?.let {
                itemRoot.itemRecommendLiveLeftIcon.loadStaticImage(it.image)
                // A missing image or missing size gives 0, which skips the resize and leaves the
                // icon's current layout params.
                val width = it.image?.width ?: 0
                val height = it.image?.height ?: 0
                if (width > 0 && height > 0) {
                    val layoutParams = itemRoot.itemRecommendLiveLeftIcon.layoutParams
                    // Sizes are read as dp and capped at 80 dp wide and 42 dp high; for example a
                    // 100 x 30 image becomes 80 dp by 30 dp in pixels.
                    layoutParams.width = min(DisplayUtils.dpIntToPxInt(width), DisplayUtils.dpIntToPxInt(80))
                    layoutParams.height = min(DisplayUtils.dpIntToPxInt(height), DisplayUtils.dpIntToPxInt(42))
                }
            }
        } else {
            itemRoot.itemRecommendLiveLeftIcon.gone()
            itemRoot.recommendRoomFlex.visible()
        }

        // set flex margin end
        (itemRoot.recommendRoomFlex?.layoutParams as? RelativeLayout.LayoutParams)?.apply {
            // Resets the flex end margin to 9 dp on every bind; the label branch below may raise
            // it to 37 dp, and without this reset that larger margin would remain for the next
            // item.
            marginEnd = DisplayUtils.dpToPx(itemRoot.root.context, 9).toInt()
        }
        // A positive carriage timeHide hands the frame to showChristmasCarriage and skips every
        // label and rank frame below.
        if ((liveInfo.carriageInfo?.timeHide ?: 0) > 0) {
            showChristmasCarriage(liveInfo.carriageInfo, true, position)
        } else {
            // The band frame is used only when bandTag contains the "<em>" marker; it takes
            // priority over hour rank and label.
            if (!liveInfo.bandTag.isNullOrBlank() && liveInfo.bandTag!!.contains("<em>")) {
                itemRoot.recommendRoomRoot?.setPadding(1, 1, 1, 1)
                itemRoot.recommendKtvBankLl?.visible()
                itemRoot.recommendKtvTop?.gone()
                itemRoot.recommendKtvLabelText?.gone()
                // Title and content are both cut out of the same bandTag by the format helpers.
                itemRoot.recommendKtvBankTv?.text = liveInfo.bandTag!!.formatBandTitle()
                // Drops the first character of whatever formatBandContent returns; an empty result
                // would make substring(1) throw.
                itemRoot.recommendKtvBankTvContent?.text = liveInfo.bandTag!!.formatBandContent().substring(1)
                // The gradient height is half the screen width minus 16 dp; for example a 1080 px
                // screen at density 3 gives 540 - 48 = 492 px.
                val width: Float = UIUtils.getScreenWidth(App.appContext()).toFloat() / 2
                val height = width - itemRoot.root.dip(16)
                // Vertical gradient from y 0 to that height; CLAMP repeats the end color below it,
                // so taller cards keep the final color.
                val shader = LinearGradient(0f, 0f, 0f,
                        height,
                        itemRoot.root.resources.getColor(R.color.color_110),
                        itemRoot.root.resources.getColor(R.color.color_150),
                        Shader.TileMode.CLAMP)
                val outerR = CarriageHolder.outerRadii
                val rr = CarriageHolder.insetRect
                val inR = CarriageHolder.outerRadii
                // RoundRectShape with an inset rectangle and inner radii paints only the rounded
                // band between the outer edge and the inset, so the gradient forms a frame rather
                // than a filled card.
                val roundRectShape = RoundRectShape(outerR, rr, inR)
                val paintDrawable = ShapeDrawable(roundRectShape)
                // The shader replaces the paint color, so the gradient is what fills the frame.
                paintDrawable.paint.shader = shader
                itemRoot.recommendRoomRoot?.backgroundDrawable = paintDrawable
            } else if (liveInfo!!.eventHourRank == 1) { // 第一名
                itemRoot.recommendRoomRoot?.setBackgroundRes(R.drawable.bg_recommend_room_hour_rank_one)
                itemRoot.recommendKtvTop?.setImageRes(R.drawable.img_recommend_room_hour_rank_one)
                itemRoot.recommendKtvTop?.visible()
                itemRoot.recommendKtvLabelText?.gone()
                itemRoot.recommendRoomRoot?.setPadding(1, 1, 1, 1)
                itemRoot.recommendKtvBankLl?.gone()
            } else if(liveInfo.eventHourRank == 2) { // 第二名
                itemRoot.recommendRoomRoot?.setBackgroundRes(R.drawable.bg_recommend_room_hour_rank_two)
                itemRoot.recommendKtvTop?.setImageRes(R.drawable.img_recommend_room_hour_rank_two)
                itemRoot.recommendKtvTop?.visible()
                itemRoot.recommendKtvLabelText?.gone()
                itemRoot.recommendRoomRoot?.setPadding(1, 1, 1, 1)
                itemRoot.recommendKtvBankLl?.gone()
            } else if(liveInfo.eventHourRank == 3) { // 第三名
                itemRoot.recommendRoomRoot?.setBackgroundRes(R.drawable.bg_recommend_room_hour_rank_three)
                itemRoot.recommendKtvTop?.setImageRes(R.drawable.img_recommend_room_hour_rank_three)
                itemRoot.recommendKtvTop?.visible()
                itemRoot.recommendKtvLabelText?.gone()
                itemRoot.recommendRoomRoot?.setPadding(1, 1, 1, 1)
                itemRoot.recommendKtvBankLl?.gone()
            } else if (liveInfo.label != null) {
                // The label frame needs both colors; with either one missing, padding and
                // background are cleared so no frame shows.
                if (!liveInfo.label?.startColor.isNullOrBlank() && !liveInfo.label?.endColor.isNullOrBlank()) {
                    val width: Float = UIUtils.getScreenWidth(App.appContext()).toFloat() / 2
                    val height = width - itemRoot.root.dip(16)
                    // Label colors pass through convertColor, so an eight-digit value with
                    // trailing alpha is reordered before parsing.
                    val shader = LinearGradient(0f, 0f, 0f,
                            height,
                            Color.parseColor(convertColor(liveInfo.label!!.startColor!!)),
                            Color.parseColor(convertColor(liveInfo.label!!.endColor!!)),
                            Shader.TileMode.CLAMP)
                    val outerR = CarriageHolder.outerRadii
                    val rr = CarriageHolder.insetRect
                    val inR = CarriageHolder.outerRadii
                    val roundRectShape = RoundRectShape(outerR, rr, inR)
                    val paintDrawable = ShapeDrawable(roundRectShape)
                    paintDrawable.paint.shader = shader
                    itemRoot.recommendRoomRoot?.backgroundDrawable = paintDrawable

                    // The 1 px padding on every framed case keeps the children from covering the
                    // outer edge of the frame drawable.
                    itemRoot.recommendRoomRoot?.setPadding(1, 1, 1, 1)
                } else {
                    itemRoot.recommendRoomRoot?.setPadding(0, 0, 0, 0)
                    itemRoot.recommendRoomRoot?.background = null
                }
                // A label image is shown in the top badge, and the flex row's end margin grows to
                // 37 dp so it stays clear of the badge.
                if (!liveInfo.label?.imageUrl.isNullOrEmpty()) {
                    itemRoot.recommendKtvTop?.loadStaticImage(liveInfo.label!!.imageUrl)
                    itemRoot.recommendKtvTop?.visible()
                    // set Marginend
                    (itemRoot.recommendRoomFlex?.layoutParams as? RelativeLayout.LayoutParams)?.apply {
                        marginEnd = DisplayUtils.dpToPx(itemRoot.root.context, 37).toInt()
                    }
                } else {
                    itemRoot.recommendKtvTop?.gone()
                }
                // Label text can hold two lines split at the first newline, each rendered as HTML
                // in its own view.
                if (!liveInfo.label?.text.isNullOrEmpty()) {
                    itemRoot.recommendKtvLabelText?.visible()
                    liveInfo.label?.text?.let {
                        if (it.contains("\n")) {
                            // Example: "A\nB\nC" gives top "A" and bottom "B\nC", since only the
                            // first newline splits.
                            val topText = it.substring(0, it.indexOf("\n"))
                            val bottomText = it.substring(it.indexOf("\n") + 1)
                            // An empty half hides its view, so text starting with a newline shows
                            // only the bottom line.
                            if (topText.isEmpty()) {
                                itemRoot.recommendKtvLabelTextTop?.gone()
                            } else {
                                itemRoot.recommendKtvLabelTextTop?.visible()
                                itemRoot.recommendKtvLabelTextTop?.setHtmlText(topText)
                            }

                            if (bottomText.isEmpty()) {
                                itemRoot.recommendKtvLabelTextBottom?.gone()
                            } else {
                                itemRoot.recommendKtvLabelTextBottom?.visible()
                                itemRoot.recommendKtvLabelTextBottom?.setHtmlText(bottomText)
                            }
                        } else {
                            itemRoot.recommendKtvLabelTextTop?.visible()
                            itemRoot.recommendKtvLabelTextTop?.setHtmlText(it)
                            itemRoot.recommendKtvLabelTextBottom?.gone()
                        }
                        // set text color
                        if (!liveInfo.label?.textColor.isNullOrEmpty()) {
                            // Both lines share one color; a missing textColor falls back to white
                            // for both.
                            itemRoot.recommendKtvLabelTextTop?.textColor = Color.parseColor(liveInfo.label?.textColor!!)
                            itemRoot.recommendKtvLabelTextBottom?.textColor = Color.parseColor(liveInfo.label?.textColor!!)
                        } else {
                            itemRoot.recommendKtvLabelTextTop?.textColor = Color.WHITE
                            itemRoot.recommendKtvLabelTextBottom?.textColor = Color.WHITE
                        }
                    }
                } else {
                    // Empty label text hides the whole label container, including both line views.
                    itemRoot.recommendKtvLabelText?.gone()
                }
                // The band row is hidden in every label case so it cannot remain from a band-tag
                // bind.
                itemRoot.recommendKtvBankLl?.gone()
            } else {
                // No carriage, band, rank or label: background, badge, padding, band row and label
                // text are all cleared.
                itemRoot.recommendRoomRoot?.background = null
                itemRoot.recommendKtvTop?.gone()
                itemRoot.recommendRoomRoot?.setPadding(0, 0, 0, 0)
                itemRoot.recommendKtvBankLl?.gone()
                itemRoot.recommendKtvLabelText?.gone()
            }
        }
        // The aspect ratio is set only when it is above zero; otherwise the cover keeps the ratio
        // it already has.
        if (liveInfo.showImgRatio > 0f) {
            itemRoot.recommendKtvBg.setmRatio(liveInfo.showImgRatio!!)
        }
        // Live cards load the cover field, while room cards load bgUrl instead.
        itemRoot.recommendKtvBg.loadStaticImage(liveInfo.cover, 5)
        // Only the first room tag is shown; a null list or null first tag hides it, as does an
        // empty string.
        val tag = liveInfo.roomTags?.getOrNull(0)
        if (tag != null) {
            itemRoot.recommendKtvTag.apply {
                if (tag.isEmpty()) {
                    gone()
                } else {
                    text = tag
                    textColor = itemRoot.root.context.resources.getColor(R.color.color_7)
                    setBackgroundRes(R.drawable.frame_ktv_tag_bg)
                    visible()
                }
            }
        } else {
            itemRoot.recommendKtvTag.gone()
        }
        // The active badge and the match tag are room-only features, so the live path always hides
        // them.
        itemRoot.recommendKtvActive.gone()
        itemRoot.recommendRoomMatchTag?.gone()
        itemRoot.recommendKtvName.text = liveInfo.name
        // Current song shows only when a song is set and playWayType is not 4.
        if (liveInfo.currentSong != null && liveInfo.playWayType != 4) {
            itemRoot.recommendCurrentSing.visible()
            itemRoot.recommendCurrentSingText.text = liveInfo.currentSong?.name
            // Assigns the shared rotation to the icon; clearImage removes it again.
            itemRoot.recommendCurrentSingAnimate.animation = this.getRotateAnimation()
        } else {
            itemRoot.recommendCurrentSing.gone()
        }

        // Runs after the current-song block because it reads that row's visibility.
        radioSignedTagChange(liveInfo)
        itemRoot.recommendRoomUnlogin?.gone()

        itemRoot.recommendKtvOwnerName.text = liveInfo.owner?.screenName
        // In the all tab the counter shows feedScore with the hot icon; elsewhere it shows
        // currentOnline with the listener icon. A value of 0 or less hides it.
        if (isAllTab) {
            if (liveInfo.feedScore > 0) {
                itemRoot.recommendKtvCurrentPeopleCount.apply {
                    text = liveInfo.feedScore.formatCountWithSuffix()
                    setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_feed_live_room_hot_value, 0, 0, 0)
                    setVisibleOrGone(true)
                }
            } else {
                itemRoot.recommendKtvCurrentPeopleCount.setVisibleOrGone(false)

            }
        } else {
            // A null currentOnline counts as 0 and hides the counter.
            if ((liveInfo.currentOnline ?: 0) > 0) {
                itemRoot.recommendKtvCurrentPeopleCount.apply {
                    text = liveInfo.currentOnline.toString()
                    setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_song_list_listener_icon, 0, 0, 0)
                    setVisibleOrGone(true)
                }
            } else {
                itemRoot.recommendKtvCurrentPeopleCount.setVisibleOrGone(false)

            }
        }

        // Clicks on the whole card go to the caller's listener; this method sets no other click
        // handling.
        itemRoot.root.setOnClickListener(listener)
    }

    /**
     * Releases the images of the top badge, background and effect views and stops the current-song
     * spin so nothing keeps loading or animating for a card that is no longer shown.
     */
    override fun clearImage(visitSource: String?) {
        itemRoot.recommendKtvTop?.let {
            clearImage(it)
        }
        itemRoot.recommendKtvBg?.let {
            clearImage(it)
        }
        itemRoot.recommendRoomAnimate?.let {
            clearImage(it)
        }
        // Clearing the animation only detaches it from the view; the cached rotate object stays in
        // the holder for the next bind.
        itemRoot.recommendCurrentSingAnimate?.clearAnimation()
    }

    /**
     * Binds itemData by its runtime type: RoomInfo is bound inline with its own click handler,
     * LiveInfo is passed to bindLiveInfo. An item of any other type matches neither branch, and
     * nothing is bound.
     */
    fun refresh(itemData: MultiKtvData,
                refer: String,
                position: Int,
                roomLabel: String = "",
                posForData: Int? = null,
                isAllTab: Boolean = false) {
        when (itemData.item) {
            is RoomInfo -> {
                val data = (itemData.item as? RoomInfo) ?: return
                // With petInfo, the four pet views are shown and the pet background is built;
                // without it, all four are hidden.
                data.petInfo?.let {
                    itemRoot.feedPetCoverPet.visible()
                    itemRoot.feedPetCoverCover.visible()
                    itemRoot.feedPetCoverLine.visible()
                    itemRoot.feedPetCover.visible()
                    // Both stops are the same color, so the default background is a flat fill,
                    // used when bgColor is null or none of its entries parse.
                    val default = intArrayOf(Color.parseColor(convertColor("#310E57")), Color.parseColor(convertColor("#310E57")))
                    it.bgColor?.let { bgColor ->
                        val colors = ArrayList<Int>()
                        // Each entry is parsed separately and any that throws is skipped, so
                        // colors holds only the entries that parsed.
                        bgColor.forEach { color ->
                            try {
                                colors.add(Color.parseColor(convertColor(color)))
                            } catch (e: Exception) {
                            }
                        }
                        // Example: ["#112233", "bad"] leaves one color, which is duplicated to
                        // make a two-stop gradient; zero colors uses the default pair.
                        val cs = when (colors.size) {
                            0 -> default
                            1 -> {
                                colors.add(colors[0])
                                colors.toIntArray()
                            }
                            else -> {
                                colors.toIntArray()
                            }
                        }
                        val drawable = GradientDrawable()
                        drawable.shape = GradientDrawable.RECTANGLE
                        drawable.orientation = GradientDrawable.Orientation.TL_BR
                        drawable.colors = cs
                        // Only the last two corner arguments get 8 dp; the first two corners stay
                        // square.
                        drawable.cornerRadii = buildCornerRadii(0f, 0f, DisplayUtils.dpToPx(itemRoot.feedPetCover.context, 8), DisplayUtils.dpToPx(itemRoot.feedPetCover.context, 8))
                        itemRoot.feedPetCover.backgroundDrawable = drawable
                    } ?: let {
                        val drawable = GradientDrawable()
                        drawable.shape = GradientDrawable.RECTANGLE
                        drawable.orientation = GradientDrawable.Orientation.TL_BR
                        drawable.colors = default
                        drawable.cornerRadii = buildCornerRadii(0f, 0f, DisplayUtils.dpToPx(itemRoot.feedPetCover.context, 8), DisplayUtils.dpToPx(itemRoot.feedPetCover.context, 8))
                        itemRoot.feedPetCover.backgroundDrawable = drawable
                    }
                    // The cover loads as a static image, while the pet uses the frame-preferring
                    // loader.
                    itemRoot.feedPetCoverCover.loadStaticImage(it.petCoverUrl)
                    itemRoot.feedPetCoverPet.loadUrlPreferFrames(it.petUrl)
                } ?: let {
                    itemRoot.feedPetCoverPet.gone()
                    itemRoot.feedPetCoverCover.gone()
                    itemRoot.feedPetCover.gone()
                    itemRoot.feedPetCoverLine.gone()
                }
                // Radio label, rank label and v2 left icon are live-only, so the room path hides
                // them and always shows the flex row.
                itemRoot.recommendRoomRadioLabel.gone()
                itemRoot.recommendRoomRadioRank.gone()
                itemRoot.itemRecommendLiveLeftIcon.gone()
                itemRoot.recommendRoomFlex.visible()
                // Same per-position effect URL as in bindLiveInfo.
                if (!data.effectUrl.isNullOrEmpty()) {
                    itemRoot.recommendRoomAnimate.visible()
                    Glide.with(itemView.context).load(data.effectUrl + "?pos=$position").into(itemRoot.recommendRoomAnimate)
                } else {
                    itemRoot.recommendRoomAnimate.gone()
                }
                // set flex margin end
                (itemRoot.recommendRoomFlex?.layoutParams as? RelativeLayout.LayoutParams)?.apply {
                    // Resets the end margin to 9 dp before the label branch may set 37 dp, so the
                    // wider margin does not remain from an earlier bind.
                    marginEnd = DisplayUtils.dpToPx(itemRoot.root.context, 9).toInt()
                }
                if ((data.carriageInfo?.timeHide ?: 0) <= 0) {
                    showChristmasCarriage(data.carriageInfo, true, position)
                }

                // The avatar tag is shown only when leftLabel has text, and is styled the same way
                // as the rank label in bindLiveInfo but with convertColor and a 4 dp radius.
                itemRoot.recommendRoomAvatarTag.setVisibleOrGone(!data.leftLabel?.text.isNullOrEmpty())
                data.leftLabel?.let {
                    if (!it.text.isNullOrEmpty()) {
                        itemRoot.recommendRoomAvatarTag.text = it.text
                        if (!it.startColor.isNullOrBlank() && !it.endColor.isNullOrBlank()) {
                            val drawable = GradientDrawable()
                            drawable.shape = GradientDrawable.RECTANGLE
                            drawable.orientation = GradientDrawable.Orientation.LEFT_RIGHT
                            drawable.colors = intArrayOf(
                                    Color.parseColor(convertColor(it.startColor!!)),
                                    Color.parseColor(convertColor(it.endColor!!))
                            )
                            drawable.cornerRadius = DisplayUtils.dpIntToPx(4).toFloat()
                            itemRoot.recommendRoomAvatarTag.backgroundDrawable = drawable
                        } else {
                            itemRoot.recommendRoomAvatarTag.background = null
                        }
                        // Missing text color gives white; otherwise the raw string goes to
                        // Color.parseColor without convertColor.
                        if (it.textColor.isNullOrEmpty()) {
                            itemRoot.recommendRoomAvatarTag.textColor = Color.WHITE
                        } else {
                            itemRoot.recommendRoomAvatarTag.textColor = Color.parseColor(it.textColor!!)
                        }
                    }
                }

                // Hidden first so that only the level branch below can show the level badge.
                itemRoot.recommendKtvKtvLevel.setVisibleOrGone(false)
                // The frame order matches bindLiveInfo, with one extra level case at the end.
                if ((data.carriageInfo?.timeHide ?: 0) > 0) {
                    showChristmasCarriage(data.carriageInfo, true, position)
                } else {
                    // Band tag frame for rooms; same gradient, shape and substring(1) rule as the
                    // live path.
                    if (!data.bandTag.isNullOrBlank() && data.bandTag!!.contains("<em>")) {
                        itemRoot.recommendRoomRoot?.setPadding(1, 1, 1, 1)
                        itemRoot.recommendKtvBankLl?.visible()
                        itemRoot.recommendKtvTop?.gone()
                        itemRoot.recommendKtvLabelText?.gone()
                        itemRoot.recommendKtvBankTv?.text = data.bandTag!!.formatBandTitle()
                        itemRoot.recommendKtvBankTvContent?.text = data.bandTag!!.formatBandContent().substring(1)
                        val width: Float = UIUtils.getScreenWidth(App.appContext()).toFloat() / 2
                        val height = width - itemRoot.root.dip(16)
                        val shader = LinearGradient(0f, 0f, 0f,
                                height,
                                itemRoot.root.resources.getColor(R.color.color_110),
                                itemRoot.root.resources.getColor(R.color.color_150),
                                Shader.TileMode.CLAMP)
                        val outerR = CarriageHolder.outerRadii
                        val rr = CarriageHolder.insetRect
                        val inR = CarriageHolder.outerRadii
                        val roundRectShape = RoundRectShape(outerR, rr, inR)
                        val paintDrawable = ShapeDrawable(roundRectShape)
                        paintDrawable.paint.shader = shader
                        itemRoot.recommendRoomRoot?.backgroundDrawable = paintDrawable
                    } else if (data!!.eventHourRank == 1) { // 第一名
                        itemRoot.recommendRoomRoot?.setBackgroundRes(R.drawable.bg_recommend_room_hour_rank_one)
                        itemRoot.recommendKtvTop?.setImageRes(R.drawable.img_recommend_room_hour_rank_one)
                        itemRoot.recommendKtvTop?.visible()
                        itemRoot.recommendKtvLabelText?.gone()
                        itemRoot.recommendRoomRoot?.setPadding(1, 1, 1, 1)
                        itemRoot.recommendKtvBankLl?.gone()
                    } else if(data.eventHourRank == 2) { // 第二名
                        itemRoot.recommendRoomRoot?.setBackgroundRes(R.drawable.bg_recommend_room_hour_rank_two)
                        itemRoot.recommendKtvTop?.setImageRes(R.drawable.img_recommend_room_hour_rank_two)
                        itemRoot.recommendKtvTop?.visible()
                        itemRoot.recommendKtvLabelText?.gone()
                        itemRoot.recommendRoomRoot?.setPadding(1, 1, 1, 1)
                        itemRoot.recommendKtvBankLl?.gone()
                    } else if(data.eventHourRank == 3) { // 第三名
                        itemRoot.recommendRoomRoot?.setBackgroundRes(R.drawable.bg_recommend_room_hour_rank_three)
                        itemRoot.recommendKtvTop?.setImageRes(R.drawable.img_recommend_room_hour_rank_three)
                        itemRoot.recommendKtvTop?.visible()
                        itemRoot.recommendKtvLabelText?.gone()
                        itemRoot.recommendRoomRoot?.setPadding(1, 1, 1, 1)
                        itemRoot.recommendKtvBankLl?.gone()
                    } else if (data.label != null) {
                        // Label frame for rooms; both colors are needed, and each goes through
                        // convertColor.
                        if (!data.label?.startColor.isNullOrBlank() && !data.label?.endColor.isNullOrBlank()) {
                            val width: Float = UIUtils.getScreenWidth(App.appContext()).toFloat() / 2
                            val height = width - itemRoot.root.dip(16)
                            val shader = LinearGradient(0f, 0f, 0f,
                                    height,
                                    Color.parseColor(convertColor(data.label!!.startColor!!)),
                                    Color.parseColor(convertColor(data.label!!.endColor!!)),
                                    Shader.TileMode.CLAMP)
                            val outerR = CarriageHolder.outerRadii
                            val rr = CarriageHolder.insetRect
                            val inR = CarriageHolder.outerRadii
                            val roundRectShape = RoundRectShape(outerR, rr, inR)
                            val paintDrawable = ShapeDrawable(roundRectShape)
                            paintDrawable.paint.shader = shader
                            itemRoot.recommendRoomRoot?.backgroundDrawable = paintDrawable
                            itemRoot.recommendRoomRoot?.setPadding(1, 1, 1, 1)
                        } else {
                            itemRoot.recommendRoomRoot?.setPadding(0, 0, 0, 0)
                            itemRoot.recommendRoomRoot?.background = null
                        }
                        // A label image moves the flex row's end margin to 37 dp, as in the live
                        // path.
                        if (!data.label?.imageUrl.isNullOrEmpty()) {
                            itemRoot.recommendKtvTop?.loadStaticImage(data.label!!.imageUrl)
                            itemRoot.recommendKtvTop?.visible()
                            // set Marginend
                            (itemRoot.recommendRoomFlex?.layoutParams as? RelativeLayout.LayoutParams)?.apply {
                                marginEnd = DisplayUtils.dpToPx(itemRoot.root.context, 37).toInt()
                            }
                        } else {
                            itemRoot.recommendKtvTop?.gone()
                        }
                        // Label text is split at the first newline into top and bottom HTML lines;
                        // an empty half hides its line.
                        if (!data.label?.text.isNullOrEmpty()) {
                            itemRoot.recommendKtvLabelText?.visible()
                            data.label?.text?.let {
                                // Example: "\nHot" hides the top line and shows "Hot" in the
                                // bottom one.
                                if (it.contains("\n")) {
                                    val topText = it.substring(0, it.indexOf("\n"))
                                    val bottomText = it.substring(it.indexOf("\n") + 1)
                                    if (topText.isEmpty()) {
                                        itemRoot.recommendKtvLabelTextTop?.gone()
                                    } else {
                                        itemRoot.recommendKtvLabelTextTop?.visible()
                                        itemRoot.recommendKtvLabelTextTop?.setHtmlText(topText)
                                    }

                                    if (bottomText.isEmpty()) {
                                        itemRoot.recommendKtvLabelTextBottom?.gone()
                                    } else {
                                        itemRoot.recommendKtvLabelTextBottom?.visible()
                                        itemRoot.recommendKtvLabelTextBottom?.setHtmlText(bottomText)
                                    }
                                } else {
                                    itemRoot.recommendKtvLabelTextTop?.visible()
                                    itemRoot.recommendKtvLabelTextTop?.setHtmlText(it)
                                    itemRoot.recommendKtvLabelTextBottom?.gone()
                                }
                                // set text color
                                if (!data.label?.textColor.isNullOrEmpty()) {
                                    // One textColor is applied to both lines, with white as the
                                    // fallback.
                                    itemRoot.recommendKtvLabelTextTop?.textColor = Color.parseColor(data.label?.textColor!!)
                                    itemRoot.recommendKtvLabelTextBottom?.textColor = Color.parseColor(data.label?.textColor!!)
                                } else {
                                    itemRoot.recommendKtvLabelTextTop?.textColor = Color.WHITE
                                    itemRoot.recommendKtvLabelTextBottom?.textColor = Color.WHITE
                                }
                            }
                        } else {
                            itemRoot.recommendKtvLabelText?.gone()
                        }
                        itemRoot.recommendKtvBankLl?.gone()
                    } else if ((data.useLevelNew != true && (data?.ktvLevel ?: 0) < 5)
                            || (data?.useLevelNew == true &&  (data?.levelNew ?: 0) < 17)) {
                        // Plain card when the level is below the threshold: old levels under 5
                        // when useLevelNew is not true, new levels under 17 when it is. Example:
                        // useLevelNew null with ktvLevel 6 gets the level frame, while useLevelNew
                        // true with levelNew 16 gets the plain card.
                        itemRoot.recommendRoomRoot?.background = null
                        itemRoot.recommendKtvTop?.gone()
                        itemRoot.recommendRoomRoot?.setPadding(0, 0, 0, 0)
                        itemRoot.recommendKtvBankLl?.gone()
                        itemRoot.recommendKtvLabelText?.gone()
                        itemRoot.recommendKtvKtvLevel.setVisibleOrGone(false)
                    } else {
                        //房间等级
                        itemRoot.recommendRoomRoot?.setBackgroundRes(R.drawable.bg_recommend_ktv_level)
                        // Level frame: fixed background, 1 px padding, and the big image of the
                        // matching level item from ClientConfigManager; a missing item passes null
                        // to the loader.
                        itemRoot.recommendRoomRoot?.setPadding(1, 1, 1, 1)
                        itemRoot.recommendKtvKtvLevel.setVisibleOrGone(true)
                        itemRoot.recommendKtvKtvLevel.loadStaticImage( ClientConfigManager.getKtvLevelItem(data.useLevelNew, data.levelNew, data.ktvLevel)?.big)
                        itemRoot.recommendKtvTop?.setVisibleOrGone(false)
                        itemRoot.recommendKtvBankLl?.setVisibleOrGone(false)
                        itemRoot.recommendKtvLabelText?.setVisibleOrGone(false)
                    }
                }

                // Room cards load bgUrl as the cover.
                itemRoot.recommendKtvBg.loadStaticImage(data.bgUrl, 5)
                // The first room tag uses a light style unless mode is 1, which switches to the
                // dark text color and frame.
                val tag = data.roomTags?.getOrNull(0)
                if (tag != null) {
                    itemRoot.recommendKtvTag.apply {
                        if (tag.isEmpty()) {
                            gone()
                        } else {
                            text = tag
                            if (data.mode != 1) {
                                textColor = itemRoot.root.context.resources.getColor(R.color.color_7)
                                setBackgroundRes(R.drawable.frame_ktv_tag_bg)
                            } else {
                                textColor = itemRoot.root.context.resources.getColor(R.color.color_6_dark)
                                setBackgroundRes(R.drawable.frame_ktv_tag_bg_dark)
                            }
                            visible()
                        }
                    }
                } else {
                    itemRoot.recommendKtvTag.gone()
                }

                // The active badge is shown only when isFirstNice is exactly true; null counts as
                // false.
                itemRoot.recommendKtvActive.setVisibleOrGone(data.isFirstNice == true)
                itemRoot.recommendKtvName.text = data.roomName
                // Match text takes priority over the current song: when present, the match tag
                // shows and the song row is hidden.
                if (!data.matchText.isNullOrBlank()) {

                    itemRoot.recommendRoomMatchTag?.visible()
                    itemRoot.recommendCurrentSing?.gone()

                    itemRoot.recommendRoomMatchTag?.text = data.matchText
                    // The match tag gets a fixed two-color setting through its own setColor
                    // method.
                    itemRoot.recommendRoomMatchTag?.setColor(intArrayOf(Color.parseColor("#ffd44f"), Color.parseColor("#1ae7ff")), 180, false)

                } else if (data?.currentSong != null) {
                    // With a song but no match text, the match tag is hidden and the song row
                    // shows unless playWayType is 4; the text and spin are set in both cases.
                    itemRoot.recommendRoomMatchTag?.gone()
                    if (data.playWayType != 4) {
                        itemRoot.recommendCurrentSing?.visible()
                    } else {
                        itemRoot.recommendCurrentSing?.gone()
                    }
                    itemRoot.recommendCurrentSingText?.text = data.currentSong?.name
                    itemRoot.recommendCurrentSingAnimate?.animation = this.getRotateAnimation()
                } else {
                    itemRoot.recommendRoomMatchTag?.gone()
                    itemRoot.recommendCurrentSing?.gone()
                }

                // Runs after the song and match block so the visibility check sees this room's
                // state.
                roomSignedTagChange(data)


                // The unlogin badge appears only for logged-out users on rooms that allow entry
                // without login.
                itemRoot.recommendRoomUnlogin?.apply {
                    if (!AccountManager.isLoggedIn() && data.allowUnloginEnter()) {
                        visible()
                    } else {
                        gone()
                    }
                }
                itemRoot.recommendKtvOwnerName.text = data.owner?.screenName
                // A null or zero currentOnline hides the counter; room cards do not change its
                // icon.
                if ((data.currentOnline ?: 0) > 0) {
                    itemRoot.recommendKtvCurrentPeopleCount.apply {
                        text = data.currentOnline.toString()
                        visible()
                    }
                } else {
                    itemRoot.recommendKtvCurrentPeopleCount.apply {
                        gone()
                    }
                }
                // Every click is reported first, so even a click that is sent to login is counted.
                itemRoot.root.setOnClickListener {
                    // The source is "feed_" plus roomLabel, or "recommend" when roomLabel is
                    // empty; for example roomLabel "music" gives "feed_music".
                    SongKtvBaseAdapter.reportRoomClick(data, "${if (roomLabel.isNotEmpty()) "feed_$roomLabel" else "recommend" }", "ktv_room", roomLabel, posForData)
                    // Logged-out users on rooms that do not allow it are sent to the login screen,
                    // and the room is not entered.
                    if (!AccountManager.isLoggedIn() && !data.allowUnloginEnter()) {
                        LoginActivity.launch(context = itemRoot.root.context, source = "", extras = hashMapOf("extra_show_visit_source_ktv" to "1"))
                        return@setOnClickListener
                    }
                    // Builds the referral extras for enterRoom; a null item position leaves
                    // feed_position out.
                    val map = HashMap<String, String>()
                    itemData.position?.let { map["feed_position"] = it.toString() }
                    if (data.isFirstNice == true) {
                        map["tag_welcome"] = "welcome"
                    }
                    // Entry source stays 0 unless refer is "special_topic", which sets 26.
                    var enterFrom = 0
                    if (refer == "special_topic") {
                        enterFrom = 26
                    }
                    // Only refer "recommend" adds the rcmd_refer extra.
                    if (refer == "recommend") {
                        map["rcmd_refer"] = "feed_ktv_room"
                    }
                    if (roomLabel.isNotEmpty()) {
                        map["refer"] = "feed_$roomLabel"
                        // posForData is nullable, so a null value is written as the string "null".
                        map["position"] = posForData.toString()
                    }
                    // These shared fields are written just before enterRoom, so they hold this
                    // room's label and first tag at the moment of entry.
                    LiveRoomRepository.RoomPosition.roomLabel = roomLabel
                    LiveRoomRepository.RoomPosition.roomTag = data.roomTags?.getOrNull(0) ?: ""
                    // Room cards enter with type 1 and also pass openUrl and the server log extra.
                    LiveRoomActivity.enterRoom(itemView.context, 1,
                        data.roomId, data.owner?.uid,
                        enterFrom, referMap = map
                    , openUrl = data.openUrl, logExtra = data.serverLogExtra)
                }
            }
            is LiveInfo -> {
                (itemData.item as? LiveInfo)?.let { info ->
                    bindLiveInfo(info, refer, position, roomLabel, isAllTab, object : View.OnClickListener {
                        // Live clicks build a smaller map with no welcome tag, refer-based extras,
                        // report or login check.
                        override fun onClick(v: View?) {
                            val map = HashMap<String, String>()
                            itemData.position?.let { map["feed_position"] = it.toString() }
                            if (roomLabel.isNotEmpty()) {
                                map["refer"] = "feed_$roomLabel"
                                map["position"] = posForData.toString()
                            }
                            LiveRoomRepository.RoomPosition.roomLabel = roomLabel
                            LiveRoomRepository.RoomPosition.roomTag = info.roomTags?.getOrNull(0) ?: ""
                            // Live cards enter with type 0 and entry source 0.
                            LiveRoomActivity.enterRoom(itemView.context, 0,
                                info.roomId, info.owner?.uid,
                                0, referMap = map)
                        }
                    })
                }
            }
        }
    }

    /**
     * After the base class handles the carriage, the root gets a carriage background chosen by
     * level and a 1 px padding so the frame shows around the content.
     */
    override fun updateCarriageShow(christmasCarriage: CarriageInfoData?) {
        super.updateCarriageShow(christmasCarriage)
        // A null carriage returns right after the base call, leaving the root background
        // unchanged.
        christmasCarriage ?: return
        this.itemRoot.root.background = getCarriageKtvBg(christmasCarriage?.level)
        this.itemRoot.root?.setPadding(1, 1, 1, 1)
    }

    /**
     * Same handling as updateCarriageShow, applied to the carriage-coming state.
     */
    override fun updateCarriageComingShow(christmasCarriage: CarriageInfoData?) {
        super.updateCarriageComingShow(christmasCarriage)
        christmasCarriage ?: return
        this.itemRoot.root.background = getCarriageKtvBg(christmasCarriage?.level)
        this.itemRoot.root?.setPadding(1, 1, 1, 1)
    }

    /**
     * Hiding always clears the root background and padding after the base call, with no null
     * check, so the card goes back to an unframed root.
     */
    override fun updateCarriageHide(christmasCarriage: CarriageInfoData?) {
        super.updateCarriageHide(christmasCarriage)
        this.itemRoot.root?.background = null
        this.itemRoot.root?.setPadding(0, 0, 0, 0)
    }

}
