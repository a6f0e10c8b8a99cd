/*
 * Builds and binds the chat row for a gift message, composing a spannable sentence from the
 * recipient, gift image, count and source-specific tails read from the message's extra JSON. bind
 * stores the callbacks and the current message, then sends the two live-room show types to
 * setVideoData and every other type to setAudioOrRoomData. Both either reuse text cached on the
 * message (contentSsb, contentSsb2) or build it on Dispatchers.Default with two parallel async
 * builders and hand the result over on the main thread. Because rows are recycled, each
 * asynchronous step compares the message it worked on with the holder's data field by identity
 * before touching views, and a mismatch stores the text on the message for the next bind. The
 * detail and thanks buttons are decided afterwards from the same message.
 */
package com.telmezo.android.renvolix.liveroom.adapter.holder

import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.gson.JsonObject
import com.telmezo.android.mini_anko.appendWithSpan
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.app.AppResourceCache
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.common.gift.GiftManager
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.liveroom.adapter.LiveRoomChatAdapter
import com.telmezo.android.renvolix.liveroom.adapter.RoomShowType
import com.telmezo.android.renvolix.liveroom.data.LiveRoomChatData
import com.telmezo.android.renvolix.liveroom.data.LiveRoomChatExtra
import com.telmezo.android.renvolix.live.api.LiveRoomApi
import com.telmezo.android.renvolix.section.webview.WebViewLauncher
import com.telmezo.android.renvolix.utils.GsonUtils
import com.telmezo.android.renvolix.utils.applyAvatarMargin
import com.telmezo.android.renvolix.utils.applyAvatarSize
import com.telmezo.android.renvolix.utils.findActivity
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setTextSizeByAvatar
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import com.telmezo.android.renvolix.utils.toColorSpan
import com.telmezo.android.renvolix.utils.toVersionCode
import com.telmezo.android.renvolix.widget.AvatarView
import com.telmezo.android.renvolix.widget.GradientTextView
import com.telmezo.android.renvolix.widget.StyledClickableSpan
import image.createPendantImageInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Chat row for a gift message. Built through SendGiftViewHolderFactory; showType picks which
 * text layout and which views are used.
 */
class SendGiftViewHolder internal constructor(view: View,val glideWith:Any?,val coroutineScope: CoroutineScope,val showType: Int) : UserContentViewHolder(view), View.OnClickListener {

    /**
     * Assigned on every bind and read by onClick; a click arriving before the first bind would
     * throw UninitializedPropertyAccessException.
     */
    private lateinit var onClickAvatar: (User?) -> Unit
    private lateinit var onClickView: (View, LiveRoomChatData) -> Unit
    /**
     * Looked up only in setAudioOrRoomData, so it stays uninitialized on the video show types.
     */
    lateinit var itemLiveRoomTextName: TextView
    private lateinit var itemLiveRoomRole: TextView
    /**
     * Also looked up only on the audio path, which is why clearImage checks isInitialized before
     * using it.
     */
    private lateinit var itemLiveRoomTextAvatar: AvatarView
    private lateinit var itemPreferLabel: TextView
    private lateinit var itemLiveRoomGiftThanks: GradientTextView
    lateinit var itemLiveRoomGiftContent: TextView
    private lateinit var itemLiveRoomGiftCl: ConstraintLayout
    lateinit var itemLiveRoomGiftDetail: TextView


    /**
     * The message most recently passed to bind; background work compares against it with === to
     * detect that the row was rebound while text was being built.
     */
    private lateinit var data: LiveRoomChatData
    lateinit var action : (Int, Any?) -> Unit

    /**
     * These four views are looked up once, for every show type; the name, role, avatar and label
     * views are looked up per bind on the audio path only.
     */
    init {
        itemLiveRoomGiftContent = view.findViewById(R.id.item_live_room_gift_content)
        itemLiveRoomGiftCl = view.findViewById(R.id.item_live_room_gift_cl)
        itemLiveRoomGiftDetail = view.findViewById(R.id.item_live_room_gift_detail)
        itemLiveRoomGiftThanks = view.findViewById<GradientTextView>(R.id.item_live_room_gift_thanks)
    }


