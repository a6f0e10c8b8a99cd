/*
 * Shows an incoming push message as a full-screen card over the lock screen, with the current date
 * and time, an optional image and the message text, and plays a notification sound. tryLaunch in
 * the companion decides whether to start the activity at all. onCreate reads the PushMessage
 * extra, starts loading the ringtone on an IO coroutine, renders the card, starts a one-minute
 * clock refresh and lets the window show when locked. initView schedules playback 1.2 seconds
 * later, and the sound plays only if the ringtone load job has completed by then. The static
 * sIsDisplaying flag is set in initView and cleared in onDestroy, and tryLaunch reads it.
 */
package com.telmezo.android.renvolix.section.notification

import android.annotation.SuppressLint
import android.app.WallpaperManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.drawable.BitmapDrawable
import android.media.Ringtone
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.PowerManager
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import androidx.core.net.toUri
import androidx.lifecycle.lifecycleScope
import com.telmezo.android.mini_anko.ContextServices
import com.telmezo.android.mini_anko.dpIntToPx
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.app.AppResourceCache
import com.telmezo.android.renvolix.common.baseview.KaraActivity
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.log.AppsFlyerLogger
import com.telmezo.android.renvolix.common.log.FirebaseTracker
import com.telmezo.android.renvolix.databinding.ActivityPushLockScreenBinding
import com.telmezo.android.renvolix.section.main.MainActivity
import com.telmezo.android.renvolix.utils.DensityUtils2
import com.telmezo.android.renvolix.utils.formatClock
import com.telmezo.android.renvolix.utils.formatDate
import com.telmezo.android.renvolix.utils.isNotificationEnabled
import com.telmezo.android.renvolix.utils.makeStatusBarTransparent
import com.telmezo.android.renvolix.utils.toastMessageDefault
import image.GlideImageOptions
import image.loadStaticImageWithDefaults
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import logging.Logger2
import schedulers.IoScheduler
import mainthread.MainScheduler
import app.executor.ServiceExecutors
import org.json.JSONObject
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlin.math.min

class PushLockScreenActivity : KaraActivity<ActivityPushLockScreenBinding>() {

    /**
     * Set once in onCreate; onNewIntent renders new data without replacing this field.
     */
    private var message: PushMessage? = null
    private var tempDir: String? = null
    private var ringtone: Ringtone? = null
    /**
     * Load job from createRingtone; ringtonePlay and ringtoneStop only touch ringtone once this
     * job has completed.
     */
    private var createJob: Job? = null
    private var playJob: Job? = null
    /**
     * Clock refresh subscription from startTimer, disposed in onDestroy.
     */
    private var disposable: Disposable? = null
    /**
     * Created lazily by awake and then reused; each acquire carries its own timeout.
     */
    private var mWakeLock: PowerManager.WakeLock? = null

    override fun getStatusBarView(): View? = null

    override fun bindingView(): ActivityPushLockScreenBinding =
            ActivityPushLockScreenBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        // Assigned before super.onCreate, so anything the base class reads from it during its own
        // onCreate already sees false.
        isNeedDismissKeyguard = false
        super.onCreate(savedInstanceState)
        makeStatusBarTransparent(this)
        tempDir = externalCacheDir?.absolutePath
        message = intent.getParcelableExtra("PUSH_MESSAGE")
        if (message != null) {
            // The ringtone load starts before initView so it has the 1.2 second delay in
            // ringtonePlay to finish.
            createRingtone(message)
            initView(message)
            startTimer()
            setShowAboveLock()
        } else {
            // Without the extra there is nothing to show, so the activity closes at once.
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling the coroutines and the interval stops a late sound or clock update once the
        // views are gone.
        createJob?.cancel()
        playJob?.cancel()
        disposable?.dispose()
        // tryLaunch treats the card as displaying up to this point, including while the activity
        // is finishing.
        sIsDisplaying = false
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        val data = intent?.getParcelableExtra<PushMessage>("PUSH_MESSAGE")
        // Only the views are rebuilt: the message field and the ringtone chosen for the first push
        // stay as they were, and initView restarts playback of that ringtone. A null extra makes
        // initView finish the activity.
        initView(data)
    }

