/*
 * Binds one room record to a home-feed card and switches the card's border when a carriage event
 * is shown or hidden. refresh() sizes the container from the client config, loads the effect and
 * background images, and builds the tagged title and the online count. It also fills the plan or
 * event label, the bottom status row and the click handling, then finishes with the signed tag.
 * The holder keeps two pieces of state across rebinds: a rotation animation that is created once,
 * and the status text's layout-defined maxWidth. refresh() restores that maxWidth before
 * scheduling one-shot pre-draw listeners that narrow it again. The carriage overrides call the
 * superclass first and then change only the root's background and padding.
 */
package com.telmezo.android.renvolix.section.ktv

import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import com.bumptech.glide.Glide
import com.telmezo.android.mini_anko.appendWithSpans
import com.telmezo.android.mini_anko.dpIntToPxWithContext
import com.telmezo.android.mini_anko.setBackgroundCompat
import com.telmezo.android.mini_anko.setBackgroundRes
import com.telmezo.android.mini_anko.setImageRes
import com.telmezo.android.mini_anko.textColor
import com.telmezo.android.renvolix.app.AppResourceCache
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.data.bean.CarriageInfoData
import com.telmezo.android.renvolix.data.bean.RoomInfo
import com.telmezo.android.renvolix.databinding.ItemHomeRecommendOfficial1Binding
import com.telmezo.android.renvolix.liveroom.LiveRoomActivity
import com.telmezo.android.renvolix.liveroom.carriage.holder.CarriageHolder
import com.telmezo.android.renvolix.liveroom.repository.LiveRoomRepository
import com.telmezo.android.renvolix.section.login.LoginActivity
import com.telmezo.android.renvolix.utils.DisplayUtils
import com.telmezo.android.renvolix.utils.getColorByName
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import com.telmezo.android.renvolix.widget.GradientTextSpan
import com.telmezo.basic.R
import image.clearImage
import image.loadStaticImageWithDefaults

class RecommendKtvOfficial1Holder(val itemRoot: ItemHomeRecommendOfficial1Binding) : CarriageHolder<ItemHomeRecommendOfficial1Binding>(itemRoot) {

    /**
     * Backing field for rotateAnimation. It stays null until a song row is first bound, then holds
     * the same instance for the rest of this holder's life.
     */
    private var rotate: RotateAnimation? = null

    /**
     * Read once from the inflated layout at construction. refresh() writes it back each time,
     * because the pre-draw listeners shrink maxWidth and a recycled holder would otherwise keep a
     * width computed for an earlier room.
     */
    private val defaultSingTextMaxWidth = itemRoot.recommendCurrentSingText.maxWidth

    init {
        // Passes the included carriage layout to the inherited christmasBinding field, so the
        // superclass carriage methods work on this card's copy of that layout.
        christmasBinding = itemRoot.includeKtvChristmasCarriageLayout
    }

    /**
     * Builds the animation lazily and reuses it. It makes a linear full turn around the view's
     * centre every 2500 ms, and repeatCount -1 (Animation.INFINITE) keeps it spinning until the
     * view's animation is replaced or cleared.
     */
    private val rotateAnimation: RotateAnimation?
        get() {
            if (rotate == null) {
                rotate = RotateAnimation(0.0f, 360.0f, Animation.RELATIVE_TO_SELF, 0.5f,
                        Animation.RELATIVE_TO_SELF, 0.5f)
                val lin = LinearInterpolator()
                rotate?.interpolator = lin
                rotate?.duration = 2500
                rotate?.repeatCount = -1
                rotate?.fillAfter = true
            }
            return rotate
        }

    /**
     * Releases the three images this holder loads itself: the effect, the background and the plan
     * icon.
     */
    override fun clearImage(visitSource: String?) {
        itemRoot.recommendOfficialAnimate?.clearImage()
        itemRoot.recommendOfficialBg?.clearImage()
        itemRoot.recommendUserPlanEventIcon?.clearImage()
    }

