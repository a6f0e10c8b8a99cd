/*
 * Chat screen controller that keeps the message list, the follow button, an optional avatar panel
 * and a quick-emoji row in sync with the keyboard, scrolling and the peer's profile. Incoming
 * messages go through msgAdapter and the list is scrolled to its last row, while adjustChatMargin
 * moves the follow layout above the input area. The view stub bindings stay null until inflated,
 * and every helper that touches them skips its work while they are null. Dialogs are built through
 * a local alert extension that passes the confirm and cancel actions, holding this fragment, to
 * the activity's dialog builder.
 */
package com.telmezo.android.renvolix.section.chat

import android.animation.ValueAnimator
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.res.ColorStateList
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import androidx.core.widget.TextViewCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telmezo.android.mini_anko.DialogBuilder
import com.telmezo.android.mini_anko.alert
import com.telmezo.android.mini_anko.setBackgroundRes
import com.telmezo.android.mini_anko.setTextColor
import com.telmezo.android.mini_anko.setTextRes
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.baseview.KaraFragment
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.log.DebugLog
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.data.bean.ConversationAvatarAction
import com.telmezo.android.renvolix.data.bean.ConversationMsg
import com.telmezo.android.renvolix.data.bean.MV
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.databinding.FragmentChatBinding
import com.telmezo.android.renvolix.databinding.ViewStubChatAvatarViewBinding
import com.telmezo.android.renvolix.databinding.ViewStubChatQuickemojiBinding
import com.telmezo.android.renvolix.databinding.ViewStubChatUserBinding
import com.telmezo.android.renvolix.media.GlobalPlayer
import com.telmezo.android.renvolix.section.search.SearchActivity
import com.telmezo.android.renvolix.section.singnew.SingActivity
import com.telmezo.android.renvolix.utils.DisplayUtils
import com.telmezo.android.renvolix.utils.isVisible
import com.telmezo.android.renvolix.utils.toastResourceFragmentDefault
import io.reactivex.disposables.CompositeDisposable
import logging.Logger2

/**
 * Fragment bound to FragmentChatBinding through KaraFragment, which supplies mViewBinding and
 * isFinished.
 */
class ChatFragment : KaraFragment<FragmentChatBinding>() {
    /**
     * Pending avatar action that doLastChatAvatarAction replays once after a delay and then
     * clears.
     */
    private var lastChatAvatarAction: ConversationAvatarAction? = null
    /**
     * Peer id, reported as friend_uid in logs and passed to loadProfile when no profile is held.
     */
    private var uid: String = ""
    /**
     * When true, checkDisableClick shows a toast and blocks card actions.
     */
    private var simpleMode: Boolean = false
    /**
     * Peer profile; null makes checkAndReload request it again, and relation 3 marks the double
     * action panel as unlocked in logs.
     */
    private var user: User? = null
    /**
     * Stub bindings stay null until inflation, so every use goes through a safe call.
     */
    private var mViewStubQuickEmojiViewBinding: ViewStubChatQuickemojiBinding? = null
    private var mViewStubAvatarViewBinding: ViewStubChatAvatarViewBinding? = null
    private var mViewStubChatUserViewBinding: ViewStubChatUserBinding? = null
    /**
     * Starts with an empty list; its item count drives every scroll to the last row.
     */
    private var msgAdapter = ChatDetailMsgAdapter(ArrayList(), clickItemListener, lifecycleScope)
    private var disposes: CompositeDisposable = CompositeDisposable()

