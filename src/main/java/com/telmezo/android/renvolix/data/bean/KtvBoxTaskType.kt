/*
 * Closed set of task types, each object carrying a fixed integer from 1 to 4.
 */
package com.telmezo.android.renvolix.data.bean

sealed class KtvBoxTaskType(val value: Int) {
    object GiftType : KtvBoxTaskType(1)
    object SingType : KtvBoxTaskType(2)
    object ChatType : KtvBoxTaskType(3)
    object InviteType : KtvBoxTaskType(4)
}
