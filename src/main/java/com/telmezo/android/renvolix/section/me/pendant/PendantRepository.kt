/*
 * Keeps the current user's avatar pendant in memory and feeds it to the logged-in user object.
 * fetchPendantList loads the pendant list through a per-user cache transformer, stores each
 * modifier in a map keyed by its id string, and records the selected id from the response.
 * getCurrentModifiers combines that id with the map to produce at most one current modifier. init
 * must run first: it starts the initial fetch and registers for LoginEvent. Each login clears the
 * selection, cancels pending fetches and forces a remote reload. The trial dialog is shown at most
 * once per uid, tracked in a string set in preferences.
 */
package com.telmezo.android.renvolix.section.me.pendant

import schedulers.IoScheduler
import app.event.LoginEvent
import app.eventbus.EventBusHelper
import com.google.gson.reflect.TypeToken
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.log.DebugLog
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.common.storage.StoragePrefs
import com.telmezo.android.renvolix.data.bean.AvatarModifier
import com.telmezo.android.renvolix.utils.unwrapData
import com.telmezo.android.renvolix.utils.showGainPendantDialog
import io.reactivex.disposables.Disposable
import cache.CacheManager
import org.greenrobot.eventbus.ThreadMode
import cachestrategy.CacheStrategies
import org.greenrobot.eventbus.Subscribe
import android.app.Activity
import java.util.concurrent.ConcurrentHashMap

object PendantRepository {
    /**
     * Keys are `id.toString()`, so selected id 42 is looked up as "42"; cacheModifiers replaces
     * the whole contents on each successful fetch.
     */
    private var modifierCache = ConcurrentHashMap<String, AvatarModifier>()

    /**
     * 0 means no selection, and getCurrentModifiers then returns null unless a cached modifier has
     * key "0" with a nonzero id.
     */
    private var avatarModifierId = 0L

    private var cacheSubscription: Disposable? = null
    private var remoteSubscription: Disposable? = null

    private const val PENDANT_LIST_URL = "/x/member/avatar/pendants"

    private const val SHARE_PREF_KEY_HAS_SHOWED_TRIAL_PENDANT_UID_SET = "has_showed_trial_pendant_uid_set"

    /////////////////////////////////////////////
    /// 挂件相关功能
    /////////////////////////////////////////////
    private fun fetchPendantList(forceRemote: Boolean): Disposable {
        // After login, forceRemote is true and the remote-only strategy is used, so the previous
        // user's cached list is not served.
        val strategy = if (forceRemote) CacheStrategies.remote<List<AvatarModifier>>() else CacheStrategies.cacheAndRemoteDistinct<List<AvatarModifier>>(0L)
        // The cache key joins the uid and the URL, for example "123_/x/member/avatar/pendants", so
        // each account gets its own cached list.
        return HttpManager.api.getPendant()
            .subscribeOn(IoScheduler.io())
            .unwrapData()
            .map {
                // The id is set here, before the new list is cached, so the user's modifiers are
                // first computed from the old map. The subscriber sets the same id again after
                // cacheModifiers, so they are recomputed from the fresh data.
                setAvatarModifierIdFromInt(it.avatarModifierId)
                // Pendants without an avatarModifier are dropped, and a null pendants field yields
                // null, which cacheModifiers ignores.
                it.pendants?.mapNotNull { it1 -> it1.avatarModifier }
            }.compose(
                CacheManager.getDefault()
                    .cacheTransformer(
                        AccountManager.currentUidOrFallback + "_" + PENDANT_LIST_URL,
                        object : TypeToken<List<AvatarModifier>>() {}.type,
                        strategy
                    )
            ).subscribe(
                { cacheModifiers(it.data); setAvatarModifierId(avatarModifierId) },
                { DebugLog.logWarnThrowable(it) }
            )
    }

    private val isVipUser: Boolean
        get() = AccountManager.isMember()

    private val isTrialPendantShownForUser: Boolean
        get() {
            // A missing set is read as empty.
            val uids = StoragePrefs.getDefaultPrefs().getStringSet(SHARE_PREF_KEY_HAS_SHOWED_TRIAL_PENDANT_UID_SET, emptySet()) ?: emptySet()
            val currentUidString = AccountManager.currentUser?.uid
            // With no uid, the trial counts as already shown, so the dialog is never offered.
            return if (currentUidString.isNullOrBlank()) {
                true
            } else {
                uids.contains(currentUidString)
            }
        }

