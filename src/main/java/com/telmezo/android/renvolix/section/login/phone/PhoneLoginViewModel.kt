/*
 * Backs a phone-number login flow (login, account binding and password reset) by keeping the form
 * state that screens write into, and turning it into network requests through HttpManager.api()
 * that callers subscribe to. setPhoneNumber or the phoneNumberWithSpace setter must fill
 * phoneNoSpace before any request, and regionCode must be set before that setter runs. A
 * CountDownTimer drives the resend countdown through resendCountDown. jumpPageAction carries
 * navigation events. Successful results are written back through AccountManager by persistUser,
 * persistXUsers and updateBindHistory.
 */
package com.telmezo.android.renvolix.section.login.phone

import android.os.CountDownTimer
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.data.bean.HttpResponse
import com.telmezo.android.renvolix.data.bean.PhoneRegistration
import com.telmezo.android.renvolix.data.bean.PlatformInfo
import com.telmezo.android.renvolix.data.bean.ProfileUpdate
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.data.bean.UserProfile
import com.telmezo.android.renvolix.data.bean.XConfig
import com.telmezo.android.renvolix.family.ui.ViewModelWithExceptionHandler
import com.telmezo.android.renvolix.section.login.DisposableHolder
import com.telmezo.android.renvolix.utils.unwrapOnMainThread
import io.reactivex.Observable
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import org.json.JSONObject
import retrofit2.Response
import java.util.HashMap
import java.util.regex.Pattern

class PhoneLoginViewModel(val repository: DisposableHolder) : ViewModelWithExceptionHandler() {

    companion object {

        private const val TOKEN_LOGIN = "login"
        private const val TOKEN_RESET = "reset"
    }

    var isBind: Boolean = false
    var isIgnore: Boolean = false
    var resetPassword: Boolean = false
    var businessRefer: String? = null
    var generation: XConfig.UserGeneration? = null
    var guideGiftNumber: Int? = null
    var userName: String? = null
    var gender: Int? = null
    var avatarPath: String? = null
    var user: User? = null
    var verifyCode: String = ""
    var regionCode: String = ""
    var isNew: Boolean = false
    var setPassword: Boolean = false

    var phoneNoSpace: String = ""

    var password: String? = null

    /**
     * Lazy map that getUpdatedJsonObject fills with the changed profile fields; logExtra exposes
     * this same mutable instance rather than a copy.
     */
    private val logExtras: HashMap<String, String> by lazy { hashMapOf<String, String>() }

    val logExtra: HashMap<String, String>
        get() = logExtras

    fun isPasswordValid(): Boolean {
        // True only for 6 to 20 ASCII letters or digits, for example "abc123"; a null password is
        // false.
        return password?.let { Pattern.matches("^[A-Za-z0-9]{6,20}\$", it) } ?: false
    }

    fun isPasswordLengthValid(): Boolean {
        // Checks only the lower bound, so a 30-character password or one with symbols still passes
        // here.
        return password?.let { it.length >= 6 } ?: false
    }

    /**
     * The JvmName annotations are needed because these getters would otherwise get the same JVM
     * signatures as the isPasswordValid() and isPasswordLengthValid() functions.
     */
    val isPasswordValid: Boolean
        @JvmName("isPasswordValidValue") get() = isPasswordValid()
    val isPasswordLengthValid: Boolean
        @JvmName("isPasswordLengthValidValue") get() = isPasswordLengthValid()

    private var resendCountDownTimer: CountDownTimer? = null
    private val _resendCountDown: MutableStateFlow<Int?> = MutableStateFlow(null)
    val resendCountDown: StateFlow<Int?> = _resendCountDown.asStateFlow()

    /**
     * With no replay or buffer, an action emitted while nothing is collecting is dropped.
     */
    private val _jumpPageAction: MutableSharedFlow<Int?> = MutableSharedFlow()
    val jumpPageAction: SharedFlow<Int?> = _jumpPageAction

