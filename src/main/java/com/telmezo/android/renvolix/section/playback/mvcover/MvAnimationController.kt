/*
 * Runs an animated cover scene that paints photos onto a canvas. prepare picks a photo list from
 * saved preferences, from the user's photos fetched over the network, or from the single
 * constructor cover, and startRepository passes that list to a CoverImageLoader; when the loader
 * is first created, createMv builds a scene on a background coroutine and starts it. draw takes a
 * new drawable from the loader whenever a frame refresh is flagged, then lets the current scene
 * paint while holding renderLock. When an animator ends, onEnd moves to the scene's nextMv and
 * restarts unless suppressAutoNext is set, and release4 tears the whole chain down.
 */
package com.telmezo.android.renvolix.section.playback.mvcover

import android.animation.Animator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.View
import androidx.annotation.WorkerThread
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.log.DebugLog
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.common.storage.StoragePrefs
import com.telmezo.android.renvolix.data.bean.AllAlbumData
import com.telmezo.android.renvolix.data.bean.ImageInfo
import com.telmezo.android.renvolix.data.bean.Song
import com.telmezo.android.renvolix.utils.GsonUtils
import com.telmezo.android.renvolix.utils.RxUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import scene.SceneStatics
import timber.log.Timber
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

/**
 * mRootPage chooses the branch in setSong and prepare: 0 takes the saved-preferences or album
 * path, 1 and 2 use the supplied photos directly, and any other value makes prepare do nothing;
 * cover is the fallback image when no album photos are available.
 */
