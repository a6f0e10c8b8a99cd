/*
 * Declares the callbacks an implementer receives from a singing player: binding, song lookup and
 * change, preparation, resume, pause, stop, restart, release and errors, plus vocal volume, music
 * volume, pitch, server connection, kick-out, messages, download status and socket status. Every
 * method except socketStatus takes a fromCMD flag.
 */
package com.telmezo.android.renvolix.section.singsing.player

import app.status.StatusMessage

interface PokePlayerObserver {

  fun bindPokePlayerObserver(fromCMD: Boolean = false)

  fun updateVocalVolume(volume: Float, fromCMD: Boolean = false)

  fun updateMusicVolume(volume: Float, fromCMD: Boolean = false)

  fun updatePitchShift(pitch: Float, fromCMD: Boolean = false)

  fun getSongInfo(
      songId: Long, isHq: Int, type: Int, refer: String, recordId: String, fromCMD: Boolean = false
  )

  fun changeSong(songId: Long, bgId: Int, type: Int, refer: String, fromCMD: Boolean = false)

  fun initPokePlayer(fromCMD: Boolean = false)

  fun onPrepareSuccess(fromCMD: Boolean = false)

  fun prepareSing(fromCMD: Boolean = false)

  fun singResume(fromCMD: Boolean = false)

  /**
   * abandonFocus defaults to true, so a plain call passes true unless the caller sets it to false.
   */
  fun singPause(abandonFocus: Boolean = true, fromCMD: Boolean = false)

  /**
   * Here fromCMD has no default, so every caller must pass it. The same holds for singError,
   * connectedServer, kickOut, cmdMessage and downloadStatus.
   */
  fun singStop(
      goal: Int, action: String, isUserExit: Boolean, fromCMD: Boolean
  )

  fun singRestart(fromCMD: Boolean = false)

  fun singRelease(fromCMD: Boolean = false)

  fun singError(
      code: Int?, message: String, map: HashMap<String, String>?, fromCMD: Boolean
  )

  fun connectedServer(connectId: String, fromCMD: Boolean)

  fun kickOut(force: String, fromCMD: Boolean)

  fun cmdMessage(type: String, text: String, alertName: String, fromCMD: Boolean)

  fun downloadStatus(status: Int, message: String, fromCMD: Boolean)

  fun onPlayerStop(fromCMD: Boolean = false)

  fun onPlayerReleased(fromCMD: Boolean = false)

  fun onPlayerError(fromCMD: Boolean = false)

  /**
   * This is the only callback without a fromCMD flag; it gets a single StatusMessage instead.
   */
  fun socketStatus(msg: StatusMessage)
}
