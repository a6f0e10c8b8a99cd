package com.telmezo.android.renvolix.liveroom.adapter.holder

import android.text.SpannableStringBuilder
import android.widget.TextView
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.liveroom.data.LiveRoomChatData
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import com.telmezo.android.renvolix.widget.ImageLinkMovementMethod

// The gift row's text parts, built off the main thread and applied on it (SendGiftViewHolder's
// setAudioOrRoomData / setVideoData). The "room" part is the sender's name with its icons, as the
// chat rows build it; the "oke" part is the gift sentence (getGiftSSb). The applied texts are
// cached in the chat data, the way the holder's rebind path reads them back.

/** The sender's name with its icons (audio rooms show it in its own view). */
internal suspend fun buildAudioRoomGift(
    vh: SendGiftViewHolder,
    data: LiveRoomChatData,
    onClickAvatar: (User?) -> Unit,
    isOfficialLiveRoom: Boolean,
    getPresenter: (() -> User?)?,
    getOwnerUid: () -> String
): SpannableStringBuilder = vh.getChatUserNameTextSSB(
    data.fromUser, data, onClickAvatar, isOfficialLiveRoom,
    getPresenter = getPresenter, getOwnerUid = getOwnerUid
)

/** The gift sentence, for the gift content view. */
internal suspend fun buildAudioOkeGift(
    vh: SendGiftViewHolder,
    data: LiveRoomChatData,
    onClickAvatar: (User?) -> Unit,
    onClickOkeIcon: (() -> Unit)?
): SpannableStringBuilder = vh.getGiftSSb(vh.itemLiveRoomGiftContent, data, onClickAvatar, onClickOkeIcon)

/** Name into the name view (contentSsb), gift sentence into the content view (contentSsb2). */
internal fun applyAudioRoomGift(
    vh: SendGiftViewHolder,
    roomGift: SpannableStringBuilder,
    okeGift: SpannableStringBuilder,
    data: LiveRoomChatData
) {
    vh.itemLiveRoomTextName.text = roomGift
    vh.itemLiveRoomGiftContent.text = okeGift
    data.contentSsb = roomGift
    data.contentSsb2 = okeGift
}

/** Video rooms: the same name part, joined with the gift sentence into one text by the caller. */
internal suspend fun buildVideoRoomGift(
    vh: SendGiftViewHolder,
    data: LiveRoomChatData,
    onClickAvatar: (User?) -> Unit,
    isOfficialLiveRoom: Boolean,
    getPresenter: (() -> User?)?,
    getOwnerUid: () -> String
): SpannableStringBuilder = buildAudioRoomGift(vh, data, onClickAvatar, isOfficialLiveRoom, getPresenter, getOwnerUid)

internal suspend fun buildVideoOkeGift(
    vh: SendGiftViewHolder,
    data: LiveRoomChatData,
    onClickAvatar: (User?) -> Unit,
    onClickOkeIcon: (() -> Unit)?
): SpannableStringBuilder = buildAudioOkeGift(vh, data, onClickAvatar, onClickOkeIcon)

/** The joined text into the content view, cached as contentSsb (the video rebind path reads it). */
internal fun applyVideoGift(vh: SendGiftViewHolder, roomGift: SpannableStringBuilder, data: LiveRoomChatData) {
    vh.itemLiveRoomGiftContent.text = roomGift
    data.contentSsb = roomGift
}

/** The gift detail link by gift source (GiftDetailBinder); without chat data the link is hidden. */
internal fun bindGiftDetail(source: String?, vh: SendGiftViewHolder, txId: String?, data: LiveRoomChatData?) {
    if (data != null) {
        GiftDetailBinder().bind(vh, source, txId, data)
    } else {
        vh.itemLiveRoomGiftDetail.setVisibleOrGone(false)
    }
}

/**
 * The capsule-toy sentence carries a tappable gacha icon (a ClickableImageSpan), which only
 * ImageLinkMovementMethod dispatches.
 */
internal fun TextView.applyCapsuleToyText() {
    movementMethod = ImageLinkMovementMethod.getInstance()
}
