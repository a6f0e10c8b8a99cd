package com.telmezo.android.renvolix.widget

/*
 * The messages of LiveRoomGiftGroup's queue actor, under the names it uses: the message base
 * (NullState clears the queue, AnimBeanHolder queues a bean) and the "slot is free" message.
 */

/** Any message of the gift queue. */
typealias AnalyticsTracker = NonInstantiable

/** A slot has finished its exit and can show the next queued bean. */
class AnimManager(val slot: LiveRoomGiftGroup.GiftSlot) : NonInstantiable()
