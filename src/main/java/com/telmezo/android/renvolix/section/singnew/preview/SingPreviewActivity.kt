package com.telmezo.android.renvolix.section.singnew.preview

import io.reactivex.disposables.Disposable
import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.event.ForceFinishEvent
import app.eventbus.EventBusHelper
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.app.PersonalProvider
import com.telmezo.android.renvolix.app.SingNewProvider
import com.telmezo.android.renvolix.common.storage.StoragePaths
import com.telmezo.android.renvolix.common.upload.UploadManager
import com.telmezo.android.renvolix.data.bean.MV
import com.telmezo.android.renvolix.data.bean.Song
import com.telmezo.android.renvolix.databinding.ActivitySingPreviewBinding
import com.telmezo.android.renvolix.section.singnew.SingActivity
import com.telmezo.android.renvolix.section.singnew.SingLogger
import com.telmezo.android.renvolix.section.singnew.SingViewModelFactory
import com.telmezo.android.renvolix.section.singnew.preview.aichorus.AiChorusViewModel
import com.telmezo.android.renvolix.utils.GsonUtils
import com.telmezo.android.renvolix.utils.addFragment
import dagger.hilt.android.EntryPointAccessors
import kotlinx.coroutines.launch
import java.io.File

private const val TEMP_SONG_PREFS = "sing_preview_temp"
private const val TEMP_SONG_KEY = "temp_song"

/**
 * Keeps the song of an unfinished preview save, so a later start can offer to save it again.
 */
fun saveTempSong(context: Context, song: Song) {
    context.getSharedPreferences(TEMP_SONG_PREFS, Context.MODE_PRIVATE).edit()
        .putString(TEMP_SONG_KEY, GsonUtils.getInstance().toJson(song)).apply()
}

/**
 * The kept song, or null when there is none or it can't be read.
 */
fun loadTempSong(context: Context): Song? {
    val json = context.getSharedPreferences(TEMP_SONG_PREFS, Context.MODE_PRIVATE)
        .getString(TEMP_SONG_KEY, null) ?: return null
    return try {
        GsonUtils.getGson().fromJson(json, Song::class.java)
    } catch (e: Exception) {
        null
    }
}

fun clearTempSong(context: Context) {
    context.getSharedPreferences(TEMP_SONG_PREFS, Context.MODE_PRIVATE).edit()
        .remove(TEMP_SONG_KEY).apply()
}

@JvmName("clearTempSongOf")
fun Context.clearTempSong() = clearTempSong(this)

fun Context.hasTempSong(): Boolean = loadTempSong(this) != null

/** A kept song is offered again for a day after it was sung; older ones are dropped. */
private const val TEMP_SONG_KEEP_MS = 24 * 60 * 60 * 1000L

fun isTempSongTimeout(): Boolean {
    val song = loadTempSong(App.app) ?: return true
    return System.currentTimeMillis() - song.lastSingTime > TEMP_SONG_KEEP_MS
}

/**
 * Opens the sing screen for [song]; with [finishCurrent] the calling screen closes.
 */
fun startSinging(context: Context, song: Song, from: String, finishCurrent: Boolean = false) {
    val activity = context as? Activity ?: return
    SingActivity.startWithPermissions(activity, song, hashMapOf("refer" to from))
    if (finishCurrent) {
        activity.finish()
    }
}

/**
 * The preview of a recorded song: plays it back with effects, and saves, publishes or leaves it.
 * The song is the one the sing repository holds.
 */
class SingPreviewActivity : Hilt_SingPreviewActivity<ActivitySingPreviewBinding>() {

