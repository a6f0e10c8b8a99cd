/*
 * Handles quick login on platform 7 using a stored key of platform uid and secret, along with
 * registration, login-history reporting and a local nickname pool. LoginUtil.getAsync returns the
 * stored key as JSON, which is parsed into EasyLoginKey and cached in secret and platformUid.
 * startQuickLogin, loadLoginHistory and checkEasyLoginKey each refresh that cache before using it.
 * register saves a fresh key through LoginUtil.saveAsync. loadLoginHistory rebuilds
 * loginHistoryList, sets isloginHistoryLoadFailed and clears the cached key when the server shows
 * no platform-7 entry. reportLoginHistory calls loadLoginHistory whether its report succeeds,
 * fails or is skipped.
 */
package com.telmezo.android.renvolix.section.login.easy

import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.text.TextUtils
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.baseview.KaraBaseActivity
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.common.storage.StoragePrefs
import com.telmezo.android.renvolix.data.bean.LoginHistory
import com.telmezo.android.renvolix.section.login.LoginAnalytics
import com.telmezo.android.renvolix.utils.GsonManager
import com.telmezo.android.renvolix.utils.LoadingDialog
import com.telmezo.android.renvolix.utils.LoginUtil
import com.telmezo.android.renvolix.utils.toastResource
import com.telmezo.android.renvolix.utils.unwrapData
import com.telmezo.android.renvolix.utils.unwrapOnMainThread
import com.telmezo.basic.image.picturelib.selector.permissions.PermissionUtil
import app.event.SuccessEvent
import app.eventbus.EventBusHelper
import app.executor.ServiceExecutors
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.random.Random
import org.json.JSONObject

object LoginManager2 {
  /**
   * Cleared and refilled only by a successful loadLoginHistory. loginHistory hands out this same
   * instance, so callers see later reloads.
   */
  private val loginHistoryList = ArrayList<LoginHistory>()

  val loginHistory: List<LoginHistory>
    get() = loginHistoryList

  val firstLoginHistory: LoginHistory?
    get() {
      // The list is sorted newest first. An empty list throws IndexOutOfBounds, which becomes
      // null.
      return try {
        loginHistoryList[0]
      } catch (e: Exception) {
        null
      }
    }

  val secondLoginHistory: LoginHistory?
    get() {
      // With fewer than two entries the index fails and null is returned.
      return try {
        loginHistoryList[1]
      } catch (e: Exception) {
        null
      }
    }

  /**
   * Holds the server's includeFastLogin flag from the last successful load that carried it.
   */
  private val includeFastLogin = AtomicBoolean(false)

  /**
   * Passed to requestPermissions, so the activity's permission result arrives with this code.
   */
  val REQUEST_CODE = 29239
  /**
   * Cached copy of the stored key. It is null when nothing parsed or after clearEasyLoginKey.
   */
  private var secret: String? = null
  private var platformUid: String? = null
  /**
   * Starts true and stays true until a history load succeeds. A later failed load sets it back to
   * true.
   */
  var isloginHistoryLoadFailed: Boolean = true

  /**
   * Returns false when logged out. Returns true when logged in without platform info. Otherwise
   * returns true only if some platform entry has platform 7.
   */
  val isQuickLoginAvailable: Boolean
    get() {
      val accountManager = AccountManager
      if (!accountManager.isLoggedIn) {
        return false
      }
      if (!accountManager.hasPlatformInfo()) {
        return true
      }
      accountManager.platformInfoList?.let {
        for (info in it) {
          if (info.platform == 7) {
            return true
          }
        }
      }
      return false
    }

  fun startQuickLogin(ac: KaraBaseActivity, extra: HashMap<String, String>?) {
    LoginAnalytics.logSignInPageEvent("click_quick_login", extra)
    LoadingDialog.showSafely(ac)
    LoginUtil.getAsync {
      // An unparsable stored string becomes null, which ends the flow below with the dialog
      // dismissed.
      val easyLoginKey: EasyLoginKey? = try {
        GsonManager.instance.gson().fromJson<EasyLoginKey>(it, object : TypeToken<EasyLoginKey>() {}.type)
      } catch (e: Exception) {
        null
      }
      // Assigned before the null check, so a failed parse also wipes the cached key.
      secret = easyLoginKey?.secret
      platformUid = easyLoginKey?.platformUid
      if (easyLoginKey == null) {
        LoadingDialog.dismissDialog()
        return@getAsync
      }

      // prepare refer
      val refer = "1005_${extra?.get("refer")}"

      val accountManager = AccountManager
      // The refer above reads "1005_home" for extra refer "home". It reads "1005_null" when extra
      // or its entry is missing, since the template prints null.
      accountManager.replaceDisposable(
          HttpManager.api
              .platformLogin(7, "login", easyLoginKey.platformUid, easyLoginKey.secret, null, refer = refer)
              .unwrapOnMainThread()
              .subscribe({ profile ->
                AccountManager.onLoginSuccess(7, profile, extra = extra)
                LoadingDialog.dismissDialog()
              }, { error ->
                AccountManager.onLoginFailed(7, error, extra)
                LoadingDialog.dismissDialog()
              }))
    }
  }

