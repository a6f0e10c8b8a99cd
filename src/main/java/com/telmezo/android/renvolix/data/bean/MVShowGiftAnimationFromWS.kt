/*
 * Carries a gift animation event: sender, receiver, gift id and count.
 */
package com.telmezo.android.renvolix.data.bean

class MVShowGiftAnimationFromWS(val fromUser: User, val toUser: User, val giftId: Long, val count: Int) {

}
