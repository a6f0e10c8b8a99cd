/*
 * Binds one live-room entry (LiveInfo) to a recommend-feed card that shows the owner's avatar with
 * a looping Lottie overlay, name, notice, recommendation reason, follow button and cover image.
 * Tapping the cover is forwarded to the player container, which logs a click event and opens the
 * room's openUrl in a web view. Follow and unfollow check login state first, then call the server
 * or the unfollow dialog. On success they update the button icon, user.relation and the bound
 * data's relation, log the visit and post profile and follow events. The mutable refer field is
 * shared state: it hides the follow button on the following feed, gets a default in toProfile, and
 * is passed to the login screen and visit logs.
 */
package com.telmezo.android.renvolix.section.discover.recommend

import android.app.Activity
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.airbnb.lottie.LottieDrawable
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.common.log.AnalyticsTracker
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.data.bean.RoomInfo
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.databinding.ItemRecommendLiveVideoBinding
import com.telmezo.android.renvolix.live.data.LiveInfo
import com.telmezo.android.renvolix.section.login.LoginActivity
import com.telmezo.android.renvolix.section.me.ProfileActivity
import com.telmezo.android.renvolix.section.webview.WebViewLauncher
import com.telmezo.android.renvolix.utils.ActivityUtils
import com.telmezo.android.renvolix.utils.DisplayUtils
import com.telmezo.android.renvolix.utils.FollowDialogs
import com.telmezo.android.renvolix.utils.RxUtils
import com.telmezo.android.renvolix.utils.findActivity
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setRelationIcon
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import com.telmezo.android.renvolix.utils.showPermissionGuideDialogWithDefaults
import com.telmezo.android.renvolix.utils.showUninstallQuestionnaireWithDefaults
import com.telmezo.android.renvolix.utils.toastErrorDefault
import com.telmezo.android.renvolix.widget.KaraViewHolder
import app.event.FollowChangedEvent
import app.event.ProfileUpdateEvent
import app.eventbus.EventBusHelper
import image.loadStaticImageWithDefaults
import app.stats.VisitTracker

