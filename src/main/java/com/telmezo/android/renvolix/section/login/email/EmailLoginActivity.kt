/*
 * Runs an email sign-in flow on one screen by placing fragments in R.id.container and keeping the
 * flow's data in EmailLoginViewModel. Callers go through start, which packs the type, refer, extra
 * map and business refer into the intent. onCreate reads these back from the intent or the saved
 * bundle, calls viewModel.init, and then initData picks the first fragment and currentState from
 * the type. The fragments and this screen share currentState, email and extras through the view
 * model. onBackPressed and onDestroy read that shared state to decide which exit or cancel event
 * to log.
 */
package com.telmezo.android.renvolix.section.login.email

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import com.bumptech.glide.manager.SupportRequestManagerFragment
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.baseview.KaraActivity
import com.telmezo.android.renvolix.databinding.ActivityEmailLoginBinding
import com.telmezo.android.renvolix.section.login.LoginAnalytics
import com.telmezo.android.renvolix.utils.replaceFragment

class EmailLoginActivity : KaraActivity<ActivityEmailLoginBinding>() {


    /**
     * Scoped to the activity, so it outlives a configuration change; onCreate checks its type to
     * tell whether it was kept.
     */
    private val viewModel by viewModels<EmailLoginViewModel>()

    companion object {

        // Entry types passed to start: only these four are accepted, and initData maps each one to
        // a first fragment and starting state.
        const val ENTER_LOGIN_OR_REGISTER = 1
        const val ENTER_BIND = 2
        const val ENTER_SET_PWD = 3
        const val ENTER_LOGIN = 4

        // Values for viewModel.currentState; onBackPressed pairs them with the top fragment's tag
        // to choose an exit event.
        const val STATE_NULL = 1
        const val STATE_LOGIN = 2
        const val STATE_REGISTER = 3
        const val STATE_SET_PWD = 4
        const val STATE_RESET_PWD = 5
        const val STATE_BIND = 6

        // Forwards its arguments unchanged to start.
        fun startWithEmail(
            ctx: Context,
            type: Int,
            refer: String? = null,
            extra: HashMap<String, String>? = null,
            businessRefer: String? = null
        ) = start(ctx, type, refer, extra, businessRefer)

        fun start(
            ctx: Context,
            type: Int,
            refer: String? = null,
            extra: HashMap<String, String>? = null,
            businessRefer:String ?= null
        ) {
            // Any other type returns here silently, so no activity is started.
            if (type != ENTER_LOGIN_OR_REGISTER && type != ENTER_BIND && type != ENTER_LOGIN && type != ENTER_SET_PWD) {
                return
            }
            val intent = Intent(ctx, EmailLoginActivity::class.java)
                .putExtra("TYPE", type)
                .putExtra("REFER", refer)
                .putExtra("EXTRA", extra)
                .putExtra("business_refer", businessRefer)

            // A context that is not an Activity has no task to launch into, and Android requires
            // FLAG_ACTIVITY_NEW_TASK for startActivity in that case.
            if (ctx !is Activity) {
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }

            ctx.startActivity(intent)
        }
    }


    override fun bindingView(): ActivityEmailLoginBinding {
        return ActivityEmailLoginBinding.inflate(layoutInflater)
    }


    override fun getStatusBarView(): View? {
        return null
    }

    /**
     * Walks the list from the end, so it returns the tag of the most recently added fragment that
     * is not Glide's. It returns null when the list is empty or holds only Glide's fragment, and
     * the tag itself may be null.
     */
    private fun getLastFragmentTag(): String? {
        val fragments = supportFragmentManager.fragments
        for (index in fragments.size - 1 downTo 0) {
            val fragment = fragments[index]
            // Glide attaches its own headless fragment; skip it
            if (fragment is SupportRequestManagerFragment) {
                continue
            }
            return fragment.tag
        }
        return null
    }


    /**
     * Each pair of fragment tag and currentState logs at most one path of events. For example,
     * EmailVerifyFragment in STATE_REGISTER logs two events, while STATE_NULL or STATE_BIND under
     * the password or verify fragment logs none.
     */
    override fun onBackPressed() {
        val lastFragment = getLastFragmentTag()
        if (lastFragment != null) {
            when (lastFragment) {
                "EmailPasswordFragment" -> {
                    when (viewModel.currentState) {
                        STATE_REGISTER -> {
                            LoginAnalytics.logSignInPageEvent(
                                "exit_email_register_set_password",
                                viewModel.extras
                            )
                        }
                        STATE_RESET_PWD, STATE_SET_PWD-> {
                            LoginAnalytics.logSignInPageEvent(
                                "exit_email_retireve_set_password",
                                viewModel.extras
                            )
                        }
                        STATE_LOGIN -> {
                            LoginAnalytics.logSignInPageEvent(
                                "exit_email_password",
                                viewModel.extras
                            )
                        }
                    }
                }
                "EmailVerifyFragment" -> {
                    when (viewModel.currentState) {
                        STATE_REGISTER -> {
                            LoginAnalytics.logSignInPageEvent("email_register_cancel", viewModel.extras)
                            LoginAnalytics.logSignInPageEvent(
                                "exit_email_verify_register",
                                viewModel.extras
                            )
                        }
                        STATE_RESET_PWD, STATE_SET_PWD-> {
                            LoginAnalytics.logSignInPageEvent(
                                "exit_email_verify_retrieve",
                                viewModel.extras
                            )
                            // Leaving verification during a reset or set-password flow puts
                            // currentState back to STATE_LOGIN before the default back handling
                            // runs.
                            viewModel.currentState = STATE_LOGIN
                        }
                    }
                }
                "EmailInputFragment" -> {
                    LoginAnalytics.logSignInPageEvent("exit_email_account", viewModel.extras)
                }
            }
        }
        // The default back handling runs in every case, after any event has been logged.
        super.onBackPressed()
    }

