package com.telmezo.android.renvolix.section.chat

/**
 * Opens the send-gift panel for the chat partner with the given gift preselected.
 */
internal class SendGiftAction(private val fragment: ChatFragment, private val giftId: Long) : () -> Unit {
    override fun invoke() {
        // The gift id goes both as an argument and as a string under auto_click_gift_id.
        fragment.showSendGiftFragment(fragment.uid, giftId, hashMapOf("auto_click_gift_id" to giftId.toString()))
    }
}
