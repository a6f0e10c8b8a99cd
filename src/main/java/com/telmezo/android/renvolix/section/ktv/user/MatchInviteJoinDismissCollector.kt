/*
 * Closes the panel by emitting the "match_invite_join" reason string to the view model's dismiss
 * flow.
 */
package com.telmezo.android.renvolix.section.ktv.user

//对战邀请加入成功，关闭弹窗
internal class MatchInviteJoinDismissCollector(private val viewModel: KtvUserDetailViewModel) {
    suspend fun run() {
        viewModel._dismissPanel.emit("match_invite_join")
    }
}
