/*
 * Feeds a RecyclerView with user search results, and in the "all" tab it puts one title row at
 * view position 0 above them. Every view position maps to a data index, offset by headerCount,
 * through getDataPositionFromViewPosition and getViewPositionFromDataPosition, and all binding and
 * notify calls go through this mapping. Entries with a non-blank adId are drawn by
 * AdCommonViewHolder and the rest by the inner ViewHolder. The inner ViewHolder draws the follow
 * button and sends a tap either to the follow dialog or to login. The caller's data list is
 * changed in place by refresh, clear, onLoadMore and updateFollow.
 */
package com.telmezo.android.renvolix.section.search.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.telmezo.android.renvolix.R
import app.event.FollowChangedEvent
import app.eventbus.EventBusHelper
import app.stats.VisitTracker
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.common.log.AnalyticsTracker
import com.telmezo.android.renvolix.data.bean.FollowResult
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.databinding.ItemAdCommonBinding
import com.telmezo.android.renvolix.databinding.ItemSearchTitleBinding
import com.telmezo.android.renvolix.databinding.ItemUserSearchBinding
import image.loadStaticImageWithDefaults
import com.telmezo.android.renvolix.section.ad.AdCommonViewHolder
import com.telmezo.android.renvolix.section.login.LoginActivity
import com.telmezo.android.renvolix.section.search.SearchTracker
import com.telmezo.android.renvolix.utils.FollowDialogs
import com.telmezo.android.renvolix.utils.fillHashtagsWithHeader
import com.telmezo.android.renvolix.utils.findActivity
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setPinkEmText
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import com.telmezo.android.renvolix.widget.KaraViewHolder
import com.telmezo.android.renvolix.widget.recyclerview.OnItemClickListener
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer

