/*
 * Rewrites outgoing OkHttp request URLs using the first regex in the remote config's url mappings
 * that matches. If a server is set as a system property, it instead swaps the scheme and host for
 * that server. rewriteUrl returns the new URL paired with a key, either the regex or the property
 * value. intercept records a failure under that key whenever the rewritten request gets a non-2xx
 * response, and once a regex reaches seven failures, URLs it matches are sent unchanged. Compiled
 * patterns, rejected patterns and failure counts live on the instance and are shared by every
 * request through it.
 */
package com.telmezo.android.renvolix.common.network.interceptor

import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.common.log.DebugLog
import com.telmezo.android.renvolix.common.network.HttpManager
import timber.log.Timber
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import java.io.IOException
import java.util.regex.Pattern

class ApiMappingInterceptor: Interceptor {
    private val tagName = "api_mapping"

    private val maxFailCount = 7

    private val patternCache: HashMap<String, Pattern> = HashMap()
    private val failureCounts: HashMap<String, Int> = HashMap()
    private val invalidPatterns: HashSet<String> = HashSet()

    private fun rewriteUrl(url: String): Pair<String, String>? {
        System.getProperty(HttpManager.SERVER_PROPERTY)?.let { return Pair(url.replaceFirst(Regex("^\\w+://[^/]+"), it), it) }
        // Requests whose URL contains one of these three fragments skip the config mappings,
        // though the property rewrite above still applies to them.
        if (url.contains("/x/config/vars")
                || url.contains("/api/common/config")
                || url.contains("test.host.example/config")) {
            return null
        }

        val urlMappings = ClientConfigManager.xConfig?.urlMappings ?: return null
        try {
            for (mapping in urlMappings) {
                val regex = mapping.pattern
                if (regex != null) {
                    val pattern = synchronized(patternCache) {
                        // Regexes that fail to compile are remembered, so they are not recompiled
                        // and logged again on every request.
                        patternCache[regex] ?: if (regex in invalidPatterns) null else try {
                            Pattern.compile(regex).also { patternCache[regex] = it }
                        } catch (e: Exception) {
                            DebugLog.logMessage(Timber.tag(tagName), "invalid pattern: $regex")
                            invalidPatterns.add(regex)
                            null
                        }
                    } ?: continue
                    val m = pattern.matcher(url)
                    if (m.find()) {
                        // Only the first matching mapping is used, so a regex over the limit
                        // returns no rewrite instead of trying later mappings.
                        if (synchronized(failureCounts) { failureCounts[regex] ?: 0 } >= maxFailCount) {
                            DebugLog.logMessage(Timber.tag(tagName), "fail too many times: $regex")
                            return null
                        }
                        val replacement = mapping.replacement ?: continue
                        val sb = StringBuffer()
                        // Only the first match is replaced and the rest is kept. For example,
                        // /old/items?id=1 with pattern /old/ and replacement /new/ gives
                        // /new/items?id=1, and $n group references in the replacement work as in
                        // Matcher.
                        m.appendReplacement(sb, replacement).appendTail(sb)
                        if (sb.isEmpty()) {
                            sb.append(url)
                        }
                        return Pair(sb.toString(), regex)
                    }
                }
            }
        } catch (ignore: Exception) {
            DebugLog.logMessage(Timber.tag(tagName), "url mapping failed: ${ignore.message}")
        }

        return null
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request: Request = chain.request()
        val mappedUrl = rewriteUrl(request.url.toString())
        if (mappedUrl == null || mappedUrl.first.isNullOrBlank()) {
            return chain.proceed(request)
        }

        val builder: Request.Builder = request.newBuilder().url(mappedUrl.first)

        val response = chain.proceed(builder.build())
        if (!response.isSuccessful) {
            synchronized(failureCounts) {
                failureCounts[mappedUrl.second] = (failureCounts[mappedUrl.second] ?: 0) + 1
            }
        }
        return response
    }
}
