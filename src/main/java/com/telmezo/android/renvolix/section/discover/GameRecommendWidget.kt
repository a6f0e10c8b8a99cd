/*
 * A RelativeLayout feed item showing a recommended user who is in a game room, with a pulsing
 * avatar, name, optional recommendation reason, game cover, name and online count, and a follow or
 * unfollow button. onFinishInflate binds the views first, then refresh fills them from a
 * SudGameRoomItem and stores refer and extra, which later choose analytics labels, login sources
 * and button visibility. The avatar pulse animators are created once and reused: they start on
 * inflate, attach and refresh, and are cancelled on detach. Following calls the API directly,
 * unfollowing goes through a confirmation dialog, and both disable the button until a callback
 * returns.
 */
package com.telmezo.android.renvolix.section.discover

import analytics.AnalyticsTracker
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.data.bean.RoomInfo
import com.telmezo.android.renvolix.data.bean.SudGameRoomItem
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.databinding.ItemWidgetRecommendGameBinding
import com.telmezo.android.renvolix.live.data.LiveInfo
import com.telmezo.android.renvolix.section.login.LoginActivity
import com.telmezo.android.renvolix.section.me.ProfileActivity
import com.telmezo.android.renvolix.sudgame.log.InteractiveGameLog
import com.telmezo.android.renvolix.sudgame.ui.SudGameActivity
import com.telmezo.android.renvolix.utils.DisplayUtils
import com.telmezo.android.renvolix.utils.FollowDialogs
import com.telmezo.android.renvolix.utils.findActivity
import com.telmezo.android.renvolix.utils.findFragmentActivity
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setRelationIcon
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.utils.showPermissionGuideDialog
import com.telmezo.android.renvolix.utils.showUninstallQuestionnaire
import com.telmezo.android.renvolix.utils.toastError
import com.telmezo.android.renvolix.utils.unwrapOnMainThread
import com.telmezo.basic.image.picturelib.selector.tools.ScreenUtils
import app.eventbus.EventBusHelper
import app.event.FollowChangedEvent
import app.event.ProfileUpdateEvent
import image.clearImage
import image.loadStaticImageWithDefaults
import app.stats.VisitTracker

