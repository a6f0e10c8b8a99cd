/*
 * Fills a discover-feed card that recommends up to three users, and handles following or
 * unfollowing each one from the card. bind fills slots 3, 2 and 1 from list indices 2, 1 and 0,
 * then sets the card title; any slot without a user is hidden. Tapping a slot's avatar, signature,
 * name or reason opens that user's profile. Tapping its follow button goes to follow or unfollow,
 * which gate on login and disable the button until a result arrives. The result is restyled
 * through modifyFollow, written back onto the User and broadcast on the event bus.
 */
package com.telmezo.android.renvolix.section.discover.recommend

import android.app.Activity
import android.view.View
import android.widget.TextView

import com.telmezo.android.mini_anko.setBackgroundRes
import com.telmezo.android.mini_anko.setTextColorRes
import com.telmezo.android.mini_anko.toDp
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.common.log.AnalyticsTracker
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.data.bean.UserRecMultiItem
import com.telmezo.android.renvolix.data.bean.UserRecSingleItem
import com.telmezo.android.renvolix.databinding.ItemRecommendUserMultiBinding
import com.telmezo.android.renvolix.section.login.LoginActivity
import com.telmezo.android.renvolix.section.me.ProfileActivity
import com.telmezo.android.renvolix.utils.FollowDialogs
import com.telmezo.android.renvolix.utils.findActivity
import com.telmezo.android.renvolix.utils.gone
import com.telmezo.android.renvolix.utils.setGenderIcon
import com.telmezo.android.renvolix.utils.showPermissionGuideDialog
import com.telmezo.android.renvolix.utils.showUninstallQuestionnaire
import com.telmezo.android.renvolix.utils.toastErrorDefault
import com.telmezo.android.renvolix.utils.toastResource
import com.telmezo.android.renvolix.utils.unwrapOnMainThread
import com.telmezo.android.renvolix.utils.visible
import com.telmezo.android.renvolix.widget.KaraViewHolder

import app.event.FollowChangedEvent
import app.event.ProfileUpdateEvent
import app.eventbus.EventBusHelper
import app.stats.VisitTracker

import java.util.HashMap

/**
 * Holds the binding for one multi-user recommendation row; v exposes the three numbered slots and
 * the shared title view.
 */
class RecommendUserMultiViewHolder(val v: ItemRecommendUserMultiBinding) : KaraViewHolder<ItemRecommendUserMultiBinding>(v) {

