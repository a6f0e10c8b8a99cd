/*
 * Drives one lazily created LandscapeMidiTemplate view from a LandscapeSongLyricMidiViewModel.
 * Callers bind a song or MV, which sets the view's scale and data and asks the view model for MIDI
 * and lyric data, then attach the view to a container. attachTemplate adds or moves the view and
 * registers the view model observers, using the destroyed flag from onDestroy to know when to
 * register them again. The patch-file observer pushes scores, lyric, MIDI and background and
 * avatar ids into the view once per song. Lifecycle and progress calls go straight to the view,
 * and the short methods at the end are aliases for the same calls.
 */
package com.telmezo.android.renvolix.section.playback

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.appbar.AppBarLayout
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.log.DebugLog
import com.telmezo.android.renvolix.data.bean.MV
import com.telmezo.android.renvolix.data.bean.SingBgResource
import com.telmezo.android.renvolix.data.bean.Song
import analytics.AnalyticsTracker
import logging.Logger2

class PlayerManager(val context: Context) : PlaybackBindLifecycle {


    /**
     * When false, patch results no longer start loadResourceData, but the background and avatar
     * ids are still copied onto the view's song.
     */
    var resourcesLoadable: Boolean = true
    private var viewModel: LandscapeSongLyricMidiViewModel
    private var currentSong: Song? = null
    private var shown: Boolean = false

    init {
        // Built by calling create on the factory rather than through a ViewModelStore, so each
        // PlayerManager owns its own instance and nothing retains it across configuration changes.
        viewModel = ViewModelProvider.AndroidViewModelFactory.getInstance(App.getInstance())
                .create(LandscapeSongLyricMidiViewModel::class.java)

    }


    private fun attachTemplate(container: ViewGroup) {
        // Three cases: already in this container, observers are registered again only if destroyed
        // and the view is still attached to a window. In another container, the view is moved and
        // observers are registered again if destroyed. With no parent, the view is always added
        // and observed.
        if (template?.parent != null) {
            if (template?.parent == container) {
                if (destroyed && (template?.isAttachedToWindow == true)) {
                    observeViewModel()
                }
                destroyed = false
                return
            } else {
                (template?.parent as ViewGroup).removeView(template)
                container.addView(template)
                if (destroyed) {
                    observeViewModel()
                }
                destroyed = false
                return
            }

        }
        container.addView(template)
        destroyed = false
        observeViewModel()
    }


    private fun isCurrentSongMatched(): Boolean {
        // A null view model song never matches, so a patch that arrives before any song is set is
        // always applied.
        return viewModel.song != null && viewModel.song == currentSong
    }

    /**
     * Null if create returns null; every later call then does nothing, except the !! uses in
     * observeViewModel and bindSong, which throw.
     */
    val template: LandscapeMidiTemplate? by lazy {
        LandscapeMidiTemplate.create(context)?.apply {
            val layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            setLayoutParams(layoutParams)
            // Scale stays 0 until bindSong or bindMv passes one in.
            setScale(0f)
        }
    }

    private fun observeViewModel() {

        DebugLog.logDebug(Logger2.tag("LandscapeMidiControl"), "initObserver---------midiTemplateView==$template")
        template!!.let {
            // Observers use the template as their LifecycleOwner, so they follow the view's
            // lifecycle rather than the screen's.
            viewModel.patchFileResp.observe(it) {
                DebugLog.logDebug(Logger2.tag("LandscapeMidiControl"), "observe---------midiTemplateView==$template" + "  PatchFileBean: $it")
                // Applies each song's patch only once: if the view model's song is A and
                // currentSong is already A, the patch is skipped; after the song changes to B, it
                // is applied and currentSong becomes B.
                if (it != null && !isCurrentSongMatched()) {
                    currentSong = viewModel.song
                    if (!it.lines.isNullOrEmpty()) {
                        DebugLog.logDebug(Logger2.tag("LandscapeMidiControl"), "!it.lines.isNullOrEmpty()")
                        template?.setLyricLineScore(it.lines!!.toMutableList())
                    }

                    //歌词
                    if (it.lyric != null) {
                        DebugLog.logDebug(Logger2.tag("LandscapeMidiControl"), "it.lyric != null")
                        template?.setLyric(it.lyric, it.isHq, false)
                    }
                    //MIDI,
                    if (it.midiData != null) {
                        DebugLog.logDebug(Logger2.tag("LandscapeMidiControl"), "it.midiData != null")
                        template?.setMidi(it.midiData, it.specialSentences, it.pitchOffsets, it.skills)
                    }

                    //静帧背景信息，背景资源、Avatar资源
                    if (resourcesLoadable) {
                        viewModel.loadResourceData(it.bgId, it.bgUrl, it.bgType, it.avatarId, it.avatarUrl)
                    }
                    //代入播放数据对应的ID
                    template?.song?.singBgResourceId = it.bgId
                    template?.song?.singAvatarId = it.avatarId
                }
            }

            viewModel.scoreMidiUnitResp.observe(it) {
                if (it != null) {
                    template?.updateMidiNote(it)
                }
            }

            viewModel.error.observe(it) {
                if (it != null) {
                    DebugLog.logDebug(Logger2.tag("PlaybackMidiControl"), "error=========$it")
                    template?.setError(it)
                }
            }

            viewModel.selectedSingBgResource.observe(it) { singBgResource ->
                DebugLog.logDebug(Logger2.tag("SingBgTest"), "midiTemplateView?.setSingBg")
                singBgResource?.let { param ->
                    template?.setSingBg(param)
                }
            }

            viewModel.selectedSingAvatar.observe(it) { singAvatarData ->
                if (singAvatarData != null) {
                    template?.setSingAvatarResource(singAvatarData.singAvatarResourceMap)
                }
            }

        }
    }