    fun isPhoneNumberValid(): Boolean {
        // && binds tighter than ||, so each line is a separate clause. In release builds a number
        // passes if it is 14 characters with one of the five longer prefixes or 13 characters with
        // the matching shorter one, for example "+819012345678" (13 characters, prefix "+8190").
        // In debug builds only the length of 14 is checked.
        return !App.isDebug() && (phoneNoSpace.length == 14 && phoneNoSpace.startsWith("+81020") || (phoneNoSpace.length == 13 && phoneNoSpace.startsWith("+8120"))) ||
        !App.isDebug() && (phoneNoSpace.length == 14 && phoneNoSpace.startsWith("+81050") || (phoneNoSpace.length == 13 && phoneNoSpace.startsWith("+8150"))) ||
        !App.isDebug() && (phoneNoSpace.length == 14 && phoneNoSpace.startsWith("+81070") || (phoneNoSpace.length == 13 && phoneNoSpace.startsWith("+8170"))) ||
        !App.isDebug() && (phoneNoSpace.length == 14 && phoneNoSpace.startsWith("+81080") || (phoneNoSpace.length == 13 && phoneNoSpace.startsWith("+8180"))) ||
        !App.isDebug() && (phoneNoSpace.length == 14 && phoneNoSpace.startsWith("+81090") || (phoneNoSpace.length == 13 && phoneNoSpace.startsWith("+8190"))) ||
                App.isDebug() && phoneNoSpace.length == 14
    }

    fun jump(action: Int) {
        // emit suspends, so it has to run inside a coroutine.
        launchInCoroutine {
            _jumpPageAction.emit(action)
        }
    }

    override fun onCleared() {
        super.onCleared()
    }

    fun startResendCountDown() {
        // Cancelling the previous timer keeps two timers from emitting interleaved values.
        resendCountDownTimer?.cancel()
        // Runs for 60 seconds with a tick every 500 ms. Integer division turns 59,600 ms into 59,
        // so each second is computed about twice, and StateFlow drops the repeated equal value.
        // null means no countdown is running.
        resendCountDownTimer = object : CountDownTimer(60 * 1000L, 500) {
            override fun onFinish() {
                launchInCoroutine {
                    _resendCountDown.emit(null)
                }
            }

            override fun onTick(millisUntilFinished: Long) {
                launchInCoroutine {
                    _resendCountDown.emit((millisUntilFinished / 1000).toInt())
                }
            }

        }.start()
    }

    fun stopResendCountDown() {
        // This does not emit null, so resendCountDown keeps the last second it emitted.
        resendCountDownTimer?.cancel()
        resendCountDownTimer = null
    }

    fun phoneLoginOrBind(): Observable<Response<HttpResponse<UserProfile>>> {
        var token: String = TOKEN_LOGIN
        if (resetPassword) {
            token = TOKEN_RESET
        }
        // Without a verify code the plain login token is sent, even when resetting
        if (!verifyCode.isNullOrEmpty()) {
            // For example, resetPassword with verifyCode "1234" sends "reset-1234".
            token = "$token-$verifyCode"
        } else {
            token = TOKEN_LOGIN
        }
        // A uid is sent only when binding, which attaches the phone to the signed-in account; it
        // is null if nobody is signed in.
        val uid = if (isBind) AccountManager.currentUser?.uid else null
        return HttpManager.api().login(4, phoneNoSpace, null, password, uid, token,
                guideGiftNumber, null, null, businessRefer = businessRefer, source = "1002", launchTime = null)
    }

    val generationStr: String? get() {
        // Returns the generation only if the client config lists a matching entry, and null when
        // generation, xConfig or a match is missing.
        return generation?.generation?.let { g ->
            ClientConfigManager.xConfig?.userGenerations?.firstOrNull {
                it.generation == g
            }?.generation
        }
    }

    fun verifySmsCode(): Observable<Response<HttpResponse<UserProfile>>> {
        val uid = if (isBind) AccountManager.currentUser?.uid else null
        // The verify code goes in the token slot and the password is null, so this logs in by SMS
        // code alone.
        return HttpManager.api().login(4, phoneNoSpace, null, null, uid, verifyCode,
                guideGiftNumber, null, null, businessRefer = businessRefer, source = "1004", launchTime = null)
    }

    fun checkPhoneLogin(): Observable<Response<HttpResponse<PhoneRegistration>>> {
        return HttpManager.api().checkAccountRegister(4, phoneNoSpace)
    }

    fun requestSmsCode(): Observable<Response<HttpResponse<UserProfile>>> {
        // Asks for an SMS code with the bare token, with no uid or gift number.
        val token = if (resetPassword) TOKEN_RESET else TOKEN_LOGIN
        return HttpManager.api().login(4, phoneNoSpace, null, null, null, token,
                null, null, null, businessRefer = businessRefer, source = "1003", launchTime = null)
    }

