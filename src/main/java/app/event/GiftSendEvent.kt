/*
 * Carries a nullable recipient uid, a nullable gift id and a nullable mutable extras map.
 */
package app.event

class GiftSendEvent(val toUid: String?, val giftId: Long?, val extras: HashMap<String, String>?)
