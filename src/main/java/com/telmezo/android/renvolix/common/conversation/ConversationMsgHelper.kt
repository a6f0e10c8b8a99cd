/*
 * Turns raw conversation messages, each with an integer type code and a JSON data string, into
 * typed message beans, preview strings and styled platform tags for display. parseConversationMsg
 * and getPreviewText dispatch on the same type codes but map them separately, so a new type needs
 * a branch in each, plus a place in isKnownMsgType, which isChatAdapterType builds on.
 * getFriendGreetExtraJson writes its parse result back into the message's convertData, so later
 * calls on the same message skip the JSON step. Every parsing method catches exceptions and
 * returns null instead of throwing, and all strings are read through the global App.context.
 */
package com.telmezo.android.renvolix.common.conversation

import android.graphics.Color
import android.text.SpannableStringBuilder
import com.telmezo.android.mini_anko.appendWithSpan
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.data.bean.BaseConversationMsg
import com.telmezo.android.renvolix.data.bean.ConversationAvatarAction
import com.telmezo.android.renvolix.data.bean.ConversationAvatarEmotion
import com.telmezo.android.renvolix.data.bean.ConversationItem
import com.telmezo.android.renvolix.data.bean.ConversationMsg
import com.telmezo.android.renvolix.data.bean.ConversationMsgAccountDelete
import com.telmezo.android.renvolix.data.bean.ConversationMsgAudioLive
import com.telmezo.android.renvolix.data.bean.ConversationMsgAvatarHomeShare
import com.telmezo.android.renvolix.data.bean.ConversationMsgCommonInvite
import com.telmezo.android.renvolix.data.bean.ConversationMsgFamily
import com.telmezo.android.renvolix.data.bean.ConversationMsgFeedbackStar
import com.telmezo.android.renvolix.data.bean.ConversationMsgFrameAnim
import com.telmezo.android.renvolix.data.bean.ConversationMsgFriendGreet
import com.telmezo.android.renvolix.data.bean.ConversationMsgGif
import com.telmezo.android.renvolix.data.bean.ConversationMsgH5Url
import com.telmezo.android.renvolix.data.bean.ConversationMsgImage
import com.telmezo.android.renvolix.data.bean.ConversationMsgIntimateRelationInvite
import com.telmezo.android.renvolix.data.bean.ConversationMsgLoungeInvite
import com.telmezo.android.renvolix.data.bean.ConversationMsgLoungeRelegationTip
import com.telmezo.android.renvolix.data.bean.ConversationMsgMV
import com.telmezo.android.renvolix.data.bean.ConversationMsgMemberGuide
import com.telmezo.android.renvolix.data.bean.ConversationMsgMemberShareInvite
import com.telmezo.android.renvolix.data.bean.ConversationMsgPokeMvRankRewardPush
import com.telmezo.android.renvolix.data.bean.ConversationMsgPokePush
import com.telmezo.android.renvolix.data.bean.ConversationMsgProfile
import com.telmezo.android.renvolix.data.bean.ConversationMsgRoom
import com.telmezo.android.renvolix.data.bean.ConversationMsgSendGift
import com.telmezo.android.renvolix.data.bean.ConversationMsgSingerWealthUpgrade
import com.telmezo.android.renvolix.data.bean.ConversationMsgSudGame
import com.telmezo.android.renvolix.data.bean.ConversationMsgText
import com.telmezo.android.renvolix.data.bean.ConversationMsgTopic
import com.telmezo.android.renvolix.data.bean.ConversationMsgVideo
import com.telmezo.android.renvolix.data.bean.ConversationMsgVideoLive
import com.telmezo.android.renvolix.data.bean.ConversationMsgVideoLiveFragment
import com.telmezo.android.renvolix.data.bean.ConversationMsgWish
import com.telmezo.android.renvolix.data.bean.ConversationMsgWishReply
import com.telmezo.android.renvolix.data.bean.ConversationQiHuaBook
import com.telmezo.android.renvolix.data.bean.ConversationWishReply
import com.telmezo.android.renvolix.section.chat.ChatDetailMsgAdapter
import com.telmezo.android.renvolix.utils.GsonUtils
import com.telmezo.android.renvolix.utils.dpIntToPx
import com.telmezo.android.renvolix.utils.spIntToPx
import com.telmezo.android.renvolix.widget.GradientTextSpan

/**
 * Holds no state of its own; the only mutation here is the convertData write in
 * getFriendGreetExtraJson, which changes the caller's message object.
 */
object ConversationMsgHelper {