    /**
     * Returns null without touching any view when data is null; otherwise returns the Unit from
     * setting the title.
     */
    fun bind(data: UserRecMultiItem? = null): Unit? {
        return data?.let {
            // If the item's user list is null, the slot block is skipped and all three slots keep
            // whatever visibility and content the last bind left; only the title is updated.
            it.data?.let { users ->
                users.getOrNull(2)?.let { item ->
                    v.userRecMultiAvatar3.visible()
                    v.userRecMultiDesc3.visible()
                    v.userRecMultiDivider3.visible()
                    v.userRecMultiName3.visible()
                    v.userRecMultiFollow3.visible()
                    v.userRecMultiGender3.visible()
                    v.userRecMultiReason3.visible()

                    // Inside this listener v is the clicked View, which shadows the binding, so
                    // v.context is the tapped view's context. The click does nothing if the item
                    // has no user.
                    val clickListener = View.OnClickListener { v ->
                        item.user?.let { user ->
                            ProfileActivity.openProfile(user, v.context, "api_feed_recommend",
                                    mapOf("t_uid" to user.uid,
                                            "rec_reason" to "${item.reason}",
                                            "follow_recommend_module_type" to "recommend_feed_follow_card_1"
                                            )
                            )
                        }
                    }

                    v.userRecMultiAvatar3.setAvatar(item.user?.avatarUrl, item.user?.avatarModifiers)
                    // A null, empty or whitespace-only signature falls back to the you_know_emoji
                    // string resource.
                    v.userRecMultiDesc3.text =
                            if (item.user?.signature.isNullOrBlank())
                                v.root.resources.getString(R.string.you_know_emoji)
                            else item.user?.signature
                    // Reads the font_body_1 dimension in pixels, converts it with toDp, and passes
                    // the result to the name view together with the user.
                    v.userRecMultiName3.setData(item.user, v.root.context.toDp(v.root.context.resources.getDimensionPixelOffset(R.dimen.font_body_1)))
                    v.userRecMultiGender3.setGenderIcon(item.user?.gender)
                    v.userRecMultiReason3.text = item.reason
                    var followTV= v.userRecMultiFollow3
                    // Styles the button from the state at bind time. The click handler below reads
                    // isFollow again on each tap, so it follows whatever the User object holds at
                    // that moment.
                    modifyFollow(followTV, item.user?.isFollow == true)
                    followTV.setOnClickListener {
                        if (item.user?.isFollow == true) {
                            unfollow(followTV, item.user)
                        } else {
                            follow(followTV, item.user, item)
                        }
                    }

                    // One shared listener covers the avatar, signature, name and reason views. The
                    // gender icon and the divider get none.
                    v.userRecMultiAvatar3.setOnClickListener(clickListener)
                    v.userRecMultiDesc3.setOnClickListener(clickListener)
                    v.userRecMultiName3.setOnClickListener(clickListener)
                    v.userRecMultiReason3.setOnClickListener(clickListener)

                    // A show event is logged on every bind of a filled slot, so rebinding the same
                    // row logs it again.
                    AppLog.logEvent("follow_recommend_module", "user:show", mapOf("t_uid" to "${item.user?.uid}",
                            "rec_reason" to "${item.reason}",
                            "user_card_type" to "1"))

                } ?: run {
                    // Every view of the slot, the divider included, is set to gone, so an empty
                    // slot takes up no space.
                    v.userRecMultiAvatar3.gone()
                    v.userRecMultiDesc3.gone()
                    v.userRecMultiDivider3.gone()
                    v.userRecMultiName3.gone()
                    v.userRecMultiFollow3.gone()
                    v.userRecMultiGender3.gone()
                    v.userRecMultiReason3.gone()
                }
                // Same steps as slot 3, applied to index 1 and the views numbered 2.
                users.getOrNull(1)?.let { item ->
                    v.userRecMultiAvatar2.visible()
                    v.userRecMultiDesc2.visible()
                    v.userRecMultiDivider2.visible()
                    v.userRecMultiName2.visible()
                    v.userRecMultiFollow2.visible()
                    v.userRecMultiGender2.visible()
                    v.userRecMultiReason2.visible()

                    val clickListener = View.OnClickListener { v ->
                        item.user?.let { user ->
                            ProfileActivity.openProfile(user, v.context, "api_feed_recommend",
                                    mapOf("t_uid" to user.uid,
                                            "rec_reason" to "${item.reason}",
                                            "follow_recommend_module_type" to "recommend_feed_follow_card_1"
                                    )
                            )
                        }
                    }

                    v.userRecMultiAvatar2.setAvatar(item.user?.avatarUrl, item.user?.avatarModifiers)
                    v.userRecMultiDesc2.text =
                            if (item.user?.signature.isNullOrBlank())
                                v.root.resources.getString(R.string.you_know_emoji)
                            else item.user?.signature
                    v.userRecMultiName2.setData(item.user, v.root.context.toDp(v.root.context.resources.getDimensionPixelOffset(R.dimen.font_body_1)))
                    v.userRecMultiGender2.setGenderIcon(item.user?.gender)
                    v.userRecMultiReason2.text = item.reason
                    var followTV= v.userRecMultiFollow2
                    modifyFollow(followTV, item.user?.isFollow == true)
                    followTV.setOnClickListener {
                        if (item.user?.isFollow == true) {
                            unfollow(followTV, item.user)
                        } else {
                            follow(followTV, item.user, item)
                        }
                    }

                    v.userRecMultiAvatar2.setOnClickListener(clickListener)
                    v.userRecMultiDesc2.setOnClickListener(clickListener)
                    v.userRecMultiName2.setOnClickListener(clickListener)
                    v.userRecMultiReason2.setOnClickListener(clickListener)

                    AppLog.logEvent("follow_recommend_module", "user:show", mapOf("t_uid" to "${item.user?.uid}",
                            "rec_reason" to "${item.reason}",
                            "user_card_type" to "1"))

                } ?: run {
                    v.userRecMultiAvatar2.gone()
                    v.userRecMultiDesc2.gone()
                    v.userRecMultiDivider2.gone()
                    v.userRecMultiName2.gone()
                    v.userRecMultiFollow2.gone()
                    v.userRecMultiGender2.gone()
                    v.userRecMultiReason2.gone()
                }
                // Same steps again, for index 0 and the views numbered 1.
                users.getOrNull(0)?.let { item ->
                    v.userRecMultiAvatar1.visible()
                    v.userRecMultiDesc1.visible()
                    v.userRecMultiDivider1.visible()
                    v.userRecMultiName1.visible()
                    v.userRecMultiFollow1.visible()
                    v.userRecMultiGender1.visible()
                    v.userRecMultiReason1.visible()

                    val clickListener = View.OnClickListener { v ->
                        item.user?.let { user ->
                            ProfileActivity.openProfile(user, v.context, "api_feed_recommend",
                                    mapOf("t_uid" to user.uid,
                                            "rec_reason" to "${item.reason}",
                                            "follow_recommend_module_type" to "recommend_feed_follow_card_1"
                                    )
                            )
                        }
                    }

                    v.userRecMultiAvatar1.setAvatar(item.user?.avatarUrl, item.user?.avatarModifiers)
                    v.userRecMultiDesc1.text =
                            if (item.user?.signature.isNullOrBlank())
                                v.root.resources.getString(R.string.you_know_emoji)
                            else item.user?.signature
                    v.userRecMultiName1.setData(item.user, v.root.context.toDp(v.root.context.resources.getDimensionPixelOffset(R.dimen.font_body_1)))
                    v.userRecMultiGender1.setGenderIcon(item.user?.gender)
                    v.userRecMultiReason1.text = item.reason
                    var followTV= v.userRecMultiFollow1
                    modifyFollow(followTV, item.user?.isFollow == true)
                    followTV.setOnClickListener {
                        if (item.user?.isFollow == true) {
                            unfollow(followTV, item.user)
                        } else {
                            follow(followTV, item.user, item)
                        }
                    }

                    v.userRecMultiAvatar1.setOnClickListener(clickListener)
                    v.userRecMultiDesc1.setOnClickListener(clickListener)
                    v.userRecMultiName1.setOnClickListener(clickListener)
                    v.userRecMultiReason1.setOnClickListener(clickListener)

                    AppLog.logEvent("follow_recommend_module", "user:show", mapOf("t_uid" to "${item.user?.uid}",
                            "rec_reason" to "${item.reason}",
                            "user_card_type" to "1"))

                } ?: run {
                    v.userRecMultiAvatar1.gone()
                    v.userRecMultiDesc1.gone()
                    v.userRecMultiDivider1.gone()
                    v.userRecMultiName1.gone()
                    v.userRecMultiFollow1.gone()
                    v.userRecMultiGender1.gone()
                    v.userRecMultiReason1.gone()
                }

            }

            // A null or blank title falls back to the recommend_title string resource.
            v.userRecMultiTitle.text =
                    if (data.title.isNullOrBlank())
                        v.root.resources.getString(R.string.recommend_title)
                    else data.title
        }

    }

