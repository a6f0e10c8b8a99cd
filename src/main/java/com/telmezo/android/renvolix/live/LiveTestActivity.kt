/*
 * Exercises the live room service and the PokePlayer recorder from a test screen. onCreate starts
 * LiveRoomService once RECORD_AUDIO and READ_PHONE_STATE are granted, or after the permission
 * result arrives; onStart binds it, and onDestroy stops and unbinds it. The start_record button
 * initialises the player, registers the recorder and status listeners, and prepares a record
 * session with files under external storage. onPrepared then takes audio focus before starting
 * playback with echo and a default effect, while stop, completion and error callbacks are handled
 * by the same status listener.
 */
package com.telmezo.android.renvolix.live

import android.Manifest
import android.content.ComponentName
import android.content.Context
import android.content.ServiceConnection
import android.content.pm.PackageManager
import android.media.AudioManager
import android.os.Bundle
import android.os.Environment
import android.os.IBinder
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.telmezo.android.renvolix.live.core.LiveRoomService
import com.telmezo.android.renvolix.media.PokePlayer
import com.telmezo.android.renvolix.media.PokePlayerStatusListener
import com.telmezo.android.renvolix.media.PokePlayerJni
import com.telmezo.android.renvolix.media.audioeffect.AudioEffect
import com.telmezo.android.renvolix.media.audioeffect.AudioEffectEQEnum
import com.telmezo.android.renvolix.media.audioeffect.AudioEffectParamController
import com.telmezo.android.renvolix.media.audioeffect.AudioEffectStyleEnum
import com.telmezo.android.renvolix.media.mediaparam.InitParam
import com.telmezo.android.renvolix.media.mediaparam.PrepareParam
import logging.Logger2
import java.util.HashMap

class LiveTestActivity : AppCompatActivity(), View.OnClickListener {

    /**
     * Shared player from PokePlayer.getInstance, fetched on first use; every callback and button
     * below talks to this same instance.
     */
    private val pokePlayer by lazy { PokePlayer.getInstance() }

    private var liveRoomService: LiveRoomService? = null
    private var roomId: String = "12345678"
    private var type = 1
    private var mBound = false

    private val connection = object : ServiceConnection {

        override fun onServiceConnected(className: ComponentName?, service: IBinder?) {
            // The cast assumes LiveRoomService hands back its own LiveRoomBinder; any other
            // IBinder would throw ClassCastException here.
            val binder = service as LiveRoomService.LiveRoomBinder
            liveRoomService = binder.service
            mBound = true
        }

        override fun onServiceDisconnected(arg0: ComponentName?) {
            mBound = false
        }
    }

    private val nativeRecorderListener = RecordDataListener()
    private val playerStatusListener = object : PokePlayerStatusListener {
        override fun onPrepared(success: Boolean, msg: String?) {
            Logger2.debug("LiveRoom Record Prepared")
            // Playback starts only when focus is granted; if it is not, the player stays prepared
            // and nothing starts, and requestAudioFocus logs a warning.
            if (requestAudioFocus(this@LiveTestActivity, null)){
                pokePlayer.start()
                pokePlayer.setEcho(true)
                // 测试默认的
                val audioEffect: AudioEffect =
                    AudioEffectParamController.getInstance().extractParam(AudioEffectStyleEnum.getEnum(0), AudioEffectEQEnum.STANDARD,1)
                pokePlayer.setSoxEffect(audioEffect)
            }

        }

        override fun onError(code: Int, errInfo: HashMap<String, String>?) {
            pokePlayer.stop()
        }

        override fun onStopped() {
            // After a stop the player is released, and the completion lambda only logs.
            pokePlayer.release {
                releasePlayer()
            }
        }

        override fun onCompleted() {
            Logger2.debug("LiveRoom Record Complete")
            // The end of the track pauses rather than stops; release happens only from onStopped.
            pokePlayer.pause()
        }

        private fun releasePlayer() {
            Logger2.debug("LiveRoomService player release")
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_main)

        // If either permission is missing, checkPermissions asks for both and the service start
        // moves to onRequestPermissionsResult.
        if (checkPermissions()) {
            LiveRoomService.startService(this)
        }
    }


