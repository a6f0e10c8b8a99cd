/*
 * Shows the same prompt layout as NewUserLoginBeforeActivity, but its login button opens
 * LoginActivity with isSing, showTip and fromGuide all true, along with the "EXTRA" map. The map
 * is read from the intent on first launch or from saved state, and it is written back in
 * onSaveInstanceState. No "Show" event is logged when the screen is created.
 */
package com.telmezo.android.renvolix.section.login

import android.os.Bundle
import android.view.View
import com.telmezo.android.renvolix.common.baseview.KaraActivity
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.databinding.DialogNewUserLoginBeforeBinding
import java.util.HashMap

class SingLoginGuideActivity : KaraActivity<DialogNewUserLoginBeforeBinding>() {

    companion object

    //用户体验打点数据
    private var extra: HashMap<String, String>? = null

    private fun initView() {
        mViewBinding.btnCancel.setOnClickListener {
            finish()
        }
        mViewBinding.btnLogin.setOnClickListener {
            LoginActivity.start(it.context, extra = extra, isSing = true, showTip = true, fromGuide = true)
            UmengLogger.logEvent("login_PopUp", "RightNow")
            finish()
        }
        mViewBinding.rootContinuous.setOnClickListener {
            finish()
        }
    }

    override fun bindingView(): DialogNewUserLoginBeforeBinding = DialogNewUserLoginBeforeBinding.inflate(this.layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Zero resources turn off the opening transition animation.
        overridePendingTransition(0, 0)
        extra = if (savedInstanceState == null) {
            intent.getSerializableExtra("EXTRA") as? HashMap<String, String>
        } else {
            savedInstanceState.getSerializable("EXTRA") as? HashMap<String, String>
        }
        initView()
    }

    override fun getStatusBarView(): View? = null

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putSerializable("EXTRA", extra)
        super.onSaveInstanceState(outState)
    }

    override fun onDestroy() {
        // Logs "Cancel" on every destroy, because this class keeps no flag and does not check
        // isFinishing, so the event also follows a login click and a destroy for recreation.
        UmengLogger.logEvent("login_PopUp", "Cancel")
        super.onDestroy()
    }

}
