package com.telmezo.android.renvolix.data.bean

/**
 * One entry of the message list (MessageRvAdapter, MainMsgFragment): a category row with its icon,
 * name, latest text (desc), time in seconds, unread count and the url it opens. type tells the
 * header categories (follow, gift, following, comment) from the others. MessageType is the
 * newer API's form of the same entry.
 */
data class MessageItem(
    var type: String? = null,
    var icon: String? = null,
    var name: String? = null,
    var desc: String? = null,
    var time: Long = 0L,
    var count: Int = 0,
    var url: String? = null
) {
    /** The name MainMsgFragment reads the icon by. */
    val iconUrl: String?
        get() = icon
}
