/*
 * Singleton error callback that ignores whatever Throwable it receives.
 */
package com.telmezo.android.renvolix.section.playback

internal object NoOpErrorHandler : (Throwable) -> Unit {
  override fun invoke(e: Throwable) {
  }
}