    /**
     * Styles the follow button from the relation code: 3 gets the followed text, 1 gets the
     * follow_back text, both in color_5, and null or any other value gets follow in color_8.
     * Returns at once if the user stub is not inflated.
     */
    private fun adaptRelation(relation: Int?) {
        val followBtn = mViewStubChatUserViewBinding?.followBtn ?: return
        when (relation) {
            3 -> {
                setBackgroundRes(followBtn, R.drawable.shape_oval_rect_color_5)
                followBtn.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_add_little_5_pressen, 0, 0, 0)
                setTextRes(followBtn, R.string.followed)
                setTextColor(followBtn, resources.getColor(com.telmezo.basic.R.color.color_5))
                TextViewCompat.setCompoundDrawableTintList(followBtn, ColorStateList.valueOf(resources.getColor(com.telmezo.basic.R.color.color_5)))
            }
            1 -> {
                setBackgroundRes(followBtn, R.drawable.shape_oval_rect_color_5)
                followBtn.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_add_little_5, 0, 0, 0)
                setTextRes(followBtn, R.string.follow_back)
                setTextColor(followBtn, resources.getColor(com.telmezo.basic.R.color.color_5))
                TextViewCompat.setCompoundDrawableTintList(followBtn, ColorStateList.valueOf(resources.getColor(com.telmezo.basic.R.color.color_5)))
            }
            else -> {
                setBackgroundRes(followBtn, R.drawable.shape_oval_rect_color_8)
                followBtn.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_add_little_8, 0, 0, 0)
                setTextRes(followBtn, R.string.follow)
                setTextColor(followBtn, resources.getColor(com.telmezo.basic.R.color.color_8))
                TextViewCompat.setCompoundDrawableTintList(followBtn, ColorStateList.valueOf(resources.getColor(com.telmezo.basic.R.color.color_8)))
            }
        }
    }

    /**
     * Appends the message, then scrolls to the last position so the newest row is shown.
     */
    private fun addNewMessage(msg: ConversationMsg?) {
        msgAdapter.addNewMessage(msg)
        val realCount = msgAdapter.itemCount
        mViewBinding.chatMessageRv.scrollToPosition(realCount - 1)
    }

    /**
     * Sets the follow layout's bottom margin from the input top. If inputTop lies more than 12dp
     * above the send field, the margin is editTop + 54dp - inputTop + 10dp, plus 26dp when the
     * quick-emoji list is visible and the avatar is enabled; at density 2 with editTop 1000 and
     * inputTop 800 this gives 1000+108-800+20 = 328px. Otherwise it is 66dp, plus 78dp under the
     * same condition. Both arguments null leaves the margin unchanged.
     */
    private fun adjustChatMargin(inputTop: Int?, isClose: Boolean?) {
        if (inputTop == null && isClose == null) return
        val lp = mViewBinding.followAnimLayout.layoutParams as? FrameLayout.LayoutParams?
        lp ?: return
        val quickState = mViewStubQuickEmojiViewBinding?.chatQuickEmojiList?.isVisible() == true
        val actionState = quickState && isAvatarEnable()
        lp.bottomMargin = when {
            inputTop != null && inputTop > 0 -> {
                val tabLoc = IntArray(2)
                mViewBinding.followAnimLayout.getLocationInWindow(tabLoc)
                val editLoc = IntArray(2)
                mViewBinding.sendText.getLocationInWindow(editLoc)
                if (inputTop < editLoc[1] - DisplayUtils.dpIntToPxWithContext(App.context, 12).toInt()) {
                    editLoc[1] + DisplayUtils.dpIntToPxInt(54) - inputTop + DisplayUtils.dpIntToPxInt(10) + if (actionState) DisplayUtils.dpIntToPxInt(26) else 0
                } else {
                    DisplayUtils.dpIntToPxInt(66) + if (actionState) DisplayUtils.dpIntToPxInt(78) else 0
                }
            }
            else -> DisplayUtils.dpIntToPxInt(66) + if (actionState) DisplayUtils.dpIntToPxInt(78) else 0
        }
        val recycleView = mViewBinding.chatMessageRv
        val lastPosition = msgAdapter.itemCount - 1
        // Always jumps to the last row, whether the input is opening or closing.
        recycleView.scrollToPosition(lastPosition)
        // On close, the plain scroll is enough and the offset pass below is skipped.
        if (isClose == true) return
        val manager = recycleView.layoutManager as LinearLayoutManager
        val lastItem = manager.findViewByPosition(lastPosition)
        // The last row may not be laid out yet, in which case the extra offset is not applied.
        lastItem ?: return
        val top = -lastItem.measuredHeight
        // Scrolls to the last row again with an offset of minus its measured height.
        manager.scrollToPositionWithOffset(lastPosition, top)
    }

    /**
     * Shadows the library alert for fragments; requireActivity throws if the fragment is not
     * attached.
     */
    private fun Fragment.alert(message: String, title: String? = null, init: (DialogBuilder<DialogInterface>.() -> Unit)? = null): DialogBuilder<AlertDialog> {
        return requireActivity().alert(message, title, init)
    }

    /**
     * Confirm dialog with close and cancel buttons; the message defaults to Message_AlertOffSelf.
     */
    private fun alertChatSwitchDialog(msg: String = resources.getString(R.string.Message_AlertOffSelf)) {
        this.alert(msg) {
            positiveButtonRes(R.string.close, AlertOffSelfConfirmAction(this@ChatFragment))
            negativeButtonRes(R.string.Common_Cancel, AlertOffSelfCancelAction)
        }.show()
    }

    private fun alertFollowDialog() {
        val msg = resources.getString(R.string.Message_AlertFollowSelf)
        this.alert(msg) {
            positiveButtonRes(R.string.follow, AlertFollowConfirmAction(this@ChatFragment))
            negativeButtonRes(R.string.Common_Cancel, AlertFollowCancelAction)
        }.show()
    }

    /**
     * The type and MV are handed to ShareMvConfirmAction, which runs on OK.
     */
    private fun alertShareMV(mv: MV, type: Int) {
        val msg = resources.getString(R.string.Message_SendMVToast)
        this.alert(msg) {
            positiveButton(resources.getString(R.string.Common_Ok), ShareMvConfirmAction(type, this@ChatFragment, mv))
            negativeButton(resources.getString(R.string.Common_Cancel), ShareMvCancelAction)
        }.show()
    }


    /**
     * Logs the action panel event with the peer uid, single or double layout, and whether relation
     * equals 3.
     */
    private fun avatarActionShowLog() {
        val param = hashMapOf<String, String>()
        param["friend_uid"] = this.uid
        param["type"] = if (mChatAvatarActionInSoloPage) "single" else "double"
        param["double_is_unlock"] = if (user?.relation == 3) "1" else "0"
        AppLog.logEvent("chat", "action_panel_show", param)
    }

    private fun checkAndReload() {
        // Loads the profile only when none is held, so repeated calls do not refetch it.
        user ?: loadProfile(uid)
    }

    private fun checkClosePlayer() {
        // Stops the shared global player only if it is playing.
        if (GlobalPlayer.instance.isPlaying()) {
            GlobalPlayer.instance.stop()
        }
    }

    /**
     * Returns true when clicks must be ignored; in simple mode it also shows the play_tips toast.
     */
    private fun checkDisableClick(): Boolean {
        return when {
            simpleMode -> {
                toastResourceFragmentDefault(this, R.string.play_tips)
                true
            }
            else -> false
        }
    }

    /**
     * Handles a wish card tap after logging it: it does nothing when clicks are disabled, opens
     * the wish-wall search when songId is null, and otherwise starts singing with the wish id when
     * one is given.
     */
    private fun clickAdapterSing(songId: Long?, wishId: String?, isMemberLimit: Boolean) {
        val activity = this.activity ?: return
        UmengLogger.logEvent("message", "click_wish_card_sing")
        when {
            checkDisableClick() -> {

            }
            songId == null -> {
                // Null or blank ids become an empty string, so the JSON extra is always well
                // formed.
                val engage = if (wishId.isNullOrBlank()) "" else wishId
                val extra = """{"refer":"chat","wish_id":"$engage"}"""
                val title = activity.resources.getString(R.string.Minisite_Sing)
                val desc = activity.resources.getString(R.string.WishWall_WishSong)
                SearchActivity.startLocalWishwallSearch(activity, extra, title, desc)
            }
            else -> {
                val extra = HashMap<String, String>()
                wishId?.let {
                    extra["wish_id"] = it
                }
                // A null wishId leaves the extra map empty.
                SingActivity.checkSpaceAndStart(activity, songId, extra, source = "click_wish_card_sing")
            }
        }

    }

    /**
     * Linear int animator over the translation distance: isShow runs 0→distance and hiding runs
     * distance→0, so a distance of 120 shows as 0..120.
     */
    private fun createTranslationValueAnimator(isShow: Boolean, time: Long, distance: Int, updateListener: ValueAnimator.AnimatorUpdateListener): ValueAnimator {
        val (start, end) = if (isShow) 0 to distance else distance to 0
        return ValueAnimator.ofInt(start, end).apply {
            duration = time
            interpolator = LinearInterpolator()
            addUpdateListener(updateListener)
        }
    }

    /**
     * Replays the stored avatar action 600ms later, once the avatar view can act, unless the
     * fragment has finished. The action is cleared only if that callback runs, and the avatar view
     * being null means nothing is posted.
     */
    private fun doLastChatAvatarAction() {
        DebugLog.logDebug(Logger2.tag("ChatAvatarView"), "doLastChatAvatarAction: $lastChatAvatarAction  ${lastChatAvatarAction?.privIdList}")
        this.mViewStubAvatarViewBinding?.chatAvatarView?.postDelayed({
            if (isFinished) return@postDelayed
            lastChatAvatarAction?.run {
                this@ChatFragment.mViewStubAvatarViewBinding?.chatAvatarView?.doAvatarActionAfterShowed(this.privIdList)
            }
            lastChatAvatarAction = null
        }, 600)
    }

    /**
     * Forwards only real scroll state changes, using lastState to drop repeats, and shrinks or
     * restores the avatar panel as the list moves.
     */
    private val onScrollListener = object : RecyclerView.OnScrollListener() {
        private var lastState = 0
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            DebugLog.logDebug(Logger2.tag("onscroll-debug"), "onScrollStateChanged, newState $newState ${recyclerView.canScrollVertically(-1)} ${recyclerView.canScrollVertically(1)}")
            if (lastState != newState) {
                onRecyclerViewStateChanged(recyclerView, newState)
            }
            lastState = newState
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            DebugLog.logDebug(Logger2.tag("onscroll-debug"), "recycle,dx, dy $dx, $dy ${recyclerView.canScrollVertically(-1)} ${recyclerView.canScrollVertically(1)}")
            // A 2px dead zone ignores tiny scroll deltas; scrolling up shrinks a full avatar view.
            if (dy < -2) {
                val avarView = this@ChatFragment.mViewStubAvatarViewBinding?.chatAvatarView
                if (avarView != null && avarView.canShowAvatar() && avarView.isVisible()) {
                    if (!avarView.isSmallMode()) {
                        avarView.startAnimation(true)
                    }
                }
            } else if (dy > 2) {
                val avarView = this@ChatFragment.mViewStubAvatarViewBinding?.chatAvatarView
                if (avarView != null && avarView.canShowAvatar() && avarView.isVisible() && avarView.isSmallMode()) {
                    val layoutManager = recyclerView.layoutManager
                    // Scrolling down restores the small avatar view only once the last message is
                    // completely visible.
                    if (layoutManager is LinearLayoutManager && layoutManager.findLastCompletelyVisibleItemPosition() == layoutManager.itemCount - 1) {
                        avarView.startAnimation(false)
                    }
                }
            }

        }
    }

    /**
     * Chooses "single" or "double" as the panel type in avatarActionShowLog.
     */
    private var mChatAvatarActionInSoloPage = true

    /**
     * Starts as an empty decoration that adds no offsets.
     */
    private var emojiItemDecoration: RecyclerView.ItemDecoration = object : RecyclerView.ItemDecoration() {}

    /**
     * Holders that carry a uid and, for UidBlockInfo, a block flag.
     */
    class UidHolder(public val uid: String)
    class UidBlockInfo(public val uid: String, public val isBlock: Boolean)

}
