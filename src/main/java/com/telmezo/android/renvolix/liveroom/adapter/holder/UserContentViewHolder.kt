/*
 * Builds the rich-text prefix that goes before a live-room chat line. The prefix can hold a role
 * tag, an official icon, gift-level and trophy badges, a membership badge, a role pill, a
 * whitelist tag, a top-three icon, a new-user tag, a fans-club view and activity labels. Each
 * piece goes onto one SpannableStringBuilder as a placeholder word carrying a span, and most are
 * followed by a spacer. getChatUserNameTextSSB calls getIconContent, which ends in setLabel, and
 * then appends the clickable name. getImageSpan sizes a background drawable to its text and wraps
 * it in NameBackgroundSpan, which paints that text at draw time. setRoleText and
 * setLoungePreferLabel fill plain TextViews instead.
 */
package com.telmezo.android.renvolix.liveroom.adapter.holder

import android.content.Context
import android.content.ContextWrapper
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.text.style.TypefaceSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.telmezo.android.mini_anko.appendWithSpan
import com.telmezo.android.mini_anko.setTextRes
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.app.AppResourceCache
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.gift.GiftManager
import com.telmezo.android.renvolix.common.storage.StoragePrefs
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.data.bean.UserLabels
import com.telmezo.android.renvolix.live.LiveActivity
import com.telmezo.android.renvolix.live.widget.LiveFansClubLabel
import com.telmezo.android.renvolix.liveroom.adapter.LiveRoomChatAdapter
import com.telmezo.android.renvolix.liveroom.data.LiveRoomChatData
import com.telmezo.android.renvolix.liveroom.widget.LevelBadgeDrawable
import com.telmezo.android.renvolix.liveroom.widget.LevelGradientDrawable
import com.telmezo.android.renvolix.utils.DisplayUtils
import com.telmezo.android.renvolix.utils.launchCoroutine
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import com.telmezo.android.renvolix.widget.CenteredImageSpan
import com.telmezo.android.renvolix.widget.KaraBaseViewHolder
import com.telmezo.android.renvolix.widget.MemberBadgeDrawer
import com.telmezo.android.renvolix.widget.StyledClickableSpan
import com.telmezo.android.renvolix.widget.UserLevelLabelWidget
import app.ui.span.ViewSpan
import com.telmezo.basic.R

import kotlin.math.roundToInt

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Abstract holder over one chat item view. The property getter is given the JVM name view, so the
 * explicit getView() below does not clash with the getter Kotlin would otherwise generate.
 */
abstract class UserContentViewHolder(@get:JvmName("view") val view: View) : KaraBaseViewHolder(view) {
    // The form in which the chat adapter and holders ask for the item view.
    fun getView(): View = view

    /**
     * The result is the icon prefix (or an empty builder when nameOnly), then the name, then one
     * spacer. For example, nameOnly with screenName "Ann" gives "Ann ", with the click span only
     * on "Ann". A null user gets an empty prefix and no name, so the result is just the space.
     */
    open suspend fun getChatUserNameTextSSB(user: User?,
        data: LiveRoomChatData?,
        onClickAvatar: ((User) -> Unit),
        isOfficialLiveRoom: Boolean = false,
        showRole: Boolean = true,
        textColor: Int = Color.parseColor("#54E1FF"),
        needBold: Boolean = true,
        // 是否只要昵称，不需要前面的图标
        nameOnly: Boolean = false,
        getPresenter: (() -> User?)?,
        getOwnerUid: () -> String?
        ): SpannableStringBuilder {
        // 获取聊天用户昵称
        val ssb = if (nameOnly) SpannableStringBuilder() else getIconContent(user, data, isOfficialLiveRoom, showRole, getPresenter, getOwnerUid)
        // A null screenName skips the name span, but the spacer below is still added.
        user?.screenName?.let { name ->
            val typeface = if (needBold)
                Typeface.create(Typeface.DEFAULT, Typeface.BOLD) else Typeface.create(Typeface.DEFAULT, Typeface.NORMAL)
            // The lambda captures the non-null user, so a click on the name calls onClickAvatar
            // with exactly that user.
            val span = StyledClickableSpan(textColor, typeface) {
                onClickAvatar(user)
            }
            ssb.appendWithSpan(name, span)
        }
        // This spacer is always appended, even when both the prefix and the name are empty.
        ssb.appendWithSpan(" ", TypefaceSpan("sans-serif"))
        return ssb
    }

