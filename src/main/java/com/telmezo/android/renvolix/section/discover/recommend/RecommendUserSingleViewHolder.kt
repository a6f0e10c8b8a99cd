/*
 * Binds one recommended-user card from the first entry of a UserRecMultiItem, filling the reason,
 * avatar, gender, name, video count, tag chips, signature and a follow button. A tap on the button
 * goes to follow(), which calls the API, or to unfollow(), which goes through FollowDialogs. Both
 * first check login or anonymous-follow config, disable the button while pending, and restyle it
 * through modifyFollow. On success they write the returned relation onto the shared User and post
 * profile and follow events. The branch is picked from item.user?.isFollow when the tap happens,
 * not when the card is bound.
 */
package com.telmezo.android.renvolix.section.discover.recommend

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.telmezo.android.mini_anko.DpUtils
import com.telmezo.android.mini_anko.setBackgroundRes
import com.telmezo.android.mini_anko.setTextColorRes
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import app.event.FollowChangedEvent
import app.event.ProfileUpdateEvent
import app.eventbus.EventBusHelper
import app.stats.VisitTracker
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.common.dialog.KaraTipDialog
import com.telmezo.android.renvolix.common.log.AnalyticsTracker
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.data.bean.UserRecMultiItem
import com.telmezo.android.renvolix.data.bean.UserRecSingleItem
import com.telmezo.android.renvolix.databinding.ItemRecommendUserSingleBinding
import com.telmezo.android.renvolix.section.login.LoginActivity
import com.telmezo.android.renvolix.section.me.ProfileActivity
import com.telmezo.android.renvolix.utils.FollowDialogs
import com.telmezo.android.renvolix.utils.dpIntToPx
import com.telmezo.android.renvolix.utils.findActivity
import com.telmezo.android.renvolix.utils.findActivityOfView
import com.telmezo.android.renvolix.utils.setGenderIcon
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.utils.showPermissionGuideDialogWithDefaults
import com.telmezo.android.renvolix.utils.showUninstallQuestionnaireWithDefaults
import com.telmezo.android.renvolix.utils.toastErrorDefault
import com.telmezo.android.renvolix.utils.toastResource
import com.telmezo.android.renvolix.utils.unwrapOnMainThread
import com.telmezo.android.renvolix.widget.KaraGradientTextView
import com.telmezo.android.renvolix.widget.KaraViewHolder

/**
 * The holder is reused across items, so bind() resets every dynamic part of the layout, including
 * clearing old label views and replacing click listeners.
 */
class RecommendUserSingleViewHolder(val v: ItemRecommendUserSingleBinding) : KaraViewHolder<ItemRecommendUserSingleBinding>(v) {

