/*
 * Starts and hosts the singing screen. The companion's entry points lead into startWithChecks,
 * which applies member limits and settles whether the song is enabled, fetching song info when
 * that is unknown. It then hands off to startWithPermissionCheck (CPU, microphone, camera), then
 * checkMinSpaceAndStart (free space and a weekly alert), and finally startSingActivity, which
 * resolves the mix type, runs the ad check, creates recordId and launches the activity.
 * handleIntent writes the intent into SingViewModel LiveData; initObservers turns singFlowStatus
 * into SongLoadFragment or SingMainFragment, and recordMode into PokePlayer camera preview. Static
 * fields such as recordId, wishId and guideMv carry state between the launch code and each
 * instance.
 */
package com.telmezo.android.renvolix.section.singnew

import analytics.AnalyticsTracker
import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.PermissionChecker
import androidx.core.content.edit
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.telmezo.android.mini_anko.alert
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.account.NewUserBenefitManager
import com.telmezo.android.renvolix.common.baseview.KaraBaseActivity
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.log.DebugLog
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.common.network.download.BeautyResourceDownloadManager
import com.telmezo.android.renvolix.common.senyong.SenyongSourceManager
import com.telmezo.android.renvolix.common.storage.StoragePaths
import com.telmezo.android.renvolix.common.storage.StoragePrefs
import com.telmezo.android.renvolix.common.upload.UploadManager2
import com.telmezo.android.renvolix.data.bean.LocalExtraKeys
import com.telmezo.android.renvolix.data.bean.MV
import com.telmezo.android.renvolix.data.bean.Song
import com.telmezo.android.renvolix.data.bean.XConfig
import com.telmezo.android.renvolix.data.repository.AppStateStore
import com.telmezo.android.renvolix.databinding.ActivitySingBinding
import com.telmezo.android.renvolix.media.AudioParameter
import com.telmezo.android.renvolix.media.GlobalPlayer
import com.telmezo.android.renvolix.media.PokePlayer
import com.telmezo.android.renvolix.media.PokePlayerVideoListener
import com.telmezo.android.renvolix.media.mediaparam.InitVideoParam
import com.telmezo.android.renvolix.section.ad.AdManager
import com.telmezo.android.renvolix.section.experiment.ExperimentQuotaManager
import com.telmezo.android.renvolix.section.login.LoginActivity
import com.telmezo.android.renvolix.section.login.easy.EasyLoginGuideBindActivity
import com.telmezo.android.renvolix.section.login.guide.LoginGuideActivity
import com.telmezo.android.renvolix.section.notification.showSingByAudio
import com.telmezo.android.renvolix.section.playback.local.LocalPlaybackActivity
import com.telmezo.android.renvolix.section.sing.download.SongDownloadHelper
import com.telmezo.android.renvolix.section.singnew.broadcast.HeadsetPlugReceiver
import com.telmezo.android.renvolix.section.singnew.broadcast.VolumeChangeEvent
import com.telmezo.android.renvolix.section.singnew.broadcast.VolumeChangeReceiver
import com.telmezo.android.renvolix.section.singsing.SingingGroundActivity
import com.telmezo.android.renvolix.section.song.load.SongLoadFragment
import com.telmezo.android.renvolix.utils.LoadingDialogHelper
import com.telmezo.android.renvolix.utils.LoadingDialog
import com.telmezo.android.renvolix.utils.StorageUtils
import com.telmezo.android.renvolix.utils.DeviceHardware
import com.telmezo.android.renvolix.utils.replaceFragment
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.utils.toastMessage
import com.telmezo.android.renvolix.utils.toastResourceDuration
import com.telmezo.android.renvolix.utils.unwrapOnMainThread
import com.telmezo.android.renvolix.video.PokeVideoEncoder
import com.telmezo.android.renvolix.video.beauty.BeautyManager
import com.tbruyelle.rxpermissions2.RxPermissions
import app.event.ActionResultEvent
import app.event.LivePlayerDismissEvent
import app.event.MainPageEvent
import app.event.TrackStatusChangedEvent
import app.eventbus.EventBusHelper
import gl.GlVersionProvider
import io.reactivex.rxkotlin.subscribeBy
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.Logger2
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.fu.config.ProcessorType
import app.selection.SingPageParams
import java.util.UUID
import java.util.concurrent.TimeUnit

/**
 * Hosts one fragment at a time in root_container, chosen by singFlowStatus: SongLoadFragment for 0
 * and SingMainFragment for 1. When recordMode is 1 it drives the camera preview and video encoder
 * through PokePlayer, and it applies the BeautyViewModel filter choices through BeautyManager.
 * SingRepository is injected through the Hilt base class.
 */
open class SingActivity : Hilt_SingActivity<ActivitySingBinding>() {

