/*
 * Emits the largest of four widths to _behaveLeftMaxWidth; for example, 120, 80, 200 and 150 give
 * 200.
 */
package com.telmezo.android.renvolix.liveroom.repository

internal suspend fun LiveRoomRepository.updateBehaveLeftMaxWidth1(
    monster: Int,
    carriage: Int,
    h5: Int,
    hamburger: Int
) {
  // Largest of the four widths
  _behaveLeftMaxWidth.emit(
      monster.coerceAtLeast(carriage).coerceAtLeast(h5).coerceAtLeast(hamburger)
  )
}