    /**
     * roomLabel decides the click source and referral. An empty label reports "recommend" and
     * sends no refer map. posForData is passed to reporting and, as a string, to the room entry.
     */
    fun refresh(data: RoomInfo, roomLabel: String = "", posForData: Int? = null) {
        // Integer arithmetic truncates here. For example, if maxLines is 800 and 31 dp is 93 px, v
        // is (800 - 93) / 2 = 353.
        val v = (AppResourceCache.maxLines - DisplayUtils.dpIntToPxInt(31)) / 2
        // Config value 2 uses a float formula: 64 dp plus the same remainder scaled by 142/2/172,
        // truncated by toInt. Every other value falls back to v. With the numbers above and 64 dp
        // at 192 px, that gives 192 + 707 * 142 / 344 ≈ 483.8, so 483.
        binding.container.layoutParams.height = when (ClientConfigManager.xConfig.loungeFeedCfg) {
            2 -> {
                (DisplayUtils.dpIntToPx(64) + (AppResourceCache.maxLines - DisplayUtils.dpIntToPx(31)) * 142f / 2f / 172f).toInt()
            }
            else -> {
                v
            }
        }
        itemRoot.run {
            // The effect image is loaded with Glide only when a URL is present. Otherwise the view
            // is hidden, so a recycled card never shows the previous room's effect.
            if (!data.effectUrl.isNullOrEmpty()) {
                recommendOfficialAnimate.setVisible()
                Glide.with(itemView.context)
                        .load(data.effectUrl)
                        ?.into(recommendOfficialAnimate)
            } else {
                recommendOfficialAnimate.setGone()
            }
            recommendOfficialBg.loadStaticImageWithDefaults(data.bgUrl)
            data.roomName?.let {
                // The height change is posted to the view's queue rather than applied inline, and
                // it is rewritten on every bind. Rewriting matters because a recycled view keeps
                // whatever height an earlier config left in its layout params.
                recommendOfficialDesContainer.post {
                    recommendOfficialDesContainer.layoutParams?.run {
                        height = when (ClientConfigManager.xConfig.loungeFeedCfg) {
                            2 -> {
                                ((AppResourceCache.maxLines - DisplayUtils.dpIntToPx(31)) / 2 / 3.29f).toInt()
                            }
                            else -> {
                                ViewGroup.LayoutParams.WRAP_CONTENT
                            }
                        }
                    }
                }
                // The title is the first room tag drawn as a gradient pill, then a space, then the
                // room name. With no tags, or an empty first tag, only the name is shown.
                val showTitle = SpannableStringBuilder()
                data.roomTags?.getOrNull(0)?.let { roomTag ->
                    if (roomTag.isNotEmpty()) {
                        // Tag gradient colors; mode 1 uses the dark palette
                        val normalColor1 = itemRoot.root.context.resources.getColor(R.color.color_7)
                        val normalColor2 = itemRoot.root.context.resources.getColor(R.color.color_94)
                        val normalColor3 = itemRoot.root.context.resources.getColor(R.color.color_71)
                        val darkColor1 = itemRoot.root.context.resources.getColor(R.color.color_6_dark)
                        val darkColor2 = itemRoot.root.context.resources.getColor(R.color.color_6_dark)
                        val darkColor3 = itemRoot.root.context.resources.getColor(R.color.color_71)
                        // The tag's span is attached as a whole: text size 10 sp, 4 dp and 1.5 dp
                        // paddings, 4 dp radius. A mode value of 1 picks the dark colour trio, and
                        // any other mode picks the normal one.
                        showTitle.appendWithSpans(roomTag, GradientTextSpan(
                                DisplayUtils.spIntToPx(10),
                                DisplayUtils.dpIntToPxFloat(4),
                                DisplayUtils.dpDoubleToPx(1.5),
                                DisplayUtils.dpIntToPxFloat(0),
                                1f,
                                DisplayUtils.dpIntToPxFloat(4),
                                (if (data.mode == 1) darkColor1 else normalColor1), (if (data.mode == 1) darkColor2 else normalColor2), (if (data.mode == 1) darkColor3 else normalColor3)
                        ), StyleSpan(Typeface.NORMAL))
                        showTitle.append(" ")
                    }
                }
                showTitle.append(data.roomName)
                recommendOfficialDesContainer.setVisible()
                recommendOfficialDes.text = showTitle
            } ?: recommendOfficialDesContainer.setGone()
            // The count is shown only when it is positive. A null, zero or negative value hides
            // the view, so no "0" badge appears.
            if (data.currentOnline != null && data.currentOnline!! > 0) {
                recommendOfficialCurrentPeopleCount.run {
                    text = "${data.currentOnline}"
                    textColor = context.getColor(if (ClientConfigManager.xConfig.loungeFeedCfg == 2) R.color.color_7 else R.color.color_16)
                    setVisible()
                }
            } else {
                recommendOfficialCurrentPeopleCount.setGone()
            }

            itemRoot.recommendCurrentSingText.maxWidth = defaultSingTextMaxWidth
            // Plan info wins over eventTag. When plan info exists, the event text is hidden and
            // only the plan label is used.
            data.extras?.planInfo?.let { planInfo ->
                itemRoot.recommendUserPlanEventLabel.viewTreeObserver.addOnPreDrawListener(object :
                    ViewTreeObserver.OnPreDrawListener {
                    // The listener runs once, just before the next frame, when the label's
                    // measured width is known. It caps the status text at root width minus label
                    // width minus 53 dp; for a 1000 px root, a 300 px label and 53 dp at 159 px,
                    // that is 541. The check reads the status row's visibility at draw time, after
                    // the rest of refresh() below has set it. The listener removes itself and
                    // returns false, which cancels that frame so the next one is laid out with the
                    // new width.
                    override fun onPreDraw(): Boolean {
                        if (itemRoot.recommendCurrentSing.visibility == View.VISIBLE) {
                            itemRoot.recommendCurrentSingText.maxWidth =
                                itemRoot.recommendOfficialRoot.width -
                                        itemRoot.recommendUserPlanEventLabel.width -
                                        itemRoot.root.context.dpIntToPxWithContext(53)
                        }

                        itemRoot.recommendUserPlanEventLabel.viewTreeObserver.removeOnPreDrawListener(this)
                        return false
                    }
                })

                // The icon and title are each applied only when present. A missing one keeps
                // whatever the view already holds.
                planInfo.iconUrl?.let {
                    itemRoot.recommendUserPlanEventIcon.loadStaticImageWithDefaults(it)
                }
                planInfo.title?.let {
                    itemRoot.recommendUserPlanEventText.text = it
                    itemRoot.recommendUserPlanEventText.setColor(intArrayOf(Color.parseColor("#FFD44F"), Color.parseColor("#1AE7FF")), 180, false)
                }
                itemRoot.recommendUserPlanEventLabel.visibility = View.VISIBLE
                itemRoot.recommendOfficialEventText.visibility = View.GONE
            } ?: run {
                itemRoot.recommendUserPlanEventLabel.visibility = View.GONE
                // Without plan info, the event text shows eventTag and gets the same one-shot
                // width cap, this time measured against the event text's own width. A missing tag
                // hides it.
                data.eventTag?.let {
                    itemRoot.recommendOfficialEventText.viewTreeObserver.addOnPreDrawListener(object :
                        ViewTreeObserver.OnPreDrawListener {
                        override fun onPreDraw(): Boolean {
                            if (itemRoot.recommendCurrentSing.visibility == View.VISIBLE) {
                                itemRoot.recommendCurrentSingText.maxWidth =
                                    itemRoot.recommendOfficialRoot.width -
                                            itemRoot.recommendOfficialEventText.width -
                                            itemRoot.root.context.dpIntToPxWithContext(53)
                            }

                            itemRoot.recommendOfficialEventText.viewTreeObserver.removeOnPreDrawListener(this)
                            return false
                        }
                    })
                    itemRoot.recommendOfficialEventText.setVisible()
                    itemRoot.recommendOfficialEventText.text = it
                    itemRoot.recommendOfficialEventText.setColor(intArrayOf(Color.parseColor("#FFD34F"), Color.parseColor("#1AE6FF")), 180, false)
                    itemRoot.recommendOfficialEventText.visibility = View.VISIBLE
                } ?: run {
                    itemRoot.recommendOfficialEventText.visibility = View.GONE
                }
            }

            // The listener is replaced on every bind so it captures this room's data. The click is
            // reported before the login check, so it is logged even when the user is sent to log
            // in.
            itemRoot.root.setOnClickListener {
                SongKtvBaseAdapter.reportRoomClick(data, if (roomLabel.isNotEmpty()) "feed_$roomLabel" else "recommend", "ktv_room_official", roomLabel, posForData)
                // A logged-out user can enter only rooms that allow it. Otherwise the login screen
                // opens with a flag in its extras, and the room is not entered.
                if (!AccountManager.instance.isLoggedIn() && !data.allowUnloginEnter()) {
                    val extra: HashMap<String, String> = HashMap()
                    extra["extra_show_visit_source_ktv"] = "1"
                    LoginActivity.start(itemRoot.root.context, "", extra, null, null, false)
                } else {
                    LiveRoomRepository.instance.recordRoomLabel(roomLabel)
                    // The refer map is filled only for a non-empty roomLabel. In that case a null
                    // posForData becomes the string "null" under "position".
                    LiveRoomActivity.enterRoom(itemView.context, 1, data.roomId, data.owner?.uid, 0, referMap = HashMap<String, String>().also {
                        if (roomLabel.isNotEmpty()) {
                            it["refer"] = "feed_$roomLabel"
                            it["position"] = posForData.toString()
                        }
                    }, openUrl = data.openUrl, logExtra = data.serverLogExtra)
                }
            }

            // Visibility is set before the let below, so a missing or empty text hides the tag
            // even when loungeModeInfo itself is present.
            recommendRoomAvatarTag.setVisibleOrGone(!data.loungeModeInfo?.text.isNullOrEmpty())
            data.loungeModeInfo?.let { loungeModeInfo ->
                if (!loungeModeInfo.text.isNullOrEmpty()) {
                    itemRoot.recommendRoomAvatarTag.text = loungeModeInfo.text
                    // getColorByName may throw, and any exception falls back to the stock rounded
                    // background. A null bgColor name falls back to "color_80".
                    try {
                        val bgDrawable = GradientDrawable()
                        bgDrawable.shape = GradientDrawable.RECTANGLE
                        bgDrawable.orientation = GradientDrawable.Orientation.LEFT_RIGHT
                        val bgColor = itemRoot.recommendRoomAvatarTag.context.getColorByName(loungeModeInfo.bgColor ?: "color_80")
                        bgDrawable.colors = intArrayOf(bgColor, bgColor)
                        bgDrawable.cornerRadius = DisplayUtils.dpIntToPxFloat(4)
                        itemRoot.recommendRoomAvatarTag.setBackgroundCompat(bgDrawable)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        itemRoot.recommendRoomAvatarTag.setBackgroundRes(R.drawable.shape_official_ranking_round_gradient)
                    }
                    try {
                        // The text colour resolves the same way. A null name uses "color_1", and a
                        // failure uses the R.color.color_1 resource.
                        itemRoot.recommendRoomAvatarTag.textColor = itemRoot.recommendRoomAvatarTag.context.getColorByName(loungeModeInfo.textColor ?: "color_1")
                    } catch (e: Exception) {
                        e.printStackTrace()
                        itemRoot.recommendRoomAvatarTag.textColor = itemRoot.recommendRoomAvatarTag.context.resources.getColor(R.color.color_1)
                    }
                }
            }

            // The status row is chosen in priority order: social game info, then match text, then
            // the current song. With none of these present, both the row and the match tag are
            // hidden.
            data.socialGameInfo?.let { socialGame ->
                recommendRoomMatchTag?.setGone()
                recommendCurrentSing?.setVisibleOrGone(true)
                // Any spin left from a song binding on this recycled view is cleared before the
                // static game image is loaded at 16 dp.
                recommendCurrentSingAnimate?.animation = null
                recommendCurrentSingAnimate.loadStaticImageWithDefaults(socialGame.image)
                recommendCurrentSingAnimate.layoutParams.also {
                    it.height = DisplayUtils.dpIntToPxInt(16)
                    it.width = DisplayUtils.dpIntToPxInt(16)
                }
                recommendCurrentSingText?.text = socialGame.text
                try {
                    recommendCurrentSingText.textColor = recommendCurrentSingText.context.getColorByName(socialGame.textColor ?: "color_1")
                } catch (e: Exception) {
                    e.printStackTrace()
                    recommendCurrentSingText.textColor = recommendCurrentSingText.context.resources.getColor(R.color.color_1)
                }
                // A custom background is built only for a non-empty bgColor. An empty value, or a
                // lookup that throws, uses the default rounded drawable.
                if (socialGame.bgColor.isNullOrEmpty().not()) {
                    try {
                        val bg = GradientDrawable()
                        bg.shape = GradientDrawable.RECTANGLE
                        bg.orientation = GradientDrawable.Orientation.LEFT_RIGHT
                        val currentBg = recommendCurrentSingText.context.getColorByName(socialGame.bgColor ?: "color_109")
                        bg.colors = intArrayOf(currentBg, currentBg)
                        bg.cornerRadius = DisplayUtils.dpIntToPxFloat(4)
                        recommendCurrentSing.setBackgroundCompat(bg)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        recommendCurrentSing.setBackgroundRes(R.drawable.layout_last_current_room_rounded)
                    }
                } else {
                    recommendCurrentSing.setBackgroundRes(R.drawable.layout_last_current_room_rounded)
                }

            } ?: run {
                // Match text needs a non-blank value. It replaces the status row entirely and uses
                // the same two-colour gradient call as the event labels.
                if (data.matchText.isNullOrBlank().not()) {
                    recommendRoomMatchTag?.setVisible()
                    recommendCurrentSing?.setGone()
                    recommendRoomMatchTag?.text = data.matchText
                    recommendRoomMatchTag?.setColor(
                            intArrayOf(Color.parseColor("#ffd44f"),
                                    Color.parseColor("#1ae7ff")),
                            180, false)
                } else {
                    if (data.currentSong != null) {
                        recommendRoomMatchTag?.setGone()
                        // For playWayType 4 the row is hidden, but its text, icon, spin and size
                        // are still set below, so they are ready if a later bind shows the row.
                        if (data.playWayType != 4) {
                            recommendCurrentSing?.setVisible()
                        } else {
                            recommendCurrentSing?.setGone()
                        }
                        recommendCurrentSingText?.text = data.currentSong?.name
                        recommendCurrentSingAnimate.setImageRes(R.drawable.icon_last_current)
                        // The shared animation is assigned to the view on every song bind, and the
                        // icon is resized to 11 dp, smaller than the 16 dp game image.
                        recommendCurrentSingAnimate.animation = rotateAnimation
                        recommendCurrentSingAnimate.layoutParams.also {
                            it.height = DisplayUtils.dpIntToPxInt(11)
                            it.width = DisplayUtils.dpIntToPxInt(11)
                        }
                        recommendCurrentSing.setBackgroundRes(R.drawable.layout_last_current_room_rounded)
                    } else {
                        recommendRoomMatchTag?.setGone()
                        recommendCurrentSing?.setGone()
                    }
                }
            }
        }

        // Runs after the itemRoot block, so the signed tag is refreshed on every bind.
        roomSignedTagChange(data)
    }