class GameRecommendWidget : RelativeLayout {
    /**
     * Assigned in onFinishInflate; any method that reaches the views before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mViewBinding: ItemWidgetRecommendGameBinding
    /**
     * Set on every refresh and defaulted in toProfile; isVisitFromFollow reads it, so it decides
     * labels and whether the follow button shows.
     */
    private var refer: String? = null
    var animX: ObjectAnimator? = null
    var animY: ObjectAnimator? = null
    private var extra: HashMap<String, String>? = null
    /**
     * True only for the exact string "api_feed_following"; a null or other refer counts as the
     * recommend feed.
     */
    private val isVisitFromFollow
        get() = refer == "api_feed_following"
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, 0)

    private fun cancelLiveAnimate(target: LottieAnimationView) {
        if (target.isAnimating) {
            target.cancelAnimation()
        }
    }

    private fun initView() {
        startObjectAnim()
    }

    /**
     * The early return keeps repeated calls from restarting a loop that is already playing; once
     * started it repeats until cancelLiveAnimate stops it.
     */
    private fun playLiveAnimate(target: LottieAnimationView) {
        if (target.isAnimating) {
            return
        }

        target.imageAssetsFolder = "ktv_room_dm_enter/"
        target.setAnimation(R.raw.ktv_room_dm_enter)
        target.repeatCount = LottieDrawable.INFINITE
        target.playAnimation()
    }

    /**
     * Animators are built only on the first call, so later calls from attach and refresh reuse the
     * same two instances.
     */
    private fun startObjectAnim() {
        if (animX == null) {
            // Nine keyframes split each 2000 ms cycle into eight equal fractions: the pulse 1 →
            // 1.06 → 0.96 → 1 fills the first three, and the last five hold at 1, giving a pause
            // before the next beat.
            animX = ObjectAnimator.ofFloat(
                mViewBinding.itemRecommendAvatarFl,
                "scaleX",
                1f,
                1.06f,
                0.96f,
                1f,
                1f,
                1F,
                1F
            )
            animX?.repeatCount = ValueAnimator.INFINITE
            animX?.duration = 2000
        }
        if (animY == null) {
            animY = ObjectAnimator.ofFloat(
                mViewBinding.itemRecommendAvatarFl,
                "scaleY",
                1f,
                1.06f,
                0.96f,
                1f,
                1f,
                1F,
                1F
            )
            animY?.repeatCount = ValueAnimator.INFINITE
            animY?.duration = 2000
        }
        // Without this, scaling uses the view's centre as pivot; here it grows around the point 22
        // dp in from the top-left corner.
        mViewBinding.itemRecommendAvatarFl.pivotX = ScreenUtils.dip2px(context, 22f).toFloat()
        mViewBinding.itemRecommendAvatarFl.pivotY = ScreenUtils.dip2px(context, 22f).toFloat()
        animX?.start()
        animY?.start()
    }

    /**
     * Cancel keeps the instances, so a later startObjectAnim restarts them without allocating new
     * ones.
     */
    private fun stopObjectAnim() {
        animX?.cancel()
        animY?.cancel()
    }

    private fun toProfile(user: User) {
        val uid = user.uid
        UmengLogger.logUmengLabel("feed_api_feed_recommend", "click_avatar")
        // Filling an empty refer here means the !! below never meets null; the new value also
        // sticks for later labels.
        if (TextUtils.isEmpty(refer)) {
            refer = "api_feed_recommend"
        }
        val activity = context.findFragmentActivity() ?: return
        ProfileActivity.openProfileByUid(uid, activity, refer!!, extra)
    }

    private fun unFollow(view: ImageView, user: User?, data: Any) {
        // When the user is logged out and anonymous following is off, the login screen opens with
        // tracking params and nothing is unfollowed.
        if (!AccountManager.isLoggedIn() && !ClientConfigManager.isAnonymousFollow) {
            val params = hashMapOf<String, String>()
            params["action"] = "user_follow"
            user?.uid?.let { params["t_uid"] = it }
            params["trigger"] = "placeholder_login"
            view.context.findFragmentActivity()?.let {
                LoginActivity.start(it, if (isVisitFromFollow) "api_feed_following" else "api_feed_recommend", params, isDialog = false)
            }
            return
        }
        // Without a uid there is nothing to unfollow, so the tap is ignored with the button still
        // enabled.
        val uid = user?.uid ?: return
        // The button is disabled while the dialog and request are pending so repeated taps cannot
        // stack calls. The success, error and cancel callbacks re-enable it.
        view.isEnabled = false
        // The three lambdas are success, error and cancel. On success the relation is copied into
        // the user and, if data is a RoomInfo or LiveInfo, into it too; a SudGameRoomItem from
        // refresh only gets its user updated.
        FollowDialogs.showUnfollowDialog(context, user, {
            view.setRelationIcon(it.relation)
            view.isEnabled = true
            user.relation = it.relation
            when (data) {
                is RoomInfo -> data.relation = it.relation
                is LiveInfo -> data.relation = it.relation
            }
            val params = hashMapOf<String, String>()
            VisitTracker.logUnfollow(if (isVisitFromFollow) "api_feed_following" else "api_feed_recommend", uid, params = params)
            EventBusHelper.post(ProfileUpdateEvent(uid))
            EventBusHelper.post(FollowChangedEvent(user, false))
        }, {
            App.getInstance().toastError(it)
            view.isEnabled = true
        }, {
            view.isEnabled = true
        })
    }

    fun clearImages() {
        mViewBinding.itemRecommendAvatar?.clearImage()
        mViewBinding.itemRecommendGameCover?.clearImage()
    }

    /**
     * Unlike unFollow there is no confirmation step; a tap goes straight to the follow request.
     */
    fun follow(view: ImageView, user: User?, data: SudGameRoomItem) {
        if (!AccountManager.isLoggedIn() && !ClientConfigManager.isAnonymousFollow) {
            val params = hashMapOf<String, String>()
            params["action"] = "user_follow"
            user?.uid?.let { params["t_uid"] = it }
            // The login params record the room type: gameType 1 becomes "game_whoisspy", 2
            // "game_uno", and anything else or null "no_room".
            params["uid_current_room_type"] = when(data.gameRoom?.gameType) {
                1 -> "game_whoisspy"
                2 -> "game_uno"
                else -> "no_room"
            }
            params["trigger"] = "placeholder_login"
            view.context.findFragmentActivity()?.let {
                LoginActivity.start(it, if (isVisitFromFollow) "api_feed_following" else "api_feed_recommend", params, isDialog = false)
            }
            return
        }
        val uid = user?.uid ?: return
        view.isEnabled = false
        // Counted before the request result is known, so failed follows are counted as well.
        com.telmezo.android.renvolix.common.log.AnalyticsTracker.trackFollowed()
        val observable = HttpManager.getApi().followUsers(uid).unwrapOnMainThread()
        observable.subscribe({
            view.setRelationIcon(it.relation)
            view.isEnabled = true
            user.relation = it.relation
            // The relation is also mirrored into user.extra when present, so code reading either
            // copy sees the new state.
            val extra = user.extra
            if (extra != null) {
                extra.relation = it.relation
            }

            val params = hashMapOf<String, String>()
            VisitTracker.logFollow(if (isVisitFromFollow) "api_feed_following" else "api_feed_recommend", uid, params = params)

            EventBusHelper.post(ProfileUpdateEvent(uid))
            EventBusHelper.post(FollowChangedEvent(user, true))
            // These prompts appear only after a successful follow, never after an error.
            showUninstallQuestionnaire(view.context)
            (view.context.findActivity() as? Activity)?.let { showPermissionGuideDialog(it, "perm_type_1") }
        }, {
            App.getInstance().toastError(it)
            view.isEnabled = true
        })
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Logged on every attach, so a recycled view that is attached again logs another
        // impression.
        UmengLogger.logUmengLabel("feed", if (isVisitFromFollow) "follow_ktv_impression" else "rec_ktv_impression")
        startObjectAnim()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopObjectAnim()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // The binding must exist before initView, because startObjectAnim reads the avatar frame
        // from it.
        mViewBinding = ItemWidgetRecommendGameBinding.bind(this)
        initView()
    }

    fun refresh(
        data: SudGameRoomItem,
        position: Int,
        refer: String?,
        extra: HashMap<String, String>?
    ) {
        this.refer = refer
        this.extra = extra
        mViewBinding.itemRecommendKtvRoomEnter.setAnimation(2131820629)
        mViewBinding.itemRecommendKtvRoomEnter.repeatCount = LottieDrawable.INFINITE
        startObjectAnim()
        mViewBinding.itemRecommendAvatar.setAvatar(data.user?.avatarUrl, data.user?.avatarModifiers)
        mViewBinding.itemRecommendName.setData(data.user, 14f)
        // In the follow feed the icon is left untouched, since the next line hides the button
        // there.
        if (!isVisitFromFollow) updateFollow(data.user?.relation)
        // The button is shown only for another user's item outside the follow feed.
        mViewBinding.itemRecommendFollow.visibility = if (AccountManager.isDifferentUser(data.user) && !isVisitFromFollow) View.VISIBLE else View.GONE
        // Each refresh replaces the listener so it acts on the current item; relation is read at
        // tap time, so if a follow returns 1 or 3, the next tap goes to unFollow.
        mViewBinding.itemRecommendFollow.setOnClickListener {
            val view = it as? ImageView ?: return@setOnClickListener
            // relation 1 or 3: the user is already followed
            when(data.user?.relation) {
                1 -> unFollow(view, data.user, data)
                3 -> unFollow(view, data.user, data)
                else -> follow(view, data.user, data)
            }
        }

        // The room opens only when the room and its id, game id and mode are all present;
        // otherwise the tap does nothing and nothing is logged. refer is always the follow-feed
        // value here, whatever was passed to refresh.
        mViewBinding.itemRecommendAvatar.setOnClickListener {
            val room = data.gameRoom ?: return@setOnClickListener
            SudGameActivity.start(context, room.roomId ?: return@setOnClickListener, room.gameId ?: return@setOnClickListener, room.gameMode ?: return@setOnClickListener, refer = "api_feed_following")
            InteractiveGameLog.logFastEntranceClick("api_feed_following_interactive_game_avatar")
            val tracingMap = HashMap<String, String>()
            // A missing uid is logged as an empty string rather than leaving the key out.
            tracingMap["t_uid"] = data.user?.uid ?: ""
            tracingMap["uid_current_room_type"] = "game_room"
            InteractiveGameLog.logUserAvatarClick(tracingMap)
        }

        mViewBinding.recommendGameEnter.setOnClickListener {
            AnalyticsTracker.instance.logEvent("event_action_sud_game", null)
            InteractiveGameLog.logFastEntranceClick("api_feed_following_interactive_game_home")
        }

        // With a reason the name moves up 6 dp to make room for the reason line; without one the
        // offset is reset to 0, which a recycled view needs.
        if (data.user?.recReason.isNullOrBlank()) {
            mViewBinding.itemRecommendNameContainer.translationY = 0f
            mViewBinding.itemRecommendUserRecReason.setGone()
        } else {
            mViewBinding.itemRecommendNameContainer.translationY =
                -DisplayUtils.dpIntToPxInt(6).toFloat()
            mViewBinding.itemRecommendUserRecReason.setVisible()
            mViewBinding.itemRecommendUserRecReason.text = data.user?.recReason
        }
        mViewBinding.itemRecommendGameCover.loadStaticImageWithDefaults(data.gameRoom?.gameIcon, 2)
        // Both lines are built from string resource templates with the game name and the user
        // count as format arguments.
        mViewBinding.recommendGameName.text = String.format(context.getString(R.string.GameEntry_Playing), data.gameRoom?.gameName)
        mViewBinding.recommendGameOnlineCount.text = String.format(context.getString(R.string.GameEntry_RoomNum), data.gameRoom?.userCount)

        // A tap on the whole item opens the same room as an avatar tap, but logs only the entrance
        // click and not the avatar-click event.
        setOnClickListener {
            SudGameActivity.start(context, data.gameRoom!!.roomId!!, data.gameRoom!!.gameId!!, data.gameRoom!!.gameMode!!, refer = "api_feed_following")
            InteractiveGameLog.logFastEntranceClick("api_feed_following_interactive_game_room")
        }
    }

    /**
     * Public so callers can redraw the icon when the relation changes elsewhere, without a full
     * refresh.
     */
    fun updateFollow(relation: Int?) {
        mViewBinding.itemRecommendFollow.setRelationIcon(relation)
    }
}