    fun persistUser(user: User) {
        AccountManager.updateUser(user)
        // Also records platform 4 as the last login platform.
        AccountManager.saveLastLoginPlatform(4)
    }

    fun persistXUsers(xusers: List<PlatformInfo> ) {
        AccountManager.savePlatformInfo(xusers)
    }

    fun updateBindHistory(bindHistory: List<Int>?) {
        AccountManager.setBindPlatforms(bindHistory)
    }

    private fun getUpdatedJsonObject(): ProfileUpdate {
        // Only fields that differ from AccountManager.currentUser are added, so with no changes
        // the body is "{}".
        val body = JSONObject()
        if (gender != null && gender != AccountManager.currentUser?.gender) {
            body.put("gender", gender)
            // Gender, name and age are logged, but the avatar is not, and entries from earlier
            // calls stay in the map.
            logExtra["gender"] = gender.toString()
        }

        if (userName != null && userName != AccountManager.currentUser?.screenName) {
            body.put("screen_name", userName)
            logExtra["name"] = userName.toString()
        }

        if (avatarPath != null && avatarPath != AccountManager.currentUser?.avatarUrl?.firstValidUrl) {
            body.put("avatar_uri", avatarPath)
        }

        val bithday = generation?.birthday
        if (bithday != null && bithday != AccountManager.currentUser?.birthday) {
            body.put("birthday", bithday)
            // The birthday comes from the selected generation, while the logged "age" is the
            // generation value itself.
            logExtra["age"] = generation?.generation.toString()
        }
        return ProfileUpdate(body.toString())
    }

    fun updateUserInfo(): Observable<Response<HttpResponse<Any>>> {
        return HttpManager.api().updateUserProfile(getUpdatedJsonObject())
    }

    fun checkPhoneHasRegister() {
        HttpManager.api().checkAccountRegister(4, "")
            .unwrapOnMainThread()
            .subscribe({

            }, {

            })
    }

    var phoneNumberWithSpace: String? = null
        set(value) {
            // Reads regionCode, so regionCode has to be assigned first. For example, regionCode
            // "+81" with value "90 1234 5678" gives phoneNoSpace "+819012345678".
            field = value
            val areaCode = if (regionCode == "+86") {
                "$regionCode${1}"
            } else {
                regionCode
            }
            phoneNoSpace = "$areaCode${value?.replace(" ", "")?.trim()}"
        }

    var hasPwd: Boolean = true



    fun setPhoneNumber(phone: String): Boolean {
        // Debug builds accept exactly 14 characters, release builds accept 13 or 14, and the
        // number must start with "+".
        if (App.isDebug() && phone.length != 14) {
            return false
        }
        if (!App.isDebug() && (phone.length < 13 || phone.length > 14)) {
            return false
        }
        if (!phone.startsWith("+")) {
            return false
        }

        try {
            val sb = StringBuilder()
            // Drops the first three characters, the "+" and two more, and rebuilds the rest with
            // display spacing.
            val number = phone.substring(3)
            number.forEachIndexed { index, c ->
                if (index != 3 && App.isDebug() && c == ' ') return@forEachIndexed
                // An input space is kept only at index 3 in debug builds or index 2 in release
                // builds; every other space is skipped.
                if (index != 2 && !App.isDebug() && c == ' ') return@forEachIndexed
                sb.append(c)
                // Once the group reaches its length (3 characters after a leading 2, 5, 7, 8 or 9,
                // or 4 after a leading 0 in release, 4 in debug), a space goes before the last
                // character. For example, "9012345678" becomes "90 12345678".
                if (((App.isDebug() && sb.length == 4) || (!App.isDebug() &&
                                (((sb[0] == '2' || sb[0] == '5' || sb[0] == '7' || sb[0] == '8' || sb[0] == '9') && sb.length == 3) ||
                                (sb[0] == '0' && sb.length == 4)))) && sb[sb.length-1] != ' ') {
                    sb.insert(sb.length-1, ' ')
                }
            }
            // The setter recomputes phoneNoSpace from regionCode, and the next line then replaces
            // that with the phone exactly as passed in.
            phoneNumberWithSpace = sb.toString()
            phoneNoSpace = phone
        } catch (e: Exception) {
            // Any exception while building the spaced form rejects the number without changing
            // either field.
            return false
        }
        return true
    }

}
