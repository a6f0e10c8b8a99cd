package com.telmezo.android.renvolix.live.fragment

/** Empties the room's chat list whenever the view model asks for it (a room change). */
internal class ObserveLiveDataCoroutine(private val fragment: BaseAvFragment<*>) {
    suspend operator fun invoke() {
        fragment.viewModel.clearChatMsgFlow.collect { clear ->
            if (clear) fragment.chatViewHelper.chatMsgAdapter?.clearData()
        }
    }
}