    /**
     * Only the "avatar_capsule_toy" source adds text; "avatar_single_clothing" and every other
     * source add nothing, and giftExtra is not read.
     */
    private fun appendAvatarCapsuleToyGiftTail(
        giftSource: String?,
        giftExtra: JsonObject?,
        ssb: SpannableStringBuilder
    ) {
        if (giftSource == "avatar_capsule_toy") {
            ssb.append(App.context.getString(R.string.avatar_opened))
            return
        }
        if (giftSource == "avatar_single_clothing") {
            return
        }
    }

    /**
     * The three appenders each test a different gift_source value, so for any one message at most
     * one of them appends text.
     */
    private fun appendGiftTail(
        giftSource: String?,
        giftExtra: JsonObject?,
        ssb: SpannableStringBuilder
    ) {
        appendLuckyScrollsGiftTail(giftSource, giftExtra, ssb)
        appendAvatarCapsuleToyGiftTail(giftSource, giftExtra, ssb)
        appendProbabilityGiftTail(giftSource, giftExtra, ssb)
    }

    private fun appendLuckyScrollsGiftTail(
        giftSource: String?,
        giftExtra: JsonObject?,
        ssb: SpannableStringBuilder
    ) {
        // Each extra field is read inside its own try because the JsonElement accessors throw when
        // a value has the wrong JSON type; a missing field yields null instead.
        if (giftSource == "lucky_scrolls") {
            val gold = try {
                giftExtra?.get("gold")?.asInt
            } catch (e: Exception) {
                0
            }

            val style = try {
                giftExtra?.get("style")?.asInt ?: 0
            } catch (e: Exception) {
                0
            }

            val giftId = try {
                giftExtra?.get("scrolls_gift_id")?.asLong
            } catch (e: Exception) {
                0L
            }

            // Only a positive gold adds a tail; scrolls_gift_id picks one of three specific
            // strings, and any other id, including null, uses the generic one. Example: gold 50,
            // style 2, id 7013 gives the rolling string formatted with 50 in the vip4 colour with
            // true as the flag; style 1 would give the vip3 colour and false.
            if ((gold ?: 0) > 0) {
                val resId = when (giftId) {
                    7012L -> R.string.payair_luckyscrolls_supergift
                    7013L -> R.string.payair_luckyscrolls_rolling
                    7014L -> R.string.payair_luckyscrolls_changingcard
                    else -> R.string.payair_luckyscrolls
                }
                // If toColorSpan returns null, an empty builder is appended, so the sentence is
                // left unchanged.
                ssb.append(
                    String.format(App.context.getString(resId), gold).toColorSpan(if (style>=2)R.color.captain_vip4_color else R.color.captain_vip3_color, style>=2)
                        ?: SpannableStringBuilder()
                )
            }
        }
    }

    /**
     * A missing, null or non-numeric receive_coin becomes 0, so the tail appears only for
     * "lucky_gifts" with a positive amount; for example 30 is inserted into the template as the
     * text "30".
     */
    private fun appendProbabilityGiftTail(
        giftSource: String?,
        giftExtra: JsonObject?,
        ssb: SpannableStringBuilder
    ) {
        val receiveCoin = try {
            giftExtra?.get("receive_coin")?.asInt
        } catch (e: Exception) {
            0
        } ?: 0

        if ("lucky_gifts" == giftSource && receiveCoin > 0) {
            ssb.append(
                App.context.getString(
                    R.string.lottery_gift_receive_tail,
                    receiveCoin.toString()
                )
            )
        }
    }