class SearchUserAdapter(
    val data: MutableList<User>,
    val itemListener: OnItemClickListener,
    val searchTab: String
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Row kinds returned by getItemViewType; onCreateViewHolder treats any type other than TITLE
     * and AD as a normal user row.
     */
    companion object {
        const val VIEW_TYPE_NORMAL = 1
        const val VIEW_TYPE_TITLE = 3
        const val VIEW_TYPE_AD = 1911
    }

    /**
     * Set by refreshKeyword and read only into log extras as "$keyword", so before any call the
     * logged value is the text "null".
     */
    private var keyword: String? = null

    private var followDisposable: CompositeDisposable = CompositeDisposable()

    /**
     * Recomputed on every read by scanning data for entries whose isAd flag is false.
     */
    val nonAdCount: Int
        get() = data.count { !it.isAd }

    // The "all" tab shows a title row before the users
    val headerCount: Int
        get() = if (searchTab == "all") {
            // Example: in the "all" tab, data index 0 is shown at view position 1.
            1
        } else {
            0
        }

    /**
     * Replaces the contents in place, so the list instance passed to the constructor stays the
     * backing store; then the whole list is redrawn.
     */
    fun refresh(newData: List<User>) {
        data.clear()
        data.addAll(newData)
        notifyDataSetChanged()
    }

    fun clear() {
        data.clear()
        notifyDataSetChanged()
    }

    fun onLoadMore(data: List<User>) {
        // itemCount already includes the header, so the new range starts right after the last row:
        // in the "all" tab with 5 users, start is 6.
        val start = itemCount
        this.data.addAll(data)
        notifyItemRangeInserted(start, data.size)
    }

    fun refreshKeyword(keyword: String) {
        this.keyword = keyword
    }

    /**
     * Matches on uid and copies only relation onto the stored entry, then redraws that one row at
     * its view position.
     */
    fun updateFollow(user: User) {
        val position = data.indexOfFirst { it.uid == user.uid }
        // indexOfFirst gives -1 when no uid matches, which ends the call here.
        if (position < 0 || position >= data.size) {
            return
        }
        data.getOrNull(position)?.let {
            it.relation = user.relation
            notifyItemChanged(getViewPositionFromDataPosition(position))
        }
    }

    override fun getItemViewType(position: Int): Int {
        // View position 0 is the title only in the "all" tab; every other position is mapped to
        // data, and a non-blank adId marks an ad row.
        return if (position == 0 && searchTab == "all") {
            VIEW_TYPE_TITLE
        } else {
            val item = data[getDataPositionFromViewPosition(position)]
            if (!item.adId.isNullOrBlank()) {
                VIEW_TYPE_AD
            } else {
                VIEW_TYPE_NORMAL
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Positions outside 0 to data.size + headerCount - 1 are ignored, so a stale position
        // cannot index past data.
        if (position < 0 || position >= data.size + headerCount) {
            return
        }
        when (holder) {
            is ViewHolder -> holder.bind(data[getDataPositionFromViewPosition(position)], getDataPositionFromViewPosition(position))
            is AdCommonViewHolder -> holder.bind(data[getDataPositionFromViewPosition(position)], "search:$searchTab")
            is SearchTitleViewHolder -> holder.bind(
                holder.v.root.context.getString(R.string.search_category_user), position, "user", itemListener
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_TITLE -> {
                // Inflated with attachToParent false because RecyclerView adds the item view
                // itself.
                val v = ItemSearchTitleBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                SearchTitleViewHolder(v).also {
                    it.itemView.setTag(R.id.special_key_for_search_item_view_holder, "search_title_item_view_holder")
                }
            }
            VIEW_TYPE_AD -> {
                AdCommonViewHolder.getNewInstance(ItemAdCommonBinding.inflate(LayoutInflater.from(parent.context), parent, false), parent)
            }
            else -> ViewHolder(ItemUserSearchBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }
    }

    override fun getItemCount(): Int {
        // With no data the count is 0 even in the "all" tab, so the title row never shows without
        // users below it.
        return if (data.size == 0) {
            0
        } else {
            data.size + headerCount
        }
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        // Ad holders have destroy called as they return to the pool; other holders need no cleanup
        // here.
        if (holder is AdCommonViewHolder) {
            holder.destroy()
        }
    }

    /**
     * The follow disposables are cleared once this adapter leaves its RecyclerView.
     */
    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        followDisposable.clear()
    }

    /**
     * Rebinds only the entries flagged isAd, each at its view position, and leaves user rows
     * untouched.
     */
    fun memberStatusChange() {
        data.forEachIndexed { index, user ->
            if (user.isAd) {
                notifyItemChanged(getViewPositionFromDataPosition(index))
            }
        }
    }

    fun getDataPositionFromViewPosition(viewPosition: Int): Int {
        // Example: in the "all" tab, view position 3 maps to data index 2; in other tabs the two
        // are equal.
        return viewPosition - headerCount
    }

    fun getViewPositionFromDataPosition(dataPosition: Int): Int {
        return dataPosition + headerCount
    }

    inner class ViewHolder(val root: ItemUserSearchBinding) : KaraViewHolder<ItemUserSearchBinding>(root) {

        /**
         * position is the data index, not the view position; the row click passes it to
         * itemListener.
         */
        fun bind(user: User, position: Int) {
            root.apply {
                avatar.loadStaticImageWithDefaults(user.avatarUrl)
                // The label shows for official and Kol accounts, but only official accounts lose
                // the follower hashtags and description below.
                officialLabel.setVisibleOrGone(user.official || user.isKolAccount)
                if (user.official) {
                    kflContainer.setGone()
                    tvDesc.setGone()
                } else {
                    kflContainer.setVisible()
                    tvDesc.setVisible()
                    // The header text embeds the follower count and is followed by the user's
                    // tags.
                    kflContainer.fillHashtagsWithHeader(
                        root.context.getString(R.string.custom_pokemon_followers_title, "${user.followerCount}"),
                        user.tags,
                        1
                    )
                    tvDesc.text = user.introduction
                }
                // Relation values 3 and 1 each get their own followed icon, and any other value
                // gets the plain follow icon.
                val icon = when (user.relation) {
                    3 -> R.drawable.ic_homepage_hasbefollow
                    1 -> R.drawable.ic_homepage_hasfollow
                    else -> R.drawable.ic_homepage_follow
                }
                imageFollow.setImageResource(icon)
                imageFollow.setOnClickListener {
                    // Logged-in users, or any user when the client config allows anonymous follow,
                    // go to the follow dialog; everyone else is sent to login.
                    if (AccountManager.isLoggedIn() || ClientConfigManager.isAnonymousFollow()) {
                        val logExtra = hashMapOf<String, String>().apply {
                            put("search_id", SearchTracker.instance.searchId)
                            put("search_tab", searchTab)
                            put("keyword", "$keyword")
                            put("info_category", "${user.introductionCategory}")
                        }
                        // The branch is chosen by isFollow before the toggle. After it, the icon
                        // is set again from the relation in the result, so that value decides the
                        // final icon. hasFollowed is then set from the toggled isFollow. The event
                        // carries the updated user, and the button is enabled again.
                        val callback: Consumer<FollowResult> = Consumer {
                            if (user.isFollow) {
                                user.toggleFollowTarget(false)
                                imageFollow.setImageResource(R.drawable.ic_homepage_follow)
                                VisitTracker.instance.logUnfollow("search", user.uid, extra = logExtra)
                                user.relation = it.relation
                            } else {
                                user.toggleFollowTarget(true)
                                imageFollow.setImageResource(R.drawable.ic_homepage_hasfollow)
                                VisitTracker.instance.logFollow("search", user.uid, extra = logExtra)
                                user.relation = it.relation
                                AnalyticsTracker.instance.trackFollowed()
                            }
                            val iconTemp = when (it.relation) {
                                3 -> R.drawable.ic_homepage_hasbefollow
                                1 -> R.drawable.ic_homepage_hasfollow
                                else -> R.drawable.ic_homepage_follow
                            }
                            imageFollow.setImageResource(iconTemp)
                            user.relation = it.relation
                            user.hasFollowed = if (user.isFollow) 1 else 0
                            EventBusHelper.instance.post(FollowChangedEvent(user, user.isFollow))
                            imageFollow.isEnabled = true
                        }
                        // The activity, the user and the callback go to FollowDialogs, and the
                        // callback above runs with its FollowResult.
                        FollowDialogs.showUnfollowPopup(
                            findActivity(itemView.context),
                            user,
                            callback
                        )
                    } else {
                        // Unlike logExtra, these extras also carry the action and the target uid.
                        val extra = hashMapOf<String, String>().apply {
                            put("action", "user_follow")
                            put("t_uid", user.uid)
                            put("search_id", SearchTracker.instance.searchId)
                            put("search_tab", searchTab)
                            put("keyword", "$keyword")
                            put("trigger", "follow_user")
                        }
                        findActivity(it.context)?.let { activity ->
                            LoginActivity.start(activity, "search", extra, isDialog = false)
                        }
                    }
                }
                // Hidden for the user's own entry and for official accounts, except that
                // identityType 2 always keeps it visible.
                imageFollow.setVisibleOrGone(
                    (user.isSelf || user.official).not() || user.identityType == 2
                )
                rootSearchUser.setOnClickListener {
                    itemListener.onClickItem(it, position, user)
                }
                // A non-empty highlighted name is shown with pink emphasis; otherwise the plain
                // screen name is used.
                val highlightScreenName = user.highlightScreenName
                if (!highlightScreenName.isNullOrEmpty()) {
                    name.setPinkEmText(highlightScreenName)
                } else {
                    name.text = user.screenName
                }
            }
        }

    }

}
