/*
 * Describes the events a share chain reports to its owner: start, progress, completion and
 * cancellation.
 */
package com.telmezo.android.renvolix.section.save.share

interface ShareTaskListener {
  fun start(showProgress: Boolean)
  fun progress(progress: Int, id: String)
  fun complete()
  fun cancel(id: String, message: String)
}
