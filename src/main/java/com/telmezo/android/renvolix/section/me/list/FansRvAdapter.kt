/*
 * Shows a RecyclerView list of follow relationships, fans or followed users, with a follow toggle
 * on each row. The adapter owns the mutable data list, and each holder's click handlers change the
 * same FollowShip objects in place. Follow requests go through HttpManager, while unfollows go
 * through a confirmation dialog. After either one succeeds, the holder posts profile and
 * follow-change events through EventBusHelper. refreshUserFollowCount and the payload bind path
 * let outside changes update a row's follower count and relation icon without the list being
 * rebuilt.
 */
package com.telmezo.android.renvolix.section.me.list

import android.app.Activity
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.telmezo.android.mini_anko.DpUtils
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.common.log.AnalyticsTracker
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.data.bean.FollowShip
import com.telmezo.android.renvolix.databinding.ItemFansListRvBinding
import com.telmezo.android.renvolix.section.login.LoginActivity
import com.telmezo.android.renvolix.section.me.ProfileActivity
import com.telmezo.android.renvolix.utils.FollowDialogs
import com.telmezo.android.renvolix.utils.RxUtils
import com.telmezo.android.renvolix.utils.fillHashtagsWithHeader
import com.telmezo.android.renvolix.utils.findActivity
import com.telmezo.android.renvolix.utils.setColoredHtml
import com.telmezo.android.renvolix.utils.setRelationIconOutlined
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import com.telmezo.android.renvolix.utils.showPermissionGuideDialogWithDefaults
import com.telmezo.android.renvolix.utils.showUninstallQuestionnaireWithDefaults
import com.telmezo.android.renvolix.utils.toastErrorDefault
import com.telmezo.android.renvolix.widget.KaraViewHolder
import com.telmezo.basic.R
import app.event.FollowChangedEvent
import app.event.ProfileUpdateEvent
import app.eventbus.EventBusHelper
import image.createPendantImageInfoWithDefaults
import app.stats.VisitTracker

/**
 * The data list is held by reference, so addData, refreshData and refreshUserFollowCount change
 * the caller's list too. isFans and isOther are copied into each holder when it is created;
 * isOther picks "profile" instead of "mine" as the login and tracking source.
 */
class FansRvAdapter(var data: MutableList<FollowShip>, var isFans: Boolean = false, var isOther: Boolean = false) : RecyclerView.Adapter<FansRvAdapter.FansHolder>() {

    override fun getItemCount(): Int {
        return data.size
    }

    /**
     * The inserted range starts at the old size, for example 10 items plus 5 new ones notifies
     * positions 10 to 14.
     */
    fun addData(subData: List<FollowShip>) {
        data.addAll(subData)
        notifyItemRangeInserted(data.size - subData.size, subData.size)
    }

    /**
     * Clears and refills the same list instance rather than replacing it, then rebinds every row.
     */
    fun refreshData(newData: List<FollowShip>) {
        data.clear()
        data.addAll(newData)
        notifyDataSetChanged()
    }

    /**
     * Only the first row whose user uid matches is changed. Relation 1 or 3 adds one follower, and
     * any other value, null included, removes one but never goes below zero. For example, 4
     * followers with relation 1 becomes 5, and 0 followers with relation 2 stays 0.
     */
    fun refreshUserFollowCount(uid: String, relation: Int?) {
        var position = -1
        val updateFollowerCount = relation == 3 || relation == 1

        for (index in 0 until data.size) {
            if (uid == data[index].user?.uid) {
                if (updateFollowerCount) {
                    if (data[index].relation?.followerCount != null) {
                        data[index].relation?.followerCount = data[index].relation?.followerCount!! + 1
                    }
                } else {
                    if (data[index].relation?.followerCount != null && data[index].relation?.followerCount!! > 0) {
                        data[index].relation?.followerCount = data[index].relation?.followerCount!! - 1
                    }
                }
                data[index].relation?.relation = relation
                position = index
                break
            }
        }

        // Nothing is redrawn when no row matched the uid.
        if (position >= 0) {
            notifyDataSetChanged()
        }
    }

    fun dismissDialog() {}

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FansHolder {
        val inflate = LayoutInflater.from(parent.context).inflate(R.layout.item_fans_list_rv, parent, false)
        return FansHolder(ItemFansListRvBinding.bind(inflate), isFans, isOther)
    }

    /**
     * Positions past the end of data are skipped instead of throwing.
     */
    override fun onBindViewHolder(holder: FansHolder, position: Int) {
        if (data.size > position) {
            holder.bind(data[position])
        }
    }

