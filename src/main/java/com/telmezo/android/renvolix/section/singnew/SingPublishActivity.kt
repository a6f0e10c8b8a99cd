/*
 * Hosts the screen where a recorded or re-edited MV is prepared for publishing: it works out the
 * song, start mode and visibility, builds the view model, and shows SingPublishFragment in
 * R.id.content. The song comes from the intent's MV in re-edit mode, from singRepository for a
 * fresh publish, or from the saved bundle after recreation. onSaveInstanceState writes back the
 * same keys that onCreate reads, so the two must stay in step. Results from pages opened by the
 * fragment come back through onActivityResult and are written to the view model, the song and
 * LocalSongRepository. Upload events with source 3 can close the page or start a private cloud
 * upload.
 */
package com.telmezo.android.renvolix.section.singnew

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.google.gson.Gson
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.log.DebugLog
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.common.upload.UploadManager
import com.telmezo.android.renvolix.data.bean.ImageInfo
import com.telmezo.android.renvolix.data.bean.MV
import com.telmezo.android.renvolix.data.bean.MvHashTag
import com.telmezo.android.renvolix.data.bean.ReportMvUnpublishRequestBody
import com.telmezo.android.renvolix.data.bean.Song
import com.telmezo.android.renvolix.data.repository.LocalSongRepository
import com.telmezo.android.renvolix.databinding.ActivitySingPublishBinding
import com.telmezo.android.renvolix.media.AudioParameter
import com.telmezo.android.renvolix.section.login.easy.EasyLoginGuideBindActivity
import com.telmezo.android.renvolix.section.notification.PokeNotificationScheduler
import com.telmezo.android.renvolix.utils.NumberUtils
import com.telmezo.android.renvolix.utils.SingRecordState2
import com.telmezo.android.renvolix.utils.getViewModel
import com.telmezo.android.renvolix.utils.launchBackground
import com.telmezo.android.renvolix.utils.onAfterCreateMv
import com.telmezo.android.renvolix.utils.replaceFragment
import com.telmezo.android.renvolix.utils.unwrapWithCallbacks
import com.telmezo.android.renvolix.widget.ImagePicker
import com.telmezo.basic.utils.TimeUtils
import app.velvoto.VelvoToManager
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Callers should use the companion start helpers, which put in the extras onCreate expects:
 * "start_mode", "mv_visit_type", "REFER", "FROM_WHERE", and also "MV" for re-edit or "mv_id" for
 * startWithMvId.
 */
class SingPublishActivity : Hilt_SingPublishActivity<ActivitySingPublishBinding>() {
    /**
     * Set in every onCreate path that does not finish early; finish is called before song is set,
     * so code after an early finish must not read it.
     */
    lateinit var song: Song
    @Inject
    lateinit var singRepository: SingRepository
    lateinit var viewModel: SingPublishViewModel
    /**
     * Stays -1 when neither the intent nor the saved state has "mv_id"; in re-edit mode it comes
     * from the MV itself.
     */
    private var mvId: Long=-1
    lateinit var refer: String
    lateinit var fromWhere: String


    /**
     * Holds one of the MODE_* constants, MODE_PUBLISH_MV when no value is given; it picks which
     * onCreate branch runs and whether covers are saved to LocalSongRepository.
     */
    private var defaultMode: Int = 0
    /**
     * Non-null only in MODE_RE_EDIT_PUBLISH; it supplies the original description and mic type to
     * the view model and is put back into outState as-is, including null.
     */
    private var mv: MV? = null
    /**
     * The visibility that is finally applied: re-edit takes it from MV.visibleType, and other
     * modes from "mv_visit_type".
     */
    private var mvVisitType = 1
    /**
     * Written to viewModel.visibleType before mvVisitType replaces it in the same apply block;
     * startReEdit sends no "mv_visit_type", so in that mode this stays 1.
     */
    private var defaultVisibleType = 1

    override fun bindingView(): ActivitySingPublishBinding = ActivitySingPublishBinding.inflate(layoutInflater)

    override fun getStatusBarView(): View {
        return mViewBinding.statusBarView
    }



    /**
     * Collects only while the lifecycle is at least STARTED, because flowWithLifecycle uses that
     * default, so events sent while the page is stopped are not handled here.
     */
    private fun initUploadObserver() {
        lifecycleScope.launch {
            UploadManager.uploadEvents
                .flowWithLifecycle(lifecycle)
                .collect { event ->
                    // only events coming from the publish page entrance
                    if (event.visitSource != 3) {
                        return@collect
                    }

                    // After the short wait, action 0 calls onBackPressed again, and action 1 sets
                    // startUploadCloudPrivate for the view model's observers; any other action is
                    // ignored.
                    delay(500)
                    when (event.action) {
                        0 -> onBackPressed()
                        1 -> viewModel.startUploadCloudPrivate.value = true
                    }
                }
        }
    }