    /**
     * The order of the blocks below fixes the on-screen order of the badges. Each placeholder word
     * ("own", "kol", "vip", …) only carries its span, and the span supplies the visuals.
     * getPresenter and getOwnerUid are invoked at every check, not cached.
     */
    suspend fun getIconContent(
        user: User?,
        data: LiveRoomChatData?,
        isOfficialLiveRoom: Boolean = false,
        showRole: Boolean = true,
        getPresenter: (() -> User?)?,
        getOwnerUid: () -> String?
    ): SpannableStringBuilder {
        // With no user there is nothing to badge, so an empty builder is returned before any
        // preference or resource lookup.
        if (user == null) {
            return SpannableStringBuilder()
        }
        val contentSsb = SpannableStringBuilder()
        // 角色标签
        if (showRole) {
            var roleText: String? = null
            // For the owner, an official room with a non-blank "live_room_owner_tag" preference
            // uses that text. Every other owner case uses the host string.
            if (user.uid == getOwnerUid()) {
                val config = StoragePrefs.defaultPrefs.getString("live_room_owner_tag", "")
                if (isOfficialLiveRoom && !config.isNullOrBlank() == true) {
                    roleText = config
                } else {
                    roleText = App.context.resources.getString(R.string.live_role_host)
                }
            } else if (!getPresenter?.invoke()?.uid.isNullOrBlank() && user.uid == getPresenter?.invoke()?.uid) {
                // Reached only when the presenter uid is non-blank and equals this user's uid.
                // Otherwise roleText stays null and no role tag is added.
                roleText = App.context.resources.getString(R.string.live_text_guest)
            }
            // An empty or null roleText appends nothing, not even the spacer.
            if (roleText?.isNotEmpty() == true) {
                // 角色标签
                contentSsb.appendWithSpan(
                    "own",
                    getImageSpan(
                        roleText,
                        ContextCompat.getDrawable(App.context, R.drawable.teachroom_room_blue_cover),
                        ContextCompat.getColor(App.context, R.color.color_100),
                        AppResourceCache.dimenSecondary,
                        AppResourceCache.dimenLine.toInt()
                    )
                )
                contentSsb.appendWithSpan(" ", TypefaceSpan("sans-serif"))
            }
        }
        //KolBadge
        if (user.isKolAccount || user.official) {
            // Official and KOL accounts get the same square icon, sized dimenLine by dimenLine.
            contentSsb.appendWithSpan(
                "kol",
                LiveRoomChatAdapter.createIconSpan(
                    R.drawable.teachroom_icon_official,
                    AppResourceCache.dimenLine.toInt(),
                    AppResourceCache.dimenLine.toInt()
                )
            )
            contentSsb.appendWithSpan(" ", TypefaceSpan("sans-serif"))
        }
        //等级
        val levelLabel22 = user.labels?.filter { it.labelType == 22 }
        // Only the first label whose labelType is 22 counts. A missing list, label, info or rank
        // yields 0, which skips the badge. For example, labels [22 rank 5, 22 rank 9] give 5.
        val giftLevel = levelLabel22?.getOrNull(0)?.labelInfo?.rank ?: 0
        if (giftLevel > 0) {
            //礼物等级展示
            val glInfo = LevelGradientDrawable(view.context, giftLevel, AppResourceCache.dimenRow)
            // Here the gift-level badge gets a plain spacer with no TypefaceSpan, unlike the role
            // tags.
            contentSsb.appendWithSpan(
                "social_level",
                CenteredImageSpan(
                    glInfo,
                    -100
                )
            )
            contentSsb.append(" ")
        }
        //奖杯等级badge
        val levelLabel24 = user.labels?.filter { it.labelType == 24 }
        // Same first-match rule as the gift level, but for labelType 24. It draws a
        // LevelBadgeDrawable instead.
        val rewardRank = levelLabel24?.getOrNull(0)?.labelInfo?.rank ?: 0
        if (rewardRank > 0) {
            //展示奖杯等级
            val glInfo = LevelBadgeDrawable(view.context, rewardRank, AppResourceCache.dimenRow)
            contentSsb.appendWithSpan(
                "social_level",
                CenteredImageSpan(
                    glInfo,
                    -100
                )
            )
            contentSsb.append(" ")
        }

        //LiveVip
        if ((user.membership ?: 0) > 0) {
            // A null membership counts as 0, so only a positive value draws the badge.
            val drawable = MemberBadgeDrawer.createDrawable(
                view.context.resources,
                user.memberLevel,
                user.membership,
                size = MemberBadgeDrawer.BadgeSize.SMALL,
                rightPadding = true
            )
            contentSsb.appendWithSpan(
                "vip",
                CenteredImageSpan(
                    drawable,
                    -100
                )
            )
            contentSsb.appendWithSpan(" ", TypefaceSpan("sans-serif"))
        }
        //非房主角色图标
        if (user.uid != getOwnerUid()) {
            // The pill's priority is singer, then admin, then member. A member who is whitelisted
            // and has a non-empty memberTag shows that tag on the white background; any other
            // member shows the fans-club text.
            if (user.uid != getOwnerUid() && (user.isAdmin == true || user.isSinger == true || user.isMember == true)) {
                var textColor: Int? = null
                var bgDrawable: Drawable? = null
                var roleText: String? = null

                if (user.isSinger == true) {
                    textColor = Color.parseColor("#F88F18")
                    roleText = view.context.getString(R.string.live_role_singer)
                    bgDrawable = ContextCompat.getDrawable(App.context, R.drawable.teachroom_icon_user_role_singer)
                } else if (user.isAdmin == true) {
                    textColor = view.context.getColor(R.color.color_59)
                    roleText = view.context.getString(R.string.live_manager)
                    bgDrawable = ContextCompat.getDrawable(App.context, R.drawable.teachroom_icon_user_role_admin)
                } else if (user.isMember == true) {
                    if (data?.isWhiteUid == true && !data?.memberTag.isNullOrEmpty()) {
                        textColor = ContextCompat.getColor(App.context, R.color.color_light_sky_blue)
                        roleText = data?.memberTag
                        bgDrawable = ContextCompat.getDrawable(App.context, R.drawable.teachroom_icon_user_role_member_white)
                    } else {
                        textColor = Color.parseColor("#E86414")
                        roleText = view.context.getString(R.string.live_fans_club)
                        bgDrawable = ContextCompat.getDrawable(App.context, R.drawable.teachroom_icon_user_role_member)
                    }
                }

                // If the drawable lookup returned null, nothing is appended for the pill.
                if (bgDrawable != null) {
                    // role type
                    contentSsb.appendWithSpan(
                        "own",
                        getImageSpan(
                            roleText!!,
                            bgDrawable,
                            textColor!!,
                            AppResourceCache.dimenSecondary,
                            AppResourceCache.dimenLine.toInt()
                        )
                    )
                    contentSsb.appendWithSpan(" ", TypefaceSpan("sans-serif"))
                }
            }
        }
        // 白名单标签
        if (data?.isWhiteUid == true && !data?.memberTag.isNullOrEmpty()) {
            // Plain members already got the whitelist tag as their pill above, so this block adds
            // it only for admins, singers and the owner. A whitelisted singer therefore shows both
            // the singer pill and this tag.
            if (user.isAdmin == true || user.isSinger == true || user.uid == getOwnerUid()) {
                // white membership
                val textColor = ContextCompat.getColor(App.context, R.color.color_light_sky_blue)
                // A null drawable skips the tag and its spacer.
                ContextCompat.getDrawable(App.context, R.drawable.teachroom_icon_user_role_member_white)?.let { bgDrawable ->
                    contentSsb.appendWithSpan("own", getImageSpan(data?.memberTag!!,
                        bgDrawable,
                        textColor,
                        AppResourceCache.dimenSecondary,
                        AppResourceCache.dimenLine.toInt()))
                    contentSsb.appendWithSpan(" ", TypefaceSpan("sans-serif"))
                }
            }
        }

        // top user icon
        setTopUserIcon(contentSsb, user)

        // Only liveNewType 1 adds the new-user tag, and it is always drawn with the new_tag
        // background.
        if (user.liveNewType == 1) {
            // new user
            val drawable = ContextCompat.getDrawable(App.context, R.drawable.new_tag)!!
            contentSsb.appendWithSpan("new", getImageSpan(App.context.getString(R.string.New_Live_User), drawable, ContextCompat.getColor(App.context, R.color.chat_new_color), AppResourceCache.dimenSecondary, AppResourceCache.dimenLine.toInt()))
            contentSsb.append(" ")
        }

        //公会粉丝团标签
        val fansClubLabel = user.labels?.filter { it.labelType == 23 }?.getOrNull(0)
        // The fans-club label (labelType 23) shows only when isHidden is exactly false. A null
        // isHidden hides it, the same as true.
        if (fansClubLabel?.labelInfo?.isHidden == false) {
            fansClubLabel.labelInfo?.let { fansClubLabelInfo ->
                    (LayoutInflater.from(view.context)
                        .inflate(R.layout.layout_live_fans_club_label, null) as? LiveFansClubLabel)?.apply {
                            // A new label view is inflated with no parent on every call. If the
                            // inflated root is not a LiveFansClubLabel, nothing is appended.
                            style = LiveFansClubLabel.FansClubLabelStyle.DP16
                            setData(fansClubLabelInfo.rank, fansClubLabelInfo.text ?: "", 1, false)
                        }?.let {
                            // ViewSpan lets the inflated view sit inline in the text as a span.
                            contentSsb.appendWithSpan("fans_club", ViewSpan(it))
                            contentSsb.appendWithSpan(" ", TypefaceSpan("sans-serif"))
                        }
                }
            }
        // Activity labels come last. setLabel appends to this same builder and returns it.
        return setLabel(user.getActivityLabelsByNumber(isFromLiveRoom = true), contentSsb)
    }

