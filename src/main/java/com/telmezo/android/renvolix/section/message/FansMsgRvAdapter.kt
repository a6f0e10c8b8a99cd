/*
 * Displays a paged list of Message entries, each showing a user with avatar, name, tags, time and
 * introduction, plus profile, chat and follow/unfollow actions. The adapter owns the mutable
 * Message list: addData appends a page, refreshData replaces everything, and
 * refreshUserFollowCount patches the relation of rows for one uid. FansMsgHolder binds a Message
 * to the row views. Its follow button calls followUser or unFollowUser depending on the current
 * relation. On success, both write the new relation back into the same Message object and post
 * ProfileUpdateEvent and FollowChangedEvent through EventBusHelper.
 */
package com.telmezo.android.renvolix.section.message

import android.annotation.SuppressLint
import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isInvisible
import androidx.recyclerview.widget.RecyclerView
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.common.log.AnalyticsTracker
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.data.bean.Message
import com.telmezo.android.renvolix.databinding.ItemFansMsgRvBinding
import com.telmezo.android.renvolix.section.chat.ChatActivity
import com.telmezo.android.renvolix.section.login.LoginActivity
import com.telmezo.android.renvolix.section.me.ProfileActivity
import com.telmezo.android.renvolix.utils.fillHashtagsWithHeader
import com.telmezo.android.renvolix.utils.findActivity
import com.telmezo.android.renvolix.utils.findFragmentActivity
import com.telmezo.android.renvolix.utils.formatTimeSmartSeconds
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import com.telmezo.android.renvolix.utils.showPermissionGuideDialog
import com.telmezo.android.renvolix.utils.FollowDialogs.showUnfollowDialog
import com.telmezo.android.renvolix.utils.showPermissionGuideDialogWithDefaults
import com.telmezo.android.renvolix.utils.showUninstallQuestionnaire
import com.telmezo.android.renvolix.utils.toastError
import com.telmezo.android.renvolix.utils.toastResource
import com.telmezo.android.renvolix.utils.unwrapOnMainThread
import com.telmezo.android.renvolix.widget.KaraViewHolder
import com.telmezo.android.renvolix.widget.recyclerview.LoadMoreAdapter
import app.event.FollowChangedEvent
import app.event.ProfileUpdateEvent
import app.eventbus.EventBusHelper
import image.createPendantImageInfo
import app.stats.VisitTracker

/**
 * The list is mutated in place by addData and refreshData, so a list handed in by the caller
 * changes along with the adapter.
 */
