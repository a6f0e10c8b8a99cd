package com.telmezo.android.renvolix.common.account

import androidx.lifecycle.MutableLiveData
import com.google.gson.reflect.TypeToken
import com.telmezo.android.renvolix.common.config.ConfigManager
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.data.bean.Member
import com.telmezo.android.renvolix.data.bean.MemberState
import com.telmezo.android.renvolix.data.bean.RewardResponse
import com.telmezo.android.renvolix.data.bean.SessionUserBean
import com.telmezo.android.renvolix.data.bean.UserProfile
import com.telmezo.android.renvolix.data.bean.UserRewards
import com.telmezo.android.renvolix.data.bean.WalletInfo
import com.telmezo.android.renvolix.data.repository.ProfileExtraRepository
import com.telmezo.android.renvolix.data.repository.UserRepository
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger2

/**
 * 说明：
 *   目标：
 *       1. 处理App的登录/登出等用户隶属状态的变更。
 *       2. 封装App用户信息缓存，提供获取功能。
 */
object AccountManager {

    /**
     * Runs once, on first access to this object. The job is not kept, so nothing here cancels the
     * collection.
     */
    init {
        GlobalScope.launch {
            collectMemberStateCodes()
        }
    }

    private suspend fun collectMemberStateCodes() {
        _memberStateCode2.collect IntegerCollector@{
            emitInteger(it)
        }
    }

    /**
     * guideGiftNumber is only written on the main thread. collect waits for each switch to finish,
     * so values are applied in order.
     */
    private suspend fun emitInteger(i: Int?) = withContext(Dispatchers.Main) {
        guideGiftNumber = i
    }

    // Stores the member unless it is unchanged, then stores its membership if that differs.
    internal suspend fun insertMemberToDB(member: Member) {
        val current = memberData.value
        // "!= true" treats a missing current member as changed, so the member is saved.
        if (current?.isOriginal(member) != true) {
            UserRepository.instance.saveMember(member)
        }
        if (member.membership != currentMembership) {
            UserRepository.instance.saveMemberState(MemberState(membership = member.membership))
        }
    }

    internal suspend fun clearProfileExtra() {
        ProfileExtraRepository.instance.clear()
    }

    // Resets the stored membership to 0 if needed, then removes the stored member.
    internal suspend fun clearMemberDB() {
        if (currentMembership != 0) {
            UserRepository.instance.saveMemberState(MemberState(membership = 0))
        }
        UserRepository.instance.deleteMember()
    }

    internal class UserProfileTypeToken : TypeToken<UserProfile>()
    internal class LongMapTypeToken : TypeToken<HashMap<String, Long>>()
    internal class UserProfileTypeToken2 : TypeToken<UserProfile>()

    internal class RewardsFailCallback(
        val failedRef: WeakReference<(Throwable) -> Unit>,
        val failed: ((Throwable) -> Unit)?
    ) : (Throwable) -> Unit {
        /**
         * The weakly held callback is preferred and the strong one is used only once the reference
         * is cleared. The log records whether the reference is cleared and whether both point to
         * the same function.
         */
        override fun invoke(e: Throwable) {
            val pairs = arrayOf(
                "ref.get()" to "g_" + (failedRef.get() == null) + ":f_" + (failed == null) + ":e_" + (failedRef.get() == failed),
                "ref_hash" to failedRef.get()?.hashCode().toString(),
                "success_hash" to failed?.hashCode().toString(),
                "step" to "getUserRewards_fail",
                "can_preload" to ConfigManager.xConfig.debug.rewardAdPreloadEnable.toString(),
                "msg" to e.message.toString(),
            )
            AppLog.logDevEventExtra("ads", "user_property", hashMapOf(*pairs))
            (failedRef.get() ?: failed)?.invoke(e)
        }
    }

    internal class UidSessionChecker : (SessionUserBean) -> Unit {
        override fun invoke(bean: SessionUserBean) {
            // Only an explicit false logs out; a null equals leaves the session alone.
            val c = bean.equals == false
            if (c) {
                AccountManager.logout("check_uid_with_session", null)
            }
            if (ConfigManager.isAccountManagerDebugReportEnabled()) {
                AppLog.logValueEvent(
                    "app_buginfo",
                    "checkUidWithSessionId result ${bean.sessionUser?.uid}",
                    "${bean.equals}"
                )
            }
        }
    }

    internal class WalletSaver : (WalletInfo) -> Unit {
        override fun invoke(info: WalletInfo) {
            AccountManager.applyWallet(info.wallet)
        }
    }

    internal object EmptyThrowableHandler : (Throwable) -> Unit {
        override fun invoke(e: Throwable) {}
    }

    internal object EmptyThrowableHandler2 : (Throwable) -> Unit {
        override fun invoke(e: Throwable) {}
    }

    internal class FailureToFalseCallback(
        val callbackRef: WeakReference<(Boolean) -> Unit>,
        val callback: ((Boolean) -> Unit)?
    ) : (Throwable) -> Unit {
        /**
         * Any failure reaches the caller as false, with the same weak-then-strong callback choice.
         */
        override fun invoke(e: Throwable) {
            (callbackRef.get() ?: callback)?.invoke(false)
        }
    }

    internal object LiveDataFactory : () -> MutableLiveData<UserRewards> {
        override fun invoke(): MutableLiveData<UserRewards> {
            return MutableLiveData()
        }
    }

    internal object EmptyRewardResponseHandler : (RewardResponse) -> Unit {
        override fun invoke(response: RewardResponse) {}

    }

    internal object LogLoginFailure : (Throwable)->Unit {
        override fun invoke(e: Throwable) {
            Logger2.log("continuous login failed. " + e.message)
        }
    }

    internal class ProfileCallback(
        val callback: ((UserProfile?) -> Unit)?
    ) : (UserProfile) -> Unit {
        override fun invoke(data: UserProfile) {
            val user = data.user
            val uid = user?.uid
            // A profile whose uid differs from the current user's is not applied and the caller
            // gets null. Two null uids compare equal, so a profile without a user passes only when
            // there is no current user.
            if (uid == currentUser?.uid) {
                AccountManager.apply {
                    updateProfileExtra(data)
                    updateUserFromProfile(data)
                    fetchAdConfig()
                }
                callback?.invoke(data)
            } else {
                callback?.invoke(null)
            }
        }
    }

    internal class NullProfileCallback(
        val callback: ((UserProfile?) -> Unit)?
    ) : (Throwable) -> Unit {
        /**
         * Errors look the same to the caller as a profile for another user: null.
         */
        override fun invoke(e: Throwable) {
            callback?.invoke(null)
        }
    }

}
