/*
 * Collects the view model's wsDataFlow only while the fragment's view lifecycle is at least the
 * given state, handing each item to a WsDataFlowCollector.
 */
package com.telmezo.android.renvolix.section.webview

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope

class ViewLifecycleCollector(
        private val fragment: Fragment,
        private val minActiveState: Lifecycle.State,
        private val browserFragment: BrowserFragment
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Collection is cancelled when the view drops below that state and restarted when it
        // returns.
        fragment.viewLifecycleOwner.lifecycle.repeatOnLifecycle(minActiveState) {
            browserFragment.viewModel.wsDataFlow.collect(WsDataFlowCollector(browserFragment))
        }
    }
}