    @SuppressLint("CheckResult")
    private fun blurBackground() {
        val wallpaperManager = WallpaperManager.getInstance(this)
        val wallpaperBitmap = (wallpaperManager.drawable as BitmapDrawable).bitmap
        val matrix = Matrix()
        matrix.postScale(0.1f, 0.1f)
        var width = AppResourceCache.maxLines
        val height = AppResourceCache.targetSdkVersion
        if (wallpaperBitmap.width < width) {
            width = wallpaperBitmap.width
        }
        val resizeBmp = Bitmap.createBitmap(wallpaperBitmap, (wallpaperBitmap.width - width) / 2, 0, width, min(height - dpIntToPx(24), wallpaperBitmap.height), matrix, true)
        Observable.create<String> { emitter ->
            saveBitmap(resizeBmp)
            emitter.onNext("")
            emitter.onComplete()
        }.subscribeOn(IoScheduler.io())
                .observeOn(MainScheduler.mainThread())
                .subscribe({
                    val fileName = "$tempDir/$WALLPAPER_TEMP_FILE_NAME"
                    val uri = "file://$fileName"
                    mViewBinding.lockScreenBg.loadStaticImageWithDefaults(uri, options = GlideImageOptions.Builder()
                            .placeholder(R.drawable.f_solidred_round_shape_10)
                            .errorDrawable(R.drawable.f_solidred_round_shape_10)
                            .roundedCorners(dpIntToPx(20).toInt()))
                    resizeBmp.recycle()
                }, { })
    }

