/*
 * Runs a remote-control screen for singing on a TV. It mirrors state held in a TVSingViewModel
 * shared with the activity, and writes the user's actions back into that view model. LiveData
 * observers keep the song info, the play/pause button, the microphone status, the two volume
 * sliders and the pitch display in step. Each song, volume or pitch change also logs an analytics
 * event with the view model's eventLogExtra merged in. Clicks and slider releases only set flag or
 * value LiveData such as clickRestart, clickTogglePlay, sendVocalVolume and switchTab; this
 * fragment never reads those flags itself.
 */
package com.telmezo.android.renvolix.section.me.setting.tv

import android.os.Bundle
import android.view.View
import android.widget.SeekBar
import androidx.fragment.app.activityViewModels
import com.telmezo.android.mini_anko.setTextRes
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.baseview.KaraFragment
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.databinding.FragmentTvSingMainBinding
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setInvisible
import com.telmezo.android.renvolix.utils.setVisible

class TVSingControlFragment : KaraFragment<FragmentTvSingMainBinding>() {
    /**
     * activityViewModels gives one instance per activity, so values set here are visible to the
     * activity's other fragments and outlive this fragment's view.
     */
    private val viewModel: TVSingViewModel by activityViewModels()

    companion object {
        @JvmStatic
        fun newInstance(): TVSingControlFragment = TVSingControlFragment()

        const val TAG = "TVSingControlFragment"
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initUI runs before bindObserver, so the slider listeners are already attached when the
        // first observed values set the slider progress.
        initUI()
        bindObserver()
        AppLog.logLabelEvent("tv_sing:tv_remote_control", "page_show")
    }

    override fun bindingView(): FragmentTvSingMainBinding {
        return FragmentTvSingMainBinding.inflate(layoutInflater)
    }

    private fun bindObserver() {
        // Each observer is tied to viewLifecycleOwner, so it stops when the view is destroyed and
        // is registered again on the next onViewCreated.
        viewModel.song.observe(viewLifecycleOwner) { song ->
            val show = song != null && song.name.isNotEmpty() && song.artist.isNotEmpty()
            if (show) {
                mViewBinding.songTitle.text = song.name
                mViewBinding.songAuthor.text = song.artist
                mViewBinding.songTitle.setVisible()
                mViewBinding.songAuthor.setVisible()
                mViewBinding.singRestartBtn.setVisible()
                mViewBinding.singRestartBtnTv.setVisible()
                mViewBinding.singPauseBtn.setVisible()
                mViewBinding.singPauseBtnTv.setVisible()
                mViewBinding.noSingHintTv.setGone()
                mViewBinding.noSingHintBtn.setGone()
            } else {
                mViewBinding.songTitle.setInvisible()
                mViewBinding.songAuthor.setInvisible()
                mViewBinding.singRestartBtn.setInvisible()
                mViewBinding.singRestartBtnTv.setInvisible()
                mViewBinding.singPauseBtn.setInvisible()
                mViewBinding.singPauseBtnTv.setInvisible()
                mViewBinding.noSingHintTv.setVisible()
                mViewBinding.noSingHintBtn.setVisible()
            }
            val infoMap = HashMap<String, String>()
            // Status is logged as "1" or "0". The eventLogExtra entries are added afterwards, so
            // an extra with the key "status" would replace this value.
            infoMap["status"] = (if (show) 1 else 0).toString()
            infoMap += viewModel.eventLogExtra
            AppLog.logEvent(
                "tv_btn", "show",
                infoMap
            )
        }
        viewModel.playerStatus.observe(viewLifecycleOwner) { status ->
            when (status) {
                8 -> {
                    mViewBinding.singPauseBtn.setImageResource(R.drawable.bg_tv_start)
                    mViewBinding.singPauseBtnTv.setTextRes(R.string.tv_start_sing)
                }

                9, 5 -> {
                    mViewBinding.singPauseBtn.setImageResource(R.drawable.bg_tv_pause)
                    mViewBinding.singPauseBtnTv.setTextRes(R.string.tv_pause_sing)
                }
            }
        }

        viewModel.micConnectStatus.observe(viewLifecycleOwner) { isConnect ->
            if (isConnect) {
                mViewBinding.micConnectIv.setImageResource(R.drawable.bg_tv_connected)
                mViewBinding.micConnectTv.setTextRes(R.string.tv_micro_has_connect)
            } else {
                mViewBinding.micConnectIv.setImageResource(R.drawable.bg_tv_disconnect)
                mViewBinding.micConnectTv.setTextRes(R.string.tv_micro_no_connect)
            }
        }

        // This also fires when the user drags the slider, because onProgressChanged writes each
        // step back. A drag therefore logs one modify_settings event per progress change.
        viewModel.vocalVolume.observe(viewLifecycleOwner) { volume ->
            mViewBinding.sbVocal.progress = volume
            val infoMap = HashMap<String, String>()
            infoMap["set_type"] = "voice"
            infoMap += viewModel.eventLogExtra
            AppLog.logEvent(
                "tv_sing", "modify_settings",
                infoMap
            )
        }

        viewModel.musicVolume.observe(viewLifecycleOwner) { volume ->
            mViewBinding.sbCompanion.progress = volume
            val infoMap = HashMap<String, String>()
            infoMap["set_type"] = "sound"
            infoMap += viewModel.eventLogExtra
            AppLog.logEvent(
                "tv_sing", "modify_settings",
                infoMap
            )
        }

        viewModel.cmdPitchShift.observe(viewLifecycleOwner) { shift ->
            mViewBinding.viewPitch.pitchProgress.setProgress(shift)
            mViewBinding.textPitchNumber.text = shift.toString()
            val infoMap = HashMap<String, String>()
            infoMap["set_type"] = "tone"
            infoMap += viewModel.eventLogExtra
            AppLog.logEvent(
                "tv_sing", "modify_settings",
                infoMap
            )
        }
    }

