/*
 * Turns incoming android.os.Message objects into calls on the PokePlayerObserver passed to the
 * constructor. handleMessage branches on what: 0 carries a StatusMessage, and 1 carries a
 * serialized payload whose kind is given by arg1. A control payload is parsed and passed to
 * dispatchControl. dispatchControl logs it, then maps controlType to one of the public on*
 * methods, converting the string extras into typed arguments. A note payload goes through
 * onNoteInfo to onNoteScore. The player reference is the only state.
 */
package app.tv.sing

import android.os.Message
import app.status.StatusMessage
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.section.singsing.player.PokePlayerObserver
import com.telmezo.peer.data.TVTransportsMessage

/**
 * The public on* methods can also be called directly; doing so skips the parsing and the
 * receiver_cmd logging done in dispatchControl.
 */
class TvCommandReceiver(private val player: PokePlayerObserver) {

    /**
     * All extras arrive as strings. Each branch converts them with toInt, toLong or toFloat and
     * substitutes a default when the key is missing. A present but non-numeric value throws
     * NumberFormatException, which is not caught here.
     */
    private fun dispatchControl(cmd: TVTransportsMessage.TVControlMessage) {
        // Logging comes before the when, so control types that fall through to else are still
        // recorded.
        AppLog.logEvent(
            "tv_sing", "receiver_cmd", hashMapOf(
                "controlType" to cmd.controlType.toString(),
                "controlExtraMap" to cmd.controlExtraMap.toString()
            )
        )
        when (cmd.controlType) {
            1201 -> {
                // Example: extras {song_id="42", type="1"} give changeSong(42, 0, 1, "tv"). Note
                // that refer defaults to "tv" here but to "" for 1202.
                changeSong(
                    cmd.controlExtraMap["song_id"]?.toLong() ?: 0,
                    cmd.controlExtraMap["bg_id"]?.toInt() ?: 0,
                    cmd.controlExtraMap["type"]?.toInt() ?: 0,
                    cmd.controlExtraMap["refer"] ?: "tv"
                )
            }
            1202 -> {
                // record_id is not converted and is forwarded as a string, empty when absent.
                onSongInfo(
                    cmd.controlExtraMap["song_id"]?.toLong() ?: 0,
                    cmd.controlExtraMap["is_hq"]?.toInt() ?: 0,
                    cmd.controlExtraMap["type"]?.toInt() ?: 0,
                    cmd.controlExtraMap["refer"] ?: "",
                    cmd.controlExtraMap["record_id"] ?: ""
                )
            }
            1401 -> {
                showCmdMessage(
                    cmd.controlExtraMap["type"] ?: "",
                    cmd.controlExtraMap["text"] ?: "",
                    cmd.controlExtraMap["alert_name"] ?: ""
                )
            }
            1402 -> {
                onKickOut(cmd.controlExtraMap["force"] ?: "")
            }
            1601 -> {
                onConnectedServer(cmd.controlExtraMap["connect_id"] ?: "")
            }
            1001 -> {
                onConnectStatus(cmd.controlExtraMap["status"]?.toInt() ?: 0)
            }
            1002 -> {
                // A volume string "0.5" becomes 0.5F. A missing key becomes 0F, which is forwarded
                // to the player like any other value. The same applies to 1003 and to pitch in
                // 1004.
                onVocalVolume(cmd.controlExtraMap["volume"]?.toFloat() ?: 0F)
            }
            1003 -> {
                onMusicVolume(cmd.controlExtraMap["volume"]?.toFloat() ?: 0F)
            }
            1004 -> {
                onPitchShift(cmd.controlExtraMap["pitch"]?.toFloat() ?: 0F)
            }
            1101 -> {
                onSingRestart()
            }
            1104 -> {
                onSingResume()
            }
            1102 -> {
                onSingReserved()
            }
            1103 -> {
                onSingPause()
            }
            1105 -> {
                onSingStop()
            }
            1106 -> {
                // A missing code becomes 0, and a missing message becomes an empty string.
                onSingError(
                    cmd.controlExtraMap["code"]?.toInt() ?: 0,
                    cmd.controlExtraMap["message"] ?: ""
                )
            }
            1301 -> {
                onDownloadReset()
            }
            1302 -> {
                onDownloadDone()
            }
            1303 -> {
                // The type stays a string and becomes the detail argument of downloadStatus in
                // onDownloadError.
                onDownloadError(cmd.controlExtraMap["type"] ?: "")
            }
            else -> {
            }
        }
    }