    /**
     * Switches the button between two looks. Followed uses color_5 text, a white stroked
     * background and the follow_btn_done label; not followed uses color_8 text, a red solid round
     * background and the follow_btn label.
     */
    private fun modifyFollow(followBtn: TextView, isFollowed: Boolean) {
        if (isFollowed) {
            followBtn.setTextColorRes(com.telmezo.basic.R.color.color_5)
            followBtn.setBackgroundRes(R.drawable.bg_button_white_stroke)
            followBtn.text = followBtn.resources.getString(R.string.follow_btn_done)
        } else {
            followBtn.setTextColorRes(com.telmezo.basic.R.color.color_8)
            followBtn.setBackgroundRes(R.drawable.bg_button_red_solid_round)
            followBtn.text = followBtn.resources.getString(R.string.follow_btn)
        }
    }

    /**
     * Sends a follow request for the user and updates the button, the User object and event
     * listeners from the server's answer. data is only used to put the recommendation reason into
     * the follow log.
     */
    private fun follow(followBtn: TextView, user: User?, data: UserRecSingleItem?) {
        // A user without a uid makes the tap a silent no-op.
        val uid = user?.uid ?: return

        // A follow needs either a logged-in account or the client config allowing anonymous
        // follows. Otherwise the login screen opens with the action, target uid and trigger as
        // extras, and no request is sent.
        if (!AccountManager.instance.isLoggedIn() && !ClientConfigManager.isAnonymousFollow()) {
            LoginActivity.start(followBtn.context, "api_feed_recommend",
                    HashMap<String, String>().apply {
                        put("action", "user_follow")
                        put("t_uid", uid)
                        put("trigger", "follow_user")
                    })
            return
        }
        // The button stays disabled until the success or error callback runs, so repeated taps
        // cannot send a second request in the meantime.
        followBtn.isEnabled = false
        // The tracker counts the attempt before the request, so it is counted even when the
        // request then fails.
        AnalyticsTracker.instance.trackFollowed()
        // The button style follows the relation in the reply, not the intent of the tap. Relation
        // 3 or 1 restyles it as followed; any other value restores the unfollowed look.
        HttpManager.instance.api.followUsers2(uid = uid).unwrapOnMainThread().subscribe({ result ->
            // relation 3 and 1 both count as followed
            when (result.relation) {
                3 -> {
                    modifyFollow(followBtn, true)
                }
                1 -> {
                    modifyFollow(followBtn, true)
                }
                else -> {
                    modifyFollow(followBtn, false)
                }
            }
            followBtn.isEnabled = true
            // The relation is stored on the same User object the slot's click handler holds, so
            // later reads of that object see the server's value.
            user?.relation = result.relation
            VisitTracker.instance.logFollow(refer = "api_feed_recommend", toUid = uid,
                    extra = mapOf("t_uid" to uid,
                            "rec_reason" to "${data?.reason}",
                            "user_card_type" to "1"
                    ))
            // ProfileUpdateEvent and FollowChangedEvent with true let other screens refresh for
            // this uid.
            EventBusHelper.instance.apply {
                post(ProfileUpdateEvent(uid))
                post(FollowChangedEvent(user, true))
            }
            
            // After a successful follow, the questionnaire runs first. The permission guide is
            // offered next, but only when the button's context resolves to an Activity. A success
            // toast comes last.
            showUninstallQuestionnaire(followBtn.context)
            
            (followBtn.context.findActivity() as? Activity)?.let {
                showPermissionGuideDialog(ctx = it, type = "perm_type_1")
            }
            followBtn.context.toastResource(R.string.follow_success)
        }, { throwable ->
            App.instance.toastErrorDefault(throwable)
            // On failure the default error toast is shown and the button is re-enabled; its style
            // and the User's relation are left unchanged.
            followBtn.isEnabled = true
        })
    }


