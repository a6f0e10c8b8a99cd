/*
 * Value holder for one uid string; instances are equal when the uids match.
 */
package app.event

data class HitRecordUpdateEvent(val uid: String)
