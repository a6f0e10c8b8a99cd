/*
 * Builds the landscape singing page from the activity-scoped SingingGroundViewModel: song name,
 * lyric, avatar and progress. onViewCreated registers its observers and then calls startPlayer,
 * which initialises the SingPlayerSession and prepares it from the init callback with the song's
 * music and recorded vocal. Once the play status reports prepared, the progress bar takes the
 * total duration, playback starts and isStartSing turns true. singStop stops the session and
 * finishes the activity, and onDestroyView releases the session.
 */
package com.telmezo.android.renvolix.section.singsing

import android.media.AudioTrack
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.telmezo.android.renvolix.common.baseview.KaraBaseActivity
import com.telmezo.android.renvolix.common.baseview.KaraFragment
import com.telmezo.android.renvolix.databinding.FragmentSingingGroundBinding
import com.telmezo.android.renvolix.media.mediaparam.InitParam
import com.telmezo.android.renvolix.media.mediaparam.PrepareParam
import com.telmezo.android.renvolix.midi.KaraMidiView
import com.telmezo.android.renvolix.section.singsing.player.SingPlayerSession
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The landscape singing page: plays the current song's accompaniment while recording the voice,
 * with the lyric and progress following playback.
 */
class SingingGroundFragment : KaraFragment<FragmentSingingGroundBinding>() {

    companion object {
        fun newInstance(): SingingGroundFragment = SingingGroundFragment()
    }

    /**
     * Scoped to the activity, so each fragment of SingingGroundActivity that asks for it gets this
     * same instance.
     */
    internal val viewModel: SingingGroundViewModel by activityViewModels()

    internal val singBgResourceViewModel: SingBgResourceViewModel by activityViewModels()

    /**
     * Created on first use in onViewCreated; the hosting activity must be a KaraBaseActivity or
     * the cast throws.
     */
    internal val playerSession: SingPlayerSession by lazy {
        SingPlayerSession(requireActivity() as KaraBaseActivity)
    }

    internal val lyricController: SingingLyricController = SingingLyricControllerProvider()

    /**
     * The midi lane, when the song has one on screen.
     */
    internal var midiView: KaraMidiView? = null

    override fun bindingView(): FragmentSingingGroundBinding =
        FragmentSingingGroundBinding.inflate(layoutInflater)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val song = viewModel.song
        mViewBinding.songNameText.text = song.name
        // Runs on every layout pass of the name container and is given this fragment.
        mViewBinding.songNameContainer.viewTreeObserver.addOnGlobalLayoutListener(SongNameLayoutListener(this))
        lyricController.setLyricView(mViewBinding.viewLyric)
        // A null lyric leaves the lyric already shown in place.
        viewModel.lyricData.observe(viewLifecycleOwner) { lyric ->
            lyric?.let { lyricController.setLyric(it, false, false) }
        }
        mViewBinding.toolbarBack.setOnClickListener { singStop(0, "click_back") }
        viewLifecycleOwner.lifecycleScope.launch {
            // The collection runs in the view's lifecycle scope and is cancelled when the view is
            // destroyed.
            playerSession.progressFlow.collect(PlaybackProgressCollector(this@SingingGroundFragment))
        }
        // The sing avatar follows the guide singer's gender.
        viewModel.guideCoverGenderLiveData.observe(viewLifecycleOwner) { gender ->
            viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) { loadAvatar(gender) }
        }
        playerSession.playStatusLiveData.observe(viewLifecycleOwner) {
            // Status changes before prepare are ignored; each change while prepared sets the max
            // again and calls start again.
            if (playerSession.isPrepared()) {
                // The session's total duration is narrowed to Int for the bar.
                mViewBinding.singProgressBar.max = playerSession.totalDuration().toInt()
                playerSession.start()
                viewModel.isStartSing.value = true
            }
        }
        startPlayer()
    }

    private fun startPlayer() {
        val song = viewModel.song
        // MODE_STREAM has the audio written to the AudioTrack while it plays, rather than loaded
        // once.
        val initParam = InitParam(false, AudioTrack.MODE_STREAM, 0, false, false, false)
        // Prepare runs only from the init callback, that is, after initialisation has finished.
        playerSession.initWithCallback(initParam) {
            // Record mode is off: the recorded vocal PCM is played with the music, and scoring is
            // on.
            playerSession.prepare(
                PrepareParam()
                    .setIsRecordMode(false)
                    .setMusicPath(song.localMusicPath)
                    .setVocalPcm(song.recordAudioDataPath)
                    .setIsScore(true)
            )
        }
    }

    /**
     * Stops singing and leaves the page; [reason] and [tag] say why.
     */
    fun singStop(reason: Int, tag: String) {
        // Kept in the activity-scoped view model, so the reason outlives this fragment's view.
        viewModel.stopGoal = reason
        playerSession.stop(false, true)
        // When the fragment is detached the activity is null, and only the player is stopped.
        activity?.finish()
    }

    override fun onDestroyView() {
        // Released together with the view, after the progress collection and observers bound to
        // the view.
        playerSession.release()
        super.onDestroyView()
    }
}
