/*
 * Renders one notice row in a live-room chat list, with a type-specific message, an optional
 * avatar icon, an optional invite prompt and a welcome button that shows for a limited time. bind
 * stores the item and its callbacks, sets the button's visibility, and then either reuses the text
 * cached on the item or builds it in a coroutine. The built text is written back to
 * data.contentSsb on the main thread, so a recycled row reuses it instead of building it again.
 * onClick forwards taps on the welcome button to the callback last passed to bind.
 */
package com.telmezo.android.renvolix.liveroom.adapter.holder

import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import com.telmezo.android.mini_anko.appendWithSpan
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.app.AppDrawables
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.config.ConfigManager
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.liveroom.adapter.LiveRoomChatAdapter
import com.telmezo.android.renvolix.liveroom.adapter.RoomShowType
import com.telmezo.android.renvolix.liveroom.data.LiveRoomChatData
import com.telmezo.android.renvolix.liveroom.getUserAvatarIcon
import com.telmezo.android.renvolix.utils.DensityUtils2
import com.telmezo.android.renvolix.utils.applyAvatarModeStyle
import com.telmezo.android.renvolix.utils.setTextSizeByAvatar
import com.telmezo.android.renvolix.widget.BitmapSpan
import com.telmezo.android.renvolix.widget.ImageLinkMovementMethod
import com.telmezo.android.renvolix.widget.StyledClickableSpan
import com.telmezo.basic.image.BitmapUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class NoticeViewHolder(view: View,
                       val glideWith: Any?,
                       val coroutineScope: CoroutineScope,
                       private val showType: Int,
                       private val viewToShow: ((tag: String, data: Any?) -> Boolean)? = null)
    : UserContentViewHolder(view),
        View.OnClickListener {
    private lateinit var itemLiveRoomNoticeBtn: TextView
    private lateinit var itemLiveRoomNoticeContent: TextView
    private lateinit var onClickView: (View, LiveRoomChatData) -> Unit
    /**
     * Config value times 1000, so a joinroomExpireTime of 120 gives 120000 ms; if house or the
     * field is null, it falls back to 180000 ms (three minutes).
     */
    private val welcomeTimeout = ConfigManager.xConfig.house?.joinroomExpireTime?.let { it*1000L } ?: 3*60*1000L
    /**
     * The item most recently bound. The build coroutine compares against it by identity to detect
     * that the row was rebound while its text was being built.
     */
    private lateinit var data: LiveRoomChatData
    private var onClickAvatar: ((user: User?) -> Unit)? = null

    /**
     * Starts from the builder that getChatUserNameTextSSB returns and appends text chosen by
     * data.type. A type not listed returns that builder unchanged. Uses the constructor's
     * showType, not the one passed to bind.
     */
    private suspend fun getNoticeSSb(data: LiveRoomChatData,
                                     onClickAvatar: ((user: User?) -> Unit),
                                     isOfficialLiveRoom: Boolean = false,
                                     getPresenter: (() -> User?)?,
                                     getOwnerUid: () -> String): SpannableStringBuilder {
        val user = data.user

        val isNewUi = this.showType != RoomShowType.liveRoomAltType
                && this.showType != RoomShowType.liveRoomType
        val ssb = getChatUserNameTextSSB(user, data, onClickAvatar, isOfficialLiveRoom, isNewUi,
                getPresenter = getPresenter, getOwnerUid = getOwnerUid)
        when (data.type) {
            // Join notice, checked in order: entry from the play box, then room match, then by
            // show type. KTV and interactive-game rows get fixed texts, and other rows check for a
            // type-23 label.
            6 -> {
                if (data.from_play_box_entry == true) {
                    ssb.append("がルーム宣伝ギフトBOX経由で入室しました！")
                } else if (data.is_room_match == true) {
                    val stringMatchFromComponent =
                        view.context.getString(R.string.KTV_Match_Enter_Info)
                    val stringResult = String.format(stringMatchFromComponent, "")
                    ssb.append(stringResult)
                } else {
                    if (showType == RoomShowType.ktvRoomType) {
                        ssb.append("さんが入室しました")
                    } else if (showType == RoomShowType.interactiveGameType) {
                        ssb.append(view.context.getString(R.string.live_room_noble_coming))
                    } else {
                        // Only the first label of type 23 counts. If its labelInfo is null, the
                        // plain join text is used, even if a later type-23 label has info.
                        if (data.user?.labels?.firstOrNull{ it.labelType == 23 }?.labelInfo != null) {
                            val dialogTitle = App.context.getString(R.string.Fan_Privilege_Description4)
                            ssb.appendWithSpan(
                                dialogTitle,
                                ForegroundColorSpan(Color.parseColor("#FF32D5"))
                            )
                        } else {
                            val tmpJoinedNotice = view.context.getString(R.string.LiveRoom_Into)
                            val robPanComponent = String.format(tmpJoinedNotice, "")
                            ssb.append(robPanComponent)
                        }
                    }
                }
            }
            7 -> ssb.append("さんがマイクを戻しました")
            9 -> ssb.append("さんはマイクを受け取れませんでした")
            28 -> {
                ssb.append(view.context.getString(R.string.live_room_send_manster_gift))
                val items = data.monsterGiftItems
                val listCount = items?.size ?: 0
                // Items are joined with "、", and the "and" string goes before the last one. Items
                // A×2, B×1, C×3 give "Ax2、Bx1<and>Cx3". A single item gets no separator. A null or
                // empty list leaves only the prefix and suffix strings.
                items?.forEachIndexed { i, monsterGiftItem ->
                    if (i != 0) {
                        ssb.append(if (i == listCount - 1) view.context.getString(R.string.live_room_send_manster_gift_and) else "、")
                    }
                    ssb.append(monsterGiftItem.desc).append("x${monsterGiftItem.num}")
                }
                ssb.append(view.context.getString(R.string.live_room_send_manster_gift_amp))
            }
            40 -> {
                val dialogTitle = view.context.getString(R.string.Fan_Join_Successfully1)
                val dialogTitleComponent = String.format(dialogTitle, data.dur_month.toString())
                ssb.appendWithSpan(dialogTitleComponent, ForegroundColorSpan(Color.parseColor("#FF32D5")))
                ssb.append(" ")
                // A 16dp square icon is placed as a span over the placeholder text "img", so the
                // icon shows in place of those characters.
                val span = LiveRoomChatAdapter.createResourceSpan(
                    R.drawable.icon_del17,
                    DensityUtils2.dpIntToPxInt(16),
                    DensityUtils2.dpIntToPxInt(16))
                ssb.appendWithSpan("img", span)
            }
            1320 -> ssb.append(view.context.getString(R.string.ktv_add_to_feature_tip))
        }
        return ssb
    }

    fun bind(data: LiveRoomChatData,
             onClickAvatar: ((user: User?) -> Unit),
             isOfficialLiveRoom: Boolean = false,
             showLiveAnchorTaskDialog: (() -> Unit)? = null,
             showType: Int,
             onClickView: (View, LiveRoomChatData) -> Unit,
             getPresenter: (() -> User?)?,
             getOwnerUid: () -> String) {
        itemLiveRoomNoticeContent = itemView.findViewById(R.id.item_live_room_notice_content)
        itemLiveRoomNoticeBtn = itemView.findViewById(R.id.item_live_room_notice_btn)
        this.onClickView = onClickView
        this.data = data
        this.onClickAvatar = onClickAvatar
        // Runs on every bind, including cached ones, because the button's visibility depends on
        // the current time.
        updateItemLiveRoomNoticeBtn(data, view)
        //不重复创建
        if (data.contentSsb == null) {
            // Text is built on Dispatchers.Default because getNoticeSSb and the icon loading
            // suspend. The avatar icon is added only for show types other than the two live-room
            // types. This showType is bind's parameter.
            coroutineScope.launch(Dispatchers.Default) {
                val ssb = SpannableStringBuilder()
                if (showType != RoomShowType.liveRoomType && showType != RoomShowType.liveRoomAltType) {
                    val userAvatarIconSsb =
                        getUserAvatarIcon(data.user, view.context, iconWidth19, iconWidth19, glideWith) {
                            onClickAvatar(data.user)
                        }
                    ssb.append(userAvatarIconSsb)
                }

                val noticeSsb = getNoticeSSb(data, onClickAvatar, isOfficialLiveRoom, getPresenter, getOwnerUid)
                ssb.append(noticeSsb)

                // The invite prompt goes on its own line. It appears only when the item came from
                // an invite and the current user is the room owner. The clickable text opens the
                // anchor task dialog, and a bitmap sized dimenCell replaces the placeholder
                // "more".
                if (data.fromInvite == true && AccountManager.instance.currentUidOrFallback == getOwnerUid()) {
                    ssb.append("\n")
                    val dialogTitle = App.context.getString(R.string.Feed_Enter_Tishi)
                    ssb.appendWithSpan(
                        dialogTitle,
                        StyledClickableSpan(Color.parseColor("#FFC564"), Typeface.DEFAULT_BOLD) {
                            showLiveAnchorTaskDialog?.invoke()
                        }
                    )
                    val span = App.context.run {
                        BitmapSpan(
                            this,
                            BitmapUtils.decodeResourceByStream(resources, R.drawable.icon_more4_mae, AppDrawables.dimenCell.toInt(), AppDrawables.dimenCell.toInt())
                        )
                    }
                    ssb.appendWithSpan("more", span)
                }

                // The text is applied only if this holder still shows the same item, so a holder
                // rebound during the build never shows another item's text. The cache is stored
                // either way, so the next bind of this item skips the build.
                withContext(Dispatchers.Main) {
                    //渲染
                    if (this@NoticeViewHolder.data === data) itemLiveRoomNoticeContent.setText(ssb)
                    data.contentSsb = ssb
                }
            }
        } else {
            // Cached text from an earlier build is set directly, without launching a coroutine.
            itemLiveRoomNoticeContent.setText(data.contentSsb)
        }

        // A movement method is needed for the clickable spans to react to taps. Rows with image
        // spans use ImageLinkMovementMethod, and the live-room types use the standard link
        // handling.
        if (showType == RoomShowType.liveRoomType || showType == RoomShowType.liveRoomAltType) {
            itemLiveRoomNoticeContent.movementMethod = LinkMovementMethod.getInstance()
        } else {
            itemLiveRoomNoticeContent.movementMethod = ImageLinkMovementMethod.getInstance()
        }
        // Only KTV rows restyle the button and the content for avatar mode.
        if (showType == RoomShowType.ktvRoomType) {
            setTextSizeByAvatar(itemLiveRoomNoticeBtn, data.isAvatarMode)
            applyAvatarModeStyle(itemLiveRoomNoticeContent, data.isAvatarMode)
        }

    }

    /**
     * The holder is registered only on the notice button. Clicks from any other view id are
     * ignored.
     */
    override fun onClick(v: View) {
        if (v.id == R.id.item_live_room_notice_btn) {
            onClickView(v, this.data)
        }
    }

    /**
     * The button shows only for a type-6 join notice that is not merged, wants a welcome and is
     * not about the current user, and only if viewToShow is null or allows "welcome_in_join".
     * Visibility is checked only when this runs, and no timer here hides it later.
     */
    fun updateItemLiveRoomNoticeBtn(data: LiveRoomChatData?, view: View) {
        if (data != null && (data.type == 6) &&
            (!data.needMerge && data.needWelcome) && (data.user?.uid != AccountManager.currentUser?.uid)) {
            if ((viewToShow == null || viewToShow.invoke("welcome_in_join", null))) {
                val now = System.currentTimeMillis()
                // The first showing fixes welcomeTimestamp. remainingTime holds an absolute
                // deadline, with -1 meaning not yet set. First shown at t=1,000,000 with the
                // default timeout, the deadline is 1,180,000.
                if (data.welcomeTimestamp == 0L) data.welcomeTimestamp = now
                if (data.remainingTime == -1L) {
                    data.remainingTime = welcomeTimeout + data.welcomeTimestamp
                }
                // Once past the deadline, the button hides and remainingTime goes back to -1. A
                // later bind rebuilds the same past deadline from the kept welcomeTimestamp, so
                // the button stays hidden.
                if (data.remainingTime <= now) {
                    data.remainingTime = -1L
                    itemLiveRoomNoticeBtn.visibility = View.GONE
                    return
                }
                itemLiveRoomNoticeBtn.visibility = View.VISIBLE
                itemLiveRoomNoticeBtn.setOnClickListener(this)
                return
            }
        }
        // Every case that fails the checks above hides the button. A recycled row therefore never
        // keeps a button from its previous item.
        itemLiveRoomNoticeBtn.visibility = View.GONE
    }
}
