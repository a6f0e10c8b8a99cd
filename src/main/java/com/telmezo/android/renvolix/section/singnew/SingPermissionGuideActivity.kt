/*
 * Gates the singing screens behind the microphone permission. A caller starts this guide with a
 * permission code and, for some entry points, a callback stored in a companion slot. Once audio is
 * granted, startSing runs at most one target. The authorize button either asks through the system
 * dialog or sends the user to this app's settings page. A flag set before leaving for settings is
 * kept across recreation, so onResume rechecks the permission on return. Callback slots are
 * static, so they outlive the launching screen and are cleared only when this activity finishes.
 */
package com.telmezo.android.renvolix.section.singnew

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.core.content.PermissionChecker
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.baseview.KaraActivity
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.data.bean.Song
import com.telmezo.android.renvolix.databinding.ActivitySingPermissionGuideBinding
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.utils.toastResourceDefault
import com.tbruyelle.rxpermissions2.RxPermissions

class SingPermissionGuideActivity : KaraActivity<ActivitySingPermissionGuideBinding>() {

    /**
     * Holds the intent extra keys and four static callback slots. Each start helper fills its slot
     * before starting the guide, and startSing reads the slots in a fixed priority.
     */
    companion object {

        const val KEY_NEED_PERMISSION = "need_permission"
        const val MODE_CHANGE = "mode_change"

        /**
         * Default permission code. onCreate falls back to it when the extra is missing, it hides
         * micSelected, and it is the only code that startRequestPermission acts on.
         */
        const val NEED_RECORD = 0x03

        const val REQUEST_PERMISSION_CODE = 0x2AF9
        const val REQUEST_PERMISSION_RESULT_CODE = 0x2AFA

        /**
         * Static, so the callback survives the launching activity. startSingingGround sets it, and
         * it comes first in startSing's priority.
         */
        private var singingGroundCallback: (() -> Unit)? = null

        fun setSingingGroundCallback(singingGroundCallback: (() -> Unit)?) {
            this.singingGroundCallback = singingGroundCallback
        }

        private var ktvChooseCallback: (() -> Unit)? = null

        fun setKtvChooseCallback(ktvChooseCallback: (() -> Unit)?) {
            this.ktvChooseCallback = ktvChooseCallback
        }

        /**
         * Receives the thirteen values that startSing reads from liveRoomcallbackArgs, in the
         * parameter order of this type.
         */
        private var liveRoomCallback: ((Context, Int, String, String, Int, Boolean, HashMap<String, String>?, Int, Long?, Boolean, Boolean, Song?, HashMap<String, String>) -> Unit)? = null

        fun setLiveRoomCallback(liveRoomCallback: ((Context, Int, String, String, Int, Boolean, HashMap<String, String>?, Int, Long?, Boolean, Boolean, Song?, HashMap<String, String>) -> Unit)?) {
            this.liveRoomCallback = liveRoomCallback
        }

        /**
         * startSing invokes the live room callback only when these args are also set. If the
         * callback is set but the args are null, startSing starts nothing at all.
         */
        private var liveRoomcallbackArgs: LiveRoomCallbackArgs.Data? = null

        fun setLiveRoomCallbackArgs(liveRoomcallbackArgs: LiveRoomCallbackArgs.Data?) {
            this.liveRoomcallbackArgs = liveRoomcallbackArgs
        }

        // 用于需要权限的演唱界面跳转之前前置检查
        fun launch(
            context: Context,
            needPermission: Int,
            song: Song,
            refer: HashMap<String, String>,
            withModeChange: Boolean = false,
            isChorusIn: Boolean = false,
            isSecondEdit: Boolean = false,
            singRecordType: Int = 0
        ) {
            // Song-based entry that sets no callback. When every callback slot is empty, startSing
            // falls through to SingActivity.startWithChecks with these extras.
            context.startActivity(Intent(context, SingPermissionGuideActivity::class.java).apply {
                putExtra(KEY_NEED_PERMISSION, needPermission)
                putExtra("SONG", song)
                putExtra("REFER", refer)
                putExtra(MODE_CHANGE, withModeChange)
                putExtra(IS_CHORUS, isChorusIn)
                putExtra(IS_SECOND_EDIT, isSecondEdit)
                putExtra("sing_record_type", singRecordType)
            })
        }

        fun startKtvChoose(
            context: Activity,
            needPermission: Int,
            callback: () -> Unit
        ) {
            // The callback is stored before the activity starts, because startSing only reads the
            // static slot.
            setKtvChooseCallback(callback)
            context.startActivity(Intent(context, SingPermissionGuideActivity::class.java).apply {
                putExtra(KEY_NEED_PERMISSION, needPermission)
            })
        }

        /** startLiveRoom under the name the live room calls it by. */
        fun launch(
            context: Activity,
            needPermission: Int,
            callback: (Context, Int, String, String, Int, Boolean, HashMap<String, String>?, Int, Long?, Boolean, Boolean, Song?, HashMap<String, String>) -> Unit,
            args: LiveRoomCallbackArgs.Data
        ) = startLiveRoom(context, needPermission, callback, args)

        fun startLiveRoom(
            context: Activity,
            needPermission: Int,
            callback: (Context, Int, String, String, Int, Boolean, HashMap<String, String>?, Int, Long?, Boolean, Boolean, Song?, HashMap<String, String>) -> Unit,
            args: LiveRoomCallbackArgs.Data
        ) {
            // Both slots must be filled; the callback alone is skipped when there are no args.
            setLiveRoomCallback(callback)
            setLiveRoomCallbackArgs(args)
            context.startActivity(Intent(context, SingPermissionGuideActivity::class.java).apply {
                putExtra(KEY_NEED_PERMISSION, needPermission)
            })
        }

        fun startSingingGround(
            context: Activity,
            needPermission: Int,
            callback: () -> Unit
        ) {
            setSingingGroundCallback(callback)
            context.startActivity(Intent(context, SingPermissionGuideActivity::class.java).apply {
                putExtra(KEY_NEED_PERMISSION, needPermission)
            })
        }

        const val IS_CHORUS = "is_chorus"
        const val IS_SECOND_EDIT = "is_second_edit"
    }

