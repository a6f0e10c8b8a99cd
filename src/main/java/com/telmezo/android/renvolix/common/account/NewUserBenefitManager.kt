/*
 * Decides, from the user's member song group and a song's member-limit flag, whether to open a
 * limited-member login page, and keeps per-device records of which user ids have already seen the
 * new-user benefit. The group comes from the logged-in user's memberSongGroupV2, or from the
 * client config's canary value when logged out, and every group check re-reads it on each call.
 * recordNewUserBenefit keeps a benefit in memory and hands it to showPendingBenefitReward, which
 * logs a receive event and clears it only when the current activity is a live MainActivity. The
 * shown-on-device records are two independent string sets in newDevicePrefs, one under the V3 key
 * and one under the plain key.
 */
package com.telmezo.android.renvolix.common.account

import android.content.Context
import androidx.core.content.edit
import androidx.fragment.app.FragmentActivity
import com.telmezo.android.renvolix.common.baseview.KaraBaseActivity
import com.telmezo.android.renvolix.common.config.ConfigManager
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.storage.StoragePrefs
import com.telmezo.android.renvolix.data.bean.LocalSong
import com.telmezo.android.renvolix.data.bean.NewUserBenefitBean
import com.telmezo.android.renvolix.data.bean.Song
import com.telmezo.android.renvolix.section.ad.AdManager
import com.telmezo.android.renvolix.section.main.MainActivity

/**
 * 用户福利统一管理
 */
object NewUserBenefitManager {

    /** The object itself, for the callers that write NewUserBenefitManager.instance. */
    val instance: NewUserBenefitManager
        get() = this

    fun instance(): NewUserBenefitManager = this
    // 缓存的最新用户福利
    private var pendingBenefit: NewUserBenefitBean? = null

    /**
     * 展示限时会员登录页
     */
    fun showLimitedMemberPage(context: Context, refer: String,
                              extra: HashMap<String, String>?) {
        // Uses the same "limited_member" page name that tryShowMemberLimitPage picks for landscape
        // and group 1/3 cases.
        AccountManager.instance.openLoginPage(context, "limited_member", refer = refer, extra = extra)
    }

    /**
     * 处理待处理的新用户福利：上报领取事件后清除
     * 未在主页时只在内存中保存对象
     */
    fun showPendingBenefitReward(ac: FragmentActivity) {
        AppLog.logLabelEvent("app_buginfo", "check_new_user_benefit_reward")
        // Returning here leaves pendingBenefit untouched, so a benefit recorded while another
        // activity is in front waits for a later call made from an active MainActivity.
        if (ac !is MainActivity || ac.isFinishing || ac.isDestroyed) {
            // not in an active MainActivity
            return
        }
        val benefit = pendingBenefit
        if (benefit != null) {
            AppLog.logEvent("popup", "receive_benefit", hashMapOf<String, String>(
                "popup_name" to "sign_login_page",
                "receive_times" to "1"
            ))
        }
        // Cleared after logging, so one recorded benefit is logged at most once; a null pending
        // value just passes through to this clear.
        pendingBenefit = null
    }

    /**
     * 尝试弹窗指定的歌曲需要会员限制
     */
    fun tryShowMemberLimitPage(
        context: Context, song: Song,
        referStr: String? = null, extra: HashMap<String, String>? = null
    ): Boolean {
        val accountManager = AccountManager.instance
        // Members, and songs without the member limit, never get a page and return false.
        if (!accountManager.isMember() && song.isMemberLimitSong()) {
            // When AdManager reports a reward count for "member_limit_complete", no page is opened
            // and false is returned.
            if (AdManager.hasRewardCount("member_limit_complete")) return false
            // Branch order matters: group 5 with a portrait song gives
            // "limited_member_experience"; group 5 landscape, or group 4/6 landscape, gives
            // "limited_member"; group 1 or 3 gives "limited_member" in either orientation; group 4
            // portrait falls through to null and returns false.
            val pageName = when {
                !song.isLandscape() && isGroup5Member() ->
                    "limited_member_experience"
                (isGroup5Member() || isSongLimitedForGroup4Or6(song)) && song.isLandscape() ->
                    "limited_member"
                isGroup1Or3Member() ->
                    "limited_member"
                else -> null
            } ?: return false
            // Copying into a fresh map keeps the caller's extra map unchanged by this method.
            val e = hashMapOf<String, String>()
            if (extra != null) {
                e.putAll(extra)
            }
            // Overwrites any song_id already present in extra.
            e["song_id"] = song.id.toString()
            accountManager.openLoginPage(
                    context, pageName,
                    refer = referStr, extra = e
            )
            // True tells the caller a page was opened for this song.
            return true
        }
        return false
    }

