/*
 * Binds a received wish chat message into its row views. The wish payload is taken from the
 * message's already-converted data, or else parsed from its JSON string. Its text, cover,
 * HQ/early/score tags and sing button are then filled in. The other party's avatar and official
 * badge are set by setOtherAvatar, which avatarChanged reuses with no listener so that only the
 * images are refreshed.
 */
package com.telmezo.android.renvolix.section.chat.holder

import android.view.View
import com.telmezo.android.mini_anko.setBackgroundRes
import com.telmezo.android.mini_anko.setTextColorRes
import com.telmezo.android.renvolix.common.account.NewUserBenefitManager
import com.telmezo.android.renvolix.data.bean.ConversationMsg
import com.telmezo.android.renvolix.data.bean.ConversationMsgWish
import com.telmezo.android.renvolix.databinding.ItemChatMessageWishToMeBinding
import com.telmezo.android.renvolix.section.chat.ConversationListener
import com.telmezo.android.renvolix.utils.GsonUtils
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import com.telmezo.basic.R
import image.createPendantImageInfoWithDefaults
import image.loadStaticImageWithDefaults

class WishHolderToMe constructor(val v: ItemChatMessageWishToMeBinding):
        ChatHolder<ItemChatMessageWishToMeBinding>(v) {

    override fun bind(data: ConversationMsg, clickListener: ConversationListener, position: Int) = v.run {
        super.bind(data, clickListener, position)
        data.run {
            // Uses the pre-converted payload when it has the right type and otherwise parses the
            // raw string; the result can still be null, so every later read goes through safe
            // calls and falls back to empty text or hidden views.
            val wish = (convertData as? ConversationMsgWish) ?:GsonUtils.gson.fromJson<ConversationMsgWish>(this.data ?: "", ConversationMsgWish::class.java)
            chatWishTitleL.text = wish?.title ?: ""
            chatWishMessageL.text = wish?.content?.trim() ?: ""

            wishCoverL.loadStaticImageWithDefaults(wish?.coverUrl, 3)

            wishNameL.text = wish?.songName ?: ""
            wishUserL.text = wish?.artistName ?: ""

            // Only an isHq value of exactly 1 shows the tag; any other value, or a missing wish,
            // hides it.
            hasHqmusicL.visibility = if (wish?.isHq == 1) View.VISIBLE else View.GONE
            // the early-access tag is only shown when the HQ tag is hidden
            songChatTriall.visibility = if (wish?.isEarly == 1 && hasHqmusicL.visibility == View.GONE) View.VISIBLE else View.GONE

            wishSingL.setOnClickListener {
                // The song and wish ids may be null here, and the member-limit flag becomes false
                // when the wish or its field is missing.
                clickListener.onWishSongClick(wish?.songId, wish?.wishId, wish?.isMemberLimit == 1)
            }

            // Cover, song name and artist share one visibility: a wish whose songId is null hides
            // all three.
            val visible = if (wish?.songId != null) View.VISIBLE else View.GONE

            wishCoverL.visibility = visible
            wishNameL.visibility = visible
            wishUserL.visibility = visible
            // The score tag also needs ifCanScore() to be true, so it can never show on a wish
            // with no song id.
            wishCompanyTagL.visibility = if (wish?.ifCanScore() == true && wish.songId != null) View.VISIBLE else View.GONE

            // Both branches set the cover visibility, background and text color, so a recycled row
            // never keeps the previous message's member-limit styling.
            if (NewUserBenefitManager.isMemberLimitApplicable(wish?.isMemberLimit == 1)) {
                chatWishMemberLimitCoverL.visibility = View.VISIBLE
                wishSingL.setBackgroundRes(R.drawable.shape_fill_color8_r16)
                wishSingL.setTextColorRes(R.color.color_11)
            } else {
                chatWishMemberLimitCoverL.visibility = View.GONE
                wishSingL.setBackgroundRes(R.drawable.shape_fill_color9_r16)
                wishSingL.setTextColorRes(R.color.color_5)
            }
        }
    }

    override fun setOtherAvatar(data: ConversationMsg?, clickListener: ConversationListener?) {
        v.run {
            data?.also {
                this.wishUserAvatarL.loadStaticImage(createPendantImageInfoWithDefaults(data.avatarUrl, data.avatarModifiers), 0)
                // The badge shows for KOL or pro accounts; if an account is both, the pro icon is
                // used because that case is checked first.
                this.wishUserAvatarLOfficial.setVisibleOrGone(data.isKolAccount() || data.isProAccount())
                when {
                    data.isProAccount() -> {
                        this.wishUserAvatarLOfficial.setImageResource(R.drawable.icon_person_o)
                    }
                    data.isKolAccount() -> {
                        this.wishUserAvatarLOfficial.setImageResource(R.drawable.icon_person_v)
                    }
                }
            }
            // The avatar click handler is attached only when a listener is given; with null, any
            // handler set by an earlier call stays in place.
            clickListener?.also { listener ->
                this.wishUserAvatarL.setOnClickListener {
                    listener.onRefresh()
                }
            }
        }
    }

    /**
     * Refreshes only the avatar image and badge after an avatar update, leaving text and click
     * handlers untouched.
     */
    override fun avatarChanged(data: ConversationMsg) {
        setOtherAvatar(data, null)
    }
}