    /**
     * Builds one tag chip with width wrapping its text and height fixed at 20dp. Only official
     * chips get gradient text, and they get a click listener only when desc is non-null.
     */
    private fun buildLabelView(ctx: Context, text: String, desc: String? = null, isOfficial: Boolean = false): View {
        val textView = KaraGradientTextView(ctx)
        textView.text = text
        textView.textSize = 11f
        if (isOfficial) {
            textView.setNormal(false)
            textView.setGradientColor(Color.parseColor("#FFD44F"), Color.parseColor("#1AE7FF"), 0)
            textView.setBackgroundRes(R.drawable.shape_round_corner_2dp)
            if (desc != null) {
                textView.setOnClickListener {
                    // If no Activity can be found from the view, the tap does nothing.
                    it.findActivityOfView()?.let { activity ->
                        val title = activity.getString(R.string.Common_Ok)
                        KaraTipDialog(activity, desc, title, text).show()
                    }
                }
            }
        } else {
            textView.setNormal(true)
            textView.setTextColor(Color.WHITE)
            textView.setBackgroundRes(R.drawable.shape_feed_tag_background)
        }
        textView.gravity = Gravity.CENTER
        // Sets 6dp of horizontal padding on each side and none vertically, because the fixed 20dp
        // height and CENTER gravity already centre the text.
        textView.setPadding(ctx.dpIntToPx(6).toInt(), 0, ctx.dpIntToPx(6).toInt(), 0)
        textView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ctx.dpIntToPx(20).toInt())
        return textView
    }

    /**
     * Returns silently, with no UI change, when user or its uid is null.
     */
    private fun follow(followBtn: TextView, user: User?, data: UserRecSingleItem?) {
        val it: User? = user ?: return
        val uid = it?.uid ?: return
        // When the user is neither logged in nor allowed to follow anonymously, this opens login
        // with extras naming the pending follow of uid and stops. The button stays enabled.
        if ((AccountManager.instance.isLoggedIn() || ClientConfigManager.instance.isAnonymousFollow()).not()) {
            LoginActivity.start(followBtn.context, fromWhere = "api_feed_recommend", extraArgs = hashMapOf("action" to "user_follow", "t_uid" to uid, "trigger" to "follow_user"), needGuide = false)
            return
        }
        // Disabled to block repeat taps until the request finishes. Both the success and error
        // callbacks re-enable it.
        followBtn.isEnabled = false
        AnalyticsTracker.instance.trackFollowed()
        HttpManager.instance.api.followUsers2(uid)
                .unwrapOnMainThread()
                .subscribe({
                    // relation 3 and 1 both mean the user is followed
                    when (it.relation) {
                        // Relation 3 or 1 shows the "following" style. Any other value shows
                        // "follow" even though the request itself succeeded.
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
                    // `user` is smart-cast to non-null by the early return above. Storing the
                    // relation on this shared object keeps later reads of it in step.
                    user.relation = it.relation
                    // Because the reason is interpolated, a null reason is logged as the text
                    // "null". user_card_type "0" matches the value sent by bind()'s show event.
                    VisitTracker.instance.logFollow("api_feed_recommend", uid, extra = mapOf("t_uid" to uid, "rec_reason" to "${data?.reason}", "user_card_type" to "0"))
                    EventBusHelper.instance.let {
                        it.post(ProfileUpdateEvent(uid))
                        it.post(FollowChangedEvent(user, true))
                    }
                    // After a successful follow this runs the questionnaire check, then the
                    // permission guide (only if the context resolves to an Activity), then the
                    // success toast.
                    followBtn.context.showUninstallQuestionnaireWithDefaults()
                    followBtn.context.findActivity()?.let { (it as? Activity)?.showPermissionGuideDialogWithDefaults(type = "perm_type_1") }
                    followBtn.context.toastResource(R.string.follow_succ)
                }, {
                    // On error the toast uses the application instance, and the button keeps its
                    // previous style.
                    App.getInstance().toastErrorDefault(it)
                    followBtn.isEnabled = true
                })
    }

    /**
     * Changes only text colour, background and label. Callers manage isEnabled themselves.
     */
    private fun modifyFollow(followBtn: TextView, isFollowed: Boolean) {
        if (isFollowed) {
            followBtn.setTextColorRes(com.telmezo.basic.R.color.color_5)
            followBtn.setBackgroundRes(R.drawable.selector_feed_follow_btn)
            followBtn.text = followBtn.resources.getString(R.string.following)
        } else {
            followBtn.setTextColorRes(com.telmezo.basic.R.color.color_8)
            followBtn.setBackgroundRes(R.drawable.selector_user_header_follow_btn)
            followBtn.text = followBtn.resources.getString(R.string.follow)
        }
    }

    private fun unfollow(followBtn: TextView, user: User?) {
        val it: User? = user ?: return
        val uid = it?.uid ?: return
        // This login gate is the same as in follow(), including the "user_follow" action extra.
        if ((AccountManager.instance.isLoggedIn() || ClientConfigManager.instance.isAnonymousFollow()).not()) {
            LoginActivity.start(followBtn.context, fromWhere = "api_feed_recommend", extraArgs = hashMapOf("action" to "user_follow", "t_uid" to uid, "trigger" to "follow_user"), needGuide = false)
            return
        }
        followBtn.isEnabled = false
        // The first callback handles the result and the second handles an error. The third only
        // re-enables the button, so whatever path leads there leaves the style and the User
        // unchanged.
        FollowDialogs.showUnfollowDialog(followBtn.context, user, {
            // relation 3 and 1 both mean the user is followed
            when (it.relation) {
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
            // `user` is non-null here thanks to the earlier `?: return`. The restyle uses the
            // returned relation, but FollowChangedEvent below always carries false.
            user.relation = it.relation
            VisitTracker.instance.logUnfollow("api_feed_recommend", uid)
            EventBusHelper.instance.let {
                it.post(ProfileUpdateEvent(uid))
                it.post(FollowChangedEvent(user, false))
            }
        }, {
            App.getInstance().toastErrorDefault(it)
            followBtn.isEnabled = true
        }, {
            followBtn.isEnabled = true
        })
    }


    /**
     * Returns null without touching any views when data, its list or its first element is null.
     * Only element 0 is shown, and any further entries are ignored.
     */
    fun bind(data: UserRecMultiItem? = null): Unit? {
        return data?.data?.getOrNull(0)?.let { item ->
            val user = item.user
            // A null or blank reason falls back to the generic recommend_follow string.
            v.userRecSingleReason.text = if (item.reason.isNullOrBlank()) {
                v.root.resources.getString(R.string.recommend_follow)
            } else {
                item.reason
            }
            v.userRecSingleAvatar.setAvatar(user?.avatarUrl, modifiers = user?.avatarModifiers)
            v.userRecSingleGender.setGenderIcon(user?.gender)
            // The maximum name width is read in pixels and converted to dp before it is passed to
            // setData.
            v.userRecSingleName.setData(user, DpUtils.px2dp(v.root.context, v.root.context.resources.getDimensionPixelOffset(R.dimen.user_name_max_length)))
            // Joins the about_videos string, a space and mvCnt, so a count of 12 reads as that
            // label followed by " 12".
            v.userRecSingleIntro.text = v.root.resources.getString(R.string.about_videos) + " " + item.mvCnt
            val labelContainer = v.userRecSingleLabelContainer
            // Clearing is required because of view reuse. Without it, chips from earlier binds
            // would pile up.
            labelContainer.removeAllViews()
            if (user?.tags.isNullOrEmpty()) {
                labelContainer.setGone()
            } else {
                labelContainer.setVisible()
                user?.tags?.forEach {
                    // Tags whose text is null are skipped, so the container can be visible yet
                    // hold fewer chips than user.tags.
                    it.tag?.let { tag ->
                        labelContainer.addView(buildLabelView(labelContainer.context, tag, it.tagDesc, it.official))
                    }
                }
            }
            v.userRecSingleDesc.text = if (user?.signature.isNullOrBlank()) {
                v.root.resources.getString(R.string.declaration_null_tip)
            } else {
                user?.signature
            }
            val followBtn = v.userRecSingleFollow
            // The initial style comes from isFollow. A null user or a null flag shows the
            // unfollowed style.
            modifyFollow(followBtn, user?.isFollow ?: false)
            followBtn.setOnClickListener {
                // item.user is read again on every tap, so the branch follows whatever state the
                // User holds at that moment.
                if (item.user?.isFollow == true) {
                    unfollow(followBtn, item.user)
                } else {
                    follow(followBtn, item.user, item)
                }
            }
            v.root.setOnClickListener { view ->
                item.user?.let {
                    // Opens the profile only when the item has a user. A tap on a card without one
                    // does nothing.
                    ProfileActivity.openProfile(it, view.context, fromWhere = "api_feed_recommend", extra = mapOf("t_uid" to it.uid,
                            "rec_reason" to "${item.reason}",
                            "follow_recommend_module_type" to "recommend_feed_follow_card_0"))
                }
            }
            // Logged on every bind call, so rebinding the same item during scrolling logs another
            // show event.
            AppLog.logEvent("follow_recommend_module", "user:show",
                    extra = mapOf("t_uid" to "${item.user?.uid}",
                            "rec_reason" to "${item.reason}",
                            "user_card_type" to "0"))
        }
    }

}
