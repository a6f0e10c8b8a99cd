/*
 * Shows a list of friends, each row with an avatar, a name, the platform the friend came from, a
 * "new" badge and a follow button. LoadMoreAdapter drives createHolder, bindHolder and
 * getRealItemCount. The list in data is filled by the caller and changed through addData,
 * refreshData and refreshFollowState. A follow or unfollow click logs an event for the current tab
 * and sends guests to login. Otherwise it disables the button while the request or dialog runs,
 * writes the returned relation into the row and posts profile and follow events.
 */
package com.telmezo.android.renvolix.section.discover.friends

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.event.FollowChangedEvent
import app.event.ProfileUpdateEvent
import app.eventbus.EventBusHelper
import app.stats.VisitTracker
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.common.log.AnalyticsTracker
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.data.bean.RelationUser
import com.telmezo.android.renvolix.databinding.ItemFriendsRvBinding
import com.telmezo.android.renvolix.section.login.LoginActivity
import com.telmezo.android.renvolix.section.me.ProfileActivity
import com.telmezo.android.renvolix.utils.FollowDialogs
import com.telmezo.android.renvolix.utils.ResponseUnwrapper
import com.telmezo.android.renvolix.utils.setRelationIconOutlined
import com.telmezo.android.renvolix.utils.toastErrorDefault
import com.telmezo.android.renvolix.widget.KaraViewHolder
import com.telmezo.android.renvolix.widget.MemberLevelView
import com.telmezo.android.renvolix.widget.recyclerview.LoadMoreAdapter

/**
 * data is kept as the list object the caller passed, so addData and refreshData change that
 * caller's list too. tab only chooses which analytics event a follow click logs; null or any other
 * value logs nothing.
 */
class FriendsListRvAdapter(var data: MutableList<RelationUser>, val tab: Int? = null) : LoadMoreAdapter(false, false) {

    /**
     * Appends at the end and redraws every row rather than only the inserted range.
     */
    fun addData(subData: List<RelationUser>) {
        data.addAll(subData)
        notifyDataSetChanged()
    }

