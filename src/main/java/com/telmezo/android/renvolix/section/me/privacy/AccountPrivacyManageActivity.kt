/*
 * Lets the user turn friend recommendation on or off for phone contacts, Twitter and Facebook,
 * each with its own switch. On create, the platforms bound in AccountManager decide which switches
 * are enabled, and each switch is checked only when its platform is bound and the cached user's
 * flag is 0. Toggling a switch sends a one-key JSON profile update. ProfileUpdateObserver then
 * reports the result through refreshSwitchStatus, which writes the flag into the cached user.
 */
package com.telmezo.android.renvolix.section.me.privacy

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.os.Bundle
import android.view.MenuItem
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.baseview.KaraActivity
import com.telmezo.android.renvolix.common.dialog.KaraTipDialog
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.common.storage.StoragePrefs
import com.telmezo.android.renvolix.data.bean.ProfileUpdate
import com.telmezo.android.renvolix.databinding.ActivityAccountPrivacyManageBinding
import com.telmezo.android.renvolix.section.me.accountbind.FriendGuideManager
import com.telmezo.android.renvolix.utils.toastMessageDefault
import com.telmezo.android.renvolix.utils.toastResourceDefault
import com.telmezo.android.renvolix.utils.unwrapOnMainThread
import com.telmezo.android.renvolix.widget.KaraSwitch
import io.reactivex.disposables.Disposable
import org.json.JSONObject

class AccountPrivacyManageActivity : KaraActivity<ActivityAccountPrivacyManageBinding>() {

    /**
     * Each updateInfo call replaces this, so onDestroy disposes only the latest update.
     */
    private var httpDisposable: Disposable? = null

    /**
     * These start false and only initAccountBindStatus sets them to true; they gate both enabling
     * and checking a switch.
     */
    private var isAddressBind = false
    private var isTwitterBind = false
    private var isFacebookBind = false

    override fun bindingView(): ActivityAccountPrivacyManageBinding {
        return ActivityAccountPrivacyManageBinding.inflate(layoutInflater)
    }

