/*
 * Receives pairs of an integer command and optional string data, and routes each pair to the
 * current page's JS callbacks whose command list contains that integer.
 */
package com.telmezo.android.renvolix.section.webview

import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

internal class WsDataFlowCollector(private val fragment: BrowserFragment) : FlowCollector<Pair<Int, String?>> {
    override suspend fun emit(value: Pair<Int, String?>) {
        fragment.run { handleWsData(value) }
    }

    // Passes the message to every JS callback of this page that listens for its command.
    private suspend fun BrowserFragment.handleWsData(wsData: Pair<Int, String?>) {
        // With no beans registered under the current page key, the item is dropped.
        val beans = pageBeans[pageKey] ?: return
        for ((_, bean) in beans) {
            if (wsData.first in bean.commands) {
                withContext(Dispatchers.Main) {
                    val map = HashMap<String, Any?>()
                    map["command"] = wsData.first
                    map["data"] = wsData.second
                    // For example, command 5 with data "x" produces {"command":5,"data":"x"}; each
                    // call runs on the main dispatcher before the next bean is checked.
                    callJsMethod(bean.callbackName, Gson().toJson(map).toString())
                }
            }
        }
    }
}
