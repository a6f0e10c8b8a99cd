/*
 * Keeps the login cookie string in memory and in the default prefs under "cookie_login", and
 * copies it into the WebView CookieManager. init loads the stored string, makes its
 * poke_session_id match AccountManager and picks the debug domain. applyCookies merges cookies
 * from a response into the string, saves it, then calls setCookie. setCookie pushes the string to
 * a host and to the known domains, and skips any host that already has the same string. clear
 * empties the in-memory state and, on a background executor, saves the empty string and drops the
 * WebView session cookies.
 */
package com.telmezo.android.renvolix.common.network

import android.webkit.CookieManager
import android.webkit.ValueCallback
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.log.logDebug
import com.telmezo.android.renvolix.common.storage.StoragePrefs
import app.executor.ServiceExecutors
import java.net.URL
import java.util.concurrent.ConcurrentHashMap
import logging.Logger2

object KaraCookieManager {
    /**
     * Written to only when debug is false.
     */
    private val cookieDomains = arrayOf(
        "www.songapp.example",
        "api.songapp.example"
    )
    /**
     * Replaced by init and used only when debug is true.
     */
    private var cookieDomain = "www.songapp.example"

    private var cachedCookie: String? = null

    /**
     * Held as one "a=1; b=2" string that is parsed and serialized again on each change. Only this
     * object can set it.
     */
    var cookie: String = ""
        private set

    /**
     * The JVM name is changed to avoid a clash with the cookie property's getter.
     */
    @JvmName("getCookieOf")
    fun getCookie(): String = cookie

    fun clearCookies() = clear()

    /**
     * Maps each host to the cookie string last written into WebView for it; setCookie uses it to
     * skip writes that would change nothing.
     */
    private val hostCookies = ConcurrentHashMap<String, String>()

    private var debug = false

    /**
     * Reads cookie when it runs, so if applyCookies changed it after clear, the newer value is the
     * one saved. removeSessionCookies(null) drops every WebView session cookie.
     */
    private fun saveCookie() {
        StoragePrefs.getDefaultPrefs().edit().apply {
            putString("cookie_login", cookie)
            apply()
        }
        CookieManager.getInstance().removeSessionCookies(null)
        CookieManager.getInstance().flush()
    }

    private fun flushCookies() {
        CookieManager.getInstance().flush()
    }

    /**
     * 将 AccountManager 中的 poke_session_id 同步到 cookie 字符串中，为 null 时移除。
     */
    private fun syncSessionId() {
        // For example, "a=1; poke_session_id=x" with a null session id becomes "a=1".
        val cookieMap = cookie.parseCookies().apply {
            val sessionId = AccountManager.pokeSessionId
            if (sessionId != null) {
                put("poke_session_id", sessionId)
            } else {
                remove("poke_session_id")
            }
        }
        cookie = cookieMap.serializeCookies()
    }

    fun clear() {
        cookie = ""
        cachedCookie = null
        hostCookies.clear()
        ServiceExecutors.cachedExecutor.execute(this::saveCookie)
    }

    fun reset() {
        clear()
    }

    fun init(debug: Boolean) {
        this.debug = debug
        cookie = StoragePrefs.getDefaultPrefs().getString("cookie_login", "") ?: ""
        syncSessionId()
        AppLog.logValueEvent(
            "app_buginfo",
            "KaraCookieManager Init " + Thread.currentThread().name,
            cookie.parseCookies().keys.toString()
        )
        cookieDomain = if (debug) {
            "test.songapp.example"
        } else {
            "www.songapp.example"
        }
    }

    /**
     * Incoming values replace existing names and keep their place in the order: "a=1; b=2" merged
     * with {b=3, c=4} gives "a=1; b=3; c=4".
     */
    fun applyCookies(url: String, cookieMap: Map<String, String>) {
        logDebug("apply cookie $url, ${cookieMap.keys}")
        if (url.isEmpty() || cookieMap.isEmpty()) {
            return
        }

        val currentCookieMap = cookie.parseCookies().apply {
            putAll(cookieMap)

            // 将 cookie map 中的 session_id 同步至 AccountManager
            if (containsKey("poke_session_id")) {
                val sessionId = get("poke_session_id")
                // A blank session id is not passed on to AccountManager, but it stays in the
                // cookie string.
                if (!sessionId.isNullOrBlank()) {
                    AccountManager.setPendingSessionId(sessionId)
                }
            }
        }

        cookie = currentCookieMap.serializeCookies()
        StoragePrefs.getDefaultPrefs().edit().apply {
            putString("cookie_login", cookie)
            apply()
        }
        setCookie(url)
    }

    /**
     * The callback gets false for an empty url, a missing host, an empty cookie or any exception.
     * It gets true, with no write, when the host already holds this cookie. Otherwise it gets
     * WebView's result for the host write.
     */
    fun setCookie(url: String, callback: ValueCallback<Boolean>? = null) {
        try {
            if (url.isEmpty()) {
                callback?.onReceiveValue(false)
                return
            }
            // URL throws on a malformed url; the catch below turns that into false.
            val host = URL(url).host
            if (host.isEmpty() || cookie.isEmpty()) {
                callback?.onReceiveValue(false)
                return
            }
            val recordCookie = cookie
            if (recordCookie != hostCookies[host]) {
                hostCookies[host] = cookie
            } else {
                callback?.onReceiveValue(true)
                return
            }
            val cookieManager = CookieManager.getInstance()
            cookieManager.setAcceptCookie(true)
            // Only the host write reports to the callback; the domain writes below pass null.
            cookieManager.setCookie(host, cookie, callback)
            if (debug) {
                cookieManager.setCookie(cookieDomain, cookie, null)
            } else {
                for (domain in cookieDomains) {
                    cookieManager.setCookie(domain, cookie, null)
                }
            }
            ServiceExecutors.cachedExecutor.execute(this::flushCookies)
        } catch (e: Exception) {
            Logger2.logError(e, e.message)
            callback?.onReceiveValue(false)
        }
    }
}