    private val singViewModelFactory = object : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            val singRepository =
                EntryPointAccessors.fromApplication(App.context, SingNewProvider::class.java).singNew
            val personalRepository =
                EntryPointAccessors.fromApplication(App.context, PersonalProvider::class.java).personal
            return SingPreviewViewModel(singRepository, applicationContext, personalRepository)
                .apply { secondEdit = SingActivity.secondEdit } as T
        }
    }

    val viewModel: SingPreviewViewModel by viewModels { singViewModelFactory }

    val aiChorusViewModel: AiChorusViewModel by viewModels()

    /**
     * The MV the user chose to watch after leaving the preview.
     */
    var guideMv: MV? = null

    override fun getPathId(): String {
        return "preview"
    }

    override fun bindingView(): ActivitySingPreviewBinding {
        return ActivitySingPreviewBinding.inflate(layoutInflater)
    }

    override fun getStatusBarView(): View? {
        return mViewBinding.previewTitleBg
    }

    override fun needEnterForegroundAds(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.initContext(this)
        viewModel.isActivityRecreated = savedInstanceState != null
        if (savedInstanceState == null) {
            addFragment(SingPreviewFragment.newInstance(), R.id.fragmentContainer, addToBack = false, animate = false)
        }
        lifecycleScope.launch {
            UploadManager.getUploadEvents().collect(UploadFlowCollector(this@SingPreviewActivity))
        }
        // the take's score and its place among the song's singers; publishing saves the take first
        scoreState = viewModel.requestSongState().subscribe({ mViewBinding.singScoreView.showResult(viewModel.song, it) },
            { mViewBinding.singScoreView.showResult(viewModel.song, null) })
        mViewBinding.layoutPublish.setOnClickListener { startSave(false) }
    }

    private var scoreState: Disposable? = null

    override fun onDestroy() {
        scoreState?.dispose()
        super.onDestroy()
    }

    fun <T : ViewModel> obtainViewModel(fragment: Fragment, viewModelClass: Class<T>): T {
        return ViewModelProvider(fragment, SingViewModelFactory.getInstance(viewModel.song)).get(viewModelClass)
    }

    /**
     * Opens the save page over the preview. [isAuto] saves without the user's edits to the
     * page; with [doAfterSaveSuccess] the saved song is uploaded to the private cloud after.
     */
    fun startSave(isAuto: Boolean, doAfterSaveSuccess: Boolean = false) {
        val actionType = when {
            doAfterSaveSuccess -> SingSaveFragment.COMPLETE_ACTION_UPLOAD_CLOUD_PRIVATE
            isAuto -> SingSaveFragment.COMPLETE_ACTION_AUTO_SAVE_VIDEO
            else -> SingSaveFragment.COMPLETE_ACTION_FINISH
        }
        addFragment(
            SingSaveFragment.newInstance("preview", false, -1, true, viewModel.getPreviewEditType(), actionType),
            R.id.fragmentContainer
        )
    }

    fun startAutoSave() {
        viewModel.startAutoSave()
    }

    /**
     * Leaves the preview: starts the auto save where it applies, opens the chosen guide MV and
     * closes the page.
     */
    fun exitPreviewPage() {
        AutoSaveFinishAction(this).invoke()
    }

    /**
     * Closes the preview; with [closeSing] the sing screens behind it close too.
     */
    fun exitSing(closeSing: Boolean) {
        if (closeSing) {
            EventBusHelper.post(ForceFinishEvent())
        }
        finish()
    }

    /**
     * Where the video with the score picture of mix [mixIndex] is written.
     */
    fun getSenyongFinalOutputMp4Path(mixIndex: Int): String {
        val dir = StoragePaths.getSingScorePath()
        File(dir).mkdirs()
        return "$dir/${viewModel.song.id}_${mixIndex}_final.mp4"
    }

    companion object {
        /**
         * The preview page's log state (the sing logger's page and publish extras) that goes with
         * an event reported for the preview, such as a restart from the score page.
         */
        @JvmStatic
        fun getPreviewReportData(): HashMap<String, String> = HashMap<String, String>().apply {
            putAll(SingLogger.pageExtra)
            putAll(SingLogger.logExtra)
        }
    }
}
