package com.telmezo.android.renvolix.common.account

import com.telmezo.android.renvolix.common.baseview.KaraBaseActivity
import com.telmezo.android.renvolix.data.bean.PlatformInfo
import com.telmezo.android.renvolix.data.bean.User

/**
 * The signed-in session in the form that older screens use: the user, the login type and the
 * bound platforms. Everything is kept by [AccountManager]; this only gives it these names.
 */
object UserSession {

    private var callback: BindCallback? = null

    var user: User?
        get() = AccountManager.currentUser
        set(value) {
            value?.let { AccountManager.updateUser(it) }
        }

    var loginType: Int = -1
        set(value) {
            field = value
            AccountManager.saveLastLoginPlatform(value)
        }

    var bindInfo: List<PlatformInfo>?
        get() = AccountManager.platformInfoList
        set(value) {
            value?.let { AccountManager.savePlatformInfo(it.toMutableList()) }
        }

    val isLoggedIn: Boolean
        @JvmName("isLoggedInValue") get() = AccountManager.isLoggedIn()

    fun isLoggedIn(): Boolean = AccountManager.isLoggedIn()

    fun isLogin(): Boolean = AccountManager.isLoggedIn()

    fun currentUser(): User? = AccountManager.currentUser

    fun isCurrentUser(user: User?): Boolean = AccountManager.isSameUser(user)

    fun updateUser(user: User) = AccountManager.updateUser(user)

    fun saveUser(user: User) = AccountManager.updateUser(user)

    @JvmName("loginTypeFn")
    fun setLoginType(type: Int) {
        loginType = type
    }

    fun bindInfos(): List<PlatformInfo>? = bindInfo

    fun getBindInfos(): List<PlatformInfo>? = bindInfo

    fun saveBindInfos(infos: List<PlatformInfo>) {
        bindInfo = infos
    }

    /**
     * The callback that later binds report to when the caller gives none.
     */
    fun setCallback(callback: BindCallback?) {
        this.callback = callback
    }

    fun logout() = AccountManager.logout("user_session", null)

    /**
     * Binds the platform to the signed-in account; the callback hears the outcome.
     */
    fun bind(callback: BindCallback?, activity: KaraBaseActivity, platform: Int) {
        val target = callback ?: this.callback
        AccountManager.bindPlatform(object : AccountListener {
            override fun onSuccess(platform: Int, isBind: Boolean) {
                target?.onSuccess(platform, isBind)
            }

            override fun onFailure(error: Throwable) {
                target?.onError(error)
            }
        }, activity, platform, HashMap())
    }

    fun bindAccount(callback: BindCallback?, activity: KaraBaseActivity, platform: Int) =
        bind(callback, activity, platform)
}
