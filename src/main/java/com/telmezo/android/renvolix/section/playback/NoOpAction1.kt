/*
 * Stateless singleton action whose invoke does nothing and returns Unit.
 */
package com.telmezo.android.renvolix.section.playback

internal object NoOpAction1 : Function0<Unit> {
  override fun invoke(): Unit = Unit
}
