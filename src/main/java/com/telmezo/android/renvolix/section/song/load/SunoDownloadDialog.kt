/*
 * Shows a full-screen progress dialog that downloads a track from a URL into a local folder, turns
 * it into a local song record and opens the publish screen with it. Callers set the URL, title and
 * tag through setDownloadInfo before the view is created, and onViewCreated then registers the
 * observer and starts the download. Download callbacks feed a progress LiveData that the observer
 * renders, and the value 90 triggers preparePublishResources. That method extracts a cover frame
 * and duration in a coroutine, saves the song through LocalSongRepository, and starts
 * SingPublishActivity on the main thread. The stored task is shared with onDismiss, which cancels
 * it.
 */
package com.telmezo.android.renvolix.section.song.load

import android.content.DialogInterface
import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import com.arthenica.ffmpegkit.ReturnCode
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.log.AnalyticsTracker
import com.telmezo.android.renvolix.common.log.DebugLog
import com.telmezo.android.renvolix.common.network.download.DownloadManager
import com.telmezo.android.renvolix.common.network.download.DownloadResponse
import com.telmezo.android.renvolix.common.network.download.DownloadTask
import com.telmezo.android.renvolix.common.network.download.SimpleDownloadCallback
import com.telmezo.android.renvolix.common.storage.StoragePaths
import com.telmezo.android.renvolix.common.storage.StoragePrefs
import com.telmezo.android.renvolix.data.bean.ImageInfo
import com.telmezo.android.renvolix.data.bean.Song
import com.telmezo.android.renvolix.data.bean.VideoInfo
import com.telmezo.android.renvolix.data.repository.LocalSongRepository
import com.telmezo.android.renvolix.databinding.DialogSongDownloadBinding
import com.telmezo.android.renvolix.media.AudioParameter
import com.telmezo.android.renvolix.section.ktv.choose.KaraDialogFragment
import com.telmezo.android.renvolix.section.singnew.SingPublishActivity
import com.telmezo.android.renvolix.utils.GsonHolder
import com.telmezo.android.renvolix.utils.NumberUtils
import com.telmezo.android.renvolix.utils.findActivity
import com.telmezo.android.renvolix.utils.launchCoroutine
import com.telmezo.android.renvolix.utils.toastResourceFragmentDefault
import com.telmezo.basic.image.picturelib.selector.config.PictureMimeType
import com.telmezo.basic.media.FFmpegCmd
import com.telmezo.basic.utils.FileUtils
import app.executor.ServiceExecutors
import logging.Logger
import java.io.File
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * If musicUrl is still null when the view is created, downloadResources returns at once and
 * progress stays at 0.
 */
class SunoDownloadDialog : KaraDialogFragment<DialogSongDownloadBinding>() {
    private var musicUrl: String? = null

    private var title: String? = null

    private val progress = MutableLiveData<Int>()

    /**
     * Kept so that a reopened dialog can attach to a running download, and so that onDismiss can
     * cancel it.
     */
    private var task: DownloadTask? = null

    private var tagId: String? = null

    /**
     * Resolved once, when the dialog object is constructed.
     */
    private val directory = StoragePaths.getSunoPath()

    private fun downloadResources() {
        val musicUrl = musicUrl ?: return
        // Looks for an ".m4a" name, for example ".../x/song.mp3" gives "<dir>/song.m4a", while a
        // new download is saved under the URL's own last segment.
        val downloadFile = "$directory/${musicUrl.substringAfterLast("/").replace(".mp3", ".m4a")}"
        val targetFile = File(downloadFile)
        if (targetFile.exists()) {
            // Reports success with a placeholder task, which pushes progress to 90 and goes
            // straight into preparation.
            listener.onResponse(
                DownloadResponse(DownloadTask(DownloadTask.Builder()), true)
            )
            return
        }
        // A download already in flight is not restarted; only its callback is switched to this
        // dialog's listener.
        if (task != null && task!!.isDownloading) {
            task?.callback = listener
            return
        }
        task = DownloadTask.Builder()
            .withUrl(musicUrl)
            .withDownloadDir(directory)
            .withFileName(musicUrl.substringAfterLast("/"))
            .withRetryCount(2)
            .withRangeRequest(true)
            .withCallback(listener)
            .build()
        DownloadManager.getInstance().enqueueTask(task!!)
    }

    private fun initObserver() {
        // Bound to viewLifecycleOwner, so this must run after the view exists, which is why it is
        // called from onViewCreated.
        progress.observe(viewLifecycleOwner) {
            updateDownloadProgress(it)
            DebugLog.logDebug(Logger.tag("suno-debug"), "progress:$it ")
            // Only an exact 90 triggers preparation, and the callback produces it only from 100.
            // For example, 99 maps to 99*90/100 = 89 after integer division.
            if (it == 90) {
                preparePublishResources()
            }
        }
    }

    private fun loadData() {
        downloadResources()
    }