    /**
     * Static state that outlives any single activity instance. Launch code writes it before the
     * activity exists and the instance reads it; for example, handleIntent copies recordId into
     * the song.
     */
    companion object {
        /**
         * Set by requestGuideMvIfNeed or setGuideMv. While it is non-null, the singFlowStatus
         * observer skips the guide request, so one fetched value is reused by later sing screens
         * in the same process.
         */
        var guideMv: MV? = null
        /**
         * Overwritten from refer["wish_id"] on every startSingActivity call that passes the ad
         * check, so it becomes null when the refer map has no wish_id.
         */
        var wishId: String? = null
        /**
         * Overwritten by each startWithChecks call. The re-entry after a song-info fetch passes
         * false, so a mode change requested on a song with unknown status ends as false.
         */
        var withSingModeChange = false
        /**
         * Written by startSingActivity from its isSecondEdit argument on every call, including
         * calls that the ad check then stops.
         */
        var secondEdit = false
        /**
         * A fresh UUID from each startSingActivity call that passes the ad check, set before the
         * load-song branch, so both launch paths carry it. handleIntent copies it into
         * song.localRecordId and onDestroy resets it to "". startTakeVideo does not renew it.
         */
        var recordId = ""
        const val TAG = "sing_activity"

        /**
         * The JvmName keeps this function from clashing at the JVM level with the getRecordId
         * getter that Kotlin generates for the recordId property.
         */
        @JvmName("recordIdFn")
        fun getRecordId(): String = recordId

        /**
         * Returns the same value as getRecordId, under a name with no JVM clash.
         */
        fun currentRecordId(): String = recordId

        /**
         * Renamed for the JVM because guideMv's generated setter already has the signature
         * setGuideMv(MV).
         */
        @JvmName("setGuideMvFn")
        fun setGuideMv(mv: MV?) {
            guideMv = mv
        }

        /** The wish the sing was started for, which the show-tips request sends as its wish_id. */
        fun getTipsSource(): String? = wishId

        //默认
        const val SING_RECORD_TYPE_DEFAULT = 0
        //  语音跟唱
        const val SING_RECORD_TYPE_AUDIO = 1
        //  视频跟唱
        const val SING_RECORD_TYPE_VIDEO = 2

        // 存储空间提示间隔：7天
        private const val SING_SPACE_ALERT_INTERVAL = 7 * 24 * 60 * 60 * 1000L

        /**
         * Goes straight to startTakeVideo. No member, enabled, permission or space checks run, and
         * the intent carries no REFER map.
         */
        @JvmStatic
        @SuppressLint("ObsoleteSdkInt")
        fun start(activity: Activity, song: Song, isTakeVideo: Boolean) {
            startTakeVideo(activity, song, isTakeVideo)
        }

        /**
         * Forwards to startChorus2, with from passed as its stringRef.
         */
        @JvmStatic
        @SuppressLint("CheckResult")
        fun startChorus(activity: Activity, mv: MV,
                        refer: HashMap<String, String>, needCheck: Boolean = true,
                        isChorusAi: Boolean = false, from: String? = "") {
            startChorus2(activity, mv, refer, needCheck, isChorusAi, from)
        }

        /**
         * Bypasses every check and opens the activity on the load-song path with the given
         * sing_type.
         */
        @JvmStatic
        private fun startLoadSong(context: Context, song: Song, refer: HashMap<String, String>, defaultSingType: Int) {
            startLoadSongActivity(context, song, refer, defaultSingType)
        }

        /**
         * In spite of its name, this overload requests no permission here. It builds a song from
         * the id through startFromSongId, and permissions are handled later in
         * startWithPermissionCheck.
         */
        @JvmStatic
        fun startWithPermissions(activity: Activity, songId: Long, songRate: Int, metaData: String?, refer: HashMap<String, String>, isChorusIn: Boolean, extraParams: HashMap<String, String>?) {
            startFromSongId(activity, songId, songRate, metaData, refer, isChorusIn, extraParams)
        }

        /**
         * Forwards to startWithSongId, with from as the source passed to startWithChecks.
         */
        @JvmStatic
        fun startWithPermissions(activity: Activity, songId: Long, refer: HashMap<String, String>, isChorusIn: Boolean, from: String?) {
            startWithSongId(activity, songId, refer, isChorusIn, from)
        }

        /**
         * Passes every argument unchanged to startWithChecks, the full gate chain.
         */
        @JvmStatic
        @SuppressLint("ObsoleteSdkInt")
        fun startWithPermissions(activity: Activity, song: Song, refer: HashMap<String, String>,
                                 withModeChange: Boolean = false, isChorusIn: Boolean = false,
                                 isSecondEdit: Boolean = false, singRecordType: Int = 0,
                                 isChorusAi: Boolean = false, singRepository: SingRepository? = null,
                                 jumpLandscapeSing: Boolean = false, stringRefer: String? = "") {
            startWithChecks(activity, song, refer, withModeChange, isChorusIn,
                isSecondEdit, singRecordType, isChorusAi, singRepository, jumpLandscapeSing, stringRefer)
        }

        /**
         * Enters the chain at the CPU and permission stage, skipping the member-limit and
         * song-enabled checks.
         */
        @JvmStatic
        @SuppressLint("ObsoleteSdkInt")
        private fun finalStartWithPermissions(activity: Activity, song: Song, refer: HashMap<String, String>, isChorusIn: Boolean, isSecondEdit: Boolean, singRecordType: Int, isChorusAi: Boolean) {
            startWithPermissionCheck(activity, song, refer, isChorusIn, isSecondEdit, singRecordType, isChorusAi)
        }

        /**
         * Launches through startSingActivity directly, so no permission or space check runs; the
         * mix-type and ad checks inside startSingActivity still apply.
         */
        @JvmStatic
        private fun start(context: Context, song: Song, refer: HashMap<String, String>, isChorusIn: Boolean, isSecondEdit: Boolean, singRecordType: Int, isChorusAi: Boolean) {
            startSingActivity(context, song, refer, isChorusIn, isSecondEdit, singRecordType, isChorusAi)
        }

        /**
         * startFromSongId sets startAction to 1. Songs started by id therefore skip the load-song
         * branch in startSingActivity and go straight to the sing screen.
         */
        private fun isStartActionSingle(song: Song): Boolean {
            return song.startAction == 1
        }

        /**
         * 检查是否需要显示存储空间提示，每7天提示一次
         */
        private fun shouldShowSpaceAlert(): Boolean {
            // Reading this also records it. A true result stores the current time, so a second
            // call within the same week returns false.
            val spPrefs = StoragePrefs.defaultPrefs
            val lastAlertTime = spPrefs.getLong("sing_min_space_showed_at", 0L)
            val currentTime = System.currentTimeMillis()
            // The test is strict. With no stored time (0), any current clock passes. An alert
            // shown three days ago gives 259,200,000 ms, which is less than 604,800,000 ms, so no
            // alert.
            val shouldShow = currentTime - lastAlertTime > SING_SPACE_ALERT_INTERVAL

            if (shouldShow) {
                // 更新最后提示时间
                spPrefs.edit().putLong("sing_min_space_showed_at", currentTime).apply()
            }

            return shouldShow
        }

        /**
         * 启动权限引导页面
         * @param activity 源Activity
         * @param needPermission 需要的权限类型
         * @param song 歌曲信息
         * @param refer 引用参数
         * @param isChorusIn 是否合唱合入
         * @param isSecondEdit 是否二次编辑
         * @param singRecordType 录制类型
         */
        private fun startPermissionGuide(activity: AppCompatActivity, needPermission: Int, song: Song, refer: HashMap<String, String>, isChorusIn: Boolean, isSecondEdit: Boolean, singRecordType: Int) {
            // needPermission is passed as given; every caller in this file passes 3.
            SingPermissionGuideActivity.launch(activity, needPermission, song, refer, isChorusIn, isSecondEdit, singRecordType = singRecordType)
        }

        /**
         * The last step before the intent is sent. It resolves the mix type, applies the ad check,
         * sets the static recordId and wishId, then opens either the load-song path or the sing
         * screen (SingChallengeActivity for challenge songs).
         */
        internal fun startSingActivity(context: Context, song: Song, refer: HashMap<String, String>, isChorusIn: Boolean = false, isSecondEdit: Boolean = false, singRecordType: Int = 0, isChorusAi: Boolean = false) {
            // Set before any early return, so even a start the ad check blocks leaves secondEdit
            // changed.
            secondEdit = isSecondEdit
            // A hashtag held in AudioParameter replaces any tag already on the song.
            if (AudioParameter.hashtagId != null) song.localTagId = AudioParameter.hashtagId!!
            // For vocalType 2 (the value startChorus2 sets for a chorus join), aimMixType changes
            // only when it is -1 and there is a local semi MV with localMixType 1; it then takes
            // that local value.
            if (song.vocalType == 2) {
                // 如果有半模则播放半模
                if (song.localMvPath.isNullOrBlank().not() && song.vocalSemiMvId != 0L && song.localMixType == 1 && song.aimMixType == -1) song.aimMixType = song.localMixType
            } else {
                // An unset aimMixType (-1) falls back to the song's own mixType and clears
                // hqRewardFrom.
                if (song.aimMixType == -1) {
                    song.aimMixType = song.mixType
                    song.hqRewardFrom = -1
                } else if (!AccountManager.instance.isMember() && song.isFree() != 1 && !song.isSingleBoughtValidity() && !AdManager.hasRewardCount("hq") && !AccountManager.instance.canUsePrivilege("acc_high_quality")) {
                    song.aimMixType = song.mixType
                    song.hqRewardFrom = -1
                }
            }
            // localMixType always mirrors the resolved aim. A vocalType 2 song with no local semi
            // MV keeps aimMixType -1, so localMixType becomes -1 as well.
            song.localMixType = song.aimMixType
            // The ad check is skipped when the ad was already skipped, aimMixType is 1, the song
            // is early (isEarly 1), or refer has skip_before_sing_ad_check "1". Otherwise a false
            // answer from AdManager logs and stops here, before recordId and wishId change.
            if (!SingMainFragment.isAdSkipped() && song.aimMixType != 1 && song.isEarly() != 1 && "1" != refer["skip_before_sing_ad_check"] && !AdManager.checkSingPermission(context, song, extra = refer)) {
                AppLog.logValueEvent("sing", "check_sing_song_valid", "${song.id}")
                return
            }
            wishId = refer["wish_id"]
            // A new id for this sing session, taken up by handleIntent and cleared in onDestroy.
            recordId = UUID.randomUUID().toString()
            song.wishId = wishId

            //是否先进入歌曲加载页
            if (!isStartActionSingle(song) && !isSecondEdit) {
                val chorusSelectConfig = ClientConfigManager.instance.clientConfig.canary?.chorusSelect
                val isSkipFirstScreen = StoragePrefs.defaultPrefs.getBoolean("new_user_jump_song_load_activity", false)
                // A song with vocalType -1 that is not a video recording goes to the load-song
                // page if any one of three holds: the saved skip flag, a chorusSelect config of 1,
                // or a chorus join. Video recordings with vocalType -1 fall through to the next
                // branch.
                if (song.vocalType == -1 && singRecordType != SING_RECORD_TYPE_VIDEO &&
                    (isSkipFirstScreen || chorusSelectConfig == 1 || isChorusIn)) {
                    // The intent carries no sing_record_type, so handleIntent reads 0, leaves the
                    // song's vocalType at -1 and sets singFlowStatus 0, which shows
                    // SongLoadFragment. default_sing_type "1" maps to 1 and every other value to
                    // 0.
                    startLoadSongActivity(context, song, refer, if (refer["default_sing_type"] == "1") 1 else 0)
                    AppLog.logEvent("sing", "SongLoadStartCheck", hashMapOf("is_chorus_in" to isChorusIn.toString(),
                        "chorus_select" to chorusSelectConfig.toString()))
                    return
                } else if (song.vocalType == -1) {
                    // With chorusSelect 0, this stores the flag that the condition above reads.
                    // From then on, every later non-video start of a vocalType -1 song, outside
                    // the startAction-1 and second-edit cases, takes the load-song branch.
                    if (chorusSelectConfig == 0) {
                        //不再跳转到合唱引导
                        StoragePrefs.defaultPrefs.edit().putBoolean("new_user_jump_song_load_activity", true).apply()
                    }
                    // The unknown vocal type is fixed at 0 before the sing screen opens.
                    song.vocalType = 0
                }
            }
            // A LocalPlaybackActivity that starts a new sing is finished first, so it does not
            // stay under the sing screen.
            if (context is Activity && context is LocalPlaybackActivity) context.finish()
            Logger2.tag("PlayerRouter").info("start New Player")
            val clazz = if (song.isChallenge()) SingChallengeActivity::class.java else SingActivity::class.java
            AnalyticsTracker.instance.trackEvent("event_simplest_dismiss", null)
            // handleIntent reads SONG, REFER and sing_record_type; chorus_ai is put beside them.
            context.startActivity(Intent(context, clazz).also {
                it.putExtra("SONG", song)
                it.putExtra("REFER", refer)
                it.putExtra("sing_record_type", singRecordType)
                it.putExtra("chorus_ai", isChorusAi)
            })
            return
        }


        /**
         * 检查存储空间并决定是否显示提示
         */
        internal fun checkSpaceAndStart(
            activity: Activity,
            song: Song,
            refer: HashMap<String, String>,
            space: Int,
            isChorusIn: Boolean,
            isSecondEdit: Boolean,
            singRecordType: Int,
            isChorusAi: Boolean
        ) {
            // The low-space alert appears at most once per seven days. In any other week the start
            // goes through directly, however little space there is.
            if (shouldShowSpaceAlert()) {
                AppLog.logLabelEvent("sing", "showAlertLimitSpaceDialog")
                // The space value shown in the message is the threshold from
                // checkMinSpaceAndStart, not the measured free space.
                activity.alert(
                    activity.getString(R.string.str_sing_record_limit_space_toast, space.toString())
                ) {
                    positiveButtonRes(R.string.str_confirm) {
                        // Only confirming the alert starts the sing.
                        startSingActivity(activity, song, refer, isChorusIn, isSecondEdit, singRecordType, isChorusAi)
                    }
                }.show()
            } else {
                startSingActivity(activity, song, refer, isChorusIn, isSecondEdit, singRecordType, isChorusAi)
            }
        }

        /**
         * 检查最小存储空间并启动演唱Activity
         */
        internal fun checkMinSpaceAndStart(
            activity: Activity,
            song: Song,
            refer: HashMap<String, String>,
            isChorusIn: Boolean,
            isSecondEdit: Boolean,
            singRecordType: Int,
            isChorusAi: Boolean
        ) {
            // Falls back to 200 when no config value is set. It is compared directly with the
            // number that checkSpaceAsync emits.
            val minSpaceThreshold = ClientConfigManager.xConfig.singFuncConfig?.minSpaceThresholdSing ?: 200

            // Shown before the async check; the error and complete callbacks dismiss it.
            LoadingDialog.showSafely(activity)
            // Example with a threshold of 200: an emitted 150 goes to checkSpaceAndStart, which
            // may alert. An emitted 500 launches at once.
            StorageUtils.checkSpaceAsync(activity).subscribe(
                { freeSpace ->
                    if (freeSpace < minSpaceThreshold) {
                        checkSpaceAndStart(activity, song, refer, minSpaceThreshold, isChorusIn, isSecondEdit, singRecordType, isChorusAi)
                    } else {
                        startSingActivity(activity, song, refer, isChorusIn, isSecondEdit, singRecordType, isChorusAi)
                    }
                },
                {
                    // A failed space check counts as low space, so the start still goes ahead,
                    // behind the weekly alert.
                    LoadingDialog.dismissDialog()
                    checkSpaceAndStart(activity, song, refer, minSpaceThreshold, isChorusIn, isSecondEdit, singRecordType, isChorusAi)
                },
                {
                    LoadingDialog.dismissDialog()
                    AppLog.logValueEvent("sing", "start_sing_check", "complete")
                }
            )
        }

        /**
         * Returns true only for a non-null song whose isEnabled is not 0, so both -1 and 1 pass
         * here. On false the user sees a toast, or, for a null song, only a log entry.
         */
        internal fun checkSongEnabled(context: Context, song: Song?): Boolean {
            var result = false
            if (song == null) {
                AppLog.logValueEvent("sing", "checkSongEnabled", "song is null")
            } else if (song.isEnabled() == 0) {
                // The server's statusDesc is used when it is non-blank; otherwise the generic
                // unavailable text.
                context.toastMessage(song.statusDesc.takeUnless { it.isNullOrBlank() } ?: context.getString(R.string.str_sing_error_toast_unavailable))
                AppLog.recordEvent("sing", "checkSongEnabled", "song isEnabled == 0", hashMapOf("song_id" to song.id.toString()))
            } else {
                result = true
            }
            return  result
        }

        /**
         * Stops on non-ARM CPUs, then checks the microphone permission and, for video recording,
         * the camera permission. It hands off to checkMinSpaceAndStart or to the permission guide
         * page.
         */
        @SuppressLint("ObsoleteSdkInt")
        private fun startWithPermissionCheck(activity: Activity, song: Song, refer: HashMap<String, String>,
                                             isChorusIn: Boolean, isSecondEdit: Boolean, singRecordType: Int, isChorusAi: Boolean) {
            AppLog.logValueEvent("sing", "check_start_sing", "${song.id}")
            // Repeats the hashtag override for callers that enter the chain here.
            if (AudioParameter.hashtagId != null) song.localTagId = AudioParameter.hashtagId!!

            // The toast text is the ARMv6 error; no further check runs on such devices.
            val isArm2CpuHardware = DeviceHardware.instance.isArmCpu()
            if (!isArm2CpuHardware) {
                activity.toastResourceDuration(R.string.str_sing_error_toast_armv6)
                AppLog.logValueEvent("sing", "start_sing_check_error", "hardware")
                return
            }
            // The first start ever (tracked in singCheckPrefs) asks the system directly. The flag
            // is written before the request, so every later start uses the permission-check
            // branches below, even if this request is denied.
            if (!StoragePrefs.singCheckPrefs.getBoolean("sing_permission_requested", false)) {
                // 首次申请权限
                StoragePrefs.singCheckPrefs.edit().putBoolean("sing_permission_requested", true).apply()
                val requestTime = System.currentTimeMillis()
                val videoDisable = ClientConfigManager.xConfig.recordVideoSettings.disableRecord
                try {
                    val rx = when (singRecordType) {
                        SING_RECORD_TYPE_VIDEO -> {
                            // Camera is requested with the microphone only for video recording
                            // with recording enabled. RxPermissions emits one boolean that is true
                            // only when all requested permissions are granted.
                            if (!videoDisable) RxPermissions(activity).request(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA) else RxPermissions(activity).request(Manifest.permission.RECORD_AUDIO)
                        }
                        else -> RxPermissions(activity).request(Manifest.permission.RECORD_AUDIO)
                    }
                    // Denied on an AppCompatActivity opens the guide page. Denied on any other
                    // Activity type ends the start with nothing shown.
                    rx.subscribe { granted ->
                        if (granted) {
                            checkMinSpaceAndStart(activity, song, refer, isChorusIn, isSecondEdit, singRecordType, isChorusAi)
                        } else if (activity is AppCompatActivity) {
                            startPermissionGuide(activity, 3, song, refer, isChorusIn, isSecondEdit, singRecordType)
                        }
                    }
                } catch (e: Exception) {
                    // A failure to request ends this start; it is logged with the exception
                    // message.
                    e.printStackTrace()
                    AppLog.logEventValue("sing", "start_sing_exception", "permission_error_${e.message}")
                }
            } else if (PermissionChecker.checkCallingOrSelfPermission(activity, Manifest.permission.RECORD_AUDIO) != PermissionChecker.PERMISSION_GRANTED) {
                // 麦克风权限
                if (activity is AppCompatActivity) startPermissionGuide(activity, 3, song, refer, isChorusIn, isSecondEdit, singRecordType)
            } else if (PermissionChecker.checkCallingOrSelfPermission(activity, Manifest.permission.CAMERA) != PermissionChecker.PERMISSION_GRANTED && singRecordType == SING_RECORD_TYPE_VIDEO && !ClientConfigManager.xConfig.recordVideoSettings.disableRecord) {
                // 相机权限
                RxPermissions(activity).request(Manifest.permission.CAMERA).subscribe {
                    checkMinSpaceAndStart(activity, song, refer, isChorusIn, isSecondEdit, singRecordType, isChorusAi)
                }
            } else {
                // 都有授权
                checkMinSpaceAndStart(activity, song, refer, isChorusIn, isSecondEdit, singRecordType, isChorusAi)
            }
        }

        /**
         * Opens the sing screen as a video recording (record type 2), with take_video set from the
         * flag. There is no REFER extra, no checks, and no new recordId.
         */
        @SuppressLint("ObsoleteSdkInt")
        fun startTakeVideo(activity: Activity, song: Song, isTakeVideo: Boolean) {
            activity.startActivity(Intent(activity,SingActivity::class.java).apply {
                putExtra("SONG", song)
                putExtra("take_video", isTakeVideo)
                putExtra("sing_record_type", 2)
            })
        }

        /**
         * The intent has no sing_record_type, which is what sends handleIntent to singFlowStatus 0
         * and the load-song fragment.
         */
        private fun startLoadSongActivity(context: Context, song: Song, refer: HashMap<String, String>, defaultSingType: Int) {
            AnalyticsTracker.instance.trackEvent("event_simplest_dismiss", null)
            context.startActivity(Intent(context, SingActivity::class.java).also {
                it.putExtra("SONG", song)
                it.putExtra("REFER", refer)
                it.putExtra("sing_type", defaultSingType)
            })
        }

        /**
         * 申请Mv 合唱
         * @param activity 源Activity
         * @param mv 合唱的MV
         * @param refer 引用参数
         * @param needCheck 是否交由当前页面再次检查合唱
         * @param isChorusAi 是否合唱Ai
         * @param stringRef 来源
         */
        @SuppressLint("CheckResult")
        fun startChorus2(
            activity: Activity,
            mv: MV,
            refer: HashMap<String, String>,
            needCheck: Boolean = true,
            isChorusAi: Boolean = false,
            stringRef: String? = ""
        ) {
            // An MV missing song or oriSong is first re-fetched (the else branch below). This
            // method is re-entered only when the response has both.
            if (mv.song != null && mv.oriSong != null) {
                // A non-member on a member-limited song sees the limited page instead, with
                // song_id added to the caller's refer map.
                if (NewUserBenefitManager.instance.isSongMemberLimited(mv.song) && !AccountManager.instance.isMember()) {
                    refer["song_id"] = mv.song?.id.toString()

                    NewUserBenefitManager.instance.showLimitedMemberPage(activity,
                        stringRef.orEmpty(), refer)
                    return
                }
                mv.song!!.apply {
                    // mixType 1 fills the hq paths and fixes both mix types at 1; any other value
                    // fills the normal paths and fixes them at 0. Only non-null MV values
                    // overwrite what the song already has.
                    if (mv.mixType == 1) {
                        mv.videoUrl?.let { hqMusicPath = it }
                        mv.lyricUrl?.let { hqLyricPath = it }
                        localMixType = 1
                        aimMixType = 1
                        mv.oriSong?.hqMidiPath?.let { hqMidiPath = it }
                        mv.oriSong?.hqGuidePath?.let { hqGuidePath = it }
                    } else {
                        mv.videoUrl?.let { musicPath = it }
                        mv.lyricUrl?.let { lyricPath = it }
                        localMixType = 0
                        aimMixType = 0
                        mv.oriSong?.midiPath?.let { midiPath = it }
                        mv.oriSong?.guidePath?.let { guidePath = it }
                    }
                    // Both the source and semi MV ids point at this MV.
                    vocalSourceMvId = mv.obtainMvIdLong()
                    vocalSemiMvId = mv.obtainMvIdLong()
                    vocalType = if (isChorusAi) 0 else 2
                    songOwner = mv.user
                    songPartner = AccountManager.currentUser
                    val lyricPart = mv.vocalLyricPart
                    // Picks the opposite part to the MV's. "H"/"h…" or a missing part gives "T",
                    // anything else gives "H". Example: "h1" becomes "T" and "T" becomes "H".
                    vocalLyricPart = if (lyricPart?.startsWith("H", true) == true || lyricPart.isNullOrEmpty()) "T" else "H"
                    vocalLyricMark = mv.vocalLyricMark
                }
                if (!isChorusAi) mv.song!!.vocalType = 2
                // The id comes from the MV's own vocalSemiMvId field, not from the song field set
                // above.
                if (mv.song!!.vocalType == 2) refer["semi_mv_id"] = mv.vocalSemiMvId.toString()
                // 非会员且HQ伴奏权益时间未知时，先请求mv详情
                if (!AccountManager.instance.isMember() && mv.song!!.isHqSong() && mv.mixType == 1 && (mv.song?.privExpTime ?: 0L) == 0L) {
                    HttpManager.instance.api.getMvInfo(mv.obtainMvId(), mv.z, 1, "st_chorus2", null, null)
                        .unwrapOnMainThread()
                        .subscribeBy(onComplete = {
                            if (needCheck) {
                                // With needCheck, the chorus goes back to the calling
                                // KaraBaseActivity's checkStartChorus; from any other Activity
                                // type nothing starts. Without it, it goes through startWithChecks
                                // as a chorus join.
                                if (activity is KaraBaseActivity) activity.checkStartChorus(mv, refer["refer"].orEmpty(), refer)
                            } else startWithChecks(activity, mv.song!!, refer, isChorusIn = true, isChorusAi = isChorusAi)
                        }, onNext = {
                            mv.song!!.privExpTime = it.mv?.song?.privExpTime
                        })
                } else {
                    if (needCheck) {
                        if (activity is KaraBaseActivity) activity.checkStartChorus(mv, refer["refer"].orEmpty(), refer)
                    } else startWithChecks(activity, mv.song!!, refer, isChorusIn = true, isChorusAi = isChorusAi)
                }
            } else {
                // Fetches the MV again with "st_chorus". Errors surface only as a toast of the
                // error message.
                HttpManager.instance.api.getMvInfo(mv.obtainMvId(), mv.z, 1, "st_chorus", null, null)
                    .unwrapOnMainThread()
                    .subscribeBy(onError = {
                        activity.toastMessage(it.message.orEmpty())
                    }, onComplete = { }, onNext = {
                        // The response carries the MV under mv_info.
                        val infoMv = it.mv
                        if (infoMv?.song != null && infoMv.oriSong != null) {
                            // The source is stored as refer["refer"] before re-entering. That is
                            // the value checkStartChorus reads on the needCheck path.
                            refer["refer"] = stringRef.orEmpty()
                            startChorus2(activity, infoMv, refer, needCheck, isChorusAi, stringRef)
                        }
                    })
            }
        }

        /**
         * 申请原唱演唱指导权
         * @param activity 源Activity
         * @param mv 演唱指导的MV
         * @param refer 引用参数
         */
        fun startSingGuide(activity: Activity, mv: MV, refer: HashMap<String, String>) {
            // An MV without a song starts nothing.
            mv.song?.run {
                phraseOffset = mv.phraseOffset
                singGuideSourceMVId = mv.obtainMvIdLong()
                // For playType 3 the guide audio comes from videoSoundUrl; otherwise from
                // videoUrl.
                singGuideSourceMVPath = if (mv.playType == 3) mv.videoSoundUrl else  mv.videoUrl
                // Only members get a normal-mix (0) guide MV forced to mix type 0; for others the
                // song's mix types stay as they were.
                if (mv.mixType == 0 && AccountManager.instance.isMember()) {
                    aimMixType = 0
                    localMixType = 0
                }
                // Starts as a default (non-video) record through the full gate chain.
                startWithChecks(activity, this, refer, singRecordType = 0)
            }
        }

        /**
         * 根据song的mixType判断开唱模式
         * @param activity 源Activity
         * @param song 演唱song
         * @param refer 引用参数
         * @param singRepository
         * @param isChorusIn 是否合唱合入
         * @param stringRef 来源
         */
        fun startSingWithMode(
            activity: Activity, song: Song, refer: HashMap<String, String>,
            singRepository: SingRepository,  isChorusIn: Boolean? = false,
            stringRef: String? = ""
        ) {
            Logger2.tag("startSingWithMode").debug("song:${song.id}"
                    +"  ${song.canScore} "
                    +" ${song.localMixType} " )

            //判断限制
            if (NewUserBenefitManager.instance.tryShowMemberLimitPage(activity, song, stringRef, refer)) {
                return
            }

            var shouldCheckLoginFirst = false
            // 首次演唱时，歌曲支持横屏，且当前开启了横屏开关
            if (!StoragePrefs.defaultPrefs.getBoolean("has_singed", false)
                && song.isSupportLandScape()
                && !song.isEarlySong()
                && AppStateStore.instance.isEnabled()) {

                shouldCheckLoginFirst = true
            }

            when {
                shouldCheckLoginFirst -> {
                    if (!AccountManager.instance.isLoggedIn()) {
                        // A logged-out user goes to login on this path and the sing does not
                        // start.
                        LoginActivity.start(activity, refer = refer["refer"], extras = refer)
                        return
                    } else {
                        // The song is saved to the repository before SingingGroundActivity starts.
                        song.landscape = 1
                        singRepository.saveSong(song)
                        SingingGroundActivity.start(activity, song)
                    }
                }
                else -> {
                    song.landscape = 0
                    // isChorusIn must not be passed as an explicit null here.
                    startWithChecks(activity, song, refer, isChorusIn = isChorusIn!!)
                }
            }
        }

        /**
         * 申请进入视频演唱模式
         * @param activity 源Activity
         * @param refer 引用参数
         */
        fun startVideoRecord(activity: Activity, refer: HashMap<String, String>) {
            // With video recording disabled, a start that carries a video inscription id only
            // shows a toast. Without that id, the start goes ahead.
            if (ClientConfigManager.xConfig.recordVideoSettings.disableRecord && refer.containsKey(LocalExtraKeys.VIDEO_INSCRIPTION_ID.toString())){
                //视频铭文不支持
                App.context2.toastMessage(
                    App.context2.resources.getString(R.string.str_live_record_video_unsupported_entrances_error))
            }else{
                // Song(0) with enabled set to 1, so startWithChecks takes the enabled branch and
                // does no song-info fetch. handleIntent then applies the record type 2 page rules.
                startWithChecks(activity, Song(0).apply { setEnabled(1) }, refer, singRecordType = 2)
            }
        }

        /**
         * 根据songId申请演唱权
         * @param activity 源Activity
         * @param songId 演唱歌曲id
         * @param songRate 歌曲伴奏速率
         * @param metaData 歌曲元数据
         * @param refer 引用参数
         * @param isChorusIn 是否合唱合入
         * @param extraParams 歌曲额外参数
         */
        fun startFromSongId(activity: Activity, songId: Long, songRate: Int, metaData: String? = null, refer: HashMap<String, String>,
                            isChorusIn: Boolean = false, extraParams: HashMap<String, String>? = null) {
            // startAction 1 makes startSingActivity skip the load-song page for songs started by
            // id.
            val song = Song(songId).apply {
                localMetadata = metaData
                localAccRate = songRate
                startAction = 1
                this.songExtraTransform = extraParams
            }
            try {
                // mv_hash_tag is applied only when the song has no tag yet. A non-numeric value
                // throws, is printed, and leaves 0; an AudioParameter hashtag still overrides it
                // later.
                if (extraParams != null && extraParams.containsKey("mv_hash_tag") && song.localTagId == 0L) {
                    song.localTagId = extraParams["mv_hash_tag"]?.toLong() ?: 0L
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Sent as a plain, non-second-edit, default-type start.
            startWithChecks(activity, song, refer, false, isChorusIn, false, 0, false)
        }

        /**
         * 根据songId申请演唱权
         * @param activity 源Activity
         * @param songId 演唱歌曲id
         * @param refer 引用参数
         * @param isChorusIn 是否合唱合入
         * @param stringRef 来源
         */
        fun startWithSongId(activity: Activity, songId: Long, refer: HashMap<String, String>, isChorusIn: Boolean = false, stringRef: String? = "") {
            // The song carries only its id, so what startWithChecks does next depends on the
            // enabled status the bare song reports.
            startWithChecks(activity, Song(songId), refer, false, isChorusIn,
                false, 0, false, stringRefer = stringRef)
        }

        /**
         * 根据song申请演唱权
         * @param activity 源Activity
         * @param song 演唱歌曲
         * @param refer 引用参数
         * @param withModeChange 是否开唱模式变化
         * @param isChorusIn 是否合唱合入
         * @param isSecondEdit 是否二次编辑
         * @param singRecordType 录制类型
         * @param isChorusAi 是否合唱Ai
         * @param singRepository 演唱资源库
         * @param jumpLandscapeSing 是否跳转横屏演唱
         * @param stringRefer 来源
         */
        /**
         * startWithChecks with its defaults, sessionReferrer as the stringRefer
         */
        fun startSingFromSong(activity: Activity, song: Song, refer: HashMap<String, String>, sessionReferrer: String? = "") {
            startWithChecks(activity, song, refer, stringRefer = sessionReferrer)
        }

        /** startSingFromSong under the search screen's names: traceInfo is the refer map, entryRefer the stringRefer. */
        fun startSingActivityWithOptions(activity: Activity, song: Song, traceInfo: HashMap<String, String>, entryRefer: String? = "") {
            startSingFromSong(activity, song, traceInfo, entryRefer)
        }

        /**
         * The start that the song, playback, chat and wish screens call: startWithChecks from an
         * activity, the sing screen directly from any other context. isChorus stands for
         * isChorusIn; the source names the stringRefer. singMode, pickUpSing and fromRestart are
         * named by callers for the fresh start they make and need nothing more here.
         */
        @Suppress("UNUSED_PARAMETER")
        fun startSing(activity: Context, song: Song, refer: Map<String, String?>, isChorusIn: Boolean = false,
                      isSecondEdit: Boolean = false, singRecordType: Int = 0, isChorusAi: Boolean = false,
                      isChorus: Boolean = false, singMode: Int = 0, pickUpSing: Int = 0,
                      singRepository: SingRepository? = null, fromRestart: Boolean = false, source: String? = "") {
            // Null values are dropped from the copied refer map.
            val referMap = HashMap<String, String>().apply { refer.forEach { (k, v) -> if (v != null) put(k, v) } }
            // Only an Activity gets the full gate chain; any other Context goes straight to
            // startSingActivity, skipping member, enabled, permission and space checks.
            if (activity is Activity) {
                startWithChecks(activity, song, referMap, false, isChorusIn || isChorus, isSecondEdit,
                    singRecordType, isChorusAi, singRepository, stringRefer = source)
            } else {
                startSingActivity(activity, song, referMap, isChorusIn || isChorus, isSecondEdit, singRecordType, isChorusAi)
            }
        }

        /** startSing with the page's refer named as a string beside its extra map. */
        fun startSing(activity: Context, song: Song, extra: Map<String, String?>, refer: String) {
            startSing(activity, song, extra, source = refer)
        }

        /** A chorus join of the mv (startChorus); refer or from names its source. */
        fun startSing(activity: Context, mv: MV, extra: HashMap<String, String>, refer: String? = null, from: String? = null) {
            (activity as? Activity)?.let { startChorus(it, mv, extra, from = from ?: refer ?: "") }
        }

        /** startWithChecks from the song detail page, as a chorus join when isChorusIn. */
        fun start(activity: Activity, song: Song, refer: HashMap<String, String>, isChorusIn: Boolean = false) =
            startWithChecks(activity, song, refer, isChorusIn = isChorusIn)

        /** checkSpaceAndStart, as the space-check callbacks call it. */
        internal fun startSingWithSpaceCheck(activity: Activity, song: Song, refer: HashMap<String, String>, space: Int,
                                             isChorusIn: Boolean, isSecondEdit: Boolean, singRecordType: Int, isChorusAi: Boolean) =
            checkSpaceAndStart(activity, song, refer, space, isChorusIn, isSecondEdit, singRecordType, isChorusAi)

        /** checkMinSpaceAndStart, as the permission callbacks call it once recording is allowed. */
        internal fun startSingAfterPermission(activity: Activity, song: Song, refer: HashMap<String, String>,
                                              isChorusIn: Boolean, isSecondEdit: Boolean, singRecordType: Int, isChorusAi: Boolean) =
            checkMinSpaceAndStart(activity, song, refer, isChorusIn, isSecondEdit, singRecordType, isChorusAi)

        /** A chorus join of the mv (startChorus), with the refer map's values as strings. */
        fun startWithMv(activity: Activity, mv: MV, refer: Map<String, *>, needCheck: Boolean = true) {
            // Values are stringified and nulls dropped, so 5 becomes "5".
            val referMap = HashMap<String, String>().apply { refer.forEach { (k, v) -> if (v != null) put(k, v.toString()) } }
            startChorus(activity, mv, referMap, needCheck)
        }

        /**
         * startChorus with its defaults: needCheck true, not AI.
         */
        fun startSingWithMv(activity: Activity, mv: MV, refer: HashMap<String, String>) = startChorus(activity, mv, refer)

        /** startWithChecks under the names the song lists use for the refer map and its source. */
        fun startSingWithRepo(activity: Activity, song: Song, trackingData: HashMap<String, String>,
                              singRepository: SingRepository? = null, from: String? = "") =
            startWithChecks(activity, song, trackingData, singRepository = singRepository, stringRefer = from)

        /**
         * startWithChecks with defaults, from as the stringRefer that the member-limit pages
         * receive.
         */
        fun launchSing(activity: Activity, song: Song, refer: HashMap<String, String>, from: String? = "") =
            startWithChecks(activity, song, refer, stringRefer = from)

        /**
         * Same as launchSing, with the refer map named props.
         */
        fun startWithOptions(activity: Activity, song: Song, props: HashMap<String, String>, refer: String? = "") =
            startWithChecks(activity, song, props, stringRefer = refer)

        /**
         * Same as launchSing, with the refer map named params.
         */
        fun startSingWithSong(activity: Activity, song: Song, params: HashMap<String, String>, refer: String? = "") =
            startWithChecks(activity, song, params, stringRefer = refer)

        /**
         * startWithChecks with only the chorus flags set.
         */
        fun startSingWithDefaults(activity: Activity, song: Song, refer: HashMap<String, String>,
                                  isChorusIn: Boolean = false, isChorusAi: Boolean = false) =
            startWithChecks(activity, song, refer, isChorusIn = isChorusIn, isChorusAi = isChorusAi)

        /** startWithChecks with the page's refer named as a string beside its extra map. */
        fun startWithChecks(context: Activity, song: Song, extra: HashMap<String, String>, refer: String) =
            startWithChecks(context, song, extra, stringRefer = refer)

        /** The start by song id (startWithSongId); a null id starts nothing. */
        fun startSing(activity: Activity, songId: Long?, refer: HashMap<String, String>, source: String? = "") {
            // A null id starts nothing.
            songId?.let { startWithSongId(activity, it, refer, stringRef = source) }
        }

        /**
         * Gate order: member limits, then the enabled status (fetching it when it is -1 for a real
         * id), then the scoring login guide, and last startWithPermissionCheck. The refer map is
         * changed in place: song_id is added when a limit page opens.
         */
        @SuppressLint("ObsoleteSdkInt")
        fun startWithChecks(activity: Activity, song: Song, refer: HashMap<String, String>, withModeChange: Boolean = false, isChorusIn: Boolean = false,
                            isSecondEdit: Boolean = false, singRecordType: Int = 0, isChorusAi: Boolean = false, singRepository: SingRepository? = null,
                            jumpLandscapeSing: Boolean = false, stringRefer: String? = "") {
            val newUserBenefit = NewUserBenefitManager.instance
            val isMember = AccountManager.instance.isMember()

            when {
                // Members pass both limit cases. The group-5 limit applies only to chorus joins
                // and opens the billing page.
                !isMember && newUserBenefit.isSongLimitedForGroup5(song) && isChorusIn -> {
                    refer["song_id"] = song.id.toString()
                    AccountManager.instance.openBillingPage(activity, "limited_member_experience", from = stringRefer.orEmpty(), refer = refer)
                    return
                }
                // Group 1/3 limits apply to every start; group 4/6 limits apply only to chorus
                // joins.
                !isMember && (newUserBenefit.isSongLimitedForGroup1Or3(song) ||
                        (newUserBenefit.isSongLimitedForGroup4Or6(song) && isChorusIn)) -> {
                    refer["song_id"] = song.id.toString()
                    newUserBenefit.showLimitedMemberPage(activity, stringRefer.orEmpty(), refer)
                    return
                }
            }

            withSingModeChange = withModeChange
            if (AudioParameter.hashtagId != null) song.localTagId = AudioParameter.hashtagId!!
            // The logged map also carries every refer entry.
            AppLog.recordEvent("sing", "check_start_song_enable", "${song.id}", hashMapOf("enable" to "${song.isEnabled()}", "vocal_type" to "${song.vocalType}", "vocal_lyric_part" to "${song.vocalLyricPart}", "vocalLyricMark" to "${song.vocalLyricMark}").apply { putAll(refer) })
            val songEnabled = song.isEnabled()
            // Status -1 for a real song id means unknown. Song id 0 (the video-record song) never
            // enters this branch.
            if (songEnabled == -1 && song.id != 0L) {
                // 如果有半模则播放半模
                if (song.vocalType == 2 && song.localMvPath.isNullOrBlank().not() && (isSecondEdit || SingMainFragment.isAdSkipped())) {
                    if (jumpLandscapeSing && song.isSupportLandScape()){
                        // The landscape path starts only when a singRepository was passed; without
                        // one, nothing starts. When it runs, the calling activity is finished.
                        singRepository?.run {
                            song.landscape = 1
                            saveSong(song)
                            SingingGroundActivity.start(activity, song)
                            activity.finish()
                        }
                    } else {
                        song.landscape = 0
                        startWithPermissionCheck(activity, song, refer, isChorusIn, isSecondEdit, singRecordType, isChorusAi)
                    }
                } else {
                    AppLog.logValueEvent("sing", "check_start_song_enable_invalid", "${song.id}")
                    // Any other unknown status is fetched with a 1000 ms timeout.
                    HttpManager.instance.api.getSongInfo(song.id, "check")
                        .timeout(1000L, TimeUnit.MILLISECONDS)
                        .unwrapOnMainThread()
                        .subscribe({ songInfo ->
                            song.setEnabled(songInfo.song?.isEnabled ?: 0)
                            song.statusDesc = songInfo.song?.statusDesc
                            // The re-entry passes false for withModeChange and reruns the member
                            // limits with the refreshed status.
                            startWithChecks(activity, song, refer, false, isChorusIn, isSecondEdit, singRecordType,
                                isChorusAi, singRepository, jumpLandscapeSing, stringRefer)
                        }, {
                            // A failed or timed-out fetch marks the song disabled, and
                            // checkSongEnabled shows the unavailable toast.
                            song.setEnabled(0)
                            checkSongEnabled(activity, song)
                        })
                }
            } else {
                if (!checkSongEnabled(activity, song)) {
                    return
                }
                if (song.vocalType == 1) {
                    // For vocalType 1 the current user becomes the song owner.
                    song.songOwner = AccountManager.currentUser
                }
                // The score login guide is asked only for logged-out users on scoring songs
                // (canScore 1). If it reports shown, the start ends here; otherwise it continues
                // to the permission check.
                if (!(AccountManager.instance.isLoggedIn().not() && song.canScore == 1 && LoginGuideActivity.showSingScoreGuide(activity, song.id, refer = refer["refer"], extra = refer)))
                {
                    AppLog.logValueEvent("sing","check_start_song_enable_valid", "${song.id}")
                    startWithPermissionCheck(activity, song, refer, isChorusIn, isSecondEdit, singRecordType, isChorusAi)
                }
            }
        }
    }


    /**
     * Set only at the end of initForVideoRecord. With recording disabled it stays false, so
     * checkInitVideo retries on every resume.
     */
    private var hasVideoInit = false

    /**
     * Read from the intent in handleIntent; 0 when the extra is missing.
     */
    private var singRecordType = 0

    /**
     * Replaced by the intent's REFER map when present. A missing REFER keeps the earlier map.
     */
    protected var refer = HashMap<String, String>()
    /**
     * From the sing_type extra; passed on to SongLoadFragment.
     */
    protected var defaultSingType = 0

    /**
     * Set in handleIntent; an intent without SONG finishes the activity before it is set.
     */
    protected lateinit var song: Song


    /**
     * Created once, on the first switch to singFlowStatus 1, and reused after that.
     */
    private var singMainFragment: SingMainFragment? = null

    @Inject
    lateinit var singRepository: SingRepository
    /**
     * Created in registerReceiver and unregistered in unregisterReceiver.
     */
    private var volumeChangeReceiver: VolumeChangeReceiver? = null

    /**
     * Null means no dialog is showing. Cleared when the base-bundle result event arrives.
     */
    private var loadBaseBundleDialog: Dialog? = null

    /**
     * Both view models are scoped to the activity, so fragments created here can share them.
     */
    private val singViewModel: SingViewModel by viewModels()
    private val beautyViewModel: BeautyViewModel by viewModels()

    /**
     * 插有线耳机时，录音音量或伴奏音量调到最大的情况下提示一次
     */
    private fun checkHeadsetVolume() {
        //两次提示之间的时间间隔
        val lastAlertTime = StoragePrefs.defaultPrefs.getLong("last_low_alert_time", 0L)
        // 86,400,000 ms, one day. The key last_low_alert_time is shared with checkSpeakerVolume,
        // so either alert silences both for a day.
        var shouldAlert = (System.currentTimeMillis() - lastAlertTime) > 24 * 60 * 60 * 1000
        // Alerts with a wired headset when recordVoice or recordMusic is exactly 100.
        if (HeadsetPlugReceiver.utils.isWiredHeadsetOn(App.context2)) {
            //如果在插有线耳机的情况下
            if ((AudioParameter.recordVoice == 100 || AudioParameter.recordMusic == 100) && shouldAlert) {
                toastMessage(getString(R.string.str_sing_error_toast_mic_volume_low),
                    Toast.LENGTH_LONG)
                StoragePrefs.defaultPrefs.edit {
                    putLong("last_low_alert_time", System.currentTimeMillis())
                }
            }

        }
    }

    /**
     * Returns true once video is set up. Otherwise it initializes the beauty download manager,
     * tries setup, and returns false when recording is disabled.
     */
    private fun checkInitVideo(): Boolean {
        if (hasVideoInit) return true

        BeautyResourceDownloadManager.instance.initialize(App.context2)
        initForVideoRecord()

        return hasVideoInit
    }

    /**
     * Called for sing-page audio changes. Alerts on the speaker, with no wired headset, when
     * recordMusic is exactly 100.
     */
    private fun checkSpeakerVolume() {
        val lastAlertTime = StoragePrefs.defaultPrefs.getLong("last_low_alert_time", 0L)
        var shouldAlert = (System.currentTimeMillis() - lastAlertTime) > 24 * 60 * 60 * 1000
        if (AudioParameter.recordMusic == 100 && shouldAlert && !HeadsetPlugReceiver.utils.isWiredHeadsetOn(App.context2)) {
            //外放状况下，且在录制音频
            toastMessage(getString(R.string.str_sing_error_toast_mic_volume_low),
                Toast.LENGTH_LONG)
            StoragePrefs.defaultPrefs.edit {
                putLong("last_low_alert_time", System.currentTimeMillis())
            }
        }
    }

    private fun checkStaticConfig() {
        // Runs on the Default dispatcher inside lifecycleScope, so it is cancelled when the
        // activity is destroyed.
        lifecycleScope.launch(Dispatchers.Default) {
            ClientConfigManager.instance.checkStaticConfig()
        }
    }

    private fun checkToastForBeauty() {
        // Shown once per install, and only while singing is stopped.
        if (singViewModel.state.value == SingState.STOP && !StoragePrefs.defaultPrefs.getBoolean("beauty_change", false)) {
            toastResourceDuration(R.string.str_beauty_change)
            StoragePrefs.defaultPrefs.edit().putBoolean("beauty_change", true).apply()
        }
    }

    /**
     * Runs from onCreate and onNewIntent. It turns the intent extras into song fields and
     * SingViewModel LiveData values, which the observers then act on.
     */
    private fun handleIntent(intent: Intent) {
        (intent.getSerializableExtra("REFER") as HashMap<String, String>?)?.let {
            refer = it
            if (refer.containsKey(LocalExtraKeys.VIDEO_INSCRIPTION_ID.toString())){
                singViewModel.videoInscriptionId = refer[LocalExtraKeys.VIDEO_INSCRIPTION_ID.toString()]
            }
        }
        val isTakeVideo = intent.getBooleanExtra("take_video", false)
        singViewModel.setTakeVideo(isTakeVideo)

        // Without a SONG extra the activity finishes.
        val song = intent.getParcelableExtra<Song>("SONG")
        if (song != null) {
            this.song = song
            // Ties the song to the current static recordId.
            this.song.localRecordId = recordId
            // For senyou songs, downloads the image of the matching config entry, if there is one.
            if (this.song.isSenyouSong()) {
                ClientConfigManager.xConfig.senyongSongs?.let {
                    if (it.isNotEmpty()) {
                        it.find { senyous -> song.id == senyous.songId }?.let { senyou ->
                            SenyongSourceManager.instance.downloadSongImage(senyou)
                        }
                    }
                }
            }

            singViewModel.isTakeVideo()?.let {
                // Take-video forces playType 3, playSubtype 6 (senyou) or 1, musicSource 5,
                // canScore -1 and vocalType 0. Which page follows then depends on the record type;
                // startTakeVideo passes 2.
                if (it) {
                    this.song.playType = 3
                    this.song.playSubtype = if (this.song.isSenyouSong()) 6 else 1
                    this.song.musicSource = 5
                    this.song.canScore = -1
                    this.song.vocalType = 0
                }
            }


            defaultSingType = intent.getIntExtra("sing_type", 0)
            singRecordType = intent.getIntExtra("sing_record_type", 0)
            AppLog.logEvent("sing", "sing_record_type", hashMapOf("sing_record_type" to "$singRecordType", "vocal_type" to "${this.song.vocalType}"))
            // A chorus song (vocalType 2) or an audio or video record type goes straight to the
            // sing main screen (status 1); anything else goes to the load fragment (status 0).
            if (this.song.vocalType == 2 || singRecordType == SING_RECORD_TYPE_VIDEO || singRecordType == SING_RECORD_TYPE_AUDIO) {
                // vocalType 2 is checked first, so a chorus with record type 2 still gets audio
                // mode 0 and page type 0.
                if (this.song.vocalType == 2) {
                    singViewModel.recordMode.value = 0
                    singViewModel.recordPageType.value = 0
                } else if (singRecordType == SING_RECORD_TYPE_AUDIO) {
                    singViewModel.recordMode.value = 0
                    singViewModel.recordPageType.value = 0
                } else if (singRecordType == SING_RECORD_TYPE_VIDEO) {
                    // Video uses mode 1 unless recording is disabled. Page type 2 is used for an
                    // isNothing song that is not take-video, with its name set by mode; otherwise
                    // page type 1.
                    if (ClientConfigManager.xConfig.recordVideoSettings.disableRecord == true) {
                        singViewModel.recordMode.value = 0
                    } else {
                        singViewModel.recordMode.value = 1
                    }
                    if (this.song.isNothing() && !singViewModel.isTakeVideo()) {
                        if (singViewModel.recordMode.value == 1) {
                            this.song.name = getString(R.string.My_MV)
                        } else {
                            this.song.name = getString(R.string.Record_Voice)
                        }
                        singViewModel.recordPageType.value = 2
                    } else {
                        singViewModel.recordPageType.value = 1
                    }
                }
                // A clip range on a fresh song (restartSource 0) switches to CUT mode and copies
                // the clip positions and times into the view model. restartSource then becomes -1.
                if (this.song.restartSource == 0) {
                    if (this.song.resourceClipEndTime != -1L || this.song.resourceClipStartTime != -1L) {
                        this.song.restartSource = -1
                        singViewModel.resourceClipStartPosition = this.song.resourceClipStartPosition
                        singViewModel.resourceClipEndPosition = this.song.resourceClipEndPosition
                        singViewModel.resourceClipStartTime = this.song.resourceClipStartTime
                        singViewModel.resourceClipEndTime = this.song.resourceClipEndTime
                        singViewModel.singMode.value = SingMode.CUT
                    }
                }
                // Handed to SingMainFragment in its arguments.
                singViewModel.recordRefer = refer
                singViewModel.singFlowStatus.value = 1
            } else {
                singViewModel.recordMode.value = 0
                singViewModel.recordPageType.value = 0
                singViewModel.singFlowStatus.value = 0
            }
            // Saves the adjusted song to singRepository.
            singRepository.saveSong(this.song)
        } else {
            finish()
        }
    }

    /**
     * Sets up the preview surface, PokePlayer video, beauty bundle and bitmap callbacks. It
     * returns early when recording is disabled and leaves hasVideoInit false.
     */
    private fun initForVideoRecord() {
        val recordVideoSettings = ClientConfigManager.xConfig.recordVideoSettings
        if (recordVideoSettings.disableRecord) {
            return
        }
        mViewBinding.surfaceView.visibility = View.VISIBLE

        // Preview size comes from the configured resolution level.
        val resolutionSize = XConfig.RecordVideoSettings.getResolutionSizeFromLevel(
            recordVideoSettings.previewResolutionLevel
        )
        val videoWriterConfig = recordVideoSettings.videoWriterConfig

        mViewBinding.surfaceView.setEGLContextClientVersion(
            GlVersionProvider.clientVersion(this)
        )
        // The encode width is taken from the writer config's height, and the encode height from
        // its width.
        val param = InitVideoParam.Builder()
            .videoEncodeMode(PokeVideoEncoder.EncodeMode.MEDIA_CODEC_SURFACE)
            .previewWidth(resolutionSize.width) //摄像机预览宽度
            .previewHeight(resolutionSize.height) //摄像机预览高度
            .encodeWidth(videoWriterConfig.height) //视频编码宽度
            .encodeHeight(videoWriterConfig.width) //视频编码高度
            .setKeyFrameInterval(videoWriterConfig.keyFrameInterval)
            .setBitRate(videoWriterConfig.bitRate)
            .glSurfaceView(mViewBinding.surfaceView) //显示本地摄像预览的GLSurfaceView
            .setForceUseCamera2(recordVideoSettings.forceUseCamera2 ?: false)
            .setChangeOutputMatrixFrontCamera(recordVideoSettings.changeOutputMatrixFrontCamera ?: -1)
            .setChangeOutputMatrixFrontCameraFor0(recordVideoSettings.changeOutputMatrixFrontCameraFor0 ?: -1)
            .setChangeOutputMatrixBackCamera(recordVideoSettings.changeOutputMatrixBackCamera ?: -1)
            .previewVideoPath(StoragePaths.recordMp4Path)
            .build()

        // Only positive front-camera matrix values are logged.
        if ((recordVideoSettings.changeOutputMatrixFrontCamera?:-1) > 0){
            AppLog.logEvent("live",
                "change_output",
                hashMapOf("val" to "${recordVideoSettings.changeOutputMatrixFrontCamera}")
            )
        }
        // Logs each camera rotation report; onDestroy clears this callback.
        PokePlayer.instance.mSendCameraRotationToLog = PokePlayer.SendCameraRotationToLog { isFront, orientation ->
            AppLog.logEvent("live",
                "get_camera_info",
                hashMapOf("isFront" to "$isFront","rotation" to "$orientation"))
        }
        // Video encoder state changes reach SingViewModel through this listener.
        PokePlayer.instance.addPokePlayerVideoListener(pokeVideoListener)
        // The same hashCode is passed when finish and onDestroy destroy the encoder.
        PokePlayer.instance.setSingActivityHashCode(hashCode())
        PokePlayer.instance.initVideo(this, param)

        loadBeautyBaseBundle()
        // postValue delivers the frame on the main thread, and the pauseVideoFrame observer shows
        // it.
        PokePlayer.instance.getPauseBitmap {
            singViewModel.pauseVideoFrame.postValue(it)
        }
        PokePlayer.instance.getFirstFaceBitmap {
            UploadManager2.uploadScreenshot(it)
        }
        // Set after all setup calls have been made.
        hasVideoInit = true

        val cameraExist = PokePlayer.instance.cameraExist()
        AppLog.logValueEvent("video_record", "camera_exist", "$cameraExist")
    }


    /**
     * 绑定各项监听
     */
    private fun initObservers() {
        // Status 0 shows the load fragment. Status 1 logs the entry, shows the shared
        // SingMainFragment, may request the guide MV, and may start the beauty base download.
        singViewModel.singFlowStatus.observe(this) {
            when (it) {
                0 -> {
                    loadLoadingFragment()
                }
                1 -> {
                    SingLogger.logSingMode(singViewModel.singMode.value, singViewModel.resourceClipEndTime - singViewModel.resourceClipStartTime)
                    SingLogger.logSingEntry(refer, song, recordId)
                    if (singMainFragment == null) {
                        singMainFragment = SingMainFragment.newInstance(Bundle().apply {
                            putSerializable("REFER", singViewModel.recordRefer)
                        })

                        // Page type 1 gives "video", or "video_append" when take-video; 2 gives
                        // "original"; anything else "audio". It is set only when the fragment is
                        // created.
                        singMainFragment?.localPathId = when (singViewModel.recordPageType.value) {
                            1 -> {
                                if (singViewModel.isTakeVideo() == true) "video_append" else "video"
                            }
                            2 -> {
                                "original"
                            }
                            else -> {
                                "audio"
                            }
                        }
                    }
                    // The tag is what onBackPressed looks up.
                    replaceFragment(singMainFragment!!, R.id.root_container, tag = "sing_main_fragment")
                    // Read in onDestroy for the early-song quota.
                    hasEnterSingMain = true
                    // Skipped when a guide MV is already known, the song is unset, clickTeachSing
                    // is 1, or the id is not positive.
                    if (guideMv == null && this::song.isInitialized && song.clickTeachSing != 1 && song.id > 0) {
                        requestGuideMvIfNeed()
                    }
                    if (loadBaseBundleDialog == null) {
                        // A true result opens the download dialog; showLoadBaseBundleDialog itself
                        // shows nothing outside video recording.
                        val isBeauty = BeautyResourceDownloadManager.instance.enqueueBaseBundleDownload()
                        if (isBeauty) {
                            showLoadBaseBundleDialog()
                        }
                    }
                }
            }
        }
        // Mode 1 sets playType 3 and starts or resumes the camera. Any other mode sets playType 2
        // and subtype 0, and pauses the camera only if it was set up.
        singViewModel.recordMode.observe(this) {
            if (it == 1) {
                song.playType = 3
                song.playSubtype =  if (song.isSenyouSong()) 6 else 1
                if (checkInitVideo())
                    resumeCamera()
            } else {
                song.playType = 2
                song.playSubtype = 0
                if (hasVideoInit)
                    pauseCamera()
            }
        }
        // A null frame clears and hides the overlay.
        singViewModel.pauseVideoFrame.observe(this) {
            if (it != null) {
                mViewBinding.videoPauseFrame.setImageBitmap(it)
                mViewBinding.videoPauseFrame.setVisible()
            } else {
                mViewBinding.videoPauseFrame.setImageBitmap(null)
                mViewBinding.videoPauseFrame.setGone()
            }
        }
        beautyViewModel.initData(this)
        beautyViewModel.beautyViewShow.observe(this) { isShow ->
            singMainFragment?.run {
                if (isShow) {
                    // The sing fragment is hidden while the beauty panel shows.
                    // commitAllowingStateLoss lets this commit run even after state was saved.
                    supportFragmentManager.beginTransaction().hide(this).commitAllowingStateLoss()
                } else supportFragmentManager.beginTransaction().show(this).commitAllowingStateLoss()
            }
            if (isShow) {
                mViewBinding.videoPauseFrame.setGone()
            } else {
                // After the panel closes, the pause frame returns only if one is held.
                if (singViewModel.pauseVideoFrame.value != null) {
                    mViewBinding.videoPauseFrame.setVisible()
                }
            }
        }
        beautyViewModel.beautyFilter.observe(this) {
            checkToastForBeauty()
        }
        beautyViewModel.otherFilter.observe(this) {

            // A pair without an attribute has no default to apply.
            it.second?.let { attr -> BeautyManager.setBeautyItemValue(it.first, attr.defaultValue) }
        }
        // moduleType 9 goes to the AR mask effect and anything else to the sticker effect. Null
        // clears both.
        beautyViewModel.stickersFilter.observe(this) {
            checkToastForBeauty()
            if (it != null) {
                if (it.moduleType == 9) {
                    BeautyManager.setARMaskEffect(it)
                } else {
                    BeautyManager.setStickerEffect(it)
                }
            } else {
                BeautyManager.setARMaskEffect(null)
                BeautyManager.setStickerEffect(null)
            }
        }
        beautyViewModel.portraitSegmentFilter.observe(this) {
            checkToastForBeauty()
            BeautyManager.setBgSegmentEffect(it)
        }
        beautyViewModel.checkToastForBeauty.observe(this) {
            checkToastForBeauty()
        }
    }

    private fun loadBeautyBaseBundle() {
        // Opens the download dialog only while the sing main screen is active and no dialog is up.
        val success: (() -> Unit) = {
            if (singViewModel.singFlowStatus.value == 1) {
                if (loadBaseBundleDialog == null) {
                    showLoadBaseBundleDialog()
                }
            }
        }
        // The second lambda loads the bundle into PokePlayer for this activity.
        BeautyResourceDownloadManager.instance.loadBaseBundle(success) {
            PokePlayer.instance.loadBeautyBaseBundle(this@SingActivity)
        }
    }

    private fun pauseCamera() {
        PokePlayer.instance.pauseCameraPreview()
    }

    private fun registerReceiver() {
        HeadsetPlugReceiver.utils.register(this)
        volumeChangeReceiver = VolumeChangeReceiver()
        val intentFilter = IntentFilter()
        // Listens for the system volume-changed broadcast.
        intentFilter.addAction("android.media.VOLUME_CHANGED_ACTION")
        registerReceiver(volumeChangeReceiver, intentFilter)
    }

    /**
     * Errors are ignored and leave guideMv null, so a later sing screen asks again.
     */
    private fun requestGuideMvIfNeed() {
        // 配置一下演唱指导项目
        HttpManager.instance.api.getSongInfo(
            song.id, "guide"
        ).unwrapOnMainThread().subscribe(
            { songInfo -> guideMv = songInfo.guideMv },
            { }
        )
    }

    private fun resumeCamera() {
        PokePlayer.instance.resumeCameraPreview()
    }

    private fun setTheme(song: Song) {
        setTheme(if (song.isChallenge()) R.style.StrikeChallengeBlack else R.style.AppTheme)
    }

    /**
     * A plain confirm dialog; used for the high-volume warning.
     */
    private fun showAlert(string: String) {
        AlertDialog.Builder(this).setMessage(string).setPositiveButton(R.string.str_confirm) { dialog, _ -> dialog.dismiss() }.create().show()
    }

    private fun showLoadBaseBundleDialog() {
        // Shows only during video recording, and not while the download manager reports isLoading.
        if (!singViewModel.isVideoRecord()) {
            return
        }
        if (!BeautyResourceDownloadManager.instance.isLoading) {
            val loadingText = getString(R.string.Tips_NewUserBeautyDownload)
            loadBaseBundleDialog = LoadingDialogHelper.instance.showDialog(this, loadingText) {
                loadBaseBundleDialog?.dismiss()
            }
            loadBaseBundleDialog?.show()
        }
    }

    private fun unregisterReceiver() {
        HeadsetPlugReceiver.utils.unregister(this)
        unregisterReceiver(volumeChangeReceiver)
    }


    /**
     * Ignored once finishing or destroyed. The failure toast is limited to video recording, but
     * the dialog is always dismissed and cleared.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun checkBeautyBaseBundleDownloading(success: ActionResultEvent) {
        if (!isFinishing && !isDestroyed) {
            if (singViewModel.isVideoRecord()) {
                if (!success.isSuccess()) {
                    toastMessage(getString(R.string.beauty_dialog_download_base_fail))
                }
            }
            loadBaseBundleDialog?.dismiss()
            loadBaseBundleDialog = null
        }
    }

    override fun finish() {
        // The video encoder is destroyed here and again in onDestroy, both times with this
        // instance's hashCode.
        super.finish()
        PokePlayer.instance.destroyVideoEncoder(App.context2, hashCode())
        EasyLoginGuideBindActivity.setBindGuideEnabled(false)
    }

    override fun getPathId(): String {
        return "record"
    }

    override fun getStatusBarView(): View? = null

    /**
     * Open for subclasses. The fragment gets the song, refer and sing_type; it is added without a
     * tag.
     */
    open fun loadLoadingFragment() {
        val songLoadFragment = SongLoadFragment.newInstance(Bundle().apply {
            putParcelable("SONG", song)
            putSerializable("EXTRA", refer)
            putInt("sing_type", defaultSingType)
        })
        replaceFragment(songLoadFragment, R.id.root_container)
    }

    override fun needEnterForegroundAds(): Boolean = false

    fun <T : ViewModel> obtainViewModel(fragment: Fragment, viewModelClass: Class<T>): T {
        // The factory is built from the current song, so it must run after handleIntent has set
        // it.
        return ViewModelProvider(fragment, SingViewModelFactory.create(song)).get(viewModelClass)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAudioParamChange(singParam: SingPageParams) {
        // Only parameter changes on the sing page trigger the speaker check.
        if (!singParam.isSingPage) return
        checkSpeakerVolume()
    }

    override fun onBackPressed() {
        val fragment = supportFragmentManager.findFragmentByTag("sing_main_fragment")
        // A visible SingMainFragment decides whether to leave through confirmExit; otherwise the
        // default back action runs.
        if (fragment != null && fragment.isVisible && fragment is SingMainFragment) {
            fragment.confirmExit()
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Read before super.onCreate so challenge songs open with no transition animation.
        val song = intent.getParcelableExtra<Song>("SONG")
        if (song != null && song.isChallenge()) {
            overridePendingTransition(0, 0)
        }
        super.onCreate(savedInstanceState)
        // Registered before the posts below, so this activity's own handlers are active.
        EventBusHelper.instance.register(this)
        // Stops any global playback before singing.
        GlobalPlayer.instance.release()
        GlobalPlayer.instance.releaseCustomerPlayer()
        EventBusHelper.instance.post(LivePlayerDismissEvent(isShow = false, dismissed = true))

        // Observers are attached first; handleIntent then sets the values they act on.
        initObservers()
        handleIntent(intent)
        registerReceiver()
        EventBusHelper.instance.post(MainPageEvent(true))
        checkStaticConfig()
        // Marks that the sing screen has opened, which ends startSingWithMode's first-sing
        // landscape path.
        StoragePrefs.defaultPrefs.edit().putBoolean("has_singed", true).apply()
    }

    override fun onDestroy() {
        // Clears the static id even if another sing screen has since set a newer one.
        recordId = ""
        PokePlayer.instance.mSendCameraRotationToLog = null
        PokePlayer.instance.destroyVideoEncoder(App.context2, hashCode())
        // Captured before super.onDestroy, while the view model still holds its mode.
        val isAudio = singViewModel.recordMode.value == 0
        super.onDestroy()
        EasyLoginGuideBindActivity.setBindGuideEnabled(false)
        beautyViewModel.onDestroy()
        SongDownloadHelper.clear()
        unregisterReceiver()
        EventBusHelper.instance.unregister(this)
        // A logged-in non-member who reached the sing main screen for an early song uses one
        // early_song_times quota.
        if (AccountManager.instance.isLoggedIn() && hasEnterSingMain && song.isEarly() == 1 && !AccountManager.instance.isMember()) {
            ExperimentQuotaManager.instance.updateQuota("early_song_times", 1)
        }
        // Audio-mode sessions call showSingByAudio as they close.
        if (isAudio) {
            showSingByAudio()
        }
        BeautyManager.clearCurrentBeauty()
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
        when(keyCode){
            // Only logs the volume keys; the key still goes to the default handling.
            KeyEvent.KEYCODE_VOLUME_DOWN ->
                UmengLogger.instance.logUmengLabel("volume", "sing_turn_down_system_volume")
            KeyEvent.KEYCODE_VOLUME_UP ->
                UmengLogger.instance.logUmengLabel("volume", "sing_turn_up_system_volume")
        }
        return super.onKeyUp(keyCode, event)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Re-reads the new intent; the observers attached in onCreate react to the new values.
        intent?.let { handleIntent(it) }
    }

    override fun onResume() {
        super.onResume()
        // Initializes video on the first resume in video mode, then resumes the camera.
        if (singViewModel.isVideoRecord() == true) {
            if (checkInitVideo())
                resumeCamera()
        }
        EasyLoginGuideBindActivity.setBindGuideEnabled(true)
    }

    override fun onStop() {
        // Pauses the camera only when video was set up and the screen is in video mode.
        if (hasVideoInit && singViewModel.isVideoRecord() == true)
            pauseCamera()
        super.onStop()
    }

    /**
     * Set when the sing main fragment is shown.
     */
    private var hasEnterSingMain = false

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onVolumeChange(event: VolumeChangeEvent) {
        // Uses its own key, last_high_alert_time, at most once a day.
        val lastAlertTime = StoragePrefs.defaultPrefs.getLong("last_high_alert_time", 0L)
        val shouldAlert = (System.currentTimeMillis() - lastAlertTime) > 24 * 60 * 60 * 1000
        val options = ClientConfigManager.instance.clientConfig.songConfig.volumeAlert
        // Only with a wired headset and a max volume above 1.
        if (HeadsetPlugReceiver.utils.isWiredHeadsetOn(App.context2) && event.maxVolume() > 1) {
            val systemCompose = event.currentVolume().toFloat() / event.maxVolume().toFloat()
            val mixMusicCompose = (AudioParameter.recordMusic / 100.0F)
            // Example: volume 12 of 15 gives 0.8, and recordMusic 70 gives 0.7. The alert needs
            // each value at or above its minimum and the sum, 1.5, at or above mixAllThreshold.
            if (mixMusicCompose >= options.mixMusicMin && systemCompose >= options.mixSystemMin
                && mixMusicCompose + systemCompose >= options.mixAllThreshold && shouldAlert) {
                showAlert(getString(R.string.Tips_VolumeTooHigh))
                StoragePrefs.defaultPrefs.edit {
                    putLong("last_high_alert_time", System.currentTimeMillis())
                }
            }
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            // Set once, on the first gain of focus; later focus changes leave it true.
            if (singViewModel.onWindowFirstFocus.value != true) singViewModel.onWindowFirstFocus.value = hasFocus
        }
    }

    override fun bindingView() = ActivitySingBinding.inflate(layoutInflater)


    /**
     * Each encoder callback posts the matching VideoRecordState.
     */
    private val pokeVideoListener  = object:PokePlayerVideoListener{
        override fun onTrackStatusChanged(type: ProcessorType, status: Int) {
            super.onTrackStatusChanged(type, status)
            // Track status changes are re-posted on the event bus.
            EventBusHelper.instance.post(TrackStatusChangedEvent(type,status))
        }

        override fun onVideoEncoderStarted() {
            if (App.isDebug) DebugLog.logDebug("video encoder stared")
            singViewModel.videoRecordState.postValue(VideoRecordState.STARTED)
        }

        override fun onVideoEncoderStopped() {
            singViewModel.videoRecordState.postValue(VideoRecordState.STOPPED)
            if (App.isDebug) DebugLog.logDebug("video encoder stop")
        }

        override fun onVideoEncoderPrepared() {
            singViewModel.videoRecordState.postValue(VideoRecordState.PREPARED)
            if (App.isDebug) DebugLog.logDebug("video encoder prepare")
        }

        override fun onVideoEncoderResuming() {
            singViewModel.videoRecordState.postValue(VideoRecordState.RESUME)
            if (App.isDebug) DebugLog.logDebug("video encoder resume")
        }

        override fun onVideoEncoderPaused() {
            singViewModel.videoRecordState.postValue(VideoRecordState.PAUSE)
            if (App.isDebug) DebugLog.logDebug("video encoder pause")
        }
    }

}