    private fun initUI() {
        mViewBinding.singRestartBtn.setOnClickListener {
            viewModel.clickRestart.value = true
            val infoMap = HashMap<String, String>()
            infoMap["btn_name"] = "restart"
            infoMap += viewModel.eventLogExtra
            AppLog.logEvent("tv_btn", "click", infoMap)
        }

        mViewBinding.singPauseBtn.setOnClickListener {
            viewModel.clickTogglePlay.value = true
            val infoMap = HashMap<String, String>()
            // The label reflects the status before any toggle takes effect. While status is 8 and
            // the start icon is showing, a click is logged as "play", and for any other status it
            // is logged as "pause".
            val btnName = if ((viewModel.playerStatus.value == 8)) {
                "play"
            } else {
                "pause"
            }
            infoMap["btn_name"] = btnName
            infoMap += viewModel.eventLogExtra
            AppLog.logEvent("tv_btn", "click", infoMap)
        }

        mViewBinding.noSingHintBtn.setOnClickListener {
            // Unlike the other button clicks, this event carries only btn_name, without
            // eventLogExtra.
            viewModel.switchTab.value = 1
            val infoMap = HashMap<String, String>()
            infoMap["btn_name"] = "order_song"
            AppLog.logEvent("tv_btn", "click", infoMap)
        }

        mViewBinding.sbVocal.setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // The fromUser check keeps programmatic updates from the observer from being
                // written back into the view model.
                if (fromUser) {
                    viewModel.vocalVolume.value = progress
                }
                mViewBinding.textVocalNumber.text = progress.toString()
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                // The volume value changes on every step of a drag, but the send flag is raised
                // only once, when the finger lifts.
                viewModel.sendVocalVolume.value = true
            }
        })

        mViewBinding.sbCompanion.setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                if (fromUser) {
                    viewModel.musicVolume.value = progress
                }
                mViewBinding.textCompanionNumber.text = progress.toString()
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                viewModel.sendMusicVolume.value = true
            }
        })

        mViewBinding.viewPitch.imageDecrease.setOnClickListener {
            // A null value counts as 0, so the first press gives -1 here or 1 on the increase
            // button. Nothing in this code bounds the range.
            val value = viewModel.userPitchShift.value ?: 0
            val shift = value - 1
            viewModel.userPitchShift.value = shift
            mViewBinding.textPitchNumber.text = shift.toString()
        }
        mViewBinding.viewPitch.imageIncrease.setOnClickListener {
            val value = viewModel.userPitchShift.value ?: 0
            val shift = value + 1
            viewModel.userPitchShift.value = shift
            mViewBinding.textPitchNumber.text = shift.toString()
        }
    }
}
