/*
 * Holds one chip exchange's outcome in read-only properties set once through the constructor, with
 * no Gson key mappings.
 */
package com.telmezo.android.renvolix.avatar.bean

class AvatarChipExchangeResult(val isSuccess: Boolean,
                               val giftId: Long,
                               val giftName: String,
                               val amount: Int,
                               val consumeChipNum: Int,
                               val exchangeGiftNum: Int)
