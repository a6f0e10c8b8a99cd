/*
 * Shows a dialog-style screen that asks a user signed in through easy login to bind an account, in
 * either a login or a logout variant. Callers use start(), which reads flags kept in the companion
 * object: when a singing or publish screen is involved it only sets needCheckShow and returns, it
 * swallows one call after an anonymous registration, and it opens nothing while the easy-register
 * page is flagged. The screen restores type, refer and extra from the intent or saved state, then
 * initView sets its texts and buttons. Confirm hands refer and extra to the account bind screen,
 * and cancel closes.
 */
package com.telmezo.android.renvolix.section.login.easy

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.baseview.KaraActivity
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.databinding.DialogEasyLoginGuideBindBinding
import com.telmezo.android.renvolix.section.me.accountbind.AccountBindActivity
import com.telmezo.android.renvolix.section.singnew.SingActivity
import com.telmezo.android.renvolix.section.singnew.SingPublishActivity
import com.telmezo.android.renvolix.section.singnew.preview.SingPreviewActivity
import app.event.EasyLoginGuideBindResultEvent
import app.eventbus.EventBusHelper

class EasyLoginGuideBindActivity: KaraActivity<DialogEasyLoginGuideBindBinding>() {
    companion object {
        const val TYPE_LOGIN = "login"
        const val TYPE_LOGOUT = "logout"

        /**
         * A one-shot flag: when true, the next start() that gets past the postpone checks resets
         * it to false and shows nothing.
         */
        var registerFromAnonymous = false

        var fromEasyRegister = false
        /**
         * Set to true whenever start() postpones the guide. Cleared only when a call passes both
         * the postpone checks and the one-shot check, even if fromEasyRegister then blocks the
         * launch.
         */
        var needCheckShow = false

        // The setter forms that callers use for the flags above.
        /** Set while an anonymous easy registration runs; the guide skips the next start once. */
        fun setShown(shown: Boolean) {
            registerFromAnonymous = shown
        }

        /** Set while the easy-register page shows; the guide does not open meanwhile. */
        fun setLoginPageShowing(showing: Boolean) {
            fromEasyRegister = showing
        }

        /**
         * Java callers see this setter as needCheckShowFn.
         */
        @JvmName("needCheckShowFn")
        fun setNeedShowGuide(need: Boolean) {
            needCheckShow = need
        }

        /** The sing screen sets it true when it comes to the front and false when it closes (SingActivity); start() then postpones the guide. */
        @JvmField var bindGuideEnabled = false

        fun setBindGuideEnabled(enabled: Boolean) {
            bindGuideEnabled = enabled
        }

        /** The publish page sets it true in onResume and false in onPause/onDestroy (SingPublishActivity). */
        @JvmField var inPublishPage = false

        fun setInPublishPage(inPage: Boolean) {
            inPublishPage = inPage
        }

        /**
         * The postpone checks run before the one-shot check, so a postponed call does not use up
         * registerFromAnonymous. Example: with registerFromAnonymous and inPublishPage both true,
         * needCheckShow becomes true and registerFromAnonymous stays true. A later call, made
         * after inPublishPage is false, consumes it.
         */
        fun start(ctx: Context, type: String, refer: String? = null, extra: HashMap<String, String>? = null) {
            // While on a singing screen the guide is postponed and only flagged (also when called
            // from another context while the sing screen or the publish page is in front)
            if (bindGuideEnabled || inPublishPage) {
                needCheckShow = true
                return
            } else if (ctx is SingActivity) {
                needCheckShow = true
                return
            } else if (ctx is SingPreviewActivity) {
                needCheckShow = true
                return
            } else if (ctx is SingPublishActivity) {
                needCheckShow = true
                return
            }
            if (registerFromAnonymous) {
                registerFromAnonymous = false
                return
            } else {
                needCheckShow = false
                if (!fromEasyRegister) {
                    val intent = Intent(ctx, EasyLoginGuideBindActivity::class.java)
                    // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a
                    // non-Activity context such as the application context.
                    if (ctx !is Activity) {
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    }
                    intent.putExtra("TYPE", type)
                    intent.putExtra("REFER", refer)
                    // The HashMap goes in as a Serializable extra, which is why onCreate reads it
                    // back with getSerializableExtra.
                    intent.putExtra("EXTRA", extra)
                    ctx.startActivity(intent)
                }
            }
        }
    }

    private var type: String? = null
    private var refer: String? = null
    private var extra: HashMap<String, String>? = null

    override fun getStatusBarView(): View? {
        return null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Passing 0, 0 turns off the open animation for this dialog-like screen.
        overridePendingTransition(0, 0)
        super.onCreate(savedInstanceState)

        // After recreation the saved bundle wins over the intent. It uses the same three keys that
        // onSaveInstanceState writes. The as? casts give null when a key is missing.
        if (savedInstanceState != null) {
            type = savedInstanceState.getString("TYPE")
            refer = savedInstanceState.getString("REFER")
            extra = savedInstanceState.getSerializable("EXTRA") as? HashMap<String, String>
        } else {
            type = intent.getStringExtra("TYPE")
            refer = intent.getStringExtra("REFER")
            extra = intent.getSerializableExtra("EXTRA") as? HashMap<String, String>
        }
        initView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putString("TYPE", type)
        outState.putString("REFER", refer)
        outState.putSerializable("EXTRA", extra)
        super.onSaveInstanceState(outState)
    }

    private fun initView() {
        // For any other type, including null, the layout's default texts stay and cancel gets no
        // listener, but confirm is still wired below.
        if (type == TYPE_LOGIN) {
            // If AccountManager.moment is null, Kotlin string concatenation appends the text
            // "null" to the title.
            mViewBinding.tvTitle.text = getString(R.string.bind_easy_login_2) + " " + AccountManager.moment?.screenName
            mViewBinding.tvMessage.text = String.format(getString(R.string.Login_AlertGotoBindAccount1), AccountManager.moment?.screenName) + "\n\n" + getString(R.string.bind_to_save_the_data)

            mViewBinding.btnConfirm.text = getString(R.string.setting_bind)
            mViewBinding.btnCancel.text = getString(R.string.setting_bind_later)

            mViewBinding.btnCancel.setOnClickListener {
                finish()
            }
        } else if (type == TYPE_LOGOUT) {
            mViewBinding.tvTitle.text = getString(R.string.setting_bind_logout)
            val user = AccountManager.moment
            mViewBinding.tvMessage.text = String.format(getString(R.string.Login_AlertGotoBindAccount1), user?.screenName) + "\n\n" + getString(R.string.bind_to_save_the_data)

            mViewBinding.btnConfirm.text = getString(R.string.setting_bind)
            mViewBinding.btnCancel.text = getString(R.string.setting_bind_logout_continue)
            mViewBinding.btnCancel.setOnClickListener {
                // Only the logout variant posts a result event when cancel is pressed. The login
                // variant just closes.
                EventBusHelper.post(EasyLoginGuideBindResultEvent(false, true))
                finish()
            }
        }

        // Both variants share this handler. It logs the Umeng label only for the student_verify
        // refer, then finishes so the guide does not stay beneath the bind screen.
        mViewBinding.btnConfirm.setOnClickListener {
            if (refer == "student_verify") {
                UmengLogger.logUmengLabel("vip", "click_student_to_bind")
            }
            AccountBindActivity.start(this, refer = refer, extra = extra)
            finish()
        }
    }

    /**
     * Inflates the binding type that initView uses through mViewBinding.
     */
    override fun bindingView(): DialogEasyLoginGuideBindBinding {
        return DialogEasyLoginGuideBindBinding.inflate(layoutInflater)
    }
}
