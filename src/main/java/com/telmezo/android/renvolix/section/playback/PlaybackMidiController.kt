/*
 * Drives a PlaybackMidiTemplate view from a SongLyricMidiViewModel that is shared per hosting
 * activity. The template is built lazily on first use and may be null, so every call reaches it
 * through a safe call. bindSong or bindMv sets up the template and asks the view model to load
 * MIDI and lyric data. observeData, or initialize, must have run for that loaded data to reach the
 * template. Progress updates go to both the view model and the template.
 */
package com.telmezo.android.renvolix.section.playback

import analytics.AnalyticsTracker
import android.content.Context
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.google.android.material.appbar.AppBarLayout
import com.telmezo.android.renvolix.common.log.DebugLog
import com.telmezo.android.renvolix.data.bean.MV
import com.telmezo.android.renvolix.data.bean.Song
import com.telmezo.android.renvolix.utils.findFragmentActivity
import logging.Logger2

class PlaybackMidiController(val context: Context) {
    /**
     * PlaybackMidiTemplate.create may return null, in which case every template call here does
     * nothing. The match-parent layout and scale of 1 are applied only once, on creation, and
     * bindSong or bindMv then replace the scale.
     */
    private val template by lazy {
        PlaybackMidiTemplate.create(context)?.apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            setScale(1f)
        }
    }


    /**
     * Controls only whether background images from a delivered patch file are applied. Lyric, MIDI
     * and progress are still applied when this is false.
     */
    var enabled = true
    private var viewModel: SongLyricMidiViewModel? = null
    /**
     * Written by the patch-file observer as pitch-note count times sample interval; for example,
     * 200 notes at an interval of 10 give 2000.
     */
    private var progress = 0L

    private fun applyBgImages(images: MutableList<String>?): PlaybackMidiTemplate? {
        template?.apply {
            setBgImages(images)
        }
        return template
    }

    fun onAppBarOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
        template?.onOffsetChanged(appBarLayout!!, verticalOffset)
    }

    init {
        // If the activity is not a ViewModelStoreOwner, viewModel stays null and every view-model
        // call in this class is skipped. Going through ViewModelProvider means controllers in the
        // same activity share one instance.
        if (context.findFragmentActivity() is ViewModelStoreOwner) {
            val activity = context.findFragmentActivity()
            viewModel =
                ViewModelProvider(activity as ViewModelStoreOwner).get(
                    SongLyricMidiViewModel::class.java
                )
        }
    }

    fun release() {
        template?.release()
    }

    fun bindMv(mv: MV, scale: Float): PlaybackMidiTemplate? {
        // The chorus flag is set before the request so the lyric observer reads the matching value
        // when data arrives.
        viewModel?.isChorus = mv.isChorus
        template?.setScale(scale)
        template?.setMv(mv)
        viewModel?.requestMidiAndLyricByMv(context, mv)
        return template
    }

    fun updateProgress(progress: Long, isTrackStop: Boolean) {
        viewModel?.setProgress(progress)
        template?.setProgress(progress, isTrackStop)
    }

    fun bindSong(song: Song, scale: Float): PlaybackMidiTemplate? {
        viewModel?.isChorus = song.isChorus
        template?.setScale(scale)
        // Takes the first URL of each play photo that has URLs. For example, three photos where
        // one has an empty list give two images. The cover is used only when playPhotos is null or
        // empty, so photos that all lack URLs leave the list empty.
        val images = mutableListOf<String>()
        val playPhotos = song.playPhotos
        if (!playPhotos.isNullOrEmpty()) {
            playPhotos.forEach { imageInfo ->
                if (!imageInfo.urls.isNullOrEmpty()) {
                    images.add(imageInfo.urls!![0])
                }
            }
        } else {
            song.cover?.getFirstValidUrl()?.let { images.add(it) }
        }
        template?.setBgImages(images)
        template?.setSong(song)
        // Without a fragment activity, the delayed request is never posted and no MIDI or lyric
        // data is loaded for this song.
        context.findFragmentActivity()?.let { activity ->
            // load the song's midi and lyric after a short delay
            AnalyticsTracker.postDelayed(activity, {
                viewModel?.requestMidiAndLyricBySong(context, song)
            }, 2000)
        }
        return template
    }

    /**
     * Only stores the value; unlike the two-argument overload, it reaches neither the view model
     * nor the template.
     */
    fun setProgress(progress: Long) {
        this.progress = progress
    }

    /** The playback position with its track-stop state, as updateProgress takes it. */
    fun setProgress(progress: Long, isTrackStop: Boolean) = updateProgress(progress, isTrackStop)

    /** Seeks the template to [progress], as updateProgress does. */
    fun seekTo(progress: Long, isTrackStop: Boolean) = updateProgress(progress, isTrackStop)

    /** Starts following the view model's song, patch and score data. */
    fun initialize() = observeData()

    /**
     * Observers are tied to the activity's lifecycle. Each call adds another set, so repeated
     * calls deliver every value more than once.
     */
    fun observeData() {
        context.findFragmentActivity()?.let { activity ->
            viewModel?.apply {
                songResp?.observe(activity) {
                }
                patchFileResp?.observe(activity) { patchFileBean ->
                    patchFileBean?.let {
                        if (enabled) {
                            applyBgImages(it.userImageUrls?.toMutableList())
                        }
                        // An empty or null line list is skipped, leaving any previously set line
                        // scores in place.
                        if (!it.lines.isNullOrEmpty()) {
                            template?.setLyricLineScore(it.lines?.toMutableList() ?: mutableListOf())
                        }
                        if (it.midiData != null) {
                            template?.setMidi(
                                it.midiData,
                                it.isHq,
                                it.pitchOffsets,
                                it.skills
                            )
                        }
                        if (it.lyric != null) {
                            template?.setLyric(
                                it.lyric,
                                it.isHq,
                                viewModel?.isChorus ?: false
                            )
                        }
                        // The qualifier is needed because inside the view model's apply block a
                        // bare setProgress would resolve to the view model's own method.
                        this@PlaybackMidiController.setProgress(
                            (it.pitchNotes?.size ?: 0) * it.sampleInterval.toLong()
                        )
                    }
                }
                scoreMidiUnitResp?.observe(activity) {
                    if (it != null) {
                        template?.updateMidiNote(it)
                    }
                }
                // A null error is ignored; any other code is logged and shown by the template.
                error?.observe(activity) { errorCode ->
                    errorCode?.let {
                        DebugLog.logTagged(Logger2.tag("PlaybackMidiControl"), "error=========$it")
                        template?.setError(it)
                    }
                }
            }
        }
    }
}
