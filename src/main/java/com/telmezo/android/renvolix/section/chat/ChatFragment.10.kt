/*
 * Chat screen fragment that opens the input panel, the more-options dialog, the gift panel and the
 * song-share page for the chat partner. It also animates the follow header, fills the quick-emoji
 * bar from client config, runs follow and unfollow with logging, and records block events. Most of
 * these methods read the shared partner state in uid, user, cid and isUserInBlacklist. View-stub
 * bindings stay null until their stubs are inflated. Only one follow-header animator runs at a
 * time, held in followAnim.
 */
package com.telmezo.android.renvolix.section.chat

import android.animation.ValueAnimator
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.functions.Consumer
import app.event.FollowChangedEvent
import app.eventbus.EventBusHelper
import app.stats.VisitTracker
import com.telmezo.android.mini_anko.setPaddingTop
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.baseview.KaraFragment
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.common.conversation.ConversationSender
import com.telmezo.android.renvolix.common.karaemoji.emojimanager.EmojiManager
import com.telmezo.android.renvolix.common.karaemoji.emojimanager.PokeEmojiBean
import com.telmezo.android.renvolix.common.karaemoji.view.EmojiController
import com.telmezo.android.renvolix.common.karaemoji.view.KaraInputFragment
import com.telmezo.android.renvolix.common.karaemoji.view.RenvoLixEmojiAdapter
import com.telmezo.android.renvolix.common.log.AnalyticsTracker
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.common.storage.StoragePrefs
import com.telmezo.android.renvolix.data.bean.FollowResult
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.databinding.FragmentChatBinding
import com.telmezo.android.renvolix.databinding.ViewStubChatAvatarViewBinding
import com.telmezo.android.renvolix.databinding.ViewStubChatQuickemojiBinding
import com.telmezo.android.renvolix.databinding.ViewStubChatUserBinding
import com.telmezo.android.renvolix.liveroom.LiveRoomGiftFragment
import com.telmezo.android.renvolix.utils.BlockResult
import com.telmezo.android.renvolix.utils.FollowDialogs
import com.telmezo.android.renvolix.utils.addFragment
import com.telmezo.android.renvolix.utils.dpIntToPxInt
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import com.telmezo.android.renvolix.utils.toastResourceFragmentDefault
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ChatFragment : KaraFragment<FragmentChatBinding>() {

    /**
     * Partner id used for sending, for opening child pages and for matching incoming block events.
     */
    internal var uid: String = ""
    internal var user: User? = null
    /**
     * Forwarded to the more dialog as dm_cid only while isAvatarEnable() is true.
     */
    internal var cid: String = ""
    internal var mViewStubChatUserViewBinding: ViewStubChatUserBinding? = null
    private var mViewStubQuickEmojiViewBinding: ViewStubChatQuickemojiBinding? = null
    private var mViewStubAvatarViewBinding: ViewStubChatAvatarViewBinding? = null
    private var followAnim: ValueAnimator? = null
    /**
     * Picks which success event is logged after a follow succeeds in toggleFollow: top-bar or
     * more-menu.
     */
    private var isFollowFromTop = true
    /**
     * Passed negated to the share page, so it is false there once the dot has been marked shown;
     * showSongShareFragment sets it and persists it.
     */
    private var hasShownShareDot = true
    /**
     * Null means unknown; within this code it only changes to true, when a matching block event
     * arrives.
     */
    internal var isUserInBlacklist: Boolean? = null
    /**
     * Empty decoration with a private setter, added to the quick-emoji list only when the list has
     * none.
     */
    var emojiItemDecoration: RecyclerView.ItemDecoration = object : RecyclerView.ItemDecoration() {}
        private set

    class BlockStatusEvent(val uid: String, val isBlock: Boolean)

    class SignalEvent

    class UserIdEvent(val uid: String)

    class NoticeEvent

    class UserEvent(val user: User?)

    private fun showInputFragment(showGifFirst: Boolean = false) {
        /**
         * Read once before the panel opens, so the close callback uses the mode as it was at
         * opening time.
         */
        val smallMode = mViewStubAvatarViewBinding?.chatAvatarView?.isSmallMode == true
        mViewStubAvatarViewBinding?.chatAvatarView?.hideSendAvatarBtn()
        activity?.let {
            addFragment(
                it, KaraInputFragment.newChatInstance(
                    uid,
                    showGifFirst
                ) { code, _ ->
                    if (code == 1001 && !isFinished()) {
                        mViewStubAvatarViewBinding?.chatAvatarView?.apply {
                            showSendAvatarBtn()
                            if (!smallMode) {
                                startAnimation(false)
                            }
                        }
                    }
                }, R.id.content_layout, true, "KaraInputFragment", false
            )
        }
        /**
         * Forward animation on open; the callback plays it back with false unless the view was in
         * small mode.
         */
        if (!smallMode) {
            mViewStubAvatarViewBinding?.chatAvatarView?.startAnimation(true)
        }
    }

    /**
     * Logs the click with the avatar flag, then opens the dialog unless the activity is finishing.
     * Follow and blacklist states may be passed as null when not yet known.
     */
    private fun showMoreDialog() {
        AppLog.logEvent(
            "chat", "click_3dot_setting_btn",
            hashMapOf(
                "friend_uid" to uid,
                "avatar_enable" to isAvatarEnable().toString()
            )
        )
        activity?.let { activity ->
            if (activity.isFinishing) {
                return@let
            }
            ChatMoreDialog(
                activity,
                uid,
                user?.isFollow,
                isUserInBlacklist,
                hashMapOf<String, String>().apply {
                    if (isAvatarEnable()) put("dm_cid", cid)
                },
            ).show()
        }
    }

    /**
     * Animates a header's height and the follow layout's top padding together. A non-zero distance
     * is stored in the view's tag; a zero distance reuses that tag. Example: show with 120 stores
     * 120 and targets 120; a later hide with 0 reads 120 and targets 0.
     */
    private fun showOrHideHeader(view: View?, isShow: Boolean, distance: Int = 0) {
        view ?: return
        // Hiding a header that is already collapsed is a no-op.
        if (!isShow && view.layoutParams.height == 0) return
        val tempDistance: Int = if (distance == 0) {
            (view.tag as? Int) ?: 0
        } else {
            view.tag = distance
            distance
        }
        val targetDistance = if (!isShow) 0 else tempDistance
        // Cancelling first keeps a previous show and a new hide from writing the same padding and
        // height at once.
        followAnim?.cancel()
        followAnim = createTranslationValueAnimator(isShow, 300, tempDistance) {
            val value = it.animatedValue as Int
            // Each frame skips a property that already equals the target, so a finished side isn't
            // rewritten.
            if (mViewBinding.followAnimLayout.paddingTop != targetDistance) {
                mViewBinding.followAnimLayout.setPaddingTop(value)
            }
            if (view.layoutParams.height != targetDistance) {
                view.layoutParams.height = value
            }
        }
        followAnim?.start()
    }

    private fun showQuickEmoji() {
        // A stub has no parent after inflation, so the bar is built only on the first call.
        if (mViewBinding.viewstubQuickemoji.parent == null) return
        mViewStubQuickEmojiViewBinding = ViewStubChatQuickemojiBinding.bind(mViewBinding.viewstubQuickemoji.inflate())
        (mViewBinding.followAnimLayout.layoutParams as? FrameLayout.LayoutParams)?.bottomMargin = dpIntToPxInt(144)
        mViewStubQuickEmojiViewBinding?.chatQuickEmojiList?.setVisibleOrGone(true)
        AppLog.logEvent(
            "chat",
            "shortcut_bar_show",
            hashMapOf("to_uid" to user?.uid.toString())
        )
        mViewStubQuickEmojiViewBinding?.chatQuickEmojiList?.run {
            // Keeps the config's id order and drops ids with no matching emoji. Example: config
            // [3, 7] with only 7 available gives [7]. If the emoji source returns null, no adapter
            // is set.
            val quickEmojis = EmojiManager.getPokeEmojiItems()?.let { allEmojis ->
                ArrayList<PokeEmojiBean>().apply {
                    ClientConfigManager.xConfig.chatConfig?.quickEmojis?.forEach { quickId ->
                        allEmojis.find { it.imageId == quickId }?.let {
                            add(it)
                        }
                    }
                }
            } ?: return@run
            val adapter = RenvoLixEmojiAdapter(quickEmojis, object : EmojiController.EmojiEditListener {
                // Each tap sends the expression to uid right away; it is added to history only
                // when record is true.
                override fun onSendExpression(expression: String, record: Boolean) {
                    ConversationSender.sendExpression(
                        uid,
                        expression,
                        "chat_send_quick_click"
                    )
                    if (record) {
                        EmojiManager.addToHistory(expression)
                    }
                    AppLog.logEvent(
                        "chat",
                        "shortcut_bar_click",
                        hashMapOf("to_uid" to user?.uid.toString())
                    )
                }
            })
            setAdapter(adapter)
            layoutManager = GridLayoutManager(context, 5)
            // Prevents a repeated decoration if this setup runs against a list that already has
            // one.
            if (itemDecorationCount == 0) {
                addItemDecoration(emojiItemDecoration)
            }
        }
    }

    /**
     * Uses the loaded user when present; otherwise builds a User from the uid parameter, empty
     * when null. Text posted back from the panel is forwarded to showAvatarGiftPanel as a pair.
     */
    fun showSendGiftFragment(
        uid: String?,
        giftId: Long? = null,
        extra: HashMap<String, String>? = null
    ) {
        LiveRoomGiftFragment.newInstance(
            "chat",
            listOf(user ?: User(uid = uid.orEmpty())), uid,
            giftId = giftId ?: 1000L,
            extra = extra,
            postExtra = { users, text ->
                showAvatarGiftPanel(users to text)
            },
            callback = {}
        ).show(childFragmentManager, "LiveRoomGiftFragment")
    }

    /**
     * Opens the share page, then marks the share dot as shown, both in memory and in default
     * prefs, and hides it. The marking is skipped when the fragment has no context.
     */
    private fun showSongShareFragment() {
        activity?.supportFragmentManager?.fragments
        activity?.let {
            addFragment(
                it,
                ChatShareSongFragment.newInstance(
                    uid,
                    user?.screenName.orEmpty(),
                    !hasShownShareDot
                ),
                R.id.content_layout,
                true,
                "ChatShareSongFragment",
                false
            )
        }
        activity?.supportFragmentManager?.fragments
        if (context != null) {
            hasShownShareDot = true
            val editor = StoragePrefs.getDefaultPrefs().edit()
            editor.putBoolean("has_shown_share_dot", true)
            editor.apply()

            mViewBinding.shareSongDot.setVisibleOrGone(false)
        }
    }

    /**
     * A single listener serves both follow and unfollow. It branches on user.isFollow as it was
     * before this toggle, then flips the state, copies the new relation from the result and posts
     * FollowChangedEvent.
     */
    internal fun toggleFollow(user: User, refer: String?, extra: HashMap<String, String>?) {
        val listener = Consumer<FollowResult> { result ->
            if (user.isFollow) {
                user.toggleFollowTarget(false)
                refer?.let {
                    VisitTracker.instance.logUnfollow(it, user.uid, extra = extra)
                }
                user.relation = result.relation
                EventBusHelper.instance.post(FollowChangedEvent(user, false))
                UmengLogger.instance.logUmengEventValue(
                    "message",
                    "click_chat_more_unfollow_success"
                )
            } else {
                user.toggleFollowTarget(true)
                refer?.let {
                    VisitTracker.instance.logFollow(it, user.uid, extra = extra)
                }
                user.relation = result.relation
                EventBusHelper.instance.post(FollowChangedEvent(user, true))
                AnalyticsTracker.instance.trackFollowed()
                // After a follow, the top follow prompt collapses, reusing the height stored
                // earlier in its tag.
                showOrHideHeader(mViewStubChatUserViewBinding?.followInChat, false)
                if (isFollowFromTop) {
                    UmengLogger.instance.logUmengEventValue(
                        "message",
                        "click_chat_top_follow_success"
                    )
                } else {
                    UmengLogger.instance.logUmengEventValue(
                        "message",
                        "click_chat_more_follow_success"
                    )
                }
            }
            // By this point isFollow holds the new state, so 1 means now following.
            adaptRelation(if (user.isFollow) 1 else 0)
            // The two branches are exhaustive, so each completed toggle shows exactly one toast.
            when {
                user.isFollow -> toastResourceFragmentDefault(
                    this,
                    R.string.follow_success
                )
                !user.isFollow -> toastResourceFragmentDefault(
                    this,
                    R.string.Unfollow_success
                )
            }
        }
        FollowDialogs.follow(
            context, item = user,
            followAction = listener, unFollowAction = listener,
            onDismiss = {}
        )
    }

    /**
     * Delivered on the main thread. Only a successful add-to-blacklist for this chat's uid is
     * handled, and it sets both the user flag and isUserInBlacklist to true.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBlackSomeoneEvent(event: BlockResult) {
        if (event.uid == uid && event.isAddBlack && event.isOperateSuccess) {
            user?.inBlackList = true
            isUserInBlacklist = true
        }
    }
}