    /**
     * 添加平台标签
     */
    fun addPlatformSpans(title: SpannableStringBuilder, platforms: List<Int>?) {
        // A null list appends nothing; tags are appended in list order, and a repeated code is
        // appended again, so duplicates show twice.
        platforms?.forEach {
            // Only codes 0, 1, 3 and 4 produce a tag; code 2 and any other value match no branch
            // of this when, which has no else, and are skipped silently.
            when (it) {
                0 -> {
                    // Each branch builds a fresh GradientTextSpan with the same radius, stroke
                    // width, icon size, padding and scale; only the string resource and the one
                    // hex colour used for both stroke and text differ, so a style change must be
                    // repeated in all four branches.
                    appendWithSpan(title, App.context.getString(R.string.FriendSign_Facebook),
                            GradientTextSpan(radius = spIntToPx(8),
                                    strokeWidth = dpIntToPx(2),
                                    leftIconSize = dpIntToPx(2), rightPadding = dpIntToPx(4),
                                    fontScaleX = 1f, paddingV = dpIntToPx(2), strokeColor = Color.parseColor("#1977F4"), textColor = Color.parseColor("#1977F4")))
                }
                1 -> {
                    appendWithSpan(title, App.context.getString(R.string.FriendSign_Twitter),
                            GradientTextSpan(radius = spIntToPx(8),
                                    strokeWidth = dpIntToPx(2),
                                    leftIconSize = dpIntToPx(2), rightPadding = dpIntToPx(4),
                                    fontScaleX = 1f, paddingV = dpIntToPx(2), strokeColor = Color.parseColor("#27A1FB"), textColor = Color.parseColor("#27A1FB")))
                }
                3 -> {
                    appendWithSpan(title, App.context.getString(R.string.FriendSign_LINE),
                            GradientTextSpan(radius = spIntToPx(8),
                                    strokeWidth = dpIntToPx(2),
                                    leftIconSize = dpIntToPx(2), rightPadding = dpIntToPx(4),
                                    fontScaleX = 1f, paddingV = dpIntToPx(2), strokeColor = Color.parseColor("#35C930"), textColor = Color.parseColor("#35C930")))
                }
                4 -> {
                    appendWithSpan(title, App.context.getString(R.string.FriendSign_Phone),
                            GradientTextSpan(radius = spIntToPx(8),
                                    strokeWidth = dpIntToPx(2),
                                    leftIconSize = dpIntToPx(2), rightPadding = dpIntToPx(4),
                                    fontScaleX = 1f, paddingV = dpIntToPx(2), strokeColor = Color.parseColor("#AE21FF"), textColor = Color.parseColor("#AE21FF")))
                }
            }
        }
    }