    /**
     * Has the same uid check and login gate as follow, including the same user_follow action
     * extra. The request itself is left to the unfollow dialog.
     */
    private fun unfollow(followBtn: TextView, user: User?) {
        val uid = user?.uid ?: return

        if (!AccountManager.instance.isLoggedIn() && !ClientConfigManager.isAnonymousFollow()) {
            LoginActivity.start(followBtn.context, "api_feed_recommend",
                    HashMap<String, String>().apply {
                        put("action", "user_follow")
                        put("t_uid", uid)
                        put("trigger", "follow_user")
                    })
            return
        }
        // All three callbacks passed to the dialog re-enable the button, so it does not stay
        // disabled whichever of them runs.
        followBtn.isEnabled = false
        // The first callback maps the returned relation the same way as follow: 3 or 1 shows
        // followed, any other value shows unfollowed.
        FollowDialogs.showUnfollowDialog(followBtn.context, user, { result ->
            when (result.relation) {
                3 -> {
                    modifyFollow(followBtn, true)
                }
                1 -> {
                    modifyFollow(followBtn, true)
                }
                else -> {
                    modifyFollow(followBtn, false)
                }
            }
            followBtn.isEnabled = true
            user?.relation = result.relation
            // An unfollow is logged with only the referrer and uid; unlike follow, it carries no
            // reason extras.
            VisitTracker.instance.logUnfollow(refer = "api_feed_recommend", anchorId = uid)
            EventBusHelper.instance.apply {
                post(ProfileUpdateEvent(uid))
                post(FollowChangedEvent(user, false))
            }
        }, { throwable ->
            App.instance.toastErrorDefault(throwable)
            // The error callback shows the default error toast and re-enables the button. The
            // dialog callback after it only re-enables the button, with no restyle, relation
            // update or event.
            followBtn.isEnabled = true
        }, { dialog ->
            followBtn.isEnabled = true
        })


    }

    companion object
}