class FansMsgRvAdapter(
    var data: MutableList<Message>,
) : LoadMoreAdapter(false, false) {

    /**
     * The notified range starts at the old size; for example, 10 rows plus a page of 5 gives start
     * 10 and count 5.
     */
    fun addData(subData: MutableList<Message>) {
        data.addAll(subData)
        notifyItemRangeChanged(data.size - subData.size, subData.size)
    }

    /**
     * Lint is suppressed because a full replacement has no narrower range to report.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun refreshData(newData: MutableList<Message>) {
        data.clear()
        data.addAll(newData)
        notifyDataSetChanged()
    }

    /**
     * Every row whose user uid matches is updated, so duplicate entries for one user stay
     * consistent. Rows with no user or a null uid never match. The relation is also sent as the
     * change payload.
     */
    fun refreshUserFollowCount(uid: String, relation: Int?) {
        data.forEachIndexed { index, message ->
            if (uid == message.user?.uid) {
                data[index].relation = relation
                notifyItemChanged(index, relation)
            }
        }
    }

    override fun createHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return FansMsgHolder(ItemFansMsgRvBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun bindHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Positions at or beyond data.size are skipped without binding, as are holders that are
        // not FansMsgHolder.
        if (data.size > position) {
            if (holder is FansMsgHolder) {
                holder.bind(data[position])
            }
        }
    }

    /**
     * Only the Message rows are counted here; LoadMoreAdapter receives this as its real item
     * count.
     */
    override fun getRealItemCount() = data.size

    class FansMsgHolder(val view: ItemFansMsgRvBinding) : KaraViewHolder<ItemFansMsgRvBinding>(view) {
        fun bind(message: Message) {
            with(view) {
                msgFansAvatar.loadStaticImage(message.user?.avatarUrl.createPendantImageInfo(message.user?.avatarModifiers), 0)
                // The badge shows when kolType is 1 or the user is flagged official; a missing
                // user hides it.
                msgFansAvatarOfficial.setVisibleOrGone(message.user?.kolType == 1 || message.user?.official == true)
                root.setOnClickListener {
                    // A row without a uid ignores taps instead of opening a profile.
                    val uid = message.user?.uid ?: return@setOnClickListener
                    ProfileActivity.openProfileByUid(
                        uid,
                        root.context,
                        eventCategory = "fans_msg",
                        props = mapOf("info_category" to message.user?.infoCategory.toString())
                    )
                }
                msgFansName.setData(message?.user?.toUser(), 17f)
                // The follow button stays invisible on the current user's own entry
                message.user?.uid?.let { msgFansFollow.isInvisible = !AccountManager.isDifferentUid(it) }
                val isOfficialUser = message.user?.official ?: false

                // Holders are recycled, so both branches set all four views explicitly. Official
                // users lose chat, follow, labels and description, while everyone else gets them
                // back.
                when (isOfficialUser) {
                    true -> {
                        msgFansChat.setGone()
                        msgFansFollow.setGone()
                        msgFansLabelContainer.setGone()
                        msgFansDesc.setGone()
                    }
                    false -> {
                        msgFansChat.setVisible()
                        msgFansFollow.setVisible()
                        msgFansLabelContainer.setVisible()
                        msgFansDesc.setVisible()
                    }
                }
                // A relation of 3 uses the followed shape and 1 uses the mutual shape. Anything
                // else, including null, uses the plain follow selector.
                val bg = when (message.relation) {
                    3 -> R.drawable.shape_followed
                    1 -> R.drawable.shape_follow_mutual
                    else -> R.drawable.shape_follow_btn_selector
                }
                msgFansFollow.setBackgroundResource(bg)
                // The header is the follower-count template. A missing extra or count is passed
                // through toString and renders as the text "null".
                msgFansLabelContainer.fillHashtagsWithHeader(
                    App.instance.getString(
                        R.string.template_follow_of,
                        message.extra?.followerCount.toString()
                    ), message.user?.tags, 1
                )
                msgFansTime.text = formatTimeSmartSeconds(message.timestamp)
                msgFansDesc.text = message.user?.introduction
                // Relations 3 and 1 count as already following and lead to unfollow; every other
                // value, including null, leads to follow.
                msgFansFollow.setOnClickListener {
                    if (message.relation == 3 || message.relation == 1) {
                        unFollowUser(it, message)
                    } else {
                        followUser(it, message)
                    }
                }
                val uid = message.user?.uid
                val activity = root.context.findFragmentActivity()
                // The chat listener is attached only when the uid is non-blank and a
                // FragmentActivity can be found from the row's context.
                if (!uid.isNullOrBlank() && activity != null) {
                    msgFansChat.setOnClickListener {
                        UmengLogger.logEvent("message", "follow_click_DM")
                        // A status of 1 or 2 shows a restriction toast instead of opening the
                        // chat; any other status opens it.
                        when (message.user?.status) {
                            1 -> it.context.toastResource(R.string.anonymous_restrict_dm)
                            2 -> it.context.toastResource(R.string.anonymous_account_delete_dm)
                            else -> ChatActivity.openChat(activity, uid, null)
                        }
                    }
                }
            }
        }

        /**
         * Returns silently when the message has no user or uid, so the button is left untouched.
         */
        private fun unFollowUser(view: View, message: Message) {
            val user = message.user ?: return
            val uid = user.uid ?: return
            // Guests are sent to login with the target uid and action in the extras, unless the
            // client config allows anonymous follow. The button is not disabled on this path.
            if (!AccountManager.isLoggedIn() && !ClientConfigManager.isAnonymousFollow()) {
                LoginActivity.start(
                    context = view.context,
                    from = "follow_msg",
                    extra = hashMapOf(
                        "action" to "user_follow",
                        "t_uid" to uid,
                        "trigger" to "follow_user"
                    ),
                    showGuide = false
                )
                return
            }
            // The button stays disabled while the dialog is open. It is re-enabled on success,
            // error or cancel, which blocks repeated taps in the meantime.
            view.isEnabled = false
            showUnfollowDialog(
                context = view.context,
                user = user.toUser(),
                onSuccess = { res ->
                    val bg = when (message.relation) {
                        3 -> R.drawable.shape_followed
                        1 -> R.drawable.shape_follow_mutual
                        else -> R.drawable.shape_follow_btn_selector
                    }
                    view.setBackgroundResource(bg)
                    view.isEnabled = true
                    message.following = false
                    message.relation = res.relation

                    VisitTracker.logUnfollow(
                        refer = "follow_msg",
                        anchorId = uid,
                        extra = mapOf("info_category" to user.infoCategory.toString())
                    )
                    EventBusHelper.post(ProfileUpdateEvent(uid))
                    EventBusHelper.post(FollowChangedEvent(user.toUser().apply { relation = res.relation }, false))
                },
                onError = { err ->
                    App.instance.toastError(err)
                    view.isEnabled = true
                },
                onCancel = {
                    view.isEnabled = true
                }
            )
        }

        /**
         * Uses the same user, uid and login checks as unFollowUser, but sends the request directly
         * without a confirmation dialog.
         */
        private fun followUser(view: View, message: Message) {
            val user = message.user ?: return
            val uid = user.uid ?: return
            if (!AccountManager.isLoggedIn() && !ClientConfigManager.isAnonymousFollow()) {
                LoginActivity.start(
                    context = view.context,
                    from = "follow_msg",
                    extra = hashMapOf(
                        "action" to "user_follow",
                        "t_uid" to uid,
                        "trigger" to "follow_user"
                    ),
                    showGuide = false
                )
                return
            }
            // Disabling the button here stops a second request until the first one succeeds or
            // fails.
            view.isEnabled = false
            // The follow is tracked as soon as the request starts, before its outcome is known.
            AnalyticsTracker.trackFollowed()
            HttpManager.api.followUsers2(uid)
                .unwrapOnMainThread()
                .subscribe(
                    { res ->
                        val bg = when (message.relation) {
                            3 -> R.drawable.shape_followed
                            1 -> R.drawable.shape_follow_mutual
                            else -> R.drawable.shape_follow_btn_selector
                        }
                        view.setBackgroundResource(bg)
                        view.isEnabled = true
                        // Writing the response relation back into the Message makes the next tap
                        // take the unfollow branch when the server returns 1 or 3.
                        message.following = true
                        message.relation = res.relation
                        VisitTracker.logFollow(
                            refer = "follow_msg",
                            toUid = uid,
                            extra = mapOf("info_category" to user.infoCategory.toString())
                        )
                        // Other screens learn of the change through these events; the
                        // FollowChangedEvent carries a user copy with the new relation.
                        EventBusHelper.post(ProfileUpdateEvent(uid))
                        EventBusHelper.post(FollowChangedEvent(user.toUser().apply { relation = res.relation }, true))
                        // Follow-up prompts run only after a successful follow. The permission
                        // guide appears only when the context resolves to an Activity.
                        showUninstallQuestionnaire(view.context)
                        (view.context.findActivity() as? Activity)?.let { showPermissionGuideDialogWithDefaults(it, "perm_type_1") }
                    },
                    {
                        // On failure the Message keeps its old state, so the row still offers
                        // follow.
                        App.instance.toastError(it)
                        view.isEnabled = true
                    })
        }
    }
}
