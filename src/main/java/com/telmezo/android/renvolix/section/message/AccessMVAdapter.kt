/*
 * Shows a list of users tied to access messages, one row each, with avatar, name, access text,
 * time and follow and chat buttons. The adapter owns a mutable list of `Message` that `resetData`
 * and `addData` replace or extend. `changeRelation` edits matching rows and sends a payload, so
 * only the follow button background is redrawn. `bind` wires the row, follow and chat clicks.
 * `followUser` and `unFollowUser` check login, disable the button while they run, write the
 * server's relation back into the `Message` and post bus events.
 */
package com.telmezo.android.renvolix.section.message

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.common.log.AnalyticsTracker
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.data.bean.Message
import com.telmezo.android.renvolix.data.bean.MessageListExtra
import com.telmezo.android.renvolix.databinding.ItemAccessMvBinding
import com.telmezo.android.renvolix.section.chat.ChatActivity
import com.telmezo.android.renvolix.section.login.LoginActivity
import com.telmezo.android.renvolix.section.me.ProfileActivity
import com.telmezo.android.renvolix.utils.findActivity
import com.telmezo.android.renvolix.utils.findFragmentActivity
import com.telmezo.android.renvolix.utils.formatTimeSmartSeconds
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import com.telmezo.android.renvolix.utils.showPermissionGuideDialog
import com.telmezo.android.renvolix.utils.FollowDialogs.showUnfollowDialog
import com.telmezo.android.renvolix.utils.showUninstallQuestionnaire
import com.telmezo.android.renvolix.utils.toastError
import com.telmezo.android.renvolix.utils.toastResourceDefault
import com.telmezo.android.renvolix.utils.unwrapOnMainThread
import com.telmezo.android.renvolix.widget.KaraViewHolder
import app.event.FollowChangedEvent
import app.event.ProfileUpdateEvent
import app.eventbus.EventBusHelper
import image.createPendantImageInfoWithDefaults
import app.stats.VisitTracker

/**
 * `data` is the caller's list object, not a copy, so `resetData`, `addData` and `changeRelation`
 * mutate it in place, and the caller sees every change.
 */
class AccessMVAdapter(var data: MutableList<Message>, var extra: MessageListExtra?) : RecyclerView.Adapter<KaraViewHolder<*>>(){

    /**
     * Clears first and then copies, so the list ends up holding exactly `newData`;
     * `notifyDataSetChanged` then rebinds every visible row.
     */
    fun resetData(newData: List<Message>){
        data.clear()
        data.addAll(newData)
        notifyDataSetChanged()
    }

