/*
 * Holds the state of a phone-number login flow and turns it into API calls through HttpManager.
 * The screen writes the region code, phone number, verification code, password and profile choices
 * into this one instance, and each request method reads them when it builds its call. Every login
 * and check call sends phoneNoSpace, so setPhoneNumber or the phoneNumberWithSpace setter has to
 * run first. updateUserInfo sends only the profile fields that differ from
 * AccountManager.currentUser, and the persist methods store server results in AccountManager.
 */
package com.telmezo.android.renvolix.section.login

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.config.ConfigManager
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.data.bean.HttpResponse
import com.telmezo.android.renvolix.data.bean.PhoneRegistration
import com.telmezo.android.renvolix.data.bean.PlatformInfo
import com.telmezo.android.renvolix.data.bean.ProfileUpdate
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.data.bean.UserProfile
import com.telmezo.android.renvolix.data.bean.XConfig
import io.reactivex.Observable
import java.util.HashMap
import java.util.regex.Pattern
import org.json.JSONObject
import retrofit2.Response

class LoginViewModel(val app: Application) : AndroidViewModel(app) {
    var isNew: Boolean = false
    var phoneNumberWithSpace: String? = null
        set(value) {
            field = value
            // Rebuilds phoneNoSpace from regionCode plus the digits with spaces removed, so
            // regionCode must be set first; "+86" gets an extra "1" after it. For example, region
            // "+81" and "90 1234 5678" give "+819012345678".
            regionCode.run {
                phoneNoSpace = if (this == "+86") this + "1" else this
                phoneNoSpace += value?.replace(" ", "")?.trim()
            }
        }
    var regionCode: String = ""
    var verifyCode: String = ""
    var phoneNoSpace: String = ""


    /**
     * getUpdatedJsonObject fills this with gender, name and age whenever those fields change;
     * nothing is recorded while it is null.
     */
    var extra: HashMap<String, String>? = null //用户体验打点数据

    var user: User? = null
    var businessRefer: String? = null
    var isBind: Boolean = false
    var resetPassword: Boolean = false
    var setPassword: Boolean = false
    var password: String? = null
    var hasPwd: Boolean = true
    var userName: String? = null
    var avatarPath: String? = null
    var generation: XConfig.UserGeneration? = null
    var gender: Int? = null
    var guideGiftNumber: Int? = null

    /**
     * These are the op words; phoneLoginOrBind joins them with the code, e.g. "login-1234" or
     * "reset-1234".
     */
    companion object {
        private const val TOKEN_LOGIN = "login"
        private const val TOKEN_RESET = "reset"
    }

    /**
     * Uses platform 4, the same platform value that every login call here sends and that
     * persistUser saves.
     */
    fun checkPhoneLogin(): Observable<Response<HttpResponse<PhoneRegistration>>> {
        return HttpManager.instance.api.checkAccountRegister(4, phoneNoSpace)
    }

    fun phoneLoginOrBind(): Observable<Response<HttpResponse<UserProfile>>> {
        val verifyType: String = if (resetPassword) TOKEN_RESET else TOKEN_LOGIN
        // With no code the op is plain "login", even when resetPassword is set; otherwise the mode
        // goes before the code, e.g. resetPassword true and code "4821" give "reset-4821".
        val token: String = if (verifyCode.isEmpty()) {
            TOKEN_LOGIN
        } else {
            "${verifyType}-$verifyCode"
        }
        var uid: String? = null
        // The current account's uid goes into bindTo only in bind mode; otherwise bindTo stays
        // null.
        if (isBind) {
            uid = AccountManager.currentUser?.uid
        }
        return HttpManager.instance.api.login(
            platform = 4,
            token = phoneNoSpace,
            idToken = null,
            secret = password,
            bindTo = uid,
            op = token,
            giftNumber = guideGiftNumber,
            timestamp = null,
            uuid = null,
            businessRefer = businessRefer,
            source = "1002",
            launchTime = null
        )
    }