    override fun bindHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Positions at or past data.size, and holders of any other type, get no binding.
        if (data.size > position && holder is FriendListHolder) {
            holder.bind(data[position])
        }
    }

    override fun createHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return FriendListHolder(ItemFriendsRvBinding.bind(LayoutInflater.from(parent.context).inflate(R.layout.item_friends_rv, parent, false)))
    }

    /**
     * Only friend rows are counted here; LoadMoreAdapter receives this as its real item count.
     */
    override fun getRealItemCount(): Int {
        return data.size
    }

    /**
     * Empties the list before refilling it, then redraws every row.
     */
    fun refreshData(newData: List<RelationUser>) {
        data.clear()
        data.addAll(newData)
        notifyDataSetChanged()
    }

    /**
     * Every row whose user uid equals uid gets the new relation, so duplicate entries all change.
     * Rows missing extra, user or uid are skipped.
     */
    fun refreshFollowState(uid: String, relation: Int?) {
        val positions = mutableListOf<Int>()
        for (i in 0 until data.size) {
            if (data[i].extra != null && data[i].user != null && data[i].user?.uid != null && uid == data[i].user?.uid) {
                data[i].extra?.relation = relation
                positions.add(i)
            }
        }
        // Indices are collected before any notify, with relation as the payload. For example, a
        // match at indices 2 and 5 gives notifyItemChanged(2, relation) and then
        // notifyItemChanged(5, relation).
        for (i in 0 until positions.size) {
            notifyItemChanged(positions[i], relation)
        }
    }

    /**
     * An inner class, so the follow handlers can read the adapter's tab.
     */
    inner class FriendListHolder(val view: ItemFriendsRvBinding) : KaraViewHolder<ItemFriendsRvBinding>(view) {

        /**
         * Returns Unit when isNew is present and null otherwise; bindHolder ignores the result.
         */
        fun bind(user: RelationUser): Unit? {
            view.itemFriendsAvatar.loadStaticImage(user.user?.pendantInfo, 0)
            MemberLevelView.setMemberLevel(view.itemFriendsName, user.user?.screenName, user.user?.memberLevel, user.user?.membership)

            // Shows which linked platform the friend was found through
            view.itemFriendsFrom.text = when (user.platform) {
                // Platforms 0, 1, 3 and 4 each put a different string resource into the fans_from
                // text. Platform 2 and any other value leave the text null.
                0 -> view.root.context.getString(R.string.fans_from, view.root.context.getString(2131895522))
                1 -> view.root.context.getString(R.string.fans_from, view.root.context.getString(2131896380))
                3 -> view.root.context.getString(R.string.fans_from, view.root.context.getString(2131895768))
                4 -> view.root.context.getString(R.string.fans_from, view.root.context.getString(2131890280))
                else -> null
            }

            // relation is read when the click happens, not at bind time. After a successful follow
            // writes the new relation into extra, the next tap goes the other way.
            view.itemFriendsOperate.setOnClickListener {
                // A relation of 1 or 3 sends the tap to unfollow; any other value, including null,
                // sends it to follow.
                if (user.extra?.relation == 1 || user.extra?.relation == 3) {
                    unFollowUser(view.itemFriendsOperate, user)
                } else {
                    followUser(view.itemFriendsOperate, user)
                }
            }

            setRelationIconOutlined(view.itemFriendsOperate, user.extra?.relation)
            // INVISIBLE hides the button on the current account's own row but keeps its layout
            // space.
            view.itemFriendsOperate.visibility = if (AccountManager.instance.isDifferentUid(user.user?.uid)) {
                View.VISIBLE
            } else {
                View.INVISIBLE
            }

            // Rows without a uid ignore taps.
            view.root.setOnClickListener {
                user.user?.uid?.let {
                    ProfileActivity.openProfileByUid(it, view.root.context, "api_feed_friend")
                }
            }

            // When isNew is null, the badge is hidden.
            return user.extra?.isNew?.let {
                // true shows the badge and false removes it with GONE.
                view.itemFriendsNewJoin.visibility = if (it) View.VISIBLE else View.GONE
            } ?: run {
                view.itemFriendsNewJoin.visibility = View.GONE
                null
            }
        }


        private fun followUser(view: ImageView, message: RelationUser) {
            when (tab) {
                TAB_ACCOUNT_BIND -> UmengLogger.instance.logEvent("settings", "click_account_link_follow")
                TAB_ACCOUNT_ADDRESS -> UmengLogger.instance.logEvent("settings", "click_account_mobile_fritab_click_follow")
                TAB_ACCOUNT_TWITTER -> UmengLogger.instance.logEvent("settings", "click_account_twitter_fritab_click_follow")
                TAB_ACCOUNT_FACEBOOK -> UmengLogger.instance.logEvent("settings", "click_account_facebook_fritab_click_follow")
            }

            // Guests must log in first unless anonymous follows are allowed
            if (!AccountManager.instance.isLoggedIn && !ClientConfigManager.instance.isAnonymousFollow) {
                // The login request always carries action and trigger; t_uid is added only when
                // the user has a uid. The return below keeps the follow call from running.
                LoginActivity.start(view.context, "api_feed_friend", HashMap<String, String>().apply {
                    put("action", "user_follow")
                    message.user?.uid?.let {
                        put("t_uid", it)
                    }
                    put("trigger", "follow_user")
                }, null, null, false)
                return
            }
            // A row with no user stops here, after its tab event has already been logged.
            val user = message.user ?: return
            val uid = user.uid

            // The button stays disabled while the request is pending, which blocks repeat taps.
            // Both the success and the error callbacks enable it again.
            view.isEnabled = false
            AnalyticsTracker.instance.trackFollowed()

            ResponseUnwrapper.unwrapOnMainThread(
                HttpManager.instance.api.followUsers2(uid)
            ).subscribe({
                // The returned relation is written to both the user and the row's extra. Later
                // binds and clicks then read the server value.
                user.relation = it.relation
                message.extra?.relation = it.relation
                setRelationIconOutlined(view, it.relation)
                view.isEnabled = true

                VisitTracker.instance.logFollow("api_feed_friend", uid)

                run {
                    // ProfileUpdateEvent is posted first, then FollowChangedEvent with true for a
                    // follow.
                    EventBusHelper.instance.post(ProfileUpdateEvent(uid))
                    EventBusHelper.instance.post(FollowChangedEvent(user, true))
                }
            }, {
                App.app.toastErrorDefault(it)
                view.isEnabled = true
            })
        }

        /**
         * Works like followUser, but the unfollow goes through a confirmation dialog instead of a
         * direct API call.
         */
        private fun unFollowUser(view: ImageView, message: RelationUser) {
            when (tab) {
                TAB_ACCOUNT_BIND -> UmengLogger.instance.logEvent("settings", "click_account_link_unfollow")
                TAB_ACCOUNT_ADDRESS -> UmengLogger.instance.logEvent("settings", "click_account_mobile_fritab_click_unfollow")
                TAB_ACCOUNT_TWITTER -> UmengLogger.instance.logEvent("settings", "click_account_twitter_fritab_click_unfollow")
                TAB_ACCOUNT_FACEBOOK -> UmengLogger.instance.logEvent("settings", "click_account_facebook_fritab_click_unfollow")
            }

            // Guests must log in first unless anonymous follows are allowed
            if (!AccountManager.instance.isLoggedIn && !ClientConfigManager.instance.isAnonymousFollow) {
                // Guests get the same login extras as on the follow path, including action
                // user_follow.
                LoginActivity.start(view.context, "api_feed_friend", HashMap<String, String>().apply {
                    put("action", "user_follow")
                    message.user?.uid?.let {
                        put("t_uid", it)
                    }
                    put("trigger", "follow_user")
                }, null, null, false)
                return
            }
            val user = message.user ?: return
            val uid = user.uid

            view.isEnabled = false
            // The first callback applies the new relation, the second shows the error, and the
            // third only enables the button again. Each callback leaves the button enabled.
            FollowDialogs.showUnfollowDialog(view.context, user, {
                user.relation = it.relation
                message.extra?.relation = it.relation
                setRelationIconOutlined(view, it.relation)
                view.isEnabled = true

                VisitTracker.instance.logUnfollow("api_feed_friend", uid)

                run {
                    EventBusHelper.instance.post(ProfileUpdateEvent(uid))
                    // Sends false, which marks this change as an unfollow.
                    EventBusHelper.instance.post(FollowChangedEvent(user, false))
                }
            }, {
                App.app.toastErrorDefault(it)
                view.isEnabled = true
            }, {
                view.isEnabled = true
            })
        }
    }

    /**
     * Values for tab; followUser and unFollowUser match them to pick each event name.
     */
    companion object {
        const val TAB_ACCOUNT_BIND = 1
        const val TAB_ACCOUNT_ADDRESS = 2
        const val TAB_ACCOUNT_TWITTER = 3
        const val TAB_ACCOUNT_FACEBOOK = 4
    }
}
