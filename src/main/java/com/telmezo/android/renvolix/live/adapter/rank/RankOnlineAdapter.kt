/*
 * Binds the live room's online-audience ranking into a RecyclerView from the inherited dataList,
 * using a three-slot top row, single audience rows and an empty footer. Each filled slot or row
 * shows the avatar, name and online time, plus a follow control. Tapping follow sends a logged-out
 * user to login; otherwise it logs a follow or unfollow event and opens the follow dialog. A
 * successful result writes the new relation into both the item and its user, refreshes the
 * control, and, when the target is the room owner, posts the relation to the view model's
 * followOwnerState.
 */
package com.telmezo.android.renvolix.live.adapter.rank

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.log.AnalyticsTracker
import com.telmezo.android.renvolix.data.bean.FollowResult
import com.telmezo.android.renvolix.data.bean.OnlineAudience
import com.telmezo.android.renvolix.data.bean.OnlineAudienceTop
import com.telmezo.android.renvolix.databinding.ItemRankEmptyBinding
import com.telmezo.android.renvolix.databinding.ItemRankOnlineBinding
import com.telmezo.android.renvolix.databinding.ItemRankOnlineTopBinding
import com.telmezo.android.renvolix.live.viewmodels.LiveViewModel
import com.telmezo.android.renvolix.section.login.LoginActivity
import com.telmezo.android.renvolix.utils.FollowDialogs
import com.telmezo.android.renvolix.utils.postValueIfChanged
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import com.telmezo.android.renvolix.widget.AvatarView
import com.telmezo.android.renvolix.widget.KaraViewHolder
import com.telmezo.android.renvolix.widget.recyclerview.OnItemClickListener
import com.telmezo.basic.utils.UIUtils
import com.mbridge.msdk.R
import io.reactivex.functions.Consumer

/**
 * All four constructor values are mutable and are read when a click happens, so changes made after
 * binding still apply. With a null viewModel, the analytics room and owner values become the text
 * "null" because Kotlin's toString on null yields that string, and no owner follow state is
 * posted.
 */
