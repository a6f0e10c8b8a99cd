/*
 * Asks the view model to show the kick-off dialog for the cached room user's uid. If the room
 * user, its user or the uid is null, nothing is emitted.
 */
package com.telmezo.android.renvolix.section.ktv.user

//显示踢出用户弹窗
internal class KickOffDialogEmitter(private val viewModel: KtvUserDetailViewModel) {
    suspend fun run() {
        viewModel.roomUser?.user?.uid?.let {
            viewModel._kickOffDialog.emit(it)
        }
    }
}
