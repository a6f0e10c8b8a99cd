/*
 * Carries an MV id string with a gift count; equality compares both fields.
 */
package app.event

data class MvSendGiftEvent(val mvId: String, val giftCount: Int)
