/*
 * Emits the dialog info captured at construction into the repository's common dialog flow.
 */
package com.telmezo.android.renvolix.liveroom.repository

import com.telmezo.android.renvolix.data.bean.LiveWsCommonDialogBean

internal class HandleWsCommonDialogContinuation(
    val `this$0`: LiveRoomRepository,
    val `$info`: LiveWsCommonDialogBean
) {
    /**
     * Each call emits the same info object again.
     */
    suspend operator fun invoke() {
        `this$0`.commonDialogFlow().emit(`$info`)
    }
}
