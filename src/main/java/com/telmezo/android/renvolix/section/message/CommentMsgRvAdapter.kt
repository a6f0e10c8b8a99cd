/*
 * Renders a RecyclerView list of Message items, each bound by the inner CommentMsgHolder, which
 * fills in the avatar, name, time, MV cover and content, and sets up taps that open a profile,
 * playback, a reply input fragment, a thanks callback or a follow/unfollow action. showType picks
 * the mode: 0 renders the comment body through updateComment and shows the reply button, and 1
 * shows message.extra?.desc plus, for message type "1", a thanks button. The shared list `data` is
 * changed by the adapter's add, refresh and relation methods before they notify, and follow
 * actions change Message fields in place and post bus events. A relation change is sent as a
 * payload, so the partial bind redraws only the follow button. Rich text is built inside
 * coroutines launched on the main dispatcher of the supplied scope.
 */
package com.telmezo.android.renvolix.section.message

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.telmezo.android.mini_anko.DpUtils
import com.telmezo.android.mini_anko.appendWithSpan
import com.telmezo.android.mini_anko.setBackgroundRes
import com.telmezo.android.mini_anko.setTextColorRes
import com.telmezo.android.mini_anko.setTextRes
import com.telmezo.android.mini_anko.textColor
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.common.karaemoji.ColorFontManager
import com.telmezo.android.renvolix.common.karaemoji.ColorFontShader
import com.telmezo.android.renvolix.common.karaemoji.emojimanager.EmojiManager
import com.telmezo.android.renvolix.common.karaemoji.view.KaraInputFragment
import com.telmezo.android.renvolix.common.log.AnalyticsTracker
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.data.bean.Comment
import com.telmezo.android.renvolix.data.bean.CommentOfficial
import com.telmezo.android.renvolix.data.bean.MV
import com.telmezo.android.renvolix.data.bean.MemberDayReward
import com.telmezo.android.renvolix.data.bean.Message
import com.telmezo.android.renvolix.data.bean.MessageUser
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.databinding.ItemCommentMsgRvBinding
import com.telmezo.android.renvolix.media.GlobalPlayer
import com.telmezo.android.renvolix.section.login.LoginActivity
import com.telmezo.android.renvolix.section.me.ProfileActivity
import com.telmezo.android.renvolix.section.playback.PlaybackActivity
import com.telmezo.android.renvolix.section.playback.ProfileLinkSpan
import com.telmezo.android.renvolix.utils.FollowDialogs
import com.telmezo.android.renvolix.utils.GsonUtils
import com.telmezo.android.renvolix.utils.addFragment
import com.telmezo.android.renvolix.utils.dpIntToPxInt
import com.telmezo.android.renvolix.utils.findActivity
import com.telmezo.android.renvolix.utils.findActivityOfView
import com.telmezo.android.renvolix.utils.formatTimeSmartSeconds
import com.telmezo.android.renvolix.utils.getContextColor
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import com.telmezo.android.renvolix.utils.toastErrorDefault
import com.telmezo.android.renvolix.utils.toastResourceDefault
import com.telmezo.android.renvolix.utils.ActivityUtils
import com.telmezo.android.renvolix.utils.unwrapOnMainThread
import com.telmezo.android.renvolix.widget.KaraViewHolder
import com.telmezo.android.renvolix.widget.StyledClickableSpan
import com.telmezo.basic.R as BasicR
import com.telmezo.basic.image.BitmapUtils
import app.eventbus.EventBusHelper
import app.event.FollowChangedEvent
import app.event.ProfileUpdateEvent
import image.createPendantImageInfo
import image.loadRoundedImage
import java.util.Calendar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.stats.VisitTracker

/**
 * `data` is used directly as the backing list and is changed in place, so callers that keep a
 * reference see every change. showType defaults to 0, the comment mode.
 */