    private fun updateLocalNewRecordCount() {
        // Both flags are written off the main thread, each through its own editor and apply call.
        ServiceExecutors.cachedExecutor.execute {
            val hasNewInSearchSummerPrefs: SharedPreferences.Editor =
                StoragePrefs.getDefaultPrefs().edit()
            hasNewInSearchSummerPrefs.putBoolean("has_new_local_record", true)
            hasNewInSearchSummerPrefs.apply()
            val hasNewInSearchMinePrefs: SharedPreferences.Editor =
                StoragePrefs.getDefaultPrefs().edit()
            hasNewInSearchMinePrefs.putBoolean("need_show_mine_bottom_dot", true)
            hasNewInSearchMinePrefs.apply()
        }
    }

    private fun updateDownloadProgress(progress: Int) {
        mViewBinding.progressView.progress = progress
        // For example, 45 shows as the loading string followed by "...45%".
        mViewBinding.progressText.text = getString(R.string.UGCLink_Loading) + "..." + progress + "%"
    }

    var listener: SimpleDownloadCallback = object : SimpleDownloadCallback() {
        // Volatile because download callbacks may arrive on threads other than the main thread;
        // the field drops repeated identical values.
        @Volatile
        private var lastProgress = 0

        override fun onResponse(response: DownloadResponse) {
            // Completion is reported as 100 no matter what the response holds.
            reportProgress(100)
        }

        override fun onProgress(readCount: Long, total: Long, progress: Int) {
            reportProgress(progress)
        }

        override fun onTaskError(task: DownloadTask, e: java.lang.Exception) {
            e.printStackTrace()
            toastResourceFragmentDefault(
                this@SunoDownloadDialog,
                R.string.MvSynth_CheckNetwork
            )
            // Dismissing also cancels the task through onDismiss.
            dismissDialog()
        }

        // Download progress is scaled to 0..90; the rest is reserved for local preparation
        fun reportProgress(progress: Int) {
            if (lastProgress != progress) {
                lastProgress = progress
                DebugLog.logDebug(Logger.tag("suno-debug"), "updateDownloadProgress:$progress ")
                // For example, 50 posts 45 and 100 posts 90. postValue is used because this can
                // run off the main thread.
                this@SunoDownloadDialog.progress.postValue(lastProgress * 90 / 100)
            }
        }
    }