    override fun getStatusBarView() = mViewBinding.statusBarView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initUI()
        // This must run before getCurrentSelectStatus, because the checked state needs the bind
        // flags it sets.
        initAccountBindStatus()
        getCurrentSelectStatus()
    }

    private fun getCurrentSelectStatus() {
        // With a null current user, null compared with 0 is false, so every switch starts
        // unchecked. Example: recSwitchTwitter 0 with no Twitter platform entry still leaves the
        // Twitter switch unchecked.
        val isAddressBookRecommendSelected =
            (AccountManager.currentUser?.recSwitchSms == 0) && isAddressBind
        val isTwitterRecommendSelected = AccountManager.currentUser?.recSwitchTwitter == 0 && isTwitterBind
        val isFacebookRecommendSelected = AccountManager.currentUser?.recSwitchFacebook == 0 && isFacebookBind
        changeSwitchTheme(mViewBinding.switchAddressBookRecommendBtn, isAddressBookRecommendSelected)
        changeSwitchTheme(mViewBinding.switchTwitterRecommendBtn, isTwitterRecommendSelected)
        changeSwitchTheme(mViewBinding.switchFacebookRecommendBtn, isFacebookRecommendSelected)
    }

    private fun initUI() {
        setSupportActionBar(mViewBinding.settingToolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        // Runs when a disabled switch is tapped; initAccountBindStatus disables the switches of
        // unbound platforms.
        mViewBinding.switchAddressBookRecommendBtn.setOnUnEnableListener {
            toastMessageDefault(App.getAppContext(), getString(R.string.bind_at_first))
        }
        mViewBinding.switchAddressBookRecommendBtn.setOnCheckListener { _, isChecked ->
            UmengLogger.logEvent(
                "settings",
                if (isChecked) "click_privacy_account_mobile_open" else "click_privacy_account_mobile_close"
            )
            val json = JSONObject()
            // The sent value is the inverse of the checked state, the same 0-means-checked rule
            // getCurrentSelectStatus reads. Example: checking the switch sends
            // {"rec_switch_sms":0}. The Twitter and Facebook switches below follow the same
            // mapping.
            json.put(KEY_REC_SWITCH_SMS, if (isChecked.not()) 1 else 0)
            updateInfo(KEY_REC_SWITCH_SMS, json.toString())
        }
        mViewBinding.switchTwitterRecommendBtn.setOnUnEnableListener {
            toastMessageDefault(App.getAppContext(), getString(R.string.bind_at_first))
        }
        mViewBinding.switchTwitterRecommendBtn.setOnCheckListener { _, isChecked ->
            UmengLogger.logEvent(
                "settings",
                if (isChecked) "click_privacy_account_twitter_open" else "click_privacy_account_twitter_close"
            )
            val json = JSONObject()
            json.put(KEY_REC_SWITCH_TWITTER, if (isChecked.not()) 1 else 0)
            updateInfo(KEY_REC_SWITCH_TWITTER, json.toString())
        }
        mViewBinding.switchFacebookRecommendBtn.setOnUnEnableListener {
            toastMessageDefault(App.getAppContext(), getString(R.string.bind_at_first))
        }
        mViewBinding.switchFacebookRecommendBtn.setOnCheckListener { _, isChecked ->
            UmengLogger.logEvent(
                "settings",
                if (isChecked) "click_privacy_account_FB_open" else "click_privacy_account_FB_close"
            )
            val json = JSONObject()
            json.put(KEY_REC_SWITCH_FACEBOOK, if (isChecked.not()) 1 else 0)
            updateInfo(KEY_REC_SWITCH_FACEBOOK, json.toString())
        }
    }

    private fun initAccountBindStatus() {
        // platform 4: phone contacts, 1: Twitter, 0: Facebook
        AccountManager.getPlatformInfoList()?.forEach {
            when (it.platform) {
                4 -> {
                    isAddressBind = true
                }
                1 -> {
                    isTwitterBind = true
                }
                0 -> {
                    isFacebookBind = true
                }
            }
        }
        // Enabling depends only on binding; the checked state is applied afterwards by
        // getCurrentSelectStatus.
        enableSwitch(mViewBinding.switchAddressBookRecommendBtn, isAddressBind)
        enableSwitch(mViewBinding.switchTwitterRecommendBtn, isTwitterBind)
        enableSwitch(mViewBinding.switchFacebookRecommendBtn, isFacebookBind)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Any other request code goes only to the superclass.
        if (requestCode == 1044) {
            // An empty result means the request was interrupted, so neither branch runs.
            if (grantResults.isEmpty()) return
            // Every requested permission must be granted. The switch is then enabled and a value
            // of 0 is sent, the same as checking it by hand.
            if (grantResults.all { it == PERMISSION_GRANTED }) {
                FriendGuideManager.setMobileDismissed(true)
                enableSwitch(mViewBinding.switchAddressBookRecommendBtn, true)
                val json = JSONObject()
                json.put(KEY_REC_SWITCH_SMS, 0)
                updateInfo(KEY_REC_SWITCH_SMS, json.toString())
            } else {
                // The count is read before it is incremented, so the first refusal sees 0 and gets
                // a toast, while each later refusal gets a dialog. Example: a third refusal reads
                // 2, stores 3 and shows the dialog.
                val count = StoragePrefs.getDefaultPrefs().getInt(
                    "contact_permission_refused_count", 0
                )
                StoragePrefs.getDefaultPrefs().edit()
                    .putInt("contact_permission_refused_count", count + 1)
                    .apply()
                if (count == 0) {
                    toastResourceDefault(this, R.string.contract_permission_request_hit)
                } else {
                    KaraTipDialog(
                        this,
                        R.string.contract_permission_request_deny,
                        R.string.contract_permission_request_go_to_set
                    ).show()
                }
            }
        }
    }

    private fun changeSwitchTheme(target: KaraSwitch, isSelected: Boolean) {
        target.isCheck = isSelected
    }

    private fun enableSwitch(target: KaraSwitch, isEnabled: Boolean) {
        target.isEnabled = isEnabled
    }

    private fun updateInfo(type: String, json: String) {
        // The observer gets the same json and type, so it can read the sent value back under that
        // key.
        httpDisposable = HttpManager.api.updateUserProfile(
            ProfileUpdate(json)
        ).unwrapOnMainThread().subscribeWith(ProfileUpdateObserver(json, type, this))

    }

    /**
     * ProfileUpdateObserver calls this with the sent value on success, or with its inverse on
     * error. An unknown type changes no field but still saves the user. A null current user skips
     * both steps. The switch view is not touched here.
     */
    fun refreshSwitchStatus(type: String,status:Int){
        when(type){
            KEY_REC_SWITCH_SMS -> AccountManager.currentUser?.recSwitchSms = status
            KEY_REC_SWITCH_TWITTER -> AccountManager.currentUser?.recSwitchTwitter = status
            KEY_REC_SWITCH_FACEBOOK -> AccountManager.currentUser?.recSwitchFacebook = status
        }
        AccountManager.currentUser?.let {
            AccountManager.updateUser(it)
        }
    }

    override fun onDestroy() {
        // Disposing stops the pending update from delivering results to this destroyed activity.
        httpDisposable?.dispose()
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Up navigation finishes the activity, but the event still goes to super, and super's
            // result is returned.
            android.R.id.home -> {
                finish()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun finish() {
        // This runs on every finish, not only on Up, so closing the screen always uses this
        // animation pair.
        super.finish()
        overridePendingTransition(R.anim.anim_input_in, R.anim.anim_input_out)
    }

    companion object {

        /**
         * Each key is both the JSON field sent to the server and the type tag that
         * refreshSwitchStatus matches on.
         */
        const val KEY_REC_SWITCH_SMS = "rec_switch_sms"
        const val KEY_REC_SWITCH_FACEBOOK = "rec_switch_facebook"
        const val KEY_REC_SWITCH_TWITTER = "rec_switch_twitter"

        /**
         * No extras are passed, because the screen reads all its state from AccountManager.
         */
        fun start(context: Context) {
            context.startActivity(
                Intent(
                    context,
                    AccountPrivacyManageActivity::class.java
                )
            )
        }
    }

}
