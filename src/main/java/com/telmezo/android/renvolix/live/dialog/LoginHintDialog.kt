/*
 * Full-screen prompt shown to a logged-out user that sends them to LoginActivity and, once a login
 * event arrives, starts the stored live request. The fragment is an EventBus subscriber between
 * onViewCreated and onDestroyView, so it receives the login result only while its view exists.
 */
package com.telmezo.android.renvolix.live.dialog

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import app.event.LoginEvent
import app.eventbus.EventBusHelper
import com.telmezo.android.renvolix.databinding.DialogLiveLoginHintBinding
import com.telmezo.android.renvolix.live.LiveActivity
import com.telmezo.android.renvolix.section.ktv.choose.KaraDialogFragment
import com.telmezo.android.renvolix.section.login.LoginActivity
import org.greenrobot.eventbus.ThreadMode
import org.greenrobot.eventbus.Subscribe

class LoginHintDialog :KaraDialogFragment<DialogLiveLoginHintBinding>(){

    companion object{
        private val TAG = "LoginHintDialog"
        fun dialogTag():String{
            return TAG
        }
    }

    /**
     * Set by the caller; if it is still null when login succeeds, the dialog just closes without
     * starting anything.
     */
    private var pendingCheckLogin: LiveActivity.LiveRequest? = null

    fun setPendingCheckLogin(pendingCheckLogin: LiveActivity.LiveRequest) {
        this.pendingCheckLogin = pendingCheckLogin
    }

    override fun onDestroyView() {
        EventBusHelper.unregister(this)
        super.onDestroyView()
    }



    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginEvent(event: LoginEvent) {
        // Events without a uid are ignored and the dialog stays open. With a uid it closes even
        // when no activity or pending request is available.
        if(event.hasUid()){
            activity?.let {  ac->
                pendingCheckLogin?.let {
                    LiveActivity.startLive(
                        ac,
                        it.roomId,
                        it.role,
                        it.liveType,
                        it.liveInfo,
                        it.showPrepare,
                        it.extra
                    )
                }

            }
            dismissDialog()
        }
    }

    override fun onStart() {
        super.onStart()
        // The window is stretched to match its parent and left undimmed, so the prompt covers the
        // screen without a shaded overlay.
        val window = dialog!!.window
        val params = window?.attributes
        params?.width = ViewGroup.LayoutParams.MATCH_PARENT
        params?.height = ViewGroup.LayoutParams.MATCH_PARENT
        window?.attributes = params
        window?.setDimAmount(0f)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EventBusHelper.register(this)
        mViewBinding.apply {
            ivBack.setOnClickListener {
                dismissDialog()
            }
            // Only opens the login screen; this dialog learns of success through onLoginEvent.
            tvLogin.setOnClickListener {
                activity?.let {
                    LoginActivity.start(it)
                }
            }
        }
    }

    override fun bindingView(): DialogLiveLoginHintBinding {
       return DialogLiveLoginHintBinding.inflate(layoutInflater)
    }
}
