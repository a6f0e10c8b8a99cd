/*
 * Shows the avatar settings screen, where five rows each open another screen and each carry a
 * status label. On create it sets up the toolbar and click handlers, asks the view model to load
 * the current switch states, then observes both the loaded and the saved switch responses. Either
 * response redraws every label through updateSwitchs. The view model holds the data, and this
 * screen only reads its results and sends the user on to other screens.
 */
package com.telmezo.android.renvolix.avatar.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.avatar.viewmodel.AvatarSettingsViewModel
import com.telmezo.android.renvolix.common.baseview.KaraActivity
import com.telmezo.android.renvolix.common.log.AnalyticsTracker
import com.telmezo.android.renvolix.data.bean.Avatar3dSwitch
import com.telmezo.android.renvolix.databinding.ActivityAvatarSettingBinding
import com.telmezo.android.renvolix.section.me.roomeffects.MeRoomEffectsActivity
import com.safedk.android.utils.Logger

class AvatarSettingActivity : KaraActivity<ActivityAvatarSettingBinding>(), View.OnClickListener {

    private val viewModel: AvatarSettingsViewModel by viewModels()

    companion object {
        fun start(context: Context) {
            // The intent built here is never null, so the null guard below never applies to calls
            // from start.
            startActivityWithLog(context, Intent(context, AvatarSettingActivity::class.java))
        }

        // Logs the call before starting the activity; a null intent is ignored.
        @JvmStatic
        fun startActivityWithLog(context: Context, intent: Intent?) {
            // The log call runs before the null check, so a call with a null intent is still
            // logged.
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
            if (intent == null) {
                return
            }
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Views are bound first because the observers write straight into the binding; observing
        // with this activity as owner means updates arrive only while it is active.
        initView()
        initData()
        initObservers()
    }

    private fun initData() {
        viewModel.getAvatarSwitch()
    }

    private fun initObservers() {
        viewModel.avatarSwitchResp.observe(this, Observer {
            updateSwitchs(it)
        })
        // A save response also carries a whole Avatar3dSwitch, so after a save all five labels are
        // rewritten, not only the one that changed.
        viewModel.saveAvatarSwitchResp.observe(this, Observer {
            updateSwitchs(it)
        })
    }

    private fun initView() {
        setSupportActionBar(getMViewBinding().settingToolbar)
        // The toolbar's back arrow closes this screen rather than moving up through a parent
        // screen.
        getMViewBinding().settingToolbar.setNavigationOnClickListener { finish() }
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        getMViewBinding().settingAvatarProfile.setOnClickListener(this)
        getMViewBinding().settingAvatarCard.setOnClickListener(this)
        getMViewBinding().settingAvatarEffect.setOnClickListener(this)
        getMViewBinding().settingAvatarPhoto.setOnClickListener(this)
        getMViewBinding().settingAvatarChat.setOnClickListener(this)
    }

    override fun bindingView(): ActivityAvatarSettingBinding = ActivityAvatarSettingBinding.inflate(layoutInflater)

    override fun getStatusBarView(): View = getMViewBinding().statusBarView

    override fun onClick(v: View) {
        // Three rows open the same AvatarProfileSettingActivity with the mode "profile",
        // "usercard" or "chat". They log the same event, told apart only by btn_type. Any other
        // view id does nothing.
        when(v.id) {
            R.id.setting_avatar_profile -> {
                AnalyticsTracker.logEvent("settings", "click_avatar_clothing", mapOf("btn_type" to "homepage"))
                AvatarProfileSettingActivity.start(this, "profile", mapOf("source" to "settings"))
            }
            R.id.setting_avatar_card -> {
                AnalyticsTracker.logEvent("settings", "click_avatar_clothing", mapOf("btn_type" to "card"))
                AvatarProfileSettingActivity.start(this, "usercard", mapOf("source" to "settings"))
            }
            R.id.setting_avatar_effect -> {
                AnalyticsTracker.logLabelEvent("settings", "click_avatar_room_effect")
                MeRoomEffectsActivity.start(this, "avatar")
            }
            R.id.setting_avatar_photo -> {
                AnalyticsTracker.logLabelEvent("settings", "click_avatar_group_photo")
                AvatarPhotoSettingActivity.start(this)
            }
            R.id.setting_avatar_chat -> {
                AnalyticsTracker.logEvent("settings", "click_avatar_clothing", mapOf("btn_type" to "chat"))
                AvatarProfileSettingActivity.start(this, "chat", mapOf("source" to "settings"))
            }
        }
    }

    fun updateSwitchs(switchs: Avatar3dSwitch) {
        // Only a value of exactly 1 selects Avtar_Group_Photo1; 0, 2 or any other value falls
        // through to Avtar_Group_Photo2. The same rule is used for the card, effect and chat rows.
        getMViewBinding().settingAvatarProfileStatus.text = getString(if (switchs.profileSwitch == 1) R.string.Avtar_Group_Photo1 else R.string.Avtar_Group_Photo2)
        getMViewBinding().settingAvatarCardStatus.text = getString(if (switchs.userCardSwitch == 1) R.string.Avtar_Group_Photo1 else R.string.Avtar_Group_Photo2)
        getMViewBinding().settingAvatarEffectStatus.text = getString(if (switchs.effectSwitch == 1) R.string.Avtar_Group_Photo1 else R.string.Avtar_Group_Photo2)
        getMViewBinding().settingAvatarChatStatus.text = if (switchs.chatSwitch == 1) getString(R.string.Avtar_Group_Photo1) else getString(R.string.Avtar_Group_Photo2)
        // The group photo switch is not checked against 1 here; the view model maps its raw value
        // to a string resource id.
        getMViewBinding().settingAvatarPhotoStatus.text = getString(viewModel.getPhotoSwitchResId(switchs.groupPhotoSwitch))
    }
}
