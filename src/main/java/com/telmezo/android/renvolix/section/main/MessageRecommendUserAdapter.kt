/*
 * Shows recommended users as rows with avatar, badge, name, first recommendation reason and a
 * follow toggle button. The adapter works directly on the list passed to its constructor:
 * resetData replaces that list's contents, and changedRelation writes a new relation into matching
 * users and requests a payload rebind. When the payload is present, onBindViewHolder only restyles
 * the follow button through adaptRelation; otherwise it does a full bind. Button clicks follow
 * through the network or unfollow through a dialog, store the returned relation on the User and
 * post ProfileUpdateEvent and FollowChangedEvent.
 */
package com.telmezo.android.renvolix.section.main

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.event.FollowChangedEvent
import app.event.ProfileUpdateEvent
import app.eventbus.EventBusHelper
import com.telmezo.android.mini_anko.setBackgroundRes
import com.telmezo.android.mini_anko.setTextRes
import com.telmezo.android.mini_anko.textColor
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.common.log.AnalyticsTracker
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.data.bean.RecommendUserItem
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.databinding.ItemMessageRecommendUserBinding
import com.telmezo.android.renvolix.section.login.LoginActivity
import com.telmezo.android.renvolix.section.me.ProfileActivity
import com.telmezo.android.renvolix.utils.findActivity
import com.telmezo.android.renvolix.utils.FollowDialogs
import com.telmezo.android.renvolix.utils.ResponseUnwrapper
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import com.telmezo.android.renvolix.utils.showUninstallQuestionnaireWithDefaults
import com.telmezo.android.renvolix.utils.toastErrorDefault
import com.telmezo.android.renvolix.widget.KaraViewHolder
import image.loadStaticImageWithDefaults

/**
 * recommendList is the caller's own list reference, so clear and addAll in resetData also change
 * the list the caller holds.
 */
class MessageRecommendUserAdapter(val recommendList: MutableList<RecommendUserItem>) : RecyclerView.Adapter<KaraViewHolder<*>>() {

    companion object {
        /**
         * Marks a rebind in which only the relation changed, so the partial onBindViewHolder can
         * skip reloading the avatar and texts.
         */
        private const val RELATION_CHANGED_PAYLOAD = "relation_changed_payload"
    }

    /**
     * Does nothing when relation is null or uid is null or blank. Every row whose user has this
     * uid is updated, not just the first: if uid "a" sits at positions 0 and 4, both users get the
     * relation and both rows are notified.
     */
    fun changedRelation(uid: String?, relation: Int?) {
        if (relation == null || uid.isNullOrBlank()) {
            return
        }
        recommendList.forEachIndexed {index, item ->
            val user = (item).user
            if (user?.uid == uid) {
                user?.relation = relation
                notifyItemChanged(index, RELATION_CHANGED_PAYLOAD)
            }
        }
    }

    override fun getItemCount(): Int {
        return recommendList.size
    }

    /**
     * notifyDataSetChanged rebinds every visible row through the full bind path.
     */
    fun resetData(list: List<RecommendUserItem>) {
        recommendList.clear()
        recommendList.addAll(list)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): KaraViewHolder<*> {
        val dataBinding: ItemMessageRecommendUserBinding = ItemMessageRecommendUserBinding.inflate(
                LayoutInflater.from(parent.context), parent, false)
        return RecommendViewHolder(dataBinding)
    }

    override fun onBindViewHolder(holder: KaraViewHolder<*>, position: Int) {
        if (holder is RecommendViewHolder) {
            holder.bind(recommendList[position])
        }
    }

    /**
     * An empty payload list, or one without the relation marker, falls through to the full bind.
     */
    override fun onBindViewHolder(holder: KaraViewHolder<*>, position: Int, payloads: MutableList<Any>) {
        if (payloads.contains(RELATION_CHANGED_PAYLOAD)) {
            if (holder is RecommendViewHolder) {
                val user = recommendList[position].user
                holder.adaptRelation(user?.relation)
            }
        } else {
            onBindViewHolder(holder, position)
        }
    }

