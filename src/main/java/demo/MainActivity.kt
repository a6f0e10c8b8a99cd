/*
 * Drives a recording session on the PokePlayer instance from buttons: prepare initializes and
 * prepares the player, onPrepared starts it and sets started, and a stop leads to onStopped, which
 * releases the player and then acts on stopGoal. The activity is itself the player status listener
 * and the listener for ten equalizer seek bars, and each bar maps its position to one band's gain.
 * A main-looper handler separately animates a GIF by drawing frames into one shared bitmap until
 * onDestroy clears the handler state. Player callbacks that touch the UI move onto the main thread
 * before they show toasts, finish the activity or open the preview.
 */
package demo

import android.Manifest
import android.annotation.TargetApi
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.media.AudioManager
import android.media.AudioTrack
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import app.executor.ServiceExecutors
import com.telmezo.android.renvolix.gif.GifHandler
import com.telmezo.android.renvolix.media.EqualizerParam
import com.telmezo.android.renvolix.media.PokePlayer
import com.telmezo.android.renvolix.media.PokePlayerJni
import com.telmezo.android.renvolix.media.PokePlayerStatusListener
import com.telmezo.android.renvolix.media.R
import com.telmezo.android.renvolix.media.audioeffect.AudioEffectEQEnum
import com.telmezo.android.renvolix.media.audioeffect.AudioEffectParamController
import com.telmezo.android.renvolix.media.audioeffect.AudioEffectStyleEnum
import com.telmezo.android.renvolix.media.databinding.ActivityMainBinding
import com.telmezo.android.renvolix.media.mediaparam.InitParam
import com.telmezo.android.renvolix.media.mediaparam.MergerParam
import com.telmezo.android.renvolix.media.mediaparam.PrepareParam
import com.safedk.android.utils.Logger
import demo.fu.FUBeautyActivity
import logging.Logger2
import java.io.File

