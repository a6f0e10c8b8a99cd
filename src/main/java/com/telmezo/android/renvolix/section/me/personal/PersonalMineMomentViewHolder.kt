/*
 * Binds one list row of the personal page to an MV held inside a RecommendItem: cover, view count,
 * title, relative publish time, an optional score icon, a level border and a one-line row of tag
 * chips. bind first fills the plain fields, then lets applyMvLevel pick the border style through
 * one of three callbacks, which also sets whether any tags are built. Tags are collected as
 * RecommendBadge objects, local ones from MV flags followed by server badges, and each is then
 * turned into a styled TextView in the flex container. The container is cleared on every bind, so
 * repeated binds on a recycled holder do not stack chips.
 */
package com.telmezo.android.renvolix.section.me.personal

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.ViewGroup
import android.widget.TextView
import com.telmezo.android.mini_anko.dpToPxValue
import com.telmezo.android.mini_anko.setBackgroundRes
import com.telmezo.android.mini_anko.setTextColorRes
import com.telmezo.android.mini_anko.textColor
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.data.bean.MV
import com.telmezo.android.renvolix.data.bean.RecommendBadge
import com.telmezo.android.renvolix.data.bean.RecommendItem
import com.telmezo.android.renvolix.databinding.ItemPersonalMineMomentBinding
import com.telmezo.android.renvolix.utils.DisplayUtils
import com.telmezo.android.renvolix.utils.SongUtils
import com.telmezo.android.renvolix.utils.applyMvLevel
import com.telmezo.android.renvolix.utils.formatTimeAgo
import com.telmezo.android.renvolix.utils.normalizeColor
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.widget.KaraViewHolder
import image.loadStaticImageWithDefaults