    inner class RecommendViewHolder(val view: ItemMessageRecommendUserBinding) : KaraViewHolder<ItemMessageRecommendUserBinding>(view){

        /**
         * Maps the relation code to the button look: 3 gives the mutual-follow style, 1 the
         * followed style, and any other value, null included, the white "follow" style with grey
         * text.
         */
        fun adaptRelation(relation: Int?) {
            val buttonBackgroundRes: Int
            val buttonIconBackgroundRes: Int
            val textRes: Int
            val textColor: Int
            if (relation != null && relation == 3) {
                // 互相关注
                buttonBackgroundRes = R.drawable.shape_e3b5ff_corner_66
                buttonIconBackgroundRes = R.drawable.ic_each_followed
                textRes = R.string.each_followed
                textColor = view.root.resources.getColor(R.color.white)
            } else if (relation != null && relation == 1) {
                // 已经关注
                buttonBackgroundRes = R.drawable.shape_e3b5ff_corner_66
                buttonIconBackgroundRes = R.drawable.ic_have_followed
                textRes = R.string.followed
                textColor = view.root.resources.getColor(R.color.white)
            } else {
                buttonBackgroundRes = R.drawable.shape_white_corner_69
                buttonIconBackgroundRes = R.drawable.ic_not_follow
                textRes = R.string.follow_button_text
                textColor = view.root.resources.getColor(R.color.color_7b7b7b)
            }
            view.itemMessageRecommendFollow.setBackgroundRes(buttonBackgroundRes)
            view.itemMessageRecommendFollowIc.setBackgroundRes(buttonIconBackgroundRes)
            view.itemMessageRecommendFollowText.setTextRes(textRes)
            view.itemMessageRecommendFollowText.textColor = textColor
        }

        /**
         * Runs on every full bind. Each run sets new click listeners that replace those left by
         * the item this recycled holder showed before.
         */
        fun bind(item: RecommendUserItem) {
            val user = item.user
            // A null user still binds: the name and the reason fall back to empty text, and the
            // official badge is hidden.
            view.itemMessageRecommendAvatar.loadStaticImageWithDefaults(user?.avatarUrl)
            view.itemMessageRecommendAvatarOfficial.setVisibleOrGone(user != null && user.isKolAccount)
            view.itemMessageRecommendName.text = user?.screenName ?: ""
            view.itemMessageRecommendContent.text = item.recommendationReasons?.firstOrNull() ?: ""
            adaptRelation(user?.relation)
            // The listener reads item.user's relation when the click happens, not at bind time, so
            // a relation changed later by changedRelation or a follow callback picks the right
            // action.
            view.itemMessageRecommendFollow.setOnClickListener {
                // relation 3 or 1: already following, so the button unfollows
                if (item.user?.relation == 3 || item.user?.relation == 1) {
                    unFollowUser(it, item.user)
                } else {
                    UmengLogger.logEvent("message", "recommend_click_follow")
                    followUser(it, item.user)
                }
            }
            view.itemMessageRecommendAvatar.setOnClickListener {
                val toUid = item.user?.uid
                if (toUid.isNullOrBlank()) {
                    return@setOnClickListener
                }
                // Clicks from a context that does not resolve to an Activity are ignored.
                val activity = view.root.context.findActivity() ?: return@setOnClickListener
                UmengLogger.logEvent("message", "recommend_click_card")
                ProfileActivity.openProfileByUid(toUid, activity, "", HashMap())
            }
        }

        /**
         * The view parameter is the clicked button and hides the binding property of the same
         * name. This method never notifies the adapter, so the button keeps its old look until
         * adaptRelation runs again, for example through changedRelation.
         */
        private fun followUser(view: View, user: User?) {
            if (user == null) {
                return
            }
            val uid = user.uid
            val clientConfigManager = ClientConfigManager

            // A guest may follow only when anonymous follow is enabled. Otherwise no request is
            // sent, and the recommend-user screen opens with the intended action and target uid.
            if (!AccountManager.isLoggedIn() && !clientConfigManager.isAnonymousFollow()) {
                // 需要强制登录
                val parameters = HashMap<String, String>()
                parameters["action"] = "user_follow"
                parameters["t_uid"] = uid
                RecommendUserManager.openRecommendUser(view.context, uid, user.screenName, parameters)
                return
            }

            // The button stays disabled until the request succeeds or fails, which stops repeated
            // taps from sending duplicate follow requests.
            view.isEnabled = false
            AnalyticsTracker.trackFollowed()
            ResponseUnwrapper.unwrapOnMainThread(HttpManager.api.followUsers2(uid))
                    .subscribe({ followResult ->
                        view.isEnabled = true
                        // Stores the relation the server returned rather than assuming 1, so a
                        // mutual follow can come back as 3.
                        user.relation = followResult.relation
                        EventBusHelper.post(ProfileUpdateEvent(uid))
                        EventBusHelper.post(FollowChangedEvent(user, true))
                        view.context.showUninstallQuestionnaireWithDefaults()
                    }, { throwable ->
                        App.b().toastErrorDefault(throwable)
                        view.isEnabled = true
                    })
        }

        /**
         * Unlike followUser, a guest here is sent straight to the login screen with skipping
         * turned off.
         */
        private fun unFollowUser(view: View, user: User?) {
            if (user == null) {
                return
            }
            val uid = user.uid
            val clientConfigManager = ClientConfigManager

            if (!AccountManager.isLoggedIn() && !clientConfigManager.isAnonymousFollow()) {
                // 需要强制登录，跳转登录界面
                val parameters = HashMap<String, String>()
                parameters["action"] = "user_follow"
                parameters["t_uid"] = uid
                parameters["trigger"] = "follow_user"
                LoginActivity.start(view.context, "", parameters, showSkip = false)
                return
            }

            // Disabled before the dialog opens. Each of the three callbacks turns it back on: the
            // success callback, the error callback, and the third one, which does nothing else.
            view.isEnabled = false
            FollowDialogs.showUnfollowDialog(view.context, user, {
                view.isEnabled = true
                val relation = it.relation
                user.relation = relation
                EventBusHelper.post(ProfileUpdateEvent(uid))
                // false tells listeners this change was an unfollow, matching the true posted by
                // followUser.
                EventBusHelper.post(FollowChangedEvent(user, false))
            }, {
                App.b().toastErrorDefault(it)
                view.isEnabled = true
            }, {
                view.isEnabled = true
            })
        }
    }
}
