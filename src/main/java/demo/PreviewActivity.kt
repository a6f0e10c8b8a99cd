/*
 * Previews a mix of an accompaniment file and vocal PCM through the shared PokePlayer singleton,
 * letting the user set vocal and accompaniment volume, a tone offset and an effect style, and then
 * stop, re-prepare or merge the result to a file. onCreate initialises the player, and only its
 * init callback builds the prepare parameters, starts the 200 ms position loop, registers the
 * status listener and calls prepare. onPrepared starts playback and reapplies volumes and the
 * selected effect. Every stop passes through onStopped, then release, then handleStopped, which
 * branches on stopTo. The activity is itself a Runnable that polls merge progress, and mEffectId
 * with toneValue is the effect state reused whenever effect parameters are rebuilt.
 */
package demo

import android.annotation.SuppressLint
import android.graphics.Rect
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.text.format.DateUtils
import android.util.Log
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.SeekBar
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telmezo.android.renvolix.media.EqualizerParam
import com.telmezo.android.renvolix.media.PokePlayer
import com.telmezo.android.renvolix.media.PokePlayerStatusListener
import com.telmezo.android.renvolix.media.R
import com.telmezo.android.renvolix.media.audioeffect.AudioEffect
import com.telmezo.android.renvolix.media.audioeffect.AudioEffectEQEnum
import com.telmezo.android.renvolix.media.audioeffect.AudioEffectParamController
import com.telmezo.android.renvolix.media.audioeffect.AudioEffectStyleEnum
import com.telmezo.android.renvolix.media.databinding.ActivityPreviewBinding
import com.telmezo.android.renvolix.media.mediaparam.InitParam
import com.telmezo.android.renvolix.media.mediaparam.MergerParam
import com.telmezo.android.renvolix.media.mediaparam.PrepareParam
import com.telmezo.android.renvolix.utils.dpToPx
import java.util.HashMap
import logging.Logger2

class PreviewActivity : AppCompatActivity(), Runnable, SeekBar.OnSeekBarChangeListener {

    companion object {
        /**
         * Multiplier on the vocal preview volume, applied when preparation succeeds and again
         * whenever the vocal slider is released.
         */
        var vocalGain = 1f
        /**
         * EQ preset used only while the selected style is AudioEffectStyleEnum.SMART; every other
         * style is built with STANDARD.
         */
        var aiEffect = AudioEffectEQEnum.SMART1

        /**
         * Each entry pairs an id passed to AudioEffectStyleEnum.getEnum with a grid label. List
         * order is the adapter position, so position 0 (id 0) matches the default mEffectId of 0
         * and the adapter's initial selectPosition.
         */
        val audioEffects: ArrayList<Effect> = arrayListOf(
            Effect(0, "原声"),
            Effect(7, "流行"),
            Effect(5, "R&B"),
            Effect(6, "摇滚"),
            Effect(8, "嘻哈"),
            Effect(9, "空灵"),
            Effect(1, "留声机"),
            Effect(24, "小黄人"),
            Effect(21, "超级混响"),
            Effect(17, "迷幻"),
            Effect(27, "RAP"),
            Effect(29, "3D靓音"),
            Effect(31, "车载环绕"),
            Effect(32, "纯净人声"),
            Effect(16, "电音"),
            Effect(33, "民谣专属"),
            Effect(34, "声乐古风"),
            Effect(35, "智能音效"),
        )
    }

    private lateinit var viewBinding: ActivityPreviewBinding

    // 播放器SDK
    val mPlayer: PokePlayer = PokePlayer.getInstance()
    /**
     * Bound to the main looper, so the progress loop, merge polling, toasts and stop handling
     * posted from player callbacks all run on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * True from a successful prepare until onStopped; back presses use it to choose between
     * stopping and leaving.
     */
    private var started = false
    /**
     * Chooses the action taken after the player stops and is released: 0 finishes, 1 runs
     * startSave, 2 prepares a different set of files.
     */
    private var stopTo = 0
    /**
     * Tone offset last applied, equal to the tone slider's progress minus 10.
     */
    var toneValue = 0

