package com.telmezo.android.renvolix.section.webview

import androidx.collection.ArrayMap
import androidx.collection.arrayMapOf

// 内嵌h5 - websocket
// Key:pageName,Value:具体到一个页面中注册的wsCallbackBean
val pageBeans = arrayMapOf<String, ArrayMap<String, WebViewWSRegisterBean>>()
/**
 * A read-only snapshot that is replaced on every register or unregister.
 */
val commandIds: List<Int>
    get() = commands
private val wsCommand = hashSetOf<Int>()
private var commands = listOf<Int>()

// 根据当前注册的bean重新收集command列表
private fun refreshCommandIds() {
    // A rebuild from scratch drops commands of removed beans. The set merges IDs that several
    // beans share.
    wsCommand.clear()
    pageBeans.forEach {
        it.value.entries.forEach { beanMap ->
            wsCommand.addAll(beanMap.value.commands)
        }
    }
    commands = wsCommand.toList()
}

fun registerWebViewWs(bean: WebViewWSRegisterBean) {
    val pageBeanMap = pageBeans[bean.page]
    if (pageBeanMap == null) {
        val newPageBeanMap = arrayMapOf(bean.registerId to bean)
        pageBeans[bean.page] = newPageBeanMap
    } else {
        // A second bean with the same registerId replaces the first one.
        pageBeanMap[bean.registerId] = bean
    }
    refreshCommandIds() // 刷新一下注册的command列表
}

fun unRegisterWebViewWsByPage(pageKey: String) {
    pageBeans.remove(pageKey)
    refreshCommandIds() // 刷新一下注册的command列表
}

fun unRegisterWebViewWs(pageKey: String, registerId: String) {
    // Removing the last id leaves an empty map for the page.
    pageBeans[pageKey]?.remove(registerId)
    refreshCommandIds() // 刷新一下注册的command列表
}

/** Callers read the registered command ids as WebViewWsRegistry.getCommandIds(). */
object WebViewWsRegistry {
    fun getCommandIds(): List<Int> = commandIds

    /** The registry's functions in the forms the web page bridge calls them. */
    fun register(bean: WebViewWSRegisterBean) = registerWebViewWs(bean)

    fun unregister(pageKey: String, registerId: String) = unRegisterWebViewWs(pageKey, registerId)

    /** A page subscribes callbackName to these websocket commands under its id. */
    fun subscribe(pageKey: String, registerId: String, callbackName: String, commands: List<Int>) =
        registerWebViewWs(WebViewWSRegisterBean(pageKey, registerId, callbackName, commands.toTypedArray()))

    fun unsubscribe(pageKey: String, registerId: String) = unRegisterWebViewWs(pageKey, registerId)

    /** Drops every registration of a page (its view is gone). */
    fun clear(pageKey: String) = unRegisterWebViewWsByPage(pageKey)
}
