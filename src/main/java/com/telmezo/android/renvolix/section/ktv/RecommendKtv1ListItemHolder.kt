/*
 * Binds one large recommended KTV room card from a MultiKtvData entry that holds a RoomInfo, and
 * drives the card's carriage state through the CarriageHolder base. refresh sets the card height
 * and then fills the pet cover, effect overlay, side label, name chip, status tags, counts and
 * click handling. It hands the border and top-right corner to rendRightTop, which picks one
 * decoration by priority. The carriage callbacks at the end later replace or clear that same
 * border. Holders are recycled, so most branches set a view visible in one case and hidden or
 * cleared in the other, and the song rotation is built once and kept in a field.
 */
package com.telmezo.android.renvolix.section.ktv

import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RoundRectShape
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.RelativeLayout
import com.bumptech.glide.Glide
import com.telmezo.android.mini_anko.DpUtils
import com.telmezo.android.mini_anko.appendWithSpans
import com.telmezo.android.mini_anko.backgroundDrawable
import com.telmezo.android.mini_anko.setBackgroundRes
import com.telmezo.android.mini_anko.setImageRes
import com.telmezo.android.mini_anko.textColor
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.app.AppResourceCache
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.data.bean.CarriageInfoData
import com.telmezo.android.renvolix.data.bean.RoomInfo
import com.telmezo.android.renvolix.databinding.ItemHomeRecommendKtvList1Binding
import com.telmezo.android.renvolix.liveroom.LiveRoomActivity
import com.telmezo.android.renvolix.liveroom.carriage.holder.CarriageHolder
import com.telmezo.android.renvolix.liveroom.repository.LiveRoomRepository
import com.telmezo.android.renvolix.section.ktv.home.MultiKtvData
import com.telmezo.android.renvolix.section.login.LoginActivity
import com.telmezo.android.renvolix.utils.DisplayUtils
import com.telmezo.android.renvolix.utils.NumberUtils
import com.telmezo.android.renvolix.utils.buildCornerRadii
import com.telmezo.android.renvolix.utils.getColorByName
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setHtmlText
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import com.telmezo.android.renvolix.widget.GradientTextSpan
import com.telmezo.basic.R
import com.telmezo.basic.utils.UIUtils
import image.clearImage
import image.loadStaticImageWithDefaults
import image.loadUrlPreferFramesWithDefaults
import java.util.HashMap
import kotlin.math.min

/**
 * 大图列表item
 */