  /** register under the register screen's names: loginType is the source (refer "1006_<loginType>"). */
  fun registerAndLogin(ac: KaraBaseActivity, screenName: String, gender: Int, extra: HashMap<String, String>? = null,
    loginType: String? = null, callback: ((Boolean) -> Unit)) =
    register(ac, screenName, gender, extra = extra, source = loginType, callback = callback)

  fun getRequestCode(): Int = REQUEST_CODE

  fun isLoginHistoryLoadFailed(): Boolean = isloginHistoryLoadFailed

  /**
   * Sends the name, gender and optional pk as hand-built JSON to register on platform 7, then
   * stores the returned quick-login key.
   */
  fun register(ac: KaraBaseActivity, screenName: String, gender: Int, pk: String? = null, extra: HashMap<String, String>? = null, source: String? = null, businessRefer: String? = null,
    callback: ((Boolean) -> Unit)) {
    LoadingDialog.showSafely(ac)
    val thirdPartyInfo = StringBuilder()
    // JSONObject.quote escapes the text. For example, name Ann, gender 1 and pk x yield
    // {"name":"Ann","gender":1, "pk":"x"}.
    thirdPartyInfo.append("{\"name\":${JSONObject.quote(screenName)},\"gender\":$gender")
    if (!TextUtils.isEmpty(pk)) {
      thirdPartyInfo.append(", \"pk\":${JSONObject.quote(pk)}")
    }
    thirdPartyInfo.append("}")

    // A null source gives "1006_null".
    val refer = "1006_$source"

    val accountManager = AccountManager
    accountManager.replaceDisposable(
        HttpManager.api
            .platformLogin(7, "register", thirdPartyInfo.toString(), null, null, businessRefer = businessRefer, refer = refer)
            .unwrapOnMainThread()
            .subscribe({ profile ->
              LoadingDialog.dismissDialog()
              // A successful response without both key parts still counts as failure. The callback
              // runs before onLoginFailed.
              if (profile.user?.pokePlatformUid.isNullOrEmpty() || profile.user?.pokeSecret.isNullOrEmpty()) {
                callback.invoke(false)
                AccountManager.onLoginFailed(7, Exception("third_platform_uid or secret is null or empty"), extra)
              } else {
                val easyLoginKey = EasyLoginKey(profile.user?.pokePlatformUid, profile.user?.pokeSecret)
                // Saved in the same JSON shape that getAsync readers parse later. The cached
                // secret and platformUid are not updated here.
                if (profile.user?.pokePlatformUid !== null) LoginUtil.saveAsync(GsonManager.instance.gson().toJson(easyLoginKey)) {}
                AccountManager.onLoginSuccess(7, profile, extra = extra)
                callback.invoke(true)
              }
            }, { error ->
              LoadingDialog.dismissDialog()
              AccountManager.onLoginFailed(7, error, extra)
              callback.invoke(false)
            }))
  }

  fun reportLoginHistoryAsync() {
    // Moves the report and the reload that follows it onto componentExecutor.
    ServiceExecutors.componentExecutor.execute { reportLoginHistory() }
  }