class RankOnlineAdapter(
    var onItemClickListener: OnItemClickListener? = null,
    var source: String? = null,
    var roomId: String? = null,
    var viewModel: LiveViewModel? = null,
) : BaseRankAdapter<RecyclerView.ViewHolder>() {

    // View types: 1 = top three audiences, 17 = single audience row, 273 = empty footer
    override fun getItemViewType(position: Int): Int = with(dataList[position]) {
        // These codes must match the cases in onCreateViewHolder. Any item that is neither type
        // falls through to 273 and is rendered as the empty footer.
        when (this) {
            is OnlineAudienceTop -> 1
            is OnlineAudience -> 17
            else -> 273
        }
    }

    /**
     * Each safe cast skips binding when the item at this position does not match the holder's
     * type. In that case the holder keeps whatever it showed before.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is TopViewHolder -> {
                (dataList[position] as? OnlineAudienceTop)?.let {
                    holder.bind(position, it)
                }
            }
            is ViewHolder -> {
                (dataList[position] as? OnlineAudience)?.let {
                    holder.bind(position, it)
                }
            }
            is EmptyViewHolder -> {
                // The flag is true once the list holds 98 or more entries, counting the top row
                // and footer themselves. For example, 98 gives true and 97 gives false.
                holder.bind(dataList.size >= 98)
            }
            else -> {
                // no-op
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The else branch handles 273 and also any unexpected code, so every view type gets some
        // holder.
        return when (viewType) {
            1 -> {
                TopViewHolder(ItemRankOnlineTopBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            }
            17 -> {
                ViewHolder(ItemRankOnlineBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            }
            else -> {
                EmptyViewHolder(ItemRankEmptyBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            }
        }
    }

    inner class ViewHolder(val root: ItemRankOnlineBinding) : KaraViewHolder<ItemRankOnlineBinding>(root) {
        fun bind(position: Int, onlineAudience: OnlineAudience) {
            with(root) {
                // The avatar and name are set before the follow logic, and each uses the nullable
                // user directly.
                avatarView.setAvatar(onlineAudience.user?.avatarUrl, onlineAudience.user?.avatarModifiers)
                name.setData(onlineAudience.user, nameColor = R.color.white)
                // Copies the item's relation onto the user object, so the follow icon, the
                // isFollow check and the dialog below all work from this item's relation.
                onlineAudience.user?.relation = onlineAudience.relation
                // The follow icon is hidden for the signed-in account's own entry, as decided by
                // AccountManager.isDifferentUser.
                imgFollow.setVisibleOrGone(AccountManager.isDifferentUser(onlineAudience.user))
                imgFollow.setImageResource(getFollowResId(onlineAudience.relation))
                imgFollow.setOnClickListener {
                    // A logged-out tap opens login tagged with this list's site value and stops
                    // there, with no analytics and no dialog.
                    if (!AccountManager.isLoggedIn()) {
                        LoginActivity.start(
                            context = root.context,
                            site = "room_online_users",
                        )
                        return@setOnClickListener
                    }
                    // The event name comes from isFollow before the dialog opens, so it is logged
                    // even if the user then dismisses the dialog without changing anything.
                    AnalyticsTracker.logEvent(
                        "user", if (onlineAudience.user?.isFollow == true) {
                            "unfollow"
                        } else {
                            "follow"
                        },
                        mapOf(
                            "room_id" to viewModel?.roomIdData?.value.toString(),
                            "room_owner_id" to viewModel?.owner?.value?.uid.toString(),
                            "to_uid" to onlineAudience.user?.uid.toString(),
                            "site" to "room_online_users",
                        )
                    )
                    // With a null user, a tap only logs the event.
                    onlineAudience.user?.let { user ->
                        val onSuccess = Consumer<FollowResult> {
                            it.relation?.let { newRelation ->
                                onlineAudience.relation = newRelation
                                user.relation = newRelation
                                imgFollow.setImageResource(getFollowResId(onlineAudience.relation))
                                // Keeps the view model's owner follow state in step when the owner
                                // is followed or unfollowed from this list.
                                if (TextUtils.equals(user.uid, viewModel?.owner?.value?.uid)) {
                                    viewModel?.followOwnerState?.postValueIfChanged(newRelation)
                                }
                            }
                        }
                        FollowDialogs.showFollowDialog(
                            context = root.context,
                            user = user,
                            followOnNext = onSuccess,
                            unFollowOnNext = onSuccess,
                            source = source,
                            roomId = roomId,
                        )
                    }
                }
                // The position is the value captured at bind time, and it is passed along with the
                // audience item.
                avatarView.setOnClickListener { onItemClickListener?.onClickItem(it, position, onlineAudience) }
                // Integer division by 60 truncates, so a duration of 125 shows 2 and 59 shows 0.
                txtTime.text = root.context.getString(R.string.profile_reward_online, (onlineAudience.duration / 60).toString())
            }
        }
    }

    inner class TopViewHolder(val root: ItemRankOnlineTopBinding) : KaraViewHolder<ItemRankOnlineTopBinding>(root) {

        /**
         * Fills one of the three top slots. A null audience shows the empty placeholder, and
         * tapping its avatar opens a non-cancellable alert with a single dismiss button. Otherwise
         * the slot shows the name, time and follow control. The avatar listener is reassigned in
         * both branches, so a recycled slot never keeps the previous audience's click action.
         */
        private fun updateAudienceTop(audienceTop: OnlineAudience?, av: AvatarView, layoutName: ViewGroup, name: TextView, txtTime: TextView, txtFollow: TextView, txtEmpty: TextView, position: Int, isSingleTop: Boolean = false) {
            val context = av.context
            // The avatar is set even for a null audience, with both values passed as null.
            av.setAvatar(audienceTop?.user?.avatarUrl, audienceTop?.user?.avatarModifiers)
            if (audienceTop == null) {
                txtEmpty.setVisible()
                layoutName.setGone()
                txtTime.setGone()
                txtFollow.setGone()
                av.setOnClickListener {
                    AlertDialog.Builder(context, R.style.AppDialogTheme)
                        .setCancelable(false)
                        .setMessage(context.getString(R.string.rank_online_alter))
                        .setPositiveButton(context.getString(R.string.rank_online_alter_ok)) { dialog, _ -> dialog.dismiss() }
                        .create()
                        .show()
                }
            } else {
                txtEmpty.setGone()
                layoutName.setVisible()
                txtTime.setVisible()
                // Screens 1080 pixels wide or wider get 16 text size; narrower screens get 14.
                name.textSize = if (UIUtils.getScreenWidth(context) >= 1080) { 16f } else { 14f }
                name.setUserName(audienceTop.user)
                txtTime.text = context.getString(R.string.profile_reward_online, (audienceTop.duration / 60).toString())
                // Same relation copy as in the single row, done before setFollow reads the user.
                audienceTop.user?.relation = audienceTop.relation
                txtFollow.setFollow(audienceTop.user, isSingleTop)
                av.setOnClickListener { onItemClickListener?.onClickItem(it, position, audienceTop) }
                txtFollow.setOnClickListener {
                    // Same login gate as the single row, but tagged with this row's own site
                    // value.
                    if (!AccountManager.isLoggedIn()) {
                        LoginActivity.start(
                            context = context,
                            site = "room_gold_silver_copper"
                        )
                        return@setOnClickListener
                    }
                    // Logged under the site value of the top row, which keeps these taps separate
                    // from single-row taps in analytics.
                    AnalyticsTracker.logEvent(
                        "user", if (audienceTop.user?.isFollow == true) {
                            "unfollow"
                        } else {
                            "follow"
                        },
                        mapOf(
                            "room_id" to viewModel?.roomIdData?.value.toString(),
                            "room_owner_id" to viewModel?.owner?.value?.uid.toString(),
                            "to_uid" to audienceTop.user?.uid.toString(),
                            "site" to "room_gold_silver_copper",
                        )
                    )
                    audienceTop.user?.let { user ->
                        val onSuccess = Consumer<FollowResult> {
                            it.relation?.let { relation ->
                                audienceTop.relation = relation
                                user.relation = relation
                                // Redraws the follow control from the updated user, keeping the
                                // slot's isSingleTop layout.
                                txtFollow.setFollow(user, isSingleTop)
                                if (TextUtils.equals(user.uid, viewModel?.owner?.value?.uid)) {
                                    viewModel?.followOwnerState?.postValueIfChanged(relation)
                                }
                            }
                        }
                        // Unlike the single row, the dialog's context comes from the follow view.
                        // Both are views in the same item layout.
                        FollowDialogs.showFollowDialog(
                            context = txtFollow.context,
                            user = user,
                            followOnNext = onSuccess,
                            unFollowOnNext = onSuccess,
                            source = source,
                            roomId = roomId,
                        )
                    }
                }
            }
        }

        /**
         * All three slots receive the row's position, so a tap on any avatar reports the same
         * position along with that slot's own audience.
         */
        fun bind(position: Int, onlineAudienceTop: OnlineAudienceTop) {
            with(root) {
                // Only the first slot can be single-top, and only when the second and third
                // entries are both null. For example, one online audience fills slot one alone,
                // and the other two show empty placeholders.
                updateAudienceTop(
                    audienceTop = onlineAudienceTop.first,
                    av = av1,
                    layoutName = layoutName1,
                    name = name1,
                    txtTime = txtTime1,
                    txtFollow = txtFollow1,
                    txtEmpty = txtEmpty1,
                    position = position,
                    isSingleTop = onlineAudienceTop.first != null &&
                        onlineAudienceTop.second == null &&
                        onlineAudienceTop.third == null
                )
                updateAudienceTop(
                    audienceTop = onlineAudienceTop.second,
                    av = av2,
                    layoutName = layoutName2,
                    name = name2,
                    txtTime = txtTime2,
                    txtFollow = txtFollow2,
                    txtEmpty = txtEmpty2,
                    position = position
                )
                updateAudienceTop(
                    audienceTop = onlineAudienceTop.third,
                    av = av3,
                    layoutName = layoutName3,
                    name = name3,
                    txtTime = txtTime3,
                    txtFollow = txtFollow3,
                    txtEmpty = txtEmpty3,
                    position = position
                )
            }
        }
    }
}
