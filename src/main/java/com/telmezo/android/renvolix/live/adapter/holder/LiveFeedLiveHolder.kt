/*
 * Binds one live-room entry of a feed list into the views of an ItemLiveFeedLiveBinding. It picks
 * either a wide, fixed-height cover layout or a wrap-content one, then fills the hot count, the
 * rank badge, and either a left label icon or the current-song and official-recommend rows, and
 * finally a gradient-framed pinned label. bind is the only entry point; it reads
 * RoomFeedDataLive.room and sets both the shown and the hidden state of each optional view, so a
 * holder reused for another room keeps no stale content. One rotation animation is created lazily
 * per holder and shared across binds, and clearImage detaches it. Clicks on the root report action
 * code 1 with the bound room to the caller's callback.
 */
package com.telmezo.android.renvolix.live.adapter.holder

import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RoundRectShape
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation

import androidx.constraintlayout.widget.ConstraintLayout

import com.telmezo.android.mini_anko.dpIntToPxWithContext
import com.telmezo.android.mini_anko.setBackgroundCompat
import com.telmezo.android.mini_anko.setImageRes
import com.telmezo.android.mini_anko.textColor
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.app.AppResourceCache
import com.telmezo.android.renvolix.databinding.ItemLiveFeedLiveBinding
import com.telmezo.android.renvolix.section.ktv.home.RoomFeedDataLive
import com.telmezo.android.renvolix.utils.ColorNormalizer
import com.telmezo.android.renvolix.utils.DisplayUtils
import com.telmezo.android.renvolix.utils.formatCountWithSuffix
import com.telmezo.android.renvolix.utils.gone
import com.telmezo.android.renvolix.utils.setHtmlText
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import com.telmezo.android.renvolix.utils.visible
import com.telmezo.android.renvolix.widget.KaraViewHolder
import com.telmezo.basic.utils.UIUtils

import image.GlideImageOptions
import image.loadStaticImageWithDefaults

import kotlin.math.max
import kotlin.math.min

class LiveFeedLiveHolder(val v: ItemLiveFeedLiveBinding) : KaraViewHolder<ItemLiveFeedLiveBinding>(v) {
    /**
     * Cached rotation, null until getRotateAnimation first runs; the same instance is then reused
     * by every later bind of this holder.
     */
    private var rotate: RotateAnimation? = null

    /**
     * Builds the rotation on first call: a full turn about the view's centre every 2500 ms, at
     * constant speed through the linear interpolator, repeating without end, with fillAfter
     * keeping the last frame. Later calls return the cached instance unchanged.
     */
    private fun getRotateAnimation() : RotateAnimation? {
        if (rotate == null) {
            rotate = RotateAnimation(0f, 360f, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f)
            val lir =  LinearInterpolator()
            rotate?.interpolator = lir
            rotate?.duration = 2500
            rotate?.repeatCount = Animation.INFINITE
            rotate?.fillAfter = true
        }

        return rotate
    }

    /**
     * Runs the base image clearing first, then removes any animation from the play icon so a
     * recycled holder stops spinning.
     */
    override fun clearImage(visitSource: String?) {
        super.clearImage(visitSource)
        v.itemLiveFeedLivePlayAnimate?.clearAnimation()
    }

    /**
     * Eight radii, an x and a y value for each corner, all 8sp in pixels; used as both the outer
     * and the inner radii of the label frame shape.
     */
    val outerR: FloatArray by lazy {
        val outerR = FloatArray(8)
        for (i in 0 until 8) outerR[i] =
            DisplayUtils.spToPxWithContext(App.context2, 8f)

        return@lazy outerR
    }
    /**
     * Inner rectangle inset of 0.5sp on every side; RoundRectShape paints only the band between
     * the outer bounds and this inset, so the label gradient shows as a thin frame.
     */
    val inset: RectF by lazy {
        RectF(
            DisplayUtils.spToPxWithContext(App.context2, 0.5f),
            DisplayUtils.spToPxWithContext(App.context2, 0.5f),
            DisplayUtils.spToPxWithContext(App.context2, 0.5f),
            DisplayUtils.spToPxWithContext(App.context2, 0.5f)
        )
    }