    private fun setShowAboveLock() {
        window?.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            setShowWhenLocked(true)
        }
    }

    private fun turnOnScreen() {
        window?.addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            setTurnScreenOn(true)
        }
    }

    private fun turnOffScreen() {
        window?.clearFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON)
    }

    private fun createRingtone(message: PushMessage?) {
        if (message != null) {
            try {
                // When the push has no message body nothing is loaded, ringtone stays null and
                // playback does nothing.
                message.message?.let { msg ->
                    createJob?.cancel()
                    createJob = lifecycleScope.launch(Dispatchers.IO) {
                        getRingtone(App.getInstance(), msg.sound, message)
                    }
                }
            } catch (t: Throwable) {
                Logger2.logError(t)
            }
        }
    }

    private suspend fun getRingtone(context: Context, sound: Int, message: PushMessage?) {
        try {
            // sound == 1 selects a sound bundled in res/raw, push_no_music for the types
            // isSpecifyPush matches and push_lock_screen otherwise; any other value uses the
            // system default notification sound. A failure leaves ringtone unchanged and is only
            // logged.
            ringtone = RingtoneManager.getRingtone(context, if (sound == 1) Uri.parse("android.resource://${context.packageName}/${if (isSpecifyPush(message)) R.raw.push_no_music else R.raw.push_lock_screen}") else RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
        } catch (ignored: Exception) {
            AppLog.logValueEvent("app_buginfo", "push_lock_screen_rating_get_error", ignored.message.toString())
        }
    }

    private fun gotoDetail(url: String, data: PushMessage) {
        val dataExtra = data.extra
        // extra, when present, must be a JSON object string, since the JSONObject constructor
        // throws otherwise; its msg_type is handed to MainActivity.
        val msgType = if (dataExtra != null) JSONObject(dataExtra).optString("msg_type") else null
        MainActivity.startFromPush(this@PushLockScreenActivity, url, msgType)
        AppLog.setRootNode("pushed_pics")
        AppLog.logEvent("push", "open", data.toMap())
        // The card closes once the detail screen has been started.
        finish()
    }

    private fun initView(data: PushMessage?) {
        if (data == null) {
            finish()
            return
        }
        sIsDisplaying = true
        val date = System.currentTimeMillis()
        // formatDate receives seconds while formatClock receives milliseconds, e.g. 90_500 ms
        // becomes 90 for the date.
        mViewBinding.lockScreenDate.text = (date / 1000).formatDate()
        mViewBinding.lockScreenTime.text = date.formatClock()
        // A null or blank resourceUrl leaves the image view untouched, and load errors are
        // swallowed.
        data.resourceUrl?.takeIf { it.isNotBlank() }?.also { url ->
            try {
                mViewBinding.lockScreenImg.loadStaticImageWithDefaults(url.toUri(), options = GlideImageOptions.Builder()
                        .roundedCorners(DensityUtils2.dpToPx(this, 10).toInt()))
            } catch (ignored: Exception) {
            }
        }

        mViewBinding.lockScreenContent.text = data.message?.content
        // The content area and the more button both open the detail only when openUrl is set;
        // otherwise the tap does nothing.
        mViewBinding.lockScreenContentWrapper.setOnClickListener {
            data.openUrl?.also { url -> gotoDetail(url, data) }
        }
        mViewBinding.lockScreenClose.setOnClickListener {
            finish()
        }
        mViewBinding.lockScreenMore.setOnClickListener {
            data.openUrl?.also { url -> gotoDetail(url, data) }
        }
        // The wake lock and screen-on flag are applied only when DensityUtils2.isDisplayOff
        // returns false.
        if (DensityUtils2.isDisplayOff(this).not()) {
            awake()
            turnOnScreen()
        }
        ringtonePlay()
    }

    private fun computeTime() {
        // Interval ticks arrive on the main thread regardless of activity state, so ticks after
        // finishing or destruction are ignored.
        if (isFinishing || isDestroyed) {
            // Nothing to do here, window is destroyed.
        } else {
            val date = Date()
            // One SimpleDateFormat with the default locale is reused by swapping patterns; e.g.
            // 9:05 in the morning becomes 09:05.
            val formatter = SimpleDateFormat()
            formatter.applyPattern("MM/dd")
            val dateStr = formatter.format(date)
            formatter.applyPattern("HH:mm")
            val timeStr = formatter.format(date)
            mViewBinding.lockScreenDate.text = dateStr
            mViewBinding.lockScreenTime.text = timeStr
        }
    }

    private fun isSpecifyPush(message: PushMessage?): Boolean {
        // A null or empty extra never matches, so the default lock screen sound is used.
        if (TextUtils.isEmpty(message?.extra)) {
            return false
        }
        // Prefix match for the rec types and an exact match for the timer type, e.g.
        // "mt_rec_mv_push_42" and "mt_timer_admin" match, "mt_timer_admin2" does not.
        return JSONObject(message?.extra!!).optString("msg_type").let { type ->
            type.startsWith("mt_rec_mv_push_") || type.startsWith("mt_rec_mv_push_all_default_") || TextUtils.equals("mt_timer_admin", type)
        }
    }

    private fun ringtonePlay() {
        playJob?.cancel()
        // Runs on the lifecycle scope's main dispatcher and is cancelled with the activity, so a
        // destroy during the delay plays nothing.
        playJob = lifecycleScope.launch (block = {
            delay(1200)
            try {
                // If the IO load has not finished 1200 ms after this call, no sound plays for this
                // run and the miss is only logged.
                if (createJob?.isCompleted == true) {
                    ringtone?.play()
                } else {
                    AppLog.logValueEvent("app_buginfo", "push_lock_screen_rating_play_error", "create job not complete")
                }
            } catch (e: Exception) {
                AppLog.logValueEvent("app_buginfo", "push_lock_screen_rating_play_error", e.message.toString())
            }
        })
    }

    private fun ringtoneStop() {
        try {
            // Same completion check as ringtonePlay, so a ringtone that is still loading is never
            // stopped.
            if (createJob?.isCompleted == true) {
                ringtone?.stop()
            } else {
                AppLog.logValueEvent("app_buginfo", "push_lock_screen_rating_stop_error", "create job not complete")
            }
        } catch (ignored: Exception) {
            AppLog.logValueEvent("app_buginfo", "push_lock_screen_rating_stop_error", ignored.message.toString())
        }
    }

    private fun saveBitmap(bitmap: Bitmap) {
        tempDir ?: return
        File(tempDir!!).let { dir ->
            if (!dir.exists()) {
                dir.mkdirs()
            }
        }
        File(tempDir!!, WALLPAPER_TEMP_FILE_NAME).let {
            if (it.exists()) {
                it.delete()
            }
            var fos: FileOutputStream? = null
            try {
                fos = FileOutputStream(it)
                bitmap.compress(Bitmap.CompressFormat.PNG, 90, fos)
                fos.flush()
            } catch (e: FileNotFoundException) {
                e.printStackTrace()
            } catch (e: IOException) {
                e.printStackTrace()
            } finally {
                fos?.close()
            }
        }
    }

    private fun startTimer() {
        // The first tick comes 60 seconds after subscribing, so until then the date and time set
        // by initView stay on screen.
        disposable = Observable.interval(60, TimeUnit.SECONDS)
                .subscribeOn(IoScheduler.computation())
                .observeOn(MainScheduler.mainThread())
                .subscribe({
                    computeTime()
                }, {
                    // Errors from the timer are shown as a toast and end the clock refresh.
                    toastMessageDefault(it.message)
                })
    }

    override fun onStart() {
        super.onStart()
        AppsFlyerLogger.stop2(this)
        // Firebase collection is off while the card is visible and turned back on in onStop.
        FirebaseTracker.setCollectionEnabled(false)
    }

    override fun onStop() {
        super.onStop()
        // The stop runs on a background executor rather than on the main thread.
        ServiceExecutors.cachedExecutor.execute {
            ringtoneStop()
        }
        FirebaseTracker.setCollectionEnabled(true)
    }

    override fun setImmersionMode() {}

    private fun awake() {
        try {
            if (mWakeLock == null) {
                val pm = ContextServices.getPowerManager(this)
                // ACQUIRE_CAUSES_WAKEUP makes acquiring the lock turn the screen on; the tag is
                // the package name plus ":lockScreen".
                mWakeLock = pm.newWakeLock(PowerManager.ACQUIRE_CAUSES_WAKEUP or PowerManager.SCREEN_DIM_WAKE_LOCK, "$packageName:lockScreen")
            }
            // The 1500 ms timeout releases each hold by itself, so no release call is made; each
            // initView adds another timed hold.
            mWakeLock?.acquire(1500L)
        } catch (ignored: Exception) {
        }
    }

    companion object {
        private const val WALLPAPER_TEMP_FILE_NAME = "wallpaper_temp.png"

        /**
         * Static, so it is shared by every instance in the process.
         */
        private var sIsDisplaying = false

        fun isDisplaying() = sIsDisplaying

        private fun launch(context: Context, data: PushMessage) {
            val intent = Intent(context, PushLockScreenActivity::class.java)
            intent.putExtra("PUSH_MESSAGE", data)
            // NEW_TASK is required because the context may not be an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }

        fun tryLaunch(context: Context, data: PushMessage): Boolean {
            var result = false
            // The card is launched only when DensityUtils2.isDisplayOff returns false,
            // notifications are enabled, and either a card is already displaying or the app is not
            // in the foreground; e.g. app in foreground with no card showing gives false.
            try {
                // 检测拉起条件
                if (DensityUtils2.isDisplayOff(context).not()
                        && (isDisplaying().not() && App.isAppInForeground().not() || isDisplaying())
                        && isNotificationEnabled(context, true)) {
                    // On Q and later nothing is launched and false is returned.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                        launch(context, data)
                        result = true
                    }
                }
            } catch (ignored: Exception) {

            }
            // true only when launch returned without throwing; any exception in the checks or the
            // launch yields false.
            return result
        }

    }

}
