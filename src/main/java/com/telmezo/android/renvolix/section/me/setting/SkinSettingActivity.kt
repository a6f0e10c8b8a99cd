/*
 * Lets the user pick a light or dark theme, or have the theme follow the system. onCreate first
 * matches the widgets to ThemeManager.manualMode, then attaches the click and switch listeners.
 * Every choice stores a mode in the "skin_plug" store under SKIN_MANUAL_MODE (-1, 0 or 1), tells
 * ThemeManager to switch, updates the checkmarks, and queues a delayed tab-switch event. Turning
 * follow-system on saves the previous manual mode under SKIN_MANUAL_LAST_MODE, and turning it off
 * reads that key back to restore light or dark.
 */
package com.telmezo.android.renvolix.section.me.setting

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import com.telmezo.android.mini_anko.textColor
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.baseview.KaraActivity
import com.telmezo.android.renvolix.common.log.AnalyticsTracker
import com.telmezo.android.renvolix.common.storage.KVStoreManager
import com.telmezo.android.renvolix.databinding.ActivitySkinSettingBinding
import com.telmezo.android.renvolix.utils.ThemeManager
import com.telmezo.android.renvolix.utils.getContextColor
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import com.telmezo.android.renvolix.widget.KaraSwitch
import com.telmezo.basic.R
import analytics.AnalyticsTracker as AppEventBus
import app.executor.ServiceExecutors

class SkinSettingActivity : KaraActivity<ActivitySkinSettingBinding>() {
    override fun bindingView(): ActivitySkinSettingBinding {
        return ActivitySkinSettingBinding.inflate(layoutInflater)
    }

    override fun getStatusBarView(): View {
        return mViewBinding.statusBarView
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // initData runs before initView, so the saved state is shown on the widgets before any
        // listener is registered.
        initData()
        initView()
    }

    /**
     * Syncs the widgets to the current mode. A value other than -1, 0 or 1 matches no branch and
     * leaves the widgets in their layout defaults. Only the follow-system branch disables the
     * light and dark rows.
     */
    private fun initData(){
        // -1: follow system, 0: dark, 1: light
        when(ThemeManager.manualMode) {
            -1 -> {
                mViewBinding.skinSetSystemSwitch.setCheck(true)
                mViewBinding.skinSetLight.isEnabled = false
                mViewBinding.skinSetDark.isEnabled = false
                mViewBinding.skinSetLightSelected.setVisibleOrGone(false)
                mViewBinding.skinSetDarkSelected.setVisibleOrGone(false)
            }
            0 -> {
                mViewBinding.skinSetSystemSwitch.setCheck(false)
                mViewBinding.skinSetLightSelected.setVisibleOrGone(false)
                mViewBinding.skinSetDarkSelected.setVisibleOrGone(true)
            }
            1 -> {
                mViewBinding.skinSetSystemSwitch.setCheck(false)
                mViewBinding.skinSetLightSelected.setVisibleOrGone(true)
                mViewBinding.skinSetDarkSelected.setVisibleOrGone(false)
            }
        }
    }

