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
}
