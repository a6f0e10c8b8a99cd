/*
 * Shows a prompt that offers a login, opened with no transition animation. On first launch it
 * reads the "EXTRA" map from the intent, and after recreation from saved state.
 * onSaveInstanceState writes the map back so a recreated screen keeps it, and the login button
 * hands it on to LoginActivity. The loginClicked flag links the login handler to onDestroy, so
 * leaving by the cancel button, the root view or back counts as a cancel.
 */
package com.telmezo.android.renvolix.section.login

import android.os.Bundle
import android.view.View
import com.telmezo.android.renvolix.common.baseview.KaraActivity
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.databinding.DialogNewUserLoginBeforeBinding
import java.util.HashMap

/**
 * Logs login_PopUp "Show" on create and "RightNow" on login. "Cancel" is logged in onDestroy
 * when the activity is finishing without login.
 */
class NewUserLoginBeforeActivity : KaraActivity<DialogNewUserLoginBeforeBinding>() {

    companion object

    //用户体验打点数据
    private var extra: HashMap<String, String>? = null

    /**
     * Set before finish() in the login handler so that onDestroy skips the cancel event; it is not
     * written to the saved-state bundle.
     */
    private var loginClicked = false

    private fun initView() {
        mViewBinding.btnCancel.setOnClickListener {
            finish()
        }
        mViewBinding.btnLogin.setOnClickListener {
            LoginActivity.start(it.context, extra = extra)
            UmengLogger.logEvent("login_PopUp", "RightNow")
            loginClicked = true
            finish()
        }
        mViewBinding.rootContinuous.setOnClickListener {
            finish()
        }
    }

    override fun bindingView(): DialogNewUserLoginBeforeBinding = DialogNewUserLoginBeforeBinding.inflate(this.layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(0, 0)
        extra = if (savedInstanceState == null) {
            intent.getSerializableExtra("EXTRA") as? HashMap<String, String>
        } else {
            savedInstanceState.getSerializable("EXTRA") as? HashMap<String, String>
        }
        initView()
        UmengLogger.logEvent("login_PopUp", "Show")
    }

    override fun getStatusBarView(): View? = null

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putSerializable("EXTRA", extra)
        super.onSaveInstanceState(outState)
    }

    override fun onDestroy() {
        // isFinishing rules out destruction for a configuration change, so a rotation logs
        // nothing.
        if (isFinishing && !loginClicked) {
            UmengLogger.logEvent("login_PopUp", "Cancel")
        }
        super.onDestroy()
    }

}