    /**
     * These keys mirror what onCreate reads back. currentState and email are set by initData
     * from type and extras on a fresh start.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putString("REFER", viewModel.refer)
        outState.putSerializable("EXTRA", viewModel.extras)
        outState.putInt("TYPE", viewModel.type)
        outState.putString("business_refer", viewModel.businessRefer)
        super.onSaveInstanceState(outState)
    }

    /**
     * Logs a cancel when the screen is destroyed while no account is logged in, unless it is
     * only being recreated for a configuration change.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (!isChangingConfigurations && !AccountManager.isLoggedIn) {
            LoginAnalytics.logSignInPageEvent("email_login_cancel", viewModel.extras)
        }
    }

    private fun initView() {
    }

    /**
     * Each branch sets currentState and the from_bind extra, then puts the first fragment under
     * the same tag that onBackPressed matches on.
     */
    private fun initData() {
        when (viewModel.type) {
            ENTER_BIND -> {
                viewModel.currentState = STATE_BIND
                viewModel.extras["from_bind"] = "1"
                replaceFragment(
                    EmailInputFragment.newInstance(),
                    R.id.container,
                    false,
                    "EmailInputFragment"
                )
            }
            ENTER_LOGIN -> {
                viewModel.currentState = STATE_LOGIN
                // If extras hold no email, finish() is called and email becomes empty; the
                // remaining steps of this branch still run.
                viewModel.email = viewModel.extras["email"] ?: run {
                    finish()
                    ""
                }
                viewModel.extras["from_bind"] = "0"
                replaceFragment(
                    EmailPasswordFragment.newInstance(),
                    R.id.container,
                    false,
                    "EmailPasswordFragment"
                )
            }
            ENTER_SET_PWD -> {
                viewModel.currentState = STATE_SET_PWD
                viewModel.email = viewModel.extras["email"] ?: run {
                    finish()
                    ""
                }
                viewModel.extras["from_bind"] = "1"
                replaceFragment(
                    EmailVerifyFragment.newInstance(),
                    R.id.container,
                    false,
                    "EmailVerifyFragment"
                )
            }
            else -> {
                viewModel.currentState = STATE_NULL
                // The login-or-register entry takes a missing email as an empty string without
                // finishing.
                viewModel.email = viewModel.extras["email"] ?: ""
                viewModel.extras["from_bind"] = "0"
                replaceFragment(
                    EmailInputFragment.newInstance(),
                    R.id.container,
                    false,
                    "EmailInputFragment"
                )
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A view model kept across a configuration change still holds the flow's state.
        val kept = viewModel.type > 0

        // On a fresh start the values come from the intent; otherwise they come from the keys
        // onSaveInstanceState wrote.
        if (savedInstanceState == null) {
            viewModel.refer = intent?.getStringExtra("REFER")
            viewModel.businessRefer = intent?.getStringExtra("business_refer")
            (intent?.getSerializableExtra("EXTRA") as? HashMap<String, String>)?.let {
                // putAll merges into the existing map, so a key already present is overwritten by
                // the incoming value.
                viewModel.extras.putAll(it)
            }
            intent?.let {
                // A missing TYPE reads as 0, which finishes the screen instead of initialising the
                // view model.
                val type = it.getIntExtra("TYPE", 0)
                if (type > 0) {
                    viewModel.init(type)
                } else {
                    finish()
                }
            } ?: finish()
        } else {
            viewModel.refer = savedInstanceState.getString("REFER")
            viewModel.businessRefer = savedInstanceState.getString("business_refer")
            (savedInstanceState.getSerializable("EXTRA") as? HashMap<String, String>)?.let {
                viewModel.extras.putAll(it)
            }
            val type = savedInstanceState.getInt("TYPE", 0)
            if (type > 0) {
                viewModel.init(type)
            } else {
                finish()
            }
        }
        // Defaults to full_window only when the caller or the saved state did not supply a window
        // type.
        if (viewModel.extras["login_window_type"] == null) {
            viewModel.extras["login_window_type"] = "full_window"
        }

        initView()
        // Runs after init so viewModel.type is already set. On recreation with a kept view model
        // the restored fragments and its state are kept.
        if (savedInstanceState == null || !kept) {
            // On rotation, savedInstanceState is non-null and kept is true, so this is skipped.
            // After the process is killed, the view model is new, so kept is false and initData
            // rebuilds the first screen from the saved type.
            initData()
        }
    }
}