class CommentMsgRvAdapter(
    var data: MutableList<Message>,
    val coroutineScope: CoroutineScope,
    val showType: Int = 0
) :
    RecyclerView.Adapter<KaraViewHolder<*>>() {

    companion object {
        /**
         * refreshUserRelation passes this payload to notifyItemChanged, and the three-argument
         * onBindViewHolder checks for it so that it runs only updateRelation instead of a full
         * bind.
         */
        private const val RELATION_CHANGED_PAYLOAD = "relation_changed"
    }

    /**
     * Only the thanks button's click handler reads this. While it is null, thanks taps do nothing.
     */
    private var thanksClickListener: ThanksClickListener? = null

    /**
     * index is the adapter position captured when the row was bound, and toThanks is true only
     * while the message's thankStatus is 0.
     */
    interface ThanksClickListener {
        fun onThanksClick(
            index: Int,
            toThanks: Boolean,
            comment: Message,
        )
    }

    /**
     * The notified range starts at the old size. For example, with 10 items and 5 appended, items
     * 10 through 14 are notified.
     */
    fun addData(subData: List<Message>) {
        data.addAll(subData)
        notifyItemRangeChanged(data.size - subData.size, subData.size)
    }

    /**
     * Clears and refills the same list object rather than swapping it out, then redraws every row.
     */
    fun refreshData(newData: List<Message>) {
        data.clear()
        data.addAll(newData)
        notifyDataSetChanged()
    }

    /**
     * Returns early on a null relation or a blank uid. Every message whose user uid matches gets
     * the new relation and its own payload notification, so one user with several rows updates all
     * of them.
     */
    fun refreshUserRelation(uid: String?, relation: Int?) {
        if (relation == null) return
        if (uid.isNullOrBlank()) return
        data.forEachIndexed { index, message ->
            if (message.user?.uid == uid) {
                message.relation = relation
                notifyItemChanged(index, RELATION_CHANGED_PAYLOAD)
            }
        }
    }

    fun setOnThanksClickListener(listener: ThanksClickListener) {
        thanksClickListener = listener
    }

    /**
     * The count follows `data`, so each change to the list must be followed by a notify call.
     */
    override fun getItemCount(): Int {
        return data.size
    }

    /**
     * Holds one bound row. Being an inner class, it reads the adapter's showType, coroutineScope,
     * listener and data directly.
     */
    inner class CommentMsgHolder(val view: ItemCommentMsgRvBinding) :
        KaraViewHolder<ItemCommentMsgRvBinding>(view) {
            fun bind(message: Message, position: Int) {
                // The official badge shows when kolType is 1 or official is true. A null user
                // makes both checks false, so the badge is hidden.
                view.msgCommentAvatarOfficial.setVisibleOrGone(
                    message.user?.kolType == 1
                            || message.user?.official == true
                )

                // Builds the avatar image info from the user's URL and modifiers. A null user
                // passes nulls for both.
                view.msgCommentAvatar.loadStaticImage(
                    createPendantImageInfo(
                        message.user?.avatarUrl,
                        message.user?.avatarModifiers
                    ),
                    0
                )
                // The avatar and the name open the same profile with the source "comment_msg". A
                // message without a user uid ignores the tap.
                view.msgCommentAvatar.setOnClickListener {
                    message.user?.uid?.let {
                        ProfileActivity.openProfileByUid(uid = it, from = "comment_msg", context = view.root.context)
                    }
                }
                view.msgCommentName.setOnClickListener {
                    message.user?.uid?.let {
                        ProfileActivity.openProfileByUid(uid = it, from = "comment_msg", context = view.root.context)
                    }
                }
                view.msgCommentName.text = message.user?.screenName
                view.msgCommentTime.text = message.timestamp.formatTimeSmartSeconds()
                // Mode 0 fills the content area through updateComment, and mode 1 shows only
                // extra.desc. For any other showType the content text is not set here.
                if (showType == 0) {
                    updateComment(view.root, message, position)
                } else if (showType == 1) {
                    view.msgCommentContent.text = message.extra?.desc
                }
                view.msgCommentReply.setVisibleOrGone(visible = showType == 0)

                // The thanks button appears only in mode 1 for messages of type "1". The same
                // condition picks the branch below.
                view.msgBtnThanks.setVisibleOrGone(visible = (showType == 1) && (message.type == "1"))
                // The name's end edge is tied to the thanks button so the name stops before it.
                // Writing layoutParams back makes the view apply the changed constraint.
                if ((showType == 1) && (message.type == "1")) {
                    (view.msgCommentName.layoutParams as ConstraintLayout.LayoutParams).endToStart =
                        R.id.msg_btn_thanks
                    view.msgCommentName.layoutParams = (view.msgCommentName.layoutParams)
                    // A thankStatus of 1 gives the thanks_success text with the color_4 style. Any
                    // other value, including 0 or null, gives the plain thanks text with the
                    // color_5 style.
                    val (text, bg, textColor) = when (message.thankStatus) {
                        1 -> Triple(
                            R.string.thanks_success,
                            R.drawable.ic_bg_round_corner_4,
                            BasicR.color.color_4
                        )
                        else -> Triple(
                            R.string.thanks,
                            R.drawable.ic_style_layer_1_alpha_7_round_corner_4,
                            BasicR.color.color_5
                        )
                    }
                    view.msgBtnThanks.setTextRes(text)
                    view.msgBtnThanks.setBackgroundRes(bg)
                    view.msgBtnThanks.setTextColorRes(textColor)
                } else {
                    (view.msgCommentName.layoutParams as ConstraintLayout.LayoutParams).endToStart =
                        R.id.msg_comment_reply
                    view.msgCommentName.layoutParams = (view.msgCommentName.layoutParams)
                }
                // The handler is set even when the button is hidden. It reports the bound position
                // and thankStatus == 0. For example, thankStatus 1 sends toThanks false.
                view.msgBtnThanks.setOnClickListener {
                    thanksClickListener?.onThanksClick(
                        position,
                        message.thankStatus == 0,
                        message
                    )
                }


                // The checks run in a fixed order. A logged-in user who is logging off, or a
                // commenter or MV owner with status 1, gets the "deleting" toast before any status
                // 2 check runs. Only when all checks pass does the reply input open.
                view.msgCommentReply.setOnClickListener {
                    if (AccountManager.loginUser?.isLogOffing == true
                        || message.user?.status == 1
                        || message.mv?.user?.status == 1
                    ) {
                        it.context.toastResourceDefault(R.string.msg_mv_or_owner_deleting)
                        return@setOnClickListener
                    }
                    if (AccountManager.loginUser?.isLogOff == true
                        || message.user?.status == 2
                        || message.mv?.user?.status == 2
                    ) {
                        it.context.toastResourceDefault(R.string.msg_mv_or_owner_deleted)
                        return@setOnClickListener
                    }
                    // The reply targets the comment stored in the message's action and the
                    // message's MV.
                    reply(
                        comment = message.action?.comment,
                        mv = message.mv,
                        context = view.root.context
                    )
                }
                // The cover corners are rounded by 7dp converted to pixels, with a placeholder
                // shown while the image loads.
                view.msgCommentMvCover.loadRoundedImage(
                    uri = message.mv?.coverUrl,
                    roundedCorner = DpUtils.dpToPx(view.root.context, 7),
                    placeHolderResId = R.drawable.drawable_loading_mv_cover
                )
                view.msgCommentMvTitle.text = message.mv?.title
                view.msgCommentMvViewCount.text = message.mv?.viewCount.toString()
                // A tap on the row runs the same status 1 and status 2 checks as reply, but
                // without the logged-in-user checks. It then opens playback in COMMENT mode. A
                // message without an MV ignores the tap.
                view.itemMessage.setOnClickListener {
                    if (message.user?.status == 1
                        || message.mv?.user?.status == 1
                    ) {
                        it.context.toastResourceDefault(R.string.msg_mv_or_owner_deleting)
                        return@setOnClickListener
                    }
                    if (message.user?.status == 2
                        || message.mv?.user?.status == 2
                    ) {
                        it.context.toastResourceDefault(R.string.msg_mv_or_owner_deleted)
                        return@setOnClickListener
                    }
                    message.mv?.let {
                            mv ->
                        gotoPlayback(mv, view.root.context, action = PlaybackActivity.PlaybackAction.COMMENT)
                    }
                }
                // The follow button and the reward text are refreshed on every full bind.
                updateRelation(message)

                showMemberDayReward(message.user, message.memberDayRewards)
        }

        /**
         * Runs on the main dispatcher, and returns when there are no rewards. The text uses only
         * the first reward. A null screenName falls back to a fixed name, and membership 1 adds
         * the VIP image between spaces.
         */
        private fun showMemberDayReward(user: MessageUser?, rewards: List<MemberDayReward>?) {
            coroutineScope.launch(Dispatchers.Main) {
                if (rewards.isNullOrEmpty()) {
                   return@launch
                }
                val builder = SpannableStringBuilder()

                builder.append("会員デーに豪華特典が登場！")
                if (user != null) {
                    builder.append(user.screenName ?: "名無雪")
                    if (user.membership == 1) {
                        builder.append(" ")
                        builder.appendWithSpan("vip", getVIPSpan())
                        builder.append(" ")
                    }
                    builder.append("さんが")
                    builder.append(" ")
                }
                // A null giftId becomes 0, which getGiftSpan sends to its default image. The count
                // follows an "x", so a giftCount of 3 gives "x3".
                builder.appendWithSpan("img", getGiftSpan(rewards.first().giftId ?: 0L))
                builder.append(" ")
                builder.append("x" + rewards.first().giftCount)
                builder.append("を獲得しました！")

            }
        }

        /**
         * giftId 1000 maps to img_gift_1, 4000 maps to img_gift_4, and any other id falls back to
         * img_gift_1. The bitmap is decoded at 20dp square.
         */
        private fun getGiftSpan(giftId: Long): ImageSpan {
            val giftImage = when (giftId) {
                1000L -> R.drawable.img_gift_1
                4000L -> R.drawable.img_gift_4
                else -> R.drawable.img_gift_1
            }
            val giftDrawable = BitmapDrawable(
                App.instance.resources,
                BitmapUtils.decodeResourceByStream(
                    App.instance.resources,
                    giftImage,
                    20.dpIntToPxInt(),
                    20.dpIntToPxInt()
                )
            )
            // ImageSpan sizes itself from the drawable's bounds, so the bounds must be set to
            // match the 20dp decode size.
            giftDrawable.setBounds(
                0,
                0,
                20.dpIntToPxInt(),
                20.dpIntToPxInt()
            )
            return ImageSpan(giftDrawable)
        }

        /**
         * Decodes the VIP badge at 27 by 14 dp and sets bounds of the same size, so the span takes
         * that width and height in the line.
         */
        private fun getVIPSpan(): ImageSpan {
            val vipDrawable = BitmapDrawable(
                App.instance.resources,
                BitmapUtils.decodeResourceByStream(
                    App.instance.resources,
                    R.drawable.vip_badge_normal,
                    27.dpIntToPxInt(),
                    14.dpIntToPxInt()
                )
            )
            vipDrawable.setBounds(
                0,
                0,
                27.dpIntToPxInt(),
                14.dpIntToPxInt()
            )
            return ImageSpan(vipDrawable)
        }

        /**
         * Nothing is launched when no Activity can be found from the context. The playback screen
         * gets the tapped MV plus the MVs of every message in the adapter.
         */
        private fun gotoPlayback(mv: MV, context: Context, action: PlaybackActivity.PlaybackAction? = null) {
            ActivityUtils.findActivity(context)?.let {
                PlaybackActivity.launchWithAction(
                    mv,
                    createMvList(this@CommentMsgRvAdapter.data),
                    it, from = "comment_msg", action = action
                )
            }
        }

        /**
         * The fragment shows the keyboard, and its launchPlay follows the global player's autoPlay
         * flag. The sl_comment container is made visible before the fragment is added into it
         * without a back-stack entry. This happens only when the context resolves to an
         * AppCompatActivity.
         */
        private fun reply(comment: Comment?, mv: MV?, context: Context) {
            val fragment =
                KaraInputFragment.create(
                    comment = comment,
                    mv = mv,
                    launchPlay = GlobalPlayer.instance.autoPlay,
                    showKeyboard = true,
                    from = "msg:comment"
                )
            (context.findActivity() as? AppCompatActivity)?.let { activity ->
                activity.findViewById<View>(R.id.sl_comment)?.visibility = View.VISIBLE
                activity.addFragment(fragment, R.id.sl_comment, addToBack = false)
            }
        }

        /**
         * A null or empty list gives null. Otherwise MVs are collected in list order and messages
         * without an MV are skipped, so the result can be an empty list.
         */
        private fun createMvList(list: List<Message>?): List<MV>? {
            if (list.isNullOrEmpty()) return null
            val mvs = mutableListOf<MV>()
            list.forEach { message ->
                message.mv?.let {
                    mvs.add(it)
                }
            }
            return mvs
        }

        /**
         * Uses the same layout as showMemberDayReward, but takes explicit values. isSelf drops the
         * name and VIP part. For example, a name with isVip false, giftId 4000 and giftCount 2
         * gives the header, the name, the suffix, a space, the img_gift_4 image, then " x2" and
         * the closing phrase.
         */
        fun createOtherRewardSSB(isSelf: Boolean, name: String,isVip: Boolean, giftId: Long, giftCount: Long): SpannableStringBuilder {
            val builder = SpannableStringBuilder()

            builder.append("会員デーに豪華特典が登場！")
            if (!isSelf) {
                builder.append(name)
                if (isVip) {
                    builder.append(" ")
                    builder.appendWithSpan("vip", getVIPSpan())
                    builder.append(" ")
                }
                builder.append("さんが")
                builder.append(" ")
            }
            builder.appendWithSpan("img", getGiftSpan(giftId))
            builder.append(" ")
            builder.append("x" + giftCount)
            builder.append("を獲得しました！")
            return builder
        }

        /**
         * A missing user or uid stops here. If nobody is logged in and anonymous follow is off,
         * the login screen opens with the follow action and target uid instead. Otherwise the
         * button stays disabled until the dialog succeeds, fails or is cancelled.
         */
        private fun unFollowUser(view: View, message: Message) {
            val followedUser = message.user ?: return
            val uid = followedUser.uid ?: return
            if (!AccountManager.instance.isLoggedIn() && !ClientConfigManager.isAnonymousFollow()) {
                LoginActivity.start(
                    view.context,
                    "gift_msg",
                    hashMapOf("action" to "user_follow", "t_uid" to uid, "trigger" to "follow_user"),
                    showAsDialog = false
                )
                return
            }
            view.isEnabled = false
                FollowDialogs.showUnfollowDialog(
                view.context,
                followedUser.toUser(),
                {
                    // On success the message is marked unfollowed with the relation returned by
                    // the server. The visit is logged, and profile-update and follow-changed
                    // events are posted. The button itself is not rebound here.
                    view.isEnabled = true
                    message.following = false
                    message.relation = it.relation
                    VisitTracker.instance.logFollow("gift_msg", uid)
                    EventBusHelper.instance.post(
                        ProfileUpdateEvent(uid)
                    )
                    EventBusHelper.instance.post(
                        FollowChangedEvent(
                            followedUser.toUser().apply {
                                relation = it.relation
                            }, false
                        )
                    )
                },
                {
                    App.instance.toastErrorDefault(it)
                    view.isEnabled = true
                },
                onCancel = {
                    view.isEnabled = true
                }
            )
        }

        /**
         * Uses the same guards and login redirect as unFollowUser, but follows at once through the
         * API with no dialog.
         */
        private fun followUser(view: View, message: Message) {
            val followedUser = message.user ?: return
            val uid = followedUser.uid ?: return
            if (!AccountManager.instance.isLoggedIn() && !ClientConfigManager.isAnonymousFollow()) {
                LoginActivity.start(
                    view.context,
                    "gift_msg",
                    hashMapOf("action" to "user_follow", "t_uid" to uid, "trigger" to "follow_user"),
                    showAsDialog = false
                )
                return
            }
            view.isEnabled = false
            AnalyticsTracker.instance.trackFollowed(
            )
            // The result is delivered on the main thread, so the success and error handlers can
            // touch the view directly.
            HttpManager.instance.api.followUsers2(uid).unwrapOnMainThread()
                .subscribe(
                    {
                        // On success the button is re-enabled, the message is marked followed with
                        // the server's relation, the visit is logged, and profile-update and
                        // follow-changed events are posted with follow set to true.
                        view.isEnabled = true
                        message.apply {
                            following = true
                            relation = it.relation
                        }
                        VisitTracker.instance.logFollow("gift_msg", uid)
                        EventBusHelper.instance.post(ProfileUpdateEvent(uid))
                        EventBusHelper.instance.post(
                            FollowChangedEvent(
                                followedUser.toUser().apply {
                                    relation = it.relation
                                }, true
                            )
                        )
                    },
                    {
                        // On failure a default error toast is shown and the button is re-enabled,
                        // leaving the message's relation unchanged.
                        App.instance.toastErrorDefault(it)
                        view.isEnabled = true
                    }
                )
        }

        /**
         * The button shows only when user.official is exactly false. A null user or a null
         * official flag hides it. Relation 3 and 1 map to the follow_each_other_res and
         * already_followed texts, and any other value maps to follow.
         */
        fun updateRelation(message: Message) {
            val relation = message.relation
            val showFollowBtn = message.user?.official == false
            if (!showFollowBtn) {
                view.msgCommentFollow.visibility = View.GONE
            } else {
                view.msgCommentFollow.visibility = View.VISIBLE
                val (text, bgRes, colorRes) = when (relation) {
                    3 -> Triple(
                        R.string.follow_each_other_res,
                        R.drawable.ic_bg_round_corner_4,
                        BasicR.color.color_4
                    )

                    1 -> Triple(
                        R.string.already_followed,
                        R.drawable.ic_bg_round_corner_4,
                        BasicR.color.color_4
                    )
                    else -> Triple(
                        R.string.follow,
                        R.drawable.ic_style_layer_1_alpha_7_round_corner_4,
                        BasicR.color.color_5
                    )
                }
                view.msgCommentFollow.setTextRes(text)
                view.msgCommentFollow.textColor = view.root.resources.getColor(colorRes)
                view.msgCommentFollow.setBackgroundRes(bgRes)
                // The handler uses the relation captured at bind time. For example, relation 1
                // opens the unfollow dialog, while relation 0 or null follows directly.
                view.msgCommentFollow.setOnClickListener {
                    if (relation == 3 || relation == 1) unFollowUser(
                        it,
                        message
                    ) else followUser(it, message)
                }
            }
        }

        /**
         * Comment type 1 goes to the official layout. Every other case, including a null comment,
         * goes to the plain content text. Visibility and text color are then set for both cases.
         */
        private fun updateComment(itemView: View, message: Message, position: Int) {
            var content: CharSequence = ""
            val comment = message.action?.comment

            if (comment != null && comment.type == 1) {
                // official update,parse message content now
                val activity = itemView.context
                // The parsed CommentOfficial is stored back on the comment, so later binds skip
                // the parse. If parsing fails, official stays null and the official layout is
                // hidden.
                if (comment.official == null) {
                    try {
                        comment.official = GsonUtils.instance.gson.fromJson(
                            comment.content, CommentOfficial::class.java
                        )
                    } catch (e: Exception) {
                    }
                }

                // The spans need an Activity. If building the text throws, content stays empty and
                // the layout still shows.
                if (activity is Activity && comment.official != null) {
                    try {
                        content = getOfficialCommentSpannableStringByType(
                            activity,
                            comment.official
                        )
                    } catch (e: Exception) {
                    }
                    view.replyOfficialLayout.visibility = View.VISIBLE
                    view.replyOfficialComment?.text = content
                    view.replyOfficialComment.movementMethod = LinkMovementMethod.getInstance()
                } else {
                    view.replyOfficialLayout.visibility = View.GONE
                }
                view.msgCommentContent.visibility = View.GONE
            } else {
                // A null gifId becomes -1 and is looked up as a string key in the poke gif map. A
                // found expression is added in brackets. For example, an expression "smile" gives
                // "text[smile]".
                val gifId = comment?.gifId ?: -1
                val expression = EmojiManager.getPokeGifMap()[gifId.toString()]?.expression
                view.msgCommentContent.visibility = View.VISIBLE
                view.replyOfficialLayout.visibility = View.GONE
                val typeFace = EmojiManager.typeface
                if (typeFace != null) {
                    view.msgCommentContent.typeface = typeFace
                }

                // When the comment replies to another one, the text is prefixed with label,
                // "@(name)" and ":". For example, a 5-character label and "@(abc)" color
                // characters 0 to 5 white and link characters 5 to 11 to the logged-in user's
                // profile.
                if (comment?.repliedComment != null &&
                    view.root.context is Activity
                ) {
                    val replyLabel = itemView.context.getString(R.string.Minisite_Reply)
                    val replyName = AccountManager.loginUser?.screenName?.let { "@($it)" } ?: ""
                    val replayText = replyLabel + replyName + ":"

                    val richSpanText = SpannableStringBuilder(replayText)
                    richSpanText.setSpan(
                        ForegroundColorSpan(Color.WHITE),
                        0,
                        replyLabel.length,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )

                    // Without a logged-in user, replyName is empty and return@let skips the link
                    // span.
                    view.root.findActivityOfView()?.let {
                        richSpanText.setSpan(
                            ProfileLinkSpan(it, AccountManager.loginUser ?: return@let),
                            replyLabel.length,
                            replyLabel.length + replyName.length,
                            Spanned.SPAN_INCLUSIVE_INCLUSIVE
                        )
                    }
                    coroutineScope.launch(Dispatchers.Main) {
                        // The comment text with the gif's "[name]" expression after it, its poke
                        // emojis as image spans; appended as a whole so the reply spans stay.
                        richSpanText.append(
                            EmojiManager.buildSpannableWithEmoji(
                                view.msgCommentContent.paint,
                                comment.content.orEmpty() + expression?.let { "[$it]" }.orEmpty()
                            )
                        )
                        view.msgCommentContent.text = richSpanText
                    }
                    // LinkMovementMethod routes taps in the TextView to the clickable spans in its
                    // text.
                    view.msgCommentContent.movementMethod = LinkMovementMethod.getInstance()
                } else {
                    // Without a reply, the comment content and bracketed expression are turned
                    // into emoji spans on the main dispatcher.
                    coroutineScope.launch(Dispatchers.Main) {
                        val content =
                            message.action?.comment?.content.orEmpty() + expression?.let { "[$it]" }.orEmpty()
                        view.msgCommentContent.text = EmojiManager.buildSpannableWithEmoji(
                            view.msgCommentContent.paint,
                            content
                        )
                    }
                }
            }
            // Official users always have the content hidden here, which overrides the visibility
            // set above.
            if (message.user?.official == true) {
                view.msgCommentContent.setGone()
            } else {
                view.msgCommentContent.setVisible()
            }
            // The color list depends on the comment's colorScheme and on whether this is not the
            // first row.
            val colorScheme = message.action?.comment?.colorScheme
            val colorList = ColorFontManager.instance.getColorsByScheme(
                colorScheme,
                position != 0
            )
            // 判断渐变字
            if (colorList.size > 1) {
                // The gradient needs the view's width, so it is applied in a posted callback that
                // runs after layout. Then the view redraws.
                view.msgCommentContent.post {
                    view.msgCommentContent.paint.shader =
                        ColorFontShader.instance.getGradientShader(message.action?.comment?.colorScheme?.toString(), view.msgCommentContent.width)
                    view.msgCommentContent.invalidate()
                }

            } else if (colorList.size == 1) {
                // A single color is applied directly. An empty list falls back to color_1.
                view.msgCommentContent.textColor = colorList[0]
            } else {
                view.msgCommentContent.textColor = App.instance.getContextColor(BasicR.color.color_1)
            }
        }

        /**
         * Missing fields get defaults: empty strings, the current time, rank 1 and tipType 0.
         * tipType 1 uses tips_msg_supported, 3 uses tips_msg_ranking_day, and 2 or any other value
         * uses tips_msg_ranking with the rank.
         */
        private fun getOfficialCommentSpannableStringByType(
            context: Activity,
            data: CommentOfficial?
        ): SpannableString {
            val uid = data?.uid ?: ""
            val screenName = data?.screenName ?: ""
            val songName = data?.songName ?: ""
            data?.date
            val dateTs = data?.dateTs ?: System.currentTimeMillis()
            val rank = data?.rank ?: 1
            val tipType = data?.tipType ?: 0
            // Calendar months start at 0, hence the +1. A date in the current year uses the
            // month-day pattern. For example, 5 March gives "3" and "5". Other years use the
            // year-month-day pattern.
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = dateTs
            val year = calendar[Calendar.YEAR].toString()
            val month = (calendar[Calendar.MONTH] + 1).toString()
            val day = calendar[Calendar.DAY_OF_MONTH].toString()
            calendar.timeInMillis = System.currentTimeMillis()
            val date = if (year == calendar[Calendar.YEAR].toString()) {
                context.getString(R.string.minute_time_format_pattern, month, day)
            } else {
                context.getString(R.string.date_format_year, year, month, day)
            }
            val nameStr = "@$screenName"
            val songStr = "「$songName」"
            return when (tipType) {
                1 -> {
                    val supportedMsg = context.getString(
                        R.string.tips_msg_supported,
                        nameStr,
                        songStr,
                        date
                    )
                    // The name span covers characters 0 to nameStr.length and opens that uid's
                    // profile. The song span starts 6 characters after the name. For example,
                    // "@abc" (4) and a 3-character songStr give characters 10 to 13.
                    val supportedSpannableStr = SpannableString(supportedMsg)
                    supportedSpannableStr.setSpan(
                        ProfileLinkSpan(context, User(uid = uid)),
                        0,
                        nameStr.length,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    supportedSpannableStr.setSpan(
                        StyledClickableSpan(
                            Color.parseColor("#e148c6")
                        ) { },
                        6 + nameStr.length,
                        6 + nameStr.length + songStr.length,
                        Spanned.SPAN_INCLUSIVE_INCLUSIVE
                    )
                    supportedSpannableStr
                }
                3 -> {
                    val rankingMsg = context.getString(
                        R.string.tips_msg_ranking_day,
                        nameStr,
                        songStr,
                        date
                    )
                    // Built the same way as the supported case, with the same name and song
                    // offsets, but using the ranking-day text.
                    val rankingSpannableStr = SpannableString(rankingMsg)
                    rankingSpannableStr.setSpan(
                        ProfileLinkSpan(context, User(uid = uid)),
                        0,
                        nameStr.length,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    rankingSpannableStr.setSpan(
                        StyledClickableSpan(
                            Color.parseColor("#e148c6")
                        ) { },
                        6 + nameStr.length,
                        6 + nameStr.length + songStr.length,
                        Spanned.SPAN_INCLUSIVE_INCLUSIVE
                    )
                    rankingSpannableStr
                }
                2 -> {
                    val rankingMsg = context.getString(
                        R.string.tips_msg_ranking,
                        nameStr,
                        songStr,
                        date,
                        rank.toString()
                    )
                    // Built the same way, but the text also takes the rank.
                    val rankingSpannableStr = SpannableString(rankingMsg)
                    rankingSpannableStr.setSpan(
                        ProfileLinkSpan(context, User(uid = uid)),
                        0,
                        nameStr.length,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    rankingSpannableStr.setSpan(
                        StyledClickableSpan(
                            Color.parseColor("#e148c6")
                        ) { },
                        6 + nameStr.length,
                        6 + nameStr.length + songStr.length,
                        Spanned.SPAN_INCLUSIVE_INCLUSIVE
                    )
                    rankingSpannableStr
                }
                else -> {
                    val tipsMsg = context.getString(
                        R.string.tips_msg_ranking,
                        nameStr,
                        songStr,
                        date,
                        rank.toString()
                    )
                    // Any other tipType gets the same text and spans as tipType 2.
                    val tipsSpannableStr = SpannableString(tipsMsg)
                    tipsSpannableStr.setSpan(
                        ProfileLinkSpan(context, User(uid = uid)),
                        0,
                        nameStr.length,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    tipsSpannableStr.setSpan(
                        StyledClickableSpan(
                            Color.parseColor("#e148c6")
                        ) { },
                        6 + nameStr.length,
                        6 + nameStr.length + songStr.length,
                        Spanned.SPAN_INCLUSIVE_INCLUSIVE
                    )
                    tipsSpannableStr
                }
            }
        }
    }

    /**
     * There is only one view type, so each row is a CommentMsgHolder. The layout is inflated
     * against the parent without being attached.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): KaraViewHolder<*> {
        return CommentMsgHolder(
            ItemCommentMsgRvBinding.bind(
                LayoutInflater.from(parent.context)
                    .inflate(
                        R.layout.item_comment_msg_rv,
                        parent,
                        false
                    )
            )
        )
    }

    /**
     * Binds only when the position is inside `data`. Other holder types are ignored.
     */
    override fun onBindViewHolder(holder: KaraViewHolder<*>, position: Int) {
        if (data.size > position) {
            when (holder) {
                is CommentMsgHolder -> {
                    holder.bind(
                        data[position],
                        position
                    )
                }
            }
        }
    }

    override fun onBindViewHolder(
        holder: KaraViewHolder<*>,
        position: Int,
        payloads: List<Any>
    ) {
        // When the relation payload is present, only the follow button is redrawn. Any other
        // payload, or none, causes a full bind.
        if (payloads.contains(RELATION_CHANGED_PAYLOAD)) {
            when (holder) {
                is CommentMsgHolder -> {
                    holder.updateRelation(data[position])
                }
            }
        } else {
            onBindViewHolder(holder, position)
        }
    }
}
