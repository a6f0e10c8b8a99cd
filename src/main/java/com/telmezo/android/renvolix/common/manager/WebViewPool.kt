/*
 * Pools WebView instances for reuse: views in use sit in a map keyed by a caller-chosen id, and
 * released views sit in an idle list behind soft references that the garbage collector may clear.
 * obtainWebView serves the mapped view, else the first idle one, else a new one; attachWebView
 * then points its context at the container and inserts it. recycleWebView and clearWebViews return
 * views to the idle list and destroy the surplus.
 */
package com.telmezo.android.renvolix.common.manager

import android.content.Context
import android.content.MutableContextWrapper
import android.os.Build
import android.view.ViewGroup
import android.webkit.WebView
import androidx.core.view.ViewCompat
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.log.logDebug
import logging.Logger2
import util.MathUtils
import java.lang.ref.SoftReference

class WebViewPool {

    /**
     * Views handed out, keyed by webviewId; entries leave only through recycleWebView or
     * clearWebViews.
     */
    private var activeViews: HashMap<String, WebView> = HashMap()

    // 空闲的WebView使用SoftReference持有
    private var idleViews: ArrayList<SoftReference<WebView>> = ArrayList()

    /**
     * The callback runs only for a freshly built view, so setup placed there is not repeated for
     * cached or idle views.
     */
    fun obtainWebView(
            context: Context,
            webviewId: String, callback: ((WebView) -> Unit)?
    ): WebView {
        var webview = getWebViewById(webviewId)

        if (webview != null) {
            Logger2.tag("global-webview").logDebug("createWebView from cache $webviewId ${activeViews.size} ${idleViews.size}")

            return webview
        } else {
            // Only the head of the idle list is tried; if its reference was cleared, a new view is
            // built even when later entries are still alive.
            val softWebView = idleViews.firstOrNull()
            webview = softWebView?.get()

            if (webview != null) {
                idleViews.removeAt(0)
                Logger2.tag("global-webview").logDebug("createWebView from idle $webviewId ${activeViews.size} ${idleViews.size}")

            } else {
                webview = createWebView(context)
                callback?.invoke(webview)

                Logger2.tag("global-webview").logDebug("createWebView from new $webviewId ${activeViews.size} ${idleViews.size}")
            }
            activeViews[webviewId] = webview
            return webview
        }
    }

    private fun createWebView(context: Context): WebView {
        return try {
            // FUJITSU devices on API 26 to 29 get a view on the caller's context with its
            // accessibility delegate cleared; others get a MutableContextWrapper over the
            // application context, which attachWebView and releaseWebView later retarget.
            if ((Build.BRAND + Build.MANUFACTURER).contains("FUJITSU", true)
                    && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                    && Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
                WebView(context).also { ViewCompat.setAccessibilityDelegate(it, null) }
            } else {
                WebView(MutableContextWrapper(App.context))
            }
        } catch (e: Exception) {
            e.printStackTrace()
            WebView(context)
        }
    }

