/*
 * Each emitted message is a pair of optional text and optional string resource, and at most one
 * toast is shown per pair. Non-empty text takes precedence over the resource.
 */
package com.telmezo.android.renvolix.luckilyreel.ui

import com.telmezo.android.renvolix.utils.toastMessageFragmentDefault
import com.telmezo.android.renvolix.utils.toastResourceFragmentDefault
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects the repository's message flow and shows each message as a toast.
 */
class RepositoryMessageCollector(private val dialog: LuckilyReelDialog) {
    internal class MessageEmitter(private val dialog: LuckilyReelDialog) :
        FlowCollector<Pair<String?, Int?>> {
        override suspend fun emit(value: Pair<String?, Int?>) {
            showMessage(value)
        }

        private fun showMessage(msg: Pair<String?, Int?>) {
            val (text, res) = msg
            // Example: ("", 42) skips the empty text and toasts resource 42; ("Hi", 42) toasts
            // only "Hi"; (null, null) shows nothing.
            if (!text.isNullOrEmpty()) {
                dialog.toastMessageFragmentDefault(text)
                return
            }
            if (res != null) {
                dialog.toastResourceFragmentDefault(res)
                return
            }
        }
    }

    suspend operator fun invoke(scope: CoroutineScope) {
        // messageFlow() is called again on each invoke, so every call collects a flow obtained at
        // that moment.
        dialog.model.repository.messageFlow().collect(MessageEmitter(dialog))
    }
}