    /**
     * Style id currently applied; reapplied after each successful prepare and reused when only the
     * tone changes.
     */
    var mEffectId = 0

    /**
     * Reposts itself every 200 ms from the init callback until onDestroy removes it, so labels
     * keep refreshing even while stopped or re-preparing.
     */
    private val updateProgressRunnable = object : Runnable {
        override fun run() {
            updateProgress()
            handler.postDelayed(this, 200)
        }
    }

    /**
     * While playing, back only stops; onStopped then releases and, with stopTo still 0, finishes.
     * stopMerge is called in both branches.
     */
    override fun onBackPressed() {
        if (started) {
            mPlayer.stop()
        } else {
            super.onBackPressed()
        }
        mPlayer.stopMerge()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Effect tables must be loaded before any extractParam call made by onEffectSelect,
        // onToneChange or startSave.
        AudioEffectParamController.getInstance().loadParamFromResource(this)
        viewBinding = ActivityPreviewBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)
        // Progress 50 gives a gain of 50 / 100 * 2 = 1.0 in onStopTrackingTouch, and tone progress
        // 10 gives an offset of 0.
        viewBinding.sbVocal.progress = 50
        viewBinding.sbAcc.progress = 50
        viewBinding.sbTone.progress = 10

        val initParam = InitParam.Builder()
            .compatibleMode(false)
            .echoDataMode(0)
            .audioApi(0)
            .isVocalReEdit(false)
            .useEchoVolInScore(false)
            .build()
        // Every later player call is made inside this callback, so prepare is only issued once
        // init has finished.
        mPlayer.init(this, initParam) {
            val musicPath = "${Environment.getExternalStorageDirectory().path}/000/1693298716.m4a"
            val vocalPath = "${Environment.getExternalStorageDirectory().path}/000/vocal.pcm"
            val musicPcm = "${Environment.getExternalStorageDirectory().path}/000/record_1.pcm"
            val guide1Path = Environment.getExternalStorageDirectory().path
            val guide1Pcm = Environment.getExternalStorageDirectory().path
            // Playback mode, not recording: one compressed music file plus vocal and music PCM
            // tracks.
            val prepareParam = PrepareParam()
                .setIsRecordMode(false)
                .setMusicPath(musicPath)
                .setVocalPcm(vocalPath)
                .setMusicPcm(musicPcm)
            handler.post(updateProgressRunnable)
            // Registered before prepare so the onPrepared result cannot be missed; the same
            // listener also serves the later re-prepare.
            mPlayer.addPokePlayerListener(object : PokePlayerStatusListener {

                override fun onPrepared(isSuccess: Boolean, streams: String) {  // 准备完毕
                    if (isSuccess) {
                        Log.d("klw", "prepare successfully")
                        // Volumes are reset to ACC 1 and VOCAL vocalGain, not to the current
                        // slider positions, and then the stored effect is reapplied, which matters
                        // after a re-prepare.
                        mPlayer.start()
                        started = true
                        mPlayer.setPreViewVolume(PokePlayer.PreViewType.ACC, 1f)
                        mPlayer.setPreViewVolume(PokePlayer.PreViewType.VOCAL, vocalGain)
                        onEffectSelect(mEffectId)
                    }
                }

                override fun onStopped() {   // 停止
                    Logger2.log("onStopped")
                    started = false
                    // handleStopped is posted to the main handler once release completes, so the
                    // next action runs after the player is torn down.
                    mPlayer.release { handler.post { handleStopped() } }
                }

                override fun onProgressChanged(total: Long, play: Long) {
                    // 进度变化
                }

                override fun onError(errorCode: Int, errorMsg: HashMap<String, String>) {
                    handler.post {
                        showErrorToast(errorCode)
                    }
                }

                override fun onCompleted() {  // 播放完毕
                    // Completion rewinds to position 0 instead of calling stop.
                    mPlayer.seekTo(0, 0)
                }

                private fun showErrorToast(errorCode: Int) {
                    Toast.makeText(this@PreviewActivity, errorCode.toString(), Toast.LENGTH_LONG)
                        .show()
                }

                // Runs after release; the stopTo branch chosen decides whether the activity ends,
                // merges or plays again.
                private fun handleStopped() {
                    when (stopTo) {
                        0 -> finish()
                        1 -> startSave()
                        2 -> {
                            // Reset first, so a later stop without pressing re-prepare falls back
                            // to finishing.
                            stopTo = 0
                            // Goes through the same listener, so its onPrepared starts playback
                            // and reapplies volumes and effect.
                            mPlayer.prepare(
                                PrepareParam()
                                    .setIsRecordMode(false)
                                    .setMusicPath("${Environment.getExternalStorageDirectory().path}/000/music.m4a")
                                    .setVocalPcm("${Environment.getExternalStorageDirectory().path}/000/music_1.pcm")
                                    .setMusicPcm("${Environment.getExternalStorageDirectory().path}/000/vocal.pcm")
                                    .setGuide1Path("${Environment.getExternalStorageDirectory().path}/000/10ffffffc3fffffff97f43ffffffd660ffffffa9ffffff955f4effffffa71c4f5f1d")
                                    .setGuide1Pcm("${Environment.getExternalStorageDirectory().path}/000/vocal3.pcm")
                            )
                        }
                    }
                }
            })
            mPlayer.prepare(prepareParam)
        }
        viewBinding.effect.layoutManager = GridLayoutManager(this, 5, RecyclerView.VERTICAL, false)
        viewBinding.effect.adapter = EffectAdapter()
        viewBinding.effect.addItemDecoration(EffectItemDecoration())
        viewBinding.sbVocal.setOnSeekBarChangeListener(this)
        viewBinding.sbAcc.setOnSeekBarChangeListener(this)
        viewBinding.sbTone.setOnSeekBarChangeListener(this)
        viewBinding.rePrepare.setOnClickListener {
            // Set before stop so that onStopped, via handleStopped, takes the re-prepare branch
            // rather than finishing.
            stopTo = 2
            mPlayer.stop()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        super.onCreateOptionsMenu(menu)
        // Three items in group 1 with ids 1 to 3, ordered 0 to 2.
        menu?.add(1, 1, 0, "Save")
        menu?.add(1, 2, 1, "Seek")
        menu?.add(1, 3, 2, "Offset")
        return true
    }