    /**
     * super.finish runs first, so the unpublish report starts after the page is already closing;
     * consumeRecordId returning null ends the coroutine, and both result callbacks are empty, so a
     * failed report is silently dropped.
     */
    override fun finish() {
        super.finish()
        if (SingRecordState2.isPending().not()) {
            launchBackground {
                val recordId = SingRecordState2.consumeRecordId() ?: return@launchBackground
                HttpManager.api
                    .reportMvUnpublish(ReportMvUnpublishRequestBody(recordId))
                    .unwrapWithCallbacks({ }, { })
            }
        }
        // Cleared here and again in onDestroy, so the flag is reset whether the page ends by
        // finish or by the system destroying it.
        EasyLoginGuideBindActivity.setInPublishPage(false)
    }

    /**
     * Source 3 is the same visitSource that initUploadObserver filters on, so a popup shown here
     * can answer through that observer.
     */
    override fun onBackPressed() {
        if (UploadManager.showCloudPrivatePopup(this, 3, song.localMvDuration)) {
            // A shown popup cancels the back action; none of the post-sing calls below run until
            // back is pressed again.
            return
        }
        super.onBackPressed()
        onAfterCreateMv(this)
        VelvoToManager.onStartSing()
        PokeNotificationScheduler.onCompleteSing()
    }