    // 申请验证码
    fun requestSmsCode(): Observable<Response<HttpResponse<UserProfile>>> {
        // Sends only the mode word as op, with no secret, bind target or gift number; source
        // "1003" sets it apart from the other two login calls.
        val verifyType: String = if (resetPassword) TOKEN_RESET else TOKEN_LOGIN
        val token: String = verifyType
        return HttpManager.instance.api.login(
            platform = 4,
            token = phoneNoSpace,
            idToken = null,
            secret = null,
            bindTo = null,
            op = token,
            giftNumber = null,
            timestamp = null,
            uuid = null,
            businessRefer = businessRefer,
            source = "1003",
            launchTime = null
        )
    }

    fun updateUserInfo(): Observable<Response<HttpResponse<Any>>> {
        return HttpManager.instance.api.updateUserProfile(getUpdatedJsonObject())
    }

    /**
     * Builds a JSON patch that holds only values that were chosen and differ from
     * AccountManager.currentUser; when nothing changed, the body is "{}".
     */
    private fun getUpdatedJsonObject(): ProfileUpdate {
        val tempUpdate = JSONObject()

        gender?.apply {
            if (this != AccountManager.currentUser?.gender) {
                tempUpdate.put("gender", this)
                extra?.put("gender", this.toString())
            }
        }

        userName?.apply {
            if (this != AccountManager.currentUser?.screenName) {
                tempUpdate.put("screen_name", this)
                extra?.put("name", this)
            }
        }

        avatarPath?.apply {
            // Compared with the current avatar's firstValidUrl; unlike the other fields, a changed
            // avatar adds nothing to extra.
            if (this != AccountManager.currentUser?.avatarUrl?.firstValidUrl) {
                tempUpdate.put("avatar_uri", this)
            }
        }


        generation?.apply {
            val birthday = this.birthday
            // A null birthday is skipped; when one is sent, the age stored in extra is the
            // generation value, not the birthday.
            if (birthday != null && birthday != AccountManager.currentUser?.birthday) {
                tempUpdate.put("birthday", birthday)
                extra?.put("age", this.generation.toString())
            }
        }

        return ProfileUpdate(tempUpdate.toString())
    }

    fun verifySmsCode(): Observable<Response<HttpResponse<UserProfile>>> {
        //获取当前user 中的uid
        var uid: String? = null
        if (isBind) {
            uid = AccountManager.currentUser?.uid
        }
        // Sends the raw verifyCode as op, without the "login-"/"reset-" prefix that
        // phoneLoginOrBind adds; bindTo follows isBind in the same way.
        return HttpManager.instance.api.login(
            platform = 4,
            token = phoneNoSpace,
            idToken = null,
            secret = null,
            bindTo = uid,
            op = verifyCode,
            giftNumber = guideGiftNumber,
            timestamp = null,
            uuid = null,
            businessRefer = businessRefer,
            source = "1004",
            launchTime = null
        )
    }

    /**
     * Returns the selected generation value only when ConfigManager lists it; it returns null when
     * none is selected, the list is null or nothing matches. Because forEach is inline, the return
     * inside it leaves the getter itself.
     */
    val generationStr: String? get() {
        val generationValue = generation?.generation
        generationValue?.apply {
            val generationStrings = ConfigManager.xConfig.userGenerations
            generationStrings?.forEach {
                if (it.generation == this) {
                    return it.generation
                }
            }
        }

        return null
    }

