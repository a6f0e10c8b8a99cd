/*
 * Holds the state of the email sign-in flow for EmailLoginActivity and its fragments, and builds
 * the account requests. init stores the entry type and may load an email regex from client config,
 * which isEmailValid then applies. Each request method reads the current email, verifyCode,
 * password and businessRefer, so callers must fill these before calling. It returns the Observable
 * from HttpManager.api as is. The calls differ only by pin, shareAction and which credentials they
 * send.
 */
package com.telmezo.android.renvolix.section.login.email

import androidx.lifecycle.ViewModel
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.data.bean.HttpResponse
import com.telmezo.android.renvolix.data.bean.PhoneRegistration
import com.telmezo.android.renvolix.data.bean.UserProfile
import io.reactivex.Observable
import java.net.URLDecoder
import java.util.regex.Pattern
import retrofit2.Response

class EmailLoginViewModel : ViewModel() {

    /**
     * Stays 0 until init runs; the activity treats a value above 0 as a view model that was
     * already set up.
     */
    var type: Int = 0
    var refer: String? = null
    var businessRefer: String? = null
    /**
     * Created on first access; onSaveInstanceState serialises this same map.
     */
    val extras by lazy {
        hashMapOf<String, String>()
    }

    /**
     * The JVM name extrasFn keeps this function from clashing with getExtras, the getter generated
     * for the extras property.
     */
    @JvmName("extrasFn")
    fun getExtras(): HashMap<String, String> = extras
    // The configured regex is only accepted if it matches this address
    private val sampleEmail = "info@mail.example"
    var email: String = ""
    var password: String = ""
    var verifyCode: String = ""
    var regexEmail: Regex? = null
    /**
     * Both flags follow the entry type, not currentState, so they do not change as the flow moves
     * between states.
     */
    val isBind get() = type == EmailLoginActivity.ENTER_BIND
    val isResetPwd get() = type == EmailLoginActivity.ENTER_SET_PWD
    var currentState = EmailLoginActivity.STATE_NULL
    var hasRegister = false

    fun init(type: Int) {
        this.type = type
        // A bad URL encoding or an invalid pattern throws and leaves regexEmail null. A pattern
        // that does not match sampleEmail leaves regexEmail unchanged.
        try {
            ClientConfigManager.instance.login.regexEmail?.let {
                val regex = URLDecoder.decode(it, "UTF-8").toRegex()
                if (sampleEmail.matches(regex)) {
                    regexEmail = regex
                }
            }
        } catch (e: Exception) {
            regexEmail = null
        }
    }

    fun isEasyEmailValid(str: String): Boolean {
        // Accepts any '@' after the first character once trimmed. For example, "a@b" gives index 1
        // and passes, "@b" gives 0 and fails, and "ab" gives -1 and fails.
        return str.trim().indexOf('@') > 0
    }

    fun isEmailValid(str: String): Boolean {
        // Without an accepted regex every string passes. Otherwise the lowercased, trimmed string
        // must match the pattern as a whole.
        val regex = regexEmail ?: return true
        return str.lowercase().trim().matches(regex)
    }

    /**
     * Checks length only. isPasswordValid also requires 6 to 20 ASCII letters or digits, so
     * "abc123" passes and "abc12!" fails.
     */
    fun isPasswordLengthValid(): Boolean {
        return password.length >= 6
    }

    fun isPasswordValid(): Boolean {
        return Pattern.matches("^[A-Za-z0-9]{6,20}$", password)
    }

    fun requestEmailVerify(): Observable<Response<HttpResponse<UserProfile>>> {
        return HttpManager.api.requestUserAction(
            type = 9,
            originEmail = email,
            pin = "request_code",
            businessRefer = businessRefer,
            shareAction = "1007"
        )
    }

    /**
     * Asks whether the current email is registered by sending it as platformUid.
     */
    fun checkEmailRegister(): Observable<Response<HttpResponse<PhoneRegistration>>> {
        return HttpManager.api.checkAccountRegister(
            platform = 9,
            platformUid = email
        )
    }

    fun authEmailCode(): Observable<Response<HttpResponse<UserProfile>>> {
        // The verification code is sent in the phoneNumber parameter. authUid is sent only in
        // STATE_BIND, and it is null when no user is signed in.
        return HttpManager.api.requestUserAction(
            type = 9,
            originEmail = email,
            phoneNumber = verifyCode,
            pin = "auth",
            authUid = if (currentState == EmailLoginActivity.STATE_BIND) AccountManager.currentUser?.uid else null,
            businessRefer = businessRefer,
            shareAction = "1008"
        )
    }

    fun resetPwd(): Observable<Response<HttpResponse<UserProfile>>> {
        return HttpManager.api.requestUserAction(
            type = 9,
            originEmail = email,
            phoneNumber = verifyCode,
            pin = "reset",
            password = password,
            businessRefer = businessRefer,
            shareAction = "1012"
        )
    }

    /**
     * Sends both the code and the new password in one request, and adds the signed-in uid only
     * when binding.
     */
    fun setPasswordAndLogin(): Observable<Response<HttpResponse<UserProfile>>> {
        return HttpManager.api.requestUserAction(
            type = 9,
            originEmail = email,
            phoneNumber = verifyCode,
            pin = "register",
            password = password,
            authUid = if (currentState == EmailLoginActivity.STATE_BIND) AccountManager.currentUser?.uid else null,
            businessRefer = businessRefer,
            shareAction = "1009"
        )
    }

    /**
     * Sends no verification code, unlike resetPwd and setPasswordAndLogin.
     */
    fun setPwd(): Observable<Response<HttpResponse<UserProfile>>> {
        return HttpManager.api.requestUserAction(
            type = 9,
            originEmail = email,
            pin = "set",
            password = password,
            businessRefer = businessRefer,
            shareAction = "1011"
        )
    }

    fun loginWithPassword(): Observable<Response<HttpResponse<UserProfile>>> {
        return HttpManager.api.requestUserAction(
            type = 9,
            originEmail = email,
            pin = "login",
            password = password,
            businessRefer = businessRefer,
            shareAction = "1010"
        )
    }
}