    override fun onDestroy() {
        // Removes both the position loop and any pending merge poll so neither touches views after
        // destroy.
        handler.removeCallbacks(updateProgressRunnable)
        handler.removeCallbacks(this)
        super.onDestroy()
    }

    override fun onProgressChanged(seekbar: SeekBar?, progress: Int, fromUser: Boolean) {

    }

    override fun onStartTrackingTouch(seekbar: SeekBar?) {

    }

    /**
     * Changes apply only when the finger lifts, because onProgressChanged is empty.
     */
    override fun onStopTrackingTouch(seekbar: SeekBar?) {
        when (seekbar?.id) {
            R.id.sb_vocal -> {
                // Example: progress 75 gives 0.75 * 2 = 1.5, then scaled by vocalGain.
                mPlayer.setPreViewVolume(
                    PokePlayer.PreViewType.VOCAL,
                    seekbar.progress / 100f * 2 * vocalGain
                )
            }
            R.id.sb_acc -> {
                mPlayer.setPreViewVolume(PokePlayer.PreViewType.ACC, seekbar.progress / 100f * 2)
            }
            R.id.sb_tone -> {
                // Progress 10 gives 0, 0 gives -10 and 15 gives +5.
                val tone = seekbar.progress - 10
                viewBinding.toneNum.text = tone.toString()
                onToneChange(tone)
            }
            else -> {

            }
        }
    }