    /**
     * 使用json解析消息
     */
    fun parseConversationMsg(msg: ConversationMsg): BaseConversationMsg? {
        // Any exception from Gson, such as malformed JSON in msg.data, is caught below and turned
        // into null, the same result as an unmatched or null type.
        return try {
            // Several codes share one bean class: 0 and 13 parse as text, 2, 9, 10 and 30 as MV, 8
            // and 29 as room, 11 and 12 as family, 24 and 25 as lounge invite, so the bean alone
            // does not reveal the original code. Branches are not in numeric order, and 22 has no
            // branch even though isKnownMsgType and isHighlightType accept it, so it parses to
            // null.
            when (msg.type) {
                0, 13 -> {
                    GsonUtils.getInstance().fromJson(msg.data, ConversationMsgText::class.java)
                }
                1 -> {
                    GsonUtils.getInstance().fromJson(msg.data, ConversationMsgGif::class.java)
                }
                2 -> {
                    GsonUtils.getInstance().fromJson(msg.data, ConversationMsgMV::class.java)
                }
                3 -> {
                    GsonUtils.getInstance().fromJson(msg.data, ConversationMsgProfile::class.java)
                }
                4 -> {
                    GsonUtils.getInstance().fromJson(msg.data, ConversationMsgWish::class.java)
                }
                5 -> {
                    // Type 5 is read into ConversationMsgWishReply here, while getPreviewText
                    // reads the same type-5 JSON through ConversationWishReply.
                    GsonUtils.getInstance().fromJson(msg.data, ConversationMsgWishReply::class.java)
                }
                6 -> {
                    GsonUtils.getInstance().fromJson(msg.data, ConversationMsgImage::class.java)
                }
                7 -> {
                    GsonUtils.getInstance().fromJson(msg.data, ConversationMsgFrameAnim::class.java)
                }
                8 -> {
                    GsonUtils.getInstance().fromJson(msg.data, ConversationMsgRoom::class.java)
                }
                9 -> {
                    GsonUtils.getInstance().fromJson(msg.data, ConversationMsgMV::class.java)
                }
                10 -> {
                    GsonUtils.getInstance().fromJson(msg.data, ConversationMsgMV::class.java)
                }
                11, 12 -> {
                    GsonUtils.getInstance().fromJson(msg.data, ConversationMsgFamily::class.java)
                }
                14 -> {
                    GsonUtils.getInstance().fromJson(msg.data, ConversationMsgTopic::class.java)
                }
                15 -> {
                    GsonUtils.getInstance().fromJson(msg.data, ConversationMsgH5Url::class.java)
                }
                16 -> {
                    GsonUtils.getInstance().fromJson(msg.data, ConversationMsgPokePush::class.java)
                }
                17 -> {
                    GsonUtils.getInstance().fromJson(msg.data, ConversationMsgAccountDelete::class.java)
                }
                18 -> {
                    GsonUtils.getInstance().fromJson(msg.data, ConversationMsgMemberShareInvite::class.java)
                }
                19 -> {
                    GsonUtils.getInstance().fromJson(msg.data, ConversationMsgAudioLive::class.java)
                }
                20 -> {
                    GsonUtils.getInstance().fromJson(msg.data, ConversationMsgVideoLive::class.java)
                }
                21 -> {
                    GsonUtils.getInstance().fromJson(msg.data, ConversationMsgFeedbackStar::class.java)
                }
                23 -> {
                    GsonUtils.getInstance().fromJson(msg.data, ConversationMsgVideoLiveFragment::class.java)
                }
                24 -> {
                    GsonUtils.getInstance().fromJson(msg.data, ConversationMsgLoungeInvite::class.java)
                }
                25 -> {
                    GsonUtils.getInstance().fromJson(msg.data, ConversationMsgLoungeInvite::class.java)
                }
                26 -> {
                    GsonUtils.getInstance().fromJson(msg.data, ConversationMsgFriendGreet::class.java)
                }
                27 -> {
                    GsonUtils.getInstance().fromJson(msg.data, ConversationMsgSendGift::class.java)
                }
                28 -> {
                    GsonUtils.getInstance().fromJson(msg.data, ConversationMsgVideo::class.java)
                }
                29 -> {
                    GsonUtils.getInstance().fromJson(msg.data, ConversationMsgRoom::class.java)
                }
                31 -> {
                    GsonUtils.getInstance().fromJson(msg.data, ConversationMsgPokeMvRankRewardPush::class.java)
                }
                30 -> {
                    GsonUtils.getInstance().fromJson(msg.data, ConversationMsgMV::class.java)
                }
                33 -> {
                    GsonUtils.getInstance().fromJson(msg.data, ConversationMsgSudGame::class.java)
                }
                36 -> {
                    GsonUtils.getInstance().fromJson(msg.data, ConversationQiHuaBook::class.java)
                }
                34 -> {
                    GsonUtils.getInstance().fromJson(msg.data, ConversationMsgIntimateRelationInvite::class.java)
                }
                32 -> {
                    GsonUtils.getInstance().fromJson(msg.data, ConversationMsgSingerWealthUpgrade::class.java)
                }
                35 -> {
                    GsonUtils.getInstance().fromJson(msg.data, ConversationMsgLoungeRelegationTip::class.java)
                }
                37 -> {
                    GsonUtils.getInstance().fromJson(msg.data, ConversationAvatarEmotion::class.java)
                }
                38 -> {
                    GsonUtils.getInstance().fromJson(msg.data, ConversationMsgAvatarHomeShare::class.java)
                }
                40 -> {
                    GsonUtils.getInstance().fromJson(msg.data, ConversationAvatarAction::class.java)
                }
                41 -> {
                    GsonUtils.getInstance().fromJson(msg.data, ConversationMsgCommonInvite::class.java)
                }
                39 -> {
                    GsonUtils.getInstance().fromJson(msg.data, ConversationMsgMemberGuide::class.java)
                }

                else -> null
            }
        } catch (e: Exception) {
            // The stack trace is printed before returning null, so callers see null both for an
            // unknown type and for unreadable data and cannot tell them apart.
            e.printStackTrace()
            null
        }
    }

