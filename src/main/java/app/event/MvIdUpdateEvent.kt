/*
 * Holds ids to set and to unset, each as Long and String, with the unset pair defaulting to null;
 * as a plain class it compares by identity.
 */
package app.event

class MvIdUpdateEvent(val mvIdSet: Long?, val mvIdStrSet: String?,
                      val mvIdUnSet: Long? = null, val mvIdStrUnSet: String? = null)
