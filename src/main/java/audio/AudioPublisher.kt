/*
 * Wraps an ISudAudioEngine and forwards stream publishing, room membership, event listening and
 * PCM capture calls to it one-to-one.
 */
package audio

import tech.renlefen.mgp.wrapper.tx.core.ISudAudioEngine
import tech.renlefen.mgp.wrapper.tx.core.TencentEventListener

class AudioPublisher(
  private val audioEngine: ISudAudioEngine,
  private val uid: String,
  private val roomId: String
) {
  // 开始或停止推流，开始时切换到外放
  fun setPublishing(state: Boolean) {
    // Only starting switches the route to the speaker; stopping leaves the route as it is.
    if (state) {
      audioEngine.startPublishStream()
      audioEngine.setAudioRouteToSpeaker(true)
    } else {
      audioEngine.stopPublishStream()
    }
  }

  // 加入讨论组
  fun joinAudioRoom() {
    audioEngine.joinRoom()
  }

  // 离开讨论组
  fun leaveAudioRoom() {
    audioEngine.leaveRoom()
  }

  // 设置监听器
  fun setAudioEventListener(listener: TencentEventListener) {
    audioEngine.setEventListener(listener)
  }

  // mgp 启动 pcm 采集
  fun startPcmCapture() {
    audioEngine.startPCMCapture()
  }

  // mgp 终止 pcm 采集
  fun stopPcmCapture() {
    audioEngine.stopPCMCapture()
  }
}