class RecommendKtv1ListItemHolder(val itemRoot: ItemHomeRecommendKtvList1Binding) :
    CarriageHolder<ItemHomeRecommendKtvList1Binding>(itemRoot) {
    /**
     * Gives the base holder this card's included carriage layout before any bind, so the carriage
     * calls made from refresh and rendRightTop have views to act on.
     */
    init {
        christmasBinding = itemRoot.includeKtvChristmasCarriageLayout
    }

    /**
     * Built on first use by getRotateAnimation and then reused for each later bind of this holder,
     * so the spinning song icon does not allocate a new animation every time.
     */
    private var rotate: RotateAnimation? = null

    /**
     * Turns a server colour string into a form Color.parseColor accepts. Seven characters
     * (#RRGGBB) pass unchanged. Nine characters are read as #RRGGBBAA and the alpha pair is moved
     * to the front, e.g. "#11223344" becomes "#44112233". Any other length, including an empty
     * string, yields a fixed fallback colour string. Bad hex digits in a seven- or nine-character
     * value are not checked here and reach parseColor as they are.
     */
    private fun convertColor(rgba: String): String {
        return when (rgba.length) {
            7 -> rgba
            // #RRGGBBAA -> #AARRGGBB
            9 -> "#" + rgba.substring(7) + rgba.substring(1, 7)
            else -> "#462900"
        }
    }

    /**
     * Returns the shared spin, creating it only once. It is a full turn about the view's centre,
     * since both pivots are half of the view's own size. It runs at linear speed for 2500 ms per
     * turn, repeats without end and keeps its end state. The result is non-null from the first
     * call on, despite the nullable type.
     */
    private fun getRotateAnimation(): RotateAnimation? {
        if (rotate == null) {
            rotate = RotateAnimation(
                0f,
                360f,
                Animation.RELATIVE_TO_SELF,
                0.5f,
                Animation.RELATIVE_TO_SELF,
                0.5f
            )
            val lin = LinearInterpolator()
            rotate?.interpolator = lin
            rotate?.duration = 2500//设置动画持续时间
            rotate?.repeatCount = Animation.INFINITE//设置重复次数
            rotate?.fillAfter = true//动画执行完后是否停留在执行完的状态
        }
        return rotate
    }

    /**
     * Picks a single decoration for the card's border and top-right corner, in strict priority.
     * The order is: a carriage with timeHide above zero, then a prize pool when bandTag starts
     * with "<em>", then hourly rank 1 to 3, then the server label, then the KTV level frame, else
     * nothing. Outside the carriage case, each branch hides the views the other branches use, so a
     * recycled card does not keep the previous room's badge.
     */
    private fun rendRightTop(data: RoomInfo, itemRoot: ItemHomeRecommendKtvList1Binding) {
        // 圣诞马车优先级最高, 如果有 显示圣诞马车, 其他不显示
        val time = data.carriageInfo?.timeHide ?: 0
        // A positive timeHide gives the corner to the carriage and skips every other decoration
        // below; a null carriage or timeHide counts as 0.
        if (time > 0) {
            showChristmasCarriage(data.carriageInfo, true, position)
        } else {
            // The level badge is hidden first for all non-carriage cases, and only the level-frame
            // branch further down turns it back on.
            itemRoot.recommendKtvKtvLevel.setVisibleOrGone(false)
            // 如果有奖池优先显示奖池
            if (!data.bandTag.isNullOrBlank() && data.bandTag!!.startsWith("<em>")) {
                // 显示奖池
                itemRoot.recommendKtvBankLl?.setVisible()
                // The prize pool wins over rank and label, so the corner badge and label text are
                // hidden and only the pool block shows.
                itemRoot.recommendKtvTop?.setGone()
                itemRoot.recommendKtvLabelText?.setGone()
                // NumberUtils splits bandTag into a title and content. The first character of the
                // content is dropped before display, and the tag is known to be non-blank from the
                // check above.
                itemRoot.recommendKtvBankTv?.text = NumberUtils.bandTitle(data.bandTag!!)
                itemRoot.recommendKtvBankTvContent?.text =
                    NumberUtils.bandContent(data.bandTag!!).substring(1)

                // 设置背景
                val height = (UIUtils.getScreenWidth(App.appContext) / 2F)
                    .minus(
                        DpUtils.dpToPx(
                            itemRoot.root.context,
                            16
                        )
                    )
                // The border gradient runs top to bottom over half the screen width minus 16 dp,
                // and CLAMP repeats the end colour past that. For example, a 1080 px screen at 3
                // px per dp gives 540 - 48 = 492 px.
                val color0 = itemRoot.root.resources.getColor(R.color.color_bank1)
                val color1 = itemRoot.root.resources.getColor(R.color.color_bank3)
                val linearGradient = LinearGradient(
                    0f,
                    0f,
                    0f,
                    height,
                    color0,
                    color1,
                    Shader.TileMode.CLAMP
                )
                // The same radii serve as the outer and inner corners, with insetRect as the
                // inset, so the shape paints the band between the outer rounded rectangle and the
                // inset one.
                val round = RoundRectShape(
                    outerRadii,
                    insetRect,
                    outerRadii
                )
                val shape = ShapeDrawable(round)
                shape.paint.setShader(linearGradient)
                itemRoot.recommendKtvBorder?.backgroundDrawable = shape
            } else {
                // Ranks 1, 2 and 3 each get a fixed border drawable and medal image. Any other
                // rank value, including null, falls through to the label check.
                if (data.eventHourRank == 1) {
                    itemRoot.recommendKtvBorder?.setBackgroundRes(R.drawable.bg_gd_f3aaff60)
                    itemRoot.recommendKtvTop?.setImageRes(R.mipmap.icon_recommend_day_kdng_no)
                    itemRoot.recommendKtvTop?.setVisible()
                    itemRoot.recommendKtvLabelText?.setGone()
                    itemRoot.recommendKtvBankLl?.setGone()
                } else if (data.eventHourRank == 2) {
                    itemRoot.recommendKtvBorder?.setBackgroundRes(R.drawable.bg_gd_6dc6ff60)
                    itemRoot.recommendKtvTop?.setImageRes(R.mipmap.icon_recommend_day_kdng_two)
                    itemRoot.recommendKtvTop?.setVisible()
                    itemRoot.recommendKtvLabelText?.setGone()
                    itemRoot.recommendKtvBankLl?.setGone()
                } else if (data.eventHourRank == 3) {
                    itemRoot.recommendKtvBorder?.setBackgroundRes(R.drawable.bg_gd_f1ca9860)
                    itemRoot.recommendKtvTop?.setImageRes(R.mipmap.icon_recommend_day_kdng_three)
                    itemRoot.recommendKtvTop?.setVisible()
                    itemRoot.recommendKtvLabelText?.setGone()
                    itemRoot.recommendKtvBankLl?.setGone()
                } else {
                    // The server label draws a border gradient, a corner image and up to two lines
                    // of text. If either border colour is missing, the border is cleared rather
                    // than drawn from one colour.
                    if (data.label != null) {
                        if (data.label?.startColor.isNullOrBlank() || data.label?.endColor.isNullOrBlank()) {
                            itemRoot.recommendKtvBorder?.background = null
                        } else {
                            // 设置背景
                            val height = (UIUtils.getScreenWidth(App.appContext) / 2F)
                                .minus(
                                    DpUtils.dpToPx(
                                        itemRoot.root.context,
                                        16
                                    )
                                )
                            // Both label colours go through convertColor, so #RRGGBBAA values are
                            // reordered to Android's #AARRGGBB. The !! calls hold because the
                            // check above rejected null and blank values.
                            val color0 = Color.parseColor(convertColor(data.label!!.startColor!!))
                            val color1 = Color.parseColor(convertColor(data.label!!.endColor!!))
                            val linearGradient = LinearGradient(
                                0f,
                                0f,
                                0f,
                                height,
                                color0,
                                color1,
                                Shader.TileMode.CLAMP
                            )
                            val round = RoundRectShape(
                                outerRadii,
                                insetRect,
                                outerRadii
                            )
                            val shape = ShapeDrawable(round)
                            shape.paint.setShader(linearGradient)
                            itemRoot.recommendKtvBorder?.backgroundDrawable = shape
                        }

                        // A corner image widens the name row's end margin to 37 dp. refresh resets
                        // this margin to 9 dp just before calling this method, so a label without
                        // an image keeps 9 dp.
                        if (data.label?.imageUrl != null && data.label!!.imageUrl!!.isNotEmpty()) {
                            itemRoot.recommendKtvTop?.loadStaticImageWithDefaults(
                                data.label!!.imageUrl
                            )
                            itemRoot.recommendKtvTop?.setVisible()
                            itemRoot.recommendRoomFlex.layoutParams?.let {
                                if (it is RelativeLayout.LayoutParams) {
                                    it.marginEnd =
                                        DisplayUtils.dpIntToPxWithContext(itemRoot.root.context, 37).toInt()
                                }
                            }
                        } else {
                            itemRoot.recommendKtvTop?.setGone()
                        }

                        // An empty or null label text hides the whole label block; otherwise one
                        // or two lines are filled.
                        if (data.label?.text != null && data.label?.text!!.isNotEmpty()) {
                            itemRoot.recommendKtvLabelText?.setVisible()
                            val text1: String
                            val text2: String
                            // The text is split at its first newline: text1 is the part before it,
                            // shown in the top line, and text2 is everything after it, shown in the
                            // bottom line. For example, "A\nB" puts "A" on top and "B" in the
                            // bottom line.
                            if (data.label?.text!!.contains("\n")) {
                                text1 = data.label?.text!!.substring(
                                    0,
                                    data.label?.text!!.indexOf("\n")
                                )
                                text2 = data.label?.text!!.substring(
                                    data.label?.text!!.indexOf("\n") + 1
                                )
                                if (text1.isEmpty()) {
                                    itemRoot.recommendKtvLabelTextTop?.setGone()
                                } else {
                                    itemRoot.recommendKtvLabelTextTop?.setVisible()
                                    itemRoot.recommendKtvLabelTextTop?.setHtmlText(text1)
                                }
                                if (text2.isEmpty()) {
                                    itemRoot.recommendKtvLabelTextBottom?.setGone()
                                } else {
                                    itemRoot.recommendKtvLabelTextBottom?.setVisible()
                                    itemRoot.recommendKtvLabelTextBottom?.setHtmlText(text2)
                                }
                            } else {
                                itemRoot.recommendKtvLabelTextTop?.setVisible()
                                itemRoot.recommendKtvLabelTextTop?.setHtmlText(data.label?.text)
                                itemRoot.recommendKtvLabelTextBottom?.setGone()
                            }

                            // One colour applies to both lines. textColor is parsed as given,
                            // without convertColor, so it has to be in #RRGGBB or #AARRGGBB form;
                            // a null or empty value means white.
                            val colorHas =
                                (data.label?.textColor != null && data.label?.textColor!!.isNotEmpty())
                            if (colorHas) {
                                itemRoot.recommendKtvLabelTextTop?.textColor =
                                    Color.parseColor(
                                        data.label?.textColor!!
                                    )
                                itemRoot
                                    .recommendKtvLabelTextBottom?.textColor =
                                    Color.parseColor(
                                        data.label?.textColor!!
                                    )
                            } else {
                                itemRoot.recommendKtvLabelTextTop?.textColor = Color.WHITE
                                itemRoot.recommendKtvLabelTextBottom?.textColor = Color.WHITE
                            }
                        } else {
                            itemRoot.recommendKtvLabelText?.setGone()
                        }

                        // The label branch always hides the prize pool block, since a label and a
                        // pool never show together.
                        itemRoot.recommendKtvBankLl?.setGone()
                    } else {
                        // With useLevelNew true, the frame needs levelNew of 17 or more. With
                        // useLevelNew false or null, it needs ktvLevel of 5 or more, and a null
                        // level counts as 0. E.g. useLevelNew=null with ktvLevel=5 shows the
                        // frame, while useLevelNew=true with levelNew=16 does not.
                        if ((data.useLevelNew == true && (data.levelNew
                                ?: 0) >= 17) || (data.useLevelNew != true && (data.ktvLevel
                                ?: 0) >= 5)
                        ) {
                            // KTV 等级边框
                            itemRoot.recommendKtvBorder.setBackgroundRes(2131236549)
                            itemRoot.recommendKtvKtvLevel.setVisibleOrGone(true)
                            // ClientConfigManager picks the entry for whichever level scheme
                            // applies, and its big image is loaded. A missing entry passes null to
                            // the loader.
                            itemRoot.recommendKtvKtvLevel.loadStaticImageWithDefaults(
                                ClientConfigManager.getKtvLevelItem(
                                    data.useLevelNew,
                                    data.levelNew,
                                    data.ktvLevel
                                )?.big
                            )
                            itemRoot.recommendKtvTop?.setVisibleOrGone(false)
                            itemRoot.recommendKtvBankLl?.setVisibleOrGone(false)
                            itemRoot.recommendKtvLabelText?.setVisibleOrGone(false)
                        } else {
                            // With no decoration at all, the border is cleared and every corner
                            // view is hidden.
                            itemRoot.recommendKtvBorder?.background = null
                            itemRoot.recommendKtvTop?.setGone()
                            itemRoot.recommendKtvBankLl?.setGone()
                            itemRoot.recommendKtvLabelText?.setGone()
                            itemRoot.recommendKtvKtvLevel.setVisibleOrGone(false)
                        }
                    }
                }
            }
        }
    }

    /**
     * Shows the streamer tag when its text is non-blank and hides it otherwise, so a recycled card
     * never keeps another room's tag.
     */
    private fun roomSignedTagChange(data: RoomInfo) {
        // 签约厅标
        with(itemRoot) {
            if (!data.streamerTag.isNullOrBlank()) {
                recommendRoomSignedTag?.text = data.streamerTag
                recommendRoomSignedTag?.visibility = View.VISIBLE
            } else {
                recommendRoomSignedTag?.visibility = View.GONE
            }
        }
    }

    /**
     * Releases the images this card loads, which are the corner badge, the background and the
     * effect overlay, and stops the song icon's rotation.
     */
    override fun clearImage(visitSource: String?) {
        itemRoot.recommendKtvTop?.clearImage()
        itemRoot.recommendKtvBg?.clearImage()
        itemRoot.recommendRoomAnimate?.clearImage()
        itemRoot.recommendCurrentSingAnimate?.clearAnimation()
    }

    /**
     * Binds one card. Only a RoomInfo item is drawn; any other item type changes nothing but the
     * card's height. position is added to the effect URL and passed to the carriage. roomLabel and
     * posForData feed click reporting and referral, and refer selects uiType and rcmd_refer.
     */
    fun refresh(
        itemData: MultiKtvData,
        refer: String,
        position: Int,
        roomLabel: String = "",
        posForData : Int? = null,
        isAllTab: Boolean = false
    ) {
        // The height is (maxLines - 31 dp) / 2, scaled by 142/172, plus 64 dp. For example, with
        // maxLines 1093 and 3 px per dp: 1093 - 93 = 1000, halved to 500, times 142/172 is about
        // 412.8, plus 192 gives 604.8, which truncates to 604 px.
        itemRoot.root.layoutParams.height =
            AppResourceCache.maxLines.minus(DisplayUtils.dpIntToPxInt(31))
                .div(2)
                .times(142F)
                .div(172F)
                .plus(
                    DisplayUtils.dpIntToPxInt(
                        64
                    )
                )
                .toInt()
        val itemObj = itemData.item
        if (itemObj is RoomInfo) {
            itemRoot.apply {
                // feed 宠物封面, 用 visible 和 gone 来控制显隐
                itemObj.petInfo?.apply {
                    feedPetCoverPet.setVisible()
                    feedPetCoverCover.setVisible()
                    feedPetCoverLine.setVisible()
                    feedPetCover.setVisible()
                    // The default gradient is one colour repeated; convertColor leaves this
                    // seven-character value unchanged.
                    val colorArray =  intArrayOf(Color.parseColor(convertColor("#310E57")), Color.parseColor(convertColor("#310E57")))
                    bgColor?.apply {
                        val converList =  arrayListOf<Int>()
                        // Each server colour is converted and parsed. Any colour that throws is
                        // dropped instead of aborting the bind.
                        forEach {
                            try {
                                converList.add(Color.parseColor(convertColor(it)))
                            }catch (e : Exception){
                                // 无法解析的颜色直接跳过
                            }
                        }
                            // The gradient gets at least two colours. If none parsed, the default
                            // pair is used. A single colour is doubled into a flat two-stop fill,
                            // e.g. ["#FF0000"] becomes [red, red]. Two or more are used in order.
                            val _colorArray =  when(converList.size){
                                0 -> colorArray
                                1 -> {
                                    converList.add(converList[0])
                                    converList.toIntArray()
                                }
                                else -> converList.toIntArray()
                            }

                        // 创建一个默认样式的gd
                        val gradientDrawable =  GradientDrawable()
                        // Top-left to bottom-right fill; buildCornerRadii gets 0, 0, 8 dp and 8
                        // dp, so only two corners are rounded.
                        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
                        gradientDrawable.setOrientation(GradientDrawable.Orientation.TL_BR)
                        gradientDrawable.colors =_colorArray
                        gradientDrawable.cornerRadii = buildCornerRadii(
                            0f,
                            0f,
                            DisplayUtils.dpIntToPxWithContext(itemRoot.feedPetCover.context, 8),
                            DisplayUtils.dpIntToPxWithContext(
                                itemRoot.feedPetCover.context,
                                8
                            )
                        )
                        feedPetCover.backgroundDrawable = gradientDrawable
                    } ?: run{
                        // 创建一个默认样式的gd
                        val gradientDrawable =  GradientDrawable()
                        // The same drawable with the default colours, used when the pet has no
                        // bgColor list.
                        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
                        gradientDrawable.setOrientation(GradientDrawable.Orientation.TL_BR)
                        gradientDrawable.colors =colorArray
                        gradientDrawable.cornerRadii = buildCornerRadii(
                            0f,
                            0f,
                            DisplayUtils.dpIntToPxWithContext(itemRoot.feedPetCover.context, 8),
                            DisplayUtils.dpIntToPxWithContext(
                                itemRoot.feedPetCover.context,
                                8
                            )
                        )
                        feedPetCover.backgroundDrawable = gradientDrawable
                    }
                    // The cover loads as a still image, while the pet uses the frame-preferring
                    // loader so an animated source can play.
                    feedPetCoverCover.loadStaticImageWithDefaults(petCoverUrl)

                    feedPetCoverPet.loadUrlPreferFramesWithDefaults(
                        petUrl
                    )

                } ?: run {
                    feedPetCoverPet.setGone()
                    feedPetCoverCover.setGone()
                    feedPetCover.setGone()
                    feedPetCoverLine.setGone()
                }


                // The radio label is hidden on every bind of this card.
                recommendRoomRadioLabel.setGone()
                // The effect URL gets the bind position as a query parameter; e.g. "x.webp" at
                // position 3 loads "x.webp?pos=3". Without an effect the view is hidden.
                if (itemObj.effectUrl?.isNotEmpty() == true) {
                    recommendRoomAnimate?.setVisible()
                    Glide.with(itemView.context)
                        .load("${itemObj.effectUrl}?pos=${position}")
                        .into(itemRoot.recommendRoomAnimate)
                } else {
                    recommendRoomAnimate?.setGone()
                }

                // A v2 label swaps the name row for a left icon. Without one, the icon is hidden
                // and the name row comes back.
                if (itemObj.hasLabelV2()) {
                    itemRoot.itemRecommendLiveLeftIcon.setVisible()
                    itemRoot.recommendRoomFlex.setGone()

                    itemObj.extras?.labelInfo?.apply {
                        itemRoot.itemRecommendLiveLeftIcon.loadStaticImageWithDefaults(image)
                        // The image size is read as dp and capped at 80 by 42 dp, e.g. 100 by 30
                        // becomes 80 by 30 dp. A zero or missing size leaves the icon's current
                        // layout size untouched.
                        val (labelImageWidth, labelImageHeight) = Pair(image?.width ?: 0 , image?.height ?: 0)
                        if (labelImageWidth > 0 && labelImageHeight > 0) {
                            itemRoot.itemRecommendLiveLeftIcon.layoutParams.apply {
                                width = min(
                                    DisplayUtils.dpIntToPxInt(labelImageWidth),
                                    DisplayUtils.dpIntToPxInt(80)
                                )
                                height = min(
                                    DisplayUtils.dpIntToPxInt(labelImageHeight),
                                    DisplayUtils.dpIntToPxInt(42)
                                )
                            }
                        }
                    }
                }else{
                    itemRoot.itemRecommendLiveLeftIcon.setGone()
                    itemRoot.recommendRoomFlex.setVisible()
                }
                // This resets the name row's end margin to 9 dp on each bind. It must run before
                // rendRightTop, which may raise the margin to 37 dp for a label image.
                itemRoot.recommendRoomFlex.layoutParams?.let {
                    if (it is RelativeLayout.LayoutParams) {
                        it.marginEnd = DisplayUtils.dpIntToPxWithContext(itemRoot.root.context, 9).toInt()
                    }
                }
                // For timeHide of zero or less, the carriage is passed here; for positive values,
                // rendRightTop passes it instead. So each bind calls showChristmasCarriage once
                // with the same arguments.
                if ((itemObj.carriageInfo?.timeHide ?: 0) <= 0)
                    showChristmasCarriage(itemObj.carriageInfo, true, position)

                rendRightTop(itemObj, itemRoot)

                itemRoot.recommendKtvBg?.loadStaticImageWithDefaults(itemObj.bgUrl)

                // The name is built as an optional chip for the first room tag, then a space, then
                // the room name. An empty or missing first tag gives the plain name only.
                val spannableStringBuilder = SpannableStringBuilder()
                val firstTag = itemObj.roomTags?.getOrNull(0)
                if (firstTag != null && firstTag.isNotEmpty()) {
                    var textColorRes = itemRoot.root.context.resources.getColor(R.color.color_7)
                    var fillColorRes = itemRoot.root.context.resources.getColor(R.color.color_94)
                    var borderColorRes = itemRoot.root.context.resources.getColor(R.color.color_71)
                    // Mode 1 swaps the chip's text and fill to the dark colour, and the border
                    // colour stays the same.
                    if (itemObj.mode == 1) {
                        textColorRes = itemRoot.root.context.resources.getColor(R.color.color_6_dark)
                        fillColorRes = itemRoot.root.context.resources.getColor(R.color.color_6_dark)
                        borderColorRes = itemRoot.root.context.resources.getColor(R.color.color_71)
                    }
                    spannableStringBuilder.appendWithSpans(
                        firstTag,
                        GradientTextSpan(
                            DisplayUtils.spIntToPx(10),
                            DisplayUtils.dpIntToPx(4),
                            DisplayUtils.dpDoubleToPx(1.5),
                            DisplayUtils.dpIntToPx(0),
                            1.0f,
                            DisplayUtils.dpIntToPx(4),
                            textColorRes,
                            fillColorRes,
                            borderColorRes
                        ),
                        StyleSpan(Typeface.NORMAL)
                    )
                    spannableStringBuilder.append(" ")
                }
                spannableStringBuilder.append(itemObj.roomName)

                // The active marker shows only when isFirstNice is true; false or null hides it.
                itemRoot.recommendKtvActive.setVisibleOrGone(itemObj.isFirstNice == true)
                itemRoot.recommendKtvName?.text = spannableStringBuilder

                // The lounge tag is visible only with non-empty text, and the block below styles
                // it in that case only.
                itemRoot.recommendRoomAvatarTag.setVisibleOrGone(!itemObj.loungeModeInfo?.text.isNullOrEmpty())

                itemObj.loungeModeInfo?.let { loungeModeInfo ->
                    if(!loungeModeInfo.text.isNullOrEmpty()){
                        itemRoot.recommendRoomAvatarTag.text = loungeModeInfo.text
                        // If a colour name cannot be resolved and the lookup throws, a fixed
                        // background resource is used instead. Both gradient stops are the same
                        // colour, so the result is a flat fill with 4 dp corners.
                        try {
                            val draw = GradientDrawable()
                            draw.shape = GradientDrawable.RECTANGLE
                            draw.orientation = GradientDrawable.Orientation.LEFT_RIGHT
                            // 设置渐变色(起始颜色，终止颜色)
                            val color =
                                getColorByName(
                                    itemRoot.recommendRoomAvatarTag.context,
                                    loungeModeInfo.bgColor ?: "color_80"
                                )
                            draw.colors = intArrayOf(color, color)
                            draw.cornerRadius = DisplayUtils.dpIntToPx(4).toFloat()
                            itemRoot.recommendRoomAvatarTag.backgroundDrawable = draw
                        } catch (e: Exception) {
                            e.printStackTrace()
                            itemRoot.recommendRoomAvatarTag.setBackgroundRes(2131235123)
                        }

                        // The text colour falls back to "color_1" when none is given, and to the
                        // color_1 resource if the lookup throws.
                        try{
                            itemRoot.recommendRoomAvatarTag.textColor =
                                getColorByName(
                                    itemRoot.recommendRoomAvatarTag.context,
                                    loungeModeInfo.textColor
                                        ?: "color_1"
                                )
                        }catch (e: Exception){
                            e.printStackTrace()
                            itemRoot.recommendRoomAvatarTag.textColor =
                                itemRoot.recommendRoomAvatarTag.context.resources.getColor(
                                    R.color.color_1
                                )
                        }
                    }
                }

                // Social game info takes precedence over the match text and the current song. The
                // run block below handles those two only when socialGameInfo is null.
                itemObj.socialGameInfo?.also {
                    itemRoot.recommendRoomMatchTag?.setGone()
                    itemRoot.recommendCurrentSing?.setVisibleOrGone(true)
                    // This clears any rotation left from a song bind before showing the game's
                    // static icon at 16 dp.
                    itemRoot.recommendCurrentSingAnimate?.animation = null
                    itemRoot.recommendCurrentSingAnimate.loadStaticImageWithDefaults(it.image)
                    itemRoot.recommendCurrentSingAnimate.layoutParams.height =
                        DisplayUtils.dpIntToPxInt(16)
                    itemRoot.recommendCurrentSingAnimate.layoutParams.width =
                        DisplayUtils.dpIntToPxInt(16)
                    itemRoot.recommendCurrentSingText?.text = it.text

                    try {
                        itemRoot.recommendCurrentSingText?.textColor =
                            getColorByName(
                                itemRoot.recommendCurrentSingText.context,
                                it.textColor ?: "color_1"
                            )
                    } catch (e: Exception) {
                        e.printStackTrace()
                        itemRoot.recommendCurrentSingText?.textColor =
                            itemRoot.recommendCurrentSingText.context.resources.getColor(
                                R.color.color_1
                            )
                    }

                    // A missing background colour, or one whose lookup throws, uses the same
                    // default drawable as the song tag.
                    if (it.bgColor.isNullOrEmpty()) {
                        itemRoot.recommendCurrentSing.setBackgroundRes(R.drawable.bg_aed0aef)
                    } else {
                        try {
                            val draw = GradientDrawable()
                            draw.shape = GradientDrawable.RECTANGLE
                            draw.orientation = GradientDrawable.Orientation.LEFT_RIGHT
                            // 设置渐变色(起始颜色，终止颜色)
                            val color =
                                getColorByName(
                                    itemRoot.recommendCurrentSingText.context,
                                    it.bgColor ?: "color_109"
                                )
                            draw.colors = intArrayOf(color, color)
                            draw.cornerRadius = DisplayUtils.dpIntToPx(4).toFloat()
                            itemRoot.recommendCurrentSing.backgroundDrawable = draw
                        } catch (e: Exception) {
                            e.printStackTrace()
                            itemRoot.recommendCurrentSing.setBackgroundRes(R.drawable.bg_aed0aef)
                        }
                    }
                } ?: run {
                    // Match text shows a two-colour tag and hides the sing row.
                    if (!itemObj.matchText.isNullOrBlank()) {
                        itemRoot.recommendRoomMatchTag?.setVisible()
                        itemRoot.recommendCurrentSing?.setGone()
                        itemRoot.recommendRoomMatchTag?.text = itemObj.matchText
                        itemRoot.recommendRoomMatchTag?.setColor(
                            intArrayOf(
                                Color.parseColor("#ffd44f"),
                                Color.parseColor("#1ae7ff")
                            ),
                            180,
                            false
                        )
                    } else if (itemObj.currentSong != null) {
                        itemRoot.recommendRoomMatchTag?.setGone()
                        // The song row stays hidden for playWayType 4, although its text and icon
                        // are still filled.
                        if (itemObj.playWayType == 4) {
                            itemRoot.recommendCurrentSing?.setGone()
                        } else {
                            itemRoot.recommendCurrentSing?.setVisible()
                        }
                        itemRoot.recommendCurrentSingText?.text = itemObj.currentSong?.name
                        itemRoot.recommendCurrentSingAnimate?.setImageRes(R.mipmap.currentsing)
                        // The song icon reuses the cached rotation and shrinks to 11 dp, undoing
                        // the 16 dp size a game bind may have set.
                        itemRoot.recommendCurrentSingAnimate?.animation = getRotateAnimation()
                        itemRoot.recommendCurrentSingAnimate.layoutParams.height =
                            DisplayUtils.dpIntToPxInt(11)
                        itemRoot.recommendCurrentSingAnimate.layoutParams.width =
                            DisplayUtils.dpIntToPxInt(11)
                        itemRoot.recommendCurrentSing.setBackgroundRes(R.drawable.bg_aed0aef)

                    } else {
                        itemRoot.recommendRoomMatchTag?.setGone()
                        itemRoot.recommendCurrentSing?.setGone()
                    }
                }

                roomSignedTagChange(itemObj)

                // A custom cover is shown when present and hidden otherwise, so a recycled card
                // drops the previous room's cover.
                itemObj.customCover?.apply {
                    recommendCustomCover.loadStaticImageWithDefaults(itemObj.customCover)
                    recommendCustomCover.setVisibleOrGone(true)
                } ?: run {
                    recommendCustomCover.setVisibleOrGone(false)
                }

                // The badge marks rooms a logged-out user can enter; it is hidden for logged-in
                // users.
                if (!AccountManager.isLoggedIn() && itemObj.allowUnloginEnter()) {
                    recommendRoomUnlogin?.setVisible()
                } else {
                    recommendRoomUnlogin?.setGone()
                }

                itemRoot.recommendKtvOwnerName?.text = itemObj.owner?.screenName

                // The online count shows only when it is above zero, and null counts as 0.
                if ((itemObj.currentOnline ?: 0) > 0) {
                    itemRoot.recommendKtvCurrentPeopleCount?.apply {
                        text =
                            itemObj.currentOnline.toString()
                        setVisible()
                    }
                } else {
                    itemRoot.recommendKtvCurrentPeopleCount?.setGone()
                }

                itemRoot.root.setOnClickListener {
                    // date is the report source: "feed_" plus roomLabel when a label is given,
                    // else "recommend". For example, roomLabel "hot" gives "feed_hot".
                    var date = ""
                    if (roomLabel.isNotEmpty()){
                        date = "${"feed_"}${roomLabel}"
                    }else{
                        date = "recommend"
                    }
                    // The click is reported before the login check, so a click that ends on the
                    // login screen is still reported.
                    SongKtvBaseAdapter.reportRoomClick(
                        itemObj,
                        date,
                        "ktv_room",
                        roomLabel,
                        posForData
                    )
                    // A logged-out user in a room that does not allow that goes to login with a
                    // KTV visit-source flag instead of entering.
                    if (!AccountManager.isLoggedIn() && !itemObj.allowUnloginEnter()) {
                        val extraMap = HashMap<String, String>()
                        extraMap["extra_show_visit_source_ktv"] = "1"
                        LoginActivity.start(itemRoot.root.context, "", extraMap, null, null, false)
                    } else {
                        // The referral map gets the feed position when present and a welcome tag
                        // for isFirstNice rooms.
                        val map = HashMap<String, String>()
                        itemData.position?.toInt()?.let {
                            map["feed_position"] = it.toString()
                        }
                        if (itemObj.isFirstNice == true) {
                            map["tag_welcome"] = "welcome"
                        }
                        // uiType is 26 for the "special_topic" refer and 0 for every other refer.
                        val uiType = when (refer) {
                            "special_topic" ->
                                26
                            else ->
                                0
                        }
                        if (refer == "recommend") {
                            map["rcmd_refer"] = "feed_ktv_room"
                        }
                        // A labelled feed adds its refer and the data position as strings.
                        if (roomLabel.isNotEmpty()){
                            map["refer"] = "feed_${roomLabel}"
                            map["position"] = "${posForData}"
                        }
                        // The label and first tag are stored in LiveRoomRepository.RoomPosition
                        // before entering. The tag is empty when the room has none.
                        LiveRoomRepository.RoomPosition.setRoomLabel(roomLabel)
                        LiveRoomRepository.RoomPosition.setRoomTag(
                            itemObj.roomTags?.getOrNull(0)?:""
                        )

                        LiveRoomActivity.enterRoom(
                            itemView.context,
                            1,
                            itemObj.roomId,
                            itemObj.owner?.uid,
                            uiType,
                            referMap = map,
                            openUrl = itemObj.openUrl,
                            logExtra = itemObj.serverLogExtra
                        )
                    }
                }
            }
        }
    }

    /**
     * After the base handling, a known carriage replaces the card border with the background for
     * its level; a null carriage leaves the border as the base call left it.
     */
    override fun updateCarriageComingShow(christmasCarriage: CarriageInfoData?) {
        super.updateCarriageComingShow(christmasCarriage)
        if (christmasCarriage == null) {
            return
        }
        itemRoot.recommendKtvBorder.background = getCarriageKtvBg(christmasCarriage.level)
    }

    /**
     * Same border swap as the coming state, applied when the carriage is shown.
     */
    override fun updateCarriageShow(christmasCarriage: CarriageInfoData?) {
        super.updateCarriageShow(christmasCarriage)
        if (christmasCarriage == null) {
            return
        }
        itemRoot.recommendKtvBorder.background = getCarriageKtvBg(christmasCarriage.level)
    }

    /**
     * Hiding the carriage clears the border outright; it does not restore the rank, label or level
     * frame drawn by rendRightTop.
     */
    override fun updateCarriageHide(christmasCarriage: CarriageInfoData?) {
        super.updateCarriageHide(christmasCarriage)
        itemRoot.recommendKtvBorder?.background = null
    }
}
