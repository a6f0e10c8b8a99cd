/*
 * Sends roomUser's role to _managerDialog, or null when either link is null.
 */
package com.telmezo.android.renvolix.section.ktv.user

/**
 * @description 管理员弹窗
 */
class ManagerDialogAction(private val viewModel: KtvUserDetailViewModel) {

    suspend fun invoke() {
        viewModel._managerDialog.emit(viewModel.roomUser?.levelDetail?.role)
    }

}
