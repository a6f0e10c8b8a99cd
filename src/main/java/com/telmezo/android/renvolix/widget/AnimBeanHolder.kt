/*
 * Holds one LiveRoomGiftGroup.GiftShowBean for gift animation use.
 */
package com.telmezo.android.renvolix.widget

class AnimBeanHolder(val animBean: LiveRoomGiftGroup.GiftShowBean) : NonInstantiable()