    /**
     * defaultMode is read first because each branch below depends on it; when a saved bundle
     * exists, its values win and the intent's start_mode is not read.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Timber.tag(TAG).d("onCreate this=${hashCode()}")
        defaultMode = savedInstanceState?.getInt("start_mode", MODE_PUBLISH_MV)
                ?: intent.getIntExtra("start_mode", MODE_PUBLISH_MV)
        defaultVisibleType = savedInstanceState?.getInt("mv_visit_type", 1)
            ?: intent.getIntExtra("mv_visit_type", 1)

        if (savedInstanceState == null) {
            if (defaultMode == MODE_RE_EDIT_PUBLISH) {
                val re: MV =
                    intent.getParcelableExtra("MV") ?: return finish()
                mv = re
                mvId = re.mvId
                song = re.toEditSong()
                // Writes the song built from the MV into the repository, since no launcher put one
                // there for re-edit.
                singRepository.song = song
                mvVisitType = re.visibleType
            } else {
                mvId = intent.getLongExtra("mv_id", -1L)
                Timber.tag(TAG).d("savedInstanceState=null this=${hashCode()}")
                // A missing current song is logged and ends the page before any field that later
                // code reads is set.
                song = singRepository.getCurrentSong() ?: run {
                    AppLog.logEventLabel("sing_repository", "song_is_null")
                    finish()
                    return
                }
                mvVisitType = intent.getIntExtra("mv_visit_type", 1)
            }
            // Kotlin's toString on a null String? gives the text "null", so these lateinit fields
            // are always set and the later !! reads of the saved values have a non-null value to
            // return.
            fromWhere = intent.getStringExtra("FROM_WHERE").toString()
            refer = intent.getStringExtra("REFER").toString()
        } else {
            if (defaultMode == MODE_RE_EDIT_PUBLISH) {
                val re: MV =
                    savedInstanceState.getParcelable("MV") ?: return finish()
                mv = re
                mvId = re.mvId
                song = re.toEditSong()
                singRepository.song = song
                mvVisitType = re.visibleType
            } else {
                mvId = savedInstanceState.getLong("mv_id", -1L)
                Timber.tag(TAG).d("savedInstanceState!=null")
                // Relies on onSaveInstanceState having stored "SONG"; a bundle without it throws
                // here.
                song = savedInstanceState.getParcelable<Song>("SONG")!!
                mvVisitType = savedInstanceState.getInt("mv_visit_type", 1)
            }
            fromWhere = savedInstanceState.getString("FROM_WHERE")!!
            refer = savedInstanceState.getString("REFER")!!
        }
        // The factory receives the resolved song, so every branch above must have set song by this
        // point.
        viewModel = getViewModel(SingPublishViewModel::class.java, SingViewModelFactory.create(song)).apply {
            val mvCandidate = mv
            startMode.value = defaultMode
            visibleType.value = defaultVisibleType
            // True only for vocalType 1 outside re-edit mode; for example, vocalType 1 with
            // startMode 0 gives true, and the same song in mode 2 gives false.
            isNotCompleteMv.value = song.vocalType == 1 && startMode.value != MODE_RE_EDIT_PUBLISH
            pubSingRepository = singRepository

            changeMvId = mvId
            // Replaces the defaultVisibleType set a few lines above; the view model keeps the
            // per-MV value.
            visibleType.value = mvVisitType
            publishExpireData.value = song.localPublicExpire
            originPublishExpire = song.localPublicExpire
            // Names can be edited only for mvType 3 or 4, or for a video live fragment.
            enableEditName = (
                song.mvType == 3
                        || song.mvType == 4
                        || song.isVideoLiveFragment()
            )
            // Both description and mic type stay null unless an MV was given, which happens only
            // in re-edit mode.
            description.value = mvCandidate?.desc
            originDesc = mvCandidate?.desc
            micType.value = mvCandidate?.micType
            originMicType = mvCandidate?.micType
            originCover = song.cover?.firstValidUrl
            song.visibleType = mvVisitType
            // The family sync choice is rebuilt only when re-editing a visibleType 1 MV, and only
            // for a logged-in user whose profile has a normal family; otherwise familyType keeps
            // its view-model default.
            if (startMode.value == MODE_RE_EDIT_PUBLISH) {
                originVisible = mvVisitType
                if (song.visibleType == 1) {
                    if (AccountManager.isLoggedIn() && AccountManager.profileExtra?.hasNormalFamily == true) {
                        originSyncFamily = song.syncFamilyMoment
                        when {
                            song.syncFamilyMoment == "create" -> {
                                familyType.value = 2
                            }
                            song.syncFamilyMoment == "all" -> {
                                familyType.value = 1
                            }
                            // Parses a comma list or a single numeric id, dropping parts that are
                            // not Longs: "12,abc,34" gives ids [12, 34] and type 3, and "," gives
                            // none, so it falls back to type 1.
                            song.syncFamilyMoment?.contains(",") == true || NumberUtils.isNumeric(song.syncFamilyMoment) -> {
                                song.syncFamilyMoment?.split(",")?.forEach { item ->
                                    item.toLongOrNull()?.let { familySelectList.add(it) }
                                }
                                familyType.value = if (familySelectList.isNotEmpty()) {
                                    3
                                } else {
                                    1
                                }
                            }
                            else -> familyType.value = 0
                        }
                    }
                }
            }
        }
        // Read from the intent even after recreation, because onSaveInstanceState does not store
        // it.
        viewModel.previewEditType = intent.getIntExtra("preview_edit_type", 0)
        replaceFragment(SingPublishFragment.newInstance(refer, fromWhere), R.id.content)
        initUploadObserver()
        // rec_duration is in seconds: a localMvDuration of 65400 is logged as "65.4".
        AppLog.logEvent(
            "pre_upload_page", "enter", mapOf(
                "songId" to song.id.toString(),
                "play_type" to song.playType.toString(),
                "score" to song.score.toString(),
                "rec_duration" to (song.localMvDuration / 1000f).toString(),
                "effect_id" to AudioParameter.getEffectPosition().toString(),
                "voice_tone" to song.voiceTone.toString(),
                "play_subtype" to song.playSubtype.toString(),
                "vocal_type" to song.vocalType.toString(),
                "vocal_lyric_part" to song.vocalLyricPart.toString(),
                "preview_edit_type" to viewModel.previewEditType.toString(),
                "landscape" to song.landscape.toString(),
                "refer" to refer
            )
        )
    }

    override fun getPathId(): String {
        return "publish"
    }

    override fun onDestroy() {
        super.onDestroy()
        EasyLoginGuideBindActivity.setInPublishPage(false)
    }

    /**
     * The fragment opens each editor with one of these request codes; any code not listed here is
     * passed to ImagePicker.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // Song picker result: the singer label is built only for a non-empty artist name, and
            // the new name and artist are saved to the local MV entry found by localMvPath.
            2048 -> {
                if (resultCode == Activity.RESULT_OK && data != null) {
                    val songBundle = data.extras?.getBundle("SONG")
                    songBundle?.let { bundle ->
                        val songName = bundle.getString("SONG_NAME")
                        // getLong returns 0 when "SONG_ID" is missing, and that 0 is then stored
                        // as the song id.
                        val songId = bundle.getLong("SONG_ID")
                        val artistId = bundle.getLong("artist_id")
                        val artistName = bundle.getString("artist_name")
                        viewModel.songName.value = songName
                        if (!artistName.isNullOrEmpty()) {
                            viewModel.singer.value = resources.getString(R.string.singer_with_title, resources.getString(R.string.sing_new_singer), artistName)
                        } else {
                            viewModel.singer.value = ""
                        }
                        viewModel.song.id = songId
                        viewModel.song.name = songName ?: ""
                        viewModel.song.artist = artistName ?: ""
                        viewModel.song.artistId = artistId
                        LocalSongRepository.getInstance().updateSongInfo(viewModel.song.localMvPath, viewModel.song.id, viewModel.song.name, viewModel.song.artist)
                        DebugLog.log(Timber.tag("publish"), "updateSongInfo $songId, $songName, $artistName, $artistId")
                    }
                }
            }
            // Cover result: the cover is always updated in memory, but it is written to
            // LocalSongRepository only outside re-edit mode. 1009 below does the same with a
            // different extra key.
            10010 -> {
                if (resultCode == Activity.RESULT_OK && data != null) {
                    data.getParcelableExtra<ImageInfo>("MVCOVER_URL")?.let {
                        song.cover = it
                        if (defaultMode != MODE_RE_EDIT_PUBLISH) {
                            LocalSongRepository.getInstance().updateCover(song.localMvPath, song.cover)
                        }
                    }
                }
            }
            // Runs whatever the resultCode; missing data or a missing key gives mic type 0, and
            // postValue delivers it asynchronously.
            1793 -> {
                viewModel.micType.postValue(data?.extras?.getInt("mic_type") ?: 0)
            }
            1009 -> {
                if (resultCode == Activity.RESULT_OK && data != null) {
                    data.getParcelableExtra<ImageInfo>("COVER_IMAGE_INFO")?.let {
                        song.cover = it
                        if (defaultMode != MODE_RE_EDIT_PUBLISH) {
                            LocalSongRepository.getInstance().updateCover(song.localMvPath, song.cover)
                        }
                    }
                }
            }
            // let is called on a nullable Int, so null data falls into the else branch:
            // select_mode 1 sets a one-day public expiry, and any other value, including missing
            // data, clears it to 0.
            1001-> {
                if(resultCode == Activity.RESULT_OK){
                    data?.getIntExtra("select_mode",0).let {
                        if (it==1){
                            viewModel.song.localPublicExpire = TimeUtils.ONE_DAY.toInt()
                            viewModel.publishExpireData.value = TimeUtils.ONE_DAY.toInt()
                        }else{
                            viewModel.song.localPublicExpire=0
                            viewModel.publishExpireData.value=0
                        }
                    }


                }
            }
            // Casts the exposed LiveData to MutableLiveData to set it, so this breaks if
            // selectedTagData is ever given another LiveData type.
            1002 -> {
                if(resultCode==Activity.RESULT_OK && data!=null){
                    data.getParcelableExtra<MvHashTag>("selected_topic")?.let {
                        (viewModel.selectedTagData as MutableLiveData<MvHashTag>).value = it
                    }
                }
            }
            // Highlight range in milliseconds, defaulting to 0; if videoInfo is null nothing is
            // assigned, but the song's extras are still written to LocalSongRepository as JSON.
            1 -> {
                if (resultCode == Activity.RESULT_OK && data != null) {
                    val startMs = data.getIntExtra("highlight_start", 0)
                    val endMs = data.getIntExtra("highlight_end", 0)
                    viewModel.videoInfo?.immersionStart = startMs
                    viewModel.videoInfo?.immersionEnd = endMs
                    viewModel.videoInfo?.let { viewModel.song.videoInfo = it }
                    LocalSongRepository.getInstance().updateExtras(viewModel.song.localMvPath, Gson().toJson(song.localExtras))
                }
            }
            else -> {
                ImagePicker.onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    /**
     * Set to true on every resume and cleared in finish and onDestroy, so it is true only while
     * this page is in use.
     */
    override fun onResume() {
        super.onResume()
        EasyLoginGuideBindActivity.setInPublishPage(true)
    }

