/*
 * Passes true with the uid only when avatarParts is non-null and has as many entries as completed.
 */
package com.telmezo.android.renvolix.avatar.manager

import java.util.concurrent.ConcurrentLinkedQueue

internal fun packagesCompletion(
    loadedAction: (Boolean, String) -> Unit,
    avatarParts: List<String>?,
    completed: ConcurrentLinkedQueue<String>,
    uid: String
) {
  loadedAction.invoke((avatarParts != null) && (avatarParts.size == completed.size), uid)
}