    /**
     * The colour span covers the whole string, including the "@" and the trailing space.
     */
    fun getAtSelfName(atUser: User): SpannableString {
        val spannableString = SpannableString("@${atUser.screenName} ")
        spannableString.setSpan(
            ForegroundColorSpan(Color.parseColor("#FCEC58")),
            0,
            spannableString.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return spannableString
    }

    /**
     * Walks the labels in order and stops at the first one with a null labelInfo, so later labels
     * are never shown. A label with a rank above 0 shows as "TOP n". Otherwise, only labelType 6,
     * 8, 15 or 16 with non-blank text shows that text. For example, [rank 3, type 8 text "A", null
     * info, rank 1] gives "TOP 3 A ".
     */
    private fun setLabel(labels: List<UserLabels>?, ssb: SpannableStringBuilder): SpannableStringBuilder {
        // A null or empty list returns the builder unchanged.
        if (labels.isNullOrEmpty() || labels.size == 0) {
            return ssb
        }
        for (i in 0 until labels.size) {
            // 遇到没有 labelInfo 的标签即停止
            if (labels[i].labelInfo == null) {
                break
            }
            // Elvis binds tighter than the comparison, so this reads as (rank ?: 0) > 0. A null
            // rank falls through to the text branch.
            if (labels[i].labelInfo?.rank ?: 0 > 0) {
                ssb.appendWithSpan(
                    "TOP ${labels[i].labelInfo?.rank}",
                    UserLevelLabelWidget.createLabelSpan(
                        labels[i].labelInfo?.rank.toString(), App.context, labels[i].labelInfo!!, labels[i].labelType
                    )
                )
                ssb.append(" ")
            } else {
                if ((labels[i].labelInfo?.text != null && !labels[i].labelInfo?.text.isNullOrBlank()) &&
                    (labels[i].labelType == 6 ||
                        labels[i].labelType == 8 ||
                        labels[i].labelType == 15 ||
                        labels[i].labelType == 16)
                ) {
                    ssb.appendWithSpan(labels[i].labelInfo!!.text!!, UserLevelLabelWidget.createLabelSpan(
                        labels[i].labelInfo?.text!!, App.context, labels[i].labelInfo!!, labels[i].labelType
                    ))
                    ssb.append(" ")
                }
            }
        }
        return ssb
    }

    /** The receiver form the holders call on their role text view. */
    @JvmName("setRoleTextOn")
    fun TextView.setRoleText(user: User?, isOfficialLiveRoom: Boolean, ownerUid: String, presenterUid: String?) =
        setRoleText(this, user, isOfficialLiveRoom, ownerUid, presenterUid)

    /**
     * Checks are made in this order: owner in an official room with a configured tag, then owner,
     * then presenter, else the view is hidden. With a null user, user?.uid is null, so it never
     * equals the non-null ownerUid. The presenter branch also needs a non-blank presenterUid, so a
     * null user always ends in setGone.
     */
    fun setRoleText(
        textView: TextView,
        user: User?,
        isOfficialLiveRoom: Boolean = false,
        ownerUid: String,
        presenterUid: String?
    ) {
        // The preference is read on every call, so a changed tag shows on the next bind.
        val config = StoragePrefs.defaultPrefs.getString("live_room_owner_tag", "")
        if (user?.uid == ownerUid && isOfficialLiveRoom && !config.isNullOrBlank() == true) {
            textView.text = config
            textView.setVisible()
        } else if (user?.uid == ownerUid) {
            textView.setTextRes(R.string.live_role_host)
            textView.setVisible()
        } else if (!presenterUid.isNullOrBlank() && user?.uid == presenterUid) {
            textView.setTextRes(R.string.live_text_guest)
            textView.setVisible()
        } else {
            textView.setGone()
        }
    }

    /**
     * Walks the ContextWrapper chain from the item view's context to find the hosting
     * LiveActivity. If there is none, or its topUser value is null, this returns without touching
     * the builder. Only the first three entries are checked. The first one that matches the uid
     * and has topUserType 0 decides which icon is drawn.
     */
    private fun setTopUserIcon(ssb: SpannableStringBuilder, user: User) {
        var context: Context = view.context
        var liveActivity: LiveActivity? = null
        // The loop ends at the first context that is not a ContextWrapper. A LiveActivity is
        // itself a ContextWrapper, so it is checked inside the loop.
        while (context is ContextWrapper) {
            if (context is LiveActivity) {
                liveActivity = context
                break
            }
            context = context.baseContext
        }
        // Reaching the view model through the activity makes this depend on the holder's view
        // being attached under a LiveActivity context.
        val topUsers = liveActivity?.viewModel?.topUser?.value ?: return
        val top1 = topUsers.getOrNull(0)
        val top2 = topUsers.getOrNull(1)
        val top3 = topUsers.getOrNull(2)
        if (top1 != null && user.uid == top1.uid && top1.topUserType == 0) {
            ssb.appendWithSpan("user", LiveRoomChatAdapter.createIconSpan(
                R.drawable.teachroom_icon_no1,
                AppResourceCache.dimenHalf.toInt(),
                AppResourceCache.dimenLine.toInt())
            )
            ssb.appendWithSpan(" ", TypefaceSpan("sans-serif"))
        } else if (top2 != null && user.uid == top2.uid && top2.topUserType == 0) {
            ssb.appendWithSpan("user", LiveRoomChatAdapter.createIconSpan(
                R.drawable.teachroom_icon_no2,
                AppResourceCache.dimenHalf.toInt(),
                AppResourceCache.dimenLine.toInt())
            )
            ssb.appendWithSpan(" ", TypefaceSpan("sans-serif"))
        } else if (top3 != null && user.uid == top3.uid && top3.topUserType == 0) {
            ssb.appendWithSpan("user", LiveRoomChatAdapter.createIconSpan(
                R.drawable.teachroom_icon_no3,
                AppResourceCache.dimenHalf.toInt(),
                AppResourceCache.dimenLine.toInt())
            )
            ssb.appendWithSpan(" ", TypefaceSpan("sans-serif"))
        }
    }

    /**
     * Width is the measured text width, rounded, plus dimenRight on each side. For example, text
     * measuring 20.4 px with dimenRight 6 gives 20 + 12 = 32 px, and the height is whatever is
     * passed. setBounds changes the drawable object handed in. The same values then go to
     * NameBackgroundSpan, which draws the text.
     */
    fun getImageSpan(desc: String, bgDrawable: Drawable?, textColor: Int, textSize: Float = DisplayUtils.dpIntToPx(8), height: Int = DisplayUtils.dpToPxInt(13)): ImageSpan {
        val paint = Paint()
        paint.typeface = Typeface.DEFAULT
        paint.textSize = textSize
        paint.color = paint.color
        // Both sides are rounded to whole pixels before use, because setBounds takes ints.
        val desLen = paint.measureText(desc, 0, desc.length).roundToInt() + 2 * AppResourceCache.dimenRight.toInt()
        bgDrawable?.setBounds(0, 0, desLen, height)
        return NameBackgroundSpan(bgDrawable, textColor, textSize, desc)
    }

    // 大厅偏好文案
    fun setLoungePreferLabel(itemPreferLabel: TextView?, data: LiveRoomChatData) {
        // Shows "<loving label>：[emoji] <preference text>" under a lounge item. Every path that
        // does not show it hides both the label and its FrameLayout parent.
        if (itemPreferLabel == null) return
        // data.user is preferred, and fromUser is used only when user is null.
        val user = data.user ?: data.fromUser
        // Both the preference object and non-blank preferContent are required. Otherwise the block
        // at the end hides the label.
        if (user?.enterRoomPrefer != null && !user.enterRoomPrefer?.preferContent.isNullOrBlank()) {
            val accountManager = AccountManager
            // When no one is logged in, the label is hidden.
            if (accountManager.isLoggedIn()) {
                // For someone other than the viewer, the label is hidden if followers is null or
                // contains the current uid. For example, followers == null hides it for every
                // non-self user.
                if (user?.isSelf != true && (data.followers?.contains(accountManager.currentUidOrFallback) == true || data.followers == null)) {
                    // 关注用户，不显示
                    (itemPreferLabel.parent as? FrameLayout)?.apply {
                        setVisibleOrGone(false)
                    }
                    itemPreferLabel.setVisibleOrGone(false)
                    return
                }
                user?.enterRoomPrefer?.let { preferInfo ->
                    (itemPreferLabel.parent as? FrameLayout)?.apply {
                        setVisibleOrGone(true)
                    }
                    itemPreferLabel.setVisibleOrGone(true)
                    // The label and its parent are made visible before the text is built. The text
                    // is assigned only when this coroutine reaches its main-dispatcher step.
                    launchCoroutine {
                        val ssb = SpannableStringBuilder(
                            itemPreferLabel.context.getString(
                                R.string.live_hall_item_user_loving
                            )
                        )
                        ssb.append("：")
                        // The emoji image is added only if a valid URL exists and createImageSpan
                        // returns a span at 11 dp. Otherwise the text starts straight after the
                        // colon.
                        preferInfo.preferEmoj?.firstValidUrl?.let { url ->
                            val imageSpan =
                                DisplayUtils.dpIntToPx(11)?.let {
                                    GiftManager.GiftFileCopyFilter.createImageSpan(
                                        url,
                                        it
                                    )
                                }
                            if (imageSpan != null) {
                                ssb.appendWithSpan("img", imageSpan)
                                ssb.append(" ")
                            }
                        }
                        preferInfo.preferContent?.let { text ->
                            ssb.append(text)
                        }
                        // The view's text is written on the main dispatcher, whatever dispatcher
                        // built the string.
                        withContext(Dispatchers.Main) {
                            itemPreferLabel.text = ssb
                        }
                    }
                }
            } else {
                (itemPreferLabel.parent as? FrameLayout)?.apply {
                    setVisibleOrGone(false)
                }
                itemPreferLabel.setVisibleOrGone(false)
            }
        } else {
            // 没有设置偏好，不显示
            (itemPreferLabel.parent as? FrameLayout)?.apply {
                setVisibleOrGone(false)
            }
            itemPreferLabel.setVisibleOrGone(false)
        }
    }

    // 名字富文本添加背景图span
    class NameBackgroundSpan constructor(drawable: Drawable?,
            val textColor: Int, val textSize: Float, val desc: String) : CenteredImageSpan(drawable, -100, false) {
        /**
         * super.draw paints the background drawable first. The text is then drawn with its own
         * paint in textColor at textSize, centred horizontally within the drawable's bounds, with
         * its baseline at -ascent plus dimenRound.
         */
        override fun draw(canvas: Canvas, text: CharSequence?, start: Int, end: Int, x: Float,
                top: Int, y: Int, bottom: Int, paint: Paint) {
            val rect = Rect()
            val textPaint = Paint()
            textPaint.color = textColor
            textPaint.textSize = textSize
            // The shared paint's text size is also set to textSize before super.draw uses it.
            paint.textSize = textSize
            textPaint.getTextBounds(desc, 0, desc.length, rect)
            super.draw(canvas, text, start, end, x, top, y, bottom, paint)
            val bound = drawable.bounds
            // Despite its name, y2 is the horizontal offset. With a 32 px wide drawable and 20 px
            // of text, it is 16 − 10 = 6 px.
            val y2 = bound.width() / 2F - rect.width() / 2F
            val fm = textPaint.fontMetricsInt
            canvas.drawText(desc, y2, -fm.ascent * 1F + AppResourceCache.dimenRound, textPaint)
            canvas.restore()
        }
    }

    /**
     * Computed from dimenPadding on first access and cached for this holder. The JVM getter name
     * keeps it from clashing with the explicit getIconWidth19() below.
     */
    @get:JvmName("iconWidth19Value")
    val iconWidth19: Int by lazy { AppResourceCache.dimenPadding.toInt() }

    fun getIconWidth19(): Int = iconWidth19
}
