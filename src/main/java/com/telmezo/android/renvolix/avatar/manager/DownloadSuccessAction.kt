/*
 * Reports a package as already present to an optional listener, passing alreadyExists as true.
 */
package com.telmezo.android.renvolix.avatar.manager

internal class DownloadSuccessAction(
    private val downloadListener: AvatarDownloadListener?,
    private val privId: String
) : () -> Unit {
  override fun invoke() {
    downloadListener?.onExists(privId, true)
  }
}