    /**
     * The expression body's type is String?: the null guard and the catch give null, every branch
     * of the when gives a string.
     */
    fun getPreviewText(msg: ConversationMsg?) = try {
        // A null message, type or data yields null before any parsing, so a message with a type
        // but no data gets no preview at all, not even the fallback string.
        if (msg == null || msg.type == null || msg.data == null) null
        else {
            val jsonStr = msg.data
            // Only 0, 13, 5, 14, 15, 24 and 25 read their JSON, and a null field in those becomes
            // an empty string, not null. Every other listed type shows a fixed string resource,
            // and any code not listed, including unknown ones, falls to Message_Upgrade.
            when (msg.type) {
                0, 13 -> {
                    GsonUtils.getInstance().fromJson(jsonStr, ConversationMsgText::class.java).text
                            ?: ""
                }
                5 -> {
                    GsonUtils.getInstance().fromJson(jsonStr, ConversationWishReply::class.java).title
                            ?: ""
                }
                // Types 1 and 7 share the GIF label, though parseConversationMsg gives 7 its own
                // frame-animation bean.
                1, 7 -> {
                    App.context.getString(R.string.Message_SendGIF)
                }
                2 -> {
                    App.context.getString(R.string.Message_SendMV)
                }
                3 -> {
                    App.context.getString(R.string.Message_SendUser)
                }
                8 -> {
                    App.context.getString(R.string.Live_Invitation)
                }
                9 -> {
                    App.context.getString(R.string.Ugc_SingTogether)
                }
                10 -> {
                    App.context.getString(R.string.Ugc_InviteJoin)
                }
                11 -> {
                    App.context.getString(R.string.Family_InviteTitle)
                }
                12 -> {
                    App.context.getString(R.string.Family_CreateTitle)
                }
                14 -> {
                    GsonUtils.getInstance().fromJson(jsonStr, ConversationMsgTopic::class.java).content
                            ?: ""
                }
                15 -> {
                    GsonUtils.getInstance().fromJson(jsonStr, ConversationMsgH5Url::class.java).content
                            ?: ""
                }
                18 -> {
                    App.context.getString(R.string.Member_InviteCard)
                }
                24, 25 -> {
                    GsonUtils.getInstance().fromJson(jsonStr, ConversationMsgLoungeInvite::class.java).title
                            ?: ""
                }

                // This branch returns a hard-coded literal instead of a string resource, so unlike
                // its neighbours it reads the same in every locale.
                29 -> {
                    "[ PokeRoomからの招待 ]"
                }
                else -> App.context.getString(R.string.Message_Upgrade)

            }
        }
    } catch (e: Exception) {
        // Unlike the other parsers in this object, the exception is dropped without printing, so
        // malformed JSON for a text-like type yields null with no log.
        null
    }

    /**
     * True only when the item's cid equals this fixed marker string; a null item makes the left
     * side null, and null equals no string, so the result is false.
     */
    fun isRecLiveItem(msg: ConversationItem?) = msg?.cid == "cid_rec_live"

    /**
     * Accepts only 2, 5, 9, 10, 22 and 30, which include all four codes that parseConversationMsg
     * maps to the MV bean; a null type equals none of them and returns false.
     */
    fun isHighlightType(type: Int?): Boolean {
        return type == 2
                || type == 9
                || type == 10
                || type == 5
                || type == 22
                || type == 30
    }

    /**
     * 是否是已知的消息类型
     */
    fun isKnownMsgType(type: Int?) =
            (type == 0 || type == 1 || type == 2
                    || type == 3 || type == 4
                    || type == 5
                    || type == 6
                    || type == 7
                    || type == 8
                    || type == 9
                    || type == 10
                    || type == 11
                    || type == 12
                    || type == 13
                    || type == 14
                    || type == 15
                    || type == 16
                    || type == 17
                    || type == 18
                    || type == 19
                    || type == 20
                    || type == 21
                    || type == 22
                    || type == 23
                    || type == 25
                    || type == 24
                    || type == 26
                    || type == 27
                    || type == 28
                    || type == 29
                    || type == 31
                    || type == 30
                    || type == 33
                    || type == 36
                    || type == 34
                    || type == 32
                    || type == 35
                    || type == 37
                    || type == 38
                    || type == 40
                    || type == 41
                    || type == 39
                    )


    /**
     * 取好友问候消息的 extraJson, 解析结果缓存到 convertData
     */
    fun getFriendGreetExtraJson(msg: ConversationMsg?) = try {
        // Only type 26 is handled; any other type or a null message returns null without touching
        // convertData.
        if (msg != null && msg.type == 26) {
            (msg.convertData as? ConversationMsgFriendGreet ?: GsonUtils.getInstance().fromJson(msg.data
                    ?: "", ConversationMsgFriendGreet::class.java)).also {
                // The bean is stored back into convertData, so a second call finds it through the
                // as? cast and skips Gson; if convertData holds some other type, the cast gives
                // null, the JSON is parsed again and replaces it. Null data is passed to Gson as
                // an empty string.
                msg.convertData = it
            }.extraJson
        } else null
    } catch (e: Exception) {
        // A parse failure is printed and becomes null; convertData keeps its earlier value because
        // the assignment only runs after parsing has finished.
        e.printStackTrace()
        null
    }


    /**
     * isKnownMsgType accepts every integer from 0 through 41, written out one by one, and rejects
     * null and everything else; this check also accepts ChatDetailMsgAdapter's timeViewType and
     * recomViewType, so those adapter view types pass along with real message types.
     */
    fun isChatAdapterType(type: Int?) = isKnownMsgType(type) || type == ChatDetailMsgAdapter.timeViewType || type == ChatDetailMsgAdapter.recomViewType

}
