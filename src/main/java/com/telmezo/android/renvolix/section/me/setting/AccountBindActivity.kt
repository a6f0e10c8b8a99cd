/*
 * Shows which third-party sign-in types (0, 1, 3 and 4) are linked to the logged-in user and lets
 * the user link or unlink each one. onCreate builds the toolbar, loads the profile and wires the
 * four buttons; the profile response fills the per-type flags and bindType, which the click
 * handlers then read to choose between login, bind, unbind or a refusal toast. AccountManager
 * reports results back through setBindState and showError, and bind or unbind events trigger a
 * fresh profile load. For the mobile type, a second request checks whether the phone has a
 * password and shows a matching action. The event bus registration in onCreate and the request
 * disposal in onDestroy bracket the activity's life.
 */
package com.telmezo.android.renvolix.section.me.setting

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View

import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.event.AccountBindEvent
import com.telmezo.android.renvolix.event.AccountUnbindEvent
import com.telmezo.android.renvolix.event.LoginStatusEvent
import com.telmezo.android.renvolix.common.AccountHelpers.AccountManager
import com.telmezo.android.renvolix.common.AccountHelpers.BindCallback
import com.telmezo.android.renvolix.common.baseview.KaraBaseActivity
import app.eventbus.EventBusHelper
import com.telmezo.android.renvolix.common.network.ApiProvider
import com.telmezo.android.renvolix.data.bean.LoginResponse
import com.telmezo.android.renvolix.section.login.LoginActivity
import com.telmezo.android.renvolix.section.login.PhoneActivity
import com.telmezo.android.renvolix.utils.RxUtils
import com.telmezo.android.renvolix.utils.ToastUtils

import io.reactivex.disposables.Disposable
import io.reactivex.observers.DisposableObserver

import kotlinx.android.synthetic.main.activity_account_bind.*

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Implements BindCallback so that AccountManager, which receives this activity as both context and
 * callback in bindAccount, can update the buttons directly.
 */
class AccountBindActivity : KaraBaseActivity(), BindCallback {

    /**
     * Per-type link flags that the click handlers read to choose between bind and unbind.
     * refreshBindStatus sets a flag to true for every info entry of that type, whether or not the
     * entry is the main account. setBindState sets the flags either way.
     */
    private var facebookBound = false
    private var twitterBound = false
    private var lineBound = false
    private var addressBound = false

    // third-party type of the main account, which cannot be unbound
    private var bindType: Int? = -1