    /**
     * Returns null and touches no view when data is null, so the views keep whatever the previous
     * bind set; otherwise returns Unit.
     */
    fun bind(
        data: RoomFeedDataLive? = null,
        isObs: Boolean = false,
        clickAction: ((Int, Any?) -> Unit)? = null
    ): Unit? {
        return data?.let { roomData ->
            v.itemLiveFeedLiveRoomName.text = roomData.room?.name
            v.itemLiveFeedLiveUserName.text = roomData.room?.owner?.screenName

            // Either an RTMP room or an OBS caller gets the wide layout: an 8dp rounded cover with
            // a placeholder, a fixed height, shadow ratio 5.542105 and a 4dp title margin.
            if (roomData.room?.isRtmp == true || isObs) {
                v.itemLiveFeedLiveCover.loadStaticImageWithDefaults(
                    roomData.room?.cover,
                    placeHolder = R.drawable.bg_ffffff_b10,
                    options = GlideImageOptions.Builder().roundedCorners(DisplayUtils.dpIntToPxInt(8))
                )
                (containerView.layoutParams ?: ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )).run {
                    // Height is the larger of the current width and getMaxLines() minus 20dp,
                    // times 0.27065527; a MATCH_PARENT width is -1, so the second value wins.
                    // Example: 1080 and 60px for 20dp give (1020 × 0.27065527).toInt() = 276.
                    height = (max(
                        this.width,
                        (AppResourceCache.getMaxLines() - DisplayUtils.dpIntToPx(20)).toInt()
                    ) * 0.27065527f).toInt()
                    // Assigning the params back attaches a freshly created object when there was
                    // none and requests a new layout pass.
                    containerView.layoutParams = this
                }
                v.itemLiveFeedLiveCoverShadow.setmRatio(5.542105f)
                (v.itemLiveFeedLiveRoomName.layoutParams as? ConstraintLayout.LayoutParams)?.run {
                    bottomMargin = DisplayUtils.dpIntToPx(4).toInt()
                }
            } else {
                v.itemLiveFeedLiveCover.loadStaticImageWithDefaults(
                    roomData.room?.cover,
                    5
                )
                // A new wrap-content params object replaces any height an earlier wide bind fixed
                // on this reused container.
                containerView.layoutParams =
                    ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                v.itemLiveFeedLiveCoverShadow.setmRatio(1.5f)
                (v.itemLiveFeedLiveRoomName.layoutParams as? ConstraintLayout.LayoutParams)?.run {
                    bottomMargin = DisplayUtils.dpIntToPx(10).toInt()
                }
            }

            // A null or non-positive score hides the hot count.
            if ((roomData.room?.feedScore ?: 0) > 0) {
                v.itemLiveFeedLiveHotCount.visible()
                v.itemLiveFeedLiveHotCount.text = roomData.room?.run {
                    formatCountWithSuffix(this.feedScore)
                }
            } else {
                v.itemLiveFeedLiveHotCount.gone()
            }

            // Visibility is decided before the block below, so its early return on empty text
            // leaves the badge hidden instead of showing a former room's text.
            v.itemLiveFeedLiveRoomRank.setVisibleOrGone(
                !roomData.room?.rankCoverLabel?.text.isNullOrEmpty()
            )
            // return@rank leaves only this block, so the bindings after it still run.
            roomData.room?.run rank@{
                this.rankCoverLabel?.run {
                    if (text.isNullOrEmpty()) {
                        return@rank
                    }
                    v.itemLiveFeedLiveRoomRank.text = text
                    // A gradient needs both colours; if either is blank the background is cleared.
                    // Both colours pass through ColorNormalizer before parsing.
                    if (this.startColor.isNullOrBlank().not() && this.endColor.isNullOrBlank().not()) {
                        val gradientDrawable = GradientDrawable()
                        gradientDrawable.shape = GradientDrawable.RECTANGLE
                        gradientDrawable.orientation = GradientDrawable.Orientation.LEFT_RIGHT
                        gradientDrawable.colors = intArrayOf(
                            Color.parseColor(ColorNormalizer.normalizeColor(this.startColor!!)),
                            Color.parseColor(ColorNormalizer.normalizeColor(this.endColor!!))
                        )
                        gradientDrawable.cornerRadius = DisplayUtils.dpIntToPx(3)
                        v.itemLiveFeedLiveRoomRank.setBackgroundCompat(gradientDrawable)
                    } else {
                        v.itemLiveFeedLiveRoomRank.background = null
                    }
                    // A missing text colour falls back to white; a given one is parsed as is,
                    // without normalizing.
                    if (this.textColor.isNullOrEmpty()) {
                        v.itemLiveFeedLiveRoomRank.textColor = Color.WHITE
                    } else {
                        v.itemLiveFeedLiveRoomRank.textColor = Color.parseColor(this.textColor!!)
                    }
                }
            }

            // With a V2 label, the left icon takes the place of both the song row and the
            // official-recommend row.
            if (roomData.room?.hasLabelV2() == true) {
                v.itemLiveFeedLiveLeftIcon.visible()
                v.itemLiveFeedLivePlayContainer.gone()
                v.itemLiveFeedLiveOfficialRecommendContainer.gone()


                roomData?.let { room ->
                    room.room?.extras?.let { extras ->
                        extras.labelInfo?.let { labelInfo ->
                            v.itemLiveFeedLiveLeftIcon.loadStaticImageWithDefaults(labelInfo.image)
                            val width = labelInfo.image?.width ?: 0
                            val height = labelInfo.image?.height ?: 0
                            if (width > 0 && height > 0) {
                                v.itemLiveFeedLiveLeftIcon.layoutParams.apply {
                                    // Each side converts the image's dp size to pixels and caps it
                                    // separately, at 80dp wide and 42dp high. For example, a
                                    // 100×30 image becomes 80dp × 30dp. A zero or missing size
                                    // keeps the layout's own dimensions.
                                    this.width = min(DisplayUtils.dpIntToPxInt(width), DisplayUtils.dpIntToPxInt(80))
                                    this.height = min(DisplayUtils.dpIntToPxInt(height), DisplayUtils.dpIntToPxInt(42))
                                }
                            }
                        }

                    }
                }
            } else {
                v.itemLiveFeedLiveLeftIcon.gone()
                // 播放信息
                roomData.room?.currentSong?.let {
                    // Play way type 4 hides the song row even when a current song exists; any
                    // other type shows the name and attaches the shared rotation.
                    if (roomData.room?.playWayType == 4) {
                        v.itemLiveFeedLivePlayAnimate.gone()
                        v.itemLiveFeedLivePlayName.gone()
                        v.itemLiveFeedLivePlayContainer.gone()
                    } else {
                        v.itemLiveFeedLivePlayAnimate.visible()
                        v.itemLiveFeedLivePlayName.visible()
                        v.itemLiveFeedLivePlayContainer.visible()
                        v.itemLiveFeedLivePlayName.text = it.name
                        v.itemLiveFeedLivePlayAnimate.animation = getRotateAnimation()
                    }

                } ?: run {
                    // With no current song, all three song views are hidden.
                    v.itemLiveFeedLivePlayAnimate.gone()
                    v.itemLiveFeedLivePlayName.gone()
                    v.itemLiveFeedLivePlayContainer.gone()
                }

                // 官方合作
                if (roomData.room?.hasUserPlan() == true) {
                    // A user plan takes precedence over official recommendation. Both fill the
                    // same container with the same gradient text colours and hide the song row, so
                    // the badge takes its place.
                    v.itemLiveFeedLiveOfficialRecommendContainer.visible()
                    v.itemLiveFeedLiveOfficialRecommend.text =
                        roomData.room!!.extras?.planInfo?.title.toString()
                    v.itemLiveFeedLiveOfficialRecommend.setColor(
                        intArrayOf(
                            Color.parseColor("#FFD44F"),
                            Color.parseColor("#1AE7FF")
                        ), 180,
                        false
                    )
                    v.itemLiveFeedLiveOfficialRecommendIcon.loadStaticImageWithDefaults(roomData.room!!.extras?.planInfo?.iconUrl)
                    v.itemLiveFeedLivePlayContainer.gone()
                } else if (roomData.room?.isOfficialRecommend == true) {
                    // Official recommendation uses the fixed string resource and the bundled logo
                    // instead of plan data.
                    v.itemLiveFeedLiveOfficialRecommendContainer.visible()
                    v.itemLiveFeedLiveOfficialRecommend.setColor(
                        intArrayOf(
                            Color.parseColor("#FFD44F"),
                            Color.parseColor("#1AE7FF")
                        ), 180,
                        false
                    )
                    v.itemLiveFeedLiveOfficialRecommend.text = v.root.resources.getString(
                        R.string.live_feed_live_official
                    )
                    v.itemLiveFeedLiveOfficialRecommendIcon.setImageRes(R.drawable.logo_word)
                    v.itemLiveFeedLivePlayContainer.gone()
                } else {
                    v.itemLiveFeedLiveOfficialRecommendContainer.gone()
                }
            }

            run l1@{
                // Without a label, the root loses its frame and padding and the pinned icon and
                // text are hidden, undoing what a previous bind set on this reused holder.
                if (roomData.room?.label == null) {
                    v.itemLiveFeedLiveRoot?.background = null
                    v.itemLiveFeedLiveTopTip?.gone()
                    v.itemLiveFeedLiveRoot?.setPadding(0, 0, 0, 0)
                    v.itemLiveFeedLiveLabelText?.gone()
                    return@l1
                }
                roomData.room?.label?.run label@{
                    //背景色
                    if (!this.startColor.isNullOrBlank() && !this.endColor.isNullOrBlank()) {
                        // The gradient runs vertically from 0 to h, where h is half the screen
                        // width less 16dp. For example, a 1080px screen at density 3 gives w = 540
                        // and h = 540 − 48 = 492. Below h, CLAMP extends the end colour.
                        val w = UIUtils.getScreenWidth(App.context2) / 2f
                        val h = w - v.root.context.dpIntToPxWithContext(16)
                        val shader = LinearGradient(
                            0f,
                            0f,
                            0f,
                            h,
                            Color.parseColor(ColorNormalizer.normalizeColor(roomData.room!!.label!!.startColor!!)),
                            Color.parseColor(ColorNormalizer.normalizeColor(roomData.room!!.label!!.endColor!!)),
                            Shader.TileMode.CLAMP
                        )
                        // Using the same radii inside and out, together with the 0.5sp inset,
                        // yields a rounded ring; the 1px padding keeps the content from covering
                        // it.
                        val shapeDrawable = ShapeDrawable(RoundRectShape(outerR, inset, outerR))
                        shapeDrawable.paint.shader = shader
                        v.itemLiveFeedLiveRoot?.setBackgroundCompat(shapeDrawable)
                        v.itemLiveFeedLiveRoot?.setPadding(1, 1, 1, 1)
                    } else {
                        v.itemLiveFeedLiveRoot?.setPadding(0, 0, 0, 0)
                        v.itemLiveFeedLiveRoot?.background = null
                    }

                    // 置顶图标
                    if (roomData.room!!.label!!.imageUrl != null && roomData.room!!.label!!.imageUrl!!.isNotEmpty()) {
                        v.itemLiveFeedLiveTopTip?.loadStaticImageWithDefaults(
                            roomData.room!!.label!!.imageUrl
                        )
                        v.itemLiveFeedLiveTopTip?.visible()
                    } else {
                        v.itemLiveFeedLiveTopTip?.gone()
                    }

                    // 置顶文案
                    if (roomData.room!!.label!!.text != null && roomData.room!!.label!!.text!!.isNotEmpty()) {
                        v.itemLiveFeedLiveLabelText?.visible()
                        roomData.room?.label?.text?.let { text ->
                            if (text.contains("\n")) {
                                // Splits at the first newline only, so any later newline stays
                                // inside the bottom part. A leading newline leaves the top empty
                                // and hides it, and each non-empty part is rendered as HTML.
                                val textTop = text.substring(0, text.indexOf("\n"))
                                val textBottom = text.substring(text.indexOf("\n") + 1)
                                if (textTop.isEmpty()) {
                                    v.itemLiveFeedLiveLabelTextTop?.gone()
                                } else {
                                    v.itemLiveFeedLiveLabelTextTop?.visible()
                                    v.itemLiveFeedLiveLabelTextTop.setHtmlText(textTop)
                                }
                                if (textBottom.isEmpty()) {
                                    v.itemLiveFeedLiveLabelTextBottom?.gone()
                                } else {
                                    v.itemLiveFeedLiveLabelTextBottom?.visible()
                                    v.itemLiveFeedLiveLabelTextBottom.setHtmlText(textBottom)
                                }
                            } else {
                                // Single-line text goes to the top view, and the bottom view is
                                // hidden.
                                v.itemLiveFeedLiveLabelTextTop?.visible()
                                v.itemLiveFeedLiveLabelTextTop.setHtmlText(text)
                                v.itemLiveFeedLiveLabelTextBottom?.gone()
                            }
                        }
                        // 字体颜色
                        if (roomData.room?.label?.textColor.isNullOrEmpty()
                                .not()
                        ) {
                            // One colour, parsed without normalizing, applies to both lines;
                            // otherwise both lines are white.
                            v.itemLiveFeedLiveLabelTextTop?.textColor =
                                Color.parseColor(roomData.room?.label?.textColor!!)
                            v.itemLiveFeedLiveLabelTextBottom?.textColor =
                                Color.parseColor(roomData.room?.label?.textColor!!)
                        } else {
                            v.itemLiveFeedLiveLabelTextTop?.textColor = Color.WHITE
                            v.itemLiveFeedLiveLabelTextBottom?.textColor = Color.WHITE
                        }
                    } else {
                        v.itemLiveFeedLiveLabelText?.gone()
                    }
                }
            }
            // The listener is set on every bind so it captures the current room; with no
            // clickAction a click does nothing.
            v.root.setOnClickListener {
                clickAction?.invoke(1, roomData.room)
            }
        }
    }
}
