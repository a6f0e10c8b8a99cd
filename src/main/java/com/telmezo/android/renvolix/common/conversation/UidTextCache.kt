/*
 * Process-wide, memory-only text per uid, never persisted; blank uids are ignored on both write
 * and read.
 */
package com.telmezo.android.renvolix.common.conversation

import java.util.concurrent.ConcurrentHashMap

object UidTextCache {
    private val uidToText = ConcurrentHashMap<String, String>()


    fun setText(uid: String?, text: String?) {
        if (uid.isNullOrBlank()) {
            return
        }
        // Null or blank text is stored as an empty string, so getText returns an empty string, not
        // null, for that uid.
        uidToText[uid!!] = if (text.isNullOrBlank()) "" else text
    }

    fun getText(uid: String?): String? {
        if (uid.isNullOrBlank()) {
            return null
        }
        return uidToText[uid]
    }
}
