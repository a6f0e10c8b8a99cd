/*
 * Builds the privacy settings page, which mostly links to other settings screens. Its one direct
 * setting is the member private-visit switch. Toggling that switch sends the new value to the
 * server at once. On success the account is refreshed; on failure the switch is flipped back and
 * an error is toasted.
 */
package com.telmezo.android.renvolix.section.me.privacy

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.telmezo.android.renvolix.avatar.activity.AvatarSettingActivity
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.baseview.KaraActivity
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.databinding.ActivityPrivacySettingBinding
import com.telmezo.android.renvolix.section.contacts.BlackListActivity
import com.telmezo.android.renvolix.section.me.chatswitchsetting.ChatSwitchSettingActivity
import com.telmezo.android.renvolix.section.me.matchsetting.MatchSettingActivity
import com.telmezo.android.renvolix.utils.toastErrorDefault
import com.telmezo.android.renvolix.utils.unwrapOnMainThread

/**
 * The privacy page of the settings (route settings_privacy): avatar settings, blacklist, account
 * privacy, chat and match switches, and the members' private-visit switch (access_switch, the one
 * PrivacyVisitDialogFragment turns off; shown to members only).
 */
class PrivacySettingActivity : KaraActivity<ActivityPrivacySettingBinding>() {

    companion object {
        /**
         * Starts the page from any context, with no extras.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, PrivacySettingActivity::class.java))
        }
    }

    override fun bindingView(): ActivityPrivacySettingBinding {
        return ActivityPrivacySettingBinding.inflate(layoutInflater)
    }

    /**
     * Returns the view the base activity uses as the status bar area.
     */
    override fun getStatusBarView(): View {
        return mViewBinding.statusBarView
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The toolbar acts as the action bar with an up arrow and no title. Its navigation tap
        // finishes the page.
        setSupportActionBar(mViewBinding.settingToolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        mViewBinding.settingToolbar.setNavigationOnClickListener { finish() }

        mViewBinding.gotoAvatar.setOnClickListener { AvatarSettingActivity.start(this) }
        mViewBinding.gotoBlacklist.setOnClickListener { BlackListActivity.start(this) }
        mViewBinding.settingAccountPrivacy.setOnClickListener { AccountPrivacyManageActivity.start(this) }
        mViewBinding.settingChatSwitch.setOnClickListener { ChatSwitchSettingActivity.start(this) }
        mViewBinding.settingMatchSwitch.setOnClickListener { MatchSettingActivity.launch(this) }

        // Only members see the row, and its starting state is the account's stored switch value.
        mViewBinding.switchPrimePrivacy.visibility = if (AccountManager.instance.isMember()) View.VISIBLE else View.GONE
        mViewBinding.switchPrimePrivacyBtn.setCheck(AccountManager.instance.isMemberAccessSwitchOn())
        // Each toggle sends a request at once: checked sends access_switch 1, unchecked sends 0.
        mViewBinding.switchPrimePrivacyBtn.setOnCheckListener { _, checked ->
            HttpManager.api.updateAccessSwitch(mapOf("access_switch" to if (checked) 1 else 0))
                .unwrapOnMainThread()
                .subscribe({
                    // Refreshing the account keeps isMemberAccessSwitchOn in step with what the
                    // server saved.
                    AccountManager.refreshAccount()
                }, {
                    // Not saved: the switch goes back.
                    mViewBinding.switchPrimePrivacyBtn.setCheck(!checked)
                    toastErrorDefault(this, it)
                })
        }
    }
}