    /**
     * Produces the capsule-toy wording: in KTV rooms the recipient name is a clickable span that
     * calls onClickAvatar, other types show a fixed capsule-toy string, and then come the
     * clickable machine icon, the gift image and the count.
     */
    private suspend fun capsuleToyContent(
        ssb: SpannableStringBuilder,
        toUser: User?,
        onClickAvatar: (User?) -> Unit,
        textView: TextView,
        onClickOkeIcon: (() -> Unit)?,
        giftId: Long?,
        count: Int?
    ) {
        ssb.append("が ")
        if (RoomShowType.isSameType(showType, RoomShowType.ktvRoomType)) {
            ssb.appendWithSpan(
                toUser?.screenName ?: "",
                StyledClickableSpan(Color.parseColor("#54E1FF"), Typeface.DEFAULT_BOLD, {
                    onClickAvatar(toUser)
                })
            )
        } else {
            ssb.append(App.context.getString(R.string.the_capsule_toy))
        }
        ssb.append(" に贈った ")
        // The builder runs off the main thread when called from the background builders, so the
        // TextView is changed only inside a switch to Dispatchers.Main.
        withContext(Dispatchers.Main) {
            textView.applyCapsuleToyText()
        }
        // The icon span's click calls onClickOkeIcon when one was given; with null the icon is
        // shown but does nothing.
        val s = LiveRoomChatAdapter.createImageSpan(
            R.drawable.ic_audio_room_oke_gacha,
            AppResourceCache.dimenQuarter.toInt(),
            AppResourceCache.dimenLine.toInt()
        ).apply {
            setOnClickListener {
                onClickOkeIcon?.invoke()
            }
        }
        ssb.appendWithSpan(
            "oke_gacha",
            s
        )
        ssb.append(" から ")
        // The gift image is added only when giftId is present; the count text follows either way.
        giftId?.let {
            val span = GiftManager.createGiftSpan(it)
            ssb.appendWithSpan(
                "img",
                span
            )
        }
        ssb.append(" x$count")
        ssb.append("発見")
    }

