/*
 * Emits the captured Current value into the repository's multi mic user flow when invoked.
 */
package com.telmezo.android.renvolix.liveroom.repository

import com.telmezo.android.renvolix.liveroom.data.Current

internal class UpdateMicUserMultiContinuation(
    val `this$0`: LiveRoomRepository,
    val `$micUserMulti`: Current
) {
    suspend operator fun invoke() {
        `this$0`.micUserMultiFlow().emit(`$micUserMulti`)
    }
}
