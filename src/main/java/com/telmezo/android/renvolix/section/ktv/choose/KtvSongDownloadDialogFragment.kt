/*
 * A full-screen dialog downloads either a karaoke song or an MV, shows a polled percentage, hands
 * the result to a listener and then closes itself. Callers set the listeners and refer, then call
 * showSongDownloadDialog or showMvDownloadDialog. Each shows the dialog under the tag
 * "song_download" and starts the download at once. Progress is not pushed straight to the bar: an
 * Rx interval reads a counter, posts it into currentProgress, and the view observes that LiveData.
 * Two Disposable handles, one for the download chain and one for the poller, are released on
 * dismissal and on view destruction.
 */
package com.telmezo.android.renvolix.section.ktv.choose

import android.content.DialogInterface
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.Log
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.baseview.KaraBaseActivity
import com.telmezo.android.renvolix.common.log.AnalyticsTracker
import com.telmezo.android.renvolix.common.log.DebugLog
import com.telmezo.android.renvolix.common.network.download.DownloadInfo
import com.telmezo.android.renvolix.common.network.download.DownloadManager
import com.telmezo.android.renvolix.common.network.download.DownloadPriority
import com.telmezo.android.renvolix.common.network.download.DownloadStateAdapter
import com.telmezo.android.renvolix.common.storage.StoragePaths
import com.telmezo.android.renvolix.data.bean.MV
import com.telmezo.android.renvolix.data.bean.Song
import com.telmezo.android.renvolix.databinding.ItemSongDownloadFragmentDialogBinding
import com.telmezo.android.renvolix.section.sing.download.SongDownloadHelper
import com.telmezo.android.renvolix.section.singnew.bean.SingContext
import com.telmezo.android.renvolix.utils.RxUtils
import com.telmezo.android.renvolix.utils.toastError
import com.telmezo.android.renvolix.utils.toastString
import com.telmezo.basic.utils.AesUtil
import com.telmezo.basic.view.lyric.Lyric
import com.telmezo.basic.view.midi.Midi
import com.telmezo.basic.view.midi.MidiIntercept
import schedulers.IoScheduler
import mainthread.MainScheduler
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import java.util.UUID
import java.util.concurrent.TimeUnit

/**
 * refer is put into each download's downloadSrc through a string template, as "dialog_" plus refer
 * for songs and "dialogmv_" plus refer for MVs.
 */
class KtvSongDownloadDialogFragment : KaraDialogFragment<ItemSongDownloadFragmentDialogBinding>() {

    /**
     * Set by showSongDownloadDialog and cleared on dismiss; startDownload works from its own
     * parameter, not from this field.
     */
    var song: Song? = null
    var refer: String? = null

    /**
     * Written by the MV download listener's onStart and read by the interval poller, which
     * Observable.interval runs on the computation scheduler by default, so it is volatile.
     */
    @Volatile
    var downloadPercent: Int = 0
    /**
     * Fed through postValue so that it can be updated from the poller thread; the observer in
     * initUI is tied to viewLifecycleOwner.
     */
    var currentProgress = MutableLiveData<Int>()

    /**
     * Holds the main Rx download, which is the song chain or the MV lyric download.
     */
    private var disposable: Disposable? = null
    /**
     * Holds the interval subscription that polls progress.
     */
    private var downLoadObserver: Disposable? = null

    interface SongSuccessListener {
        fun onSongDownloaded(song: Song)
    }

    interface MvSuccessListener {
        fun onMvDownloaded(mv: MV)
    }

    /**
     * Inflated from the fragment's own layoutInflater; the base class is expected to expose the
     * result as mViewBinding.
     */
    override fun bindingView(): ItemSongDownloadFragmentDialogBinding {
        return ItemSongDownloadFragmentDialogBinding.inflate(layoutInflater)
    }

    /**
     * Needs viewLifecycleOwner, so it runs only from onViewCreated; each value drives both the bar
     * and the label, so 42 shows "ロード中...42%".
     */
    private fun initUI() {
        with(mViewBinding) {
            downloadSongContainerClose.setOnClickListener {
                dismissDialog()
            }
        }
        currentProgress.observe(viewLifecycleOwner) {
            mViewBinding.downloadSongProgress.progress = it
            mViewBinding.downloadSongProgressText.text = "ロード中...$it%"
        }
    }

    /**
     * postValue hands the value to the main thread, and if several values are posted before
     * delivery, only the latest one arrives.
     */
    fun setProgress(message: Int) {
        currentProgress.postValue(message)
    }

