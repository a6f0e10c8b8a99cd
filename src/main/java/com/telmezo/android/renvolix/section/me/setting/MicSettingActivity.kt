/*
 * Lets the user choose between two microphone display states, 0 for off and any other value shown
 * as on, and previews the choice on a demo row with the current user's avatar and name. The caller
 * passes the current type and an optional description; initData reads them, initView shows the
 * state without saving, and the two option clicks save and log through setMicState. finish() is
 * overridden so that closing returns the last micType with RESULT_OK.
 */
package com.telmezo.android.renvolix.section.me.setting

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.baseview.KaraActivity
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.common.storage.StoragePrefs
import com.telmezo.android.renvolix.databinding.ActivityMicSettingBinding
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible

class MicSettingActivity : KaraActivity<ActivityMicSettingBinding>() {

    companion object {
        /**
         * Takes an Activity because the result has to come back through startActivityForResult
         * under request code 1793.
         */
        fun start(context: Activity, micType: Int, description: String?) {
            val intent = Intent(context, MicSettingActivity::class.java)
            intent.putExtra("mic_type", micType)
            intent.putExtra("mic_desc", description)
            context.startActivityForResult(intent, 1793)
        }
    }

    override fun getPathId(): String {
        return "mic_setting"
    }

    override fun getStatusBarView(): View? {
        return mViewBinding.statusBarView
    }

    /**
     * Holds the state currently shown; setMicState keeps it in sync and finish() returns it.
     */
    private var micType = 0
    private var micDesc: String? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initData()
        initView()
        initListener()
    }

    private fun initData() {
        micType = if (intent.hasExtra("mic_type")) {
            intent.extras?.getInt("mic_type") ?: 0
        } else {
            0
        }
        // A missing description stays null, and initView then uses the default mic_desc string.
        micDesc = if (intent.hasExtra("mic_desc")) {
            intent.extras?.getString("mic_desc")
        } else {
            null
        }
    }

    private fun initListener() {
        mViewBinding.settingToolbar.setNavigationOnClickListener {
            finish()
        }
        mViewBinding.micEnable.setOnClickListener {
            UmengLogger.logEvent("settings", "click_mic_enable")
            setMicState(1, true)
        }
        mViewBinding.micDisable.setOnClickListener {
            UmengLogger.logEvent("settings", "click_mic_disable")
            setMicState(0, true)
        }
    }

    private fun initView() {
        mViewBinding.demoAvatar.setAvatar(AccountManager.currentUser?.avatarUrl)
        mViewBinding.demoName.text = AccountManager.currentUser?.screenName
        // needSave is false so that opening the screen neither rewrites the stored value nor logs
        // a change.
        setMicState(micType, false)
        mViewBinding.demoDesc.text = micDesc ?: getString(R.string.mic_desc)
    }

    /**
     * @param type mic状态类型
     * @param needSave 是否需要进行保存
     * */
    private fun setMicState(type: Int, needSave: Boolean) {
        // Only 0 is drawn as off; any other value shows the enabled checkbox and demo label, but
        // the value is stored exactly as passed.
        if (type == 0) {
            setGone(mViewBinding.micEnableCheckbox)
            setVisible(mViewBinding.micDisableCheckbox)
            setGone(mViewBinding.demoMicLabel)
        } else {
            setVisible(mViewBinding.micEnableCheckbox)
            setGone(mViewBinding.micDisableCheckbox)
            setVisible(mViewBinding.demoMicLabel)
        }
        if (needSave) {
            val defaultPrefs = StoragePrefs.getDefaultPrefs()
            val edit = defaultPrefs.edit()
            edit.putInt("mic_type", type)
            // apply() stores the value in the background, unlike the synchronous commit used on
            // the other switch screen.
            edit.apply()
            AppLog.logEvent(
                "microphone", "show_tails",
                mapOf(
                    "change_options" to if (type == 1) "open" else "close",
                    "change_time" to System.currentTimeMillis().toString()
                )
            )
        }
        // Updated even when nothing is saved, so finishing without a tap returns the type the
        // screen was opened with.
        micType = type
    }

    override fun bindingView(): ActivityMicSettingBinding {
        return ActivityMicSettingBinding.inflate(layoutInflater)
    }

    override fun finish() {
        // Every call to finish(), including the toolbar navigation click, goes through here, so
        // the caller always receives the current type.
        val intent = Intent()
        intent.putExtra("mic_type", micType)
        setResult(Activity.RESULT_OK, intent)
        super.finish()
    }
}