    /**
     * 当前用户是否已在本设备弹过
     */
    val isBenefitShownOnDeviceV3: Boolean
        @JvmName("isBenefitShownOnDeviceV3Value") get() = isBenefitShownOnDeviceV3()

    fun isBenefitShownOnDeviceV3(): Boolean {
        // Entries are "uid,day" strings and only the text before the first comma is compared; with
        // no current user the uid is null and nothing matches, and a missing key reads as the
        // empty default, giving false.
        val suc = StoragePrefs.newDevicePrefs.getStringSet("new_device_new_user_benefit_show3",
                linkedSetOf<String>())
                ?.any { text ->
                    val strs = text.split(",")
                    val uid = strs.getOrNull(0)
                    uid == AccountManager.getCurrentUser()?.uid
                }?: false
        return suc
    }

    /**
     * 当前用户是否已在本设备弹过
     */
    val isBenefitShownOnDevice: Boolean
        @JvmName("isBenefitShownOnDeviceValue") get() = isBenefitShownOnDevice()

    /**
     * Same check as the V3 variant but against the unsuffixed key, so a V3 record does not count
     * here.
     */
    fun isBenefitShownOnDevice(): Boolean {
        val suc = StoragePrefs.newDevicePrefs.getStringSet("new_device_new_user_benefit_show",
                linkedSetOf<String>())
                ?.any { text ->
                    val strs = text.split(",")
                    val uid = strs.getOrNull(0)
                    uid == AccountManager.getCurrentUser()?.uid
                }?: false
        return suc
    }

    /**
     * 记录新用户福利数据
     * 并在当前页面尝试处理
     * */
    fun recordNewUserBenefit(
            data: NewUserBenefitBean) {
        AppLog.logLabelEvent("app_buginfo", "record_new_user_benefit_reward")
        // A new record replaces any earlier benefit that was never handled.
        pendingBenefit = data
        val ac = KaraBaseActivity.currentActivity()
        // With no current activity the benefit simply stays pending.
        if (ac != null)
            showPendingBenefitReward(ac)
    }

    fun isLocalSongMemberLimited(song: LocalSong?): Boolean {
        // A null song gives a null flag, which isMemberLimitApplicable treats as not limited.
        return isAnyMemberGroup() && isMemberLimitApplicable(song?.isMemberLimit())
    }

    private fun isGroup1Or3Member(): Boolean {
        // A null user, null canary or missing group value compares unequal, so the result is
        // false.
        val targetMemberGroup = if (AccountManager.instance.isLoggedIn()) {
            AccountManager.getCurrentUser()?.memberSongGroupV2
        } else {
            ConfigManager.getClientConfig().canary?.memberSongGroupV2
        }
        return targetMemberGroup == 1 || targetMemberGroup == 3
    }

    /**
     * True for groups 1, 3, 4, 5 and 6; group 2, any other value or null gives false.
     */
    fun isAnyMemberGroup(): Boolean {
        return isGroup4Or6Member() ||
                isGroup1Or3Member() ||
                isGroup5Member()
    }

    /**
     * 标记弹窗展示过
     * 记录 uid 到本地，不再出现
     */
    fun markBenefitShownOnDeviceV3() {
        // The set returned by getStringSet must not be modified, so it is copied into a mutable
        // set before adding.
        val set = StoragePrefs.newDevicePrefs.getStringSet("new_device_new_user_benefit_show3",
                linkedSetOf())?.toMutableSet() ?: linkedSetOf()
        val uid = AccountManager.getCurrentUser()?.uid
        if (uid != null) {
            // A missing day is written as "uid,null"; the read side only looks at the uid, so the
            // entry still counts.
            set.add("$uid,${AccountManager.instance.getProfileExtra()?.newUserBounds?.day}")
        }
        // Written even when uid is null, storing the set unchanged; the HQ-select flag is reset to
        // false in a separate edit.
        StoragePrefs.newDevicePrefs.edit { putStringSet("new_device_new_user_benefit_show3", set) }
        StoragePrefs.newDevicePrefs.edit { putBoolean("new_device_song_detail_with_benefit_select_hq",
                false) }
    }

