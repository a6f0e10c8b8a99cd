/*
 * Builds control commands and note data and sends them through a DataSender. Every send* method
 * except sendNoteScore builds a TVControlMessage with transport type byPass, transport id
 * "client", a numeric control type and string extras. The result is serialized, passed to
 * client.send with 1, and then logged through logSentCommand. sendNoteScore builds a TVNoteInfo
 * instead, sends it with 2, and does not log it. The control types and extras keys match the ones
 * TvCommandReceiver.dispatchControl reads. The client reference is the only state.
 */
package app.tv.sing

import app.channel.DataSender
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.peer.data.TVTransportsMessage

class TvCommandSender(private val client: DataSender) {

	companion object {

	}

	/**
	 * Logs the control type and the extras map as strings under the same tag the receiver uses,
	 * with event name send_cmd.
	 */
	private fun logSentCommand(message: TVTransportsMessage.TVControlMessage) {
		AppLog.logEvent(
			"tv_sing", "send_cmd", hashMapOf(
				"controlType" to message.controlType.toString(),
				"controlExtraMap" to message.controlExtraMap.toString()
			)
		)
	}

	/**
	 * Example: sendChangeSong(42, 3, 1, "tv") sends extras song_id="42", bg_id="3", type="1",
	 * refer="tv". The receiver's 1201 branch reads these keys back with toLong and toInt.
	 */
	fun sendChangeSong(songId: Long, bgId: Int, type: Int, refer: String) {
		TVTransportsMessage.TVControlMessage.newBuilder()
			.setTransportType(TVTransportsMessage.TVTransportType.byPass)
			.setTransportId("client")
			.setControlType(1201)
			.putControlExtra("song_id", "$songId")
			.putControlExtra("bg_id", "$bgId")
			.putControlExtra("type", "$type")
			.putControlExtra("refer", refer)
			.build()
			.let {
				// The number 1 is the same one TvCommandReceiver.handleMessage checks in arg1
				// before parsing a TVControlMessage. Logging runs only after send returns, so a
				// send that throws leaves no log entry.
				client.send(1, it.toByteArray())
				logSentCommand(it)
			}
	}

	/**
	 * TvCommandReceiver.dispatchControl has no branch for 1403, so a TvCommandReceiver logs this
	 * command and then ignores it.
	 */
	fun sendAlert(type: String) {
		TVTransportsMessage.TVControlMessage.newBuilder()
			.setTransportType(TVTransportsMessage.TVTransportType.byPass)
			.setTransportId("client")
			.setControlType(1403)
			.putControlExtra("type", type)
			.build()
			.let {
				client.send(1, it.toByteArray())
				logSentCommand(it)
			}
	}

	/**
	 * No extras are attached; the receiver's 1302 branch reads none.
	 */
	fun sendDownloadDone() {
		TVTransportsMessage.TVControlMessage.newBuilder()
			.setTransportType(TVTransportsMessage.TVTransportType.byPass)
			.setTransportId("client")
			.setControlType(1302)
			.build()
			.let {
				client.send(1, it.toByteArray())
				logSentCommand(it)
			}
	}

	/**
	 * The receiver forwards this type string unchanged as the download error detail.
	 */
	fun sendDownloadError(type: String) {
		TVTransportsMessage.TVControlMessage.newBuilder()
			.setTransportType(TVTransportsMessage.TVTransportType.byPass)
			.setTransportId("client")
			.setControlType(1303)
			.putControlExtra("type", type)
			.build()
			.let {
				client.send(1, it.toByteArray())
				logSentCommand(it)
			}
	}

	fun sendDownloadReset() {
		TVTransportsMessage.TVControlMessage.newBuilder()
			.setTransportType(TVTransportsMessage.TVTransportType.byPass)
			.setTransportId("client")
			.setControlType(1301)
			.build()
			.let {
				client.send(1, it.toByteArray())
				logSentCommand(it)
			}
	}

	/**
	 * connect is written as a decimal string. The receiver parses it with toInt and uses 0 when
	 * the key is absent.
	 */
	fun sendStatus(connect: Int) {
		TVTransportsMessage.TVControlMessage.newBuilder()
			.setTransportType(TVTransportsMessage.TVTransportType.byPass)
			.setTransportId("client")
			.setControlType(1001)
			.putControlExtra("status", "$connect")
			.build()
			.let {
				client.send(1, it.toByteArray())
				logSentCommand(it)
			}
	}

