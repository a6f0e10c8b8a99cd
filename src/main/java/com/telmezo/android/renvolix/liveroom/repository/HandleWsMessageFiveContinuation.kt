/*
 * Publishes the loud-speaker mode that NetworkConstants reports at the time of the call to
 * _playOnTheLoudSpeaker.
 */
package com.telmezo.android.renvolix.liveroom.repository

import com.telmezo.android.renvolix.common.network.NetworkConstants

internal suspend fun LiveRoomRepository.handleWsMessageFive5() {
  _playOnTheLoudSpeaker.emit(NetworkConstants.instance.loudSpeakerMode())
}
