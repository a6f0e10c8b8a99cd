/*
 * Merges an older list of conversation messages or items into a newer one, appending only those
 * old entries whose unique key is not already present in the new list. Both public functions share
 * one companion-level key set that is cleared at the start of every call, so two calls running at
 * once would clear and mix each other's keys.
 */
package com.telmezo.android.renvolix.utils

import com.telmezo.android.renvolix.data.bean.ConversationItem
import com.telmezo.android.renvolix.data.bean.ConversationMsg
import logging.Logger2

class ConversationDeduper {
    companion object {
        private val seenKeys = mutableSetOf<Any>()

        /**
         * Returns true only when the receiver is non-null and its key was newly added; a null
         * receiver or a throwing getUniqueKey gives false, so that entry is skipped.
         */
        private fun UniqueKeyHolder?.addIfNew(): Boolean {
            return try {
                this?.let {
                    seenKeys.add(getUniqueKey())
                } ?: false
            } catch (ex: Throwable) {
                Logger2.logThrowable(ex)
                false
            }
        }

        private fun clearSeen() {
            seenKeys.clear()
        }

        fun dedupeMessages(
            oldData: MutableList<ConversationMsg>?,
            newData: MutableList<ConversationMsg>?
        ) {
            clearSeen()
            newData?.forEach { new ->
                new.addIfNew()
            }
            // The set already holds every new key, so an old entry is appended to the end of
            // newData only if no new entry shares its key, and old entries repeating each other
            // are appended once; a null newData receives nothing.
            oldData?.forEach { old ->
                if (old.addIfNew()) {
                    newData?.add(old)
                }
            }
        }

        fun dedupeItems(
            oldData: MutableList<ConversationItem>?,
            newData: MutableList<ConversationItem>?
        ) {
            clearSeen()
            newData?.forEach { new ->
                new.addIfNew()
            }
            oldData?.forEach { old ->
                if (old.addIfNew()) {
                    newData?.add(old)
                }
            }
        }
    }
}
