package com.telmezo.android.renvolix.section.chat

/**
 * The observer block that initObserverCoroutine restarts with the view lifecycle: it collects the
 * view model's toasts until cancelled.
 */
internal class ChatFragmentCoroutine(private val fragment: ChatFragment) {
    suspend fun invoke() {
        fragment.toastObserverCoroutine()
    }
}
