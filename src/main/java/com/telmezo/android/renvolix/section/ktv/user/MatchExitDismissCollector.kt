/*
 * Closes the panel by emitting the "match_exit" reason string to the view model's dismiss flow.
 */
package com.telmezo.android.renvolix.section.ktv.user

//对战退出成功，关闭弹窗
internal class MatchExitDismissCollector(private val viewModel: KtvUserDetailViewModel) {
    suspend fun run() {
        viewModel._dismissPanel.emit("match_exit")
    }
}
