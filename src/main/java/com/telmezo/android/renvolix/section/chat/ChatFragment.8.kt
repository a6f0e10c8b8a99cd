/*
 * Fills in and reveals banners at the top of a chat screen: a follow prompt, a relationship
 * prompt, a new-MV recommendation and a live room entry. Each method inflates its ViewStub once,
 * binds the result, sets text, images and click listeners, logs an impression and passes the
 * container with a pixel height to showOrHideHeader. The follow and relationship prompts share the
 * user stub, so whichever runs first is the one shown and the other returns early. Click handlers
 * call toggleFollow or openMVDetail with the same log parameters that were logged on show.
 */
package com.telmezo.android.renvolix.section.chat

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.view.View
import com.telmezo.android.mini_anko.appendWithSpan
import com.telmezo.android.mini_anko.appendWithSpans
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.baseview.KaraFragment
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.data.bean.Lounge
import com.telmezo.android.renvolix.data.bean.MV
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.databinding.FragmentChatBinding
import com.telmezo.android.renvolix.databinding.ViewStubChatLiveroomBinding
import com.telmezo.android.renvolix.databinding.ViewStubChatMvBinding
import com.telmezo.android.renvolix.databinding.ViewStubChatUserBinding
import com.telmezo.android.renvolix.utils.DisplayUtils
import com.telmezo.android.renvolix.utils.getContextColor
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import image.createPendantImageInfoWithDefaults
import image.loadStaticImageWithDefaults
import span.CustomTypefaceSpan

class ChatFragment : KaraFragment<FragmentChatBinding>() {

    class EmptyHolder

    /**
     * Read by the follow button's listener at click time, so a later assignment changes which user
     * is followed.
     */
    var user: User? = null

    /**
     * Stays null until the user stub is inflated; shared by the follow prompt and the relationship
     * prompt.
     */
    var mViewStubChatUserViewBinding: ViewStubChatUserBinding? = null

    var mViewStubChatLiveRoomViewBinding: ViewStubChatLiveroomBinding? = null

    private var mViewStubChatMVViewBinding: ViewStubChatMvBinding? = null

    class UidBlockInfo(val uid: String, val isBlock: Boolean)

    class EmptyAction

    /**
     * Starts true and is only ever set to true again, in the follow prompt's click handler.
     */
    private var isFollowFromTop = true

    fun playShowFollowAnim(visitCnt: Int, giftCnt: Int, rewardCnt: Int) {
        // ViewStub.inflate detaches the stub from its parent, so a null parent means it was
        // already inflated; returning here stops a second bind and a second page_show log.
        if (mViewBinding.viewstubUser.parent == null) return
        mViewStubChatUserViewBinding = ViewStubChatUserBinding.bind(mViewBinding.viewstubUser.inflate())
        // A missing canary config gives 0, which matches neither the gift case nor the visit case,
        // so only rewardCnt or the normal style can apply.
        val convertName = ClientConfigManager.clientConfig.canary?.followTextStyle ?: 0
        val style: String
        var followOtherAvatarVisible = true
        // Branch order matters: any reward wins first. For example, convertName 1, giftCnt 12 and
        // rewardCnt 0 gives support_style, while giftCnt 9 falls through to normal_style.
        val text = when {
            rewardCnt > 0 -> {
                //积分
                style = "reward_style"
                // Two lines: the first button string, then the second string in color_3 at 80%
                // size, followed by "+rewardCnt" in the number font.
                SpannableStringBuilder(getString(R.string.Chat_Follow_Button_One)).append("\n").appendWithSpans(getString(R.string.Chat_Follow_Button_Two), ForegroundColorSpan(resources.getColor(com.telmezo.basic.R.color.color_3)), RelativeSizeSpan(0.8f)).appendWithSpans("+$rewardCnt", CustomTypefaceSpan("fonts/number_font.ttf"), ForegroundColorSpan(resources.getColor(com.telmezo.basic.R.color.color_6)), RelativeSizeSpan(0.8f))
            }
            convertName == 1 && giftCnt >= 10 -> {
                //送礼物
                style = "support_style"
                val gift = giftCnt.toString()
                // The number font covers characters 0 until gift.length of the formatted text, for
                // example the first 2 characters when giftCnt is 12.
                SpannableStringBuilder(String.format(getString(R.string.Chat_FollowReason_Gift), gift)).apply { setSpan(CustomTypefaceSpan("fonts/number_font.ttf"), 0, gift.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE) }
            }
            convertName == 2 && visitCnt >= 10 -> {
                //访问次数
                followOtherAvatarVisible = true
                style = "interest_style"
                val visit = visitCnt.toString()
                SpannableStringBuilder(String.format(getString(R.string.Chat_FollowReason_Profile), visit)).apply { setSpan(CustomTypefaceSpan("fonts/number_font.ttf"), 0, visit.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE) }
            }
            else -> {
                followOtherAvatarVisible = false
                style = "normal_style"
                SpannableStringBuilder()
                        .appendWithSpan(getString(R.string.Message_ToFollowTitle), ForegroundColorSpan(App.context2.getContextColor(com.telmezo.basic.R.color.color_1)))
                        .append("\n")
                        .appendWithSpans(getString(R.string.Message_ToFollow), ForegroundColorSpan(App.context2.getContextColor(com.telmezo.basic.R.color.color_1)), RelativeSizeSpan(0.86f))
            }
        }
        // If user is null, "to_uid" becomes the text "null". The same map is passed to
        // toggleFollow on click.
        val logParam = hashMapOf("rec_reason" to style, "to_uid" to user?.uid.toString(), "giftCnt" to giftCnt.toString(), "visitCnt" to visitCnt.toString(), "rewardCnt" to rewardCnt.toString())
        AppLog.logEvent("page", "page_show", logParam)
        mViewStubChatUserViewBinding?.followText?.text = text

        if (followOtherAvatarVisible) {
            user?.let {
                mViewStubChatUserViewBinding?.followOtherAvatar?.loadStaticImage(it.pendantInfo, 0)
                mViewStubChatUserViewBinding?.followOtherAvatar?.setVisibleOrGone(true)
                adaptRelation(it.relation)
            }
        } else {
            mViewStubChatUserViewBinding?.followOtherAvatar?.setVisibleOrGone(false)
        }
        // The follow event and the flag are recorded only when the user is not yet followed.
        mViewStubChatUserViewBinding?.followBtn?.setOnClickListener {
            user?.let { followUser ->
                // a button tagged with relation 2 is not counted as a top follow click
                if (!followUser.isFollow &&
                        mViewStubChatUserViewBinding?.followBtn?.tag != 2
                        ) {
                    UmengLogger.logEvent("message", "click_chat_top_follow")
                    isFollowFromTop = true
                }
                toggleFollow(followUser, "chat", logParam)
            }
        }
        // Target height 60dp.
        showOrHideHeader(mViewStubChatUserViewBinding?.followInChat, true, DisplayUtils.dpIntToPxInt(60))
    }

