/*
 * Shows one on/off setting screen whose content and storage depend on an integer type passed in
 * the launching intent: 1 is the mini live player, 2 is the player switch, and anything else is
 * headset echo. start() puts the type under "show_type", and onCreate must run initData before
 * initView because initView picks the titles and the initial switch state from that type. Each
 * toggle goes through setState, which writes the chosen preference key synchronously, logs a
 * settings event, and, for the mini live case only, posts a dismiss event when switched off.
 */
package com.telmezo.android.renvolix.section.me.setting

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import app.event.LivePlayerDismissEvent
import app.eventbus.EventBusHelper
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.baseview.KaraActivity
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.storage.StoragePrefs
import com.telmezo.android.renvolix.databinding.ActivitySwitchSettingBinding
import com.telmezo.android.renvolix.media.AudioParameter
import com.telmezo.android.renvolix.section.singnew.LazyHolder

class CommonSwitchActivity : KaraActivity<ActivitySwitchSettingBinding>() {

    /**
     * The public getters expose the private constants, so callers can pass a valid type to start()
     * without depending on the raw numbers.
     */
    companion object {
        val headsetSetting: Int
            get() = HEADSET_SETTING

        val playerSetting: Int
            get() = PLAYER_SETTING

        val miniLiveSetting: Int
            get() = MINI_LIVE_SETTING

        @JvmStatic
        private val HEADSET_SETTING = 0
        @JvmStatic
        private val MINI_LIVE_SETTING = 1
        @JvmStatic
        private val PLAYER_SETTING = 2

        /**
         * The type is not checked, so any value other than 1 or 2 opens the headset echo screen.
         */
        fun start(context: Context, type: Int) {
            val intent = Intent(context, CommonSwitchActivity::class.java)
            intent.putExtra("show_type", type)
            context.startActivity(intent)
        }
    }

    /**
     * Defaults to 0, the headset echo case, until initData reads the intent.
     */
    var type: Int = 0
    private fun initData() {
        // A missing extra or a null extras bundle both give 0, so the screen falls back to headset
        // echo.
        type = if (intent.hasExtra("show_type")) {
            intent.extras?.getInt("show_type") ?: 0
        } else {
            0
        }
    }

    @SuppressLint("SetTextI18n")
    private fun initView() {
        // The toolbar is made the action bar so that its home arrow reaches onOptionsItemSelected
        // as android.R.id.home.
        setSupportActionBar(mViewBinding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)

        // The same type decides the texts here, the initial value below and the storage key in
        // setState, so adding a type means changing all three when blocks.
        if (type == MINI_LIVE_SETTING) {
            mViewBinding.toolbarText.text = getString(R.string.startup_acc_memu_minilive)
            mViewBinding.itemTitleText.text = getString(R.string.startup_acc_memu_minilive)
            mViewBinding.itemTipText.text = getString(R.string.title_switch_on_the_play)
        } else if (type == PLAYER_SETTING) {
            mViewBinding.toolbarText.text = getString(R.string.setting_player)
            mViewBinding.itemTitleText.text = getString(R.string.setting_player_switch)
            mViewBinding.itemTipText.text = getString(R.string.setting_player_tips)
        } else {
            mViewBinding.toolbarText.text = getString(R.string.settings_switch_headset_echo)
            mViewBinding.itemTitleText.text = getString(R.string.settings_switch_headset_echo)
            mViewBinding.itemTipText.text = getString(R.string.settings_switch_headset_echo_desc)
        }
        mViewBinding.switchStatus.apply {
            // The initial value is set before the check listener is attached, so this listener
            // does not pass it to setState.
            setCheck(
                when (type) {
                    MINI_LIVE_SETTING -> {
                        // Defaults to true, so the mini live player counts as on until the user
                        // switches it off once.
                        StoragePrefs.getDefaultPrefs().getBoolean(
                            "mini_live_player_on",
                            true
                        )
                    }
                    PLAYER_SETTING -> LazyHolder.getHolder().isEnabled()
                    else -> AudioParameter.isHeadsetEchoSupported()
                }
            )

            setOnCheckListener { _, isCheck ->
                setState(isCheck)
            }
        }
    }

    @SuppressLint("ApplySharedPref")
    private fun setState(on: Boolean) {
        when (type) {
            MINI_LIVE_SETTING -> {
                val miniLiveProfile = StoragePrefs.getDefaultPrefs().edit()
                miniLiveProfile.putBoolean("mini_live_player_on", on)
                // commit() writes synchronously, so the value is stored before the event below is
                // posted.
                miniLiveProfile.commit()
                // Only switching off posts the dismiss event; switching on just stores and logs
                // the value.
                if (!on) {
                    // 关闭迷你直播时发送事件
                    EventBusHelper.post(LivePlayerDismissEvent(show = false))
                }
                AppLog.logValueEvent("settings", "mini_liveplayer", on.toString())
            }
            PLAYER_SETTING -> {
                val player = StoragePrefs.getDefaultPrefs().edit()
                player.putBoolean("is_new_player", on)
                player.commit()
                AppLog.logValueEvent("settings", "new_player_switch", on.toString())
            }
            else -> {
                // Both headset keys always receive the same value from this switch.
                val headsetProfile = StoragePrefs.getDefaultPrefs().edit()
                headsetProfile.putBoolean("headset_echo_show", on)
                headsetProfile.putBoolean("headset_echo_on", on)
                headsetProfile.commit()
                AppLog.logValueEvent("settings", "headset_echo", on.toString())
            }
        }
    }

    override fun getStatusBarView(): View? {
        return mViewBinding.statusBarView
    }

    override fun bindingView(): ActivitySwitchSettingBinding {
        return ActivitySwitchSettingBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initData()
        initView()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        item.let {
            when (it.itemId) {
                // The home arrow only finishes the activity; the result from super is still
                // returned for every item.
                android.R.id.home -> {
                    finish()
                }
            }
        }
        return super.onOptionsItemSelected(item)
    }
}