    /**
     * Set by onDestroy and cleared by attachTemplate; it tells attachTemplate to register the
     * observers again.
     */
    private var destroyed = false

    /**
     * Attaches the view without binding any song or MV data.
     */
    fun show(container: ViewGroup) {
        attachTemplate(container)
        shown = true
    }



    fun hideTemplate() {
        template?.viewGone()
    }

    fun refreshLyric() {
        template?.viewVisible()
        // Reapplies the last cached lyric directly, bypassing the once-per-song guard.
        viewModel.patchFileResp.value?.let {

            if (it.lyric != null) {
                template?.setLyric(it.lyric, it.isHq, false)
            }

        }
    }

    fun onAppBarOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
        // Throws if appBarLayout is null while the template exists.
        template?.onOffsetChanged(appBarLayout!!, verticalOffset)
    }

    override fun release() {
        template?.release()
    }


    override fun bindMv(mv: MV, scale: Float): View? {
        template?.setScale(scale)
        template?.setMv(mv)
        // Results arrive through the observers that attachTemplate registers.
        viewModel.requestMidiAndLyricByMv(context, mv)
        return template
    }


    override fun onCreate() {

    }

    override fun onDestroy() {
        // Only marks the state; the view and its observers are kept, and release is a separate
        // call.
        destroyed = true
    }

    override fun onPause() {
        shown = false
        template?.onPause()
    }

    override fun onResume() {
        template?.onResume()
    }


    fun showMv(container: ViewGroup, mv: MV, scale: Float = 0f): View? {
        // Binds first, so the request is already made when attaching registers the observers.
        bindMv(mv, scale)
        attachTemplate(container)
        template?.setControl(this@PlayerManager)
        return template
    }

    fun showSong(container: ViewGroup, song: Song, scale: Float = 0f): View? {
        bindSong(song, scale)
        attachTemplate(container)
        template?.setControl(this@PlayerManager)
        return template
    }

    override fun updateProgress(progress: Long, isTrackStop: Boolean) {
        // Progress goes to both the view model and the view.
        viewModel.setProgress(progress)
        template?.setProgress(progress, isTrackStop)
    }

    fun setSingAvatarMap(singAvatarMap: Map<String, Array<String>>?) {
        template?.setSingAvatarResource(singAvatarMap)
    }

    fun setSingBg(singBg: SingBgResource) {
        DebugLog.logDebug(Logger2.tag("SingBgTest"), "fun setSingBg")
        template?.setSingBg(singBg)
    }

    override fun bindSong(song: Song, scale: Float): View? {
        template?.setScale(scale)
        template?.setSong(song)
        // The request runs later, after a delay of 2000, through postDelayed; the !! throws if the
        // template could not be created.
        AnalyticsTracker.eventBus.postDelayed(template!!, {
            viewModel.requestMidiAndLyricBySong(context, song)
        }, 2000)
        return template
    }

    fun setSongWaves(songWaveProgress: FloatArray, wavePointHeight: FloatArray, type: Int) {
        template?.setSongWavesHeight(songWaveProgress, wavePointHeight, type)
    }

    // The calls above under the names the playback, local playback and cover screens use.

    /** Built from the view it is shown for, in the host's context. */
    constructor(anchor: View, type: LiveData<PlaybackActivity.PlaybackMode>?, owner: LifecycleOwner) : this(anchor.context)

    /**
     * Same as showSong with scale 0, as is attachTo.
     */
    fun attach(container: ViewGroup, song: Song): View? = showSong(container, song)

    fun attachTo(container: ViewGroup, song: Song): View? = showSong(container, song)

    /**
     * The container parameter sets this apart from the bindMv override; it binds and also
     * attaches, with scale 0.
     */
    fun bindMv(container: ViewGroup, mv: MV): View? = showMv(container, mv)

    /**
     * Unlike show(container), only makes the view visible and registers nothing.
     */
    fun show() {
        template?.viewVisible()
    }

    fun hide() = hideTemplate()

    fun setProgress(progress: Long, isTrackStop: Boolean) = updateProgress(progress, isTrackStop)

    /**
     * Same call as setProgress; no separate seek is made.
     */
    fun seekTo(progress: Long, isTrackStop: Boolean) = updateProgress(progress, isTrackStop)

    /** The dropped-vocal score and point data, drawn as the song's waves. */
    fun updateVocalData(score: FloatArray, point: FloatArray, type: Int) = setSongWaves(score, point, type)

    /**
     * Same as updateVocalData.
     */
    fun updateDropVocal(score: FloatArray, point: FloatArray, type: Int) = setSongWaves(score, point, type)

}
