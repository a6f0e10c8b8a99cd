package com.telmezo.android.renvolix.section.singnew.preview

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.ViewGroup
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.data.bean.ImageInfo
import com.telmezo.android.renvolix.data.bean.LocalSong
import com.telmezo.android.renvolix.data.bean.MV
import com.telmezo.android.renvolix.data.bean.MVResponse
import com.telmezo.android.renvolix.data.bean.SingAvatarResource
import com.telmezo.android.renvolix.data.bean.SingBgResource
import com.telmezo.android.renvolix.data.bean.Song
import com.telmezo.android.renvolix.section.playback.MidiControl
import com.telmezo.android.renvolix.section.playback.PlaybackMidiTemplate
import com.telmezo.android.renvolix.section.singnew.SingActivity
import com.telmezo.android.renvolix.section.singnew.defaultSongBinder
import com.telmezo.android.renvolix.utils.toastError
import com.telmezo.android.renvolix.utils.unwrapOnMainThread
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * Requests made before a preview opens (the MV a re-edit or chorus needs). disposeTask cancels
 * them, so only the latest request can open a page.
 */
private val previewTasks = CompositeDisposable()

fun disposeTask() = previewTasks.clear()

fun addDisposable(disposable: Disposable) {
    previewTasks.add(disposable)
}

fun setDisposable(disposable: Disposable) {
    disposeTask()
    addDisposable(disposable)
}

/**
 * The MV [mvId] with its song, delivered on the main thread; [refer] names the asking page.
 */
fun fetchMvResponse(mvId: String, reqType: Int, refer: String): Observable<MVResponse> =
    HttpManager.instance.api.getMvInfo(mvId, null, reqType, refer, null, null).unwrapOnMainThread()

/**
 * Binds [song] as the current song and opens the preview of it.
 */
fun openPreview(context: Context, song: Song) {
    defaultSongBinder()(context, song)
    context.startActivity(Intent(context, SingPreviewActivity::class.java))
}

/**
 * Opens the preview for joining the chorus of [mv], once its details have arrived.
 */
fun openPreviewWithMv(activity: Activity, mv: MV) {
    setDisposable(fetchMvResponse(mv.obtainMvId(), 1, "chat").subscribe(
        { MvResponseSongBinder(defaultSongBinder(), activity)(it) },
        {
            it.printStackTrace()
            activity.toastError(it)
        }
    ))
}

/**
 * Opens the preview to edit [song] again; [secondEdit] marks a recording kept on this device
 * (not the one just sung). [refer] names the asking page. True once the page is started.
 */
private fun reEdit(context: Context, song: Song, refer: String, secondEdit: Boolean): Boolean {
    SingActivity.secondEdit = secondEdit
    AppLog.logValueEvent("sing", "start_re_edit", refer)
    openPreview(context, song)
    return true
}

/**
 * Edits a kept recording again; a chorus brings the MV ([mv]) its part was sung to.
 */
fun startReEdit(
    context: Context, song: LocalSong, musicPrepared: Boolean = false, from: String,
    chorusAI: Boolean = false, mv: MVResponse? = null
): Boolean {
    val reEditSong = song.toSong()
    mv?.mv?.let {
        reEditSong.localMvPath = it.videoUrl
        reEditSong.localMixType = it.mixType
    }
    return reEdit(context, reEditSong, from, true)
}

fun Context.startReEdit(song: LocalSong, referScene: String, isChorusAI: Boolean, videoUrl: String, mixType: Int): Boolean {
    val reEditSong = song.toSong()
    if (videoUrl.isNotEmpty()) {
        reEditSong.localMvPath = videoUrl
        reEditSong.localMixType = mixType
    }
    return reEdit(this, reEditSong, referScene, true)
}

/**
 * Back from the score page to the preview of the song just sung.
 */
fun startReEdit(context: Context, song: Song, feedback: Boolean, referFrom: String): Boolean =
    reEdit(context, song, referFrom, false)

/**
 * The local MV list's form of startReEdit: [musicPath] is the chorus video, when there is one.
 */
fun ignored(
    context: Context, song: LocalSong, singByPrivatePlay: Boolean, localMV: Boolean, from: String,
    musicPath: String, mixType: Int
): Boolean = context.startReEdit(song, from, false, musicPath, mixType)

/**
 * Shows [song] as a MIDI template with [playPhotos] as its background photos, drawn by
 * [midiControl] inside [container]; returns the template view, or null when none could be made.
 */
fun updatePatchPlayPhotos(
    midiControl: MidiControl, container: ViewGroup, song: Song, playPhotos: List<ImageInfo>?
): PlaybackMidiTemplate? {
    song.playPhotos = playPhotos
    val template = midiControl.bindSong(song, 1f) ?: return null
    (template.parent as? ViewGroup)?.removeView(template)
    container.addView(template)
    return template
}

/**
 * The song-side form, for a template song about to be saved or published: the photos whose URLs
 * are in [removedResourceList] leave the song's play photos (the template draws them from its
 * background instead), and the chosen background and avatar are kept on the song by id. With
 * [isPlayPhotosOnline] only photos that have an online URL stay; local-only ones are dropped.
 */
fun updatePatchPlayPhotos(
    song: Song, removedResourceList: List<String>, isPlayPhotosOnline: Boolean,
    bgResource: SingBgResource?, avatarResource: SingAvatarResource?
) {
    song.playPhotos = song.playPhotos?.filter { image ->
        val url = image.firstValidUrl
        if (url == null) !isPlayPhotosOnline else url !in removedResourceList
    }?.toMutableList()
    bgResource?.let { song.singBgResourceId = it.id }
    avatarResource?.let { song.singAvatarId = it.id }
}
