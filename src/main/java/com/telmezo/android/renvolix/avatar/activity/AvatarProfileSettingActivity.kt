/*
 * A settings screen that turns an avatar effect on or off for one of three places (user card,
 * profile or direct chat), chosen by the "REFER" intent extra. onCreate sets the path, then
 * initView reads the extras, sets the texts and adds the fragment. initObserver wires the views to
 * the view model, and initData asks for the current switch state. When that state arrives, the
 * toggle is set from the field that matches refer; toggling edits that same state object and saves
 * it, and each save reply re-posts the visibility event and a profile update.
 */
package com.telmezo.android.renvolix.avatar.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.avatar.fragment.AvatarProfileFragment
import com.telmezo.android.renvolix.avatar.viewmodel.AvatarSettingsViewModel
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.baseview.KaraActivity
import com.telmezo.android.renvolix.common.log.AnalyticsTracker
import com.telmezo.android.renvolix.data.bean.Avatar3dSwitch
import com.telmezo.android.renvolix.databinding.ActivityAvatarProfileSettingBinding
import com.telmezo.android.renvolix.utils.addFragment
import app.event.ProfileUpdateEvent
import app.eventbus.EventBusHelper
import analytics.AnalyticsTracker as AppEventBus

class AvatarProfileSettingActivity : KaraActivity<ActivityAvatarProfileSettingBinding>() {

    /**
     * Set from the intent in both getPathId and initView; null or any unrecognised value is
     * handled as the chat case.
     */
    private var refer: String? = null
    /**
     * Optional extra values: "dm_cid" is copied onto the state in chat mode and "source" is sent
     * to analytics.
     */
    private var extras: HashMap<String, String>? = null

    private val viewModel: AvatarSettingsViewModel by viewModels()

    private fun initData() {
        viewModel.getAvatarSwitch()
    }

    private fun initObserver() {
        mViewBinding.toolbarBack.setOnClickListener {
            finish()
        }

        viewModel.avatarSwitchResp.observe(this) {
            // Switch fields hold 1 for on and any other number reads as off; for example, refer
            // "profile" with profileSwitch 1 gives true.
            val switchState = when (refer) {
                REFER_CARD -> it.userCardSwitch
                REFER_PROFILE -> it.profileSwitch
                else -> it.chatSwitch
            } == 1
            mViewBinding.switchAvatarEffectBtn.setCheck(switchState)
            updateUI(switchState, it)
        }

        mViewBinding.switchAvatarEffectBtn.setOnCheckListenerThrottle { _, isChecked ->
            viewModel.avatarSwitchResp.value?.let {
                when (refer) {
                    REFER_PROFILE -> it.profileSwitch = if (isChecked) 1 else 0
                    REFER_CARD -> it.userCardSwitch = if (isChecked) 1 else 0
                    else -> {
                        it.chatSwitch = if (isChecked) 1 else 0
                        extras?.get("dm_cid")?.let { dmCid ->
                            it.dmCid = dmCid
                        }
                    }
                }
                viewModel.saveAvatarSwitch(it)
                val map = mapOf(
                    "final_state" to (if (isChecked) "open" else "close"),
                    "source" to extras?.get("source").toString()
                )
                AnalyticsTracker.logEvent(
                    event = "settings", label = "avatar_clothing_changed", extra = map
                )
            }
        }

        // Uses the object returned by the save, not the locally edited one, to work out the state
        // that is posted.
        viewModel.saveAvatarSwitchResp.observe(this) {
            val switchState = when (refer) {
                REFER_CARD -> it.userCardSwitch
                REFER_PROFILE -> it.profileSwitch
                else -> it.chatSwitch
            } == 1
            updateUI(switchState, it)
            //更新个人中心
            EventBusHelper.post(ProfileUpdateEvent(AccountManager.getCurrentUidOrFallback()))
        }
    }

    private fun initView() {
        refer = intent.getStringExtra("REFER")
        // as? yields null when the extra is missing or is not a HashMap.
        extras = intent?.getSerializableExtra("EXTRA") as? HashMap<String, String>
        val text = when (refer) {
            REFER_CARD -> {
                getString(R.string.avatar_profile_setting_card)
            }
            REFER_PROFILE -> {
                getString(R.string.avatar_profile_setting_on_profile)
            }
            else -> {
                getString(R.string.avatar_profile_setting_on_dm)
            }
        }
        mViewBinding.switchAvatarEffectTitle.text = text
        mViewBinding.toolbarTitle.text = text

        mViewBinding.switchAvatarEffectHint.text = when (refer) {
            REFER_CARD -> {
                getString(R.string.avatar_profile_card_desc)
            }
            REFER_PROFILE -> {
                getString(R.string.avatar_profile_profile_desc)
            }
            else -> {
                getString(R.string.avatar_profile_chat_desc)
            }
        }

        // The fragment receives the same refer, or an empty string when none was passed.
        addFragment(
            AvatarProfileFragment.newInstance(refer ?: ""),
            R.id.activity_avatar_setting,
            false,
            AvatarProfileFragment.TAG
        )
    }

    private fun showOrHideAvatarGif(switchState: Boolean, avatar3dSwitch: Avatar3dSwitch) {
        // Both the initial load and every save reply end here, so subscribers get the state after
        // each change.
        AppEventBus.post("event_avatar_visible", Pair(switchState, avatar3dSwitch))
    }

    private fun updateUI(switchState: Boolean, avatar3dSwitch: Avatar3dSwitch) {
        showOrHideAvatarGif(switchState, avatar3dSwitch)
    }

    override fun getPathId(): String {
        // Read here too because onCreate calls this before initView has set refer.
        refer = intent.getStringExtra("REFER")
        return when (refer) {
            REFER_PROFILE -> {
                "avatar_profile_switch"
            }
            REFER_CARD -> {
                "avatar_user_card_switch"
            }
            else -> {
                "avatar_dm_switch"
            }
        }
    }

    override fun getStatusBarView() = mViewBinding.statusBarView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        updatePath(getPathId())
        initView()
        initObserver()
        initData()
    }

    override fun bindingView() = ActivityAvatarProfileSettingBinding.inflate(layoutInflater)

    companion object {
        const val REFER_CARD = "usercard"
        const val REFER_PROFILE = "profile"
        const val REFER_CHAT = "chat"

        // Does nothing for a null context; a null refer leaves out the extra, so the screen opens
        // in the chat variant.
        fun start(
            context: Context?,
            refer: String?,
            extra: Map<String, String>?
        ) {
            context?.let {
                val intent = Intent(it, AvatarProfileSettingActivity::class.java)
                refer?.let { r ->
                    intent.putExtra("REFER", r)
                }
                extra?.let { e ->
                    intent.putExtra("EXTRA", HashMap(e))
                }
                context.startActivity(intent)
            }
        }
    }

}