    /**
     * Clearing the listeners keeps a late download result from reaching the caller once the view
     * is gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        successListener = null
        successMvListener = null
        disposable?.let { RxUtils.disposeSubscriptionIfActive(it) }
        downLoadObserver?.let { RxUtils.disposeSubscriptionIfActive(it) }
    }

    /**
     * Dismissal alone stops the poller and the Rx chain; the DownloadManager MV transfer is not
     * held by any field here, so it is not cancelled.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        song = null
        downLoadObserver?.dispose()
        downLoadObserver = null
        disposable?.dispose()
        disposable = null
    }

    /**
     * Stretches the dialog window to the display size; if activity is null the metrics stay zero,
     * and dialog!! throws when there is no dialog.
     */
    override fun onStart() {
        super.onStart()
        val metrics = DisplayMetrics()
        activity?.windowManager?.defaultDisplay?.getMetrics(metrics)
        dialog!!.window?.setLayout(metrics.widthPixels, metrics.heightPixels)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initUI()
    }

    /**
     * Called with only the Song taken from the finished SingContext.
     */
    internal var successListener: KtvSongDownloadDialogFragment.SongSuccessListener? = null
    private var successMvListener: KtvSongDownloadDialogFragment.MvSuccessListener? = null

    fun setMvSuccessListener(listener: KtvSongDownloadDialogFragment.MvSuccessListener) {
        successMvListener = listener
    }

    fun setSuccessListener(listener: KtvSongDownloadDialogFragment.SongSuccessListener) {
        successListener = listener
    }

    /**
     * The cast throws ClassCastException for any activity that is not a KaraBaseActivity; the
     * download starts right after the dialog is shown.
     */
    fun showMvDownloadDialog(
            mv: MV,
            baseActivity: FragmentActivity
    ) {
        showDialog(baseActivity as KaraBaseActivity, "song_download")
        startDownLoadMv(mv)
    }

    /**
     * A null song still shows the dialog, but no download starts.
     */
    fun showSongDownloadDialog(
            song: Song?,
            baseActivity: FragmentActivity
    ) {
        this.song = song
        showDialog(baseActivity as KaraBaseActivity, "song_download")
        song?.let {
            startDownload(it)
        }
    }

    fun startDownLoadMv(mv: MV) {
        AnalyticsTracker.logValueEvent("ktv_room", "download_mv_start", "${mv.mvIdStr ?: ""}")
        // Reset so the poller does not show a value left over from an earlier MV.
        downloadPercent = 0
        // playType 3 prefers videoSoundUrl and falls back to videoUrl when it is blank; every
        // other play type uses videoUrl.
        val videoUrl = if (mv.playType == 3) {
            if (mv.videoSoundUrl.isNullOrBlank()) {
                mv.videoUrl
            } else mv.videoSoundUrl
        } else mv.videoUrl
        // videoUrl!! throws when both URLs are null; the file is stored under the MV path and
        // named by mvId.
        val downloadRequest = DownloadInfo(videoUrl!!, DownloadPriority.IMMEDIATE, 0, StoragePaths.getMvPath(), "${mv.mvId}")
        // The lyric is fetched as a separate Rx stream beside the video, and only when lyricUrl is
        // non-empty; its local path is written onto mv in onNext.
        if (!mv.lyricUrl.isNullOrEmpty()) {
            disposable = SongDownloadHelper.getInstance(App.context2)
                    .getMvDownload(mv.apply { downloadSrc = "dialogmv_$refer" })
                    .subscribeOn(IoScheduler.io())
                    .observeOn(MainScheduler.mainThread())
                    .subscribeBy(
                            onError = { it ->
                                DebugLog.logDebug("downloadLyric err ${it.message}")
                                AnalyticsTracker.logValueEvent("ktv_room", "download_mv_lyric_error", "${Log.getStackTraceString(it)}")
                                it.printStackTrace()
                                toastError(requireActivity(), it)
                            },
                            onNext = { downloadInfo ->
                                mv.localLyricPath = downloadInfo.finalFilePath
                            }
                    )
        }
        // Polls the volatile percent every 50 ms instead of pushing from the download callback.
        // Values of 100 or more show as 99, so the bar never reaches 100 before the dialog closes.
        // This subscription is disposed in onError and onFinish below, and when the dialog is dismissed or its view destroyed.
        val progress = Observable.interval(50, TimeUnit.MILLISECONDS).subscribe {
            // Reading the volatile field once keeps the comparison and the posted value the same.
            val percent = downloadPercent
            if (percent < 100) {
                setProgress(percent)
            } else {
                setProgress(99)
            }
        }
        downLoadObserver = progress
        // The transfer goes through DownloadManager with a listener instead of Rx, so its outcome
        // is handled in the three callbacks below.
        DownloadManager.getInstance().startDownloadWithListener(downloadRequest, true, object : DownloadStateAdapter() {
            override fun onStart(downloadInfo: DownloadInfo) {
                super.onStart(downloadInfo)
                // This is the only place that writes downloadPercent, and it takes the progress
                // reported at start.
                downloadPercent = downloadInfo.progress
            }

            override fun onError(throwable: Throwable) {
                AnalyticsTracker.logValueEvent("ktv_room", "download_mv_error", "${Log.getStackTraceString(throwable)}")
                // The toast, disposal and dismissal all run inside runOnUiThread, so none of them
                // happen if the fragment is no longer attached to an activity.
                activity?.runOnUiThread {
                    context?.let { toastString(it, "ロード失敗") }
                    throwable.printStackTrace()
                    progress.dispose()
                    dismissDialog()
                }
            }

            override fun onFinish(downloadInfo: DownloadInfo) {
                // The path is set on the listener's thread before the UI hop, so mv already holds
                // it when the listener receives it.
                mv.localMvPath = downloadInfo.finalFilePath
                AnalyticsTracker.logValueEvent("ktv_room", "download_mv_success", "${mv.mvIdStr ?: ""}")
                activity?.runOnUiThread {
                    // The bar stops at 99, matching the poller cap; the listener runs before the
                    // dialog is dismissed.
                    setProgress(99)
                    successMvListener?.onMvDownloaded(mv)
                    progress.dispose()
                    context?.let { toastString(it, it.resources.getString(R.string.KTV_DownloadSuccessMic)) }
                    dismissDialog()
                }
            }
        })
    }