    /**
     * 获取打赏礼物的文案
     * @param textView TextView - 扭蛋礼物时在主线程处理的 TextView
     * @param data LiveRoomChatData - 礼物消息
     * @param onClickAvatar Function1<User?, Unit> - 跳转到个人主页的事件
     * @param onClickOkeIcon Function0<Unit>? - 跳转到扭蛋机的事件
     * @return SpannableStringBuilder - 文案
     */
    suspend fun getGiftSSb(
        textView: TextView,
        data: LiveRoomChatData,
        onClickAvatar: (User?) -> Unit,
        onClickOkeIcon: (() -> Unit)? = null
    ): SpannableStringBuilder {
        val ssb = SpannableStringBuilder()
        // When extra is absent or not a JSON object, every lookup below yields null, so the
        // message takes the plain branch with no tail, no spliced text and no "more" link.
        val giftExtra = try {
            data.extra?.asJsonObject
        } catch (e: Exception) {
            null
        }

        val giftSource = try {
            giftExtra?.get("gift_source")?.asString
        } catch (e: Exception) {
            null
        }

        val txId = try {
            giftExtra?.get("tx_id")?.asString
        } catch (e: Exception) {
            null
        }
        // Capsule-toy gifts use their own sentence and get no tail; all other sources get the
        // recipient text followed by the matching tail.
        if (giftSource == "capsule_toy") {
            capsuleToyContent(
                ssb,
                data.toUser,
                onClickAvatar,
                textView,
                onClickOkeIcon,
                data.giftId,
                data.count
            )
        } else {
            otherGiftContent(
                data.giftId,
                ssb,
                data.toUser,
                onClickAvatar,
                data.count
            )
            appendGiftTail(giftSource, giftExtra, ssb)
        }
        // Passing data makes the button update skip itself if the holder has been rebound to
        // another message by the time the main-thread switch runs.
        whetherShowDetailBtn(giftSource, txId, data)

        val splicingContent = try {
            giftExtra?.get("splice_content")?.asString
        } catch (e: Exception) {
            null
        }

        // splice_content is appended as plain text, after any tail and before the optional link.
        if (!splicingContent.isNullOrBlank()) {
            ssb.append(splicingContent)
        }

        //消息要求拼接时，在尾部追加可点击的“更多”链接
        val jsonObject = GsonUtils.gson.fromJson(giftExtra, LiveRoomChatExtra::class.java)
        // The inline link needs a non-blank URL and text, moreIsSplicing exactly true, a
        // urlVerAndroid version code of 1324 or lower (a missing version counts as 0 and passes)
        // and neither alternate live nor alternate radio type. whetherShowDetailBtn checks the
        // same rules with moreIsSplicing not true, so a message shows the link here or the
        // separate button, never both.
        jsonObject?.also {
            if (!jsonObject.moreOpenUrl.isNullOrBlank() && (jsonObject.urlVerAndroid?.toVersionCode()
                    ?: 0) <= 1324 && !jsonObject.moreText.isNullOrBlank() && jsonObject.moreIsSplicing == true && !RoomShowType.isSameType(
                    showType,
                    RoomShowType.liveRoomAltType
                )
                && !RoomShowType.isSameType(showType, RoomShowType.radioRoomAltType)
            ) {
                ssb.appendWithSpan(
                    jsonObject.moreText ?: "",
                    StyledClickableSpan(
                        Color.parseColor("#F0C47A"),
                        Typeface.DEFAULT,
                        {
                            AppLog.logEvent("banner", "click", hashMapOf<String, String>().apply {
                                put("banner_name", "game_gift_msg_see_more_btn")
                                put("more_is_splicing", "1")
                            })
                            // The web page is opened from the activity found through the detail
                            // view's context, which is looked up in init and so exists for every
                            // show type.
                            WebViewLauncher.launch(context = itemLiveRoomGiftDetail.context.findActivity(),url =  jsonObject.moreOpenUrl)
                        })
                )
            }
        }
        return ssb
    }

