/*
 * Shows one recommended live room card in a feed, bound to either a RoomInfo or a LiveInfo through
 * refresh. refresh fills the owner avatar, name, follow button, description, cover and current
 * song, and installs the click handlers for the card, avatar and follow button. The follow button
 * goes to follow or unFollow, which either send the user to login or change the relation and post
 * follow events. The refer and extra values stored by refresh are read later by those handlers, by
 * toProfile and by the event logging. mViewBinding is only assigned in onFinishInflate, so the
 * widget must be inflated from a layout before it is attached or refreshed.
 */
package com.telmezo.android.renvolix.section.discover

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.common.log.AnalyticsTracker
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.data.bean.RoomInfo
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.databinding.ItemWidgetRecommendLiveBinding
import com.telmezo.android.renvolix.live.data.LiveInfo
import com.telmezo.android.renvolix.liveroom.LiveRoomActivity
import com.telmezo.android.renvolix.section.login.LoginActivity
import com.telmezo.android.renvolix.section.me.ProfileActivity
import com.telmezo.android.renvolix.section.webview.WebViewLauncher
import com.telmezo.android.renvolix.utils.DisplayUtils
import com.telmezo.android.renvolix.utils.FollowDialogs
import com.telmezo.android.renvolix.utils.findActivity
import com.telmezo.android.renvolix.utils.findFragmentActivity
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setRelationIcon
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import com.telmezo.android.renvolix.utils.showPermissionGuideDialogWithDefaults
import com.telmezo.android.renvolix.utils.showUninstallQuestionnaireWithDefaults
import com.telmezo.android.renvolix.utils.unwrapOnMainThread
import com.telmezo.android.renvolix.utils.toastErrorDefault
import com.telmezo.basic.image.picturelib.selector.tools.ScreenUtils
import app.event.FollowChangedEvent
import app.event.ProfileUpdateEvent
import app.stats.VisitTracker
import app.eventbus.EventBusHelper
import image.clearImage
import image.loadStaticImage

class LiveRecommendWidget : RelativeLayout {

    /**
     * Created on the first startObjectAnim call and reused afterwards; stopObjectAnim only cancels
     * them, so a later start needs no new animator.
     */
    var animX: ObjectAnimator? = null
    var animY: ObjectAnimator? = null

    /**
     * Assigned once in onFinishInflate; every other member reads it, so none of them may run
     * before inflation finishes.
     */
    private lateinit var mViewBinding: ItemWidgetRecommendLiveBinding