    fun playShowMvAnim(mv: MV) {
        // Same one-time stub guard as the follow prompt, so the MV banner is filled in only once.
        if (mViewBinding.viewstubMv.parent == null) return
        mViewStubChatMVViewBinding = ViewStubChatMvBinding.bind(mViewBinding.viewstubMv.inflate())
        // The title falls back from the song name to the MV title to an empty string.
        mViewStubChatMVViewBinding?.chatRecText?.text = String.format(getString(R.string.Chat_NewMV), mv.song?.name ?: mv.title ?: "")
        mViewStubChatMVViewBinding?.chatRecMvImg?.loadStaticImageWithDefaults(mv.coverUrl, 5)
        val logParam = hashMapOf<String, String>("mv_id" to mv.mvId.toString(), "author_id" to mv.uid.toString())
        mViewStubChatMVViewBinding?.chatRecAction?.setOnClickListener {
            openMVDetail(mv, "click_chat_recommend")
            AppLog.logEvent("chat", "mv_rec_click", logParam)
        }
        showOrHideHeader(mViewStubChatMVViewBinding?.chatRecMvContainer, true, DisplayUtils.dpIntToPxInt(60))
        AppLog.logEvent("chat", "mv_rec_show", logParam)
    }

    /**
     * The parameter user shadows the field, so this prompt and its click handler use the passed
     * user, not the field.
     */
    fun playShowRelationAnim(user: User?, relation: Int?, relationTags: List<String?>?) {
        if (mViewBinding.viewstubUser.parent == null) return
        mViewStubChatUserViewBinding = ViewStubChatUserBinding.bind(mViewBinding.viewstubUser.inflate())
        mViewBinding.viewstubUser.setVisible()
        // The container starts at height 0 before showOrHideHeader is given the target height.
        mViewStubChatUserViewBinding?.followInChat?.layoutParams?.height = 0
        UmengLogger.logEvent("message", "chat_relationship_impression")
        user?.let {
            mViewStubChatUserViewBinding?.followOtherAvatar?.loadStaticImage(createPendantImageInfoWithDefaults(it.avatarUrl, it.avatarModifiers), 1)
            adaptRelation(it.relation)
        }
        var count = 0
        val content = StringBuilder()
        // Joins the non-blank tags with newlines. For example, ["a", null, "b"] gives "a\nb" and
        // count 2, so the height is 80dp. One tag gives 60dp. No tags gives empty text at 80dp.
        relationTags?.forEach { tag ->
            if (tag.isNullOrBlank()) return@forEach
            count++
            if (count > 1) content.append("\n")
            content.append(tag)
        }
        val max = DisplayUtils.dpIntToPxInt(if (count == 1) 60 else 80)
        // Relation 2 is stored as the button tag, which the follow prompt's click handler checks
        // before logging a top-follow click.
        if (relation == 2) {
            mViewStubChatUserViewBinding?.followBtn?.tag = relation
            AppLog.logEvent("page", "page_show", hashMapOf("rec_reason" to "follow_me_style", "to_uid" to user?.uid.toString()))
        }
        mViewStubChatUserViewBinding?.followText?.text = content.toString()
        mViewStubChatUserViewBinding?.followBtn?.setOnClickListener {
            if (user != null && !user.isFollow) {
                UmengLogger.logEvent("message", "chat_relationship_click_follow")
            }
            // user is a non-null parameter inside let, so user.uid is passed directly rather than
            // through toString.
            user?.let { followUser -> toggleFollow(followUser, "chat", hashMapOf("rec_reason" to "follow_me_style", "to_uid" to user.uid)) }
        }
        showOrHideHeader(mViewStubChatUserViewBinding?.followInChat, true, max)
    }

    fun playShowRoomAnim(lounge: Lounge?) {
        // Unlike the other banners, there is no early return here: a previously inflated binding
        // is reused.
        if (mViewBinding.viewstubLiveroom.parent != null) {
            mViewStubChatLiveRoomViewBinding = ViewStubChatLiveroomBinding.bind(mViewBinding.viewstubLiveroom.inflate())
        }
        mViewStubChatLiveRoomViewBinding?.ktvRoomContainer?.let {
            // While the room container is already visible, the guide is not set up again and the
            // header is not replayed.
            if (it.visibility == View.VISIBLE) return
            initKtvRoomGuide(lounge)
            showOrHideHeader(it, true, DisplayUtils.dpIntToPxInt(60))
            it.setVisible()
        }
    }

}
