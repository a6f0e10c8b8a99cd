package util

import java.net.URLEncoder

/** Text made safe for a URL query (UTF-8, spaces as %20 as share intents expect). */
object UrlEncoder {
    fun correctStr(text: String?): String =
        URLEncoder.encode(text ?: "", "UTF-8").replace("+", "%20")
}