    /**
     * 其他礼物的文案
     * @param giftId Long? - 礼物ID
     * @param ssb SpannableStringBuilder - 用于拼接文案SSB
     * @param toUser User? - 收礼人
     * @param onClickAvatar Function1<User?, Unit> - 跳转到个人主页的事件
     * @param count Int? - 送礼数量
     */
    private fun otherGiftContent(
        giftId: Long?,
        ssb: SpannableStringBuilder,
        toUser: User?,
        onClickAvatar: (User?) -> Unit,
        count: Int?
    ) {
        // Branches are tried in order, so gift 5000 gets its fixed wording in every show type
        // before the room type is looked at.
        when {
            giftId == 5000L -> {
                ssb.append("はダイヤモンドを贈りました ")
            }
            RoomShowType.isSameType(showType, RoomShowType.ktvRoomType) ||
                RoomShowType.isSameType(showType, RoomShowType.interactiveGameType) -> {
                ssb.appendWithSpan(
                    toUser?.screenName ?: "",
                    StyledClickableSpan(
                        Color.parseColor("#54E1FF"),
                        Typeface.DEFAULT_BOLD,
                        { onClickAvatar(toUser) })
                )
                ssb.append("さんにギフト ")
            }
            RoomShowType.isSameType(showType, RoomShowType.liveRoomAltType) ||
                RoomShowType.isSameType(showType, RoomShowType.liveRoomType) -> {
                // Kotlin reads this as anchorUid != (toUser?.uid ?: ""), so a missing recipient is
                // compared as an empty string. When the recipient is not the anchor, the text
                // names them as a clickable span; otherwise only the plain send word is used.
                if (LiveRoomApi.anchorUid != toUser?.uid ?: "") {
                    ssb.append(App.context.getText(R.string.send_to))
                    ssb.append(" ")
                    ssb.appendWithSpan(
                        toUser?.screenName ?: "",
                        StyledClickableSpan(
                            Color.parseColor("#54E1FF"),
                            Typeface.DEFAULT_BOLD,
                            { onClickAvatar(toUser) })
                    )
                    ssb.append(App.context.getText(R.string.live_room_tips))
                } else {
                    ssb.append(App.context.getText(R.string.send))
                    ssb.append(" ")
                }
            }
            RoomShowType.isSameType(showType, RoomShowType.radioRoomAltType) ||
                RoomShowType.isSameType(showType, RoomShowType.radioRoomType) -> {
                // Same anchor test as the live branch, but here the recipient name comes first and
                // the tips text follows it, separated by spaces.
                if (LiveRoomApi.anchorUid != toUser?.uid ?: "") {
                    ssb.appendWithSpan(
                        toUser?.screenName ?: "",
                        StyledClickableSpan(
                            Color.parseColor("#54E1FF"),
                            Typeface.DEFAULT_BOLD,
                            { onClickAvatar(toUser) })
                    )
                    ssb.append(" ")
                    ssb.append(App.context.getText(R.string.live_room_tips))
                    ssb.append(" ")
                } else {
                    ssb.append(App.context.getText(R.string.send))
                    ssb.append(" ")
                }
            }
            else -> {
                ssb.append(App.context.getText(R.string.send))
                ssb.append(" ")
            }
        }

        giftId?.let {
            val span = GiftManager.createGiftSpan(it)
            ssb.appendWithSpan(
                "img",
                span
            )
        }

        ssb.append(" x$count")

        // Gift 5000 ends with the count; every other gift gets a space and the found string after
        // it.
        if (giftId != 5000L) {
            ssb.append(" ")
            ssb.append(App.context.getString(R.string.found))
        }

    }

    /**
     * Audio and room types show sender name, role, avatar and label in separate views, which are
     * looked up again on each bind before use.
     */
    private fun setAudioOrRoomData(
        data: LiveRoomChatData,
        onClickAvatar: (User?) -> Unit,
        isOfficialLiveRoom: Boolean,
        onClickOkeIcon: (() -> Unit)?,
        getPresenter: (() -> User?)?,
        getOwnerUid: () -> String
    ) {

        itemLiveRoomTextName = itemView.findViewById(R.id.item_live_room_text_name)
        itemLiveRoomRole = itemView.findViewById(R.id.item_live_room_role)
        itemLiveRoomTextAvatar = itemView.findViewById(R.id.item_live_room_text_avatar)
        itemPreferLabel = itemView.findViewById(R.id.user_prefer_label)
        itemLiveRoomTextAvatar.loadStaticImage(
            info = createPendantImageInfo(
                url = data.fromUser?.avatarUrl,
                pendantList = data.fromUser?.avatarModifiers,
                enableFrameSequence = ClientConfigManager.xConfig.debug.testRoomChatModifierUseFrameSequence
            ),
            placeholder = R.drawable.default_avatar,
            glideWith = glideWith
        )
        itemLiveRoomTextAvatar.setOnClickListener(this)
        itemLiveRoomTextName.setOnClickListener(this)
        // A message with no cached text has its two parts built in parallel and both awaited
        // before the main-thread step, so the name and content views are always filled together.
        if(data.contentSsb==null){
            coroutineScope.launch(Dispatchers.Default) {
                val roomGiftContent = async {
                    buildAudioRoomGift(
                        this@SendGiftViewHolder,
                        data,
                        onClickAvatar,
                        isOfficialLiveRoom,
                        getPresenter,
                        getOwnerUid
                    )
                }
                val okeGiftContent = async {
                    buildAudioOkeGift(this@SendGiftViewHolder, data,onClickAvatar,onClickOkeIcon)
                }
                val roomGift = roomGiftContent.await()
                val okeGift = okeGiftContent.await()
                withContext(Dispatchers.Main){
                    // If the holder still shows this message the text is applied to the views;
                    // otherwise it is stored on the message, so the next bind of that message
                    // takes the cached branch and builds nothing.
                    if (this@SendGiftViewHolder.data === data) {
                        applyAudioRoomGift(this@SendGiftViewHolder,roomGift,okeGift,data)
                    } else {
                        data.contentSsb = roomGift
                        data.contentSsb2 = okeGift
                    }
                }
            }
        }else{
            // The cached branch does not run getGiftSSb, so the detail button has to be set
            // separately through refreshDetailBtn.
            itemLiveRoomTextName.setText(data.contentSsb)
            itemLiveRoomGiftContent.setText(data.contentSsb2)
            refreshDetailBtn(data)
        }


        // Only KTV rows resize the avatar, margins (4 and 8) and text sizes for avatar mode.
        if (RoomShowType.isSameType(showType, RoomShowType.ktvRoomType)) {
            itemLiveRoomTextAvatar.applyAvatarSize(data.isAvatarMode)
            itemLiveRoomGiftCl.applyAvatarMargin(data.isAvatarMode, 4, 8)
            itemLiveRoomGiftContent.setTextSizeByAvatar(data.isAvatarMode)
            itemLiveRoomGiftDetail.setTextSizeByAvatar(data.isAvatarMode)
        }
        // The presenter callback may be absent, in which case a null presenter uid is passed.
        itemLiveRoomRole.setRoleText(
            data.fromUser,
            isOfficialLiveRoom,
            getOwnerUid(),
            getPresenter?.invoke()?.uid
        )
        setLoungePreferLabel(itemPreferLabel, data)
    }

