package com.telmezo.android.renvolix.common.network

/** Reading Set-Cookie headers. */
object CookieUtils {
    private val ATTRIBUTES = setOf("path", "domain", "expires", "max-age", "secure", "httponly", "samesite")

    /**
     * The cookies of one Set-Cookie header as name to value: "a=1; Path=/; HttpOnly" gives {a=1};
     * the cookie attributes (Path, Domain, Expires, Max-Age, Secure, HttpOnly, SameSite) are left out.
     */
    @JvmStatic
    fun parseCookies(header: String?): Map<String, String> {
        val result = LinkedHashMap<String, String>()
        header?.split(';')?.forEach { part ->
            val index = part.indexOf('=')
            if (index <= 0) return@forEach
            val name = part.substring(0, index).trim()
            if (name.isEmpty() || name.lowercase() in ATTRIBUTES) return@forEach
            result[name] = part.substring(index + 1).trim()
        }
        return result
    }
}

/** The name=value pairs of a cookie string ("a=1; b=2"), attributes left out; a new map each call. */
fun String.parseCookies(): MutableMap<String, String> = LinkedHashMap(CookieUtils.parseCookies(this))

/** The cookies as one cookie string: "a=1; b=2". */
fun Map<String, String>.serializeCookies(): String = entries.joinToString("; ") { "${it.key}=${it.value}" }