    private fun onNoteInfo(note: TVTransportsMessage.TVNoteInfo) {
        onNoteScore(
            note.note.toDouble(),
            note.timestamp.toDouble(),
            note.power.toDouble(),
            note.size
        )
    }

    private fun onSocketStatus(msg: StatusMessage) {
        // The player is notified before the event is logged.
        player.socketStatus(msg)
        AppLog.logEvent(
            "tv_sing", "receiver_status", hashMapOf(
                "controlType" to msg.toString()
            )
        )
    }

    //恢复唱歌
    fun onSingResume() {
        player.singResume(true)
    }

    //暂停唱歌
    fun onSingPause() {
        player.singPause(true, true)
    }

    //重新唱歌
    fun onSingRestart() {
        player.singRestart(true)
    }

    //停止唱歌
    fun onSingStop() {
        // The stop command carries no extras, so fixed values are passed: -1 and an empty string,
        // plus false as the third argument.
        player.singStop(-1, "", false, true)
    }

    //唱歌出错
    fun onSingError(code: Int, message: String) {
        // null is passed as the third argument; only code and message come from the command.
        player.singError(code, message, null, true)
    }

    //周点唱歌
    fun onSingReserved() {

    }

    //歌曲信息
    fun onSongInfo(songId: Long, isHQ: Int, type: Int, refer: String, recordId: String) {
        player.getSongInfo(songId, isHQ, type, refer, recordId, true)
    }

    //切换歌曲
    fun changeSong(songId: Long, bgId: Int, type: Int, refer: String) {
        player.changeSong(songId, bgId, type, refer, true)
    }

    //系统信息
    fun showCmdMessage(
        type: String,
        text: String,
        alertName: String
    ) {
        player.cmdMessage(type, text, alertName, true)
    }


    //音量调整
    fun onVocalVolume(volume: Float) {
        player.updateVocalVolume(volume, true)
    }

    //伴奏音量调整
    fun onMusicVolume(volume: Float) {
        player.updateMusicVolume(volume, true)
    }

    //调整升降调
    fun onPitchShift(shift: Float) {
        player.updatePitchShift(shift, true)
    }

    //打分
    fun onNoteScore(note: Double, time: Double, power: Double, size: Int) {

    }

    fun onConnectStatus(connect: Int) {

    }

    //踢人
    fun onKickOut(force: String) {
        player.kickOut(force, true)
    }

    //连接成功
    fun onConnectedServer(connectId: String) {
        player.connectedServer(connectId, true)
    }

    //歌曲下载重置
    fun onDownloadReset() {
        // The three download commands share downloadStatus and are told apart by 0, 1 and 2. Only
        // the error case (2) carries a type string.
        player.downloadStatus(0, "", true)
    }

    //歌曲下载完成
    fun onDownloadDone() {
        player.downloadStatus(1, "", true)
    }

    //歌曲下载失败
    fun onDownloadError(type: String) {
        player.downloadStatus(2, type, true)
    }


    /**
     * 消息逻辑分发
     */
    fun handleMessage(msg: Message) {
        // what values other than 0 and 1 are ignored.
        when (msg.what) {
            //连接状态
            0 -> {
                // obj is type-checked first, so a status message holding any other object is
                // dropped without logging.
                if (msg.obj is StatusMessage) {
                    onSocketStatus(msg.obj as StatusMessage)
                }
            }
            //数据消息：arg1 为 1 是控制命令，为 2 是音符信息
            1 -> {
                when (msg.arg1) {
                    1 -> {
                        // Unlike the status branch, obj is cast to ByteArray without a check. A
                        // wrong type or a parse failure propagates out of handleMessage, and ?.let
                        // only skips a null result.
                        TVTransportsMessage.TVControlMessage.parseFrom(msg.obj as ByteArray)
                            ?.let {
                                dispatchControl(it)
                            }
                    }
                    2 -> {
                        // arg1 2 carries a TVNoteInfo. This path is not logged here; it goes
                        // through onNoteInfo to onNoteScore.
                        TVTransportsMessage.TVNoteInfo.parseFrom(msg.obj as ByteArray)?.let {
                            onNoteInfo(it)
                        }
                    }
                    else -> {
                    }
                }
            }
        }
    }

}