    private fun roomSignedTagChange(data: RoomInfo) {
        itemRoot.run {
            // A blank or null streamerTag hides the tag. Otherwise its text is shown as is.
            if (data.streamerTag.isNullOrBlank().not()) {
                recommendRoomSignedTag?.text = data.streamerTag
                recommendRoomSignedTag?.visibility = View.VISIBLE
            } else {
                recommendRoomSignedTag?.visibility = View.GONE
            }
        }
    }

    /**
     * The superclass always runs first. A null carriage then returns early and leaves the root's
     * current background in place.
     */
    override fun updateCarriageShow(christmasCarriage: CarriageInfoData?) {
        super.updateCarriageShow(christmasCarriage)
        christmasCarriage ?: return
        // The background comes from getCarriageKtvBg for the carriage's level. The 1 px padding
        // (setPadding uses pixels) insets the children so that background shows as a thin border.
        itemRoot.recommendOfficialRoot?.background = getCarriageKtvBg(christmasCarriage.level)
        itemRoot.recommendOfficialRoot?.setPadding(1, 1, 1, 1)
    }

    override fun updateCarriageComingShow(christmasCarriage: CarriageInfoData?) {
        super.updateCarriageComingShow(christmasCarriage)
        christmasCarriage ?: return
        // Same decoration as the visible state, so a carriage that is announced but not yet shown
        // gets the same border.
        itemRoot.recommendOfficialRoot?.background = getCarriageKtvBg(christmasCarriage.level)
        itemRoot.recommendOfficialRoot?.setPadding(1, 1, 1, 1)
    }

    override fun updateCarriageHide(christmasCarriage: CarriageInfoData?) {
        super.updateCarriageHide(christmasCarriage)
        // Unlike the two show paths, this runs even when the carriage is null. It removes the
        // border and the 1 px inset so the children fill the root again.
        itemRoot.recommendOfficialRoot?.background = null
        itemRoot.recommendOfficialRoot?.setPadding(0, 0, 0, 0)
    }
}