    /**
     * Merge poll started by startSave: reposts every 200 ms while progress is below 100 and toasts
     * exactly at 100, so a reading above 100 stops polling without a toast.
     */
    override fun run() {
        val progress = mPlayer.mergedProgress
        viewBinding.progressBar.progress = progress
        if (progress < 100) {
            handler.postDelayed(this, 200)
        }
        if (progress == 100) {
            Toast.makeText(this, "save success", Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Applies a prebuilt effect and logs its style id and its reverb, compressor and smart EQ
     * parts.
     */
    fun setEffect(audioEffect: AudioEffect) {
        mPlayer.setSoxEffect(audioEffect)
        Log.d(
            "Effect_Param: ",
            "songstyle: ${audioEffect.songStyleId} ,\n reverb param ${audioEffect.reverbParam} ,\n " +
                    " compressor param: ${audioEffect.compressorParam} ,\n " +
                    " smarteq param: ${audioEffect.smartEQParam}"
        )
    }

    /**
     * Shows tone controls only for styles that support tone adjustment, builds parameters from the
     * style, the EQ rule and the kept toneValue, applies them and then records the id.
     */
    private fun onEffectSelect(id: Int) {
        val showTone = AudioEffectParamController.getInstance()
            .isEffectSupportToneAdjust(AudioEffectStyleEnum.getEnum(id))
        if (showTone) {
            viewBinding.toneContainer.visibility = View.VISIBLE
        } else {
            viewBinding.toneContainer.visibility = View.GONE
        }
        val eq = if (id == AudioEffectStyleEnum.SMART.id) {
            aiEffect
        } else {
            AudioEffectEQEnum.STANDARD
        }
        val effect = AudioEffectParamController.getInstance()
            .extractParam(AudioEffectStyleEnum.getEnum(id), eq, toneValue)
        mPlayer.setSoxEffect(effect)
        mEffectId = id
    }

    /**
     * Rebuilds parameters for the current style with the new tone, using the same EQ rule as
     * onEffectSelect.
     */
    private fun onToneChange(tone: Int) {
        toneValue = tone
        val effect = AudioEffectParamController.getInstance()
            .extractParam(
                AudioEffectStyleEnum.getEnum(mEffectId),
                if (mEffectId == AudioEffectStyleEnum.SMART.id) aiEffect else AudioEffectEQEnum.STANDARD,
                tone
            )
        mPlayer.setSoxEffect(effect)
    }

    /**
     * The merge always uses style 0, STANDARD EQ and tone 0 whatever effect is being previewed,
     * with fixed vocal and music volumes of 4.0 and 1.0.
     */
    private fun startSave() {
        val audioEffect = AudioEffectParamController.getInstance().extractParam(
            AudioEffectStyleEnum.getEnum(0),
            AudioEffectEQEnum.STANDARD,
            0
        )
        val mMergerParam: MergerParam = MergerParam()
            .setVocalPath("${Environment.getExternalStorageDirectory().path}/000/gaobaiqiqiu.pcm")
            .setMusicPath("${Environment.getExternalStorageDirectory().path}/000/gaobaiqiqiu.pcm")
            .setAACPath("${Environment.getExternalStorageDirectory().path}/000/dest2.m4a")
            .setVocalVolume(4.0f)
            .setMusicVolume(1.0f)
            .setAudioEffect(audioEffect)
            .setAlignShift(0)
            .setPitch(0.0)
            .setSpeed(1.0f)
            .setDenoise(false)
        // Ten bands at doubling frequencies from 31 to 16000, each given the same 1.0 and -9.0
        // values.
        val mEqualizerParams: ArrayList<EqualizerParam> = ArrayList()
        mEqualizerParams.add(EqualizerParam(31.0, 1.0, -9.0))
        mEqualizerParams.add(EqualizerParam(62.0, 1.0, -9.0))
        mEqualizerParams.add(EqualizerParam(125.0, 1.0, -9.0))
        mEqualizerParams.add(EqualizerParam(250.0, 1.0, -9.0))
        mEqualizerParams.add(EqualizerParam(500.0, 1.0, -9.0))
        mEqualizerParams.add(EqualizerParam(1000.0, 1.0, -9.0))
        mEqualizerParams.add(EqualizerParam(2000.0, 1.0, -9.0))
        mEqualizerParams.add(EqualizerParam(4000.0, 1.0, -9.0))
        mEqualizerParams.add(EqualizerParam(8000.0, 1.0, -9.0))
        mEqualizerParams.add(EqualizerParam(16000.0, 1.0, -9.0))
        mMergerParam.setEqualizerParams(mEqualizerParams)
        mPlayer.startMerge(mMergerParam)
        // Starts polling through run() 200 ms after the merge begins.
        handler.postDelayed(this, 200)
    }

    @SuppressLint("SetTextI18n")
    private fun updateProgress() {
        // Positions are in milliseconds and are divided to whole seconds for formatElapsedTime;
        // for example 83500 gives 83, shown as 01:23.
        viewBinding.current.text =
            DateUtils.formatElapsedTime(mPlayer.accAudioCurPosition / 1000) + " / "
        viewBinding.total.text = DateUtils.formatElapsedTime(mPlayer.accAudioDuration / 1000)
    }

    inner class EffectItemDecoration: RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            val context = parent.context
            // Every cell gets 10 dp left and right and 15 dp top and bottom; onCreateViewHolder
            // subtracts the 20 dp horizontal total from each cell.
            outRect.left = dpToPx(context, 10)
            outRect.right = dpToPx(context, 10)
            outRect.top = dpToPx(context, 15)
            outRect.bottom = dpToPx(context, 15)
        }
    }

    inner class EffectAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        /**
         * Starts at 0 to match the default mEffectId of 0.
         */
        private var selectPosition: Int = 0
        /**
         * Kept so the old highlight can be cleared directly on click without rebinding the list.
         */
        private var selectHolder: AudioEffectHolder? = null

        override fun getItemCount() = audioEffects.size

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (position == selectPosition) {
                (holder as AudioEffectHolder).bind(position, true)
                selectHolder = holder
            } else {
                (holder as AudioEffectHolder).bind(position, false)
            }
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): RecyclerView.ViewHolder {
            val item = CircleEffectView(parent.context)
            val screenWidth = parent.context.resources.displayMetrics.widthPixels
            // Example: a 1080 px screen at density 3 gives (1080 - 120) / 5 = 192 px per cell,
            // then 192 - 60 = 132 px square.
            val cellWidth = (screenWidth - dpToPx(parent.context, 40)) / 5
            val size = cellWidth - dpToPx(parent.context, 20)
            item.layoutParams = FrameLayout.LayoutParams(size, size)
            return AudioEffectHolder(item)
        }

        inner class AudioEffectHolder(val item: CircleEffectView): RecyclerView.ViewHolder(item) {

            fun bind(position: Int, select: Boolean) {
                item.isSelected = select
                item.text = audioEffects[position].name
                // The position captured at bind time is used, so the listener is replaced on every
                // bind.
                item.setOnClickListener {
                    // Tapping the selected item never reapplies the effect; for id 35 it only
                    // reveals smartAdjustView.
                    if (position == selectPosition) {
                        // 智能音效
                        if (audioEffects[position].id == 35) {
                            val audioEffect = AudioEffectParamController.getInstance().extractParam(
                                AudioEffectStyleEnum.getEnum(audioEffects[position].id),
                                AudioEffectEQEnum.STANDARD,
                                0
                            )
                            viewBinding.smartAdjustView.visibility = View.VISIBLE
                        }
                        return@setOnClickListener
                    }
                    // Moves the highlight from the previous holder to this one before applying the
                    // new style.
                    selectHolder?.item?.isSelected = false
                    selectHolder = this
                    selectHolder?.item?.isSelected = true
                    selectPosition = position
                    onEffectSelect(audioEffects[position].id)
                }
            }
        }

    }
}