    /**
     * 标记弹窗展示过
     * 记录 uid 到本地，不再出现
     */
    fun markBenefitShownOnDevice() {
        // Same as markBenefitShownOnDeviceV3 but under the unsuffixed key, leaving the V3 record
        // untouched.
        val set = StoragePrefs.newDevicePrefs.getStringSet("new_device_new_user_benefit_show",
                linkedSetOf())?.toMutableSet() ?: linkedSetOf()
        val uid = AccountManager.getCurrentUser()?.uid
        if (uid != null) {
            set.add("$uid,${AccountManager.instance.getProfileExtra()?.newUserBounds?.day}")
        }
        StoragePrefs.newDevicePrefs.edit {
            putStringSet("new_device_new_user_benefit_show", set)
        }
        StoragePrefs.newDevicePrefs.edit {
            putBoolean("new_device_song_detail_with_benefit_select_hq", false)
        }
    }

    fun isMemberLimitApplicable(isSongMemberLimit: Boolean?): Boolean {
        // Null is treated the same as false.
        return isAnyMemberGroup() && isSongMemberLimit == true
    }
    fun isSongLimitedForGroup4Or6(song: Song?): Boolean {
        // Narrows the member-limit check to groups 4 and 6.
        return isGroup4Or6Member() && isMemberLimitApplicable(song?.isMemberLimitSong())
    }

    fun isSongLimitedForGroup5(song: Song?): Boolean {
        return isGroup5Member() && isMemberLimitApplicable(song?.isMemberLimitSong())
    }

    /**
     * Returns the same result as isSongMemberLimited.
     */
    fun isMemberLimit(song: Song?): Boolean = isSongMemberLimited(song)

    /** The new member-limit style (the limited-member page of tryShowMemberLimitPage) is for users in a member group. GUESS */
    fun isNewVipDialogStyle(): Boolean = isAnyMemberGroup()

    /**
     * A member-limited song the user may still sing for the trial time (recordConfig.vipLimitTime):
     * groups 4/6 on a portrait song, the case tryShowMemberLimitPage opens no page for. GUESS
     */
    fun canTrialSing(song: Song?): Boolean = song != null && !song.isLandscape() && isSongLimitedForGroup4Or6(song)

    /** Member-limited songs can be unlocked by the "member_limit_complete" reward ad when it is configured. */
    fun isMemberLimitAdEnabled(): Boolean = AdManager.getRewardAdByPosition("member_limit_complete") != null

    val isAnyMemberGroup: Boolean
        @JvmName("isAnyMemberGroupValue") get() = isAnyMemberGroup()

    fun isSongMemberLimited(song: Song?): Boolean {
        // The Song counterpart of isLocalSongMemberLimited.
        return isAnyMemberGroup() && isMemberLimitApplicable(song?.isMemberLimitSong())
    }

    /**
     * Narrows the member-limit check to groups 1 and 3.
     */
    fun isSongLimitedForGroup1Or3(song: Song?): Boolean {
        return isGroup1Or3Member() && isMemberLimitApplicable(song?.isMemberLimitSong())
    }

    fun isGroup5Member(): Boolean {
        val targetMemberGroup = if (AccountManager.instance.isLoggedIn()) {
            AccountManager.getCurrentUser()?.memberSongGroupV2
        } else {
            ConfigManager.getClientConfig().canary?.memberSongGroupV2
        }
        return targetMemberGroup == 5
    }

    val isGroup3Member: Boolean
        @JvmName("isGroup3MemberValue") get() = isGroup3Member()

    /**
     * Group 3 only, unlike the private isGroup1Or3Member, which also accepts group 1.
     */
    fun isGroup3Member(): Boolean {
        val targetMemberGroup = if (AccountManager.instance.isLoggedIn()) {
            AccountManager.getCurrentUser()?.memberSongGroupV2
        } else {
            ConfigManager.getClientConfig().canary?.memberSongGroupV2
        }
        return targetMemberGroup == 3
    }

    private fun isGroup4Or6Member(): Boolean {
        val targetMemberGroup = if (AccountManager.instance.isLoggedIn()) {
            AccountManager.getCurrentUser()?.memberSongGroupV2
        } else {
            ConfigManager.getClientConfig().canary?.memberSongGroupV2
        }
        // Group 4 is tested here, while group 6 comes from isGroup6Member, which reads the group a
        // second time.
        return targetMemberGroup == 4 || isGroup6Member()
    }

    fun isGroup6Member(): Boolean {
        val targetMemberGroup = if (AccountManager.instance.isLoggedIn()) {
            AccountManager.getCurrentUser()?.memberSongGroupV2
        } else {
            ConfigManager.getClientConfig().canary?.memberSongGroupV2
        }
        return targetMemberGroup == 6
    }
}