    /**
     * Copied from the intent extras in onCreate and passed unchanged to
     * SingActivity.startWithChecks by startSing's fallback path.
     */
    private var song: Song? = null
    private var orgRefer: HashMap<String, String>? = null
    private var modeChange: Boolean = false
    private var isChorusIn = false
    private var isSecondEdit = false
    private var singRecordType = 0

    override fun getStatusBarView(): View = mViewBinding.statusBarView

    /**
     * True while the user is away in system settings; onResume uses it to recheck audio once on
     * return.
     */
    private var isRequestFromSettings = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restored so that a guide recreated while the user was in settings still rechecks in
        // onResume.
        isRequestFromSettings = savedInstanceState?.getBoolean("request_from_settings", false) ?: false
        var needPermission = NEED_RECORD
        intent?.let {
            song = it.getParcelableExtra("SONG")
            if (it.hasExtra("REFER")) {
                // REFER is read only when present; otherwise orgRefer stays null and startSing
                // passes an empty map.
                orgRefer = it.getSerializableExtra("REFER") as HashMap<String, String>
            }
            isChorusIn = it.getBooleanExtra(IS_CHORUS, false)
            isSecondEdit = it.getBooleanExtra(IS_SECOND_EDIT, false)
            modeChange = it.getBooleanExtra(MODE_CHANGE, false)
            singRecordType = it.getIntExtra("sing_record_type", 0)
            needPermission = it.getIntExtra(KEY_NEED_PERMISSION, NEED_RECORD)
            // The micSelected view is hidden for the default audio code and shown for any other
            // code.
            if (needPermission == NEED_RECORD) {
                mViewBinding.micSelected.setGone()
            } else {
                mViewBinding.micSelected.setVisible()
            }

        }
        mViewBinding.authorizeBtn.setOnClickListener { _ ->
            val shouldRequest = ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.RECORD_AUDIO)
            AppLog.logValueEvent("sing", "shouldShowRequestPermissionRationale", "should:$shouldRequest")
            // Audio is always requested first; a permanent denial moves on to settings afterwards.
            if (shouldRequest || needPermission == NEED_RECORD) {
                startRequestPermission(needPermission)
            } else {
                startSetting()
            }
        }
        mViewBinding.closeGuide.setOnClickListener { finish() }

        AppLog.logValueEvent("sing", "showSingPermissionGuide", "type:$needPermission")
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears every static slot when the guide finishes, so a callback lasts for a single guide
        // and survives recreation.
        if (isFinishing) {
            liveRoomCallback = null
            liveRoomcallbackArgs = null
            ktvChooseCallback = null
            singingGroundCallback = null
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saves the settings flag so onCreate can restore it.
        outState.putBoolean("request_from_settings", isRequestFromSettings)
    }

    override fun onResume() {
        super.onResume()
        if (isRequestFromSettings) {
            // Cleared first so that later resumes do not repeat the check.
            isRequestFromSettings = false
            val record = PermissionChecker.checkCallingOrSelfPermission(
                this,
                Manifest.permission.RECORD_AUDIO
            ) == PermissionChecker.PERMISSION_GRANTED
            // Fixed to true, so the outcome depends only on the audio check.
            val storage = true

            AppLog.logValueEvent("sing", "requestFromSettings", "audio:$record storage:$storage")
            if (!(record && storage)) {
                toastResourceDefault(R.string.sing_permission_request_failed_tip)
            } else {
                startSing()
            }

            // The guide closes after the return from settings whether or not audio was granted.
            finish()
        }
    }

    private fun startRequestPermission(needPermission: Int) {
        // Any code other than NEED_RECORD makes no request here.
        if (needPermission == NEED_RECORD) {
            // For a single permission, RxPermissions emits one Boolean, which is true only when
            // the permission is granted.
            RxPermissions(this).request(
                Manifest.permission.RECORD_AUDIO
            )
                .subscribe { granted ->
                    AppLog.logValueEvent("sing", "startRequestPermission", "audio:$granted")

                    if (granted) {
                        //开始演唱
                        startSing()

                    } else if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.RECORD_AUDIO)) {
                        // The dialog can no longer be shown, so continue in system settings.
                        startSetting()
                        // Skips the finish below so the guide is still open when onResume runs on
                        // return from settings.
                        return@subscribe
                    } else {
                        toastResourceDefault(R.string.sing_permission_request_failed_tip)
                    }
                    // Finishes after a grant or an ordinary denial, so the guide closes after one dialog.
                    finish()
                }
        }
    }

    private fun startSetting() {
        // Set before leaving so that the next onResume rechecks audio instead of doing nothing.
        isRequestFromSettings = true
        val mIntent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        // The package URI opens this app's own details page.
        mIntent.data = Uri.fromParts("package", packageName, null)
        startActivity(mIntent)
    }

    private fun startSing() {
        // invoke returns Unit, which is non-null, so each elvis branch below runs only when every
        // earlier slot is null. The order is singing ground, then KTV choose, then live room, then
        // SingActivity.
        singingGroundCallback?.invoke() ?: let {
            ktvChooseCallback?.invoke() ?: let {
                //直播间演唱
                liveRoomCallback?.also { callback ->
                    liveRoomcallbackArgs?.let { args ->
                        callback.invoke(
                            args.activity,                   //context
                            args.role,                     //role
                            args.roomId,                    //roomId
                            args.roomId                   ,  //居然是一样的roomId
                            args.visitSource,                //visitSource
                            args.isAutoCreate,               //autoCreate
                            args.extra,  //extraParams
                            args.roomType,   //roomType
                            args.familyId,                  //familyId
                            args.isTimeLimitGift,                 //isTimeLimitedGifAnima
                            args.isSendGiftClicked,                 //isSendGiftTipClicked
                            args.song,
                            args.params
                        )
                    }
                }
            } ?: let {
                // Reached only when all three callback slots are null. The refer map is copied
                // from the extras, and nothing starts without a song.
                val refer = HashMap<String, String>()
                orgRefer?.let { refer.putAll(it) }
                song?.let {
                    SingActivity.startWithChecks(
                        this,
                        it,
                        refer,
                        modeChange,
                        isChorusIn,
                        isSecondEdit,
                        singRecordType
                    )
                }
            }
        }

    }

    /**
     * Inflates the layout whose views onCreate wires up.
     */
    override fun bindingView(): ActivitySingPermissionGuideBinding =
        ActivitySingPermissionGuideBinding.inflate(layoutInflater)
}
