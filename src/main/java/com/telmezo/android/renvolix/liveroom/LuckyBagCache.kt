/*
 * Keeps lucky bag messages in one process-wide list in arrival order; callers read the first, then
 * remove it.
 */
package com.telmezo.android.renvolix.liveroom

object LuckyBagCache {

    private val messages = mutableListOf<LuckyBagMessage>()

    fun addMessages(msgList: List<LuckyBagMessage>) {
        messages.addAll(msgList)
    }

    fun getFirstMessage(): LuckyBagMessage? = messages.firstOrNull()

    fun getMessageCount() = messages.size

    fun isEmpty() = messages.isEmpty()

    fun removeMessage(bag: LuckyBagMessage) {
        // Removes only the first entry equal to bag.
        messages.remove(bag)
    }

    fun clearMessages() = messages.clear()
}
