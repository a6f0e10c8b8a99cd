/*
 * Collects avatar repository dialog requests and handles only action 104, by asking the repository
 * to show its room popup. In the callback passed to showRoomPopup, a Pair payload opens the
 * fragment's avatar gift panel. That panel gets the pair's two parts plus room and game parameters
 * taken from the view model.
 */
package com.telmezo.android.renvolix.sudgame.ui

import com.telmezo.android.renvolix.liveroom.CheckResAndInitDialogAction
import com.telmezo.android.renvolix.utils.toTriple
import kotlinx.coroutines.flow.FlowCollector

/**
 * 形象数据收集器
 */
internal class AvatarDataCollector(private val fragment: SudGameFragment) : FlowCollector<CheckResAndInitDialogAction> {
    override suspend fun emit(data: CheckResAndInitDialogAction) {
        onAvatarData(data)
    }

    private suspend fun onAvatarData(data: CheckResAndInitDialogAction) {
        // Any other action value is dropped with no effect.
        if (data.action != 104) {
            return
        }

        val avatarRepository = fragment.mViewModel.avatarRepository
        val context = fragment.requireContext()

        avatarRepository.showRoomPopup(context, data) {
            // 资源就绪后，若附带礼物参数则打开礼物面板
            val pair = data.data as? Pair<*, *>
            // A payload that is not a Pair, including null, skips the gift panel.
            if (pair != null) {
                val extParams = HashMap<String, Any?>().apply {
                    put("target_id", fragment.mViewModel.roomId)
                    put("target_nid", fragment.mViewModel.roomNId.toString())
                    put("game_type", fragment.mViewModel.gameName)
                    put("game_mode", fragment.mViewModel.gameMode)
                }
                fragment.showAvatarGiftPanelWithParam(toTriple(pair.first, extParams, pair.second))
            }
        }
    }
}
