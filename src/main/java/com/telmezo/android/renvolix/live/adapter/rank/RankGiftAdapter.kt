/*
 * Renders a gift support ranking in a RecyclerView whose data list mixes GiftRankTop items (three
 * podium slots), GiftRanking rows and any other element, which shows as an empty placeholder.
 * getItemViewType maps each element to a view type, onCreateViewHolder inflates the matching
 * binding, and onBindViewHolder casts the element back and binds it. Rows and podium slots share
 * one follow flow: require login, log an analytics event, open the follow dialog, then write the
 * returned relation to both the ranking and its user. After that it refreshes the follow view,
 * calls followChangedCallback, and posts to the view model's followOwnerState when the user is the
 * room owner.
 */
package com.telmezo.android.renvolix.live.adapter.rank

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.log.AnalyticsTracker
import com.telmezo.android.renvolix.data.bean.GiftRankTop
import com.telmezo.android.renvolix.data.bean.GiftRanking
import com.telmezo.android.renvolix.databinding.ItemRankEmptyBinding
import com.telmezo.android.renvolix.databinding.ItemRankGiftBinding
import com.telmezo.android.renvolix.databinding.ItemRankGiftTopBinding
import com.telmezo.android.renvolix.live.viewmodels.LiveViewModel
import com.telmezo.android.renvolix.section.login.LoginActivity
import com.telmezo.android.renvolix.utils.FollowDialogs
import com.telmezo.android.renvolix.utils.postValueIfChanged
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setInvisible
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import com.telmezo.android.renvolix.widget.AvatarView
import com.telmezo.android.renvolix.widget.KaraViewHolder
import com.telmezo.android.renvolix.widget.UserMarkWidgetViewGroup
import com.telmezo.android.renvolix.widget.recyclerview.OnItemClickListener
import com.mbridge.msdk.R
import hd.PairFactory

/**
 * All constructor properties are optional vars, and the bound listeners read them when tapped, not
 * when bound. A null onItemClickListener makes avatar taps do nothing, and source and roomId go
 * only to the follow dialog.
 */