  private fun reportLoginHistory() {
    val accountManager = AccountManager
    val profile0 = accountManager.getFirstLoginProfile(true)
    // Without a first profile there is nothing to report, so only the history is reloaded.
    if (profile0 == null) {
      loadLoginHistory()
      return
    }

    // get profile 1
    val profile1 = accountManager.getSecondLoginProfile(true)
    val loginHistoryReportList = ArrayList<LoginHistoryReport>()
    // The first profile gets one extra second so it ranks newer. At 1000 s the two entries carry
    // 1001 and 1000.
    val currentTimeInSec = System.currentTimeMillis() / 1000L

    profile0.user?.uid?.let {
      val platform0 = accountManager.getPrimaryPlatform(profile0)
      // Only a platform-7 profile sends LoginUtil.getToken() as its platform uid.
      val platform0Uid = if (platform0 == 7) LoginUtil.getToken() else null
      loginHistoryReportList.add(LoginHistoryReport(it, platform0, platform0Uid, currentTimeInSec + 1))
    }
    profile1?.user?.uid?.let {
      val platform1 = accountManager.getPrimaryPlatform(profile1)
      val platform1Uid = if (platform1 == 7) LoginUtil.getToken() else null
      loginHistoryReportList.add(LoginHistoryReport(it, platform1, platform1Uid, currentTimeInSec))
    }

    val params = HashMap<String, Any>()
    params["login_history"] = loginHistoryReportList
    // Both outcomes reload the history. Only success also calls onLoginHistoryReported.
    HttpManager.api.reportLoginHistory(params)
        .observeOn(Schedulers.io())
        .unwrapData()
        .subscribe({
          AccountManager.onLoginHistoryReported()
          loadLoginHistory()
        }, { loadLoginHistory() })
  }

  fun loadLoginHistory() {
    LoginUtil.getAsync {
      val easyLoginKey: EasyLoginKey? = try {
        GsonManager.instance.gson().fromJson<EasyLoginKey>(it, object : TypeToken<EasyLoginKey>() {}.type)
      } catch (e: Exception) {
        null
      }
      secret = easyLoginKey?.secret
      platformUid = easyLoginKey?.platformUid
      AppLog.logValueEvent("app_buginfo", "request_login_history", hasEasyLoginKey().toString())
      // Platform 7 is sent only when both key parts are non-empty. Otherwise the platform is null.
      HttpManager.api.getLoginHistory(if (platformUid.isNullOrEmpty() || secret.isNullOrEmpty()) null else 7, platformUid, secret)
          .unwrapOnMainThread()
          .subscribe({
            // A response without loginHistory leaves the previous list in place.
            it.loginHistory?.let {
              loginHistoryList.clear()
              loginHistoryList.addAll(it)
              for (loginHistory in loginHistoryList) {
                if (loginHistory.platform == 7) {
                  // Pins platform-7 entries to the top, since the sort below is by time
                  // descending.
                  loginHistory.loginTimeInSec = Long.MAX_VALUE
                }
              }
              if (loginHistoryList.size > 1) {
                // Sorts newest first. For example, times 10, 30 and a platform-7 entry end up
                // ordered as MAX, 30, 10.
                loginHistoryList.sortWith(Comparator { o1, o2 -> compareValues(o2.loginTimeInSec, o1.loginTimeInSec) })
              }
            }
            it.includeFastLogin?.let {
              includeFastLogin.set(it)
            }
            // The key is dropped when the server returns no history, or a history without any
            // platform-7 entry.
            if (!it.loginHistory.isNullOrEmpty()) {
              if (loginHistoryList.none { it.platform == 7 }) {
                clearEasyLoginKey()
              }
            } else {
              clearEasyLoginKey()
            }
            if (it.fastLoginDeleted == true) {
              // Also replaces the stored value, so the key is gone from storage as well as memory.
              clearEasyLoginKey()
              LoginUtil.saveAsync("") {}
            }
            isloginHistoryLoadFailed = false
            // Success posts a SuccessEvent that is true when history exists. Failure posts a plain
            // Boolean false, so sticky subscribers see two types.
            EventBusHelper.postSticky(SuccessEvent(!loginHistoryList.isEmpty()))
          }, {
            isloginHistoryLoadFailed = true
            EventBusHelper.postSticky(false)
          })
    }
  }

  /**
   * Fetches a nickname list only when the stored array is empty. Observable.just reads the prefs
   * immediately on the calling thread, before subscribeOn applies.
   */
  @SuppressLint("CheckResult") fun fetchRandomNicknames() {
    Observable.just(GsonManager.instance.gson().fromJson<Array<String>>(StoragePrefs.loginHistoryPrefs.getString("easy_login_random_nickname", "[]"), object : TypeToken<Array<String>>() {}.type))
        .subscribeOn(Schedulers.io())
        .flatMap { if (it.isEmpty()) return@flatMap HttpManager.api.getNicknameList(null) else return@flatMap Observable.empty() }
        .unwrapData()
        .subscribe({
          // Only a non-empty list overwrites the stored nicknames.
          it.nicknames?.takeIf { it.isNotEmpty() }?.let {
            val editor = StoragePrefs.loginHistoryPrefs.edit()
            editor.putString("easy_login_random_nickname", GsonManager.instance.gson().toJson(it))
            editor.apply()
          }
        }, {
            it.printStackTrace()
            println("getNicknameList error=====" + it.message)
          })
  }