    /**
     * Set by refresh. toProfile replaces a null or empty value with "api_feed_recommend", which
     * keeps isVisitFromFollow false for the rest of that binding.
     */
    private var refer:String? = null
    /**
     * Passed to the profile screen as is and to the live room as referMap, which falls back to an
     * empty map when this is null.
     */
    private var extra: HashMap<String, String>? = null

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * Both shorter constructors delegate here, so every construction path ends in the same
     * superclass call.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, 0)


    /**
     * Runs once, right after the binding is created, so the card animates before its first attach.
     */
    private fun initView() {
        playLiveAnimate(mViewBinding.recommendCurrentSingAnimate)
        playLiveAnimate(mViewBinding.recommendLiveEnterAnimate)
        startObjectAnim()
    }

    /**
     * Returns early while the view is already animating, so the calls from initView and
     * onAttachedToWindow do not restart a running loop. Both Lottie views get the same asset
     * folder and animation and loop until cancelLiveAnimate.
     */
    private fun playLiveAnimate(target: LottieAnimationView) {
        if (target.isAnimating) return
        target.apply {
            imageAssetsFolder = "ktv_room_dm_enter/"
            setAnimation(2131820588)
            repeatCount = LottieDrawable.INFINITE
            playAnimation()
        }
    }

    private fun cancelLiveAnimate(target: LottieAnimationView) {
        if (target.isAnimating) {
            target.cancelAnimation()
        }
    }

    /**
     * Exact string match, so a null or different refer counts as the recommend feed. It chooses
     * event names and login refer values, and it hides the follow button.
     */
    internal val isVisitFromFollow: Boolean
        get() = refer == "api_feed_following"

    /**
     * Each attach logs one impression and restarts the animations that onDetachedFromWindow
     * cancelled.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        UmengLogger.logEvent(
            "feed",
            if (isVisitFromFollow) "follow_ktv_impression" else "rec_ktv_impression"
        )
        playLiveAnimate(mViewBinding.recommendCurrentSingAnimate)
        playLiveAnimate(mViewBinding.recommendLiveEnterAnimate)
        startObjectAnim()
    }

    /**
     * Cancels the infinite Lottie loops and the avatar pulse, so nothing keeps animating while the
     * widget is off the window.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        cancelLiveAnimate(mViewBinding.recommendCurrentSingAnimate)
        cancelLiveAnimate(mViewBinding.recommendLiveEnterAnimate)
        stopObjectAnim()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        mViewBinding = ItemWidgetRecommendLiveBinding.bind(this)
        initView()
    }

    /**
     * Returns one value for 3, another for 1, and a third for any other relation, null included.
     */
    private fun getRelationRes(relation: Int?): Int {
        return when (relation) {
            3 -> 2131231748
            1 -> 2131232274
            else -> 2131232273
        }
    }

    /**
     * Any data type other than RoomInfo or LiveInfo only gets the animation setup below, and the
     * child views keep whatever an earlier refresh put there. position is not read.
     */
    fun refresh(
        data: Any,
        position: Int,
        refer: String?,
        extra: HashMap<String, String>?
    ) {
        this.refer = refer
        this.extra = extra

        mViewBinding.apply {
            // Sets the animation and makes it repeat forever, but this call does not start
            // playback.
            itemRecommendKtvRoomEnter.apply {
                setAnimation(2131820591)
                repeatCount = ValueAnimator.INFINITE
            }
            startObjectAnim()
        }
        when (data) {
            is RoomInfo -> {
                mViewBinding.apply {
                    // The tag shows only when the room type is exactly 4. Any other type,
                    // including a later rebind, hides it.
                    itemRecommendRoomAvatarTag.setVisibleOrGone(data.type == 4)
                    itemRecommendAvatar.setAvatar(data.owner?.avatarUrl, data.owner?.avatarModifiers)
                    itemRecommendName.setData(data.owner, 14f)
                    // In the following feed the icon is left alone, because the button below is
                    // hidden there anyway.
                    if (!isVisitFromFollow) {
                        updateFollow(data.relation)
                    }

                    // For example, an owner who differs from the signed-in user, seen outside the
                    // following feed, gets a VISIBLE button. Your own card, or any card in the
                    // following feed, gets GONE.
                    itemRecommendFollow.visibility =
                        if (AccountManager.isDifferentUser(data.owner) && !isVisitFromFollow) View.VISIBLE else View.GONE
                    // data.relation is read at click time rather than bind time. follow and
                    // unFollow write the new relation back into data, so the next click takes the
                    // opposite branch.
                    itemRecommendFollow.setOnClickListener { view ->
                        if (view is ImageView) {
                            if (data.relation == 1 || data.relation == 3) {
                                unFollow(view as ImageView, data.owner, data)
                            } else {
                                follow(view as ImageView, data.owner, data)
                            }
                        }
                    }
                    itemRecommendAvatar.setOnClickListener { data.owner?.let { toProfile(it) } }
                    itemRecommendNameContainer.setOnClickListener { data.owner?.let { toProfile(it) } }

                    // A null or empty description hides the content line, so no blank row is left.
                    if (data.roomDesc.isNullOrEmpty()) {
                        itemRecommendContent.setGone()
                    } else {
                        itemRecommendContent.text = data.roomDesc
                        itemRecommendContent.setVisible()
                    }
                    // Both branches set translationY, because refresh may run again on the same
                    // widget and a -6dp shift from an earlier reason would otherwise stay.
                    if (data.owner?.recReason.isNullOrBlank()) {
                        itemRecommendNameContainer.translationY = 0f
                        itemRecommendUserRecReason.setGone()
                    } else {
                        itemRecommendNameContainer.translationY =
                            -DisplayUtils.dpIntToPxInt(6).toFloat()
                        itemRecommendUserRecReason.setVisible()
                        itemRecommendUserRecReason.text = data.owner?.recReason
                    }

                    itemRecommendLiveCover.loadStaticImage(data.bgUrl, 2)
                    if (data.currentSong != null) {
                        recommendCurrentSing.setVisible()
                        data.currentSong.let {
                            recommendCurrentSingText.text = "「${it?.name}」を熱唱中"
                        }
                    } else {
                        recommendCurrentSing.setGone()
                    }
                    recommendLiveName.text = data.roomName
                    // Replaces the card's click listener on every refresh, so only the most
                    // recently bound data is acted on.
                    this@LiveRecommendWidget.setOnClickListener {
                        UmengLogger.logEventWithParams(
                            "feed",
                            if (isVisitFromFollow) "follow_ktv_click" else "rec_ktv_click",
                            hashMapOf("room_id" to data.roomId!!)
                        )

                        val map =
                            hashMapOf("room_id" to data.roomId.toString(), "owner_id" to data.owner?.uid.toString())
                        // log_extra is added only when the server supplied one; otherwise the map
                        // holds just room_id and owner_id.
                        if (data.serverLogExtra != null) map["log_extra"] = data.serverLogExtra!!
                        AppLog.logEvent(
                            "ktv_room",
                            "room_click",
                            map
                        )

                        // A user who is not logged in can still enter when the room allows it.
                        // Otherwise the user goes to login with skip hidden and no live room
                        // opens.
                        if (AccountManager.isLoggedIn() ||data.allowUnloginEnter()) {
                            context.findFragmentActivity()?.run {
                                val type = 1
                                // Picks 12 for the following feed and 11 otherwise. The type is
                                // fixed at 1.
                                val times = if(isVisitFromFollow) 12 else 11
                                LiveRoomActivity.enterRoom(
                                    this, type, data.roomId,
                                    data.owner?.uid, times, referMap = extra?: HashMap(), openUrl = data.openUrl)

                            }
                        } else {
                            context.findFragmentActivity()?.run {
                                val mapTag = HashMap<String, String>()
                                // This single marker is the only extra the login screen gets from
                                // a card click.
                                mapTag.put("extra_show_visit_source_ktv", "1")
                                LoginActivity.start(
                                    this, "",
                                    extra = mapTag,
                                    showSkip = false
                                )

                            }

                        }
                    }
                }
            }
            is LiveInfo -> {
                mViewBinding.apply {
                    // LiveInfo cards never show the room tag, whatever an earlier RoomInfo binding
                    // set.
                    itemRecommendRoomAvatarTag.setVisibleOrGone(false)
                    itemRecommendAvatar.setAvatar(data.owner?.avatarUrl, data.owner?.avatarModifiers)

                    itemRecommendName.setData(data.owner, 14f)

                    if (!isVisitFromFollow) {
                        updateFollow(data.relation)
                    }
                    itemRecommendFollow.visibility =
                        if (AccountManager.isDifferentUser(data.owner) && !isVisitFromFollow) View.VISIBLE else View.GONE
                    itemRecommendFollow.setOnClickListener { view ->
                        if (view is ImageView) {
                            if (data.relation == 1 || data.relation == 3) {
                                unFollow(view as ImageView, data.owner, data)
                            } else {
                                follow(view as ImageView, data.owner, data)
                            }
                        }
                    }
                    itemRecommendAvatar.setOnClickListener { data.owner?.let { toProfile(it) } }
                    itemRecommendNameContainer.setOnClickListener { data.owner?.let { toProfile(it) } }

                    if (data.notice.isNullOrEmpty()) {
                        itemRecommendContent.setGone()
                    } else {
                        itemRecommendContent.text = data.notice
                        itemRecommendContent.setVisible()
                    }
                    if (data.owner?.recReason.isNullOrBlank()) {
                        itemRecommendNameContainer.translationY = 0f
                        itemRecommendUserRecReason.setGone()
                    } else {
                        itemRecommendNameContainer.translationY = -DisplayUtils.dpIntToPxInt(6).toFloat()
                        itemRecommendUserRecReason.setVisible()
                        itemRecommendUserRecReason.text = data.owner?.recReason
                    }

                    itemRecommendLiveCover.loadStaticImage(data.cover, 2)
                    if (data.currentSong != null) {
                        recommendCurrentSing.setVisible()
                        data.currentSong.let {
                            recommendCurrentSingText.text = "「${it?.name}」を熱唱中"
                        }
                    } else {
                        recommendCurrentSing.setGone()
                    }
                    recommendLiveName.text = data.name
                    // Unlike the RoomInfo branch, this logs only the radio_room event, with no
                    // feed click event, and opens openUrl in the web view instead of
                    // LiveRoomActivity.
                    this@LiveRecommendWidget.setOnClickListener { v ->
                        AppLog.logEvent(
                            "radio_room",
                            "room_click",
                            hashMapOf("room_id" to data.roomId, "owner_id" to data.owner?.uid.toString())
                        )
                        if (AccountManager.isLoggedIn() ||data.allowUnloginEnter()) {
                            WebViewLauncher.open(v.context, data.openUrl)
                        } else {
                            context.findFragmentActivity()?.run {
                                val mapTag = HashMap<String, String>()
                                mapTag.put("extra_show_visit_source_ktv", "1")
                                LoginActivity.start(
                                    this, "",
                                    extra = mapTag,
                                    showSkip = false
                                )

                            }

                        }
                    }
                }
            }


        }
    }

    /**
     * Public so code outside this widget can update the icon after a relation change without a
     * full refresh.
     */
    fun updateFollow(relation: Int?) {
        mViewBinding.itemRecommendFollow.setRelationIcon(relation)
    }

    /**
     * The seven keyframes are spread evenly over 2000 ms, about 333 ms apart. The avatar scales to
     * 1.06 at about 333 ms, to 0.96 at about 667 ms, and back to 1 at 1000 ms, then holds at 1 for
     * the second half of each cycle.
     */
    private fun startObjectAnim() {
        if (animX == null) {
            animX = ObjectAnimator.ofFloat(
                mViewBinding.itemRecommendAvatarFl,
                "scaleX",
                1f,
                1.06f,
                0.96f,
                1f,
                1f, 1f, 1f
            )
            animX?.repeatCount = ObjectAnimator.INFINITE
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
                1f, 1f, 1f
            )
            animY?.repeatCount = ObjectAnimator.INFINITE
            animY?.duration = 2000
        }
        // The pivot is reset on every call, at 22dp on both axes, for example 66 px on a density-3
        // screen. Both axes scale around that point.
        mViewBinding.itemRecommendAvatarFl.pivotX =
            ScreenUtils.dip2px(context, 22f).toFloat()
        mViewBinding.itemRecommendAvatarFl.pivotY =
            ScreenUtils.dip2px(context, 22f).toFloat()
        animX?.start()
        animY?.start()
    }

    /**
     * Only cancels the animators; the instances are kept so startObjectAnim reuses them.
     */
    private fun stopObjectAnim() {
        animX?.cancel()
        animY?.cancel()
    }

    /**
     * Logs the same avatar click event whichever feed the card is in, then opens the profile with
     * refer and extra.
     */
    private fun toProfile(user: User) {
        val uid = user.uid
        UmengLogger.logEvent(
            "feed_api_feed_recommend",
            "click_avatar"
        )
        // The default is written back into the field, so later follow logging and
        // isVisitFromFollow also see it.
        if (refer.isNullOrEmpty()) {
            refer = "api_feed_recommend"
        }
        context.findFragmentActivity()?.run {
            ProfileActivity.openProfileByUid(uid, this, refer!!, extra)
        }
    }


    fun follow(view: ImageView, user: User?, data: Any) {

        // The user is sent to login only when they are not logged in and anonymous follow is
        // turned off in client config. In every other case the request goes ahead.
        if (!AccountManager.isLoggedIn() && !ClientConfigManager.isAnonymousFollow()) {
            val mapTag = hashMapOf<String, String>(
                "action" to "user_follow"
            )
            // t_uid is added only when the uid is known, so the login extras may hold just action
            // and trigger.
            user?.uid?.let {
                mapTag.put("t_uid", it)
            }

            mapTag["trigger"] = "placeholder_login"
            view.context
                .findFragmentActivity()?.let {
                    LoginActivity.start(
                        it,
                        if (isVisitFromFollow) "api_feed_following" else "api_feed_recommend",
                        extra = mapTag as HashMap<String, String>?,
                        showSkip = false
                    )
                }
            return
        }

        // Nothing happens when the user or the uid is null. Otherwise the button stays disabled
        // until the request succeeds or fails, which blocks duplicate requests.
        user?.let { user ->
            user.uid?.let { uid ->
                view.isEnabled = false
                // Tracked before the request is sent, so a failed follow is counted too.
                AnalyticsTracker.trackFollowed()
                HttpManager.api().followUsers2(uid).unwrapOnMainThread().subscribe({
                    view.setRelationIcon(it.relation)
                    view.isEnabled = true
                    // The new relation is copied into the user and into the bound data, so the
                    // button's next click takes the unfollow branch.
                    user.relation = it.relation

                    when (data) {
                        is RoomInfo -> {
                            data.relation = it.relation
                        }

                        is LiveInfo -> {
                            data.relation = it.relation
                        }

                    }


                    val map = hashMapOf<String, String>()
                    VisitTracker.logFollow(
                        if (isVisitFromFollow) "api_feed_following" else "api_feed_recommend",
                        uid, extra = map
                    )
                    // These events are how other screens learn of the new relation; this widget
                    // only updates its own icon.
                    EventBusHelper.post(ProfileUpdateEvent(uid))
                    EventBusHelper.post(FollowChangedEvent(user, true))
                    val context = view.context
                    // After each successful follow, the questionnaire and the permission guide get
                    // their turn, each through its own defaults.
                    showUninstallQuestionnaireWithDefaults(context)
                    (view.context.findActivity() as? Activity)
                        ?.let { showPermissionGuideDialogWithDefaults(it, "perm_type_1") }


                }, {
                    // On failure the icon and relation stay as they were, and the button is
                    // enabled again so the user can retry.
                    App.instance().toastErrorDefault(it)
                    view.isEnabled = true
                })
            }
        }
    }

    private fun unFollow(view: ImageView, user: User?, data: Any) {

        // The same login and anonymous-follow check as follow, written the other way round, so the
        // login redirect is in the else branch.
        if (AccountManager.isLoggedIn() || ClientConfigManager.isAnonymousFollow()) {
            user?.let { user ->
                user.uid?.let { uid ->
                    view.isEnabled = false
                    // The button is disabled before the dialog shows, and the success, error and
                    // cancel callbacks enable it again.
                    FollowDialogs.showUnfollowDialog(
                        context,
                        user,
                        {
                            view.setRelationIcon(it.relation)
                            view.isEnabled = true
                            // As in follow, the user and the bound data both get the new relation,
                            // so the next click takes the follow branch.
                            user.relation = it.relation
                            when (data) {

                                is RoomInfo -> {
                                    data.relation = it.relation
                                }

                                is LiveInfo -> {
                                    data.relation = it.relation
                                }

                            }


                            val map = hashMapOf<String, String>()
                            // The extras map is always empty here; only the feed refer and the uid
                            // vary.
                            VisitTracker.logUnfollow(
                                if (isVisitFromFollow) "api_feed_following" else "api_feed_recommend",
                                uid, extra = map
                            )
                            EventBusHelper.post(ProfileUpdateEvent(uid))
                            EventBusHelper.post(FollowChangedEvent(user, false))

                        },
                        {
                            App.instance().toastErrorDefault(it)
                            view.isEnabled = true

                        },
                        {
                            view.isEnabled = true
                        })
                }
            }
        } else {
            val mapTag = hashMapOf<String, String>(
                "action" to "user_follow"
            )
            user?.uid?.let {
                mapTag.put("t_uid", it)
            }

            // The login extras are built the same way as in follow, including the "user_follow"
            // action.
            mapTag["trigger"] = "placeholder_login"
            view.context.findFragmentActivity()?.let {
                LoginActivity.start(
                    it,
                    refer = if (isVisitFromFollow) "api_feed_following" else "api_feed_recommend",
                    extra = mapTag as HashMap<String, String>?,
                    showSkip = false
                )
            }
            return
        }
    }


    /**
     * Clears the avatar and the cover. A later refresh loads both again through setAvatar and
     * loadStaticImage.
     */
    fun clearImages() {
        mViewBinding.itemRecommendAvatar.clearImage()
        mViewBinding.itemRecommendLiveCover.clearImage()
    }

}
