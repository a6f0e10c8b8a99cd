/*
 * Binds one live entry to a row with one or two avatars, an info line and a click handler. When
 * the entry has at least one friend, the owner is shown in a separate avatar view and the first
 * friend takes the main avatar. Otherwise the owner view is hidden and the owner fills the main
 * avatar.
 */
package com.telmezo.android.renvolix.live.adapter.holder

import com.telmezo.android.renvolix.databinding.ItemLiveFeedMoreFriendBinding
import com.telmezo.android.renvolix.live.data.LiveInfo
import com.telmezo.android.renvolix.utils.gone
import com.telmezo.android.renvolix.utils.setColoredHtmlChecked
import com.telmezo.android.renvolix.utils.visible
import com.telmezo.android.renvolix.widget.KaraViewHolder

class LiveFeedMoreFriendViewHolder(
    val v: ItemLiveFeedMoreFriendBinding
) : KaraViewHolder<ItemLiveFeedMoreFriendBinding>(v) {

    fun bind(
        data: LiveInfo? = null,
        clickAction: ((Int, Any?) -> Unit)? = null
    ) = data?.let {
        val firstFriend = it.friends?.getOrNull(0)
        firstFriend?.let { user ->
            v.liveFeedMoreFriendAvatarOwner.visible()
            v.liveFeedMoreFriendAvatarOwner.setAvatar(
                data.owner?.avatarUrl, data.owner?.avatarModifiers
            )
            v.liveFeedMoreFriendAvatar.setAvatar(
                user.avatarUrl, user.avatarModifiers
            )
        } ?: run {
            v.liveFeedMoreFriendAvatarOwner.gone()
            v.liveFeedMoreFriendAvatar.setAvatar(
                data.owner?.avatarUrl, data.owner?.avatarModifiers
            )
        }
        // The info text is only set when livePosition is non-null, so a recycled row otherwise
        // keeps its earlier text.
        data.livePosition?.let {
            v.liveFeedMoreFriendInfo.setColoredHtmlChecked(it, "#DA4EC2")
        }
        v.root.setOnClickListener {
            // Sends code 2 together with the whole entry to the caller's callback.
            clickAction?.invoke(2, data)
        }
    }

}