    /**
     * Non-debug builds accept 13 or 14 characters and debug builds exactly 14; by operator
     * precedence, more than 14 is refused in both. The number must also start with "+".
     */
    fun setPhoneNumber(phone: String): Boolean {
        val isSeparated = App.isDebug
        if (isSeparated && phone.length != 14) return false
        if (!isSeparated && phone.length < 13 || phone.length > 14) return false
        if (!phone.startsWith("+")) return false

        return try {
            val sb = StringBuilder()
            // Drops the first three characters, e.g. "+819012345678" leaves "9012345678".
            val phoneNumberNoCountryCode = phone.substring(3)
            for (i in phoneNumberNoCountryCode.indices) {
                val char = phoneNumberNoCountryCode[i]
                // spaces are dropped except at the separator position
                if (char == ' ' && ((isSeparated && i != 3) || (!isSeparated && i != 2))) continue
                sb.append(char)
                // Inserts a space before the last character once the buffer reaches the group
                // length: 4 in debug, 3 when it starts with 2, 5, 7, 8 or 9, and 4 when it starts
                // with 0. Trace: "9012345678" grows to "901", becomes "90 1", then ends as "90
                // 12345678"; "09012345678" gives "090 12345678".
                if ((sb.length == 4 && isSeparated)
                    || (!isSeparated && ((sb[0] == '2'
                            || sb[0] == '5'
                            || sb[0] == '7'
                            || sb[0] == '8'
                            || sb[0] == '9') && sb.length == 3
                            || (sb[0] == '0' && sb.length == 4))
                    )
                ) {
                    if (sb[sb.length - 1] != ' ') {
                        sb.insert(sb.length - 1, ' ')
                    }
                }
            }

            phoneNumberWithSpace = sb.toString()
            // The phoneNumberWithSpace setter above rebuilds phoneNoSpace from regionCode, so this
            // line must come after it to keep the number exactly as passed in.
            this.phoneNoSpace = phone
            true
        } catch (e: Exception) {
            // Any exception returns false before either field is set.
            false
        }
    }

    fun isPhoneNumberValid(): Boolean {
        // Outside debug, this accepts 14-character numbers that start with "+81" and then 020,
        // 050, 070, 080 or 090, and 13-character ones that start with "+81" and then 20, 50, 70,
        // 80 or 90. In debug, any 14-character value passes.
        return (!App.isDebug && phoneNoSpace.length == 14 && phoneNoSpace.startsWith("+81020"))
                || (!App.isDebug && phoneNoSpace.length == 13 && phoneNoSpace.startsWith("+8120"))
                || (!App.isDebug && phoneNoSpace.length == 14 && phoneNoSpace.startsWith("+81050"))
                || (!App.isDebug && phoneNoSpace.length == 13 && phoneNoSpace.startsWith("+8150"))
                || (!App.isDebug && phoneNoSpace.length == 14 && phoneNoSpace.startsWith("+81070"))
                || (!App.isDebug && phoneNoSpace.length == 13 && phoneNoSpace.startsWith("+8170"))
                || (!App.isDebug && phoneNoSpace.length == 14 && phoneNoSpace.startsWith("+81080"))
                || (!App.isDebug && phoneNoSpace.length == 13 && phoneNoSpace.startsWith("+8180"))
                || (!App.isDebug && phoneNoSpace.length == 14 && phoneNoSpace.startsWith("+81090"))
                || (!App.isDebug && phoneNoSpace.length == 13 && phoneNoSpace.startsWith("+8190"))
                || (App.isDebug && phoneNoSpace.length == 14)
    }


    /**
     * Requires 6 to 20 ASCII letters or digits; a null password gives false.
     */
    fun isPasswordValid(): Boolean = password?.let { Pattern.matches("^[A-Za-z0-9]{6,20}\$", it) } ?: false
    val isPasswordLengthValid: Boolean
        @JvmName("isPasswordLengthValidValue") get() = isPasswordLengthValid()

    /**
     * Checks only a minimum of 6 characters, with no upper bound and no character rule.
     */
    fun isPasswordLengthValid(): Boolean = password?.let { it.length >= 6 } ?: false
    /**
     * Also saves platform 4 as the last login platform, the same value these calls send.
     */
    fun persistUser(user: User) {
        AccountManager.updateUser(user)
        AccountManager.saveLastLoginPlatform(4)
    }


    fun persistXUsers(xusers: List<PlatformInfo>) {
        AccountManager.savePlatformInfo(xusers)
    }

    fun updateBindHistory(bindHistory: List<Int>?) {
        AccountManager.setBindPlatforms(bindHistory)
    }
}
