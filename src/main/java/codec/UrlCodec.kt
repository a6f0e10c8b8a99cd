package codec

import java.net.URLDecoder
import java.net.URLEncoder

/** The text percent-encoded as UTF-8 form data; null encodes as "". */
fun String?.encode(): String = URLEncoder.encode(this ?: "", "UTF-8")

/** The percent-encoded text decoded as UTF-8; text that doesn't decode is returned as it is. */
fun String.decode(): String = try {
    URLDecoder.decode(this, "UTF-8")
} catch (e: IllegalArgumentException) {
    this
}
