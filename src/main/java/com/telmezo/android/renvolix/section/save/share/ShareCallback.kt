package com.telmezo.android.renvolix.section.save.share

/**
 * Tasks report through this; next() must be called once per finished task.
 */
interface ShareCallback {
  fun next()
  fun onTaskProgress(id: String, progress: Int)
  fun onTaskCancelled(id: String, message: String)
  fun onShareAlbum(inAlbum: Boolean, albumUrl: String)
  fun onShareLink(content: String?, linkUrl: String?, imageUrl: String?)

  // The same reports under the names the tasks give them: progress, a failure (which cancels the
  // chain), the share content, and the exported video (the album file the share task sends).
  fun onProgress(id: String, progress: Int) = onTaskProgress(id, progress)

  fun onError(id: String, message: String) = onTaskCancelled(id, message)

  fun onTaskError(id: String, message: String) = onTaskCancelled(id, message)

  fun onFailed(id: String, message: String) = onTaskCancelled(id, message)

  fun onTaskFailed(id: String, message: String) = onTaskCancelled(id, message)

  fun onShareContent(text: String?, text2: String?, imageUrl: String?) = onShareLink(text, text2, imageUrl)

  fun onResult(inAlbum: Boolean, path: String) = onShareAlbum(inAlbum, path)
}