    fun startDownload(song: Song) {
        AnalyticsTracker.logValueEvent("ktv_room", "download_song_start", "${song.id}")
        // Filled inside the map step on the io scheduler and captured by the lambda.
        var midi: Midi? = null
        var lyric: Lyric? = null
        val songRepository = SongDownloadHelper.getInstance(App.context2)
        // Sums five per-part progress fields of the helper; for example 30+20+10+5+0 gives 65, and
        // any sum of 100 or more shows as 99.
        downLoadObserver = Observable
                .interval(100, TimeUnit.MILLISECONDS)
                .subscribe {
                    val sumProgress = (
                            songRepository.musicProgress
                                    + songRepository.guideProgress
                                    + songRepository.midiProgress
                                    + songRepository.lyricProgress
                                    + songRepository.voiceGuideProgress
                            )
                    if (sumProgress < 100) {
                        setProgress(sumProgress)
                    } else {
                        setProgress(99)
                    }
                }
        // Song download plus decoding runs on io and results arrive on main; on either outcome it
        // disposes the poller, shows a toast and dismisses, and on success it also passes the song
        // to successListener.
        disposable = SongDownloadHelper.getInstance(App.context2)
                .getSongObservableDefault(song.apply { downloadSrc = "dialog_$refer" })
                .map {
                    val lyricLocalPath = it.localLyricPath
                    val lyricMap = hashMapOf<String, String>()
                    // A fresh record_id is generated for each decode call, and the same four keys
                    // are sent for the MIDI decode below.
                    lyricMap["record_id"] = UUID.randomUUID().toString()
                    lyricMap["song_id"] = "${song.id}"
                    lyricMap["url"] = "${song.lyricPath}"
                    lyricMap["is_login"] = "${AccountManager.isLoggedIn()}"
                    // Decrypts the downloaded lyric file into a Lyric using the metadata map built
                    // above.
                    lyric = AesUtil.getDataWithTextpassword2(lyricLocalPath, Lyric::class.java, lyricMap)
                    // MIDI is decoded only when a local path exists; otherwise midi stays null
                    // when it goes into the interception step.
                    if (it.localMidiPath?.isNotEmpty() == true) {
                        val midiPath: String? = it.localMidiPath

                        val midiMap: HashMap<String, String> = hashMapOf<String, String>().apply {
                            this["record_id"] = UUID.randomUUID().toString()
                            this["song_id"] = "${song.id}"
                            this["url"] = "${song.midiPath}"
                            this["is_login"] = "${AccountManager.isLoggedIn()}"
                        }
                        midi = AesUtil.getDataWithTextpassword2(midiPath, Midi::class.java, midiMap)
                    }
                    // Runs even when midi is null, and combines the MIDI with the decoded lyric.
                    midi = MidiIntercept.interceptMidi(midi, lyric)
                    // Only the song from this context reaches the listener; midi and lyric are not
                    // passed on here.
                    SingContext(song = it, midi = midi, lyric = lyric)
                }
                .subscribeOn(IoScheduler.io())
                .observeOn(MainScheduler.mainThread())
                .subscribeBy(
                        onError = {
                            AnalyticsTracker.logValueEvent("ktv_room", "download_song_error", "${Log.getStackTraceString(it)}")
                            context?.let { context ->
                                toastString(context, "ロード失敗")
                            }
                            it.printStackTrace()
                            downLoadObserver?.dispose()
                            dismissDialog()
                        },
                        onSuccess = {
                            AnalyticsTracker.logLabelEvent("ktv_room", "download_song_success")
                            context?.let { context ->
                                toastString(context, context.resources.getString(R.string.KTV_DownloadSuccessMic))
                            }
                            setProgress(99)
                            downLoadObserver?.dispose()
                            it.song?.let { song -> successListener?.onSongDownloaded(song) }
                            dismissDialog()
                        }
                )
    }
}