    private fun markTrialPendantShown() {
        val uids = StoragePrefs.getDefaultPrefs().getStringSet(SHARE_PREF_KEY_HAS_SHOWED_TRIAL_PENDANT_UID_SET, emptySet()) ?: emptySet()
        val currentUidString = AccountManager.currentUser?.uid
        // The stored set is copied into a new HashSet and not changed in place, because
        // SharedPreferences does not allow editing the instance returned by getStringSet.
        if (!currentUidString.isNullOrBlank() && !uids.contains(currentUidString)) {
            val newUids = HashSet<String>()
            newUids.addAll(uids)
            newUids.add(currentUidString)
            StoragePrefs.getDefaultPrefs().edit().putStringSet(SHARE_PREF_KEY_HAS_SHOWED_TRIAL_PENDANT_UID_SET, newUids).apply()
        }
    }

    private fun hasShownTrialPendant(): Boolean {
        return this.isTrialPendantShownForUser
    }

    private fun isModifierListEmpty(): Boolean {
        val modifiers = getCurrentModifiers()
        return modifiers.isNullOrEmpty()
    }

    /**
     * 只有同时满足
     *  - 非VIP用户
     *  - 当前用户没有展示过试用挂件
     *  - 当前用户有试用挂件信息
     * 时才展示试用对话框
     */
    private fun shouldShowTrialDialog(): Boolean {
        // Any one failed condition suppresses the dialog, and the checks run in this order.
        return when {
            isVipUser -> false
            hasShownTrialPendant() -> false
            isModifierListEmpty() -> false
            else -> true
        }
    }

    fun showTrialDialog(activity: Activity) {
        if (shouldShowTrialDialog()) {
            showGainPendantDialog(activity, AccountManager.currentUser?.avatarUrl, getCurrentModifiers()?.toMutableList())
            // Marking happens only after the dialog call, so each uid sees it at most once.
            markTrialPendantShown()
        }
    }

    fun getCurrentModifiers(): List<AvatarModifier>? {
        val modifier = modifierCache[avatarModifierId.toString()]
        return if (modifier == null || modifier.id == 0L) null else listOf(modifier)
    }

    /**
     * JvmName avoids a JVM signature clash with the getCurrentModifiers() function, which has the
     * same getter name.
     */
    val currentModifiers: List<AvatarModifier>?
        @JvmName("currentModifiersValue") get() = getCurrentModifiers()

    fun getMyAvatarModifiers(): List<AvatarModifier>? = getCurrentModifiers()

    fun setSelectedId(id: Long?) = setAvatarModifierId(id)

    fun updateAvatarModifiers(avatarModifiers: List<AvatarModifier>?) = updateFromModifierList(avatarModifiers)

    /**
     * Registration makes onLoginEvent reachable; without init, login events are not received.
     */
    fun init() {// 异步缓存挂件列表
        cacheSubscription = fetchPendantList(false)
        EventBusHelper.register(this)
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onLoginEvent(event: LoginEvent) {
        // The selection is cleared and both pending fetches are disposed first, so a late response
        // for the previous account cannot overwrite the new account's state.
        setAvatarModifierId(0L)
        cacheSubscription?.dispose()
        remoteSubscription?.dispose()
        // 用户一旦登录,立即发起一次远程请求
        remoteSubscription = fetchPendantList(true)
    }

    fun setAvatarModifierIdFromInt(id: Int?) {
        setAvatarModifierId(id?.toLong() ?: 0L)
    }

    /**
     * The user's avatarModifiers is computed from the current map, so an id that is not cached yet
     * leaves it null until a later call.
     */
    fun setAvatarModifierId(id: Long?) {
        this.avatarModifierId = id ?: 0L
        if (AccountManager.isLoggedIn) {
            AccountManager.currentUser?.avatarModifiers = getCurrentModifiers()
        }
    }

    /**
     * Only the first element's id counts; a null or empty list clears the selection to 0.
     */
    fun updateFromModifierList(avatarModifiers: List<AvatarModifier>?) {
        val id = avatarModifiers?.firstOrNull()?.id
        setAvatarModifierId(id ?: 0L)
    }

    fun cacheModifiers(newData: List<AvatarModifier>?) {
        newData ?: return
        // Clearing and refilling happen under one lock, so concurrent calls to cacheModifiers do
        // not interleave their entries.
        synchronized(modifierCache) {
            modifierCache.clear()
            newData.forEach {
                modifierCache[it.id.toString()] = it
            }
        }
    }
}
