package com.telmezo.android.renvolix.liveroom

import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.gift.GiftEffectViewModel
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.liveroom.adapter.RoomShowType
import com.telmezo.android.renvolix.liveroom.adapter.holder.SendGiftViewHolderFactory
import com.telmezo.android.renvolix.liveroom.data.LiveRoomChatData
import effect.EffectGift
import giftevent.CompositeGiftEvent
import kotlinx.coroutines.MainScope
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

// The gifts sent in a room are shown one effect at a time: the gift effects' queue of the room's screens.
@RunWith(RobolectricTestRunner::class)
class GiftEffectQueueTest {

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun GiftEffectViewModel.shown(): MutableList<Long?> =
        mutableListOf<Long?>().also { list -> incomingEffectGift.observeForever { list += it?.giftId } }

    @Test
    fun giftsSentTogetherAreShownOneAfterAnother() {
        val effects = GiftEffectViewModel()
        val shown = effects.shown()
        effects.showEffectGift(EffectGift(11, 101, null, null))
        effects.showEffectGift(EffectGift(12, 102, null, null))
        effects.showEffectGift(EffectGift(13, 103, null, null))
        idle()
        assertEquals(listOf<Long?>(101), shown)

        effects.onGiftEffectEnd()
        idle()
        effects.onGiftEffectEnd()
        idle()
        effects.onGiftEffectEnd()
        idle()
        assertEquals(listOf<Long?>(101, 102, 103), shown)
    }

    @Test
    fun queueRules() {
        val effects = GiftEffectViewModel()
        val shown = effects.shown()
        // the caller plays these gifts' animations itself
        val outside = mutableListOf<Long>()
        effects.showEffectGift(EffectGift(1, 7020, null, null)) { outside += it.giftId }
        // a firework holds single gifts back until it ends; a gift put in front is the next one
        effects.showOrAddFireworkTogetherEffect(CompositeGiftEvent("path", "bg", 900))
        effects.showEffectGift(EffectGift(2, 201, null, null))
        effects.showEffectGift(EffectGift(3, 202, null, null), insertFront = true)
        idle()
        assertEquals(listOf(7020L), outside)
        assertEquals(emptyList<Long?>(), shown)

        effects.onGiftEffectEnd(900)
        idle()
        assertEquals(listOf<Long?>(202), shown)

        // clearing drops what waits
        effects.clearGifts()
        effects.onGiftEffectEnd()
        idle()
        assertEquals(listOf<Long?>(202, null), shown)
    }

    // a gift's row in the room's chat, bound while no one is signed in
    @Test
    fun aReturnThanksGiftRowIsBoundWhileNoOneIsSignedIn() {
        val row = SendGiftViewHolderFactory.create(FrameLayout(RuntimeEnvironment.getApplication()), null, MainScope(), RoomShowType.ktvRoomType)
        val gift = LiveRoomChatData(type = 3, fromUser = User(uid = "100001"), toUser = User(uid = "100002"), showGiftReplay = true)
        row.bind(gift, {}, null, false, 0, { _, _ -> }, { _, _ -> }, null, { "l300001" }, { "100001" })
        assertEquals(View.GONE, row.itemView.findViewById<View>(R.id.item_live_room_gift_thanks).visibility)
    }
}