    private fun initView() {
        setSupportActionBar(mViewBinding.skinSettingToolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)

        // The follow-system row is shown only on API 29 (Q) and above. On older versions it is
        // gone and only the manual choices remain.
        mViewBinding.skinSetSystemCl.setVisibleOrGone(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)

        mViewBinding.skinSetLight.setOnClickListener {
            AnalyticsTracker.logLabelEvent("setting", "to_light_mode")
            changeLight()
            postSwitchTabEvent()
        }

        mViewBinding.skinSetDark.setOnClickListener {
            AnalyticsTracker.logLabelEvent("setting", "to_normal_mode")
            changeDark()
            postSwitchTabEvent()
        }

        // Switching on disables the manual rows, greys their text with color_3 and hides both
        // checkmarks. Switching off re-enables them with color_1 and restores the last manual
        // mode, which redraws the right checkmark.
        mViewBinding.skinSetSystemSwitch.setOnCheckListener(object : KaraSwitch.OnCheckListener {
            override fun onCheck(karaSwitch: View, on: Boolean) {
                if (on) {
                    AnalyticsTracker.logEvent("setting", "follow_system_change",
                        mapOf("after_status" to "1"))
                    mViewBinding.skinSetLight.isEnabled = false
                    mViewBinding.skinSetDark.isEnabled = false
                    mViewBinding.skinSetManually.textColor = getContextColor(App.context2, R.color.color_3)
                    mViewBinding.skinSetLight.textColor = getContextColor(App.context2, R.color.color_3)
                    mViewBinding.skinSetDark.textColor = getContextColor(App.context2, R.color.color_3)
                    mViewBinding.skinSetLightSelected.setVisibleOrGone(false)
                    mViewBinding.skinSetDarkSelected.setVisibleOrGone(false)
                    changeFollowSystem()
                } else {
                    AnalyticsTracker.logEvent("setting", "follow_system_change",
                        mapOf("after_status" to "0"))
                    mViewBinding.skinSetLight.isEnabled = true
                    mViewBinding.skinSetDark.isEnabled = true
                    mViewBinding.skinSetManually.textColor = getContextColor(App.context2, R.color.color_1)
                    mViewBinding.skinSetLight.textColor = getContextColor(App.context2, R.color.color_1)
                    mViewBinding.skinSetDark.textColor = getContextColor(App.context2, R.color.color_1)
                    changeCloseFollowSystem()
                }
                // Runs after both branches, so any change of the switch schedules the tab event.
                postSwitchTabEvent()
            }
        })
    }

    private fun changeFollowSystem(){
        // Read before SKIN_MANUAL_MODE is overwritten with -1. For example, if the mode was light
        // (1), then 1 is saved, and turning the switch off later calls changeLight.
        val lastMode = ThemeManager.manualMode
        KVStoreManager.getStore("skin_plug").edit().apply {
            putInt("SKIN_MANUAL_LAST_MODE", lastMode)
            putInt("SKIN_MANUAL_MODE", -1)
        }
        ThemeManager.setFollowSystemTheme()
    }

    private fun changeCloseFollowSystem(){
        // If no last mode was saved, the default of 0 restores dark. Any other stored value,
        // including -1, restores light.
        if (KVStoreManager.getStore("skin_plug")
                .getInt("SKIN_MANUAL_LAST_MODE", 0) == 0){
            changeDark()
        } else {
            changeLight()
        }
    }

    /**
     * Stores 1, applies the light theme, then moves the checkmark to light. changeDark is the same
     * with 0 and dark.
     */
    private fun changeLight(){
        KVStoreManager.getStore("skin_plug").edit().apply {
            putInt("SKIN_MANUAL_MODE", 1)
        }
        ThemeManager.setLightTheme()
        mViewBinding.skinSetLightSelected.setVisibleOrGone(true)
        mViewBinding.skinSetDarkSelected.setVisibleOrGone(false)
    }

    private fun changeDark(){
        KVStoreManager.getStore("skin_plug").edit().apply {
            putInt("SKIN_MANUAL_MODE",
                0)
        }
        ThemeManager.setDarkTheme()
        mViewBinding.skinSetLightSelected.setVisibleOrGone(false)
        mViewBinding.skinSetDarkSelected.setVisibleOrGone(true)
    }

    private fun postSwitchTabEvent() {
        // Posts "event_switch_tab" with tab "mine" on the main handler after 2000 ms. Each tap
        // schedules its own post, so quick repeated taps queue several events.
        ServiceExecutors.mainHandler.postDelayed({
            AppEventBus.post(
                "event_switch_tab", mapOf("tab" to "mine"))
        }, 2000)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up arrow closes the screen. The call still falls through to super, and its
        // result is returned.
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        /**
         * Starts this screen from any Context without extras.
         */
        fun start(context: Context) =
            context.startActivity(Intent(context, SkinSettingActivity::class.java))
    }
}