    /**
     * Video rows use only the content view: the room text and oke text are joined into one builder
     * and cached in contentSsb alone, and contentSsb2 is left unused.
     */
    private fun setVideoData(data: LiveRoomChatData,
                             onClickAvatar: (User?) -> Unit,
                             isOfficialLiveRoom: Boolean,
                             onClickOkeIcon: (() -> Unit)?,
                             getPresenter: (() -> User?)?,
                             getOwnerUid: () -> String){
        if(data.contentSsb==null){
            coroutineScope.launch(Dispatchers.Default) {
                val roomGiftContent = async {
                    buildVideoRoomGift(
                        this@SendGiftViewHolder,
                        data,
                        onClickAvatar,
                        isOfficialLiveRoom,
                        getPresenter,
                        getOwnerUid
                    )
                }
                val okeGiftContent = async {
                    buildVideoOkeGift(this@SendGiftViewHolder, data,onClickAvatar,onClickOkeIcon)
                }
                val roomGift = roomGiftContent.await()
                roomGift.append(okeGiftContent.await())
                withContext(Dispatchers.Main){
                    if (this@SendGiftViewHolder.data === data) {
                        applyVideoGift(this@SendGiftViewHolder,roomGift,data)
                    } else {
                        data.contentSsb = roomGift
                    }
                }
            }
        }else{
            itemLiveRoomGiftContent.setText(data.contentSsb)
            refreshDetailBtn(data)
        }
    }

    // A cached rebind builds no text, so the detail button is set again for this message here.
    private fun refreshDetailBtn(data: LiveRoomChatData) {
        // Runs on the scope's own dispatcher; whetherShowDetailBtn switches to Main itself before
        // touching any view.
        coroutineScope.launch {
            val extra = try { data.extra?.asJsonObject } catch (e: Exception) { null }
            whetherShowDetailBtn(
                try { extra?.get("gift_source")?.asString } catch (e: Exception) { null },
                try { extra?.get("tx_id")?.asString } catch (e: Exception) { null },
                data
            )
        }
    }