    override fun onDestroy() {
        // Teardown stops the service, stops the player, then unbinds the connection bound in
        // onStart, all before super.onDestroy.
        LiveRoomService.stopService(this)
        pokePlayer.stop()
        LiveRoomService.unbindService(this, connection)
        super.onDestroy()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the request made by checkPermissions, identified by REQUEST_CODE, triggers the
        // deferred service start.
        if (requestCode == REQUEST_CODE) {
            LiveRoomService.startService(this)
        }
    }

    private fun checkPermissions(): Boolean {
        // Returns true only when both permissions are already granted; for example, RECORD_AUDIO
        // granted but READ_PHONE_STATE denied still requests both and returns false.
        if (checkSelfPermission(Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED &&
            checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED
        ) {
            return true
        }
        requestPermissions(
            arrayOf(
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_PHONE_STATE
            ), REQUEST_CODE
        )
        return false
    }

    override fun onStart() {
        super.onStart()
        LiveRoomService.bindService(this, connection)
    }

    fun requestAudioFocus(
        context: Context?,
        focusChangedListener: AudioManager.OnAudioFocusChangeListener?
    ): Boolean {
        // A null context or a missing AudioManager leaves r null, which never equals
        // AUDIOFOCUS_REQUEST_GRANTED, so the method logs the null and returns false.
        val audioManager = context?.getSystemService(Context.AUDIO_SERVICE) as? AudioManager
        val r =
            audioManager?.requestAudioFocus(
                focusChangedListener,
                AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN
            )
        if (r == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            Logger2.debug("audio focus gained")
            return true
        }
        Logger2.warn("audio focus request failed $r")
        return false
    }

    private fun startRecorder(){
        // 初始化参数，不用修改
        val initParam: InitParam = InitParam.Builder()
            .compatibleMode(false)
            .echoDataMode(2)    // 0 耳返不处理只播放，1：耳返回来之后写到文件 2处理
            .audioApi(0)    // 0: sles,1: oboe,2: mix  录音
            .isVocalReEdit(false)
            .useEchoVolInScore(false)
            .build()
        // The listeners are registered and prepare is called inside the init callback, so they run
        // only when init invokes it, and onPrepared then reaches playerStatusListener.
        pokePlayer.init(this, initParam) {
            pokePlayer.setNativeRecorderListener(nativeRecorderListener)
            pokePlayer.addPokePlayerListener(playerStatusListener)
            val prepareParam = PrepareParam()
                .setIsRecordMode(true)
                .setMusicPath(Environment.getExternalStorageDirectory().path+"")
                .setGuidePath("7788的地址")
                .setVocalGuidePath(Environment.getExternalStorageDirectory().path + "/000/music_1.pcm")
                .setVocalPcm(Environment.getExternalStorageDirectory().path+"/000/record_1.pcm")
            pokePlayer.prepare(prepareParam)
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Only start_record, end_record and switch_acc act; the other ids are matched but do
            // nothing.
            R.id.create, R.id.join -> {
            }

            R.id.joinLive, R.id.exitLive -> {
            }

            R.id.exit -> {
            }

            R.id.start_record -> { // 录音
                startRecorder()
            }

            R.id.end_record-> {
                pokePlayer.stop()
            }

            R.id.switch_acc -> {
                // Switches to lemon.m4a with music_1.pcm, both from the same 000 folder used by
                // the record session.
                pokePlayer.changSong(Environment.getExternalStorageDirectory().path + "/000/lemon.m4a", Environment.getExternalStorageDirectory().path+"/000/music_1.pcm", 0)
            }
        }
    }

    class RecordDataListener : PokePlayerJni.NativeRecorderListener{
        override fun onReceiveAudioData(data: ByteArray?) {
            // Null buffers are dropped; otherwise only the byte count is logged.
            data ?: return
            Logger2.debug("LiveRoomService receive record data len %d", data.size)
        }

        override fun onVocalData(data: ByteArray?) {

        }
    }

    companion object {
        /**
         * Tags the permission request so onRequestPermissionsResult can recognise its reply.
         */
        const val REQUEST_CODE = 10086
    }
}