    /**
     * Each key matches a read in onCreate's restore branch; "SONG", "FROM_WHERE" and "REFER" are
     * read back with !!, so they must always be written.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putParcelable("SONG", song)
        outState.putString("FROM_WHERE", fromWhere)
        outState.putString("REFER", refer)
        outState.putInt("start_mode", defaultMode)
        outState.putLong("mv_id", mvId)
        outState.putInt("mv_visit_type", mvVisitType)
        outState.putParcelable("MV", mv)
        super.onSaveInstanceState(outState)
    }

    companion object {
        /**
         * Used as the request code only when the caller's context is an Activity; see start and
         * startReEdit.
         */
        const val PUBLISH_REQUEST_CODE = 101
        const val RE_EDIT_REQUEST_CODE = 102
        const val MODE_PUBLISH_MV = 0
        const val MODE_CHANGE_MV_PERMISSION = 1
        const val MODE_RE_EDIT_PUBLISH = 2
        const val ROOT_SUNO = "suno"
        const val ROOT_PLAYBACK = "local_playback"
        const val ROOT_MINE_SONG_WISH = "mine_song_wish"
        const val ROOT_HISTORY = "history_rv"
        const val ROOT_SING_SCORE="sing_score"
        const val ROOT_CHORUS_SECOND_PUBLISH = "chorus_second_publish"
        const val ROOT_SINGSAVE = "sing_save"
        /**
         * The intent carries no song: bindSong is given the song first, and in this mode onCreate
         * later reads it from singRepository.getCurrentSong(). wishId is written onto the same
         * song object after bindSong has received it.
         */
        @JvmStatic
        fun start(
            ctx: Context,
            song: Song,
            refer: String,
            activityName: String,
            wishId: String?=null,
            defaultMode: Int = MODE_PUBLISH_MV,
            mvVisitType: Int = 1,
            previewEditType: Int = 0,
            bindSong: (Context, Song) -> Unit = SingLauncher.getLauncher()
        ) {
            bindSong(ctx,song)
            val intent=Intent(ctx,SingPublishActivity::class.java)
            wishId?.let { song.wishId=it }
            intent.putExtra("REFER",refer)
            intent.putExtra("FROM_WHERE",activityName)
            intent.putExtra("start_mode",defaultMode)
            intent.putExtra("mv_visit_type",mvVisitType)
            intent.putExtra("preview_edit_type", previewEditType)
            // Only an Activity can get a result back; other contexts start the page without a
            // request code.
            if (ctx is Activity) {
                ctx.startActivityForResult(intent, PUBLISH_REQUEST_CODE)
            } else {
                ctx.startActivity(intent)
            }
        }