    /**
     * An empty payload list means a full bind. A non-empty list redraws only the follow icon and
     * count, and only when the first payload is a Boolean; any other payload leaves the row
     * unchanged.
     */
    override fun onBindViewHolder(holder: FansHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
        } else if (payloads[0] is Boolean) {
            val relation = payloads[0] as? Int
            holder.updateFollow(data[position], relation)
        }
    }

    /**
     * mShip records the item last passed to bind.
     */
    inner class FansHolder(val mViewBinding: ItemFansListRvBinding, val isFans: Boolean, val isOther: Boolean) : KaraViewHolder<ItemFansListRvBinding>(mViewBinding) {

        private var mShip: FollowShip? = null

        /**
         * Users who are neither logged in nor allowed to follow anonymously are sent to login
         * instead. The profile_id, action and trigger extras are added only for another user's
         * list. A ship with no user or uid does nothing.
         */
        private fun followUser(view: View, ship: FollowShip) {
            if (!AccountManager.instance.isLoggedIn() && !ClientConfigManager.isAnonymousFollow()) {
                val hashMap = hashMapOf<String, String>()
                if (isOther) {
                    ship.user?.uid?.let { hashMap["profile_id"] = it }
                    hashMap["action"] = "follow"
                    hashMap["trigger"] = "follow_user"
                }
                LoginActivity.start(view.context, if (isOther) "profile" else "mine", hashMap, needResult = false)
                return
            }
            val user = ship.user ?: return
            val uid = user.uid ?: return
            // The button stays disabled until the request succeeds or fails, so repeated taps
            // cannot send duplicate follow requests.
            view.isEnabled = false
            AnalyticsTracker.instance.trackFollowed()
            RxUtils.applySchedulers(HttpManager.instance.api.followUsers2(uid)).subscribe({
                (view as? ImageView)?.setRelationIconOutlined(it.relation)
                view.isEnabled = true
                // Stores the server's relation on the shared FollowShip, so later reads of
                // ship.relation, including the next click on this row, see the new state.
                ship.relation?.relation = it.relation

                VisitTracker.instance.logFollow(
                    refer = if (isOther) "profile" else "mine",
                    toUid = uid,
                    extra = mapOf("info_category" to user.introducationCategory.toString())
                )
                // A ProfileUpdateEvent is posted first, then a FollowChangedEvent carrying a
                // copied user with the new relation and true for a follow.
                EventBusHelper.instance.post(ProfileUpdateEvent(uid))
                val followedUser = user.toUser()
                followedUser.relation = it.relation
                EventBusHelper.instance.post(FollowChangedEvent(followedUser, true))

                view.context.showUninstallQuestionnaireWithDefaults()
                (view.context.findActivity() as? Activity)?.showPermissionGuideDialogWithDefaults("perm_type_1")
            }, {
                // On failure the icon and the model keep their old relation; only the button is
                // re-enabled.
                toastErrorDefault(App.get(), it)
                view.isEnabled = true
            })
        }

        /**
         * Uses the same login gate as followUser, but the unfollow goes through a confirmation
         * dialog instead of a direct request.
         */
        private fun unFollowUser(view: View, ship: FollowShip) {
            if (!AccountManager.instance.isLoggedIn() && !ClientConfigManager.isAnonymousFollow()) {
                val hashMap = hashMapOf<String, String>()
                if (isOther) {
                    ship.user?.uid?.let { hashMap["profile_id"] = it }
                    hashMap["action"] = "follow"
                    hashMap["trigger"] = "follow_user"
                }
                LoginActivity.start(view.context, if (isOther) "profile" else "mine", hashMap, needResult = false)
                return
            }
            val user = ship.user ?: return
            val uid = user.uid ?: return

            view.isEnabled = false
            // The button is disabled while the dialog is open, and success, error and cancel each
            // re-enable it so it cannot stay disabled.
            FollowDialogs.showUnfollowDialog(context = view.context,
                    user = user.toUser(),
                    onSuccess = {
                        (view as? ImageView)?.setRelationIconOutlined(it.relation)

                        view.isEnabled = true
                        ship.relation?.relation = it.relation

                        VisitTracker.instance.logUnfollow(
                                refer = if (isOther) "profile" else "mine",
                                anchorId = uid,
                                extra = mapOf("info_category" to user.introducationCategory.toString())
                        )
                        EventBusHelper.instance.post(ProfileUpdateEvent(uid))
                        val unfollowedUser = user.toUser()
                        unfollowedUser.relation = it.relation
                        EventBusHelper.instance.post(FollowChangedEvent(unfollowedUser, false))
                    },
                    onError = {
                        toastErrorDefault(App.get(), it)
                        view.isEnabled = true
                    },
                    onCancel = {
                        view.isEnabled = true
                    }
            )
        }

        /**
         * Fills every view of the row from one FollowShip and sets new click listeners that
         * capture that ship.
         */
        fun bind(ship: FollowShip) {
            mShip = ship

            mViewBinding.msgFansAvatar.loadStaticImage(createPendantImageInfoWithDefaults(ship.user?.avatarUrl, ship.user?.avatarModifiers))
            mViewBinding.msgFansName.setData(ship.user?.toUser(), 17f)
            // Only an official user whose identityType is not 2 counts here, and such a user's
            // follow button is hidden.
            val isAdministrator = if (ship.user?.official == true) ship.user?.identityType != 2 else false

            mViewBinding.msgFansFollow.setVisibleOrGone(!isAdministrator)
            mViewBinding.msgFansFollow.setRelationIconOutlined(ship.relation?.relation)

            // This visibility then overrides the one set just above. Official users and the
            // logged-in user's own row get INVISIBLE, which keeps the layout space, while
            // identityType 2 forces the button visible even for official users. For example,
            // official with identityType 1 ends INVISIBLE, and official with identityType 2 ends
            // VISIBLE.
            var visibility = if (ship.user?.official == true) View.INVISIBLE else View.VISIBLE
            ship.user?.uid?.let {
                visibility = if (AccountManager.instance.isDifferentUid(it)) visibility else View.INVISIBLE
            }
            if (ship.user?.identityType == 2) {
                visibility = View.VISIBLE
            }
            mViewBinding.msgFansFollow.visibility = visibility

            // Both counts fall back to 0 when the ship has no relation or a field is null.
            var followerCount: Int
            var clipCount: Int
            ship.relation?.let {
                followerCount = it.followerCount ?: 0
                clipCount = it.songCount?.toInt() ?: 0
            } ?: kotlin.run {
                followerCount = 0
                clipCount = 0
            }

            mViewBinding.msgFansLabelContainer.setVisibleOrGone(ship.user?.official != true)
            mViewBinding.msgFansDesc.setVisibleOrGone(ship.user?.official != true)

            // The tag header is a string resource formatted with the follower count, followed by
            // the user's tags.
            mViewBinding.msgFansLabelContainer.fillHashtagsWithHeader(mViewBinding.root.context.getString(2131890661, followerCount.toString()), ship.user?.tags, 1)
            if (ship.user?.official != true) {
                // Non-official rows wrap their content, which includes the description. Official
                // rows, whose description and labels are hidden, get a fixed height of 44dp.
                mViewBinding.msgFansTop.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                ship.user?.introduction?.let {
                    setColoredHtml(mViewBinding.msgFansDesc, it, mViewBinding.root.resources.getColor(R.color.color_5))
                }
            } else {
                mViewBinding.msgFansTop.layoutParams.height = DpUtils.dip(mViewBinding.root.context, 44)
            }

            // Follow or unfollow is chosen at click time from ship.relation, so a relation changed
            // by an earlier click is taken into account.
            mViewBinding.msgFansFollow.setOnClickListener { view ->
                if (ship.relation?.isFollow == true) {
                    unFollowUser(view, ship)
                } else {
                    followUser(view, ship)
                }
            }
            // Opens the profile only when the uid is non-empty. The row is still disabled for 200
            // ms after any tap on an item that has a user, which absorbs quick repeated taps.
            mViewBinding.itemMessage.setOnClickListener { v ->
                ship.user?.let { user ->
                    if (!TextUtils.isEmpty(user.uid)) {
                        user.uid?.let { uid ->
                            ProfileActivity.openProfileByUid(uid, v.context, if (isOther) "profile" else "mine", extra = HashMap<String, String>().apply {
                                put("refer", "relation_following")
                                put("info_category", user.introducationCategory.toString())
                            })
                        }
                    }
                    mViewBinding.itemMessage.isEnabled = false
                    mViewBinding.itemMessage.handler.postDelayed({ mViewBinding.itemMessage.isEnabled = true }, 200)
                }

            }
        }

        /**
         * Redraws the icon and count from a new relation without changing the model. Relation 1 or
         * 3 counts as following: one is added only if the model was not following, and one is
         * removed only if it was. For example, 7 followers, not followed, relation 1 shows 8,
         * while ship.relation stays at 7.
         */
        fun updateFollow(ship: FollowShip, relation: Int?) {
            val updateFollowCount = relation == 3 || relation == 1
            mViewBinding.msgFansFollow.setRelationIconOutlined(relation)

            val originFollow = ship.relation?.isFollow ?: false
            var followCount: Int
            var clipCount: Int

            ship.relation?.let {
                followCount = it.followerCount ?: 0
                clipCount = it.songCount?.toInt() ?: 0
            } ?: kotlin.run {
                followCount = 0
                clipCount = 0
            }

            if (updateFollowCount && !originFollow) {
                followCount++
            } else if (!updateFollowCount && originFollow) {
                followCount--
            }
            // A count already at 0 with a stale followed state would go to -1, so it is clamped to
            // 0.
            if (followCount < 0) {
                followCount = 0
            }

            // Uses the same header format as bind, so the partial update matches a full bind.
            mViewBinding.msgFansLabelContainer.fillHashtagsWithHeader(mViewBinding.root.context.getString(2131890661, followCount.toString()), ship.user?.tags, 1)
        }
    }
}