    /**
     * The lock covers only building the song and launching the coroutine; the file work inside the
     * coroutine runs after the lock is released.
     */
    @Synchronized
    private fun preparePublishResources() {
        DebugLog.logDebug(Logger.tag("suno-debug"), "preparePublishResources ${progress.value}")
        //后台生成视频
        //保存至本地草稿
        //跳转至发布页面，并将发布信息带入
        val currentSong = Song()
        currentSong.let { song ->
            song.id = 0
            song.musicSource = 3
            song.mvType = 6
            song.localRecordId = UUID.randomUUID().toString()
            // A null tagId gives 0.
            song.localTagId = tagId?.let {
                NumberUtils.parseLong(it)
            } ?: 0L
            // With no tag this stores "0".
            song.songExtraTransform = hashMapOf("mv_hash_tag" to song.localTagId.toString())
            val imageInfo = ImageInfo(type = 0, urls = null).apply {
                this.urls = listOf("https://cdn.example/sp0/media/png/large/c3/60/c302c011d441a120204200d3f3a7f860.png")
                this.localSource = "mv_default"
            }
            // Serialized before imageInfo.urls is replaced below, so originCover keeps the default
            // image while cover later gets the local frame.
            song.originCover = GsonHolder.gson.toJson(imageInfo)
            song.playType = 3

            song.name = title ?: App.context.getString(R.string.Record_Voice)

            launchCoroutine {
                FileUtils.checkAndCreateFolder(directory)
                val mp3File = "$directory/${musicUrl?.substringAfterLast("/")}"
                // Without a context or activity the coroutine stops before any file work, so
                // nothing is saved or published.
                val activity = context?.let { findActivity(it) } ?: return@launchCoroutine
                val cost = System.currentTimeMillis()
                val isMp4 = true

                if (isMp4) {
                    // The frame is stored beside the download with ".jpg" appended, e.g.
                    // "song.mp3.jpg", and is reused if it already exists.
                    val imageFile = "$directory/${musicUrl?.substringAfterLast("/")}.jpg"
                    val imageTargetFile = File(imageFile)
                    if (!imageTargetFile.exists()) {
                        FFmpegCmd.getFirstFrameImage(mp3File, imageFile)
                    }
                    imageInfo.urls = listOf(imageFile)
                    imageInfo.localFile = 1
                    song.localMvPath = mp3File
                    song.localMvDuration = PictureMimeType.getLocalVideoDuration(song.localMvPath)
                    // The duration read above is narrowed to Int here.
                    song.videoInfo = VideoInfo(512, 768, song.localMvDuration.toInt(), song.localMvPath)
                } else {
                    val m4aFile = mp3File.replace(".mp3", ".m4a")
                    val targetFile = File(m4aFile)
                    if (!targetFile.exists()) {
                        val result = FFmpegCmd.mp3ToM4a(mp3File, m4aFile)
                        if (ReturnCode.isSuccess(result.returnCode)) {
                            FileUtils.deleteFile(mp3File)
                        }
                    }
                    song.localMvPath = m4aFile
                    song.localMvDuration =
                        PictureMimeType.getLocalVideoDuration(song.localMvPath)
                }

                // Shows 100% to the user; the observer fires preparation only on 90, so this does
                // not start it again.
                progress.postValue(100)
                AnalyticsTracker.logLabelEvent("sing", "suno_download_success")
                DebugLog.logDebug(
                    Logger.tag("suno-debug"),
                    "isMp4:$isMp4 , cost time:${
                        System.currentTimeMillis() - cost
                    }"
                )
                song.cover = imageInfo
                saveToLocal(song)
                // Starting the activity and dismissing the dialog both need the main thread.
                withContext(Dispatchers.Main) {
                    SingPublishActivity.startPublish(
                        activity, song, "suno", "suno"
                    )
                    dismissDialog()
                }
            }
        }
    }

    /**
     * Fills fixed mixing values, copies the current global ones from AudioParameter, converts the
     * song to a local record stamped with the current time and user uid, and persists it through
     * the repository.
     */
    private fun saveToLocal(currentSong: Song) {
        currentSong.effectKey = AudioParameter.getEffectId()
        currentSong.alignShift = 0
        currentSong.preReverb = 50
        currentSong.preSpace = 50
        currentSong.smartNoteIndex = -1

        //全局通用的参数
        currentSong.vocalVoiceGain = AudioParameter.getCurrentVocalGain()
        currentSong.effectId = AudioParameter.getEffectPosition()

        //固定值
        val imageInfo = ImageInfo(type = 0, urls = null).apply {
            this.urls = listOf("https://cdn.example/sp0/media/png/large/c3/60/c302c011d441a120204200d3f3a7f860.png")
            this.localSource = "mv_default"
        }
        // Overwrites originCover with the same default image JSON that preparePublishResources
        // already set.
        currentSong.originCover = GsonHolder.gson.toJson(imageInfo)
        currentSong.vocalType = 0
        currentSong.preVoice = 99.9f
        currentSong.musicVolume = 50

        val localSong = currentSong.toLocalSong().apply {
            this.lastSingTime = System.currentTimeMillis()
            // With no signed-in user, or a user without a uid, singUid keeps its default.
            AccountManager.currentUser?.let { user ->
                user.uid?.let { uid ->
                    this.singUid = uid
                }
            }
        }

        val repository = LocalSongRepository.getInstance()
        // A null old record makes the callback delete the record just built. Otherwise the record
        // takes over the old key and increments editNumber, e.g. 2 becomes 3, before saving.
        repository.subscribeMvInfo(localSong) mvInfo@{ oldSong ->
            if (oldSong == null) {
                repository.deleteSongAsync(localSong)
                return@mvInfo
            }

            localSong.let {
                it.key = oldSong.key
                it.editNumber = oldSong.editNumber + 1
                repository.saveSong(it)
            }
        }
        // Sets the new-record flags no matter which branch the repository callback takes.
        updateLocalNewRecordCount()
        DebugLog.logMessage("save suno to local song $localSong, duration ${localSong.localMvDuration}")
    }

    /**
     * 设置下载信息
     */
    fun setDownloadInfo(musicUrl: String, title: String, tagId: String? = null) {
        DebugLog.logDebug(Logger.tag("suno-debug"), "setDownloadInfo $musicUrl $title $tagId")
        // Must happen before onViewCreated, because loadData reads these fields there.
        this.musicUrl = musicUrl
        this.title = title
        this.tagId = tagId
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Cancelling before super stops an active download on every dismissal path, including the
        // error toast path.
        task?.cancel()
        super.onDismiss(dialog)
    }

    override fun onStart() {
        super.onStart()
        val window = dialog?.window
        val params = window?.attributes
        // Together with a dim amount of 1 the dialog covers the whole screen and fully dims what
        // is behind it.
        params?.width = WindowManager.LayoutParams.MATCH_PARENT
        params?.height = WindowManager.LayoutParams.MATCH_PARENT
        window?.attributes = params
        window?.setDimAmount(1f)
    }

    override fun bindingView(): DialogSongDownloadBinding {
        return DialogSongDownloadBinding.inflate(layoutInflater)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initObserver()
        // A value posted by the callback during loadData is delivered only after this main-thread
        // call returns, so the 0 set below cannot overwrite it.
        loadData()
        progress.setValue(0)
    }

    companion object {
        fun createInstance(): SunoDownloadDialog {
            return SunoDownloadDialog()
        }

        fun showLoadDialog(fragment: Fragment?, musicUrl: String, title: String, tagId: String?) {
            val dialog = createInstance()
            dialog.setDownloadInfo(musicUrl, title, tagId)
            // The tag identifies the dialog when it is shown through the base class.
            dialog.showDialog(fragment, "SongDownloadLoadDialog")
        }
    }

}