    /**
     * destroy only takes effect together with reset; reset alone blanks the page, clears history
     * and drops the chrome client. The tags and the androidObj interface are cleared only when the
     * view had a ViewGroup parent.
     */
    private fun releaseWebView(webview: WebView, reset: Boolean, destroy: Boolean) {
        // 先从父容器移除
        when (val parent = webview.parent) {
            is ViewGroup -> {
                try {
                    parent.removeView(webview)
                    webview.removeJavascriptInterface("androidObj")
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                webview.setTag(R.id.global_webview_tag, null)
                webview.setTag(R.id.global_webview_bridge_tag, null)
                webview.setTag(R.id.global_webview_callback_tag, null)
            }
            else -> {
            }
        }

        // 释放context对象
        if (webview.context is MutableContextWrapper) {
            (webview.context as MutableContextWrapper)
                    .setBaseContext(App.context)
        }

        // 释放WebView资源
        if (reset) {
            try {
                webview.stopLoading()
                // Loading empty HTML replaces the page, so the next owner sees nothing left from
                // the previous one.
                webview.loadDataWithBaseURL(null, "", "text/html", "utf-8", null)
                webview.clearHistory()
                webview.webChromeClient = null

                if (destroy) {
                    webview.destroy()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * 将复用的WebView绑定到具体的容器和布局属性上
     * @param webviewId
     * @param target
     * @param index
     * @param layoutParams
     */
    fun attachWebView(
            webviewId: String, target: ViewGroup,
            index: Int, layoutParams: ViewGroup.LayoutParams? = null,
            callback: ((WebView) -> Unit)? = null
    ): WebView {
        val webview = obtainWebView(target.context, webviewId) { view ->
            callback?.invoke(view)
        }
        // A wrapped context is switched to the target's, so the view runs against that container's
        // context until it is released.
        if (webview.context is MutableContextWrapper) {
            (webview.context as MutableContextWrapper)
                    .setBaseContext(target.context)
        }

        // Params come from the argument, else the view's current params, else WRAP_CONTENT in both
        // directions.
        val params = layoutParams ?: webview.layoutParams ?: ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        )

        webview.id = R.id.global_webview_tag
        when (webview.parent) {
            target -> {
                webview.layoutParams = params

                Logger2.tag("global-webview").logDebug("attachWebView already $webviewId ${activeViews.size} ${idleViews.size}")
                return webview
            }
            else -> {
                try {
                    when (val parent = webview.parent) {
                        is ViewGroup -> {
                            parent.removeView(webview)
                            webview.setTag(R.id.global_webview_tag, null)

                            Logger2.tag("global-webview").logDebug(
                                    "attachWebView remove first $webviewId ${activeViews.size} ${idleViews.size}"
                            )
                        }
                        else -> {
                        }
                    }

                    // As in ViewGroup.addView, an index of -1 appends; a failure here is printed
                    // and the view is still returned.
                    target.addView(webview, index, params)

                    webview.setTag(R.id.global_webview_tag, webviewId)

                    Logger2.tag("global-webview").logDebug("attachWebView add $webviewId ${activeViews.size} ${idleViews.size}")
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        return webview
    }

    /**
     * Moves the active views whose webviewId tag starts with tag (all of them when tag is null) to
     * the idle list, then destroys the matching idle views beyond the first cacheCount live ones.
     */
    fun clearWebViews(tag: String?, cacheSize: Int?) {
        val iter = activeViews.iterator()
        while (iter.hasNext()) {
            val next = iter.next()
            val webview = next.value

            if (tag == null || (webview.getTag(R.id.global_webview_tag) as? String)?.startsWith(tag) == true) {
                idleViews.add(SoftReference(webview))
                iter.remove()
            }
        }

        // cacheSize defaults to 1; the result is the number of leading live idle views that are
        // kept.
        val cacheCount = MathUtils.keepCount(idleViews.size, cacheSize ?: 1)

        // 前cacheCount个空闲WebView保留不释放
        val iter1 = idleViews.iterator()
        var count = 0
        while (iter1.hasNext()) {
            val next = iter1.next()
            val webview = next.get() ?: continue

            // The first live entries are kept whatever their tag, and cleared entries don't count;
            // e.g. cacheCount 1 with three live matching views keeps the first and destroys two.
            if (count < cacheCount) {
                count++
            } else if (tag == null || (webview.getTag(R.id.global_webview_tag) as? String)?.startsWith(tag) == true) {
                iter1.remove()
                releaseWebView(webview, true, true)
            }
        }

        Logger2.tag("global-webview").logDebug("clearWebView $tag ${activeViews.size} ${idleViews.size}")
    }

    /**
     * 根据上面存储时的id，获取WebView实例
     * @param webviewId
     * @return
     */
    fun getWebViewById(webviewId: String): WebView? {
        return activeViews[webviewId]
    }

    /**
     * 释放WebView到缓存池，等待复用
     * @param webview
     */
    fun recycleWebView(webview: WebView, total: Boolean) {
        val iter1 = activeViews.iterator()
        while (iter1.hasNext()) {
            val next = iter1.next()
            if (webview == next.value) {
                iter1.remove()
                break
            }
        }

        var contains = false
        val iter = idleViews.iterator()
        while (iter.hasNext()) {
            val next = iter.next()
            if (webview == next.get()) {
                contains = true
                // With total, a view that is already idle is removed and destroyed, while a view
                // that was only active is just dropped from the map.
                if (total) {
                    iter.remove()

                    releaseWebView(webview, true, true)
                }
                break
            }
        }

        // Without total, the view is detached and its context reset, but its page and history
        // stay, and it joins the idle list unless it is already there.
        if (!total) {
            releaseWebView(webview, false, false)

            if (!contains) {
                idleViews.add(SoftReference(webview))
            }
        }

        Logger2.tag("global-webview").logDebug("recycleWebView ${activeViews.size} ${idleViews.size}")
    }

    companion object {

        private var sInstance: WebViewPool? = null

        @get:JvmName("instanceOf")
        val instance: WebViewPool
            get() = getInstance()

        /**
         * The unlocked read skips the lock once the pool exists; the second read inside the lock
         * keeps two threads from each creating one.
         */
        fun getInstance(): WebViewPool = sInstance ?: synchronized(WebViewPool::class.java) {
            sInstance ?: WebViewPool().also { sInstance = it }
        }
    }
}