    /**
     * Holds the in-flight profile request, so a new refresh can dispose the previous one and
     * onDestroy can stop a pending response from touching views.
     */
    private var profileDisposable: Disposable? = null
    /**
     * Kept only so onDestroy can dispose it; checkPhoneLogin overwrites it without disposing an
     * earlier request.
     */
    private var phoneCheckDisposable: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_account_bind)
        // Must run after setContentView, because setupViews reaches the buttons through the
        // synthetic layout properties.
        setupViews()
        // Paired with EventBusHelper.unregister(this) in onDestroy, which undoes it before the activity goes
        // away.
        EventBusHelper.register(this@AccountBindActivity)
    }

    @SuppressLint("CheckResult")
    private fun setupViews() {
        setSupportActionBar(account_bind_toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)

        // Without a user the method returns before refreshBindStatus, which dereferences
        // AccountManager.user with !!. In that case no click listeners are attached.
        if (AccountManager.user == null) return

        refreshBindStatus()

        // Each button follows the same decision. When logged out, it opens LoginActivity with type
        // "bind". When its flag is false, it binds. When it is bound and not the main account, it
        // unbinds. Otherwise it shows a toast. For example, after a profile where type 0 has
        // bind=true, bindType is 0: tapping this bound button toasts, while a bound type-1 button
        // unbinds. A null bindType never blocks unbinding.
        account_bind_fb_btn.setOnClickListener {
            if (!AccountManager.isLoggedIn) {
                LoginActivity.start(
                        context = it.context,
                        type = "bind"
                )
                return@setOnClickListener
            }
            if (!facebookBound) {
                AccountManager.bindAccount(this, this, 0)
            } else if (bindType == null || bindType != 0) {
                AccountManager.unbindAccount(this, 0)
            } else {
                ToastUtils.shortShow(this, getString(R.string.Setting_MainAccountUnbindFail))
            }
        }

        // Same flow as the first button, using type 1.
        account_bind_tw_btn.setOnClickListener {
            if (!AccountManager.isLoggedIn) {
                LoginActivity.start(
                        context = it.context,
                        type = "bind"
                )
                return@setOnClickListener
            }
            if (!twitterBound) {
                AccountManager.bindAccount(this, this, 1)
            } else if (bindType == null || bindType != 1) {
                AccountManager.unbindAccount(this, 1)
            } else {
                ToastUtils.shortShow(this, getString(R.string.Setting_MainAccountUnbindFail))
            }
        }

        // Same flow, using type 3; type 2 has no button in this screen.
        account_bind_line_btn.setOnClickListener {
            if (!AccountManager.isLoggedIn) {
                LoginActivity.start(
                        context = it.context,
                        type = "bind"
                )
                return@setOnClickListener
            }
            if (!lineBound) {
                AccountManager.bindAccount(this, this, 3)
            } else if (bindType == null || bindType != 3) {
                AccountManager.unbindAccount(this, 3)
            } else {
                ToastUtils.shortShow(this, getString(R.string.Setting_MainAccountUnbindFail))
            }
        }

        // Same flow, using type 4, the mobile entry whose password controls checkPhoneLogin
        // manages.
        account_bind_address_btn.setOnClickListener {
            if (!AccountManager.isLoggedIn) {
                LoginActivity.start(
                        context = it.context,
                        type = "bind"
                )
                return@setOnClickListener
            }
            if (!addressBound) {
                AccountManager.bindAccount(this, this, 4)
            } else if (bindType == null || bindType != 4) {
                AccountManager.unbindAccount(this, 4)
            } else {
                ToastUtils.shortShow(this, getString(R.string.Setting_MainAccountUnbindFail))
            }
        }
    }

    @SuppressLint("CheckResult")
    private fun refreshBindStatus() {
        // Disposing the earlier subscription first keeps an older, slower response from
        // overwriting the buttons after a newer one.
        profileDisposable?.let { RxUtils.unsubscribe(it) }
        // Relies on AccountManager.user being non-null. setupViews checks this before the first
        // call, but the event handlers call this method without a check.
        profileDisposable = RxUtils.applySchedulers(ApiProvider.api
                .getUserProfile(AccountManager.user!!.uid))
                .subscribeWith(object : DisposableObserver<LoginResponse>() {
                    override fun onNext(response: LoginResponse) {
                        // A null infos list changes nothing. For each entry of a known type, the
                        // button is selected and dimmed, the label shows the platform and the
                        // entry's name, and the flag is set. Entries of any other thirdType skip
                        // the when block but can still set bindType below.
                        response.infos?.forEach {
                            when (it.thirdType) {
                                0 -> {
                                    // Here bind=true marks the main account, not merely a link.
                                    // Such an entry gets the main-account text, and every other
                                    // linked entry gets the unbind text. The selected state and
                                    // colour are the same in both branches.
                                    if (it.bind != null && it.bind!!) {
                                        account_bind_fb_btn.text = getString(R.string.Setting_MainAccount)
                                        account_bind_fb_btn.isSelected = true
                                        account_bind_fb_btn.setTextColor(resources.getColor(R.color.white_alpha_30))
                                    } else {
                                        account_bind_fb_btn.text = getString(R.string.Setting_Unbind)
                                        account_bind_fb_btn.isSelected = true
                                        account_bind_fb_btn.setTextColor(resources.getColor(R.color.white_alpha_30))
                                    }
                                    account_bind_fb_content.text = "Facebook(${it.name})"
                                    facebookBound = true
                                }
                                1 -> {
                                    if (it.bind != null && it.bind!!) {
                                        account_bind_tw_btn.text = getString(R.string.Setting_MainAccount)
                                        account_bind_tw_btn.isSelected = true
                                        account_bind_tw_btn.setTextColor(resources.getColor(R.color.white_alpha_30))
                                    } else {
                                        account_bind_tw_btn.text = getString(R.string.Setting_Unbind)
                                        account_bind_tw_btn.isSelected = true
                                        account_bind_tw_btn.setTextColor(resources.getColor(R.color.white_alpha_30))
                                    }
                                    account_bind_tw_content.text = "Twitter(${it.name})"
                                    twitterBound = true
                                }
                                3 -> {
                                    if (it.bind != null && it.bind!!) {
                                        account_bind_line_btn.text = getString(R.string.Setting_MainAccount)
                                        account_bind_line_btn.isSelected = true
                                        account_bind_line_btn.setTextColor(resources.getColor(R.color.white_alpha_30))
                                    } else {
                                        account_bind_line_btn.text = getString(R.string.Setting_Unbind)
                                        account_bind_line_btn.isSelected = true
                                        account_bind_line_btn.setTextColor(resources.getColor(R.color.white_alpha_30))
                                    }
                                    account_bind_line_content.text = "Line(${it.name})"
                                    lineBound = true
                                }
                                4 -> {
                                    if (it.bind != null && it.bind!!) {
                                        account_bind_address_btn.text = getString(R.string.Setting_MainAccount)
                                        account_bind_address_btn.isSelected = true
                                        account_bind_address_btn.setTextColor(resources.getColor(R.color.white_alpha_30))
                                    } else {
                                        account_bind_address_btn.text = getString(R.string.Setting_Unbind)
                                        account_bind_address_btn.isSelected = true
                                        account_bind_address_btn.setTextColor(resources.getColor(R.color.white_alpha_30))
                                    }
                                    account_bind_address_content.text = "Mobile(${it.name})"
                                    addressBound = true
                                    // Only the mobile entry starts the password check, and only
                                    // when it carries a phone. Its result fills the extra area
                                    // below the mobile row.
                                    it.phone?.apply { checkPhoneLogin(this) }
                                }
                            }
                            // bindType takes the thirdType of the entry with bind=true, and if
                            // several entries have it, the last one wins. If none does, bindType
                            // keeps its earlier value: -1 on the first load, so no button is
                            // protected yet.
                            if (it.bind != null && it.bind!!) {
                                bindType = it.thirdType
                            }
                        }
                    }

                    // Errors are swallowed, so the buttons and flags keep whatever state they had
                    // before this refresh.
                    override fun onError(e: Throwable) {

                    }

                    override fun onComplete() {

                    }
                })
    }

    @SuppressLint("CheckResult")
    private fun checkPhoneLogin(phone: String) {
        // The previous phone check, if still running, is not disposed before this one replaces the
        // reference.
        phoneCheckDisposable = RxUtils.applySchedulers(ApiProvider.api.checkPhoneLogin(phone))
                .subscribe({
                    // On success the extra area is shown in both branches; only the button text
                    // and the target flow differ.
                    account_bind_address_extra.visibility = View.VISIBLE
                    // exists is compared with true, so a null value is handled like false and
                    // leads to the set-password flow.
                    if (it.exists == true) {
                        account_bind_address_pwd_info.text = getString(R.string.Setting_AccountBindMobilePassword)
                        account_bind_address_pwd_btn.text = getString(R.string.Login_PasswordModify)
                        account_bind_address_pwd_btn.setOnClickListener { _ ->
                            PhoneActivity.launchWithPhone(this@AccountBindActivity, phone, false, true)
                        }
                    } else {
                        account_bind_address_pwd_info.text = getString(R.string.Setting_AccountBindMobilePassword)
                        account_bind_address_pwd_btn.text = getString(R.string.Login_PasswordSite)
                        account_bind_address_pwd_btn.setOnClickListener { _ ->
                            PhoneActivity.launchForSetPassword(this@AccountBindActivity, phone)
                        }
                    }
                }, {
                    // On failure the password area is hidden and the error is toasted, so no stale
                    // password action stays visible.
                    account_bind_address_extra.visibility = View.GONE
                    ToastUtils.shortShowError(this@AccountBindActivity, it)
                })
    }

    /**
     * Called by AccountManager after a bind or unbind. Binding marks the button selected and
     * dimmed with the unbind text but leaves the label unchanged, because no name is available
     * here. Unbinding restores the Bind text, the cyan colour and the bare platform label. Unknown
     * types are ignored, and bindType is not touched.
     */
    override fun setBindState(type: Int, bind: Boolean) {
        when (type) {
            0 -> {
                if (bind) {
                    account_bind_fb_btn.isSelected = true
                    account_bind_fb_btn.setTextColor(resources.getColor(R.color.white_alpha_30))
                    account_bind_fb_btn.text = getString(R.string.Setting_Unbind)
                    facebookBound = true
                } else {
                    account_bind_fb_btn.isSelected = false
                    account_bind_fb_btn.text = getString(R.string.Setting_Bind)
                    facebookBound = false
                    account_bind_fb_btn.setTextColor(resources.getColor(R.color.txt_cyan_btn))
                    account_bind_fb_content.text = "Facebook"
                }
            }
            1 -> {
                if (bind) {
                    account_bind_tw_btn.isSelected = true
                    account_bind_tw_btn.setTextColor(resources.getColor(R.color.white_alpha_30))
                    account_bind_tw_btn.text = getString(R.string.Setting_Unbind)
                    twitterBound = true
                } else {
                    account_bind_tw_btn.isSelected = false
                    account_bind_tw_btn.text = getString(R.string.Setting_Bind)
                    twitterBound = false
                    account_bind_tw_btn.setTextColor(resources.getColor(R.color.txt_cyan_btn))
                    account_bind_tw_content.text = "Twitter"
                }
            }
            3 -> {
                if (bind) {
                    account_bind_line_btn.isSelected = true
                    account_bind_line_btn.setTextColor(resources.getColor(R.color.white_alpha_30))
                    account_bind_line_btn.text = getString(R.string.Setting_Unbind)
                    lineBound = true
                } else {
                    account_bind_line_btn.isSelected = false
                    account_bind_line_btn.text = getString(R.string.Setting_Bind)
                    lineBound = false
                    account_bind_line_btn.setTextColor(resources.getColor(R.color.txt_cyan_btn))
                    account_bind_line_content.text = "Line"
                }
            }
            4 -> {
                if (bind) {
                    account_bind_address_btn.isSelected = true
                    account_bind_address_btn.setTextColor(resources.getColor(R.color.white_alpha_30))
                    account_bind_address_btn.text = getString(R.string.Setting_Unbind)
                    addressBound = true
                } else {
                    // Unbinding the mobile entry also hides its password controls, because they
                    // refer to the phone that is no longer linked.
                    account_bind_address_extra.visibility = View.GONE
                    account_bind_address_btn.isSelected = false
                    account_bind_address_btn.text = getString(R.string.Setting_Bind)
                    addressBound = false
                    account_bind_address_btn.setTextColor(resources.getColor(R.color.txt_cyan_btn))
                    account_bind_address_content.text = "Mobile"
                }
            }
        }
    }

    override fun showError(error: Throwable) {
        // Passes error.message as is, which can be null for exceptions created without a message.
        ToastUtils.shortShow(this, error.message)
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        // The home arrow closes the screen, and the item is still passed to the superclass
        // afterwards.
        if (item?.itemId == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards every result after the base handling. This activity passes itself to
        // bindAccount, so results of screens started from there arrive here and reach
        // AccountManager.
        AccountManager.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        // Unregistering before super.onDestroy stops event callbacks from arriving during
        // teardown. Disposing both requests afterwards stops late responses from writing to the
        // views.
        EventBusHelper.unregister(this)
        super.onDestroy()
        profileDisposable?.let { RxUtils.unsubscribe(it) }
        phoneCheckDisposable?.let { RxUtils.unsubscribe(it) }
    }

    @SuppressLint("CheckResult")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAccountBindEvent(event: AccountBindEvent) {
        // A successful bind elsewhere is reflected by reloading the whole profile rather than
        // patching a single button.
        refreshBindStatus()
    }

    @SuppressLint("CheckResult")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAccountUnbindEvent(event: AccountUnbindEvent) {
        // Reloading after an unbind also recomputes bindType. However, a flag already set to true
        // is never cleared by refreshBindStatus, only by setBindState.
        refreshBindStatus()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPasswordSettedEvent(event: LoginStatusEvent) {
        // After a successful password event, the check runs again with AccountManager.phone so the
        // button switches between set and modify. A null phone skips it.
        if (event.isSuccess) {
            AccountManager.phone?.apply { checkPhoneLogin(this) }
        }
    }

    companion object {
        /**
         * Starts the screen with a plain intent; no extras are read by this activity.
         */
        fun start(context: Context) {
            val intent = Intent(context, AccountBindActivity::class.java)
            context.startActivity(intent)
        }
    }
}