  /**
   * Picks a uniformly random stored nickname. Returns null when none are stored.
   */
  fun getRandomNickname(): String? {
    val key = "easy_login_random_nickname"
    StoragePrefs.loginHistoryPrefs.let {
      val nicknames: Array<String> = GsonManager.instance.gson().fromJson(it.getString(key, "[]"), object : TypeToken<Array<String>>() {}.type)
      if (nicknames.isEmpty()) {
        return null
      }
      return nicknames[Random.nextInt(nicknames.size)]
    }
  }

  /**
   * Refreshes the cached key and reports true only when both its parts are non-empty.
   */
  fun checkEasyLoginKey(callback: (Boolean) -> Unit) {
    LoginUtil.getAsync {
      val easyLoginKey: EasyLoginKey? = try {
        GsonManager.instance.gson().fromJson<EasyLoginKey>(it, object : TypeToken<EasyLoginKey>() {}.type)
      } catch (e: Exception) {
        null
      }
      secret = easyLoginKey?.secret
      platformUid = easyLoginKey?.platformUid
      if (secret.isNullOrEmpty() || platformUid.isNullOrEmpty()) {
        callback.invoke(false)
      } else {
        callback.invoke(true)
      }
    }
  }

  /**
   * Returns true when a permission request was launched, meaning the caller waits for the result.
   * Returns false when quick login was attempted or a failure toast was shown.
   */
  fun checkReadPermissionAndLogin(ac: KaraBaseActivity, extra: HashMap<String, String>?): Boolean {
    val helper = LoadingDialog
    helper.showSafely(ac)
    if (PackageManager.PERMISSION_GRANTED == ContextCompat.checkSelfPermission(ac, PermissionUtil.getReadPermission())) {
      helper.dismissDialog()
      // The dialog is already dismissed here. startQuickLogin shows its own dialog if the key
      // exists.
      checkEasyLoginKey {
        if (it) {
          startQuickLogin(ac, extra)
        } else {
          toastResource(ac, R.string.app_login_quick_failed)
        }
      }
      return false
    }
    if (PackageManager.PERMISSION_GRANTED != ContextCompat.checkSelfPermission(ac, PermissionUtil.getReadPermission())) {
      helper.dismissDialog()
      ActivityCompat.requestPermissions(ac, arrayOf(PermissionUtil.getReadPermission()), REQUEST_CODE)
      return true
    }
    helper.dismissDialog()
    return false
  }

  /**
   * Affects only the in-memory copy. The stored value stays untouched.
   */
  fun clearEasyLoginKey() {
    platformUid = null
    secret = null
  }

  fun hasEasyLoginKey(): Boolean {
    return !platformUid.isNullOrEmpty() && !secret.isNullOrEmpty()
  }

  /**
   * The property getter already takes the JVM name isQuickLoginAvailable, so this function needs a
   * different one.
   */
  @JvmName("isQuickLoginAvailableFn")
  fun isQuickLoginAvailable(): Boolean = isQuickLoginAvailable

  fun getFirstHistory(): LoginHistory? = firstLoginHistory

  fun getSecondHistory(): LoginHistory? = secondLoginHistory

  /**
   * The server's login history is in use once it loaded; until then the local copy stands.
   */
  fun isEnabled(): Boolean = !isloginHistoryLoadFailed

  /**
   * Forgets the quick-login key after the server rejected it.
   */
  fun resetQuickLogin() = clearEasyLoginKey()

  fun hasLoginHistory(): Boolean {
    val flag = loginHistoryList.isNotEmpty()
    return flag
  }

  /**
   * The JSON names platform_uid and secret match what register saves and getAsync readers parse.
   */
  data class EasyLoginKey(@SerializedName("platform_uid") val platformUid: String? = null,
    @SerializedName("secret") val secret: String? = null)

  /**
   * One entry per reported profile. login_time_in_secs is in seconds.
   */
  data class LoginHistoryReport(@SerializedName("uid") val uid: String, @SerializedName("platform") val platform: Int,
    @SerializedName("platform_uid") val platformUid: String?, @SerializedName("login_time_in_secs") val loginTime: Long)
}