	fun sendSingStop() {
		TVTransportsMessage.TVControlMessage.newBuilder()
			.setTransportType(TVTransportsMessage.TVTransportType.byPass)
			.setTransportId("client")
			.setControlType(1105)
			.build()
			.let {
				client.send(1, it.toByteArray())
				logSentCommand(it)
			}
	}

	/**
	 * Both code and message go into extras. The receiver falls back to 0 and "" when either is
	 * missing.
	 */
	fun sendSingError(code: Int, message: String) {
		TVTransportsMessage.TVControlMessage.newBuilder()
			.setTransportType(TVTransportsMessage.TVTransportType.byPass)
			.setTransportId("client")
			.setControlType(1106)
			.putControlExtra("code", "$code")
			.putControlExtra("message", message)
			.build()
			.let {
				client.send(1, it.toByteArray())
				logSentCommand(it)
			}
	}

	fun sendSingPause() {
		TVTransportsMessage.TVControlMessage.newBuilder()
			.setTransportType(TVTransportsMessage.TVTransportType.byPass)
			.setTransportId("client")
			.setControlType(1103)
			.build()
			.let {
				client.send(1, it.toByteArray())
				logSentCommand(it)
			}
	}

	//音符信息以类型 2 发送，不记录日志
	fun sendNoteScore(note: Double, time: Double, power: Double, size: Int) {
		TVTransportsMessage.TVNoteInfo.newBuilder()
			.setNote(note.toFloat())
			.setTimestamp(time.toFloat())
			.setPower(power.toFloat())
			.setSize(size)
			.build()
			.let {
				client.send(2, it.toByteArray())
			}
	}

	fun sendSingRestart() {
		TVTransportsMessage.TVControlMessage.newBuilder()
			.setTransportType(TVTransportsMessage.TVTransportType.byPass)
			.setTransportId("client")
			.setControlType(1101)
			.build()
			.let {
				client.send(1, it.toByteArray())
				logSentCommand(it)
			}
	}

	fun sendSingResume() {
		TVTransportsMessage.TVControlMessage.newBuilder()
			.setTransportType(TVTransportsMessage.TVTransportType.byPass)
			.setTransportId("client")
			.setControlType(1104)
			.build()
			.let {
				client.send(1, it.toByteArray())
				logSentCommand(it)
			}
	}

	/**
	 * 1102 is routed by the receiver to onSingReserved.
	 */
	fun sendSingReserved() {
		TVTransportsMessage.TVControlMessage.newBuilder()
			.setTransportType(TVTransportsMessage.TVTransportType.byPass)
			.setTransportId("client")
			.setControlType(1102)
			.build()
			.let {
				client.send(1, it.toByteArray())
				logSentCommand(it)
			}
	}

	/**
	 * "$volume" uses Float.toString, so 0.8F is sent as "0.8" and read back by the receiver's
	 * toFloat as 0.8F. 1003 maps to onMusicVolume, not to the vocal volume.
	 */
	fun sendMusicVolume(volume: Float) {
		TVTransportsMessage.TVControlMessage.newBuilder()
			.setTransportType(TVTransportsMessage.TVTransportType.byPass)
			.setTransportId("client")
			.setControlType(1003)
			.putControlExtra("volume", "$volume")
			.build()
			.let {
				client.send(1, it.toByteArray())
				logSentCommand(it)
			}
	}

	/**
	 * The key is pitch, not volume; the receiver's 1004 branch reads pitch and uses 0F when it is
	 * absent.
	 */
	fun sendPitchShift(shift: Float) {
		TVTransportsMessage.TVControlMessage.newBuilder()
			.setTransportType(TVTransportsMessage.TVTransportType.byPass)
			.setTransportId("client")
			.setControlType(1004)
			.putControlExtra("pitch", "$shift")
			.build()
			.let {
				client.send(1, it.toByteArray())
				logSentCommand(it)
			}
	}

	/**
	 * 1002 is the vocal volume; it uses the same volume key as 1003 and differs only in control
	 * type.
	 */
	fun sendVocalVolume(volume: Float) {
		TVTransportsMessage.TVControlMessage.newBuilder()
			.setTransportType(TVTransportsMessage.TVTransportType.byPass)
			.setTransportId("client")
			.setControlType(1002)
			.putControlExtra("volume", "$volume")
			.build()
			.let {
				client.send(1, it.toByteArray())
				logSentCommand(it)
			}
	}

}