    /**
     * Either shows the "more" button, labelled with moreText followed by ">", that opens
     * moreOpenUrl, or hands source and txId to bindGiftDetail. The early return keeps both from
     * running for one message.
     */
    private suspend fun whetherShowDetailBtn(
        giftSource: String?,
        txId: String?,
        data: LiveRoomChatData? = null
    ) {
        val extra = try {
            data?.extra?.asJsonObject
        } catch (e: Exception) {
            null
        }
        val jsonObject = GsonUtils.gson.fromJson(extra, LiveRoomChatExtra::class.java)
        if (jsonObject != null && !jsonObject.moreOpenUrl.isNullOrBlank() && (jsonObject.urlVerAndroid?.toVersionCode()
                ?: 0) <= 1324 && !jsonObject.moreText.isNullOrBlank() && jsonObject.moreIsSplicing != true
            && !RoomShowType.isSameType(showType, RoomShowType.liveRoomAltType)
            && !RoomShowType.isSameType(showType, RoomShowType.radioRoomAltType)
        ) {
            withContext(Dispatchers.Main) {
                // A null data skips the identity check, so a call without a message always updates
                // the current row.
                if (data != null && this@SendGiftViewHolder.data !== data) return@withContext
                itemLiveRoomGiftDetail.setVisibleOrGone(true)
                itemLiveRoomGiftDetail.text = jsonObject.moreText + ">"
                itemLiveRoomGiftDetail.setOnClickListener {
                    AppLog.logEvent("banner", "click", hashMapOf<String, String>().apply {
                        put("banner_name", "game_gift_msg_see_more_btn")
                        put("more_is_splicing", "0")
                    })
                    WebViewLauncher.launch(
                        context = itemLiveRoomGiftDetail.context.findActivity(),
                        url = jsonObject.moreOpenUrl
                    )
                }
            }
            return
        }
        withContext(Dispatchers.Main) {
            if (data != null && this@SendGiftViewHolder.data !== data) return@withContext
            bindGiftDetail(
                source = giftSource,
                vh = this@SendGiftViewHolder,
                txId = txId,
                data = data
            )
        }
    }

    /**
     * Two modes: when showGiftReplay is set, a gradient reply button appears for gifts the current
     * user received from someone else, and a show event is logged on each such bind. Otherwise a
     * plain thanks button appears under the same user test, except for gifts 1000, 4000 and 5000
     * or when thanks were already sent.
     */
    private fun whetherShowThanksBtn(
        data: LiveRoomChatData?,
        position: Int,
        action: (Int, Any?) -> Unit,
        getRoomId: () -> String,
        getOwnerUid: () -> String
    ) {
        itemLiveRoomGiftThanks.setTextSizeByAvatar(data?.isAvatarMode == true)
        if (data?.showGiftReplay == true) {
            // If the reply test fails, the flag is cleared as well as the button hidden, so later
            // binds of this message use the plain thanks branch.
            if (data.toUser != null && data.fromUser != null && data.toUser!!.uid == AccountManager.currentUser?.uid && data.toUser!!.uid != data.fromUser!!.uid) {
                itemLiveRoomGiftThanks.setVisible()
                AppLog.logEvent("banner", "show", mapOf(
                    "banner_name" to "thanks_gift_return",
                    "room_id" to getRoomId(),
                    "owner_id" to getOwnerUid(),
                    "t_uid" to (data.fromUser?.uid ?: "")
                ))
                itemLiveRoomGiftThanks.text = itemLiveRoomGiftThanks.context.getString(R.string.ktv_thx)
                itemLiveRoomGiftThanks.setColor(
                    intArrayOf(
                        Color.parseColor("#F1F281"),
                        Color.parseColor("#EC38E2")
                    ), 180, false
                )
                // This listener replaces the holder-wide onClick for this view, so the reply click
                // logs, forwards to onClickView and passes action code 7 with the row position.
                itemLiveRoomGiftThanks.setOnClickListener {
                    AppLog.logEvent("banner", "click", mapOf(
                        "banner_name" to "thanks_gift_return",
                        "room_id" to getRoomId(),
                        "owner_id" to getOwnerUid(),
                        "t_uid" to (data.fromUser?.uid ?: "")
                    ))
                    onClickView(it, data)
                    action.invoke(7, position)
                    // Clearing the flag changes nothing on screen now; the next bind of this
                    // message evaluates the plain thanks branch instead.
                    data.showGiftReplay = false
                }
            } else {
                data.showGiftReplay = false
                itemLiveRoomGiftThanks.setGone()
            }
        } else {
            if (data?.toUser != null && data?.fromUser != null && AccountManager.currentUser != null && data.toUser?.uid == AccountManager.currentUser?.uid && data.toUser?.uid != data.fromUser?.uid
                && data.giftId != 1000L && data.giftId != 4000L && data.giftId != 5000L && !data.haveSendThanks
            ) {
                itemLiveRoomGiftThanks.setVisible()
                itemLiveRoomGiftThanks.text = itemLiveRoomGiftThanks.context.getString(R.string.thx)
                itemLiveRoomGiftThanks.setColor(
                    intArrayOf(
                        Color.parseColor("#54e1ff"),
                        Color.parseColor("#54e1ff")
                    ), 180, false
                )
                // The plain button uses onClick, which hides it and forwards to onClickView.
                itemLiveRoomGiftThanks.setOnClickListener(this)
            } else {
                itemLiveRoomGiftThanks.setGone()
            }
        }
    }