class RankGiftAdapter(
    var onItemClickListener: OnItemClickListener? = null,
    var followChangedCallback: ((GiftRanking) -> Unit)? = null,
    var source: String? = null,
    var roomId: String? = null,
    var viewModel: LiveViewModel? = null) : BaseRankAdapter<RecyclerView.ViewHolder>() {

    /**
     * The two constants must differ from each other and from 273 so that every other element
     * reaches the empty branch of onCreateViewHolder.
     */
    companion object {
        private const val TYPE_TOP = 1
        private const val TYPE_RANK = 17
    }

    /**
     * A GiftRanking element gives 17 and a GiftRankTop element gives 1. Any other element gives
     * 273, which onCreateViewHolder does not match and so turns into an EmptyViewHolder.
     */
    override fun getItemViewType(position: Int): Int = when(dataList[position]) {
        is GiftRanking -> TYPE_RANK
        is GiftRankTop -> TYPE_TOP
        else -> 273
    }

    /**
     * Each branch checks the element again with a safe cast and returns on a mismatch, so the
     * holder keeps its old content instead of throwing.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when(holder) {
            is TopViewHolder -> {
                val top = dataList[position] as? GiftRankTop ?: return
                holder.bind(position, top)
            }
            is ViewHolder -> {
                val rank = dataList[position] as? GiftRanking ?: return
                holder.bind(position, rank)
            }
            is EmptyViewHolder -> {
                // The empty holder gets only a flag that is true when dataList holds 98 or more
                // entries. For example, a size of 98 gives true and 97 gives false.
                holder.bind(dataList.size >= 98)
            }
        }

    }

    /**
     * Every binding is inflated with attachToRoot false because RecyclerView attaches the item
     * view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when(viewType) {
            TYPE_TOP -> {
                return TopViewHolder(
                    ItemRankGiftTopBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                )
            }
            TYPE_RANK -> {
                return ViewHolder(
                    ItemRankGiftBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                )
            }
            else -> {
                // Any view type other than TYPE_TOP and TYPE_RANK, including 273, gets this
                // holder.
                return EmptyViewHolder(
                    ItemRankEmptyBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                )
            }
        }
    }

    inner class ViewHolder(val root: ItemRankGiftBinding) : KaraViewHolder<ItemRankGiftBinding>(root) {
        fun bind(position: Int, giftRank: GiftRanking) {
            root.apply {
                avatarView.setAvatar(
                    giftRank.user?.avatarUrl, giftRank.user?.avatarModifiers
                )
                name.setData(giftRank.user, nameColor = R.color.white)
                txtRank.text = "${giftRank.rank}"
                txtCount.text = "${giftRank.giftScore}"

                // The follow button is gone unless AccountManager.isDifferentUser returns true for
                // this row's user.
                imgFollow.setVisibleOrGone(AccountManager.isDifferentUser(giftRank.user))
                // The icon comes from the ranking's relation, which the dialog callbacks below
                // keep in step with the user's relation.
                imgFollow.setImageResource(getFollowResId(giftRank.relation))
                // Setting a new listener on each bind means a recycled row acts only on the
                // ranking it was last bound to.
                imgFollow.setOnClickListener { view ->
                    if (!AccountManager.isLoggedIn()) {
                        // When no one is logged in, a tap opens login with the ranking site tag
                        // and stops before any analytics event or dialog.
                        LoginActivity.start(root.context, "room_support_ranking")
                        return@setOnClickListener
                    }
                    // The action label is read from the user's follow state before the dialog
                    // changes it. Nullable values turned into strings, such as a missing view
                    // model, are sent as the text "null".
                    val action = if (giftRank.user?.isFollow() == true) "unfollow" else "follow"
                    AnalyticsTracker.trackEvent(
                        "user", action,
                        mapOf(
                            PairFactory.of("room_id", viewModel?.roomIdData?.value.toString()),
                            PairFactory.of("room_owner_id", viewModel?.owner?.value?.uid.toString()),
                            PairFactory.of("to_uid", giftRank.user?.uid.toString()),
                            PairFactory.of("site", "room_support_ranking")
                        )
                    )
                    val user = giftRank.user
                    // With a null user the event is still logged, but no dialog opens.
                    if (user != null) {
                        // Both dialog callbacks apply the same update. A result whose relation is
                        // null or gives no Int from toInt is ignored.
                        FollowDialogs.showFollowDialog(root.context, user, {
                            it.relation?.toInt()?.let { relation ->
                                giftRank.relation = relation
                                // The relation is written to both objects: the icon reads
                                // giftRank.relation and the next tap reads user.isFollow().
                                user.relation = relation
                                imgFollow.setImageResource(getFollowResId(giftRank.relation))
                                followChangedCallback?.invoke(giftRank)
                                // TextUtils.equals treats two nulls as equal, so a null uid with
                                // no loaded owner also posts to followOwnerState.
                                if (TextUtils.equals(user.uid, viewModel?.owner?.value?.uid)) {
                                    viewModel?.followOwnerState?.postValueIfChanged(relation)
                                }
                            }
                        }, {
                            it.relation?.toInt()?.let { relation ->
                                giftRank.relation = relation
                                user.relation = relation
                                imgFollow.setImageResource(getFollowResId(giftRank.relation))
                                followChangedCallback?.invoke(giftRank)
                                if (TextUtils.equals(user.uid, viewModel?.owner?.value?.uid)) {
                                    viewModel?.followOwnerState?.postValueIfChanged(relation)
                                }
                            }
                        }, source = source, roomId = roomId)
                    }
                }

                // The avatar click reports the position captured at bind time, together with this
                // row's ranking.
                avatarView.setOnClickListener {
                    onItemClickListener?.onClickItem(it, position, giftRank)
                }
            }
        }
    }

    /**
     * Fills the first, second and third podium slots with one helper. Each slot handles a null
     * entry on its own, so a partly filled top three shows empty slots.
     */
    inner class TopViewHolder(val root: ItemRankGiftTopBinding) : KaraViewHolder<ItemRankGiftTopBinding>(root) {
        fun bind(position: Int, giftRankTop: GiftRankTop) {
            updateGiftTop(
                giftRankTop.first,
                position,
                root.av1, root.layoutName1, root.name1, root.txtFollow1, root.txtGiftCount1, root.emptyView1
            )
            updateGiftTop(
                giftRankTop.second,
                position,
                root.av2, root.layoutName2, root.name2, root.txtFollow2, root.txtGiftCount2, root.emptyView2
            )
            updateGiftTop(
                giftRankTop.third,
                position,
                root.av3, root.layoutName3, root.name3, root.txtFollow3, root.txtGiftCount3, root.emptyView3
            )
        }

        private fun updateGiftTop(
            giftRank: GiftRanking?,
            position: Int,
            av: AvatarView,
            nameLayout: ViewGroup,
            name: TextView,
            followView: TextView,
            countView: TextView,
            emptyView: TextView
        ) {
            val context = av.context
            av.setAvatar(
                giftRank?.user?.avatarUrl, giftRank?.user?.avatarModifiers
            )
            // The ranking's relation is copied onto its user first because setFollow takes the
            // user, not the ranking.
            giftRank?.user?.relation = giftRank?.relation
            // An empty slot hides the name and count and shows emptyView. The follow view is made
            // invisible rather than gone, so it keeps its space, and the avatar listener is
            // cleared so a recycled slot cannot report an earlier entry.
            if (giftRank == null) {
                nameLayout.setGone()
                emptyView.setVisible()
                followView.setInvisible()
                countView.setGone()
                av.setOnClickListener(null)
            } else {
                nameLayout.setVisible()
                emptyView.setGone()
                setUserName(name, giftRank.user)
                setFollow(followView, giftRank.user)
                countView.setVisible()
                // The score is shown as its plain string form, with no formatting.
                countView.text = giftRank.giftScore.toString()
                av.setOnClickListener {
                    onItemClickListener?.onClickItem(it, position, giftRank)
                }

                // Runs the same login, analytics and dialog flow as the row's follow button, but
                // login starts from the tapped view's context.
                followView.setOnClickListener { view ->
                    if (!AccountManager.isLoggedIn()) {
                        LoginActivity.start(view.context, "room_support_ranking")
                        return@setOnClickListener
                    }
                    val action = if (giftRank.user?.isFollow() == true) "unfollow" else "follow"
                    AnalyticsTracker.trackEvent(
                        "user", action,
                        mapOf(
                            PairFactory.of("room_id", viewModel?.roomIdData?.value.toString()),
                            PairFactory.of("room_owner_id", viewModel?.owner?.value?.uid.toString()),
                            PairFactory.of("to_uid", giftRank.user?.uid.toString()),
                            PairFactory.of("site", "room_support_ranking")
                        )
                    )
                    val user = giftRank.user
                    if (user != null) {
                        FollowDialogs.showFollowDialog(view.context, user, {
                            it.relation?.toInt()?.let { relation ->
                                giftRank.relation = relation
                                user.relation = relation
                                // setFollow reads the user's relation, so it must run after the
                                // assignment above to show the new state.
                                setFollow(followView, user)
                                followChangedCallback?.invoke(giftRank)
                                if (TextUtils.equals(user.uid, viewModel?.owner?.value?.uid)) {
                                    viewModel?.followOwnerState?.postValueIfChanged(relation)
                                }
                            }
                        }, {
                            it.relation?.toInt()?.let { relation ->
                                giftRank.relation = relation
                                user.relation = relation
                                setFollow(followView, user)
                                followChangedCallback?.invoke(giftRank)
                                if (TextUtils.equals(user.uid, viewModel?.owner?.value?.uid)) {
                                    viewModel?.followOwnerState?.postValueIfChanged(relation)
                                }
                            }
                        }, source = source, roomId = roomId)
                    }
                }
            }
        }
    }
}