        /**
         * start with its defaults: refer, activityName, wishId
         */
        fun startPublish(
            ctx: Context,
            song: Song,
            refer: String,
            activityName: String,
            wishId: String? = null,
            previewEditType: Int = 0,
            mvVisitType: Int = 1
        ) {
            // Keeps defaultMode as MODE_PUBLISH_MV and uses the default bindSong.
            start(ctx, song, refer, activityName, wishId, mvVisitType = mvVisitType, previewEditType = previewEditType)
        }

        /**
         * Always uses plain startActivity, so the caller gets no result; preview_edit_type is not
         * sent, so onCreate reads 0.
         */
        fun startWithMvId(
            ctx: Context,
            mvId: Long,
            song: Song,
            refer: String,
            activityName: String,
            wishId: String? = null,
            defaultMode: Int = MODE_PUBLISH_MV,
            bindSong: (Context, Song) -> Unit = SingLauncher.getLauncher(),
            visibleType: Int = 1
        ) {
            bindSong(ctx, song)
            val intent = Intent(ctx, SingPublishActivity::class.java)
            wishId?.let { song.wishId = it }
            intent.putExtra("mv_id", mvId)
            intent.putExtra("REFER", refer)
            intent.putExtra("FROM_WHERE", activityName)
            intent.putExtra("start_mode", defaultMode)
            intent.putExtra("mv_visit_type", visibleType)
            ctx.startActivity(intent)
        }

        /**
         * No bindSong call: onCreate builds the song from the MV with toEditSong and puts it into
         * singRepository. No "mv_visit_type" is sent, because the visibility comes from the MV.
         */
        fun startReEdit(ctx: Context, mv: MV, refer: String, activityName: String) {
            val intent = Intent(ctx, SingPublishActivity::class.java)
            intent.putExtra("MV", mv)
            intent.putExtra("REFER", refer)
            intent.putExtra("FROM_WHERE", activityName)
            intent.putExtra("start_mode", MODE_RE_EDIT_PUBLISH)
            if (ctx is Activity) {
                ctx.startActivityForResult(intent, RE_EDIT_REQUEST_CODE)
            } else {
                ctx.startActivity(intent)
            }
        }

    }


}