    /**
     * Each bind reassigns the callbacks and the data before any text work starts, because both
     * background builders and click handlers read these fields later.
     */
    fun bind(
        data: LiveRoomChatData,
        onClickAvatar: (User?) -> Unit,
        onClickOkeIcon: (() -> Unit)? = null,
        isOfficialLiveRoom: Boolean = false,
        position: Int,
        action: (Int, Any?) -> Unit,
        onClickView: (View, LiveRoomChatData) -> Unit,
        getPresenter: (() -> User?)?,
        getRoomId: () -> String,
        getOwnerUid: () -> String
    ) {
        this.onClickAvatar = onClickAvatar
        this.onClickView = onClickView
        // Setting data before the builders launch lets their main-thread step recognise this
        // message; a later bind to another message sends the finished text into the cache instead.
        this.data = data
        this.action = action

        if(RoomShowType.isSameType(showType, RoomShowType.liveRoomType) ||
            RoomShowType.isSameType(showType, RoomShowType.liveRoomAltType)){
            setVideoData(data, onClickAvatar, isOfficialLiveRoom, onClickOkeIcon, getPresenter, getOwnerUid)
        }else{
            setAudioOrRoomData(data, onClickAvatar, isOfficialLiveRoom, onClickOkeIcon, getPresenter, getOwnerUid)
        }

        // Needed so taps on the clickable spans inside the content view are delivered to their
        // handlers.
        itemLiveRoomGiftContent.movementMethod = LinkMovementMethod.getInstance()

        // The thanks button is decided right away on the calling thread, independent of whether
        // the text is still being built.
        whetherShowThanksBtn(data, position, action, getRoomId, getOwnerUid)
    }

    /**
     * The avatar is looked up only on the audio path, so video rows have nothing to clear.
     */
    override fun clearImage(visitSource: String?) {
        if(this::itemLiveRoomTextAvatar.isInitialized)
            itemLiveRoomTextAvatar.clearImage()
    }

    /**
     * Avatar and name taps open the sender, not the recipient; the thanks case only hides the
     * plain button and logs the click, while handling is left to onClickView.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.item_live_room_text_avatar,
            R.id.item_live_room_text_name -> {
                onClickAvatar(data.fromUser)
            }
            R.id.item_live_room_gift_thanks -> {
                v.setGone()
                UmengLogger.onEvent("ktv_room", "click_thx")
                onClickView(v, data)
            }
        }
    }

}
