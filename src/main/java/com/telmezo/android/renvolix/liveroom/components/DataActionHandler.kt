/*
 * Maps a dialog action code to a view model call, unpacking arguments from the untyped data field
 * where the code needs them.
 */
package com.telmezo.android.renvolix.liveroom.components

import com.telmezo.android.renvolix.liveroom.CheckResAndInitDialogAction

class DataActionHandler(
    private val data: CheckResAndInitDialogAction,
    private val presenter: AvatarPresenter,
) : () -> Unit {

    override fun invoke() {
        when (data.action) {
            100 -> presenter.viewModel.avatarSession.updateAvatarViewUiStateDefault()
            102 -> {
                data.data.let { data ->
                    val argList = (data as? Triple<Int?, String?, (() -> Unit)?>)
                    presenter.viewModel.requestChatMicOnly(
                        argList?.first,
                        argList?.second,
                        argList?.third
                    )
                }
            }
            103 -> {
                data.data.let { data ->
                    presenter.viewModel.chatMicOn(data as? (() -> Unit))
                }
            }
            106 -> {
                presenter.viewModel.acceptPresenter()
            }
            104 -> {
                data.data.let { data ->
                    val argList = (data as? Pair<*, *>)
                    presenter.viewModel.showAvatarMallPanel(
                        argList?.first as List<Nothing>?,
                        argList?.second as String?
                    )
                }
            }
            else -> {
                // Other codes only download and design when both hold. For example, action 105
                // with needDesign true and dialogType 1 calls downloadAndDesign(105), while
                // dialogType 2 does nothing.
                if (data.needDesign && data.dialogType < 2) {
                    presenter.viewModel.avatarRepository.downloadAndDesign(data.action)
                }
            }
        }
    }
}