class MvAnimationController(
    private val mContext: Context,
    private val mRootPage: Int,
    cover: com.telmezo.android.renvolix.data.bean.ImageInfo? = null
) : MvCoverPlayerBase.MvCoverEndListener, MvInfoProvider {

    /**
     * Never replaced, only mutated: it holds the title texts and, on page 0, the chosen cover and
     * play photos.
     */
    private val song = Song()

    fun getSong(): Song = song
    /**
     * Reused on every draw until needsFrameRefresh is set, so the picture changes only when an
     * animation starts or ends.
     */
    private var cachedDrawable: Drawable? = null
    @Volatile
    private var needsFrameRefresh = false
    @Volatile
    var picRepository: CoverImageLoader? = null
        private set
    /**
     * Stays -1 until setPlayMode, and is passed to getOrCreateScene.
     */
    private var sceneId: Int = -1
    @Volatile
    var animationLoop: CoverState = CoverState()
        private set


    /**
     * On page 0, helper titles are set only on the first setSong, so later songs change the images
     * but not the helper titles.
     */
    private var hasSongSet = false
    var cover: com.telmezo.android.renvolix.data.bean.ImageInfo? = cover
        private set
    private val helper by lazy { MvCoverSceneManager() }

    /**
     * Only the first call creates the loader; later calls just update cachedViewWidth and ignore
     * photoList. A scene is built only if none exists yet.
     */
    private fun startRepository(photoList: List<com.telmezo.android.renvolix.data.bean.ImageInfo>, viewWidth: Int) {
        cachedViewWidth = viewWidth
        if (picRepository == null) {
            picRepository = CoverImageLoader(mContext, photoList, viewWidth)
            picRepository?.startLoading()
            if (currentMvPlayer == null) {
                createMv()
            }
        }
    }

    /**
     * When no loader exists yet, the photo list is not kept anywhere; only the name and artist are
     * stored below, with null becoming "".
     */
    fun setSong(outSong: Song?, screenName: String?) {
        var photoList: List<com.telmezo.android.renvolix.data.bean.ImageInfo>? = null
        when (mRootPage) {
            0 -> {
                photoList = outSong?.playPhotos
                if (hasSongSet.not()) {
                    hasSongSet = true
                    helper.setTitles(outSong?.name, screenName)
                    picRepository?.resetNotified()
                    picRepository?.setImages(photoList)
                } else {
                    picRepository?.resetNotified()
                    picRepository?.setImages(photoList)
                }
            }
            1, 2 -> {
                DebugLog.log(Timber.tag("mv_render"), "setSong PAGE_PLAYBACK")
                photoList = outSong?.playPhotos
                helper.setTitles(outSong?.name, screenName)
                picRepository?.resetNotified()
                picRepository?.setImages(photoList)
            }
        }

        // artist receives screenName, which is why getTitle returns the screen name.
        this.song.name = outSong?.name ?: ""
        this.song.artist = screenName ?: ""
    }

    @SuppressLint("CheckResult")
    @WorkerThread
    fun prepare(viewWidth: Int, viewHeight: Int) {
        DebugLog.log(Timber.tag("mv_render"), "controller prepare...")
        if (picRepository == null) {
            DebugLog.log(Timber.tag("mv_render"), "controller mMvPicRepository...")

            // Placeholder entry used until real photos are known
            var photoList = listOf(ImageInfo(0, 0, 0, listOf("HODLER"), "HODLER"))
            when (mRootPage) {
                0 -> {
                    // album_temp holds a JSON list; when it yields photos they are played
                    // directly, and the saved keys are then removed.
                    val undoSet =
                        StoragePrefs.getNewDevicePrefs().getString("album_temp", "")
                    photoList = ImageInfo.jsonToList(undoSet ?: "")
                    if (photoList.isEmpty()) {
                        // The album request is asynchronous and its callbacks run on the main
                        // thread; a logged-out user falls straight back to the cover.
                        if (AccountManager.isLoggedIn()) {
                            loadAlbumPhotos(
                                success = {
                                    val newPhotoList = it.photos
                                    if (!newPhotoList.isNullOrEmpty()) {
                                        setCoverOnly2(false)
                                        val oldSelectedStr =
                                            StoragePrefs.getAlbumTempPrefs().getString("last_album_selected", "[]")
                                        val oldSelected = mutableListOf<ImageInfo>()
                                        oldSelected.addAll(ImageInfo.jsonToList(oldSelectedStr ?: "[]"))
                                        // The first photo becomes the song cover and at most 20
                                        // are played, e.g. 35 photos give subList(0, 20), while 7
                                        // photos are all kept.
                                        fun applyPhotoSet(photos: List<ImageInfo>) {
                                            song.cover = photos[0]
                                            val capacity = photos.size.coerceAtMost(20)
                                            song.playPhotos = photos.subList(0, capacity)
                                            startRepository(photos.subList(0, capacity), viewWidth)
                                        }

                                        // Matches by uri, so a previously selected photo with a
                                        // null uri never matches and is dropped by retainAll.
                                        fun containsPhoto(photoList: List<ImageInfo>, photo: ImageInfo): Boolean {
                                            if (photo.uri == null) return false
                                            photoList.forEach {photo2->
                                                if (TextUtils.equals(photo2.uri,photo.uri)) return true
                                            }
                                            return false
                                        }

                                        if (oldSelected.isEmpty()) {
                                            applyPhotoSet(newPhotoList)

                                        } else {
                                            // Keep only previously selected photos that still exist in the album
                                            oldSelected.retainAll { containsPhoto(newPhotoList,it) }
                                            // E.g. an old selection A, B, C with the album now
                                            // holding A, C, D plays A and C; if nothing survives,
                                            // the whole album plays.
                                            if (oldSelected.isNotEmpty()) {
                                                applyPhotoSet(oldSelected)
                                            } else {
                                                applyPhotoSet(newPhotoList)
                                            }
                                        }


                                    } else {
                                        // Empty album: play only the constructor cover and mark
                                        // the controller as cover-only; with a null cover nothing
                                        // starts and the loader stays null.
                                        this.cover?.run {
                                            setCoverOnly2(true)
                                            photoList = listOf(this)
                                            startRepository(photoList, viewWidth)
                                        }
                                    }
                                },
                                error = {
                                    this.cover?.run {
                                        // A failed request takes the same single-cover fallback.
                                        setCoverOnly2(true)
                                        photoList = listOf(this)
                                        startRepository(photoList, viewWidth)
                                    }
                                })
                        } else {
                            this.cover?.run {
                                setCoverOnly2(true)
                                photoList = listOf(this)
                                startRepository(photoList, viewWidth)
                            }
                        }
                        
                    } else {
                        val coverStr =
                            StoragePrefs.getNewDevicePrefs().getString("song_cover", "")
                        // When parsing gives null, the first saved photo becomes the cover.
                        song.cover = GsonUtils.gson.fromJson(coverStr, ImageInfo::class.java)?:photoList[0]
                        song.playPhotos = photoList
                        startRepository(photoList, viewWidth)



                        // Both keys are removed after use, so a later prepare does not reuse this
                        // saved state.
                        if (StoragePrefs.getNewDevicePrefs().contains("album_temp")) {
                            StoragePrefs.getNewDevicePrefs().edit().remove("album_temp").apply()
                        }

                        if (StoragePrefs.getNewDevicePrefs().contains("song_cover")) {
                            StoragePrefs.getNewDevicePrefs().edit().remove("song_cover").apply()
                        }
                    }
                }
                // Pages 1 and 2 start with the placeholder entry; real photos arrive later through
                // setSong.
                1, 2 -> startRepository(photoList, viewWidth)
            }
        }
    }

    /**
     * Stays 0 until startRepository runs; setPlayMode treats a nonzero value as proof that the
     * loader was started with a width.
     */
    private var cachedViewWidth = 0

    private fun createMv() {
        // Builds the scene off the main thread, using the current sceneId, the shared bitmapCache,
        // animationLoop, loader, width and overlayView.
        GlobalScope.launch(Dispatchers.Default) {
            currentMvPlayer = helper.getOrCreateScene(
                mContext, bitmapCache, sceneId,
                this@MvAnimationController, this@MvAnimationController,
                animationLoop, picRepository, cachedViewWidth, overlayView
            )

            // With no scene, stopAnimation sets suppressAutoNext so that no end callback can
            // advance the chain.
            if (currentMvPlayer == null) {
                this@MvAnimationController.stopAnimation()
                return@launch
            }

            // The scene must be set before startAnimation, which also returns early if the loader
            // is gone.
            setNextMv(currentMvPlayer!!)
            this@MvAnimationController.startAnimation()
        }
    }

    private val bitmapCache = ConcurrentHashMap<String, Bitmap>()
    /**
     * Written from the coroutine and from onEnd, and read in draw.
     */
    private var currentMvPlayer: MvScene? = null

    // MV type code of the current scene
    fun getMvType(): Int {
        // SummerMvScene gives 66, AcgMvCoverView gives 65, and anything else, including no scene,
        // gives 64.
        return when (currentMvPlayer) {
            is SummerMvScene -> 66
            is AcgMvCoverView -> 65
            else -> 64
        }
    }

    /**
     * Rebuilds the scene only when a loader and a width exist; otherwise the new sceneId is used
     * by the first startRepository.
     */
    fun setPlayMode(sceneId: Int) {
        this.sceneId = sceneId
        if (picRepository != null && cachedViewWidth != 0) {
            createMv()
        }
    }

    private var coverOnly: Boolean = false
    /**
     * setCoverOnly and setCoverOnly2 both write the same flag.
     */
    @JvmName("setCoverOnlyFn") fun setCoverOnly(value: Boolean) {
        coverOnly = value
    }

    // isPlaying2() and isCoverOnly(), for the callers that read them as properties.
    val isPlaying2: Boolean
        /**
         * Without the JvmName, this getter and the function isPlaying2() would both compile to
         * isPlaying2() on the JVM; the same applies to isCoverOnly below.
         */
        @JvmName("isPlaying2Value") get() = isPlaying2()

    val isCoverOnly: Boolean
        @JvmName("isCoverOnlyValue") get() = isCoverOnly()

    fun isPlaying2(): Boolean {
        // False when no scene exists yet.
        return currentMvPlayer?.isPlaying() ?: false
    }

    fun setCoverOnly2(boolean: Boolean) {
        coverOnly = boolean
    }

    fun isCoverOnly(): Boolean = coverOnly

    @SuppressLint("CheckResult")
    fun loadAlbumPhotos(success: (AllAlbumData) -> Unit, error: () -> Unit) {
        // The subscription result is discarded, so nothing here cancels the request; the error
        // callback ignores the throwable.
        RxUtils.unwrapOnMainThread<AllAlbumData>(
            HttpManager.api.getUserAllPhotos(0, "preview")
        ).subscribe({ allPhotos ->
            success(allPhotos)
        }) {
            error()
        }
    }

    /**
     * Set while a scene is being stopped, so that the end callback caused by stopping does not
     * advance to nextMv.
     */
    private var suppressAutoNext = false
    private val renderLock = ReentrantLock()

    /**
     * With no loader, cachedDrawable stays null and the fetch is retried on the next frame; the
     * lock makes each paint of a scene run one at a time.
     */
    fun draw(viewWidth: Int, viewHeight: Int, viewCanvas: Canvas) {

        if (needsFrameRefresh || cachedDrawable == null) {
            cachedDrawable = picRepository?.nextDrawable()

            if (ClientConfigManager.isMvSceneWhiteUser)
                AppLog.logLabelEvent("MV_Scene", "get_user_pic")
            needsFrameRefresh = false
        }
        renderLock.withLock {
            currentMvPlayer?.draw(viewWidth, viewHeight, viewCanvas, cachedDrawable)
        }
    }

    fun setNextMv(nextMv: MvScene) {
        currentMvPlayer = nextMv
    }

    /**
     * Flags a refresh so that the next frame takes a new picture; when nextMv is null, the
     * finished scene stays current and is not restarted.
     */
    override fun onEnd(animation: Animator) {
        if (suppressAutoNext) return
        needsFrameRefresh = true
        val nextMv = currentMvPlayer?.nextMv
        if (currentMvPlayer != null && nextMv != null) {
            setNextMv(nextMv)
            startAnimation()
        }
    }

    /**
     * Pauses only a scene that is not already paused; with no scene, nothing happens.
     */
    fun pauseMv() {
        if (currentMvPlayer?.isPaused() == false) {
            currentMvPlayer?.pause()
        }
    }

    /**
     * Restarts the current scene from the beginning, wrapping stop3 in suppressAutoNext so the
     * stop does not advance the chain; unlike startAnimation, it does not check the loader.
     */
    fun resumeAnimation() {
        suppressAutoNext = true
        currentMvPlayer?.stop3()
        suppressAutoNext = false
        needsFrameRefresh = true
        animationLoop.resetState()
        currentMvPlayer?.start5()
    }

    /**
     * A paused scene is cancelled and then started only if it no longer reports playing; a scene
     * that is not paused is started again.
     */
    fun resumeOrStart() {
        currentMvPlayer?.run {
            if (isPaused()) {
                cancel()
                if (!isPlaying())
                    startAnimation()
            } else
                startAnimation()
        }
    }

    /**
     * Needs a loader; it clears suppressAutoNext so that later end callbacks can advance again.
     */
    fun startAnimation() {
        if (picRepository == null) {
            return
        }

        suppressAutoNext = false
        needsFrameRefresh = true
        animationLoop.resetState()
        currentMvPlayer?.start5()

        if (ClientConfigManager.isMvSceneWhiteUser) {
            AppLog.logLabelEvent("MV_Scene", "startAnimation")
        }
    }

    /**
     * suppressAutoNext stays true until the next start or resume.
     */
    fun stopAnimation() {
        suppressAutoNext = true
        currentMvPlayer?.stop3()
        needsFrameRefresh = false
    }

    /**
     * Releases the scenes, cache and loader, then clears the loader so that a later prepare can
     * build a new one; the shared SceneStatics slots are cleared as well.
     */
    fun release4() {
        helper.releaseAll()
        bitmapCache.clear()
        picRepository?.pause()
        picRepository?.reset()
        stopAnimation()
        picRepository = null

        SceneStatics.primary = null
        SceneStatics.secondary = null

        overlayView = null
    }

    val songDetail: Song
        get() = song


    /**
     * Returns the artist field, which setSong fills with screenName.
     */
    override fun getTitle(): String {
        return song.artist
    }


    override fun getSubTitle(): String {
        return song.name
    }



    var overlayView: View? = null


    /**
     * Reports the loader's current images, or null before the loader starts or after release4.
     */
    val photoList: List<ImageInfo>?
        get() = picRepository?.getImages()

    /** photoList, as the sing preview asks for the images it plays. */
    fun getImageList(): List<ImageInfo>? = photoList

    /** Only the default album (the cover) plays: setCoverOnly under the preview's name. */
    fun setOnlyDefaultAlbum(onlyDefault: Boolean) = setCoverOnly(onlyDefault)

    companion object
}