class MainActivity : AppCompatActivity(), PokePlayerStatusListener, SeekBar.OnSeekBarChangeListener {
    private lateinit var viewBinding: ActivityMainBinding
    /**
     * Built with no Looper argument, so it binds to the thread that constructs the activity;
     * onError and onStopped post UI work through it.
     */
    val handler = Handler()
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
    }


    /**
     * Set by ndkLoadGif; a null value stops the frame loop in myHandler at its next message.
     */
    var gifHandler: GifHandler? = null
    /**
     * Frame target sized to the GIF; ndkLoadGif creates it, and each message both refills it and
     * shows it.
     */
    var bitmap: Bitmap? = null
    /**
     * Assigned in init, so it exists before onCreate; it only reads viewBinding when a message
     * arrives, which happens after ndkLoadGif has queued one.
     */
    var myHandler: Handler

    // 停止后的动作：0 关闭页面，1 打开预览
    private var stopGoal = 3

    /**
     * Each message draws the next frame into bitmap, queues the next message 1 ms later and shows
     * the bitmap, so the loop keeps itself going until gifHandler is null or onDestroy removes the
     * pending messages.
     */
    init {
        myHandler = object : Handler(Looper.getMainLooper()) {
            override fun handleMessage(msg: Message) {
                val gifHandler = this@MainActivity.gifHandler
                if (gifHandler != null) {
                    gifHandler.nextFrame(bitmap)
                    sendEmptyMessageDelayed(1, 1)
                    viewBinding.image.setImageBitmap(bitmap)
                }

            }
        }
    }

    @TargetApi(23)
    private fun checkPermissions() {
        // Asks for all four permissions together if any one of them is missing; when all are
        // granted, nothing happens.
        if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ||
            checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ||
            checkSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED ||
            checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
        ) {
            requestPermissions(
                arrayOf(
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.RECORD_AUDIO,
                    Manifest.permission.CAMERA
                ), 10086
            )
        }
    }

    private fun prepare(){
        val initParam =
            InitParam.Builder().compatibleMode(false).echoDataMode(AudioTrack.MODE_STREAM) //伴唱数据方式
                .audioApi(0)
                .isDenoise(false) // 降噪开关
                .isVocalReEdit(false).useEchoVolInScore(false) //获取伴唱数据用来打分
                .build()
        // The player is set up in two steps: listeners are added and prepare is called only inside
        // the init callback, and the outcome arrives later in onPrepared.
        mPlayer.init(this, initParam) {
            mPlayer.addPokePlayerListener(this)
            mPlayer.setNativeRecorderListener(object : PokePlayerJni.NativeRecorderListener{
                override fun onVocalData(data: ByteArray?) {
                }

                override fun onReceiveAudioData(data: ByteArray?) {
                }

            })

            val prepareParam = PrepareParam()
                .setIsRecordMode(true) //用于表示是录制模式还是演唱模式
                // 录制路径
                .setMusicPath(filesDir.getAbsolutePath() + "/gaobaiqiqiu.m4a")
                .setVocalPcm(filesDir.getAbsolutePath() + "/vocal.pcm")
                // 打分模式
                .setIsScore(true)
            mPlayer.prepare(prepareParam)
        }

    }

    override fun onBackPressed() {
        // While the player is started, back stops it instead of leaving; what follows then depends
        // on stopGoal in onStopped.
        if (started) {
            mPlayer.stop()
        } else
            super.onBackPressed()
    }

    /**
     * Opens the GIF from external storage, creates an ARGB bitmap with its reported width and
     * height, shows the first frame, starts the handler loop, and then exports the frames from the
     * same file into a folder.
     */
    fun ndkLoadGif(view: View) {
        gifHandler = GifHandler.open(
            File(Environment.getExternalStorageDirectory(), "demo.gif").absolutePath
        )

        // The !! checks throw here if open returned null, before any bitmap is created.
        val width = gifHandler!!.width2
        val height = gifHandler!!.height2
        Log.i("gifdemo", "宽   " + width + "   高  " + height)

        bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val imageView = findViewById<ImageView>(R.id.image)
        gifHandler!!.nextFrame(bitmap)

        imageView.setImageBitmap(bitmap)
        myHandler.sendEmptyMessageDelayed(1, 1)
        val source = File(
            Environment.getExternalStorageDirectory(),
            "demo.gif"
        ).absolutePath
        val outputDirectory = Environment.getExternalStorageDirectory().absolutePath + "/aaa"
        GifHandler.exportFrames(source, outputDirectory)
    }

    private val mPlayer: PokePlayer = PokePlayer.getInstance()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = ActivityMainBinding.inflate(layoutInflater)

        setContentView(viewBinding.root)
        // A new listener instance is registered each time onCreate runs.
        PokePlayer.getInstance().addAudioDeviceStatusListener(AudioDeviceStatusListener())

        checkPermissions()

        viewBinding.startEcho.setOnClickListener(View.OnClickListener {
            mPlayer.setEcho(true)
        })
        viewBinding.stopEcho.setOnClickListener(View.OnClickListener {
            mPlayer.setEcho(false)
        })
        viewBinding.stopRecord.setOnClickListener(View.OnClickListener {
            mPlayer.stop()
        })
        viewBinding.stopRecordSkipEnd.setOnClickListener(View.OnClickListener {
            // This overload takes two flags, unlike the plain stop used by the other button.
            mPlayer.stop(false, true)
        })
        viewBinding.playGuide.setOnClickListener(View.OnClickListener {
            mPlayer.switchTrack(PokePlayer.SingTrack.GUIDE,true)

        })
        viewBinding.stopGuide.setOnClickListener(View.OnClickListener {
            mPlayer.switchTrack(PokePlayer.SingTrack.GUIDE,false)
        })
        viewBinding.prepare.setOnClickListener(View.OnClickListener {
            prepare()
        })


        viewBinding.preview.setOnClickListener {
            // While recording, the preview has to wait for the stop to finish: stopGoal 1 tells
            // onStopped to open it once the player has been released. When idle, the preview opens
            // at once.
            if (started) {
                stopGoal = 1
                mPlayer.stop()
            } else {
                loggedStartActivity(this, Intent(this, PreviewActivity::class.java))
            }
        }

        viewBinding.switchSong.setOnClickListener {
            mPlayer.changSong(
                Environment.getExternalStorageDirectory().path + "/000/gaobaiqiqiu.m4a",
                Environment.getExternalStorageDirectory().path + "/000/result.pcm",
                0
            )
        }

        viewBinding.pause.setOnClickListener(View.OnClickListener {
            mPlayer.pause()
        })

        viewBinding.resume.setOnClickListener(View.OnClickListener {
            mPlayer.resume(0)
        })
        viewBinding.seek.setOnClickListener(View.OnClickListener {
            // Pauses before seekTo and resumes afterwards, so the seek happens while playback is
            // halted.
            mPlayer.pause()
            Logger2.log("------>seek")
            mPlayer.seekTo(10000, 0)
            mPlayer.resume(0)
        })

        viewBinding.cameraCapture.setOnClickListener(View.OnClickListener {
            loggedStartActivity(this, Intent(this, FUBeautyActivity::class.java))
        })
        viewBinding.changeDenoise.setOnClickListener(View.OnClickListener {
            // Reads the current state before toggling, so the label is chosen from the value that
            // is about to be inverted.
            if (mPlayer.isDenoise) {
                viewBinding.changeDenoise.text = "开启降噪"
            } else {
                viewBinding.changeDenoise.text = "关闭降噪"
            }
            mPlayer.changeDenoise(!mPlayer.isDenoise)

        })
        viewBinding.equalizer.setOnClickListener {
            // The panel's visibility doubles as the on/off state: hiding it turns the equalizer
            // off, and showing it turns the equalizer on and resets all ten bands to one and the
            // same parameter set.
            if (viewBinding.llEqualizer.visibility == View.VISIBLE) {
                viewBinding.llEqualizer.visibility = View.GONE
                mPlayer.openEqualizer(false)
            } else {
                viewBinding.llEqualizer.visibility = View.VISIBLE
                mPlayer.openEqualizer(true)
                val list = ArrayList<EqualizerParam>()
                list.add(EqualizerParam(31.0, 1.0, 1.0))
                list.add(EqualizerParam(62.0, 1.0, 1.0))
                list.add(EqualizerParam(125.0, 1.0, 1.0))
                list.add(EqualizerParam(250.0, 1.0, 1.0))
                list.add(EqualizerParam(500.0, 1.0, 1.0))
                list.add(EqualizerParam(1000.0, 1.0, 1.0))
                list.add(EqualizerParam(2000.0, 1.0, 1.0))
                list.add(EqualizerParam(4000.0, 1.0, 1.0))
                list.add(EqualizerParam(8000.0, 1.0, 1.0))
                list.add(EqualizerParam(16000.0, 1.0, 1.0))
                mPlayer.changeEqualizer(list)
            }

        }

        // All ten bars share this activity as their listener; onStopTrackingTouch tells them apart
        // by view id.
        viewBinding.seek1.setOnSeekBarChangeListener(this)
        viewBinding.seek2.setOnSeekBarChangeListener(this)
        viewBinding.seek3.setOnSeekBarChangeListener(this)
        viewBinding.seek4.setOnSeekBarChangeListener(this)
        viewBinding.seek5.setOnSeekBarChangeListener(this)
        viewBinding.seek6.setOnSeekBarChangeListener(this)
        viewBinding.seek7.setOnSeekBarChangeListener(this)
        viewBinding.seek8.setOnSeekBarChangeListener(this)
        viewBinding.seek9.setOnSeekBarChangeListener(this)
        viewBinding.seek10.setOnSeekBarChangeListener(this)


        viewBinding.setUgcGuide.setOnClickListener(View.OnClickListener {
            mPlayer.changeUgcGuide(
                Environment.getExternalStorageDirectory().path + "/000/ffffffa72806ffffffa9fffffff4fffffffd2b0fffffffa2ffffffbb12530effffffc261fffffffd", 10000
            )
        })
        viewBinding.btnMerge.setOnClickListener {
            // Runs on a background executor so that building the effect and merging stay off the
            // main thread.
            ServiceExecutors.cachedExecutor.execute(Runnable {
                // Takes effect parameters for style index 0 with the STANDARD EQ preset.
                val effect = AudioEffectParamController.getInstance().extractParam(
                    AudioEffectStyleEnum.getEnum(
                        0
                    ), AudioEffectEQEnum.STANDARD, 0
                )
                val mergeParam = MergerParam()
                    .setVocalPath(Environment.getExternalStorageDirectory().path + "/000/gaobaiqiqiu.pcm")
                    .setMusicPath(Environment.getExternalStorageDirectory().path + "/000/gaobaiqiqiu.pcm")
                    .setAACPath(Environment.getExternalStorageDirectory().path + "/000/result.aac")
                    .setVocalVolume(1f)
                    .setMusicVolume(1f)
                    .setAudioEffect(effect) //音效
                    .setAlignShift(0.toLong())
                    .setPitch(0.0)
                    .setSpeed(1.0f)
                    .setDenoise(false)
                mPlayer.startMerge(mergeParam)
            })
        }
    }

    override fun onDestroy() {
        Logger2.log("~~~~onDestroy")
        // Drops any queued frame message, and clearing gifHandler makes any message that still
        // runs do nothing.
        myHandler.removeCallbacksAndMessages(null)
        gifHandler = null
        super.onDestroy()

    }

    /**
     * Set only by onPrepared after a successful prepare and cleared in onStopped; back and the
     * preview button both check it.
     */
    var started = false
    override fun onError(errorCode: Int, errorMsg: HashMap<String, String>) {
        // Posts to the main-thread handler so the toast is shown from the UI thread.
        handler.post {
            Logger2.log("onError---->$errorCode   $errorMsg")
            Toast.makeText(this, "" + errorCode + errorMsg, Toast.LENGTH_LONG).show()
        }
    }

    override fun onHeadSetChangeError() {
        runOnUiThread {
            Toast.makeText(this, "用户插拔了耳机插拔了耳机", Toast.LENGTH_LONG).show()
        }
    }

    override fun onProgressChanged(totalMs: Long, playMs: Long) {
    }

    override fun onPrepared(isSuccess: Boolean, streams: String) {
        // On a failed prepare nothing happens here, and started stays false.
        if (isSuccess) {
            Logger2.log("onPrepared   streams:$streams")
            mPlayer.start()
            started = true
        }
    }

    override fun onStart() {
        super.onStart()
        // While the activity is visible, the hardware volume keys adjust the music stream.
        volumeControlStream =  AudioManager.STREAM_MUSIC
    }

    override fun onCompleted() {
        Logger2.log("------>onCompleted")
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {

    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        // Band centre frequencies in Hz, matching the list the equalizer button sends; position i
        // belongs to seek bar i+1.
        val freqs =
            arrayOf(31.0, 62.0, 125.0, 250.0, 500.0, 1000.0, 2000.0, 4000.0, 8000.0, 16000.0)
                .toList()
        // These defaults stay in place when the id matches none of the ten bars, so band 0 at 31
        // Hz is changed.
        var freq = 31.0
        var index = 0
        // The !! throws if the callback passes a null bar.
        when (seekBar!!.id) {
            R.id.seek1 -> {
                freq = freqs[0]
                index = 0
            }
            R.id.seek2 -> {
                freq = freqs[1]
                index = 1
            }
            R.id.seek3 -> {
                freq = freqs[2]
                index = 2
            }
            R.id.seek4 -> {
                freq = freqs[3]
                index = 3
            }
            R.id.seek5 -> {
                freq = freqs[4]
                index = 4
            }
            R.id.seek6 -> {
                freq = freqs[5]
                index = 5
            }
            R.id.seek7 -> {
                freq = freqs[6]
                index = 6
            }
            R.id.seek8 -> {
                freq = freqs[7]
                index = 7
            }
            R.id.seek9 -> {
                freq = freqs[8]
                index = 8
            }
            R.id.seek10 -> {
                freq = freqs[9]
                index = 9
            }
        }
        mPlayer.changeEqualizer(
            index, EqualizerParam(
                freq, 1.0,
                ((seekBar.progress - 50) * 1.0 / 50 * 12)
            )

        )
    }

    override fun onStopped() {
        Logger2.log("------>onStopped")
        // The gain is read before release and stored on PreviewActivity so that the preview can
        // use it.
        PreviewActivity.vocalGain = mPlayer.getVocalAgcGain(false)
        Logger2.logFormat("onStopped and vocalGain is %s", PreviewActivity.vocalGain.toString())

        started = false
        // The follow-up action waits for release to finish, and it is posted to the main handler
        // because it finishes or starts an activity. Any stopGoal other than 0 or 1 does nothing.
        mPlayer.release {
            when (stopGoal) {
                0 -> handler.post { finish() }
                1 -> handler.post {
                    // Resets the goal first so that a later stop does not open the preview again.
                    stopGoal = 3
                    PreviewActivity.eqType = AudioEffectEQEnum.SMART8
                    loggedStartActivity(this, Intent(this, PreviewActivity::class.java))
                }
            }
        }
    }

    companion object {
        // 启动前记录调用日志，intent 为空时不启动
        @JvmStatic
        fun loggedStartActivity(context: Context, intent: Intent?) {
            // Logs the call first, and still returns without starting anything when the intent is
            // null.
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
            if (intent == null) {
                return
            }
            context.startActivity(intent)
        }
    }
}