class RecommendLiveVideoViewHolder(
    val v: ItemRecommendLiveVideoBinding,
    var refer: String? = null
) : KaraViewHolder<ItemRecommendLiveVideoBinding>(v) {

    /**
     * Recomputed from the binding on each access, so callers always get this card's current
     * container view.
     */
    val playerContainer: ViewGroup
        get() = v.itemRecommendLiveVideoPlayerContainer

    init {
        // The radius is 7 dp converted to pixels once at construction, because it does not depend
        // on the bound data.
        v.itemRecommendLiveVideoPlayerContainer.setRadius(
            DisplayUtils.dpIntToPxWithContext(containerView.context, 7)
        )
    }

    /**
     * With null data nothing is touched, so every view and listener keeps what the previous bind
     * set.
     */
    fun bind(data: LiveInfo? = null) {
        data?.let {

            v.itemRecommendLiveVideoAvatar.setAvatar(
                avatarUrl = data.owner?.avatarUrl,
                avatarModifiers = data.owner?.avatarModifiers
            )
            // When the owner is null, tapping the avatar does nothing.
            v.itemRecommendLiveVideoAvatar.setOnClickListener {
                data.owner?.let { user ->
                    toProfile(user)
                }
            }

            v.itemRecommendLiveVideoUserName.setData(
                user = data.owner,
                nameSize = 14f
            )

            // Blank or null notices hide the view explicitly, so a recycled card does not keep the
            // previous room's text.
            if(data.notice.isNullOrBlank()){
                v.itemRecommendLiveVideoContent.setGone()
            } else {
                v.itemRecommendLiveVideoContent.setVisible()
                v.itemRecommendLiveVideoContent.text = data.notice
            }

            if(data.owner?.recReason.isNullOrBlank()){
                v.itemRecommendUserRecReason.setGone()
            } else {
                v.itemRecommendUserRecReason.setVisible()
                v.itemRecommendUserRecReason.text = data.owner?.recReason
            }
            val owner = data.owner
            // The button shows only when isDifferentUser(owner) is true and refer is not the
            // following feed. Otherwise it is GONE and updateFollow is skipped.
            if (AccountManager.instance.isDifferentUser(owner) && !isVisitFromFollow()) {
                v.itemRecommendLiveVideoFollow.visibility = View.VISIBLE
                updateFollow(data.relation)
            } else {
                v.itemRecommendLiveVideoFollow.visibility = View.GONE
            }
            // data.relation is read at click time, not bind time, so the value written back after
            // a successful follow or unfollow decides the next tap. Relation 1 or 3 goes to
            // unfollow; any other value, including null, goes to follow.
            v.itemRecommendLiveVideoFollow.setOnClickListener { view ->
                if (view !is ImageView) {
                    return@setOnClickListener
                }
                val relation = data.relation
                if (relation == 1 || relation == 3) {
                    unfollow(view, data.owner, data)
                } else {
                    follow(view, data.owner, data)
                }
            }
            val avatarAnimationView = v.itemRecommendLiveVideoAvatarLottie
            avatarAnimationView.imageAssetsFolder = "feed_ktv_live_room_enter/"
            avatarAnimationView.setAnimation(R.raw.feed_ktv_live_room_enter)
            // The animation loops until clearImage clears it.
            avatarAnimationView.repeatCount = LottieDrawable.INFINITE
            avatarAnimationView.playAnimation()

            v.itemRecommendLiveVideoCover.setVisible()
            v.itemRecommendLiveVideoCover.loadStaticImageWithDefaults(data.cover, 6)
            // Forwarding through performClick means the cover and the container share one handler,
            // so a cover tap logs the event once and opens the same URL.
            v.itemRecommendLiveVideoCover.setOnClickListener {
                v.itemRecommendLiveVideoPlayerContainer.performClick()
            }

            v.itemRecommendLiveVideoPlayerContainer.setOnClickListener {
                // A null owner uid is logged as the string "null", because Kotlin's toString on a
                // nullable returns that text.
                AppLog.logEvent(
                    "live_room",
                    "room_click",
                    mapOf(
                        "room_id" to data.roomId,
                        "owner_id" to data.owner?.uid.toString(),
                    )
                )
                WebViewLauncher.open(
                    context = v.root.context,
                    url = data.openUrl,
                )
            }
        }
    }


    override fun clearImage(visitSource: String?) {
        super.clearImage(visitSource)
        // Stops the looping avatar animation started in bind.
        v.itemRecommendLiveVideoAvatarLottie?.clearAnimation()
    }

    fun follow(view: ImageView, user: User?, data: Any) {
        // Login is required only when the user is logged out and anonymous follow is off. In that
        // case the login screen opens with the action and target uid, and no request is sent.
        if (!AccountManager.instance.isLoggedIn() && !ClientConfigManager.instance.isAnonymousFollow()) {
            val map = HashMap<String, String>()
            map["action"] = "user_follow"
            if (user?.uid != null) {
                map["t_uid"] = user.uid!!
            }
            map["trigger"] = "placeholder_login"
            ActivityUtils.getFragmentActivity(view.context)?.let {
                LoginActivity.start(it, refer, map, isDialog = false)
            }
            return
        }
        // A null user or uid makes the tap do nothing; the button stays enabled.
        if (user?.uid != null) {
            val uid = user.uid!!
            // Disabling the button blocks repeat taps while the request is in flight. Both the
            // success and error callbacks enable it again.
            view.isEnabled = false
            AnalyticsTracker.instance.trackFollowed()
            RxUtils.unwrapOnMainThread(
                HttpManager.instance.api.followUsers2(uid)
            )
                .subscribe({ result ->
                    view.setRelationIcon(
                        result.relation
                    )
                    view.isEnabled = true
                    user.relation = result.relation
                    // Only RoomInfo and LiveInfo carry a relation to update; other data types are
                    // left unchanged.
                    when (data) {
                        is RoomInfo -> {
                            data.relation = result.relation
                        }
                        is LiveInfo -> {
                            data.relation = result.relation
                        }
                    }
                    // The extras map is always empty here. The follow is logged only when refer is
                    // non-null.
                    val map = HashMap<String, String>()
                    refer?.let {
                        VisitTracker.instance.logFollow(it, uid, extras = map)
                    }
                    EventBusHelper.instance.post(ProfileUpdateEvent(uid))
                    EventBusHelper.instance.post(FollowChangedEvent(user, true))
                    // After a successful follow, a questionnaire prompt is shown. The permission
                    // guide appears only when the context resolves to an Activity.
                    showUninstallQuestionnaireWithDefaults(view.context)
                    (view.context.findActivity() as? Activity)?.let {
                        showPermissionGuideDialogWithDefaults(it, "perm_type_1")
                    }
                }, { e ->
                    App.get().toastErrorDefault(e)
                    view.isEnabled = true
                })
        }
    }

    private fun isVisitFromFollow(): Boolean {
        // Exact string comparison, so any other refer value, including null, counts as not coming
        // from the following feed.
        return refer == "api_feed_following"
    }

    private fun toProfile(user: User) {
        val uid = user.uid
        // An empty or null refer is replaced by the recommend default and kept in the field, so
        // later login and visit logs also use it.
        if (TextUtils.isEmpty(refer)) {
            refer = "api_feed_recommend"
        }
        ActivityUtils.getFragmentActivity(containerView.context)?.let {
            ProfileActivity.openProfileByUid(
                uid = uid,
                activity = it,
                visitSource = refer!!
            )
        }
    }

    /**
     * Mirrors follow, but the server change goes through FollowDialogs.showUnfollowDialog instead
     * of a direct request.
     */
    private fun unfollow(view: ImageView, user: User?, data: Any) {
        if (!AccountManager.instance.isLoggedIn() && !ClientConfigManager.instance.isAnonymousFollow()) {
            val map = HashMap<String, String>()
            map["action"] = "user_follow"
            if (user?.uid != null) {
                map["t_uid"] = user.uid!!
            }
            map["trigger"] = "placeholder_login"
            ActivityUtils.getFragmentActivity(view.context)?.let {
                LoginActivity.start(it, refer, map, isDialog = false)
            }
            return
        }
        if (user?.uid != null) {
            val uid = user.uid!!
            view.isEnabled = false
            // Three callbacks are passed: success, error, and a third one. All three re-enable the
            // button, so it does not stay disabled after the dialog ends.
            FollowDialogs.showUnfollowDialog(view.context, user, { result ->
                view.setRelationIcon(
                    result.relation
                )
                view.isEnabled = true
                user.relation = result.relation
                when (data) {
                    is RoomInfo -> {
                        data.relation = result.relation
                    }
                    is LiveInfo -> {
                        data.relation = result.relation
                    }
                }
                val map = HashMap<String, String>()
                refer?.let {
                    VisitTracker.instance.logUnfollow(it, uid, extras = map)
                }
                EventBusHelper.instance.post(ProfileUpdateEvent(uid))
                // The posted event carries false, where follow posts true.
                EventBusHelper.instance.post(FollowChangedEvent(user, false))
            }, { e ->
                App.get().toastErrorDefault(e)
                view.isEnabled = true
            }, {
                view.isEnabled = true
            })
        }
    }

    fun updateFollow(relation: Int?) {
        // Called from bind only when the follow button is visible.
        v.itemRecommendLiveVideoFollow.setRelationIcon(relation)
    }

    fun videoCoverVisible(visible: Boolean) {
        // bind always makes the cover visible again, so a hidden state set here lasts only until
        // the next bind.
        v.itemRecommendLiveVideoCover?.setVisibleOrGone(visible)
    }
}