    /**
     * The inserted range starts after the old items: with 10 rows and 5 new ones the size becomes
     * 15, so the range starts at 15 - 5 = 10 and covers 5 rows.
     */
    fun addData(newData: List<Message>){
        data.addAll(newData)
        notifyItemRangeInserted(data.size-newData.size, newData.size)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    /**
     * There is a single view type, so `viewType` is ignored and every row gets an
     * `AccessProfileViewHolder`.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): KaraViewHolder<*> {
        val inflater = LayoutInflater.from(parent.context)
        val itemBinding = ItemAccessMvBinding.inflate(inflater, parent, false)
        return AccessProfileViewHolder(itemBinding)
    }

    /**
     * The safe cast makes a holder of any other type bind nothing instead of throwing.
     */
    override fun onBindViewHolder(holder: KaraViewHolder<*>, position: Int) {
        (holder as? AccessProfileViewHolder)?.run {
            bind(data[position])
        }
    }

    /**
     * Only the relation payload on the right holder takes the light path. Other payloads, or an
     * empty list, go to `super`, which falls back to the full two-argument bind.
     */
    override fun onBindViewHolder(holder: KaraViewHolder<*>, position: Int, payloads: MutableList<Any>) {
        if (payloads.contains(RELATION_CHANGED_PAYLOAD) && holder is AccessProfileViewHolder) {
            holder.changeRelation(data[position])
        } else {
            super.onBindViewHolder(holder, position, payloads)
        }
    }

    /**
     * Does nothing for a null relation or a blank uid. Otherwise it updates every row whose user
     * has this uid, so duplicates of one user all change, and each one is notified separately with
     * the payload.
     */
    fun changeRelation(uid: String?, relation: Int?) {
        if (relation == null || uid.isNullOrBlank()) {
            return
        }

        data.forEachIndexed { index, message ->
            if (message.user?.uid == uid) {
                message.relation = relation
                notifyItemChanged(index, RELATION_CHANGED_PAYLOAD)
            }
        }
    }

    class AccessProfileViewHolder(val view: ItemAccessMvBinding):KaraViewHolder<ItemAccessMvBinding>(view) {

        fun bind(message: Message){

            // The row opens the profile only when the user and its uid are non-null; otherwise the
            // click does nothing.
            view.root.setOnClickListener {

                message.user?.uid?.let {

                    UmengLogger.instance.logEvent("message", "click_head")

                    ProfileActivity.openProfileByUid(it, view.root.context, "access_msg")
                }
            }

            // The badge shows when `kolType` is 1 or `official` is true; a null user yields false
            // on both sides, so the badge is hidden.
            view.msgFansAvatarOfficial.setVisibleOrGone(
                message.user?.kolType == 1 || message.user?.official ?: false
            )
            view.msgAccessAvatar.loadStaticImage(
                createPendantImageInfoWithDefaults(
                    message.user?.avatarUrl,
                    message.user?.avatarModifiers
                ),
                0,
            )
            view.msgAccessName.text = message.user?.screenName
            view.msgAccessDesc.text = message.extra?.access?.toString()

            view.msgAccessTime.text = formatTimeSmartSeconds(message.timestamp)

            // Both branches set visibility because holders are recycled, and a row reused from an
            // official user would otherwise keep its buttons hidden.
            if (message.user?.official == true) {
                view.msgAccessFollow.setGone()
                view.msgAccessChat.setGone()
            } else {
                view.msgAccessFollow.setVisible()
                view.msgAccessChat.setVisible()
            }

            // relation 3: following each other, 1: already following
            val followRes =
                if (message.relation == 3) R.drawable.shape_follow_each_other
                else {
                    if (message.relation == 1) R.drawable.shape_followed
                    else R.drawable.shape_follow
                }
            view.msgAccessFollow.setBackgroundResource(followRes)

            view.msgAccessFollow.setOnClickListener {
                UmengLogger.instance.logEvent("message", "click_right_follow")

                // Relation 1 or 3 means the current user already follows this one, so a tap
                // unfollows; any other value, null included, leads to a follow.
                val changingToUnFollow =
                    message.relation == 3
                            || message.relation == 1

                if (changingToUnFollow) {
                    unFollowUser(it, message)
                } else {
                    followUser(it, message)
                }
            }

            val userUid = message.user?.uid
            val getActivity = findFragmentActivity(view.root.context)

            // The listener is set only when there is a uid and a hosting `FragmentActivity`.
            // Otherwise it is cleared, so a recycled row cannot open a chat with the user it
            // showed before.
            if (!userUid.isNullOrBlank() && getActivity != null) {
                view.msgAccessChat.setOnClickListener {
                    UmengLogger.instance.logEvent("message", "access_click_DM")

                    // Status 1 and 2 only show a toast; any other status, null included, opens the
                    // chat.
                    when (message.user?.status) {
                        1 -> toastResourceDefault(it.context, R.string.chat_block_reply)
                        2 -> toastResourceDefault(it.context, R.string.message_blocked_hint)
                        else -> ChatActivity.openChat(getActivity, userUid, null)
                    }
                }
            } else {
                view.msgAccessChat.setOnClickListener(null)
            }
        }

        /**
         * Uses the same relation-to-drawable mapping as `bind` but touches only the follow
         * background; it is reached through the payload path in `onBindViewHolder`.
         */
        fun changeRelation(message: Message) {
            val followRes =
                if (message.relation == 3) {
                    R.drawable.shape_follow_each_other
                } else {
                    if (message.relation == 1) {
                        R.drawable.shape_followed
                    } else {
                        R.drawable.shape_follow
                    }
                }
            view.msgAccessFollow.setBackgroundResource(followRes)
        }

        /**
         * `view` here is the tapped follow button and shadows the holder's binding. A missing user
         * or uid ends the call silently.
         */
        fun followUser(view: View, message: Message) {
            val user = message.user ?: return
            val uid = user.uid ?: return
            val isLoggedOut = !AccountManager.instance.isLoggedIn()

            // A logged-out user may follow only when the config allows anonymous follow; otherwise
            // the login screen opens with the follow details, and nothing is sent.
            if (isLoggedOut && !ClientConfigManager.instance.isAnonymousFollow()) {
                LoginActivity.start(
                    view.context,
                    "access_msg",
                    hashMapOf(
                        "action" to "user_follow",
                        "t_uid" to uid,
                        "trigger" to "follow_user"
                    ),
                    isFromGuide = false
                )
                return
            }

            // The button stays disabled until one of the two callbacks runs, which stops repeat
            // taps from sending duplicate requests.
            view.isEnabled = false

            AnalyticsTracker.instance.trackFollowed()
            HttpManager.instance.api.followUsers2(uid)
                .unwrapOnMainThread()
                .subscribe(
                    { result ->
                        val followRes =
                            if (result.relation == 3) {
                                R.drawable.shape_follow_each_other
                            } else {
                                if (result.relation == 1) {
                                    R.drawable.shape_followed
                                } else {
                                    R.drawable.shape_follow
                                }
                            }
                        view.setBackgroundResource(followRes)
                        view.isEnabled = true

                        // Updating the `Message` itself means later binds of this row show the new
                        // state without a separate notify call.
                        message.following = true
                        message.relation = result.relation

                        VisitTracker.instance.logFollow(
                            "access_msg",
                            uid,
                            extras = hashMapOf(
                                "msg_access_model_refer" to "recent_players"
                            )
                        )

                        // Other screens learn of the change through these bus events; the posted
                        // user carries the server's relation.
                        EventBusHelper.instance.post(ProfileUpdateEvent(uid))
                        val followedUser = user.toUser().apply { relation = result.relation }
                        EventBusHelper.instance.post(FollowChangedEvent(followedUser, true))
                        showUninstallQuestionnaire(view.context)
                        (view.context.findActivity() as? Activity)?.let {
                            showPermissionGuideDialog(it, "perm_type_1")
                        }
                    },
                    {
                        // On failure the toast uses the application context, and the button is
                        // re-enabled but keeps its old background and relation.
                        toastError(App.instance, it)
                        view.isEnabled = true
                    }
                )
        }

        /**
         * Works like `followUser`, but the request runs through a confirmation dialog, and the
         * button stays disabled while it is open.
         */
        fun unFollowUser(view: View, message: Message) {
            val user = message.user ?: return
            val uid = user.uid ?: return
            val isLoggedOut = !AccountManager.instance.isLoggedIn()

            // The same login gate as for following applies, with the same login extras.
            if (isLoggedOut && !ClientConfigManager.instance.isAnonymousFollow()) {
                LoginActivity.start(
                    view.context,
                    "access_msg",
                    hashMapOf(
                        "action" to "user_follow",
                        "t_uid" to uid,
                        "trigger" to "follow_user"
                    ),
                    isFromGuide = false
                )
                return
            }

            view.isEnabled = false

            // Of the three callbacks, the first applies the result and the second shows the error.
            // The third only re-enables the button, so the button is never left disabled whichever
            // callback runs.
            showUnfollowDialog(
                view.context,
                user.toUser(),
                { result ->
                    val followRes =
                        if (result.relation == 3) {
                            R.drawable.shape_follow_each_other
                        } else {
                            if (result.relation == 1) {
                                R.drawable.shape_followed
                            } else {
                                R.drawable.shape_follow
                            }
                        }
                    view.setBackgroundResource(followRes)

                    view.isEnabled = true

                    // `following` becomes false while `relation` takes the server's value, so the
                    // background and the follow-or-unfollow choice in `bind` follow the server.
                    message.following = false
                    message.relation = result.relation

                    VisitTracker.instance.logUnfollow(
                        "access_msg",
                        uid,
                        extras = hashMapOf(
                            "msg_access_model_refer" to "recent_players"
                        )
                    )

                    EventBusHelper.instance.post(ProfileUpdateEvent(uid))
                    val unfollowedUser = user.toUser().apply { relation = result.relation }
                    EventBusHelper.instance.post(FollowChangedEvent(unfollowedUser, false))
                },
                {
                    toastError(App.instance, it)
                    view.isEnabled = true
                },
                {
                    view.isEnabled = true
                }
            )
        }

    }

    companion object {
        /**
         * Compared with `contains` in `onBindViewHolder`, so it matches by string equality.
         */
        private const val RELATION_CHANGED_PAYLOAD = "relation_changed_payload"
    }
}