class PersonalMineMomentViewHolder(val v: ItemPersonalMineMomentBinding) :
        KaraViewHolder<ItemPersonalMineMomentBinding>(v) {
    init {
        // Limiting the flex container to one line means chips past the first row's width are not
        // shown, so the order they are added in decides which ones stay visible.
        v.mineMomentFlexContainer.apply {
            setMaxLines(1)
        }
    }

    /**
     * The whole body runs only when data is non-null and data.data is an MV; otherwise bind
     * returns null and leaves every view as the previous bind left it.
     */
    fun bind(data: RecommendItem? = null, pos: Int, clickAction: ((Int, Any) -> Unit)? = null) = (data?.data as? MV)?.let { mvMoment ->
        val badges = data?.badges
        v.mineMomentBg.loadStaticImageWithDefaults(mvMoment.coverUrl, 2)
        v.mineMomentPlaybackCount.text = mvMoment.viewCount.toString()
        v.mineMomentSongName.text = mvMoment.title
        v.mineMomentPublishTime.text = formatTimeAgo(v.root.context, mvMoment.ctime)
        // The score icon needs all three conditions at once, e.g. scoreVisible 0, vocalType 0,
        // rate 0.8 shows it, while scoreVisible 1 or a rate of -1 hides it.
        if (mvMoment.scoreVisible != 1 && mvMoment.vocalType == 0 && mvMoment.cumulateScoreRate != -1f) {
            v.mineMomentScoreBadge.setVisible()
            v.mineMomentScoreBadge.setImageResource(SongUtils.getScoreRateIcon(mvMoment.cumulateScoreRate))
        } else {
            v.mineMomentScoreBadge.setGone()
        }
        // Row clicks always report action code 0 together with the MV itself, not the
        // RecommendItem wrapper.
        v.root.setOnClickListener { clickAction?.invoke(0, mvMoment) }

        val tagList = mutableListOf<RecommendBadge>()

        // Starts false, so if applyMvLevel runs none of the three callbacks, the tag list stays
        // empty and the row shows no chips.
        var needTag = false
        // Callbacks run in the order applyMvLevel calls them; the default-border branch hides
        // tags, while the fancy-border and no-border branches allow them.
        mvMoment.applyMvLevel(
                action = {
                    v.mineMomentMvLevelBorder.setVisible()
                    v.mineMomentMvLevelBorder.setBackgroundRes(R.drawable.icon_mv_level_border_default)
                    v.mineMomentMvLevelNameplate.setVisible()
                    needTag = false
                },
                action2 = {
                    v.mineMomentMvLevelBorder.setVisible()
                    v.mineMomentMvLevelBorder.setBackgroundRes(R.drawable.icon_mv_level_border_fancy)
                    v.mineMomentMvLevelNameplate.setGone()
                    needTag = true
                },
                action5 = {
                    v.mineMomentMvLevelBorder.setGone()
                    v.mineMomentMvLevelNameplate.setGone()
                    needTag = true
                }
        )
        if (needTag) {
            // Private (visibleType 0) and limited visibility are exclusive, and private wins when
            // both hold, so at most one visibility chip appears and it comes first.
            if (mvMoment.visibleType == 0) {
                tagList.add(
                        RecommendBadge().apply {
                            content = v.root.resources.getString(R.string.mv_visible)
                            textColorRes = R.color.white
                            bkgRes = R.drawable.tag_bg_private
                            isLocal = true
                        }
                )
            } else if (mvMoment.isLimitVisible) {
                tagList.add(
                        RecommendBadge().apply {
                            content = v.root.resources.getString(R.string.limit_mv_visible)
                            textColorRes = R.color.white
                            bkgRes = R.drawable.tag_bg_mind_preview
                            isLocal = true
                        }
                )
            }
            if (mvMoment.isTop) {
                // 置顶
                tagList.add(
                        RecommendBadge().apply {
                            content = v.root.resources.getString(R.string.top)
                            textColorRes = R.color.white
                            bkgRes = R.drawable.tag_bg_private
                            isLocal = true
                        }
                )
            }
            if (mvMoment.betterChoice) {
                tagList.add(
                        RecommendBadge().apply {
                            // 优选
                            content = v.root.resources.getString(R.string.optimal_selection)
                            textColorRes = R.color.white
                            bkgRes = R.drawable.tag_bg_orange
                            isLocal = true
                        }
                )
            }
            // The localized template is filled with the MV's own rate text, and the chip uses a
            // white background with colored text, unlike the other local chips.
            if (!mvMoment.isNormalRate) {
                tagList.add(
                        RecommendBadge().apply {
                            // 速度
                            val str = v.root.resources.getString(R.string.Quicken_ChallengeLogo)
                            content = String.format(str, mvMoment.getRateStr())
                            textColorRes = R.color.colorORB1
                            bkgRes = R.drawable.tag_bg_white
                            isLocal = true
                        }
                )
            }
            if (mvMoment.isChorus) {
                tagList.add(
                        RecommendBadge().apply {
                            // 	混音伴唱
                            content = v.root.resources.getString(R.string.chorus_mix)
                            textColorRes = R.color.white
                            bkgRes = R.drawable.tag_bg_lightpurple
                            isLocal = true
                        }
                )
            }

            // 重唱
            if (mvMoment.playType == 3) {
                tagList.add(
                        RecommendBadge().apply {
                            content = v.root.resources.getString(R.string.rechorus)
                            textColorRes = R.color.white
                            bkgRes = R.drawable.tag_bg_lightpurple
                            isLocal = true
                        }
                )
            }
            // Blank or null rank text is skipped so no empty red chip is created.
            if (!mvMoment.rankShowStr.isNullOrBlank()) {
                tagList.add(
                        RecommendBadge().apply {
                            content = mvMoment.rankShowStr
                            textColorRes = R.color.white
                            bkgRes = R.drawable.tag_bg_red
                            isLocal = true
                        }
                )
            }
            if (mvMoment.type == "recommend") {
                tagList.add(
                        RecommendBadge().apply {
                            content = v.root.resources.getString(R.string.ktv_user_profile_daily_recommended)
                            textColorRes = R.color.white
                            bkgRes = R.drawable.tag_bg_printsecret
                            isLocal = true
                        }
                )
            }
            // 服务器下发的标签
            badges?.forEach {
                // A server badge is kept only when its type is exactly "content" and its content,
                // text color and background color are all non-blank, because the non-local styling
                // below parses both color strings.
                if (it.type == "content"
                        && !it.type.isNullOrBlank()
                        && !it.content.isNullOrBlank()
                        && !it.textColor.isNullOrBlank()
                        && !it.bkgColor.isNullOrBlank()
                ) {
                    tagList.add(it)
                }
            }
        }
        // Clearing first is required because holders are reused; without it chips from earlier
        // binds would remain in front of the new ones.
        v.mineMomentFlexContainer.removeAllViews()
        tagList.forEach { recommendBadge ->
            val tagView = TextView(v.root.context)
            tagView.apply {
                // Building a tag may fail on bad badge data; only debug builds rethrow, the view is added anyway.
                try {
                    // Horizontal padding is 5dp on each side with none vertically; the height is
                    // fixed at 15dp below, and the width wraps the text.
                    setPadding(DisplayUtils.dpIntToPxWithContext(context, 5).toInt(), 0, DisplayUtils.dpIntToPxWithContext(context, 5).toInt(), 0)
                    gravity = android.view.Gravity.CENTER
                    textSize = 9f
                    paint.isFakeBoldText = true
                    layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DisplayUtils.dpIntToPxWithContext(context, 15).toInt())
                    tagView.text = recommendBadge.content
                    recommendBadge.apply {
                        if (isLocal) {
                            // Local chips take colors from resource ids; only when textColorRes is
                            // null does it fall back to the textColor string.
                            textColorRes?.let { tagView.setTextColorRes(it) } ?: let { tagView.setTextColorRes(Color.parseColor(textColor)) }
                            // A local chip with no bkgRes keeps the TextView's default, empty
                            // background.
                            bkgRes?.let { tagView.setBackgroundRes(it) }
                        } else {
                            // Server chips are drawn as a rectangle with 4dp corners filled with
                            // the badge color. The color string passes through normalizeColor
                            // before parsing, while textColor is parsed as given.
                            val bkgDrawable = GradientDrawable()
                            bkgDrawable.shape = GradientDrawable.RECTANGLE
                            bkgDrawable.setColor(Color.parseColor(bkgColor!!.normalizeColor()))
                            bkgDrawable.cornerRadius = tagView.context.dpToPxValue(4)
                            tagView.background = bkgDrawable
                            // Color.parseColor throws IllegalArgumentException on text it cannot
                            // read, which the catch below handles.
                            tagView.textColor = Color.parseColor(textColor)
                        }
                    }
                } catch (e: Exception) {
                    if (App.isDebug()) {
                        throw e
                    }
                }
            }
            // Chips are appended in tagList order: visibility, top, preferred, speed, chorus mix,
            // rechorus, rank, daily recommended, then server badges.
            v.mineMomentFlexContainer.addView(tagView)
        }
    }
}
